/*
 * Bridges phone audio and sensors to a connected device: media keys are injected as a press and
 * release pair through AudioManager, and music-stream volume is stepped, set by percentage or
 * reported to the device only when it changes. A single barometer reading is sent on request, and
 * the BLE MTU is raised for the connected device. Every method is static and looks up its system
 * service from the application context on each call. The only state kept between calls is
 * lastVolume, which controlCurrentVolume reads and writes.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.util;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.exception.BleException;
import com.evdevan.mapadapter.sensor.PressureSensorHelper;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

public class DeviceAnalyzeUtils {
    private static final String TAG = "DeviceAnalyzeUtils";
    /**
     * Last music-stream volume reported by controlCurrentVolume. It starts at -1, so the first
     * reading is always sent.
     */
    public static int lastVolume = -1;

    /**
     * Simulates one full key press: the down event is dispatched first, then a copy with only the
     * action changed to up, both sharing the same down and event times.
     */
    public static void controlMusic(int keyCode) {
        long uptime = SystemClock.uptimeMillis();
        KeyEvent event = new KeyEvent(uptime, uptime, KeyEvent.ACTION_DOWN, keyCode, 0);
        dispatchMediaKeyToAudioService(event);
        dispatchMediaKeyToAudioService(KeyEvent.changeAction(event, KeyEvent.ACTION_UP));
    }

    /**
     * Does nothing when the audio service is unavailable; any exception from the lookup or
     * dispatch is printed and swallowed, so callers get no failure signal.
     */
    public static void dispatchMediaKeyToAudioService(KeyEvent event) {
        try {
            AudioManager mAudioManager =
                    (AudioManager) MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager == null) {
                return;
            }
            mAudioManager.dispatchMediaKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音量加减
     */
    public static void controlVolume(int twsDirection) {
        try {
            AudioManager audioManager =
                    (AudioManager) MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The step is one fifteenth of the maximum with integer division, e.g. a maximum of 15
            // gives a step of 1, so volume 7 becomes 8 for direction 0 and 6 for direction 1;
            // results are clamped to 0..max.
            int curVolume = maxVolume / 15;
            int music = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            //音量加
            if (twsDirection == 0) {
                music = Math.min(music + curVolume, maxVolume);
            } else if (twsDirection == 1) {
                music = Math.max(music - curVolume, 0);
            }
            // Any direction other than 0 or 1 still writes the unchanged volume, which shows the
            // system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, music, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过百分比设置音量大小
     */
    public static void setVolume(int volumePerent) {
        try {
            AudioManager audioManager =
                    (AudioManager) MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Integer arithmetic truncates: 50 percent of a maximum of 15 gives 750 / 100 = 7. The
            // percentage is not clamped here, so it is expected in 0..100.
            int music = volumePerent * maxVolume / 100;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, music, AudioManager.FLAG_SHOW_UI);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void controlCurrentVolume() {
        try {
            AudioManager audioManager =
                    (AudioManager) MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int music = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  //当前音量
            // Unchanged readings are dropped, so repeated calls send only changes; the maximum
            // travels with the level so the receiver can scale it.
            if (lastVolume == music) {
                return;
            }
            lastVolume = music;
            DataSendManager.sendVolumeData(maxVolume, music);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendPhonePressure() {
        PressureSensorHelper.getInstance(MyBaseApp.getContext())
                .registerPressureSensor((value) -> {
                    DataSendManager.sendPhonePressure((int) (value * 100));
                    PressureSensorHelper.getInstance(MyBaseApp.getContext())
                            .unRegisterPressureSensor();
                });
    }

    /**
     * 配置MTU now, as at depth 0.
     */
    public static void configMtu(String bluetoothName) {
        // The name is passed on as the address used to look up the stored MTU.
        configMtu(bluetoothName, 0);
    }

    /**
     * 配置MTU
     *
     * @param address 设备Mac地址
     * @param depth   仅为 0 时才配置
     */
    public static void configMtu(String address, int depth) {
        if (depth == 0) {
            final int mtu = AppConfigUtils.getMTU(address);
            // 23 bytes is the default BLE ATT MTU, so only larger stored values trigger a request;
            // both callbacks only log the outcome.
            if (mtu > 23) {
                XunLogUtil.e(TAG + " setMtu mtu ： " + mtu);
                BleManager.getInstance()
                        .setMtu(DeviceService.getConnectedDevice(), mtu, new BleMtuChangedCallback() {
                            @Override
                            public void onSetMTUFailure(BleException exception) {
                                XunLogUtil.e(TAG + " setMtu失败 BleException ： " + exception.getDescription());
                            }

                            @Override
                            public void onMtuChanged(int mtuSuc) {
                                XunLogUtil.e(TAG + " setMtu成功 mtu ： " + mtuSuc);

                            }
                        });

            }
        }
    }

}
