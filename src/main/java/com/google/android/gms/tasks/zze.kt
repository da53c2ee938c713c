/*
 * Packs sixteen unrelated deferred actions into one Runnable. Each constructor stores its two
 * arguments as untyped references in zza and zzb and records an integer id. run() switches on that
 * id, casts the references back to the constructor's types and performs one action. One case runs
 * a continuation on a finished task and relays the task it returns. Another runs a runnable while
 * marking the current thread as the owner of a TaskQueue. A pair passed to the wrong constructor
 * would fail only later, at a cast in run().
 */
package com.google.android.gms.tasks

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.RemoteException

import com.bumptech.glide.manager.ApplicationLifecycle
import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.zzan
import com.google.android.gms.internal.ads.zzara
import com.google.android.gms.internal.ads.zzbuw
import com.google.android.gms.internal.ads.zzcaf
import com.google.android.gms.internal.ads.zzcjl
import com.google.android.gms.internal.ads.zzcjm
import com.google.android.gms.internal.ads.zzct
import com.google.android.gms.internal.ads.zzcuu
import com.google.android.gms.internal.ads.zzdad
import com.google.android.gms.internal.ads.zzdae
import com.google.android.gms.internal.ads.zzdpx
import com.google.android.gms.internal.ads.zzdrw
import com.google.android.gms.internal.ads.zzfn
import com.google.android.gms.internal.ads.zzfxb
import com.google.android.gms.internal.ads.zzls
import com.google.android.gms.internal.ads.zzlt
import com.google.android.gms.internal.ads.zzvo
import com.google.android.gms.internal.ads.zzvp
import com.google.android.gms.measurement.internal.zzam
import com.google.android.gms.measurement.internal.zzat
import com.google.android.gms.measurement.internal.zzeb
import com.google.android.gms.measurement.internal.zzfv
import com.google.android.gms.measurement.internal.zzgn
import com.google.android.gms.measurement.internal.zzgq
import com.google.android.gms.measurement.internal.zzia
import com.google.android.gms.measurement.internal.zzjo
import com.google.android.gms.measurement.internal.zzks
import com.google.android.gms.measurement.internal.zzkv
import com.google.android.gms.measurement.internal.zzp
import com.google.mlkit.common.sdkinternal.TaskQueue

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executor

import kotlin.jvm.internal.Intrinsics

class zze : Runnable {
    // Selects which of the merged tasks run() performs; set by each constructor.
    @JvmField
    val `$r8$classId`: Int
    /**
     * zza and zzb have no fixed meaning: each constructor picks the slot for each argument, and
     * several reverse the argument order. For example, the format-and-decoder constructor puts the
     * decoder in zza and the format in zzb, so the casts in run() must follow each constructor,
     * not the parameter order.
     */
    @JvmField
    val zza: Any?
    @JvmField
    val zzb: Any?

    constructor(overlay: com.google.android.gms.ads.internal.overlay.zzk?, drawable: Drawable?) {
        this.`$r8$classId` = 1
        this.zza = overlay
        this.zzb = drawable
    }

    constructor(format: zzan?, decoder: zzara?) {
        this.`$r8$classId` = 2
        this.zzb = format
        this.zza = decoder
    }

    constructor(target: zzbuw?, message: String?) {
        this.`$r8$classId` = 3
        this.zza = target
        this.zzb = message
    }

    constructor(launcher: zzcaf?, parcel: AdOverlayInfoParcel?) {
        this.`$r8$classId` = 4
        this.zzb = launcher
        this.zza = parcel
    }

    constructor(owner: zzcuu?, callback: Runnable?) {
        this.`$r8$classId` = 5
        this.zza = owner
        this.zzb = callback
    }

    constructor(adapter: zzdae?, callback: Runnable?) {
        this.`$r8$classId` = 6
        this.zza = adapter
        this.zzb = callback
    }

    constructor(target: zzdpx?, payload: zzdrw?) {
        this.`$r8$classId` = 7
        this.zza = target
        this.zzb = payload
    }

