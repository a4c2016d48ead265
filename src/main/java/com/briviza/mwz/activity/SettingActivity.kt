/*
 * Settings screen that shows the app version, a push-notification switch stored in Preferences,
 * links to the agreement, privacy and contact pages, an update check, and logout, which appears
 * only while logged in.
 */
package com.briviza.mwz.activity

import android.os.Bundle
import android.view.View
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.Url
import com.briviza.mwz.databinding.ActivitySettingBinding
import com.briviza.mwz.eventbus.RefreshUserInfoEvent
import com.briviza.mwz.isLogin
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils
import com.xuexiang.xupdate.XUpdate
import org.greenrobot.eventbus.EventBus

/**
 *@description：设置
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb.setVersionTv.text = "检查版本 (v${StringUtils.getVersionName(this)})"
        vb.exitLoginTv.visibility = if (isLogin()) View.VISIBLE else View.GONE
        // The switch and label are set before the listener is attached, so this initial state is
        // not written back to Preferences.
        if (Preferences.isPushEnable(this)) {
            vb.setNotifyCb.isChecked = true
            vb.setNotifyLabelTv.text = "允许通知"
        } else {
            vb.setNotifyCb.isChecked = false
            vb.setNotifyLabelTv.text = "通知已关闭"
        }

        // Each toggle is saved at once and the label follows it, so the stored value and the label
        // change together.
        vb.setNotifyCb.setOnCheckedChangeListener { buttonView, isChecked ->
            Preferences.setPushEnable(this, isChecked)
            vb.setNotifyLabelTv.text = if (isChecked) "允许通知" else "通知已关闭"
        }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> finish()
            // The update endpoint is passed as a relative path.
            R.id.set_version_tv -> XUpdate
                .newBuild(this)
                .updateUrl("app/version/androidUpdate") // 设置版本更新接口地址
                .update()
            R.id.set_agreement_tv -> CommonWebAct.openServiceAgreementWeb(this)
            R.id.set_policy_tv -> CommonWebAct.openPrivacyAgreementWeb(this)
            R.id.set_contact_tv -> CommonWebAct.openWebActivity(this, "联系我们", "${Url.baseUrl}app/setup/aboutUs")
            R.id.exit_login_tv -> {
                exitLogin()
            }
        }
    }

    private fun exitLogin() {
        CommonUtil.clearUserInfo(this, true)
        // Posted after the stored user info is cleared, so any subscriber that reloads user info
        // sees it logged out.
        EventBus.getDefault().post(RefreshUserInfoEvent(true))
        vb.exitLoginTv.visibility = View.GONE
        toast("退出成功！")
        finish()
    }
}
