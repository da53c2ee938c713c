/*
 * Robolectric tests of the text translation screen in two cases: source and target the same, and
 * text that only the web page can translate. translate() resets the app, stores
 * has_text_trans_guide and both languages in SpUtil, opens TextTransActivity, types the input and
 * taps translate. Each test then waits for the result views and compares all four of them at once
 * through results().
 */
package com.green.wilderness.arcticfox

import android.widget.EditText
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.TransDriver.click
import com.green.wilderness.arcticfox.TransDriver.text
import com.green.wilderness.arcticfox.AppDriver.waitFor
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.WebActivity
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class TranslateEngineTest {

    private fun translate(input: String, from: String = TransManager.autoDetect.name, to: String = "French"): ActivityController<TextTransActivity> {
        AppDriver.reset()
        SpUtil.putBoolean("has_text_trans_guide", true)
        SpUtil.putString("text_from_language", from)
        SpUtil.putString("text_to_language", to)
        val screen = AppDriver.open(TextTransActivity::class.java)
        screen.get().findViewById<EditText>(R.id.text_input).setText(input)
        screen.get().click(R.id.tv_trans)
        return screen
    }

    /**
     * The order is source language, input echo, target language, translated text; for the first
     * test that gives French, bonjour, French, bonjour.
     */
    private fun TextTransActivity.results() =
        listOf(R.id.tv_from_result, R.id.tv_input_result, R.id.tv_to_result, R.id.tv_text_result).map { text(it) }

    @Test
    fun sameSourceAndTargetEchoTheInput() {
        val act = translate("bonjour", from = "French").get()
        // The result can arrive after the tap returns, so waitFor polls until the echoed input
        // shows, and its Boolean result is asserted.
        assertTrue(waitFor { act.text(R.id.tv_input_result).isNotEmpty() })
        assertEquals(listOf("French", "bonjour", "French", "bonjour"), act.results())
    }

    @Test
    fun theWebTranslatorPageHandsItsTextToTheWaitingTranslation() {
        // Digits have no language the on-device path could identify, so the web page answers.
        val screen = translate("12345")
        val act = screen.get()
        // The translation opens WebActivity, and follow() brings it up so that its WebView and
        // client exist for the checks below.
        val web = AppDriver.follow(WebActivity::class.java).get()
        // The page opens over the translating screen, which a device then pauses, and stops too
        // unless the page's window is translucent.
        screen.pause()
        val translucent = web.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowIsTranslucent))
        if (!translucent.getBoolean(0, false)) screen.stop()
        val page = shadowOf(web.webView)
        assertTrue(page.lastLoadedUrl.startsWith("https://www.bing.com/translator/"))
        // The query carries the raw input and fr, the code the URL uses for the French target that
        // translate() sets by default.
        assertTrue("text=12345" in page.lastLoadedUrl && "to=fr" in page.lastLoadedUrl)
        // The page can't render here: its client is told the page has loaded, as WebView would.
        page.webViewClient.onPageFinished(web.webView, page.lastLoadedUrl)
        // Once the page has finished, the activity runs READ_OUTPUT to read the page's output box.
        assertEquals(WebActivity.READ_OUTPUT, page.lastEvaluatedJavascript)
        // The page's output box is still empty: it is read again a little later.
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"\"")
        // The 500 ms lets the delayed re-read run, so the callback answered next belongs to that
        // second read.
        AppDriver.idle(500)
        // Values come back JSON-encoded, hence the quotes; a non-empty value closes the page and
        // hands the text back.
        page.lastEvaluatedJavascriptCallback.onReceiveValue("\"12345 (fr)\"")
        assertTrue(web.isFinishing)
        assertTrue(waitFor(step = 500) { act.text(R.id.tv_text_result).isNotEmpty() })
        assertEquals(listOf(TransManager.autoDetect.name, "12345", "French", "12345 (fr)"), act.results())
    }
}
