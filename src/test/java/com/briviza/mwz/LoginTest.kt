/*
 * Drives the login flows through the app's screens under Robolectric against TestServer.server. It
 * covers SMS code login, the code countdown, refused inputs, one-click login with and without a
 * device number, the popup when the server has switched login ways off, a WeChat answer, and the
 * logout that follows a token the server never issued. Most tests start from meTab, which opens
 * MainActivity on the settings tab and waits for either the logged-out label or a stored login.
 * loginWith then opens the popup, ticks its agreement box and taps the chosen way. The device
 * number for one-click login is passed in the system property gatewayauth.phone.
 */
package com.briviza.mwz

import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import com.briviza.mwz.activity.LoginActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.bean.LoginModeBean
import com.briviza.mwz.fragment.SettingFragment
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    @After
    fun noDeviceNumber() {
        // Only the device-number test sets this property; clearing it after every test keeps a
        // leftover number from logging in the test that expects one-click login to be unavailable.
        System.clearProperty("gatewayauth.phone")
    }

    /**
     * Builds an 11-digit number from "139" and eight random digits between 10000000 and 99999999,
     * for example 13912345678, so each test works with a new phone.
     */
    private fun newPhone() = "139" + (10_000_000..99_999_999).random()

    /** MainActivity on the me tab. */
    private fun meTab(): MainActivity {
        val main = open<MainActivity>()
        main.findViewById<RadioButton>(R.id.tabSettingRb).performClick()
        // Either condition ends the wait, so the helper serves both logged-out and logged-in
        // tests.
        runUntil { main.screenTexts().contains("点击登录") || Preferences.isLogin(main) }
        return main
    }

    /**
     * single() throws if there is no SettingFragment or more than one, so each use also checks
     * that the tab appears once.
     */
    private val MainActivity.me get() = supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().fb

    /** Taps the me tab's header (logged out: the login popup), ticks the agreement and picks [option]. */
    private fun MainActivity.loginWith(option: String) {
        me.loginLayout.performClick()
        runUntil { screenTexts().contains(option) }
        // The box is ticked before a way is picked; unticked, the popup only shows the agreement
        // toast and stays open. The click then goes to the text's parent, the row that receives
        // taps.
        findViewById<CheckBox>(R.id.login_cb).isChecked = true
        (viewWithText(option).parent as View).performClick()
    }

    /**
     * Returns null when no toast has been shown yet.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    @Test
    fun smsCodeLoginShowsTheUserOnTheMeTabAndTheServerKnowsThemByToken() {
        val main = meTab()
        main.loginWith("手机号登录")
        // Phone login does not log in by itself: it starts LoginActivity, and the test opens that
        // intent.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        val login = open<LoginActivity>(intent)
        val phone = newPhone()
        login.vb.inputPhoneEt.setText(phone)
        login.vb.getCodeTv.performClick()
        // The first countdown tick reads "59 s", and the button is disabled while the countdown
        // runs.
        runUntil { login.vb.getCodeTv.text == "59 s" }
        assertFalse(login.vb.getCodeTv.isEnabled)
        // Enters the code the server issued for this phone.
        login.vb.inputCodeEt.setText(server.smsCode(phone))
        login.vb.agreementCb.isChecked = true
        login.vb.loginTv.performClick()

        runUntil { login.isFinishing }
        assertTrue(Preferences.isLogin(main))
        runUntil { main.me.setMsgNumTv.isShown }
        // The default nickname is 萌友 followed by the last four digits: for 13912345678,
        // substring(7) gives "5678".
        assertEquals("萌友" + phone.substring(7), main.me.nameTv.text.toString())
        // The unread badge comes from app/notice/list, which the server answers only for a known token.
        assertEquals("3", main.me.setMsgNumTv.text.toString())
    }

    @Test
    fun codeCountdownEndsWithResend() {
        val login = open<LoginActivity>()
        login.vb.inputPhoneEt.setText(newPhone())
        login.vb.getCodeTv.performClick()
        runUntil { login.vb.getCodeTv.text == "59 s" }
        // Advancing 60 s runs the countdown to its end; the button then offers to resend and is
        // enabled again.
        advance(60_000)
        assertEquals("重新发送", login.vb.getCodeTv.text.toString())
        assertTrue(login.vb.getCodeTv.isEnabled)
    }

    @Test
    fun loginScreenRefusesEmptyPhoneEmptyCodeUncheckedAgreementAndAWrongCode() {
        val login = open<LoginActivity>()
        login.vb.getCodeTv.performClick()
        assertEquals("请输入手机号！", toast())
        login.vb.loginTv.performClick()
        assertEquals("请先阅读并同意《用户协议》", toast())
        login.vb.agreementCb.isChecked = true
        login.vb.loginTv.performClick()
        assertEquals("请输入手机号！", toast())
        val phone = newPhone()
        login.vb.inputPhoneEt.setText(phone)
        login.vb.loginTv.performClick()
        assertEquals("请输入验证码", toast())

        login.vb.getCodeTv.performClick()
        runUntil { server.smsCode(phone) != null }
        // Picks a code that differs from the issued one: 111111 if the server sent 000000,
        // otherwise 000000.
        login.vb.inputCodeEt.setText(if (server.smsCode(phone) == "000000") "111111" else "000000")
        login.vb.loginTv.performClick()
        // The test takes the re-enabled login button as the end of the request before it reads the
        // error toast.
        runUntil { login.vb.loginTv.isEnabled }
        assertEquals("登录异常：验证码错误", toast())
        assertFalse(login.isFinishing)
        assertFalse(Preferences.isLogin(login))
    }

    @Test
    fun oneClickLoginWithTheDeviceNumberShowsTheUser() {
        val phone = newPhone()
        System.setProperty("gatewayauth.phone", phone)
        val main = meTab()
        main.loginWith("一键登录")
        runUntil { main.me.nameTv.text == "萌友" + phone.substring(7) }
        // The stored user's phone must equal the device number that one-click login used.
        assertEquals(phone, Preferences.getUserInfo(main)?.phone)
    }

    @Test
    fun oneClickLoginWithoutANumberSaysItIsUnavailable() {
        val main = meTab()
        main.loginWith("一键登录")
        // With no device number set, one-click login reports that it is unavailable and leaves the
        // header logged out.
        runUntil { toast() == "一键登录不可用" }
        assertFalse(Preferences.isLogin(main))
        assertEquals("点击登录", main.me.nameTv.text.toString())
    }

    @Test
    fun popupHidesTheWaysTheServerTurnedOffAndWantsTheAgreement() {
        val main = meTab()
        // With this mode stored, the popup offers only one-click login; the WeChat and phone
        // entries are hidden.
        Preferences.setLoginMode(main, LoginModeBean(0, 1, 0))
        main.me.loginLayout.performClick()
        runUntil { main.screenTexts().contains("一键登录") }
        assertFalse(main.screenTexts().contains("微信登录"))
        assertFalse(main.screenTexts().contains("手机号登录"))

        (main.viewWithText("一键登录").parent as View).performClick()
        // Tapping the entry with the box unticked only shows the agreement toast, and the popup
        // stays on screen.
        assertEquals("请先阅读并勾选同意《用户服务协议》", toast())
        assertTrue(main.screenTexts().contains("一键登录"))
    }

    @Test
    fun weChatLoginAnswerLogsInAndShowsTheUser() {
        val main = meTab()
        val wx = open<WXEntryActivity>()
        // A cancelled answer shows the cancel string and stores no login.
        wx.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_USER_CANCEL })
        assertEquals(wx.getString(R.string.errcode_cancel), toast())
        assertFalse(Preferences.isLogin(main))

        val wx2 = open<WXEntryActivity>()
        wx2.onResp(SendAuth.Resp().apply {
            errCode = BaseResp.ErrCode.ERR_OK
            // The code is built from a random phone so that each run sends a new code.
            code = "wx-" + newPhone()
            state = "com_briviza_mwz_login_ok"
        })
        runUntil { wx2.isFinishing }
        val user = Preferences.getUserInfo(main)!!
        // A WeChat login stores a nickname that starts with 微信用户.
        assertTrue(user.nickname!!.startsWith("微信用户"))
        runUntil { main.me.nameTv.text == user.nickname }
    }

    @Test
    fun aTokenTheServerDoesNotKnowLogsTheAppOut() {
        login()
        // Replaces a valid login's token with one the server never issued.
        Preferences.setToken(RuntimeEnvironment.getApplication(), "tk-not-issued")
        // The me tab refreshes the stored user with the stored token.
        val main = meTab()
        // Waits until both the stored login is gone and the header shows the logged-out label
        // again.
        runUntil { !Preferences.isLogin(main) && main.me.nameTv.text == "点击登录" }
    }
}
