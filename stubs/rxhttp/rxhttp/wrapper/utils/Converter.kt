// Stand-in for RxHttp (not served): a response body read as JSON of a type.
package rxhttp.wrapper.utils

import okhttp3.Response
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import java.io.IOException
import java.lang.reflect.Type

@Throws(IOException::class)
fun <R> Response.convert(type: Type): R {
    if (!isSuccessful) throw IOException("HTTP $code ${request.url}")
    return GsonUtil.fromJson(body!!.string(), type)
}

@Throws(IOException::class)
fun <R> Response.convertTo(rawType: Class<*>, vararg types: Type): R = convert(ParameterizedTypeImpl(rawType, *types))
