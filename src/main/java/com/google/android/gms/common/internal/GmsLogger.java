/*
 * One class serves several unrelated callbacks through two untyped fields, zza and zzb, whose
 * meaning is set by whichever constructor built the instance. Each interface method casts those
 * fields to the types its matching constructor stored, so an instance can only serve the methods
 * paired with its constructor; others fail with ClassCastException. The roles are: log-level
 * checks on a tag, a settings lookup backed by a content provider and a cache shared across
 * threads, handling of query-info generation results and failures for a remote callback, handling
 * of an upload response that deletes or re-queues stored rows, and an HTTP auth-token refresh that
 * replaces the client's token on success.
 */
package com.google.android.gms.common.internal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzah;
import com.google.android.gms.internal.ads.zzbgq;
import com.google.android.gms.internal.ads.zzblb;
import com.google.android.gms.internal.ads.zzblj;
import com.google.android.gms.internal.ads.zzcct;
import com.google.android.gms.internal.ads.zzchq;
import com.google.android.gms.internal.ads.zzcik;
import com.google.android.gms.internal.ads.zzfwm;
import com.google.android.gms.internal.measurement.zzgu;
import com.google.android.gms.internal.measurement.zzgv;
import com.google.android.gms.internal.measurement.zzhd;
import com.google.android.gms.internal.measurement.zzhh;
import com.google.android.gms.internal.mlkit_translate.zzbr;
import com.google.android.gms.internal.mlkit_translate.zzbt;
import com.google.android.gms.internal.mlkit_translate.zzbv;
import com.google.android.gms.internal.mlkit_translate.zzkl;
import com.google.android.gms.internal.mlkit_translate.zzkp;
import com.google.android.gms.internal.mlkit_translate.zzmj;
import com.google.android.gms.internal.mlkit_translate.zznm;
import com.google.android.gms.internal.mlkit_translate.zznp;
import com.google.android.gms.internal.mlkit_translate.zznt;
import com.google.android.gms.internal.mlkit_translate.zznx;
import com.google.android.gms.internal.mlkit_translate.zzpy;
import com.google.android.gms.measurement.internal.zzaj;
import com.google.android.gms.measurement.internal.zzen;
import com.google.android.gms.measurement.internal.zzer;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzks;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log level checks for a tag, together with several callbacks that share this class:
 * query info generation, config lookups, upload results and auth token refresh.
 */
public class GmsLogger implements zzfwm, zzhd, zzpy, zzen {

    /**
     * Role set by the constructor: a prefix, file provider, flags source, signal generator, stats
     * holder or scheduler.
     */
    public final Object zzb;
    /**
     * Role set by the constructor: a tag, key name, remote callback, client or app id.
     */
    public final Object zza;

    public GmsLogger(final zzhh flags, final String name) {
        super();
        this.zzb = flags;
        this.zza = name;
    }

    public GmsLogger(final String tag, final zzkp files) {
        super();
        this.zza = tag;
        this.zzb = files;
    }

    public GmsLogger(final String tag, final String prefix) {
        super();
        int fits;
        // Tags are capped at 23 characters, so a 24-character tag throws before any field is set.
        if(tag.length() <= 23) {
            fits = 1;
        }
        else {
            fits = 0;
        }

        Object[] args = new Object[2];
        args[0] = tag;
        args[1] = Integer.valueOf(23);
        if(fits == 0) {
            throw new IllegalArgumentException(String.format("tag \"%s\" is longer than the %d character maximum", args));
        }

        this.zza = tag;
        // An empty prefix is stored as null, so the logging methods skip the prefix entirely.
        if(prefix.length() <= 0) {
            this.zzb = null;
        }
        else {
            this.zzb = prefix;
        }
    }

    public GmsLogger(final com.google.android.gms.ads.nonagon.signalgeneration.zzv signalGenerator, final zzchq callback) {
        super();
        this.zzb = signalGenerator;
        this.zza = callback;
    }

    public GmsLogger(final zznp client, final zznt stats) {
        super();
        this.zza = client;
        this.zzb = stats;
    }

    public GmsLogger(final zzks scheduler, final String appId) {
        super();
        this.zzb = scheduler;
        this.zza = appId;
    }

