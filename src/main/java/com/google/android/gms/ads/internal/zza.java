package com.google.android.gms.ads.internal;

import android.view.View;

import androidx.annotation.NonNull;

// The view binding that ClearDialog (dialog_clear) and CameraPermissDialog (dialog_camera_permiss) use under this name.
public final class zza {
    /**
     * Fields follow the constructor order. ClearDialog passes root, cancel, cls_clean, confirm,
     * content, icon; CameraPermissDialog passes root, close, open, parent, text1, text2. Callers
     * cast each field to the view type of their own layout.
     */
    @NonNull
    public final View zza;

    @NonNull
    public final View zzb;

    @NonNull
    public final View zzc;

    @NonNull
    public final View zzd;

    @NonNull
    public final View zze;

    @NonNull
    public final View zzf;

    public zza(@NonNull View zza, @NonNull View zzb, @NonNull View zzc, @NonNull View zzd,
            @NonNull View zze, @NonNull View zzf) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
    }
}
