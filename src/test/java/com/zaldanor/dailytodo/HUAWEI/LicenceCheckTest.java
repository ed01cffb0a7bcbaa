/*
 * Launches MainActivity against different sign-service bindings and reads the alert that
 * DrmDialogActivity shows: its title, its reason and a code. launch must idle before startNext,
 * since the dialog activity is requested only after the check's bind and reply have run on the
 * main looper. Each case then dismisses the alert and checks that MainActivity is finishing.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.huawei.android.sdk.drm.DrmCore;
import com.huawei.android.sdk.drm.DrmDialogActivity;
import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

import drm.stub.StoreSignServiceStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The licence check at launch; every failure shows the DRM dialog and closes MainActivity. */
public class LicenceCheckTest extends AppTestBase {

    private void registerSignService(IBinder service) {
        // Every bind to the sign-service intent resolves to this component and returns the given
        // binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(DrmCore.signServiceIntent(),
                new ComponentName("com.huawei.appmarket", "DrmSignService"), service);
    }

    /** Launches MainActivity as the launcher does and opens the DRM dialog it asks for. */
    private MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1000);
        startNext(main, DrmDialogActivity.class);
        return main;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void storeRefusesAndTheDialogButtonClosesTheApp() {
        registerSignService(new StoreSignServiceStandIn());
        MainActivity main = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Licence check failed", shadowOf(dialog).getTitle().toString());
        // Code 3 is what the check reports when StoreSignServiceStandIn answers.
        assertTrue(message(dialog), message(dialog).contains("not been bought") && message(dialog).contains("(Code 3)"));
        // The activity stays open while the dialog is up.
        assertTrue(!main.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the button's effect reach MainActivity.
        idle(100);
        assertTrue(main.isFinishing());
        // The pages are never built behind a failed check.
        idle(2000);
        assertNull(main.pager);
    }

    @Test
    public void noServiceOrAFailingCallFailsWithCodeOne() {
        // No service registered: the bind hands back a null binder; cancelling the dialog closes too.
        MainActivity main = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(dialog), message(dialog).contains("(Code 1)"));
        dialog.cancel();
        idle(100);
        assertTrue(main.isFinishing());

        // A service whose call throws is reported the same way.
        registerSignService(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Every transaction throws, so the check's call fails just as it does with no
                // service at all.
                throw new RemoteException("store gone");
            }
        });
        // A second MainActivity in the same test; getLatestAlertDialog now returns that activity's
        // dialog.
        main = launch();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(dialog), message(dialog).contains("(Code 1)"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(main.isFinishing());
    }
}
