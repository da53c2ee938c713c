/*
 * Robolectric tests of the VPN screen reached from the home card: a full connect and disconnect,
 * refused consent, no network, leaving mid-attempt, and servers that cannot be reached. Each test
 * resets the app, opens VPNActivity from the main screen with the Choreographer paused, taps the
 * connect button, and checks the button's text and enabled state, toasts, VPNHelper.isConnected
 * and the logged analytics events. Consent goes through ShadowVpnService: a null prepare result
 * means consent is already held; otherwise the tap starts a consent activity, and the test
 * delivers its result.
 */
package com.green.wilderness.arcticfox

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import com.Lighting.browser.serover.R
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.green.wilderness.arcticfox.activity.OCRActivity
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.activity.VPNResultActivity
import com.green.wilderness.arcticfox.vpn.VPNHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class VpnTest {

    /** VPNViewModel pings on Dispatchers.IO: moves the looper clock and waits in real time too. */
    private fun waitFor(maxMs: Long = 20_000, done: () -> Boolean) = AppDriver.waitFor(maxMs, 100, done)

    /** Animations step with the clock (Robolectric otherwise runs a 15 s bar to its end at once). */
    private fun openVpnFromHome(): ActivityController<VPNActivity> {
        ShadowChoreographer.setPaused(true)
        val main = AppDriver.launchToMain().get()
        main.findViewById<View>(R.id.v_vpn).performClick()
        return AppDriver.follow(VPNActivity::class.java)
    }

    /** Consent already given: the tap goes straight to the network check. */
    private fun tapConnectWithConsent(vpn: VPNActivity) {
        // VpnService.prepare() returning null is Android's sign that consent is held, so no
        // consent activity is started.
        ShadowVpnService.setPrepareResult(null)
        button(vpn).performClick()
    }

    private fun button(act: VPNActivity) = act.findViewById<TextView>(R.id.tv_connect)

    @Test
    fun connectThenDisconnectFromHomeCard() {
        AppDriver.reset()
        val vpn = openVpnFromHome().get()
        assertEquals("Smart Server", vpn.findViewById<TextView>(R.id.tv_server_name).text)

        button(vpn).performClick()   // consent is asked first
        // The first tap started the consent activity for a result; the test answers it below
        // instead of showing it.
        val consent = shadowOf(vpn).nextStartedActivityForResult
        assertNotNull(consent)
        // This is set before the OK is delivered, so any later prepare() check sees consent as
        // already held.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(vpn).receiveResult(consent.intent, Activity.RESULT_OK, null)
        assertFalse(button(vpn).isEnabled)
        vpn.onBackPressed()
        assertFalse("back is ignored while connecting", vpn.isFinishing)

        assertTrue(waitFor { VPNHelper.isConnected })
        val connected = AppDriver.follow(VPNResultActivity::class.java)
        // The type extra is 1 after connecting and 2 after disconnecting, as the later check
        // shows.
        assertEquals(1, connected.intent.getIntExtra("type", 0))
        // The result page links to both translators.
        connected.get().findViewById<View>(R.id.v_text).performClick()
        // Only the target class of the started intent is checked; neither translator screen is
        // brought up.
        assertEquals(TextTransActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
        connected.get().findViewById<View>(R.id.v_ocr).performClick()
        assertEquals(OCRActivity::class.java.name, AppDriver.nextStarted()?.component?.className)
        // The wait's result is ignored; the assertion below reports the text if it never changes.
        waitFor(2000) { button(vpn).text == "Connected" }
        assertEquals("Connected", button(vpn).text)
        assertEquals("Local Server", vpn.findViewById<TextView>(R.id.tv_server_name).text)
        // o_w is also the event that the no-network test expects to be missing.
        assertTrue(Firebase.analytics.loggedEventNames.containsAll(listOf("o_w", "o_e", "o_rt", "o_rp")))

        button(vpn).performClick()
        assertTrue(waitFor { !VPNHelper.isConnected })
        val disconnected = AppDriver.follow(VPNResultActivity::class.java)
        assertEquals(2, disconnected.intent.getIntExtra("type", 0))
        waitFor(2000) { button(vpn).text == "Connect" && button(vpn).isEnabled }
        assertEquals("Connect", button(vpn).text)
        assertEquals("Smart Server", vpn.findViewById<TextView>(R.id.tv_server_name).text)
    }

    @Test
    fun refusedConsentOrNoNetworkGiveTheButtonBack() {
        AppDriver.reset()
        val vpn = openVpnFromHome().get()
        button(vpn).performClick()
        shadowOf(vpn).receiveResult(shadowOf(vpn).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(button(vpn).isEnabled)

        // A null active network is how ConnectivityManager reports that there is no connection.
        shadowOf(vpn.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        tapConnectWithConsent(vpn)
        assertEquals("No network connection", ShadowToast.getTextOfLatestToast())
        assertTrue(button(vpn).isEnabled)
        // Three seconds of looper time let any delayed step run, so the missing o_w is not just a
        // matter of timing.
        AppDriver.idle(3000)
        assertFalse("o_w" in Firebase.analytics.loggedEventNames)
    }

    @Test
    fun leavingWhileConnectingStopsTheAttempt() {
        AppDriver.reset()
        val controller = openVpnFromHome()
        val vpn = controller.get()
        tapConnectWithConsent(vpn)
        // 100 ms lets the attempt begin before the screen is left and entered again.
        AppDriver.idle(100)
        controller.pause().stop()
        controller.restart().start().resume()
        AppDriver.idle()
        assertTrue(button(vpn).isEnabled)
        // Five seconds for a connection that should never come; the assertion after the wait
        // decides the result.
        waitFor(5000) { VPNHelper.isConnected }
        assertFalse(VPNHelper.isConnected)
        assertEquals("Connect", button(vpn).text)
    }

    @Test
    fun unreachableServersTellTheUserAndTheButtonComesBack() {
        AppDriver.reset()
        // A server with no address is never pinged, so none is reachable (and no traffic leaves
        // this machine).
        val list = """{"list":[{"address":" ","displayName":"Nowhere"}]}"""
        // The server list is read as Base64-encoded JSON. Writing it before the screen opens
        // leaves the attempt only this entry with a blank address.
        Firebase.remoteConfig.setValue("light_browser_server", Base64.getEncoder().encodeToString(list.toByteArray()))
        val vpn = openVpnFromHome().get()
        tapConnectWithConsent(vpn)
        // The button coming back is the sign that the failed attempt has been handled; the toast
        // and the VPN state are checked after it.
        assertTrue(waitFor { button(vpn).isEnabled })
        assertEquals("Connection failed, please try again", ShadowToast.getTextOfLatestToast())
        assertFalse(VPNHelper.isConnected)
        assertEquals("Smart Server", vpn.findViewById<TextView>(R.id.tv_server_name).text)
    }
}
