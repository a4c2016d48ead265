/*
 * Tree node for a pre-question: each item may hold child items in list.
 */
package com.briviza.mwz.bean

data class PreQuestionData(
        var pid: String? = "",
        var id: String? = "",
        var sort: Int? = 0,
        var content: String? = "",
        var list: ArrayList<PreQuestionData>? = null
)
