/*
 * A single Runnable carries ten unrelated deferred jobs: each constructor stores a job number in
 * $r8$classId and two operands in zza and zzb, and run() switches on that number and casts the
 * operands back. The jobs are: chaining a SuccessContinuation onto a finished Task; calling a
 * player callback; building a JavaScript engine and loading a script into it; reporting an ad
 * error code over a remote interface; completing a future with a stored string; forwarding an
 * event; counting down and then starting a job; passing a string to a target; filling an
 * AtomicReference and waking a waiting thread; and sending consent settings through a service
 * binder.
 */
package com.google.android.gms.tasks;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.Surface;

import com.google.ads.AdRequest$ErrorCode;
import com.google.android.gms.ads.impl.R$string;
import com.google.android.gms.internal.ads.zzaxv;
import com.google.android.gms.internal.ads.zzbew;
import com.google.android.gms.internal.ads.zzbuv;
import com.google.android.gms.internal.ads.zzbuw;
import com.google.android.gms.internal.ads.zzbve;
import com.google.android.gms.internal.ads.zzbvh;
import com.google.android.gms.internal.ads.zzbvs;
import com.google.android.gms.internal.ads.zzbvt;
import com.google.android.gms.internal.ads.zzbxn;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzcjf;
import com.google.android.gms.internal.ads.zzcjr;
import com.google.android.gms.internal.ads.zzckx;
import com.google.android.gms.internal.ads.zzcmn;
import com.google.android.gms.internal.ads.zzcow;
import com.google.android.gms.internal.ads.zzcqc;
import com.google.android.gms.internal.ads.zzebb;
import com.google.android.gms.internal.ads.zzfbp;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzgn;
import com.google.android.gms.internal.ads.zzjo;
import com.google.android.gms.internal.ads.zzjw;
import com.google.android.gms.internal.ads.zzno;
import com.google.android.gms.internal.ads.zzny;
import com.google.android.gms.internal.ads.zzvo;
import com.google.android.gms.internal.ads.zzvp;
import com.google.android.gms.internal.ads.zzxh;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzeb;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzia;
import com.google.android.gms.measurement.internal.zzp;

