/*
 * Packs many unrelated deferred actions into one Runnable. Each constructor stores its argument in
 * zza and records a task number in $r8$classId. run() switches on that number, casts zza back and
 * performs the matching action. The constructor and its switch case are tied only by that number,
 * so a new constructor needs a case whose cast matches what it stores. Id 26 has no case label and
 * reaches the default branch. Id 15 keeps only a weak reference to its target.
 */
package com.google.mlkit.common.sdkinternal;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.internal.ads.zzabx;
import com.google.android.gms.internal.ads.zzacr;
import com.google.android.gms.internal.ads.zzamr;
import com.google.android.gms.internal.ads.zzams;
import com.google.android.gms.internal.ads.zzaui;
import com.google.android.gms.internal.ads.zzayb;
import com.google.android.gms.internal.ads.zzbag;
import com.google.android.gms.internal.ads.zzbkb;
import com.google.android.gms.internal.ads.zzblo;
import com.google.android.gms.internal.ads.zzbmx;
import com.google.android.gms.internal.ads.zzcea;
import com.google.android.gms.internal.ads.zzcjm;
import com.google.android.gms.internal.ads.zzckm;
import com.google.android.gms.internal.ads.zzckn;
import com.google.android.gms.internal.ads.zzcko;
import com.google.android.gms.internal.ads.zzckv;
import com.google.android.gms.internal.ads.zzcpi;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdhg;
import com.google.android.gms.internal.ads.zzdhh;
import com.google.android.gms.internal.ads.zzdka;
import com.google.android.gms.internal.ads.zzdkb;
import com.google.android.gms.internal.ads.zzdoa;
import com.google.android.gms.internal.ads.zzdqk;
import com.google.android.gms.internal.ads.zzdqx;
import com.google.android.gms.internal.ads.zzdxb;
import com.google.android.gms.internal.ads.zzedx;
import com.google.android.gms.internal.ads.zzefh;
import com.google.android.gms.internal.ads.zzeox;
import com.google.android.gms.internal.ads.zzfxa;
import com.google.android.gms.internal.ads.zzja;
import com.google.android.gms.internal.ads.zzjk;
import com.google.android.gms.internal.ads.zzlb;
import com.google.android.gms.internal.ads.zzlc;
import com.google.android.gms.internal.ads.zzor;
import com.google.android.gms.internal.ads.zzxy;
import com.google.android.gms.measurement.internal.zzam;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzio;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzkd;
import com.google.android.gms.measurement.internal.zzkz;
import com.google.android.gms.tasks.zzg;
import com.google.mlkit.nl.translate.internal.zzan;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Deque;
import java.util.LinkedHashMap;

public final class zzk implements Runnable {
    // Chosen by the constructor; selects which task run() performs on zza.
    public final int $r8$classId;
    /**
     * Holds the target for the task. Its runtime type must match the cast in the case chosen by
     * $r8$classId. Id 11 stores a String here and id 15 stores a WeakReference.
     */
    public final Object zza;

    /**
     * Id 0 wraps another Runnable, which run() hands to MlKitThreadPool instead of calling it
     * directly.
     */
    public zzk(Runnable task) {
        $r8$classId = 0;
        zza = task;
    }

