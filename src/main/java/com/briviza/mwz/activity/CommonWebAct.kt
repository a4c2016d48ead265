/*
 * Opens a WebView screen from any context. The companion helpers put a title and a URL into the
 * intent extras, and onCreate reads them back under the same keys to set the title bar and load
 * the page, with a horizontal progress bar shown while it loads. The agreement helpers fix the
 * title and build the URL from Url.baseUrl plus a type query.
 */
package com.briviza.mwz.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.Url
import com.briviza.mwz.databinding.ActivityCommonWebBinding

/**
 * Shows the page at the "url" extra under the "title" extra; links open in the same WebView.
 */
class CommonWebAct : BaseActivity<ActivityCommonWebBinding>() {

    /**
     * JavaScript is turned on for the loaded pages, and the matching lint warning is suppressed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb.titleBar.setTitle(intent.getStringExtra(TITLE))
        vb.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        vb.webView.webViewClient = WebViewClient()
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                vb.progressHorizontal.progress = newProgress
                // The bar hides once progress reaches 100 and shows again on any later load below
                // that.
                vb.progressHorizontal.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // A missing url extra loads the empty string instead of passing null.
        vb.webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    companion object {
        private const val TITLE = "title"
        private const val URL = "url"

        @JvmStatic
        fun openWebActivity(context: Context, title: String?, url: String?) {
            val intent = Intent(context, CommonWebAct::class.java)
                .putExtra(TITLE, title)
                .putExtra(URL, url)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openServiceAgreementWeb(context: Context) =
            openWebActivity(context, "用户协议", "${Url.baseUrl}app/agreement/view?type=1")

        @JvmStatic
        fun openPrivacyAgreementWeb(context: Context) =
            openWebActivity(context, "隐私政策", "${Url.baseUrl}app/agreement/view?type=5")

        @JvmStatic
        fun openBuyAgreementWeb(context: Context) =
            openWebActivity(context, "会员服务协议", "${Url.baseUrl}app/agreement/view?type=3")
    }
}
