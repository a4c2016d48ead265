/*
 * Hosts the app's four main screens as fragments that stay attached and are switched by showing
 * one and hiding the rest, driven by a bottom radio group. One second after creation it asks the
 * server for a newer version and for a home-page popup. Popup display frequency is tracked per
 * popup id as a JSON list of day numbers in Preferences. An EventBus subscription, registered in
 * onStart and removed in onDestroy, clears user data when a load failure with code 100 arrives. A
 * shared Timer re-arms the two-press exit guard and is cancelled on destroy.
 */
package com.briviza.mwz.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RadioButton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.PopData
import com.briviza.mwz.bean.PopupBean
import com.briviza.mwz.bean.VersionBean
import com.briviza.mwz.databinding.ActivityMainBinding
import com.briviza.mwz.eventbus.LoadNetFailEvent
import com.briviza.mwz.fragment.CopywriterFragment
import com.briviza.mwz.fragment.DiscoverFragment
import com.briviza.mwz.fragment.FontFragment
import com.briviza.mwz.fragment.SettingFragment
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.views.CustomHomeAdsPop
import com.briviza.mwz.isLogin
import com.briviza.mwz.openAct
import com.briviza.mwz.toast
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp

/**
 * main activity
 *
 */

class MainActivity : BaseActivity<ActivityMainBinding>() {

    /**
     * True only during the two seconds after a first back press; a second press within that window
     * finishes the activity.
     */
    private var isQuit = false
    private val fragmentFont: FontFragment by lazy { FontFragment.newInstance() }
    private val fragmentDiscover by lazy { DiscoverFragment.newInstance() }
    private val fragmentCopywriter by lazy { CopywriterFragment.newInstance() }
    private val fragmentSetting by lazy { SettingFragment.newInstance() }
    /**
     * One Timer for the whole activity; after onDestroy cancels it, no further tasks can be
     * scheduled on it.
     */
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The network calls wait one second on the main looper, so they start after the views and
        // fragments set up below.
        Handler(Looper.getMainLooper()).postDelayed({
            //监测是否有新版本更新
            checkNewVersion()
            //加载首页广告
            getHomePopup()
        }, 1000)


        //新的一天重置观看广告的记录
        if (CommonUtil.isNewADDay(this)) {
            // On a new day the view count is reset only when it has reached 3; a lower count
            // carries over, while the last-view time is always zeroed.
            if (Preferences.getViewADTimes(this) >= 3) {
                Preferences.setViewADTimes(this, 0)
            }
            Preferences.setViewAdLastTime(this, 0)
        }

