/*
 * Collects feedback text and one optional picture and submits them to app/suggest/feedback. A
 * picked picture's local path is kept in selectedPhotoPath. On submit, a non-blank path is first
 * uploaded through OssUtil and the returned address stored in imgUrl, and then feedback posts the
 * text with that address. The commit button stays disabled from submission until success closes
 * the screen or a failure re-enables it.
 */
package com.briviza.mwz.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.lxj.xpopup.util.KeyboardUtils
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.databinding.ActivityFeedbackBinding
import com.briviza.mwz.toast
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.OssUtil
import com.briviza.mwz.utils.PickPhotoUtils

class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> finish()
            R.id.commit_tv -> checkParams()
            R.id.upload_iv -> PickPhotoUtils.pickPhoto(this, 1)
        }
    }

    /**
     * Local path of the chosen picture. When it is empty, submitting skips the upload step.
     */
    private var selectedPhotoPath = ""
    private var imgUrl = ""

    /**
     * Blank input returns before the dialog is shown or the button disabled, so nothing has to be
     * undone.
     */
    private fun checkParams() {
        KeyboardUtils.hideSoftInput(vb.commitTv)
        if (vb.feedbackInputEt.text.isNullOrBlank()) {
            toast("写点东西嘛。。。")
            return
        }
        progressDialog.show()
        vb.commitTv.isEnabled = false
        if (selectedPhotoPath.isBlank()) {
            feedback()
        } else {
            uploadPhoto()
        }
    }

    private fun uploadPhoto() {
        // Only the failure branch is wrapped in runOnUiThread; on success feedback is called
        // directly from the upload callback.
        OssUtil.getInstance().uploadFile(this, selectedPhotoPath, 2) { isSuccess, res ->
            if (isSuccess) {
                imgUrl = res
                feedback()
            } else {
                runOnUiThread {
                    progressDialog.dismiss()
                    vb.commitTv.isEnabled = true
                    toast(res)
                }
            }
        }
    }

    private fun feedback() {
        val params = ParamsString(this, "app/suggest/feedback")
            .add("propose", vb.feedbackInputEt.text.toString())
        // imgUrl is only filled by a successful upload, so with no picture the img field is left
        // out.
        if (imgUrl.isNotBlank()) {
            params.add("img", imgUrl)
        }
        HttpSdx.postString(this, params, {
            progressDialog.dismiss()
            toast("提交成功，谢谢您的反馈！")
            finish()
        }, {
            progressDialog.dismiss()
            vb.commitTv.isEnabled = true
            toast(it.message ?: "提交失败！")
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        // Only the picture selector's choose request is handled, and the first entry of the result
        // list is used even if several come back.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data == null) {
                toast("返回数据为空！")
                return
            }
            val result = PictureSelector.obtainSelectorList(data)
            if (result.isNullOrEmpty()) {
                toast("图片地址为空！")
                return
            }
            val path = PickPhotoUtils.getPickPhotoPath(result.firstOrNull())
            if (path == null) {
                toast("图片地址为空！")
                return
            }
            selectedPhotoPath = path
            ImageLoader.showLocalImage(this, vb.uploadIv, path)
        }
    }

}
