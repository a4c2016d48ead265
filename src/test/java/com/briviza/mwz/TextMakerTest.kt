/*
 * Robolectric tests of the text maker. Typed characters are converted into the chosen font style,
 * the result can be saved as a draft, copied with a report to the server, and reopened from the
 * drafts list. Saving a reopened draft updates that draft rather than adding one. The drafts list
 * deletes one draft by long press or clears all, each after a confirmation. A locked style sends
 * the user to the membership page and leaves the style unchanged.
 */
package com.briviza.mwz

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.FontDraftListActivity
import com.briviza.mwz.activity.FontMakeActivity
import com.briviza.mwz.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextMakerTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /**
     * The converted text as the edit field currently holds it.
     */
    private val FontMakeActivity.text get() = vb.contentEt.text.toString()

    /** Opens the font panel and picks the style whose preview reads [preview]. */
    private fun FontMakeActivity.pickStyle(preview: String) {
        // Opens the style panel; the 10 ms advance lets its list lay out before searching it.
        vb.keyboardTv.performClick()
        advance(10)
        val panel = vb.panelView.findViewById<RecyclerView>(R.id.recycler_view)
        // Taps the whole panel row that holds the preview; the !! throws if the preview is not
        // inside the panel's list.
        panel.findContainingItemView(viewWithText(preview))!!.performClick()
    }

    /** The draft row showing [text] in the drafts list. */
    private fun FontDraftListActivity.row(text: String): View =
        vb.recyclerView.findContainingItemView(viewWithText(text))!!

    @Test
    fun typedTextIsConvertedSavedCopiedAndItsDraftReopenedAndDeleted() {
        val make = open<FontMakeActivity>()
        make.vb.contentEt.append("Hi")
        // Characters are converted as they are typed, in the current style.
        assertEquals("𝐇𝐢", make.text) // the first style, bold
        make.pickStyle("Ｆｏｎｔ")
        make.vb.contentEt.append("5")
        // A style change applies only to new input: "Hi" stays bold while "5" comes out
        // full-width.
        assertEquals("𝐇𝐢５", make.text)
        make.viewWithText("保存").performClick()
        // The confirmation is shown as on-screen text, not a toast.
        assertTrue(make.screenTexts().contains("保存成功"))

        val copies = server.requestCount("app/fontMake/copy")
        make.vb.copyTv.performClick()
        val clip = (make.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("𝐇𝐢５", clip.getItemAt(0).text.toString())
        // The copy button is enabled again only once the report has been answered, so the count is
        // checked after that.
        runUntil { make.vb.copyTv.isEnabled }
        assertEquals(copies + 1, server.requestCount("app/fontMake/copy"))

        // pick the draft from the list in a new text maker, go on and save it again: still one draft
        val again = open<FontMakeActivity>()
        again.vb.historyIv.performClick()
        // The drafts list is opened for a result. Robolectric does not run that round trip itself,
        // so the test opens the list with the same intent and hands its result back.
        val request = shadowOf(again).nextStartedActivityForResult
        val drafts = open<FontDraftListActivity>(request.intent)
        drafts.row("𝐇𝐢５").performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(drafts).resultCode)
        // Hands the list's result back to the maker as the system would.
        shadowOf(again).receiveResult(request.intent, shadowOf(drafts).resultCode, shadowOf(drafts).resultIntent)
        assertEquals("𝐇𝐢５", again.text)
        again.vb.contentEt.append("!")
        again.viewWithText("保存").performClick()
        // A single entry means the reopened draft was updated in place.
        assertEquals(listOf("𝐇𝐢５!"), Preferences.getFontMakeDraftSet(again)!!.map { it.content })

        // a second draft; long-press deletes one, 清空 the rest
        open<FontMakeActivity>().apply { vb.contentEt.append("Yo"); viewWithText("保存").performClick() }
        val list = open<FontDraftListActivity>()
        list.row("𝐘𝐨").performLongClick()
        list.viewWithText("确定").performClick()
        assertEquals(listOf("𝐇𝐢５!"), Preferences.getFontMakeDraftSet(list)!!.map { it.content })
        list.viewWithText("清空").performClick()
        list.viewWithText("确定").performClick()
        // Once every draft is gone, Preferences returns null rather than an empty set.
        assertNull(Preferences.getFontMakeDraftSet(list))
        assertTrue(list.screenTexts().contains("暂无相关内容"))
    }

    @Test
    fun aLockedStyleAsksForMembershipAndStaysUnpicked() {
        login()
        val make = open<FontMakeActivity>()
        // The double-struck style is level 1, so the pick starts BuyVipActivity instead of
        // selecting it.
        make.pickStyle("𝔽𝕠𝕟𝕥") // double-struck, level 1
        assertEquals(BuyVipActivity::class.java.name, shadowOf(make).nextStartedActivity.component?.className)
        make.vb.contentEt.append("Hi")
        // New input still comes out bold, showing the locked style was never picked.
        assertEquals("𝐇𝐢", make.text)
    }
}
