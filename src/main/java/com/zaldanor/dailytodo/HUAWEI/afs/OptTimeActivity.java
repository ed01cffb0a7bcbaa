/*
 * Lets the user choose a duration from a fixed list, either for the default settings or for one
 * named item. onCreate reads the time, name, isSmall and theme extras, sets the theme background,
 * fills a RecyclerView through TimeAdapter and scrolls the current choice into view. A tap in
 * TimeViewHolder stores the time in ThemePrefs or in the item's row, depending on the mode. It
 * then marks the time as selected, broadcasts on the activity action and closes without animation.
 * The static accessors give the inner classes this instance's state.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.TodoDao;
import app.todo.helper.LocaleHelper;
import app.todo.helper.ThemePrefs;

import com.zaldanor.dailytodo.HUAWEI.R;

public class OptTimeActivity extends AppCompatActivity {

    public Context context;
    public RecyclerView recyclerView;
    /**
     * Values are offered in this order and compared for equality with selectedTime, both when
     * scrolling and when marking a row.
     */
    public int[] times;
    public TimeAdapter adapter;
    public String itemName;
    public TodoDao database;
    public Intent broadcastIntent;
    /**
     * Defaults to 25 when no "time" extra was sent. After that it changes only through
     * setSelectedTime on a tap.
     */
    public int selectedTime;
    public ThemePrefs timeSettings;
    /**
     * Localized resources from LocaleHelper, used for the count-up label. The row colors use the
     * activity's own getResources() instead.
     */
    public Resources resources;
    /**
     * Copied from the "isSmall" extra. A value of 1 sends a tap to ThemePrefs; any other value
     * sends it to the item named by itemName.
     */
    public int mode;

    public static Context getContext(OptTimeActivity inst) {
        return inst.context;
    }

    /**
     * Has the same name as the inherited getResources(), but it is static and takes an instance.
     * It returns the localized resources and overrides nothing.
     */
    public static Resources getResources(OptTimeActivity inst) {
        return inst.resources;
    }

    public static int getSelectedTime(OptTimeActivity inst) {
        return inst.selectedTime;
    }

    public static int getMode(OptTimeActivity inst) {
        return inst.mode;
    }

    public static ThemePrefs getTimeSettings(OptTimeActivity inst) {
        return inst.timeSettings;
    }

    public static String getItemName(OptTimeActivity inst) {
        return inst.itemName;
    }

    public static TodoDao getDatabase(OptTimeActivity inst) {
        return inst.database;
    }

    /**
     * Stores the given value and returns it.
     */
    public static int setSelectedTime(OptTimeActivity inst, int value) {
        inst.selectedTime = value;
        return value;
    }

    public static void notifyDataChanged(OptTimeActivity inst) {
        inst.adapter.notifyDataSetChanged();
    }

    public static Intent getBroadcastIntent(OptTimeActivity inst) {
        return inst.broadcastIntent;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the music list layout, so the same root and RecyclerView ids are looked up below.
        setContentView(R.layout.activity_rv_optmusic);
        context = this;
        resources = new LocaleHelper(context).getLocalizedResources();
        database = TodoDao.getInstance(context);
        timeSettings = new ThemePrefs(this);
        broadcastIntent = new Intent("com.zaldanor.dailytodo.activityre");
        recyclerView = findViewById(R.id.opt_music_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);
        // 1666 marks the count-up entry
        times = new int[]{1666, 1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 60, 70, 80, 90, 100, 110, 120, 150, 180};
        selectedTime = getIntent().getIntExtra("time", 25);
        itemName = getIntent().getStringExtra("name");
        mode = getIntent().getIntExtra("isSmall", 0);
        new LocaleHelper(context).getLocalizedResources();
        int theme = getIntent().getIntExtra("theme", 0);
        LinearLayout root = findViewById(R.id.opt_music_root);
        int backgroundRes;
        // Same mapping as on the music screen: themes 0 to 21 each have a background, and any
        // other value passes 0 and leaves the root without one.
        switch (theme) {
            case 0:
                backgroundRes = R.drawable.aaat0;
                break;
            case 1:
                backgroundRes = R.drawable.aaat01;
                break;
            case 2:
                backgroundRes = R.drawable.aaat02;
                break;
            case 3:
                backgroundRes = R.drawable.aaat03;
                break;
            case 4:
                backgroundRes = R.drawable.aaat04;
                break;
            case 5:
                backgroundRes = R.drawable.aaat05;
                break;
            case 6:
                backgroundRes = R.drawable.aaat06;
                break;
            case 7:
                backgroundRes = R.drawable.aaat07;
                break;
            case 8:
                backgroundRes = R.drawable.aaat08;
                break;
            case 9:
                backgroundRes = R.drawable.aaat09;
                break;
            case 10:
                backgroundRes = R.drawable.aaat10;
                break;
            case 11:
                backgroundRes = R.drawable.aaat11;
                break;
            case 12:
                backgroundRes = R.drawable.aaat12;
                break;
            case 13:
                backgroundRes = R.drawable.aaat13;
                break;
            case 14:
                backgroundRes = R.drawable.aaat14;
                break;
            case 15:
                backgroundRes = R.drawable.aaat15;
                break;
            case 16:
                backgroundRes = R.drawable.aaat16;
                break;
            case 17:
                backgroundRes = R.drawable.aaat17;
                break;
            case 18:
                backgroundRes = R.drawable.aaat18;
                break;
            case 19:
                backgroundRes = R.drawable.aaat19;
                break;
            case 20:
                backgroundRes = R.drawable.aaat20;
                break;
            case 21:
                backgroundRes = R.drawable.aaat21;
                break;
            default:
                backgroundRes = 0;
                break;
        }
        root.setBackgroundResource(backgroundRes);
        adapter = new TimeAdapter(times);
        recyclerView.setAdapter(adapter);
        // Scroll so that the selected time is in view
        int target = 0;
        for (int i = 0; i < times.length; i++) {
            if (selectedTime == times[i]) {
                target = i;
                break;
            }
        }
        // The +4 offset aims past the chosen row. When the list scrolls down to reach the target,
        // the chosen row sits a few rows above the bottom edge.
        recyclerView.scrollToPosition(target + 4);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300L);
        recyclerView.setAnimation(fadeIn);
        fadeIn.start();
        recyclerView.setVisibility(View.VISIBLE);
    }

    class TimeAdapter extends RecyclerView.Adapter {

        public int[] times;

        public TimeAdapter(int[] times) {
            this.times = times;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(OptTimeActivity.getContext(OptTimeActivity.this));
            View itemView = inflater.inflate(R.layout.holder_opt_time, parent, false);
            return new TimeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TimeViewHolder) holder).bindTime(times[position]);
        }

        @Override
        public int getItemCount() {
            return times.length;
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public int time;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.holder_time_text);
            timeText.setOnClickListener(new TimeClickListener());
        }

        /**
         * 1666 shows the localized zhengjishi string. Other values show the number followed by
         * ":00", so 45 becomes "45:00". The row equal to selectedTime is wrapped as ">    45:00
         * <" and drawn fake bold in the mark color.
         */
        public void bindTime(int time) {
            String timeLabel;
            if (time == 1666) {
                timeLabel = OptTimeActivity.getResources(OptTimeActivity.this).getString(R.string.zhengjishi);
            } else {
                timeLabel = time + ":00";
            }
            this.time = time;
            if (OptTimeActivity.getSelectedTime(OptTimeActivity.this) == this.time) {
                timeText.setText(">    " + timeLabel + "    <");
                timeText.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                timeText.getPaint().setAntiAlias(true);
                timeText.setTextColor(getResources().getColor(R.color.text_mark_color, null));
            } else {
                timeText.setText(timeLabel);
                // setFlags(0) clears the bold left on a recycled row. Anti-aliasing must be set
                // again afterwards because setFlags replaced it.
                timeText.getPaint().setFlags(0);
                timeText.getPaint().setAntiAlias(true);
                timeText.setTextColor(getResources().getColor(R.color.h2o, null));
            }
        }

        class TimeClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // Mode 1 saves the time under the "stime" ThemePrefs key. Otherwise the "time"
                // column of the item named itemName is updated.
                if (OptTimeActivity.getMode(OptTimeActivity.this) == 1) {
                    OptTimeActivity.getTimeSettings(OptTimeActivity.this).prefs.edit().putInt("stime", time).apply();
                } else {
                    OptTimeActivity.getDatabase(OptTimeActivity.this).updateInt("item", OptTimeActivity.getItemName(OptTimeActivity.this), "time", time);
                }
                // selectedTime is updated before the redraw so that bindTime marks the tapped row.
                OptTimeActivity.setSelectedTime(OptTimeActivity.this, time);
                OptTimeActivity.notifyDataChanged(OptTimeActivity.this);
                // The broadcast carries the fixed long 99997777 under "time", not the chosen
                // value. The intent object is shared and reused across taps.
                OptTimeActivity.getBroadcastIntent(OptTimeActivity.this).putExtra("time", 99997777L);
                OptTimeActivity.this.sendBroadcast(OptTimeActivity.getBroadcastIntent(OptTimeActivity.this));
                finish();
            }
        }
    }
}
