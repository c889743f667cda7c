/*
 * Makes the phone ring and vibrate so it can be found. startFindPhone loops vibration, loops the
 * default ringtone on the music stream, takes transient audio focus and schedules an automatic
 * stop after 30 seconds on the main looper. stopFindPhone undoes all four steps. It is reached
 * through the timer, through any loss of audio focus, or by a direct call. The media player is
 * released and nulled on every stop, so each start builds a new one, while the vibrator and audio
 * manager are cached.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.os.VibratorManager;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

public class CheckPhoneBiz {
    private final String TAG = "CheckPhoneBiz";
    private Vibrator vibrate;
    private MediaPlayer mMediaPlayer;
    private Handler handler;
    private Runnable runnable;
    //震动频率
    long [] vibrateTimes = {1000L, 1000L, 1000L, 1000L};
    //音量
    private AudioManager mAudioManager;

    private static CheckPhoneBiz instance;
    public static synchronized CheckPhoneBiz getInstance() {
        if (instance==null){
            instance = new CheckPhoneBiz();
        }
        return instance;
    }

    public CheckPhoneBiz() {

    }

    public void startFindPhone() {
        shock();
        playMusic();
        requestAudioFocus();
        startTimer();
    }

    public void stopFindPhone() {
        stopMusic();
        stopShock();

        abandonAudioFocus();

        removeTimer();
    }

    /**
     * 震动
     */
    private void shock() {
        if (vibrate == null){
            // From Android 12 the default vibrator comes from VibratorManager.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
                VibratorManager vibratorManager = (VibratorManager)MyBaseApp.getContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
                vibrate = vibratorManager.getDefaultVibrator();
            }else {
                vibrate = (Vibrator)MyBaseApp.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            }
        }
        // Repeat index 0 replays the pattern from its start until cancel: 1 s delay, 1 s on, 1 s
        // off, 1 s on, then again.
        vibrate.vibrate(vibrateTimes,0);

        XunLogUtil.e(TAG, "震动");
    }

    /**
     * 停止震动
     */
    private void stopShock(){
        if (vibrate==null){
            XunLogUtil.e(TAG, "停止震动：vibrate == null");
        }else {
            // hasVibrator reports whether vibrator hardware exists; cancel is skipped when it does
            // not.
            if (!vibrate.hasVibrator()){
                XunLogUtil.e(TAG, "停止震动：没有在震动");
            }else {
                vibrate.cancel();
                XunLogUtil.e(TAG, "停止震动");
            }
        }
    }

    /**
     * 播放音乐
     */
    private void playMusic() {
        try {
            // A second start while ringing leaves playback untouched.
            if (mMediaPlayer!=null && mMediaPlayer.isPlaying()){
                XunLogUtil.e(TAG, "播放音乐：已经在播放了");
                return;
            }

            if (mMediaPlayer==null){
                mMediaPlayer = new MediaPlayer();
            }else {
                // setDataSource needs the idle state, so an existing player is stopped and reset
                // first.
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }

            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // The default ringtone URI can be null, which lands in the catch below.
            mMediaPlayer.setDataSource(MyBaseApp.getContext(), RingtoneManager.getActualDefaultRingtoneUri(MyBaseApp.getContext(), RingtoneManager.TYPE_RINGTONE));

            mMediaPlayer.setLooping(true);

            mMediaPlayer.prepare();

            mMediaPlayer.start();

            XunLogUtil.e(TAG, "播放音乐");
        }catch (Exception e) {
            XunLogUtil.e(TAG, "播放音乐异常：" + e.getMessage());
        }
    }

    /**
     * 停止音乐
     */
    private void stopMusic() {
        if (mMediaPlayer==null){
            XunLogUtil.e(TAG, "停止音乐：mMediaPlayer == null");
        }else {
            // The player is released and nulled in both branches, so the next playMusic creates a
            // new one.
            if (!mMediaPlayer.isPlaying()){
                XunLogUtil.e(TAG, "停止音乐：没有在播放");
                mMediaPlayer.release();
                mMediaPlayer = null;
            }else {
                mMediaPlayer.stop();//停止音乐播放
                mMediaPlayer.release();//同时释放他所占用的资源
                mMediaPlayer = null;
                XunLogUtil.e(TAG, "停止音乐");
            }
        }
    }

    private void startTimer(){
        if (handler ==null){
            handler = new Handler(Looper.getMainLooper());
        }

        // The runnable is created once so that removeCallbacks matches the instance that was
        // posted.
        if (runnable ==null){
            runnable = () -> {
                stopFindPhone();
            };
        }
        //30秒后自动停止找手机
        handler.removeCallbacks(runnable);
        // Removing first means a repeated start restarts the 30-second countdown instead of
        // queuing a second stop.
        handler.postDelayed(runnable, 30 *1000L);
    }

    private void removeTimer(){
        if (handler!=null && runnable!=null){
            handler.removeCallbacks(runnable);
        }
    }

    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            XunLogUtil.e(TAG, " focusChange : " + focusChange);
            switch (focusChange){
                // The cases fall through, so permanent loss and both kinds of transient loss all
                // stop the alert.
                case AudioManager.AUDIOFOCUS_LOSS :
                    //失去音频焦点
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK :
                    //瞬时失去焦点，可降低音量继续播放
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //瞬时失去焦点，不能播放或使用播放器
                    stopFindPhone();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 申请声音焦点
     */
    public void requestAudioFocus() {
        if (mAudioManager==null){
            mAudioManager = (AudioManager)MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        // Transient focus is requested after playback has already started, and the result is
        // ignored.
        mAudioManager.requestAudioFocus(audioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * 释放音频焦点
     */
    public void abandonAudioFocus() {
        // Does nothing if focus was never requested.
        if (mAudioManager!=null){
            mAudioManager.abandonAudioFocus(audioFocusChangeListener);
        }
    }

}
