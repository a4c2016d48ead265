package com.briviza.mwz.base

import okhttp3.Response
import rxhttp.wrapper.parse.TypeParser
import java.io.IOException
import java.lang.reflect.Type

/**
 * The envelope whose decrypted content is a JSON array; types[0] is the element type.
 */
open class ResponseListParser<T> : TypeParser<List<T>> {
    /**
     * Used when no Type is passed, by subclassing with a type argument: object :
     * ResponseListParser<MessageBean>() {}.
     */
    protected constructor() : super()
    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): List<T> {
        return CommonParse.dealWithResponseList(response, types[0])
    }
}
