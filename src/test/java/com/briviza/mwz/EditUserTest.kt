/*
 * Exercises EditUserActivity for a logged-in user: renaming through the name dialog, replacing the
 * avatar through the picture picker, and deleting the account, each checked against the user
 * stored on the stub server. enterName opens the dialog, writes into its first EditText, confirms,
 * then runs pending tasks with advance(0). serverUser looks the user up by id and returns null
 * once the account is gone.
 */
package com.briviza.mwz

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.widget.EditText
import com.briviza.mwz.activity.EditUserActivity
import com.briviza.mwz.activity.MainActivity
import com.briviza.mwz.fragment.SettingFragment
import com.briviza.mwz.utils.Preferences
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class EditUserTest {
    @Before
    fun freshEventBus() = dropStaleSubscribers()

    private val server = TestServer.server

    /**
     * Null when no server user has that id, which the deletion test relies on.
     */
    private fun serverUser(id: String?) = server.users().find { it.id == id }

    private fun enterName(act: EditUserActivity, name: String) {
        act.vb.nameLayout.performClick()
        // The dialog is not inside the activity's view tree, so it is fetched through the latest
        // AlertDialog shadow and searched from its own window.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        find(dialog.window!!.decorView) { it is EditText }.let { (it as EditText).setText(name) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        advance(0)
    }

    @Test
    fun nicknameChangeReachesTheServerAndTheMeTab() {
        val user = login()
        // MainActivity is opened first with the setting tab selected, so its fragment exists to
        // receive the new name.
        val main = open<MainActivity>().apply { vb.tabSettingRb.performClick() }
        val act = open<EditUserActivity>()
        assertTrue(act.screenTexts().contains(user.nickname))

        // A blank name is refused with a toast and the screen stays open, so the second entry can
        // reuse the same activity.
        enterName(act, " ")
        assertEquals("昵称不可为空！", ShadowToast.getTextOfLatestToast())
        enterName(act, "小萌新")
        // Success finishes the activity; waiting on isFinishing covers the server round trip.
        runUntil { act.isFinishing }
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast())
        assertEquals("小萌新", serverUser(user.id)!!.nickname)
        // single() fails unless exactly one SettingFragment is attached.
        val tab = main.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single().fb
        // The tab is updated asynchronously, hence the wait instead of an immediate assert.
        runUntil { tab.nameTv.text.toString() == "小萌新" }
    }

    @Test
    fun avatarChangeIsUploadedAndReachesTheServer() {
        val user = login()
        val act = open<EditUserActivity>()
        // Both permissions are granted up front, so the header tap can go straight to the picker.
        shadowOf(act.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // PictureSelector drops an open within 600 ms of the last (elapsedRealtime); the test clock restarts each test.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, -1000)
        act.vb.headerLayout.performClick()
        // The picker is only recorded as started; its result is built below and fed back with
        // receiveResult.
        val picker = shadowOf(act).nextStartedActivityForResult

        // A real 64×64 JPEG is written so the uploaded bytes can be compared; cutPath points at it
        // as the cropped result.
        val cropped = File(act.cacheDir, "CROP_avatar.jpg")
        ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "jpg", cropped)
        val media = LocalMedia.generateLocalMedia(act, cropped.path).apply { cutPath = cropped.path }
        shadowOf(act).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(media)))

        runUntil { act.isFinishing }
        val head = serverUser(user.id)!!.headImg
        // The upload key is the one the stored head image URL ends with; single() fails unless
        // exactly one key matches.
        val key = server.uploads().keys.single { head.endsWith("/$it") }
        assertArrayEquals(cropped.readBytes(), server.uploads()[key])
        // The nickname must stay unchanged by an avatar-only update.
        assertEquals(user.nickname, serverUser(user.id)!!.nickname)
    }

    @Test
    fun accountDeletionLogsOut() {
        val user = login()
        val act = open<EditUserActivity>()
        // The first tap opens the confirmation and the second confirms it.
        act.viewWithText("注销账号").performClick()
        act.viewWithText("立即注销").performClick()
        runUntil { act.isFinishing }
        assertEquals("已注销！", ShadowToast.getTextOfLatestToast())
        assertEquals(null, serverUser(user.id))
        // Deletion also clears the local login flag.
        assertFalse(Preferences.isLogin(act))
    }
}
