package com.green.wilderness.arcticfox.data.entity

import android.graphics.Bitmap
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.green.wilderness.arcticfox.fragment.WebFragment

/**
 * Data class with var fields, so mutating one changes its equality and hashCode. url is the
 * address the page was opened with (null for a blank page) and type its kind (2: web page).
 */
data class FragmentPage(var fragment: Fragment, var url: String?, var type: Int, var bitmap: Bitmap? = null) {
    /**
     * The page's WebView, once its fragment has a view.
     */
    val webView: WebView?
        get() = (fragment as? WebFragment)?.takeIf { it.view != null }?.binding?.webView
}
