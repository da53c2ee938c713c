// Stand-in for ML Kit's Latin-script TextRecognizerOptions: read with tesseract's "eng".
package com.google.mlkit.vision.text.latin

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

/**
 * Unlike ML Kit's class, this offers no Builder.
 */
class TextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val tesseractLanguage = "eng"

    companion object {
        @JvmField
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
