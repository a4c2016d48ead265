/*
 * Checks MainActivity's four tabs and its double-back exit, the version check with the apk
 * download and install intent, the home popup shown once per cycle, recreation without duplicate
 * tabs, a failing popup request, and logout when the server rejects the session. openMain records
 * the server's request count for a path, opens the screen, advances the clock by 1000 ms, and
 * waits for the count to rise. It then settles for 500 ms of wall time so the answer is applied
 * before the assertions. The @After hook sets the server's latest version back to 1 because the
 * update test raises it to 2.
 */
package com.briviza.mwz

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.fragment.CopywriterFragment
import com.briviza.mwz.fragment.DiscoverFragment
import com.briviza.mwz.fragment.FontFragment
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
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshEventBus() = dropStaleSubscribers()

    @After
    fun restore() {
        server.setLatestVersion(1)
    }

    /** Runs the looper for [ms] of wall time, so answers already on their way arrive. */
    private fun settle(ms: Long = 500) {
        // Real time bounds the wait rather than the looper's clock: with ms = 500, it ends once
        // the system clock passes the start time plus 500.
        val end = System.currentTimeMillis() + ms
        runUntil { System.currentTimeMillis() > end }
    }

    /**
     * single with a predicate throws unless exactly one tab fragment is visible, so every call
     * also checks that only one tab is shown.
     */
    private fun MainActivity.shownTab() = supportFragmentManager.fragments.single {
        it.isVisible && (it is FontFragment || it is DiscoverFragment || it is CopywriterFragment || it is SettingFragment)
    }

    /** MainActivity after its 1 s timer, once [path] was answered. */
    private fun openMain(path: String): MainActivity {
        // The count is taken before opening, so requests made by earlier screens on the same path
        // cannot end the wait.
        val before = server.requestCount(path)
        val main = open<MainActivity>()
        advance(1000)
        runUntil { server.requestCount(path) > before }
        settle()
        return main
    }

    @Test
    fun mainScreenOpensOnTheFontTabSwitchesTabsAndExitsOnASecondBack() {
        val main = open<MainActivity>()
        // Waits until the font tab's labels and sample text are on screen before the tab is
        // checked.
        runUntil { main.screenTexts().containsAll(listOf("字体", "特殊", "收藏", "Ｈｅｌｌｏ ５２０")) }
        assertTrue(main.shownTab() is FontFragment)

        tap(main.vb.tabDiscoverRb)
        assertTrue(main.shownTab() is DiscoverFragment)
        tap(main.vb.tabModelRb)
        assertTrue(main.shownTab() is CopywriterFragment)
        tap(main.vb.tabSettingRb)
        assertTrue(main.shownTab() is SettingFragment)
        assertTrue(main.screenTexts().containsAll(listOf("点击登录", "我的收藏", "意见反馈", "设置")))
        tap(main.vb.tabFontRb)
        assertTrue(main.shownTab() is FontFragment)

        // The first back press only shows the exit toast; the second one finishes the activity.
        main.onBackPressed()
        assertEquals("再按一次退出App", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun updateCheckOffersOnlyANewerVersion() {
        Preferences.setFirstIn(app, false)
        CommonUtil.initSDK(app) // as App does on a later start
        openMain("app/version/androidUpdate")
        // With the server at version 1, no update dialog appears.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        server.setLatestVersion(2)
        val main = openMain("app/version/androidUpdate")
        runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        val dialog = shadowOf(alert)
        // Raising the server to version 2 produces a dialog with the version's title and notes.
        assertEquals("发现新版本 1.0.2", dialog.title.toString())
        assertEquals("修复已知问题，体验更流畅。", dialog.message.toString())

        // 立即更新: the apk comes down through OKHttpUpdateHttpService and goes to the installer.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { shadowOf(main).peekNextStartedActivity() != null }
        val install = shadowOf(main).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.briviza.mwz.fileprovider", install.data?.authority)
        // The download goes to update_2.apk in the external cache, or in the internal cache when
        // there is none; a non-empty file shows that the download completed.
        val apk = File(app.externalCacheDir ?: app.cacheDir, "update_2.apk")
        assertTrue(apk.length() > 0)
    }

    @Test
    fun homePopupShowsOncePerCycleAndItsTapAsksForLogin() {
        val main = openMain("app/activityPopup/indexPopup")
        val cover = main.findViewById<View>(R.id.cover_iv)
        assertTrue(cover.isShown)
        cover.performClick()
        // Tapping the cover opens the login popup while logged out.
        assertTrue(main.screenTexts().contains("手机号登录"))

        // Shown today: the next start the same day shows nothing.
        val again = openMain("app/activityPopup/indexPopup")
        assertNull(again.findViewById(R.id.cover_iv))

        // cycle 1: shown again once more than one whole day has passed.
        val today = System.currentTimeMillis() / 86_400_000
        // A stored createTime one day back still hides the popup; two days back shows it again, so
        // a full day must pass beyond the day it was shown.
        Preferences.setPopData(app, """[{"popId":"1","createTime":${today - 1}}]""")
        assertNull(openMain("app/activityPopup/indexPopup").findViewById(R.id.cover_iv))
        Preferences.setPopData(app, """[{"popId":"1","createTime":${today - 2}}]""")
        assertTrue(openMain("app/activityPopup/indexPopup").findViewById<View>(R.id.cover_iv).isShown)
    }

    @Test
    fun aRecreatedMainScreenHoldsEachTabOnce() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        runUntil { controller.get().screenTexts().contains("Ｈｅｌｌｏ ５２０") }
        // recreate() restores the fragments; the check below needs each of the four tab classes
        // exactly once, in tab order, with the font tab shown.
        controller.recreate()
        val main = controller.get()
        runUntil { main.screenTexts().contains("Ｈｅｌｌｏ ５２０") }
        val tabs = main.supportFragmentManager.fragments.map { it.javaClass }
        assertEquals(listOf(FontFragment::class.java, DiscoverFragment::class.java, CopywriterFragment::class.java, SettingFragment::class.java), tabs)
        assertTrue(main.shownTab() is FontFragment)
    }

    @Test
    fun aFailedHomePopupRequestShowsNothing() {
        val errors = mutableListOf<Throwable>()
        // Every error that reaches RxJava's global handler is collected, so a failing popup
        // request must not leak an error there.
        RxJavaPlugins.setErrorHandler { errors += it }
        server.setFailing("app/activityPopup/indexPopup", true)
        try {
            val main = openMain("app/activityPopup/indexPopup")
            assertNull(main.findViewById(R.id.cover_iv))
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            server.setFailing("app/activityPopup/indexPopup", false)
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun aLoggedOutAnswerClearsTheUserAndReopensTheMainScreen() {
        login()
        val main = openMain("app/user/refresh")
        // The refresh succeeded with the valid token, so the login is kept.
        assertTrue(Preferences.isLogin(app))
        Preferences.setToken(app, "expired-token") // a session the server no longer knows
        tap(main.vb.tabSettingRb) // asks for the unread messages: state 100
        runUntil { !Preferences.isLogin(app) }
        assertNull(Preferences.getUserInfo(app))
        // Once the user is cleared, MainActivity is started again.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    private fun tap(view: View) {
        view.performClick()
        // Idling the main looper runs the work the click posted, so the fragment switch is
        // complete before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
