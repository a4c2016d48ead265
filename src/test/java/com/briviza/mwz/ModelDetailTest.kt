/*
 * Checks ModelDetailActivity for text items. It covers copying to the clipboard, the lock rule by
 * level (0 free, 1 VIP only, 2 rewarded video or upgrade), the unlock reported through
 * completeCallback or videoFail, the font panel, and favourites on the server. Items open from the
 * intent that enterActivity starts from a plain host activity, as the lists do. locked requires
 * both a visible mask and a right-hand drawable on the title. A video unlock lasts across other
 * details and reopening.
 */
package com.briviza.mwz

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.ModelDetailActivity
import com.briviza.mwz.bean.ModelBean
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.VideoADUtil
import com.lxj.xpopup.impl.LoadingPopupView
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
import org.robolectric.shadows.ShadowToast

/** The text detail: copy, the lock rule with its rewarded-video unlock, and favourites. */
@RunWith(RobolectricTestRunner::class)
class ModelDetailTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server
    private val app = RuntimeEnvironment.getApplication()

    private val free = ModelBean("1001", 0, "把日子过成诗，\n把心情调成晴。", "left", 0)
    private val vipOnly = ModelBean("1004", 1, "风很温柔，花很浪漫，\n你很特别，我很喜欢。", "left", 0)
    private val videoLocked = ModelBean("1007", 2, "生活明朗，万物可爱，\n人间值得，未来可期。", "left", 0)

    /**
     * Built on first use and then reused for every intent in the same test.
     */
    private val host by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /**
     * enterActivity starts the detail from host; the intent is read back from host's started
     * activities.
     */
    private fun intentFor(item: ModelBean, type: Int = ModelDetailActivity.TYPE_MODEL) =
        ModelDetailActivity.enterActivity(host, item, type).let { shadowOf(host).nextStartedActivity }

    /** Opens the detail as the lists do. */
    private fun detail(item: ModelBean, type: Int = ModelDetailActivity.TYPE_MODEL): ModelDetailActivity {
        server
        return open(intentFor(item, type))
    }

    /**
     * Returns null while nothing has been copied, which the locked cases check.
     */
    private fun clip() = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip?.getItemAt(0)?.text?.toString()

    /** Taps [text] where the user would: its nearest clickable view. */
    private fun ModelDetailActivity.tap(text: String) = advance(100).let { _ ->
        generateSequence(viewWithText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    /**
     * compoundDrawables is ordered left, top, right, bottom, so index 2 is the right-hand
     * drawable.
     */
    private val ModelDetailActivity.locked get() = vb.maskView.visibility == View.VISIBLE && vb.titleTv.compoundDrawables[2] != null

    @Test
    fun aLockedTextShowsTheMaskAndUnlocksAfterTheRewardedVideo() {
        login()
        val page = detail(videoLocked)
        // Copying a locked text leaves the clipboard empty and offers the unlock options.
        assertTrue(page.locked)
        val rewards = server.requestCount("app/adCount/completeCallback")
        page.vb.copyTv.performClick()
        assertNull(clip())
        page.tap("观看广告解锁此文案")
        // The unlock counts as done once the server has received exactly one more completion
        // callback.
        runUntil { server.requestCount("app/adCount/completeCallback") == rewards + 1 }
        page.vb.copyTv.performClick()
        assertEquals(videoLocked.content, clip())
        assertFalse(page.locked)

        // It stays unlocked, also after another text was copied.
        detail(free).vb.copyTv.performClick()
        // Reopening the text after copying another one must still show it unlocked.
        assertFalse(detail(videoLocked).locked)
    }

    @Test
    fun choosingTheVideoWhileItLoadsWaitsForItWithoutBlockingTheScreen() {
        login()
        val page = detail(videoLocked)
        val rewards = server.requestCount("app/adCount/completeCallback")
        page.vb.copyTv.performClick()
        advance(100)
        VideoADUtil.getInstance().loadAgain() // the video is still loading when the option is chosen
        generateSequence(page.viewWithText("观看广告解锁此文案")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Choosing the video while it is still loading shows a wait toast.
        assertEquals("广告加载中，请稍候", ShadowToast.getTextOfLatestToast())
        runUntil { server.requestCount("app/adCount/completeCallback") == rewards + 1 }
        // The reward arrives while no LoadingPopupView covers the screen.
        assertNull(find(page.window.decorView) { it is LoadingPopupView })
        page.vb.copyTv.performClick()
        assertEquals(videoLocked.content, clip())
    }

    @Test
    fun theLockRule() {
        // Copying needs a login first.
        val guest = detail(free)
        // A guest's copy attempt opens the login popup and copies nothing.
        guest.vb.copyTv.performClick()
        guest.viewWithText("手机号登录")
        assertNull(clip())

        login()
        assertFalse(detail(free).locked)
        // Level 1 asks for VIP.
        val vip = detail(vipOnly)
        assertTrue(vip.locked)
        vip.vb.copyTv.performClick()
        // For a non-VIP, copying a level 1 text starts BuyVipActivity instead.
        assertEquals(BuyVipActivity::class.java.name, shadowOf(vip).nextStartedActivity.component?.className)
        assertNull(clip())
        // Level 2 offers the video or the upgrade.
        val video = detail(videoLocked)
        video.vb.copyTv.performClick()
        // On a level 2 text, choosing the upgrade also starts BuyVipActivity.
        video.tap("升级Pro版解锁全部")
        assertEquals(BuyVipActivity::class.java.name, shadowOf(video).nextStartedActivity.component?.className)
        assertNull(clip())

        // A VIP uses every text at once.
        Preferences.setUserLevel(app, 1)
        val asVip = detail(vipOnly)
        assertFalse(asVip.locked)
        asVip.vb.copyTv.performClick()
        assertEquals(vipOnly.content, clip())
    }

    @Test
    fun aFailedVideoIsReportedAndUnlocks() {
        login()
        val page = detail(videoLocked)
        // A second detail takes the shared ad player and releases it when closed.
        Robolectric.buildActivity(ModelDetailActivity::class.java, intentFor(videoLocked.copy(id = "1011"))).setup().destroy()
        val fails = server.requestCount("app/adCount/videoFail")
        page.vb.copyTv.performClick()
        page.tap("观看广告解锁此文案")
        runUntil { server.requestCount("app/adCount/videoFail") == fails + 1 }
        // The failure is reported to videoFail, and the text is then unlocked with a toast.
        runUntil { ShadowToast.getTextOfLatestToast() == "已解锁" }
        page.vb.copyTv.performClick()
        assertEquals(videoLocked.content, clip())
    }

    @Test
    fun theFontPanelRestylesTypedText() {
        val page = detail(free)
        page.vb.contentEt.requestFocus()
        page.vb.keyboardTv.performClick()
        page.tap("Ｆｏｎｔ")
        page.vb.contentEt.text.append("xyz")
        // After focusing and opening the font panel, typed letters come out styled: "xyz" is
        // appended as ｘｙｚ.
        assertEquals(free.content + "ｘｙｚ", page.vb.contentEt.text.toString())
    }

    @Test
    fun collectThenUncollectIsSeenByTheServer() {
        val user = login()
        val page = detail(free)
        page.vb.collectTv.performClick()
        runUntil { page.vb.collectTv.text == "取消" }
        // Collecting changes the button text and adds the id to this user's template favourites on
        // the server.
        assertEquals(listOf("1001"), server.templateFavourites(user.id!!))
        page.vb.collectTv.performClick()
        runUntil { page.vb.collectTv.text == "收藏" }
        assertEquals(emptyList<String>(), server.templateFavourites(user.id!!))

        // TYPE_PHRASE items go to the user's sentence favourites instead.
        val sentence = detail(ModelBean("2001", 0, "星光不问赶路人，时光不负有心人。", "center", 0), ModelDetailActivity.TYPE_PHRASE)
        sentence.vb.collectTv.performClick()
        runUntil { sentence.vb.collectTv.text == "取消" }
        assertEquals(listOf("2001"), server.sentenceFavourites(user.id!!))
    }
}
