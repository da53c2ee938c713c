/*
 * Stand-alone helpers with no shared state: bounds and non-negative checks that throw with
 * formatted messages, a reader for the clock reference in a transport stream packet's adaptation
 * field, readers of an ad request config that return fallback values when it is null, a regex
 * lookup that maps an ad unit id to an effective id, and an escaper that turns bytes into
 * printable ASCII. The config readers each call zze first, and zza(JSONObject) uses zzb(JSONArray)
 * for its matching.
 */
package kotlinx.coroutines

import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.internal.ads.zzbfd
import com.google.android.gms.internal.ads.zzbgq
import com.google.android.gms.internal.ads.zzblj
import com.google.android.gms.internal.ads.zzcct
import com.google.android.gms.internal.ads.zzfd
import com.google.android.gms.internal.ads.zzfdz
import com.google.android.gms.internal.ads.zzfef
import com.google.android.gms.internal.mlkit_language_id_bundled.zbe
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbxq
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Returns index when 0 <= index < size and otherwise throws; for example, index 5 with size 3
 * gives "index (5) must be less than size (3)". A non-negative index with a negative size throws
 * IllegalArgumentException instead.
 */
fun zba(index: Int, size: Int, desc: String): Int {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException(if (index < 0) {
            zbe.zba("%s (%s) must not be negative", "index", index)
        } else if (size < 0) {
            throw java.lang.IllegalArgumentException("negative size: $size")
        } else { // index >= size
            zbe.zba("%s (%s) must be less than size (%s)", "index", index, size)
        })
    } else return index
}


/**
 * Checks that start..end lies within size, and the out-of-range bound is named first. For start 2,
 * end 1, size 5, both bounds are in range, so the message says that end (1) is less than start
 * (2).
 */
fun zbc(start: Int, end: Int, size: Int) {
    if (start < 0 || end < start || end > size) {
        throw IndexOutOfBoundsException(
                (if (start < 0 || start > size) zbd(start, size, "start index") else if (end < 0 || end > size) zbd(end, size, "end index") else zbe.zba("end index (%s) must not be less than start index (%s)", end, start)))
    }
}

/**
 * Builds the message for an index that must lie in 0..size inclusive, and returns it rather than
 * throwing; only a negative size throws here.
 */
fun zbd(index: Int, size: Int, desc: String): String {
    return if (index < 0) {
        zbe.zba("%s (%s) must not be negative", desc, index)
    } else if (size < 0) {
        throw java.lang.IllegalArgumentException("negative size: $size")
    } else { // index > size
        zbe.zba("%s (%s) must not be greater than size (%s)", desc, index, size)
    }
}

/**
 * Returns value unchanged when it is zero or more, so the check can wrap an argument inline.
 */
fun zza(value: Int, name: String): Int {
    if (value < 0) {
        throw IllegalArgumentException("$name cannot be negative but was: $value")
    }
    return value
}

// Reads the clock reference of a transport stream packet, or returns the unset time
fun zzb(buffer: zzfd, offset: Int, pid: Int): Long {
    // After positioning at offset, the header check needs 5 readable bytes; otherwise the unset
    // sentinel is returned.
    buffer.zzF(offset)
    if (buffer.zza() < 5) {
        return -9223372036854775807L
    }

    val tmp = buffer.zze()
    // Rejects the packet when bit 0x800000 of the three header bytes is set, when the 13-bit field
    // at bits 8–20 differs from pid, or when bit 0x20 shows no adaptation field.
    if (tmp and 0x800000 != 0 || (tmp shr 8 and 0x1FFF) != pid || tmp and 0x20 == 0 /* adaption_field_exists */) {
        return -9223372036854775807L
    }
    // The first zzk() read gives the adaptation field length, which must be at least 7 to hold a
    // flags byte and six clock bytes, and 7 bytes must remain.
    if (buffer.zzk() < 7 || buffer.zza() < 7) {
        return -9223372036854775807L
    }
    // Only a flags byte with 0x10 set carries a clock reference.
    if (buffer.zzk() and 0x10 != 16) {
        return -9223372036854775807L
    }

    val pcrBytes = ByteArray(6)
    System.arraycopy(buffer.zza, buffer.zzb, pcrBytes, 0, 6)

    buffer.zzb += 6
    // Builds the 33-bit base from the first four bytes plus the top bit of the fifth and drops the
    // rest. For example, bytes 01 00 00 00 00 give 1 shl 25 = 33554432.
    return ((pcrBytes[0].toLong() and 0xFF) shl 25) or
            ((pcrBytes[1].toLong() and 0xFF) shl 17) or
            ((pcrBytes[2].toLong() and 0xFF) shl 9) or
            ((pcrBytes[3].toLong() and 0xFF) shl 1) or
            ((pcrBytes[4].toLong() and 0xFF) shr 7)
}

fun zze(config: zzfdz?): Boolean {
    return (config != null)
}

fun zzb(config: zzfdz?): String? {
    // A null config yields an empty string. Otherwise the cast expects the nested object to be a
    // zzfef and throws ClassCastException if it is not.
    if (!zze(config)) {
        return ""
    } else
        return (config!!.zza.zza as zzfef).zzd.zzp
}

