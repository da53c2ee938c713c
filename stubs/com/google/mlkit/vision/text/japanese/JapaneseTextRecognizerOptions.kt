// Stand-in for ML Kit's Japanese TextRecognizerOptions: read with tesseract's "jpn".
package com.google.mlkit.vision.text.japanese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class JapaneseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    override val tesseractLanguage = "jpn"
    // Short single lines in this script read better as one uniform block (--psm 6).
    override val tesseractPageSegMode: Int? = 6

    /**
     * Unlike ML Kit's builder, this one has no setExecutor.
     */
    class Builder {
        fun build() = JapaneseTextRecognizerOptions()
    }
}
