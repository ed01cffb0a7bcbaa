/*
 * Click handler that finishes the activity stored in its music view holder.
 */
package app.callbacks;

import android.view.View;

import com.zaldanor.dailytodo.HUAWEI.afs.OptMusicActivity;

public class MusicBackClickListener implements View.OnClickListener {

    public final OptMusicActivity.MusicViewHolder owner;

    /**
     * The activity argument is not stored; finish goes through the holder's own activity field.
     */
    public MusicBackClickListener(OptMusicActivity.MusicViewHolder musicViewHolder, OptMusicActivity optMusicActivity) {
        this.owner = musicViewHolder;
    }

    @Override
    public void onClick(View view) {
        this.owner.activity.finish();
    }
}
