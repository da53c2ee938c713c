/*
 * Builds the callbacks and listeners that VPNActivity wires up, each closing over the activity it
 * is given. A granted consent and a connect click both lead into connectServer. Its progress comes
 * back as ConnectEvent values, which the observer turns into screen states. Connected and
 * disconnected results first pass through an interstitial at POSITION_I, with the result screen as
 * the follow-up.
 */
package com.green.wilderness.arcticfox.activity

import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.Lighting.browser.serover.R
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.show.ShowHelper
import com.green.wilderness.arcticfox.dialog.GuideDialogLambda0
import com.green.wilderness.arcticfox.livedata.ConnectEvent

/**
 * The VPN consent result: granted connects, refused gives the button back.
 */
fun permissionResultCallback(act: VPNActivity) = ActivityResultCallback<ActivityResult> {
    act.canAdShow = true
    if (it.resultCode == Activity.RESULT_OK) {
        act.connectServer()
    } else {
        act.manageConnectBtn(true)
    }
}

/**
 * Moves the screen through the connection states that VPNViewModel posts.
 */
fun connectLiveDataObserver(act: VPNActivity) = Observer<ConnectEvent> { event ->
    when (event) {
        ConnectEvent.CONNECTING -> {
            // The running animation is paused before the field is replaced, so the old animator
            // stops moving the bar.
            act.anim?.pause()
            act.binding.pbConnect.progressDrawable = act.getDrawable(R.drawable.bg_connect_bar)
            // Runs towards 90% over the 15 s connect cap; the result fills the rest.
            act.anim = ObjectAnimator.ofInt(act.binding.pbConnect, "progress", 0, act.binding.pbConnect.max * 9 / 10).apply {
                // With a bar max of 100 the target is 100 * 9 / 10 = 90, reached after 15 000 ms.
                duration = 15_000L
                start()
            }
        }

        // ConnectedResultAction is the follow-up; AdsTest shows showInterstitialAd runs its
        // follow-up even when no ad can show, so the result screen is never lost to the ad limits.
        ConnectEvent.CONNECTED -> ShowHelper.showInterstitialAd(act, AdPosition.POSITION_I, ConnectedResultAction(act))

        ConnectEvent.DISCONNECTED -> ShowHelper.showInterstitialAd(act, AdPosition.POSITION_I, DisconnectedResultAction(act))

        ConnectEvent.PING_FAILED, ConnectEvent.TIMEOUT -> {
            Toast.makeText(MyApp.instance, act.getString(R.string.text_connect_failed), Toast.LENGTH_SHORT).show()
            act.disConnectedStateView()
        }

        // The pause events set the view directly, with no interstitial, unlike CONNECTED and
        // DISCONNECTED.
        ConnectEvent.CONNECTED_PAUSE -> act.connectedStateView()

        ConnectEvent.DISCONNECTED_PAUSE -> act.disConnectedStateView()

        else -> {}
    }
}

fun connectClickListener(act: VPNActivity) = View.OnClickListener {
    act.connectServer()
}

fun backClickListener(act: VPNActivity): View.OnClickListener = GuideDialogLambda0(act)
