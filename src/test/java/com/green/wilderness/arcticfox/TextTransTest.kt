/*
 * Tests the text translation screen: the first-use guide, picking a target language, the
 * translating dialog and result panel, the 1000-character cap, and a failed translation's path
 * through WebActivity to TransFailActivity and back through retry. Results read "[from>to] text",
 * so assertions show which language pair was used; the default target follows Locale.getDefault.
 * Failure is brought about with digits, and the test plays the failure screen's lifecycle by hand
 * so its result reaches the translate screen between restart and resume. Work still running at the
 * end is ended by stopping the screen.
 */
package com.green.wilderness.arcticfox

import android.view.View
import android.widget.EditText
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.TransDriver.click
import com.green.wilderness.arcticfox.TransDriver.go
import com.green.wilderness.arcticfox.TransDriver.pickLanguage
import com.green.wilderness.arcticfox.TransDriver.text
import com.green.wilderness.arcticfox.AppDriver.waitFor
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.TransFailActivity
import com.green.wilderness.arcticfox.activity.WebActivity
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import com.green.wilderness.arcticfox.util.SpUtil
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TextTransTest {

    /**
     * Enters through the main screen's v_text entry, as a user would.
     */
    private fun openFromHome() = AppDriver.launchToMain().go(R.id.v_text, TextTransActivity::class.java)

    @Test
    fun typedTextIsTranslatedWithTheChosenLanguages() {
        AppDriver.reset()
        // With a French default locale the device language is French, so the guide's sample
        // translates en>fr.
        Locale.setDefault(Locale.FRENCH)
        val screen = openFromHome()
        val act = screen.get()
        // First use: the guide covers the screen; a tap dismisses it and translates the empty
        // input, which is "hello" into the device language.
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.mask).visibility)
        act.click(R.id.trans_guide)
        assertTrue(waitFor { act.text(R.id.tv_text_result).isNotEmpty() })
        assertEquals(View.GONE, act.findViewById<View>(R.id.mask).visibility)
        assertEquals("[en>fr] hello", act.text(R.id.tv_text_result))
        act.click(R.id.close_result)

        // pickLanguage opens the picker on tv_to and taps German, which shows once the picker
        // returns.
        screen.pickLanguage(R.id.tv_to, "German")
        assertEquals("German", act.text(R.id.tv_to))
        act.findViewById<EditText>(R.id.text_input).setText("good morning to you")
        act.click(R.id.tv_trans)
        // Idling lets the dialog attach before its visibility is checked.
        AppDriver.idle()
        assertTrue(TranslatingDialog.instance!!.isVisible)
        assertTrue(waitFor { act.text(R.id.tv_input_result) == "good morning to you" })
        // The dialog's instance is cleared once the result arrives.
        assertEquals(null, TranslatingDialog.instance)
        // The result panel lists source language, input, target language and translation; the
        // source stays English.
        assertEquals(listOf("English", "good morning to you", "German", "[en>de] good morning to you"),
            listOf(R.id.tv_from_result, R.id.tv_input_result, R.id.tv_to_result, R.id.tv_text_result).map { act.text(it) })
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.v_result).visibility)
        act.click(R.id.close_result)
        assertEquals(View.GONE, act.findViewById<View>(R.id.v_result).visibility)
        // The clear button shows with text and empties the input.
        act.findViewById<EditText>(R.id.text_input).setText("abc")
        act.click(R.id.text_close)
        assertEquals("", act.text(R.id.text_input))
        assertEquals(View.GONE, act.findViewById<View>(R.id.text_close).visibility)
        // The guide showed once.
        assertEquals(View.GONE, AppDriver.open(TextTransActivity::class.java).get().findViewById<View>(R.id.mask).visibility)
    }

    @Test
    fun inputIsCappedAt1000CharactersWithAToast() {
        AppDriver.reset()
        val act = AppDriver.open(TextTransActivity::class.java).get()
        // 1200 characters are cut to the first 1000 and a too_many_words toast shows.
        act.findViewById<EditText>(R.id.text_input).setText("a".repeat(1200))
        assertEquals(1000, act.text(R.id.text_input).length)
        assertEquals(act.getString(R.string.too_many_words), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedTranslationLeadsToTheFailureScreenWhoseRetryTranslatesAgain() {
        AppDriver.reset()
        SpUtil.putBoolean("has_text_trans_guide", true)
        val screen = AppDriver.open(TextTransActivity::class.java)
        val act = screen.get()
        // Digits have no language to identify, and the web page never answers here.
        act.findViewById<EditText>(R.id.text_input).setText("12345")
        act.click(R.id.tv_trans)
        // The failing translation opens WebActivity; the translate screen pauses while it is on
        // top.
        val web = AppDriver.follow(WebActivity::class.java).get()
        screen.pause()
        var request: ShadowActivity.IntentForResult? = null
        // Polls every second, draining started activities until the failure request appears, then
        // keeps it.
        assertTrue(waitFor(step = 1000) {
            request = request ?: generateSequence { shadowOf(act).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == TransFailActivity::class.java.name }
            request != null
        })
        // WebActivity finishes once the failure screen is requested.
        assertTrue(web.isFinishing)
        val failScreen = AppDriver.open(TransFailActivity::class.java, request!!.intent)
        screen.stop()
        val fail = failScreen.get()
        // The VPN card opens VPNActivity so that it connects by itself.
        fail.click(R.id.v_vpn)
        // The "from" extra records that VPNActivity was opened from the failure screen.
        assertEquals("trans_failed", shadowOf(fail).nextStartedActivity.getStringExtra("from"))
        fail.click(R.id.retry)
        assertTrue(fail.isFinishing)
        failScreen.pause()
        screen.restart()
        // The old job is kept so the check below can prove that retry starts a new one.
        val job = act.viewModel.textTransJob
        // The failure screen's result code and intent go back to the translate screen between
        // restart and resume.
        shadowOf(act).receiveResult(request!!.intent, shadowOf(fail).resultCode, shadowOf(fail).resultIntent)
        screen.resume()
        // A new job that is still active shows the translation was started again.
        assertTrue(act.viewModel.textTransJob !== job && act.viewModel.textTransJob!!.isActive)
        assertTrue(TranslatingDialog.instance != null)
        screen.pause().stop() // leaving ends the work, as the app's singletons outlive the test
    }
}