    /**
     * Requires zza to hold a String tag, which only the tag-based constructors provide.
     */
    public boolean canLog(final int level) {
        return Log.isLoggable(((String)this.zza), level);
    }

    public void d(final String msg, final String text) {
        // 3 is Log.DEBUG; e and w below use 6 (ERROR) and 5 (WARN) in the same way.
        if(!this.canLog(3)) {
            return;
        }

        String prefix = ((String)this.zzb);
        if(prefix != null) {
            prefix.concat(text);
        }
    }

    public void e(final String msg, final String text) {
        if(!this.canLog(6)) {
            return;
        }

        String prefix = ((String)this.zzb);
        if(prefix != null) {
            prefix.concat(text);
        }
    }

    public File getMarkerFile() {
        // Requires the tag-and-file-provider constructor: the tag is used as the name passed to
        // the provider.
        return ((zzkp)this.zzb).getCommonFile(((String)this.zza));
    }

    public void w(final String msg, final String text) {
        if(!this.canLog(5)) {
            return;
        }

        String prefix = ((String)this.zzb);
        if(prefix != null) {
            prefix.concat(text);
        }
    }

    /**
     * Requires the flags-and-name constructor. A cached answer, including a cached null, is
     * returned without a query. Otherwise the provider is queried, and the result, or null when no
     * row comes back, is passed to zzgv.zzc together with the version token captured under the
     * lock.
     */
    @Override
    public Object zza_3() {
        zzhh flags = ((zzhh)this.zzb);
        String name = ((String)this.zza);
        ContentResolver resolver = flags.zzb.getContentResolver();
        Uri uri = zzgv.zza;
        Object version;
        String value;
        // Locking on zzgv.class means the cache is created and the observer registered on one
        // thread only, and a pending reset is applied once.
        synchronized(zzgv.class) {
            if(zzgv.zze == null) {
                zzgv.zzk.set(false);
                zzgv.zze = new HashMap();
                zzgv.zzl = new Object();
                resolver.registerContentObserver(zzgv.zza, true, new zzgu());
            }
            else if(zzgv.zzk.getAndSet(false)) {
                zzgv.zze.clear();
                zzgv.zzf.clear();
                zzgv.zzg.clear();
                zzgv.zzh.clear();
                zzgv.zzi.clear();
                zzgv.zzl = new Object();
            }

            version = zzgv.zzl;
            value = null;
            // containsKey separates a name known to have no value (stored as null), which returns
            // null at once, from a name never looked up.
            if(zzgv.zze.containsKey(name)) {
                String cached = zzgv.zze.get(name);
                if(cached != null) {
                    value = cached;
                }

                return value;
            }

            int prefixCount = zzgv.zzj.length;
        }

        // The query runs outside the lock, with the name as the only selection argument. A null
        // cursor leaves value null.
        Cursor cursor = resolver.query(zzgv.zza, null, null, new String[]{name}, null);
        if(cursor != null) {
            try {
                // Column 1 of the first row holds the value.
                if(cursor.moveToFirst()) {
                    String result = cursor.getString(1);
                    if((result != null) && result.equals(null)) {
                        result = null;
                    }

                    zzgv.zzc(version, name, result);
                    if(result != null) {
                        value = result;
                    }
                }
                else {
                    zzgv.zzc(version, name, null);
                }
            }
            finally {
                // Closing in finally releases the cursor even if zzc or getString throws.
                cursor.close();
            }
        }

        return value;
    }

