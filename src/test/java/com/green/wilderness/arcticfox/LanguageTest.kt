/*
 * Checks the language picker opened from the text translation screen: the order of its rows, which
 * row carries the selected mark, and that a tap saves the choice back to the caller. marked reads
 * each row's iv_select_tag image and keeps the names of rows whose drawable came from
 * img_language_selected; rows without that image drop out. The from list leads with "Now",
 * auto-detect and "All" before TransManager.languageList, while the to list has only "All" in
 * front. The defaults are auto-detect and English.
 */
package com.green.wilderness.arcticfox

import android.widget.ImageView
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.TransDriver.back
import com.green.wilderness.arcticfox.TransDriver.click
import com.green.wilderness.arcticfox.TransDriver.go
import com.green.wilderness.arcticfox.TransDriver.rows
import com.green.wilderness.arcticfox.TransDriver.text
import com.green.wilderness.arcticfox.activity.LanguageActivity
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageTest {

    private fun LanguageActivity.marked() = rows().filter { (_, row) ->
        row.findViewById<ImageView?>(R.id.iv_select_tag)?.let { shadowOf(it.drawable).createdFromResId } == R.mipmap.img_language_selected
    }.map { it.first }

    @Test
    fun listMarksTheCurrentChoiceAndATapSavesIt() {
        // Marks the text translation guide as seen, so its mask doesn't cover the screen.
        SpUtil.putBoolean("has_text_trans_guide", true)
        val screen = AppDriver.launchToMain().go(R.id.v_text, TextTransActivity::class.java)
        val names = TransManager.languageList.map { it.name }

        val fromScreen = screen.go(R.id.tv_from, LanguageActivity::class.java)
        val from = fromScreen.get()
        assertEquals(listOf("Now", TransManager.autoDetect.name, "All") + names, from.rows().map { it.first })
        assertEquals(listOf(TransManager.autoDetect.name), from.marked())
        // The mark moves as soon as the row is tapped, before the picker closes.
        from.rows().first { it.first == "French" }.second.performClick()
        assertEquals(listOf("French"), from.marked())
        from.click(R.id.iv_back)
        assertEquals(true, from.isFinishing)
        // Returning to the translate screen shows the saved choice in tv_from.
        screen.back(fromScreen)
        assertEquals("French", screen.get().text(R.id.tv_from))

        val to = screen.go(R.id.tv_to, LanguageActivity::class.java).get()
        assertEquals(listOf("All") + names, to.rows().map { it.first })
        assertEquals(listOf(TransManager.english.name), to.marked())
    }
}
