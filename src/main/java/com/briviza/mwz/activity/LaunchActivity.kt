/*
 * Runs the startup screen. On the first launch it waits for the agreement popup; on later launches
 * it goes straight on. It then asks the server which startup mode to use. Depending on the answer
 * it skips ads, shows the server's own image ad, shows a third-party splash ad, or shows a default
 * image, and then opens MainActivity. A shared countdown timer drives the skip label on the own-ad
 * and default paths. The canJump flag, flipped by onResume and onPause, makes toNextPage wait
 * until the screen is in the foreground again.
 */
package com.briviza.mwz.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.lxj.xpopup.XPopup
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.AdControlBean
import com.briviza.mwz.bean.LaunchAdsBean
import com.briviza.mwz.bean.LoginModeBean
import com.briviza.mwz.databinding.ActivityLaunchBinding
import com.briviza.mwz.openAct
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.MyCountDownTimer
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils
import com.briviza.mwz.views.CustomAgreementPop
import com.briviza.mwz.views.DownloadApkConfirmDialogWebView
import rxhttp.RxHttp

class LaunchActivity : BaseActivity<ActivityLaunchBinding>(), SplashADListener {

    private var splashAD: SplashAD? = null
    /**
     * Gate for toNextPage: it is true while the screen is resumed, or after a jump was asked for
     * while paused, so the next resume carries out that jump.
     */
    private var canJump = false
    private var fetchSplashADTime = 0
    private var tickSecond = 0L
    private var clickUrl = ""

    /**
     * The 60-second length is only a starting value; getAds and toDefaultPage set the real length
     * before each start.
     */
    private val countDownTimer: MyCountDownTimer = object : MyCountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            if (!isFinishing && !isDestroyed) {
                // Integer division, so 3100 ms remaining shows "跳过 3 s".
                tickSecond = millisUntilFinished / 1000
                vb.skipTv.text = "跳过 $tickSecond s"
            }
        }

        override fun onFinish() {
            toNextPage()
        }
    }

    // 点击返回键，不允许关闭当前页面
    override fun onBackPressed() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 页面是被带到前台而非新启动时，直接关闭，避免重复走启动流程
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return
        }

        vb.skipTv.setOnClickListener { v: View? ->
            countDownTimer.cancel()
            toNextPage()
        }
        vb.splashHolder.setOnClickListener { v: View? ->
            if (clickUrl.isBlank()) {
                return@setOnClickListener
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(clickUrl)
            startActivity(intent)
        }

        // 初始化Setting
        val channel = when (StringUtils.getChannelName(this)) {
            "huawei" -> 8
            "vivo" -> 7
            "oppo" -> 6
            "xiaomi" -> 10
            "tencent" -> 9
            else -> 5
        }
        GlobalSetting.setChannel(channel)

        val isFirstIn = Preferences.isFirstIn(this)
        // The popup cannot be dismissed by back or an outside tap, so SDK init and the control
        // request run only after the user confirms it.
        if (isFirstIn) {
            Handler(Looper.getMainLooper()).postDelayed({
                XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(CustomAgreementPop(this) {
                        CommonUtil.initSDK(application)
                        getLaunchControl()
                    })
                    .show()
            }, 300)
        } else {
            getLaunchControl()
        }
    }

    private fun getLaunchControl() {
        // Sent without waiting; it only stores the login mode in Preferences, or null on failure,
        // and does not affect which startup path is chosen.
        getLoginMode()
        val ps = ParamsString(this, "app/adBoot/androidControl")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(AdControlBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // Status 0 skips ads, 1 shows the server's own ad, and any other value uses the
                // third-party splash ad; a failed request falls back to the default image.
                when (it.status) {
                    0 -> {
                        toNextPage()
                    }
                    1 -> {
                        getAds()
                    }
                    else -> {
                        fetchSplashAD()
                    }
                }
            }, {
                toDefaultPage()
            })
    }

    //获取登录方式
    private fun getLoginMode() {
        val ps = ParamsString(this, "app/setup/androidLoginMode")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(LoginModeBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                Preferences.setLoginMode(this, it)
            }, {
                Preferences.setLoginMode(this, null)
            })
    }

    private fun fetchSplashAD() {
        // The third-party ad draws into splashContainer with this activity as its listener, so the
        // local skip label is hidden.
        vb.skipTv.visibility = View.GONE
        fetchSplashADTime = System.currentTimeMillis().toInt()
        splashAD = SplashAD(
            this,
            "YOUR_SPLASH_POS_ID", this, 3000
        )
        splashAD?.fetchAndShowIn(vb.splashContainer)
    }

    override fun onResume() {
        super.onResume()
        // The first resume only arms the gate; if canJump is already true here, a jump was
        // requested while paused, so it happens now.
        if (canJump) {
            toNextPage()
        } else {
            canJump = true
        }
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    private fun toNextPage() {
        // Reached while paused: the request is remembered by setting canJump, and onResume
        // performs the jump.
        if (!canJump) {
            canJump = true
            return
        }
        openAct(MainActivity::class.java)
        finish()
    }

    private fun getAds() {
        val ps = ParamsString(this, "app/adBoot/startup")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(LaunchAdsBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // An effect of 1 shows the default image instead of the ad.
                if (it.effect != null && it.effect == 1) {
                    toDefaultPage()
                    return@subscribe
                }
                if (isFinishing) {
                    return@subscribe
                }
                clickUrl = it.url ?: ""
                vb.skipTv.visibility = View.VISIBLE
                // Adds 100 ms to the server's seconds: sec 3 gives 3100 ms, and a missing sec
                // gives just 100 ms.
                countDownTimer.setMillisInFuture((it.sec ?: 0) * 1000L + 100L)
                countDownTimer.start()
                ImageLoader.showOriginImage(
                    this,
                    vb.splashHolder,
                    it.img,
                    R.mipmap.launch_default_bg
                )
            }, {
                toDefaultPage()
            })
    }

    private fun toDefaultPage() {
        // Default path: the bundled background with a skip label and a 5100 ms countdown, the same
        // shape as a 5-second own ad.
        vb.splashHolder.setImageResource(R.mipmap.launch_default_bg)
        vb.skipTv.visibility = View.VISIBLE
        countDownTimer.setMillisInFuture(5100L)
        countDownTimer.start()
    }

    override fun onADDismissed() {
        toNextPage()
    }

    override fun onNoAD(adError: AdError?) {
        // When the third-party SDK has no ad, the server's own ad is tried next.
        getAds()
    }

    override fun onADPresent() {

    }

    override fun onADClicked() {

    }

    override fun onADTick(millisUntilFinished: Long) {

    }

    override fun onADExposure() {

    }

    override fun onADLoaded(expireTimestamp: Long) {
        // Once the ad loads, download confirmations from it are shown in
        // DownloadApkConfirmDialogWebView, which gets the listener's third argument and its
        // callback.
        splashAD?.setDownloadConfirmListener { _, _, s, back ->
            DownloadApkConfirmDialogWebView(this, s, back).show()
        }
    }
}
