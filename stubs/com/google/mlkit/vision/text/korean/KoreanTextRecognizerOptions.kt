// Stand-in for ML Kit's Korean TextRecognizerOptions: read with tesseract's "kor".
package com.google.mlkit.vision.text.korean

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class KoreanTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val tesseractLanguage = "kor"
    // Short single lines in this script read better as one uniform block (--psm 6).
    override val tesseractPageSegMode: Int? = 6

    /**
     * Unlike ML Kit's builder, this one has no setExecutor.
     */
    class Builder {
        fun build() = KoreanTextRecognizerOptions()
    }
}
