package com.briviza.mwz.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A template / sentence / blessing / text-art item; align is "left", "right" or centred, collect
 * non-zero when the user has collected it.
 */
@Parcelize
data class ModelBean(
        var id: String?,
        var level: Int?,
        var content: String?,
        var align: String?,
        var collect: Int?,
) : Parcelable
