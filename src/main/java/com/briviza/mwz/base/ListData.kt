package com.briviza.mwz.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * Shows one page: the first page replaces the list, later pages are appended; load-more ends on
 * the last page.
 */
fun <T> BaseQuickAdapter<T, *>.setListData(bean: ListBean<T>) {
    val list = bean.list ?: emptyList()
    // It is a first page when flagged, or when pageNumber is missing or at most 1.
    if (bean.firstPage == true || (bean.pageNumber ?: 1) <= 1) {
        setList(list)
    } else {
        addData(list)
    }
    if (this is LoadMoreModule) {
        // An empty page also ends load-more, even without lastPage.
        if (bean.lastPage == true || list.isEmpty()) {
            loadMoreModule.loadMoreEnd()
        } else {
            loadMoreModule.loadMoreComplete()
        }
    }
}
