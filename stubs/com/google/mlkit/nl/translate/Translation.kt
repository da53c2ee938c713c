// Stand-in for ML Kit on-device translation (Translation.getClient). No served package
// translates, so translate() computes its text from the input and the language pair: the input
// tagged with the pair, e.g. "[en>fr] hello", or the input itself when both languages are the
// same. The model "download" succeeds when both languages are supported
// (TranslateLanguage.fromLanguageTag) and fails otherwise. Tasks complete on the main looper.
package com.google.mlkit.nl.translate

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.model.DownloadConditions

object Translation {
    @JvmStatic
    fun getClient(options: TranslatorOptions): Translator = StandInTranslator(options)
}

private class StandInTranslator(private val options: TranslatorOptions) : Translator {
    @Volatile
    private var closed = false

    private fun <T> onMain(work: () -> T): Task<T> {
        val source = TaskCompletionSource<T>()
        Handler(Looper.getMainLooper()).post {
            try {
                source.setResult(work())
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private fun checkPair() {
        check(!closed) { "Translator has been closed" }
        val from = options.sourceLanguage
        val to = options.targetLanguage
        require(TranslateLanguage.fromLanguageTag(from) == from) { "Unsupported source language: $from" }
        require(TranslateLanguage.fromLanguageTag(to) == to) { "Unsupported target language: $to" }
    }

    override fun translate(text: String): Task<String> = onMain {
        // No earlier downloadModelIfNeeded call is needed here, whereas ML Kit fails a translation
        // whose model is not yet downloaded.
        checkPair()
        val from = options.sourceLanguage
        val to = options.targetLanguage
        if (from == to || text.isBlank()) text else "[$from>$to] $text"
    }

    override fun downloadModelIfNeeded(): Task<Void> = onMain<Void?> {
        checkPair()
        null
    }.let {
        @Suppress("UNCHECKED_CAST")
        it as Task<Void>
    }

    /**
     * The conditions are ignored because nothing is downloaded; ML Kit waits until they hold.
     */
    override fun downloadModelIfNeeded(conditions: DownloadConditions): Task<Void> = downloadModelIfNeeded()

    override fun close() {
        closed = true
    }
}
