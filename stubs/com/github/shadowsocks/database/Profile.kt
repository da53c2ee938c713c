// Stand-in for shadowsocks' Profile: one server profile (address, port, password, cipher method,
// display name and list order).
package com.github.shadowsocks.database

import org.json.JSONObject

class Profile(
    var id: Long = 0L,
    var name: String? = "",
    var host: String = "",
    var remotePort: Int = 8388,
    var password: String = "",
    var method: String = "aes-256-cfb",
    var userOrder: Long = 0L,
) {
    internal fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("name", name).put("host", host).put("remotePort", remotePort)
        .put("password", password).put("method", method).put("userOrder", userOrder)

    override fun toString() = "Profile(id=$id, name=$name, host=$host, remotePort=$remotePort, method=$method, userOrder=$userOrder)"

    internal companion object {
        fun fromJson(json: JSONObject) = Profile(
            id = json.getLong("id"),
            name = if (json.isNull("name")) null else json.getString("name"),
            host = json.getString("host"),
            remotePort = json.getInt("remotePort"),
            password = json.getString("password"),
            method = json.getString("method"),
            userOrder = json.getLong("userOrder"),
        )
    }
}
