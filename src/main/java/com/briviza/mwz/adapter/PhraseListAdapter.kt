/*
 * Binds phrase rows and gives every text view the same minimum width.
 */
package com.briviza.mwz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.PhraseBean
import com.briviza.mwz.utils.ScreenUtils
import android.widget.TextView

class PhraseListAdapter :
    BaseQuickAdapter<PhraseBean, BaseViewHolder>(R.layout.item_phrase_list_layout, ArrayList()) {

    /**
     * Computed once on first use: three-quarters of the screen minus 8dp, split in three. For
     * example, 1080px at density 3 gives (810-24)/3 = 262.
     */
    private val itemMinWidth by lazy {
        (ScreenUtils.getScreenWidth(context) / 4 * 3 - ScreenUtils.dp2px(context, 8f)) / 3
    }

    override fun convert(holder: BaseViewHolder, item: PhraseBean) {
        holder.getView<TextView>(R.id.content_tv).minWidth =
            itemMinWidth
        holder.setText(R.id.content_tv, item.content)
    }

}
