// Stand-in for Google Mobile Ads' NativeAd: a blank ad whose headline names its ad unit, with a
// fixed body and call to action, no icon and no media. A click on its NativeAdView reports
// onAdClicked to the AdListener it was loaded with; binding it reports one onAdImpression.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.MediaContent

class NativeAd internal constructor(val adUnitId: String, private val adListener: AdListener?) {
    val headline: String? = "Ad: $adUnitId"
    val body: String? = "Stand-in native ad"
    val callToAction: String? = "Open"
    val icon: Image? = null
    val mediaContent: MediaContent? = null

    var isDestroyed = false
        private set
    private var impressionReported = false

    fun destroy() {
        isDestroyed = true
    }

    /**
     * The impression is reported as soon as the ad is bound, whereas Google Mobile Ads records one
     * only once the ad view is on screen.
     */
    internal fun reportImpression() {
        if (!isDestroyed && !impressionReported) {
            impressionReported = true
            adListener?.onAdImpression()
        }
    }

    internal fun reportClick() {
        if (!isDestroyed) adListener?.onAdClicked()
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
