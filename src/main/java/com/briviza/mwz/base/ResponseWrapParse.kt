/*
 * RxHttp parser producing a paged ListBean: its first captured type is the element type passed to
 * CommonParse.dealWithResponseWrap, which throws ParseException on non-200.
 */
package com.briviza.mwz.base

import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import java.io.IOException
import java.lang.reflect.Type

/**
 * 对数据进行处理，
 */
open class ResponseWrapParse<T> : TypeParser<ListBean<T>> {

    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): ListBean<T> {
        return CommonParse.dealWithResponseWrap(response,types[0])
    }

}
