/*
 * Binds text template rows with load-more support, aligning each row by item.align and sizing its
 * line limit to fit the content.
 */
package com.briviza.mwz.adapter

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.ModelBean

class ModelListAdapter : BaseQuickAdapter<ModelBean, BaseViewHolder>(
    R.layout.item_model_list_layout,
    ArrayList()
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ModelBean) {
        val textView = holder.getView<TextView>(R.id.item_content_tv)
        textView.text = item.content
        // Unknown or null align values fall back to centered.
        val gravity = when (item.align) {
            "left" -> Gravity.START
            "right" -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
        // Allows one line per newline plus one, so "a\nb" allows 2 lines and null content allows
        // 1.
        textView.maxLines = 1 + (item.content?.count { it == '\n' } ?: 0)
        textView.gravity = gravity
    }

}
