/*
 * Shows the user's notices as a paged list of ten per page, with pull-to-refresh, load-more at the
 * list end, long-press to delete one notice and a control to delete all. Every load goes through
 * getListData, which keeps currentPage as shared state: a refresh resets it to 1, a load-more
 * advances it, and a failed load-more steps it back. Deleting one notice or all of them posts to
 * the server behind a progress dialog and, on success, reloads from page 1 so the list matches the
 * server.
 */
package com.briviza.mwz.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.adapter.MessageListAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ListBean
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.base.setListData
import com.briviza.mwz.bean.MessageBean
import com.briviza.mwz.databinding.ActivityMessageListBinding
import com.briviza.mwz.toast
import com.briviza.mwz.views.CommonDialog
import rxhttp.RxHttp

class MessageListActivity : BaseActivity<ActivityMessageListBinding>() {
    /**
     * Page last requested, counted from 1, so a refresh asks for pageNo 1.
     */
    private var currentPage = 1
    private val adapterList = MessageListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb.recycleView.layoutManager = LinearLayoutManager(this)
        vb.recycleView.adapter = adapterList
        adapterList.loadMoreModule.isEnableLoadMore = true
        // Reaching the end of the list asks for the next page instead of reloading from the first.
        adapterList.loadMoreModule.setOnLoadMoreListener { getListData(false) }

        adapterList.setOnItemLongClickListener { adapter, view, position ->
            val bean = adapterList.getItemOrNull(position) ?: return@setOnItemLongClickListener true
            CommonDialog.showConfirm(this, "温馨提示", "确定要删除此条消息？", {
                deleteMessage(bean.id ?: "")
            })
            true
        }

        vb.refreshView.setOnRefreshListener {
            getListData()
        }

        vb.emptyView.showLoadingView()
        getListData()
    }

    /**
     * Only the back button is told apart here; any other view routed to this handler clears all
     * notices.
     */
    fun onClick(view: View) {
        if (view.id == R.id.back_iv) {
            finish()
        } else {
            clearMessage()
        }
    }

    private fun deleteMessage(messageId: String) {
        progressDialog.show()
        HttpSdx.postString(this, ParamsString(this, "app/notice/del")
           .add("ids", messageId), {
            progressDialog.dismiss()
            // Reloads from page 1 rather than removing the row locally, so paging restarts after
            // the server change.
            getListData()
            toast("已删除该条消息！")
        }, {
            progressDialog.dismiss()
            toast(it.message?:"删除消息失败，请重试！")
        })
    }

    private fun clearMessage() {
        progressDialog.show()
        HttpSdx.postString(this, "app/notice/delAll", {
            progressDialog.dismiss()
            toast("已清空消息！")
            getListData()
        }, {
            progressDialog.dismiss()
            toast(it.message?:"清空消息失败，请重试！")
        })
    }

    private fun getListData(isRefresh: Boolean = true) {
        // Example: after page 2 has loaded, a load-more asks for pageNo 3, while a refresh sets
        // pageNo back to 1.
        currentPage = if (isRefresh) 1 else currentPage + 1
        val params = ParamsString(this, "app/notice/list")
            .add("pageNo", currentPage.toString())
            .add("pageSize", "10")
        RxHttp.postForm(params.url)
            .addAll(params.param)
            .toObservableListBean(MessageBean::class.java)
            .lifeOnMain(this)
            .subscribe({ it: ListBean<MessageBean> ->
                vb.refreshView.isRefreshing = false
                // The empty view and the hidden clear control apply only to an empty first page;
                // an empty later page leaves them as they are.
                if (it.list.isNullOrEmpty() && currentPage == 1) {
                    vb.emptyView.showEmptyView("暂无消息通知")
                    vb.clearTv.visibility = View.GONE
                } else {
                    vb.emptyView.dismiss()
                    vb.clearTv.visibility = View.VISIBLE
                }
                adapterList.setListData(it)
            }, {
                vb.refreshView.isRefreshing = false
                // A failed load-more keeps the list and steps the page back for the footer's retry.
                if (isRefresh) {
                    vb.emptyView.showErroView(it.message?:"暂无相关内容！")
                } else {
                    currentPage--
                    adapterList.loadMoreModule.loadMoreFail()
                }
            })
    }
}
