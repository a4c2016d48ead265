/*
 * Inflates its layout into itself and applies each styled attribute once, in init, before
 * recycling the array. An attribute that is absent leaves the layout's own value, except the end
 * icon and end text, which are hidden when missing. The back icon's click walks the context chain
 * to the hosting Activity. After construction, only the title text can be changed.
 */
package com.briviza.mwz.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.briviza.mwz.R
import com.briviza.mwz.databinding.TitleBarLayoutBinding

/**
 * Title bar from title_bar_layout set up by the TitleBar attrs; the back arrow (shown unless
 * showLeft is false) finishes the host Activity.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    /**
     * attachToParent is true, so the layout's views become children of this RelativeLayout.
     */
    private val binding = TitleBarLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        binding.tvTitleText.text = a.getString(R.styleable.TitleBar_titleText)
        if (a.hasValue(R.styleable.TitleBar_titleSize)) {
            // getDimension already returns pixels, so the size is set in PX to avoid scaling it a
            // second time.
            binding.tvTitleText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.TitleBar_titleSize, 0f)
            )
        }
        // Only an explicit colour replaces the one from the layout; the 0 default is never used.
        if (a.hasValue(R.styleable.TitleBar_titleTextColorR)) {
            binding.tvTitleText.setTextColor(a.getColor(R.styleable.TitleBar_titleTextColorR, 0))
        }
        // Defaults to true, so the back icon shows unless showLeft is set to false.
        binding.ivBack.visibility = if (a.getBoolean(R.styleable.TitleBar_showLeft, true)) VISIBLE else GONE
        // The start drawable only replaces the layout's icon when one is given.
        a.getDrawable(R.styleable.TitleBar_startDrawable)?.let { binding.ivBack.setImageDrawable(it) }
        val endDrawable = a.getDrawable(R.styleable.TitleBar_endDrawable)
        binding.ivTitleEnd.setImageDrawable(endDrawable)
        binding.ivTitleEnd.visibility = if (endDrawable == null) GONE else VISIBLE
        val endText = a.getString(R.styleable.TitleBar_endText)
        binding.tvTitleEnd.text = endText
        binding.tvTitleEnd.visibility = if (endText.isNullOrEmpty()) GONE else VISIBLE
        if (a.hasValue(R.styleable.TitleBar_endTextColorR)) {
            binding.tvTitleEnd.setTextColor(a.getColor(R.styleable.TitleBar_endTextColorR, 0))
        }
        // Recycled after the last read and before the click listener, which uses no attributes.
        a.recycle()

        binding.ivBack.setOnClickListener {
            var ctx = getContext()
            // Unwraps ContextWrapper layers, for example a themed wrapper, until an Activity turns
            // up; if none is found, the click does nothing.
            while (ctx !is Activity && ctx is ContextWrapper) ctx = ctx.baseContext
            (ctx as? Activity)?.finish()
        }
    }

    /**
     * A null title clears the text.
     */
    fun setTitle(title: String?) {
        binding.tvTitleText.text = title
    }
}
