/*
 * Packs many unrelated callback roles into one class. Each constructor stores its two arguments in
 * zza_2 and zzb and records a role number in $r8$classId. Three methods switch on that number:
 * zza_3, zza(Throwable) and zzb(Object). Every other method assumes one particular role and casts
 * the fields to match it, so calling it on an instance built for a different role fails at a cast
 * when the stored types differ. Roles 4 and 5 keep their first argument in zzb rather than zza_2.
 */
package com.google.ads.mediation.customevent;

import android.content.Context;
import android.os.RemoteException;

import androidx.emoji2.text.flatbuffer.Table;

import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzt;
import com.google.android.gms.common.internal.GmsLogger;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbgq;
import com.google.android.gms.internal.ads.zzbl;
import com.google.android.gms.internal.ads.zzblb;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzblz;
import com.google.android.gms.internal.ads.zzcir;
import com.google.android.gms.internal.ads.zzcqa;
import com.google.android.gms.internal.ads.zzcwu;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdbj;
import com.google.android.gms.internal.ads.zzdfe;
import com.google.android.gms.internal.ads.zzdoa;
import com.google.android.gms.internal.ads.zzdob;
import com.google.android.gms.internal.ads.zzdru;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzehw;
import com.google.android.gms.internal.ads.zzeka;
import com.google.android.gms.internal.ads.zzel;
import com.google.android.gms.internal.ads.zzenf;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfdn;
import com.google.android.gms.internal.ads.zzfdz;
import com.google.android.gms.internal.ads.zzfek;
import com.google.android.gms.internal.ads.zzfeo;
import com.google.android.gms.internal.ads.zzfev;
import com.google.android.gms.internal.ads.zzfhi;
import com.google.android.gms.internal.ads.zzfjp;
import com.google.android.gms.internal.ads.zzfwm;
import com.google.android.gms.internal.ads.zzfy;
import com.google.android.gms.internal.ads.zzlc;
import com.google.android.gms.internal.ads.zzld;
import com.google.android.gms.internal.ads.zzws;
import com.google.android.gms.internal.ads.zzxt;
import com.google.android.gms.internal.ads.zzz;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.inject.Provider;
import com.google.mlkit.common.MlKitException;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.sdkinternal.ModelInfo;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.internal.zzab;
import com.google.mlkit.nl.translate.internal.zzac;
import com.google.mlkit.nl.translate.internal.zzh;
import com.gyf.immersionbar.R$id;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class zza implements CustomEventBannerListener, zzcir, zzfwm, zzcqa, zzdob, zzfhi, zzel, Continuation {
    /**
     * The role number set by each constructor. The values used here are 0, 1, 2 and 4 through 13.
     */
    public final int $r8$classId;
    public final Object zza_2;
    public final Object zzb;

    public zza(CustomEventAdapter customEventAdapter, MediationBannerListener mediationBannerListener) {
        this.$r8$classId = 0;
        this.zza_2 = customEventAdapter;
        this.zzb = mediationBannerListener;
    }

    /**
     * Role 1: zza(String) later passes this context and string, together with the url it receives,
     * to zzt.zzO.
     */
    public zza(Context context, String url) {
        this.$r8$classId = 1;
        this.zza_2 = context;
        this.zzb = url;
    }

    /**
     * Role 4 puts the reporter in zzb and the label in zza_2, the reverse of most constructors;
     * zza(Throwable) and zzb(Object) read them that way.
     */
    public zza(zzcwu reporter, String label) {
        this.$r8$classId = 4;
        this.zzb = reporter;
        this.zza_2 = label;
    }

    /**
     * Role 5 is also reversed. The default branches of zza(Throwable) and zzb(Object) first call
     * zzdbj.zzc on this request, then forward to this callback.
     */
    public zza(zzdbj pendingRequest, zzfwm callback) {
        this.$r8$classId = 5;
        this.zzb = pendingRequest;
        this.zza_2 = callback;
    }

    /**
     * Role 2 allocates one track slot per caption format, and zzb(zzws, Table) fills them later;
     * an empty list gives an empty array.
     */
    public zza(List captionFormats) {
        this.$r8$classId = 2;
        this.zza_2 = captionFormats;
        this.zzb = new zzxt[captionFormats.size()];
    }

    public zza(Provider provider) {
        this.$r8$classId = 12;
        this.zzb = Collections.synchronizedMap(new HashMap<>());
        this.zza_2 = provider;
    }

    /**
     * Continuation for role 13 that decides whether a model download is needed. A cancelled task
     * and a no-update result both complete with the same constant, and an MlKitException from the
     * model lookup becomes a failed task. Otherwise it prepares the download manager and returns
     * the task from zzk().
     */
    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        zzab modelLoader = (zzab) this.zza_2;
        DownloadConditions downloadConditions = (DownloadConditions) this.zzb;
        Objects.requireNonNull(modelLoader);
        if (task.isCanceled()) {
            return Tasks.forResult(com.google.android.gms.internal.mlkit_translate.zza.zza);
        }
        zzh downloadManager = modelLoader.zzc;
        Objects.requireNonNull(downloadManager);
        List models;
        try {
            models = downloadManager.zzg.zza(downloadManager.zzb, downloadManager.zzd);
            // Only the first model's hash is compared, so the list must hold at least one entry at
            // this point.
            ModelInfo modelInfo = (ModelInfo) ((ArrayList) models).get(0);
            // When zzi() is false, the stored hash is deleted and the models are kept whatever the
            // hash says.
            boolean clearHash = !downloadManager.zzi();
            if (clearHash) {
                SharedPrefManager sharedPrefManager = downloadManager.zzj;
                TranslateRemoteModel translateRemoteModel = downloadManager.zzd;
                synchronized (sharedPrefManager) {
                    sharedPrefManager.zzc().edit().remove(String.format("current_model_hash_%s", translateRemoteModel.getUniqueModelNameForPersist())).commit();
                }
            }
            TranslateRemoteModel translateRemoteModel2 = downloadManager.zzd;
            String modelHash = modelInfo.zzc;
            SharedPrefManager sharedPrefManager2 = downloadManager.zzj;
            String storedHash;
            synchronized (sharedPrefManager2) {
                storedHash = sharedPrefManager2.zzc().getString(String.format("current_model_hash_%s", translateRemoteModel2.getUniqueModelNameForPersist()), null);
            }
            // A missing stored hash (null) never equals the model hash, so it counts as changed.
            boolean hashChanged = !modelHash.equals(storedHash);
            // Models are dropped only when zzi() is true and the hash is unchanged. Stored "a1"
            // with new "a1" gives no update, while new "a2" keeps the list.
            if (!clearHash) {
                if (!hashChanged) {
                    models = null;
                }
            }
            downloadManager.zzn = models;
        } catch (MlKitException e) {
            return Tasks.forException(e);
        }
        if (models == null || models.isEmpty()) {
            GmsLogger gmsLogger = zzh.zza_2;
            String modelName = String.valueOf(zzac.zze(downloadManager.zzd.zzb));
            gmsLogger.d("TranslateDLManager", "No model updates for model: ".concat(modelName));
            return Tasks.forResult(com.google.android.gms.internal.mlkit_translate.zza.zza);
        }
        // A fresh completion source and the caller's download conditions are stored on the manager
        // before zzk() is called, and the task zzk() returns becomes this continuation's result.
        downloadManager.zzm = new TaskCompletionSource<>();
        downloadManager.zzo = downloadConditions;
        return downloadManager.zzk();
    }

    public zza(zzenf adapterWrapper, zzblz adapter) {
        this.$r8$classId = 8;
        this.zza_2 = adapterWrapper;
        this.zzb = adapter;
    }

    /**
     * Role 8: hands the stored adapter to the wrapper's zza.zze.
     */
    @Override
    public void zza() throws RemoteException {
        ((zzenf) this.zza_2).zza.zze((zzblz) this.zzb);
    }

    public zza(zzdru validator, Map params) {
        this.$r8$classId = 6;
        this.zza_2 = validator;
        this.zzb = params;
    }

    public zza(zzeka loader, zzehw adapterHolder) {
        this.$r8$classId = 7;
        this.zza_2 = loader;
        this.zzb = adapterHolder;
    }

    /**
     * Roles 9 to 11 share a session in zza_2; only role 9's second value is ever read, by zza_3.
     */
    public zza(zzlc session, zzbl payload) {
        this.$r8$classId = 9;
        this.zza_2 = session;
        this.zzb = payload;
    }

    public zza(zzlc session, zzfy format) {
        this.$r8$classId = 10;
        this.zza_2 = session;
        this.zzb = format;
    }

    public zza(zzlc session, String name) {
        this.$r8$classId = 11;
        this.zza_2 = session;
        this.zzb = name;
    }

    public zza(zzab modelLoader, DownloadConditions downloadConditions) {
        this.$r8$classId = 13;
        this.zza_2 = modelLoader;
        this.zzb = downloadConditions;
    }

    /**
     * Role 2: builds one caption track per format, in list order, and stores each track in the
     * slot with the same index. After table.zzc() and table.zzd() run, each track comes from
     * extractorOutput.zzv with the table's vtable_size and the constant 3.
     */
    public void zzb(zzws extractorOutput, Table table) {
        for (int i = 0; i < ((zzxt[]) this.zzb).length; i++) {
            table.zzc();
            table.zzd();
            zzxt trackOutput = extractorOutput.zzv(table.vtable_size, 3);
            com.google.android.gms.internal.ads.zzab captionFormat = (com.google.android.gms.internal.ads.zzab) ((List) this.zza_2).get(i);
            String mimeType = captionFormat.zzm;
            // The check passed to zzdy.zze is true only for the CEA-608 and CEA-708 caption mime
            // types; a null mime type makes it false.
            boolean supported = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            zzdy.zze(supported, "Invalid closed caption mime type provided: ".concat(String.valueOf(mimeType)));
            String language = captionFormat.zzb;
            // A format without its own language takes the one from table.zzb().
            if (language == null) {
                language = table.zzb();
            }
            zzz formatBuilder = new zzz();
            formatBuilder.zza = language;
            formatBuilder.zzj = mimeType;
            formatBuilder.zzd = captionFormat.zze;
            formatBuilder.zzc = captionFormat.zzd;
            formatBuilder.zzB = captionFormat.zzE;
            formatBuilder.zzl = captionFormat.zzo;
            trackOutput.zzk(new com.google.android.gms.internal.ads.zzab(formatBuilder));
            ((zzxt[]) this.zzb)[i] = trackOutput;
        }
    }

    /**
     * Only role 9 acts, calling zzi on the listener with the session and payload. Every other role
     * just casts the listener to zzld and returns.
     */
    @Override
    public void zza_3(Object listener) {
        switch (this.$r8$classId) {
            case 9: {
                zzlc session = (zzlc) this.zza_2;
                zzbl payload = (zzbl) this.zzb;
                ((zzld) listener).zzi(session, payload);
                return;
            }
            case 10: {
                zzld sessionListener = (zzld) listener;
                return;
            }
            default: {
                zzld sessionListener = (zzld) listener;
                return;
            }
        }
    }

    /**
     * Role 4 reports the failure by building a URL from the label with a null value and passing it
     * to the tracker. The default branch, for role 5, runs zzdbj.zzc on the pending request before
     * passing the throwable on to the callback.
     */
    @Override
    public void zza(Throwable throwable) {
        switch (this.$r8$classId) {
            case 4: {
                zzcwu reporter = (zzcwu) this.zzb;
                zzfeo tracker = reporter.zzh;
                zzfjp urlBuilder = reporter.zzg;
                zzfdz response = reporter.zze_2;
                zzfdn config = reporter.zzf;
                tracker.zza(urlBuilder.zzb(response, config, false, (String) this.zza_2, null, config.zzd));
                return;
            }
            default:
                zzdbj.zzc((zzdbj) this.zzb);
                ((zzfwm) this.zza_2).zza(throwable);
                return;
        }
    }

    /**
     * The success path mirrors zza(Throwable). Role 4 sends the result string as the value, and
     * the default branch casts the result to zzdav before forwarding it.
     */
    @Override
    public void zzb(Object result) {
        switch (this.$r8$classId) {
            case 4: {
                String value = (String) result;
                zzcwu reporter = (zzcwu) this.zzb;
                zzfeo tracker = reporter.zzh;
                zzfjp urlBuilder = reporter.zzg;
                zzfdz response = reporter.zze_2;
                zzfdn config = reporter.zzf;
                tracker.zza(urlBuilder.zzb(response, config, false, (String) this.zza_2, value, config.zzd));
                return;
            }
            default: {
                zzdav adResult = (zzdav) result;
                zzdbj.zzc((zzdbj) this.zzb);
                ((zzfwm) this.zza_2).zzb(adResult);
                return;
            }
        }
    }

    /**
     * Role 6 ignores the flag. It asks the validator to send a "validatorHtmlLoaded" message
     * carrying the id from params, which is null when params has no "id" key.
     */
    @Override
    public void zza(boolean value) {
        zzdru validator = (zzdru) this.zza_2;
        Map params = (Map) this.zzb;
        Objects.requireNonNull(validator);
        HashMap hashMap = new HashMap();
        hashMap.put("messageType", "validatorHtmlLoaded");
        hashMap.put("id", (String) params.get("id"));
        validator.zzb.zzg("sendMessageToNativeJs", hashMap);
    }

    @Override
    public void zza(String url) {
        zzt utils = com.google.android.gms.ads.internal.zzt.zza.zzd;
        zzt.zzO((Context) this.zza_2, (String) this.zzb, url);
    }

    /**
     * Role 2: passes the time and data along with the track array; any slot not yet filled by
     * zzb(zzws, Table) is still null.
     */
    public void zza(long timeUs, zzfd data) {
        R$id.zza(timeUs, data, (zzxt[]) this.zzb);
    }

    /**
     * Role 7: sets the flag on the adapter, then shows through one of two adapter calls, chosen by
     * comparing the loader's version with the value of the zzblj.zzax flag.
     */
    @Override // com.google.android.gms.internal.ads.zzdob
    public void zza(boolean enabled, Context context, zzdfe adListener) throws zzdoa {
        zzeka loader = (zzeka) this.zza_2;
        zzehw adapterHolder = (zzehw) this.zzb;
        Objects.requireNonNull(loader);
        try {
            ((zzfev) adapterHolder.zzb).zzu(enabled);
            int version = loader.zzc.zzc;
            zzblb<Integer> threshold = zzblj.zzax;
            // Below the threshold, zzG() is called without a context; otherwise zzH gets the
            // wrapped context. Version 3 with threshold 5 takes zzG, and version 5 takes zzH.
            if (version < zzbgq.zza.zzd.zzb(threshold).intValue()) {
                zzfev adapter = (zzfev) adapterHolder.zzb;
                Objects.requireNonNull(adapter);
                try {
                    adapter.zza.zzG();
                } catch (Throwable e) {
                    // Any failure in the adapter call is wrapped in zzfek, so the outer handler
                    // treats both branches the same way.
                    throw new zzfek(e);
                }
            } else {
                zzfev adapter = (zzfev) adapterHolder.zzb;
                Objects.requireNonNull(adapter);
                try {
                    adapter.zza.zzH(new ObjectWrapper<>(context));
                } catch (Throwable e) {
                    throw new zzfek(e);
                }
            }
        } catch (zzfek e) {
            // A zzfek from either branch is logged, then rethrown as zzdoa carrying the zzfek's
            // cause.
            zze.zzi("Cannot show interstitial.");
            throw new zzdoa(e.getCause());
        }
    }
}
