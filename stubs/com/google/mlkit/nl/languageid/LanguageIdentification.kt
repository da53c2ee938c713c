// Stand-in for ML Kit language identification (LanguageIdentification.getClient): hands the text
// on to the Lingua language detector (com.github.pemistahl:lingua), built once, lazily, from the
// languages below. Detection runs on a background thread; the task completes on the main looper
// with the ISO 639-1 code, or "und" when the text has no letters or Lingua cannot decide.
package com.google.mlkit.nl.languageid

import android.os.Handler
import android.os.Looper
import com.github.pemistahl.lingua.api.IsoCode639_1
import com.github.pemistahl.lingua.api.Language
import com.github.pemistahl.lingua.api.LanguageDetector
import com.github.pemistahl.lingua.api.LanguageDetectorBuilder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object LanguageIdentification {
    @JvmStatic
    fun getClient(): LanguageIdentifier = LinguaLanguageIdentifier()

    /** Languages the detector chooses among: common ones the app's translators offer. */
    private val CODES = listOf(
        "en", "fr", "de", "es", "it", "pt", "nl", "ru", "zh", "ja", "ko", "hi", "ar", "tr", "pl",
        "sv", "da", "fi", "cs", "el", "he", "uk", "vi", "th", "id", "ro", "hu", "fa", "bn", "ur",
    )

    internal val detector: LanguageDetector by lazy {
        val isoCodes = CODES.map { IsoCode639_1.valueOf(it.uppercase()) }
        LanguageDetectorBuilder.fromIsoCodes639_1(*isoCodes.toTypedArray()).build()
    }

    internal val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
        Thread(r, "language-identification").apply { isDaemon = true }
    }
}

private class LinguaLanguageIdentifier : LanguageIdentifier {
    @Volatile
    private var closed = false

    override fun identifyLanguage(text: String): Task<String> {
        val source = TaskCompletionSource<String>()
        val main = Handler(Looper.getMainLooper())
        if (closed) {
            main.post { source.setException(IllegalStateException("LanguageIdentifier has been closed")) }
            return source.task
        }
        LanguageIdentification.executor.execute {
            try {
                val code = if (text.none { it.isLetter() }) {
                    LanguageIdentifier.UNDETERMINED_LANGUAGE_TAG
                } else {
                    val language = LanguageIdentification.detector.detectLanguageOf(text)
                    // No confidence threshold applies here; ML Kit answers "und" when its
                    // confidence is below its default of 0.5.
                    if (language == Language.UNKNOWN) LanguageIdentifier.UNDETERMINED_LANGUAGE_TAG
                    else language.isoCode639_1.name.lowercase()
                }
                main.post { source.setResult(code) }
            } catch (e: Exception) {
                main.post { source.setException(e) }
            }
        }
        return source.task
    }

    override fun close() {
        closed = true
    }
}