fun zza(config: zzfdz?): String {
    return if (!zze(config)) {
        "unspecified"
    } else {
        val extras: Bundle? = (config!!.zza.zza as zzfef).zzd.zzc
        // A missing bundle or key falls back to unspecified, and an empty value is caught by the
        // check below.
        val queryInfoType = extras?.getString("query_info_type") ?: "unspecified"
        if (TextUtils.isEmpty(queryInfoType)) {
            "unspecified"
        } else {
            // Each known requester type becomes its digit, so requester_type_3 gives "3"; any
            // other non-empty value is returned as is.
            when (queryInfoType) {
                "requester_type_0" -> {
                    "0"
                }
                "requester_type_1" -> {
                    "1"
                }
                "requester_type_2" -> {
                    "2"
                }
                "requester_type_3" -> {
                    "3"
                }
                "requester_type_4" -> {
                    "4"
                }
                "requester_type_5" -> {
                    "5"
                }
                "requester_type_6" -> {
                    "6"
                }
                else -> {
                    queryInfoType
                }
            }
        }
    }
}

fun zzd(config: zzfdz?): Boolean {
    if (!zze(config)) {
        return false
    } else {
        val adObject: zzbfd = (config!!.zza.zza as zzfef).zzd
        // True when either of the two fields is set; a null config gives false.
        return (adObject.zzs != null || adObject.zzx != null)
    }
}

fun zza(adConfig: JSONObject?, adUnitId: String?, matchingAppKey: String?): String {
    if (adConfig == null) {
        return ""
    } else {
        // matchingAppKey selects an array of mappings, and a missing or non-array entry leads to
        // the empty result.
        val adUnitMappingObject = adConfig.optJSONArray(matchingAppKey)
        if (adUnitMappingObject != null) {
            for (i in 0 until adUnitMappingObject.length()) {
                val adUnitMapping = adUnitMappingObject.optJSONObject(i)
                if (adUnitMapping != null) {
                    val includedPatterns = adUnitMapping.optJSONArray("including")
                    val excludedPatterns = adUnitMapping.optJSONArray("excluding")
                    // The first mapping in array order wins if its including list matches and its
                    // excluding list does not. A null excluding list never matches, so only the
                    // including list counts then.
                    if (zzb(includedPatterns,
                                    adUnitId) && !zzb(
                                    excludedPatterns, adUnitId)) {
                        return adUnitMapping.optString("effective_ad_unit_id", "")
                    }
                }
            }
        }
        return ""
    }
}

fun zzb(patterns: JSONArray?, candidate: String?): Boolean {
    if (patterns != null && candidate != null) {
        for (i in 0 until patterns.length()) {
            val regex = patterns.optString(i)
            try {
                // Matching is case-insensitive only when the zzblj.zzhq flag read through zzbgq is
                // on.
                val pattern = if (zzbgq.zza.zzd.zzb(
                                zzblj.zzhq)) Pattern.compile(regex,
                        Pattern.CASE_INSENSITIVE) else Pattern.compile(regex)
                // lookingAt anchors the match only at the start, so pattern abc matches abcdef but
                // not xabc.
                if (pattern.matcher(candidate).lookingAt()) {
                    return true
                }
            } catch (e: PatternSyntaxException) {
                val host = zzt.zza.zzh
                // An invalid pattern is reported and skipped, and later patterns are still tried.
                zzcct.zzb(host.zze, host.zzf).zzd(e, "RtbAdapterMap.hasAtleastOneRegexMatch")
            }
        }

        return false
    } else {
        return false
    }
}

fun zba(bytes: zbxq): String {
    // The initial capacity equals the byte count, which is the final length when every byte is
    // printable.
    val sb = StringBuilder(bytes.zbd())

    for (i in 0 until bytes.zbd()) {
        val c = bytes.zba(i)
        when {
            c == 34.toByte() -> {
                sb.append("\\\"")
            }
            c == 39.toByte() -> {
                sb.append("\\'")
            }
            c == 92.toByte() -> {
                sb.append("\\\\")
            }
            c == 7.toByte() -> {
                sb.append("\\a")
            }
            c == 8.toByte() -> {
                sb.append("\\b")
            }
            c == 9.toByte() -> {
                sb.append("\\t")
            }
            c == 10.toByte() -> {
                sb.append("\\n")
            }
            c == 11.toByte() -> {
                sb.append("\\v")
            }
            c == 12.toByte() -> {
                sb.append("\\f")
            }
            c == 13.toByte() -> {
                sb.append("\\r")
            }
            // Printable ASCII other than the quotes and backslash handled above is copied as is.
            c >= 32 && c <= 126 -> {
                sb.append(c.toChar())
            }
            else -> {
                // Any other byte becomes a backslash and three octal digits. The signed byte 0xFF
                // is -1 and gives digits 3, 7, 7, that is \377, while byte 0 gives \000.
                sb.append('\\').append(('0'.toInt() + (c.toInt() ushr 6 and 3)).toChar())
                        .append(('0'.toInt() + (c.toInt() ushr 3 and 7)).toChar())
                        .append(('0'.toInt() + (c.toInt() and 7)).toChar())
            }
        }
    }
    return sb.toString()
}
