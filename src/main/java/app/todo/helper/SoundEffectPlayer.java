/*
 * Loads four short raw sounds into a SoundPool once and plays them on request, unless the sound
 * setting in AppPreferences turns them off. getInstance makes one shared player, so the sounds
 * load only once. The Context passed in first is the one used for loading and preferences.
 */
package app.todo.helper;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.zaldanor.dailytodo.HUAWEI.R;

import java.util.HashMap;

public class SoundEffectPlayer {
    public static SoundEffectPlayer instance;
    public SoundPool soundPool;
    public AppPreferences prefs;
    public HashMap<Integer, Integer> soundIds;
    public Context context;

    public SoundEffectPlayer(Context context) {

        this.context = context;
        prefs = new AppPreferences(context);
        SoundPool.Builder builder = new SoundPool.Builder();
        // Up to three sounds can play at the same time. When a fourth starts, SoundPool stops one
        // of the running streams.
        builder.setMaxStreams(3);
        AudioAttributes.Builder builder1 = new AudioAttributes.Builder();
        builder1.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(builder1.build());
        soundPool = builder.build();
        soundIds = new HashMap<>();
        // SoundPool.load runs asynchronously, so the sounds may not be ready to play right after
        // the constructor returns.
        soundIds.put(1, soundPool.load(context, R.raw.yx_done,1));
        soundIds.put(2, soundPool.load(context, R.raw.yx_noti, 1));
        soundIds.put(3, soundPool.load(context, R.raw.yx_g3,1));
        soundIds.put(4, soundPool.load(context, R.raw.yx_c4, 1));
    }

    public static SoundEffectPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new SoundEffectPlayer(context);
        }
        return instance;
    }

    public void play(int soundId) {

        // Reads "soundset" straight from the underlying SharedPreferences. A missing key counts as
        // 1, which means sounds play until the setting is changed.
        if (prefs.prefs.getInt("soundset", 1) == 1) {
            // Number 2 gets a larger volume argument than the others. All sounds use priority 1,
            // no looping (0) and normal speed (1f).
            if (soundId == 2) soundPool.play(soundId, 2, 2, 1, 0, 1f);
            else soundPool.play(soundId, 1, 1, 1, 0, 1f);

        }
    }

}
