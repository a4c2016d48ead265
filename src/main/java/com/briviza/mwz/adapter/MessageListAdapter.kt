/*
 * Binds message rows with load-more support, showing content, time and title along with an unread
 * marker.
 */
package com.briviza.mwz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.MessageBean

class MessageListAdapter(list: ArrayList<MessageBean>? = null) :
    BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message_layout, list),
        LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MessageBean) {
        // The unread marker is hidden only when isread is exactly 1; any other value, including 0,
        // shows it.
        holder.setGone(R.id.unread_view, item.isread == 1)
        holder.setText(R.id.item_content_tv, item.content)
        holder.setText(R.id.item_time_tv, item.update_time)
        holder.setText(R.id.item_title_tv, item.title)
    }

}
