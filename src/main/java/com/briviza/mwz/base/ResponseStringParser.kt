/*
 * RxHttp parser fixed to String, delegating to CommonParse.dealWithStringResponse, which returns
 * the message when content is blank.
 */
package com.briviza.mwz.base

import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import java.io.IOException

open class ResponseStringParser: TypeParser<String>(String::class.java) {

    @Throws(IOException::class)
    override fun onParse(response: Response): String {
        return CommonParse.dealWithStringResponse(response)
    }
}
