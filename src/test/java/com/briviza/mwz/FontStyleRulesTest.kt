/*
 * Tests the conversion rules and row binding of font styles without the server. style() builds
 * CodeBean instances positionally, copying data into a HashMap. The first half calls
 * CommonUtil.convertToFont directly for each style type; the second binds every row of a
 * FontListAdapter by hand and flattens each into "text | lock label | icon", first as a guest with
 * placeholder texts, then with typed text as a VIP.
 */
package com.briviza.mwz

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mwz.adapter.FontListAdapter
import com.briviza.mwz.bean.CodeBean
import com.briviza.mwz.utils.CommonUtil
import com.briviza.mwz.utils.Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The style rules behind the font rows: CommonUtil.convertToFont and FontListAdapter. */
@RunWith(RobolectricTestRunner::class)
class FontStyleRulesTest {
    /**
     * CodeBean takes its arguments by position, so their order must match its constructor; uid
     * defaults to type plus level, for example "replace0" for type replace at level 0, and the
     * unlock list matches on it.
     */
    private fun style(
        type: String?, level: String = "0", data: Map<String, String>? = null, unicode: String? = null, direction: String? = null,
        front: String? = null, behind: String? = null, rule: String? = null, uid: String = type + level
    ) = CodeBean(data?.let { HashMap<Any, Any>(it) }, false, level, type, uid, unicode, direction, behind, front, null, null, rule, null, null)

    private val bold = style("replace", data = mapOf("A" to "\\ud835\\udc00", "b" to "ｂ")) // an escape, and a plain character
    private val strike = style("add", unicode = "\\u0336", direction = "1")
    private val heart = style("add", unicode = "\\u2661", direction = "0")
    private val frame = style("split", front = "『", behind = null)

    @Test
    fun eachStyleTypeRendersTextByItsRule() {
        // replace maps known characters and keeps the rest; add puts the mark after (direction 1) or before each one
        assertEquals("\uD835\uDC00ｂ1", CommonUtil.convertToFont(bold, "Ab1"))
        assertEquals("A\u0336b\u0336", CommonUtil.convertToFont(strike, "Ab"))
        assertEquals("\u2661A\u2661b", CommonUtil.convertToFont(heart, "Ab"))
        // With behind null only the front mark is added: 『 + Ab gives 『Ab.
        assertEquals("『Ab", CommonUtil.convertToFont(frame, "Ab"))
        assertEquals("Ab", CommonUtil.convertToFont(style("replace"), "Ab")) // no table
        // An empty type leaves the text unchanged, like a replace style without a table.
        assertEquals("Ab", CommonUtil.convertToFont(style(""), "Ab"))
        assertEquals("Ab", CommonUtil.convertToFont(null, "Ab")) // no style picked (the text maker)
        // A single space stays a space under replace.
        assertEquals(" ", CommonUtil.convertToFont(bold, " "))

        // A bare Activity is enough for the preferences and for inflating rows.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        Preferences.setFontEmptyContent(activity, "样例")
        Preferences.setNickEmptyContent(activity, "昵称")
        // Only uid split3 is unlocked, so the level-3 split row shows copy while the level-3
        // nickname row stays locked.
        Preferences.setUnlockList(activity, mutableSetOf("split3"))
        // The rule list is applied to characters in turn: for "abc", a gets 《 and 》, b gets ゞ, and
        // c wraps back to the first rule, giving 《a》bゞ《c》 inside ꧁ and ꧂.
        val nick = style("nickname", "2", front = "꧁", behind = "꧂", rule = """[{"front":"《","behind":"》"},{"behind":"ゞ"}]""")
        // An empty rule string falls back to the front and behind marks alone, giving ☆昵称☆.
        val rows = listOf(bold, strike, frame, nick, style("replace", "1"), style("split", "3"), style("nickname", "3", front = "☆", behind = "☆", rule = ""))
        val adapter = FontListAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        adapter.setList(rows)
        // Each call creates and binds a fresh holder per row instead of relying on layout;
        // visibility 0 is View.VISIBLE.
        fun shown(): List<String> = rows.indices.map { i ->
            val holder = adapter.createViewHolder(list, adapter.getItemViewType(i))
            adapter.bindViewHolder(holder, i)
            val lock = holder.itemView.findViewById<TextView>(R.id.lock_tv)
            val icon = shadowOf(holder.itemView.findViewById<ImageView>(R.id.state_iv).drawable).createdFromResId
            holder.itemView.findViewById<TextView>(R.id.content_tv).text.toString() +
                " | " + (if (lock.visibility == 0) lock.text else "") + " | " + (if (icon == R.mipmap.font_lock_icon) "locked" else "copy")
        }

        // Before typing: the placeholders (the nickname one for nickname rows); a non-VIP sees the locks of levels 1-3.
        assertEquals(
            listOf(
                "样例 |  | copy", "样\u0336例\u0336 |  | copy", "『样例 |  | copy", "꧁《昵》称ゞ꧂ | 分享解锁 | locked",
                "样例 |  | locked", "样例 |  | copy", "☆昵称☆ | 下载解锁 | locked"
            ), shown()
        )
        // Typed text; nickname rules cycle over the characters. A VIP (user level 1) sees no lock.
        adapter.setContentText("abc")
        // Logged in with user level 1 removes every lock, including that of the level-3 nickname
        // row.
        Preferences.setIsLogin(activity, true)
        Preferences.setUserLevel(activity, 1)
        // Under replace only letters in the table change: b becomes ｂ while a and c stay.
        assertEquals(
            listOf(
                "aｂc |  | copy", "a\u0336b\u0336c\u0336 |  | copy", "『abc |  | copy", "꧁《a》bゞ《c》꧂ |  | copy",
                "abc |  | copy", "abc |  | copy", "☆abc☆ |  | copy"
            ), shown()
        )
    }
}
