package com.green.wilderness.arcticfox.data.entity

import android.graphics.Bitmap
import androidx.fragment.app.Fragment

/**
 * Data class with var fields, so mutating one changes its equality and hashCode.
 */
data class FragmentPage(var fragment: Fragment, var bitmap: Bitmap? = null)
