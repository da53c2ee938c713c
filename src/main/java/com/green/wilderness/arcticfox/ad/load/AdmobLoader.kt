/*
 * Turns the AdMob load callbacks into suspending calls. Each call suspends until the SDK reports
 * an ad or a failure. It then resumes with an Advertise that carries the ad, its slot and its
 * config, or with null. Both loads build a plain request for config.id.
 */
package com.green.wilderness.arcticfox.ad.load

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.data.entity.AdConfig
import com.green.wilderness.arcticfox.data.entity.Advertise
import com.green.wilderness.arcticfox.util.SpUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads one AdMob ad for a config; a failed load gives null.
 */
object AdmobLoader {

    /**
     * Cancelling the waiting coroutine does not stop the SDK request; a resume that arrives after
     * the cancel is ignored.
     */
    suspend fun loadInterstitialAd(adPosition: AdPosition, config: AdConfig): Advertise? =
        suspendCancellableCoroutine { continuation ->
            InterstitialAd.load(MyApp.instance, config.id, AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        continuation.resume(Advertise(ad, adPosition, config))
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        continuation.resume(null)
                    }
                })
        }

    suspend fun loadNativeAd(adPosition: AdPosition, config: AdConfig): Advertise? =
        suspendCancellableCoroutine { continuation ->
            AdLoader.Builder(MyApp.instance, config.id)
                .forNativeAd { continuation.resume(Advertise(it, adPosition, config)) }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        continuation.resume(null)
                    }

                    // Reads the stored count and writes it back one higher on each click; AdsTest
                    // checks that one tap on the native ad makes it 1.
                    override fun onAdClicked() {
                        // Native clicks count towards the same limit as interstitial clicks.
                        SpUtil.putInt("ad_already_click_times", SpUtil.getInt("ad_already_click_times") + 1)
                    }
                })
                .build()
                .loadAd(AdRequest.Builder().build())
        }
}
