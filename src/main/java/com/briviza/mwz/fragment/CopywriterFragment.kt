/*
 * Shows a two-tab screen: a MagicIndicator title strip sits above a ViewPager2 holding a
 * ModelFragment page and a PhraseFragment page. Once the view exists, initIndicators builds the
 * title strip from tabList. Then initViewPager fills fragmentList and installs the pager adapter.
 * Last, a page-change callback passes every pager event on to the indicator. Tapping a title moves
 * the pager, and pager movement moves the indicator back, so the two stay in step only through
 * that callback.
 */
package com.briviza.mwz.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.databinding.FragmentCopywriterBinding
import com.briviza.mwz.R
import com.briviza.mwz.dp
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

//文案
class CopywriterFragment : BaseFragment<FragmentCopywriterBinding>() {

    /**
     * Titles in page order: index i labels the page at fragmentList index i, so both lists must
     * keep the same length and order.
     */
    val tabList = arrayListOf("文案", "短句")
    /**
     * Pages handed to the pager adapter; initViewPager fills it before the adapter is set, so the
     * adapter never reads an empty list.
     */
    private val fragmentList = ArrayList<Fragment>()

    companion object {
        @JvmStatic
        fun newInstance() = CopywriterFragment()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initIndicators()
    }

    /**
     * The navigator is attached to the indicator before the pager gets its adapter, and the
     * callback is registered last, so pager events only reach an indicator that already has
     * titles.
     */
    private fun initIndicators() {
        fb.indicatorCopywriter.setBackgroundColor(Color.WHITE)
        val commonNavi = CommonNavigator(activity)
        // With adjust mode off, titles keep their own width and the strip can scroll instead of
        // splitting the width evenly.
        commonNavi.isAdjustMode = false
        commonNavi.adapter = object : CommonNavigatorAdapter() {
            // Read once when the adapter object is built, so with two tabs the bounds check below
            // accepts indices 0 and 1.
            val lastIndex = tabList.lastIndex
            override fun getCount(): Int = tabList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                if (index < 0 || index > lastIndex) return null
                val simplePagerTitleView = ScaleTransitionPagerTitleView(activity)
                simplePagerTitleView.text = tabList[index]
                simplePagerTitleView.textSize = 20f
                simplePagerTitleView.width = 60.dp
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.black9)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.black)
                simplePagerTitleView.minScale = 1.0f
                // Tapping only moves the pager; the indicator follows through the page-change
                // callback registered below.
                simplePagerTitleView.setOnClickListener { fb.pagerCopywriter.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 4f.dp
                indicator.lineHeight = 3.dp.toFloat()
                indicator.lineWidth = 16.dp.toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.main_color))
                // MODE_EXACTLY draws the line at the fixed 16dp lineWidth rather than at the
                // title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }

        fb.indicatorCopywriter.navigator = commonNavi
        initViewPager()
        // The indicator is not bound to ViewPager2 directly, so each scroll, selection and state
        // change is forwarded by hand.
        fb.pagerCopywriter.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                fb.indicatorCopywriter.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                fb.indicatorCopywriter.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                fb.indicatorCopywriter.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initViewPager() {
        // Cleared first so that building the view again does not append a second pair and leave
        // four pages.
        fragmentList.clear()
        fragmentList.add(ModelFragment.newInstance())
        fragmentList.add(PhraseFragment.newInstance())
        fb.pagerCopywriter.adapter = object :
            FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = fragmentList.size
            // Returns the instance already held in fragmentList rather than creating a new one per
            // call.
            override fun createFragment(position: Int) = fragmentList[position]
        }
    }
}
