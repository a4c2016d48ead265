/*
 * Walks the app from a system-style launch to the main screen and prints what each stage shows, as
 * a runnable demonstration rather than a check. It starts the shared server, opens LaunchActivity,
 * accepts the agreement, waits out the ad page, and then opens the activity that launch started.
 * It prints the on-screen texts at each step and draws the main screen into a PNG. Native graphics
 * mode makes that drawing produce real pixels.
 */
package com.briviza.mwz

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briviza.mwz.activity.LaunchActivity
import com.briviza.mwz.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): the stub server, then LaunchActivity as the system launches it, the
 * user accepting the agreement, the ad page, and MainActivity; prints each screen and writes
 * target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        println("stub server: ${TestServer.server.url()}")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // Gives the launch screen time to show its agreement popup.
        advance(300)
        show("launch: agreement popup", launch)
        launch.viewWithText("同意").performClick()
        // startsWith because the skip label carries more text after 跳过.
        runUntil { launch.screenTexts().any { it.startsWith("跳过") } }
        show("launch: ad page", launch)
        // Advances one second per poll so the ad page's timer runs out without a skip tap. peek
        // leaves the intent queued for the next line.
        runUntil { advance(1000); shadowOf(launch).peekNextStartedActivity() != null }
        val next = shadowOf(launch).nextStartedActivity
        println("== started ${next.component?.className}")
        // Passes the launch intent on so MainActivity starts with whatever extras LaunchActivity
        // gave it.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // More than 8 shown texts is taken as the sign that the main screen's content has loaded.
        runUntil { advance(100); main.screenTexts().size > 8 }
        show("main screen", main)
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory; if target does not exist, outputStream
        // throws.
        val png = File("target/main-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== wrote ${png.absolutePath}")
    }

    /** Prints the texts of [activity] that lie on the screen (not those of off-screen pages). */
    private fun show(title: String, activity: Activity) {
        println("== $title")
        val rect = Rect()
        fun walk(view: View) {
            // getGlobalVisibleRect is false for views clipped off screen, such as other pages of a
            // pager, so their whole subtree is skipped.
            if (!view.isShown || !view.getGlobalVisibleRect(rect)) return
            if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }
}
