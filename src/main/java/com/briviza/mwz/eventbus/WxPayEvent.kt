package com.briviza.mwz.eventbus

/**
 * 微信支付结果回调
 */

data class WxPayEvent(var state: Int)