    /**
     * Requires the signal-generator-and-callback constructor. A disabled feature flag, an
     * unparsable request string and an empty request id each report an error to the callback and
     * log an "sgf" reason. A null queryInfo reports success with three nulls and request id "-1".
     */
    @Override
    public void zzb(final Object result) {
        zzah queryInfo = ((zzah)result);
        zzblb<Boolean> enabledFlag = zzblj.zzfE;
        zzbgq flags = zzbgq.zza;
        if(!flags.zzd.zzb(enabledFlag).booleanValue()) {
            try {
                ((zzchq)this.zza).zzb("QueryInfo generation has been disabled.");
                return;
            }
            catch(RemoteException e) {
                com.google.android.gms.ads.internal.util.zze.zzg("QueryInfo generation has been disabled.".concat(e.toString()));
                return;
            }
        }

        try {
            if(queryInfo != null) {
                com.google.android.gms.ads.nonagon.signalgeneration.zzv generator = ((com.google.android.gms.ads.nonagon.signalgeneration.zzv)this.zzb);
                JSONObject request;
                try {
                    request = new JSONObject(queryInfo.zzb);
                }
                catch(JSONException e) {
                    com.google.android.gms.ads.internal.util.zze.zzj("Failed to create JSON object from the request string.");
                    String reason = e.toString();
                    ((zzchq)this.zza).zzb(new StringBuilder(reason.length() + 33).append("Internal error for request JSON: ").append(reason).toString());
                    com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzy(generator, "sgf", "sgf_reason", "request_invalid");
                    return;
                }

                // optString falls back to "", so a missing id and an empty id both end in
                // rid_missing.
                String requestId = request.optString("request_id", "");
                if(TextUtils.isEmpty(requestId)) {
                    com.google.android.gms.ads.internal.util.zze.zzj("The request ID is empty in request JSON.");
                    ((zzchq)this.zza).zzb("Internal error: request ID is empty in request JSON.");
                    com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzy(generator, "sgf", "sgf_reason", "rid_missing");
                    return;
                }

                zzblb<Boolean> cacheFlag = zzblj.zzfp;
                if(flags.zzd.zzb(cacheFlag).booleanValue()) {
                    com.google.android.gms.ads.nonagon.signalgeneration.zzb requestCache = generator.zzp;
                    String requestJson = queryInfo.zzb;
                    // The entry records the request id, the current time and the raw request JSON.
                    // It is written under the cache's own lock, and zze runs only after the put.
                    synchronized(requestCache) {
                        requestCache.zzc.put(requestId,
                                new Pair<>(com.google.android.gms.ads.internal.zzt.zza.zzk.currentTimeMillis(), requestJson));
                        requestCache.zze();
                    }
                }

                Bundle extras = queryInfo.zzc;
                // getInt returns -1 when the key is absent, so an existing value is left as it is.
                // A stored value of -1 is treated as absent and overwritten.
                if(generator.zzw && (extras != null) && (extras.getInt(generator.zzy, -1) == -1)) {
                    extras.putInt(generator.zzy, generator.zzz.get());
                }

                if(generator.zzv && (extras != null) && TextUtils.isEmpty(extras.getString(generator.zzx))) {
                    // zzB is computed the first time it is empty and reused on later calls.
                    if(TextUtils.isEmpty(generator.zzB)) {
                        generator.zzB = com.google.android.gms.ads.internal.zzt.zza.zzd.zzd(generator.zzg, generator.zzA.zza);
                    }

                    extras.putString(generator.zzx, generator.zzB);
                }

                ((zzchq)this.zza).zzc(queryInfo.zza, queryInfo.zzb, extras);
                com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzy(generator, "sgs", "rid", requestId);
                return;
            }

            ((zzchq)this.zza).zzc(null, null, null);
            com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzy(((com.google.android.gms.ads.nonagon.signalgeneration.zzv)this.zzb), "sgs", "rid", "-1");
        }
        catch(RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzm(6);
        }
    }

