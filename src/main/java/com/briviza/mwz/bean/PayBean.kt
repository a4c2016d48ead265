package com.briviza.mwz.bean

/**
 * 微信支付请求参数
 */
data class PayBean(
    var appid: String?,
    var sign: String?,
    var partnerid: String?,
    var prepayid: String?,
    var noncestr: String?,
    var timestamp: String?
)
