package com.briviza.mwz.eventbus

import com.briviza.mwz.bean.CodeBean

/**
 * 更新收藏
 */

data class RefreshForkEvent(var type: Int = 0, var bean: CodeBean)
