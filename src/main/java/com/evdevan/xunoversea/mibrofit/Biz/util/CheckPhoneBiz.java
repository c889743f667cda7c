/*
 * Runs the "find my phone" alert from one shared instance. startFindPhone starts a repeating
 * vibration and a looping default ringtone, takes transient audio focus, and schedules
 * stopFindPhone after 30 seconds. stopFindPhone undoes all four steps. A timeout, a loss of audio
 * focus or an outside call leads to the same stop path, and each stop step checks for null first.
 */
package com.evdevan.xunoversea.mibrofit.Biz.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

/**
 * 查找手机工具类
 */
public class CheckPhoneBiz {
    private final String TAG = "CheckPhoneBiz";

    private static CheckPhoneBiz instance;
    private Vibrator vibrate;
    private MediaPlayer mMediaPlayer;
    private Handler handler;
    private Runnable runnable;
    private AudioManager mAudioManager;

    public synchronized static CheckPhoneBiz getInstance() {
        if (instance == null) instance = new CheckPhoneBiz();
        return instance;
    }

    /**
     * 开始查找手机
     */
    public void startFindPhone() {
        shock();
        playMusic();
        requestAudioFocus();
        startTimer();
    }

    /**
     * 停止查找手机
     */
    public void stopFindPhone() {
        stopMusic();
        stopShock();
        abandonAudioFocus();
        removeTimer();
    }

    /**
     * 查找手机的震动频率
     */
    long[] vibrateTimes = new long[]{1000, 1000, 1000, 1000};

    /**
     * 手机震动
     */
    private void shock() {
        // The vibrator is looked up once and cached; from API 31 (S) it comes from
        // VibratorManager.
        if (vibrate == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                VibratorManager vibratorManager = (VibratorManager) MyApp.getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrate = vibratorManager.getDefaultVibrator();
            } else {
                vibrate = (Vibrator) MyApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
        vibrate.vibrate(vibrateTimes, 0);
        XunLogUtil.e(TAG, "震动");
    }

    /**
     * 停止手机震动
     */
    private void stopShock() {
        if (vibrate == null) {
            XunLogUtil.e(TAG, "停止震动：vibrate == null");
        } else {
            // cancel is called only when the device reports it has a vibrator.
            if (vibrate.hasVibrator()) {
                vibrate.cancel();
                XunLogUtil.e(TAG, "停止震动");
            } else {
                XunLogUtil.e(TAG, "停止震动：没有在震动");
            }
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                XunLogUtil.e(TAG, "播放音乐：已经在播放了");
                return;
            }
            // A player left over from an earlier run (not playing) is stopped and reset, so a new
            // data source can be set on it.
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            } else {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            Uri url = RingtoneManager.getActualDefaultRingtoneUri(MyApp.getContext(), RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer.setDataSource(MyApp.getContext(), url);

            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            XunLogUtil.e(TAG, "播放音乐");
        } catch (Exception e) {
            XunLogUtil.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    /**
     * 停止播放
     */
    private void stopMusic() {
        if (mMediaPlayer == null) {
            XunLogUtil.e(TAG, "停止音乐：mMediaPlayer == null");
            return;
        }
        if (!mMediaPlayer.isPlaying()) {
            XunLogUtil.e(TAG, "停止音乐：没有在播放");
            return;
        }
        // Releasing the player and setting it to null means the next playMusic builds a new one;
        // if it is not playing, it is kept for reuse.
        mMediaPlayer.stop();
        mMediaPlayer.release();
        mMediaPlayer = null;
        XunLogUtil.e(TAG, "停止音乐");
    }

    /**
     * 开始计时
     */
    private void startTimer() {
        if (handler == null) handler = new Handler();
        if (runnable == null) {
            runnable = new Runnable() {
                @Override
                public void run() {
                    stopFindPhone();
                }
            };
        }
        // Removing the pending callback first means a repeat start moves the 30-second stop
        // forward instead of queuing a second one.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 30 * 1000);
    }

    /**
     * 移除计时
     */
    private void removeTimer() {
        if (handler == null) {
            return;
        }

        if (runnable == null) {
            return;
        }

        handler.removeCallbacks(runnable);
    }

    /**
     * 请求音频焦点，注意这里没有其它功能了，只是申请功能
     */
    public void requestAudioFocus() {
        if (mAudioManager == null)
            mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);

        mAudioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 失去音频焦点
     */
    public void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

    private AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            XunLogUtil.e(TAG, " focusChange : " + focusChange);
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN: //获取焦点
                    break;
                case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT: //暂时获取焦点
                    break;
                case AudioManager.AUDIOFOCUS_LOSS: //失去焦点
                // Any loss of focus, even transient or duckable, ends the whole alert, not just
                // the sound.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT: //暂时失去焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: //暂时失去焦点
                    stopFindPhone();
                    break;
            }
        }
    };
}
