/*
 * Tests app start: the setup MyApp.onCreate runs before any test, the path to the main screen
 * through LaunchActivity, the return through LaunchActivity after leaving, and the timing of the
 * launch progress bar when the user leaves during the ad wait. AppManager.activeActNum drops to
 * zero once the only activity stops, so restarting it counts as coming back to the app. The second
 * test stalls the ad load with a Job that never completes, so the bar's timing alone decides when
 * LaunchActivity finishes.
 */
package com.green.wilderness.arcticfox

import android.content.Intent
import android.os.SystemClock
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.LaunchActivity
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.vpn.VPNHelper
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * There is no AppDriver.reset here, so the test sees the state left by the app's own start.
     */
    @Test
    fun startRunsSetupAndOpensMainThroughLaunch() {
        // MyApp.onCreate ran its main-process setup.
        assertNotNull(MyApp.instance)
        assertTrue(SpUtil.getString("lighting_browser_device_county", null)!!.isNotEmpty())
        assertTrue(VPNHelper.connection.callback === VPNHelper)

        val main = AppDriver.launchToMain()
        assertTrue(AppManager.isMainCreated)
        assertTrue("yi_Y" in Firebase.analytics.loggedEventNames)

        // Leaving the app and coming back goes through LaunchActivity again.
        main.pause().stop()
        assertEquals(0, AppManager.activeActNum)
        main.restart().resume()
        // Drains the started-activity queue and keeps the last entry, which must be
        // LaunchActivity.
        val next = generateSequence { AppDriver.nextStarted() }.last()
        assertEquals(LaunchActivity::class.java.name, next.component?.className)
        assertTrue("yi_e" in Firebase.analytics.loggedEventNames)
        assertTrue(main.get() is MainActivity)
    }

    @Test
    fun leavingDuringTheAdWaitStartsTheBarAgainWithAWholeWait() {
        AppDriver.reset()
        ShadowChoreographer.setPaused(true) // the bar moves with the clock, a frame each step
        AdPosition.POSITION_I.loadJob = Job() // an ad load that never ends
        val launch = AppDriver.open(LaunchActivity::class.java)
        AppDriver.idleUntil(3000) { false } // the first stage is over: waiting for the ad
        launch.pause().stop()
        launch.restart().resume()
        // The clock is read after coming back, so only the new run is measured against the 16 600
        // ms sum.
        val back = SystemClock.uptimeMillis()
        // A 30 s limit leaves room beyond the 16.6 s that a full run takes.
        assertTrue(AppDriver.idleUntil(30_000) { launch.get().isFinishing })
        // A whole new run: 2.5 s to 60, 13.1 s of waiting for the ad, 1 s to the end.
        assertTrue(SystemClock.uptimeMillis() - back >= 16_600)
    }
}
