package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import drm.aidl.DrmSignService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

/**
 * Stand-in for the app store DRM client's core (not in the first commit), written from its
 * callers. It binds the store's sign service, whose answer (a map with "resultCode",
 * "pkgName", "developerId" and "signature") passes only when resultCode is 0 and the signature,
 * SHA256withRSA over "pkgName&developerId&resultCode", verifies with the public key given to
 * check. Every other outcome shows the dialog of its code and then fails the check:
 * 1 sign service null or its call failed (DrmServiceConnection), 2 bind failed,
 * 3 the store refused, 4 the answer does not verify (or the key does not parse),
 * 5 no answer in the map, 6 no answer within DrmCheckManager.TIMEOUT_MS.
 */
public final class DrmCore {
    public static final String TAG = "DrmCore";

    public static Context context;
    public static String packageName;
    public static String developerId;
    public static DrmSignService signService;
    public static volatile boolean sIsInterrupt;
    /** 1 while a check runs, 0 otherwise. */
    public static volatile int checkState;

    private static String publicKey;
    private static DrmCheckCallback callback;

    /**
     * The explicit intent the store's sign service is bound with.
     */
    public static Intent signServiceIntent() {
        Intent intent = new Intent("com.huawei.appmarket.drm.SIGN");
        intent.setPackage("com.huawei.appmarket");
        return intent;
    }

    static void check(Activity activity, String pkgName, String appId, String key, DrmCheckCallback checkCallback) {
        Log.i(TAG, "check " + pkgName);
        DrmCheckManager.getInstance().stop();
        context = activity;
        packageName = pkgName;
        developerId = appId;
        publicKey = key;
        callback = checkCallback;
        signService = null;
        sIsInterrupt = false;
        checkState = 1;
        Context appContext = activity.getApplicationContext();
        DrmServiceConnection connection = new DrmServiceConnection();
        boolean bound;
        try {
            bound = appContext.bindService(signServiceIntent(), connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            Log.e(TAG, "bind sign service failed");
            reportEvent("260101", 2, null);
            onError(2);
            return;
        }
        DrmCheckManager.getInstance().start(appContext, connection);
    }

    public static void onSignResult(Map map) {
        Object resultCode = map == null ? null : map.get("resultCode");
        if (!(resultCode instanceof Integer)) {
            Log.e(TAG, "no answer in result");
            reportEvent("260103", 5, null);
            onError(5);
            return;
        }
        if ((Integer) resultCode != 0) {
            Log.e(TAG, "store refused " + resultCode);
            reportEvent("260104", 3, String.valueOf(resultCode));
            onError(3);
            return;
        }
        if (!verify(map)) {
            Log.e(TAG, "signature not verified");
            reportEvent("260105", 4, null);
            onError(4);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (sIsInterrupt) {
                    return;
                }
                DrmCheckManager.getInstance().stop();
                checkState = 0;
                DrmCheckCallback checkCallback = callback;
                callback = null;
                if (checkCallback != null) {
                    checkCallback.onCheckSuccess();
                }
            }
        });
    }

    /**
     * True only when the answer names this package and developer and its signature verifies
     * with the public key given to check.
     */
    private static boolean verify(Map map) {
        Object pkgName = map.get("pkgName");
        Object devId = map.get("developerId");
        Object signature = map.get("signature");
        if (!packageName.equals(pkgName) || !developerId.equals(devId) || !(signature instanceof String)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(key);
            verifier.update((pkgName + "&" + devId + "&" + map.get("resultCode")).getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode((String) signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "verify failed: " + e);
            return false;
        }
    }

    static void onTimeout() {
        Log.e(TAG, "sign service timeout");
        sIsInterrupt = true;
        reportEvent("260106", 6, null);
        onError(6);
    }

    /**
     * Shows the dialog for this code on the main thread.
     */
    public static void onError(int code) {
        Log.e(TAG, "onError " + code);
        new Handler(Looper.getMainLooper()).post(new DrmStartActivityRunnable(code, String.valueOf(code)));
    }

    /**
     * Every dialog ends the check as failed, whichever button or cancel reported the code.
     */
    public static void onDialogResult(int code) {
        Log.i(TAG, "onDialogResult " + code);
        checkState = 0;
        DrmCheckCallback checkCallback = callback;
        callback = null;
        if (checkCallback != null) {
            checkCallback.onCheckFailed();
        }
    }

    public static void reportEvent(String id, int code, String extra) {
        Log.i(TAG, "event " + id + " code " + code + " extra " + extra);
    }
}
