/*
 * Reified extensions that turn a Kotlin type argument into a java.lang.reflect.Type with
 * typeOf<T>().javaType. They pass that Type to Type-based overloads on BaseRxHttp, or to a parser
 * handed to CallFactory's toAwait or toFlow. Because T is reified, generic arguments survive into
 * the Type. The opt-in covers javaType, which the standard library marks experimental.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package rxhttp

import com.briviza.mwz.base.ListBean
import com.briviza.mwz.base.ResponseStringParser
import com.briviza.mwz.base.ResponseWrapParse
import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.coroutines.CallFlow
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

inline fun <reified T> BaseRxHttp.executeClass(): T {
    return executeClass(typeOf<T>().javaType)
}

inline fun <reified T> BaseRxHttp.toObservable(): ObservableCall<T> {
    return toObservable(typeOf<T>().javaType)
}

inline fun <reified T> BaseRxHttp.toObservableResponse(): ObservableCall<T> {
    return toObservableResponse(typeOf<T>().javaType)
}

inline fun <reified T> BaseRxHttp.toObservableListBean(): ObservableCall<ListBean<T>> {
    return toObservableListBean(typeOf<T>().javaType)
}


inline fun <reified T> rxhttp.wrapper.CallFactory.toAwaitResponse(): CallAwait<T> {
    return toAwait(BaseRxHttp.wrapResponseParser(typeOf<T>().javaType))
}

/**
 * Has no type argument, so it needs no inline or reified; the String result comes from
 * ResponseStringParser.
 */
fun rxhttp.wrapper.CallFactory.toAwaitResponseString(): CallAwait<String> {
    return toAwait(ResponseStringParser())
}

/**
 * ResponseWrapParse receives the Type of T itself, not ListBean<T>, while the declared result is
 * ListBean<T>.
 */
inline fun <reified T> rxhttp.wrapper.CallFactory.toAwaitListBean(): CallAwait<ListBean<T>> {
    return toAwait(ResponseWrapParse(typeOf<T>().javaType))
}

inline fun <reified T> rxhttp.wrapper.CallFactory.toFlowResponse(): CallFlow<T> {
    return toFlow(BaseRxHttp.wrapResponseParser(typeOf<T>().javaType))
}

fun rxhttp.wrapper.CallFactory.toFlowResponseString(): CallFlow<String> {
    return toFlow(ResponseStringParser())
}

inline fun <reified T> rxhttp.wrapper.CallFactory.toFlowListBean(): CallFlow<ListBean<T>> {
    return toFlow(ResponseWrapParse(typeOf<T>().javaType))
}

/**
 * Wraps T in List before converting, so executeList<User>() asks for the Type List<User>.
 */
inline fun <reified T> BaseRxHttp.executeList(): List<T> {
    return executeClass(typeOf<List<T>>().javaType)
}

inline fun <reified T> BaseRxHttp.toObservableList(): ObservableCall<List<T>> {
    return toObservable(typeOf<List<T>>().javaType)
}
