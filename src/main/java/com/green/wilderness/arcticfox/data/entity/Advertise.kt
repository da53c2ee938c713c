package com.green.wilderness.arcticfox.data.entity

import com.green.wilderness.arcticfox.ad.AdPosition

/**
 * Pairs a loaded ad object with its config and records when it was created.
 */
class Advertise(
    val ad: Any?,
    adPosition: AdPosition,
    val config: AdConfig
) {
    /**
     * Set when the object is built, so elapsed time can be measured from the load.
     */
    val loadTime: Long = System.currentTimeMillis()
}
