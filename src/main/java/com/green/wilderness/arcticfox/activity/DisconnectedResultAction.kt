/*
 * Shows the disconnected state through the activity's fill animation and opens the result page
 * with type 2.
 */
package com.green.wilderness.arcticfox.activity

import android.content.Intent

//断连成功执行
class DisconnectedResultAction(private val activity: VPNActivity) : () -> Unit {

    override fun invoke() {
        activity.setDisConnectedUI()
        activity.resultLauncher.launch(Intent(activity, VPNResultActivity::class.java).putExtra("type", 2))
    }
}