    /**
     * $r8$classId is final, so an instance always takes the same branch. Running it again repeats
     * that branch's action.
     */
    @Override
    public final void run() {
        switch ($r8$classId) {
            case 0:
                Runnable task = (Runnable) zza;
                // Passes the wrapped task, together with the Deque returned by
                // MlKitThreadPool.zza.get(), to MlKitThreadPool.zze.
                MlKitThreadPool.zze((Deque) MlKitThreadPool.zza.get(), task);
                return;
            case 1:
                ((com.google.android.gms.ads.internal.util.zzj) zza).zzf();
                return;
            case 2:
                ((zabq) zza).zaG();
                return;
            case 3:
                zzams adIdHolder = (zzams) zza;
                try {
                    // The client is created at most once. Nothing happens when zzi is already set
                    // or zzl is false. zzi is assigned only after zzb(true) returns, so a failure
                    // there leaves it unset.
                    if (adIdHolder.zzi == null) {
                        if (!adIdHolder.zzl) {
                            return;
                        }
                        AdvertisingIdClient advertisingIdClient = new AdvertisingIdClient(adIdHolder.zza, 30000L, false, false);
                        advertisingIdClient.zzb(true);
                        adIdHolder.zzi = advertisingIdClient;
                        return;
                    } else {
                        return;
                    }
                } catch (GooglePlayServicesNotAvailableException | IOException e) {
                    adIdHolder.zzi = null;
                    return;
                }
            case 4:
                // Id 4 returns at once and never reads the stored target.
                return;
            case 5:
                zzaui registrant = (zzaui) zza;
                // Registers the target with zzo only while zzF is false.
                if (registrant.zzF) {
                    return;
                } else {
                    registrant.zzo.zzc(registrant);
                    return;
                }
            case 6:
                ((zzayb) zza).zzj(3);
                return;
            case 7:
                zzbag.zzh((zzbag) zza);
                return;
            case 8:
                zzbkb remoteHolder = (zzbkb) zza;
                // With no remote object the call is skipped. A RemoteException is caught and
                // followed by zze.zzm(5), so run() never throws it.
                if (remoteHolder.zza != null) {
                    try {
                        remoteHolder.zza.zze(1);
                        return;
                    } catch (RemoteException e) {
                        com.google.android.gms.ads.internal.util.zze.zzm(5);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                zzckn listener = ((zzckm) zza).zzs;
                // With a listener set, zzI("ended") is called before zzH. The cast assumes the
                // listener is a zzckv.
                if (listener != null) {
                    zzckv videoListener = (zzckv) listener;
                    videoListener.zzI("ended");
                    videoListener.zzH();
                    return;
                }
                return;
            case 10:
                ((zzcko) zza).zzt();
                return;
            case 11:
                // Id 11 holds a plain string. Values already contained in reporter.zzg are
                // skipped. Otherwise sdkVersion and the string under "ue" go into an
                // insertion-ordered map, which zzb combines with reporter.zzb before zzg receives
                // it.
                String ua = (String) zza;
                zzblo reporter = zzt.zza.zzh.zzf();
                if (!reporter.zzg.contains(ua)) {
                    LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("sdkVersion", reporter.zzf);
                    linkedHashMap.put("ue", ua);
                    reporter.zzg(reporter.zzb(reporter.zzb, linkedHashMap), null);
                }
                return;
            case 12:
                zzcpi.zzaO((zzcpi) zza);
                return;
            case 13:
                zzcwu executorOwner = (zzcwu) zza;
                // Does no work inline. It queues a zzamr wrapping the owner on the owner's zzb
                // executor.
                executorOwner.zzb.execute(new zzamr(executorOwner));
                return;
            case 14:
                zzdfe showTracker = (zzdfe) zza;
                // Holding the tracker's lock makes the log, the timeout error passed to zze and
                // setting zzd one step for any other code synchronized on it.
                synchronized (showTracker) {
                    com.google.android.gms.ads.internal.util.zze.zzg("Timeout waiting for show call succeed to be called.");
                    showTracker.zze(new zzdoa("Timeout for show call succeed."));
                    showTracker.zzd = true;
                }
                return;
            case 15:
                // If the target has been collected, get() returns null and the run is skipped.
                zzdkb eventSource = (zzdhg) ((WeakReference) zza).get();
                if (eventSource != null) {
                    eventSource.zzo((zzdka<zzdhh>) zzdhh::zza);
                    return;
                }
                return;
            case 16:
                ((zzdqk) zza).zzo();
                return;
            case 17:
                zzdqx layoutHolder = (zzdqx) zza;
                // Creates the child view only once, with MATCH_PARENT width (-1) and zero height.
                if (layoutHolder.zzg == null) {
                    layoutHolder.zzg = new View(layoutHolder.zzd.getContext());
                    layoutHolder.zzg.setLayoutParams(new FrameLayout.LayoutParams(-1, 0));
                }
                // Adds the view only when zzd is not already its parent, so repeated runs don't
                // add it twice.
                if (layoutHolder.zzd != layoutHolder.zzg.getParent()) {
                    layoutHolder.zzd.addView(layoutHolder.zzg);
                    return;
                }
                return;
            case 18:
                zzdxb taskOwner = (zzdxb) zza;
                // Queues a zzg wrapping the owner on its zzc executor rather than running it
                // inline.
                taskOwner.zzc.execute(new zzg(taskOwner));
                return;
            case 19:
                ((zzedx) zza).zza();
                return;
            case 20:
                zzcea flagsStore = (zzcea) (((zzefh) zza).zzc);
                // The preferences are opened lazily under zza's lock, so only one thread assigns
                // zzc. The read below happens outside the lock.
                synchronized (flagsStore.zza) {
                    if (flagsStore.zzc == null) {
                        flagsStore.zzc = flagsStore.zzb.getSharedPreferences("google_ads_flags_meta", 0);
                    }
                }
                // A missing key reads as 0. The elapsed time then equals the current time, so a
                // first run refreshes unless the threshold exceeds it.
                long lastUpdate = flagsStore.zzc.getLong("js_last_update", 0L);
                // Refreshes when now minus the last update reaches the threshold from zzbmx.zzb.
                // For example, now 5000, last 1000 and threshold 3000 give 4000 >= 3000, so it
                // refreshes. Otherwise zzor.zzi(null) supplies the future instead.
                zzfxa persistFuture = (zzt.zza.zzk.currentTimeMillis() - lastUpdate >= ((Long) zzbmx.zzb.zze()).longValue()) ? zzor.zzm(flagsStore.zzd.zzb(zzcea.zzc(flagsStore.zzb)), new zzabx(flagsStore), zzcjm.zzf) : zzor.zzi(null);
                // Either future is handed to zzxy.zza under the label "persistFlags".
                zzxy.zza(persistFuture, "persistFlags");
                return;
            case 21:
                ((zzeox) zza).zzn();
                return;
            case 22:
                ((zzja) zza).zzh();
                return;
            case 23:
                zzlb listenerOwner = (zzlb) zza;
                // Takes the current state from zzM and stores it under key 1036 in zze. It then
                // queues an event with the same code on zzf and calls zzc and then zze on zzf. The
                // map is updated before those zzf calls run.
                zzlc state = listenerOwner.zzM();
                zzjk event = new zzjk(state, 1);
                listenerOwner.zze.put(1036, state);
                listenerOwner.zzf.zzd(1036, event);
                listenerOwner.zzf.zzc();
                listenerOwner.zzf.zze();
                return;
            case 24:
                ((zzio) zza).zzh = null;
                return;
            case 25:
                zzjy backgroundTask = (zzjy) zza;
                zzan callback = backgroundTask.zzc;
                long timestamp = backgroundTask.zza;
                long endTime = backgroundTask.zzb;
                zzkd tracker = (zzkd) callback.zzb;
                tracker.zzg();
                ((zzfv) tracker.zzs).zzay().zzk.zza("Application going to the background");
                ((zzfv) tracker.zzs).zzm().zzl.zza(true);
                Bundle bundle = new Bundle();
                // Only when zzk.zzu() is false does the timer's holder get zzb and can an
                // engagement time be added.
                if (!((zzfv) tracker.zzs).zzk.zzu()) {
                    ((zzam) tracker.zzb.zza).zzb();
                    boolean includeEngagement = false;
                    // With zzdy.zzaf enabled, "_et" is endTime minus the timer's previous zzd. For
                    // example, zzd 1000 and endTime 4000 give _et 3000. zzd then moves to endTime,
                    // so the next span starts there.
                    if (((zzfv) tracker.zzs).zzk.zzs(null, zzdy.zzaf)) {
                        zzacr timer = tracker.zzb;
                        long startTime = timer.zzd;
                        timer.zzd = endTime;
                        bundle.putLong("_et", endTime - startTime);
                        zzkz.zzJ(((zzfv) tracker.zzs).zzs().zzj(true), bundle, true);
                        includeEngagement = true;
                    }
                    // includeEngagement tells zzd whether "_et" was recorded just above.
                    tracker.zzb.zzd(false, includeEngagement, endTime);
                }
                ((zzfv) tracker.zzs).zzq().zzH("auto", "_ab", timestamp, bundle);
                return;
            default:
                ((com.google.mlkit.nl.translate.internal.zzh) zza).zzg();
                return;
        }
    }

    public zzk(com.google.android.gms.ads.internal.util.zzj target) {
        $r8$classId = 1;
        zza = target;
    }

    public zzk(zabq target) {
        $r8$classId = 2;
        zza = target;
    }

    public zzk(zzams target) {
        $r8$classId = 3;
        zza = target;
    }

    /**
     * run() returns at once for id 4 without using this target.
     */
    public zzk(com.google.android.gms.internal.ads.zzan target) {
        $r8$classId = 4;
        zza = target;
    }

    public zzk(zzaui target) {
        $r8$classId = 5;
        zza = target;
    }

    public zzk(zzayb target) {
        $r8$classId = 6;
        zza = target;
    }

    public zzk(zzbag target) {
        $r8$classId = 7;
        zza = target;
    }

    public zzk(zzbkb target) {
        $r8$classId = 8;
        zza = target;
    }

    public zzk(zzckm target) {
        $r8$classId = 9;
        zza = target;
    }

    public zzk(zzcko target) {
        $r8$classId = 10;
        zza = target;
    }

    public zzk(zzcpi target) {
        $r8$classId = 12;
        zza = target;
    }

    public zzk(zzcwu target) {
        $r8$classId = 13;
        zza = target;
    }

    public zzk(zzdfe target) {
        $r8$classId = 14;
        zza = target;
    }

    public zzk(zzdqk target) {
        $r8$classId = 16;
        zza = target;
    }

    public zzk(zzdqx target) {
        $r8$classId = 17;
        zza = target;
    }

    public zzk(zzdxb target) {
        $r8$classId = 18;
        zza = target;
    }

    public zzk(zzedx target) {
        $r8$classId = 19;
        zza = target;
    }

    public zzk(zzefh target) {
        $r8$classId = 20;
        zza = target;
    }

    public zzk(zzeox target) {
        $r8$classId = 21;
        zza = target;
    }

    public zzk(zzja target) {
        $r8$classId = 22;
        zza = target;
    }

    public zzk(zzlb target) {
        $r8$classId = 23;
        zza = target;
    }

    public zzk(zzio target) {
        $r8$classId = 24;
        zza = target;
    }

    public zzk(zzjy target) {
        $r8$classId = 25;
        zza = target;
    }

    public zzk(com.google.mlkit.nl.translate.internal.zzh target) {
        // Id 26 has no case label, so run() handles it through default.
        $r8$classId = 26;
        zza = target;
    }

    /**
     * The only constructor that stores a plain String. Id 11 in run() treats it as the value to
     * report.
     */
    public zzk(String ua) {
        $r8$classId = 11;
        zza = ua;
    }

    /**
     * Keeps only a weak reference, so a pending task doesn't keep the target alive.
     */
    public zzk(zzdhg target) {
        $r8$classId = 15;
        zza = new WeakReference<>(target);
    }
}
