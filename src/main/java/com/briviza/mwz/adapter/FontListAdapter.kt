/*
 * Renders CodeBean style entries, each showing the shared contentText, or a fallback, turned into
 * styled text by the item's type. "split" wraps the whole text, "add" adds a unicode mark to each
 * character, "nickname" wraps characters by JSON rules, and other types map each character through
 * the item's data. Each bind also reads Preferences to set the fork icon and to pick the lock or
 * copy state from user level, item level and unlock list. Callers change contentText through
 * setContentText and must refresh the adapter for rows to re-render.
 */
package com.briviza.mwz.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.briviza.mwz.R
import com.briviza.mwz.adapter.BaseModel.addOnClickListener
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.bean.RuleBean
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils
import java.util.Calendar

class FontListAdapter : BaseQuickAdapter<CodeBean, BaseViewHolder>(
    R.layout.item_font_list_layout, null
), LoadMoreModule {

    /**
     * Indexed by Calendar DAY_OF_WEEK minus one, since SUNDAY is 1, so Sunday maps to index 0.
     */
    private val arrayText = arrayOf(
        "Today is Sunday",
        "Today is Monday",
        "Today is Tuesday",
        "Today is Wednesday",
        "Today is Thursday",
        "Today is Friday",
        "Today is Saturday",
    )

    /**
     * A non-blank name wins; otherwise today's sentence is used, e.g. Wednesday has DAY_OF_WEEK 4,
     * giving index 3 and "Today is Wednesday".
     */
    private fun getEmptyContentText(name: String?): String {
        if (!name.isNullOrBlank()) {
            return name
        }
        val calendar = Calendar.getInstance()
        var day = calendar.get(Calendar.DAY_OF_WEEK)
        day = if (day < 1) 0 else (day - 1)
        return arrayText[day]
    }

    /**
     * The nickname fallback text stored in Preferences takes priority over the item's name.
     */
    private fun getEmptyNickContent(name: String?): String {
        val content = Preferences.getNickEmptyContent(context)
        if (!content.isNullOrBlank()) return content
        return getEmptyContentText(name)
    }

    private fun getEmptyFontContent(name: String?): String {
        val content = Preferences.getFontEmptyContent(context)
        if (!content.isNullOrBlank()) return content
        return getEmptyContentText(name)
    }

    /**
     * This text is shared by every row, and a blank value makes each typed row use its fallback
     * text.
     */
    var contentText = ""
        private set

    fun setContentText(text: String) {
        contentText = text
    }

    /**
     * Used only to parse nickname rule JSON.
     */
    private val gson by lazy {
        Gson()
    }

    override fun convert(helper: BaseViewHolder, item: CodeBean) {
        // The forked list is read from Preferences on every bind, so fork state follows the stored
        // list.
        val forkedList = Preferences.getForkedList(context)
        helper.setImageResource(
            R.id.fork_iv,
            if (forkedList.contains(item.uid)) {
                R.mipmap.font_fork_selected
            } else {
                R.mipmap.font_fork_normal
            }
        )
        with(helper) {
            convertToFont(getView(R.id.content_tv), item)
            addOnClickListener(R.id.fork_iv, this@FontListAdapter)
            // Nickname items never show the fork button.
            setGone(R.id.fork_iv, item.type == "nickname")
        }
        val levelState = helper.getView<ImageView>(R.id.state_iv)
        // Users at level 1 see the copy icon and no lock label for every item, whatever its level.
        if (Preferences.getUserLevel(context) == 1) {
            levelState.setImageResource(R.mipmap.font_copy_icon)
            with(helper) {
                setGone(R.id.lock_tv, true)
            }
        } else {
            when (item.level) {
                "2" -> {
                    // Level 2 items in the unlock list become copyable; otherwise they show the
                    // lock icon with a share-to-unlock label.
                    if (Preferences.getUnlockList(context).contains(item.uid)) {
                        levelState.setImageResource(R.mipmap.font_copy_icon)
                        with(helper) {
                            setGone(R.id.lock_tv, true)
                        }
                    } else {
                        levelState.setImageResource(R.mipmap.font_lock_icon)
                        with(helper) {
                            setGone(R.id.lock_tv, false)
                            setText(R.id.lock_tv, "分享解锁")
                        }
                    }
                }
                "3" -> {
                    // Level 3 follows the same rule, but with a download-to-unlock label.
                    if (Preferences.getUnlockList(context).contains(item.uid)) {
                        levelState.setImageResource(R.mipmap.font_copy_icon)
                        with(helper) {
                            setGone(R.id.lock_tv, true)
                        }
                    } else {
                        levelState.setImageResource(R.mipmap.font_lock_icon)
                        with(helper) {
                            setGone(R.id.lock_tv, false)
                            setText(R.id.lock_tv, "下载解锁")
                        }
                    }
                }
                "1" -> {
                    // Level 1 items show the lock icon with no label, and the unlock list is not
                    // checked.
                    levelState.setImageResource(R.mipmap.font_lock_icon)
                    with(helper) {
                        setGone(R.id.lock_tv, true)
                    }
                }
                else -> {
                    // Any other level, including null, is shown as copyable.
                    levelState.setImageResource(R.mipmap.font_copy_icon)
                    with(helper) {
                        setGone(R.id.lock_tv, true)
                    }
                }
            }
        }
    }

    private fun convertToFont(tv: TextView, item: CodeBean) {
        val type = item.type
        val data = item.data
        // With no type, contentText is shown as is, even when blank, with no fallback.
        if (type.isNullOrBlank()) {
            tv.text = contentText
            return
        }
        // Fallbacks are never empty, so content always has at least one character and the reduce
        // calls below have an element to start from.
        val content = if (contentText.isBlank()) getEmptyFontContent(item.effect) else contentText
        when (type) {
            "split" -> {
                val front = item.front ?: ""
                val behind = item.behind ?: ""
                // For example, front "[" and behind "]" with content "ab" gives "[ab]".
                tv.text = "${front}${content}${behind}"
                return
            }

            "add" -> {
                tv.text =
                    StringUtils.decodeUnicode(
                        content.map {
                            // Each character is looked up in data by its own string, and unmapped
                            // characters go through stringToUnicode.
                            var result = data?.get(it.toString())?.toString() ?: StringUtils.stringToUnicode(
                                it.toString()
                            )
                            // A one-character result is also passed through stringToUnicode, so it
                            // is in the same form as the unmapped characters before decoding.
                            if (result.length == 1) {
                                result = StringUtils.stringToUnicode(result)
                            }
                            // Direction "1" puts the item's unicode after each character; any
                            // other value puts it before.
                            if (item.direction == "1") {
                                result += item.unicode
                            } else {
                                result = item.unicode + result
                            }
                            result
                        }.reduce { acc, s ->
                            acc + s
                        }
                    )
                return
            }

            "nickname" -> {
                // Nickname items use the nickname fallback rather than the font fallback.
                val noContent = if (contentText.isBlank()) getEmptyNickContent(item.effect) else contentText
                val ruleAny = item.rule
                if (!ruleAny.isNullOrBlank()) {
                    // The rule JSON is parsed again on every bind.
                    val rule: ArrayList<RuleBean>? = gson.fromJson(
                        ruleAny,
                        object : TypeToken<ArrayList<RuleBean>>() {}.type
                    )
                    if (!rule.isNullOrEmpty()) {
                        // For example, with two rules and the text "abc", index 2 % 2 = 0, so "c"
                        // reuses the first rule.
                        val listSize = rule.size
                        // Wrap each character with the rule at its position, cycling through the rules
                        val text = noContent.mapIndexed { index, c ->
                            val code = rule[index % listSize]
                            "${code.front ?: ""}${c}${code.behind ?: ""}"
                        }.reduce { acc, s -> acc + s }
                        tv.text = "${item.front ?: ""}${text}${item.behind ?: ""}"
                        return
                    }
                    // Rule JSON that parses to null or an empty list falls back to wrapping the
                    // plain text.
                    tv.text = "${item.front ?: ""}${noContent}${item.behind ?: ""}"
                    return
                }
                tv.text = "${item.front ?: ""}${noContent}${item.behind ?: ""}"
                return
            }
        }
        // For other types, a null data map shows the content unchanged. Otherwise each character
        // is mapped as in "add", but without the extra unicode mark.
        tv.text = (if (data == null) {
            content
        } else {
            StringUtils.decodeUnicode(
                content.map {
                    var result = data[it.toString()]?.toString() ?: StringUtils.stringToUnicode(
                        it.toString()
                    )
                    if (result.length == 1) {
                        result = StringUtils.stringToUnicode(result)
                    }
                    result
                }.reduce { acc, s -> acc + s }
            )
        })
    }
}
