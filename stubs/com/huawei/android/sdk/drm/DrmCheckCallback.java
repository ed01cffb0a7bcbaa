package com.huawei.android.sdk.drm;

/**
 * Stand-in for the app store DRM client's result callback (not in the first commit), written
 * from its callers. Exactly one of the two is called when a check started by Drm.check ends.
 */
public interface DrmCheckCallback {
    void onCheckSuccess();

    void onCheckFailed();
}
