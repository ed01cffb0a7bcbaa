package com.zaldanor.dailytodo.HUAWEI;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.data.TodoDao;
import app.todo.helper.AppPreferences;
import app.todo.helper.ContextHolder;
import app.todo.helper.SoundEffectPlayer;

import com.huawei.android.sdk.drm.StringResources;
import com.zaldanor.dailytodo.HUAWEI.afs.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * Shared start for the tests: the app's static holders are cleared between tests, and
 * startMain launches MainActivity and then does what the licence check's onCheckSuccess does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected TodoDao dao;
    protected ActivityController<MainActivity> mainController;

    @Before
    public void clearStatics() {
        app = RuntimeEnvironment.getApplication();
        // Clearing must happen before any activity is built, or that activity could pick up state
        // left by an earlier test.
        ContextHolder.instance = null;
        ContextHolder.activity = null;
        SoundEffectPlayer.instance = null;
        StringResources.res = null;
        StringResources.strPackageName = null;
        TodoDao.sInstance = null;
        dao = new TodoDao(app);
    }

    /** Launches MainActivity with the given mainin and builds its pages as onCheckSuccess would. */
    protected MainActivity startMain(int mainIn) {
        // Written before the activity is built, so the value is already in place when MainActivity
        // starts.
        new AppPreferences(app).setMainIn(mainIn);
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        // Called directly, so the pages are built without waiting on the licence check.
        MainActivity.startAfterCheck(main);
        idle(1000);
        return main;
    }

    /** Runs the main looper's tasks due within the given milliseconds. */
    protected static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    static View row(RecyclerView rv, int position) {
        // An exact 5000 px height lets the list bind every row up to the position; a position with
        // no holder would make the itemView access throw NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Starts the activity the given one last asked for, as the system would. */
    protected <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        // Consumes the next recorded start; no start, or a start for another class, fails the test
        // with the intent in the message.
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
