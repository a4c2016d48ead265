/*
 * Describes one app by its name, icon, url and intro text, all nullable.
 */
package com.briviza.mwz.bean

data class AppBean(
    var intro: String?,
    var icon: String?,
    var name: String?,
    var url: String?
)
