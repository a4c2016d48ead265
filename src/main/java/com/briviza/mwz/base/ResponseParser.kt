/*
 * RxHttp parser that hands each response to CommonParse.dealWithResponse, which decodes into the
 * first captured type or throws ParseException.
 */
package com.briviza.mwz.base

import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import java.io.IOException
import java.lang.reflect.Type

@Suppress("unused")
open class ResponseParser<T> : TypeParser<T> {
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T {
        return CommonParse.dealWithResponse(response, types)
    }

}
