/*
 * Shows font-style rows that each render one sample text through their own character mapping, and
 * keeps a single selected row. convert picks the row's marker icon from the user's level and the
 * item's level, then builds and decodes the preview. setOnItemClick re-reads the user level, sends
 * level-0 users who tap a non-"0" item to login or purchase, and otherwise moves the selection
 * before notifying the base listener.
 */
package com.briviza.mwz.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.briviza.mwz.R
import com.briviza.mwz.activity.BuyVipActivity
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.isLogin
import com.briviza.mwz.openAct
import com.briviza.mwz.showLoginPop
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.StringUtils

class FontMakeListAdapter :
    BaseQuickAdapter<CodeBean, BaseViewHolder>(R.layout.item_font_make_layout) {

    /**
     * 当前选中的数据下标
     */
    private var selectedIndex = 0
    /**
     * Sample text cached from Preferences; it is read again on each bind for as long as it stays
     * blank.
     */
    private var fontContent = ""

    /**
     * -1 means not yet loaded: convert loads it once, and setOnItemClick refreshes it on every
     * tap.
     */
    private var vipLevel = -1

    override fun convert(holder: BaseViewHolder, item: CodeBean) {
        if (vipLevel == -1)
            vipLevel = Preferences.getUserLevel(context)
        // Level 1 sees every item as selectable. Any other level shows a lock on items whose level
        // is not "0", and the lock is visible whether or not the item is selected.
        when (vipLevel) {
            1 -> {
                holder.setImageResource(R.id.item_choose_iv, R.mipmap.font_typeface_choose)
                holder.setGone(R.id.item_choose_iv, !item.selected)
            }
            else -> {
                if (item.level == "0") {
                    holder.setImageResource(R.id.item_choose_iv, R.mipmap.font_typeface_choose)
                    holder.setGone(R.id.item_choose_iv, !item.selected)
                } else {
                    holder.setImageResource(R.id.item_choose_iv, R.mipmap.font_lock_icon)
                    holder.setGone(R.id.item_choose_iv, false)
                }
            }
        }
        if (fontContent.isBlank()) {
            fontContent = Preferences.getFontEmptyContent(context)
        }
        //内容
        var contentStr = "Font"
        // Sample precedence is stored fontContent, then item.effect, then "Font". Each replacement
        // is non-blank, so contentStr is never empty and both reduce calls below always get at
        // least one element.
        if (!item.effect.isNullOrBlank()) {
            contentStr = item.effect!!
        }
        if (fontContent.isNotBlank()) {
            contentStr = fontContent
        }
        // For "add" items each character's code is joined with item.unicode: after it when
        // direction is "1", before it otherwise. For example, "ab" becomes a,u,b,u or u,a,u,b
        // before decoding.
        if (item.type == "add") {//加内容
            val outList = ArrayList<String>()
            contentStr.forEach {
                var unicode = item.data?.get("$it")?.toString() ?: StringUtils.stringToUnicode("$it")
                // A mapped value of length one is encoded with stringToUnicode, the same way
                // unmapped characters are.
                if (unicode.length == 1) {
                    unicode = StringUtils.stringToUnicode(unicode)
                }
                outList.add(if (item.direction == "1") {
                    unicode + item.unicode
                } else {
                    item.unicode + unicode
                })
            }
            val unicode = outList.reduce { acc, s ->
                acc + s
            }
            holder.setText(R.id.item_content_tv, StringUtils.decodeUnicode(unicode))
        } else {
            val outList = ArrayList<String>()
            contentStr.forEach {
                var unicode = item.data?.get("$it")?.toString() ?: StringUtils.stringToUnicode("$it")
                if (unicode.length == 1) {
                    unicode = StringUtils.stringToUnicode(unicode)
                }
                outList.add(unicode)
            }
            val unicode = outList.reduce { acc, s ->
                acc + s
            }
            holder.setText(R.id.item_content_tv, StringUtils.decodeUnicode(unicode))
        }

    }

    override fun setOnItemClick(v: View, position: Int) {
        val item = getItemOrNull(position) ?: return
        vipLevel = Preferences.getUserLevel(context)
        // Only level 0 is blocked here. A blocked tap returns before the selection changes and
        // before super notifies listeners.
        if (vipLevel == 0) {//普通用户
            if (item.level != "0") {
                if (context.isLogin()) {
                    context.openAct(BuyVipActivity::class.java)
                } else {
                    context.showLoginPop()
                }
                return
            }
        }
        // The order matters: clear the old item, mark the new one, redraw all rows, then record
        // the index so the next tap clears this item. super runs last, so listeners see the
        // updated selection.
        getItemOrNull(selectedIndex)?.selected = false
        getItemOrNull(position)?.selected = true
        notifyDataSetChanged()
        selectedIndex = position
        super.setOnItemClick(v, position)
    }

}
