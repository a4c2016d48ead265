/*
 * A message item that an adapter can lay out by itemType, with list holding nested messages.
 */
package com.briviza.mwz.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class AiMsgBean(
    override val itemType: Int = 0,
    var content: String? = "",
    var list: ArrayList<AiMsgBean>? = null,
    var pid: String? = "",
    var type: String? = "",
) : MultiItemEntity{
    /**
     * Shortcut for content only: itemType 0, no nested list, empty pid and type.
     */
    constructor(content: String?) : this(0, content, null, "", "")
}
