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

fun openAct(context: Context, cls: Class<out Activity>) {
    val intent = Intent(context, cls)
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

@JvmName("openActOf")
fun Context.openAct(cls: Class<out Activity>) = openAct(this, cls)

fun toast(context: Context, msg: String) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
}

@JvmName("toastOf")
fun Context.toast(msg: String) = toast(this, msg)

fun isLogin(context: Context): Boolean = Preferences.isLogin(context)

@JvmName("isLoginOf")
fun Context.isLogin(): Boolean = isLogin(this)

/** VIP = logged in with user level 1 (the level a purchase sets). */
fun isVip(context: Context): Boolean = isLogin(context) && Preferences.getUserLevel(context) == 1

@JvmName("isVipOf")
fun Context.isVip(): Boolean = isVip(this)

fun showLoginPop(context: Context) {
    XPopup.Builder(context).asCustom(CustomLoginPop(context)).show()
}

@JvmName("showLoginPopOf")
fun Context.showLoginPop() = showLoginPop(this)

val Int.dp: Int
    get() = ScreenUtils.dp2px(null, toFloat())

val Float.dp: Float
    get() = this * Resources.getSystem().displayMetrics.density

@JvmName("dpValue")
fun getDp(value: Int): Int = value.dp

@JvmName("dpValue")
fun getDp(value: Float): Float = value.dp

@JvmName("getDpOf")
fun Int.getDp(): Int = dp

@JvmName("getDpOf")
fun Float.getDp(): Float = dp

inline fun <T> Iterable<T>.takeWhen(predicate: (T) -> Boolean): T? = firstOrNull(predicate)

fun isNullOrEmptyElse(value: String?, default: String): String = if (value.isNullOrEmpty()) default else value

@JvmName("isNullOrEmptyElseOf")
fun String?.isNullOrEmptyElse(default: String): String = isNullOrEmptyElse(this, default)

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
