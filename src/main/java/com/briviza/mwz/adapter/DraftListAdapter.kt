/*
 * Lists font drafts as plain text rows. It starts from an empty list and supports the adapter
 * library's load-more paging through LoadMoreModule.
 */
package com.briviza.mwz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.FontDraftBean

class DraftListAdapter : BaseQuickAdapter<FontDraftBean, BaseViewHolder>(
    R.layout.item_model_list_layout,
    arrayListOf()
), LoadMoreModule {
    override fun convert(help: BaseViewHolder, item: FontDraftBean) {
        help.setText(R.id.item_content_tv, item.content)
    }
}
