// Stand-in for Google Mobile Ads' NativeAdView: the container that layouts name around a native
// ad's asset views. setNativeAd() binds the ad; a click on the view or its call-to-action view
// reports a click to the ad's AdListener.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var iconView: View? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null

    private var ad: NativeAd? = null

    fun getNativeAd(): NativeAd? = ad

    fun setNativeAd(nativeAd: NativeAd) {
        ad = nativeAd
        val click = OnClickListener { nativeAd.reportClick() }
        setOnClickListener(click)
        // Only the container and the call-to-action view take clicks; the real NativeAdView also
        // handles clicks on its other registered asset views.
        callToActionView?.setOnClickListener(click)
        nativeAd.reportImpression()
    }

    fun destroy() {
        ad = null
        setOnClickListener(null)
        callToActionView?.setOnClickListener(null)
    }
}
