/*
 * Runs a phone-and-SMS-code login screen with WeChat authorization as a second route. The phone
 * and code fields, the send-code button with its 60 s countdown, and the login button feed two
 * HTTP calls. A successful code login stores the user and posts RefreshUserInfoEvent. This screen
 * also subscribes to that event and closes whenever a success arrives, whichever login route
 * posted it.
 */
package com.briviza.mwz.activity

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import com.lxj.xpopup.util.KeyboardUtils
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.UserBean
import com.briviza.mwz.databinding.ActivityLoginBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.toJson
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.MyCountDownTimer
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    /**
     * Set in onCreate, so it is ready before any click can reach sendReq.
     */
    private lateinit var wxApi: IWXAPI
    private var tickSecond = 0L
    /**
     * Counts 60 s in 1 s steps while the send-code button stays disabled, writing the seconds left
     * onto it.
     */
    private val countDownTimer = object : MyCountDownTimer(60000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            if (this@LoginActivity.isFinishing) return
            // The +100 absorbs ticks that arrive slightly early. For example, 59990 ms gives
            // (60090 / 1000) - 1 = 59, and 58995 ms gives 58.
            tickSecond = (millisUntilFinished + 100) / 1000 - 1
            vb.getCodeTv.text = "%s s".format(tickSecond)
        }

        override fun onFinish() {
            if (this@LoginActivity.isFinishing) return
            // Hands the 60 s duration back to the timer before the button is re-enabled, so a
            // later start counts the full minute again.
            setMillisInFuture(60000L)
            vb.getCodeTv.isEnabled = true
            vb.getCodeTv.text = "重新发送"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi.registerApp("YOUR_WX_APP_ID")
        vb.inputPhoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Acts only once exactly 11 characters are entered. A number starting with 1 moves
            // focus to the code field, and any other number gets an error on the phone field.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 11) {
                    if (s.toString().startsWith("1")) {
                        vb.inputPhoneEt.clearFocus()
                        vb.inputCodeEt.requestFocus()
                    } else {
                        vb.inputPhoneEt.error = "请输入正确的手机号"
                    }
                }
            }
        })
        vb.inputCodeEt.imeOptions = EditorInfo.IME_ACTION_GO
        // The GO key hides the keyboard and submits. Returning true consumes the action, and other
        // actions fall through to default handling.
        vb.inputCodeEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                KeyboardUtils.hideSoftInput(vb.inputCodeEt)
                toLogin()
                true
            } else {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, and EventBus throws when a subscriber
        // registers twice, hence the check.
        EventBus.getDefault().run {
            if (!isRegistered(this@LoginActivity)) {
                register(this@LoginActivity)
            }
        }
    }

    override fun onDestroy() {
        // Stops the countdown so no later tick or finish touches views after destroy.
        countDownTimer.cancel()
        EventBus.getDefault().run {
            if (isRegistered(this@LoginActivity)) {
                unregister(this@LoginActivity)
            }
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshUserInfoEvent) {
        // Any successful event closes the screen, including the one toLogin posts.
        if (event.success) {
            finish()
        }
    }


    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_close -> finish()
            R.id.get_code_tv -> sendCode()
            R.id.login_tv -> toLogin()
            // WeChat login needs the agreement box ticked too. Only the request is sent here, and
            // the authorization result is not handled in this class.
            R.id.login_wx_tv -> {
                if (!vb.agreementCb.isChecked) {
                    toast("请先阅读并同意《用户协议》")
                    return
                }
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "com_briviza_mwz_login_ok"
                wxApi.sendReq(req)
            }
            R.id.agree_user_tv -> {
                CommonWebAct.openServiceAgreementWeb(this)
            }
            R.id.agree_privacy_tv -> {
                CommonWebAct.openPrivacyAgreementWeb(this)
            }
        }
    }

    /**
     * The only checks are the agreement box and non-blank phone and code. The phone format is
     * validated only by the text watcher.
     */
    private fun toLogin() {
        if (!vb.agreementCb.isChecked) {
            toast("请先阅读并同意《用户协议》")
            return
        }
        val phone = vb.inputPhoneEt.text?.toString()
        if (phone.isNullOrBlank()) {
            toast("请输入手机号！")
            return
        }
        val code = vb.inputCodeEt.text?.toString()
        if (code.isNullOrBlank()) {
            toast("请输入验证码")
            return
        }
        // Blocks duplicate submissions. Only the error path re-enables the button, because success
        // closes the screen.
        vb.loginTv.isEnabled = false
        progressDialog.show()
        val params = ParamsString(this, "app/user/loginCode")
            .add("phone", phone)
            .add("code", code)
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableResponse(UserBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // User info is stored before the refresh event is posted, so subscribers see the
                // logged-in state; the result is set first, since this screen's own subscriber
                // finishes it.
                CommonUtil.initUserInfo(this, it)
                setResult(Activity.RESULT_OK)

                EventBus.getDefault().post(RefreshUserInfoEvent(true))
                finish()
            }, {
                Logger.t("frag").i("login-----error----->" + it.toJson())
                vb.loginTv.isEnabled = true
                progressDialog.dismiss()
                toast("登录异常：${it.message}")
            })
    }

    private fun sendCode() {
        val phone = vb.inputPhoneEt.text?.toString()
        if (phone.isNullOrBlank()) {
            toast("请输入手机号！")
            return
        }
        // Disabled while the request is in flight. On success it stays disabled until the
        // countdown's onFinish, and on failure it is re-enabled at once.
        vb.getCodeTv.isEnabled = false
        progressDialog.show()
        val params = ParamsString(this, "app/aly/sendCode")
            .add("phone", phone)
        HttpSdx.postString(this, params, {
            progressDialog.dismiss()
            toast("发送成功！")
            vb.getCodeTv.isEnabled = false
            countDownTimer.start()
        }, {
            progressDialog.dismiss()
            vb.getCodeTv.isEnabled = true
            toast(it.message ?: "发送失败")
        })
    }
}
