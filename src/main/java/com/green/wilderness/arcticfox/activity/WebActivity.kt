/*
 * Runs a hidden page that loads an address and polls the page's output box with a script until it
 * holds text. The text then goes to a callback stored in the companion map under the intent's key.
 * Every created page joins webs, so clearWebs can finish all of them; onDestroy takes the page out
 * again and destroys its WebView.
 */
package com.green.wilderness.arcticfox.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.green.wilderness.arcticfox.translate.model.TextEvent
import org.json.JSONArray

/**
 * The web translator page, opened behind the translating screen: it loads the "url" extra, reads
 * the translated text once the page has loaded and hands it to the callback registered under the
 * "key" extra, then finishes.
 */
class WebActivity : Activity() {

    companion object {
        /**
         * Callbacks by the intent's key; deliver removes the entry, so each one fires at most
         * once.
         */
        val callbacks = mutableMapOf<Int, (Pair<TextEvent, String>) -> Unit>()

        private val webs = mutableListOf<WebActivity>()

        /**
         * Closes every open translator page.
         */
        fun clearWebs() {
            // A copy is walked because a page's onDestroy removes it from webs.
            webs.toList().forEach { it.finish() }
            webs.clear()
        }

        /** Script that reads the translator page's output box. */
        const val READ_OUTPUT = "(function(){var o=document.getElementById('tta_output_ta');return o?o.value:'';})()"

        private const val MAX_READS = 20
    }

    lateinit var webView: WebView
    private var reads = 0

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webs.add(this)
        webView = WebView(this)
        // Fully transparent, so the page loads without being seen.
        webView.alpha = 0f
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                readOutput()
            }
        }
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    /**
     * The page fills its output a little after loading, so an empty box is read again every
     * 500 ms, up to MAX_READS times, before it counts as a failure.
     */
    private fun readOutput() {
        webView.evaluateJavascript(READ_OUTPUT) { value ->
            val text = if (value == null || value == "null") "" else JSONArray("[$value]").optString(0)
            when {
                text.isNotBlank() -> deliver(Pair(TextEvent.SUCCESS, text.trim()))
                // reads counts only empty reads; the twentieth gives up, after 19 retries 500 ms
                // apart.
                ++reads >= MAX_READS -> deliver(Pair(TextEvent.Failure, ""))
                else -> webView.postDelayed({ readOutput() }, 500)
            }
        }
    }

    private fun deliver(result: Pair<TextEvent, String>) {
        // A missing key reads as 0; if no callback is stored under it, nothing is called, but the
        // page still finishes.
        callbacks.remove(intent.getIntExtra("key", 0))?.invoke(result)
        finish()
    }

    override fun onDestroy() {
        webs.remove(this)
        webView.destroy()
        super.onDestroy()
    }
}
