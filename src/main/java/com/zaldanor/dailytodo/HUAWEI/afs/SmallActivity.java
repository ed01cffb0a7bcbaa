/*
 * Runs a timer screen for one named task: onCreate reads the task name, theme and minute count
 * from the launching intent and picks one of two layout variants from the isSmall extra.
 * startTimerService launches TimerService. Ticks and commands come back as broadcasts on the
 * activityre action and are handled by TimerReceiver. The receiver treats values above 99990000 as
 * commands and everything else as a time value, and it updates the time text, the progress ring
 * and the status stored in AppPreferences. updateViews turns a state, or the stored status, into
 * which button groups are visible and what the time text does when tapped. recordSession adds a
 * finished session's minutes to the task, master and today totals.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import app.callbacks.EmptySmallDialogClickListener;
import app.callbacks.OpenOptManyThingClickListener;
import app.callbacks.OpenOptMusicClickListener;
import app.callbacks.PauseClickListener;
import app.callbacks.ResumeClickListener;
import app.callbacks.StopConfirmListener;
import app.callbacks.SmallActivityDelayedSetupTask;
import app.callbacks.DiscardClickListener;
import app.callbacks.SaveSessionClickListener;
import app.callbacks.SmallDialogListener;
import app.callbacks.DiscardConfirmListener;
import app.callbacks.StopClickListener;
import app.callbacks.ToggleMusicCommandClickListener;
import app.catalog.MusicCatalog;
import app.catalog.ThemeCatalog;
import app.data.TodoDao;
import app.todo.helper.AppPreferences;
import app.todo.helper.ContextHolder;
import app.todo.helper.DateHelper;
import app.todo.helper.LocaleHelper;
import app.todo.helper.SoundEffectPlayer;
import app.todo.helper.ThemePrefs;
import app.todo.helper.TimeFormatter;
import app.todo.helper.TodayPrefs;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldanor.dailytodo.HUAWEI.R;
import com.zaldanor.dailytodo.HUAWEI.other.CustomCircleProgressBar;

/**
 * The many public fields are reached by the static accessors below. They are set once in onCreate,
 * except for the timing fields, which TimerReceiver can reload while the screen is open.
 */
public class SmallActivity extends AppCompatActivity {
    public Intent intent;

    public String name;
    /**
     * Index passed to ThemeCatalog.getIconRes to choose the root background. It is reloaded by the
     * 99998888 command.
     */
    public int themeIndex;
    /**
     * Session length in minutes. The value 1666 switches the screen to count-up mode through
     * isInfinite.
     */
    public int timeMinutes;
    public String doneText;

    /**
     * timeMinutes times 60000. For example, 25 minutes gives 1500000. Used for the initial text,
     * the progress scale and the formatter.
     */
    public long totalMillis;
    public boolean isInfinite;
    /**
     * True unless the intent carries an isSmall extra other than 1. It decides which of each
     * paired view is used and where theme and time are reloaded from.
     */
    public boolean isSmall;

    public Context context;

    public AppPreferences settings;

    public DateHelper dateHelper;

    public TimerReceiver timeReceiver;
    public SoundEffectPlayer soundPlayer;
    public TodayPrefs todayPrefs;
    public NotificationManager notificationManager;
    public ThemePrefs themePrefs;
    public ThemeCatalog themeHelper;
    public MusicCatalog musicCatalog;
    public TimeFormatter formatter;

    public TodoDao  database;
    public CustomCircleProgressBar progressBar;
    public Intent serviceIntent;

    public LinearLayout rootLayout;
    public LinearLayout groupStart;
    public LinearLayout groupRunning;
    public LinearLayout groupPaused;
    public LinearLayout groupFinished;

    public ImageView startButton;
    public ImageView pauseButton;
    public ImageView musicButton;
    public ImageView goButton;
    public ImageView settingButton;
    public ImageView stopButton;
    public ImageView saveButton;
    public ImageView cancelButton;

    public TextView timeText;
    public TextView musicText;
    public TextView nameText;
    /**
     * Empty listener attached to the time text outside the idle state, so tapping the time does
     * nothing while running, paused or finished.
     */
    public NoOpClickListener runningClickListener;
    /**
     * Attached to the time text only in the idle state, so the time can be changed only before a
     * session starts.
     */
    public OptTimeClickListener timeClickListener;

    /**
     * Set true in onCreate and cleared on the first time tick, so the stored status and the
     * running layout are applied once per activity instance rather than on every tick.
     */
    public boolean needsInit;
    public Context appContext;
    public Resources resources;

    /**
     * Read and written only through getSessionMinutes and setSessionMinutes.
     */
    public int sessionMinutes;

    /**
     * The static methods from here down give code that holds an instance plain access to its
     * fields and actions. Each one returns or sets a single field, or forwards to one instance
     * method, with no checks.
     */
    public static Context getActivityContext(SmallActivity inst) {
        return inst.context;
    }

