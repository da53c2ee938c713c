/*
 * Checks the ad rules end to end, driving the app through AppDriver with one ad config served by
 * Remote Config. The config sets a 2 s cache life, six shows and two clicks a day, two
 * interstitial units and one native unit. The tests read the counters the app keeps in SpUtil to
 * see what was shown, clicked, loaded and reset.
 */
package com.green.wilderness.arcticfox

import android.view.View
import com.Lighting.browser.serover.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.green.wilderness.arcticfox.activity.MainActivity
import com.green.wilderness.arcticfox.activity.TextTransActivity
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.util.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    companion object {
        /**
         * The sort-2 interstitial comes first in the array, so a test can tell that load order
         * follows sort, not array order.
         */
        private val AD = """{"cacheTime":2,"showTimes":6,"clickTimes":2,
            "position_i":[{"id":"unit-i-late","platform":"admob","type":"i","sort":2},
                          {"id":"unit-i-first","platform":"admob","type":"i","sort":1}],
            "position_n":[{"id":"unit-n","platform":"admob","type":"n","sort":1}]}"""

        /** Set before the app starts, so DataManager takes its limits from it. */
        @BeforeClass @JvmStatic
        fun remoteConfig() = setConfig()

        /**
         * The config value is the Base64 of the JSON text.
         */
        private fun setConfig() =
            Firebase.remoteConfig.setValue("light_browser_ad", Base64.getEncoder().encodeToString(AD.toByteArray()))
    }

    /**
     * reset also clears Remote Config values, so the config is set again after it.
     */
    private fun fresh() { AppDriver.reset(); setConfig() }

    private fun shows() = SpUtil.getInt("ad_already_show_times")

    private fun texts(act: android.app.Activity) = AppDriver.visibleTexts(act.window.decorView)

    /**
     * Searches depth-first for the first NativeAdView that is shown; null if there is none.
     */
    private fun adView(v: View): View? = if (v is NativeAdView && v.isShown) v
        else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { adView(g.getChildAt(it)) } }

    @Test
    fun startShowsTheConfiguredAdsInEachLayoutAndCountsThem() {
        fresh()
        val main = AppDriver.launchToMain().get()
        // The launch interstitial and the home page's small native ad.
        assertEquals(2, shows())
        // The text "Ad: unit-n" in view means this config's native ad is on screen.
        assertTrue("Ad: unit-n" in texts(main))
        // The lower sort loads first: the interstitial cached again after the show is that one.
        assertEquals(listOf("unit-i-first"), AdPosition.POSITION_I.caches.map { (it.ad as InterstitialAd).adUnitId })

        // A tap on the native ad reaches onAdClicked, which raises the stored click count.
        adView(main.window.decorView)!!.performClick()
        assertEquals(1, SpUtil.getInt("ad_already_click_times"))

        main.findViewById<View>(R.id.v_vpn).performClick()
        val vpn = AppDriver.follow(VPNActivity::class.java).get()
        // Gives the VPN screen a second of looper time to load and show its native ad.
        AppDriver.idle(1000)
        assertTrue("Ad: unit-n" in texts(vpn))   // large layout

        // Set so that the translation screen's guide counts as already seen.
        SpUtil.putBoolean("has_text_trans_guide", true)
        main.findViewById<View>(R.id.v_text).performClick()
        val trans = AppDriver.follow(TextTransActivity::class.java).get()
        AppDriver.idle(1000)
        assertTrue("Ad: unit-n" in texts(trans))
        // Launch interstitial, home native, VPN native and translation native make four.
        assertEquals(4, shows())
    }

    @Test
    fun nothingShowsAtTheConfiguredLimits() {
        fresh()
        // Six is the configured show limit, so the start shows nothing and the count stays at six.
        SpUtil.putInt("ad_already_show_times", 6)
        val main = AppDriver.launchToMain().get()
        assertTrue(main is MainActivity)
        assertFalse("Ad: unit-n" in texts(main))
        assertEquals(6, shows())

        SpUtil.putInt("ad_already_show_times", 0)
        // Two is the click limit: showInterstitialAd returns false but still runs the follow-up.
        SpUtil.putInt("ad_already_click_times", 2)
        var next = false
        assertFalse(ShowHelper.showInterstitialAd(main, AdPosition.POSITION_I) { next = true })
        assertTrue("the flow goes on without the ad", next)

        // An ad that fails to show (this one has been shown already) lets the flow go on too.
        SpUtil.putInt("ad_already_click_times", 0)
        LoadHelper.loadAd(AdPosition.POSITION_I)
        AppDriver.idle()
        val ad = AdPosition.POSITION_I.caches.first()
        var closed = 0
        assertTrue(ShowHelper.showInterstitialAd(main, AdPosition.POSITION_I) { closed++ })
        AppDriver.idle()
        // Puts the ad that has already been shown back at the head of the cache, so the next show
        // picks it and fails.
        AdPosition.POSITION_I.caches.add(0, ad)
        assertTrue(ShowHelper.showInterstitialAd(main, AdPosition.POSITION_I) { closed++ })
        AppDriver.idle()
        // One follow-up per show, whether it succeeded or failed.
        assertEquals(2, closed)
    }

    @Test
    fun oneLoadAtATimeAndCachedAdsExpire() {
        fresh()
        AppDriver.launchToMain()
        val p = AdPosition.POSITION_N
        p.caches.clear()
        val job = LoadHelper.loadAd(p)
        assertNotNull(job)
        // A second call while the first load runs returns the same job and starts nothing new.
        assertSame(job, LoadHelper.loadAd(p))
        AppDriver.idle()
        assertEquals(1, p.caches.size)
        assertNull("a fresh cached ad needs no load", LoadHelper.loadAd(p))
        Thread.sleep(2100)   // cacheTime 2 s
        // After 2 100 ms the ad is past its 2 s life, so a new load starts and replaces it,
        // leaving one cached ad.
        assertNotNull(LoadHelper.loadAd(p))
        AppDriver.idle()
        assertEquals(1, p.caches.size)
    }

    @Test
    fun countsResetOnTheFirstStartOfADay() {
        fresh()
        // A stored last-open day that is not today makes the next start the day's first.
        SpUtil.putString("last_open_day", "2000-01-01")
        SpUtil.putInt("ad_already_show_times", 6)
        SpUtil.putInt("ad_already_click_times", 2)
        AppDriver.app.onCreate()   // the next process start
        assertEquals(0, shows())
        assertEquals(0, SpUtil.getInt("ad_already_click_times"))
        SpUtil.putInt("ad_already_show_times", 6)
        AppDriver.app.onCreate()   // a later start the same day
        assertEquals(6, shows())
    }
}
