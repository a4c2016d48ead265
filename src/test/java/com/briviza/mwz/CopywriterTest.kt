/*
 * Drives the main screen's copywriting tab through Robolectric against the shared stub server.
 * Each test opens MainActivity through copywriting(), which picks the tab and waits until a type
 * label and a filled first list are on screen. Tests then read the adapter and on-screen texts,
 * scroll to trigger paging, and compare server request counts taken before and after an action, so
 * earlier traffic on the shared server does not matter. Rows are tapped through tap(), which needs
 * a bound view holder at that position.
 */
package com.briviza.mwz

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.activity.ModelDetailActivity
import com.briviza.mwz.adapter.ModelListAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The copywriting tab: template and sentence types, their paged lists, and a tap into the detail. */
@RunWith(RobolectricTestRunner::class)
class CopywriterTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    /**
     * Obtained when the test instance is created, so TestServer.server is reached before any
     * activity starts.
     */
    private val server = TestServer.server

    private fun copywriting(): MainActivity {
        server
        val main = open<MainActivity>()
        main.findViewById<RadioButton>(R.id.tabModelRb).performClick()
        // The types and the first page arrive asynchronously, so this waits for both the 朋友圈 label
        // and a list that firstList accepts.
        runUntil { main.screenTexts().contains("朋友圈") && firstList(main) != null }
        return main
    }

    /** The list of the first type, once it has items. */
    private fun firstList(act: Activity): RecyclerView? =
        (find(act.window.decorView) { it.id == R.id.recycle_view } as RecyclerView?)?.takeIf { it.childCount > 0 && (it.adapter?.itemCount ?: 0) > 0 }

    /**
     * The !! throws if no holder is bound at that position, so only rows that are laid out can be
     * tapped.
     */
    private fun RecyclerView.tap(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    @Test
    fun typesAndTheirFirstPagesAreListed() {
        val main = copywriting()
        val texts = main.screenTexts()
        assertTrue(texts.containsAll(listOf("文案", "短句", "朋友圈", "早安晚安", "把日子过成诗，\n把心情调成晴。")))
        // The first page of the first type holds exactly 10 items; the load-more test builds on
        // this count.
        assertEquals(10, (firstList(main)!!.adapter as ModelListAdapter).data.size)

        // The 短句 type loads its own labels and sentences, which appear only after its request
        // returns.
        main.viewWithText("短句").performClick()
        runUntil { main.screenTexts().containsAll(listOf("励志", "温柔", "星光不问赶路人，时光不负有心人。")) }
    }

    @Test
    fun loadMoreBringsPageTwoAndEndsAtTheLastPage() {
        val main = copywriting()
        val list = firstList(main)!!
        val adapter = list.adapter as ModelListAdapter
        // Counted before scrolling, so the final check proves exactly one more list request: page
        // two, and none for a third.
        val requests = server.requestCount("app/template/list")
        // Scrolling to the last item triggers load-more; page two adds one row, so 10 + 1 = 11,
        // and the status becomes End.
        list.scrollToPosition(adapter.itemCount - 1)
        runUntil { adapter.data.size == 11 }
        assertEquals("把烦恼留给昨天，\n把微笑留给今天。", adapter.data[10].content)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)
        // A second scroll after End must not request again; advance(500) gives any load time to
        // start, yet the count stays at requests + 1.
        list.scrollToPosition(adapter.itemCount - 1)
        advance(500)
        assertEquals(requests + 1, server.requestCount("app/template/list"))
    }

    @Test
    fun tappingATemplateCountsTheClickAndOpensItsText() {
        val main = copywriting()
        // Taken first, so tapping row 1 must send exactly one app/template/click request.
        val clicks = server.requestCount("app/template/click")
        firstList(main)!!.tap(1)
        runUntil { server.requestCount("app/template/click") == clicks + 1 }
        // The recorded intent is replayed into a new ModelDetailActivity so its fields can be
        // read.
        val detail = open<ModelDetailActivity>(shadowOf(main).nextStartedActivity)
        assertEquals("今天的快乐是自己给的，\n明天的也是。", detail.vb.contentEt.text.toString())
        // The mask view must be gone for this template.
        assertEquals(View.GONE, detail.vb.maskView.visibility)
    }

    @Test
    fun copyingAFreeSentencePutsItOnTheClipboardAndCountsIt() {
        // Logged in first, so the copy path runs as a logged-in user.
        login()
        val main = copywriting()
        main.viewWithText("短句").performClick()
        val first = "星光不问赶路人，时光不负有心人。"
        runUntil { find(main.window.decorView) { it.id == R.id.recycle_view && texts(it).contains(first) } != null }
        // Searched by its content instead of through firstList, since the first view with that id
        // can still be the template list.
        val list = find(main.window.decorView) { it.id == R.id.recycle_view && texts(it).contains(first) } as RecyclerView
        val clicks = server.requestCount("app/sentence/click")
        list.tap(0)
        runUntil { server.requestCount("app/sentence/click") == clicks + 1 }
        val detail = open<ModelDetailActivity>(shadowOf(main).nextStartedActivity)
        val copies = server.requestCount("app/sentence/copy")
        detail.vb.copyTv.performClick()
        // Read through the application's clipboard service; its first item must be the exact
        // sentence text.
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(first, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertTrue(detail.screenTexts().contains("复制成功"))
        // The copy count is sent asynchronously, so it is awaited only after the clipboard and
        // toast checks.
        runUntil { server.requestCount("app/sentence/copy") == copies + 1 }
    }

    @Test
    fun aFailedNextPageOfTemplatesOrSentencesKeepsTheRowsAndIsAskedAgain() {
        val main = copywriting()
        // Each list gets its own run of the failure helper with its own endpoint path: templates
        // first, then sentences after switching type.
        loadMoreFailsThenRetries(firstList(main)!!, "app/template/list")

        main.viewWithText("短句").performClick()
        val first = "星光不问赶路人，时光不负有心人。"
        runUntil { find(main.window.decorView) { it.id == R.id.recycle_view && texts(it).contains(first) } != null }
        loadMoreFailsThenRetries(find(main.window.decorView) { it.id == R.id.recycle_view && texts(it).contains(first) } as RecyclerView, "app/sentence/list")
    }
}
