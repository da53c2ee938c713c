/*
 * Models a language by display name, two codes and a type string; equality and hashing use only
 * the name and both codes, and auto-detection is recognised by the name alone.
 */
package com.green.wilderness.arcticfox.translate.model

import com.green.wilderness.arcticfox.translate.TransManager

class Language(val name: String, val mCode: String, val bCode: String, val type: String) {
    override fun equals(other: Any?): Boolean {
        if (this.javaClass != other?.javaClass) return false
        if (this === other) return true
        other as Language
        if (name != other.name) return false
        if (mCode != other.mCode) return false
        if (bCode != other.bCode) return false
        return true
    }

    /**
     * Hashes the same three fields equals checks, so equal objects always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode() * 19
        result += 19 * mCode.hashCode()
        result += 29 * bCode.hashCode()
        return result
    }

    fun isAutoDetect(): Boolean =
        name == TransManager.autoDetect.name
}
