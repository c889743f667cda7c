/*
 * Watches a device heartbeat and posts a TimeOutEvent carrying the MAC once no heartbeat has been
 * recorded for 3 seconds. start records the time and MAC and begins a chain that polls every 500
 * ms. setWake refreshes the timestamp on each heartbeat, and cancel clears it so the chain stops
 * without posting.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;

import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;

public class TimeOutBiz {
    private static TimeOutBiz instance;
    private final long timeOutMillis = 3 * 1000;//超时时间，毫秒
    /**
     * Null means nothing is being watched.
     */
    private Long timestamp;
    private String mac;
    /**
     * Each start increments it, so older polling chains see a mismatch and stop.
     */
    private volatile int generation;

    public TimeOutBiz() {
    }

    public static synchronized TimeOutBiz getInstance() {
        if (instance == null) {
            instance = new TimeOutBiz();
        }
        return instance;
    }

    /**
     * Each call starts a polling chain that supersedes any earlier one; it uses the shared timestamp
     * and MAC.
     */
    public void start(String mac) {
        this.timestamp = System.currentTimeMillis();
        this.mac = mac;
        generation++;
        startTiming();
    }

    private void startTiming() {
        final int gen = generation;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                // A later start supersedes this chain.
                if (gen != generation) {
                    return;
                }
                if (timestamp == null) {
                    //没数据跳出
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                // Example: after a start at t, heartbeats stop at t+1000, and the event is posted
                // on the first poll at or after t+4000. The chain then ends until start is called
                // again.
                if (currentTimeMillis - timestamp >= timeOutMillis) {
                    EventBus.getDefault().post(new TimeOutEvent(mac));
                } else {
                    startTiming();
                }
            }
        }, 500);
    }

    public void setWake() {
        //设备心跳赋值
        timestamp = System.currentTimeMillis();
    }

    public void cancel() {
        timestamp = null;
    }
}
