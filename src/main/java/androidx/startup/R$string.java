/*
 * Returns a zzmi looked up in a static zzms cache that is created on first use, keyed by a zzlv
 * built from fixed values ("common", true, 1). All of the work runs under the class monitor, and
 * the nested synchronized block on that same monitor simply re-enters it.
 */
package androidx.startup;

import com.google.android.gms.internal.mlkit_common.zzlv;
import com.google.android.gms.internal.mlkit_common.zzmi;
import com.google.android.gms.internal.mlkit_common.zzms;

public final class R$string {
    public static zzms zza$com$google$android$gms$internal$mlkit_common$zzmt;

    public static zzmi zzb() {
        zzmi event;
        synchronized (R$string.class) {
            // both required properties are set, so this check always passes
            byte b = (byte) ((byte) (0 | 1) | 2);
            if (b != 3) {
                StringBuilder sb = new StringBuilder();
                if ((b & 1) == 0) {
                    sb.append(" enableFirelog");
                }
                if ((b & 2) == 0) {
                    sb.append(" firelogEventType");
                }
                throw new IllegalStateException("Missing required properties:" + sb.toString());
            }
            zzlv options = new zzlv("common", true, 1);
            synchronized (R$string.class) {
                // The cache is created under the class lock, so concurrent first calls end up
                // sharing one cache instance.
                if (zza$com$google$android$gms$internal$mlkit_common$zzmt == null) {
                    zza$com$google$android$gms$internal$mlkit_common$zzmt = new zzms();
                }
                event = (zzmi) zza$com$google$android$gms$internal$mlkit_common$zzmt.get(options);
            }
        }
        return event;
    }
}
