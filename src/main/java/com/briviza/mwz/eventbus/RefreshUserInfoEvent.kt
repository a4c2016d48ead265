package com.briviza.mwz.eventbus

/**
 * 刷新用户信息
 */

data class RefreshUserInfoEvent(var success: Boolean)
