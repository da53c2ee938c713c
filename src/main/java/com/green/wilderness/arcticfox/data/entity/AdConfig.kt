/*
 * Holds one ad unit's id, platform, type and ordering sort value.
 */
package com.green.wilderness.arcticfox.data.entity

class AdConfig(
    val id: String,
    val platform: String,
    val type: String,
    val sort: Int
)
