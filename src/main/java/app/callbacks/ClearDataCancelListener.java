/*
 * Negative button of the first clear-data dialog; the dialog closes as AlertDialog buttons do, and
 * nothing else changes.
 */
package app.callbacks;

import android.content.DialogInterface;

/**
 * Cancel handler for the first clear dialog; it takes no action.
 */
public class ClearDataCancelListener implements DialogInterface.OnClickListener {

    public ClearDataCancelListener(ClearDataClickListener parent) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
