/*
 * Shows one text template or phrase in an editable field, restyles typed text through a selectable
 * font mapping, and gates copying behind VIP status, a purchase screen or a rewarded video.
 * onCreate reads the ModelBean extra and sets up the font list panel and keyboard switching. It
 * then decides the lock mask from the item level and the stored unlock ids, loads the font config,
 * and preloads a video when the level needs one. Taps go through onClick: copying checks login and
 * isAvailableUse, then saveData stores the id as unlocked and copies the text. currentLevel is
 * shared state: it starts from the item level and drops to 0 after a reward or a reported ad
 * failure, which lets later copies pass.
 */
package com.briviza.mwz.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.effective.android.panel.PanelSwitchHelper
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.briviza.mwz.R
import com.briviza.mwz.adapter.FontMakeListAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.ModelBean
import com.briviza.mwz.databinding.ActivityModelDetailBinding
import com.briviza.mwz.isLogin
import com.briviza.mwz.isVip
import com.briviza.mwz.openAct
import com.briviza.mwz.setDrawableEnd
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.toast
import com.briviza.mwz.utils.ADStatus
import com.briviza.mwz.utils.AESCipher
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.VideoADUtil
import com.briviza.mwz.views.CustomBottomListView

class ModelDetailActivity : BaseActivity<ActivityModelDetailBinding>() {

    /**
     * Drives switching between the soft keyboard and the font list panel. It stays null until
     * onCreate finds a ModelBean extra, so every use goes through a safe call.
     */
    private var mHelper: PanelSwitchHelper? = null

    /**
     * 1  开通VIP  2  观看视频解锁  0  限免（开放使用）
     */
    private var currentLevel = 0

    /**
     * Lock icon shown at the end of the title while the item is masked. Its bounds are set once in
     * onCreate because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private var drawableLock: Drawable? = null

    private val adapterList = FontMakeListAdapter()
    /**
     * Font mapping applied by the input filter. It is null until initFontConfig finds at least one
     * usable entry, and it is replaced whenever a list item is tapped.
     */
    private var selectedItem: CodeBean? = null
    private var modelType = TYPE_MODEL
    private var modelItem: ModelBean? = null
    /**
     * Key for the unlock and viewed-ad records, the collect request and copy counting. It becomes
     * "0" when the item has no id.
     */
    private var modelId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        drawableLock = ContextCompat.getDrawable(this, R.mipmap.font_lock_icon)?.apply {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }

