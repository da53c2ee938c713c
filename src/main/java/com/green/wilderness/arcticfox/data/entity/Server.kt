/*
 * Holds a server's address and display name; DataManager builds Smart from these two fields.
 */
package com.green.wilderness.arcticfox.data.entity

class Server (val address: String, val displayName: String)
