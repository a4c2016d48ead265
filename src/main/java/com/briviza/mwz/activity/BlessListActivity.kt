/*
 * Shows a paged two-column grid of bless templates, loaded by page number from the list endpoint.
 * A pull-down refresh or the first load restarts at page 1, and the load-more footer asks for the
 * next page. Tapping an item records the click and then opens its detail screen.
 */
package com.briviza.mwz.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.adapter.ModelListAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.base.setListData
import com.briviza.mwz.bean.ModelBean
import com.briviza.mwz.databinding.ActivityBlessListBinding
import com.briviza.mwz.utils.CommonUtil

class BlessListActivity : BaseActivity<ActivityBlessListBinding>() {

    private var currentPage = 1
    private val adapterList = ModelListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        vb.recyclerView.adapter = adapterList
        // The footer calls getListData(false), which moves to the next page.
        adapterList.loadMoreModule.isEnableLoadMore = true
        adapterList.loadMoreModule.setOnLoadMoreListener {
            getListData(false)
        }
        adapterList.setOnItemClickListener { adapter, view, position ->
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            // 统计点击
            CommonUtil.countClickBless(this, item.id)
            ModelDetailActivity.enterActivity(this, item, ModelDetailActivity.TYPE_BLESS)
        }

        vb.refreshView.setOnRefreshListener {
            getListData(true)
        }
        vb.emptyView.showLoadingView()
        // The default isRefresh = true starts at page 1 while the loading view is showing.
        getListData()
    }

    private fun getListData(isRefresh: Boolean = true) {
        // A failed load-more steps currentPage back, so the next attempt asks for the same page.
        currentPage = if (isRefresh) 1 else currentPage + 1
        HttpSdx.create(ParamsString(this, "app/blessPattern/list")
            .add("pageNo", currentPage.toString())
        ).toObservableListBean(ModelBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                vb.refreshView.isRefreshing = false
                // 是否有数据
                if (it.firstPage == true && it.list.isNullOrEmpty()) {
                    vb.emptyView.showEmptyView("暂无模板")
                    // Clears any rows that remain from an earlier load.
                    adapterList.setList(null)
                    return@subscribe
                }
                vb.emptyView.visibility = View.GONE
                // 设置数据
                adapterList.setListData(it)
            }, {
                vb.refreshView.isRefreshing = false
                if (isRefresh) {
                    // When a refresh or the first load fails, the error replaces the grid in the
                    // empty view.
                    vb.emptyView.showErroView(it.message ?: "")
                } else {
                    // The loaded rows stay; the footer offers to load the failed page again.
                    currentPage--
                    adapterList.loadMoreModule.loadMoreFail()
                }
            })
    }

    /**
     * Any view routed here closes the screen; the view argument is not read.
     */
    fun onClick(view: View) {
        finish()
    }
}
