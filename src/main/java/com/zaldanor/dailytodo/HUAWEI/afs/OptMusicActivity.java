/*
 * Lets the user choose a piece of music from the list that MusicCatalog builds. onCreate sets a
 * background for the theme extra, fills a RecyclerView through MusicAdapter and fades it in. Each
 * MusicViewHolder marks the row whose index equals the stored play id. Tapping a row's plan button
 * stores the new play id, redraws, broadcasts command 4 on the service action, sets "soundre" to 1
 * and closes the screen. Taps elsewhere on the row go to MusicBackClickListener.
 */
package com.zaldanor.dailytodo.HUAWEI.afs;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.MusicBackClickListener;
import app.catalog.MusicCatalog;
import app.data.NumberedText;
import app.todo.helper.AppPreferences;
import app.todo.helper.LocaleHelper;

import com.zaldanor.dailytodo.HUAWEI.R;

import java.util.List;

public class OptMusicActivity extends AppCompatActivity {

    public Context context;
    public RecyclerView recyclerView;
    public List<NumberedText> musicItems;
    public MusicCatalog musicLoader;
    public AppPreferences prefs;
    /**
     * One intent is kept and reused for every broadcast, so extras put on it stay on it between
     * sends.
     */
    public Intent broadcastIntent;
    public MusicAdapter adapter;

    public static Context getContext(OptMusicActivity inst) {
        return inst.context;
    }

    public static AppPreferences getPrefs(OptMusicActivity inst) {
        return inst.prefs;
    }

    public static void notifyDataChanged(OptMusicActivity inst) {
        inst.adapter.notifyDataSetChanged();
    }

    public static Intent getBroadcastIntent(OptMusicActivity inst) {
        return inst.broadcastIntent;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so that the closing transition uses no_anim for both sides;
        // every close through finish() has no animation.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rv_optmusic);

        context = this;
        prefs = new AppPreferences(this.getApplicationContext());
        broadcastIntent = new Intent("com.zaldanor.dailytodo.servicere");
        recyclerView = findViewById(R.id.opt_music_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Kept hidden until the adapter is attached, then shown with a 300 ms fade-in at the end
        // of onCreate.
        recyclerView.setVisibility(View.GONE);
        musicLoader = new MusicCatalog(context);
        musicItems = musicLoader.buildAll();
        new LocaleHelper(context).getLocalizedResources();
        int theme = getIntent().getIntExtra("theme", 0);
        LinearLayout root = findViewById(R.id.opt_music_root);
        int backgroundRes;
        // Theme values 0 to 21 each map to one background. Any other value gives 0, which
        // setBackgroundResource treats as removing the background.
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
        adapter = new MusicAdapter(musicItems);
        recyclerView.setAdapter(adapter);
        // Scrolls to three positions past the stored play id (play id 5 gives position 8). Where
        // play ids match list positions, a few rows after the playing one also stay on screen.
        recyclerView.scrollToPosition(prefs.getPlayId() + 3);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(300L);
        recyclerView.setAnimation(fadeIn);
        fadeIn.start();
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Binds each NumberedText to a MusicViewHolder. It keeps the list it was given, so
     * notifyDataSetChanged redraws from that same list.
     */
    class MusicAdapter extends RecyclerView.Adapter {

        public List<NumberedText> items;

        public MusicAdapter(List<NumberedText> items) {
            this.items = items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(OptMusicActivity.getContext(OptMusicActivity.this));
            View itemView = inflater.inflate(R.layout.holder_opt_music, parent, false);
            return new MusicViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MusicViewHolder) holder).bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class MusicViewHolder extends RecyclerView.ViewHolder {

        // Owning activity, reached by the row's back listener
        public final OptMusicActivity activity = OptMusicActivity.this;

        public TextView nameText;
        public FrameLayout planButton;
        public FrameLayout rootLayout;
        public int musicId;

        public MusicViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.holder_music_name_text);
            planButton = itemView.findViewById(R.id.holder_music_name_plan);
            planButton.setOnClickListener(new MusicItemClickListener());
            rootLayout = itemView.findViewById(R.id.holder_opt_music_root);
            // Taps on the rest of the row go to MusicBackClickListener, which receives this holder
            // and the activity.
            rootLayout.setOnClickListener(new MusicBackClickListener(this, OptMusicActivity.this));
        }

        /**
         * Compares the item's index with the stored play id on every bind, so a full
         * notifyDataSetChanged is enough to move the mark after the play id changes. The marked
         * row gets a ♪ prefix, trailing spaces, fake bold and the mark color; the other rows get
         * plain text in the h2o color.
         */
        public void bind(NumberedText item) {
            String text = item.text;
            musicId = item.index;
            if (OptMusicActivity.getPrefs(OptMusicActivity.this).getPlayId() == musicId) {
                nameText.setText("♪  " + text + "      ");
                nameText.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                nameText.getPaint().setAntiAlias(true);
                nameText.setTextColor(getResources().getColor(R.color.text_mark_color, null));
            } else {
                nameText.setText(text);
                // setFlags replaces every paint flag, which also clears the bold left on a
                // recycled view. Because of that, anti-aliasing has to be switched on again after
                // each setFlags call.
                nameText.getPaint().setFlags(0);
                nameText.getPaint().setAntiAlias(true);
                nameText.setTextColor(getResources().getColor(R.color.h2o, null));
            }
        }

        class MusicItemClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                // The play id is written before notifyDataChanged so that bind sees the new value
                // and marks this row.
                OptMusicActivity.getPrefs(OptMusicActivity.this).prefs.edit().putInt("playid", musicId).apply();
                OptMusicActivity.notifyDataChanged(OptMusicActivity.this);
                Intent intent = OptMusicActivity.getBroadcastIntent(OptMusicActivity.this);
                // putExtra overwrites "command" on the shared intent, so every send carries 4.
                intent.putExtra("command", 4);
                OptMusicActivity.this.sendBroadcast(OptMusicActivity.getBroadcastIntent(OptMusicActivity.this));
                OptMusicActivity.getPrefs(OptMusicActivity.this).prefs.edit().putInt("soundre", 1).apply();
                finish();
            }
        }
    }
}