    constructor(listenerHolder: zzls?, error: Exception?) {
        this.`$r8$classId` = 8
        this.zza = listenerHolder
        this.zzb = error
    }

    constructor(listenerHolder: zzvo?, value: zzct?) {
        this.`$r8$classId` = 9
        this.zza = listenerHolder
        this.zzb = value
    }

    constructor(scheduledTask: zzam?, scope: zzgq?) {
        this.`$r8$classId` = 10
        this.zzb = scheduledTask
        this.zza = scope
    }

    constructor(source: zzgn?, property: com.google.android.gms.measurement.internal.zzab?) {
        this.`$r8$classId` = 11
        this.zzb = source
        this.zza = property
    }

    constructor(scheduler: zzia?, bundle: Bundle?) {
        this.`$r8$classId` = 12
        this.zzb = scheduler
        this.zza = bundle
    }

    constructor(connection: zzjo?, appInfo: zzp?) {
        this.`$r8$classId` = 13
        this.zzb = connection
        this.zza = appInfo
    }

    constructor(service: zzks?, runnable: Runnable?) {
        this.`$r8$classId` = 14
        this.zza = service
        this.zzb = runnable
    }

    /**
     * Id 0 is set only here; the continuation goes in zzb and the finished task in zza.
     */
    constructor(continuation: zzf<*, *>?, task: Task<*>?) {
        this.`$r8$classId` = 0
        this.zzb = continuation
        this.zza = task
    }

