/*
 * Drives a proxy VPN connection from a view model. connectServer parses a server list from
 * DataManager.serverStr and pings every server in parallel. It then picks a random reachable
 * server, saves it as a Shadowsocks Profile and starts the service, while an ad load and a minimum
 * delay run alongside. The UI follows progress through connectLiveData, whose CONNECTED and
 * DISCONNECTED events come only from stateCallBack reacting to service state. disConnectServer
 * waits, then broadcasts a close intent, and each public entry point cancels its own previous job
 * before launching in viewModelScope.
 */
package com.green.wilderness.arcticfox.viewmodel

import android.content.Intent
import android.database.SQLException
import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.github.shadowsocks.Core
import com.github.shadowsocks.bg.BaseService
import com.github.shadowsocks.database.PrivateDatabase
import com.github.shadowsocks.database.Profile
import com.github.shadowsocks.preference.DataStore
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.green.wilderness.arcticfox.ad.AdPosition
import com.green.wilderness.arcticfox.ad.load.LoadHelper
import com.green.wilderness.arcticfox.data.DataManager
import com.green.wilderness.arcticfox.data.entity.Server
import com.green.wilderness.arcticfox.data.entity.ServerConfig
import com.green.wilderness.arcticfox.livedata.ConnectEvent
import com.green.wilderness.arcticfox.vpn.VPNHelper
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import timber.log.Timber

class VPNViewModel : ViewModel() {
    /**
     * Held so a repeated connectServer call cancels the attempt still running.
     */
    var connectJob: Job? = null
    var disConnectJob: Job? = null
    /**
     * Emits CONNECTING, then one of PING_SUCCESS, PING_FAILED or TIMEOUT from connectServerBody,
     * plus CONNECTED or DISCONNECTED from stateCallBack.
     */
    val connectLiveData = MutableLiveData<ConnectEvent>()

    /**
     * Reacts only to Connected and Stopped and ignores every other state. It uses postValue, so it
     * may be invoked from any thread.
     */
    val stateCallBack: ((BaseService.State?) -> Unit) = { state ->
        if (state == BaseService.State.Connected) {
            VPNHelper.isConnected = true
            connectLiveData.postValue(ConnectEvent.CONNECTED)
        }
        if (state == BaseService.State.Stopped) {
            VPNHelper.isConnected = false
            // After a stop the selection falls back to smartServer, so the server chosen by the
            // last connect does not persist.
            DataManager.selectedServer = DataManager.smartServer
            connectLiveData.postValue(ConnectEvent.DISCONNECTED)
        }
    }

