/*
 * Starts the app in every process: it initializes the proxy Core, migrates old storage, refreshes
 * the ACL assets after an app update and creates the notification channels. Only the main process
 * then sets up Firebase, assigns the static instance, registers the lifecycle callbacks from
 * AppManager, records the device country, resets ad counters on the first open of the day, fetches
 * the install referrer, binds the VPN service and starts translation setup. The instance must be
 * assigned before AppManager.registerActiveCallBack, which reads it.
 */
package com.green.wilderness.arcticfox

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import com.Lighting.browser.serover.R
import com.github.shadowsocks.Core
import com.github.shadowsocks.acl.Acl
import com.github.shadowsocks.preference.DataStore
import com.github.shadowsocks.utils.DirectBoot
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.green.wilderness.arcticfox.activity.VPNActivity
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.translate.TranslateHelper
import com.green.wilderness.arcticfox.util.ReferTool
import com.green.wilderness.arcticfox.util.SpUtil
import com.green.wilderness.arcticfox.vpn.VPNHelper
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.IOException
import java.util.Locale

class MyApp : Application() {
    companion object {
        @JvmStatic
        lateinit var instance: MyApp
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first because the later steps use Core.deviceStorage, Core.packageInfo and
        // Core.notification.
        Core.init(this, VPNActivity::class)
        System.setProperty("kotlinx.coroutines.debug", "on")
        run {

            // move the old data to device storage
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Core.deviceStorage.moveDatabaseFrom(this, "config.db")
                val old = Acl.getFile("custom-rules-user", this)
                // The old rules are copied and then deleted, so this migration runs at most once;
                // an unreadable file is skipped.
                if (old.canRead()) {
                    Acl.getFile("custom-rules-user").writeText(old.readText())
                    old.delete()
                }
            }
            // flush traffic stats
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) if (DataStore.directBootAware && Core.user.isUserUnlocked) DirectBoot.flushTrafficStats()

            // initialize the assets when application updated
        }
        // The stored time defaults to -1 and is compared with the package's last update time, so
        // the assets are copied once after each install or update.
        if (DataStore.publicStore.getLong("assetUpdateTime", -1L) != Core.packageInfo.lastUpdateTime) {
            val assetManager = assets
            try {
                for (file in assetManager.list("acl")!!) assetManager.open("acl/$file")
                    .use { input ->
                        File(Core.deviceStorage.noBackupFilesDir, file).outputStream().use { output ->
                            input.copyTo(
                                output
                            )
                        }
                    }
            } catch (e: IOException) {
                // A failed copy is only logged; the time below is still saved, so the copy is not
                // retried until the next update.
                Timber.w(e)
            }
            DataStore.publicStore.putLong("assetUpdateTime", Core.packageInfo.lastUpdateTime)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The VPN channel uses minimum importance on API 28 and above, and low importance on
            // older versions.
            Core.notification.createNotificationChannels(
                listOf(
                    NotificationChannel(
                        "service-vpn",
                        Core.app.getText(R.string.service_vpn),
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) NotificationManager.IMPORTANCE_MIN else NotificationManager.IMPORTANCE_LOW
                    ),
                    NotificationChannel(
                        "service-proxy",
                        Core.app.getText(R.string.service_proxy),
                        NotificationManager.IMPORTANCE_LOW
                    ),
                    NotificationChannel(
                        "service-transproxy",
                        Core.app.getText(R.string.service_transproxy),
                        NotificationManager.IMPORTANCE_LOW
                    ),
                    NotificationChannel(
                        "service-subscription",
                        Core.app.getText(R.string.service_subscription),
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
            )
            // Removes the older "service-nat" channel from earlier installs.
            Core.notification.deleteNotificationChannel("service-nat")
        }
        val currentProcessName =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Application.getProcessName()
            } else {
                // look up the process with this pid
                getSystemService(ActivityManager::class.java).runningAppProcesses
                    .find { it.pid == android.os.Process.myPid() }?.processName ?: ""
            }
        // only the main process initializes the rest
        if (packageName == currentProcessName) {
            Firebase.initialize(this)
            Firebase.remoteConfig.fetchAndActivate()
            // The instance is set only in the main process.
            instance = this
            AppManager.registerActiveCallBack()

            // The country is stored once. The event is logged only when a non-empty country was
            // saved, but the user property is set even when the country is empty.
            if (SpUtil.getString("lighting_browser_device_county", null).isNullOrEmpty()) {
                val locale = Locale.getDefault()
                val deviceCountry = locale.country
                if (!deviceCountry.isNullOrEmpty()) {
                    SpUtil.putString("lighting_browser_device_county", deviceCountry)
                    AppManager.logEvent("yi")
                }
                Firebase.analytics.setUserProperty("bru", deviceCountry)
            }

            // Resets the ad counters on the first open of each day.
            if (DataManager.isFirstOpenToday()) {
                DataManager.forceResetAdStatistics()
            }

            // The referrer is requested on every start until the success flag is saved.
            if (!SpUtil.getBoolean("is_get_refer_success")) {
                ReferTool.getInstallReferrer()
            }

            VPNHelper.connection.connect(this, VPNHelper)
            // MainScope dispatches to the main thread, so TranslateHelper.init runs after onCreate
            // returns rather than inside it.
            MainScope().launch { TranslateHelper.init() }
        }
    }

}