    /**
     * Id 15 has no branch of its own in run() and is handled by the else branch.
     */
    constructor(queue: TaskQueue?, runnable: Runnable?) {
        this.`$r8$classId` = 15
        this.zza = queue
        this.zzb = runnable
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each id from 0 to 15 is set by exactly one constructor, so only id 15 reaches the else
        // branch.
        when (this.`$r8$classId`) {
            0 -> {
                // Generic arguments are erased at runtime, so the continuation and its callback
                // are cast to Any? type arguments before use.
                val continuation = this.zzb as zzf<Any?, Any?>
                // Any exception from then() goes to continuation.zzc.zza and run() returns, so no
                // failure escapes to the executor running this Runnable.
                val task: Task<Any?>? = try {
                    (continuation.zzb as Continuation<Any?, Task<Any?>?>).then(this.zza as Task<Any?>)
                } catch (e: RuntimeExecutionException) {
                    // A RuntimeExecutionException is unwrapped when its cause is an Exception;
                    // when the cause is null or not an Exception, the wrapper itself is reported.
                    if (e.cause is Exception) {
                        continuation.zzc.zza(e.cause as Exception)
                        return
                    }
                    continuation.zzc.zza(e)
                    return
                } catch (e: Exception) {
                    continuation.zzc.zza(e)
                    return
                }
                // A null result from then() is reported through continuation.onFailure as a
                // NullPointerException instead of through zzc.
                if (task == null) {
                    continuation.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // Registering the continuation as success, failure and cancel listener means
                    // every way the returned task can finish reaches it, on the TaskExecutors.zza
                    // executor.
                    val executor: Executor = TaskExecutors.zza
                    task.addOnSuccessListener(executor, continuation)
                    task.addOnFailureListener(executor, continuation)
                    task.addOnCanceledListener(executor, continuation)
                }
            }

            1 -> {
                val overlay = this.zza as com.google.android.gms.ads.internal.overlay.zzk
                // The drawable may be null and is passed to setBackgroundDrawable as it is.
                val drawable = this.zzb as Drawable?
                overlay.zza.zzb.window.setBackgroundDrawable(drawable)
            }

            2 -> {
            }

            3 -> {
                val target = this.zza as zzbuw
                // The message may be null and is passed through unchanged.
                val message = this.zzb as String?
                target.zza.zza(message)
            }

            4 -> {
                val overlayUtils: Intrinsics = com.google.android.gms.ads.internal.zzt.zza.zzc
                Intrinsics.zza((this.zzb as zzcaf).zza, this.zza as AdOverlayInfoParcel?, true)
            }

            5 -> {
                val owner = this.zza as zzcuu
                val callback = this.zzb as Runnable?
                val executorHolder: zzfxb = zzcjm.zze
                // Owner and callback are wrapped together in a zzc, and that wrapper is what runs
                // on the executor.
                val wrapped = zzc(owner, callback)
                (executorHolder as zzcjl).zza.execute(wrapped)
            }

            6 -> {
                val adapter = this.zza as zzdae
                val callback = this.zzb as Runnable?
                try {
                    // The fallback zzdae.zzi runs when zzb returns false or throws
                    // RemoteException; both fallback paths cast the callback to zzdad, so any
                    // other Runnable throws ClassCastException there.
                    if (!adapter.zzc.zzb(ObjectWrapper(callback))) {
                        zzdae.zzi((callback as zzdad).zza)
                    }
                } catch (e: RemoteException) {
                    zzdae.zzi((callback as zzdad).zza)
                }
            }

            7 -> (this.zza as zzdpx).zzR(this.zzb as zzdrw?)

            8 -> {
                val listenerHolder = this.zza as zzls
                val error = this.zzb as Exception?
                val listener: zzlt = listenerHolder.zzb
                val staticValue = zzfn.zza
                listener.zzB(error)
            }

            9 -> {
                val listenerHolder = this.zza as zzvo
                val value = this.zzb as zzct?
                val listener: zzvp = listenerHolder.zzb
                val staticValue = zzfn.zza
                listener.zzv(value)
            }

            10 -> {
                (this.zza as zzgq).zzaw()
                // When ApplicationLifecycle.zza() is true, this same Runnable is passed to zzp on
                // the scope's zzaz(), and the scheduled task is left as it is.
                if (ApplicationLifecycle.zza()) {
                    (this.zza as zzgq).zzaz().zzp(this)
                } else {
                    // zzd is read before being cleared so that zzc runs only when it was set: zzd
                    // of 5 is cleared and zzc is called, while zzd of 0 leaves zzc uncalled.
                    val wasScheduled = (this.zzb as zzam).zzd != 0L
                    (this.zzb as zzam).zzd = 0L
                    if (wasScheduled) {
                        (this.zzb as zzam).zzc()
                    }
                }
            }

            11 -> {
                (this.zzb as zzgn).zza.zzA()
                // Both branches look up the app info by the property's app id. zzN is used when
                // property.zzc.zza() returns null and zzS otherwise; nothing happens when no app
                // info is found.
                if ((this.zza as com.google.android.gms.measurement.internal.zzab).zzc.zza() == null) {
                    val service: zzks = (this.zzb as zzgn).zza
                    val property = this.zza as com.google.android.gms.measurement.internal.zzab
                    val appId = property.zza
                    // A null app id throws NullPointerException with the message "null reference".
                    Objects.requireNonNull(appId, "null reference")
                    val appInfo: zzp? = service.zzaa(appId)
                    if (appInfo != null) {
                        service.zzN(property, appInfo)
                    }
                } else {
                    val service: zzks = (this.zzb as zzgn).zza
                    val property = this.zza as com.google.android.gms.measurement.internal.zzab
                    val appId = property.zza
                    Objects.requireNonNull(appId, "null reference")
                    val appInfo: zzp? = service.zzaa(appId)
                    if (appInfo != null) {
                        service.zzS(property, appInfo)
                    }
                }
            }

            12 -> {
                val scheduler = this.zzb as zzia
                val properties = this.zza as Bundle?
                scheduler.zzg()
                scheduler.zza()
                // The bundle must be non-null, name and origin non-empty, and "value" present;
                // each failure throws before anything is logged or stored.
                if (properties == null) {
                    throw NullPointerException("null reference")
                }
                val name = properties.getString("name")
                val origin = properties.getString("origin")
                Preconditions.checkNotEmpty(name)
                Preconditions.checkNotEmpty(origin)
                Objects.requireNonNull(properties.get("value"), "null reference")
                // With zzJ false, only a message is logged and no property is built.
                if (!(scheduler.zzs as zzfv).zzJ()) {
                    (scheduler.zzs as zzfv).zzay().zzl
                        .zza("Conditional property not set since app measurement is disabled")
                } else {
                    // The triggered timestamp defaults to 0 when the bundle lacks it, following
                    // Bundle.getLong.
                    val userProperty = zzkv(name, properties.getLong("triggered_timestamp"), properties.get("value"), origin)
                    val triggeredEvent: zzat?
                    val timedOutEvent: zzat?
                    val expiredEvent: zzat?
                    try {
                        triggeredEvent = (scheduler.zzs as zzfv).zzv()
                            .zzz(properties.getString("app_id"), properties.getString("triggered_event_name"),
                                properties.getBundle("triggered_event_params"), origin, 0L, true, true)
                        timedOutEvent = (scheduler.zzs as zzfv).zzv()
                            .zzz(properties.getString("app_id"), properties.getString("timed_out_event_name"),
                                properties.getBundle("timed_out_event_params"), origin, 0L, true, true)
                        expiredEvent = (scheduler.zzs as zzfv).zzv()
                            .zzz(properties.getString("app_id"), properties.getString("expired_event_name"),
                                properties.getBundle("expired_event_params"), origin, 0L, true, true)
                    } catch (e: IllegalArgumentException) {
                        return
                    }
                    // The timed-out event comes before the triggered event in this argument list,
                    // which is the reverse of the order in which they were built.
                    val conditionalProperty = com.google.android.gms.measurement.internal.zzab(properties.getString("app_id"),
                        origin, userProperty, properties.getLong("creation_timestamp"), false,
                        properties.getString("trigger_event_name"), timedOutEvent, properties.getLong("trigger_timeout"), triggeredEvent,
                        properties.getLong("time_to_live"), expiredEvent)
                    (scheduler.zzs as zzfv).zzt().zzE(conditionalProperty)
                }
            }

            13 -> {
                val connection = this.zzb as zzjo
                val service: zzeb? = connection.zzb
                // With no connected service, only an error is logged and zzQ is not called.
                if (service == null) {
                    (connection.zzs as zzfv).zzay().zzd.zza("Failed to reset data on the service: not connected to service")
                } else {
                    try {
                        // A null app info throws NullPointerException here, which the catch below
                        // does not handle, so zzQ is skipped.
                        Objects.requireNonNull(this.zza as zzp?, "null reference")
                        service.zzm(this.zza as zzp?)
                    } catch (e: RemoteException) {
                        ((this.zzb as zzjo).zzs as zzfv).zzay().zzd
                            .zzb("Failed to reset data on the service: remote exception", e)
                    }
                    (this.zzb as zzjo).zzQ()
                }
            }

            14 -> {
                (this.zza as zzks).zzA()
                val service = this.zza as zzks
                val runnable = this.zzb as Runnable?
                service.zzaz().zzg()
                // The list is created on first use, and a null runnable is still added.
                if (service.zzq == null) {
                    service.zzq = ArrayList()
                }
                service.zzq.add(runnable)
                (this.zza as zzks).zzV()
            }

            else -> {
                val queue = this.zza as TaskQueue
                val runnable = this.zzb as Runnable?
                Preconditions.checkState(queue.zzd.getAndSet(Thread.currentThread()) == null)
                try {
                    // A null runnable throws NullPointerException here, which the handler below
                    // catches, so cleanup still runs.
                    runnable!!.run()
                } catch (e: Throwable) {
                    try {
                        // The owner is cleared and zzc is called before the error is rethrown,
                        // matching the success path below.
                        queue.zzd.set(null)
                        queue.zzc()
                    } catch (cleanupError: Throwable) {
                        // Attach the cleanup failure to the original error as a suppressed exception.
                        try {
                            Throwable::class.java.getDeclaredMethod("addSuppressed", Throwable::class.java).invoke(e, cleanupError)
                        } catch (ignored: Exception) {
                        }
                    }
                    // The runnable's own error is rethrown, not the cleanup error.
                    throw e
                }
                // On normal completion the owner mark is cleared before zzc, the same order as on
                // failure.
                queue.zzd.set(null)
                queue.zzc()
            }
        }
    }
}
