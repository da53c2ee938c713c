// Stand-in for ML Kit's Chinese TextRecognizerOptions: read with tesseract's "chi_sim".
package com.google.mlkit.vision.text.chinese

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface

class ChineseTextRecognizerOptions private constructor() : TextRecognizerOptionsInterface {
    /**
     * Only simplified Chinese is read; ML Kit's Chinese recognizer also reads Latin script.
     */
    override val tesseractLanguage = "chi_sim"
    // Short single lines in this script read better as one uniform block (--psm 6).
    override val tesseractPageSegMode: Int? = 6

    class Builder {
        fun build() = ChineseTextRecognizerOptions()
    }
}
