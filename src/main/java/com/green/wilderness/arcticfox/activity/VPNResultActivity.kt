/*
 * Shows the outcome of a VPN connect or disconnect, chosen by the integer "type" extra, and logs a
 * matching event. It also offers cards that open the text and OCR translation screens. Each
 * onResume waits 500 ms and then loads a large native ad into binding.flAd.
 */
package com.green.wilderness.arcticfox.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.databinding.ActivityVpnresultBinding
import com.green.wilderness.arcticfox.extension.corner
import com.green.wilderness.arcticfox.extension.getDp
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VPNResultActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVpnresultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        //状态栏深色字体
        ImmersionBar.with(this)
            .statusBarDarkFont(true, 0.2f).init()
        super.onCreate(savedInstanceState)
        binding = ActivityVpnresultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vText.corner(12.getDp())
        binding.vOcr.corner(12.getDp())
        // The default of 1 treats a missing extra as a connect. Values other than 1 or 2 match no
        // branch, so the layout's own icon stays and nothing is logged.
        when (intent.getIntExtra("type", 1)) {
            1 -> {
                binding.icon.setImageResource(R.mipmap.img_vpn_connect_success)
                AppManager.logEvent("o_rp")
            }
            2 -> {
                binding.icon.setImageResource(R.mipmap.img_vpn_disconnect_success)
                AppManager.logEvent("o_rpc")
            }
        }
        binding.ivBack.setOnClickListener { finish() }
        // Both cards start their screens on top and leave this one open, while the back arrow
        // finishes it.
        binding.vText.setOnClickListener { startActivity(Intent(this, TextTransActivity::class.java)) }
        binding.vOcr.setOnClickListener { startActivity(Intent(this, OCRActivity::class.java)) }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(500)
            ShowHelper.showNativeAd(lifecycle, AdPosition.POSITION_N, layoutInflater, binding.flAd, R.layout.layout_native_ad_large)
        }
    }
}
