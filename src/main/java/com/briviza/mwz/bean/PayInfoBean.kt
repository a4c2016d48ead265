package com.briviza.mwz.bean

/**
 * 充值相关信息
 */
data class PayInfoBean(
    var pay_meal: ArrayList<PayMealBean>?,
    var user: UserBean?,
    var member_power : ArrayList<PayPowerBean>?,
    var tips: String?,
    var wx_pay: String?,
    var zfb_pay: String?
)
