/*
 * Checks the settings tab of MainActivity: a logged-in user's name, intro and unread count; a
 * failed refresh that keeps the login; the screens each entry row starts; the server's recommended
 * apps; and the logged-out rows that open the login popup instead. Unlike LoginTest's helper,
 * meTab here clicks the tab without waiting, so each test waits for what it needs. The tab
 * property reaches the binding of the single SettingFragment.
 */
package com.briviza.mwz

import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.DiscoverActivity
import com.briviza.mwz.activity.EditUserActivity
import com.briviza.mwz.activity.FeedbackActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.activity.MessageListActivity
import com.briviza.mwz.activity.MyCollectActivity
import com.briviza.mwz.activity.SettingActivity
import com.briviza.mwz.databinding.FragmentSettingBinding
import com.briviza.mwz.fragment.SettingFragment
import com.briviza.mwz.utils.Preferences
import com.lxj.xpopup.core.BasePopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    private fun meTab(): MainActivity = open<MainActivity>().apply { vb.tabSettingRb.performClick() }

    private val MainActivity.tab: FragmentSettingBinding
        get() = supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().fb

    @Test
    fun aLoggedInUserSeesTheirNameIntroAndUnreadCount() {
        val user = login()
        val main = meTab()
        runUntil { main.tab.setMsgNumTv.isShown }
        assertEquals(user.nickname, main.tab.nameTv.text.toString())
        assertEquals(user.intro, main.tab.desTv.text.toString())
        // Counts unread notices (isread != 1) among the user's first ten: for example, ten notices
        // with seven read give "3".
        val unread = server.notices(user.id).take(10).count { it.isread != 1 }
        assertEquals(unread.toString(), main.tab.setMsgNumTv.text.toString())
    }

    @Test
    fun aRefreshLostOnTheWayKeepsTheLogin() {
        val user = login()
        val asked = server.requestCount("app/user/refresh")
        server.setFailing("app/user/refresh", true)
        try {
            val main = meTab()
            runUntil { server.requestCount("app/user/refresh") > asked }
            // Real time lets the failing request finish off the main thread before advance(100)
            // runs the main-thread work it posted. The login and the name must then be unchanged.
            Thread.sleep(300)
            advance(100)
            assertTrue(Preferences.isLogin(RuntimeEnvironment.getApplication()))
            assertEquals(user.nickname, main.tab.nameTv.text.toString())
        } finally {
            server.setFailing("app/user/refresh", false)
        }
    }

    @Test
    fun eachEntryOpensItsScreen() {
        login()
        val main = meTab()
        val entries = mapOf(
            main.tab.loginLayout to EditUserActivity::class.java,
            main.tab.setVipLayout to BuyVipActivity::class.java,
            main.tab.setMessageLayout to MessageListActivity::class.java,
            main.tab.setCollectTv to MyCollectActivity::class.java,
            main.tab.setDiscoverTv to DiscoverActivity::class.java,
            main.tab.setFeedbackTv to FeedbackActivity::class.java,
            main.tab.setSettingTv to SettingActivity::class.java,
        )
        // nextStartedActivity removes the intent it returns, so each row is compared only with the
        // screen its own click started.
        for ((view, screen) in entries) {
            view.performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity?.component?.className)
        }

        main.tab.setShareTv.performClick()
        // Share opens a dialog in the app rather than starting an activity.
        runUntil { main.screenTexts().contains("分享给好友") }
        assertTrue(main.screenTexts().contains("一键生成好看的花样字体和昵称"))
    }

    @Test
    fun theServersRecommendedAppsShowAndATapOpensOne() {
        val main = meTab()
        // Waits until the recommendation section is visible and its list has the server's three
        // apps.
        runUntil { main.tab.recommendLayout.isShown && main.tab.recyclerRecommend.childCount == 3 }
        assertTrue(texts(main.tab.recyclerRecommend).containsAll(listOf("随手记", "简单好用的记事本", "天气小助手", "番茄时钟")))
        // The second row opens its app's link as the data of the started intent.
        main.tab.recyclerRecommend.getChildAt(1).performClick()
        assertEquals("https://apps.example/weather", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun loggedOutTheHeaderAndTheUsersScreensAskForLogin() {
        val main = meTab()
        assertEquals("点击登录", main.tab.nameTv.text.toString())
        assertFalse(main.tab.setMsgNumTv.isShown)
        // For each of these rows, a logged-out tap starts no activity and shows a popup offering
        // phone login. The popup is dismissed so it does not stay on screen for the next row.
        for (view in listOf(main.tab.loginLayout, main.tab.setMessageLayout, main.tab.setCollectTv)) {
            view.performClick()
            assertEquals(null, shadowOf(main).nextStartedActivity)
            val popup = find(main.window.decorView) { it is BasePopupView } as BasePopupView
            assertTrue(texts(popup).contains("手机号登录"))
            popup.dismiss()
        }
    }
}