    public static Resources getAppResources(SmallActivity inst) {
        return inst.resources;
    }

    public static String getDoneText(SmallActivity inst) {
        return inst.doneText;
    }

    public static TimeFormatter getFormatter(SmallActivity inst) {
        return inst.formatter;
    }

    public static String getName(SmallActivity inst) {
        return inst.name;
    }

    public static NotificationManager getNotificationManager(SmallActivity inst) {
        return inst.notificationManager;
    }

    public static CustomCircleProgressBar getProgressBar(SmallActivity inst) {
        return inst.progressBar;
    }

    public static ImageView getSaveButton(SmallActivity inst) {
        return inst.saveButton;
    }

    public static Intent getServiceIntent(SmallActivity inst) {
        return inst.serviceIntent;
    }

    public static AppPreferences getSettings(SmallActivity inst) {
        return inst.settings;
    }

    public static ImageView getSettingButton(SmallActivity inst) {
        return inst.settingButton;
    }

    public static ImageView getStartButton(SmallActivity inst) {
        return inst.startButton;
    }

    public static int getThemeIndex(SmallActivity inst) {
        return inst.themeIndex;
    }

    public static int getTimeMinutes(SmallActivity inst) {
        return inst.timeMinutes;
    }

    public static TextView getTimeText(SmallActivity inst) {
        return inst.timeText;
    }

    public static SoundEffectPlayer getSoundPlayer(SmallActivity inst) {
        return inst.soundPlayer;
    }

    public static long getTotalMillis(SmallActivity inst) {
        return inst.totalMillis;
    }

    public static boolean isSmall(SmallActivity inst) {
        return inst.isSmall;
    }

    public static boolean isInfinite(SmallActivity inst) {
        return inst.isInfinite;
    }

    public static int getSessionMinutes(SmallActivity inst) {
        return inst.sessionMinutes;
    }

    public static void setSessionMinutes(SmallActivity inst, int value) {
        inst.sessionMinutes = value;
    }

    /**
     * Forwards to updateViews. State 0 re-reads the stored status, and states 1 to 3 and anything
     * else select a layout directly.
     */
    public static void applyState(SmallActivity inst, int state) {
        inst.updateViews(state);
    }

    public static void startTimer(SmallActivity inst) {
        inst.startTimerService();
    }

    /**
     * Scenario 0 shows the stop dialog and any other value shows the discard dialog. quit is
     * handed to the positive-button listener.
     */
    public static void showConfirmDialogFor(SmallActivity inst, int scenario, boolean quit) {
        inst.showConfirmDialog(scenario, quit);
    }

