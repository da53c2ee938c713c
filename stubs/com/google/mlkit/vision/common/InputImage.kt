// Stand-in for ML Kit's InputImage: a bitmap and the clockwise rotation (0, 90, 180, 270) needed
// to show it upright.
package com.google.mlkit.vision.common

import android.graphics.Bitmap

class InputImage private constructor(val bitmapInternal: Bitmap, val rotationDegrees: Int) {
    val width: Int get() = if (rotationDegrees % 180 == 0) bitmapInternal.width else bitmapInternal.height
    val height: Int get() = if (rotationDegrees % 180 == 0) bitmapInternal.height else bitmapInternal.width

    companion object {
        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage {
            require(rotationDegrees in setOf(0, 90, 180, 270)) { "Invalid rotation: $rotationDegrees" }
            return InputImage(bitmap, rotationDegrees)
        }
    }
}
