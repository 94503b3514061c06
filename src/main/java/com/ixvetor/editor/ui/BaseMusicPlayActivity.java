/*
 * Plays one music item at a time through a single reused MediaPlayer. initPlayer stores the item
 * and its list row, then prepares the player asynchronously. onPrepared starts playback together
 * with a timer that copies duration and position into the item and the row's progress bar on the
 * UI thread. Subclasses drive playback with initPlayer, startPlayer and pausePlayer, and onDestroy
 * stops the timer before releasing the player.
 */
package com.ixvetor.editor.ui;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.ixvetor.editor.bean.MusicItem;

import java.util.Timer;
import java.util.TimerTask;

import net.ixvetor.app.base.BaseFragmentActivity;

public abstract class BaseMusicPlayActivity extends BaseFragmentActivity implements
        MediaPlayer.OnPreparedListener {

    protected MediaPlayer mMediaPlayer;
    protected String videoPath;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private MusicItem mItem;
    private MusicSelectActivity.LifeServiceAdapter.ItemViewHolder mHolder;

    /**
     * Returns true only when the path is non-empty and setDataSource and prepareAsync throw
     * nothing. Playback starts later, in onPrepared. An empty path stops the timer, pauses
     * playback and returns false, but the item and holder are still stored.
     */
    protected boolean initPlayer(MusicItem item, MusicSelectActivity.LifeServiceAdapter.ItemViewHolder holder) {
        boolean isSuc = false;
        videoPath = item.musicPath;
        mItem = item;
        mHolder = holder;
        if (!TextUtils.isEmpty(videoPath)) {
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // Stops polling the previous item before the player is reset and prepared for the
                // new one.
                stopTimer();
                // reset puts a reused player back to idle, which setDataSource requires.
                mMediaPlayer.reset();
                mMediaPlayer.setOnPreparedListener(this);
                mMediaPlayer.setDataSource(videoPath);
                mMediaPlayer.prepareAsync();
                isSuc = true;
            } catch (Exception e) {

            }
        } else {
            stopTimer();
            pausePlayer();
        }
        return isSuc;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mMediaPlayer != null) {
            playPreparedSrt();
        }
    }

    private void playPreparedSrt() {
        startTimer();
        startPlayer();
    }

    /**
     * Polls every 55 ms from the start, about 18 updates a second. The timer thread only posts,
     * and the UI thread reads the player and writes the item and progress bar.
     */
    private void startTimer() {
        // stopTimer nulls mTimer, so a new Timer is built after each stop; a cancelled
        // java.util.Timer cannot schedule again.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                timerTaskInSingleModule();
            }

            private void timerTaskInSingleModule() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Ticks while paused or preparing change nothing, so the bar keeps its
                        // last value.
                        if (mMediaPlayer != null && mItem != null
                                && mMediaPlayer.isPlaying()) {
                            final int maxDuration = mMediaPlayer.getDuration();
                            final int curDuration = mMediaPlayer.getCurrentPosition();
                            mItem.maxDuration = maxDuration;
                            mItem.curDuration = curDuration;
                            if (mHolder != null) {
                                mHolder.pb.setMax(maxDuration);
                                mHolder.pb.setProgress(curDuration);
                            }
                        }
                    }
                });
            }
        };
        mTimer.schedule(mTimerTask, 0, 55);
    }

    /**
     * Can be called repeatedly; fields that are already null are skipped.
     */
    private void stopTimer() {
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Nulling the field turns later startPlayer and pausePlayer calls into no-ops.
     */
    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    protected void startPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    protected void pausePlayer() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Runnables that are still queued find a null player after release and do nothing.
        stopTimer();
        releasePlayer();
        super.onDestroy();
    }
}
