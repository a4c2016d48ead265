/*
 * Shows a paged, two-column staggered grid of ModelBean items for one type id, fetched from one of
 * two endpoints chosen by a flag in the fragment arguments. onViewCreated reads the arguments,
 * wires load-more, item clicks and pull-to-refresh to getListData, then starts the first load.
 * getListData keeps currentPage as shared state: refresh resets it, load-more advances it, and a
 * failed load-more steps it back. newInstance stores the type id and flag under the keys
 * onViewCreated reads back.
 */
package com.briviza.mwz.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.activity.ModelDetailActivity
import com.briviza.mwz.adapter.ModelListAdapter
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.base.setListData
import com.briviza.mwz.bean.ModelBean
import com.briviza.mwz.databinding.FragmentModelListBinding
import com.briviza.mwz.utils.CommonUtil
import rxhttp.RxHttp

class ModelListFragment : BaseFragment<FragmentModelListBinding>() {
    private val adapterList = ModelListAdapter()
    private var typeId = ""
    private var isCollect = false
    /**
     * Number of the last page requested. Every call to getListData rewrites it before the request
     * is sent.
     */
    private var currentPage = 1
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments, typeId stays empty and isCollect stays false, so the non-collect
        // endpoint is used.
        arguments?.let {
            typeId = it.getString(TYPE_ID, "")
            isCollect = it.getBoolean(TYPE_COLLECT, false)
        }
        fb.apply {
            recycleView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recycleView.adapter = adapterList
            adapterList.loadMoreModule.isEnableLoadMore = true
            // Passing false makes the page counter advance instead of resetting to 1.
            adapterList.loadMoreModule.setOnLoadMoreListener {
                getListData(false)
            }
            adapterList.setOnItemClickListener { _, _, position ->
                val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
                CommonUtil.countClickModel(act,item.id)
                ModelDetailActivity.enterActivity(requireActivity(), item)
            }
            refreshView.setOnRefreshListener {
                getListData()
            }
            // The full-screen loading view is shown only for this first load; later refreshes rely
            // on the refreshView spinner.
            emptyContent.showLoadingView()
            getListData()
        }
    }

    /**
     * Example: with pages 1 and 2 loaded, a load-more sets currentPage to 3, and a pull-to-refresh
     * sets it back to 1.
     */
    private fun getListData(isRefresh:Boolean = true) {
        currentPage =
            if (isRefresh) {
                1
            } else {
                currentPage + 1
            }
        // Both endpoints receive the same id and pageNo parameters.
        val apiUrl = if (isCollect) "app/templateCollect/list" else "app/template/list"
        // lifeOnMain delivers the callbacks on the main thread and ties the subscription to the
        // lifecycle of act.
        act.let {
            ParamsString(it, apiUrl)
                .add("id", typeId)
                .add("pageNo", currentPage.toString()).let { params ->
                    RxHttp.postForm(params.url).addAll(params.param)
                        .toObservableListBean(ModelBean::class.java)
                        .lifeOnMain(it)
                        .subscribe({
                            // The spinner is cleared on every success, whether the call came from
                            // a refresh or from load-more.
                            fb.refreshView.isRefreshing = false
                            // The comparison to true also covers a null firstPage. An empty list
                            // on a later page falls through to setListData.
                            if (it.firstPage == true && it.list.isNullOrEmpty()) {
                                fb.emptyContent.showEmptyView("暂无相关内容")
                                // Clears items left from an earlier load so they do not show
                                // behind the empty view.
                                adapterList.setList(null)
                                return@subscribe
                            }
                            fb.emptyContent.visibility = View.GONE
                            adapterList.setListData(it)
                        }, { fail ->
                            fb.refreshView.isRefreshing = false
                            // A failed refresh or initial load replaces the content with the error
                            // view, showing an empty message when the error has none.
                            if (isRefresh) {
                                fb.emptyContent.showErroView(fail.message ?: "")
                            } else {
                                // The loaded items stay; the page steps back for the footer's
                                // retry.
                                currentPage--
                                adapterList.loadMoreModule.loadMoreFail()
                            }
                        })
                }
        }
    }

    companion object {
        private const val TYPE_ID = "type"
        private const val TYPE_COLLECT = "collect"

        @JvmStatic
        fun newInstance(typeId: String, isCollect: Boolean = false): ModelListFragment {
            val fragment = ModelListFragment()
            val bundle = Bundle()
            bundle.putString(TYPE_ID, typeId)
            bundle.putBoolean(TYPE_COLLECT, isCollect)
            fragment.arguments = bundle
            return fragment
        }
    }
}
