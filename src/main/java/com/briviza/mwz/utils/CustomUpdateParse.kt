/*
 * Turns the update-check JSON into an UpdateEntity for the XUpdate library. Parsing is declared
 * asynchronous, so the result goes through the callback form of parseJson, and the direct form
 * returns null. The JSON is read into a BaseResponse, CommonParse unwraps it to a VersionBean, and
 * that bean's version is compared with the installed version code.
 */
package com.briviza.mwz.utils

import android.content.Context
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.briviza.mwz.base.BaseResponse
import com.briviza.mwz.base.CommonParse
import com.briviza.mwz.bean.VersionBean
import com.briviza.mwz.eventbus.LoadNetFailEvent
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.listener.IUpdateParseCallback
import com.xuexiang.xupdate.proxy.IUpdateParser
import com.xuexiang.xupdate.utils.UpdateUtils
import java.lang.reflect.Type
import org.greenrobot.eventbus.EventBus

/**
 * 自定义更新解析
 */
class CustomUpdateParse(val context: Context) : IUpdateParser {
    override fun isAsyncParser(): Boolean {
        // 是否使用异步解析
        return true
    }

    override fun parseJson(json: String?, callback: IUpdateParseCallback?) {
        // Null or blank JSON gives the callback null, with no entity at all.
        if (json.isNullOrBlank()) {
            callback?.onParseResult(null)
            return
        }
        val response = Gson().fromJson(json, BaseResponse::class.java)
        if (response == null) {
            callback?.onParseResult(null)
            return
        }
        val bean: VersionBean? = CommonParse.dealWithResponse<VersionBean>(response, VersionBean::class.java)
        // If no VersionBean can be extracted, the callback still gets an entity, marked as having
        // no update.
        if (bean == null) {
            val entity = UpdateEntity()
            entity.setHasUpdate(false)
            callback?.onParseResult(entity)
            return
        }
        val entity = UpdateEntity()
        // The comparison is strict: a server version 13 against an installed 12 offers an update,
        // while 12 against 12 does not.
        if (bean.version_num > UpdateUtils.getVersionCode(context)) {
            entity.setHasUpdate(true)
            // The update is forced only when force equals exactly 1; any other value makes it
            // optional.
            entity.setForce(bean.force == 1)
            entity.setUpdateContent(bean.content)
            entity.setVersionCode(bean.version_num)
            entity.setVersionName(bean.name)
            entity.setDownloadUrl(bean.url)
            callback?.onParseResult(entity)
        } else {
            entity.setHasUpdate(false)
            callback?.onParseResult(entity)
            return
        }
    }

    override fun parseJson(json: String?): UpdateEntity? {
        return null
    }
}
