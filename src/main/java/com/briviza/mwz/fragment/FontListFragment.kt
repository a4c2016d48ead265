/*
 * Shows one tab of text-style entries (font, splice or favourites) from a bundled CodeBean list,
 * filtered by item type or by the saved favourite uids. Tapping a row copies its shown text, but
 * only for VIP users or entries whose level allows it; locked levels open a bottom sheet offering
 * a share, a download or a purchase. The fork icon toggles the uid in Preferences and broadcasts a
 * RefreshForkEvent, which every registered list, this one included, handles in onForkChangeList.
 * EventBus subscriptions, registered in onStart, also refilter rows by the typed text, record
 * share or download unlocks, and redraw rows after a user-info refresh.
 */
package com.briviza.mwz.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.adapter.FontListAdapter
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.ShareBean
import com.briviza.mwz.databinding.FragmentFontListBinding
import com.briviza.mwz.dp
import com.briviza.mwz.eventbus.RefreshFontListEvent
import com.briviza.mwz.eventbus.RefreshForkEvent
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.eventbus.ShareEvent
import com.briviza.mwz.isLogin
import com.briviza.mwz.isVip
import com.briviza.mwz.openAct
import com.briviza.mwz.showCopyWhiteSnack
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils
import com.briviza.mwz.views.CommonDialog
import com.briviza.mwz.views.CustomAgreementPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

