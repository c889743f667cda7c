/*
 * Runs a polling timeout for data from a device. start stamps the time and begins a check every
 * 500 ms that posts a TimeOutEvent with the MAC once the elapsed time reaches the current limit.
 * The setWake variants reset the timestamp and change the limit, which extends the wait. cancel
 * nulls the timestamp so the loop exits. The generation counter makes an older loop quit when
 * start is called again.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.up;

import leo.work.support.Support.Thread.ThreadSupport;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 超时业务
 */
public class TimeOutBiz {
    //开始同步 5秒
    public final static long TIMEOUT_MILLIS_START_SYNC = 1000 * 5;
    //接收数据 1秒
    public final static long TIMEOUT_MILLIS_RECEIVE_DATA = 1000;
    //接收数据 3秒（wk）
    public final static long TIMEOUT_MILLIS_RECEIVE_DATA_WK = 1000L * 3;

    private long timeOutMillis = TIMEOUT_MILLIS_RECEIVE_DATA;
    private Long timestamp;
    private volatile int generation;
    private String mac;
    private static TimeOutBiz instance;
    public static synchronized TimeOutBiz getInstance() {
        if (instance==null){
            instance = new TimeOutBiz();
        }
        return instance;
    }

    public void start(String mac){
        timestamp = System.currentTimeMillis();
        this.mac = mac;
        // Older loops see a different generation on their next check and stop.
        generation++;
        startTiming();
    }

    private void startTiming(){
        final int gen = generation;
        new ThreadSupport().handel(()->{
            if (null == timestamp || gen != generation){
                return;
            }
            long offset = (System.currentTimeMillis() - timestamp);
            // For example, with a 1000 ms limit, checks at 500 and 1000 ms after the last wake
            // post at the second check. There is no reschedule after posting, so each start posts
            // at most once.
            if (offset >= timeOutMillis){
                EventBus.getDefault().post(new TimeOutEvent(mac));
            }else {
                startTiming();
            }
        }, 500L);
    }

    public void setWake(){
        timeOutMillis = TIMEOUT_MILLIS_RECEIVE_DATA;
        timestamp = System.currentTimeMillis();
    }

    public void setWakeWk(){
        timeOutMillis = TIMEOUT_MILLIS_RECEIVE_DATA_WK;
        timestamp = System.currentTimeMillis();
    }

    public void setWake(long timeOutMillis){
        this.timeOutMillis = timeOutMillis;
        timestamp = System.currentTimeMillis();
    }

    public void cancel(){
        timestamp = null;
    }
}
