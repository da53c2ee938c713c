// Stand-in for shadowsocks' ShadowsocksConnection: connects a Callback to the service. The
// stand-in service lives in this process, so connect() attaches the callback, registers
// serviceCallback with the service and calls callback.onServiceConnected at once; no bindService.
// It is still a ServiceConnection and a DeathRecipient, as callers unbind it and unlink it.
package com.github.shadowsocks.aidl

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.bg.StandInVpnService

class ShadowsocksConnection(var listenForDeath: Boolean = false) : ServiceConnection, IBinder.DeathRecipient {
    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun trafficUpdated(profileId: Long, stats: TrafficStats) {}
        fun trafficPersisted(profileId: Long) {}
        fun onServiceConnected(service: IShadowsocksService)
        fun onServiceDisconnected() {}
        fun onBinderDied() {}
    }

    var service: IShadowsocksService? = null
    var binder: IBinder? = null
    var callback: Callback? = null
    var callbackRegistered = false
    var connectionActive = false

    /** Hands the service's reports (already on the main looper) on to [callback]. */
    val serviceCallback = object : IShadowsocksServiceCallback {
        override fun stateChanged(state: Int, profileName: String?, msg: String?) {
            callback?.stateChanged(BaseService.State.values()[state], profileName, msg)
        }

        override fun trafficUpdated(profileId: Long, stats: TrafficStats) {
            callback?.trafficUpdated(profileId, stats)
        }

        override fun trafficPersisted(profileId: Long) {
            callback?.trafficPersisted(profileId)
        }
    }

    fun connect(context: Context, callback: Callback) {
        // The real connect() throws "Already connected" on a second call and binds the service.
        // Here a repeat with the same callback is ignored, a different callback re-attaches, and
        // connectionActive stays false.
        if (service != null && this.callback === callback) return
        this.callback = callback
        attach(StandInVpnService)
    }

    private fun attach(service: IShadowsocksService) {
        this.service = service
        if (!callbackRegistered) {
            service.registerCallback(serviceCallback)
            callbackRegistered = true
        }
        callback?.onServiceConnected(service)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        this.binder = binder
        attach(StandInVpnService)
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (callbackRegistered) service?.unregisterCallback(serviceCallback)
        callbackRegistered = false
        service = null
        binder = null
        callback?.onServiceDisconnected()
    }

    override fun binderDied() {
        service = null
        callbackRegistered = false
        callback?.onBinderDied()
    }
}
