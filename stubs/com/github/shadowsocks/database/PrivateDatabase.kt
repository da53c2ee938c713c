// Stand-in for shadowsocks' PrivateDatabase and its profile DAO: profiles are kept for real, as
// JSON in the app's SharedPreferences "shadowsocks_profiles" (one entry per id). create() gives
// each new profile the next id (1, 2, ...); nextOrder() is the largest userOrder + 1, or null
// when there are no profiles.
package com.github.shadowsocks.database

import android.content.Context
import android.content.SharedPreferences
import com.github.shadowsocks.Core
import org.json.JSONObject

object PrivateDatabase {
    val profileDao = ProfileDao()
}

class ProfileDao internal constructor() {
    private val prefs: SharedPreferences
        get() = Core.app.getSharedPreferences("shadowsocks_profiles", Context.MODE_PRIVATE)

    /** Stores a copy of [profile] under a new id and returns that id. */
    @Synchronized
    fun create(profile: Profile): Long {
        val p = prefs
        val id = p.getLong(NEXT_ID, 1L)
        val json = profile.toJson().put("id", id)
        p.edit().putString(key(id), json.toString()).putLong(NEXT_ID, id + 1).commit()
        return id
    }

    @Synchronized
    fun get(id: Long): Profile? = prefs.getString(key(id), null)?.let { Profile.fromJson(JSONObject(it)) }

    @Synchronized
    private fun list(): List<Profile> = prefs.all.filterKeys { it.startsWith(PREFIX) }.values
        .map { Profile.fromJson(JSONObject(it as String)) }.sortedBy { it.userOrder }

    @Synchronized
    fun nextOrder(): Long? = list().maxOfOrNull { it.userOrder }?.plus(1)

    private companion object {
        const val NEXT_ID = "next_id"
        const val PREFIX = "profile_"
        fun key(id: Long) = "$PREFIX$id"
    }
}
