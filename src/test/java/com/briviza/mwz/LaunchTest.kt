/*
 * Runs LaunchActivity through its timed flow against the stub server: the agreement prompt after a
 * short delay, the ad page with a skip countdown, and the move to MainActivity. advance() moves
 * the test clock, so the countdown text can be checked second by second. The failure switch on
 * app/adBoot/androidControl is reset after every test, since the server instance is shared between
 * tests.
 */
package com.briviza.mwz

import com.briviza.mwz.activity.LaunchActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.utils.Preferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    @After
    fun restore() {
        server.setFailing("app/adBoot/androidControl", false)
    }

    /**
     * setup() takes the activity through create, start and resume, so the flow starts at once.
     */
    private fun launch(): LaunchActivity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    private val LaunchActivity.skip get() = vb.skipTv

    @Test
    fun firstStartAsksForTheAgreementThenShowsTheServerAdAndOpensMain() {
        val launch = launch()
        // The agreement is not shown at once; after 300 ms it can be accepted.
        assertFalse(launch.screenTexts().contains("同意"))
        advance(300)
        launch.viewWithText("同意").performClick()
        // Accepting clears both the first-start flag and scan mode.
        assertFalse(Preferences.isFirstIn(launch))
        assertFalse(Preferences.isScanMode(launch))

        // The server's ad counts down from 3 s; one second later it reads 2 s and no activity has
        // started yet.
        runUntil { launch.skip.text == "跳过 3 s" }
        assertNotNull(Preferences.getLoginMode(launch))
        advance(1000)
        assertEquals("跳过 2 s", launch.skip.text.toString())
        assertNull(shadowOf(launch).peekNextStartedActivity())

        // Another 3000 ms, past the remaining 2 s, opens MainActivity and finishes the launch
        // screen.
        advance(3000)
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun skipLeavesTheAdEarly() {
        val launch = launch()
        advance(300)
        launch.viewWithText("同意").performClick()
        runUntil { launch.skip.text == "跳过 3 s" }
        launch.skip.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedAdControlRequestShowsTheDefaultPage() {
        server.setFailing("app/adBoot/androidControl", true)
        // Marked as not the first start, so no agreement is needed and the flow goes straight to
        // the ad step.
        Preferences.setFirstIn(RuntimeEnvironment.getApplication(), false)
        val launch = launch()
        // Without the control answer the page counts down from 5 s over the bundled default
        // background.
        runUntil { launch.skip.text == "跳过 5 s" }
        val holder = shadowOf(launch.vb.splashHolder.drawable)
        assertEquals(R.mipmap.launch_default_bg, holder.createdFromResId)
        // 5100 ms covers the 5 s countdown with a small margin.
        advance(5100)
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)
    }
}
