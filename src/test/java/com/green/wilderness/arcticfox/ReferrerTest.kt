/*
 * Tests the install-referrer fetch begun at app start. When a store app answers, the referrer is
 * stored, events are logged, and the guide shows on start and once on exit. With no store, the
 * fetch gives up and clears the result flag. installStore registers a store package whose referrer
 * service binds to a Stub that returns the given string, so a later retry of the running fetch
 * finds it. Because the retries wait on wall time, tests poll with waitReal instead of idling the
 * looper.
 */
package com.green.wilderness.arcticfox

import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.dialog.GuideDialog
import com.green.wilderness.arcticfox.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** MyApp.onCreate starts the fetch; its retries wait in real time (GlobalScope, 5 s apart). */
@RunWith(RobolectricTestRunner::class)
class ReferrerTest {

    /**
     * Polls done every 100 ms for up to maxMs of wall time.
     */
    private fun waitReal(maxMs: Long, done: () -> Boolean) = AppDriver.waitFor(maxMs, 100, done)

    /** A store app with the referrer service, answering [referrer]. */
    private fun installStore(referrer: String) {
        val store = "com.android.vending"
        val service = ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // As on a device, unbinding doesn't report a disconnect.
        shadowOf(AppDriver.app).setUnbindServiceCallsOnServiceDisconnected(false)
        // Binding the service component yields this Stub, whose c answers every call with a Bundle
        // holding referrer under install_referrer.
        shadowOf(AppDriver.app).setComponentNameAndServiceForBindService(service,
            object : IGetInstallReferrerService.Stub() {
                override fun c(request: Bundle?) = Bundle().apply { putString("install_referrer", referrer) }
            })
        val pm = shadowOf(AppDriver.app.packageManager)
        // The store is installed as a package and then given the service and an intent filter for
        // the bind action, so a query for that action resolves to the service bound above.
        pm.installPackage(PackageInfo().apply {
            packageName = store
            @Suppress("DEPRECATION") versionCode = 80837300
            longVersionCode = 80837300
            applicationInfo = ApplicationInfo().apply { packageName = store }
        })
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
    }

    private fun guideShows() = GuideDialog.instance?.dialog?.isShowing == true

    /** Skip is enabled after a 3 s countdown, which runs on real time (launchWhenResumed). */
    private fun skipGuide() {
        val skip = GuideDialog.instance!!.requireView().findViewById<android.view.View>(R.id.skip)
        assertTrue(waitReal(6000) { skip.isEnabled })
        skip.performClick()
        AppDriver.idle()
    }

    @Test
    fun campaignReferrerIsStoredAndTheGuideFollowsIt() {
        AppDriver.reset()
        // The fetch that the start began finds the store by its retries.
        installStore("utm_source=google-play&utm_medium=cpc&gclid=Cj0KCQ")
        // Up to 12 s leaves room for the retries that find the store after it was installed.
        assertTrue(waitReal(12_000) { SpUtil.getBoolean("is_get_refer_success") })
        assertTrue(SpUtil.getBoolean("install_refer_result"))
        assertTrue(Firebase.analytics.loggedEventNames.containsAll(listOf("o_p", "o_q")))

        // No update since the first start, but the referrer result brings the guide.
        val main = AppDriver.launchToMain().get()
        // The guide shows even though the start is not an update, because install_refer_result is
        // true.
        assertTrue(guideShows())
        skipGuide()
        assertFalse(guideShows())

        main.onBackPressed()   // once on exit
        AppDriver.idle()
        assertTrue(guideShows())
        skipGuide()
        // A second back press shows no guide and leaves.
        main.onBackPressed()
        AppDriver.idle()
        assertFalse(guideShows())
        // The guide logged o_nn each of the two times it showed.
        assertEquals(2, Firebase.analytics.loggedEventNames.count { it == "o_nn" })
    }

    @Test
    fun withoutAStoreTheFetchGivesUpAfterItsRetries() {
        AppDriver.reset()
        val start = System.currentTimeMillis()
        // Setting the flag first shows that the fetch that gives up clears it, rather than leaving
        // it unset.
        SpUtil.putBoolean("install_refer_result", true)
        assertTrue(waitReal(25_000) { !SpUtil.getBoolean("install_refer_result") })
        assertTrue("three 5 s pauses", System.currentTimeMillis() - start > 12_000)
        // Neither the success flag nor the o_q event appears without a store.
        assertFalse(SpUtil.getBoolean("is_get_refer_success"))
        assertFalse("o_q" in Firebase.analytics.loggedEventNames)
    }
}
