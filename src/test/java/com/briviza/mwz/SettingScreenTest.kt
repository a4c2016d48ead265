/*
 * Robolectric tests of the settings screen: logging out, the version check, the push switch and
 * the agreement pages. The version check asks the shared server's app/version/androidUpdate
 * endpoint, and these tests raise its latest version or make it fail. The push switch is kept in
 * Preferences, and the agreements open in CommonWebAct at URLs on the server. Because the server
 * outlives each test, restore puts its version and failure flag back afterwards.
 */
package com.briviza.mwz

import android.app.AlertDialog
import com.briviza.mwz.activity.CommonWebAct
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.activity.SettingActivity
import com.briviza.mwz.fragment.SettingFragment
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /**
     * The server is shared by every test class in the run; without this reset, later version
     * checks would see version 2 or an HTTP 503.
     */
    @After
    fun restore() {
        server.setLatestVersion(1)
        server.setFailing("app/version/androidUpdate", false)
    }

    @Test
    fun logoutClearsTheUserAndTheMeTab() {
        login()
        // Opens MainActivity on its settings tab first, so a SettingFragment exists whose name
        // field can be checked after logout.
        val main = open<MainActivity>().apply { vb.tabSettingRb.performClick() }
        val setting = open<SettingActivity>()
        setting.viewWithText("退出登录").performClick()
        assertEquals("退出成功！", ShadowToast.getTextOfLatestToast())
        assertFalse(Preferences.isLogin(setting))
        assertNull(Preferences.getUserInfo(setting))
        assertTrue(setting.isFinishing)
        // single() throws unless exactly one SettingFragment is attached.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().fb
        assertEquals("点击登录", tab.nameTv.text.toString())
    }

    @Test
    fun versionCheckSaysUpToDateOrOffersTheNewVersion() {
        val setting = open<SettingActivity>()
        CommonUtil.initSDK(setting.application) // as after the first start's agreement
        setting.vb.setVersionTv.performClick()
        // The version answer arrives from an io thread, so the toast is polled for.
        runUntil { ShadowToast.getTextOfLatestToast() == "已是最新版本！" }

        // With a newer version on the server, the same click offers an update dialog instead of
        // the toast.
        server.setLatestVersion(2)
        setting.vb.setVersionTv.performClick()
        runUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val offer = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("发现新版本 1.0.2", offer.title.toString())
        assertEquals("立即更新", (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    @Test
    fun aFailedVersionCheckReportsTheErrorNotUpToDate() {
        // The failure is switched on before the screen opens, so the check's request gets an HTTP
        // 503. The error text must then reach the toast instead of the up-to-date message.
        server.setFailing("app/version/androidUpdate", true)
        val setting = open<SettingActivity>()
        CommonUtil.initSDK(setting.application)
        setting.vb.setVersionTv.performClick()
        runUntil { ShadowToast.getTextOfLatestToast()?.startsWith("HTTP 503") == true }
    }

    @Test
    fun pushSwitchIsStoredLocally() {
        val setting = open<SettingActivity>()
        // Reads the starting state instead of assuming one, so the test passes whichever way the
        // switch began.
        val on = setting.vb.setNotifyCb.isChecked
        setting.vb.setNotifyCb.performClick()
        assertEquals(!on, Preferences.isPushEnable(setting))
        // A fresh SettingActivity reads the switch back from Preferences, showing the value
        // outlives the screen.
        assertEquals(!on, open<SettingActivity>().vb.setNotifyCb.isChecked)
    }

    @Test
    fun agreementsOpenInTheWebScreenFromTheServer() {
        val setting = open<SettingActivity>()
        // Pairs of row label and expected page heading; for 联系我们 the two differ.
        for ((title, heading) in listOf("用户协议" to "用户协议", "隐私政策" to "隐私政策", "联系我们" to "关于我们")) {
            setting.viewWithText(title).performClick()
            // The started intent is opened as a real activity so its title and WebView can be
            // checked.
            val web = open<CommonWebAct>(shadowOf(setting).nextStartedActivity)
            assertTrue(web.screenTexts().contains(title))
            val url = shadowOf(web.vb.webView).lastLoadedUrl
            // Passes the URL as the message so a failure shows where the page pointed.
            assertTrue(url, url.startsWith(server.url()))
            // Robolectric's WebView only records the URL, so the page is fetched over HTTP to
            // check its heading.
            assertTrue(URL(url).readText().contains("<h1>$heading</h1>"))
        }
    }
}
