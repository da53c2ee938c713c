/*
 * Tests when the guide dialog appears, its skip button held back by a countdown, and its open
 * button leading through VPN consent into VPNActivity. The guide's trigger is prepared in SpUtil
 * before launch. Setting first_install_version one below ReferTool.version makes the start look
 * like an update, and install_refer_result brings the guide on exit. GuideDialog.instance is read
 * as the live dialog and becomes null once the guide hands over to the VPN screen. The countdown
 * runs on real time, so tests poll with AppDriver.waitFor rather than idling.
 */
package com.green.wilderness.arcticfox

import android.app.Activity
import android.widget.TextView
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.dialog.GuideDialog
import com.green.wilderness.arcticfox.util.ReferTool
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.vpn.VPNHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class GuideTest {

    /**
     * Returns true only while a dialog exists and is showing; a null instance and a dialog that
     * isn't showing both read as false.
     */
    private fun guideShows() = GuideDialog.instance?.dialog?.isShowing == true

    @Test
    fun afterAnUpdateTheGuideCountsDownAndOpensTheVpnWhichConnects() {
        AppDriver.reset()
        // With the choreographer paused, frame callbacks run only when the clock is advanced.
        ShadowChoreographer.setPaused(true)
        SpUtil.putInt("first_install_version", ReferTool.version - 1)
        val main = AppDriver.launchToMain().get()
        assertTrue(guideShows())
        val view = GuideDialog.instance!!.requireView()
        val skip = view.findViewById<TextView>(R.id.skip)
        assertFalse(skip.isEnabled)
        // launchWhenResumed's delay runs on real time, so the countdown needs real waiting.
        assertTrue(AppDriver.waitFor(6000, 100) { skip.isEnabled })
        assertEquals("Skip", skip.text)

        val open = view.findViewById<TextView>(R.id.open)
        // Each tap on open starts the system consent activity; here its answer is RESULT_CANCELED.
        open.performClick()   // consent first: refused, the guide stays
        val refused = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(refused.intent, Activity.RESULT_CANCELED, null)
        AppDriver.idle()
        assertTrue(guideShows())
        open.performClick()   // granted, the guide goes on to the VPN screen
        val consent = shadowOf(main).nextStartedActivityForResult
        // A null prepare result makes VpnService.prepare report consent as granted, so the OK
        // result carries on to VPNActivity.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
        val vpn = AppDriver.follow(VPNActivity::class.java)
        assertEquals("guide", vpn.intent.getStringExtra("from"))
        assertNull(GuideDialog.instance)

        // Connecting takes real time, so up to 20 s is allowed.
        assertTrue("connects by itself", AppDriver.waitFor(20_000, 100) { VPNHelper.isConnected })
    }

    @Test
    fun aGuideRebuiltByARotationClosesOnSkipAndOnOpen() {
        AppDriver.reset()
        SpUtil.putInt("first_install_version", ReferTool.version - 1)
        val main = AppDriver.launchToMain()
        // Recreating the activity rebuilds the guide from saved state; it is fetched again by its
        // tag, so the clicks below reach the rebuilt instance and not the one from before.
        fun rebuiltGuide(): GuideDialog {
            main.recreate()
            AppDriver.idle()
            return main.get().supportFragmentManager.findFragmentByTag("guide...") as GuideDialog
        }
        val guide = rebuiltGuide()
        val skip = guide.requireView().findViewById<TextView>(R.id.skip)
        assertTrue(AppDriver.waitFor(6000, 100) { skip.isEnabled })
        skip.performClick()
        AppDriver.idle()
        assertFalse(guide.isAdded)

        // With a referrer result stored, pressing back shows the exit guide instead of leaving.
        SpUtil.putBoolean("install_refer_result", true)
        main.get().onBackPressed() // the exit guide
        AppDriver.idle()
        val exitGuide = rebuiltGuide()
        ShadowVpnService.setPrepareResult(null) // consent given before
        // With consent already given, open dismisses the guide and starts VPNActivity without a
        // consent screen.
        exitGuide.requireView().findViewById<TextView>(R.id.open).performClick()
        AppDriver.idle()
        assertFalse(exitGuide.isAdded)
        assertEquals(VPNActivity::class.java.name, AppDriver.nextStarted()!!.component!!.className)
    }

    @Test
    fun noGuideOnAFreshInstallNorOnExitWithoutAReferrerResult() {
        AppDriver.reset()
        val main = AppDriver.launchToMain().get()
        // A fresh install stores the current ReferTool.version as first_install_version, so the
        // next start isn't an update either.
        assertFalse(guideShows())
        assertEquals(ReferTool.version, SpUtil.getInt("first_install_version"))
        main.onBackPressed()
        AppDriver.idle()
        assertFalse(guideShows())
    }
}
