/*
 * Small Context, TextView and value extensions that turn Android and library calls into
 * one-liners: starting screens, toasts, login state read from Preferences, popups and unit
 * conversion.
 */
package com.briviza.mwz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.widget.TextView
import android.widget.Toast
import com.briviza.mwz.utils.GsonUtil
import com.briviza.mwz.utils.Preferences
import com.briviza.mwz.utils.ScreenUtils
import com.briviza.mwz.views.CustomLoginPop
import com.briviza.mwz.views.Snackbar
import com.lxj.xpopup.XPopup

/**
 * A non-Activity context, such as the Application, has no task to start the activity in, so
 * FLAG_ACTIVITY_NEW_TASK is added there.
 */
fun Context.openAct(cls: Class<out Activity>) {
    val intent = Intent(this, cls)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.isLogin(): Boolean = Preferences.isLogin(this)

/** VIP = logged in with user level 1 (the level a purchase sets). */
fun Context.isVip(): Boolean = isLogin() && Preferences.getUserLevel(this) == 1

fun Context.showLoginPop() {
    XPopup.Builder(this).asCustom(CustomLoginPop(this)).show()
}

/**
 * Int.dp goes through ScreenUtils with a null context, while Float.dp multiplies by the system
 * display density directly; at density 3.0, 2f.dp is 6f.
 */
val Int.dp: Int
    get() = ScreenUtils.dp2px(null, toFloat())

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

fun String?.isNullOrEmptyElse(default: String): String = if (isNullOrEmpty()) default else this

/**
 * Null yields the literal "null"; if Gson throws, the result falls back to toString() instead of
 * propagating the error.
 */
fun Any?.toJson(): String = if (this == null) "null" else try {
    GsonUtil.instance.toJson(this)
} catch (e: Exception) {
    toString()
}

fun Activity.showCopyWhiteSnack() {
    Snackbar.with(this).setText("复制成功").showWhite()
}

/** [res] 0 removes the end drawable. */
fun TextView.setDrawableEnd(res: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, if (res == 0) null else context.getDrawable(res), null)
}
