/*
 * Each helper builds and shows one popup and reports only through its callback, keeping no state
 * between calls. The list, confirm and share popups use XPopup, while text input wraps an EditText
 * in a platform AlertDialog. The share popup fills two text fields from its arguments and waits
 * for a tap. A share tap builds a WeChat web page message, sends it through an API object made for
 * that tap, and closes the popup; the outcome arrives later through another activity.
 */
package com.briviza.mwz.views

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.briviza.mwz.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * The app's common dialogs: bottom list, confirm, text input and the WeChat share popup.
 */
object CommonDialog {

    /** [title] is not shown: CustomBottomListView has no title row. */
    fun showBottomList(ctx: Context?, title: String, items: Array<String>, listener: (Int, String) -> Unit) {
        // A null context returns without showing anything, so callers holding a context that may
        // already be gone need no check of their own.
        ctx ?: return
        XPopup.Builder(ctx).asCustom(CustomBottomListView(ctx, items, { i, text -> listener(i, text) })).show()
    }

    fun showConfirm(ctx: Context, title: String, msg: String, onConfirm: () -> Unit) {
        // onConfirm runs only from the confirm button; cancelling the popup gives the caller no
        // callback at all.
        XPopup.Builder(ctx).asConfirm(title, msg) { onConfirm() }.show()
    }

    /** [onInput] gets the text on 确定 and null when the dialog is cancelled. */
    fun showInput(ctx: Context, title: String, defaultText: String, onInput: (String?) -> Unit) {
        val et = EditText(ctx)
        et.setText(defaultText)
        // Puts the cursor after the default text so typing appends; the default text's length is
        // always a valid position, even for an empty default.
        et.setSelection(defaultText.length)
        // AlertDialog buttons dismiss rather than cancel, so the cancel listener fires only on
        // back or an outside touch, and each way of closing calls onInput exactly once.
        AlertDialog.Builder(ctx)
            .setTitle(title)
            .setView(et)
            .setNegativeButton("取消") { _, _ -> onInput(null) }
            .setPositiveButton("确定") { _, _ -> onInput(et.text?.toString()) }
            .setOnCancelListener { onInput(null) }
            .show()
    }

    /** Shares [url] as a WeChat web page; the result comes back through WXEntryActivity as ShareEvent. */
    fun showShareUrlPop(
        ctx: Context, popTitle: String, content: String, url: String, shareTitle: String, shareDesc: String
    ) {
        XPopup.Builder(ctx).asCustom(ShareUrlPop(ctx, popTitle, content, url, shareTitle, shareDesc)).show()
    }

    /**
     * The view is only ever made in code here, so it does not need the usual (Context,
     * AttributeSet) constructor that inflation would require.
     */
    @SuppressLint("ViewConstructor")
    private class ShareUrlPop(
        ctx: Context,
        private val popTitle: String,
        private val content: String,
        private val url: String,
        private val shareTitle: String,
        private val shareDesc: String
    ) : CenterPopupView(ctx) {
        /**
         * The layout must hold every id looked up in onCreate, or findViewById returns null and
         * the setup throws.
         */
        override fun getImplLayoutId(): Int = R.layout.pop_share_layout

        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.title_tv).text = popTitle
            findViewById<TextView>(R.id.content_tv).text = content
            findViewById<View>(R.id.share_session_tv).setOnClickListener {
                share(SendMessageToWX.Req.WXSceneSession)
            }
            findViewById<View>(R.id.share_timeline_tv).setOnClickListener {
                share(SendMessageToWX.Req.WXSceneTimeline)
            }
            findViewById<View>(R.id.cancel_tv).setOnClickListener { dismiss() }
        }

        private fun share(scene: Int) {
            // A new API object is created and registered on each tap, so the popup keeps no SDK
            // state of its own.
            val wxApi = WXAPIFactory.createWXAPI(context, null)
            wxApi.registerApp("YOUR_WX_APP_ID")
            val msg = WXMediaMessage(WXWebpageObject(url))
            msg.title = shareTitle
            msg.description = shareDesc
            val req = SendMessageToWX.Req()
            // The timestamp makes each request's transaction distinct, so answers to two shares
            // can be told apart.
            req.transaction = "webpage" + System.currentTimeMillis()
            req.message = msg
            req.scene = scene
            wxApi.sendReq(req)
            // The popup closes as soon as the request is handed over, whether or not WeChat opens.
            dismiss()
        }
    }
}
