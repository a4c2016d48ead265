/*
 * Binds phrase category rows, showing each name with its selected state taken from item.selected;
 * the owner moves the selection by updating items and refreshing.
 */
package com.briviza.mwz.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.PhraseTypeBean

class PhraseTypeAdapter :
    BaseQuickAdapter<PhraseTypeBean, BaseViewHolder>(R.layout.item_phrase_type_layout, ArrayList()) {

    override fun convert(holder: BaseViewHolder, item: PhraseTypeBean) {
        holder.setText(R.id.content_tv, item.name)
        holder.getView<TextView>(R.id.content_tv).isSelected = item.selected
    }

}
