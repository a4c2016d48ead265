/*
 * Runs a chat screen that sends the user's text to the "ask" endpoint for one scene and shows the
 * question and answer in a single adapter, with each row's kind set by its item type. On open it
 * reads the scene from the intent, adds an optional card of suggested inputs and loads earlier
 * dialog records. Those records are only held in historyDialogList until the user pulls down,
 * which puts them at the top once and then turns pull-down off. Questions come from the send
 * button or from a SendQuestionEvent, and both take the same path through sendQuestionToAi.
 */
package com.briviza.mwz.activity

import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.adapter.AiListAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.AiAnswerBean
import com.briviza.mwz.bean.AiMsgBean
import com.briviza.mwz.bean.MakeAnswerBean
import com.briviza.mwz.bean.MakeItemBean
import com.briviza.mwz.databinding.ActivityAiTextBinding
import com.briviza.mwz.eventbus.SendQuestionEvent
import com.briviza.mwz.isLogin
import com.briviza.mwz.isNullOrEmptyElse
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.toast
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.ScreenUtils
import com.briviza.mwz.views.CustomCopyPop
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Suppress("DEPRECATION")
class AiTextActivity : BaseActivity<ActivityAiTextBinding>() {

    /**
     * Stays null when the intent has no "make" extra; every use below falls back to a default.
     */
    private var makeBean: MakeItemBean? = null
    private val adapterList = AiListAdapter()

    private var makeSceneId = ""

    // 预设对话
    private val historyTipItem = AiMsgBean(28)
    /**
     * Filled by getListData and shown only when the user pulls down; clearing the chat empties it.
     */
    private val historyDialogList: ArrayList<AiMsgBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        makeBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getParcelableExtra("make", MakeItemBean::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.getParcelableExtra("make")
        }
        // With no scene, an empty id is still sent as scene_id in both requests.
        makeSceneId = makeBean?.id ?: ""

        vb.inputMsgEt.hint = makeBean?.input_tips.isNullOrEmptyElse("写下你想要的文案")
        vb.titleTv.text = makeBean?.title.isNullOrEmptyElse("文案生成")
        val variableList: ArrayList<AiMsgBean> = ArrayList()
        // Each "#"-separated part becomes one suggestion, so "a#b" gives two entries in the
        // type-24 card.
        makeBean?.pre_variable?.split("#")?.forEach {
            variableList.add(AiMsgBean(it))
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //适配Android10及以下
            vb.keyboardLayout.setPadding(0, ScreenUtils.dp2px(this, 26f), 0, 0)
        }

        vb.backIv.setOnClickListener { finish() }
        vb.clearIv.setOnClickListener {
            // Clears the conversation and the history tip, keeping the suggestions card (24). The
            // records stay on the server; pulling down no longer brings them back here.
            adapterList.setList(adapterList.data.filter { it.itemType == 24 })
            historyDialogList.clear()
            // Pull-down stays off from here on, even though historyDialogList is now empty.
            vb.refreshView.isEnabled = false
        }
        vb.sendMsgTv.setOnClickListener {
            // Logged-out users get the login prompt and their text stays in the box.
            if (!isLogin()) {
                showLoginPop()
                return@setOnClickListener
            }
            val msg = vb.inputMsgEt.text?.toString()
            vb.inputMsgEt.setText("")
            sendQuestionToAi(msg)
        }
        // Long press on a question puts its text back in the input box for editing; long press on
        // an answer offers a copy popup anchored to its text. Other rows do nothing.
        adapterList.setOnItemLongClickListener { adapter, view, position ->
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemLongClickListener true

            // 20：提问，22：回答
            val isInput = item.itemType == 20
            val isAnswer = item.itemType == 22
            val content = item.content?.toString() ?: ""
            if (isInput) {
                vb.inputMsgEt.setText(content)
                vb.inputMsgEt.setSelection(content.length)
                vb.inputMsgEt.requestFocus()
            } else if (isAnswer) {
                val textView = view.findViewById<TextView>(R.id.item_ai_answer_tv)
                XPopup.Builder(this@AiTextActivity)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(false)
                    .isViewMode(true)
                    .isCenterHorizontal(true)
                    .atView(textView)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .asCustom(CustomCopyPop(this) {
                        // 复制文案到剪贴板
                        CommonUtil.copyTextToClipboard(this, content)
                        toast("文案已复制！")
                    })
                    .show()
            }
            // Returning true consumes the long press for every row, including ones that were
            // ignored.
            true
        }


