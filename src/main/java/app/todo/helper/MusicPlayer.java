package app.todo.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import app.catalog.MusicCatalog;

// loops a track by alternating two players shortly before each one ends
public class MusicPlayer{
    /**
     * Requires a Context that MusicCatalog accepts for looking up raw resource ids.
     */
    public Context context;
    /**
     * Created with no arguments, so it binds to the Looper of the constructing thread, which must
     * have one (normally the main thread).
     */
    public Handler handler;
    public MediaPlayer primaryPlayer,secondaryPlayer;
    /**
     * A value of -1 means nothing has been started yet; the runnables check this before
     * restarting.
     */
    public int currentIndex;
    public MusicCatalog musicCatalog;
    public PrimaryRunnable primaryRunnable;
    public SecondaryRunnable secondaryRunnable;

    public MusicPlayer(Context context) {
        this.context = context;
        musicCatalog = new MusicCatalog(this.context);
        currentIndex = -1;
        handler = new Handler();
        primaryRunnable = new PrimaryRunnable();
        secondaryRunnable = new SecondaryRunnable();
    }

    /**
     * Example: with a 60000 ms track, the secondary player is scheduled to start the same track at
     * 58000 ms. Any failure here, such as a create call returning null, is swallowed and leaves
     * nothing scheduled, which ends the loop.
     */
    public void playOnPrimary(int index) {

        try {
            // Removes any pending restart of the primary player before its old player is released.
            handler.removeCallbacks(primaryRunnable);
        } catch (Exception ignored) {
        }

        if (primaryPlayer != null) {
            try {
                primaryPlayer.stop();
                primaryPlayer.release();
            } catch (Exception ignored) {
            }
        }
        try {

            currentIndex = index;

            primaryPlayer = MediaPlayer.create(context, musicCatalog.getRawResId(currentIndex));
            primaryPlayer.start();

            handler.postDelayed(secondaryRunnable,(primaryPlayer.getDuration() - 2000) );

        }catch (Exception ignored){}
    }

    private class PrimaryRunnable implements Runnable{
        @Override
        public void run() {
            if (currentIndex > -1) playOnPrimary(currentIndex);
        }
    }

    /**
     * Mirrors playOnPrimary on the other player and hands control back to the primary one after
     * duration minus 2000 ms.
     */
    public void playOnSecondary(int index) {

        try {
            handler.removeCallbacks(secondaryRunnable);
        } catch (Exception ignored) {
        }
        if (secondaryPlayer != null) {
            try {
                secondaryPlayer.stop();
                secondaryPlayer.release();
            } catch (Exception ignored) {
            }
        }

        try {
            currentIndex = index;
            secondaryPlayer = MediaPlayer.create(context,musicCatalog.getRawResId(currentIndex));
            secondaryPlayer.start();
            handler.postDelayed(primaryRunnable,(secondaryPlayer.getDuration() - 2000));

        } catch (Exception ignored) {
        }
    }


    private class SecondaryRunnable implements Runnable{
        @Override
        public void run() {
            if (currentIndex > -1) playOnSecondary(currentIndex);
        }
    }

    /**
     * Removes both pending callbacks first, so no runnable can create a new player after the old
     * ones are released.
     */
    public void stopAll(){

        try {
            handler.removeCallbacks(primaryRunnable);
        } catch (Exception ignored) {
        }
        try {
            handler.removeCallbacks(secondaryRunnable);
        } catch (Exception ignored) {
        }

        if (primaryPlayer != null) {
            try {
                primaryPlayer.stop();
                primaryPlayer.release();
            } catch (Exception ignored) {
            }
        }
        if (secondaryPlayer != null) {
            try {
                secondaryPlayer.stop();
                secondaryPlayer.release();
            } catch (Exception ignored) {
            }
        }
    }

}
