/*
 * Runs one text translation in viewModelScope and reports the outcome through two LiveData
 * streams: a TextResult on success, or TextEvent.Failure when no text came back. textTranslate
 * picks the source text and languages, then waits for TranslateHelper.translate under a 15-second
 * cap before posting. With no content, it translates a fixed sample word into the device language
 * and sets isDefaultTrans so that run logs an analytics event.
 */
package com.green.wilderness.arcticfox.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.WebActivity
import com.green.wilderness.arcticfox.translate.TransManager
import com.green.wilderness.arcticfox.translate.TranslateHelper
import com.green.wilderness.arcticfox.translate.model.Language
import com.green.wilderness.arcticfox.translate.model.TextEvent
import com.green.wilderness.arcticfox.translate.model.TextResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.Locale
import kotlin.coroutines.resume

class TextTransViewModel : ViewModel() {

    var eventLiveData = MutableLiveData<TextEvent>()
    var resultLiveData = MutableLiveData<TextResult>()
    var textTransJob: Job? = null
    var isDefaultTrans = false

    fun textTranslate(activity: Activity, content: String?) {
        var result: TextResult? = null
        isDefaultTrans = false
        textTransJob = viewModelScope.launch {
            // If 15000 ms pass first, the block is cancelled and returns null. The result stays
            // null, so Failure is posted.
            withTimeoutOrNull(15 * 1000) {
                // keeps the timeout block running for at least two seconds
                launch {
                    delay(2 * 1000)
                }
                launch {
                    var text: String
                    var langFrom: Language
                    var langTo: Language
                    if (content.isNullOrEmpty()) {
                        isDefaultTrans = true
                        text = "hello"
                        langFrom = TransManager.english
                        // The target is the language whose mCode matches the device locale's
                        // language code, for example "fr". With no match, it falls back to
                        // English.
                        langTo = TransManager.languageList.firstOrNull {
                            it.mCode == Locale.getDefault().language
                        } ?: TransManager.english
                    } else {
                        text = content
                        // Languages are matched by name against TransManager's stored selections.
                        // An unmatched source falls back to auto-detect.
                        langFrom =
                            TransManager.languageList.firstOrNull { it.name == TransManager.textFromLanguage }
                                ?: TransManager.autoDetect
                        langTo =
                            TransManager.languageList.firstOrNull { it.name == TransManager.textToLanguage }
                                ?: TransManager.english
                    }
                    // Suspends until the child launch hands back the helper's result pair.
                    // Cancelling on timeout also cancels that child.
                    val translation = suspendCancellableCoroutine<Pair<TextEvent, TextResult?>> { con ->
                        launch {
                            val response =
                                TranslateHelper.translate(activity, text, langFrom, langTo, this, false)
                            con.resume(response)
                        }
                    }
                    result = translation.second
                }
            }
            WebActivity.clearWebs()
            // Null or empty text counts as failure, which covers both a timeout and an empty
            // translation.
            if (result?.toText.isNullOrEmpty()) {
                eventLiveData.postValue(TextEvent.Failure)
            } else {
                resultLiveData.postValue(result!!)
                // The event is logged only for the default sample translation.
                if (isDefaultTrans) {
                    Firebase.analytics.logEvent("trPag") {
                        param("mag", "re")
                    }
                }
            }
        }
    }

}
