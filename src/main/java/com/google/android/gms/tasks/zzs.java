/*
 * A single object holder, zza, serves five interfaces, and each constructor stores the object for
 * one role. Those roles are: a Glide transcoder that wraps bitmaps using Resources, a RemoteCall
 * that sends telemetry over a binder Parcel, a loader that copies a content query into a map, an
 * event logger that schedules work on a service, and success and failure callbacks for web view
 * setup. Each interface method casts zza to the type its role needs, so it only works on an
 * instance built with the matching constructor.
 */
package com.google.android.gms.tasks;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zai;
import com.google.android.gms.common.internal.service.zao;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.internal.ads.zzbap;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzfwm;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.measurement.zzha;
import com.google.android.gms.internal.measurement.zzhd;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzks;
import com.google.android.gms.measurement.internal.zzky;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class zzs implements ResourceTranscoder, zzfwm, RemoteCall, zzhd, zzky {
    /**
     * Holds whatever the constructor received. Calling a method meant for another role fails with
     * ClassCastException, or with NullPointerException after the int constructor with 7 or 8.
     */
    public Object zza;

    public zzs(zzv generator) {
        this.zza = generator;
    }

    public zzs(TelemetryData telemetryData) {
        this.zza = telemetryData;
    }

    public zzs(zzha source) {
        this.zza = source;
    }

    public zzs(zzfv service) {
        this.zza = service;
    }

    public zzs(zzks service) {
        this.zza = service;
    }

    public zzs(TaskCompletionSource taskCompletionSource) {
        this.zza = taskCompletionSource;
    }

    public zzs(Resources resources) {
        this.zza = resources;
    }

    /**
     * Values 7 and 8 leave zza null. Any other value stores a new empty ArrayDeque.
     */
    public zzs(int i) {
        if (i != 7) {
            if (i != 8) {
                this.zza = new ArrayDeque<>();
            }
        }
    }

    @Override
    public void zza(String appId, String name, Bundle bundle) {
        // An empty or null appId stops the event. An error is logged only when the zzks holder has
        // a zzn_2 service, and the event is dropped either way.
        if (TextUtils.isEmpty(appId)) {
            zzfv service = ((zzks) this.zza).zzn_2;
            if (service != null) {
                service.zzay().zzd.zzb("AppId not known when logging event", "_err");
            }
            return;
        }
        ((zzks) this.zza).zzaz().zzp(new zzbap(this, appId, bundle));
    }

    @Override
    public void zza(Throwable th) {
        // Logs the failure under the web view label and passes it to zzy with "sgf" and
        // "sgf_reason" and the exception's message, which may be null.
        zzcik holder = com.google.android.gms.ads.internal.zzt.zza.zzh;
        zzcct.zzb(holder.zze_2, holder.zzf).zzd(th, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
        zzv.zzy((zzv) this.zza, "sgf", "sgf_reason", th.getMessage());
        com.google.android.gms.ads.internal.util.zze.zzm(6);
    }

    @Override
    public void zzb(Object obj) {
        zzah result = (zzah) obj;
        com.google.android.gms.ads.internal.util.zze.zze("Initialized webview successfully for SDKCore.");
    }

    /**
     * Writes the interface token, then a presence flag (0 for null telemetry, 1 followed by its
     * Parcel form), and sends it as transaction 1 with flag 1. That flag is IBinder.FLAG_ONEWAY,
     * so no reply is read and null is passed as the reply Parcel.
     */
    @Override
    public void accept(Object rawClient, Object rawSource) throws RemoteException {
        TelemetryData telemetryData = (TelemetryData) this.zza;
        BaseGmsClient client = (zap) rawClient;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) rawSource;
        Api<TelemetryLoggingOptions> api = zao.zae;
        zaa service = (zai) client.getService();
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(service.zab);
        int i = zac.$r8$clinit;
        if (telemetryData == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            telemetryData.writeToParcel(parcel, 0);
        }
        try {
            service.zaa.transact(1, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
        taskCompletionSource.zza.zzb(null);
    }

    public boolean zza() {
        // Both conditions must hold. Log level 3 is Log.DEBUG, checked for the tag returned by
        // zzq().
        return ((zzfv) this.zza).zzL() && Log.isLoggable(((zzfv) this.zza).zzay().zzq(), 3);
    }

    @Override
    public Object zza_3() {
        zzha source = (zzha) this.zza;
        Cursor query = source.zzc.query(source.zzd, zzha.zza, null, null, null);
        // A null cursor and a cursor with zero rows both yield an immutable empty map.
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                Object emptyMap = Collections.emptyMap();
                return emptyMap;
            }
            // Up to 256 rows go into an ArrayMap, and more into a HashMap sized to the row count
            // with load factor 1.0. Column 0 is the key and column 1 the value, so a repeated key
            // keeps the last row's value.
            Map arrayMap = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                arrayMap.put(query.getString(0), query.getString(1));
            }
            return arrayMap;
        } finally {
            query.close();
        }
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> resource, Options options) {
        // Wraps the bitmap resource with the stored Resources.
        return LazyBitmapDrawableResource.obtain((Resources) this.zza, resource);
    }
}
