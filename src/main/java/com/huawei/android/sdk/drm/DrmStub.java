/*
 * Receives the signing service's result map and forwards it to DrmCore.onSignResult, dropping it
 * if DrmCore.sIsInterrupt is set.
 */
package com.huawei.android.sdk.drm;

import android.util.Log;

import drm.aidl.DrmCallbackStub;

import java.util.Map;

public final class DrmStub extends DrmCallbackStub {
    public DrmStub(byte ignored) {
    }

    public DrmStub() {
    }

    @Override
    public final void onResult(Map map) {
        Log.i(DrmCore.TAG, "DrmStub onResult " + DrmCore.sIsInterrupt);
        if (!DrmCore.sIsInterrupt) {
            DrmCore.onSignResult(map);
        }
    }
}
