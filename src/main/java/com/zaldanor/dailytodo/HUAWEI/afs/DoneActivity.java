/*
 * Displays a completion screen for a named paper: its name, a count line and a total-time line.
 * onCreate reads the minutes, theme and name from the intent and builds "before" and "after" texts
 * from the stored allx and alltime values. It hides every view, animates the name in and posts
 * DoneActivityStartTask after 50 ms. The static animate methods read the views and texts set in
 * onCreate, so calling them before onCreate finishes would find null fields.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.callbacks.DoneActivityStartTask;
import app.catalog.ThemeCatalog;
import app.data.TodoDao;
import app.text.StringAppender;
import app.todo.helper.DateHelper;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

public class DoneActivity extends AppCompatActivity {
  public Context context;
  public String paperName;
  public String numberText;
  public String numberTextAfter;
  public String timeText;
  public String timeTextAfter;
  public Resources resources;
  public ThemeCatalog backgrounds;
  public FrameLayout root;
  public TodoDao dataStore;
  public TextView nameView;
  public TextView numberView;
  public TextView numberAddView;
  public TextView timeView;
  public TextView timeAddView;
  public DateHelper formatter;
  public int theme;
  /**
   * Value of the "thetime" extra, 0 when absent; used both as the badge value and to derive the
   * before total.
   */
  public int minutes;

  public static void animateNumber(DoneActivity activity)
  {
    // Slides the count 5 px down into place over 500 ms while fading it in over 1000 ms; both
    // start together, so the fade outlasts the move.
    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(activity.numberView, "translationY", new float[] { -5.0F, 0.0F }).setDuration(500L);
    moveAnimator.setInterpolator(new AccelerateInterpolator());
    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(activity.numberView, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
    AnimatorSet set = new AnimatorSet();
    set.play(moveAnimator).with(fadeAnimator);
    activity.numberView.setVisibility(View.VISIBLE);
    set.start();
  }

  public static void animateTime(DoneActivity activity)
  {
    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(activity.timeView, "translationY", new float[] { -5.0F, 0.0F }).setDuration(500L);
    moveAnimator.setInterpolator(new AccelerateInterpolator());
    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(activity.timeView, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
    AnimatorSet set = new AnimatorSet();
    set.play(moveAnimator).with(fadeAnimator);
    activity.timeView.setVisibility(View.VISIBLE);
    set.start();
  }

  public static void animateNumberAdd(DoneActivity activity)
  {
    // The count badge drifts 20 px up and fades out over 2000 ms while the count view gets a 3%
    // horizontal pop that settles over 1200 ms.
    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(activity.numberAddView, "translationY", new float[] { 0.0F, -20.0F }).setDuration(2000L);
    moveAnimator.setInterpolator(new AccelerateInterpolator());
    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(activity.numberAddView, "alpha", new float[] { 1.0F, 0.0F }).setDuration(2000L);
    ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(activity.numberView, "scaleX", new float[] { 1.03F, 1.0F }).setDuration(1200L);
    AnimatorSet set = new AnimatorSet();
    set.play(moveAnimator).with(fadeAnimator).with(scaleAnimator);
    // The after text is swapped in as the badge appears, so with allx 5 the number jumps from 4 to
    // 5.
    activity.numberView.setText(activity.numberTextAfter);
    activity.numberAddView.setVisibility(View.VISIBLE);
    set.start();
  }

  public static void animateTimeAdd(DoneActivity activity)
  {
    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(activity.timeAddView, "translationY", new float[] { 0.0F, -20.0F }).setDuration(2000L);
    moveAnimator.setInterpolator(new AccelerateInterpolator());
    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(activity.timeAddView, "alpha", new float[] { 1.0F, 0.0F }).setDuration(2000L);
    ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(activity.timeView, "scaleX", new float[] { 1.03F, 1.0F }).setDuration(1200L);
    AnimatorSet set = new AnimatorSet();
    set.play(moveAnimator).with(fadeAnimator).with(scaleAnimator);
    // Same swap for time: with alltime 90 and minutes 25 the line changes from the formatted 65 to
    // the formatted 90.
    activity.timeView.setText(activity.timeTextAfter);
    activity.timeAddView.setVisibility(View.VISIBLE);
    set.start();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_done);
    this.context = this;
    // Strings come from the locale-adjusted resources, not from this activity's own
    // getResources().
    this.resources = new LocaleHelper(this.context).getLocalizedResources();
    this.backgrounds = new ThemeCatalog(this.context);
    this.dataStore = TodoDao.getInstance(this.context);
    this.formatter = new DateHelper(this.context);
    this.minutes = getIntent().getIntExtra("thetime", 0);
    this.theme = getIntent().getIntExtra("theme", 0);
    // A missing "name" extra leaves paperName null.
    this.paperName = getIntent().getStringExtra("name");
    // Before text is yizhuanzhu, a space, allx minus one, a space, then the ci string appended by
    // StringAppender; the minus one shows the count before this completion, e.g. stored 5 shows 4.
    this.numberText = StringAppender.appendResourceString(this.resources, R.string.ci, new StringBuilder().append(this.resources.getString(R.string.yizhuanzhu)).append(" ").append(-1 + this.dataStore.readInt("paper", this.paperName, "allx")).append(" "));
    // The before total subtracts this session's minutes from the stored alltime before formatting.
    this.timeText = (this.resources.getString(R.string.gong) + " " + this.formatter.formatMinutes(this.dataStore.readInt("paper", this.paperName, "alltime") - this.minutes));
    this.numberTextAfter = StringAppender.appendResourceString(this.resources, R.string.ci, new StringBuilder().append(this.resources.getString(R.string.yizhuanzhu)).append(" ").append(this.dataStore.readInt("paper", this.paperName, "allx")).append(" "));
    this.timeTextAfter = (this.resources.getString(R.string.gong) + " " + this.formatter.formatMinutes(this.dataStore.readInt("paper", this.paperName, "alltime")));
    this.root = findViewById(R.id.done_root);
    this.nameView = findViewById(R.id.done_name);
    this.numberView = findViewById(R.id.done_number);
    this.numberAddView = findViewById(R.id.done_number_add);
    this.timeView = findViewById(R.id.done_time);
    this.timeAddView = findViewById(R.id.done_time_add);
    // Every view starts hidden and is revealed by its own animation.
    this.nameView.setVisibility(View.GONE);
    this.numberView.setVisibility(View.GONE);
    this.numberAddView.setVisibility(View.GONE);
    this.timeView.setVisibility(View.GONE);
    this.timeAddView.setVisibility(View.GONE);
    // The background resource is chosen by ThemeCatalog.getIconRes from the theme extra.
    this.root.setBackgroundResource(this.backgrounds.getIconRes(this.theme));
    this.nameView.setText(this.paperName);
    this.numberView.setText(this.numberText);
    this.timeView.setText(this.timeText);
    // Badge text is "+ ", the minutes, a space and the min string, e.g. "+ 25 " followed by min.
    this.timeAddView.setText(StringAppender.startBuilder("+ ").append(this.minutes).append(" ").append(this.resources.getString(R.string.min)).toString());
    // The name uses the same 5 px slide and 1000 ms fade as the count and time lines.
    ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(this.nameView, "translationY", new float[] { -5.0F, 0.0F }).setDuration(500L);
    moveAnimator.setInterpolator(new AccelerateInterpolator());
    ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(this.nameView, "alpha", new float[] { 0.0F, 1.0F }).setDuration(1000L);
    AnimatorSet set = new AnimatorSet();
    set.play(moveAnimator).with(fadeAnimator);
    this.nameView.setVisibility(View.VISIBLE);
    set.start();
    // The remaining animations are handed to DoneActivityStartTask, posted 50 ms after the name
    // animation starts.
    new Handler().postDelayed(new DoneActivityStartTask(this), 50L);
  }
}
