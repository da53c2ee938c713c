package com.green.wilderness.arcticfox

import android.content.Intent
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.LaunchActivity
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.vpn.VPNHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startRunsSetupAndOpensMainThroughLaunch() {
        // MyApp.onCreate ran its main-process setup.
        assertNotNull(MyApp.getInstance())
        assertTrue(SpUtil.getString("lighting_browser_device_county", null)!!.isNotEmpty())
        assertTrue(VPNHelper.connection.callback === VPNHelper)

        val main = AppDriver.launchToMain()
        assertTrue(AppManager.isMainCreated)
        assertTrue("yi_Y" in Firebase.analytics.loggedEventNames)

        // Leaving the app and coming back goes through LaunchActivity again.
        main.pause().stop()
        assertEquals(0, AppManager.activeActNum)
        main.restart().resume()
        val next = generateSequence { AppDriver.nextStarted() }.last()
        assertEquals(LaunchActivity::class.java.name, next.component?.className)
        assertTrue("yi_e" in Firebase.analytics.loggedEventNames)
        assertTrue(main.get() is MainActivity)
    }
}
