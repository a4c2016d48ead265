package com.briviza.mwz.eventbus

/**
 * 发送提问
 */

data class SendQuestionEvent(val question: String)
