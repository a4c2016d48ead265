/*
 * Uploads a local file to Alibaba Cloud OSS in two stages. It first posts the upload type to the
 * app server at "app/oss/file_name" to get an endpoint, bucket and base file name. It then builds
 * an OSSClient whose credential provider sends each content the SDK wants signed to
 * "app/oss/sign". The caller hears back through a (success, text) callback, which carries the
 * object key on success and an error message otherwise. One shared instance keeps the upload
 * metadata between calls.
 */
package com.briviza.mwz.utils

import android.content.Context
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.ObjectMetadata
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.AuthBean
import com.briviza.mwz.bean.OssBean
import java.io.File
import java.io.Serializable
import rxhttp.RxHttp

class OssUtil private constructor() : Serializable {

    private object SingletonHolder {
        val mInstance = OssUtil()
    }

    companion object {//伴生对象，相当于标配static关键词
        //获取实例
        @JvmStatic
        fun getInstance() = SingletonHolder.mInstance
    }

    //反序列化时保持单例
    private fun readResolve(): Any = SingletonHolder.mInstance

    /**
     * Created on the first upload with an octet-stream content type, then reused unchanged by
     * every later request.
     */
    private var metadata: ObjectMetadata? = null
    fun uploadFile(context: Context, path: String?, type: Int, callback: (Boolean, String) -> Unit) {
        // A blank path or a file that does not exist fails at once, before any network call.
        if (path.isNullOrBlank() || !File(path).exists()) {
            callback.invoke(false, "上传文件路径不存在！")
            return
        }
        val ps = ParamsString(context, "app/oss/file_name")
                .add("type", type.toString())
        RxHttp.postForm(ps.url)
                .addAll(ps.param)
                .toObservableResponse(OssBean::class.java)
                .subscribe({
                    // Without an endpoint no OSS client can be built, so the upload is not
                    // attempted.
                    if (it.endpoint.isNullOrBlank()) {
                        callback.invoke(false, "返回信息为空！")
                    } else {
                        uploadToOss(context, it, path, callback)
                    }
                }, {
                    // Request or parsing errors report their message, or an empty string when
                    // there is none.
                    callback.invoke(false, it.message ?: "")
                })
    }

    /** 上传文件到OSS，签名由服务端完成 */
    private fun uploadToOss(context: Context, bean: OssBean,
                            path: String, callback: (Boolean, String) -> Unit) {
        val credential = object :OSSCustomSignerCredentialProvider() {
            //同步请求服务端签名，失败或为空时返回原内容
            override fun signContent(content: String?) :String{
                // Blank content is answered with an empty signature and makes no server call.
                if (content.isNullOrBlank()) return ""
                var data = ""
                RxHttp.get("app/oss/sign")
                        .add("content", content)
                        .toObservable(AuthBean::class.java)
                        .syncRequest()
                        .subscribe({
                            val auth = it.content?.auth
                            if(auth.isNullOrBlank()) {
                                data = content
                            } else {
                                data = auth
                            }
                        }, {
                            data = content
                        })
                // Holds whatever the callbacks above set; the original content when the server
                // gives no auth or fails.
                return data
            }
        }
        val ossClient = OSSClient(context, bean.endpoint, credential)
        if (metadata == null) {
            metadata = ObjectMetadata()
            // 指定上传的内容类型
            metadata!!.contentType = "application/octet-stream"
        }
        // Takes the text after the last dot of the file name, so "a/b.tar.gz" gives "gz"; a name
        // with no dot is uploaded as "jpg".
        val name = File(path).name
        val extension = if (name.contains(".")) name.substringAfterLast(".") else "jpg"
        // With a server file name "abc" and the path "/x/photo.png", the object key is "abc.png".
        val putFile = "${bean.filename}.$extension"
        // Each upload gets its own request, so an upload still pending keeps its file and key.
        val put = PutObjectRequest(bean.bucket, putFile, path, metadata)
        ossClient.asyncPutObject(put, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                callback.invoke(true, putFile)
            }

            override fun onFailure(request: PutObjectRequest, clientException: ClientException?, serviceException: ServiceException?) {
                // Only the client exception's message is passed on, so a failure reported by the
                // service alone gives an empty message.
                callback.invoke(false, clientException?.message ?: "")
            }
        })
    }
}
