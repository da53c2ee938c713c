package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.annotation.NonNull;

// The view binding that SettingDialog (dialog_setting) uses under this name.
public final class zzcsm {
    /**
     * zza is the root, zzb cls_setting, zzc ll_copy, zzd ll_new, zze ll_share, zzf tv_privacy,
     * zzg tv_terms, zzh tv_rate_us, zzi view_divider. SettingDialog casts each field to its view
     * type.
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

    @NonNull
    public final View zzg;

    @NonNull
    public final View zzh;

    @NonNull
    public final View zzi;

    public zzcsm(@NonNull View root, @NonNull View clsSetting, @NonNull View llCopy,
            @NonNull View llNew, @NonNull View llShare, @NonNull View tvPrivacy,
            @NonNull View tvRateUs, @NonNull View tvTerms, @NonNull View viewDivider) {
        this.zza = root;
        this.zzb = clsSetting;
        this.zzc = llCopy;
        this.zzd = llNew;
        this.zze = llShare;
        this.zzf = tvPrivacy;
        this.zzg = tvTerms;
        this.zzh = tvRateUs;
        this.zzi = viewDivider;
    }
}
