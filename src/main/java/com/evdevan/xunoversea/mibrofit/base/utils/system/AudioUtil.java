/*
 * Silences the ringer stream to its minimum and later restores the earlier level. The singleton
 * keeps one saved volume, so calls should pair: mute, then unMute. Repeated mutes don't overwrite
 * the saved level, and unMute without a prior mute does nothing. Fixed-volume devices and any
 * exceptions are skipped with only a log line.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.system;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

public class AudioUtil {

  private static AudioUtil instance;
  private final String TAG = "AudioUtil";
  private AudioManager mAudioManager;
  /**
   * Null means there is nothing to restore. Otherwise it holds the ring volume seen just before
   * the last effective mute.
   */
  private Integer lastStreamVolume = null;

  public static synchronized AudioUtil getInstance() {
    if (null == instance) {
      instance = new AudioUtil();
    }
    return instance;
  }

  public void mute() {
    try {
      if (mAudioManager == null) {
        mAudioManager = (AudioManager) MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
      }
      if (!mAudioManager.isVolumeFixed()) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int mixVolume = 0;
        // Below API 28 the minimum is taken as 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          mixVolume = mAudioManager.getStreamMinVolume(AudioManager.STREAM_RING);
        }
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_RING);
        XunLogUtil.e(TAG, "静音    max = " + maxVolume + "    min = " + mixVolume + "    currentVolume = " + currentVolume);
        // With current 5 and min 0, it saves 5 and sets 0. A second mute sees 0 equal to min and
        // keeps 5 saved.
        if (currentVolume != mixVolume) {
          lastStreamVolume = currentVolume;
          mAudioManager.setStreamVolume(AudioManager.STREAM_RING, mixVolume, 0);
        }
      }
    } catch (Exception e) {
      XunLogUtil.e(TAG, "静音    Exception = " + e.getMessage());
    }
  }

  public void unMute() {
    try {
      if (mAudioManager == null) {
        mAudioManager = (AudioManager) MyBaseApp.getContext().getSystemService(Context.AUDIO_SERVICE);
      }
      if (!mAudioManager.isVolumeFixed() && lastStreamVolume != null) {
        XunLogUtil.e(TAG, "恢复音量    " + "lastStreamVolume = " + lastStreamVolume);
        mAudioManager.setStreamVolume(AudioManager.STREAM_RING, lastStreamVolume, 0);
        // Cleared so a second unMute doesn't reapply an old level.
        lastStreamVolume = null;
      }
    } catch (Exception e) {
      XunLogUtil.e(TAG, "恢复音量    Exception = " + e.getMessage());
    }
  }
}
