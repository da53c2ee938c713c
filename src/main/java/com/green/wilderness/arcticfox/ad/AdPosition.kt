/*
 * Keeps per-slot ad state in enum constants, so every caller shares one cache, load job and show
 * time for each slot.
 */
package com.green.wilderness.arcticfox.ad

import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.Advertise
import kotlinx.coroutines.Job

/**
 * An ad slot: tag is the key of its config array in the ad config JSON. Each slot keeps its own
 * loaded ads, its running load and when it last showed an ad.
 */
enum class AdPosition(val tag: String) {
    POSITION_I("position_i"),
    POSITION_N("position_n");

    val caches: MutableList<Advertise> = mutableListOf()

    var loadJob: Job? = null

    /**
     * Least time in ms between two native ads of this slot; 0 shows each time.
     */
    var interval: Long = 0L

    var lastShowTime: Long = 0L

    /**
     * Cached ads loaded less than DataManager.cacheTime seconds ago; older ones are dropped.
     */
    fun availableCaches(): List<Advertise> {
        // With cacheTime 2, an ad loaded at 10 000 ms is dropped at 12 000 ms, since 2 000 >= 2
        // 000; the list returned is caches itself, not a copy.
        caches.removeAll { System.currentTimeMillis() - it.loadTime >= DataManager.cacheTime * 1000L }
        return caches
    }
}
