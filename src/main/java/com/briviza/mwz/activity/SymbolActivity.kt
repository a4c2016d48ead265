/*
 * Shows phrase categories in a vertical list beside a wrapping grid of the chosen category's
 * phrases, and copies a phrase to the clipboard when it is tapped. Categories load from the server
 * in onCreate, and then the first one is selected through dealWithTypeItemClick, which sets
 * currentTypeLevel and the title. A phrase tap checks login, VIP status, that level and the ids
 * unlocked by watched ads. It then copies the phrase, offers an ad or opens the purchase screen.
 */
package com.briviza.mwz.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lxj.xpopup.XPopup
import com.orhanobut.logger.Logger
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.isLogin
import com.briviza.mwz.isVip
import com.briviza.mwz.openAct
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.adapter.PhraseListAdapter
import com.briviza.mwz.adapter.PhraseTypeAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.PhraseBean
import com.briviza.mwz.bean.PhraseTypeBean
import com.briviza.mwz.databinding.ActivitySymbolBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.VideoADUtil
import com.briviza.mwz.views.CustomBottomListView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class SymbolActivity : BaseActivity<ActivitySymbolBinding>() {

    /**
     * Level of the selected category: 0 lets any logged-in user copy, 1 sends non-VIP users to the
     * purchase screen, and above 1 offers an ad or a purchase.
     */
    private var currentTypeLevel = 0
    /**
     * Phrase last tapped; the ad reward callback unlocks whichever phrase this holds when the
     * reward arrives.
     */
    private var selectedItem: PhraseBean? = null
    private val adapterType by lazy { PhraseTypeAdapter() }
    private val adapterList by lazy { PhraseListAdapter() }
    private val drawableLock by lazy {
        ContextCompat.getDrawable(
            this,
            R.mipmap.font_lock_icon
        )!!
    }
    /**
     * Index of the selected category, -1 until the first selection, so the first call to
     * dealWithTypeItemClick never skips position 0.
     */
    private var beforePosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb.recyclerCategory.layoutManager = LinearLayoutManager(this)
        vb.recyclerCategory.adapter = adapterType
        val fbl = FlexboxLayoutManager(this)
        fbl.flexDirection = FlexDirection.ROW //流式，还是行
        fbl.justifyContent = JustifyContent.CENTER //主轴方向的对齐方式
        fbl.flexWrap = FlexWrap.WRAP //可否换行
        vb.recyclerContent.layoutManager = fbl
        vb.recyclerContent.adapter = adapterList

        adapterType.setOnItemClickListener { _, _, position ->
            dealWithTypeItemClick(position)
        }
        adapterList.setOnItemClickListener { _, _, position ->
            if (!isLogin()) {
                showLoginPop()
            } else {
                selectedItem = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
                // A non-VIP user needs an unlock only in a category with a non-zero level, and
                // only if this phrase's id is not among those unlocked by a watched ad.
                if (!isVip() && currentTypeLevel != 0 && !Preferences.getViewedAdIds(this).contains(selectedItem?.id ?: "0000")) {
                    if (currentTypeLevel > 1) {
                        XPopup.Builder(this)
                            .asCustom(CustomBottomListView(this, arrayOf("观看广告解锁此文案", "升级Pro版解锁全部"), { index, _ ->
                                if (index == 0) {
                                    //广告
                                    showYLHAd()
                                } else {
                                    //vip购买
                                    openAct(BuyVipActivity::class.java)
                                }
                            })).show()
                    } else {
                        openAct(BuyVipActivity::class.java)
                    }
                } else {
                    copyText()
                }
            }
        }
        // setCompoundDrawables uses the drawable's existing bounds, so without this the title's
        // lock icon would have zero size.
        drawableLock.setBounds(0, 0, drawableLock.minimumWidth, drawableLock.minimumHeight)
        vb.emptyLayout.showLoadingView()
        getSymbolList()

        // VIP users never reach the ad choice, so no ad is loaded for them.
        if (isVip()) {
            return
        }
        VideoADUtil.getInstance().loadAD(this, object : VideoADUtil.OnRewardCallback() {
            override fun onReward() {
                super.onReward()
                // Recording the id lets the next tap on this phrase pass the check above and copy
                // at once; loadAgain prepares the next ad.
                selectedItem?.id?.let { Preferences.setViewedAdIds(this@SymbolActivity, it) }
                VideoADUtil.getInstance().loadAgain()
            }
        })
    }

    private fun copyText() {
        // Marks the phrase unlocked, copies its content (empty text if null), shows a snackbar,
        // then passes the id to countClickSymbol.
        Preferences.setUnlockPhraseList(this, selectedItem?.id)
        CommonUtil.copyTextToClipboard(this, selectedItem?.content ?: "")
        showCopySnack()
        CommonUtil.countClickSymbol(this, selectedItem?.id)
    }

    private fun dealWithTypeItemClick(position: Int) {
        // Tapping the selected category again does nothing. The old item is cleared only if its
        // index is valid: on first load, -1 is skipped.
        if (beforePosition == position) return
        if (beforePosition in 0 until adapterType.data.size) {
            adapterType.getItem(beforePosition).selected = false
        }
        val itemData = adapterType.getItem(position)
        currentTypeLevel = itemData.level ?: 0
        itemData.selected = true
        vb.titleTv.text = itemData.name
        // The lock icon shows only for a non-zero level when the user is not VIP.
        vb.titleTv.setCompoundDrawables(null,null,if (currentTypeLevel != 0 && !isVip()) drawableLock else null,null)
        adapterList.setList(itemData.data)
        adapterType.notifyDataSetChanged()
        beforePosition = position
    }

    private fun getSymbolList() {
        RxHttp.postForm("app/symbol/list")
            .addAll(ParamsString(this, "app/symbol/list").param)
            .toObservableResponseList(PhraseTypeBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                if (it.isEmpty()) {
                    vb.emptyLayout.showEmptyView("暂无相关内容")
                } else {
                    vb.emptyLayout.dismiss()
                    adapterType.setList(it)
                    // Selecting index 0 fills the phrase grid with the first category; an empty
                    // result shows the empty view instead.
                    dealWithTypeItemClick(0)
                }
            }, {
                vb.emptyLayout.showErroView(it.message ?: "")
            })
    }

    private fun showYLHAd() {
        VideoADUtil.getInstance().showAdsView { msg, code ->
            Logger.t("frag").i("symbol------>$msg---->$code")
        }
    }

    fun onClick(view: View) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(event: RefreshUserInfoEvent) {
        if (!event.success) return
        // After a successful refresh, a user level of 1 clears the title's lock icon; other levels
        // leave it as it is.
        if (Preferences.getUserLevel(this) == 1) vb.titleTv.setCompoundDrawables(null,null,null,null)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen comes back into view, so this check registers only
        // once; onDestroy undoes the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        VideoADUtil.getInstance().release()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }
}
