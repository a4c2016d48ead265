/*
 * Robolectric tests drive the discover tab's category and scene lists and the AI chat screen
 * against the shared TestServer. Helpers open screens, find list rows by their text, type and send
 * questions, and fake a pull to refresh. Most checks read the visible texts, but some read the
 * adapters' data, as pairs of item type and content. The server is shared by every test, so
 * failing endpoints are reset after each one. Request counts are read as a baseline before a test
 * acts, because they keep growing across tests.
 */
package com.briviza.mwz

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.briviza.mwz.activity.AiTextActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.adapter.AiListAdapter
import com.briviza.mwz.adapter.MakeItemAdapter
import com.briviza.mwz.bean.MakeItemBean
import com.lxj.xpopup.impl.LoadingPopupView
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AiWritingTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    /**
     * Shared by every test in the run, so whatever one test switches on stays on until it is
     * switched back.
     */
    private val server = TestServer.server

    /**
     * Turns off both failures set by the error tests, so later tests get working lists.
     */
    @After
    fun restore() {
        server.setFailing("app/aiCreateType/list", false)
        server.setFailing("app/aiCreateScene/list", false)
    }

    private fun discover(): MainActivity {
        val main = open<MainActivity>()
        main.vb.tabDiscoverRb.performClick()
        // Each pass advances the clock by 100 ms, then checks for the first scene's title to know
        // the lists have loaded.
        runUntil { advance(100); main.screenTexts().contains("朋友圈文案") }
        return main
    }

    /** The innermost list row (RecyclerView child) that shows [text]. */
    private fun row(root: View, text: String): View {
        // Finds the outermost matching view whose parent is a RecyclerView; the failure lists
        // every text on screen.
        val r = find(root) { it.parent is RecyclerView && texts(it).contains(text) } ?: throw AssertionError("no row \"$text\" in ${texts(root)}")
        // When the row holds a nested list, for example a category with its scene cards, its
        // children are searched again for a matching row, so the deepest card is returned.
        return (r as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) { v -> v.parent is RecyclerView && texts(v).contains(text) } } }
            ?.let { row(it, text) } ?: r
    }

    /** The chat of scene 1 as a card opens it. */
    private fun chat(): AiTextActivity {
        // The last field holds the suggestions joined by '#'; the chat shows them as three
        // separate texts after "试试这些".
        val scene = MakeItemBean("1", "朋友圈文案", "一句话写出走心朋友圈", null, "1280", "说说你想发什么", "试试这些", "周末去海边#第一次做蛋糕#加班到深夜")
        val ai = open<AiTextActivity>(Intent().putExtra("make", scene))
        // The chat is ready once its loading popup is gone from the window.
        runUntil { find(ai.window.decorView) { it is LoadingPopupView } == null }
        return ai
    }

    /** The chat's rows from top to bottom. */
    private fun AiTextActivity.rows(): List<String> = vb.msgRv.let { rv ->
        (0 until rv.childCount).map { texts(rv.getChildAt(it)).joinToString(" | ") }
    }

    /**
     * Item types and contents from the adapter, including rows scrolled off screen; in these tests
     * 20 is a question, 22 an answer and 24 the suggestions row.
     */
    private fun AiTextActivity.data() = (vb.msgRv.adapter as AiListAdapter).data.map { it.itemType to it.content }

    private fun AiTextActivity.ask(question: String) {
        vb.inputMsgEt.setText(question)
        vb.sendMsgTv.performClick()
    }

    private fun AiTextActivity.pullDown() {
        val v = vb.refreshView
        val t = SystemClock.uptimeMillis()
        // Every event shares the down time t, so the views see one gesture, all at the layout's
        // horizontal centre.
        fun touch(action: Int, y: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, v.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 10f)
        // Thirty moves from 40 to 1200 px, far enough to pass the refresh trigger distance.
        for (y in 40..1200 step 40) touch(MotionEvent.ACTION_MOVE, y.toFloat())
        touch(MotionEvent.ACTION_UP, 1200f)
        // The spinner's move to its place calls the refresh listener when it ends; no frames are drawn here
        // (drawing time stays 0), so it is drawn with its start set far enough back to be over.
        val spinner = (0 until v.childCount).map { v.getChildAt(it) }.first { it.animation != null }
        spinner.animation.startTime = -10_000
        val canvas = Canvas(Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888))
        repeat(2) { v.draw(canvas) }  // an animation asks for one more frame after its end
        // Leaves time for the history request that the refresh listener starts.
        advance(500)
    }

    @Test
    fun categoriesAndScenesAreListedPageByPageAndACardOpensItsChat() {
        login()
        val main = discover()
        assertTrue(main.screenTexts().containsAll(listOf("社交", "工作", "工作周报")))
        val card = row(main.window.decorView, "朋友圈文案")
        // 11 scenes of a kind: the 11th comes with the next page when the list is scrolled to its end
        val rv = card.parent as RecyclerView
        // The first page holds 10 scenes.
        assertEquals(10, (rv.adapter as MakeItemAdapter).data.size)
        // Scrolls to the last item each pass until the 11th scene shows.
        runUntil { advance(100); rv.scrollToPosition(rv.adapter!!.itemCount - 1); texts(rv).contains("毕业感言") }
        assertEquals(11, (rv.adapter as MakeItemAdapter).data.size)
        rv.scrollToPosition(0)
        advance(100)

        // Back at the top, tapping the scene card starts the chat with an intent that carries the
        // scene.
        row(main.window.decorView, "朋友圈文案").performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(AiTextActivity::class.java.name, started.component?.className)
        // The chat is opened with the captured intent, so its title, hint and suggestions come
        // from the tapped scene.
        val ai = open<AiTextActivity>(started)
        assertEquals("朋友圈文案", ai.vb.titleTv.text.toString())
        assertEquals("说说你想发什么", ai.vb.inputMsgEt.hint.toString())
        assertEquals(listOf("试试这些 | 周末去海边 | 第一次做蛋糕 | 加班到深夜"), ai.rows())
    }

    @Test
    fun aGuestTappingACardGetsTheLoginPopup() {
        val main = discover()
        row(main.window.decorView, "朋友圈文案").performClick()
        // No activity is started for a guest; a popup offering login shows instead.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.screenTexts().toString(), main.screenTexts().any { it.contains("登录") })
    }

    @Test
    fun aFailedCategoryListShowsTheEmptyView() {
        server.setFailing("app/aiCreateType/list", true)
        val main = open<MainActivity>()
        main.vb.tabDiscoverRb.performClick()
        // The failed request's message, starting with the 503 status, is shown in place of the
        // list.
        runUntil { advance(100); main.screenTexts().any { it.startsWith("HTTP 503") } }
        assertFalse(main.screenTexts().contains("朋友圈文案"))
    }

    @Test
    fun aFailedPullToRefreshStopsTheSpinner() {
        val main = discover()
        val refresh = find(main.window.decorView) { it.id == R.id.refreshView } as SwipeRefreshLayout
        server.setFailing("app/aiCreateScene/list", true)
        // The user's pull: the spinner shows and the page's listener runs.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        runUntil { advance(100); main.screenTexts().any { it.startsWith("HTTP 503") } }
        // A failed refresh must still turn the spinner off.
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun askedQuestionsAndAnswersComeBackInOrderInTheHistory() {
        login()
        val ai = chat()
        ai.ask("海边的日落")
        assertEquals("", ai.vb.inputMsgEt.text.toString())
        // the question, then the waiting bubble, until the answer comes
        assertEquals(listOf(24, 20, 26), (ai.vb.msgRv.adapter as AiListAdapter).data.map { it.itemType })
        // The send button stays disabled until the answer arrives, so it signals that the reply is
        // done.
        runUntil { advance(100); ai.vb.sendMsgTv.isEnabled }
        val first = ai.rows().last()
        assertTrue(first, first.startsWith("为你写了几条「朋友圈文案」") && first.contains("海边的日落"))
        // a suggestion is asked as it is
        row(ai.vb.msgRv, "第一次做蛋糕").performClick()
        // Five items: the suggestions, two questions and two answers.
        runUntil { advance(100); ai.vb.sendMsgTv.isEnabled && ai.data().size == 5 }
        val second = ai.rows().last()

        // A fresh chat shows only the history hint and the suggestions; older messages load only
        // on a pull.
        val again = chat()
        assertEquals(listOf("下拉查看历史记录", "试试这些 | 周末去海边 | 第一次做蛋糕 | 加班到深夜"), again.rows())
        again.pullDown()
        // the whole history, oldest first, above the suggestions (taller than the screen: read from the list's data)
        assertEquals(listOf(20 to "海边的日落", 22 to first, 20 to "第一次做蛋糕", 22 to second, 24 to "试试这些"), again.data())
        assertTrue(again.rows().contains(second))
        // Once the whole history is loaded, pulling is switched off.
        assertFalse(again.vb.refreshView.isEnabled)
    }

    @Test
    fun clearingTheChatKeepsOnlyTheSuggestions() {
        login()
        // One question in an earlier chat, so the next chat has history to offer.
        chat().apply { ask("晚霞"); runUntil { advance(100); vb.sendMsgTv.isEnabled } }
        val ai = chat()
        ai.ask("星空")
        runUntil { advance(100); ai.vb.sendMsgTv.isEnabled }
        // The earlier chat's messages are not loaded, so only this question and its answer follow
        // the suggestions.
        assertEquals(listOf(28, 24, 20, 22), ai.data().map { it.first })
        ai.vb.clearIv.performClick()
        advance(100)
        assertEquals(listOf("试试这些 | 周末去海边 | 第一次做蛋糕 | 加班到深夜"), ai.rows())
        // After clearing, there is no history left to pull.
        assertFalse(ai.vb.refreshView.isEnabled)

        ai.ask("落叶")
        runUntil { advance(100); ai.vb.sendMsgTv.isEnabled }
        // A question asked after clearing starts a new history.
        assertEquals(listOf(24, 20, 22), ai.data().map { it.first })
        assertTrue(ai.rows().last().contains("落叶"))
    }

    @Test
    fun askingNeedsLoginAndAQuestion() {
        // Baseline count, since requests from earlier tests are counted too.
        val asks = server.requestCount("app/aiCreateScene/ask")
        val guest = chat()
        guest.ask("海边")
        assertTrue(guest.screenTexts().any { it.contains("登录") })
        // A guest's text is kept so it can be sent after logging in.
        assertEquals("海边", guest.vb.inputMsgEt.text.toString())

        login()
        val ai = chat()
        ai.ask("   ")
        advance(500)
        assertEquals("", ai.vb.inputMsgEt.text.toString())
        assertEquals(1, ai.rows().size)
        // A blank question is cleared from the input and sends no request.
        assertEquals(asks, server.requestCount("app/aiCreateScene/ask"))
    }

    @Test
    fun longPressCopiesAnAnswerOrPutsAQuestionBackToEdit() {
        login()
        val ai = chat()
        ai.ask("加班")
        runUntil { advance(100); ai.vb.sendMsgTv.isEnabled }
        val answer = ai.rows().last()
        // A long press on an answer opens a menu with a copy action.
        row(ai.vb.msgRv, answer).performLongClick()
        advance(500)
        ai.viewWithText("复制").performClick()
        val clip = (ai.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(answer, clip.getItemAt(0).text.toString())
        assertEquals("文案已复制！", ShadowToast.getTextOfLatestToast())
        advance(500)
        // The menu closes after copying.
        assertFalse(ai.screenTexts().contains("复制"))

        row(ai.vb.msgRv, "加班").performLongClick()
        // A long press on a question puts its text back in the input instead.
        assertEquals("加班", ai.vb.inputMsgEt.text.toString())
    }
}
