/*
 * Shows a failed-translation screen. The "type" extra read in onCreate decides both the promo
 * card's look and the screen it opens: for "text" the card offers OCR, and otherwise it offers
 * text translation. Retry finishes with RESULT_OK, and back finishes without setting a result. The
 * VPN card opens VPNActivity with a "from" marker and then closes this screen. Each onResume
 * schedules a large native ad into binding.flAd after a short delay.
 */
package com.green.wilderness.arcticfox.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.databinding.ActivityTransFailBinding
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransFailActivity : AppCompatActivity() {
    /**
     * Set in onCreate before any listener or onResume can read it.
     */
    private lateinit var binding: ActivityTransFailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        //状态栏深色字体
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f).init()
        super.onCreate(savedInstanceState)
        binding = ActivityTransFailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Null when the extra is missing; any value other than "text", including null, takes the
        // else branches here and in the vTrans handler.
        val type = intent.getStringExtra("type")
        binding.vTrans.corner(12.getDp())
        binding.vVpn.corner(12.getDp())
        if (type == "text") {
            AppManager.logEvent("trPage")
            binding.vTrans.setBackgroundColor(Color.parseColor("#E3F3FF"))
            binding.ivText.setImageResource(R.mipmap.img_ocr)
            binding.tvText.text = getString(R.string.text_ocr_trans)
        } else {
            AppManager.logEvent("ocClic")
            binding.vTrans.setBackgroundColor(Color.parseColor("#FFE7EB"))
            binding.ivText.setImageResource(R.mipmap.img_text)
            binding.tvText.text = getString(R.string.text_text_trans)
        }
        // Retry hands RESULT_OK back, so the caller translates again.
        binding.retry.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
        // Starts the other translation screen without finishing this one.
        binding.vTrans.setOnClickListener {
            if (type == "text") {
                startActivity(Intent(this, OCRActivity::class.java))
            } else {
                startActivity(Intent(this, TextTransActivity::class.java))
            }
        }
        // VPNActivity connects by itself when opened from here.
        binding.vVpn.setOnClickListener {
            startActivity(Intent(this, VPNActivity::class.java).putExtra("from", "trans_failed"))
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // The wait runs in lifecycleScope, so it is cancelled if the activity is destroyed;
            // the ad request repeats on every resume.
            delay(500)
            ShowHelper.showNativeAd(lifecycle, AdPosition.POSITION_N, layoutInflater, binding.flAd, R.layout.layout_native_ad_large)
        }
    }
}
