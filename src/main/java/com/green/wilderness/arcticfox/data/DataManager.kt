/*
 * Holds process-wide app state: built-in website shortcuts, the server choice, open pages and ad
 * limits. Ad and server settings come from Firebase Remote Config as Base64 text, and a built-in
 * string is used when the remote value is empty. The init block reads the ad limits once, so later
 * remote changes do not alter them until the process restarts. Ad show and click counts are kept
 * in SpUtil preferences, and isAdLimit compares them with those limits.
 */
package com.green.wilderness.arcticfox.data

import android.util.Base64
import com.Lighting.browser.serover.R
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.green.wilderness.arcticfox.MyApp
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.data.entity.FragmentPage
import com.green.wilderness.arcticfox.data.entity.Server
import com.green.wilderness.arcticfox.data.entity.WebSite
import com.green.wilderness.arcticfox.util.SpUtil
import org.json.JSONObject

object DataManager {

    /**
     * Filled once in init and never reloaded.
     */
    val defaultWebSites: List<WebSite>
    /**
     * Built from the running package name, so each build id gets its own store link.
     */
    var appStoreUrl: String

    val smartServer: Server
    var selectedServer: Server
    /**
     * Page shown now, or null before any page is chosen.
     */
    var currentPage: FragmentPage? = null
    /**
     * Open pages in the order they were added; tabList exposes them newest first.
     */
    val fragments = mutableListOf<FragmentPage>()
    val installOnly: Boolean
    val cacheTime: Int
    val showTimes: Int
    val clickTimes: Int

    init {
        appStoreUrl = "https://play.google.com/store/apps/details?id=${MyApp.instance.packageName}"

        // Any decode or parse failure leaves an empty list instead of failing the object's setup.
        defaultWebSites = try {
            JSONObject(String(Base64.decode(defaultWebSiteStr, Base64.NO_WRAP))).optJSONArray("websites").let {
                mutableListOf<WebSite>().apply {
                    // Each array entry becomes one WebSite; a missing field comes back from
                    // optString as an empty string.
                    for (i in 0 until it.length()) {
                        val obj = it.optJSONObject(i)
                        val name = obj.optString("name")
                        val address = obj.optString("address")
                        add(WebSite(name, address))
                    }
                }
            }
        }catch (e: Exception){
            mutableListOf<WebSite>()
        }

        // selectedServer starts as this shared instance, so comparing by reference can tell
        // whether Smart is still chosen.
        smartServer = Server("Smart", MyApp.instance.getString(R.string.smart_server))
        selectedServer = smartServer

        // Each line calls the adStr getter again, which reads and decodes the config each time.
        // When a key is missing, its default is used instead, for example showTimes becomes 30.
        installOnly = JSONObject(adStr).optBoolean("installOnly", true)
        cacheTime = JSONObject(adStr).optInt("cacheTime", 3000)
        showTimes = JSONObject(adStr).optInt("showTimes", 30)
        clickTimes = JSONObject(adStr).optInt("clickTimes", 5)
    }

    // Remote config value is Base64 encoded; the built-in value is used when it is empty
    val serverStr: String
        get() {
            val configStr: String = Firebase.remoteConfig.getString("light_browser_server")
            val str = if (configStr.isEmpty()) {
                "ewogICJjb25maWciOiB7CiAgICAicG9ydCI6IFsKICAgICAgOTIzNCwKICAgICAgOTIzNSwKICAgICAgOTIzNiwKICAgICAgOTIzNwogICAgXSwKICAgICJwc3ciOiAiblZPNDhxZDN4bC5BazVkTCIsCiAgICAicHRsIjogImNoYWNoYTIwLWlldGYtcG9seTEzMDUiCiAgfSwKICAibGlzdCI6IFsKICAgIHsKICAgICAgImFkZHJlc3MiOiAiNTEuNjguMjEzLjE2OSIsCiAgICAgICJkaXNwbGF5TmFtZSI6ICJVbml0ZWQgS2luZ2RvbSIKICAgIH0KICBdCn0="
            } else {
                configStr
            }
            // A string that fails to decode yields "", so callers must handle an empty result.
            return try {
                String(Base64.decode(str, Base64.NO_WRAP))
            } catch (e: java.lang.Exception) {
                ""
            }
        }

