/*
 * Tests the image-recognition screen end to end: the camera-permission dialog, the first-use mask,
 * a picked picture recognised, translated and copied, and the failure screen's retry. Pictures are
 * real PNG files drawn into the cache dir and given back as the result of the GET_CONTENT request.
 * Native graphics mode lets the drawn words be rasterised and read. Translation here returns each
 * word as "[from>to] word", so assertions show both the language pair and the word split.
 * Recognition runs in the background, so tests poll with waitFor, and they stop the screen at the
 * end so no job carries over.
 */
package com.green.wilderness.arcticfox

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.TransDriver.click
import com.green.wilderness.arcticfox.TransDriver.go
import com.green.wilderness.arcticfox.TransDriver.pickLanguage
import com.green.wilderness.arcticfox.TransDriver.text
import com.green.wilderness.arcticfox.AppDriver.waitFor
import com.green.wilderness.arcticfox.activity.OCRActivity
import com.green.wilderness.arcticfox.activity.TransFailActivity
import com.green.wilderness.arcticfox.dialog.CameraPermissDialog
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OcrTest {

    /** A PNG file of big black words on white, as a picked image. */
    private fun OCRActivity.pick(picture: Uri) {
        // The photo button must start a GET_CONTENT request, which is answered with the picture's
        // Uri as data, as a gallery would.
        click(R.id.photo)
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
    }

    private fun picture(words: String): Uri {
        // Text of size 110 at x 60 with baseline 190 fits inside the 1200 by 300 bitmap, leaving a
        // white margin around it.
        val bitmap = Bitmap.createBitmap(1200, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            drawText(words, 60f, 190f, Paint().apply { color = Color.BLACK; textSize = 110f; isAntiAlias = true })
        }
        val file = File(AppDriver.app.cacheDir, "picked.png")
        // use closes the stream, so the file is complete before its Uri is handed out.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun aPickedImageIsRecognisedTranslatedAndCopied() {
        AppDriver.reset()
        val screen = AppDriver.launchToMain().go(R.id.v_ocr, OCRActivity::class.java)
        val act = screen.get()
        // The app's own dialog comes before the system's camera request.
        CameraPermissDialog.instance!!.requireView().findViewById<View>(R.id.open).performClick()
        // The dialog's open button passes on to the system request, which must include CAMERA.
        assertTrue(Manifest.permission.CAMERA in shadowOf(act).lastRequestedPermission.requestedPermissions)
        // The first-use guide shows once.
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.mask).visibility)
        act.click(R.id.mask)
        assertEquals(View.GONE, act.findViewById<View>(R.id.mask).visibility)
        // The preview has no picture here.
        act.click(R.id.take_photo)
        AppDriver.idle()
        assertEquals(act.getString(R.string.text_content_empty), ShadowToast.getTextOfLatestToast())

        // Both sides are set before picking, so the result reads en>fr.
        screen.pickLanguage(R.id.tv_from, "English")
        screen.pickLanguage(R.id.tv_to, "French")
        act.pick(picture("HELLO WORLD"))
        // cls_result becomes visible only when recognition and translation have both finished.
        assertTrue(waitFor { act.findViewById<View>(R.id.cls_result).visibility == View.VISIBLE })
        assertEquals("[en>fr] HELLO [en>fr] WORLD", act.text(R.id.tv_result))

        // Copy puts the result text on the clipboard and closes the result panel.
        act.click(R.id.copy)
        val clipboard = act.getSystemService(ClipboardManager::class.java)
        assertEquals("[en>fr] HELLO [en>fr] WORLD", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(View.GONE, act.findViewById<View>(R.id.cls_result).visibility)
    }

    @Test
    fun anImageWithoutWordsLeadsToTheFailureScreenWhoseRetryReadsItAgain() {
        AppDriver.reset()
        var screen = AppDriver.open(OCRActivity::class.java)
        // The permission dialog rebuilt by a rotation still closes.
        screen = screen.recreate()
        // After recreate the dialog is found by type in the fragment manager rather than through
        // its static instance.
        screen.get().supportFragmentManager.fragments.filterIsInstance<CameraPermissDialog>()
            .forEach { it.requireView().findViewById<View>(R.id.close).performClick() }
        AppDriver.idle()
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is CameraPermissDialog })
        val act = screen.get()
        // An empty string draws nothing, so recognition finds no words and the screen starts
        // TransFailActivity for a result.
        act.pick(picture(""))
        var request: ShadowActivity.IntentForResult? = null
        // Each poll drains the started-activity queue until the failure request turns up; once
        // found, it is kept, and polling is every 500 ms.
        assertTrue(waitFor(step = 500) {
            request = request ?: generateSequence { shadowOf(act).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TransFailActivity::class.java.name }
            request != null
        })
        // The failure screen is opened with the same intent while the OCR screen stops, as when it
        // is covered.
        val fail = AppDriver.open(TransFailActivity::class.java, request!!.intent)
        screen.pause().stop()
        fail.get().click(R.id.retry)
        fail.pause()
        screen.restart()
        // The retry result reaches the OCR screen after restart and before resume, in the order
        // the platform delivers it.
        shadowOf(act).receiveResult(request!!.intent, shadowOf(fail.get()).resultCode, null)
        screen.resume()
        // Retry starts recognition again, so the job is active and the translating dialog is up.
        assertTrue(act.viewModel.ocrJob!!.isActive && TranslatingDialog.instance != null)
        screen.pause().stop() // leaving ends the work, as the app's singletons outlive the test
    }
}
