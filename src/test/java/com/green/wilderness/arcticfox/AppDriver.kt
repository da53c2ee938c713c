/*
 * Gives the Robolectric tests one way to run the app as a device would. reset puts shared state
 * back. open and follow bring up the activities the app asked for. The idle helpers move the main
 * looper's clock, and visibleTexts reads what a screen shows. Intents leave the app through the
 * shadow application's queue of started activities, and follow takes them from there in order.
 */
package com.green.wilderness.arcticfox

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.green.wilderness.arcticfox.activity.LaunchActivity
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.dialog.TranslatingDialog
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.vpn.VPNHelper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Drives the app under Robolectric as a device would: activities that the app starts are taken
 * from the started-activity queue and brought up, and the main looper's clock is moved on.
 */
object AppDriver {
    val app: MyApp get() = RuntimeEnvironment.getApplication() as MyApp

    /**
     * The app's singletons outlive one test's Application under Robolectric (each test class has
     * its own JVM): puts them back as a fresh install has them, preferences included. Call first in
     * each test of a class with several.
     */
    fun reset() {
        // commit rather than apply, so the preferences are empty before the next line runs.
        SpUtil.spf.edit().clear().commit()
        DataManager.fragments.clear()
        DataManager.currentPage = null
        DataManager.selectedServer = DataManager.smartServer
        AppManager.activeActNum = 0
        AppManager.isMainCreated = false
        AppManager.isColdLaunch = true
        MainActivity.isFirst = true
        MainActivity.instance = null
        TranslatingDialog.instance = null
        // Each slot's running load is cancelled, so a load left over from an earlier test cannot
        // fill the emptied cache.
        AdPosition.values().forEach {
            it.caches.clear()
            it.loadJob?.cancel()
            it.loadJob = null
            it.lastShowTime = 0L
        }
        VPNHelper.isConnected = false
        VPNHelper.vpnDialogExitShow = false
        // This Application's Core.init reset the stand-in service's callbacks, while the connection
        // kept the last one's service and skipped registering: bind again, as after a binder death.
        VPNHelper.onReConnect()
        Firebase.analytics.clearRecords()
        Firebase.remoteConfig.clearValues()
    }

    fun idle(ms: Long = 0) {
        // idleFor runs every task due within the time, delayed ones included; 0 runs only the
        // tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Moves the clock on in steps until [done] holds or [maxMs] has passed. */
    fun idleUntil(maxMs: Long, step: Long = 100, done: () -> Boolean): Boolean {
        var waited = 0L
        // done is checked before each step, so a condition already true costs no time; with maxMs
        // 250 and step 100 the clock moves 300 ms at most.
        while (!done() && waited < maxMs) {
            idle(step)
            waited += step
        }
        // Checked once more, so a condition met on the last step still counts.
        return done()
    }

    /** Waits on both clocks: the main looper's and real time, for work done on other threads. */
    fun waitFor(maxMs: Long = 60_000, step: Long = 50, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + maxMs
        while (!done() && System.currentTimeMillis() < end) {
            idle(step)
            // Real time passes too, so work on other threads can finish between looper steps.
            Thread.sleep(100)
        }
        return done()
    }

    /** The next activity the app asked to start, or null. */
    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Brings up the activity of [intent] through create, start and resume. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): ActivityController<T> =
        Robolectric.buildActivity(cls, intent.setClass(app, cls)).setup()

    /** Waits for the app to start an activity of [cls] and brings it up. */
    fun <T : Activity> follow(cls: Class<T>, maxMs: Long = 20_000): ActivityController<T> {
        var intent: Intent? = null
        idleUntil(maxMs) {
            // Once found, the intent is kept; until then each check drains the queue and drops the
            // intents for other classes.
            intent = intent ?: generateSequence { nextStarted() }.firstOrNull { it.component?.className == cls.name }
            intent != null
        }
        // checkNotNull throws IllegalStateException naming the class when it was never started.
        return open(cls, checkNotNull(intent) { "${cls.simpleName} was not started" })
    }

    /** The app's start: LaunchActivity, its bar and interstitial, then MainActivity. */
    fun launchToMain(): ActivityController<MainActivity> {
        val launch = open(LaunchActivity::class.java)
        val main = follow(MainActivity::class.java)
        // Only a finishing LaunchActivity is taken down; otherwise it stays as Robolectric left
        // it.
        if (launch.get().isFinishing) launch.pause().stop().destroy()
        // One more second lets work delayed after MainActivity's start run.
        idle(1000)
        return main
    }

    /** The texts of the views that show, in layout order. */
    fun visibleTexts(root: View): List<String> {
        // A hidden view hides its whole subtree, so nothing under it is read.
        if (!root.isShown) return emptyList()
        val own = if (root is TextView && root.text.isNotBlank()) listOf(root.text.toString()) else emptyList()
        val children = if (root is ViewGroup) (0 until root.childCount).flatMap { visibleTexts(root.getChildAt(it)) } else emptyList()
        return own + children
    }
}
