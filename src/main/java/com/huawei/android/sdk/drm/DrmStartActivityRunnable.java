/*
 * Launches DrmDialogActivity from DrmCore.context, passing the dialog type and extra text as
 * intent extras, unless DrmCore.sIsInterrupt blocks it.
 */
package com.huawei.android.sdk.drm;

import android.content.Intent;
import android.util.Log;

public final class DrmStartActivityRunnable implements Runnable {
    public int dialogType;
    public String extra;

    @Override
    public final void run() {
        Log.i(DrmCore.TAG, "DrmStartActivityRunnable type" + this.dialogType + "sIsInterrupt" + DrmCore.sIsInterrupt);
        // While interrupted, only type 6 still gets through, and every other type is dropped
        // silently.
        if (DrmCore.sIsInterrupt && this.dialogType != 6) {
            return;
        }
        // Any non-zero type stops DrmCheckManager and resets checkState to 0 before the dialog
        // shows, while type 0 leaves checking running.
        if (this.dialogType != 0) {
            DrmCheckManager.getInstance().stop();
            DrmCore.checkState = 0;
        }
        Intent intent = new Intent();
        intent.putExtra("drm_key_extra_dialog", this.dialogType);
        intent.putExtra("drm_key_extra_extra", this.extra);
        intent.setClass(DrmCore.context, DrmDialogActivity.class);
        DrmCore.context.startActivity(intent);
    }

    public DrmStartActivityRunnable(int i, String str) {
        this.extra = str;
        this.dialogType = i;
    }
}
