/*
 * Holds a token response's fields plus error code and message, all nullable, as a Parcelable.
 */
package com.briviza.mwz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WxAuthBean(
    var access_token:String?,
    var expires_in:Int?,
    var refresh_token:String?,
    var openid:String?,
    var scope:String?,
    var errcode:Int?,
    var errmsg:String?
) : Parcelable
