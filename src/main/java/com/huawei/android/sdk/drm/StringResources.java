/*
 * Looks up a string resource id by name in the app's own package, caching the Resources and the
 * package name from the first context passed in.
 */
package com.huawei.android.sdk.drm;

import android.content.Context;
import android.content.res.Resources;

public final class StringResources {
    public static Resources res;
    public static String strPackageName;

    public static final int getStringId(Context context, String str) {
        if (res == null) {
            res = context.getResources();
        }
        Resources resources = res;
        if (strPackageName == null) {
            strPackageName = context.getPackageName();
        }
        return resources.getIdentifier(str, "string", strPackageName);
    }
}