        // All setup below runs only when a ModelBean extra is present. Without it the screen stays
        // unwired and mHelper stays null.
        intent?.getParcelableExtra<ModelBean>(MODEL_ITEM)?.let {
            modelItem = it
            modelType = intent?.getIntExtra(MODEL_TYPE, TYPE_MODEL) ?: TYPE_MODEL
            modelId = modelItem?.id ?: "0"
            currentLevel = modelItem?.level ?: 0

            val recyclerView = vb.panelView.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.adapter = adapterList
            val divider = this.dividerBuilder()
                .size(2)
                .color(ContextCompat.getColor(this, R.color.bg))
                .showLastDivider()
                .showFirstDivider()
                .build()
            divider.addTo(recyclerView)
            // Picking a font only stores it. The tap then switches to the keyboard, closing the
            // panel, so the next typed text uses the new mapping.
            adapterList.setOnItemClickListener { adapter, view, position ->
                selectedItem = adapterList.getItemOrNull(position)
                mHelper?.toKeyboardState()
            }

            // Keeps the toggle label and the two bottom bars in step with the panel state. The
            // font panel hides the bottom bar, and the idle state hides the keyboard bar and
            // restores the bottom bar.
            mHelper = PanelSwitchHelper.Builder(this)
                .addPanelChangeListener { panelChange ->
                    panelChange.onKeyboard {
                        vb.keyboardTv.isSelected = false
                        vb.keyboardTv.text = "键盘"
                    }
                    panelChange.onPanel { panel ->
                        vb.keyboardTv.isSelected = true
                        vb.keyboardTv.text = "字体"
                        vb.bottomLayout.visibility = View.GONE
                    }
                    panelChange.onNone {
                        vb.keyboardTv.isSelected = false
                        vb.keyboardTv.text = "键盘"
                        vb.keyboardLayout.visibility = View.GONE
                        vb.bottomLayout.visibility = View.VISIBLE
                    }
                }
                .addKeyboardStateListener { builder ->
                    builder.onKeyboardChange { visible, height ->
                        if (visible) {
                            // Only the keyboard appearing is handled here; the bars are restored
                            // by the onNone panel callback.
                            vb.keyboardLayout.visibility = View.VISIBLE
                            vb.bottomLayout.visibility = View.GONE
                        }
                    }
                }
                .addEditTextFocusChangeListener { builder ->
                    builder.onFocusChange { view, hasFocus ->
                        vb.keyboardLayout.visibility = if (hasFocus) View.VISIBLE else View.GONE
                        vb.bottomLayout.visibility = if (hasFocus) View.GONE else View.VISIBLE
                    }
                }
                .contentScrollOutsideEnable(false)
                .build(false)


            // The returned text replaces each inserted chunk, so typed and pasted text both pass
            // through the selected font mapping.
            vb.contentEt.filters = arrayOf<InputFilter>(InputFilter { charSequence, start, end, dsrc, dstart, dend ->
                CommonUtil.convertToFont(selectedItem, charSequence?.toString() ?: "")
            })
            // setText already runs through the filter above, while selectedItem is still null,
            // because initFontConfig is called further down.
            vb.contentEt.setText(modelItem?.content)
            // Any align value other than left or right, null included, centres the text.
            vb.contentEt.gravity = when(modelItem?.align) {
                "left" -> Gravity.START
                "right" -> Gravity.END
                else -> Gravity.CENTER_HORIZONTAL
            }

            //非VIP时根据等级和解锁记录决定是否显示遮罩和锁图标
            if (!isVip()) {
                // Only a level of exactly 0 counts as free here. A null level falls through to the
                // unlock check, even though currentLevel was set to 0 for it.
                if (modelItem?.level == 0) {
                    vb.maskView.visibility = View.GONE
                    vb.titleTv.setCompoundDrawables(null, null, null, null)
                } else {
                    // 判断是否已解锁
                    val unlockIds = Preferences.getUnlockModelList(this)
                    // Example: with level 2 and id "12" missing from the stored unlock list, the
                    // mask and lock icon stay until saveData records "12".
                    if (!unlockIds.contains(modelId)) {
                        vb.maskView.visibility = View.VISIBLE
                        vb.titleTv.setCompoundDrawables(null, null, drawableLock, null)
                    } else {
                        //已解锁，不显示提示
                        vb.maskView.visibility = View.GONE
                        vb.titleTv.setCompoundDrawables(null, null, null, null)
                    }
                }
            } else {
                vb.maskView.visibility = View.GONE
                vb.titleTv.setCompoundDrawables(null, null, null, null)
            }

            // 设置“收藏”和“取消”按钮
            when(modelType) {
                TYPE_BLESS,
                TYPE_TEXT -> {
                    vb.collectTv.visibility = View.GONE
                }
                else -> {
                    // Any non-zero collect value counts as collected; a null value counts as not
                    // collected.
                    val isCollect = modelItem?.collect?.let { it != 0 } ?: false
                    vb.collectTv.isSelected = isCollect
                    vb.collectTv.text = if (isCollect) "取消" else "收藏"
                }
            }

            initFontConfig()

            // 如果不是VIP，加载视频
            if (!isVip() && currentLevel >= 2) {
                // Preloads only for video-unlocked levels, and showYLHAd plays it later. A reward
                // records the id as viewed and clears currentLevel, so the next copy passes
                // isAvailableUse.
                VideoADUtil.getInstance().loadAD(this, object : VideoADUtil.OnRewardCallback() {
                    override fun onReward() {
                        super.onReward()
                        // Closes the loading dialog shown while the video was still loading.
                        progressDialog.dismiss()
                        Preferences.setViewedAdIds(this@ModelDetailActivity, modelId)
                        currentLevel = 0
                    }
                })
            }
        }
    }


    /**
     * Hides the keyboard before handling any tap, then routes by view id. Copying needs login and
     * then isAvailableUse, while collecting needs login only.
     */
    fun onClick(view: View) {
        KeyboardUtils.hideSoftInput(vb.copyTv)
        when (view.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.mask_view,
            -> {
                // 点击遮罩不做处理
            }
            R.id.copy_tv -> {
                if (!isLogin()) {
                    showLoginPop()
                    return
                }
                if (isAvailableUse()) {
                    saveData()
                }
            }
            R.id.collect_tv -> {
                if (isLogin()) {
                    collectModel()
                } else {
                    showLoginPop()
                }
            }
        }
    }

    /**
     * Records the id in both the unlock list and the viewed-ad list, so a later visit neither
     * masks the item nor asks for a video. Called from onClick, runOnUiThread runs the block at
     * once on the main thread.
     */
    private fun saveData() {
        val content = vb.contentEt.text?.toString() ?: ""
        Preferences.setUnlockModelList(this, modelId)
        Preferences.setViewedAdIds(this, modelId)
        runOnUiThread {
            vb.maskView.visibility = View.GONE
            vb.titleTv.setCompoundDrawables(null, null, null, null)
            CommonUtil.copyTextToClipboard(this, content)
            showCopySnack()
            countCopyEvent(modelId)
        }
    }

    /**
     * Blank ids are not counted. Any type outside the four known ones is counted as a model copy.
     */
    private fun countCopyEvent(itemId: String) {
        if (itemId.isBlank()) return
        when(modelType) {
            TYPE_PHRASE -> {
                CommonUtil.countCopyPhrase(this, itemId)
            }
            TYPE_BLESS -> {
                CommonUtil.countCopyBless(this, itemId)
            }
            TYPE_TEXT -> {
                CommonUtil.countCopyText(this, itemId)
            }
            TYPE_MODEL -> {
                CommonUtil.countCopyModel(this, itemId)
            }
            else -> {
                CommonUtil.countCopyModel(this, itemId)
            }
        }
    }

    /**
     * Sends a toggle request; TYPE_MODEL uses the template endpoint and every other type uses the
     * sentence endpoint. On success the button state is flipped locally, not read from the
     * response.
     */
    private fun collectModel() {
        if (modelId.isBlank()) {
            toast("ID为空！")
            return
        }
        // The dialog is dismissed in both the success and the failure callback.
        progressDialog.show()
        val url = if (modelType == TYPE_MODEL) "app/templateCollect/collect"
        else "app/sentenceCollect/collect"
        val params = ParamsString(this, url)
            .add("id", modelId)

        HttpSdx.postString(this, params, {
            progressDialog.dismiss()
            vb.collectTv.isSelected = !vb.collectTv.isSelected
            val isCollect = vb.collectTv.isSelected
            vb.collectTv.text = if (isCollect) "取消" else "收藏"
            val msg = if (isCollect) "收藏成功！" else "取消收藏成功！"
            toast(msg)
        }, {
            progressDialog.dismiss()
            toast("操作失败：${it.message ?: "Unknown"},请重试")
        })
    }

    /**
     * Reads the encrypted font config from the stored file path if one exists, or else from the
     * bundled raw resource. It then decrypts the text and parses it as a JSON array of CodeBean.
     * Only entries of type replace or add reach the list, and the first one is marked selected and
     * becomes selectedItem. A blank text changes nothing. If decryption or parsing throws, a toast
     * is shown and an empty list is set.
     */
    private fun initFontConfig() {
        /*加载字体配置*/
        var result = ""
        val file = CommonUtil.getConfigFilePath(this)
        if (file.isNullOrBlank()) {
            // 写死在应用内的配置文件
            result = CommonUtil.readRawFile(resources.openRawResource(R.raw.config_android)) ?: ""
        } else {
            result = CommonUtil.readTxtFile(file) ?: ""
        }
        val list = ArrayList<CodeBean>()
        if (result.isNotBlank()) {
            try {
                val decrypt = AESCipher.aesDecryptString(result)
                if (!decrypt.isNullOrBlank()) {
                    // 已解密成功
                    val type = object : TypeToken<ArrayList<CodeBean>>() {}.type
                    // parsed can be null, for example for a JSON null, so it falls back to an
                    // empty list.
                    val parsed: ArrayList<CodeBean>? = Gson().fromJson(decrypt, type)
                    list.addAll(parsed ?: ArrayList())
                }
            } catch (e: Exception) {
                toast("文件解析出错：${e.message ?: "Unknown"}")
            }
            val fontList = list.filter { it.type == "replace" || it.type == "add" }
            fontList.firstOrNull()?.apply {
                selected = true
            }
            selectedItem = fontList.firstOrNull()
            adapterList.setList(fontList)
        }
    }



    /**
     * Decides whether copying may go ahead. VIP and level 0 pass, -1 shows a network error, and 1
     * opens the purchase screen and returns false. Any other level passes only if the id is in the
     * viewed-ad list. Otherwise a popup offers a video or Pro; either choice returns false here,
     * and copy must be tapped again afterwards.
     */
    private fun isAvailableUse(): Boolean {
        if (isVip()) {
            return true
        } else {
            when (currentLevel) {
                -1 -> {
                    toast("数据返回错误，请检查网络后重试！")
                    return  false
                }
                0 -> return true
                1 -> {
                    // 1开通VIP
                    openAct(BuyVipActivity::class.java)
                }
                else -> {
                    // 2观看视频
                    val viewedIds = Preferences.getViewedAdIds(this)
                    // Example: at level 2, once onReward has stored id "7", a copy of item "7"
                    // goes through with no popup.
                    if (viewedIds.contains(modelId)) { // 使用ID进行判断
                        return true
                    } else {
                        XPopup.Builder(this)
                            .asCustom(CustomBottomListView(this, arrayOf(
                                "观看广告解锁此文案",
                                "升级Pro版解锁全部"
                            ), { position, text ->
                                when(position) {
                                    0 -> showYLHAd()
                                    else -> {
                                        if (isLogin()) {
                                            openAct(BuyVipActivity::class.java)
                                        } else {
                                            showLoginPop()
                                        }
                                    }
                                }
                            })).show()
                    }
                }
            }
        }
        return false
    }

    /**
     * Plays the preloaded video; status messages and codes from the player go to loadAdFail.
     */
    private fun showYLHAd() {
        VideoADUtil.getInstance().showAdsView { msg, code ->
            loadAdFail(msg, code)
        }
    }

    /**
     * Codes for a video still loading show the message and the progress dialog, which onReward
     * later dismisses. Any other code is reported to the server, and a successful report clears
     * currentLevel and the title icon.
     */
    private fun loadAdFail(msg: String, code: Int) {
        if (code == ADStatus.LOADING.ordinal || code == ADStatus.LOAD_AND_PLAY.ordinal) {
            toast(msg)
            progressDialog.show()
        } else {
            val params = ParamsString(this, "app/adCount/videoFail")
                .add("err_msg", msg)
                .add("err_code", code.toString())
            HttpSdx.postString(this, params, {
                // 上报广告失败后直接解锁
                currentLevel = 0
                vb.titleTv.setDrawableEnd(0)
                toast("已解锁")
            }, {
                toast("网络服务器故障，请重试！${it.message}")
            })
        }
    }

    /**
     * Releases the video player before the activity is torn down.
     */
    override fun onDestroy() {
        VideoADUtil.getInstance().release()
        super.onDestroy()
    }

    /**
     * The panel helper gets the first chance at back, so an open keyboard or font panel closes
     * instead of the screen. A null mHelper falls through to normal back.
     */
    override fun onBackPressed() {
        val handled = mHelper?.hookSystemBackByPanelSwitcher() ?: false
        if (handled) {
            return
        }
        super.onBackPressed()
    }

    companion object {

        /**
         * The extra keys are private, so callers outside this class pass items in through
         * enterActivity.
         */
        private const val MODEL_TYPE = "type"
        private const val MODEL_ITEM = "model"

        const val TYPE_MODEL = 101
        const val TYPE_PHRASE = 102
        const val TYPE_BLESS = 103
        const val TYPE_TEXT = 105

        /**
         * @param item   数据实体
         * @param type   类型 101 模板 102 短语 103 祝福语
         */
        fun enterActivity(context: Context, item: ModelBean, type: Int = TYPE_MODEL) {
            // The item travels as a Parcelable. The type defaults to TYPE_MODEL, which is also the
            // value onCreate uses when the type extra is missing.
            val intent = Intent(context, ModelDetailActivity::class.java)
            intent.putExtra(MODEL_ITEM, item)
            intent.putExtra(MODEL_TYPE, type)
            context.startActivity(intent)
        }
    }
}
