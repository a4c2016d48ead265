package com.briviza.mwz.bean

/**
 * 充值套餐
 */
data class PayMealBean(
    var iap_alias: String?,
    var label : String?,
    var sort : Int?,
    var price : String?,
    var name : String?,
    var pay_type : Int?,
    var id : String?,
    var intro : String?,
    var selected : Boolean = false
)
