/*
 * Adapts several callback and logging interfaces onto one untyped field, mViewOverlay, whose real
 * type is fixed by whichever constructor ran. Each interface method casts that field to the type
 * it needs, so an instance works only for the methods that match its constructor, and the others
 * fail at the cast. The latency method turns a start time and an end time into an event payload
 * and passes it, with the logger, to a shared executor rather than logging on the calling thread.
 */
package androidx.transition;

import android.os.Bundle;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.common.util.zzb;
import com.google.android.gms.internal.ads.zzagw;
import com.google.android.gms.internal.ads.zzahb;
import com.google.android.gms.internal.ads.zzbap;
import com.google.android.gms.internal.ads.zzbgm;
import com.google.android.gms.internal.ads.zzcjr;
import com.google.android.gms.internal.ads.zzcop;
import com.google.android.gms.internal.ads.zzcqa;
import com.google.android.gms.internal.ads.zzgs;
import com.google.android.gms.internal.mlkit_translate.zzkl;
import com.google.android.gms.internal.mlkit_translate.zzkp;
import com.google.android.gms.internal.mlkit_translate.zzml;
import com.google.android.gms.internal.mlkit_translate.zznt;
import com.google.android.gms.internal.mlkit_translate.zzoo;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.mlkit.common.sdkinternal.MLTaskExecutor;
import com.google.mlkit.common.sdkinternal.zzh;

import java.util.Objects;

public class ViewOverlayApi18 implements zzcqa, zzagw, AnalyticsEventLogger {
    public Object mViewOverlay;

    /**
     * Only type 4 does anything: it stores the logger that zzb.zzb returns for
     * "shared-installation-id". Any other value leaves mViewOverlay null.
     */
    public ViewOverlayApi18(int type) {
        if (type != 4) {
            return;
        }
        zzoo logger = zzb.zzb("shared-installation-id");
        mViewOverlay = logger;
    }

    @Override // com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
    public void logEvent(String name, Bundle bundle) {
        ((AnalyticsConnector) this.mViewOverlay).logEvent("clx", name, bundle);
    }

    @Override // com.google.android.gms.internal.ads.zzagw
    public void zza(zzahb event) {
        ((zzcjr) this.mViewOverlay).zze(event);
    }

    /**
     * Needs mViewOverlay to be a zzoo, as set by type 4 or by the zzoo constructor.
     */
    public void zza(zzkl eventType, zznt timing) {
        zzoo logger = (zzoo) this.mViewOverlay;
        zzbgm eventBuilder = new zzbgm();
        long startTime = timing.zzb;
        // Both timestamps must be set; a value of zero counts as unset and throws
        // IllegalStateException.
        if (startTime == 0L) {
            throw new IllegalStateException();
        }
        long endTime = timing.zzc;
        if (endTime == 0L) {
            throw new IllegalStateException();
        }
        zzkp latencyEvent = new zzkp(2);
        // The mask clears the sign bit. Start 1000 and end 1250 give 250, while end 900 gives 2^63
        // - 100 rather than -100.
        latencyEvent.zzb = Long.valueOf((endTime - startTime) & 0x7fffffffffffffffL);
        latencyEvent.zzc = timing.zzd.zzd();
        latencyEvent.zze = timing.zze.zzd();
        latencyEvent.zza = timing.zzf.zzd();
        int errorCode = timing.zzg;
        // A zero error code is left off the event.
        if (errorCode != 0) {
            latencyEvent.zzd = errorCode;
        }
        eventBuilder.zzh = new zzml(latencyEvent);
        zzgs eventPayload = new zzgs(eventBuilder, 0);
        Objects.requireNonNull(logger);
        // reading the field makes sure MLTaskExecutor is initialized
        Object executorState = MLTaskExecutor.zza;
        zzh.INSTANCE.execute(new zzbap(logger, eventPayload, eventType, "o:a:mlkit:1.0.0"));
    }

    public ViewOverlayApi18(zzl overlay) {
        this.mViewOverlay = overlay;
    }

    public ViewOverlayApi18(zzcjr listener) {
        this.mViewOverlay = listener;
    }

    public ViewOverlayApi18(zzoo logger) {
        this.mViewOverlay = logger;
    }

    public ViewOverlayApi18(AnalyticsConnector analyticsConnector) {
        this.mViewOverlay = analyticsConnector;
    }

    @Override
    public void zza(boolean value) {
        // Works only on an instance built with the zzl constructor; a null zzd is skipped.
        zzcop webView = ((zzl) this.mViewOverlay).zzd;
        if (webView != null) {
            webView.zzZ();
        }
    }
}
