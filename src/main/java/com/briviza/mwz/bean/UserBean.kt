/*
 * Holds a user's account and profile fields, and can be passed between Android components as a
 * Parcelable.
 */
package com.briviza.mwz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Only level defaults; every other argument must be passed, null included.
 */
@Parcelize
data class UserBean(var phone:String?,
                    var level:Int? = 0,
                    var id:String?,
                    var token:String?,
                    //会员到期时间
                    var vip_end_time:String?,
                    //个人简介
                    var intro:String?,
                    //昵称
                    var nickname:String?,
                    //头像
                    var head_img:String?,
                    var device_id:String?) : Parcelable
