/*
 * On any button click, finishes the hosting activity and reports result code 0 to
 * DrmCore.onDialogResult, so which button was pressed is not distinguished.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
        DrmCore.onDialogResult(0);
    }
}
