/*
 * Carries out phone-side actions asked for by the band: media key presses, volume changes,
 * reporting the current music volume, and a single air-pressure reading. Each method gets the
 * AudioManager from the application context, and most catch and print any exception, so a failure
 * does not reach the caller. Volume and pressure values go back through DataSendManager.
 */
package com.evdevan.xunoversea.mibrofit.Biz.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.evdevan.mapadapter.sensor.PressureSensorHelper;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.app.MyApp;

/**
 * 手机操作
 */
public class DeviceAnalyzeUtils {

    /**
     * 控制音乐播放
     *
     * @param keyCode 播放，下一首，上一首
     */
    public static void controlMusic(int keyCode) {
        // Sends a key-down and then the matching key-up with the same timestamps, as one full
        // media button press.
        long eventTime = SystemClock.uptimeMillis();
        KeyEvent key = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(key);
        dispatchMediaKeyToAudioService(KeyEvent.changeAction(key, KeyEvent.ACTION_UP));
    }

    public static void dispatchMediaKeyToAudioService(KeyEvent event) {
        try {
            AudioManager mAudioManager = (AudioManager) (MyApp.getContext()).getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager == null) return;
            mAudioManager.dispatchMediaKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音量控制(0 增加；1 减少)
     */
    public static void controlVolume(int flag) {
        try {
            AudioManager mAudioManager = (AudioManager) (MyApp.getContext()).getSystemService(Context.AUDIO_SERVICE);
            int maxValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The step is one fifteenth of the maximum, using integer division. A maximum below 15
            // gives a step of 0, so the volume does not change. A flag other than 0 or 1 writes
            // the current volume back unchanged.
            int one = maxValue / 15;
            // 获取系统音量
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (flag == 0) {
                //调大音量
                currentVolume = Math.min((currentVolume + one), maxValue);
            } else if (flag == 1) {
                //调小音量
                currentVolume = Math.max((currentVolume - one), 0);
            }
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_PLAY_SOUND);//播放提示音
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音量控制(0-100%)
     */
    public static void setVolume(int percent) {
        try {
            AudioManager mAudioManager = (AudioManager) (MyApp.getContext()).getSystemService(Context.AUDIO_SERVICE);
            int maxValue = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Integer math rounds down: 50 percent with a maximum of 15 gives 7.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (maxValue * percent / 100), AudioManager.FLAG_PLAY_SOUND);//播放提示音
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上次发送的音量
     */
    public static int lastVolume = -1;

    public static void controlCurrentVolume() {
        try {
            AudioManager mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Sends only on change. Since lastVolume starts at -1, the first call always sends.
            if (lastVolume == currentVolume) {
                return;
            }
            lastVolume = currentVolume;
            DataSendManager.sendVolumeData(maxVolume, currentVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 手机气压数据
     */
    public static void sendPhonePressure() {
        // Takes a single reading: the first callback sends the pressure multiplied by 100 as an
        // int, then unregisters the listener. For example, 1013.25 is sent as 101325.
        PressureSensorHelper.getInstance(MyApp.getContext()).registerPressureSensor(pressure -> {
            DataSendManager.sendPhonePressure((int) (pressure * 100));
            PressureSensorHelper.getInstance(MyApp.getContext()).unRegisterPressureSensor();
        });
    }
}
