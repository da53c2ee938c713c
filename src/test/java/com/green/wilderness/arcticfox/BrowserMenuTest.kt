/*
 * Checks the browser page's menus: cleaning, the settings rows, and dialogs that must still close
 * after the activity is rebuilt. Each test resets the app, launches to MainActivity and works on
 * the page in view. It taps buttons and moves the looper clock, then reads the clipboard, the
 * started intents, toasts and DataManager's page list.
 */
package com.green.wilderness.arcticfox

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.DialogSettingBinding
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.dialog.ClearDialog
import com.green.wilderness.arcticfox.dialog.SSLValidationDialog
import com.green.wilderness.arcticfox.dialog.SettingDialog
import com.green.wilderness.arcticfox.fragment.WebFragment
import com.green.wilderness.arcticfox.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserMenuTest {
    private val clipboard get() = AppDriver.app.getSystemService(ClipboardManager::class.java)

    /**
     * Drains the started-activity queue and keeps the newest intent; an empty queue makes last
     * throw.
     */
    private fun lastStarted() = generateSequence { AppDriver.nextStarted() }.last()

    /** Opens the settings menu from the page [from] and taps the row [row] picks. */
    private fun setting(from: WebFragment = page(), row: (DialogSettingBinding) -> View) {
        from.binding.setting.performClick()
        AppDriver.idle(300)
        // The instance is read after the tap, so it is the dialog that tap opened.
        row(SettingDialog.instance!!.binding).performClick()
        AppDriver.idle(300)
    }

    @Test
    fun cleanResetsPagesEmptiesClipboardAndShowsInterstitial() {
        AppDriver.reset()
        val main = AppDriver.launchToMain().get()
        val old = page()
        old.submit("example.com")
        clipboard.setPrimaryClip(ClipData.newPlainText("x", "secret"))
        // Shows are counted from here, so the clean's interstitial must add exactly one.
        val shows = SpUtil.getInt("ad_already_show_times")

        old.binding.clear.performClick()
        AppDriver.idle(300)
        ClearDialog.instance!!.binding.confirm.performClick()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs one task at a time, at most 20, until the clean view shows, so the test sees it
        // before its animation ends.
        repeat(20) { if (main.binding.clsClean.visibility != View.VISIBLE) looper.runOneTask() }
        assertEquals(View.VISIBLE, main.binding.clsClean.visibility)
        assertTrue(main.anim!!.isStarted)

        // After 3 s of looper time the clean has run its course.
        AppDriver.idle(3000)
        assertEquals(View.GONE, main.binding.clsClean.visibility)
        // An emptied clipboard may hold an empty or a null text, so both are accepted.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.isNullOrEmpty())
        assertEquals(1, DataManager.fragments.size)
        assertFalse(old.isAdded)
        assertEquals(AppDriver.app.getString(R.string.text_clean_complete), ShadowToast.getTextOfLatestToast())
        assertEquals(shows + 1, SpUtil.getInt("ad_already_show_times"))

        // The blank page is the one in view: the menu copies its address.
        val blank = DataManager.fragments[0].fragment as WebFragment
        // A null last URL shows that the new page has loaded nothing yet.
        assertNull(shadowOf(blank.binding.webView).lastLoadedUrl)
        blank.submit("example.org")
        setting(blank) { it.llCopy }
        // The address was typed without a scheme and comes back with https added.
        assertEquals("https://example.org", clipboard.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun dialogsRebuiltByARotationStillClose() {
        AppDriver.reset()
        val main = AppDriver.launchToMain()
        /** Opens a dialog through [open], rotates, and taps [close] on the dialog shown then. */
        fun <T : DialogFragment> rotated(tag: String, open: () -> Unit, close: (T) -> View) {
            open()
            AppDriver.idle(300)
            // recreate destroys and rebuilds the activity as a rotation does, and the fragment
            // manager rebuilds the dialog under the same tag.
            main.recreate()
            AppDriver.idle()
            @Suppress("UNCHECKED_CAST")
            val dialog = main.get().supportFragmentManager.findFragmentByTag(tag) as T
            close(dialog).performClick()
            AppDriver.idle()
            // The tag is the assertion message, so a failure names the dialog.
            assertFalse(tag, dialog.isAdded)
        }
        // The page that shows after a rotation is the one the fragment manager rebuilt.
        fun shown() = main.get().supportFragmentManager.fragments.filterIsInstance<WebFragment>().single()
        rotated<ClearDialog>("clear...", { shown().binding.clear.performClick() }) { it.binding.cancel }
        // A tap on the root closes the settings dialog, as the outside tap at the end of
        // settingsMenuRows also shows.
        rotated<SettingDialog>("setting...", { shown().binding.setting.performClick() }) { it.binding.root }
        rotated<SSLValidationDialog>("ssl...", {
            val web = shown().binding.webView
            // Calls the client's SSL error hook directly, with null handler and error, to bring up
            // the dialog.
            shadowOf(web).webViewClient.onReceivedSslError(web, null, null)
        }) { it.binding.tvCancel }
    }

    @Test
    fun settingsMenuRows() {
        AppDriver.reset()
        val main = AppDriver.launchToMain().get()
        page().submit("example.com")

        setting { it.llCopy }
        assertEquals("https://example.com", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals(AppDriver.app.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
        setting { it.llShare }
        val chooser = lastStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share intent travels inside the chooser as EXTRA_INTENT.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("https://example.com", share.getStringExtra(Intent.EXTRA_TEXT))
        setting { it.tvRateUs }
        assertEquals(DataManager.appStoreUrl, lastStarted().dataString)

        setting { it.tvTerms }
        assertEquals(View.VISIBLE, main.binding.clsPrivacy.visibility)
        assertEquals(AppDriver.app.getString(R.string.text_terms_of_use), main.binding.tvTitle.text)
        // Closes the terms page so the privacy row is checked on its own.
        main.binding.ivClosePrivacy.performClick()
        setting { it.tvPrivacy }
        assertEquals(View.VISIBLE, main.binding.clsPrivacy.visibility)
        assertEquals(AppDriver.app.getString(R.string.text_privacy_policy), main.binding.tvTitle.text)
        main.binding.ivClosePrivacy.performClick()

        setting { it.llNew }
        // A new page makes two pages, and it is moved into view at index 1.
        assertEquals(2, DataManager.fragments.size)
        assertEquals(1, main.binding.viewPage.currentItem)

        page().binding.setting.performClick()
        AppDriver.idle(300)
        val dialog = SettingDialog.instance!!
        dialog.binding.root.performClick() // outside the panel
        AppDriver.idle(300)
        assertFalse(dialog.isAdded)
    }
}
