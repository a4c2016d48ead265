/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper, with a WeChat button on its
 * custom page. quickLogin sets up the helper, its key, layout and page look, then calls
 * checkEnvAvailable. The token listener reacts to the result codes: it opens the login page, and
 * once a token arrives it closes the page and calls getMobileNum. getMobileNum trades the token
 * for a number, and toLogin signs in with it, then posts RefreshUserInfoEvent. Every step shares
 * the singleton's helper and loadingView, which each quickLogin call replaces.
 */
package com.briviza.mwz.utils

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.PhoneNumAuthBean
import com.briviza.mwz.bean.QuickAuthBean
import com.briviza.mwz.bean.UserBean
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.toast
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

object LoginUtil {
    /**
     * Assigned at the start of quickLogin, before any listener callback can read it, so each call
     * replaces the previous helper.
     */
    private lateinit var helper: PhoneNumberAuthHelper
    /**
     * Shared by all three methods: quickLogin shows it, the login page paths dismiss it, and
     * getMobileNum shows it again until toLogin's request ends.
     */
    private var loadingView: ProgressDialog? = null

    /**
     * Status codes passed as the first argument to quickLogin's listener.
     */
    const val LOGIN_NEXT = 100
    const val LOGIN_SUCCESS = 200
    const val LOGIN_FAIL = 0

