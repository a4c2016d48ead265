/*
 * Holds one phrase entry; span defaults to 2 when not passed.
 */
package com.briviza.mwz.bean

data class PhraseBean(
        var type_id: String?,
        var id: String?,
        var sort: Int?,
        var content: String?,
        var span:Int=2,//宽：默认占两格
        )
