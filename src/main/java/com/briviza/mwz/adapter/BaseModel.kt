/*
 * Holds BaseViewHolder extension helpers shared by adapters. addOnClickListener sends clicks on a
 * child view to the adapter's item child click listener, with a header-adjusted position.
 */
package com.briviza.mwz.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

object BaseModel {

    private val BaseViewHolder.childClickViewIds: LinkedHashSet<Int>
        get() = LinkedHashSet()

    /**
     * The position is shifted past header rows and clamped at 0, e.g. layoutPosition 3 with 1
     * header gives 2, and layoutPosition 0 with 1 header gives 0.
     */
    private fun BaseViewHolder.getClickPosition(baseQuickAdapter: BaseQuickAdapter<*, *>): Int {
        var position = this.layoutPosition - baseQuickAdapter.headerLayoutCount
        if (position < 0) {
            position = 0
        }
        return position
    }

    /**
     * The child view is made clickable so its listener fires, and the listener is looked up on the
     * adapter at click time, so one set later still works.
     */
    fun BaseViewHolder.addOnClickListener(id: Int, quickAdapter: BaseQuickAdapter<*, *>): BaseViewHolder = apply {
        childClickViewIds.add(id)
        if (!this.getView<View>(id).isClickable) {
            this.getView<View>(id).isClickable = true
        }
        this.getView<View>(id).setOnClickListener {
            // The position is computed when the click happens, not when the row was bound.
            quickAdapter.getOnItemChildClickListener()?.onItemChildClick(
                quickAdapter,
                it,
                this.getClickPosition(quickAdapter)
            )
        }
    }

    fun BaseViewHolder.setBackgroundRes(@IdRes viewId: Int, @DrawableRes resId: Int): BaseViewHolder = apply {
        getView<View>(viewId).setBackgroundResource(resId)
    }

    fun BaseViewHolder.setTypeface(@IdRes viewId: Int, typeFace: Typeface): BaseViewHolder = apply {
        getView<TextView>(viewId).typeface = typeFace
    }

}
