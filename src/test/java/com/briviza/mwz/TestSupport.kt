package com.briviza.mwz

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.UserBean
import com.briviza.mwz.utils.CommonUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rxhttp.RxHttp
import stubserver.StubServer
import java.time.Duration

/** One stub server per run; the app is pointed at it through server.url before its first request. */
object TestServer {
    /**
     * Lazy: the first access starts the server and sets the property. Every test touches server
     * early so the app sees the URL on its first request.
     */
    val server: StubServer by lazy {
        StubServer().apply {
            start()
            System.setProperty("server.url", url())
        }
    }
}

/** Logs [phone] in through the server's SMS-code login and stores the user as the app does. */
fun login(phone: String = "139" + (10_000_000..99_999_999).random()): UserBean {
    TestServer.server
    val app = RuntimeEnvironment.getApplication()
    val send = ParamsString(app, "app/aly/sendCode").add("phone", phone)
    // blockingFirst waits until the code has been sent before the server is asked for it.
    RxHttp.postForm(send.url).addAll(send.param).toObservableResponse(String::class.java).blockingFirst()
    // smsCode reads back the code the server issued for this phone.
    val ps = ParamsString(app, "app/user/loginCode").add("phone", phone).add("code", TestServer.server.smsCode(phone))
    val user = RxHttp.postForm(ps.url).addAll(ps.param).toObservableResponse(UserBean::class.java).blockingFirst()
    CommonUtil.initUserInfo(app, user, true)
    return user
}

/** Activities of earlier tests stay registered on the app's EventBus (a JVM-wide singleton): start with a new one. */
fun dropStaleSubscribers() =
    EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }

/** Starts [A] as the system would (created, started, resumed, visible). */
inline fun <reified A : Activity> open(intent: Intent? = null): A =
    Robolectric.buildActivity(A::class.java, intent).setup().get()

/** Runs the main looper, letting io threads answer, until [cond] holds. */
fun runUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    // The deadline uses wall time, not the looper's paused clock.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        // idle runs only tasks due now. Delayed posts need advance.
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        // The sleep gives io threads time to post their answers to the main looper.
        Thread.sleep(10)
    }
}

/** Moves the clock on by [ms], running what falls due. */
fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Texts of the shown TextViews under [view], in layout order. */
fun texts(view: View): List<String> = when {
    // Hidden subtrees give nothing, and blank texts are dropped.
    !view.isShown -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

fun Activity.screenTexts(): List<String> = texts(window.decorView)

/** The shown view whose text is [text]. */
fun Activity.viewWithText(text: String): View = find(window.decorView) { it is TextView && it.text.toString() == text }
    ?: throw AssertionError("no view shows \"$text\" in ${screenTexts()}")

fun find(view: View, match: (View) -> Boolean): View? = when {
    // Depth-first, so the first match in layout order wins. Hidden subtrees are skipped.
    !view.isShown -> null
    match(view) -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
    else -> null
}

/**
 * Scrolls [list] to its end while [path] fails: the rows stay, no error covers them and the footer
 * offers a retry, whose tap brings the page that failed.
 */
fun loadMoreFailsThenRetries(list: RecyclerView, path: String) {
    val adapter = list.adapter as BaseQuickAdapter<*, *>
    val rows = adapter.data.size
    // The failure is switched off in finally, so a timeout cannot leave the shared server failing
    // for later tests.
    TestServer.server.setFailing(path, true)
    try {
        runUntil {
            // Scrolling to the end on every round triggers load-more again until it reports Fail.
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.loadMoreModule.loadMoreStatus == LoadMoreStatus.Fail
        }
    } finally {
        TestServer.server.setFailing(path, false)
    }
    assertEquals(rows, adapter.data.size)
    // No error text may appear anywhere in the window.
    assertTrue(texts(list.rootView).none { it.startsWith("HTTP 503") })
    // The last item is the load-more footer. Tapping it retries the failed page.
    list.findViewHolderForAdapterPosition(adapter.itemCount - 1)!!.itemView.performClick()
    runUntil { adapter.data.size > rows }
}
