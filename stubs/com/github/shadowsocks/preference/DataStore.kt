// Stand-in for shadowsocks' DataStore (the VPN core's settings): publicStore (getLong/putLong),
// kept in the app's SharedPreferences "shadowsocks_public"; profileId, the profile the service
// uses; directBootAware, false since the stand-in does not run before the user unlocks.
package com.github.shadowsocks.preference

import android.content.Context
import android.content.SharedPreferences
import com.github.shadowsocks.Core

object DataStore {
    class PublicStore internal constructor() {
        private val prefs: SharedPreferences
            get() = Core.app.getSharedPreferences("shadowsocks_public", Context.MODE_PRIVATE)

        fun getLong(key: String, default: Long = 0L): Long = prefs.getLong(key, default)
        fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
    }

    val publicStore = PublicStore()

    /**
     * Fixed at false, whereas the real DataStore reports the user's direct-boot setting on devices
     * that support it.
     */
    val directBootAware: Boolean get() = false

    var profileId: Long
        get() = publicStore.getLong("profileId", 0L)
        set(value) = publicStore.putLong("profileId", value)
}
