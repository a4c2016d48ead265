/*
 * Robolectric tests of the tools screen and two of the lists it opens. Each tile starts its own
 * activity. The blessing and text-art lists load in pages as they are scrolled and report a tap to
 * the server. The tapped item is passed in the intent to ModelDetailActivity, where copying
 * reports to the server. The last test checks that a failed next page keeps the rows and can be
 * retried, using the shared helper in TestSupport.
 */
package com.briviza.mwz

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mwz.activity.AiTextActivity
import com.briviza.mwz.activity.BlessListActivity
import com.briviza.mwz.activity.DiscoverActivity
import com.briviza.mwz.activity.FontMakeActivity
import com.briviza.mwz.activity.ModelDetailActivity
import com.briviza.mwz.activity.NickListActivity
import com.briviza.mwz.activity.SymbolActivity
import com.briviza.mwz.activity.TextArtActivity
import com.briviza.mwz.adapter.ModelListAdapter
import com.briviza.mwz.bean.ModelBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tools screen, and the blessing and text-art lists it opens. */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /**
     * Takes the next started intent off Robolectric's queue, so each call returns a different
     * start.
     */
    private fun Activity.started(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun eachTileOpensItsTool() {
        val discover = open<DiscoverActivity>()
        val tiles = mapOf(
            "祝福语" to BlessListActivity::class.java, "文字图案" to TextArtActivity::class.java,
            "昵称" to NickListActivity::class.java, "文字制作" to FontMakeActivity::class.java,
            "符号" to SymbolActivity::class.java, "AI文案" to AiTextActivity::class.java,
        )
        tiles.forEach { (label, screen) ->
            (discover.viewWithText(label).parent as View).performClick()
            val intent = discover.started()
            // The label is the assertion message, so a failure names the tile.
            assertEquals(label, screen.name, intent.component?.className)
            // The AI tool is opened without extras; a null bundle counts as empty.
            if (screen == AiTextActivity::class.java) assertTrue(intent.extras?.isEmpty ?: true)
        }
    }

    /** Scrolls [list] to its end until [adapter] holds [size] rows, then taps the row showing [text]. */
    private fun pageAndTap(list: RecyclerView, adapter: ModelListAdapter, size: Int, text: String) {
        // The first page of 10 must be in before scrolling to the end asks for the next page.
        runUntil { adapter.data.size >= 10 }
        // Each poll scrolls to the last item so load-more fires until the exact size is reached,
        // e.g. 12 blessings, more than the first page.
        runUntil {
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.data.size == size
        }
        // If no row has the text, the position is -1, no holder exists and the !! throws.
        val position = adapter.data.indexOfFirst { it.content == text }
        list.scrollToPosition(position)
        advance(10)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Opens the detail as the system would and copies its text (logged in); returns the item shown. */
    private fun copyInDetail(intent: Intent, counter: String): ModelBean {
        // Copying is done as a logged-in user.
        login()
        val before = server.requestCount(counter)
        val detail = open<ModelDetailActivity>(intent)
        detail.vb.copyTv.performClick()
        runUntil { server.requestCount(counter) == before + 1 }
        // Returns the "model" extra the list put in the intent, not anything read back from the
        // detail screen.
        return intent.getParcelableExtra("model")!!
    }

    @Test
    fun blessingsPageAndOpenTheDetail() {
        val clicks = server.requestCount("app/blessPattern/click")
        val act = open<BlessListActivity>()
        val adapter = act.vb.recyclerView.adapter as ModelListAdapter
        pageAndTap(act.vb.recyclerView, adapter, 12, "祝你金榜题名，\n心想事成！")
        runUntil { server.requestCount("app/blessPattern/click") == clicks + 1 }
        val intent = act.started()
        assertEquals(ModelDetailActivity::class.java.name, intent.component?.className)
        // The blessing list marks its detail intent with type 103; text art uses 105.
        assertEquals(103, intent.getIntExtra("type", 0))
        assertEquals("祝你金榜题名，\n心想事成！", copyInDetail(intent, "app/blessPattern/copy").content)
    }

    @Test
    fun textArtTabsPageAndOpenTheDetail() {
        val clicks = server.requestCount("app/textArt/click")
        val act = open<TextArtActivity>()
        runUntil { act.screenTexts().contains("颜文字") }
        act.viewWithText("颜文字").performClick()
        // Tapping the tab adds a second fragment, and last() is that page.
        runUntil { act.supportFragmentManager.fragments.size == 2 }
        val page = act.supportFragmentManager.fragments.last()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycle_view)
        pageAndTap(list, list.adapter as ModelListAdapter, 11, "ᕦ(ò_óˇ)ᕤ")
        runUntil { server.requestCount("app/textArt/click") == clicks + 1 }
        val intent = act.started()
        assertEquals(105, intent.getIntExtra("type", 0))
        assertEquals("ᕦ(ò_óˇ)ᕤ", copyInDetail(intent, "app/textArt/copy").content)
    }

    @Test
    fun aFailedNextPageOfBlessingsOrTextArtKeepsTheRowsAndIsAskedAgain() {
        val bless = open<BlessListActivity>()
        // Waits for exactly the first page before the next page is made to fail.
        runUntil { (bless.vb.recyclerView.adapter as ModelListAdapter).data.size == 10 }
        loadMoreFailsThenRetries(bless.vb.recyclerView, "app/blessPattern/list")

        val art = open<TextArtActivity>()
        // The first fragment is the default tab's page.
        runUntil { art.supportFragmentManager.fragments.isNotEmpty() }
        val list = art.supportFragmentManager.fragments.first().requireView().findViewById<RecyclerView>(R.id.recycle_view)
        runUntil { (list.adapter as ModelListAdapter).data.size == 10 }
        loadMoreFailsThenRetries(list, "app/textArt/list")
    }
}
