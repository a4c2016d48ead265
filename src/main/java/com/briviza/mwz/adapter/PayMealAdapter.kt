/*
 * Binds purchase plan rows: name, intro, formatted price, an optional label, and a selected state
 * taken from item.selected.
 */
package com.briviza.mwz.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.PayMealBean
import com.briviza.mwz.utils.StringUtils

class PayMealAdapter(list: ArrayList<PayMealBean>? = null) :
    BaseQuickAdapter<PayMealBean, BaseViewHolder>(R.layout.item_pay_meal_layout, list) {

    override fun convert(holder: BaseViewHolder, item: PayMealBean) {
        holder.setText(R.id.item_title_tv, item.name)
        holder.setText(R.id.item_des_tv, item.intro)
        holder.setText(R.id.item_price_tv, StringUtils.subZeroAndDot(item.price))
        // The label is hidden when it is null or blank, but its text is still set either way.
        holder.setGone(R.id.label_tv, item.label.isNullOrBlank())
        holder.setText(R.id.label_tv, item.label)
        // Selection lives on the item, so the owner updates selected and refreshes the rows to
        // move it.
        holder.getView<View>(R.id.item_root_layout).isSelected = item.selected
    }

}
