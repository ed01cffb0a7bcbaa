/*
 * Shows an about screen that types the app name one character at a time over a dimmed icon and
 * title. onCreate builds the frames, resets the counter, sets both views to half opacity, clears
 * the text and posts the first TextTickerRunnable after 20 ms. The static accessors expose the
 * views, the frames array and the counter, and let callers step the counter and reschedule typing
 * (20 ms) or AboutFadeRunnable (500 ms).
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import app.callbacks.AboutFadeRunnable;
import app.callbacks.TextTickerRunnable;

import com.zaldanor.dailytodo.HUAWEI.R;

public class AboutActivity extends AppCompatActivity {
    public ImageView icon;
    public TextView appName;
    /**
     * Eleven successive prefixes of the title; the last entry holds the full name.
     */
    public String[] frames;
    public int counter;
    
    public static ImageView getIcon(AboutActivity activity) {
        return activity.icon;
    }
    
    public static TextView getAppName(AboutActivity activity) {
        return activity.appName;
    }
    
    public static int getCounter(AboutActivity activity) {
        return activity.counter;
    }
    
    public static int incrementCounter(AboutActivity activity) {
        // Post-increment returns the value before the step, so a caller indexing frames with the
        // result starts at 0 and reaches index 10 on the eleventh call.
        return activity.counter++;
    }
    
    public static String[] getFrames(AboutActivity activity) {
        return activity.frames;
    }
    
    public static void startTyping(AboutActivity activity) {
        activity.scheduleTyping();
    }
    
    public static void startIntro(AboutActivity activity) {
        activity.scheduleIntro();
    }
    
    public final void scheduleIntro() {
        // Handler() binds to the calling thread's looper, so this must run on a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(new AboutFadeRunnable(this), 500L);
    }
    
    public final void scheduleTyping() {
        new Handler().postDelayed(new TextTickerRunnable(this), 20L);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_about);
        frames = new String[]{
            "D",
            "Da",
            "Dai",
            "Dail",
            "Daily",
            "Daily ",
            "Daily T",
            "Daily To",
            "Daily To ",
            "Daily To D",
            "Daily To Do"
        };
        counter = 0;
        icon = findViewById(R.id.about_ico_img);
        appName = findViewById(R.id.about_app_name);
        icon.setAlpha(0.5f);
        appName.setAlpha(0.5f);
        // The name starts empty so the first typed frame is the first visible text.
        appName.setText("");
        scheduleTyping();
    }
}