    /**
     * Requires the scheduler-and-app-id constructor. zzy holds the row ids of the upload in
     * flight; it must be non-null and is cleared before the outcome is handled. Success means
     * status 200 or 204 with no throwable.
     */
    @Override
    public void zza(final String source, final int status, final Throwable throwable, byte[] body, final Map<String, List<String>> headers) {
        zzks scheduler = ((zzks)this.zzb);
        String appId = ((String)this.zza);
        scheduler.zzaz().zzg();
        scheduler.zzB();
        try {
            if(body == null) {
                // Replacing a null body with an empty array lets the success log report a size of
                // 0.
                body = new byte[0];
            }

            List<Long> rowIds = scheduler.zzy;
            java.util.Objects.requireNonNull(rowIds, "null reference");
            scheduler.zzy = null;
            if(((status == 200) || (status == 204)) && (throwable == null)) {
                try {
                    // On success the current time goes into zzc and zzd is reset to 0.
                    scheduler.zzk.zzc.zzb(scheduler.zzav().currentTimeMillis());
                    scheduler.zzk.zzd.zzb(0L);
                    scheduler.zzaf();
                    scheduler.zzay().zzl.zzc("Successful upload. Got network response. code, size", Integer.valueOf(status), Integer.valueOf(body.length));
                    zzaj store = scheduler.zze;
                    zzks.zzak(store);
                    // zzw runs before the deletes, zzD only after every row is handled, and zzy
                    // runs in finally whether or not the loop throws.
                    store.zzw();
                    try {
                        for(Long rowId : rowIds) {
                            try {
                                zzaj queueStore = scheduler.zze;
                                zzks.zzak(queueStore);
                                long id = rowId.longValue();
                                queueStore.zzg();
                                queueStore.zzY();
                                SQLiteDatabase database = queueStore.zzh();
                                String[] args = new String[]{String.valueOf(id)};
                                try {
                                    // Exactly one row must go. Zero or several deleted rows are
                                    // logged and rethrown like any database error.
                                    if(database.delete("queue", "rowid=?", args) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                }
                                catch(SQLiteException e) {
                                    ((zzfv)queueStore.zzs).zzay().zzd.zzb("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            }
                            catch(SQLiteException e) {
                                // A failed delete is ignored only for row ids listed in zzz. Any
                                // other failure leaves the loop, skips zzD, and reaches the outer
                                // handler.
                                List<Long> retainedIds = scheduler.zzz;
                                if((retainedIds == null) || !retainedIds.contains(rowId)) {
                                    throw e;
                                }
                            }
                        }

                        zzaj committedStore = scheduler.zze;
                        zzks.zzak(committedStore);
                        committedStore.zzD();
                    }
                    finally {
                        zzaj finishedStore = scheduler.zze;
                        zzks.zzak(finishedStore);
                        finishedStore.zzy();
                    }

                    scheduler.zzz = null;
                    zzer network = scheduler.zzd;
                    zzks.zzak(network);
                    // Both zza() on the network object and zzai must be true to call zzV.
                    // Otherwise zzA is set to -1 before zzaf.
                    if(network.zza() && scheduler.zzai()) {
                        scheduler.zzV();
                    }
                    else {
                        scheduler.zzA = -1L;
                        scheduler.zzaf();
                    }

                    // zza is 0 after a clean success. After a database error it holds the
                    // elapsedRealtime reading logged as the upload-disable time.
                    scheduler.zza = 0L;
                }
                catch(SQLiteException e) {
                    scheduler.zzay().zzd.zzb("Database error while trying to delete uploaded bundles", e);
                    scheduler.zza = scheduler.zzav().elapsedRealtime();
                    scheduler.zzay().zzl.zzb("Disable upload, time", Long.valueOf(scheduler.zza));
                }

                return;
            }

            scheduler.zzay().zzl.zzc("Network upload failed. Will retry later. code, error", Integer.valueOf(status), throwable);
            // Every failure stamps zzd. Statuses 503 and 429 also stamp zzb, and the in-flight row
            // ids go to zzz on the store.
            scheduler.zzk.zzd.zzb(scheduler.zzav().currentTimeMillis());
            if((status == 503) || (status == 429)) {
                scheduler.zzk.zzb.zzb(scheduler.zzav().currentTimeMillis());
            }

            zzaj store = scheduler.zze;
            zzks.zzak(store);
            store.zzz(rowIds);
            scheduler.zzaf();
        }
        finally {
            // Runs on every exit, including thrown exceptions, so zzu is always cleared and zzac
            // always called.
            scheduler.zzu = false;
            scheduler.zzac();
        }
    }

    /**
     * Requires the signal-generator-and-callback constructor. String.valueOf turns a null message
     * into "null", so the callback then receives "Internal error. null".
     */
    @Override
    public void zza(final Throwable throwable) {
        String message = throwable.getMessage();
        zzcik adsState = com.google.android.gms.ads.internal.zzt.zza.zzh;
        zzcct.zzb(adsState.zze_2, adsState.zzf).zzd(throwable, "SignalGeneratorImpl.generateSignals");
        com.google.android.gms.ads.nonagon.signalgeneration.zzv.zzy(((com.google.android.gms.ads.nonagon.signalgeneration.zzv)this.zzb), "sgf", "sgf_reason", message);
        try {
            zzchq callback = ((zzchq)this.zza);
            String reason = String.valueOf(message);
            callback.zzb(reason.length() != 0 ? "Internal error. ".concat(reason) : new String("Internal error. "));
        }
        catch(RemoteException e) {
            com.google.android.gms.ads.internal.util.zze.zzm(6);
        }
    }

    /**
     * Requires the client-and-stats constructor. The URL fills three slots: base "h", project "p"
     * and installation "i" give "h/projects/p/installations/i/authTokens:generate". The
     * installation token is sent in the authorization header and the API key in its own header.
     * The method returns true only when a token and expiry are parsed and stored.
     */
    @Override
    public boolean zza() {
        zznp client = (zznp)this.zza;
        zznt stats = (zznt)this.zzb;
        zzkl event = zzkl.INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN;
        Object[] urlArgs = new Object[3];
        urlArgs[0] = client.zzf;
        urlArgs[1] = (String)client.zza.zza;
        urlArgs[2] = client.zzd.zza.zza;
        String url = String.format("%s/projects/%s/installations/%s/authTokens:generate", urlArgs);
        Headers.Builder builder = new Headers.Builder();
        String installationToken = String.valueOf(client.zzd.zzb);
        builder.add("authorization", installationToken.length() != 0 ? "FIS_v2 ".concat(installationToken) : new String("FIS_v2 "));
        builder.add("x-goog-api-key", (String)client.zza.zzb);
        Headers headers = builder.build();
        String requestBody = String.format("{installation:{sdkVersion:'%s'}}", "o:a:mlkit:1.0.0");
        // The start time is read before the request and later handed to zznp.zze with the
        // expiresIn text to produce the stored expiry.
        long startMillis = System.currentTimeMillis();
        zznt requestStats = new zznt();
        requestStats.zzg();
        String response = client.zzf(headers, url, requestBody, stats, requestStats);
        requestStats.zze();
        boolean refreshed = false;
        // A null response skips parsing, so the method records the event and returns false.
        if(response != null) {
            try {
                zzbr json = null;
                boolean parsed = true;
                try {
                    json = zzbt.zzb(response).zzb();
                }
                catch(zzbv e) {
                    zzmj error = zzmj.RPC_RETURNED_MALFORMED_RESULT;
                    requestStats.zzd(error);
                    stats.zzf.zza(error);
                    parsed = false;
                }

                if(parsed) {
                    try {
                        // A missing field or one of the wrong type throws one of the three caught
                        // exceptions, which is recorded as RPC_RETURNED_INVALID_RESULT.
                        String token = json.zzd("token").zzd();
                        String expiresIn = json.zzd("expiresIn").zzd();
                        long expiry = zznp.zze(startMillis, expiresIn);
                        String tokenText = String.valueOf(token);
                        if(tokenText.length() != 0) {
                            "refreshed auth token: ".concat(tokenText);
                        }

                        if(expiresIn.length() != 0) {
                            "auth token expires in: ".concat(expiresIn);
                        }

                        zznx previous = client.zzd;
                        zznm installation = previous.zza;
                        String installationTokenValue = previous.zzb;
                        // Builds a new zznx that keeps the installation and its token and carries
                        // the new auth token and expiry.
                        client.zzd = new zznx(installation, installationTokenValue, token, expiry);
                        refreshed = true;
                    }
                    catch(IllegalStateException | NullPointerException | ClassCastException e) {
                        zzmj error = zzmj.RPC_RETURNED_INVALID_RESULT;
                        requestStats.zzd(error);
                        stats.zzf.zza(error);
                        json.toString().length();
                    }
                }
            }
            catch(Throwable e) {
                client.zze.zza(event, requestStats);
                throw e;
            }
        }

        client.zze.zza(event, requestStats);
        return refreshed;
    }
}
