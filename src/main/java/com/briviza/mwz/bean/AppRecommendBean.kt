/*
 * Recommendation payload holding a show value and an optional list of AppBean entries.
 */
package com.briviza.mwz.bean

data class AppRecommendBean(
    var show: Int?,
    var list: List<AppBean>?,
)
