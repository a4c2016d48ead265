/*
 * Groups input text, tips and a top-level list of pre-question items.
 */
package com.briviza.mwz.bean

data class PreQuestionBean(
        var preInput: String? = "",
        var preTips: String? = "",
        var preQuestionList: ArrayList<PreQuestionData>? = null
)
