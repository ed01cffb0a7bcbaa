package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import app.callbacks.MainActivityRefreshTask;
import app.callbacks.MainPagerAdapter;
import app.callbacks.PageChangeBroadcastListener;
import app.callbacks.PaperListFragment;
import app.callbacks.TodayFragment;
import app.data.TodoDao;
import app.todo.helper.AppPreferences;
import app.todo.helper.ContextHolder;
import app.todo.helper.DateHelper;
import app.todo.helper.LocaleHelper;
import app.todo.helper.ThemePrefs;
import app.todo.helper.TodayPrefs;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.huawei.android.sdk.drm.Drm;
import com.huawei.android.sdk.drm.DrmCheckCallback;

public class MainActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used as the Context for intents and helpers, so it is
     * null until onCreate has run.
     */
    public Context context;

    public ViewPager pager;
    public FragmentPagerAdapter pagerAdapter;

    public PaperListFragment paperListFragment;
    public TodayFragment todayFragment;

    public TodoDao database;
    public DateHelper dayClock;
    public ThemePrefs timeSettings;
    public AppPreferences prefs;
    public TodayPrefs todayPrefs;

    /**
     * Static accessors and wrappers that let other classes read or drive a given instance:
     * refreshPager rebuilds the pager and startAfterCheck schedules the delayed start.
     */
    public static PaperListFragment getPaperListFragment(MainActivity inst) {
        return inst.paperListFragment;
    }

    public static TodayFragment getTodayFragment(MainActivity inst) {
        return inst.todayFragment;
    }

    public static void refreshPager(MainActivity inst) {
        inst.setupPager();
    }

    public static void startAfterCheck(MainActivity inst) {
        inst.scheduleStart();
    }

    /**
     * Makes new fragment instances and a new MainPagerAdapter on every call, so calling it again
     * (result codes 7 and 8) replaces the pages. Page 1, the second page, is shown first.
     */
    public final void setupPager() {
        paperListFragment = new PaperListFragment();
        todayFragment = new TodayFragment();
        pager = findViewById(R.id.main_pager);
        FragmentManager fm = getSupportFragmentManager();
        pagerAdapter = new MainPagerAdapter(this, fm);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(1);
        pager.addOnPageChangeListener(new PageChangeBroadcastListener(this));
    }

    public final void openSmallActivity() {
        String nowName = prefs.prefs.getString("nowname", "");
        Intent intent;
        // With a stored "nowname", theme and time are read from that item's row and isSmall is 0.
        // With the default empty name, the ThemePrefs values are sent and isSmall is 1. Both
        // branches open SmallActivity.
        if (!nowName.equals("")) {
            intent = new Intent(context, SmallActivity.class);
            intent.putExtra("isSmall", 0);
            intent.putExtra("theme", database.readInt("item", nowName, "theme"));
            intent.putExtra("time", database.readInt("item", nowName, "time"));
            intent.putExtra("name", nowName);
        } else {
            intent = new Intent(context, SmallActivity.class);
            intent.putExtra("isSmall", 1);
            intent.putExtra("theme", timeSettings.getTheme());
            intent.putExtra("time", timeSettings.getTime());
            intent.putExtra("name", "");
        }
        startActivity(intent);
    }

    /**
     * Runs MainActivityRefreshTask 1000 ms later on the looper of the thread that calls this
     * method.
     */
    public final void scheduleStart() {
        new Handler().postDelayed(new MainActivityRefreshTask(this), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes choose the follow-up. 7 rebuilds the pager. 8 seeds three items, rebuilds,
        // stores main-in stage 1 and opens HwHelpActivity with isfirst=1. 9 stores stage 2. 4
        // closes this activity. Any other code does nothing.
        if (resultCode == 7) {
            setupPager();
        } else if (resultCode == 8) {
            Resources res = new LocaleHelper(context).getLocalizedResources();
            // Item names are read from LocaleHelper's localized resources rather than
            // getResources(); the numeric arguments go to insertItem unchanged.
            database.insertItem(res.getString(R.string.aaa), 13, 25, 10000000, 0);
            database.insertItem(res.getString(R.string.aaa2), 14, 25, 10000000, 0);
            database.insertItem(res.getString(R.string.aaa3), 15, 25, 10000000, 0);
            setupPager();
            prefs.setMainIn(1);
            Intent helpIntent = new Intent(context, HwHelpActivity.class);
            helpIntent.putExtra("isfirst", 1);
            startActivityForResult(helpIntent, 0);
        } else if (resultCode == 9) {
            prefs.setMainIn(2);
        } else if (resultCode == 4) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Drm.check(this, this.getPackageName(), "YOUR_APP_ID", "YOUR_DRM_PUBLIC_KEY", new DrmResultCallback());
        setContentView(R.layout.activity_main);
        context = this;

        dayClock = new DateHelper(context);
        database = TodoDao.getInstance(this);
        prefs = new AppPreferences(this);
        todayPrefs = new TodayPrefs(this);
        timeSettings = new ThemePrefs(this);

        // On first run the master row is created with the current date number, so the reset below
        // does not run that day.
        if (!database.exists("master", "one")) database.insertMaster(dayClock.currentDateNumber());
        // A new day has started: reset the daily flags
        if (database.readInt("master", "one", "today") != dayClock.currentDateNumber()) {
            if (database.getAllItems().size() > 0) {
                ContentValues values = new ContentValues();
                values.put("isx", Integer.valueOf(0));
                // A null where clause updates every row of "item", clearing isx for all items in
                // one call. The size check skips the update when there are no items.
                database.db.update("item", values, null, null);
            }
            todayPrefs.prefs.edit().putInt("todaytime", 0).apply();
            // moonx is reset only when the date number's last two digits are 01 (value % 100 ==
            // 1).
            if (dayClock.currentDateNumber() % 100 == 1) database.updateInt("master", "one", "moonx", 0);
        }
        // Written on every start, so the daily reset runs only on the first start with a new date
        // number.
        database.updateInt("master", "one", "today", dayClock.currentDateNumber());

        // Stage 0 opens YvYanActivity with no transition animation. Stage 1 reopens HwHelpActivity
        // with isfirst=1. Any other stage opens nothing. Both activities report back to
        // onActivityResult with request code 0.
        if (prefs.getMainIn() == 0) {
            Intent splashIntent = new Intent(this, YvYanActivity.class);
            startActivityForResult(splashIntent, 0);
            overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        } else if (prefs.getMainIn() == 1) {
            Intent helpIntent = new Intent(context, HwHelpActivity.class);
            helpIntent.putExtra("isfirst", 1);
            startActivityForResult(helpIntent, 0);
        }
    }

    private class DrmResultCallback implements DrmCheckCallback {
        @Override
        public void onCheckSuccess() {
            startAfterCheck(MainActivity.this);
        }

        @Override
        public void onCheckFailed() {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopen the timer screen while a session is active
        int state = prefs.getStatus();
        // Status 3 or 4 only reopens SmallActivity. Status 2 first broadcasts command 2 on the
        // service action, then stores status 3, so the next resume takes the plain reopen path.
        if (state == 4 || state == 3) {
            openSmallActivity();
        } else if (state == 2) {
            Intent srvIntent = new Intent("com.zaldanor.dailytodo.servicere");
            srvIntent.putExtra("command", 2);
            sendBroadcast(srvIntent);
            prefs.setStatus(3);
            openSmallActivity();
        }
        // Created once, from the first resume that finds no instance, and kept afterwards.
        if (ContextHolder.instance == null) {
            ContextHolder.instance = new ContextHolder(this);
        }
    }
}
