/*
 * Shows a centered agreement popup with links to the service and privacy agreement pages. Cancel
 * saves scan mode, opens ScanActivity, finishes the host activity and dismisses. Confirm clears
 * the first-in flag, turns scan mode off, dismisses and then runs listener.
 */
package com.briviza.mwz.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.mwz.R
import com.briviza.mwz.activity.CommonWebAct
import com.briviza.mwz.activity.ScanActivity
import com.briviza.mwz.openAct
import com.briviza.mwz.utils.Preferences

@SuppressLint("ViewConstructor")
class CustomAgreementPop(context: Context, val listener: () -> Unit) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.pop_agreement_layout

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.agreement_tv).setOnClickListener {
            CommonWebAct.openServiceAgreementWeb(context)
        }

        findViewById<View>(R.id.privacy_tv).setOnClickListener {
            CommonWebAct.openPrivacyAgreementWeb(context)
        }

        findViewById<View>(R.id.tv_cancel).setOnClickListener {
            // Scan mode is saved before ScanActivity starts, and the hosting Activity is finished
            // afterwards.
            Preferences.setScanMode(context, true)

            context.openAct(ScanActivity::class.java)
            (context as Activity).finish()
            dismiss()
        }

        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // Both preferences are written before listener runs, so the callback sees the user as
            // past the first launch.
            Preferences.setFirstIn(context, false)
            Preferences.setScanMode(context, false)
            dismiss()
            listener.invoke()
        }
    }
}
