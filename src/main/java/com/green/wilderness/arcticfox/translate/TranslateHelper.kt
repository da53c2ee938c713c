/*
 * Translates a string between two languages by racing an on-device ML Kit translator against a
 * Bing translator page opened in WebActivity. The caller gets the first non-empty result, and the
 * other side is cancelled. In translate, the web job first asks hasResource whether a model pair
 * can be readied within one second, and opens the page only if not. The ML job runs mlTranslate,
 * which detects the source language when needed and gets a translator from downloadResource. Web
 * results return through a callback stored in WebActivity.callbacks, and translateList runs
 * translate over many strings.
 */
package com.green.wilderness.arcticfox.translate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.google.mlkit.nl.translate.TranslateLanguage
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.green.wilderness.arcticfox.activity.WebActivity
import com.green.wilderness.arcticfox.translate.model.Language
import com.green.wilderness.arcticfox.translate.model.TextEvent
import com.green.wilderness.arcticfox.translate.model.TextResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.ceil

object TranslateHelper {
    /*
    =========================language identify=========================
     */
    private suspend fun identifyLanguage(inputText: String) :String? = suspendCancellableCoroutine { callback ->
        val task = LanguageIdentification.getClient().identifyLanguage(inputText)
        // Listeners run on the main thread. A result of "und", ML Kit's code for an undetermined
        // language, is reported as null like a failure, so callers see only a usable code or null.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) {
            if(it.equals("und")){
                callback.resume(null)
            }else{
                callback.resume(it)
            }
        }
        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) {
            callback.resume(null)
        }
    }

    /**
     * Returns SUCCESS with the TextResult of whichever side first produced non-empty text. It
     * returns Failure with null once both sides have ended without text. Analytics events record
     * which side won and how long it took.
     */
    suspend fun translate(
        activity: Activity,
        input: String,
        from: Language,
        to: Language,
        scope: CoroutineScope,
        isOCRTrans : Boolean
    ): Pair<TextEvent, TextResult?> {
        // Equal languages skip translation entirely: the input comes back as its own translation,
        // and the three events are logged only for non-OCR calls.
        return if(from == to){
            if(!isOCRTrans){
                Firebase.analytics.logEvent("trPag", Bundle().apply { putString("mag", "sa") })
                Firebase.analytics.logEvent("be", Bundle())
                Firebase.analytics.logEvent("trua", Bundle())
            }
            Pair(TextEvent.SUCCESS, TextResult(input,from, input, to))
        }else{
            val start = System.currentTimeMillis()
            Firebase.analytics.logEvent("be", Bundle())
            // This coroutine is resumed by the two jobs below; each checks callback.isActive
            // before resuming with a success, so the first winner decides the result.
            suspendCancellableCoroutine { callback ->
                scope.launch {
                    var mlJob: Job? = null
                    val webJob = launch {
                        // When a model pair can be readied within one second, the web side ends
                        // without opening the page and leaves the result to the ML job. A later ML
                        // failure then finds webJob inactive and resumes with Failure.
                        if(hasResource(from,input,to)){
                            return@launch
                        }
                        val textResult = webTranslate(activity, input, from, to).second
                        val translateText = textResult?.toText
                        if(!translateText.isNullOrEmpty()){
                            if (callback.isActive) {
                                callback.resume(Pair(TextEvent.SUCCESS, textResult))
                                mlJob?.cancel()
                                if(!isOCRTrans){
                                    Firebase.analytics.logEvent("trPag", Bundle().apply { putString("mag", "bing") })
                                }
                                // Elapsed seconds are rounded up: 1500 ms gives 1.5, which ceil
                                // turns into "2.0".
                                val costTime = ceil((System.currentTimeMillis() - start) / 1000.0f).toString()
                                Firebase.analytics.logEvent("truing", Bundle().apply { putString("mag", costTime) })
                            }
                        }
                        if(translateText != null && translateText.isEmpty()){
                            //bing翻译返回空字符串且ML翻译已结束，返回失败
                            if (mlJob?.isActive == false) {
                                callback.resume(Pair(TextEvent.Failure, null))
                            }
                        }
                    }
                    mlJob = launch {
                        val textResult = mlTranslate(from, input, to).second
                        val translateText = textResult?.toText
                        if(!translateText.isNullOrEmpty()){
                            if (callback.isActive) {
                                //返回了结果，走ml翻译
                                callback.resume(Pair(TextEvent.SUCCESS, textResult))
                                WebActivity.clearWebs()
                                webJob.cancel()
                                if(!isOCRTrans){
                                    Firebase.analytics.logEvent("trPag", Bundle().apply { putString("mag", "of") })
                                }
                                val costTime = ceil((System.currentTimeMillis() - start) / 1000.0f).toString()
                                Firebase.analytics.logEvent("truf", Bundle().apply { putString("mag", costTime) })
                            }
                        }
                        // This mirrors the web side: an empty or failed ML result fails the call
                        // only after the web job has stopped.
                        if(translateText.isNullOrEmpty()){
                            //ml翻译返回空字符串且bing翻译已结束，返回失败
                            if ( !webJob.isActive) {
                                callback.resume(Pair(TextEvent.Failure, null))
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Resolves true only when downloadResource hands back a translator for the source and target
     * within one second. The translator is closed at once, since only its existence matters. A
     * failed detection, a missing model pair or the timeout each resolve false.
     */
    private suspend fun CoroutineScope.hasResource(from : Language,content : String,to : Language): Boolean = suspendCancellableCoroutine { callback ->
        launch {
            val job = launch {
                val fromLang = if(from.isAutoDetect()){
                    identifyLanguage(content)
                }else{
                    from.mCode
                }
                if (fromLang.isNullOrEmpty()) {
                    callback.resume(false)
                    return@launch
                }
                val mlTranslator = downloadResource(fromLang,to.mCode).second
                callback.resume(mlTranslator!=null)
                mlTranslator?.close()
            }
            // 超时1秒未得到结果则视为没有资源
            launch {
                // After 1000 ms the probe job is cancelled and false is returned. If the probe has
                // already resumed the callback, isActive is false and nothing happens.
                delay(1000)
                if (callback.isActive) {
                    job.cancel()
                    callback.resume(false)
                }
            }
        }
    }

    /**
     * Detects the source when from is auto-detect, gets a translator and translates input. A
     * failed detection, or any event other than MODEL_LOAD_SUCCESS, gives Failure with null.
     */
    private suspend fun CoroutineScope.mlTranslate(
        from: Language,
        input: String,
        to : Language
    ): Pair<TextEvent, TextResult?> = suspendCancellableCoroutine { callback ->
        launch {
            val fromCode = if(from.isAutoDetect()){
                identifyLanguage(input)
            }else{
                from.mCode
            }
            if (fromCode.isNullOrEmpty()) {
                callback.resume(Pair(TextEvent.Failure, null))
                return@launch
            }
            val (event, translator) = downloadResource(fromCode, to.mCode)
            if(event!=TextEvent.MODEL_LOAD_SUCCESS){
                callback.resume(Pair(TextEvent.Failure, null))
            }else{
                // translator is non-null here because downloadResource pairs only
                // MODEL_LOAD_SUCCESS with a translator. Both listeners close it, as it serves only
                // this one string.
                translator!!.translate(input).addOnSuccessListener {
                    translator.close()
                    // The detected code is matched against TransManager.languageList by mCode, so
                    // the result carries a Language; with no match, TransManager.autoDetect is
                    // kept.
                    var detectLang : Language=TransManager.autoDetect
                    for(item in TransManager.languageList){
                        if(item.mCode == fromCode){
                            detectLang = item
                            break
                        }
                    }
                    callback.resume(Pair(TextEvent.SUCCESS, TextResult(input,detectLang,it, to)))
                }.addOnFailureListener {
                    translator.close()
                    callback.resume(Pair(TextEvent.Failure, null))
                }
            }
        }
    }

    /**
     * Resolves MODEL_EMPTY with null when ML Kit does not know either tag, because fromLanguageTag
     * returns null. On a failed download it closes the translator and resolves MODEL_LOAD_FAILED
     * with null. Otherwise it resolves MODEL_LOAD_SUCCESS with an open translator that the caller
     * must close.
     */
    private suspend fun CoroutineScope.downloadResource(fromCode: String, toCode: String): Pair<TextEvent, Translator?> = suspendCancellableCoroutine { callback ->
        launch {
            val source = TranslateLanguage.fromLanguageTag(fromCode)
            val target = TranslateLanguage.fromLanguageTag(toCode)
            if (source.isNullOrEmpty() || target.isNullOrEmpty()) {
                callback.resume(Pair(TextEvent.MODEL_EMPTY, null))
                return@launch
            }
            val option: TranslatorOptions = TranslatorOptions.Builder()
                .setSourceLanguage(source)
                .setTargetLanguage(target)
                .build()
            val translator = Translation.getClient(option)
            translator.downloadModelIfNeeded().addOnSuccessListener {
                // A caller that has been cancelled meanwhile never gets the translator: close it.
                callback.resume(Pair(TextEvent.MODEL_LOAD_SUCCESS, translator)) { translator.close() }
            }.addOnFailureListener {
                translator.close()
                callback.resume(Pair(TextEvent.MODEL_LOAD_FAILED, null))
            }
        }
    }

    /**
     * Opens WebActivity on a Bing translator URL and resumes with the event and text that its
     * stored callback receives. These are wrapped in a TextResult that keeps the requested from
     * language.
     */
    private suspend fun CoroutineScope.webTranslate(
        activity: Activity,
        content: String,
        from: Language,
        to : Language
    ): Pair<TextEvent, TextResult?> = suspendCancellableCoroutine { callback ->
        launch {
            val action: (Pair<TextEvent, String>) -> Unit = {
                callback.resume(Pair(it.first, TextResult(content,from,it.second, to)))
            }
            // The callback's hash code serves both as its map key and as the intent's "key" extra,
            // linking the opened page to this call.
            WebActivity.callbacks.put(action.hashCode(), action)
            var url = ""
            // With auto-detect the from parameter is left empty; otherwise each language's bCode
            // is used, and the text is URL-encoded.
            if(from.isAutoDetect()){
                url = "https://www.bing.com/translator/?ref=TThis&text=${Uri.encode(content)}&from=&to=${to.bCode}"
            }else{
                url = "https://www.bing.com/translator/?ref=TThis&text=${Uri.encode(content)}&from=${from.bCode}&to=${to.bCode}"
            }
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra("key", action.hashCode())
            activity.startActivity(intent)
        }
    }

    suspend fun init() {
        coroutineScope {
            // Prepares the model pair from the device locale to English ahead of use. The event is
            // not used, and the translator is closed.
            downloadResource(Locale.getDefault().language,TransManager.english.mCode).second?.close()
        }
    }

    /**
     * Resolves with the tag "ml_bing" and the translated texts.
     */
    suspend fun translateList(
        fromTextList: ArrayList<String>,  activity: Activity, from: Language, to: Language, scope: CoroutineScope
    ): Pair<String, ArrayList<String>> = suspendCancellableCoroutine { callBack ->
        scope.launch {
            // Items are translated concurrently with isOCRTrans set. Once all are done, the
            // non-null results are handed back in the order of the input, so the list can be
            // shorter than the input but keeps its order.
            val translations = fromTextList.map{ item ->
                async {
                    // Each async passes itself as the scope, so translate's jobs are its children.
                    // The async completes only after those jobs have ended, even once a result was
                    // returned. Failed items yield null.
                    translate(activity, item, from, to, this, true).second?.toText
                }
            }
            // With inputs a, b and c where b fails, the list holds the translations of a and c.
            val resultList = translations.awaitAll().filterNotNullTo(ArrayList<String>())
            callBack.resume(Pair("ml_bing", resultList))
        }
    }

}
