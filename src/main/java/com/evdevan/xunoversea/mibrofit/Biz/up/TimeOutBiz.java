/*
 * Keeps one shared timer that posts a TimeOutEvent for a device address when no wake-up arrives
 * within the current window. start records the time and address and begins a self-repeating check.
 * setWake pushes the deadline back and may change the window, and cancel stops the checks. A
 * generation counter lets a newer start end any older check loop.
 */
package com.evdevan.xunoversea.mibrofit.Biz.up;

import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;

import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class TimeOutBiz {
    private static TimeOutBiz instance;
    public static final long TIMEOUT_MILLIS_START_SYNC = 5000;
    public static final long TIMEOUT_MILLIS_RECEIVE_DATA = 1000;

    public static synchronized TimeOutBiz getInstance() {
        if (instance == null) {
            instance = new TimeOutBiz();
        }
        return instance;
    }

    private long timeOutMillis = TIMEOUT_MILLIS_RECEIVE_DATA;

    private Long timestamp;
    private String mac;
    private volatile int generation;

    public void start(String mac) {
        timestamp = System.currentTimeMillis();
        this.mac = mac;
        // Bumping generation before startTiming makes any loop from an earlier start exit on its
        // next pass. start keeps the window set by the last setWake, which is 1000 ms until one is
        // called.
        generation++;
        startTiming();
    }

    private void startTiming() {
        final int gen = generation;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // A later start supersedes this loop.
                if (gen != generation) {
                    return;
                }
                if (timestamp == null) {
                    return;
                }
                if (System.currentTimeMillis() - timestamp >= timeOutMillis) {
                    EventBus.getDefault().post(new TimeOutEvent(mac));
                } else {
                    startTiming();
                }
            }
        }, 500);
    }

    public void setWake() {
        timeOutMillis = TIMEOUT_MILLIS_RECEIVE_DATA;
        timestamp = System.currentTimeMillis();
    }

    public void setWake(long timeOutMillis) {
        this.timeOutMillis = timeOutMillis;
        timestamp = System.currentTimeMillis();
    }

    public void cancel() {
        timestamp = null;
    }
}
