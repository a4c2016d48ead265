/*
 * Nullable device record with per-platform versions, channel, level and code, and timestamps kept
 * as strings.
 */
package com.briviza.mwz.bean

data class DeviceBean(
    var ios_version: Int?,
    var update_time: String?,
    var code: Int?,
    var os: String?,
    var level: Int?,
    var android_channel: String?,
    var android_version: Int?,
    var id: String?,
    var add_time: String?
)
