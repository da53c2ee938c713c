// Stand-in for the shadowsocks VPN core (com.github.shadowsocks.Core): the app-wide handles the
// app reads (app, deviceStorage, packageInfo, notification, user) and startService(), which
// starts the in-process stand-in service (bg.StandInVpnService; no device VPN is set up).
// init() also registers the receiver for the "com.github.shadowsocks.CLOSE" broadcast, which
// stops that service.
package com.github.shadowsocks

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Build
import android.os.UserManager
import com.github.shadowsocks.bg.StandInVpnService
import com.github.shadowsocks.utils.DeviceStorage
import kotlin.reflect.KClass

object Core {
    const val ACTION_CLOSE = "com.github.shadowsocks.CLOSE"

    lateinit var app: Application
        private set
    lateinit var configureClass: KClass<out Activity>
        private set
    lateinit var deviceStorage: DeviceStorage
        private set

    val packageInfo: PackageInfo get() = app.packageManager.getPackageInfo(app.packageName, 0)
    val notification: NotificationManager get() = app.getSystemService(NotificationManager::class.java)
    val user: UserManager get() = app.getSystemService(UserManager::class.java)

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == ACTION_CLOSE) StandInVpnService.stop()
        }
    }

    fun init(app: Application, configureClass: KClass<out Activity>) {
        this.app = app
        this.configureClass = configureClass
        deviceStorage = DeviceStorage(app)
        StandInVpnService.reset()
        val filter = IntentFilter(ACTION_CLOSE)
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            app.registerReceiver(closeReceiver, filter)
        }
    }

    fun startService() = StandInVpnService.start()
}
