/*
 * Robolectric tests that drive the browser's main screen through its views: the shortcut grid and
 * search box, the loading bar, back and forward, the SSL-error dialog and the tab panel. The
 * top-level helpers act on whichever WebFragment DataManager.currentPage holds, so each test
 * resets the app and launches to the main screen before calling them. Page loads are played on the
 * shadow WebView. submit feeds the search box through its editor action. progress fires the chrome
 * client callback and, at 100, records the URL last loaded into shadow history, which is what the
 * back and forward buttons then walk.
 */
package com.green.wilderness.arcticfox

import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.SslErrorHandler
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.dialog.SSLValidationDialog
import com.green.wilderness.arcticfox.fragment.WebFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The page that shows. */
internal fun page() = DataManager.currentPage!!.fragment as WebFragment

/** Types [text] into the search box and submits it. */
internal fun WebFragment.submit(text: String) {
    // Setting the text and then firing IME_ACTION_SEARCH runs the same listener that the
    // keyboard's search key would.
    binding.input.setText(text)
    binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
}

/** The WebView reports [progress]; at 100 the page it was asked for enters its history. */
internal fun WebFragment.progress(progress: Int) {
    val web = shadowOf(binding.webView)
    web.webChromeClient.onProgressChanged(binding.webView, progress)
    // The entry is pushed only at 100, so a half-loaded page never becomes a back or forward step;
    // since it pushes lastLoadedUrl, progress(100) must follow the load it completes.
    if (progress == 100) web.pushEntryToHistory(web.lastLoadedUrl)
}

/**
 * Looks up a row of the tab panel by adapter position; the !! fails the test if that row isn't
 * laid out yet, so callers idle after opening the panel.
 */
private fun MainActivity.tabRow(position: Int, id: Int): View =
    binding.tabRlv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)

