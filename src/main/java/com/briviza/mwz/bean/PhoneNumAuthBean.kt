/*
 * Carries five nullable, mutable fields, including a token, as one data value.
 */
package com.briviza.mwz.bean

data class PhoneNumAuthBean(
    var code: String?,
    var msg: String?,
    var requestCode: Int?,
    var vendorName: String?,
    var token: String?

)
