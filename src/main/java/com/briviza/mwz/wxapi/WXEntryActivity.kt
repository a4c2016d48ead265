/*
 * Both onCreate and onNewIntent pass the incoming intent to the SDK, which calls back onReq or
 * onResp on this activity. A successful login response sends its code to the server; the user info
 * is then stored and RefreshUserInfoEvent is posted. Every path ends in finish(), but the login
 * path waits for the server reply first. Login failures become toasts.
 */
package com.briviza.mwz.wxapi

import android.content.Intent
import android.os.Bundle
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.UserBean
import com.briviza.mwz.databinding.PayEntryBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.eventbus.ShareEvent
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

/**
 * WeChat's answer to a login (the code goes to the server's WeChat login) or to a share
 * (posted as ShareEvent).
 */
class WXEntryActivity : BaseActivity<PayEntryBinding>(), IWXAPIEventHandler {
    /**
     * Set in onCreate before the first handleIntent, which onNewIntent relies on.
     */
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see the new intent, not the one that first started
        // the activity.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    /**
     * Requests coming from WeChat are not handled; the activity just closes.
     */
    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        when (resp) {
            is SendAuth.Resp -> {
                val code = resp.code
                // Both are needed: success with a blank code would give the server nothing to
                // exchange.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK && !code.isNullOrBlank()) {
                    loginWx(code)
                } else {
                    // Any failed or empty login shows a message from errStr and closes.
                    toast(getString(errStr(resp.errCode)))
                    finish()
                }
            }
            is SendMessageToWX.Resp -> {
                // Both cancel and error post false; only ERR_OK posts true.
                EventBus.getDefault().post(ShareEvent(resp.errCode == BaseResp.ErrCode.ERR_OK))
                finish()
            }
            else -> finish()
        }
    }

    private fun loginWx(code: String) {
        // The endpoint path and code go into ParamsString, which supplies the final url and the
        // parameter set for the form post.
        val ps = ParamsString(this, "app/user/loginWx").add("code", code)
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // Stores the returned user first, so RefreshUserInfoEvent subscribers read the new
                // info.
                CommonUtil.initUserInfo(this, it, true)
                EventBus.getDefault().post(RefreshUserInfoEvent(true))
                finish()
            }, {
                // Network or parse errors show their message; the activity still closes.
                toast("登录异常：${it.message}")
                finish()
            })
    }

    /**
     * Any code other than the three listed, including an unexpected success code, maps to the
     * unknown message.
     */
    private fun errStr(errCode: Int): Int = when (errCode) {
        BaseResp.ErrCode.ERR_USER_CANCEL -> R.string.errcode_cancel
        BaseResp.ErrCode.ERR_AUTH_DENIED -> R.string.errcode_deny
        BaseResp.ErrCode.ERR_UNSUPPORT -> R.string.errcode_unsupported
        else -> R.string.errcode_unknown
    }
}
