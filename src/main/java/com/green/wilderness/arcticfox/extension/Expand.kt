/*
 * Two view helpers: one clips a view to a rounded rectangle matching its bounds, the other turns a
 * dp count into pixels using the app's display metrics.
 */
package com.green.wilderness.arcticfox.extension

import android.graphics.Outline
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import com.green.wilderness.arcticfox.MyApp

fun View.corner(corner: Float) {
    this.clipToOutline = true
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            // The rectangle uses the view's width and height at the moment the outline is
            // requested, or 0 when the view is null.
            outline?.setRoundRect(0, 0, view?.width ?: 0, view?.height ?: 0, corner)
        }
    }
}

fun Int.getDp(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        MyApp.instance.resources.displayMetrics
    )
}
