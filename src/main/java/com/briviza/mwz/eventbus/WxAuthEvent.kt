package com.briviza.mwz.eventbus

import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * 微信授权回调
 */

data class WxAuthEvent(var resp: SendAuth.Resp)
