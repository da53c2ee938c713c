/*
 * Drives the connected transition by filling the progress bar to its maximum over 200 ms; when the
 * fill ends, the listener shows the connected state.
 */
package com.green.wilderness.arcticfox.activity

import android.animation.ObjectAnimator
import android.content.Intent

//连接成功执行
class ConnectedResultAction(private val activity: VPNActivity) : () -> Unit {

    override fun invoke() {
        //增加进度条到最大值
        activity.anim?.pause()
        activity.anim = ObjectAnimator.ofInt(activity.binding.pbConnect, "progress", activity.binding.pbConnect.progress, activity.binding.pbConnect.max).apply {
            duration = 200L
            addListener(ConnectedAnimationEndListener(activity))
            start()
        }

        // Opens the result page with type 1 right away, without waiting for the fill to finish.
        activity.resultLauncher.launch(Intent(activity, VPNResultActivity::class.java).putExtra("type", 1))
    }
}
