/*
 * Mutable data record of user profile fields plus an error code and message, all nullable.
 */
package com.briviza.mwz.bean

data class WxUserBean(
    var openid: String?,
    var nickname: String?,
    var sex: Int?,
    var province: String?,
    var city: String?,
    var country: String?,
    var headimgurl: String?,
    var unionid: String?,
    var errcode: Int?,
    var errmsg: String?
)
