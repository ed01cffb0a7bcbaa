/*
 * On dialog dismissal, only finishes the hosting activity; unlike the other dialog listeners, it
 * reports no result to DrmCore.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final Activity activity;

    public DialogDismissListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.finish();
    }
}
