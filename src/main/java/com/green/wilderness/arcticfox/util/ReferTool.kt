/*
 * Fetches the install referrer in the background with timed, repeated attempts, sorts it by
 * keyword and stores the outcome in shared preferences. getInstallReferrer launches awaitReferrer,
 * which calls getRefer up to four times. getRefer turns the callback-based InstallReferrerClient
 * into a suspend call: ReferrerStateListener hands its result to FinishAction, which resumes the
 * coroutine and ends the connection. Every failure surfaces as an empty string or a timeout, so
 * emptiness is the retry signal. The final outcome lands under two boolean keys and is also logged
 * as analytics events.
 */
package com.green.wilderness.arcticfox.util

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.MyApp
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

object ReferTool {

    /**
     * Strips the dots from versionName and parses the rest, so "1.2.3" gives 123; a missing or
     * non-numeric name is caught and yields 0.
     */
    val version: Int get() {
        var resultVersion = 0
        try {
            val versionName = MyApp.instance.packageManager
                .getPackageInfo(
                    MyApp.instance.packageName,
                    0
                ).versionName
            resultVersion = Integer.parseInt(versionName.replace(".", ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return resultVersion
    }

    // 在后台获取安装来源并保存结果
    fun getInstallReferrer() {
        // GlobalScope ties the work to no lifecycle, so fetching continues until awaitReferrer
        // finishes by itself.
        GlobalScope.launch {
            awaitReferrer()
        }
    }

    private suspend fun awaitReferrer() {
        var referStr: String? = null
        // On timeout the block is cancelled and referStr stays null, which is treated the same as
        // an empty result.
        withTimeoutOrNull(15000L) {//请求超时时间为15秒
            referStr = getRefer()
        }
        if (referStr.isNullOrEmpty()) {
            delay(5 * 1000)//如果第一次请求发生错误，间隔5秒重新请求
            withTimeoutOrNull(15000L) {
                referStr = getRefer()
            }
            // The loop body runs with counts 2 and 3 only, so with the two earlier calls there are
            // at most four attempts: up to 60 seconds of timeouts plus 15 seconds of delays.
            var reRequestTime = 2//已请求2次，最多再重试2次
            while (referStr.isNullOrEmpty() && reRequestTime <= 3) {
                reRequestTime++
                delay(5 * 1000)//请求失败，间隔5秒重新请求
                withTimeoutOrNull(15000L) {
                    referStr = getRefer()
                }
            }
        }
        var isRefer = false
        // Reached only when every attempt failed; both flags are then stored as false.
        if(referStr.isNullOrEmpty()) {
            SpUtil.putBoolean("install_refer_result", false)
            SpUtil.putBoolean("is_get_refer_success", false)
        } else {
            referStr?.run {
                // Matching ignores case; any of the five markers marks the install as referred and
                // logs o_p, otherwise o_a is logged.
                if(
                    contains("fb4a", true) ||
                    contains("gclid", true) ||
                    contains("not%20set", true) ||
                    contains("not set", true) ||
                    contains("youtubeads", true)) {
                    isRefer = true
                    Firebase.analytics.logEvent("o_p", null)
                } else {
                    Firebase.analytics.logEvent("o_a", null)
                }
            }
            // Logged for every non-empty referrer, whatever the classification.
            Firebase.analytics.logEvent("o_q", null)
            SpUtil.putBoolean("install_refer_result", isRefer)
            SpUtil.putBoolean("is_get_refer_success", true)
        }
    }

    /**
     * The listener's outcome, or an empty string if startConnection throws, resumes this
     * continuation through FinishAction.
     */
    private suspend fun getRefer(): String =
        suspendCancellableCoroutine { continuation ->
            val referClient = InstallReferrerClient.newBuilder(MyApp.instance).build()
            val finishAction = FinishAction(continuation, referClient)
            // A timed-out attempt ends its connection too.
            continuation.invokeOnCancellation { runCatching { referClient.endConnection() } }
            try {
                referClient.startConnection(ReferrerStateListener(referClient, finishAction))
            } catch (e: Exception) {
                finishAction("")
            }
        }

    private class ReferrerStateListener(private val referClient: InstallReferrerClient,
                                        private val finishAction: (String) -> Unit):
        InstallReferrerStateListener {
        /**
         * A dropped service connection is reported as an empty referrer, which awaitReferrer
         * counts as a failed attempt.
         */
        override fun onInstallReferrerServiceDisconnected() {
            finishAction("")
        }

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            // runCatching swallows anything thrown here, including from finishAction, so this
            // callback never propagates an exception.
            runCatching {
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        val referUrl = referClient.installReferrer.installReferrer
                        finishAction(referUrl)
                    } catch (e: Exception) {
                        finishAction("")
                    }
                } else {
                    finishAction("")
                }
            }
        }

    }

    /**
     * Serves as the (String) -> Unit callback: it resumes the suspended getRefer with the
     * referrer, then ends the client connection, ignoring errors from that call.
     */
    private class FinishAction(private val callback: CancellableContinuation<String>,
                               private val referClient: InstallReferrerClient):
        (String) -> Unit {
        override fun invoke(referrer: String) {
            callback.resume(referrer)
            runCatching { referClient.endConnection() }
        }

    }


}
