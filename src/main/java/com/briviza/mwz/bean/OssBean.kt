/*
 * Mutable holder of four nullable strings: bucket, endpoint, filename, oss_view.
 */
package com.briviza.mwz.bean

data class OssBean (
    var bucket: String?,
    var endpoint: String?,
    var filename: String?,
    var oss_view: String?
)
