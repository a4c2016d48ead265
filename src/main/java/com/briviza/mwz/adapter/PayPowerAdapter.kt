/*
 * Binds rows that list purchase benefits, each with a title, an intro and an icon loaded from
 * img_path.
 */
package com.briviza.mwz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.PayPowerBean
import com.briviza.mwz.utils.ImageLoader

class PayPowerAdapter(list: ArrayList<PayPowerBean>?) :
    BaseQuickAdapter<PayPowerBean, BaseViewHolder>(R.layout.item_pay_power_layout, list) {

    override fun convert(holder: BaseViewHolder, item: PayPowerBean) {
        holder.setText(R.id.item_title_tv, item.title)
        holder.setText(R.id.item_intro_tv, item.intro)
        // Uses the ImageLoader overload that takes no context, unlike the other adapters here.
        ImageLoader.showOriginImage(
            holder.getView(R.id.item_icon_iv),
            item.img_path
        )
    }

}
