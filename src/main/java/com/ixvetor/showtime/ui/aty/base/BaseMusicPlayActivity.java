/*
 * Plays one music item at a time for an activity. loadMusic resets a shared MediaPlayer to the
 * item's path and prepares it asynchronously. When preparation finishes, onPrepared starts a
 * repeating timer and then the player. Every 55 ms the timer copies the duration and position into
 * the current MusicItem on the UI thread. Loading an item with an empty path stops the timer and
 * pauses playback, and onDestroy stops the timer before releasing the player.
 */
package com.ixvetor.showtime.ui.aty.base;

import android.media.MediaPlayer;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ixvetor.showtime.bean.ItemViewHolder;
import com.ixvetor.showtime.bean.MusicItem;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseMusicPlayActivity extends FragmentActivity implements MediaPlayer.OnPreparedListener {

    protected String musicPath;
    protected MediaPlayer mediaPlayer;

    private MusicItem musicItem;
    private ItemViewHolder viewHolder;
    private Timer progressTimer = null;
    private TimerTask progressTask = null;

    private void startPlaybackAndTimer() {
        startProgressTimer();
        startPlayer();
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, which is why stopProgressTimer nulls it
     * and this method creates a fresh one when needed.
     */
    private void startProgressTimer() {
        if (progressTimer == null)
            progressTimer = new Timer();
        // The task runs on the timer thread; player values are read and written to the item on
        // the UI thread, and only while this task is still the current one.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgress();
                    }
                });
            }

            private void updateProgress() {
                // The identity check makes ticks from an earlier task do nothing, even if their
                // UI-thread posts were already queued when it was cancelled; the isPlaying check
                // skips ticks before start or while paused.
                if (progressTask != this || null == mediaPlayer || null == musicItem || !mediaPlayer.isPlaying())
                    return;
                musicItem.maxDuration = mediaPlayer.getDuration();
                musicItem.curDuration = mediaPlayer.getCurrentPosition();
            }
        };
        // First run is immediate, then every 55 ms, about 18 updates per second (1000 / 55 ≈
        // 18.2).
        progressTimer.schedule(progressTask, 0, 55);
    }

    private void stopProgressTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        } catch (Exception ignored) {
        }
    }

    private void releasePlayer() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    protected void startPlayer() {
        if (null != mediaPlayer) {
            mediaPlayer.start();
        }
    }


    protected boolean loadMusic(MusicItem musicItem, ItemViewHolder viewHolder) {
        musicPath = musicItem.musicPath;
        this.musicItem = musicItem;
        this.viewHolder = viewHolder;

        if (!TextUtils.isEmpty(musicPath)) {
            try {
                if (null == mediaPlayer) {
                    mediaPlayer = new MediaPlayer();
                }

                // The timer is stopped before reset so no tick reads the player while it is being
                // reset and prepared; onPrepared restarts it.
                stopProgressTimer();

                mediaPlayer.reset();
                mediaPlayer.setOnPreparedListener(this);
                mediaPlayer.setDataSource(musicPath);
                // prepareAsync returns at once, so true means only that preparation began; a
                // failure in setDataSource or the calls before it lands in the catch and returns
                // false.
                mediaPlayer.prepareAsync();

                return true;
            } catch (Exception ignored) {
                return false;
            }
        }
        // A null or empty path keeps the player object but stops progress updates and pauses any
        // playback.
        stopProgressTimer();
        if (null != mediaPlayer && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // The timer stops before the player is released, so no queued tick reads a player that is
        // being torn down.
        stopProgressTimer();
        releasePlayer();
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (null != mediaPlayer) {
            startPlaybackAndTimer();
        }
    }
}
