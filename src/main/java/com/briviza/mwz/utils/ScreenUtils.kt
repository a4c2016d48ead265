/*
 * Converts between dp and px and reads the screen size, all from one context's display metrics.
 */
package com.briviza.mwz.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * dp/px conversion and screen size; a null context falls back to the system metrics.
 */
object ScreenUtils {

    private fun metrics(context: Context?): DisplayMetrics =
        (context?.resources ?: Resources.getSystem()).displayMetrics

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density 2.75
     * gives 27.5, plus 0.5, which is 28px.
     */
    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = (dp * metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun px2dp(context: Context?, px: Float): Int = (px / metrics(context).density + 0.5f).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels
}
