package com.briviza.mwz.eventbus

/**
 * 网络请求失败event
 */

data class LoadNetFailEvent(var errCode: Int, var errMsg: String = "")
