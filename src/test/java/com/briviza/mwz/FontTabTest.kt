/*
 * Drives the font tab end to end on a tall screen (h1400dp), so rows() sees more laid-out rows:
 * typing into the input, copying, forking into favourites, unlocking by login, purchase, share or
 * download, and the guest path from LaunchActivity to ScanActivity. Helpers reach the current page
 * through the pager's inner RecyclerView and the holder at currentItem, keeping only children that
 * carry a content_tv. type() sets the text and fires IME_ACTION_DONE, and tap() clicks then idles
 * the main looper, so each assertion sees the work that tap posted.
 */
package com.briviza.mwz

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.LaunchActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.activity.ScanActivity
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.fragment.FontFragment
import com.briviza.mwz.fragment.FontListFragment
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1400dp")
class FontTabTest {
    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshEventBus() = dropStaleSubscribers()

    /**
     * single() throws unless exactly one FontFragment is attached, which the recreate test depends
     * on.
     */
    private val FragmentActivity.font get() = supportFragmentManager.fragments.filterIsInstance<FontFragment>().single().fb

    /** The rows of the shown page (字体 / 特殊 / 收藏). */
    private fun FragmentActivity.rows(): List<View> {
        // The pager's first child is a RecyclerView of pages; before the current page is bound,
        // rows() returns an empty list.
        val pages = font.viewPager.getChildAt(0) as RecyclerView
        val page = pages.findViewHolderForAdapterPosition(font.viewPager.currentItem)?.itemView ?: return emptyList()
        // Only children with a content_tv count as rows, so other children of the list are
        // skipped.
        return page.findViewById<RecyclerView>(R.id.recycle_view).children.filter { it.findViewById<View>(R.id.content_tv) != null }.toList()
    }

    private fun View.text() = findViewById<TextView>(R.id.content_tv).text.toString()
    private fun FragmentActivity.texts() = rows().map { it.text() }
    /**
     * single() fails if the text is missing or shown twice.
     */
    private fun FragmentActivity.row(text: String) = rows().single { it.text() == text }
    /**
     * Null when the label is not shown, which is how the tests see that a lock was lifted.
     */
    private fun View.lockLabel() = findViewById<TextView>(R.id.lock_tv).takeIf { it.isShown }?.text?.toString()

    private fun FragmentActivity.type(text: String) {
        font.inputEt.setText(text)
        font.inputEt.onEditorAction(EditorInfo.IME_ACTION_DONE)
    }

    /**
     * More than 10 rows means the style list has loaded before the test goes on.
     */
    private fun openMain(): MainActivity = open<MainActivity>().also { main -> runUntil { main.rows().size > 10 } }

    /**
     * Null when nothing was copied, which the locked-row checks rely on.
     */
    private fun clipboard() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun typedTextIsShownInEveryStyleAndCensoredTextIsRefused() {
        val main = openMain()
        // The newer catalogue of the server replaces the bundled one.
        runUntil { Preferences.getConfigVersion(app) == 1 }
        assertTrue(CommonUtil.getConfigFilePath(app) != null)

        main.type("Ab1")
        runUntil { main.texts().first() == "\uD835\uDC00\uD835\uDC1B\uD835\uDFCF" } // bold
        assertTrue(main.texts().containsAll(listOf("Ａｂ１", "Ⓐⓑ①", "A\u0336b\u03361\u0336", "\u2661A\u2661b\u26611")))
        // The 特殊 page holds exactly five frame styles around the same text.
        tap(main.viewWithText("特殊"))
        assertEquals(listOf("『Ab1』", "【Ab1】", "꧁Ab1꧂", "★彡Ab1彡★", "✿Ab1✿"), main.texts())

        // Without letters or digits the replace styles have nothing to change and are left out.
        tap(main.viewWithText("字体"))
        // For 你好 the count is 5, with the strike style first.
        main.type("你好")
        runUntil { main.texts().first() == "你\u0336好\u0336" }
        assertEquals(5, main.texts().size)

        // A refused entry brings a toast and keeps the previous rows, so the first row is still
        // the 你好 strike text.
        main.type("赌博")
        runUntil { ShadowToast.getTextOfLatestToast() == "该字符无法处理，请换个！" }
        assertEquals("你\u0336好\u0336", main.texts().first())
    }

    @Test
    fun tappingAFreeRowCopiesItsStyledTextAndCountsTheClick() {
        val main = openMain()
        main.type("Ab1")
        runUntil { main.texts().contains("Ａｂ１") }
        // Taken before the tap; the click report is asynchronous and awaited after the clipboard
        // check.
        val clicks = server.requestCount("app/fontStyle/click")
        tap(main.row("Ａｂ１"))
        assertEquals("Ａｂ１", clipboard())
        assertTrue(main.screenTexts().contains("复制成功"))
        runUntil { server.requestCount("app/fontStyle/click") == clicks + 1 }
        // A second copy while the note is still up replaces it.
        tap(main.row("Ａｂ１"))
        // Exactly one 复制成功 on screen shows the second tap did not stack a second note.
        assertEquals(1, main.screenTexts().count { it == "复制成功" })
    }

