/*
 * Wraps an Executor so that a rejected submission also updates the related task. If the delegate
 * throws a RuntimeException, cancel() is called on the logger when cancellation was requested, and
 * otherwise the exception goes to completionSource.zza.zza. Either way it is then rethrown.
 */
package com.google.mlkit.common.sdkinternal;

import androidx.lifecycle.MethodCallsLogger;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Executor;

public final class zzm implements Executor {
    public final Executor zza;
    public final com.google.android.gms.tasks.zzb zzb;
    public final MethodCallsLogger zzc;
    public final TaskCompletionSource zzd;

    public zzm(Executor executor, com.google.android.gms.tasks.zzb cancellationTokenSource, MethodCallsLogger callsLogger, TaskCompletionSource completionSource) {
        this.zza = executor;
        this.zzb = cancellationTokenSource;
        this.zzc = callsLogger;
        this.zzd = completionSource;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor executor = zza;
        com.google.android.gms.tasks.zzb cancellationTokenSource = this.zzb;
        MethodCallsLogger callsLogger = this.zzc;
        TaskCompletionSource completionSource = this.zzd;
        try {
            executor.execute(runnable);
        } catch (RuntimeException e) {
            // A pending cancellation request takes priority over reporting the exception.
            if (cancellationTokenSource.isCancellationRequested()) {
                callsLogger.cancel();
            } else {
                completionSource.zza.zza(e);
            }
            throw e;
        }
    }
}
