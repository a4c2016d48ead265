/*
 * Mutable category record; every field is nullable and defaults to empty text or false.
 */
package com.briviza.mwz.bean

data class CategoryBean(
    var id:String? = "", var name:String? = "",
    var title:String? = "", var img: String? = "" ,var selected:Boolean? = false
) {}
