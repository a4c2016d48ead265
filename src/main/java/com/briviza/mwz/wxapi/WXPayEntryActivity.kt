/*
 * WeChat reopens this activity with a payment result. Its intent goes to the SDK, and onResp turns
 * a pay response into a WxPayEvent for whichever screen started the payment. Every path ends in
 * finish().
 */
package com.briviza.mwz.wxapi

import android.content.Intent
import android.os.Bundle
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.databinding.PayResultBinding
import com.briviza.mwz.eventbus.WxPayEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's answer to a payment: WxPayEvent(100) on success, else WxPayEvent(errCode).
 */
class WXPayEntryActivity : BaseActivity<PayResultBinding>(), IWXAPIEventHandler {
    private lateinit var wxApi: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // handleIntent returns the answer through onReq or onResp on this activity.
        wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent current when WeChat reuses a running instance.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        // Any other response type, or a null one, posts nothing.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Success is posted as 100 rather than ERR_OK, so subscribers can check one fixed
            // value; a cancel posts ERR_USER_CANCEL's value unchanged.
            val state = if (resp.errCode == BaseResp.ErrCode.ERR_OK) 100 else resp.errCode
            EventBus.getDefault().post(WxPayEvent(state))
        }
        // Runs for every response, so the activity never stays on screen.
        finish()
    }
}
