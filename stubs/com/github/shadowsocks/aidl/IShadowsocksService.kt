// Stand-in for shadowsocks' IShadowsocksService (an AIDL interface in the real core): the
// service's state (a BaseService.State ordinal), its profile name, and its callbacks.
package com.github.shadowsocks.aidl

interface IShadowsocksService {
    val state: Int
    val profileName: String?
    fun registerCallback(cb: IShadowsocksServiceCallback)
    fun unregisterCallback(cb: IShadowsocksServiceCallback)
    fun startListeningForBandwidth(cb: IShadowsocksServiceCallback, timeout: Long)
    fun stopListeningForBandwidth(cb: IShadowsocksServiceCallback)
}

/** Stand-in for shadowsocks' IShadowsocksServiceCallback: what the service reports. */
interface IShadowsocksServiceCallback {
    fun stateChanged(state: Int, profileName: String?, msg: String?)
    fun trafficUpdated(profileId: Long, stats: TrafficStats)
    fun trafficPersisted(profileId: Long)
}
