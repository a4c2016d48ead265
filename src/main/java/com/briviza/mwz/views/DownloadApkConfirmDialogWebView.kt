/*
 * Builds a full-screen dialog whose content is inflated from a binding, with a WebView added in
 * code to show the info page. A progress bar covers the page until the first load finishes. The
 * confirm button, the close button and a cancel each end the dialog and give the SDK callback
 * exactly one answer. When there is no URL, nothing loads and the progress bar stays up.
 */
package com.briviza.mwz.views

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briviza.mwz.R
import com.briviza.mwz.databinding.DownloadConfirmDialogBinding
import com.qq.e.comm.compliance.DownloadConfirmCallBack

/**
 * Full-screen confirm before an ad starts an app download: shows the ad's info page, then answers
 * the SDK with onConfirm or onCancel.
 */
class DownloadApkConfirmDialogWebView(
    context: Context,
    private val infoUrl: String?,
    private val callback: DownloadConfirmCallBack?,
) : Dialog(context, R.style.DownloadConfirmDialogFullScreen) {

    /**
     * Inflated with no parent when the dialog is constructed, so the views exist before onCreate
     * attaches the root.
     */
    private val vb = DownloadConfirmDialogBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(vb.root)
        // The WebView is made on the dialog's context and fills the holder at MATCH_PARENT in both
        // directions.
        val webView = WebView(context)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Hides the bar after any finished page, redirects included, and never shows it
                // again.
                vb.downloadConfirmProgressBar.visibility = View.GONE
            }
        }
        vb.downloadConfirmHolder.addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        infoUrl?.let { webView.loadUrl(it) }
        vb.downloadConfirmClose.setOnClickListener {
            // dismiss() does not fire the cancel listener set below, so this path reports onCancel
            // once, not twice.
            dismiss()
            callback?.onCancel()
        }
        vb.downloadConfirmConfirm.setOnClickListener {
            dismiss()
            callback?.onConfirm()
        }
        // Covers back and outside touches, which cancel the dialog rather than dismiss it.
        setOnCancelListener { callback?.onCancel() }
    }
}
