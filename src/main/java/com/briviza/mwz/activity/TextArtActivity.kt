/*
 * Loads text-art types from the server and, if any arrive, builds a scrolling tab strip and a
 * ViewPager2 with one TextArtFragment per type, both sized from the same list. The strip is not
 * bound to the pager directly: a tab click sets the pager's current item, and the pager's callback
 * sends scroll and selection events back to the strip. An empty or failed load leaves only the
 * status view showing.
 */
package com.briviza.mwz.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.dp
import com.briviza.mwz.base.BaseActivity
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.ModelTypeBean
import com.briviza.mwz.databinding.ActivityTextArtBinding
import com.briviza.mwz.fragment.TextArtFragment
import com.briviza.mwz.utils.ScreenUtils
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import rxhttp.RxHttp

class TextArtActivity : BaseActivity<ActivityTextArtBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The loading view stays until getTypeList's response replaces it with content, the empty
        // message or the error.
        vb.emptyView.showLoadingView()
        getTypeList()
    }

    private fun getTypeList() {
        RxHttp.postForm("app/textArtType/list")
            .addAll(ParamsString(this, "app/textArtType/list").param)
            .toObservableResponseList(ModelTypeBean::class.java)
            .lifeOnMain(this)
            .subscribe({
                if (it.isEmpty()) {
                    vb.emptyView.showEmptyView("暂无模版")
                } else {
                    vb.emptyView.visibility = View.GONE
                    initIndicators(it)
                }
            }, {
                // A failure shows the throwable's message, or empty text when it has none.
                vb.emptyView.showErroView(it.message?:"")
            })
    }

    private fun initIndicators(types: List<ModelTypeBean>) {
        vb.indicator.setBackgroundColor(Color.WHITE)

        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their own widths and the strip can scroll, rather than
        // splitting the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 60F
                indicator.lineHeight = ScreenUtils.dp2px(this@TextArtActivity,30F).toFloat()
                indicator.foregroundGravity = Gravity.CENTER
                indicator.setColors(ContextCompat.getColor(context, R.color.bg))
                // MODE_MATCH_EDGE stretches the line to the title's width, so with a 30dp height
                // it fills behind the selected title as a rounded block.
                indicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                return indicator
            }

            override fun getCount(): Int {
                return types.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                return if (index in 0..count - 1) {
                    ScaleTransitionPagerTitleView(this@TextArtActivity).apply {
                        minWidth = 60.dp
                        text = types[index].name
                        textSize = 14F
                        normalColor = ContextCompat.getColor(context, R.color.black8)
                        selectedColor = ContextCompat.getColor(context, R.color.main_color)
                        minScale = 1F
                        // A click moves the pager to this index, and the strip then learns of the
                        // change through the page callback in initViewPager.
                        setOnClickListener {
                            vb.viewPager.currentItem = index
                        }
                    }
                } else null
            }
        }

        vb.indicator.navigator = commonNavigator
        initViewPager(types)
    }

    private fun initViewPager(types: List<ModelTypeBean>) {
        // The page count matches the tab count, so a tab index and a page position refer to the
        // same type.
        vb.viewPager.adapter = object : FragmentStateAdapter(this@TextArtActivity) {
            override fun getItemCount(): Int {
                return types.size
            }

            override fun createFragment(position: Int): Fragment {
                return TextArtFragment.newInstance(types[position].id ?: "")
            }
        }
        // The strip learns of swipes only through these forwarded calls; without them its
        // highlight would stay put while pages change.
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                vb.indicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                vb.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                vb.indicator.onPageSelected(position)
            }
        })
        // The pager does not save its own state, so after recreation it starts again from the list
        // that onCreate fetches anew.
        vb.viewPager.isSaveEnabled = false
    }

    fun onClick(view: View) {
        finish()
    }
}
