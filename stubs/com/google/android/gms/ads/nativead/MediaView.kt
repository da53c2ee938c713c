// Stand-in for Google Mobile Ads' MediaView: shows a native ad's MediaContent (its main image,
// when it has one).
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.MediaContent

class MediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    var mediaContent: MediaContent? = null
        set(value) {
            field = value
            removeAllViews()
            // Only the main image is shown; the real MediaView also plays video.
            value?.mainImage?.let { image ->
                addView(ImageView(context).apply { setImageDrawable(image) })
            }
        }
}
