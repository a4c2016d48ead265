/*
 * Paged list payload decoded by CommonParse.dealWithResponseWrap; the no-argument constructor
 * supplies empty-page defaults.
 */
package com.briviza.mwz.base

data class ListBean<T>(
    var totalRow: Int?,
    var pageNumber: Int?,
    var lastPage: Boolean?,
    var firstPage: Boolean?,
    /* 总页数 */
    var totalPage: Int?,
    /* 每页显示条数 */
    var pageSize: Int?,

    /* 列表数据 */
    var list: List<T>?,
) {
    constructor():this(0,0,false,true,0,0,null)
}
