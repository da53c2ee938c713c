/*
 * Holds connection settings as a password, protocol and port; ptl can be changed.
 */
package com.green.wilderness.arcticfox.data.entity

class ServerConfig(val psw: String, var ptl: String, val port: Int)
