/*
 * Drives the profile tab. When the view is created, it wires each entry to its screen, putting the
 * VIP, message and collect entries behind a login check. It draws the user header and VIP card
 * from cached preferences at once, then refetches user info and redraws. Network calls fill the
 * recommended-app block, the unread-message badge and the share dialog, each tied to the
 * fragment's lifecycle through lifeOnMain. While registered on EventBus, between onStart and
 * onDestroyView, a RefreshUserInfoEvent redraws the header and card and refetches both the user
 * info and the badge.
 */
package com.briviza.mwz.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.DiscoverActivity
import com.briviza.mwz.activity.EditUserActivity
import com.briviza.mwz.activity.FeedbackActivity
import com.briviza.mwz.activity.MessageListActivity
import com.briviza.mwz.activity.MyCollectActivity
import com.briviza.mwz.activity.SettingActivity
import com.briviza.mwz.adapter.AppRecommendListAdapter
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.ListBean
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.AppRecommendBean
import com.briviza.mwz.bean.MessageBean
import com.briviza.mwz.bean.ShareBean
import com.briviza.mwz.databinding.FragmentSettingBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.isLogin
import com.briviza.mwz.isNullOrEmptyElse
import com.briviza.mwz.isVip
import com.briviza.mwz.openAct
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.views.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

/**
 * The "我的" tab: user header, VIP card, unread message badge and the entries to the user's screens.
 */
