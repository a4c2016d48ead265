package com.briviza.mwz.eventbus

/**
 * 分享
 */

data class ShareEvent(var success: Boolean)
