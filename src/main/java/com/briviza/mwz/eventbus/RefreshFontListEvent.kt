package com.briviza.mwz.eventbus

/**
 * 重新更新字体列表
 */

data class RefreshFontListEvent(var content: String = "")