class FontListFragment : BaseFragment<FragmentFontListBinding>() {
    /**
     * One of the TYPE_ constants from arguments; chooses the filter and the empty-view wording,
     * and decides whether fork changes add or remove rows.
     */
    private var listType = 0
    /**
     * Unfiltered list for this tab; onRefreshList derives the adapter's visible list from it on
     * every text change.
     */
    private var dataList: MutableList<CodeBean> = ArrayList()
    /**
     * In-memory copy of the favourite uids; it is reloaded from Preferences before each use,
     * because other lists write the same preference.
     */
    private var setForked = HashSet<String>()
    private val adapter by lazy { FontListAdapter() }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fb.recycleView.layoutManager = LinearLayoutManager(activity)
        fb.recycleView.adapter = adapter
        // Load-more is switched off, as the whole list arrives at once through arguments or
        // updateListData.
        adapter.loadMoreModule.isEnableLoadMore = false
        // A blank 16dp-high footer adds spacing below the last row.
        val footView = View(activity)
        footView.layoutParams = ViewGroup.LayoutParams(100, 16.dp)
        adapter.addFooterView(footView)
        setForked.addAll(Preferences.getForkedList(activity))
        arguments?.let {
            // A missing type falls back to TYPE_FONT; a missing data list becomes an empty list.
            listType = it.getInt(LIST_TYPE, TYPE_FONT)
            dataList.clear()
            val data = it.getParcelableArrayList<CodeBean>(LIST_DATA) ?: mutableListOf()
            // TYPE_FONT keeps types "replace" and "add", TYPE_SPLICE keeps "split", and TYPE_FORK
            // keeps only favourited uids; any other value, such as 2, shows everything unfiltered.
            val list = when (listType) {
                TYPE_FONT -> data.filter { v -> v.type == "replace" || v.type == "add" }
                TYPE_SPLICE -> data.filter { v -> v.type == "split" }
                TYPE_FORK -> data.filter { v -> setForked.contains(v.uid) }
                else -> data
            }
            dataList.addAll(list)
        }
        adapter.setList(dataList)
        adapter.setContentText(Preferences.getFontEmptyContent(activity))
        // Row taps are gated in order: scan mode, then VIP status, then the item's level.
        adapter.setOnItemClickListener { _, view, position ->
            if (Preferences.isScanMode(requireActivity())) {
                XPopup.Builder(requireActivity())
                    .asCustom(CustomAgreementPop(requireContext()) {
                        CommonUtil.initSDK(requireActivity().application)
                        requireActivity().openAct(MainActivity::class.java)
                    }).show()
                return@setOnItemClickListener
            }
            // The position can be stale after the list changes, so a missing item ends the tap.
            val itemData = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
            val uid = itemData.uid ?: ""
            // VIP users copy any level directly without the level checks.
            if (act.isVip()) {
                copyContent(view, itemData, uid)
            } else {
                // Level "1" needs a purchase, "2" can be unlocked by sharing, and "3" by
                // downloading; any other level, including null, copies freely.
                when (itemData.level) {
                    "1" -> {
                        if (act.isLogin()) {
                            act.openAct(BuyVipActivity::class.java)
                        } else {
                            act.showLoginPop()
                        }
                    }
                    "2" -> {
                        // A uid already in the unlock list copies at once. An item without a uid
                        // is checked as "".
                        if (Preferences.getUnlockList(activity).contains(uid)) {
                            copyContent(view, itemData, uid)
                        } else {
                            CommonDialog.showBottomList(
                                activity, "", arrayOf("前往分享", "付费解锁全部")
                            ) { index, _ ->
                                when (index) {
                                    0 -> {
                                        recommendApp(itemData.appIntro, uid)
                                    }
                                    1 -> {
                                        if (requireActivity().isLogin()) {
                                            requireActivity().openAct(BuyVipActivity::class.java)
                                        } else {
                                            requireActivity().showLoginPop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    "3" -> {
                        if (Preferences.getUnlockList(activity).contains(uid)) {
                            copyContent(view, itemData, uid)
                        } else {
                            CommonDialog.showBottomList(
                                activity, "", arrayOf("前往下载", "付费解锁全部")
                            ) { index, _ ->
                                when (index) {
                                    0 -> {
                                        // An "itms-apps:" link cannot be opened on Android, so a
                                        // fixed web page replaces it; a null url becomes "".
                                        val checkUrl = if (itemData.url?.startsWith("itms-apps:") == true) {
                                            "https://a.app.qq.com/o/simple.jsp?pkgname=com.briviza.widget"
                                        } else {
                                            itemData.url ?: ""
                                        }
                                        CommonUtil.openExternalWeb(
                                            requireActivity(),
                                            checkUrl
                                        ) { status ->
                                            if (status) {
                                                // The uid is stored as pending, then
                                                // ShareEvent(true) is posted. onWxShareEvent in this
                                                // and any other registered list adds that uid to the
                                                // unlock list, using the same path as a completed
                                                // share.
                                                Preferences.setUnlockId(activity, uid)
                                                EventBus.getDefault().post(ShareEvent(true))
                                            }
                                        }
                                    }
                                    1 -> {
                                        if (requireActivity().isLogin()) {
                                            requireActivity().openAct(BuyVipActivity::class.java)
                                        } else {
                                            requireActivity().showLoginPop()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        copyContent(view, itemData, uid)
                    }
                }
            }
        }
        // The only child view handled is fork_iv, which toggles the item's favourite state.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (Preferences.isScanMode(requireActivity())) {
                XPopup.Builder(requireActivity())
                    .asCustom(CustomAgreementPop(requireContext()) {
                        CommonUtil.initSDK(requireActivity().application)
                        requireActivity().openAct(MainActivity::class.java)
                    }).show()
                return@setOnItemChildClickListener
            }
            val itemData = adapter.getItemOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.fork_iv -> {
                    // Reloading first keeps a favourite added on another tab from being lost when
                    // this set is written back.
                    setForked.clear()
                    setForked.addAll(Preferences.getForkedList(activity))
                    if (setForked.contains(itemData.uid)) {
                        setForked.remove(itemData.uid)
                        itemData.forked = false
                        // On the favourites tab, unforking also removes the row right away and may
                        // show the empty view.
                        if (listType == TYPE_FORK) {
                            adapter.remove(itemData)
                            updateEmptyView()
                        }
                        Preferences.setForkedList(activity, setForked)
                        // Type 2 means unforked and type 1 means forked; every list, including
                        // this one, receives the event in onForkChangeList.
                        EventBus.getDefault().post(RefreshForkEvent(2, itemData))
                    } else {
                        setForked.add(itemData.uid ?: "")
                        itemData.forked = true
                        Preferences.setForkedList(activity, setForked)
                        EventBus.getDefault().post(RefreshForkEvent(1, itemData))
                    }
                }
            }
        }
        updateEmptyView()
    }

    /**
     * Copies the text as rendered in the row's content_tv, not a field of the bean, then shows the
     * snack and counts the click. The type-0 event it posts is ignored by onForkChangeList here.
     */
    private fun copyContent(view: View, itemData: CodeBean, uid: String) {
        CommonUtil.copyTextToClipboard(
            requireActivity(),
            view.findViewById<TextView>(R.id.content_tv).text.toString()
        )
        act.showCopyWhiteSnack()
        EventBus.getDefault().post(RefreshForkEvent(0, itemData))
        CommonUtil.countClickFont(requireActivity(), uid)
    }

    /**
     * Replaces the list from outside. The call is ignored when the fragment is not attached or is
     * being removed, since the adapter and binding may be gone.
     */
    fun updateListData(fontList: MutableList<CodeBean>?) {
        if (isAdded && !isRemoving) {
            dataList.clear()
            if (fontList.isNullOrEmpty()) {
                // A null or empty list clears the adapter. updateEmptyView below then shows the empty
                // view.
                adapter.setList(null)
            } else {
                // The same type filter as in onViewCreated, so pushed lists match the initial
                // arguments; the favourites are read again, since another list may have forked
                // one since.
                setForked.clear()
                setForked.addAll(Preferences.getForkedList(activity))
                val sourceList = when (listType) {
                    TYPE_FONT -> fontList.filter { it.type == "replace" || it.type == "add" }
                    TYPE_SPLICE -> fontList.filter { it.type == "split" }
                    TYPE_FORK -> fontList.filter { setForked.contains(it.uid) }
                    else -> fontList
                }
                dataList.addAll(sourceList)
                adapter.setList(dataList)
            }
            updateEmptyView()
        }
    }

    /**
     * Asks the server for a share link and then shows the share popup. While the request runs, the
     * progress dialog blocks input; it is dismissed on both success and error.
     */
    private fun recommendApp(shareContent: String?, itemId: String) {
        progressDialog.show()
        val ps = ParamsString(requireActivity(), "app/setup/recommend")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(ShareBean::class.java).lifeOnMain(requireActivity())
            .subscribe({ data ->
                progressDialog.dismiss()
                // The item is only stored as pending here; it joins the unlock list when a
                // ShareEvent with success true arrives, and a failed one clears it.
                Preferences.setUnlockId(activity, itemId)
                CommonDialog.showShareUrlPop(
                    act,
                    "分享解锁",
                    if (shareContent.isNullOrBlank()) {
                        "分享萌文字给好友，即可解锁对应字体效果"
                    } else {
                        // A blank or null appIntro falls back to the default share text.
                        shareContent
                    },
                    data.url ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.briviza.widget",
                    getString(R.string.share_app_title),
                    getString(R.string.share_app_content)
                )
            }) { throwable: Throwable ->
                progressDialog.dismiss()
                // The failure toast shows the throwable message, or "Unknown" when there is none.
                act.toast("分享失败：${throwable.message ?: "Unknown"}")
            }
    }

    companion object {
        private const val LIST_TYPE = "type"
        private const val LIST_DATA = "data"
        const val TYPE_FONT = 0
        const val TYPE_SPLICE = 1
        /**
         * Value 2 is not defined, so a list created with it gets the unfiltered else branch in
         * onViewCreated and updateListData.
         */
        const val TYPE_FORK = 3

        /**
         * Carries type and list through arguments, so onViewCreated can rebuild the list after the
         * fragment is recreated.
         */
        @JvmStatic
        fun newInstance(type: Int, list: ArrayList<CodeBean>) =
            FontListFragment().apply {
                arguments = Bundle().apply {
                    putInt(LIST_TYPE, type)
                    putParcelableArrayList(LIST_DATA, list)
                }
            }
    }

    /**
     * Chooses the empty-view text by tab: a favourites message for TYPE_FORK, and a general one
     * otherwise.
     */
    private fun updateEmptyView() {
        if (adapter.data.isEmpty()) {
            fb.emptyContent.showEmptyView(if (listType == TYPE_FORK) "暂无收藏的记录" else "暂无相关资源")
        } else {
            fb.emptyContent.visibility = View.GONE
        }
    }

    // 收藏状态变化时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onForkChangeList(event: RefreshForkEvent) {
        // Type 1 is fork and type 2 is unfork; type 0, posted after a copy, matches neither branch
        // and is ignored.
        val mCodeBean = event.bean
        when (event.type) {
            1 -> {//收藏
                if (listType == TYPE_FORK) {
                    // A new favourite goes to the top of the favourites tab.
                    dataList.add(0, mCodeBean)
                    adapter.setList(dataList)
                    updateEmptyView()
                } else {
                    // The bean is looked up in dataList itself, since the adapter may show a
                    // filtered copy; a bean not in the list is ignored. The list is then shown
                    // filtered by the current text again.
                    val position = dataList.indexOf(mCodeBean)
                    if (position < 0) return
                    dataList[position] = mCodeBean
                    onRefreshList(RefreshFontListEvent(adapter.contentText))
                    updateEmptyView()
                }
            }
            2 -> {//取消收藏
                if (listType == TYPE_FORK) {
                    // On the favourites tab, a row this fragment already removed in the fork_iv
                    // handler is also dropped from dataList here.
                    dataList.remove(mCodeBean)
                    adapter.setList(dataList)
                    updateEmptyView()
                } else {
                    val position = dataList.indexOf(mCodeBean)
                    if (position < 0) return
                    dataList[position] = mCodeBean
                    onRefreshList(RefreshFontListEvent(adapter.contentText))
                    updateEmptyView()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshList(refreshEvent: RefreshFontListEvent) {
        // The current text is stored on the adapter as well, so fork updates can reapply the same
        // filter through adapter.contentText.
        val content = refreshEvent.content
        adapter.setContentText(content)
        // When the text is non-blank and StringUtils.containNumberOrEnglish returns false,
        // "replace" entries are hidden. Blank text, or text for which the check is true, shows all
        // of dataList.
        if (content.isNotBlank() && !StringUtils.containNumberOrEnglish(content)) {
            val list = dataList.filter { it.type != "replace" }
            adapter.setList(list)
        } else {
            adapter.setList(dataList)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxShareEvent(event: ShareEvent) {
        if (event.success) {
            // Looks for the pending uid stored by recommendApp or the download path. If no visible
            // row matches, nothing is unlocked and the pending id stays set.
            val mData = adapter.data.firstOrNull { it.uid == Preferences.getUnlockId(activity) } ?: return
            val list = Preferences.getUnlockList(activity)
            // The uid is added to the unlock list, which the level "2" and "3" checks read before
            // copying; the full redraw then updates the rows.
            list.add(mData.uid)
            Preferences.setUnlockList(activity, list)
            adapter.notifyDataSetChanged()
        } else {
            // A failed share clears the pending id, so a later success cannot unlock the wrong
            // item.
            Preferences.setUnlockId(activity, "")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfo(event: RefreshUserInfoEvent) {
        // Only a successful user-info refresh triggers a redraw, since VIP or login state may have
        // changed.
        if (!event.success) {
            return
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The isRegistered check keeps repeated onStart calls from registering twice.
     */
    override fun onStart() {//注册
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering is paired with onDetach rather than onStop, so events still arrive while the
     * fragment is stopped but attached.
     */
    override fun onDetach() {
        super.onDetach()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }


}
