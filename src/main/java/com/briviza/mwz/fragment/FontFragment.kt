/*
 * Shows a font-style screen: a text box whose input is checked by the server before it is
 * broadcast to three list pages, and a tab indicator over a ViewPager2 holding those pages. Font
 * data comes from an AES-encrypted JSON config. It is first read from a local file, or from the
 * bundled raw resource, on a background thread, then refreshed by asking the server for the latest
 * config version and downloading a newer file. The decrypted list lives in fontList, which is
 * handed to every page, then refilled in place and pushed to them again through updateListData.
 */
package com.briviza.mwz.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.ConfigBean
import com.briviza.mwz.bean.StatusBean
import com.briviza.mwz.databinding.FragmentFontBinding
import com.briviza.mwz.dp
import com.briviza.mwz.eventbus.RefreshFontListEvent
import com.briviza.mwz.toast
import com.briviza.mwz.utils.AESCipher
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import kotlin.concurrent.thread
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import org.greenrobot.eventbus.EventBus
import rxhttp.RxHttp

class FontFragment : BaseFragment<FragmentFontBinding>() {
    companion object {
        @JvmStatic
        fun newInstance() = FontFragment()
    }

    /**
     * Stays null until initIndicators runs; initLocalFontConfig uses that to choose between
     * building the tabs and only refreshing the pages.
     */
    private var commonNavi: CommonNavigator? = null
    /**
     * Server config version seen in getFontConfig, kept until saveAndDispatchFontData can store it
     * after a successful parse.
     */
    private var fontConfigVersion = 0
    /**
     * Download target set right before downloadFontFile; it comes from getConfigFileSavePath,
     * while the read-back uses getConfigFilePath.
     */
    private var outPath = ""
    /**
     * One shared list: each FontListFragment receives this instance, and parseAndInitFontList
     * refills it in place instead of assigning a new list.
     */
    private var fontList: ArrayList<CodeBean> = ArrayList()
    /**
     * Tab titles, in the same order as the pages in initViewPager; getCount and the title bounds
     * check both follow its size.
     */
    val tabList = arrayListOf("字体", "特殊", "收藏")
    private val fragmentList: ArrayList<FontListFragment> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fb.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Shows the clear button only while there is non-blank text.
                fb.clearIv.isVisible = !s.isNullOrBlank()
            }
        })
        // Returns true for every action id, so the editor treats each action as handled; only DONE
        // triggers the check.
        fb.inputEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val text = fb.inputEt.text?.toString() ?: ""
                fb.clearIv.isVisible = text.isNotBlank()
                censorTextWord(text)
            }
            true
        }
        fb.inputEt.setOnFocusChangeListener { _, hasFocus ->
            fb.clearIv.isVisible = hasFocus && !fb.inputEt.text.isNullOrBlank()
        }
        // setText("") also hides the button through the watcher; the empty event is posted
        // directly, with no server check.
        fb.clearIv.setOnClickListener {
            fb.inputEt.setText("")
            EventBus.getDefault().post(RefreshFontListEvent(""))
        }
        // The 300 ms delay runs on a plain background thread, so the config file read and decrypt
        // stay off the main thread; a fragment detached meanwhile skips the load.
        thread {
            Thread.sleep(300)
            if (isAdded) initLocalFontConfig()
        }
    }

    /**
     * Blank input skips the server and is broadcast at once; other text is broadcast only when the
     * server answers status 1. Example: "ab" with status 0 shows a toast and no event is posted.
     */
    private fun censorTextWord(text: String) {
        if (text.isBlank()) {
            EventBus.getDefault().post(RefreshFontListEvent(text))
            return
        }
        progressDialog.show()
        val ps = ParamsString(requireActivity(), "app/fontStyle/textCensor").add("text", text)
        // The response is bound to fb.clearIv's lifetime through lifeOnMain, and both callbacks
        // dismiss the dialog shown above.
        RxHttp.postForm(ps.url).addAll(ps.param)
            .toObservableResponse(StatusBean::class.java)
            .lifeOnMain(fb.clearIv)
            .subscribe({ bean ->
                progressDialog.dismiss()
                if (bean.status != 1) {
                    requireActivity().toast("该字符无法处理，请换个！")
                } else {
                    EventBus.getDefault().post(RefreshFontListEvent(text))
                }
            }, {
                progressDialog.dismiss()
                requireActivity().toast(it.message ?: "Unknown")
            })
    }

    /**
     * Fallback when no local config exists: reads the bundled raw file. initIndicators runs
     * whenever the file is non-blank, even if parsing failed, so the tabs then appear over an
     * empty list.
     */
    private fun initRawFontConfig() {
        val str = CommonUtil.readRawFile(resources.openRawResource(R.raw.config_android)).orEmpty()
        if (str.isNotBlank()) {
            parseAndInitFontList(str)
            act.runOnUiThread {
                initIndicators()
            }
        }
    }

    /**
     * Runs on the background thread started in onViewCreated, posting its UI work to the UI
     * thread. Whichever source was read, getFontConfig runs afterwards to check for a newer
     * config.
     */
    private fun initLocalFontConfig() {
        val configPath = CommonUtil.getConfigFilePath(act)
        val localJson = CommonUtil.readTxtFile(configPath)
        if (localJson.isNullOrBlank()) {
            initRawFontConfig()
        } else {
            parseAndInitFontList(localJson)
            act.runOnUiThread {
                // The first load builds tabs and pages; a later call only pushes the refilled
                // list.
                if (commonNavi == null) {
                    initIndicators()
                } else {
                    for (fragment in fragmentList) {
                        fragment.updateListData(fontList)
                    }
                }
            }
        }
        //异步请求最新配置数据
        getFontConfig()
    }

    /**
     * Called off the main thread, with the response bound to the activity through lifeOnMain;
     * show_text is saved on every success. A download happens when the server version is above the
     * stored one or nothing was parsed yet. Example: stored 5, server 7 downloads; stored 5,
     * server 5 with a filled list does nothing; a missing config_version counts as 0, so it
     * downloads only while fontList is empty.
     */
    private fun getFontConfig() {
        val activity = requireActivity()
        val ps = ParamsString(activity, "app/fontStyle/config")
        RxHttp.postForm(ps.url).addAll(ps.param)
            .toObservableResponse(ConfigBean::class.java)
            .lifeOnMain(activity)
            .subscribe({
                val configVersion = it.config_version ?: 0
                Preferences.setFontEmptyContent(act, it.show_text ?: "")
                if (configVersion > Preferences.getConfigVersion(act) || fontList.isEmpty()) {
                    val filePath = it.config_android_path
                    // Each branch without a download dismisses progressDialog; the download path
                    // dismisses it only on failure, through showErrorMsg.
                    if (filePath.isNullOrBlank()) {
                        progressDialog.dismiss()
                    } else {
                        fontConfigVersion = configVersion
                        outPath = CommonUtil.getConfigFileSavePath(requireActivity())
                        downloadFontFile(filePath)
                    }
                } else {
                    progressDialog.dismiss()
                }
            }) {
                progressDialog.dismiss()
            }
    }

    /**
     * The subscription has no lifecycle binding; success goes straight into
     * saveAndDispatchFontData, which posts its own UI work.
     */
    private fun downloadFontFile(downloadPath: String) {
        RxHttp.get(downloadPath)
            .toDownloadObservable(outPath)
            .subscribe({
                saveAndDispatchFontData()
            }) {
                showErrorMsg("下载文件失败：${it.message ?: "Unknown"}，请重试！")
            }
    }

    /**
     * Reads back the saved config, parses it, raises the stored version, then refreshes every page
     * on the UI thread. A blank path, an empty file or a failed parse returns before any of that.
     */
    private fun saveAndDispatchFontData() {
        val configPath = CommonUtil.getConfigFilePath(requireActivity())
        if (configPath.isNullOrBlank()) return
        val localJson = CommonUtil.readTxtFile(configPath)
        if (localJson.isNullOrBlank()) return
        // The stored version is only raised after the downloaded file was read back and parsed, so
        // a failed download or parse is retried on the next load.
        if (!parseAndInitFontList(localJson)) return
        // Example: fontConfigVersion 7 with 5 stored writes 7; an equal or lower value leaves the
        // stored one unchanged.
        if (fontConfigVersion > Preferences.getConfigVersion(act)) {
            Preferences.setConfigVersion(act, fontConfigVersion)
        }
        act.runOnUiThread {
            for (fragment in fragmentList) {
                fragment.updateListData(fontList)
            }
        }
    }

    /**
     * Decrypts with AESCipher, then parses a JSON array of CodeBean; true when fontList was
     * replaced. A blank decrypt result leaves fontList untouched, and so does a parse failure,
     * since the list is parsed before clear(). Runs on background threads, so the error toast is
     * posted to the UI thread.
     */
    private fun parseAndInitFontList(configStr: String): Boolean {
        try {
            val str = AESCipher.aesDecryptString(configStr)
            if (!str.isNullOrBlank()) {
                // The TypeToken keeps the generic element type, so Gson builds CodeBean objects
                // for the list.
                val list = Gson().fromJson<ArrayList<CodeBean>>(str, object : TypeToken<ArrayList<CodeBean>>() {}.type)
                fontList.clear()
                // A JSON null yields an empty list rather than a failure.
                fontList.addAll(list ?: ArrayList())
                return true
            }
        } catch (e: Exception) {
            act.runOnUiThread {
                act.toast("文件解析出错：${e.message ?: "Unknown"}")
            }
        }
        return false
    }

    /**
     * Used from the download error callback, which may arrive off the main thread, so the dismiss
     * and toast are posted to the UI thread.
     */
    private fun showErrorMsg(msg: String) {
        act.runOnUiThread {
            progressDialog.dismiss()
            act.toast(msg)
        }
    }

    /**
     * Builds the tab bar: adjust mode spreads the three titles over the width, and each title
     * switches the ViewPager2 page on click.
     */
    private fun initIndicators() {
        fb.indicator.setBackgroundColor(Color.WHITE)
        commonNavi = CommonNavigator(act).also {
            it.isAdjustMode = true
            val lastIndex = tabList.lastIndex
            it.adapter = object : CommonNavigatorAdapter() {
                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    // An index outside tabList gets no title view.
                    if (index < 0 || index > lastIndex) return null
                    return ScaleTransitionPagerTitleView(act).apply {
                        this.text = tabList[index]
                        this.textSize = 16f
                        this.normalColor = ContextCompat.getColor(context, R.color.black9)
                        this.selectedColor = ContextCompat.getColor(context, R.color.black)
                        this.minScale = 0.95f
                        this.setOnClickListener {
                            fb.viewPager.currentItem = index
                        }
                    }
                }

                override fun getCount(): Int {
                    return tabList.size
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return LinePagerIndicator(context).apply {
                        this.roundRadius = 4f.dp
                        this.lineHeight = 3.dp.toFloat()
                        this.lineWidth = 16.dp.toFloat()
                        this.setColors(ContextCompat.getColor(context, R.color.main_color))
                        // MODE_EXACTLY draws the line at the fixed 16dp lineWidth instead of the
                        // title width.
                        this.mode = LinePagerIndicator.MODE_EXACTLY
                    }
                }
            }
        }
        fb.indicator.navigator = commonNavi
        initViewPager()
        // The indicator does not observe the pager by itself here; these forwarded callbacks are
        // what move the line and update the selected title while swiping.
        fb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                fb.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                fb.indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                fb.indicator.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * Page instances are made up front and returned by createFragment, so fragmentList holds the
     * pages that updateListData reaches. clear() keeps a repeated call from adding a second set.
     */
    private fun initViewPager() {
        fragmentList.clear()
        // The third page is created with 3 rather than 2, so its value differs from its tab index.
        fragmentList.add(FontListFragment.newInstance(0, fontList))
        fragmentList.add(FontListFragment.newInstance(1, fontList))
        fragmentList.add(FontListFragment.newInstance(3, fontList))
        // All three pages exist from the start, so each gets the typed text (RefreshFontListEvent).
        fb.viewPager.offscreenPageLimit = 2
        fb.viewPager.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        }
    }
}
