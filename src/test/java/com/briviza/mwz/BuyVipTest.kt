/*
 * Robolectric tests drive the VIP purchase screen against the shared TestServer. They choose a
 * plan, pick a pay way and check the order the server records. WeChat's part is played by handing
 * a PayResp straight to WXPayEntryActivity. The app only becomes VIP when its order query finds
 * the order paid. The pay-way setting is shared, so it is reset after each test.
 */
package com.briviza.mwz

import android.app.Activity
import android.view.View
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.CommonWebAct
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A phone-sized screen leaves room for the benefits grid. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BuyVipTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /**
     * Turns both pay ways back on after tests that switch one off.
     */
    @After
    fun restore() = server.setPayWays(true, true)

    private fun openBuyVip(): BuyVipActivity =
        open<BuyVipActivity>().also { act -> runUntil { act.screenTexts().contains("月度会员") } }

    /** Taps the view showing [text], or the row around it that takes the tap. */
    private fun Activity.tap(text: String) {
        var view = viewWithText(text)
        // Walks up the parents until a view has a click listener; the loop needs such an ancestor
        // to exist.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // Leaves 300 ms for the popups or requests that the tap starts.
        advance(300)
    }

    private fun BuyVipActivity.mealCard(name: String) = viewWithText(name).parent as View

    /**
     * single() fails unless the user has exactly one order, which also checks that no duplicate
     * order was placed.
     */
    private fun orderOf(userId: String?) = server.orders().single { it.userId == userId }

    /** Plays WeChat: hands its answer to the app's pay entry activity. */
    private fun weChatAnswers(errCode: Int) {
        val entry = open<WXPayEntryActivity>()
        // PayResp's type is the pay command, so onResp posts a WxPayEvent with this code.
        entry.onResp(PayResp().also { it.errCode = errCode })
        // The entry activity must close after every answer.
        assertTrue(entry.isFinishing)
    }

    @Test
    fun plansBenefitsAndUserAreShownAndAPlanCanBeChosen() {
        val user = login()
        val act = openBuyVip()
        assertTrue(act.screenTexts().containsAll(listOf(user.nickname, "月度会员", "年度会员", "永久会员", "超值",
            "全部字体", "免广告", "会员开通后立即生效，到期不自动续费。")))
        // The first plan starts selected.
        assertTrue(act.mealCard("月度会员").isSelected)

        act.tap("年度会员")
        assertFalse(act.mealCard("月度会员").isSelected)
        assertTrue(act.mealCard("年度会员").isSelected)

        act.tap("《会员服务协议》")
        val web = shadowOf(act).nextStartedActivity
        assertEquals(CommonWebAct::class.java.name, web.component?.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("app/agreement/view?type=3"))
    }

    @Test
    fun weChatPayOrdersTheChosenPlanAndOnlyAPaidOrderMakesVip() {
        val user = login()
        val act = openBuyVip()
        act.tap("年度会员")
        act.tap("立即开通")
        act.tap("微信支付")
        runUntil { server.orders().any { it.userId == user.id } }
        val order = orderOf(user.id)
        // The yearly plan was chosen, and the server recorded its meal id and the WeChat channel.
        assertEquals("2", order.mealId)
        assertEquals("wx", order.channel)
        // The PayReq leaves once the app holds the order's prepay id.
        val prepayId = BuyVipActivity::class.java.getDeclaredField("prepayId").apply { isAccessible = true }
        // Waits for the private prepayId field to hold the order number, which the server hands
        // out as the prepay id.
        runUntil { prepayId.get(act) == order.no }

        val queries = server.requestCount("app/androidMemberPay/wxOrderQuery")
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL)
        advance(300)
        // A cancelled payment makes no order query.
        assertEquals(queries, server.requestCount("app/androidMemberPay/wxOrderQuery"))

        weChatAnswers(BaseResp.ErrCode.ERR_OK)
        // A success reply alone is not enough: the server still reports the order unpaid, so the
        // screen stays open and the user is not VIP.
        runUntil { ShadowToast.getTextOfLatestToast() == "开通失败：订单未支付,请联系客服解决" }
        assertFalse(act.isFinishing)
        assertFalse(act.isVip())

        server.markOrderPaid(order.no)
        weChatAnswers(BaseResp.ErrCode.ERR_OK)
        // Once the order is marked paid, the same reply makes the user VIP and closes the screen.
        runUntil { act.isFinishing }
        assertEquals("会员开通成功！", ShadowToast.getTextOfLatestToast())
        assertTrue(act.isVip())
    }

    @Test
    fun alipayThatDoesNotPayShowsTheFailureAndOrdersNothingPaid() {
        val user = login()
        val act = openBuyVip()
        act.tap("立即开通")
        // The real SDK, with no Alipay app: it answers here at once with resultStatus 5000 ("重复请求"), as
        // Robolectric's clock has run under the 3 s it keeps between two payments.
        act.tap("支付宝支付")
        runUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付失败，请查询支付账单，切勿重复支付", ShadowToast.getTextOfLatestToast())
        val order = orderOf(user.id)
        assertEquals("zfb", order.channel)
        // The order is recorded on the Alipay channel but left unpaid, and the user stays non-VIP.
        assertFalse(order.paid)
        assertFalse(act.isFinishing)
        assertFalse(act.isVip())
    }

    @Test
    fun withOnePayWayTheBuyButtonUsesItDirectly() {
        server.setPayWays(true, false)
        val user = login()
        val act = openBuyVip()
        act.tap("立即开通")
        // With only WeChat enabled, no chooser appears and the buy button places the WeChat order
        // at once.
        assertFalse(act.screenTexts().contains("支付宝支付"))
        runUntil { server.orders().any { it.userId == user.id } }
        assertEquals("wx", orderOf(user.id).channel)
    }

    @Test
    fun buyingWithoutLoginAsksToLogIn() {
        val main = open<MainActivity>()
        main.vb.tabSettingRb.performClick()
        advance(300)
        main.tap("立即开通")
        // A guest tapping buy gets the phone login popup, and no screen is started.
        assertTrue(main.screenTexts().contains("手机号登录"))
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
