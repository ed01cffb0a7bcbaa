/*
 * When the dialog is cancelled, finishes the hosting activity and reports result code 0 to
 * DrmCore.onDialogResult, the same code DialogClickListener sends for a click.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
        DrmCore.onDialogResult(0);
    }
}
