/*
 * Binds cards in a two-column grid with load-more support, sizing every card from the screen width
 * taken when the adapter is attached.
 */
package com.briviza.mwz.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.MakeItemBean
import com.briviza.mwz.isNullOrEmptyElse
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.ScreenUtils

class MakeItemAdapter :
    BaseQuickAdapter<MakeItemBean, BaseViewHolder>(R.layout.item_make_list_layout), LoadMoreModule {


    private var itemWidth: Int = 0
    private var itemHeight: Int = 0

    /**
     * Width is half of the screen minus 48dp, and height keeps a 3:4 ratio. For example, a 1080px
     * screen at density 3 gives (1080-144)/2 = 468 and a height of 624. Both stay 0 until
     * attachment.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemWidth =
            (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 48f)) / 2
        itemHeight = itemWidth * 4 / 3
    }

    override fun convert(holder: BaseViewHolder, item: MakeItemBean) {
        val view = holder.getView<View>(R.id.item_card_view)
        // Assigning layoutParams back, not only mutating them, makes the view request a layout
        // with the new size.
        view.layoutParams = view.layoutParams.also {
            it.width = itemWidth
            it.height = itemHeight
        }
        holder.setText(R.id.item_intro_tv, item.intro)
        holder.setText(R.id.item_title_tv, item.title)
        holder.setText(
            R.id.item_users_tv,
            item.friend_use_num.isNullOrEmptyElse("0")
        )
        ImageLoader.showOriginImage(context, holder.getView(R.id.item_cover_iv), item.cover)
    }


}
