/*
 * Loads a list of categories from the server and, when the list is not empty, builds one tab and
 * one MakeListFragment page per category. onViewCreated only starts the request. getCategoryList
 * fills categoryList on the main thread and then calls initIndicators, which wires a
 * MagicIndicator title strip and a ViewPager2 to that same list. On an empty or failed response
 * the empty view shows a message and no tabs or pages are built. enablePageScroll lets other code
 * switch swiping on the pager on or off.
 */
package com.briviza.mwz.fragment

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.rxjava.rxlife.lifeOnMain
import com.briviza.mwz.R
import com.briviza.mwz.base.BaseFragment
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.CategoryBean
import com.briviza.mwz.databinding.FragmentDiscoverBinding
import com.briviza.mwz.dp
import com.briviza.mwz.views.ScaleTransitionPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import rxhttp.RxHttp

//发现
class DiscoverFragment : BaseFragment<FragmentDiscoverBinding>() {

    /**
     * Shared by the title adapter and the pager adapter; both report its size as their count, so
     * tab i and page i describe the same category.
     */
    val categoryList = ArrayList<CategoryBean>()

    companion object {
        @JvmStatic
        fun newInstance(): DiscoverFragment {
            return DiscoverFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        getCategoryList()
    }

    private fun getCategoryList() {
        val activity = requireActivity()
        // ps.url and ps.param supply the endpoint and the form fields posted below.
        val ps = ParamsString(requireActivity(), "app/aiCreateType/list")
        // lifeOnMain ties the subscription to the activity's lifecycle and delivers results on the
        // main thread, where the views below are touched.
        RxHttp.postForm(ps.url)
            .addAll(ps.param)
            .toObservableResponseList(CategoryBean::class.java)
            .lifeOnMain(activity)
            .subscribe({
                // An empty list is shown like a failure: a message covers the content and the
                // pager is never set up.
                if (it.isEmpty()) {
                    fb.makeEmptyView.showEmptyView("服务器返回数据为空！")
                    categoryList.clear()
                } else {
                    fb.makeEmptyView.dismiss()
                    // Tabs and pages are built only once the list holds data, since both adapters
                    // read categoryList.
                    categoryList.addAll(it)
                    initIndicators()
                }
            }, {
                // Falls back to a fixed message when the error carries none.
                fb.makeEmptyView.showEmptyView(it.message ?: "服务器返回出错，请检查网络后重试！")
                categoryList.clear()
            })
    }

    /**
     * Only blocks user swiping; tapping a title still changes the page by setting currentItem.
     */
    fun enablePageScroll(enable: Boolean) {
        fb.makeViewPager.isUserInputEnabled = enable
    }

    private fun initIndicators() {
        val commonNavi = CommonNavigator(requireActivity())
        commonNavi.isAdjustMode = false
        val naviAdapter = object : CommonNavigatorAdapter() {
            // Read on each call, so the count follows categoryList as it stands.
            override fun getCount(): Int = categoryList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                // Indices outside 0..count-1 get no title view; with three categories only indices
                // 0 to 2 get one.
                if (index < 0 || index > count - 1) {
                    return null
                }
                val simplePagerTitleView = ScaleTransitionPagerTitleView(requireActivity())
                simplePagerTitleView.text = categoryList[index].title
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.typeface = Typeface.DEFAULT_BOLD
                simplePagerTitleView.normalColor =
                    ContextCompat.getColor(context, R.color.black8)
                simplePagerTitleView.selectedColor =
                    ContextCompat.getColor(context, R.color.black)
                simplePagerTitleView.setOnClickListener { fb.makeViewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.roundRadius = 4f.dp
                indicator.lineWidth = 16.dp.toFloat()
                indicator.yOffset = 4.dp.toFloat()
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                return indicator
            }
        }
        commonNavi.adapter = naviAdapter
        fb.makeIndicator.navigator = commonNavi

        // One category or none hides the strip; with one entry the user sees its page without any
        // tab.
        if (categoryList.size < 2) {
            fb.makeIndicator.visibility = View.GONE
        }

        fb.makeViewPager.adapter = object :
            FragmentStateAdapter(this@DiscoverFragment) {
            override fun getItemCount(): Int = categoryList.size
            // A category whose id is null passes an empty string as the id argument.
            override fun createFragment(position: Int) =
                MakeListFragment.newInstance(categoryList[position].id ?: "")
        }
        // Keeps up to three pages on each side of the current one alive, so nearby categories are
        // not rebuilt when the user swipes back.
        fb.makeViewPager.offscreenPageLimit = 3
        // The indicator is not bound to ViewPager2 itself, so pager events are forwarded to it
        // here.
        fb.makeViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                fb.makeIndicator.onPageScrolled(
                    position,
                    positionOffset,
                    positionOffsetPixels
                )
            }

            override fun onPageSelected(position: Int) {
                // Assigns the same naviAdapter object again before the selection is passed to the
                // indicator.
                commonNavi.adapter = naviAdapter
                fb.makeIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                fb.makeIndicator.onPageScrollStateChanged(state)
            }
        })
    }


}
