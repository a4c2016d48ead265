/*
 * Shows a two-column grid of items for one type id, loaded page by page from the
 * "app/aiCreateScene/list" endpoint. newInstance stores the type id in the arguments, and onCreate
 * reads it back before any request is made. getListData serves three callers: the first load,
 * pull-to-refresh and tapping the empty view all restart at page 1, while load-more asks for the
 * next page. A tap on an item opens it only for a logged-in user; otherwise the login pop is
 * shown. Scroll state is passed to a parent DiscoverFragment so that it can allow its own paging
 * only while this list is idle.
 */
package com.briviza.mwz.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.isLogin
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.activity.openMakeAnswer
import com.briviza.mwz.adapter.MakeItemAdapter
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.base.setListData
import com.briviza.mwz.bean.MakeItemBean
import com.briviza.mwz.databinding.FragmentMakeListBinding

/**
 * Key under which newInstance stores the type id and onCreate reads it back.
 */
private const val PARAM_TYPE_ID = "params_type_id"

class MakeListFragment : BaseFragment<FragmentMakeListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(typeId: String): MakeListFragment {
            return MakeListFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_TYPE_ID, typeId)
                }
            }
        }
    }

    /**
     * Stays null when the arguments lack the key, and is then still sent as the type_id parameter.
     */
    private var typeId: String? = null
    /**
     * Page counter shared by refresh and load-more; it is 0 until the first request sets it to 1.
     */
    private var pageNo: Int = 0
    private val adapterList = MakeItemAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            typeId = it.getString(PARAM_TYPE_ID)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fb.recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        fb.recyclerView.adapter = adapterList
        fb.refreshView.setOnRefreshListener {
            getListData()
        }
        adapterList.loadMoreModule.apply {
            isEnableLoadMore = true
            setOnLoadMoreListener { getListData(false) }
        }
        fb.emptyView.showLoadingView()
        fb.emptyView.setOnClickListener {
            getListData()
        }
        fb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Without a parent nothing happens, and a parent of another type is ignored by the
                // safe cast; dragging and settling pass false, and only the idle state passes
                // true.
                parentFragment ?: return
                (parentFragment as? DiscoverFragment)?.enablePageScroll(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
        adapterList.setOnItemClickListener { _, _, position ->
            if (!requireActivity().isLogin()){
                requireActivity().showLoginPop()
                return@setOnItemClickListener
            }
            // The position may no longer match an item when the click arrives, so a missing item
            // is ignored.
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            requireActivity().openMakeAnswer(item)
        }
        getListData()
    }

    /**
     * With first true the counter resets; a refresh after pages 1 to 3 were loaded requests page 1
     * again. With false it increments, so load-more after page 3 requests page 4.
     */
    private fun getListData(first: Boolean = true) {
        if (first) {
            pageNo = 1
        } else {
            pageNo++
        }
        HttpSdx.post(
            requireActivity(),
            ParamsString(requireActivity(), "app/aiCreateScene/list")
                .add("pageNo", pageNo.toString())
                .add("type_id", typeId)
        )
            .toObservableListBean(MakeItemBean::class.java)
            .lifeOnMain(requireActivity())
            .subscribe({
                fb.refreshView.isRefreshing = false
                fb.emptyView.dismiss()
                val list = it.list
                // Only an empty first page shows the empty view; a null list fails the "== true"
                // check and, like any later page, goes to setListData.
                if (pageNo == 1 && list?.isEmpty() == true) {
                    fb.emptyView.showEmptyView()
                    adapterList.setList(null)
                } else {
                    adapterList.setListData(it)
                }
            }, {
                fb.refreshView.isRefreshing = false
                // On any failure, including a load-more, the list is cleared and the error view is
                // shown; tapping it retries from page 1.
                adapterList.setList(null)
                fb.emptyView.showErroView(it.message)
            })
    }
}
