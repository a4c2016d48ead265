/*
 * A category with its id and display name, both nullable.
 */
package com.briviza.mwz.bean

data class ModelTypeBean(
        var id: String?,
        var name: String?,
)
