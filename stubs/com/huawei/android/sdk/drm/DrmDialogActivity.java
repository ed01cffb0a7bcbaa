package com.huawei.android.sdk.drm;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Stand-in for the app store DRM client's dialog activity (not in the first commit), written
 * from its callers. It shows the dialog for the code in "drm_key_extra_dialog"; the code in
 * "drm_key_extra_extra" is shown in the message. Dialog 6 (timeout) reports 6 from its button
 * and its cancel, every other dialog reports 0; either way DrmCore fails the check.
 */
public final class DrmDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int dialogType = getIntent().getIntExtra("drm_key_extra_dialog", 0);
        String extra = getIntent().getStringExtra("drm_key_extra_extra");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(StringResources.getStringId(this, "drm_dialog_title"));
        builder.setMessage(getString(StringResources.getStringId(this, "drm_dialog_message_" + dialogType), extra));
        int buttonText = StringResources.getStringId(this, "drm_dialog_button_exit");
        if (dialogType == 6) {
            builder.setPositiveButton(buttonText, new DialogButtonListener(this, 6));
            builder.setOnCancelListener(new DialogCancelErrorListener(this));
        } else {
            builder.setPositiveButton(buttonText, new DialogClickListener(this));
            builder.setOnCancelListener(new DialogCancelListener(this));
        }
        builder.setOnDismissListener(new DialogDismissListener(this));
        builder.show();
    }
}
