/*
 * Puts one string key and value in a Bundle and logs it to the given FirebaseAnalytics under the
 * given event name.
 */
package com.green.wilderness.arcticfox.activity

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

object LanguageAnalytics {
    fun logAnalyticsEvent(key: String, value: String, firebaseAnalytics: FirebaseAnalytics, eventName: String) {
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent(eventName, bundle)
    }
}
