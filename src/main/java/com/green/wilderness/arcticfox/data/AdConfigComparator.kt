/*
 * Orders AdConfig values by ascending sort, so a lower sort value comes first.
 */
package com.green.wilderness.arcticfox.data

import com.green.wilderness.arcticfox.data.entity.AdConfig

class AdConfigComparator : Comparator<AdConfig> {
    override fun compare(o1: AdConfig, o2: AdConfig): Int {
        // Equal sort values compare as 0, so a stable sort keeps their incoming order.
        return o1.sort.compareTo(o2.sort)
    }
}