@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    @Test
    fun browseFromShortcutAndSearchBoxThenBackAndForward() {
        AppDriver.reset()
        AppDriver.launchToMain()
        val page = page()
        val web = page.binding.webView
        val site = DataManager.defaultWebSites[0].url

        // The first child of the home grid is the shortcut for defaultWebSites[0], so clicking it
        // loads that URL and also copies it into the search box.
        page.binding.rlv.getChildAt(0).performClick()
        assertEquals(site, shadowOf(web).lastLoadedUrl)
        assertEquals(site, page.binding.input.text.toString())
        page.progress(40)
        assertEquals(View.VISIBLE, page.binding.webLoadingBar.visibility)
        assertEquals(40, page.binding.webLoadingBar.progress)
        // At 100 the bar hides and the WebView, hidden until now behind the home grid, shows.
        page.progress(100)
        assertEquals(View.GONE, page.binding.webLoadingBar.visibility)
        assertEquals(View.VISIBLE, web.visibility)

        page.submit("example.com")
        assertEquals("https://example.com", shadowOf(web).lastLoadedUrl)
        page.progress(100)

        // History is now [site, example.com], so previous lands on site and next returns to
        // example.com.
        page.binding.previous.performClick()
        assertEquals(site, web.url)
        page.binding.next.performClick()
        assertEquals("https://example.com", web.url)
        // Two steps back from example.com go past the first entry to the home grid rather than
        // stopping at site.
        page.binding.previous.performClick()
        page.binding.previous.performClick()
        assertEquals(View.GONE, web.visibility) // the home grid shows again
        page.binding.next.performClick()
        assertEquals(View.VISIBLE, web.visibility)
    }

    @Test
    fun searchBoxEmptyInputAddressAndOtherText() {
        AppDriver.reset()
        AppDriver.launchToMain()
        val page = page()
        val web = shadowOf(page.binding.webView)

        // Whitespace-only input counts as empty: a toast shows and nothing loads, so lastLoadedUrl
        // stays null.
        page.submit("  ")
        assertEquals(AppDriver.app.getString(R.string.text_content_empty), ShadowToast.getTextOfLatestToast())
        assertNull(web.lastLoadedUrl)
        // Text that already starts with a scheme loads unchanged, whether http or https.
        page.submit("https://example.org/a")
        assertEquals("https://example.org/a", web.lastLoadedUrl)
        page.submit("http://example.net")
        assertEquals("http://example.net", web.lastLoadedUrl)
        page.submit("example.com/https-info")
        assertEquals("https://example.com/https-info", web.lastLoadedUrl)
        // Text with a space is not an address; it becomes a search query with the space encoded as
        // %20.
        page.submit("arctic fox")
        assertEquals("https://www.google.com/search?q=arctic%20fox", web.lastLoadedUrl)
    }

    @Test
    fun sslErrorContinueProceedsAndCancelCancels() {
        AppDriver.reset()
        AppDriver.launchToMain()
        val web = page().binding.webView
        val calls = mutableListOf<String>()
        // The handler records each proceed or cancel call, so the test checks both which choice
        // the dialog made and the order of the calls.
        val handler = object : SslErrorHandler() {
            override fun proceed() { calls += "proceed" }
            override fun cancel() { calls += "cancel" }
        }
        // Each call raises a fresh SSL error with a null SslError, then idles so the dialog is
        // shown and its static instance is set.
        fun sslError(): SSLValidationDialog {
            shadowOf(web).webViewClient.onReceivedSslError(web, handler, null)
            AppDriver.idle(300)
            return SSLValidationDialog.instance!!
        }

        sslError().binding.tvContinue.performClick()
        assertEquals(listOf("proceed"), calls)
        val dialog = sslError()
        dialog.binding.tvCancel.performClick()
        // Idles so the dismissal finishes before isAdded is checked.
        AppDriver.idle(300)
        assertEquals(listOf("proceed", "cancel"), calls)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun tabPanelAddsPicksAndClosesPages() {
        AppDriver.reset()
        val main = AppDriver.launchToMain().get()
        val first = page()

        // The tab button opens the panel; idling lets it lay out its rows and take the page
        // thumbnail.
        first.binding.tab.performClick()
        AppDriver.idle(500)
        assertEquals(View.VISIBLE, main.binding.clsTab.visibility)
        assertNotNull(DataManager.fragments[0].bitmap) // its thumbnail
        // With only one page the close button is hidden, so the last tab can't be closed.
        assertEquals(View.GONE, main.tabRow(0, R.id.close).visibility) // the last tab stays

        // Adding a page moves the pager to it and updates the count on every page's tab button,
        // which is why first also reads "2".
        main.binding.add.performClick()
        AppDriver.idle(500)
        val second = page()
        assertEquals(1, main.binding.viewPage.currentItem)
        assertEquals("2", second.binding.tab.text)
        assertEquals("2", first.binding.tab.text)
        main.binding.tvBack.performClick()
        assertEquals(View.GONE, main.binding.clsTab.visibility)

        // The panel lists the newest page first: row 1 is the first page.
        second.binding.tab.performClick()
        AppDriver.idle(500)
        // Marking the first page's row and pressing Go closes the panel and pages back to position
        // 0.
        main.tabRow(1, R.id.shortcut).performClick()
        main.binding.tvGo.performClick()
        AppDriver.idle(500)
        assertEquals(View.GONE, main.binding.clsTab.visibility)
        assertEquals(0, main.binding.viewPage.currentItem)
        assertSame(first, page())

        // Closing the page in view shows the other one.
        first.binding.tab.performClick()
        AppDriver.idle(500)
        // Closing removes the page from DataManager.fragments and detaches its fragment, and
        // currentPage moves to the one left.
        main.tabRow(1, R.id.close).performClick()
        AppDriver.idle(500)
        assertEquals(listOf(second), DataManager.fragments.map { it.fragment })
        assertFalse(first.isAdded)
        assertSame(second, page())
        main.binding.tvBack.performClick()
        AppDriver.idle(500)
        // The count on the remaining page's button drops back to "1" once the panel closes.
        assertEquals("1", second.binding.tab.text)
    }
}
