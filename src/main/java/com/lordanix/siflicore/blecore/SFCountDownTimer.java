/*
 * Counts down whole seconds on a java.util.Timer and, when the count reaches 0, posts
 * SFCountDownTimerCallback.onTimeOut to the main thread. startTimer sets the count and replaces
 * any running timer, stopTimer cancels it, and getCountDown reads what remains; these methods and
 * each tick synchronize on this object. The callback is held through a WeakReference.
 */
package com.lordanix.siflicore.blecore;

import android.os.Handler;
import android.os.Looper;

import com.lordanix.siflicore.log.SFLog;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public  class SFCountDownTimer {

    private static final String TAG = "SFCountDownTimer";

    private  int counDown = 5; //倒计时秒数
    private Timer timer;
    private TimerTask timerTask;

    private WeakReference<SFCountDownTimerCallback> weakCallback;
    private Handler mHandler;
    private String timerName;



    public SFCountDownTimer(SFCountDownTimerCallback callback,String timerName) {
        this.weakCallback = new WeakReference<>(callback);
        this.timerName = timerName;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public synchronized void setCounDown(int counDown) {
        this.counDown = counDown;
    }

    /**
     * The first tick runs at once and each later tick follows a second apart, so startTimer(40)
     * reads 39 immediately and reaches 0 on the 40th tick, about 39 s after the start.
     */
    public synchronized void startTimer(int delay) {
        this.counDown = delay;
        if (timer != null) {
            timer.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (SFCountDownTimer.this) {
                    // A task from a replaced timer that was already waiting for the lock exits
                    // here, so only the newest task counts down.
                    if (timerTask != this) {
                        return;
                    }
                    onTimer();
                }
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);

    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public synchronized int getCountDown() {
        return counDown;
    }


    private SFCountDownTimerCallback getCallback() {
        if (weakCallback == null) {
            return null;
        } else {
            return weakCallback.get();
        }
    }

    private void onTimer() {
        counDown--;
        SFLog.i(TAG, "onTimer:["+timerName+"] " + counDown);
        // The count is held at 0 and the timer is stopped before the callback is posted, so no
        // further tick follows this one.
        if (counDown <= 0) {
            counDown = 0;
            stopTimer();

            final SFCountDownTimerCallback callback = getCallback();
            if (callback != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTimeOut();
                    }
                });
            }
        }
    }


    public interface SFCountDownTimerCallback {

        void onTimeOut();
    }
}
