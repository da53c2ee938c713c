// Stand-in for the shadowsocks VPN service (a device-level VPN, not rebuilt): an in-process
// object that keeps a state and reports each change, posted on the main looper, to the
// registered callbacks. start() reports Connecting then Connected with the name of the profile
// DataStore.profileId names (or Stopping then Stopped, "Profile not found", when there is none);
// stop() reports Stopping then Stopped. No traffic flows.
package com.github.shadowsocks.bg

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.IShadowsocksServiceCallback
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.preference.DataStore
import java.util.concurrent.CopyOnWriteArraySet

object StandInVpnService : IShadowsocksService {
    private const val TAG = "StandInVpnService"
    private val main = Handler(Looper.getMainLooper())
    private val callbacks = CopyOnWriteArraySet<IShadowsocksServiceCallback>()

    @Volatile
    private var current = BaseService.State.Idle

    override val state: Int get() = current.ordinal

    @Volatile
    private var name: String? = null

    override val profileName: String? get() = name

    override fun registerCallback(cb: IShadowsocksServiceCallback) {
        callbacks += cb
    }

    override fun unregisterCallback(cb: IShadowsocksServiceCallback) {
        callbacks -= cb
    }

    /**
     * An empty body: no trafficUpdated reports ever arrive, whereas the real service sends them
     * every timeout milliseconds while a callback listens.
     */
    override fun startListeningForBandwidth(cb: IShadowsocksServiceCallback, timeout: Long) {}

    override fun stopListeningForBandwidth(cb: IShadowsocksServiceCallback) {}

    /** Back to Idle with no callbacks (a new Application, e.g. the next test). */
    fun reset() {
        callbacks.clear()
        current = BaseService.State.Idle
        name = null
    }

    fun start() {
        main.post {
            if (current.canStop) return@post
            val profile = PrivateDatabase.profileDao.get(DataStore.profileId)
            if (profile == null) {
                report(BaseService.State.Stopping, null, "Profile not found")
                main.post { report(BaseService.State.Stopped, null, "Profile not found") }
                return@post
            }
            name = profile.name
            report(BaseService.State.Connecting, profile.name, null)
            main.post { if (current == BaseService.State.Connecting) report(BaseService.State.Connected, profile.name, null) }
        }
    }

    fun stop() {
        main.post {
            if (!current.canStop) return@post
            report(BaseService.State.Stopping, name, null)
            main.post {
                report(BaseService.State.Stopped, name, null)
                name = null
            }
        }
    }

    fun persistTraffic() {
        val id = DataStore.profileId
        main.post { callbacks.forEach { it.trafficPersisted(id) } }
    }

    private fun report(state: BaseService.State, profile: String?, msg: String?) {
        current = state
        Log.i(TAG, "state $state profile=$profile${msg?.let { " msg=$it" } ?: ""}")
        callbacks.forEach { it.stateChanged(state.ordinal, profile, msg) }
    }
}
