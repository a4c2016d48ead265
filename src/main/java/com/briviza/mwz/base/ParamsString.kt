package com.briviza.mwz.base

import android.content.Context
import com.briviza.mwz.utils.StringUtils

/**
 * A request to [url]: the added values go out as the encrypted envelope [param], built anew from
 * all values added so far.
 */
class ParamsString(private val context: Context?, val url: String = "") {
    private val content = LinkedHashMap<String, String?>()

    /**
     * Built from the current values on every read, so values added later appear in the next read.
     */
    val param: Map<String, String>
        get() = StringUtils.getAesEncodeStr(context, content)

    fun add(key: String, value: String?): ParamsString {
        // A repeated key replaces the value but keeps its first position.
        content[key] = value
        return this
    }
}
