/*
 * Shows a bottom list popup on a custom layout, listing the strings in data with an empty title. A
 * tapped row goes to listener, and the cancel view dismisses. dismissListener runs after every
 * dismissal, however it was triggered.
 */
package com.briviza.mwz.views

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fondesa.recyclerviewdivider.BaseDividerItemDecoration
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.lxj.xpopup.impl.BottomListPopupView
import com.lxj.xpopup.interfaces.OnSelectListener
import com.briviza.mwz.R

class CustomBottomListView(
    context: Context,
    val data: Array<String>,
    val listener: OnSelectListener,
    private val dismissListener: (() -> Unit)? = null
) :
    BottomListPopupView(context, R.layout.custom_bottom_list_layout, 0) {

    override fun initPopupContent() {
        // The strings and the select listener are set before the base initialisation is called.
        setStringData("", data, null)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        setOnSelectListener(listener)
        super.initPopupContent()

        // A divider of size 2 in gray_listLine is drawn between rows and also after the last row.
        val divider: BaseDividerItemDecoration =
            context.dividerBuilder().color(ContextCompat.getColor(context, R.color.gray_listLine))
                .size(2).showLastDivider().build()
        divider.addTo(recyclerView)

        findViewById<View>(R.id.cancel_tv).setOnClickListener {
            dismiss()
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Optional; it runs after the base dismissal handling, on every close.
        dismissListener?.invoke()
    }
}