import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class zzo implements Runnable {
    // Selects which task this runnable performs.
    public final int $r8$classId;
    /**
     * Operand slots whose types depend on the constructor used. Some constructors store their
     * first argument in zzb rather than zza, so the casts in run() must match each constructor's
     * assignment, not the argument order.
     */
    public final Object zza;
    public final Object zzb;

    public zzo(zzebb source, zzcjr future) {
        $r8$classId = 4;
        zza = source;
        zzb = future;
    }

    public zzo(zzf listener, Task task) {
        $r8$classId = 0;
        zzb = listener;
        zza = task;
    }

    public zzo(zzfbp owner, zzbew event) {
        $r8$classId = 5;
        zza = owner;
        zzb = event;
    }

    public zzo(zzgn adapter, AdRequest$ErrorCode code) {
        $r8$classId = 3;
        zzb = adapter;
        zza = code;
    }

    public zzo(zzjw player, Surface surface) {
        $r8$classId = 1;
        zzb = player;
        zza = surface;
    }

    public zzo(zzny owner, Runnable task) {
        $r8$classId = 6;
        zza = owner;
        zzb = task;
    }

    public zzo(zzvo owner, String value) {
        $r8$classId = 7;
        zza = owner;
        zzb = value;
    }

    public zzo(zzbvt loader, zzbvs listener) {
        $r8$classId = 2;
        zza = loader;
        zzb = listener;
    }

    public zzo(zzia service, AtomicReference reference) {
        $r8$classId = 8;
        zzb = service;
        zza = reference;
    }

    public zzo(com.google.android.gms.measurement.internal.zzjo service, zzp request) {
        $r8$classId = 9;
        zzb = service;
        zza = request;
    }

    @Override
    public final void run() {
        // Each case casts zza and zzb to the types its own constructor stored. A mismatch between
        // the job number and the operands would fail with ClassCastException.
        switch (this.$r8$classId) {
            case 0: {
                zzf continuation = (zzf) this.zzb;
                Task then;
                try {
                    // getResult() is called on a finished task. If that task failed, it throws
                    // RuntimeExecutionException wrapping the failure, which the first catch
                    // unwraps.
                    then = ((SuccessContinuation) continuation.zzb).then(((Task) this.zza).getResult());
                } catch (RuntimeExecutionException e) {
                    // The wrapped cause is handed on when it is an Exception. Otherwise, for
                    // example an Error or a null cause, the wrapper itself is reported so
                    // onFailure always receives an Exception.
                    if (e.getCause() instanceof Exception) {
                        continuation.onFailure((Exception) e.getCause());
                        return;
                    } else {
                        continuation.onFailure(e);
                        return;
                    }
                } catch (CancellationException unused) {
                    // Both branches make the same call, so a cancelled source task leads to
                    // zzc.zzc() whatever the listener's own job number is.
                    switch (continuation.$r8$classId) {
                        case 0:
                            continuation.zzc.zzc();
                            return;
                        default:
                            continuation.zzc.zzc();
                            return;
                    }
                } catch (Exception e2) {
                    ((zzf) this.zzb).onFailure(e2);
                    return;
                }
                // A continuation may not return null, because there would be nothing to chain to.
                // That case is reported as a failure instead of reaching the listener registration
                // below.
                if (then == null) {
                    ((zzf) this.zzb).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The same listener is registered for success, failure and cancellation, so
                    // whichever way the returned task ends, the outcome reaches it on
                    // TaskExecutors.zza.
                    Executor executor = TaskExecutors.zza;
                    then.addOnSuccessListener(executor, (zzf) this.zzb);
                    then.addOnFailureListener(executor, (zzf) this.zzb);
                    then.addOnCanceledListener(executor, (zzf) this.zzb);
                }
                return;
            }
            case 1: {
                // Only zzn of the player's listener is used. The Surface is cast but not used, and
                // nothing is called when zzn is null.
                zzaxv playerListener = (zzaxv) ((zzjw) this.zzb).zzb;
                Surface surface = (Surface) this.zza;
                zzckx callback = ((zzcmn) playerListener).zzn;
                if (callback != null) {
                    callback.zzv();
                }
                return;
            }
            case 2: {
                zzbvt loader = (zzbvt) this.zza;
                zzbvs listener = (zzbvs) this.zzb;
                Objects.requireNonNull(loader);
                zzbuw engine;
                try {
                    Context context = loader.zzb;
                    zzcjf params = loader.zzd;
                    // Building the engine can throw. That Throwable is logged under the given
                    // label, the listener's zzg_3() is called, and the method returns before any
                    // handler is attached.
                    engine = new zzbuw(context, params);
                } catch (Throwable e) {
                    com.google.android.gms.ads.internal.util.zze.zzm(6);
                    zzcik holder = com.google.android.gms.ads.internal.zzt.zza.zzh;
                    zzcct.zzb(holder.zze_2, holder.zzf).zzd(e, "SdkJavascriptFactory.loadJavascriptEngine");
                    listener.zzg_3();
                    return;
                }
                // Before any content is loaded, three callbacks are attached to the engine: a
                // client listener on its web view client and handlers for the "/jsLoaded" and
                // "/requestReload" messages.
                zzjo loadedCallback = new zzjo(loader, listener, engine);
                zzcqc webViewClient = engine.zza.zzP();
                zzxh clientListener = new zzxh(loadedCallback);
                ((zzcow) webViewClient).zzj = clientListener;
                zzbve loadedHandler = new zzbve(loader, listener, engine);
                engine.zza.zzaf("/jsLoaded", new zzbuv(engine, loadedHandler));
                // The reload holder and its handler refer to each other. The holder is created
                // first, then given the handler through its zza field.
                com.google.android.gms.ads.internal.zzh reloadHolder = new com.google.android.gms.ads.internal.zzh(2);
                zzbve reloadHandler = new zzbve(loader, engine, reloadHolder);
                reloadHolder.zza = reloadHandler;
                engine.zza.zzaf("/requestReload", new zzbuv(engine, reloadHandler));
                // zzc selects how content is loaded. A value ending in ".js" is treated as a
                // script URL and wrapped in a minimal HTML page with a script tag. A value
                // starting with "<html>" is passed through zzi. Anything else is passed through
                // zzk.
                if (loader.zzc.endsWith(".js")) {
                    String html = String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>",
                            loader.zzc);
                    zzbuw.zzs(new zzm(engine, html));
                } else {
                    if (loader.zzc.startsWith("<html>")) {
                        zzbuw.zzs(new zzi(engine, loader.zzc));
                    } else {
                        zzbuw.zzs(new zzk(engine, loader.zzc));
                    }
                }
                // zzbvh runs 60000 ms (one minute) after loading starts, whatever happens to the
                // load in the meantime.
                com.google.android.gms.ads.internal.util.zzt.zza.postDelayed(new zzbvh(loader, listener, engine), 60000L);
                return;
            }
            case 3:
                // The error code is mapped by R$string.zza before it is sent. A RemoteException is
                // logged with the "#007" message rather than thrown out of run().
                try {
                    ((zzbxn) ((zzgn) this.zzb).zza).zzg(R$string.zza((AdRequest$ErrorCode) this.zza));
                    return;
                } catch (RemoteException e3) {
                    com.google.android.gms.ads.internal.util.zze.zzl("#007 Could not call remote method.", e3);
                    return;
                }
            case 4: {
                zzcjr future = (zzcjr) this.zzb;
                String value = ((com.google.android.gms.ads.internal.util.zzj) com.google.android.gms.ads.internal.zzt.zza.zzh.zzh())
                        .zzg().zze_2;
                // TextUtils.isEmpty is true for both null and "", so a missing value fails the
                // future with a bare Exception instead of completing it with an empty string.
                if (TextUtils.isEmpty(value)) {
                    future.zze(new Exception());
                    return;
                } else {
                    future.zzd(value);
                    return;
                }
            }
            case 5:
                ((zzfbp) this.zza).zzd.zzd.zza((zzbew) this.zzb);
                return;
            case 6: {
                zzny owner = (zzny) this.zza;
                Runnable task = (Runnable) this.zzb;
                // The counter and the zzl flag are read and changed under the owner's zza lock, so
                // concurrent runs decrement one at a time. When zzl is set, nothing happens.
                synchronized (owner.zza) {
                    if (!owner.zzl) {
                        // Each run consumes one count. Starting from zzk = 1, the first run leaves
                        // 0 and starts the task. A later run leaves -1 and reports an
                        // IllegalStateException instead.
                        long remaining = owner.zzk += -1L;
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                owner.zzl(new IllegalStateException());
                            } else {
                                // zzi() is called before start(). A failure from start() is passed
                                // to zzl: an IllegalStateException as is, and any other Exception
                                // wrapped in one.
                                owner.zzi();
                                try {
                                    ((zzno) task).zza.start();
                                } catch (IllegalStateException e) {
                                    owner.zzl(e);
                                } catch (Exception e) {
                                    owner.zzl(new IllegalStateException(e));
                                }
                            }
                        }
                    }
                }
                return;
            }
            case 7: {
                zzvo owner = (zzvo) this.zza;
                String value = (String) this.zzb;
                zzvp target = owner.zzb;
                int unusedValue = zzfn.zza;
                target.zzH(value);
                return;
            }
            case 8:
                // A waiting thread is expected to block on this same AtomicReference. notify() is
                // in the finally block, so it is woken even if computing the value throws, in
                // which case the reference keeps its old value.
                synchronized ((AtomicReference) this.zza) {
                    try {
                        AtomicReference reference = (AtomicReference) this.zza;
                        Object service = this.zzb;
                        reference.set(((zzfv) ((zzia) service).zzs).zzk.zzi(((zzfv) ((zzia) service).zzs).zzh().zzl(), zzdy.zzL));
                    } finally {
                        ((AtomicReference) this.zza).notify();
                    }
                }
                return;
            default: {
                com.google.android.gms.measurement.internal.zzjo service = (com.google.android.gms.measurement.internal.zzjo) this.zzb;
                zzeb binder = service.zzb;
                // With no binder there is nowhere to send the request. The failure is logged and
                // the method returns without calling zzQ().
                if (binder == null) {
                    ((zzfv) service.zzs).zzay().zzd.zza("Failed to send consent settings to service");
                    return;
                }
                try {
                    // A null request is rejected with "null reference" before the binder call.
                    // That NullPointerException is not caught by the RemoteException handler
                    // below.
                    Objects.requireNonNull((zzp) this.zza, "null reference");
                    binder.zzp((zzp) this.zza);
                    ((com.google.android.gms.measurement.internal.zzjo) this.zzb).zzQ();
                    return;
                } catch (RemoteException e4) {
                    ((zzfv) ((com.google.android.gms.measurement.internal.zzjo) this.zzb).zzs).zzay().zzd
                            .zzb("Failed to send consent settings to the service", e4);
                    return;
                }
            }
        }
    }
}
