/*
 * Holds a named shortcut address; DataManager fills these from its website list.
 */
package com.green.wilderness.arcticfox.data.entity

data class WebSite(
    val name: String,
    val url: String
)
