/*
 * Checks how answers from the stub server are unpacked when requests go through RxHttp: a bean, a
 * message string, a ParseException with a posted LoadNetFailEvent for a bad state, and failures
 * from HttpSdx calls that have no fail callback. The test instance registers itself on the default
 * EventBus around each test and collects failure events. request() builds the path's URL and
 * parameters with ParamsString and posts them as a form.
 */
package com.briviza.mwz

import com.briviza.mwz.base.HttpSdx
import com.briviza.mwz.base.ParamsString
import com.briviza.mwz.bean.AdControlBean
import com.briviza.mwz.eventbus.LoadNetFailEvent
import com.briviza.mwz.bean.UserBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.robolectric.RuntimeEnvironment
import rxhttp.RxHttp
import rxhttp.wrapper.exception.ParseException
import java.util.Collections
import java.util.concurrent.TimeUnit

/** The answer envelope as CommonParse reads it through the RxHttp replacement, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class EnvelopeTest {
    private val failures: MutableList<LoadNetFailEvent> = Collections.synchronizedList(ArrayList())

    @Subscribe
    fun onFail(event: LoadNetFailEvent) {
        failures += event
    }

    @Before
    fun register() {
        // Reads TestServer.server before each test, as the other tests do through a field.
        TestServer.server
        EventBus.getDefault().register(this)
    }

    @After
    fun unregister() = EventBus.getDefault().unregister(this)

    private fun request(path: String) = ParamsString(RuntimeEnvironment.getApplication(), path)
        .let { RxHttp.postForm(it.url).addAll(it.param) }

    @Test
    fun encryptedContentBecomesTheBean() {
        // blockingFirst waits for the first emitted bean and rethrows if the call errors instead.
        val bean = request("app/adBoot/androidControl").toObservableResponse(AdControlBean::class.java).blockingFirst()
        assertEquals(1, bean.status)
    }

    @Test
    fun blankContentGivesTheMessage() {
        // Asked for a String, a blank content answer still yields a non-blank text.
        val text = request("app/device/refresh").toObservableResponse(String::class.java).blockingFirst()
        assertTrue(text.isNotBlank())
    }

    @Test
    fun aStateOtherThan200PostsTheFailureAndFails() {
        val call = request("app/user/refresh").toObservableResponse(UserBean::class.java).test()
        // await bounds the wait to 5 seconds; the error must carry code "100" and exactly one
        // event with errCode 100 must be posted.
        call.await(5, TimeUnit.SECONDS)
        call.assertError { it is ParseException && it.errorCode == "100" }
        assertEquals(listOf(100), failures.map { it.errCode })
    }

    @Test
    fun blankContentFailsWhereABeanIsExpected() {
        // Same endpoint as the String case, but a UserBean cannot come from blank content, so the
        // call ends in ParseException.
        val call = request("app/device/refresh").toObservableResponse(UserBean::class.java).test()
        call.await(5, TimeUnit.SECONDS)
        call.assertError(ParseException::class.java)
    }

    @Test
    fun aFailureWithoutAFailCallbackIsDropped() {
        val errors = Collections.synchronizedList(ArrayList<Throwable>())
        // Errors with nowhere to go would reach RxJava's global handler; collecting them here lets
        // the test require that there were none.
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val app = RuntimeEnvironment.getApplication()
            // Both calls pass only a success callback, so their failures have no fail callback to
            // reach.
            HttpSdx.postBean<UserBean>(ParamsString(app, "app/user/refresh")) { }
            HttpSdx.postString(ParamsString(app, "app/user/refresh"), { })
            val end = System.currentTimeMillis() + 5000
            // Polls up to 5 s for two failure events, then waits 200 ms more so a late extra event
            // or stray error is still counted.
            while (failures.size < 2 && System.currentTimeMillis() < end) Thread.sleep(10)
            Thread.sleep(200)
            assertEquals(2, failures.size)
            assertEquals(emptyList<Throwable>(), errors.toList())
        } finally {
            // Reset in finally, so later tests get the default handler even when an assertion
            // fails.
            RxJavaPlugins.setErrorHandler(null)
        }
    }
}
