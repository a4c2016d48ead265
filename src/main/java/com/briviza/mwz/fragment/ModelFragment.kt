/*
 * Loads the template types from "app/templateType/list" and builds a tab strip over a ViewPager2
 * with one ModelListFragment per type. onViewCreated shows the loading state and starts the
 * request. A non-empty result goes first to initIndicators, which builds the tab titles, and then
 * to initViewPager. Both adapters capture the same list, so tab index and page index always refer
 * to the same type. The two widgets stay in step only through two links: title clicks set the
 * pager's current item, and the pager's callback forwards every scroll event to the indicator. An
 * empty result or an error is shown on emptyModel instead, and the tabs and pager are then never
 * set up.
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
import com.briviza.mwz.dp
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.bean.ModelTypeBean
import com.briviza.mwz.databinding.FragmentModelBinding
import com.briviza.mwz.utils.ScreenUtils
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class ModelFragment : BaseFragment<FragmentModelBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): ModelFragment {
            return ModelFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fb.emptyModel.showLoadingView()
        getTypeList()
    }

    private fun getTypeList() {
        HttpSdx.post(requireActivity(), "app/templateType/list")
            .toObservableResponseList(ModelTypeBean::class.java)
            .lifeOnMain(requireActivity())
            .subscribe({
                // An empty list leaves the indicator and pager without adapters.
                if (it.isEmpty()) {
                    fb.emptyModel.showEmptyView("暂无模版")
                } else {
                    // The empty view is hidden so that the tabs and pages beneath it become
                    // visible.
                    fb.emptyModel.visibility = View.GONE
                    initIndicators(it)
                }
            }, {
                // A null error message is replaced by an empty string.
                fb.emptyModel.showErroView(it.message ?: "")
            })
    }

    private fun initIndicators(types: List<ModelTypeBean>) {
        fb.indicatorModel.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(activity)
        commonNavigator.isAdjustMode = false // 关闭自适应大小
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = types.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // Any index outside 0 to count - 1 yields no title view.
                if (index < 0 || index > count - 1) return null
                val simplePagerTitleView = ScaleTransitionPagerTitleView(activity)
                simplePagerTitleView.minWidth = 68.dp
                simplePagerTitleView.text = types[index].name
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.black8)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.main_color)
                simplePagerTitleView.minScale = 1f
                // Clicking a title only changes the pager; the pager's callback then moves the
                // indicator.
                simplePagerTitleView.setOnClickListener { fb.viewPagerModel.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val lineIndicator = LinePagerIndicator(context)
                lineIndicator.roundRadius = 60F
                // The height is converted from 30dp to pixels, so it scales with screen density.
                lineIndicator.lineHeight = ScreenUtils.dp2px(activity, 30F).toFloat()
                lineIndicator.foregroundGravity = Gravity.CENTER
                lineIndicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.bg
                    )
                )
                // MODE_MATCH_EDGE makes the line span the full width of the selected title; with a
                // 30dp height and a 60 radius it draws a rounded block behind the title rather
                // than a thin underline.
                lineIndicator.mode = LinePagerIndicator.MODE_MATCH_EDGE
                return lineIndicator
            }
        }
        fb.indicatorModel.navigator = commonNavigator
        initViewPager(types)
    }

    private fun initViewPager(types: List<ModelTypeBean>) {
        // Using childFragmentManager and the view's lifecycle makes the page fragments children of
        // this fragment, tied to its view rather than to the fragment object.
        fb.viewPagerModel.adapter = object : FragmentStateAdapter(childFragmentManager, viewLifecycleOwner.lifecycle) {
            override fun getItemCount(): Int = types.size

            override fun createFragment(position: Int): Fragment =
                ModelListFragment.newInstance(types[position].id ?: "")
        }
        fb.viewPagerModel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Forwarding scroll offsets lets the indicator follow a swipe part-way, not only
                // jump when the page settles.
                fb.indicatorModel.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                fb.indicatorModel.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The indicator is told of every selection, including those started by a title
                // click.
                fb.indicatorModel.onPageSelected(position)
            }
        })
        // ViewPager2 builds and keeps up to four pages on each side of the current one instead of
        // recreating them when the user swipes within that range.
        fb.viewPagerModel.offscreenPageLimit = 4
    }
}
