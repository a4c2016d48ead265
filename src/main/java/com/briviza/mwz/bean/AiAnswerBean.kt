/*
 * Carries a single nullable answer string, empty by default.
 */
package com.briviza.mwz.bean

data class AiAnswerBean(
    var answer: String? = ""
)
