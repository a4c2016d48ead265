/*
 * Robolectric tests of the nickname screen. The screen downloads a catalogue of 16 styles, applies
 * an entered name to every style, copies a tapped row to the clipboard and reports the click to
 * the server. Locked styles instead ask for a download, a share or membership. The helpers build
 * on each other: openWith waits for the catalogue and the applied name, row lays out one style by
 * its uid, and tap and clip act on what those return.
 */
package com.briviza.mwz

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.NickListActivity
import com.briviza.mwz.adapter.FontListAdapter
import com.briviza.mwz.eventbus.ShareEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NicknameTest {
    /**
     * This matters here because one test posts a ShareEvent, which activities left by earlier
     * tests would otherwise also receive.
     */
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    /**
     * Reading the shared server starts it on first access, which points the app at it before the
     * screen's first request.
     */
    private val server = TestServer.server

    /** Opens the screen, waits for the downloaded catalogue and enters [name] as the user does. */
    private fun openWith(name: String): NickListActivity {
        val act = open<NickListActivity>()
        // Lets work the screen posted with a delay while opening fall due before polling begins.
        advance(300)
        // The catalogue arrives on io threads, so the test polls until all 16 entries are in the
        // adapter.
        runUntil { act.adapter().data.size == 16 }
        act.vb.inputEt.setText(name)
        // The name is applied on the keyboard's done action, not on each keystroke.
        act.vb.inputEt.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Once the name is applied, nick1 shows it between ✰ marks, e.g. "小美" gives "✰小美✰", so
        // this row shows when the new name took effect.
        runUntil { act.row("nick1").findViewById<TextView>(R.id.content_tv).text == "✰${name}✰" }
        return act
    }

    private fun NickListActivity.adapter() = vb.recyclerView.adapter as FontListAdapter

    /**
     * If no row has [uid], indexOfFirst gives -1, no holder is found and the !! throws.
     */
    private fun NickListActivity.row(uid: String): View {
        val position = adapter().data.indexOfFirst { it.uid == uid }
        // Off-screen rows have no view holder, so the row is scrolled in and laid out during the
        // 10 ms advance.
        vb.recyclerView.scrollToPosition(position)
        advance(10)
        return vb.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the shown text, or the row holding it, once it is laid out. */
    private fun NickListActivity.tap(text: String) {
        // Polls because dialogs and prompts appear only after the main looper has run.
        runUntil { screenTexts().contains(text) }
        var view = viewWithText(text)
        // Climbs from the label to the first ancestor with a click listener, so tapping a text
        // inside a row or button clicks that row or button. If no ancestor has a listener, the
        // cast of the root's parent fails.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * The !! throws when nothing has been copied, so this is only used after a copy is expected.
     */
    private fun clip(act: NickListActivity) =
        (act.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    @Test
    fun aTypedNicknameIsShownInEveryStyleAndCopied() {
        val act = openWith("小美")
        // Each catalogue style decorates the characters in its own way, e.g. nick4 puts ✿ after
        // each of 小 and 美.
        assertEquals("小✿美✿", act.row("nick4").findViewById<TextView>(R.id.content_tv).text.toString())
        assertEquals("ღ小♡美♥ღ", act.row("nick5").findViewById<TextView>(R.id.content_tv).text.toString())
        // The server is shared by every test in the run and its counts accumulate, so this test
        // counts from a snapshot.
        val clicks = server.requestCount("app/nickName/click")
        act.row("nick1").performClick()
        assertEquals("✰小美✰", clip(act))
        // The copy happens at once, but the click report arrives later from an io thread, so it is
        // polled for.
        runUntil { server.requestCount("app/nickName/click") == clicks + 1 }

        // a word the server refuses leaves the styles as they were
        act.vb.inputEt.setText("赌博")
        act.vb.inputEt.onEditorAction(EditorInfo.IME_ACTION_DONE)
        runUntil { ShadowToast.getTextOfLatestToast() == "该字符无法处理，请换个！" }
        assertEquals("✰小美✰", act.row("nick1").findViewById<TextView>(R.id.content_tv).text.toString())

        // the downloaded catalogue is kept: the next visit lists it before the server answers
        val next = open<NickListActivity>()
        // Only 300 ms pass with no polling, so the 16 rows must come from the copy kept by the
        // earlier visit.
        advance(300)
        assertEquals(16, next.adapter().data.size)
    }

    @Test
    fun lockedStylesAskForSharingDownloadOrMembership() {
        val act = openWith("小美")
        // level 3: opening the download page unlocks the style
        act.row("nick11").performClick()
        act.tap("前往下载")
        // The download page opens as an ACTION_VIEW intent; nextStartedActivity also takes it off
        // the queue.
        assertEquals(Intent.ACTION_VIEW, shadowOf(act).nextStartedActivity.action)
        // After the unlock, the same tap copies instead of prompting.
        act.row("nick11").performClick()
        assertEquals("☄小⋆美⋆", clip(act))

        // level 2: the share offered, and a successful share unlocks it
        act.row("nick7").performClick()
        act.tap("前往分享")
        // Waits until the share prompt is on screen before reporting the share's outcome.
        runUntil { act.screenTexts().contains("分享本应用给好友，即可解锁该昵称样式") }
        // The screen learns of a successful share from a ShareEvent(true) on the default EventBus.
        EventBus.getDefault().post(ShareEvent(true))
        act.row("nick7").performClick()
        assertEquals("✧小゛美゛✧", clip(act))

        // level 1: members only
        login()
        act.row("nick13").performClick()
        assertEquals(BuyVipActivity::class.java.name, shadowOf(act).nextStartedActivity.component?.className)
    }
}