class SettingFragment : BaseFragment<FragmentSettingBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = SettingFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden before the request so the block only appears after a successful response with
        // apps to show.
        fb.recommendLayout.visibility = View.GONE
        showRecommendApps()

        fb.loginLayout.setOnClickListener {
            // Logged-in users go to profile editing. Anyone else gets the login popup instead.
            if (act.isLogin()) act.openAct(EditUserActivity::class.java) else act.showLoginPop()
        }
        fb.setVipLayout.setOnClickListener { openWithLogin(BuyVipActivity::class.java) }
        fb.setVipBuyTv.setOnClickListener { openWithLogin(BuyVipActivity::class.java) }
        fb.setMessageLayout.setOnClickListener { openWithLogin(MessageListActivity::class.java) }
        fb.setCollectTv.setOnClickListener { openWithLogin(MyCollectActivity::class.java) }
        fb.setDiscoverTv.setOnClickListener { act.openAct(DiscoverActivity::class.java) }
        fb.setFeedbackTv.setOnClickListener { act.openAct(FeedbackActivity::class.java) }
        fb.setSettingTv.setOnClickListener { act.openAct(SettingActivity::class.java) }
        fb.setShareTv.setOnClickListener { shareApp() }

        // Draws from cached data first so the header is filled at once. refreshUserInfo then
        // redraws it when fresh data arrives.
        showUserInfo()
        refreshUserInfo()
    }

    private fun openWithLogin(cls: Class<out Activity>) {
        // Login gate shared by the entries that need an account. When logged out, the target
        // screen is never opened.
        if (act.isLogin()) act.openAct(cls) else act.showLoginPop()
    }

    private fun refreshUserInfo() {
        // Without a login there is nothing to fetch, and showUserInfo has already drawn the
        // logged-out state.
        if (!act.isLogin()) return
        // The callback may come off the main thread.
        CommonUtil.refreshUserInfo(act) {
            // The view may have been destroyed before the callback arrives, and redrawing then
            // would touch views that no longer exist.
            act.runOnUiThread { if (view != null) showUserInfo() }
        }
    }

    private fun showUserInfo() {
        // user is null both when logged out and when no user info is cached, and both cases draw
        // the logged-out header.
        val user = if (act.isLogin()) Preferences.getUserInfo(act) else null
        if (user == null) {
            fb.headerIv.setImageResource(R.mipmap.icon_logo)
            fb.nameTv.text = "点击登录"
            fb.desTv.text = ""
        } else {
            ImageLoader.showCircleImage(act, fb.headerIv, user.head_img, R.mipmap.icon_logo)
            // The nickname goes through isNullOrEmptyElse with the phone as the other value. A
            // null phone becomes an empty string.
            fb.nameTv.text = user.nickname.isNullOrEmptyElse(user.phone ?: "")
            fb.desTv.text = user.intro
        }
        // The VIP text depends only on isVip, not on user. A VIP with no cached user shows the
        // label with an empty end date.
        if (act.isVip()) {
            fb.setVipDesTv.text = "会员有效期至：${user?.vip_end_time ?: ""}"
            fb.setVipBuyTv.text = "立即续费"
        } else {
            fb.setVipDesTv.text = "开通会员，解锁全部特权"
            fb.setVipBuyTv.text = "立即开通"
        }
        // Only hidden here. With a user present, the badge keeps whatever refreshMsgNum last set.
        if (user == null) fb.setMsgNumTv.visibility = View.GONE
    }

    /** Shows the number of unread messages of page 1 on the badge; called each time the tab is selected. */
    fun refreshMsgNum() {
        // Returns early when the fragment is not attached or has no view, since fb would not be
        // usable then.
        if (!isAdded || view == null) return
        if (!act.isLogin()) {
            fb.setMsgNumTv.visibility = View.GONE
            return
        }
        // Only the first page of ten is requested, so the badge counts unread messages among at
        // most ten.
        val ps = ParamsString(act, "app/notice/list")
            .add("pageNo", "1")
            .add("pageSize", "10")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableListBean(MessageBean::class.java)
            .lifeOnMain(this)
            .subscribe({ it: ListBean<MessageBean> ->
                val num = it.list?.count { msg -> msg.isread != 1 } ?: 0
                // Any isread value other than 1 counts as unread. For example, isread values of 1,
                // 0, 0 and 1 give 2, shown on the badge. A null list gives 0, which hides it.
                fb.setMsgNumTv.text = num.toString()
                fb.setMsgNumTv.visibility = if (num == 0) View.GONE else View.VISIBLE
            }, {
                // On a failed request the badge is hidden rather than left showing an old count.
                fb.setMsgNumTv.visibility = View.GONE
            })
    }

    /** Shows the server's recommended apps; the block stays hidden unless show is 1 with a non-empty list. */
    private fun showRecommendApps() {
        val ps = ParamsString(act, "app/setup/recommendApp")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(AppRecommendBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                val list = it.list
                // On this early return the block stays hidden, as set in onViewCreated.
                if (it.show != 1 || list.isNullOrEmpty()) return@subscribe
                val adapter = AppRecommendListAdapter(ArrayList(list))
                // Tapping an app opens its url outside the app through CommonUtil.openExternalWeb.
                adapter.setOnItemClickListener { _, _, position -> CommonUtil.openExternalWeb(act, adapter.getItem(position).url) }
                fb.recyclerRecommend.layoutManager = LinearLayoutManager(act)
                fb.recyclerRecommend.adapter = adapter
                fb.recommendLayout.visibility = View.VISIBLE
            }, {
                // A failed request keeps the block hidden.
                fb.recommendLayout.visibility = View.GONE
            })
    }

    private fun shareApp() {
        // The progress dialog is dismissed on both the success and the error path below.
        progressDialog.show()
        val ps = ParamsString(act, "app/setup/recommend")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(ShareBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // The share text falls back to the share_app_content string, and a null url falls
                // back to a fixed address.
                CommonDialog.showShareUrlPop(
                    act,
                    "分享给好友",
                    it.text.isNullOrEmptyElse(getString(R.string.share_app_content)),
                    it.url ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.briviza.widget",
                    getString(R.string.share_app_title),
                    getString(R.string.share_app_content)
                )
            }, {
                progressDialog.dismiss()
                // The toast shows the error's message, or "Unknown" when it has none.
                act.toast("分享失败：${it.message ?: "Unknown"}")
            })
    }

    /**
     * Runs on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent) {
        showUserInfo()
        refreshUserInfo()
        refreshMsgNum()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment starts again while it stays registered until
        // onDestroyView. EventBus throws when the same subscriber registers twice, hence the
        // check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // Unregistered with the view (not in onStop), so a login made on another screen still redraws this tab.
    override fun onDestroyView() {
        // The check avoids unregistering a fragment that is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroyView()
    }
}
