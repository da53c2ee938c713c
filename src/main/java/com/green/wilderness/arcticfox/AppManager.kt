/*
 * Watches every activity's lifecycle to tell when the app enters the foreground and whether
 * MainActivity currently exists. The callbacks registered by registerActiveCallBack keep three
 * shared flags and counters: a count of started activities, a flag for MainActivity, and a flag
 * that is true until the first foreground entry. When the started count rises from 0 to 1, the app
 * sends the user to LaunchActivity and logs one of two analytics events, one for a cold entry and
 * one for a warm entry. registerActiveCallBack reads MyApp.instance, so it must run after that is
 * assigned.
 */
package com.green.wilderness.arcticfox

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.google.android.gms.ads.AdActivity
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.activity.LaunchActivity
import com.green.wilderness.arcticfox.activity.MainActivity

object AppManager {
    @JvmField
    var isMainCreated = false

    /**
     * Started activities not yet stopped; 0 means no visible activity. For example, A starts (1),
     * B starts (2), A stops (1): the count never reaches 0, so no relaunch happens.
     */
    @JvmField
    var activeActNum = 0

    /**
     * Cleared after the first foreground entry, so later entries log the warm event.
     */
    @JvmField
    var isColdLaunch = true

    fun registerActiveCallBack() {
        MyApp.instance.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is MainActivity) {
                    isMainCreated = true
                }
            }

            override fun onActivityStarted(activity: Activity) {
                activeActNum++
                // the app came to the foreground
                if (activeActNum == 1) {
                    // Any foreground entry through another activity is routed through
                    // LaunchActivity first.
                    if (activity !is LaunchActivity) {
                        val launchIntent = Intent(
                            activity,
                            LaunchActivity::class.java
                        )
                        activity.startActivity(launchIntent)
                    }
                    if (isColdLaunch) {
                        logEvent("yi_Y")
                    } else {
                        logEvent("yi_e")
                    }
                    isColdLaunch = false
                }
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                activeActNum--
                if (activity is AdActivity) {
                    // A stopped ad screen is closed so it is not shown again on return.
                    activity.finish()
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                if (activity is MainActivity) {
                    isMainCreated = false
                }
            }
        })
    }

    fun logEvent(eventName: String) {
        Firebase.analytics.logEvent(eventName, null)
    }

}
