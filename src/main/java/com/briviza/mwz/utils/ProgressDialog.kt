package com.briviza.mwz.utils

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

/**
 * Wraps an XPopup loading popup that cannot be dismissed by touching outside it.
 */
class ProgressDialog(context: Context) {
    private val popup: XPopup.Builder = XPopup.Builder(context)
    private var loadingPopupView: LoadingPopupView? = null
    fun show() {
        // The no-text show skips if a popup is already visible; show(progress) replaces it with a
        // new one.
        if (null != loadingPopupView && loadingPopupView!!.isShow) {
            return
        }
        loadingPopupView = popup.dismissOnTouchOutside(false).asLoading()
        loadingPopupView!!.show()
    }

    fun show(progress: String) {
        loadingPopupView?.dismiss()
        loadingPopupView = popup.dismissOnTouchOutside(false).asLoading(progress)
        loadingPopupView!!.show()
    }

    fun dismiss() {
        loadingPopupView?.dismiss()
    }
}
