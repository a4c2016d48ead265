/*
 * Covers FeedbackActivity: a blank entry is refused with a toast and no request, text alone is
 * stored on the stub server with the user's id, and a picture goes through the permission prompt
 * and picker, is uploaded, and is then named in the stored feedback. submit() sets the input and
 * taps the submit button; assertions read the server's last feedback record and its upload map.
 */
package com.briviza.mwz

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import com.briviza.mwz.activity.FeedbackActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    private fun submit(act: FeedbackActivity, text: String) {
        act.vb.feedbackInputEt.setText(text)
        act.viewWithText("提交").performClick()
    }

    @Test
    fun emptyTextIsRefused() {
        // Counted before opening, so the later equal count proves nothing was sent, even after
        // advance(1000) lets delayed work run.
        val sent = server.requestCount("app/suggest/feedback")
        val act = open<FeedbackActivity>()
        submit(act, "  ")
        assertEquals("写点东西嘛。。。", ShadowToast.getTextOfLatestToast())
        advance(1000)
        assertEquals(sent, server.requestCount("app/suggest/feedback"))
    }

    @Test
    fun textFeedbackReachesTheServer() {
        val user = login()
        val act = open<FeedbackActivity>()
        submit(act, "希望多一些字体")
        runUntil { act.isFinishing }
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast())
        val fb = server.feedback().last()
        assertEquals("希望多一些字体" to user.id, fb.propose to fb.userId)
        // No picture was picked, so img must be null.
        assertNull(fb.img)
    }

    @Test
    fun feedbackWithAPictureUploadsItToOssFirst() {
        login()
        val act = open<FeedbackActivity>()
        // PictureSelector drops an open within 600 ms of the last (elapsedRealtime); the test clock restarts each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
        act.vb.uploadIv.performClick()
        // Confirming the prompt with 确定 leads to the permission request checked next.
        act.viewWithText("确定").performClick()
        val asked = shadowOf(act).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA), asked.requestedPermissions.toSet())
        // Robolectric does not answer permission requests by itself, so the permissions are
        // granted in the shadow and the result is delivered by hand with every entry granted.
        shadowOf(act.application).grantPermissions(*asked.requestedPermissions)
        act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val picker = shadowOf(act).nextStartedActivityForResult
        // The started activity must be the picker's supporter activity, named from
        // PictureSelector's package.
        assertEquals(PictureSelector::class.java.`package`!!.name + ".PictureSelectorSupporterActivity", picker.intent.component?.className)

        val photo = File(act.cacheDir, "photo.jpg")
        ImageIO.write(BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        // realPath points at the written file so its bytes can be matched with the upload.
        val media = LocalMedia.generateLocalMedia(act, photo.path).apply { realPath = photo.path }
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))

        submit(act, "截图里的字体显示不全")
        runUntil { act.isFinishing }
        val fb = server.feedback().last()
        assertEquals("截图里的字体显示不全", fb.propose)
        // The stored img is the upload key: it ends in .jpg and maps to the exact bytes of the
        // picked photo.
        assertTrue(fb.img, fb.img.endsWith(".jpg"))
        assertArrayEquals(photo.readBytes(), server.uploads()[fb.img])
    }
}
