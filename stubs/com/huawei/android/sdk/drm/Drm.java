package com.huawei.android.sdk.drm;

import android.app.Activity;

/**
 * Stand-in for the app store DRM client's entry point (not in the first commit), written from
 * its callers. The check itself is done by DrmCore.
 */
public final class Drm {

    public static void check(Activity activity, String packageName, String appId, String publicKey, DrmCheckCallback callback) {
        DrmCore.check(activity, packageName, appId, publicKey, callback);
    }
}
