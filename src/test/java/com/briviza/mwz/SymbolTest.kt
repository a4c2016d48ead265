/*
 * Robolectric tests of the symbol screen: copying a symbol, the login prompt for guests, and
 * locked categories. A level-1 category sends the user to the membership page, while a level-2 one
 * unlocks after a rewarded video. The clip helper returns null when nothing was copied, which is
 * how the tests show that a locked or guest tap did not copy.
 */
package com.briviza.mwz

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.SymbolActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SymbolTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /** Taps the shown text, or the row holding it. */
    private fun SymbolActivity.tap(text: String) {
        // Unlike the nickname tap, this does not poll: the 10 ms advance must be enough for the
        // text to be shown.
        advance(10)
        var view = viewWithText(text)
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Each step is nullable, so an empty clipboard gives null instead of throwing.
     */
    private fun SymbolActivity.clip() =
        (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    private fun openLoggedIn(): SymbolActivity {
        login()
        val act = open<SymbolActivity>()
        // The 颜文字 tab appears once the categories have loaded.
        runUntil { act.screenTexts().contains("颜文字") }
        return act
    }

    @Test
    fun aSymbolIsCopied() {
        val act = openLoggedIn()
        val clicks = server.requestCount("app/symbol/click")
        act.tap("★")
        assertEquals("★", act.clip())
        // The click report is polled for because it is answered on an io thread.
        runUntil { server.requestCount("app/symbol/click") == clicks + 1 }
    }

    @Test
    fun aGuestIsAskedToLogInBeforeCopying() {
        server
        val act = open<SymbolActivity>()
        runUntil { act.screenTexts().contains("颜文字") }
        act.tap("★")
        // viewWithText throws if the login prompt is missing, so this line is the check.
        act.viewWithText("手机号登录")
        assertNull(act.clip())
    }

    @Test
    fun aLockedCategoryIsUnlockedByTheRewardedVideoOrMembership() {
        val act = openLoggedIn()
        // First selects the category tab, then taps a symbol inside it.
        act.tap("装饰") // level 1: members only
        act.tap("꧁")
        assertEquals(BuyVipActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
        assertNull(act.clip())

        act.tap("颜文字") // level 2: a video unlocks the symbol
        act.tap("(｡･ω･｡)")
        // The first tap on a level-2 symbol only offers the video.
        assertNull(act.clip())
        act.tap("观看广告解锁此文案")
        // After the video button, the same symbol copies.
        act.tap("(｡･ω･｡)")
        assertEquals("(｡･ω･｡)", act.clip())
    }
}
