/*
 * Runs a find-phone alert on one shared instance: startFindPhone vibrates with a fixed pattern,
 * loops the default ringtone and schedules stopFindPhone after one minute, and stopFindPhone
 * undoes all three. The vibrator, handler and runnable are created lazily and reused across
 * alerts, while the player is released and nulled on stop so the next start builds a new one.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import com.evdevan.xunoversea.mibrofit.app.MyApp;

import leo.work.support.Support.Common.LogUtil;

public class CheckPhoneBiz {
    private final String TAG = "CheckPhoneBiz";
    private static CheckPhoneBiz instance = null;
    private Vibrator vibrate;
    private MediaPlayer mMediaPlayer;
    private Handler handler;
    private Runnable runnable;

    public static synchronized CheckPhoneBiz getInstance() {
        if (instance == null) {
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    public void startFindPhone() {
        shock();
        playMusic();
        startTimer();
    }

    public void stopFindPhone() {
        stopMusic();
        stopShock();
        removeTimer();
    }

    /**
     * Vibrator pattern: a zero delay, then 15 buzzes of 3000 ms separated by 14 pauses of 1000 ms,
     * 59 s in all; repeat index -1 plays it once.
     */
    long[] vibraeTimes = {
            0, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000,
            1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000,
            1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000, 1000, 3000
    };

    private void shock() {
        if (vibrate == null) {
            vibrate = (Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        vibrate.vibrate(vibraeTimes, -1);
        LogUtil.e(TAG, "震动");
    }

    private void stopShock() {
        if (vibrate == null) {
            LogUtil.e(TAG, "停止震动：vibrate == null");
            return;
        }
        // hasVibrator reports whether the device has vibration hardware, not whether a vibration
        // is running.
        if (!vibrate.hasVibrator()) {
            LogUtil.e(TAG, "停止震动：没有在震动");
            return;
        }
        vibrate.cancel();
        LogUtil.e(TAG, "停止震动");
    }

    private void playMusic() {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = MediaPlayer.create(MyApp.getContext(), RingtoneManager.getActualDefaultRingtoneUri(MyApp.getContext(), RingtoneManager.TYPE_RINGTONE));
            }
            // A second startFindPhone during an alert leaves the looping player as it is.
            if (mMediaPlayer.isPlaying()) {
                LogUtil.e(TAG, "播放音乐：已经在播放了");
                return;
            }
            mMediaPlayer.setLooping(true);
            mMediaPlayer.start();
            LogUtil.e(TAG, "播放音乐");
        } catch (Exception e) {
            // MediaPlayer.create returns null on failure, so a missing ringtone ends up here as a
            // logged exception while vibration and the timer still run.
            LogUtil.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    private void stopMusic() {
        if (mMediaPlayer == null) {
            LogUtil.e(TAG, "停止音乐：mMediaPlayer == null");
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            LogUtil.e(TAG, "停止音乐：没有在播放");
            return;
        }
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        LogUtil.e(TAG, "停止音乐");
    }

    private void startTimer() {
        // A Handler built this way binds to the calling thread's Looper, so the first start must
        // come from a thread that has one.
        if (handler == null) handler = new Handler();
        if (runnable == null) runnable = new Runnable() {
            @Override
            public void run() {
                stopFindPhone();
            }
        };
        // Removing the pending stop first makes a repeated start restart the 60-second countdown
        // rather than queue a second stop.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 60 * 1000);
    }

    private void removeTimer() {
        if (handler == null) return;
        if (runnable == null) return;
        handler.removeCallbacks(runnable);
    }

}
