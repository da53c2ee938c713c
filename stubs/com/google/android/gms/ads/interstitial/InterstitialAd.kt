// Stand-in for Google Mobile Ads' InterstitialAd: load() succeeds asynchronously (posted to the
// main looper) with a blank ad for the unit; show() reports the ad shown (and an impression),
// then posts its dismissal so the caller's next action runs. A second show() reports a failure.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun show(activity: Activity) {
        val callback = fullScreenContentCallback
        val main = Handler(Looper.getMainLooper())
        if (shown) {
            main.post { callback?.onAdFailedToShowFullScreenContent(AdError(3, "The ad has already been shown", AdError.DOMAIN)) }
            return
        }
        shown = true
        callback?.onAdShowedFullScreenContent()
        callback?.onAdImpression()
        // Nothing is displayed in this stub: dismissal follows on the next main-looper turn,
        // whereas in Google Mobile Ads it comes only after the user closes the ad.
        main.post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                if (adUnitId.isBlank()) {
                    loadCallback.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Ad unit id is blank"))
                } else {
                    loadCallback.onAdLoaded(InterstitialAd(adUnitId))
                }
            }
        }
    }
}
