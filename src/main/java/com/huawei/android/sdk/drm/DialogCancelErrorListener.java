/*
 * When the dialog is cancelled, finishes the hosting activity and reports result code 6 to
 * DrmCore.onDialogResult.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogCancelErrorListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public DialogCancelErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
        // Code 6 separates this cancel path from DialogCancelListener, which reports 0.
        DrmCore.onDialogResult(6);
    }
}
