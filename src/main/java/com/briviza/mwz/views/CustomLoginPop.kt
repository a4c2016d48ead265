/*
 * Shows a centered login chooser with three routes: WeChat authorization, quick login through
 * LoginUtil, and phone login in LoginActivity. Each route's visibility comes from the saved login
 * mode. Every tap passes through dealWithLogin, which requires the agreement checkbox. The WeChat
 * API is created and registered in onCreate, before any route can be tapped.
 */
package com.briviza.mwz.views

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.CenterPopupView
import com.briviza.mwz.R
import com.briviza.mwz.activity.CommonWebAct
import com.briviza.mwz.activity.LoginActivity
import com.briviza.mwz.openAct
import com.briviza.mwz.toast
import com.briviza.mwz.utils.LoginUtil
import com.briviza.mwz.utils.Preferences
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

@SuppressLint("ViewConstructor")
class CustomLoginPop(private val mCtx: Context) : CenterPopupView(mCtx) {
    override  fun getImplLayoutId(): Int = R.layout.pop_login_layout
    /**
     * Assigned in onCreate; dealWithLogin reads it, so the routes only work after onCreate has
     * wired them.
     */
    private lateinit var loginCb: CheckBox
    private lateinit var wxApi: IWXAPI

    override fun onCreate() {
        super.onCreate()
        wxApi = WXAPIFactory.createWXAPI(context, null)
        wxApi.registerApp("YOUR_WX_APP_ID")

        // A host that is not a FragmentActivity makes the popup dismiss itself before any view is
        // wired.
        if (mCtx !is FragmentActivity) {
            dismiss()
            return
        }

        loginCb = findViewById<CheckBox>(R.id.login_cb)

        findViewById<View>(R.id.agreement_tv).setOnClickListener {
            CommonWebAct.openServiceAgreementWeb(mCtx)
        }

        val loginMode = Preferences.getLoginMode(mCtx)

        findViewById<View>(R.id.wx_login_layout).apply {
            // Only a flag of exactly 0 hides this route; a null login mode or any other value
            // shows it, and the same rule applies to the two routes below.
            visibility = if (loginMode?.wx == 0) View.GONE else View.VISIBLE
        }.setOnClickListener {
            dealWithLogin {
                loginByWx()
            }
        }

        findViewById<View>(R.id.ali_login_layout).apply {
            visibility = if (loginMode?.yjdl == 0) View.GONE else View.VISIBLE
        }.setOnClickListener {
            dealWithLogin {
                LoginUtil.quickLogin(mCtx)
            }
        }

        findViewById<View>(R.id.phone_login_layout).apply {
            visibility = if (loginMode?.yzm == 0) View.GONE else View.VISIBLE
        }.setOnClickListener {
            dealWithLogin {
                mCtx.openAct(LoginActivity::class.java)
            }
        }
    }

    private fun dealWithLogin(listener: () -> Unit) {
        // When the box is unchecked a toast is shown and the popup stays open; when it is checked
        // the action runs first and the popup is dismissed after it.
        if (loginCb.isChecked) {
            listener.invoke()
            dismiss()
        } else {
            mCtx.toast("请先阅读并勾选同意《用户服务协议》")
        }
    }

    //微信登录
    private fun loginByWx() {
        val req = SendAuth.Req()
        // snsapi_userinfo asks WeChat for user-info authorization, and the state string comes back
        // unchanged with the authorization response.
        req.scope = "snsapi_userinfo"
        req.state = "com_briviza_mwz_login_ok"
        wxApi.sendReq(req)
        dismiss()
    }
}
