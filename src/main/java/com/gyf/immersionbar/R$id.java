/*
 * Static helpers of two unrelated kinds that share no state. zza(Set) sums element hashes, and
 * zzb(Set, Collection) removes another collection's elements from a set, choosing the cheaper loop
 * or handing off to zzc(Set, Iterator). zza(long, ...) scans a zzfd buffer record by record,
 * reading two values per record with zzc(zzfd) and testing fixed header values. It passes each
 * match to zzb(long, ...), which resets data to one saved position before handing it to every zzxt
 * output.
 */
package com.gyf.immersionbar;

import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.mlkit_vision_text_common.zzcf;

import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

public class R$id {

    // Sum of the hash codes of all elements, null counting as 0.
    public static int zza(Set set) {
        // int addition wraps on overflow, which keeps the result in line with the Set.hashCode
        // rule of summing element hashes.
        int sum = 0;
        for (Object object : set) {
            sum += object != null ? object.hashCode() : 0;
        }
        return sum;
    }

    public static void zzb(long timestamp, zzfd data, zzxt[] outputs) {
        int flags = data.zzk();
        if ((flags & 64) != 0) {
            data.zzG(1);
            // Example: flags 69 passes the 64 test and 69 & 31 is 5, giving 15; flags 31 fails the
            // test, so only the flags read happens.
            int sampleSize = (flags & 31) * 3;
            int position = data.zzc();
            for (zzxt output : outputs) {
                // position is saved once, so every output starts from the same place in data.
                data.zzF(position);
                output.zzq(data, sampleSize);
                // A timestamp of Long.MIN_VALUE + 1 skips zzs, though zzq still runs.
                if (timestamp != -9223372036854775807L) {
                    output.zzs(timestamp, 1, sampleSize, 0, null);
                }
            }
        }
    }

    // Adds up bytes while they are 255; returns -1 if the buffer runs out.
    public static int zzc(zzfd data) {
        int value = 0;
        while (true) {
            // Example: reads of 255, 255 and 10 give 520; if zza() is 0 before a non-255 read, -1
            // is returned and the partial sum is dropped.
            if (data.zza() == 0) {
                value = -1;
                break;
            }
            int next = data.zzk();
            value += next;
            if (next != 255) {
                break;
            }
        }
        return value;
    }

    public static boolean zzc(Set set, Iterator it) {
        boolean changed = false;
        while (it.hasNext()) {
            // |= does not short-circuit, so every remaining element is removed after the first
            // change; a duplicate's second remove returns false and leaves the result alone.
            changed |= set.remove(it.next());
        }
        return changed;
    }

    // Walks the length-prefixed messages in the buffer and passes matching ones to zzb.
    public static void zza(long timestamp, zzfd data, zzxt[] outputs) {
        boolean matches;
        int identifier;
        int code;
        while (true) {
            boolean identifierMatches = true;
            if (data.zza() <= 1) {
                return;
            }
            int payloadType = zzc(data);
            int payloadSize = zzc(data);
            int nextPosition = data.zzc() + payloadSize;
            // -1 from zzc or a length above zza() sends the cursor to zzd(); otherwise only a
            // first value of 4 with length at least 8 is inspected, and any other record is passed
            // over by the zzF call at the end.
            if (payloadSize == -1 || payloadSize > data.zza()) {
                nextPosition = data.zzd();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int firstByte = data.zzk();
                code = data.zzo();
                if (code == 49) {
                    identifier = data.zze();
                } else {
                    identifier = 0;
                }
                int typeByte = data.zzk();
                if (code == 47) {
                    data.zzG(1);
                }
                // Example: 181, code 47 and 3 match, and code 47 leaves identifierMatches true;
                // with code 49 the zze() value must also be 1195456820.
                if (firstByte == 181 && (code == 49 || code == 47) && typeByte == 3) {
                    matches = true;
                } else {
                    matches = false;
                }
                if (code == 49 && identifier != 1195456820) {
                    identifierMatches = false;
                }
                if (matches && identifierMatches) {
                    zzb(timestamp, data, outputs);
                }
            }
            // nextPosition was computed before the header reads, so whatever the matched branch
            // consumed, the next record starts from the stated length.
            data.zzF(nextPosition);
        }
    }

    public static boolean zzb(Set set, Collection collection) {
        // A null collection throws before set is touched; a zzcf is swapped for what its zza()
        // returns.
        Objects.requireNonNull(collection);
        if (collection instanceof zzcf) {
            collection = ((zzcf) collection).zza();
        }
        if (collection instanceof Set) {
            Set otherSet = (Set) collection;
            // Example: a 3-element set against a 10-element Set costs 3 contains checks instead of
            // 10 remove calls; equal or smaller Sets and any other collection go to zzc.
            if (otherSet.size() > set.size()) {
                Iterator it = set.iterator();
                boolean changed = false;
                while (it.hasNext()) {
                    if (otherSet.contains(it.next())) {
                        it.remove();
                        changed = true;
                    }
                }
                return changed;
            }
        }
        return zzc(set, collection.iterator());
    }
}
