/*
 * Runs an image through on-device text recognition, translates the words when the source and
 * target languages differ, and reports the outcome through LiveData. translateImage launches one
 * coroutine in the ViewModel scope. That coroutine picks languages from TransManager and turns the
 * recognizer's callback task into a suspension through OCRSuccessListener and OCRFailureListener.
 * It waits for TranslateHelper's result the same way. The work is capped at fifteen seconds and
 * lasts at least two, and any run that ends with no translated strings posts Failure.
 */
package com.green.wilderness.arcticfox.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.devanagari.DevanagariTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.green.wilderness.arcticfox.activity.WebActivity
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.translate.TranslateHelper
import com.green.wilderness.arcticfox.translate.model.TextEvent
import java.util.ArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class OCRTransViewModel : ViewModel() {

    /**
     * Reassigned on each translateImage call; the earlier job is not cancelled here.
     */
    var ocrJob: Job? = null

    /**
     * In the shown code this only ever receives Failure; successful runs post to resultLiveData
     * instead.
     */
    val eventLiveData = MutableLiveData<TextEvent>()

    val resultLiveData = MutableLiveData<List<String>>()

    fun translateImage(bitmap: Bitmap, activity: Activity) {
        ocrJob = viewModelScope.launch {
            var translations = arrayListOf<String>()
            var sameLanguage = false
            // A timeout cancels both children and leaves translations empty, so a slow recognition
            // or translation ends in Failure.
            withTimeoutOrNull(15 * 1000L) {
                // the timed block lasts at least two seconds
                launch {
                    delay(2 * 1000)
                }

                launch {
                    // An unmatched saved name falls back to the first listed language, and the
                    // target falls back to TransManager.english. Indexing an empty list throws.
                    val fromLanguage = TransManager.languageList.firstOrNull { it.name == TransManager.OCRFromLanguage
                    } ?: TransManager.languageList[0]
                    val toLanguage = TransManager.languageList.firstOrNull { it.name == TransManager.OCRToLanguage
                    } ?: TransManager.english

                    // Suspends until a listener resumes the continuation. If the timeout cancels
                    // first, a later resume from a listener is ignored.
                    val (event, wordList) = suspendCancellableCoroutine<Pair<TextEvent, ArrayList<String>>> { continuation ->

                        val recognizer: TextRecognizer = fromLanguage.run {
                            // Picks a script-specific model from the source language code. For
                            // example, "mr" gets the Devanagari model, and any unlisted code uses
                            // the Latin default.
                            return@run when (mCode) {
                                "zh" -> TextRecognition.getClient(ChineseTextRecognizerOptions.Builder().build())
                                "ja" -> TextRecognition.getClient(JapaneseTextRecognizerOptions.Builder().build())
                                "ko" -> TextRecognition.getClient(KoreanTextRecognizerOptions.Builder().build())
                                "hi", "ne", "mr" -> TextRecognition.getClient(DevanagariTextRecognizerOptions.Builder().build())
                                else -> TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                            }
                        }

                        val ocrSuccessListener = OCRSuccessListener(continuation, this@OCRTransViewModel)
                        val ocrFailureListener = OCRFailureListener(continuation)

                        // A rotation of 0 treats the bitmap as already upright.
                        val input: InputImage = InputImage.fromBitmap(bitmap, 0)
                        // The complete listener closes the recognizer after either outcome, so one
                        // client is created and released per image.
                        recognizer.process(input)
                                .addOnSuccessListener(ocrSuccessListener)
                                .addOnFailureListener(ocrFailureListener)
                                .addOnCompleteListener { recognizer.close() }
                    }

                    // With a failed recognition or no words, translations stays empty and Failure
                    // is posted.
                    if (event == TextEvent.OCR_PROCESS_SUCCESS && wordList.isNotEmpty()) {
                        Firebase.analytics.logEvent("ocCl", Bundle())

                        // The first value of the pair is a flag that is "same" when no translation
                        // was made.
                        val (flag, strings: ArrayList<String>) = suspendCancellableCoroutine<Pair<String, ArrayList<String>>> { continuation ->
                            if (fromLanguage == toLanguage) {
                                Firebase.analytics.logEvent("be", Bundle())
                                Firebase.analytics.logEvent("trua", Bundle())
                                continuation.resume(Pair("same", wordList))
                            } else {
                                launch {
                                    // translateList gets this child coroutine as its scope, and
                                    // the pair it returns resumes the outer wait.
                                    continuation.resume(TranslateHelper.translateList(wordList, activity, fromLanguage, toLanguage, this))
                                }
                            }
                        }
                        translations = strings
                        sameLanguage = flag == "same"
                    }
                }
            }

            // Runs once the timed block ends, whether it completed or timed out.
            WebActivity.clearWebs()
            // Empty covers a failed recognition, no words, a timeout, and a translation that
            // returned no strings.
            if (translations.isEmpty()) {
                eventLiveData.postValue(TextEvent.Failure)
            } else {
                resultLiveData.postValue(translations)
                // The "mag" value is "2" when the words were passed through untranslated and "1"
                // otherwise.
                Firebase.analytics.logEvent("ocCli", Bundle().apply {
                    putString("mag", if (sameLanguage) "2" else "1")
                })
            }
        }
    }

}
