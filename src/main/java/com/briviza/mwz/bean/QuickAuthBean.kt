/*
 * Holds a quick-auth response: code, request id, message and mobile result.
 */
package com.briviza.mwz.bean

data class QuickAuthBean(
        var code: String?,
        var requestId: String?,
        var message: String?,
        var getMobileResultDTO: MobileResultBean?
)
