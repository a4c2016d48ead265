package com.briviza.mwz.bean

//支付结果
data class PayResultBean(
    var ERR_CODE: String?,
    var ERR_CODE_DES:String?,
    var state : Int?
)
