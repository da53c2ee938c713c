/*
 * Keeps one app-wide ShadowsocksConnection to the VPN service and reacts to its callbacks. State
 * changes reported by the service are passed to stateCallBack, and isConnected is set when binding
 * finds the service already Connected. When the binder dies or the service disconnects,
 * onReConnect undoes the callback registration, the binding and the death link in that order,
 * clears the connection fields, and binds again with this object as the callback.
 */
package com.green.wilderness.arcticfox.vpn

import android.content.Context
import android.os.RemoteException
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.aidl.TrafficStats
import com.github.shadowsocks.bg.BaseService
import com.green.wilderness.arcticfox.MyApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object VPNHelper: ShadowsocksConnection.Callback {

    val connection = ShadowsocksConnection()

    /**
     * Within this object only onServiceConnected writes it, and only to true.
     */
    var isConnected = false

    var vpnDialogExitShow = false

    var stateCallBack: ((BaseService.State?) -> Unit)? = null

    override fun onBinderDied() {
        onReConnect()
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        try {
            // service.state is an ordinal into State, so an out-of-range value throws; the catch
            // below swallows that, as it does a RemoteException from the call.
            val state = BaseService.State.values()[service.state]
            when (state) {
                BaseService.State.Connected -> {
                    isConnected = true
                }
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        // Receives every state the service reports; when no callback is set, the update is
        // dropped.
        stateCallBack?.invoke(state)
    }

    override fun trafficUpdated(profileId: Long, stats: TrafficStats) {

    }

    override fun trafficPersisted(profileId: Long) {

    }

    override fun onServiceDisconnected() {
        onReConnect()
    }

    fun doAction(function: suspend CoroutineScope.() -> Unit): Job {
        // Each call builds a new MainScope, so the block runs on the main dispatcher and can be
        // cancelled only through the returned Job.
        return MainScope().launch() {
            function()
        }
    }

    fun onReConnect() {
        val context: Context = MyApp.instance

        // Release the current binding and callbacks before binding again
        connection.service?.run {
            // Unregistering must happen while service still refers to the bound interface, before
            // it is nulled below.
            if (connection.callbackRegistered) try {
                unregisterCallback(connection.serviceCallback)
            } catch (ignored: RemoteException) {
            }
        }
        connection.callbackRegistered = false
        if (connection.connectionActive) try {
            context.unbindService(connection)
        } catch (ignored: IllegalArgumentException) {
        }
        connection.connectionActive = false

        // unlinkToDeath throws NoSuchElementException when no death link exists, and that case is
        // ignored.
        if (connection.listenForDeath) {
            try {
                connection.binder?.unlinkToDeath(connection, 0)
            } catch (ignored: NoSuchElementException) {
            }
        }

        connection.binder = null
        connection.service?.run {
            try {
                stopListeningForBandwidth(connection.serviceCallback)
            } catch (ignored: RemoteException) {
            }
        }
        connection.service = null

        connection.callback = null

        connection.connect(MyApp.instance,this)
    }

}
