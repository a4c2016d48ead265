/*
 * Lists the saved font drafts, oldest first, and hands a tapped draft back to the calling screen
 * before closing. It reads drafts from Preferences and shows them in a RecyclerView. A long press
 * asks before deleting one draft, and any click other than back asks before clearing them all.
 * After each load, delete or clear, the screen shows an empty view and light grey clear text when
 * no drafts remain, and dark grey clear text otherwise.
 */
package com.briviza.mwz.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.briviza.mwz.R
import com.briviza.mwz.adapter.DraftListAdapter
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.bean.FontDraftBean
import com.briviza.mwz.databinding.ActivityFontDraftListBinding
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.views.CommonDialog

class FontDraftListActivity : BaseActivity<ActivityFontDraftListBinding>() {

    private val adapterList = DraftListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vb.recyclerView.layoutManager = LinearLayoutManager(this)
        vb.recyclerView.adapter = adapterList
        adapterList.setOnItemClickListener { _, _, position ->
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemClickListener
            val intent = Intent()
            // The draft goes back under FontMakeActivity.FONT_DRAFT, which
            // FontMakeActivity.onActivityResult reads.
            intent.putExtra(FontMakeActivity.FONT_DRAFT, item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        adapterList.setOnItemLongClickListener { _, _, position ->
            val item = adapterList.getItemOrNull(position) ?: return@setOnItemLongClickListener true
            CommonDialog.showConfirm(this, "温馨提示", "确定要删除该草稿？") {
                // The draft leaves storage first, then the adapter, so the list matches what is
                // persisted.
                Preferences.removeFontMakeDraft(this, item)
                adapterList.remove(item)
                if (adapterList.data.isEmpty()) {
                    vb.clearTv.setTextColor(Color.LTGRAY)
                    vb.emptyView.showEmptyView("暂无相关内容")
                }
            }

            true
        }

        // sortedBy on time puts the oldest draft first.
        val drafts: List<FontDraftBean>? = Preferences.getFontMakeDraftSet(this)?.toList()
            ?.sortedBy { it.time }
        if (!drafts.isNullOrEmpty()) {
            vb.clearTv.setTextColor(Color.DKGRAY)
            vb.emptyView.dismiss()
            adapterList.setList(drafts)
        } else {
            vb.emptyView.showEmptyView("暂无相关内容")
            vb.clearTv.setTextColor(Color.LTGRAY)
        }
    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.back_iv -> {
                finish()
            }

            else -> {
                // Every view id other than back_iv is treated as the clear button, and it does
                // nothing when there is nothing to clear.
                if (adapterList.data.isEmpty()) {
                    return
                }
                CommonDialog.showConfirm(this, "温馨提示", "确定要清空所有草稿？") {
                    Preferences.clearFontMakeDraft(this)
                    // Passing null to setList empties the adapter.
                    adapterList.setList(null)
                    vb.clearTv.setTextColor(Color.LTGRAY)
                    vb.emptyView.showEmptyView("暂无相关内容")
                }
            }
        }
    }
}
