package com.briviza.mwz.base

/** The envelope every request carries, AES-encrypted as field "v" (StringUtils.getAesEncodeStr). */
class RequestBean {
    var android_version: Int = 0
    var device_id: String? = null
    var android_channel: String? = null
    var language: String? = null
    var os: String? = null
    var token: String? = null
    var content: Map<String, *>? = null
}