    @Test
    fun aForkedStyleAppearsInTheFavouritesTab() {
        val main = openMain()
        tap(main.viewWithText("收藏"))
        // Favourites start empty in a fresh test.
        runUntil { main.screenTexts().contains("暂无收藏的记录") }
        tap(main.viewWithText("特殊"))
        runUntil { main.texts().isNotEmpty() }
        // Row 1 of 特殊 is the one forked.
        val style = main.texts()[1]
        tap(main.row(style).findViewById(R.id.fork_iv))
        tap(main.viewWithText("收藏"))
        runUntil { main.texts().isNotEmpty() }
        assertEquals(listOf(style), main.texts())

        // A newer style list, as FontFragment hands it on, keeps what was forked meanwhile.
        val favourites = FragmentManager.findFragment<FontListFragment>(main.rows().first())
        favourites.updateListData(favourites.requireArguments().getParcelableArrayList<CodeBean>("data"))
        advance(100)
        assertEquals(listOf(style), main.texts())
    }

    @Test
    fun forkingWhileTheListIsFilteredChangesOnlyThatRow() {
        val main = openMain()
        // 晚安 also leaves 5 rows.
        main.type("晚安")
        runUntil { main.texts().size == 5 }
        val shown = main.texts()
        // A row counts as forked when its fork icon was created from the selected drawable.
        fun forkedRows() = main.rows().filter {
            shadowOf(it.findViewById<ImageView>(R.id.fork_iv).drawable).createdFromResId == R.mipmap.font_fork_selected
        }.map { it.text() }

        // Forking, then unforking, the third row must keep the filtered order and mark only that
        // row, then none.
        tap(main.row(shown[2]).findViewById(R.id.fork_iv))
        assertEquals(shown, main.texts())
        assertEquals(listOf(shown[2]), forkedRows())
        tap(main.row(shown[2]).findViewById(R.id.fork_iv))
        assertEquals(shown, main.texts())
        assertEquals(emptyList<String>(), forkedRows())
    }

    @Test
    fun lockedRowsOfANonVipAskToUnlockInsteadOfCopying() {
        val main = openMain()
        main.type("Ab1")
        runUntil { main.texts().contains("Ⓐⓑ①") }
        val vipOnly = main.row("\uD835\uDD38\uD835\uDD53\uD835\uDFD9") // level 1
        // A guest tapping a locked row gets the phone login prompt instead of a copy.
        tap(vipOnly)
        assertTrue(main.screenTexts().contains("手机号登录"))
        login()
        // Logged in but not VIP, the same tap opens BuyVipActivity and copies nothing.
        tap(vipOnly)
        assertEquals(BuyVipActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertNull(clipboard())

        // Level 2: share to unlock; WeChat's answer comes back through WXEntryActivity.
        val shared = main.row("Ⓐⓑ①")
        assertEquals("分享解锁", shared.lockLabel())
        tap(shared)
        assertNull(clipboard())
        // The share dialog's button, tapped through its clickable parent.
        tapText(main, "前往分享")
        runUntil { main.screenTexts().contains("分享美文字给好友，即可解锁圆圈字体") }
        // errCode 0 reports a successful share; idling the main looper lets the unlock reach the
        // row, whose label then disappears.
        open<WXEntryActivity>().onResp(SendMessageToWX.Resp().apply { errCode = 0 })
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.row("Ⓐⓑ①").lockLabel())
        tap(main.row("Ⓐⓑ①"))
        assertEquals("Ⓐⓑ①", clipboard())

        // Level 3: opening the download link unlocks.
        val script = "\uD835\uDCD0\uD835\uDCEB\uD835\uDFCF"
        assertEquals("下载解锁", main.row(script).lockLabel())
        // Opening the download page is enough to unlock; the row loses its label without any
        // return to the app.
        tap(main.row(script))
        tapText(main, "前往下载")
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.briviza.widget", shadowOf(main).nextStartedActivity.dataString)
        assertNull(main.row(script).lockLabel())
    }

    @Test
    fun aGuestSeesTheFontTabAndIsAskedAgainBeforeUsingIt() {
        // advance(300) lets the agreement prompt appear; declining turns on scan mode and closes
        // the launch screen.
        val launch = open<LaunchActivity>()
        advance(300)
        tapText(launch, "不同意")
        assertTrue(Preferences.isScanMode(app))
        assertTrue(launch.isFinishing)
        // ScanActivity is built from the intent LaunchActivity started, through a controller that
        // can recreate it.
        val controller = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
        runUntil { controller.get().rows().size > 10 }
        // Turning the device recreates the screen: one font tab, loaded again.
        val scan = controller.recreate().get()
        runUntil { scan.rows().size > 10 }

        // A guest's tap copies nothing and asks again; agreeing clears the scan and first-start
        // flags and starts MainActivity.
        tap(scan.rows()[0])
        assertNull(clipboard())
        tapText(scan, "同意")
        assertFalse(Preferences.isScanMode(app))
        assertFalse(Preferences.isFirstIn(app))
        assertEquals(MainActivity::class.java.name, shadowOf(scan).nextStartedActivity.component?.className)
    }

    /**
     * Idling the main looper after the click runs whatever the click posted, such as toasts or
     * list updates.
     */
    private fun tap(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps [text] as a finger does: the touch goes to the nearest clickable view around it. */
    private fun tapText(activity: Activity, text: String) {
        // Climbs parents until one is clickable; the cast throws if a parent that is not a View
        // comes first.
        var v = activity.viewWithText(text)
        while (!v.isClickable) v = v.parent as View
        tap(v)
    }
}
