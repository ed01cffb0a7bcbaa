/*
 * Boots the app under Robolectric as a launcher would and follows each chain of activity starts
 * until a round brings none. The sign-service registration comes first because the launch binds
 * that intent. Afterwards the front activity's decor view is drawn into one bitmap with any open
 * dialog laid over it. Finally the dialog's positive button is pressed to see whether the first
 * activity finishes.
 */
package com.zaldanor.dailytodo.HUAWEI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.sdk.drm.DrmCore;

import drm.stub.StoreSignServiceStandIn;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test (surefire leaves it out; README: mvn test -Dtest=AppStart). Robolectric is
 * the host here, so this does the launcher's part: it registers the store's sign-service stand-in
 * for the intent the licence check binds, starts the launcher activity, starts each activity the
 * app then asks for, prints what a user sees and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Any bind to the sign-service intent now resolves to this component and returns the
        // StoreSignServiceStandIn binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(DrmCore.signServiceIntent(),
                new ComponentName("com.huawei.appmarket", "DrmSignService"), new StoreSignServiceStandIn());
        // Taken from the manifest's launcher entry, so the first activity is not hard-coded.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity main = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        Activity front = main;
        // Robolectric hands the started intents back newest first; the host starts them in order.
        for (int i = 0; i < 10; i++) {
            // Runs posted work first, since further starts can be queued behind it.
            shadowOf(Looper.getMainLooper()).idle();
            java.util.ArrayDeque<Intent> started = new java.util.ArrayDeque<>();
            // Each push goes to the front of the deque, which reverses the order the intents came
            // in.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) started.push(next);
            if (started.isEmpty()) break;
            for (Intent next : started) {
                front = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
            }
        }
        System.out.println("In front: " + front.getClass().getName());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
            System.out.println("        " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        }
        View root = front.getWindow().getDecorView();
        // A fixed 480 by 800 canvas; the dialog is later drawn onto the same bitmap.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(root, canvas, 480, 800);
        if (dialog != null && dialog.isShowing()) {
            // Shifts the origin 40 px right and 300 px down, so the 400 px dialog sits centred
            // across the 480 px width.
            canvas.translate(40, 300);
            draw(dialog.getWindow().getDecorView(), canvas, 400, 400);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        if (dialog != null && dialog.isShowing()) {
            // Idling after the click lets the button's handler run before main's finishing state
            // is read.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("After the dialog's button: " + main.getClass().getSimpleName()
                    + (main.isFinishing() ? " finished" : " still open"));
        }
    }

    /**
     * Measures at an exact width with the height capped, lays the view out at its measured height
     * and draws it; without measure and layout the view would have zero size.
     */
    private static void draw(View view, Canvas canvas, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, width, view.getMeasuredHeight());
        view.draw(canvas);
    }
}
