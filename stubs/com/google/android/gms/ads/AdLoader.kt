// Stand-in for Google Mobile Ads' AdLoader (native ads): loadAd() succeeds asynchronously, posted
// to the main looper, with a blank NativeAd whose headline names the ad unit. A blank ad unit id
// fails with a LoadAdError. Nothing is contacted.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val nativeListener: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener,
) {
    @Volatile
    var isLoading = false
        private set

    fun loadAd(request: AdRequest) {
        isLoading = true
        // Succeeds for any non-blank unit id after one looper post; the SDK fetches the ad over
        // the network and can fail with no fill.
        Handler(Looper.getMainLooper()).post {
            isLoading = false
            if (adUnitId.isBlank()) {
                adListener.onAdFailedToLoad(LoadAdError(LoadAdError.ERROR_CODE_INVALID_REQUEST, "Ad unit id is blank"))
            } else {
                nativeListener?.onNativeAdLoaded(NativeAd(adUnitId, adListener))
                adListener.onAdLoaded()
            }
        }
    }

    class Builder(context: Context, private val adUnitId: String) {
        private var nativeListener: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener = object : AdListener() {}

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { nativeListener = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun build() = AdLoader(adUnitId, nativeListener, adListener)
    }
}
