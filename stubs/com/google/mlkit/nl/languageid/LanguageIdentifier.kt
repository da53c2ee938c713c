// Stand-in for ML Kit's LanguageIdentifier interface: identifyLanguage gives a BCP-47 code, or
// "und" when the language is undetermined.
package com.google.mlkit.nl.languageid

import com.google.android.gms.tasks.Task

interface LanguageIdentifier {
    fun identifyLanguage(text: String): Task<String>
    fun close()

    companion object {
        const val UNDETERMINED_LANGUAGE_TAG = "und"
    }
}
