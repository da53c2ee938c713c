/*
 * Wraps one private shared-preferences file opened when the object is first used. Getters default
 * to false, 0 or the given value, and each setter writes one key through apply.
 */
package com.green.wilderness.arcticfox.util

import android.content.Context
import android.content.SharedPreferences
import com.green.wilderness.arcticfox.MyApp

object SpUtil {
    /**
     * Reads MyApp.instance on first access, so the application instance must exist before SpUtil
     * is touched.
     */
    val spf: SharedPreferences = MyApp.instance.getSharedPreferences("app_lighting_browser_spf", Context.MODE_PRIVATE)

    fun getBoolean( k: String): Boolean = spf.getBoolean(k, false)
    fun getInt( k: String): Int = spf.getInt(k, 0)
    fun getString(k: String, def: String?): String? = spf.getString(k, def)

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so an
     * immediate read sees the new value.
     */
    fun putBoolean(k: String, v: Boolean) {
        with(spf.edit()) {
            putBoolean(k, v)
            apply()
        }
    }
    fun putInt(k: String, v: Int) {
        with(spf.edit()) {
            putInt(k, v)
            apply()
        }
    }
    fun putString(k: String, v: String) {
        with(spf.edit()) {
            putString(k, v)
            apply()
        }
    }

}
