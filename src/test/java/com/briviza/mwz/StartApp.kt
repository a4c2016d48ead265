package com.briviza.mwz

import android.graphics.Bitmap
import android.graphics.Canvas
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
        advance(300)
        show("launch: agreement popup", launch.screenTexts())
        launch.viewWithText("同意").performClick()
        runUntil { launch.screenTexts().any { it.startsWith("跳过") } }
        show("launch: ad page", launch.screenTexts())
        runUntil { advance(1000); shadowOf(launch).peekNextStartedActivity() != null }
        val next = shadowOf(launch).nextStartedActivity
        println("== started ${next.component?.className}")
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        runUntil { advance(100); main.screenTexts().size > 8 }
        show("main screen", main.screenTexts())
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/main-screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== wrote ${png.absolutePath}")
    }

    private fun show(title: String, texts: List<String>) {
        println("== $title")
        texts.forEach { println("   $it") }
    }
}
