/*
 * Lets the stored user change their nickname and avatar, or delete the account. onCreate fills the
 * screen from the user kept in Preferences. A picked photo is shown at once, uploaded through
 * OssUtil, and its returned address kept in headerNewPath, after which updateUserInfo posts the
 * on-screen nickname plus that address to app/user/edit. A nickname edit calls updateUserInfo
 * directly, so an avatar address uploaded earlier is sent along with it. A successful edit or
 * deletion posts RefreshUserInfoEvent and closes the screen.
 */
package com.briviza.mwz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lxj.xpopup.XPopup
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.databinding.ActivityEditUserBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.ImageLoader
import com.briviza.mwz.utils.OssUtil
import com.briviza.mwz.utils.PickPhotoUtils
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.views.CommonDialog
import org.greenrobot.eventbus.EventBus

class EditUserActivity : BaseActivity<ActivityEditUserBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no stored user there is nothing to edit, so the screen closes before any view is
        // filled.
        val user = Preferences.getUserInfo(this)
        if (user == null) {
            finish()
            return
        }
        vb.nameTv.text = user.nickname
        ImageLoader.showCircleImage(this, vb.headerIv, user.head_img, R.mipmap.icon_logo)
    }

    /**
     * Dispatches taps by view id, and ids not listed here are ignored.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> finish()
            R.id.header_layout -> PickPhotoUtils.pickCirclePhoto(this)
            R.id.name_layout -> showInputNamePop()
            R.id.delete_user_tv -> showDestroyAccountPop()
        }
    }

    private fun showInputNamePop() {
        // The name row is disabled while the input dialog is up and re-enabled when its callback
        // runs, so a second tap cannot open another dialog.
        vb.nameLayout.isEnabled = false
        CommonDialog.showInput(this, "请输入昵称", "") {
            vb.nameLayout.isEnabled = true
            if (it.isNullOrBlank()) {
                toast("昵称不可为空！")
                return@showInput
            }
            // Length is measured before trimming, so a 12-letter name with a leading space (13
            // characters) is rejected here.
            if (it.length > 12) {
                toast("昵称太长了")
                return@showInput
            }
            vb.nameTv.text = it.trim()
            updateUserInfo()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any OK result that carries data is treated as a photo
        // pick.
        if (resultCode != Activity.RESULT_OK || data == null) return
        val path = PickPhotoUtils.getPickPhotoPath(data)
        if (path.isNullOrBlank()) {
            toast("图片地址返回为空，请重新挑选！")
            return
        }
        ImageLoader.showCircleImage(this, vb.headerIv, path)
        uploadPhoto(path)
    }

    /**
     * Uploaded avatar address. It stays empty until an upload succeeds, and while it is empty no
     * head_img field is sent.
     */
    private var headerNewPath = ""

    private fun uploadPhoto(p: String) {
        progressDialog.show()
        OssUtil.getInstance().uploadFile(this, p, 2) { isSuccess, res ->
            runOnUiThread {
                if (isSuccess) {
                    headerNewPath = res
                    updateUserInfo()
                } else {
                    progressDialog.dismiss()
                    toast(res)
                }
            }
        }
    }

    private fun updateUserInfo() {
        // The nickname is read from the displayed text rather than kept in a field, so a photo
        // upload re-sends whatever name is currently shown.
        val name = vb.nameTv.text?.toString()
        if (name.isNullOrBlank()) {
            progressDialog.dismiss()
            toast("昵称不可为空！")
            return
        }
        progressDialog.show()
        val params = ParamsString(this, "app/user/edit")
            .add("nickname", name)
        if (headerNewPath.isNotBlank()) {
            params.add("head_img", headerNewPath)
        }
        HttpSdx.postString(this, params, {
            progressDialog.dismiss()
            toast("修改成功！")
            EventBus.getDefault().post(RefreshUserInfoEvent(true))
            finish()
        }, {
            progressDialog.dismiss()
            toast("修改失败：${it.message ?: "Unknown"}，请重试！")
        })
    }

    /**
     * Deletion needs confirmation. Only the confirm button calls destroyAccount, and the cancel
     * action does nothing.
     */
    private fun showDestroyAccountPop() {
        XPopup.Builder(this)
            .asConfirm("重要警示", "注销账号后，与账号相关的个人资料、优惠券、会员身份等信息均会被随之删除，本软件亦不再保留有关该账号的任何信息，该行为将立即生效且无法恢复，敬请谨慎操作。",
                "稍后再说",
                "立即注销", { destroyAccount() }, {}, false)
            .show()
    }

    private fun destroyAccount() {
        progressDialog.show()
        // On success the local user data is cleared before the refresh event is posted and the
        // screen closes.
        HttpSdx.postString(this, "app/user/logOut", {
            CommonUtil.clearUserInfo(this, true)
            EventBus.getDefault().post(RefreshUserInfoEvent(true))
            progressDialog.dismiss()
            toast("已注销！")
            finish()
        }, {
            progressDialog.dismiss()
            toast(it.message ?: "操作失败，请重试！")
        })
    }

}
