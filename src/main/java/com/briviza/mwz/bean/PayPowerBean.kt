package com.briviza.mwz.bean

/**
 * 充值相关信息
 */
data class PayPowerBean(
    var id: String?,
    var title: String?,
    var intro: String?,
    var img_path: String?
)
