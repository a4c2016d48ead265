/*
 * Shows recommended apps, each with name, intro and icon. The icon is loaded through ImageLoader
 * at its original size, using the adapter's context.
 */
package com.briviza.mwz.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.AppBean
import com.briviza.mwz.utils.ImageLoader

class AppRecommendListAdapter(data: ArrayList<AppBean>? = null) :
    BaseQuickAdapter<AppBean, BaseViewHolder>(R.layout.item_app_recommend_layout, data) {
    override fun convert(helper: BaseViewHolder, item: AppBean) {
        helper.setText(R.id.app_name_tv, item.name)
        helper.setText(R.id.app_intro_tv, item.intro)
        ImageLoader.showOriginImage(context, helper.getView(R.id.app_icon_iv), item.icon)
    }
}