    private const val defaultWebSiteStr =
        "ewogICJ3ZWJzaXRlcyI6IFsKICAgIHsKICAgICAgIm5hbWUiOiAiRmFjZWJvb2siLAogICAgICAiYWRkcmVzcyI6ICJodHRwczovL3d3dy5mYWNlYm9vay5jb20iCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJHb29nbGUiLAogICAgICAiYWRkcmVzcyI6ICJodHRwczovL3d3dy5nb29nbGUuY29tL3NlYXJjaD8iCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJZb3VUdWJlIiwKICAgICAgImFkZHJlc3MiOiAiaHR0cHM6Ly93d3cueW91dHViZS5jb20iCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJUd2l0dGVyIiwKICAgICAgImFkZHJlc3MiOiAiaHR0cHM6Ly93d3cudHdpdHRlci5jb20iCiAgICB9LAogICAgewogICAgICAibmFtZSI6ICJJbnN0YWdyYW0iLAogICAgICAiYWRkcmVzcyI6ICJodHRwczovL3d3dy5pbnN0YWdyYW0uY29tIgogICAgfSwKICAgIHsKICAgICAgIm5hbWUiOiAiQW1hem9uIiwKICAgICAgImFkZHJlc3MiOiAiaHR0cHM6Ly93d3cuYW1hem9uLmNvbSIKICAgIH0sCiAgICB7CiAgICAgICJuYW1lIjogIkdtYWlsIiwKICAgICAgImFkZHJlc3MiOiAiaHR0cHM6Ly93d3cuZ21haWwuY29tIgogICAgfSwKICAgIHsKICAgICAgIm5hbWUiOiAiWWFob28iLAogICAgICAiYWRkcmVzcyI6ICJodHRwczovL3d3dy55YWhvby5jb20iCiAgICB9CiAgXQp9"

    /**
     * asReversed returns a live view, not a copy: later changes to fragments show up here, and
     * writes through it change fragments.
     */
    val tabList: MutableList<FragmentPage>
        get() = fragments.asReversed()

    /**
     * True once either stored count reaches its limit. For example, with showTimes at 30, the 30th
     * recorded show makes this true. The click count is only read in this file.
     */
    fun isAdLimit(): Boolean {
            return SpUtil.getInt("ad_already_show_times") >= showTimes
                    || SpUtil.getInt("ad_already_click_times") >= clickTimes
        }

    /**
     * True on the first call of each calendar day; the day is stored, so later calls that day
     * answer false.
     */
    fun isFirstOpenToday(): Boolean {
        // Uses the device's default time zone, so the day changes at local midnight; the US locale
        // keeps the digits fixed.
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        if (SpUtil.getString("last_open_day", null) == today) return false
        SpUtil.putString("last_open_day", today)
        return true
    }

    /**
     * Starts the daily show and click counts again from zero.
     */
    fun forceResetAdStatistics() {
        SpUtil.putInt("ad_already_show_times", 0)
        SpUtil.putInt("ad_already_click_times", 0)
    }

    /**
     * position is not used; every show adds one to the same shared count.
     */
    fun onAdShowed(position: AdPosition) {
        val times = SpUtil.getInt("ad_already_show_times")
        SpUtil.putInt("ad_already_show_times", times + 1)
    }

    /**
     * Follows the same fetch, fallback and decode steps as serverStr, using the ad config key.
     */
    val adStr: String
        get() {
            val jsonStr = Firebase.remoteConfig.getString("light_browser_ad")
            val adStr = jsonStr.ifEmpty {
               "ewogICJpbnN0YWxsT25seSI6IHRydWUsCiAgImNhY2hlVGltZSI6IDMwMDAsCiAgInNob3dUaW1lcyI6IDMwLAogICJjbGlja1RpbWVzIjogNSwKICAicG9zaXRpb25faSI6IFsKICAgIHsKICAgICAgImlkIjogImNhLWFwcC1wdWItMzE4OTk5NjIzNDk4Nzg2My85NDQ2NDYwOTMwIiwKICAgICAgInBsYXRmb3JtIjogImFkbW9iIiwKICAgICAgInR5cGUiOiAiaSIsCiAgICAgICJzb3J0IjogMQogICAgfQogIF0sCiAgInBvc2l0aW9uX24iOiBbCiAgICB7CiAgICAgICJpZCI6ICJjYS1hcHAtcHViLTMxODk5OTYyMzQ5ODc4NjMvNTA5Mzg5NzM1NSIsCiAgICAgICJwbGF0Zm9ybSI6ICJhZG1vYiIsCiAgICAgICJ0eXBlIjogIm4iLAogICAgICAic29ydCI6IDEKICAgIH0KICBdCn0="
            }
            return try {
                String(Base64.decode(adStr, Base64.NO_WRAP))
            } catch (e: java.lang.Exception) {
                ""
            }
        }
}
