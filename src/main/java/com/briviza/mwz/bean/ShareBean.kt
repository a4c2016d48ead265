/*
 * Holds the text and URL to share, both nullable with no defaults.
 */
package com.briviza.mwz.bean

data class ShareBean(
        var text: String?,
        var url: String?,
)
