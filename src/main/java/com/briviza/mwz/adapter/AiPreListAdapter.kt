/*
 * Binds each suggestion item's content into a single text view. AiListAdapter builds one of these
 * per suggestion row and handles its clicks.
 */
package com.briviza.mwz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.AiMsgBean

class AiPreListAdapter(data: ArrayList<AiMsgBean>? = null) :
    BaseQuickAdapter<AiMsgBean, BaseViewHolder>(R.layout.item_ai_pre_list_layout, data) {
    override fun convert(holder: BaseViewHolder, item: AiMsgBean) {
        holder.setText(R.id.item_pre_content_tv, item.content)
    }
}
