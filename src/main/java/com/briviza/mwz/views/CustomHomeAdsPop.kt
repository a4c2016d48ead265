/*
 * Shows a centered ad popup with the bean's image and a close icon. Tapping the image acts on
 * popup_type. 0 opens BuyVipActivity for a logged-in user and the login popup otherwise. 2 opens
 * the in-app web page with bean.name and bean.url, and 3 opens bean.url outside the app. Any other
 * type, or a missing bean, leaves the tap without effect.
 */
package com.briviza.mwz.views

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.mwz.R
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.CommonWebAct
import com.briviza.mwz.bean.PopupBean
import com.briviza.mwz.isLogin
import com.briviza.mwz.openAct
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.ImageLoader

class CustomHomeAdsPop: CenterPopupView {
    /**
     * Stays null when the one-argument constructor is used; the image is then requested with a
     * null source and taps do nothing.
     */
    private var bean: PopupBean? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, bean: PopupBean) : this(context) {
        this.bean = bean
    }

    override fun getImplLayoutId(): Int  = R.layout.pop_ads_layout

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.cancel_iv).setOnClickListener {
            dismiss()
        }

        val coverIv = findViewById<ImageView>(R.id.cover_iv)
        ImageLoader.showOriginImage(context, coverIv, bean?.img)

        coverIv.setOnClickListener {
            bean?.let {bean ->
                when (bean.popup_type) {
                    0 -> {
                        if (context.isLogin()) {
                            context.openAct(BuyVipActivity::class.java)
                        } else {
                            context.showLoginPop()
                        }
                    }

                    2 -> CommonWebAct.openWebActivity(context, bean.name, bean.url)
                    3 -> CommonUtil.openExternalWeb(context, bean.url)
                }
            }
        }

    }

}
