// Stand-in for Firebase Analytics: each event and its parameters go to the log (android.util.Log,
// tag "FirebaseAnalytics") and into an in-memory record that tests can read (loggedEvents,
// userProperties). Nothing is sent anywhere.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {
    private val events = ArrayList<Pair<String, Bundle?>>()
    private val properties = LinkedHashMap<String, String?>()

    /** Every event logged so far, oldest first (a snapshot; parameters are copies). */
    val loggedEvents: List<Pair<String, Bundle?>>
        get() = synchronized(this) { ArrayList(events) }

    /** Names of the events logged so far, oldest first. */
    val loggedEventNames: List<String>
        get() = loggedEvents.map { it.first }

    /** User properties set so far. */
    val userProperties: Map<String, String?>
        get() = synchronized(this) { LinkedHashMap(properties) }

    /**
     * Firebase drops events with invalid or reserved names; this stub records every name and
     * bundle as given and uploads nothing.
     */
    fun logEvent(name: String, params: Bundle?) {
        val copy = params?.let { Bundle(it) }
        synchronized(this) { events.add(name to copy) }
        Log.i(TAG, "event $name ${describe(copy)}")
    }

    fun setUserProperty(name: String, value: String?) {
        synchronized(this) { properties[name] = value }
        Log.i(TAG, "user property $name=$value")
    }

    /** Forgets the recorded events and user properties (for tests). */
    fun clearRecords() = synchronized(this) {
        events.clear()
        properties.clear()
    }

    companion object {
        const val TAG = "FirebaseAnalytics"

        @JvmStatic
        val instance: FirebaseAnalytics by lazy { FirebaseAnalytics() }

        private fun describe(bundle: Bundle?): String {
            if (bundle == null) return "{}"
            @Suppress("DEPRECATION")
            return bundle.keySet().sorted().joinToString(", ", "{", "}") { "$it=${bundle.get(it)}" }
        }
    }
}