    /**
     * The listener gets LOGIN_SUCCESS as soon as a token is obtained, before the server login
     * finishes; the signed-in user is only announced later through RefreshUserInfoEvent.
     */
    fun quickLogin(context: FragmentActivity, listener: ((Int, String) -> Unit)? = null) {
        loadingView = ProgressDialog(context)
          loadingView?.show()
        helper = PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {
            override fun onTokenSuccess(result: String?) {
                Logger.t("frag").i("onTokenSuccess------>$result")
                // Dialog, page and listener work is done on the UI thread.
                context.runOnUiThread {
                    val bean = Gson().fromJson(result, PhoneNumAuthBean::class.java)
                    val code = bean?.code
                    // Gson returns null for a null or empty result, so a missing bean and a blank
                    // code both end here as a failure.
                    if (code.isNullOrBlank()) {
                        loadingView?.dismiss()
                        // Detaching the listener stops later SDK callbacks from reaching this
                        // closure.
                        helper.setAuthListener(null)
                        listener?.invoke(LOGIN_FAIL, "未知错误，请切换其他方式登录")
                        return@runOnUiThread
                    }
                    //成功关闭loading
                    when (code) {
                        //取到token，用它换取手机号登录
                        "600000" -> {
                            loadingView?.dismiss()
                            helper.quitLoginPage()
                            helper.setAuthListener(null)
                            // getMobileNum shows the loading dialog again after the dismiss above,
                            // so the wait for the server stays visible.
                            getMobileNum(context, bean.token)
                            listener?.invoke(LOGIN_SUCCESS, "")
                        }
                        //环境检查通过，拉起授权页获取token
                        "600024" -> helper.getLoginToken(context, 10000)
                        else -> {
                            // Other success codes only hide the loading dialog; the listener is
                            // not called.
                            loadingView?.dismiss()
                        }
                    }
                }
            }

            override fun onTokenFailed(result: String?) {
                //失败都关闭loading
                context.runOnUiThread {
                    loadingView?.dismiss()
                    // Every failure path has already hidden the loading dialog above; only some of
                    // them detach the listener.
                    if (result.isNullOrBlank()) {
                        context.toast("未知错误，请切换其他方式登录")
                        listener?.invoke(LOGIN_FAIL, "未知错误，请切换其他方式登录")
                        helper.setAuthListener(null)
                        return@runOnUiThread
                    }

                    val bean = Gson().fromJson(result, PhoneNumAuthBean::class.java)
                    if (bean == null) {
                        context.toast("未知错误，请切换其他方式登录")
                        listener?.invoke(LOGIN_FAIL, "未知错误，请切换其他方式登录")
                        helper.setAuthListener(null)
                        return@runOnUiThread
                    }

                    // Only 700001 reaches the listener, as LOGIN_NEXT; the other listed codes do
                    // nothing further and keep the listener attached.
                    when (bean.code) {
                        "700000" -> {
                        }
                        "700001" -> {
                            listener?.invoke(LOGIN_NEXT, "")
                        }
                        "700002" -> {
                        }
                        "700003" -> {
                        }
                        "700004" -> {
                        }
                        else -> {
                            // Shows the SDK's own message when there is one, without calling the
                            // caller's listener.
                            context.toast(bean.msg ?: "未知错误，请切换其他方式登录")
                            helper.setAuthListener(null)
                        }
                    }
                }
            }
        })
        // The SDK key must be set before checkEnvAvailable at the end of this method starts the
        // flow.
        helper.setAuthSDKInfo("fQLKG662cn/ZYrF7UNtlA7RsfPb9LhhWZ5D3uML0mIfaF4caizEluIhJP0/5UNuHBkBOuelei4aXpFUsZQcdI/BmGJCXc1yN/4q+jPHEDDmrLAzFa+lBO95/dvnUH1fe3YkbMB5ANjJqOHaerGgol5MfBMPmwXdS19DAZiCgw//ld8AyKpgLRxiH/PdzkegNiqsKGYMhmEEfB+LAiwiJHF8VUnyFklPg6MaeVMw3IEjXAYRzCcqTtasPORTYyANicVKCoJ0OVGQxTiAE6UbjCqvmHeMbDQFlR3gTuGATTMr=")
        // Removing first keeps repeated quickLogin calls from stacking the custom layout on the
        // page more than once.
        helper.removeAuthRegisterXmlConfig()
        helper.addAuthRegisterXmlConfig(AuthRegisterXmlConfig.Builder().setLayout(R.layout.include_custom_login_layout, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(view: View) {
                        val ivWX: View = findViewById(R.id.wx_login_iv)
                        ivWX.setOnClickListener {
                            // Sends a WeChat auth request with the snsapi_userinfo scope; WeChat
                            // echoes the state string back with its response. The login page then
                            // closes without calling the listener.
                            val wxApi = WXAPIFactory.createWXAPI(context, null)
                            wxApi.registerApp("YOUR_WX_APP_ID")
                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "com_briviza_ttwa_login_ok"
                            wxApi.sendReq(req)
                            helper.quitLoginPage()
                        }
                    }
                }).build())


        val mScreenHeight = ScreenUtils.getScreenHeight(context)

        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND; every other version uses sensor
        // portrait.
        val screenOrientation = if (Build.VERSION.SDK_INT == 26) {
            ActivityInfo.SCREEN_ORIENTATION_BEHIND
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
        // Half the screen height in dp anchors the number field and login button. If px2dp returns
        // 320, the field sits at offset 170 and the button at 230.
        val dp = ScreenUtils.px2dp(context, mScreenHeight / 2f)

        val configBuilder = AuthUIConfig.Builder()
                .setStatusBarColor(Color.WHITE)
                .setStatusBarUIFlag(1)
                .setLightColor(true)
                .setNavColor(Color.WHITE)
                .setNavText("")
                .setNavReturnImgPath("arrow_left_gray")
                .setWebNavColor(Color.WHITE)
                .setWebNavTextColor(Color.BLACK)
                .setSloganText("萌文字")
                .setSloganOffsetY(116)
                .setAuthPageActIn("right_in", "left_out")
                .setAuthPageActOut("right_in", "left_out")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgPath("ic_launcher")
                .setLogoOffsetY(24)
                .setLogoHeight(80)
                .setLogoWidth(80)
                .setLogBtnHeight(44)
                .setNumFieldOffsetY(dp - 150)
                .setLogBtnOffsetY(dp - 90)
                .setSwitchAccHidden(true)
                .setPrivacyBefore("我已阅读并同意")
                .setAppPrivacyOne("《用户隐私协议》", "https://app.example/app/agreement/view?type=5")
                .setAppPrivacyColor(Color.GRAY, ContextCompat.getColor(context, R.color.main_color))
                .setPrivacyState(false)
                .setPrivacyTextSize(12)
                .setCheckboxHidden(false)
                .setCheckedImgPath("login_cb_checked")
                .setUncheckedImgPath("login_cb_uncheck")
                .setCheckBoxWidth(16)
                .setCheckBoxHeight(16)
                .setPrivacyMargin(8)
                .setProtocolGravity(Gravity.CENTER_VERTICAL)
                .setProtocolLayoutGravity(Gravity.CENTER_VERTICAL)
                .setScreenOrientation(screenOrientation)

        // The page config has to be set before checkEnvAvailable, because a passing check leads to
        // getLoginToken showing this page.
        helper.setAuthUIConfig(configBuilder.create())

        helper.checkEnvAvailable(1)
    }

    private fun getMobileNum(context: FragmentActivity, token: String?) {
        // The loading dialog was already dismissed in onTokenSuccess, so this path only shows a
        // toast.
        if (token.isNullOrBlank()) {
            context.toast("token获取为空！")
            return
        }
        loadingView?.show()
        // ParamsString supplies both the request URL and the form fields posted below.
        val ps = ParamsString(context, "app/aly/getMobile").add("access_token", token)
        // lifeOnMain ties the request to the activity's lifecycle and delivers results on the main
        // thread.
        RxHttp.postForm(ps.url)
                .addAll(ps.param)
                .toObservableResponse(QuickAuthBean::class.java)
                .lifeOnMain(context)
                .subscribe({
                    val requestId = it.requestId
                    val mobile = it.getMobileResultDTO?.mobile
                    // The loading dialog stays visible here; toLogin dismisses it on each of its
                    // outcomes.
                    toLogin(context, requestId, mobile)
                }, {
                    loadingView?.dismiss()
                    context.toast("获取手机号异常：${it.message}")
                })
    }

    private fun toLogin(context: FragmentActivity, requestId: String?, phone: String?) {
        // A missing request id or a missing phone number both stop the login here, with no server
        // call.
        if (requestId.isNullOrBlank() || phone.isNullOrBlank()) {
            loadingView?.dismiss()
            context.toast("手机号为空！")
            return
        }

        val ps = ParamsString(context, "app/user/loginQuick")
                .add("request_id", requestId)
                .add("phone", phone)
        RxHttp.postForm(ps.url)
                .addAll(ps.param)
                .toObservableResponse(UserBean::class.java)
                .lifeOnMain(context)
                .subscribe({
                    loadingView?.dismiss()
                    // User data is stored before the event is posted, so subscribers that refresh
                    // on RefreshUserInfoEvent can read the new login.
                    CommonUtil.initUserInfo(context, it)
                    EventBus.getDefault().post(RefreshUserInfoEvent(true))
                }, {
                    loadingView?.dismiss()
                    context.toast("登录异常：${it.message}")
                })
    }
}
