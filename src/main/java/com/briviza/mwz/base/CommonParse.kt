/*
 * Unwraps the server's response envelope for RxHttp parsers. Every method reads state, message and
 * content, turning nulls into 0, "" and "". Any state other than 200 posts a LoadNetFailEvent on
 * the default EventBus. After that, the inline variant returns null, while the Response-based
 * methods throw ParseException carrying the code and message. On 200, blank content falls back to
 * the message or an empty result; otherwise the content goes through AESCipher.aesDecryptString
 * and the plaintext is read with Gson. The Response-based methods differ mainly in target type and
 * blank-content result, serving ResponseParser, ResponseStringParser, ResponseWrapParse and list
 * callers.
 */
package com.briviza.mwz.base

import com.orhanobut.logger.Logger
import com.briviza.mwz.eventbus.LoadNetFailEvent
import com.briviza.mwz.utils.AESCipher
import com.briviza.mwz.utils.StringUtils
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.utils.GsonUtil
import rxhttp.wrapper.utils.convert
import rxhttp.wrapper.utils.convertTo
import java.io.IOException
import java.lang.reflect.Type

object CommonParse {
    /**
     * Works on an already converted BaseResponse and reports handled failures as null instead of
     * throwing: a non-200 state, a failed or blank decryption, or the plaintext "null". Because T
     * is reified, blank content returns the message only when it really is a T, so T = String
     * gives the message and other types give null.
     */
    inline fun <reified T> dealWithResponse(
        data: BaseResponse,
        mType: Type
    ): T? {
        // A missing state becomes 0, which is not 200 and so takes the failure path.
        val code = data.state ?: 0
        val msg = data.message ?: ""
        val aesStr = data.content ?: ""

        Logger.i("response-----code-->$code------msg--->$msg")
        if (code != 200) {
            EventBus.getDefault().post(LoadNetFailEvent(code))
            return null
        } else {
            if (aesStr.isBlank()){
                return msg as? T
            }else{
                // An exception becomes null and a null decryption becomes "", so both end at the
                // null return below without reaching Gson.
                val result = try {
                    AESCipher.aesDecryptString(aesStr) ?: ""
                } catch (e: Exception) {
                    null
                }
                Logger.i("content--update---->$result")

                if (result?.isNotBlank() == true && result != "null") {
                    return GsonUtil.fromJson(result, mType)
                } else {
                    return null
                }
            }

        }
    }

    /**
     * Behind ResponseParser. Here failures surface as ParseException so RxHttp's error path
     * receives them, and the event is posted first for non-200 states. The decrypted text is
     * deserialized into the first entry of types.
     */
    @Throws(IOException::class)
    fun <T> dealWithResponse(
        response: Response,
        types: Array<Type>
    ): T {

        val data: BaseResponse = response.convert(BaseResponse::class.java)
        val code = data.state ?: 0
        val msg = data.message ?: ""
        val aesStr = data.content ?: ""

        Logger.i("response-----code-->$code------msg--->$msg")
        if (code != 200) {
            Logger.i("onError------>$msg")
            EventBus.getDefault().post(LoadNetFailEvent(code,msg))

            throw ParseException(code.toString(), msg, response)
        } else {
            // types must hold at least one entry; first() throws NoSuchElementException on an
            // empty array.
            val type = types.first()
            if (aesStr.isBlank()){
                // An empty content is acceptable only when the message itself is a T (checked
                // against the type, since the cast to T is unchecked); otherwise it is a parse error.
                return if ((type as? Class<*>)?.isInstance(msg) == true) msg as T
                else throw ParseException(code.toString(), msg, response)
            }else{
                // A decryption exception is logged and replaced by ParseException with the
                // envelope's code and message, so the original cause is not passed on.
                val result = try {
                    AESCipher.aesDecryptString(aesStr) ?: ""
                } catch (e: Exception) {
                    Logger.i("onError------>${e.message}")
                    throw ParseException(code.toString(), msg, response)
                }
                Logger.i("content------>$result")
                return GsonUtil.fromJson(result, type)
            }
        }
    }

