/*
 * Shows the user's saved items in two swipeable pages, a ModelListFragment and a
 * PhraseListFragment, under a tab strip titled from tabList. initIndicators builds the tab strip,
 * then calls initViewPager to fill fragmentList, and then links the two both ways. Tapping a title
 * sets the pager's current item, and the pager's page callbacks are passed on to the indicator so
 * the line and title colours follow swipes. tabList and fragmentList are matched by index, so
 * index 0 "文案" shows the model list and index 1 "短句" shows the phrase list.
 */
package com.briviza.mwz.activity

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.databinding.ActivityMyCollectBinding
import com.briviza.mwz.fragment.ModelListFragment
import com.briviza.mwz.fragment.PhraseListFragment
import com.briviza.mwz.dp
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class MyCollectActivity : BaseActivity<ActivityMyCollectBinding>() {
    /**
     * Titles by tab index; its size must stay equal to the size of fragmentList, since the strip
     * counts tabList and the pager counts fragmentList.
     */
    val tabList = arrayListOf("文案", "短句")
    val fragmentList = arrayListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initIndicators()
    }

    private fun initIndicators() {
        vb.indicator.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(this)
        // Off, so titles keep their own 60dp width instead of being spread to fill the strip.
        commonNavigator.isAdjustMode = false

        // Captured once; with two tabs it is 1, so any index outside 0..1 gets no title view.
        val lastIndex = tabList.lastIndex
        val activityRef = this
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                if (index < 0 || index > lastIndex) return null
                val simplePagerTitleView = ScaleTransitionPagerTitleView(activityRef)
                simplePagerTitleView.text = tabList[index]
                simplePagerTitleView.textSize = 20f
                simplePagerTitleView.width = 60.dp
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.normalColor = ContextCompat.getColor(context, R.color.black9)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.black)
                simplePagerTitleView.minScale = 1f
                // Only moves the pager; the indicator updates through the page callback registered
                // below.
                simplePagerTitleView.setOnClickListener { vb.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return tabList.size
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 4f.dp
                indicator.lineHeight = 3.dp.toFloat()
                indicator.lineWidth = 16.dp.toFloat()
                indicator.setColors(ContextCompat.getColor(context, R.color.main_color))
                // Exact mode draws the line at the fixed 16dp width instead of the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        vb.indicator.navigator = commonNavigator
        initViewPager()
        // The indicator does not watch the pager itself; each page event is passed on here, and
        // without this the line would not move on swipe.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                vb.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                vb.indicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                vb.indicator.onPageScrollStateChanged(state)
            }
        })

    }

    private fun initViewPager() {

        // Cleared first so a repeated call does not leave four fragments against two titles.
        fragmentList.clear()
        fragmentList.add(ModelListFragment.newInstance("", true))
        fragmentList.add(PhraseListFragment.newInstance("", true))
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragmentList.size
            }

            override fun createFragment(position: Int): Fragment {
                // Hands out the instance built in initViewPager for that position rather than
                // creating a new one.
                return fragmentList[position]
            }
        }
    }

    /**
     * Every view routed to this handler closes the screen.
     */
    fun onClick(view: View) {
        finish()
    }
}
