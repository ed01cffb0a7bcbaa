/*
 * Click handler for a dialog button that finishes the hosting activity, then reports the button
 * code fixed at construction to DrmCore.onDialogResult.
 */
package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int buttonCode;

    public DialogButtonListener(Activity activity, int i) {
        this.activity = activity;
        this.buttonCode = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The clicked index i is ignored; the reported value always comes from buttonCode.
        this.activity.finish();
        DrmCore.onDialogResult(this.buttonCode);
    }
}
