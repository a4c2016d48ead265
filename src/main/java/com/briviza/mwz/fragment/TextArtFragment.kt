/*
 * Shows a two-column staggered list of text templates for one type id, paged from the
 * "app/textArt/list" endpoint. newInstance stores the id in the arguments, and onViewCreated reads
 * it back, wires load-more, item clicks and pull-to-refresh, then shows a loading view and asks
 * for page 1. getListData is the single fetch path for all three triggers: it sets currentPage,
 * posts the form, and on success fills the adapter or shows the empty view, while on failure it
 * shows an error or marks load-more as failed.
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

/**
 * 文字模板列表
 */
class TextArtFragment : BaseFragment<FragmentModelListBinding>() {

    /**
     * Stays "" when the fragment was created without arguments, and is then sent as the "id"
     * parameter unchanged.
     */
    private var typeId: String = ""
    /**
     * 1-based number of the page most recently requested; only getListData changes it.
     */
    private var currentPage = 1

    private val adapterList = ModelListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            typeId = it.getString(TYPE_ID, "")
        }

        fb.recycleView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        fb.recycleView.adapter = adapterList
        adapterList.loadMoreModule.isEnableLoadMore = true
        // Each load-more call moves currentPage forward by one, for example from 2 to 3, before
        // the request goes out.
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        adapterList.setOnItemClickListener { _, _, position ->
            val itemBean = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            // The click is counted before the detail screen opens, and that screen is told the
            // item is a text template.
            CommonUtil.countClickText(act, itemBean.id)
            ModelDetailActivity.enterActivity(act, itemBean, ModelDetailActivity.TYPE_TEXT)
        }

        fb.refreshView.setOnRefreshListener {
            getListData()
        }

        fb.emptyContent.showLoadingView()
        getListData()
    }

    /**
     * 获取模板列表
     */
    private fun getListData(isRefresh: Boolean = true) {
        // A refresh resets to page 1; a load-more asks for the next page. currentPage advances
        // before the request, and a failed load-more steps it back.
        currentPage = if (isRefresh) {
            1
        } else {
            currentPage + 1
        }

        // requireActivity throws if the fragment is not attached; the request is then bound to the
        // activity's lifecycle and results arrive on the main thread.
        val owner = requireActivity()
        val ps = ParamsString(activity, "app/textArt/list")
                .add("id", typeId)
                .add("pageNo", currentPage.toString())
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableListBean(ModelBean::class.java)
            .lifeOnMain(owner)
            .subscribe({
                // Every result, good or bad, stops the refresh spinner.
                fb.refreshView.isRefreshing = false
                //判断是否空数据
                if (it.firstPage == true && it.list.isNullOrEmpty()) {
                    fb.emptyContent.showEmptyView("暂无内容")
                    // Clears the old items so that earlier results do not stay visible behind the
                    // empty view.
                    adapterList.setList(null)
                    return@subscribe
                }
                fb.emptyContent.visibility = View.GONE
                adapterList.setListData(it)
            }, {
                fb.refreshView.isRefreshing = false
                if (isRefresh) {
                    // A failed refresh with no error message shows an empty text.
                    fb.emptyContent.showErroView(it.message ?: "")
                } else {
                    // The loaded items stay; the footer offers to load the failed page again.
                    currentPage--
                    adapterList.loadMoreModule.loadMoreFail()
                }
            })
    }

    companion object {

        /**
         * The same key is written by newInstance and read in onViewCreated.
         */
        private const val TYPE_ID = "type"

        /**
         * 实例化类
         */
        @JvmStatic
        fun newInstance(typeId: String) = TextArtFragment().apply {
            arguments = Bundle().apply {
                putString(TYPE_ID, typeId)
            }
        }
    }
}
