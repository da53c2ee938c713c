/*
 * Extension helpers that walk the translation screens under Robolectric in a device's lifecycle
 * order. go() leaves the caller paused and stopped behind the screen it opens. back() must then be
 * given that screen: it resumes the caller and destroys the other. pickLanguage() wraps a row tap
 * in that pair.
 */
package com.green.wilderness.arcticfox

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.activity.LanguageActivity
import org.robolectric.android.controller.ActivityController

/** Steps of the translation screens, as a user takes them (import the ones a test uses). */
object TransDriver {
    fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /**
     * check() fails the test when performClick() returns false, which happens when the view has no
     * click listener.
     */
    fun Activity.click(id: Int) = check(findViewById<View>(id).performClick())

    /** The rows of LanguageActivity's list, laid out: (name, row view). */
    fun LanguageActivity.rows(): List<Pair<String, View>> {
        val list = findViewById<RecyclerView>(R.id.rlv)
        // Rows exist only after layout, so a 100 000 px tall box lets every row of a normal-length
        // list be laid out as a child that childCount can see.
        list.measure(0, 0); list.layout(0, 0, 1080, 100_000)
        return (0 until list.childCount).map { list.getChildAt(it) }.map { it.findViewById<TextView>(R.id.name).text.toString() to it }
    }

    /** Taps [id] on this screen and brings up the [cls] it opens, in a device's order. */
    fun <T : Activity, U : Activity> ActivityController<T>.go(id: Int, cls: Class<U>): ActivityController<U> {
        get().click(id)
        pause()
        return AppDriver.follow(cls).also { stop() }
    }

    /** Leaves [next] (finished) and comes back to this screen. */
    fun <T : Activity> ActivityController<T>.back(next: ActivityController<*>) {
        next.pause()
        restart().resume()
        next.stop().destroy()
    }

    /** Goes to LanguageActivity through [id], taps [name] there and comes back. */
    fun <T : Activity> ActivityController<T>.pickLanguage(id: Int, name: String) {
        val lang = go(id, LanguageActivity::class.java)
        lang.get().rows().first { it.first == name }.second.performClick()
        lang.get().click(R.id.iv_back)
        back(lang)
    }
}
