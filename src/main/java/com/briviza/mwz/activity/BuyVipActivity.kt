/*
 * Shows the VIP membership purchase screen and runs payment through either Alipay or WeChat Pay.
 * On creation it loads plan and perk lists, the allowed payment channels and the user's profile
 * from the server. The user picks a plan, which sets mealId, and taps buy. That starts a
 * server-side order for the chosen channel and hands it to the payment SDK. A second server query
 * confirms the order; on success the stored user level becomes 1, a refresh event is posted and
 * the screen closes.
 */
package com.briviza.mwz.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.adapter.PayMealAdapter
import com.briviza.mwz.adapter.PayPowerAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.AlipayResult
import com.briviza.mwz.bean.PayBean
import com.briviza.mwz.bean.PayInfoBean
import com.briviza.mwz.bean.PayResultBean
import com.briviza.mwz.bean.UserBean
import com.briviza.mwz.databinding.ActivityBuyVipBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.eventbus.WxPayEvent
import com.briviza.mwz.toast
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.views.CommonDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class BuyVipActivity: BaseActivity<ActivityBuyVipBinding>() {

    /**
     * Id of the plan to buy. It stays empty until plans load or one is tapped, and both pay paths
     * refuse to start while it is blank.
     */
    private var mealId = ""
    /**
     * Holds the WeChat prepay id from the last order, so the later order query can name that
     * order.
     */
    private var prepayId = ""
    private lateinit var wxApi: IWXAPI
    private var drawableMember: Drawable? = null
    private var drawableVip: Drawable? = null
    /**
     * Index of the highlighted plan; it starts at 0 because the first plan is preselected when
     * plans load.
     */
    private var selectedPos = 0
    private val adapterPower by lazy { PayPowerAdapter(null) }
    private val adapterMeal by lazy { PayMealAdapter() }
    /**
     * Chosen from the server's channel flags in getPayInfo; decides what the buy button does.
     */
    private var payMethod = PayMethod.BOTH

    enum class PayMethod {
        WX, ALI, BOTH, NONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        wxApi = WXAPIFactory.createWXAPI(this, null)
        wxApi.registerApp("YOUR_WX_APP_ID")

        drawableMember = ContextCompat.getDrawable(this, R.mipmap.vip_member_icon)
        drawableVip = ContextCompat.getDrawable(this, R.mipmap.vip_primer_icon)
        // Compound drawables need bounds to be drawn by setCompoundDrawables, so each icon gets
        // its intrinsic minimum size here.
        drawableMember?.setBounds(0, 0, drawableMember!!.minimumWidth, drawableMember!!.minimumHeight)
        drawableVip?.setBounds(0, 0, drawableVip!!.minimumWidth, drawableVip!!.minimumHeight)

        with(vb) {
            recyclerRight.layoutManager = GridLayoutManager(this@BuyVipActivity, 2)
            recyclerRight.adapter = adapterPower
            recyclerMeal.layoutManager = LinearLayoutManager(this@BuyVipActivity, RecyclerView.HORIZONTAL, false)
            recyclerMeal.adapter = adapterMeal

            // Moves the single selection. With selectedPos 0 and a tap on item 2, item 0 is
            // cleared, item 2 is set, selectedPos becomes 2 and mealId takes item 2's id, or empty
            // if it has none.
            adapterMeal.setOnItemClickListener { adapter, view, position ->
                adapterMeal.getItemOrNull(position) ?: return@setOnItemClickListener
                adapterMeal.getItemOrNull(selectedPos)?.selected = false
                adapterMeal.getItemOrNull(position)?.selected = true
                adapterMeal.notifyDataSetChanged()

                selectedPos = position
                mealId = adapterMeal.getItem(position).id ?: ""
            }
        }

        getPayInfo()
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.buy_tv -> {
                when (payMethod) {
                    PayMethod.ALI -> {
                        sendToAliPay()
                    }
                    PayMethod.WX -> {
                        sendToWxPay()
                    }
                    // Lets the user choose a channel; index 1 goes to WeChat Pay and any other
                    // index goes to Alipay.
                    PayMethod.BOTH -> {
                        CommonDialog.showBottomList(
                            this,
                            "",
                            arrayOf("支付宝支付", "微信支付")
                        ) { i, item ->
                            if (i == 1 ) sendToWxPay() else sendToAliPay()
                        }
                    }
                    else -> toast("暂时未开通支付功能，请稍后重试！")
                }
            }
            R.id.agreement_tv -> CommonWebAct.openBuyAgreementWeb(this)
        }
    }

    private fun getPayInfo() {
        progressDialog.show()
        val param = ParamsString(this, "app/androidMemberPay/intro")
        RxHttp.postForm(param.url)
            .addAll(param.param)
            .toObservableResponse(PayInfoBean::class.java).lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // Each flag counts as on only when it is the string "1". For example, wx_pay "1"
                // with zfb_pay "0" gives WX, and both off gives NONE.
                payMethod = if (it.wx_pay == "1" && it.zfb_pay == "1") {
                    PayMethod.BOTH
                } else if (it.wx_pay == "1" && it.zfb_pay != "1") {
                    PayMethod.WX
                } else if (it.wx_pay != "1" && it.zfb_pay == "1") {
                    PayMethod.ALI
                } else {
                    PayMethod.NONE
                }
                val mealList = it.pay_meal
                // The perk list, plan list, tips and profile are filled only when at least one
                // plan arrives; with none, only payMethod changes.
                if (!mealList.isNullOrEmpty()) {
                    adapterPower.setList(it.member_power)
                    adapterMeal.setList(it.pay_meal)
                    mealId = it.pay_meal?.firstOrNull()?.id ?: ""
                    // Marks the first plan as selected to match selectedPos 0 and the mealId set
                    // just above.
                    adapterMeal.getItemOrNull(0)?.selected = true

                    if (it.tips.isNullOrBlank()) {
                        vb.tipsTv.visibility = View.GONE
                    } else {
                        vb.tipsTv.visibility = View.VISIBLE
                        vb.tipsTv.text = it.tips
                    }
                    initUserInfo(it.user)
                }
            }, {
                progressDialog.dismiss()
                toast(it.message ?: "网络服务器故障，请重试！")
            })

    }

    private fun initUserInfo(user: UserBean?) {
        if (user == null) return
        ImageLoader.showCircleImage(this, vb.headerIv, user.head_img, R.mipmap.icon_logo)
        vb.nameTv.text = user.nickname
        vb.desTv.text = user.intro
        // A level of 1 shows the VIP icon after the name; every other level shows the member icon.
        vb.nameTv.setCompoundDrawables(null, null, if (user.level == 1) drawableVip else drawableMember, null)
    }

    /**
     * Creates a WeChat order and launches the WeChat client. On success the progress dialog stays
     * open, and the outcome comes back later as a WxPayEvent.
     */
    private fun sendToWxPay() {
        if (mealId.isBlank()) {
            return toast("套餐ID为空！")
        }
        progressDialog.show()
        val param = ParamsString(this, "app/androidMemberPay/wxUnifiedOrder").add("id", mealId)
        RxHttp.postForm(param.url).addAll(param.param)
            .toObservableResponse(PayBean::class.java).lifeOnMain(this)
            .subscribe({ bean->
                prepayId = bean.prepayid ?: ""
                // Builds the SDK request from the server's signed fields; inside apply, prepayId
                // refers to the request's own field.
                val payReq = PayReq().apply {
                    appId = bean.appid
                    partnerId = bean.partnerid
                    prepayId = bean.prepayid
                    packageValue = "Sign=WXPay"
                    nonceStr = bean.noncestr
                    timeStamp = bean.timestamp
                    sign = bean.sign
                }
                wxApi.sendReq(payReq)
            }, {
                progressDialog.dismiss()
                toast(it.message ?: "")

            })
    }

    /**
     * Asks the server for the WeChat order's state using the stored prepayId. State 2 counts as
     * paid.
     */
    private fun queryPayResult() {
        val param = ParamsString(this, "app/androidMemberPay/wxOrderQuery").add("prepayid", prepayId)
        RxHttp.postForm(param.url).addAll(param.param)
            .toObservableResponse(PayResultBean::class.java).lifeOnMain(this)
            .subscribe({ bean ->
                progressDialog.dismiss()
                // Marks the user as level 1 before posting the refresh event, so listeners read
                // the new level.
                if (bean.state == 2) {
                    Preferences.setUserLevel(this, 1)
                    EventBus.getDefault().post(RefreshUserInfoEvent(true))
                    toast("会员开通成功！")
                    finish()
                } else {
                    toast("开通失败：${bean.ERR_CODE_DES ?: "Unknown"},请联系客服解决")
                }
            }, {
                toast("开通失败：${it.message ?: "Unknown"},请联系客服解决")
                progressDialog.dismiss()
            })
    }

    private fun sendToAliPay() {
        if (mealId.isBlank()) {
            return toast("套餐ID为空！")
        }
        progressDialog.show()

        val param = ParamsString(this, "app/androidMemberPay/zfbUnifiedOrder").add("id", mealId)
        // The server response string is the Alipay order info. PayTask.payV2 blocks until the user
        // finishes, so it runs on a new thread and the result is handled back on the UI thread.
        HttpSdx.postString(this, param, { payInfo->
            Thread {
                val payTask = PayTask(this)
                val result = payTask.payV2(payInfo, true)
                runOnUiThread {
                    progressDialog.dismiss()
                    // "9000" is the Alipay SDK status for a successful payment
                    if (result["resultStatus"] == "9000") {
                        // The out_trade_no from the SDK's JSON result names the order for the
                        // server check. It becomes empty if any part is missing.
                        val aliPayResult = Gson().fromJson(result["result"], AlipayResult::class.java)
                        val outTradeNo= aliPayResult?.alipay_trade_app_pay_response?.out_trade_no ?: ""
                        queryAliPayResult(outTradeNo)
                    } else {
                        toast("支付失败，请查询支付账单，切勿重复支付")
                    }
                }
            }.start()
        }, {
            progressDialog.dismiss()
            toast("支付失败：${it.message ?: "Unknown"},请重试！")
        })
    }

    /**
     * Confirms an Alipay order with the server instead of relying only on the SDK's client-side
     * status.
     */
    private fun queryAliPayResult(outTradeNo: String) {
        progressDialog.show()
        val param = ParamsString(this, "app/androidMemberPay/zfbOrderQuery").add("out_trade_no", outTradeNo)
        RxHttp.postForm(param.url).addAll(param.param)
            .toObservableResponse(PayResultBean::class.java).lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                if (it.state == 2) {
                    // The level is read before it is set to 1, so an existing VIP sees the renewal
                    // message and others see the opening message.
                    toast(if (Preferences.getUserLevel(this) == 1)  "会员续费成功！" else "会员开通成功！")
                    Preferences.setUserLevel(this, 1)
                    EventBus.getDefault().post(RefreshUserInfoEvent(true))
                    finish()
                } else {
                    toast("支付失败：${it.ERR_CODE_DES ?: "Unknown"},请查询支付账单，切勿重复支付")
                }
            }, {
                progressDialog.dismiss()
                toast("支付失败：${it.message ?: "Unknown"},请查询支付账单，切勿重复支付")
            })
    }

    /**
     * A state of 100 starts the server-side order check, which dismisses the dialog itself; any
     * other state only closes the progress dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: WxPayEvent) {
        if (event.state == 100) {
            queryPayResult()
        } else {
            runOnUiThread {
                progressDialog.dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen becomes visible, and EventBus rejects a second
        // registration, so this is guarded. Unregistering only in onDestroy keeps events arriving
        // while the WeChat client is in front.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun initSystemBar(isWhite: Boolean) {
        // Always passes true, whatever the caller asks for.
        super.initSystemBar(true)
    }
}
