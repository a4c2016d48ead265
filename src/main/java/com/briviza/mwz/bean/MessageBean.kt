package com.briviza.mwz.bean

/**
 * isread 1 = read.
 */
data class MessageBean(
        var id: String?,
        var title: String?,
        var content: String?,
        var update_time: String?,
        var isread: Int?,
)
