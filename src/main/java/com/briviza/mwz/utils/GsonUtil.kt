package com.briviza.mwz.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.io.Serializable
import java.lang.reflect.Type

/**
 * Gson解析工具类
 * 封装了常用的json转java bean类，和json转bean的List
 */
class GsonUtil private constructor() : Serializable {

    /**
     * A single shared Gson with default settings, used by every method.
     */
    private var gson: Gson = GsonBuilder().create()

    companion object {
        @JvmStatic
        val instance: GsonUtil
            get() = SingletonHolder.mInstance
    }

    /**
     * The holder is initialized lazily on first access to instance and is thread-safe through
     * class loading.
     */
    private object SingletonHolder {
        val mInstance = GsonUtil()
    }

    /**
     * 将对象转换为json字符串
     *
     * @param any 要转换的对象
     */
    fun toJson(any: Any): String {
        return gson.toJson(any) ?: ""
    }

    /**
     * 将json转换为对象
     *
     * @param json        json对象
     * @param type 需要转换为的对象类型
     */
    fun <T> fromJson(json: Reader, type: Type): T {
        return gson.fromJson(json, type)
    }

    /**
     * 将json转换为对象
     *
     * @param json        json对象
     * @param type 需要转换为的对象类型
     */
    fun <T> fromJson(json: JsonElement, type: Type): T {
        return gson.fromJson(json, type)
    }

    /**
     * 将json转换为对象
     *
     * @param json      json对象
     * @param type 类对象
     */
    fun <T> fromJson(json: Reader, type: Class<T>): T {
        return gson.fromJson(json, type)
    }

    /**
     * 将json转换为对象
     *
     * @param json      json对象
     * @param type 类对象
     */
    fun <T> fromJson(json: String?, type: Class<T>): T {
        if (json == null) {
            // For a null json this returns null under a non-null T; callers should treat the
            // result as nullable.
            return null as T
        }
        return gson.fromJson(json, type)
    }

    /**
     * 将json转换为List集合
     *
     * @param json json数据
     */
    fun <T> fromJsonToList(json: String?): ArrayList<T> {
        // Null or blank input gives an empty list instead of throwing.
        if (json.isNullOrBlank()) {
            return ArrayList()
        }
        // T is erased at runtime, so elements come back as Gson's default types (for example maps
        // for objects), not as T.
        return gson.fromJson(json, object : TypeToken<ArrayList<T>>() {

        }.type)
    }

    /**
     * Without this, deserializing would create a second GsonUtil besides the singleton.
     */
    private fun readResolve(): Any {
        // 保证反序列化的对象为最初的那个
        return SingletonHolder.mInstance
    }
}
