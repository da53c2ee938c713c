// Stand-in for Google Mobile Ads' MediaContent: the image or video of a native ad. The stand-in
// ads carry none; the type exists for NativeAd.mediaContent and MediaView.mediaContent.
package com.google.android.gms.ads

import android.graphics.drawable.Drawable

interface MediaContent {
    val aspectRatio: Float
    val mainImage: Drawable?
    fun hasVideoContent(): Boolean
}
