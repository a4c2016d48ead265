/*
 * Robolectric tests of shared helpers, each run in a bare Activity. They check the empty view,
 * image loading being cancelled by an empty URL, the loading popup and the snackbar staying
 * single, the countdown timer's handling of restart and pause, and the equality and cache keys of
 * the rounded-corner transform. The last test checks that style beans compare as equal in a set.
 */
package com.briviza.mwz

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.utils.CustomEmptyView
import com.briviza.mwz.utils.GlideRoundedCornersTransform
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.MyCountDownTimer
import com.briviza.mwz.utils.ProgressDialog
import com.briviza.mwz.views.Snackbar
import com.lxj.xpopup.impl.LoadingPopupView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.MessageDigest

/** The helpers the screens rest on: empty view, images, loading popup, snackbar, countdown, style beans. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    private val server = TestServer.server
    /**
     * Built on first use; JUnit makes a new test instance per test, so each test gets its own host
     * activity.
     */
    private val act: Activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * Reads only the content view's texts, leaving out the window decor.
     */
    private fun shown() = texts(act.findViewById(android.R.id.content))

    @Test
    fun theEmptyViewShowsTheGivenIconAfterLoading() {
        val empty = CustomEmptyView(act)
        empty.showLoadingView()
        empty.showEmptyView(R.mipmap.icon_logo, "暂无数据")
        // The icon view must be visible again after the loading state had been shown.
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.iv_loading_icon).visibility)
    }

    @Test
    fun anEmptyUrlCancelsTheImageOnItsWay() {
        val recycled = ImageView(act).also { act.setContentView(it) }
        // The nanoTime query makes the URL unique, so no cached copy can answer at once.
        ImageLoader.showOriginImage(act, recycled, server.url() + "img/launch.png?n=" + System.nanoTime())
        // An empty URL on the same view must cancel the load still in flight.
        ImageLoader.showOriginImage(act, recycled, "")
        val end = System.currentTimeMillis() + 1000
        // Keeps running the main looper for one second so a late image would have time to land.
        runUntil { System.currentTimeMillis() > end }
        assertEquals(R.drawable.image_selector_placeholder, shadowOf(recycled.drawable).createdFromResId)
    }

    @Test
    fun aSecondLoadingTextReplacesTheFirstAndOneDismissClosesIt() {
        val dialog = ProgressDialog(act)
        dialog.show("上传中")
        dialog.show("保存中")
        // Only one text is shown: the second show replaced the first instead of stacking.
        assertEquals(listOf("保存中"), shown())
        dialog.dismiss()
        // No LoadingPopupView is left under the decor view after a single dismiss.
        assertNull(find(act.window.decorView) { it is LoadingPopupView })
    }

    @Test
    fun aSnackbarShownAgainStaysSingle() {
        val bar = Snackbar.with(act).setText("已保存")
        bar.show()
        bar.show()
        // A second show of the same bar adds no second copy.
        assertEquals(listOf("已保存"), shown())
    }

    @Test
    fun theCountdownRunsOneLoopAndCountsNoPausedTime() {
        val ticks = mutableListOf<Long>()
        // Counts down 10 s in 1 s ticks.
        val timer = object : MyCountDownTimer(10_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                ticks += millisUntilFinished
            }

            override fun onFinish() {}
        }
        timer.start()
        advance(500)
        // Trace: the first start ticks 10 000 at 0 ms. This start at 500 ms reports 9 500 but
        // keeps the first loop, so ticks follow at 1 000 ms (9 000) and 2 000 ms (8 000).
        timer.start()
        advance(2000)
        assertEquals(listOf(10_000L, 9_500L, 9_000L, 8_000L), ticks)

        // Stopped at 2 500 ms with 7 500 ms left. The 5 s paused and the second stop change
        // nothing, so the restart reports 7 500.
        timer.stop()
        advance(5000)
        timer.stop()
        timer.start()
        advance(10)
        assertEquals(7_500L, ticks.last())
    }

    @Test
    fun roundedCornerTransformsDifferByRadiusAndCorners() {
        // Digests the transform's disk-cache key so two transforms' keys can be compared.
        fun key(t: GlideRoundedCornersTransform) = MessageDigest.getInstance("SHA-256").also { t.updateDiskCacheKey(it) }.digest().toList()
        val eight = GlideRoundedCornersTransform(8f)
        // Equal radius and corners must give equal objects, hashes and cache keys, so Glide treats
        // them as the same transform.
        assertEquals(eight, GlideRoundedCornersTransform(8f))
        assertEquals(eight.hashCode(), GlideRoundedCornersTransform(8f).hashCode())
        assertEquals(key(eight), key(GlideRoundedCornersTransform(8f)))
        // A different radius, or the same radius on other corners, must differ in both equality
        // and cache key.
        for (other in listOf(GlideRoundedCornersTransform(2f), GlideRoundedCornersTransform(8f, GlideRoundedCornersTransform.CornerType.TOP))) {
            assertNotEquals(eight, other)
            assertNotEquals(key(eight), key(other))
        }
    }

    @Test
    fun stylesWithOneUidAreOneEntryInASet() {
        fun style(level: String) = CodeBean(null, false, level, "replace", "bold", null, null, null, null, null, null, null, null, "粗体")
        // The two beans differ only in level and form one set entry, so equality ignores level.
        assertEquals(1, setOf(style("0"), style("1")).size)
    }
}