        initViews()
    }

    /**
     * 检查是否有新版本
     */
    private fun checkNewVersion() {
        val ps = ParamsString(this, "app/version/androidUpdate")
        // A failed request runs the empty error handler, so no update is offered.
        RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(VersionBean::class.java)
            .lifeOnMain(this).subscribe({
                // 注意: 如果服务端给过来的版本版本比较低，那么也不会检查更新显示对话框
                if (it.version_num > UpdateUtils.getVersionCode(this)) {
                    // The dialog is built only when the server's version_num is strictly greater
                    // than the installed version code; an equal or lower number is ignored.
                    XUpdate.newBuild(this)
                        .updateUrl("app/version/androidUpdate")
                        .update()
                }
            }, {

            })

    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // If the fragment manager already holds fragments, for example after recreation, the
        // restored ones are removed before the new ones are added.
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.remove(it) }
        if (!transaction.isEmpty()) {
            transaction.commit()
        }
        // All four fragments are added once and later only shown or hidden, so each keeps its
        // state across tab switches.
        supportFragmentManager.beginTransaction().add(R.id.contentLayout, fragmentFont)
            .add(R.id.contentLayout, fragmentDiscover)
            .add(R.id.contentLayout, fragmentCopywriter)
            .add(R.id.contentLayout, fragmentSetting)
            .hide(fragmentDiscover)
            .hide(fragmentCopywriter)
            .hide(fragmentSetting)
            .show(fragmentFont)
            .commit()
        initSystemBar()

        initTabs()
    }

    /**
     * 初始化底部tab
     */
    private fun initTabs() {
        // Each branch hides the other three fragments and shows its own, so exactly one is
        // visible; only the font tab passes true to initSystemBar.
        vb.mainTabRg.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.tabFontRb -> {
                    initSystemBar(true)
                    supportFragmentManager.beginTransaction()
                        .hide(fragmentDiscover)
                        .hide(fragmentCopywriter)
                        .hide(fragmentSetting)
                        .show(fragmentFont)
                        .commit()
                }
                R.id.tabDiscoverRb -> {
                    initSystemBar()
                    supportFragmentManager.beginTransaction()
                        .hide(fragmentFont)
                        .hide(fragmentCopywriter)
                        .hide(fragmentSetting)
                        .show(fragmentDiscover)
                        .commit()
                }
                R.id.tabModelRb -> {
                    initSystemBar()
                    supportFragmentManager.beginTransaction()
                        .hide(fragmentFont)
                        .hide(fragmentDiscover)
                        .hide(fragmentSetting)
                        .show(fragmentCopywriter)
                        .commit()
                }
                R.id.tabSettingRb -> {
                    initSystemBar()
                    supportFragmentManager.beginTransaction()
                        .hide(fragmentFont)
                        .hide(fragmentDiscover)
                        .hide(fragmentCopywriter)
                        .show(fragmentSetting)
                        .commit()
                    // The message count is refreshed each time the settings tab is selected, not
                    // just when its fragment is first created.
                    fragmentSetting.refreshMsgNum()
                }
            }
        }
        (vb.mainTabRg.getChildAt(0) as RadioButton).isChecked = true
    }

    /**
     * 加载首页弹窗
     */
    private fun getHomePopup() {
        // A popup with a null or blank id is skipped; cycle is the number of days that must pass
        // before the same popup shows again.
        RxHttp.postForm("app/activityPopup/indexPopup")
            .addAll(ParamsString(this, "app/activityPopup/indexPopup").param)
            .toObservable(PopupBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                if (!it.id.isNullOrBlank()) {
                    val popId = it.id
                    val cycle = it.cycle
                    // cycle 为 0 时每次都弹出
                    if (cycle == 0) {
                        XPopup.Builder(this).asCustom(CustomHomeAdsPop(this, it)).show()
                    } else {
                        val localData = ArrayList<PopData>()
                        if (!Preferences.getPopData(this).isNullOrBlank()) {
                            localData.addAll(
                                Gson().fromJson(
                                    Preferences.getPopData(this),
                                    object : TypeToken<ArrayList<PopData>>() {}.type
                                )
                            )
                        }
                        if (localData.isEmpty()) {
                            // Dates are stored as whole days since the epoch, computed as millis
                            // divided by 86,400,000.
                            localData.add(PopData(it.id!!, System.currentTimeMillis() / (1000L * 60 * 60 * 24)))
                            XPopup.Builder(this).asCustom(CustomHomeAdsPop(this, it)).show()
                        } else {
                            var isShow = false
                            var isExist = false
                            for (i in localData.indices) {
                                if (popId == localData[i].popId) {
                                    isExist = true
                                    val timeDay = System.currentTimeMillis() / (1000L * 60 * 60 * 24)
                                    val subDays = timeDay - localData[i].createTime
                                    // With cycle 3 and a stored day of 19000, day 19004 gives 4 >
                                    // 3, so the popup shows and the stored day becomes 19004; on
                                    // day 19003 the difference is 3, which is not greater, so it
                                    // stays hidden.
                                    if (subDays > cycle) {
                                        localData[i].createTime = System.currentTimeMillis() / (1000L * 60 * 60 * 24)
                                        isShow = true
                                    }
                                    // Only the first record with a matching id is checked.
                                    break
                                }
                            }
                            // 本地没有该弹窗的记录时新增记录并弹出
                            if (!isExist) {
                                localData.add(PopData(it.id!!, System.currentTimeMillis() / (1000L * 60 * 60 * 24)))
                                isShow = true
                            }
                            if (isShow) {
                                XPopup.Builder(this)
                                    .asCustom(CustomHomeAdsPop(this, it))
                                    .show()
                            }
                        }
                        // The list is written back whether or not the popup showed, keeping new
                        // records and updated days; cycle 0 popups never reach this point and are
                        // never recorded.
                        Preferences.setPopData(this, Gson().toJson(localData))
                    }
                }
            }, {

            })
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check stops a second onStart from registering the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoadFailEvent(event: LoadNetFailEvent) {
        // Any code other than 100 is ignored.
        if (event.errCode == 100) {
            // Login state is checked before the user info is cleared; only a user who was logged
            // in is also sent to a fresh MainActivity.
            if (this.isLogin()) {
                CommonUtil.clearUserInfo(this)
                this.openAct(MainActivity::class.java)
            } else {
                CommonUtil.clearUserInfo(this)
            }
        }
    }

    override fun onDestroy() {
        // Cancelling the timer drops a pending isQuit reset, so it cannot run after destroy.
        timer.cancel()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (!isQuit) {
            isQuit = true
            // The reset task runs on the Timer's own thread, not on the main thread, two seconds
            // later.
            toast("再按一次退出App")
            val timerTask = object : TimerTask() {
                override fun run() {
                    isQuit = false
                }
            }
            timer.schedule(timerTask, 2000)
        } else {
            finish()
        }
    }

}
