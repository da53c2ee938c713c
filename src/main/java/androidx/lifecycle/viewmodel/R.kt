/*
 * Reads typed values from an Android Bundle, writes a value into one, and packs unsigned 32-bit
 * integers into byte arrays. The Bundle helpers and the byte helpers share no state. writeUInt32
 * and readUInt32 use the same little-endian layout, so a value below 2^32 written at an offset
 * reads back unchanged from that offset.
 */
package androidx.lifecycle.viewmodel

import android.os.Bundle

object R {
    object id {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T> getTypedValue(bundle: Bundle, key: String?, type: Class<T>, defaultValue: T): T {
            // A missing key and a key mapped to null both return defaultValue; a value of another
            // class throws IllegalStateException rather than being converted.
            val stored = bundle[key]
            if (stored == null) {
                return defaultValue
            }
            if (type.isAssignableFrom(stored.javaClass)) {
                return stored as T
            }
            throw IllegalStateException(String.format(
                "Invalid conditional user property field type. '%s' expected [%s] but was [%s]",
                key,
                type.getCanonicalName(),
                stored.javaClass.getCanonicalName()
            ))
        }

        @JvmStatic
        fun putValue(bundle: Bundle, value: Any) {
            // Only Double and Long keep their type under "value"; anything else, such as Int 5, is
            // stored as its toString text "5".
            if (value is Double) {
                bundle.putDouble("value", value)
            } else if (value is Long) {
                bundle.putLong("value", value)
            } else {
                bundle.putString("value", value.toString())
            }
        }

        @JvmStatic
        fun <T> iterator(array: Array<T>): Iterator<T> {
            return array.iterator()
        }

        // Writes the low four bytes of value at offset, least significant byte first.
        @JvmStatic
        fun writeUInt32(bytes: ByteArray, value: Long, offset: Int) {
            for (byteIndex in 0..3) {
                // Bits above the low 32 are dropped, so 0x100000001 writes 01 00 00 00.
                bytes[byteIndex + offset] = (value shr (byteIndex * 8) and 255).toByte()
            }
        }

        // Reads four bytes at offset as an unsigned little-endian 32-bit value.
        @JvmStatic
        fun readUInt32(bytes: ByteArray, offset: Int): Long {
            // Masking with 255 stops the signed bytes from sign-extending, so FF FF FF FF reads as
            // 4294967295 rather than -1.
            val low = bytes[offset].toInt() and 255
            return bytes[offset + 3].toLong() and 255 shl 24 or (bytes[offset + 2].toLong() and 255 shl 16) or (bytes[offset + 1].toLong() and 255 shl 8) or (low.toLong() and 255)
        }
    }
}
