package com.briviza.mwz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An AI copywriting scene; pre_variable holds the '#'-separated suggestions.
 */
@Parcelize
data class MakeItemBean(
        var id: String?,
        var title: String?,
        var intro: String?,
        var cover: String?,
        var friend_use_num: String?,
        var input_tips: String?,
        var pre_tips: String?,
        var pre_variable: String?,
) : Parcelable
