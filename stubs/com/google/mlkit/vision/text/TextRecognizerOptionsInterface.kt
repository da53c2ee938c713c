// Stand-in for ML Kit's TextRecognizerOptionsInterface: what a recognizer's options say. Here,
// the tesseract language (and page segmentation mode, when not the default) to read with.
package com.google.mlkit.vision.text

interface TextRecognizerOptionsInterface {
    val tesseractLanguage: String
    val tesseractPageSegMode: Int? get() = null
}
