package com.lordanix.siflicore.task;

import com.lordanix.siflicore.blecore.SFCountDownTimer;
import com.lordanix.siflicore.error.SFError;
import com.lordanix.siflicore.log.SFLog;

/**
 * One step of a module's work. The countdown runs from startTimer until stopTimer; each step
 * resets it with setCountDown, and when it reaches 0 the task completes with SF_TASK_TIME_OUT.
 */
public abstract class SFTaskBase implements SFCountDownTimer.SFCountDownTimerCallback {
    private static final String TAG = "SFTaskBase";

    protected SFTaskCallback callback;
    /** True while slices go out without waiting for the device's answer. */
    protected boolean isNoRspWriting;
    private final SFCountDownTimer countDownTimer;
    private boolean timerRunning;

    public SFTaskBase() {
        countDownTimer = new SFCountDownTimer(this, getClass().getSimpleName());
    }

    public void setCallback(SFTaskCallback callback) {
        this.callback = callback;
    }

    /** Starts the countdown with its current value (set by setCountDown). */
    public void startTimer() {
        timerRunning = true;
        countDownTimer.startTimer(countDownTimer.getCountDown());
    }

    /** Seconds left before the task times out. */
    public void setCountDown(int seconds) {
        countDownTimer.setCounDown(seconds);
    }

    /** Keeps the time left: starts the countdown only if it is not running. */
    public void resumeCountDown() {
        if (!timerRunning) {
            startTimer();
        }
    }

    /**
     * Slices already sent in the current answer window, so a resume at completed slices keeps
     * asking on the same slices as an uninterrupted run.
     */
    protected int getContinueSendNoResponsePacketCount(int completedCount, int rspFrequency) {
        return rspFrequency > 0 ? completedCount % rspFrequency : 0;
    }

    public void stopTimer() {
        timerRunning = false;
        countDownTimer.stopTimer();
    }

    @Override
    public void onTimeOut() {
        if (!timerRunning) {
            return;
        }
        timerRunning = false;
        SFLog.e(TAG, "task time out:%s", getClass().getSimpleName());
        if (callback != null) {
            callback.bleTaskOnTaskCompete(this, false, new SFError(12, "task time out:" + getClass().getSimpleName()));
        }
    }

    public void onBleWriteDone() {
    }

    public void clear() {
    }
}
