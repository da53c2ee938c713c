// Stand-in for ML Kit's TranslatorOptions: the source and target language of a Translator.
package com.google.mlkit.nl.translate

class TranslatorOptions private constructor(val sourceLanguage: String, val targetLanguage: String) {
    class Builder {
        private var source: String? = null
        private var target: String? = null
        fun setSourceLanguage(language: String) = apply { source = language }
        fun setTargetLanguage(language: String) = apply { target = language }
        fun build(): TranslatorOptions = TranslatorOptions(
            requireNotNull(source) { "Source language must be set" },
            requireNotNull(target) { "Target language must be set" },
        )
    }
}