    /**
     * Opens OptTimeActivity with the current minutes, theme and name. The minutes come from
     * totalMillis, so 1500000 ms is sent as 25.
     */
    class OptTimeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
                Intent intent = new Intent(context, OptTimeActivity.class);
                if (isSmall) {
                    // The isSmall extra is added only in small mode. In full mode the extra is
                    // absent and the receiving activity sees its own default.
                    intent.putExtra("isSmall", 1);
                }
                intent.putExtra("time", (int) totalMillis / 60000).putExtra("theme", themeIndex)
                        .putExtra("name", name);
                startActivity(intent);
                // Replaces the default transition with no_anim for both directions, so the options
                // screen appears without a visible switch.
                overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        }
    }

    class NoOpClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. It receives every activityre broadcast
     * while the activity is alive.
     */
    private class TimerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0. That falls through to the countdown path and marks the
            // session finished.
            long millis = intent.getLongExtra("time", 0);
            // values above 99990000 are commands rather than remaining time
            if (millis > 99990000) {

                // Renames the session in place: the name field changes, and the title is rebuilt
                // from the name and R.string.shijian.
                if (millis == 99999999) {
                    name = intent.getStringExtra("name");
                    nameText.setText(name + resources.getString(R.string.shijian));
                    return;
                }

                // Reloads the theme index from ThemePrefs in small mode or from the item row in
                // full mode, then redraws the background.
                if (millis == 99998888) {
                    int theme ;
                    if (isSmall) {
                         theme = themePrefs.getTheme();
                    } else {
                         theme = database.readInt("item", name, "theme");
                    }
                    themeIndex = theme;
                    rootLayout.setBackgroundResource(themeHelper.getIconRes(theme));
                    return;
                }
                // Reloads the minute count from the same source as the theme. It then rebuilds the
                // shared TimeFormatter with the new total and re-derives isInfinite, so later
                // ticks and progress use the new length.
                if (millis == 99997777) {

                    int time ;
                    if (isSmall) {
                        time = themePrefs.getTime();
                    } else {
                        time = database.readInt("item", name, "time");
                    }
                    timeMinutes = time;
                    totalMillis = timeMinutes * 60000;
                    // Replaces the static TimeFormatter instance as well as the local reference,
                    // so any code reading TimeFormatter.instance sees the new total too.
                    TimeFormatter.instance = new TimeFormatter(totalMillis);
                    formatter = TimeFormatter.instance;
                    if (timeMinutes == 1666) {
                        isInfinite = true;
                    } else {
                        isInfinite = false;
                    }
                    return;
                }

                // Posts the completion notification with showNotification.
                if (millis == 99991234) {
                    showNotification();
                    return;
                }

                else {
                    // Any other command value above 99990000 closes the screen.
                    SmallActivity.this.finish();
                    return;
                }

            }


            // Count-up ticks return from this block, so they never reach the finish path at the
            // end of onReceive. A count-up session is never marked finished by a tick.
            if (isInfinite) {

                // count-up mode: convert the received value to elapsed time
                millis = (millis - 99960000) * -1;

                timeText.setText(formatter.format(millis));
                if (needsInit) {
                    settings.setStatus(2);
                    updateViews(2);
                    needsInit = false;
                }

                // 6000000 ms is 100 minutes; from there on the time is drawn at the smaller 60 dip
                // size.
                if (millis > 5999950) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                } else {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
                }
                return;
            }

            // Countdown ticks use the same 60 or 70 dip switch as count-up ticks. The switch point
            // is just under 6000000 ms, which is 100 minutes.
            if (millis > 5999950) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
            } else {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
            }

            // Only ticks above 1000 ms are shown as remaining time. A tick of 1000 ms or less is
            // treated as the end of the session.
            if (millis > 1000) {
                timeText.setText(formatter.format(millis));


                // The ring grows as time runs out. With totalMillis 1500000 the step is 1500000 /
                // 360 = 4166 ms using long division. At the start, 1500000 / 4166 = 360 gives
                // progress 1. Halfway, 750000 / 4166 = 180 gives 181. Near the end, 1001 / 4166 =
                // 0 gives 361.
                progressBar.setProgress(
                        (int) (millis / (totalMillis / 360) * -1 + 361));
                if (needsInit) {
                    settings.setStatus(2);
                    updateViews(2);
                    needsInit = false;
                }
                return;
            }

            // Stores status 4 before updating the layout. The finished branch of updateViews then
            // clears autostart and shows "done", or in count-up mode saves the shown minutes.
            settings.setStatus(4);
            updateViews(4);
        }
    }



    @Override
    public void onBackPressed() {
        // Clears this app's notifications, including the completion one, before deciding whether
        // back may leave.
        notificationManager.cancelAll();
        // A running or paused session asks for confirmation to stop (scenario 0). A finished one
        // asks for confirmation to leave without saving (scenario 1). Only other statuses fall
        // through to the default back handling.
        if (settings.getStatus() == 2 || settings.getStatus() == 3) {
            showConfirmDialog(0, true);
            return;
        }
        if (settings.getStatus() == 4) {
                showConfirmDialog(1, true);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Adds one finished session to the stored statistics. The minutes credited are the configured
     * length, or in count-up mode the minute count that updateViews parsed from the time text when
     * the session finished.
     */
    public static void recordSession(SmallActivity activity) {
        int elapsed;
        if (activity.isInfinite) {
            elapsed = activity.settings.getMinuteTime();
        } else {
            elapsed = activity.timeMinutes;
        }
        // Marks the item row's isx column as 1.
        activity.database.updateInt("item", activity.name, "isx", 1);
        int allTime = activity.database.readInt("paper", activity.name, "alltime");
        int allX = activity.database.readInt("paper", activity.name, "allx");
        int lastX = activity.database.readInt("paper", activity.name, "lastx");
        int mostX = activity.database.readInt("paper", activity.name, "mostx");
        int moonX = activity.database.readInt("paper", activity.name, "moonx");
        // mostx is incremented only when daysBetween returns 2 for the previous lastx and today.
        // This check must run before lastx is overwritten on the next lines, or it would always
        // compare today with itself.
        if (activity.dateHelper.daysBetween(lastX, activity.dateHelper.currentDateNumber()) == 2) {
            activity.database.updateInt("paper", activity.name, "mostx", mostX + 1);
        }
        // Each paper counter is read once above and written back with its increment, so two
        // sessions recorded at the same moment could each read the same old value.
        activity.database.updateInt("paper", activity.name, "alltime", allTime + elapsed);
        activity.database.updateInt("paper", activity.name, "lastx", activity.dateHelper.currentDateNumber());
        activity.database.updateInt("paper", activity.name, "allx", allX + 1);
        activity.database.updateInt("paper", activity.name, "moonx", moonX + 1);
        // The master row "one" keeps totals across all tasks: minutes, alltime, and counts, allx
        // and moonx. It is updated the same way as the task's paper row.
        int masterAllTime = activity.database.readInt("master", "one", "alltime");
        activity.database.updateInt("master", "one", "alltime", masterAllTime + elapsed);
        int masterAllX = activity.database.readInt("master", "one", "allx");
        activity.database.updateInt("master", "one", "allx", masterAllX + 1);
        int masterMoonX = activity.database.readInt("master", "one", "moonx");
        activity.database.updateInt("master", "one", "moonx", masterMoonX + 1);
        // Adds the session minutes to today's running total kept in TodayPrefs.
        activity.todayPrefs.setTodayTime(activity.todayPrefs.getTodayTime() + elapsed);
    }

    /**
     * Switches from the running buttons to the paused buttons without touching the stored status.
     * Callers are responsible for setting that status.
     */
    public static void showPausedLayout(SmallActivity activity) {
        // hide running group, show paused group with animations
        activity.groupRunning.setVisibility(View.GONE);

        // The go and stop buttons start 100 px toward each other's side and slide back together
        // over 100 ms, decelerating.
        ObjectAnimator slideRight = ObjectAnimator.ofFloat(
                activity.goButton, "translationX", 100.0f, 0.0f);
        slideRight.setInterpolator(new DecelerateInterpolator());
        slideRight.setDuration(100);

        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(
                activity.stopButton, "translationX", -100.0f, 0.0f);
        slideLeft.setInterpolator(new DecelerateInterpolator());
        slideLeft.setDuration(100);

        AnimatorSet slideSet = new AnimatorSet();
        slideSet.play(slideRight).with(slideLeft);
        slideSet.start();

        // The paused group is made visible right after the animation starts, so both buttons
        // appear already moving.
        activity.groupPaused.setVisibility(View.VISIBLE);
    }

    /**
     * Shows or hides the music label with a 100 ms vertical slide. The label slides from 100 px
     * above into place, or from place to 100 px above.
     */
    public static void setMusicTextVisible(SmallActivity activity, boolean visible) {
        if (visible) {
            activity.musicText.setVisibility(View.VISIBLE);
            TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, -100.0f, 0.0f);
            anim.setDuration(100);
            activity.musicText.setAnimation(anim);
            anim.start();
        } else {
            // Visibility changes to GONE before the exit animation is attached, so the view may
            // leave the layout before the slide is seen.
            activity.musicText.setVisibility(View.GONE);
            TranslateAnimation anim = new TranslateAnimation(0.0f, 0.0f, 0.0f, -100.0f);
            anim.setDuration(100);
            activity.musicText.setAnimation(anim);
            anim.start();
        }
    }

    /**
     * Scales the time text from 1.0 to 1.2 on both axes over 20 ms. The animation does not
     * reverse, so the text stays at 1.2 afterwards.
     */
    public static void animateTimeText(SmallActivity activity) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(
                activity.timeText, "scaleX", 1.0f, 1.2f).setDuration(20);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(
                activity.timeText, "scaleY", 1.0f, 1.2f).setDuration(20);
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleX).with(scaleY);
        scaleSet.start();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Asks the window to turn the screen on when this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_small);

        LocaleHelper localeHelper = new LocaleHelper(this);
        // All strings on this screen come from the localized Resources returned by LocaleHelper
        // rather than from getResources.
        resources = localeHelper.getLocalizedResources();
        doneText = resources.getString(R.string.zhengjishi);
        context = this;

        // ContextHolder.getInstance is called with this activity at the start of onCreate.
        ContextHolder.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
        dateHelper = new DateHelper(context);

        intent = getIntent();

        // A missing extra defaults to 1, so the activity starts in small mode unless the launcher
        // passes isSmall set to 0.
        isSmall = intent.getIntExtra("isSmall", 1) == 1;

        needsInit = true;

        timeClickListener = new OptTimeClickListener();
        runningClickListener = new NoOpClickListener();

        rootLayout = findViewById(R.id.small_activity_root);

        groupStart = findViewById(R.id.small_activity_b_group1);
        groupRunning = findViewById(R.id.small_activity_b_group2);
        groupPaused = findViewById(R.id.small_activity_b_group3);
        // Both finished-button groups exist in the layout. The one not used by the current mode is
        // hidden, and the field then points to the other, so later code only ever toggles the
        // correct one.
        if (isSmall) {
            groupFinished = findViewById(R.id.small_activity_b_group4);
            groupFinished.setVisibility(View.GONE);
            groupFinished = findViewById(R.id.small_activity_b_group0);
        } else {
            groupFinished = findViewById(R.id.small_activity_b_group0);
            groupFinished.setVisibility(View.GONE);
            groupFinished = findViewById(R.id.small_activity_b_group4);
        }
        startButton = findViewById(R.id.small_activity_b_start);
        pauseButton = findViewById(R.id.small_activity_b_pause);
        settingButton = findViewById(R.id.small_activity_b_list_setting);
        musicButton = findViewById(R.id.small_activity_b_music);
        goButton = findViewById(R.id.small_activity_b_go);
        stopButton = findViewById(R.id.small_activity_b_stop);
        // The same paired-view choice is made for the save button as for the finished group.
        if (isSmall) {
            saveButton = findViewById(R.id.small_activity_b_save);
            saveButton.setVisibility(View.GONE);
            saveButton = findViewById(R.id.small_activity_b_save_small);
        } else {
            saveButton = findViewById(R.id.small_activity_b_save_small);
            saveButton.setVisibility(View.GONE);
            saveButton = findViewById(R.id.small_activity_b_save);
        }
        cancelButton = findViewById(R.id.small_activity_b_cancel);

        progressBar = findViewById(R.id.small_activity_JinDu);

        musicText = findViewById(R.id.small_activity_music_text);

        // In small mode both the large time text and the name line are hidden and the small time
        // text is used. nameText is looked up only in full mode, which is why setting the name
        // below is guarded by !isSmall.
        if (isSmall) {
            timeText = findViewById(R.id.small_activity_time_text);
            timeText.setVisibility(View.GONE);
            timeText = findViewById(R.id.small_activity_name);
            timeText.setVisibility(View.GONE);
            timeText = findViewById(R.id.small_activity_time_text_small);
        } else {
            timeText = findViewById(R.id.small_activity_time_text_small);
            timeText.setVisibility(View.GONE);
            timeText = findViewById(R.id.small_activity_time_text);
            nameText = findViewById(R.id.small_activity_name);

        }

        startButton.setOnClickListener(new StartClickListener());
        settingButton.setOnClickListener(new OpenOptManyThingClickListener(this));
        pauseButton.setOnClickListener(new PauseClickListener(this));
        musicButton.setOnClickListener(new ToggleMusicCommandClickListener(this));
        musicText.setOnClickListener(new OpenOptMusicClickListener(this));
        goButton.setOnClickListener(new ResumeClickListener(this));
        stopButton.setOnClickListener(new StopClickListener(this));
        // Each listener is constructed with this activity, so it can reach the static accessors
        // above.
        saveButton.setOnClickListener(new SaveSessionClickListener(this));
        cancelButton.setOnClickListener(new DiscardClickListener(this));

        // Intent for the activityre counterpart broadcast. onDestroy sends it with command 2. The
        // same object is exposed through getServiceIntent, so any extras put on it stay for later
        // sends.
        serviceIntent = new Intent("com.zaldanor.dailytodo.servicere");

        timeReceiver = new TimerReceiver();

        soundPlayer = SoundEffectPlayer.getInstance(context);

        database = TodoDao.getInstance(context);
        appContext = context.getApplicationContext();
        settings = new AppPreferences(appContext);

        themePrefs = new ThemePrefs(appContext);
        todayPrefs = new TodayPrefs(context);

        themeHelper = new ThemeCatalog(context);


        name = intent.getStringExtra("name");
        // Stores the current task name under "nowname" in the shared preferences.
        settings.prefs.edit().putString("nowname", name).apply();
        // The theme defaults to index 0 and the length to 25 minutes when the intent lacks those
        // extras.
        themeIndex = intent.getIntExtra("theme", 0);
        timeMinutes = intent.getIntExtra("time", 25);
        if (!isSmall) {
            nameText.setText(name + resources.getString(R.string.shijian));
        }



        if (timeMinutes == 1666) {
            isInfinite = true;
        } else {
            isInfinite = false;
        }

        rootLayout.setBackgroundResource(themeHelper.getIconRes(themeIndex));


        musicCatalog = new MusicCatalog(context);

        // Creates a paper statistics row for a task that has none, dated today with all counters
        // at 0. This happens only for a non-empty name, so recordSession has a row to read and
        // increment.
        if (!database.exists("paper", name) && !name.equals("")) {
            database.insertPaper(name,
                    dateHelper.currentDateNumber(), 0, 0, 0, 0, 0, 0);
        }

        // Computed in int before being widened to long. The largest value used here, 1666 minutes,
        // gives 99960000, which fits.
        totalMillis = timeMinutes * 60000;

        TimeFormatter.instance = new TimeFormatter(totalMillis);
        formatter = TimeFormatter.instance;

        IntentFilter timerFilter = new IntentFilter();
        timerFilter.addAction("com.zaldanor.dailytodo.activityre");

        // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app, since the
        // activityre action arrives only from inside it.
        ContextCompat.registerReceiver(this, timeReceiver, timerFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        if (isSmall) {
            Toast.makeText(context, resources.getString(R.string.smallshuoming), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A session still running when the screen is destroyed gets a R.string.zidongzanting
        // toast.
        if (settings.getStatus() == 2) {
            Toast.makeText(context, resources.getString(R.string.zidongzanting), Toast.LENGTH_SHORT).show();
        }
        // Broadcasts command 2 on the servicere action, then switches the layout to the paused
        // group.
        serviceIntent.putExtra("command", 2);
        sendBroadcast(serviceIntent);
        updateViews(3);
        // Unregistering a receiver that is not registered throws. The exception is ignored so
        // onDestroy always completes.
        try {
            unregisterReceiver(timeReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInfinite) {
            // Publishes whether this session counts up by storing the iszheng flag as 1 or 0 each
            // time the screen resumes.
            settings.prefs.edit().putInt("iszheng", 1).apply();
        } else {
            settings.prefs.edit().putInt("iszheng", 0).apply();
        }
        // Rebuilds the layout from the stored status before the time text is adjusted below.
        updateViews(0);

        // The time value saved under "pausezhuangtai". It is used only when the stored status is 3
        // and the value is non-zero.
        long pausedTime = settings.prefs.getLong("pausezhuangtai", 0);

        int status = settings.getStatus();
        // Idle: shows the full length, or doneText in count-up mode, at 60 dip for lengths above
        // 5999000 ms and 70 dip otherwise.
        if (status < 2) {
            if (totalMillis > 5999000) {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
            } else {
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
            }
            if(isInfinite){
                timeText.setText(doneText);
            }else{
                timeText.setText(formatter.format(totalMillis));
            }

        } else if (status != 2) {
            // Paused with a saved value: the formatter is seeded with the raw saved value, and the
            // text and ring are redrawn exactly as a tick would do it. Count-up values are
            // converted through the 99960000 offset first.
            if (status == 3 && pausedTime != 0) {
                formatter.durationMs = pausedTime;

                if (isInfinite) {

                    pausedTime = (pausedTime - 99960000) * -1;

                    timeText.setText(formatter.format(pausedTime));
                } else {

                    timeText.setText(formatter.format(pausedTime));

                    progressBar.setProgress(
                            (int) (pausedTime / (totalMillis / 360) * -1 + 361));
                }

                // The size check uses the converted value in count-up mode and the remaining time
                // otherwise.
                if (pausedTime > 5999000) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                } else {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
                }
                // When autostart is set, it restarts the service right away after a
                // R.string.zidongjixu toast.
                if (settings.prefs.getInt("autostart", 0) == 1) {
                    Toast.makeText(context, resources.getString(R.string.zidongjixu), Toast.LENGTH_SHORT).show();
                    startTimerService();
                }
            } else if (status == 4) {
                // Finished in count-up mode: the minutes are parsed from text such as "37:12" by
                // dropping the last three characters, giving 37, then shown as "37:00". If parsing
                // fails, the stored minute time is kept.
                if (isInfinite) {
                    String shownTime = timeText.getText().toString();
                    try {
                        settings.setMinuteTime(
                                Integer.parseInt(shownTime.substring(0, shownTime.length() - 3)));
                    } catch (Exception e) {
                    }
                    timeText.setText(settings.getMinuteTime() + ":00");

                } else {
                    progressBar.setProgress(360);
                }
            } else {
                if (totalMillis > 5999000) {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 60.0f);
                } else {
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
                }

                timeText.setText(formatter.format(totalMillis));

                if (timeText.getText().toString().equals("1666:00")) {
                    timeText.setText(doneText);
                }


            }
        }
        // Refreshes the music label from the stored play id on every resume.
        musicText.setText(musicCatalog.getLabel(settings.getPlayId()));

        // The R.string.shijianqiehuanshuoming hint is shown on resume only while the stored
        // main-in count is below 3. Setting it to 3 stops further hints.
        if (settings.getMainIn() < 3) {
            Toast.makeText(context, resources.getString(R.string.shijianqiehuanshuoming), Toast.LENGTH_LONG).show();
            settings.setMainIn(3);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Passes the same name, theme, minutes and mode that this screen uses, so the service and the
     * screen agree on the session.
     */
    public final void startTimerService() {
        Intent intent = new Intent(context, TimerService.class);
        intent.putExtra("theme", themeIndex);
        intent.putExtra("name", name);
        intent.putExtra("time", timeMinutes);
        intent.putExtra("isSmall", isSmall ? 1 : 0);
        // Foreground service start is required from API 26 (after N_MR1). Older versions use a
        // plain startService.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // The running layout is applied at once. The stored status is set to 2 only on the first
        // tick, through needsInit.
        updateViews(2);
    }

    public final void showNotification() {
        Intent intent = new Intent(this, SmallActivity.class);
        // The time extra is read from the theme preferences in small mode, else from the item row,
        // not from timeMinutes.
        intent.putExtra("isSmall", isSmall ? 1 : 0).putExtra("theme", themeIndex)
                .putExtra("time", isSmall ? themePrefs.getTime() : database.readInt("item", name, "time"))
                .putExtra("name", name);
        // Request code 1 with FLAG_CANCEL_CURRENT replaces any earlier pending intent of this
        // kind, so the notification always reopens the screen with the current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        RemoteViews notificationLayout = new RemoteViews(getPackageName(), R.layout.notification);
        notificationLayout.setInt(R.id.notification_theme, "setBackgroundResource",
                themeHelper.getIconRes(themeIndex));

        notificationLayout.setTextViewText(R.id.n_text, "D O N E");
        // Both wake locks are acquired with timeouts of 5000 and 3000 ms, so they release
        // themselves without an explicit release call.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock screenBright = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "DailyToDo:Notification");
        PowerManager.WakeLock partial = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DailyToDo:Notification2");
        screenBright.acquire(5000);
        partial.acquire(3000);
        // This local name, the app name, shadows the task-name field for the rest of the method.
        // It is used only as the channel name.
        String name = getString(R.string.app_name);
        // Notification channels exist only from API 26. Creating the same channel id again is
        // harmless.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            NotificationChannel channel = new NotificationChannel(
                    "con.zaldanor.dailytodo.n2", name, NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "con.zaldanor.dailytodo.n2");
        builder.setChannelId("con.zaldanor.dailytodo.n2");
        builder.setShowWhen(false);
        builder.setSmallIcon(R.mipmap.ico_s);
        builder.setCustomContentView(notificationLayout);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // A fixed notification id means a repeated completion replaces the previous notification
        // instead of adding another.
        notificationManager.notify(7980, notification);
    }

    /**
     * The stored status is not changed here. Callers that need it changed set it before calling,
     * as TimerReceiver does.
     */
    public final void updateViews(int state) {
        // 0: derive from the stored status; 1: idle; 2: running; 3: paused; otherwise: finished
        if (state == 0) {
            int status = settings.getStatus();
            if (status < 2) {
                progressBar.setProgress(0);
                groupStart.setVisibility(View.VISIBLE);
                groupRunning.setVisibility(View.GONE);
                groupPaused.setVisibility(View.GONE);
                groupFinished.setVisibility(View.GONE);
                settingButton.setVisibility(View.VISIBLE);
                musicButton.setVisibility(View.GONE);
                timeText.setOnClickListener(timeClickListener);
                musicText.setVisibility(View.GONE);
            } else if (status == 2) {
                groupStart.setVisibility(View.GONE);
                groupRunning.setVisibility(View.VISIBLE);
                groupPaused.setVisibility(View.GONE);
                groupFinished.setVisibility(View.GONE);
                settingButton.setVisibility(View.GONE);
                musicButton.setVisibility(View.VISIBLE);
                timeText.setOnClickListener(runningClickListener);
                if (settings.getPlayStatus() == 1) {
                    musicText.setVisibility(View.VISIBLE);
                } else {
                    musicText.setVisibility(View.GONE);
                }
            } else if (status == 3) {
                groupStart.setVisibility(View.GONE);
                groupRunning.setVisibility(View.GONE);
                groupPaused.setVisibility(View.VISIBLE);
                groupFinished.setVisibility(View.GONE);
                settingButton.setVisibility(View.GONE);
                musicButton.setVisibility(View.VISIBLE);
                timeText.setOnClickListener(runningClickListener);
                if (settings.getPlayStatus() == 1) {
                    musicText.setVisibility(View.VISIBLE);
                } else {
                    musicText.setVisibility(View.GONE);
                }
            } else {
                groupStart.setVisibility(View.GONE);
                groupRunning.setVisibility(View.GONE);
                groupPaused.setVisibility(View.GONE);
                groupFinished.setVisibility(View.VISIBLE);
                settingButton.setVisibility(View.GONE);
                musicButton.setVisibility(View.GONE);
                timeText.setOnClickListener(runningClickListener);
                musicText.setVisibility(View.GONE);
                // Reaching the finished layout always clears autostart, so a later resume does not
                // restart the service.
                settings.setAutoStart(0);
                // Count-up mode keeps the last shown time and saves its minute part for
                // recordSession. For "52:30" that is 52. Countdown mode replaces the text with
                // "done" at 70 dip and fills the ring.
                if (isInfinite) {
                    String shownTime = timeText.getText().toString();
                    try {
                        settings.setMinuteTime(Integer.parseInt(shownTime.substring(0, shownTime.length() - 3)));
                    } catch (Exception e) {

                    }

                } else {
                    progressBar.setProgress(360);
                    timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
                    timeText.setText("done");
                }
            }
        } else if (state == 1) {
            progressBar.setProgress(0);
            groupStart.setVisibility(View.VISIBLE);
            groupRunning.setVisibility(View.GONE);
            groupPaused.setVisibility(View.GONE);
            groupFinished.setVisibility(View.GONE);
            settingButton.setVisibility(View.VISIBLE);
            musicButton.setVisibility(View.GONE);
            timeText.setOnClickListener(timeClickListener);
            musicText.setVisibility(View.GONE);
        } else if (state == 2) {
            groupStart.setVisibility(View.GONE);
            groupRunning.setVisibility(View.VISIBLE);
            groupPaused.setVisibility(View.GONE);
            groupFinished.setVisibility(View.GONE);
            settingButton.setVisibility(View.GONE);
            musicButton.setVisibility(View.VISIBLE);
            timeText.setOnClickListener(runningClickListener);
            if (settings.getPlayStatus() == 1) {
                musicText.setVisibility(View.VISIBLE);
            } else {
                musicText.setVisibility(View.GONE);
            }
        } else if (state == 3) {
            groupStart.setVisibility(View.GONE);
            groupRunning.setVisibility(View.GONE);
            groupPaused.setVisibility(View.VISIBLE);
            groupFinished.setVisibility(View.GONE);
            settingButton.setVisibility(View.GONE);
            musicButton.setVisibility(View.VISIBLE);
            timeText.setOnClickListener(runningClickListener);
            if (settings.getPlayStatus() == 1) {
                musicText.setVisibility(View.VISIBLE);
            } else {
                musicText.setVisibility(View.GONE);
            }
        } else {
            groupStart.setVisibility(View.GONE);
            groupRunning.setVisibility(View.GONE);
            groupPaused.setVisibility(View.GONE);
            groupFinished.setVisibility(View.VISIBLE);
            settingButton.setVisibility(View.GONE);
            musicButton.setVisibility(View.GONE);
            timeText.setOnClickListener(runningClickListener);
            musicText.setVisibility(View.GONE);

            // Same finished handling as the stored-status branch: autostart is cleared and either
            // the minutes are saved or "done" is shown.
            settings.setAutoStart(0);
            if (isInfinite) {
                String shownTime = timeText.getText().toString();
                try {
                    settings.setMinuteTime(Integer.parseInt(shownTime.substring(0, shownTime.length() - 3)));
                } catch (Exception e) {

                }
            } else {
                progressBar.setProgress(360);
                timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 70.0f);
                timeText.setText("done");
            }
        }
    }

    /**
     * Handles the idle start button. It does the immediate feedback and leaves the rest to
     * SmallActivityDelayedSetupTask, 750 ms later.
     */
    public class StartClickListener implements View.OnClickListener {
        // Owning activity, reached by the delayed setup task
        public final SmallActivity activity = SmallActivity.this;

        @Override
        public void onClick(View v) {
            // Start, time and settings are made inert first, so taps during the 750 ms delay
            // cannot start a second session or open the options screen.
            View.OnClickListener disabled = new DisabledClickListener();
            startButton.setOnClickListener(disabled);
            timeText.setOnClickListener(disabled);
            settingButton.setOnClickListener(disabled);
            // Resets the shared formatter to the full length before the session begins.
            formatter.durationMs = totalMillis;
            settings.setAutoStart(1);
            // Fills the ring to 360 and plays sound effect 3 as the start cue.
            progressBar.setProgress(360);
            soundPlayer.play(3);
            // The handler is created on the calling thread, which is the main thread for a click,
            // so the task runs there.
            new Handler().postDelayed(new SmallActivityDelayedSetupTask(this), 750);
        }
    }

    /**
     * Empty listener used only by StartClickListener to disable views during the start delay.
     */
    public class DisabledClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Builds a two-button dialog. Scenario 0 asks R.string.quedingtingzhima with
     * StopConfirmListener and SmallDialogListener. Any other scenario asks
     * R.string.quedingbubaocunma with DiscardConfirmListener and EmptySmallDialogClickListener.
     * Only the positive listener receives quit.
     */
    public final void showConfirmDialog(int scenario, boolean quit) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        String titleText = resources.getString(R.string.tishi);
        // Title and button labels come from the localized resources loaded in onCreate, so they
        // follow the app's chosen language.
        dialog.setTitle(titleText);
        if (scenario == 0) {
            String messageText = resources.getString(R.string.quedingtingzhima);
            dialog.setMessage(messageText);
            String confirmButtonText = resources.getString(R.string.queding);
            dialog.setPositiveButton(confirmButtonText, new StopConfirmListener(this, quit));
            String cancelButtonText = resources.getString(R.string.quxiao);
            dialog.setNegativeButton(cancelButtonText, new SmallDialogListener(this));
        } else {
            String messageText = resources.getString(R.string.quedingbubaocunma);
            dialog.setMessage(messageText);
            String confirmButtonText = resources.getString(R.string.queding);
            dialog.setPositiveButton(confirmButtonText, new DiscardConfirmListener(this, quit));
            String cancelButtonText = resources.getString(R.string.quxiao);
            dialog.setNegativeButton(cancelButtonText, new EmptySmallDialogClickListener(this));
        }
        dialog.show();
    }
}
