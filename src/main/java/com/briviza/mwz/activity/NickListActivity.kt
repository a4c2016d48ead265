/*
 * Shows a list of nickname text styles built from a config file that is AES-decrypted and parsed
 * with Gson into CodeBean items, and lets the user type text that the adapter renders in each
 * style and copy a result. At start it loads any saved local config first. It then asks the server
 * for the current config version and downloads a new file when that version is newer or no list
 * was loaded. nickList keeps the full parsed list, and dealText filters it into the adapter. Taps
 * copy directly for VIP users and unhandled levels; other taps route by level to purchase,
 * share-unlock or download-unlock, with unlocked uids kept in Preferences and the share path
 * finished through an EventBus ShareEvent.
 */
package com.briviza.mwz.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.adapter.FontListAdapter
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.ConfigBean
import com.briviza.mwz.bean.ShareBean
import com.briviza.mwz.bean.StatusBean
import com.briviza.mwz.databinding.ActivityNickListBinding
import com.briviza.mwz.eventbus.RefreshForkEvent
import com.briviza.mwz.eventbus.ShareEvent
import com.briviza.mwz.utils.AESCipher
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils
import com.briviza.mwz.views.CommonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rxhttp.RxHttp
import com.briviza.mwz.isLogin
import com.briviza.mwz.isVip
import com.briviza.mwz.openAct
import com.briviza.mwz.showCopyWhiteSnack
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.toast

class NickListActivity : BaseActivity<ActivityNickListBinding>() {

