/*
 * Loads the list of sentence types once, then builds a horizontally scrolling tab strip and a
 * ViewPager2 that holds one PhraseListFragment per type. On success with items, getTypeList hides
 * the placeholder and calls initIndicators, which installs the navigator and then calls
 * initViewPager. Both adapters read the same types list, so tab index and page position refer to
 * the same type. A tab click moves the pager, and the page-change callback forwards the pager's
 * scroll events back to the indicator, which keeps the two in step in both directions.
 */
package com.briviza.mwz.fragment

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
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.ModelTypeBean
import com.briviza.mwz.databinding.FragmentPhraseBinding
import com.briviza.mwz.dp
import com.briviza.mwz.utils.ScreenUtils
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import rxhttp.RxHttp

class PhraseFragment : BaseFragment<FragmentPhraseBinding>() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fb.emptyPhrase.showLoadingView()
        getTypeList()
    }

    private fun getTypeList() {
        val act = requireActivity()
        // The same path serves as the request URL and as the input to ParamsString. An empty
        // result or a failure leaves the tabs and pager unbuilt, with only the placeholder
        // showing.
        RxHttp.postForm("app/sentenceType/list")
            .addAll(ParamsString(act, "app/sentenceType/list").param)
            .toObservableResponseList(ModelTypeBean::class.java)
            .lifeOnMain(act)
            .subscribe({ list ->
                if (list.isEmpty()) {
                    fb.emptyPhrase.showEmptyView("暂无模版")
                } else {
                    fb.emptyPhrase.visibility = View.GONE
                    initIndicators(list)
                }
            }, {
                fb.emptyPhrase.showErroView(it.message ?: "")
            })
    }

    private fun initIndicators(types: List<ModelTypeBean>) {
        fb.indicatorPhrase.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(activity)
        // With adjust mode off, each tab keeps its own width and the strip scrolls, instead of
        // dividing the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = types.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // Returns null for any index outside the types list.
                if (index < 0 || index > count - 1) {
                    return null
                }
                val view = ScaleTransitionPagerTitleView(activity)
                // The 60dp minimum keeps short type names from producing narrow tabs.
                view.minWidth = 60.dp
                view.text = types[index].name
                view.textSize = 14f
                view.normalColor = ContextCompat.getColor(context, R.color.black8)
                view.selectedColor = ContextCompat.getColor(context, R.color.main_color)
                view.minScale = 1f
                // Setting currentItem triggers the page callbacks below, which update the
                // indicator's selection.
                view.setOnClickListener {
                    fb.pagerPhrase.currentItem = index
                }
                return view
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // A 30dp line with a 60f corner radius in MODE_MATCH_EDGE draws a rounded pill
                // that spans the tab's edges, in the bg color, behind the title.
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 60f
                indicator.lineHeight =
                    ScreenUtils.dp2px(activity, 30f).toFloat()
                indicator.foregroundGravity = Gravity.CENTER
                indicator.setColors(ContextCompat.getColor(context, R.color.bg))
                indicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                return indicator
            }
        }
        fb.indicatorPhrase.navigator = commonNavigator
        initViewPager(types)
    }

    private fun initViewPager(types: List<ModelTypeBean>) {
        // The adapter is scoped to childFragmentManager and the view lifecycle, so the pages
        // belong to this fragment's view. A null type id is passed to the page as an empty string.
        fb.pagerPhrase.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int {
                return types.size
            }

            override fun createFragment(position: Int): Fragment {
                return PhraseListFragment.newInstance(types[position].id ?: "")
            }
        }
        // The indicator is not bound to the pager directly, so these three forwards are its only
        // source of scroll and selection state.
        fb.pagerPhrase.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                fb.indicatorPhrase.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                fb.indicatorPhrase.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                fb.indicatorPhrase.onPageSelected(position)
            }
        })
        // The pager does not save or restore its own state, so a recreated view starts from the
        // freshly loaded types.
        fb.pagerPhrase.isSaveEnabled = false
    }

    companion object {
        @JvmStatic
        fun newInstance(): PhraseFragment {
            return PhraseFragment()
        }
    }
}
