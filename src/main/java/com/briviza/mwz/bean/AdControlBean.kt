/*
 * Holds a nullable version and a status that defaults to zero.
 */
package com.briviza.mwz.bean

data class AdControlBean (
    var version: Int?,
    var status: Int? = 0
)
