/*
 * Shows a vertical list through LanguageAdapter, built from the intent's type extra. It logs
 * Firebase events on creation and when the user leaves, and fills flAd with a native ad half a
 * second after each resume.
 */
package com.green.wilderness.arcticfox.activity

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.Lighting.browser.serover.R
import com.Lighting.browser.serover.databinding.ActivityLanguageBinding
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.adapter.LanguageAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageActivity : AppCompatActivity() {
    lateinit var binding: ActivityLanguageBinding
    /**
     * Replaced in onCreate by the intent's type extra, which falls back to 0, not 1, when the
     * extra is missing.
     */
    var type = 1
    /**
     * The ivBack click also calls this, so both ways out log the same trR event after the default
     * back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        LanguageAnalytics.logAnalyticsEvent("mag", "1", Firebase.analytics, "trR")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        type = intent.getIntExtra("type", 0)
        Firebase.analytics.logEvent("list", null)
        Log.d("LanguageActivity", "eventName:" + "list")
        binding.rlv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rlv.adapter = LanguageAdapter(this, type)
        binding.ivBack.setOnClickListener { onBackPressed() }
        setContentView(binding.root)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the screen asks for the native ad again; the
        // coroutine stops with the activity lifecycle.
        lifecycleScope.launch {
            delay(500)
            ShowHelper.showNativeAd(lifecycle, AdPosition.POSITION_N, layoutInflater,binding.flAd, R.layout.layout_natve_ad)
        }
    }
}