    /**
     * Returns PING_FAILED with an empty list if the JSON cannot be parsed, has no non-empty "list"
     * array, or no server answers within the accepted time.
     */
    private suspend fun pingServers(): Pair<ConnectEvent, List<Server>> {
        var ret: Pair<ConnectEvent, ArrayList<Server>> = Pair<ConnectEvent, ArrayList<Server>>(
            ConnectEvent.PING_FAILED,
            ArrayList()
        )
        var servers: ArrayList<Server>? = null
        try {
            // Any parse error lands in the catch below and nulls servers, so a malformed string
            // behaves like an empty list.
            val json = JSONObject(DataManager.serverStr)
            val jsonArray = json.optJSONArray("list")
            if (null != jsonArray && jsonArray.length() != 0) {
                servers = ArrayList()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optJSONObject(i)
                    item?.let {
                        // optString gives an empty string for a missing key, and the blank-address
                        // check below then skips that server.
                        val address = it.optString("address")
                        val displayName = it.optString("displayName")
                        val server = Server(address, displayName)
                        servers.add(server)
                    }
                }
            }
        } catch (_: Exception) {
            servers = null
        }
        Firebase.analytics.logEvent("o_w", Bundle())
        servers?.let { serversList ->
            if (serversList.isEmpty()) {
                return ret
            }
            // coroutineScope returns only after every per-server ping has finished, so the result
            // list is complete when it is read below.
            coroutineScope {
                serversList.forEach { server ->
                    launch {
                        // An address starting with "-" would be read by ping as an option, so it
                        // is skipped along with blank ones.
                        if (server.address.isBlank() || server.address.startsWith("-")) {
                            return@launch
                        }
                        // Sends three probes with an overall deadline of 2.2 seconds.
                        val cmd = arrayOf("ping", "-c", "3", "-w", "2.2", server.address)
                        val process = Runtime.getRuntime().exec(cmd)
                        val bufferedReader =
                            BufferedReader(InputStreamReader(process.inputStream))
                        var line = bufferedReader.readLine()
                        var time = Int.MAX_VALUE
                        while (null != line) {
                            try {
                                // the rtt summary line holds min/avg/max; take the integer part of avg
                                if (line.contains("avg")) {
                                    val start = line.indexOf("/", 20)
                                    // If no dot follows the slash, end is -1 and substring throws.
                                    // The catch then stops reading, leaving time at its last
                                    // value.
                                    val end = line.indexOf(".", start)
                                    time = line.substring(start + 1, end).toInt()
                                }
                                line = bufferedReader.readLine()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                break
                            }

                        }
                        bufferedReader.close()
                        process.destroy()
                        // Unparsed output keeps Int.MAX_VALUE and fails this range. An average of
                        // 12.3 ms parses to 12 and passes.
                        if (time in 0..3000) {
                            // Pings finish on several IO threads at once.
                            synchronized(ret.second) { ret.second.add(server) }
                            Firebase.analytics.logEvent("o_e", Bundle())
                        }
                    }
                }
            }
            if (ret.second.isEmpty()) {
                ret = Pair(ConnectEvent.PING_FAILED, ret.second)
            } else {
                ret = Pair(ConnectEvent.PING_SUCCESS, ret.second)
            }
        }
        return ret
    }

    private suspend fun connectServerBody() {
        connectLiveData.postValue(ConnectEvent.CONNECTING)
        var result = ConnectEvent.TIMEOUT
        // withTimeoutOrNull waits for all three children, so this block lasts at least 2.2 seconds
        // and at most 15. On timeout, all children are cancelled and result keeps its latest
        // value, which is TIMEOUT if pingServers had not returned.
        withTimeoutOrNull(15_000) {
            launch {
                delay(2200)
            }
            launch(Dispatchers.IO) {
                val pingResult = pingServers()
                result = pingResult.first
                if (result == ConnectEvent.PING_SUCCESS) {
                    // The list is non-empty here because PING_SUCCESS is only returned with at
                    // least one server.
                    val server = pingResult.second.random()
                    val randomPort = (9234..9237).random()
                    val config = try {
                        val json = JSONObject(DataManager.serverStr)
                        val cfgObj = json.optJSONObject("config")
                        if (null == cfgObj) {
                            ServerConfig("YOUR_DEFAULT_PASSWORD", "chacha20-ietf-poly1305", randomPort)
                        } else {
                            val ptl = cfgObj.optString("ptl")
                            val psw = cfgObj.optString("psw")
                            // Each entry of a "port" array becomes a candidate, and one is chosen
                            // at random. An empty array makes random() throw, and the catch then
                            // falls back to the default config.
                            val ports = cfgObj.optJSONArray("port")?.run {
                                IntArray(length()) { optInt(it) }
                            } ?: intArrayOf(randomPort)
                            ServerConfig(psw, ptl, ports.random())
                        }
                    } catch (e: Exception) {
                        ServerConfig("YOUR_DEFAULT_PASSWORD", "chacha20-ietf-poly1305", randomPort)
                    }
                    val newProfile = Profile().apply {
                        host = server.address
                        name = server.displayName
                        remotePort = config.port
                        method = config.ptl
                        password = config.psw
                        // id is zeroed before create so the DAO assigns a new row, and the
                        // returned id is written back.
                        id = 0
                        userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
                        id = PrivateDatabase.profileDao.create(this)
                    }
                    // The profile is re-read from the database. A failure to open the database is
                    // rethrown as IOException, while other SQL errors are logged and replaced by a
                    // freshly created blank profile.
                    val profile = try {
                        PrivateDatabase.profileDao.get(newProfile.id)
                    } catch (e: SQLiteCantOpenDatabaseException) {
                        throw IOException(e)
                    } catch (e: SQLException) {
                        Timber.w(e)
                        null
                    } ?: Profile().apply {
                        id = 0
                        userOrder = PrivateDatabase.profileDao.nextOrder() ?: 0
                        id = PrivateDatabase.profileDao.create(this)
                    }
                    // Setting profileId selects the profile that Core.startService will use.
                    DataStore.profileId = profile.id
                    DataManager.selectedServer = server
                }
            }

            launch {
                LoadHelper.loadAd(AdPosition.POSITION_I)?.join()
            }

        }
        // Posted after the timeout block, so observers see the outcome only once the ping, ad load
        // and minimum delay have all finished or timed out.
        connectLiveData.postValue(result)
        if (result == ConnectEvent.PING_SUCCESS) {
            delay(999)
            Core.startService()
            Firebase.analytics.logEvent("o_rt", Bundle())
        }
    }

    fun connectServer() {
        connectJob?.cancel()
        connectJob = viewModelScope.launch {
            connectServerBody()
        }
    }

    /**
     * Posts no event itself. DISCONNECTED arrives through stateCallBack when the service reports
     * Stopped.
     */
    private suspend fun disconnectServerBody() {
        delay(2200)
        Core.app.run {
            // setPackage limits delivery of the close broadcast to receivers in this app's own
            // package.
            sendBroadcast(
                Intent("com.github.shadowsocks.CLOSE").setPackage(
                    packageName
                )
            )
        }
    }

    fun disConnectServer() {
        disConnectJob?.cancel()
        disConnectJob = viewModelScope.launch {
            disconnectServerBody()
        }
    }
}
