// Stand-in for the Firebase core entry point (com.google.firebase.ktx): the Firebase object that
// the analytics and remote config extensions hang off, and Firebase.initialize(context).
package com.google.firebase.ktx

import android.content.Context

object Firebase {
    /** The application context given to [initialize]; null until then. */
    @Volatile
    var appContext: Context? = null
}

/** Remembers the application context. Nothing is contacted. */
fun Firebase.initialize(context: Context) {
    // This only stores the context; no FirebaseApp is created or configured, unlike Firebase.
    appContext = context.applicationContext ?: context
}