    /**
     * 返回最原始的字符串
     */
    @Throws(IOException::class)
    fun dealWithStringResponse(response: Response): String {
        // Backs ResponseStringParser; the envelope is read with a String type argument, and blank
        // content returns the message directly.
        val data: BaseResponse = response.convert(ParameterizedTypeImpl(BaseResponse::class.java, String::class.java))
        val code = data.state ?: 0
        val msg = data.message ?: ""
        val aesStr = data.content ?: ""

        Logger.i("dealWithStringResponse-----code-->$code------msg--->$msg")

        if (code != 200) {
            Logger.i("onError------>$msg")
            EventBus.getDefault().post(LoadNetFailEvent(code,msg))

            throw ParseException(code.toString(), msg, response)
        } else {
            if (aesStr.isBlank()){
                return msg
            }else{
                val result = try {
                    AESCipher.aesDecryptString(aesStr) ?: ""
                } catch (e: Exception) {
                    Logger.i("onError------>${e.message}")
                    throw ParseException(code.toString(), msg, response)
                }
                Logger.i("content------>$result")

                // An empty plaintext returns "" directly; anything else is read by Gson as a JSON
                // string value, not returned as raw text.
                if (StringUtils.isEmpty(result)){
                    return ""
                }else{
                        return GsonUtil.fromJson(result, String::class.java)
                }
            }
        }
    }

    /**
     * List数据
     */
    @Throws(IOException::class)
    fun <T> dealWithResponseList(response: Response,mType: Type): List<T> {
        val data: BaseResponse = response.convert(ParameterizedTypeImpl(BaseResponse::class.java, String::class.java))
        val code = data.state ?: 0
        val msg = data.message ?: ""
        val aesStr = data.content ?: ""

        if (code != 200) {
            Logger.i("onError------>$msg")
            EventBus.getDefault().post(LoadNetFailEvent(code,msg))

            throw ParseException(code.toString(), msg, response)
        } else {
            // On success, blank content means no items, so a new empty list is returned.
            if (aesStr.isBlank()){
                return arrayListOf()
            }else{
                val result = try {
                    AESCipher.aesDecryptString(aesStr) ?: ""
                } catch (e: Exception) {
                    Logger.i("onError------>${e.message}")
                    throw ParseException(code.toString(), msg, response)
                }
                Logger.i("content------>$result")

                // T is erased, so List<mType> is built at runtime with ParameterizedTypeImpl,
                // letting Gson create elements of mType.
                val wrap = GsonUtil.fromJson<List<T>>(result, ParameterizedTypeImpl(List::class.java, mType))

                return wrap
            }
        }

    }

    /**
     * List数据
     */
    @Throws(IOException::class)
    fun <T> dealWithResponseWrap(response: Response,mType: Type): ListBean<T> {
        val data: BaseResponse = response.convertTo(BaseResponse::class.java,String::class.java)
        val code = data.state ?: 0
        val msg = data.message ?: ""
        val aesStr = data.content ?: ""

        if (code != 200) {
            Logger.i("onError------>$msg")
            EventBus.getDefault().post(LoadNetFailEvent(code,msg))

            throw ParseException(code.toString(), msg, response)
        } else {
            if (aesStr.isBlank()){
                // Blank content gives an empty page: counts 0, firstPage true, lastPage false,
                // list null.
                return ListBean()
            }else{
                val result = try {
                    AESCipher.aesDecryptString(aesStr) ?: ""
                } catch (e: Exception) {
                    Logger.i("onError------>${e.message}")
                    throw ParseException(code.toString(), msg, response)
                }
                Logger.i("content------>$result")

                val wrap = GsonUtil.fromJson<ListBean<T>>(result, ParameterizedTypeImpl(ListBean::class.java, mType))

                return wrap
            }
        }

    }
}