        // 列表
        vb.msgRv.layoutManager = LinearLayoutManager(this)
        vb.msgRv.adapter = adapterList
        if (variableList.isNotEmpty()) {
            // Added before history loads, so it starts as the first row; the history tip and the
            // history itself are later inserted above it at index 0.
            val msgBean = AiMsgBean(24, makeBean?.pre_tips, variableList)
            adapterList.addData(msgBean)
        }

        vb.refreshView.setOnRefreshListener {
            // The tip is swapped for the full history, and pull-down is then turned off, so
            // history can be shown only once.
            adapterList.remove(historyTipItem)
            adapterList.addData(0, historyDialogList)
            vb.refreshView.isRefreshing = false
            vb.refreshView.isEnabled = false
            vb.msgRv.smoothScrollBy(0, ScreenUtils.dp2px(this, 300f))
        }

        // 键盘监听
        vb.keyboardLayout.setKeyboardListener { keyboardVisible, keyboardHeight ->
            if (!keyboardVisible) return@setKeyboardListener
            // 滚动
            vb.msgRv.postDelayed({
                scrollToBottom()
            }, 100L)
        }

        getListData() //获取预设信息
    }

    // 发送提问
    private fun sendQuestionToAi(content: String?) {
        // Blank text is dropped quietly, although the box was already cleared by the caller.
        if (content.isNullOrBlank()) return
        // Stays disabled until this request succeeds or fails, so the button cannot send a second
        // question while one is pending.
        vb.sendMsgTv.isEnabled = false
        // 弹出提问内容，等待回答
        adapterList.addData(AiMsgBean(20, content))
        // The type-26 waiting row is kept by reference so that either outcome can remove this
        // exact row.
        val queue = AiMsgBean(26)
        adapterList.addData(queue)
        KeyboardUtils.hideSoftInput(vb.inputMsgEt)
        scrollToBottom()
        // 请求接口，获取返回数据
        HttpSdx.create(ParamsString(this, "app/aiCreateScene/ask")
            .add("scene_id", makeSceneId)
            .add("text", content)
        ).toObservableResponse(AiAnswerBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                // 移除等待中的消息
                adapterList.remove(queue)
                // 回答成功
                val answer: String = it.answer.isNullOrEmptyElse("获取为空，请换个说法重试！").trim()
                adapterList.addData(AiMsgBean(22, answer))
                scrollToBottom()
                vb.sendMsgTv.isEnabled = true
            }, {
                adapterList.remove(queue)
                // 回答失败
                val tips: String = it.message.isNullOrEmptyElse("获取出错，请换个说法重试！")
                adapterList.addData(AiMsgBean(22, tips))
                vb.sendMsgTv.isEnabled = true
            })
    }

    // 获取列表数据
    private fun getListData() {
        progressDialog.show()
        historyDialogList.clear()

        HttpSdx.create(ParamsString(this, "app/aiCreateRecord/dialog_list")
            .add("scene_id", makeSceneId)
        ).toObservableResponseList(MakeAnswerBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                progressDialog.dismiss()
                vb.refreshView.isEnabled = false
                // Pull-down is enabled only when records exist; the tip row marks that older
                // messages can be pulled in.
                if (it.isNotEmpty()) {
                    vb.refreshView.isEnabled = true
                    // 添加历史记录提示
                    adapterList.addData(0, historyTipItem)
                    // Type "q" maps to a question row (20), and any other type maps to an answer
                    // row (22).
                    historyDialogList.addAll(it.map { item ->
                        AiMsgBean(if (item.type == "q") 20 else 22, item.content)
                    })
                }
            }, {
                progressDialog.dismiss()
                vb.refreshView.isEnabled = false
                toast("获取预设信息出错：${it.message.isNullOrEmptyElse("未知")}，请重试！")
            })
    }

    // 滚动到底部
    private fun scrollToBottom() {
        // Aims at the adapter size, which is one past the last index, so the list scrolls to its
        // end.
        vb.msgRv.smoothScrollToPosition(adapterList.data.size)
    }

    override fun onStart() {
        super.onStart()
        // The guard matters because onStart can run many times while registration is only undone
        // in onDestroy, and registering twice with EventBus throws.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Questions posted from elsewhere arrive on the main thread and go through the same send path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuestionSendEvent(event: SendQuestionEvent) {
        sendQuestionToAi(event.question)
    }
}