    /**
     * Version reported by the server for the file being downloaded; it is written to Preferences
     * only after that download parses into a non-empty list.
     */
    private var nickConfigVersion = 0
    /**
     * Target path for the download, set from getNickFileSavePath just before each downloadFontFile
     * call.
     */
    private var outNickPath = ""
    /**
     * Full unfiltered list; dealText always filters from it, so clearing the input restores every
     * item.
     */
    private var nickList = ArrayList<CodeBean>()
    private val adapterList = FontListAdapter()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb.run {
            recyclerView.layoutManager = LinearLayoutManager(this@NickListActivity)
            recyclerView.adapter = adapterList
            // The whole list is held locally, so paging is switched off.
            adapterList.loadMoreModule.isEnableLoadMore = false
            // Placeholder text is the show_text saved by the last getNickList response, so it lags
            // one config fetch behind.
            val emptyStr = Preferences.getNickEmptyContent(this@NickListActivity)
            adapterList.setContentText(emptyStr)

            initAdapter()

            //输入框
            inputEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The clear button is visible only while the field holds non-blank text.
                    clearIv.isVisible = !s.isNullOrBlank()
                }
            })
            // Returns true for every action, so the IME action is always consumed, but only DONE
            // triggers the server check.
            inputEt.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val content = inputEt.text?.toString() ?: ""
                    clearIv.isVisible = !content.isNullOrBlank()
                    checkTextCensor(content)
                }
                true
            }
            //监听输入框焦点变化，来显示清除按钮
            inputEt.setOnFocusChangeListener { _, hasFocus ->
                clearIv.isVisible = (hasFocus && !inputEt.text.isNullOrBlank())
            }
            clearIv.setOnClickListener {
                inputEt.setText("")
                // Blank content skips the server check in dealText and restores the full list.
                dealText("")
            }

            // The loading view stays until the local file or the download replaces it; after 300
            // ms the local config is shown first and the network result may then overwrite it.
            vb.emptyView.showLoadingView()
            clearIv.postDelayed({
                initNickConfig()
                getNickList()
            }, 300)

        }


    }

    //检测当前输入的内容是否能生成
    private fun checkTextCensor(content: String) {
        // Blank input needs no check and resets the list immediately.
        if (content.isBlank()) {
            dealText(content)
            return
        }

        progressDialog.show()
        val ps = ParamsString(this, "app/fontStyle/textCensor")
            .add("text", content)
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(StatusBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // Only status 1 accepts the text; any other status leaves the adapter showing the
                // previous content and list.
                if (it.status == 1) {
                    dealText(content)
                } else {
                    toast("该字符无法处理，请换个！")
                }

            }, {
                progressDialog.dismiss()
                toast(it.message ?: "Unknown")
            })
    }

    //输入内容非空且不含数字或英文时，不显示replace类型的样式
    private fun dealText(content: String) {
        adapterList.setContentText(content)
        // Example: "abc" or text containing a digit keeps every item; input with neither letters
        // nor digits drops items whose type is "replace".
        if (content.isBlank() || StringUtils.containNumberOrEnglish(content)) {
            adapterList.setList(nickList)
        } else {
            adapterList.setList(nickList.filter {
                "replace" != it.type
            })
        }
    }

    //初始化适配器
    private fun initAdapter() {
        adapterList.setOnItemClickListener { _, v, position ->
            val bean = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            val uid = bean.uid ?: ""
            when {
                isVip() -> { //会员 直接复制
                    copyContent(v, bean, uid)
                }

                else -> {
                    // Non-VIP taps branch on level: "1" sends the user to purchase or login, "2"
                    // and "3" need an unlock, and any other level copies freely.
                    when (bean.level) {
                        "1" -> {
                            if (isLogin()) {
                                openAct(BuyVipActivity::class.java)
                            } else {
                                showLoginPop()
                            }
                        }

                        "2" -> {
                            // Unlocks are tracked by uid; an item with a null uid is looked up as
                            // "".
                            if (Preferences.getUnlockList(this).contains(uid)) { //解锁过
                                copyContent(v, bean, uid)
                            } else {  //没解锁过
                                showSharePop(bean)
                            }
                        }

                        "3" -> {
                            if (Preferences.getUnlockList(this).contains(uid)) { //解锁过
                                copyContent(v, bean, uid)
                            } else {  //没解锁过
                                showDownloadPop(bean)
                            }
                        }

                        else -> {//其他等级直接复制
                            copyContent(v, bean, uid)
                        }
                    }


                }
            }
        }
    }


    //复制内容
    private fun copyContent(v: View, bean: CodeBean, uid: String) {
        // Copies the text shown in the tapped row's content_tv, i.e. the user's text as rendered
        // in that style, not a field of the bean.
        CommonUtil.copyTextToClipboard(this, v.findViewById<TextView>(R.id.content_tv).text.toString())
        showCopyWhiteSnack()
        EventBus.getDefault()
            .post(
                RefreshForkEvent(
                    0,
                    bean
                )
            ) //刷新收藏列表
        // Reports the copy with the item uid, "" when it is null.
        CommonUtil.countClickNick(this, uid)
    }

    //显示分享弹窗
    private fun showSharePop(bean: CodeBean) {
        CommonDialog.showBottomList(
            this,
            "",
            arrayOf("前往分享", "付费解锁全部")
        ) { i, contentStr ->
            when (i) {
                0 -> {
                    // Option 0 starts the share flow; option 1 opens purchase when logged in,
                    // otherwise the login popup.
                    recommendApp(bean.appIntro, bean.uid ?: "")
                }

                1 -> {
                    when {
                        isLogin() -> {
                            openAct(BuyVipActivity::class.java)
                        }

                        else -> {
                            showLoginPop()
                        }
                    }
                }

            }
        }
    }

    //显示下载弹窗
    private fun showDownloadPop(bean: CodeBean) {
        CommonDialog.showBottomList(
            this,
            "",
            arrayOf("前往下载", "付费解锁全部")
        ) { i, contentStr ->
            when (i) {
                0 -> {
                    // A url with the itms-apps: scheme is replaced by a fixed https address, and a
                    // null url becomes an empty string.
                    val url =
                        if (bean.url?.startsWith("itms-apps:") == true)
                            "https://a.app.qq.com/o/simple.jsp?pkgname=com.briviza.widget"
                        else
                            bean.url ?: ""

                    CommonUtil.openExternalWeb(
                        this,
                        url
                    ) {
                        //打开下载页后记为已解锁
                        val unlockList = Preferences.getUnlockList(this)
                        // The uid is recorded inside openExternalWeb's callback, so the next tap
                        // on this item copies instead of showing this popup; notifyDataSetChanged
                        // redraws the rows.
                        unlockList.add(bean.uid)
                        Preferences.setUnlockList(this, unlockList)
                        adapterList.notifyDataSetChanged()
                    }

                }

                1 -> {
                    when {
                        isLogin() -> {
                            openAct(BuyVipActivity::class.java)
                        }

                        else -> {
                            showLoginPop()
                        }
                    }
                }

            }
        }
    }


    //推荐app
    private fun recommendApp(shareContent: String?, itemId: String) {
        // Fetches a share url from the server, then shows the share dialog.
        progressDialog.show()
        val ps = ParamsString(this, "app/setup/recommend")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(ShareBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                // Stores which item is being unlocked before sharing; onWxShareEvent reads it back
                // when the share result arrives.
                Preferences.setUnlockId(this, itemId) //设置解锁id
                val content =
                    if (shareContent.isNullOrBlank()) {
                        "分享萌文字给好友，即可解锁对应字体效果"
                    } else {
                        shareContent
                    }
                // Falls back to a fixed address when the response carries no url.
                CommonDialog.showShareUrlPop(
                    this,
                    "分享解锁",
                    content,
                    it.url ?: "https://a.app.qq.com/o/simple.jsp?pkgname=com.briviza.widget",
                    getString(R.string.share_app_title),
                    getString(R.string.share_app_content)
                )
            }, {
                progressDialog.dismiss()
                toast("分享失败：${it.message ?: "Unknown"}")
            })
    }


    //初始化本地字体配置
    private fun initNickConfig() {
        // A missing or blank file shows the empty view, and getNickList will then download because
        // nickList stays empty.
        val localStr = CommonUtil.readTxtFile(CommonUtil.getNickFilePath(this)) ?: ""
        if (localStr.isBlank()) {
            vb.emptyView.showEmptyView()
            return
        }

        try {
            val json = AESCipher.aesDecryptString(localStr)
            if (json.isNullOrBlank()) {
                vb.emptyView.showEmptyView()
                return
            } else {
                nickList.clear()
                // Gson may return null for the decrypted text, which becomes an empty list.
                nickList.addAll(
                    Gson().fromJson<ArrayList<CodeBean>>(
                        json,
                        object : TypeToken<ArrayList<CodeBean>>() {}.type
                    ) ?: arrayListOf()
                )
                adapterList.setList(nickList)
                vb.emptyView.dismiss()
            }
        } catch (e: Exception) {
            // Decryption or parse exceptions show the message on the error view instead of
            // crashing.
            vb.emptyView.showErroView("文件解析出错：${e.message ?: "Unknown"}")
        }
    }

    //访问http获取字体配置文件
    private fun getNickList() {
        val ps = ParamsString(this, "app/nickName/config")
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponse(ConfigBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // A null config_version counts as 0.
                val configVersion = it.config_version ?: 0
                Preferences.setNickEmptyContent(this, it.show_text ?: "")
                // Example: stored version 3 and server 4 triggers a download; stored 4 and server
                // 4 with a loaded list keeps the local list; an empty nickList always downloads.
                if (configVersion > Preferences.getNickVersion(this) || nickList.isEmpty()) {
                    val filePath = it.config_android_path
                    if (filePath.isNullOrBlank()) {
                        vb.emptyView.showErroView("文件地址为空！")
                    } else {
                        // The version is held in the field, not Preferences, until the downloaded
                        // file parses successfully.
                        nickConfigVersion = configVersion
                        outNickPath = CommonUtil.getNickFileSavePath(this)
                        downloadFontFile(filePath) //下载配置文件
                    }
                }
            }, {
                vb.emptyView.showErroView("获取字体配置文件失败：${it.message ?: "Unknown"}，请重试！")
            })
    }

    //下载字体配置文件
    private fun downloadFontFile(downloadPath: String) {
        RxHttp.get(downloadPath)
            .toDownloadObservable(outNickPath)
            .lifeOnMain(this)
            .subscribe({
                // Parses the file read back from getNickFilePath after the download completes.
                saveAndDispatchNickData()
            }, {
                showErrorView("下载文件失败：${it.message ?: "Unknown"}，请重试！")
            })

    }

    //在主线程显示错误页
    private fun showErrorView(msg: String) {
        runOnUiThread {
            vb.emptyView.showErroView(msg)
        }
    }

    //解析下载的字体配置并刷新列表
    private fun saveAndDispatchNickData() {
        // Every failure (blank file, blank decryption, null Gson result, exception) collapses to
        // an empty list and shows the same error.
        val readStr = CommonUtil.readTxtFile(CommonUtil.getNickFilePath(this))
        if (readStr.isNullOrBlank()) {
            showErrorView("文件解析出错")
        } else {
            val list: ArrayList<CodeBean> = try {
                val decrypted = AESCipher.aesDecryptString(readStr)
                if (decrypted.isNullOrBlank()) ArrayList() else Gson().fromJson<ArrayList<CodeBean>>(
                    decrypted,
                    object : TypeToken<ArrayList<CodeBean>>() {}.type
                ) ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }
            if (list.isEmpty()) {
                showErrorView("文件解析出错")
                return
            }

            // The stored version is only ever raised, never lowered.
            if (nickConfigVersion > Preferences.getNickVersion(this)) { //配置文件新版
                Preferences.setNickVersion(this, nickConfigVersion)
            }
            nickList.clear()
            nickList.addAll(list)
            // The list and view change are posted to the UI thread.
            runOnUiThread {
                vb.emptyView.dismiss()
                adapterList.setList(nickList)
            }
        }

    }

    /**
     * Any view wired to this handler simply closes the screen.
     */
    fun onClick(view: View) {
        finish()
    }

    override fun initSystemBar(isWhite: Boolean) {
        // Ignores the argument and always requests the white system bar style.
        super.initSystemBar(true)
    }


    //微信分享回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWxShareEvent(event: ShareEvent) {
        // On success the stored unlock id is matched against the adapter's current, possibly
        // filtered, data; with no match nothing is unlocked.
        if (event.success) {
            val codeBean =
                adapterList.data.firstOrNull { it.uid == Preferences.getUnlockId(this) } ?: return
            Preferences.getUnlockList(this).run {
                add(codeBean.uid)
                Preferences.setUnlockList(this@NickListActivity, this)
            }
            adapterList.notifyDataSetChanged()
        } else {
            // A failed share clears the pending unlock id, so a later success event finds no
            // match.
            Preferences.setUnlockId(this, "")
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the check prevents double
        // registration; unregistering only in onDestroy keeps share events arriving while the
        // screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


}
