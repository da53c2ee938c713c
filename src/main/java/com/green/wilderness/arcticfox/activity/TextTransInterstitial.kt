/*
 * Waits 200 ms, then requests an interstitial. Its callback opens the failure screen, tagged with
 * type "text", through goFailedLauncher, where RESULT_OK starts a retry.
 */
package com.green.wilderness.arcticfox.activity

import android.content.Intent
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import kotlinx.coroutines.delay

suspend fun showInterstitialAfterDelay(act: TextTransActivity) {
    delay(200)
    ShowHelper.showInterstitialAd(act, AdPosition.POSITION_I) {
        val intent = Intent(act, TransFailActivity::class.java)
        intent.putExtra("type","text")
        act.goFailedLauncher.launch(intent)
    }
}
