/*
 * Starts at most one ad load per AdPosition on the main dispatcher. A call returns the active job
 * if a load is already running. It returns null if the position holds cached ads, if DataManager
 * reports a limit, or if no config exists for the position's tag. Otherwise it sorts the configs
 * and launches a coroutine that tries them until one yields an Advertise, which goes into
 * adPosition.caches.
 */
package com.green.wilderness.arcticfox.ad.load

import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.AdConfig
import com.green.wilderness.arcticfox.data.entity.Advertise

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONObject

object LoadHelper {
    /**
     * The launched loop and its caches.add run on the main thread.
     */
    val loadScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    fun loadAd(adPosition: AdPosition): Job? {
        val prevLoadJob = adPosition.loadJob
        // Returning the running job keeps a second call from starting a parallel load for the same
        // position.
        if (prevLoadJob != null && prevLoadJob.isActive) {
            return adPosition.loadJob
        }
        if (adPosition.availableCaches().isNotEmpty()) {
            return null
        }
        if (DataManager.isAdLimit()) {
            return null
        }
        // A parse error, or no array under adPosition.tag, ends in the catch and yields null, so no
        // load starts.
        val adConfigList = try {
            val json = DataManager.adStr
            val configs: MutableList<AdConfig> = mutableListOf()
            val array = JSONObject(json).optJSONArray(adPosition.tag)
            for (i in 0 until array.length()) {
                val obj = array.optJSONObject(i)
                configs.add(
                    AdConfig(
                        obj.optString("id"),
                        obj.optString("platform"),
                        obj.optString("type"),
                        obj.optInt("sort")
                    )
                )
            }
            // sortedBy is stable, so entries with equal sort keep their JSON order: sorts 2, 1, 1
            // give the first 1, then the second 1, then 2.
            configs.sortedBy { it.sort }
        } catch (e: Exception) {
            null
        }
        if (adConfigList.isNullOrEmpty()) {
            return null
        }
        // Try the configured sources in order and keep the first ad that loads
        val newJob = loadScope.launch {
            for (config in adConfigList) {
                // Only platform "admob" with type "i" or "n" can give an ad; any other entry
                // yields null and the loop moves on.
                val advertise: Advertise? = if (config.platform == "admob") {
                    when (config.type) {
                        "i" -> AdmobLoader.loadInterstitialAd(adPosition, config)
                        "n" -> AdmobLoader.loadNativeAd(adPosition, config)
                        else -> null
                    }
                } else {
                    null
                }
                if (advertise != null) {
                    adPosition.caches.add(advertise)
                    // Stopping at the first success caches one ad per load.
                    break
                }
            }
        }
        // Calls made while this job is active get it back from the check above.
        adPosition.loadJob = newJob
        return newJob
    }

    /**
     * Both loads are only launched here; their jobs are discarded.
     */
    fun preLoad() {
        loadAd(AdPosition.POSITION_I)
        loadAd(AdPosition.POSITION_N)
    }
}
