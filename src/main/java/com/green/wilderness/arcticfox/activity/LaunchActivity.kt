/*
 * Runs the splash screen: onCreate starts ad preloading, and each resume moves launchBar in
 * stages. The bar goes to 60 over 2.5 s, then toward its maximum while an interstitial load is
 * awaited for up to 13.1 s, then finishes in one second. When the newest bar run ends, the
 * interstitial is shown and its callback may open MainActivity before this activity finishes. anim
 * and waitJob hold the running stage so that a later resume can stop it and restart from zero.
 */
package com.green.wilderness.arcticfox.activity

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.animation.doOnEnd
import androidx.lifecycle.lifecycleScope
import com.Lighting.browser.serover.databinding.ActivityLaunchBinding
import com.green.wilderness.arcticfox.AppManager
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class LaunchActivity : AppCompatActivity() {

    lateinit var binding: ActivityLaunchBinding

    var anim: Animator? = null

    // The ad wait of the current stage; a new resume cancels it before restarting the bar.
    var waitJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
        super.onCreate(savedInstanceState)

        binding = ActivityLaunchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LoadHelper.preLoad()

    }

    /**
     * Pausing the previous animator keeps its end listener from firing, so only the newest run
     * shows the interstitial; the 13.2 s run is paused when the 1 s run starts.
     */
    private fun startAnim(start: Int, durationTime: Long) {
        anim?.pause()
        val animator = ObjectAnimator.ofInt(binding.launchBar, "progress", start, binding.launchBar.max)
        animator.duration = durationTime
        animator.doOnEnd {
            ShowHelper.showInterstitialAd(this,AdPosition.POSITION_I) {
                // MainActivity is started only while some activity is active and MainActivity has
                // not been created; finish runs either way.
                if (AppManager.activeActNum > 0 && !AppManager.isMainCreated) {
                    startActivity(Intent(this, MainActivity::class.java))
                }
                finish()
            }
        }

        anim = animator
        animator.start()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            anim?.pause()
            waitJob?.cancel()
            val animator = ObjectAnimator.ofInt(binding.launchBar, "progress", 0, 60)
            animator.duration = 2500
            // After the first stage, wait for the interstitial ad (with a timeout) while the bar keeps moving
            animator.doOnEnd {
                waitJob = lifecycleScope.launch {
                    startAnim(binding.launchBar.progress, 13200)
                    // If the load ends after 4 s, the bar finishes 1 s later. The 13.1 s limit
                    // runs out before the 13.2 s run would end, so that run is paused, not ended.
                    withTimeoutOrNull(13100) {
                        // withTimeoutOrNull waits for this child job and cancels it on timeout. When
                        // no load starts, the wait ends at once.
                        launch{
                            LoadHelper.loadAd(AdPosition.POSITION_I)?.join()
                        }
                    }

                    startAnim(binding.launchBar.progress, 1000)
                }
            }
            anim = animator
            animator.start()
        }

    }

    // 在Activity中消费按键事件
    override fun onBackPressed() {
        // 空实现，不做任何处理
    }

}
