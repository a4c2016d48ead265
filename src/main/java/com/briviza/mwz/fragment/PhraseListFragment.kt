/*
 * Shows a paged, pull-to-refresh list of ModelBean phrases, fetched by POST from one of two
 * endpoints chosen by a collect flag. newInstance stores the type id and that flag in arguments,
 * and onViewCreated reads them back, wires the list, load-more, click and refresh listeners, then
 * starts the first load. Refresh and load-more both go through getListData and share the
 * currentPage counter.
 */
package com.briviza.mwz.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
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

private const val TYPE_ID = "type"
private const val TYPE_COLLECT = "collect"

class PhraseListFragment : BaseFragment<FragmentModelListBinding>() {
    private var typeId: String = ""
    private var isCollect: Boolean = false
    private var currentPage = 1
    private val adapterList = ModelListAdapter()

    companion object {
        @JvmStatic
        fun newInstance(typeId: String, isCollect: Boolean = false) =
            PhraseListFragment().apply {
                arguments = Bundle().apply {
                    putString(TYPE_ID, typeId)
                    putBoolean(TYPE_COLLECT, isCollect)
                }
            }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read here, so typeId and isCollect keep their defaults until the view
        // exists; with no arguments the request sends an empty id.
        arguments?.let {
            typeId = it.getString(TYPE_ID, "")
            isCollect = it.getBoolean(TYPE_COLLECT, false)
        }
        fb.recycleView.layoutManager = LinearLayoutManager(act)
        fb.recycleView.adapter = adapterList
        adapterList.loadMoreModule.isEnableLoadMore = true
        // Passing false makes getListData advance the page counter instead of resetting it.
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        adapterList.setOnItemClickListener { adapter, view, position ->
            val data = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            // The click is counted before the detail screen opens with the whole item and
            // TYPE_PHRASE.
            CommonUtil.countClickPhrase(act, data.id)
            ModelDetailActivity.enterActivity(act, data, ModelDetailActivity.TYPE_PHRASE)
        }
        fb.refreshView.setOnRefreshListener {
            getListData()
        }
        // The loading view stays until the first response replaces it with the list, the empty
        // view or the error view.
        fb.emptyContent.showLoadingView()
        getListData()
    }

    private fun getListData(isRefresh: Boolean = true) {
        // A refresh resets to page 1; a load-more pre-increments, so the first load-more after a
        // refresh requests page 2. A failed load-more steps the counter back.
        currentPage = if (isRefresh) 1 else ++currentPage
        // Both endpoints take the same id and pageNo form fields.
        val url = if (isCollect) "app/sentenceCollect/list" else "app/sentence/list"
        val owner = requireActivity()
        val ps = ParamsString(activity, url)
            .add("id", typeId)
            .add("pageNo", "$currentPage")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableListBean(ModelBean::class.java)
            .lifeOnMain(owner)
            .subscribe({
                fb.refreshView.isRefreshing = false
                // The empty view appears only when the server marks the page as first and it has
                // no items; an empty later page still goes to setListData.
                if (it.firstPage==true && it.list.isNullOrEmpty()) {
                    fb.emptyContent.showEmptyView("暂无相关内容")
                    adapterList.setList(null)
                } else {
                    fb.emptyContent.visibility = View.GONE
                    adapterList.setListData(it)
                }
            }, {
                fb.refreshView.isRefreshing = false
                if (isRefresh) {
                    fb.emptyContent.showErroView(it.message?:"")
                } else {
                    // The loaded items stay; the footer offers to load the failed page again.
                    currentPage--
                    adapterList.loadMoreModule.loadMoreFail()
                }
            })
    }
}
