package com.green.wilderness.arcticfox.ad.show

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.util.SpUtil

class AdmobShowInterstitialCallback(private val closeAction: (() -> Unit)?, private val adPosition: AdPosition): FullScreenContentCallback() {
    override fun onAdClicked() {
        // The click count is kept in preferences, so it accumulates across launches.
        SpUtil.putInt("ad_already_click_times", SpUtil.getInt("ad_already_click_times") + 1)
    }

    override fun onAdDismissedFullScreenContent() {
        // Runs only on dismissal; a click alone does not trigger it.
        closeAction?.invoke()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // An ad that can't be shown closes nothing, so the caller's flow goes on from here.
        closeAction?.invoke()
    }
}
