/*
 * Shows a bubble popup with a single copy action; a tap calls listener with 0 and then dismisses.
 */
package com.briviza.mwz.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BubbleAttachPopupView
import com.briviza.mwz.R

@SuppressLint("ViewConstructor")
class CustomCopyPop(context: Context, private val listener: (Int) -> Unit) :
    BubbleAttachPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.pop_attach_copy_layout

    override fun onCreate() {
        super.onCreate()
        // The ?. call means no click handler is set when the layout has no copy_tv.
        findViewById<View>(R.id.copy_tv)?.setOnClickListener {
            listener.invoke(0)
            dismiss()
        }
    }
}
