// Stand-in for ML Kit's Devanagari TextRecognizerOptions: read with tesseract's "hin".
package com.google.mlkit.vision.text.devanagari

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class DevanagariTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    /**
     * Only Hindi is read; ML Kit's Devanagari recognizer also reads Latin script.
     */
    override val tesseractLanguage = "hin"

    class Builder {
        fun build() = DevanagariTextRecognizerOptions()
    }
}
