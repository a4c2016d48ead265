/*
 * Shows a chat-style list of AiMsgBean items, with one of five layouts picked by the item's type
 * code. Types 20 and 22 set their text directly. Type 24 builds a nested list of suggested
 * entries. Tapping a suggestion posts a SendQuestionEvent on the default EventBus, but only once
 * the user is logged in. Types 26 and 28 get layouts but no data binding.
 */
package com.briviza.mwz.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.bean.AiMsgBean
import com.briviza.mwz.eventbus.SendQuestionEvent
import com.briviza.mwz.isLogin
import com.briviza.mwz.showLoginPop
import org.greenrobot.eventbus.EventBus

class AiListAdapter : BaseMultiItemQuickAdapter<AiMsgBean, BaseViewHolder>(null) {
    init {
        addItemType(20, R.layout.item_ai_que_layout)
        addItemType(22, R.layout.item_ai_ans_layout)
        addItemType(24, R.layout.item_ai_pre_layout)
        addItemType(26, R.layout.item_ai_ans_wait_layout)
        addItemType(28, R.layout.item_ai_history_tip_layout)
    }

    override fun convert(holder: BaseViewHolder, item: AiMsgBean) {
        when (holder.itemViewType) {
            20 -> holder.setText(R.id.item_ai_question_tv, item.content)
            22 -> holder.setText(R.id.item_ai_answer_tv, item.content)
            24 -> {
                holder.setText(R.id.item_pre_title_tv, item.content)
                val rv = holder.getView<RecyclerView>(R.id.item_pre_list_rv)
                // A new layout manager and child adapter are created on every bind, so the nested
                // list always shows this item's list as it stands at bind time.
                rv.layoutManager = LinearLayoutManager(context)
                val adapter = AiPreListAdapter(item.list)
                adapter.setOnItemClickListener { _, _, position ->
                    val bean = adapter.getItemOrNull(position) ?: return@setOnItemClickListener
                    if (!context.isLogin()) {
                        context.showLoginPop()
                        return@setOnItemClickListener
                    }
                    // Null content is sent as an empty question string.
                    EventBus.getDefault().post(SendQuestionEvent(bean.content ?: ""))
                }
                rv.adapter = adapter
            }
            else -> {}
        }
    }
}
