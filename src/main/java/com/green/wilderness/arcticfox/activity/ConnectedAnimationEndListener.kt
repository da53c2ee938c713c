/*
 * Finishes the connected transition: when the animation it is attached to ends, the activity
 * switches to its connected state, and the other callbacks do nothing.
 */
package com.green.wilderness.arcticfox.activity

import android.animation.Animator

class ConnectedAnimationEndListener(private val activity: VPNActivity) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        //动画结束后显示已连接状态
        activity.connectedStateView()
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
