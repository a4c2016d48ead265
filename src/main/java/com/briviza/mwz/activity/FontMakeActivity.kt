/*
 * Lets the user type text that is converted into a chosen font style, then save it as a draft,
 * copy it, or reload an earlier draft. In onCreate, font options (CodeBean) fill a RecyclerView
 * inside a panel, and PanelSwitchHelper switches between that panel and the keyboard. An
 * InputFilter converts every inserted chunk through CommonUtil.convertToFont with the current
 * selectedItem. initFontConfig loads the options from an encrypted config. fontDraftBean is shared
 * state, so saving again after a save or after loading a draft updates that same draft and does
 * not create a new one.
 */
package com.briviza.mwz.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briviza.mwz.R
import com.briviza.mwz.adapter.FontMakeListAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.FontDraftBean
import com.briviza.mwz.databinding.ActivityFontMakeBinding
import com.briviza.mwz.toast
import com.briviza.mwz.utils.AESCipher
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils

class FontMakeActivity : BaseActivity<ActivityFontMakeBinding>() {

    companion object {
        const val FONT_DRAFT = "draft"
    }

    /**
     * Built in onCreate after the item click listener is set, which is why that listener calls it
     * null-safely.
     */
    private var mHelper: PanelSwitchHelper? = null
    /**
     * Stays null until initFontConfig selects the first option, so input typed before that is
     * converted with null.
     */
    private var selectedItem: CodeBean? = null
    private val adapterList = FontMakeListAdapter()
    /**
     * Null means the next save creates a new draft with a fresh id.
     */
    private var fontDraftBean: FontDraftBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val panelView = vb.panelView.findViewById<RecyclerView>(R.id.recycler_view)
        panelView.layoutManager = LinearLayoutManager(this)
        panelView.adapter = adapterList
        // 添加分隔线
        val divider = this.dividerBuilder()
            .size(2)
            .color(ContextCompat.getColor(this, R.color.bg))
            .showLastDivider()
            .showFirstDivider()
            .build()
        divider.addTo(panelView)

        adapterList.setOnItemClickListener { _, _, position ->
            selectedItem = adapterList.getItemOrNull(position)
            mHelper?.toKeyboardState()
        }
        mHelper = PanelSwitchHelper.Builder(this)
            .addPanelChangeListener {
                onKeyboard {
                    vb.keyboardTv.isSelected = false
                    vb.keyboardTv.text = "键盘"
                }
                onPanel {
                    vb.keyboardTv.isSelected = true
                    vb.keyboardTv.text = "字体"
                }
                onNone {
                    vb.keyboardTv.isSelected = false
                    vb.keyboardTv.text = "键盘"
                }
            }
            .contentScrollOutsideEnable(false)
            .build(true)

        // 输入内容按当前选中的字体转换
        val inputFilter = InputFilter { source, _, _, _, _, _ ->
            val content = source?.toString().orEmpty()
            // The returned text replaces the inserted source, so only new input is converted. Text
            // already in the field keeps its earlier font. Text set with setText, as in
            // onActivityResult, also passes through this filter.
            CommonUtil.convertToFont(selectedItem, content)
        }
        // Assigning the array replaces any filters already on the field.
        vb.contentEt.filters = arrayOf(inputFilter)


        initFontConfig()
    }

    /**
     * 初始化字体配置
     */
    private fun initFontConfig() {
        var configContent = ""
        // A blank path means no external config exists, so the bundled raw config_android is used
        // instead.
        val filePath = CommonUtil.getConfigFilePath(this)
        if (filePath.isNullOrBlank()) {
            configContent =
                CommonUtil.readRawFile(resources.openRawResource(R.raw.config_android)).orEmpty()
        } else {
            configContent = CommonUtil.readTxtFile(filePath).orEmpty()
        }
        val allList = mutableListOf<CodeBean>()
        if (configContent.isNotBlank()) {
            try {
                // The content is AES-decrypted before JSON parsing, and a null result becomes
                // empty, so parsing is skipped.
                val json = AESCipher.aesDecryptString(configContent) ?: ""
                if (json.isNotBlank()) {
                    val list = Gson().fromJson<ArrayList<CodeBean>?>(json,
                        object : TypeToken<ArrayList<CodeBean>?>() {}.type)
                    allList.addAll(list.orEmpty())
                }
            } catch (e: Exception) {
                toast("文件解析出错：${e.message ?: "Unknown"}")
            }
            // Only "replace" and "add" entries are kept. The first kept entry is flagged as
            // selected and becomes selectedItem. If none remain, setList receives null and
            // selectedItem is left unchanged.
            adapterList.setList(allList.filter { it.type == "replace" || it.type == "add" }
                .takeIf { it.isNotEmpty() }?.also { it.first().selected = true }?.apply {
                    selectedItem = this.firstOrNull()
                })
        }
    }


    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> {
                finish()
            }

            R.id.save_tv -> {
                val content = vb.contentEt.text?.toString()
                if (content.isNullOrBlank()) {
                    return
                }
                // The button stays disabled until the save finishes, which blocks repeat taps.
                view.isEnabled = false
                if (fontDraftBean == null) {
                    // The id is five random characters followed by the current milliseconds.
                    fontDraftBean = FontDraftBean(
                        id = StringUtils.getRandomString(
                            5
                        ) + System.currentTimeMillis(),
                        content = content,
                        time = System.currentTimeMillis()
                    )
                } else {
                    fontDraftBean?.apply {
                        this.time = System.currentTimeMillis()
                        this.content = content
                    }
                }
                Preferences.saveFontMakeDraft(this, fontDraftBean)
                showSnack("保存成功")
                view.isEnabled = true
            }

            R.id.copy_tv -> {
                val content = vb.contentEt.text?.toString()
                if (content.isNullOrBlank()) {
                    return
                }
                // The copy button is re-enabled only in countCopy's success or fail callback,
                // after the server request ends.
                view.isEnabled = false
                CommonUtil.copyTextToClipboard(this, content)
                showCopySnack()
                countCopy(content)
            }

            R.id.history_iv -> {
                // The request code 1001 is matched in onActivityResult.
                startActivityForResult(
                    Intent(
                        this,
                        FontDraftListActivity::class.java
                    ), 1001
                )
            }
        }
    }

    private fun countCopy(content: String) {
        HttpSdx.postString(
            this,
            ParamsString(this, "app/fontMake/copy").add("content", content),
            successCallback = {
                vb.copyTv.isEnabled = true
            }, failCallback = {
                vb.copyTv.isEnabled = true
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            data?.also {
                // The returned draft becomes the current one, so the next save overwrites it. If
                // the extra is missing, this becomes null and the next save creates a new draft.
                fontDraftBean = it.getParcelableExtra<FontDraftBean>(FONT_DRAFT)
                vb.contentEt.setText(fontDraftBean?.content)
            }
        }
    }

    override fun onBackPressed() {
        // The panel helper gets the back press first, and the activity closes only when the helper
        // does not consume it.
        if (mHelper?.hookSystemBackByPanelSwitcher() == true) return
        super.onBackPressed()
    }
}
