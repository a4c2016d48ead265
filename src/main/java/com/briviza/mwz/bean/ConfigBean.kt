/*
 * Nullable config record: display text, os, id, Android path and integer version.
 */
package com.briviza.mwz.bean

data class ConfigBean(
    var show_text: String?,
    var os: String?,
    var id: String?,
    var config_android_path: String?,
    var config_version:Int?
)
