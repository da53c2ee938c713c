// Stand-in for shadowsocks' TrafficStats: rates (bytes/s) and totals (bytes) of a profile.
package com.github.shadowsocks.aidl

data class TrafficStats(
    val txRate: Long = 0L,
    val rxRate: Long = 0L,
    val txTotal: Long = 0L,
    val rxTotal: Long = 0L,
)
