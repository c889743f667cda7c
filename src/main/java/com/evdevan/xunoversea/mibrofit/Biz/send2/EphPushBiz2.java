/*
 * Singleton that pushes a file's bytes to a BLE device identified by mac, in chunks of at most 240
 * bytes. start loads the file, registers on EventBus and sends a start request carrying a CRC, the
 * length, the last known location and dayCount. Each order-39 event from the device gives a byte
 * offset that repositions index and posts MSG_WRITE, which replaces the Timer that calls writeData
 * on its own thread. An order-38 event ends the transfer: the callback is told success or failure
 * and destroy unregisters and clears the shared state.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.callback.OnEphPushBizCallBack;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EphPushBiz2 {

    /**
     * EPH发送
     */

    private final String TAG="EphPushBiz2";

    /**
     * Only STEP_WRITE is ever tested, by onConnectIntervalChange, to decide whether to restart the
     * write timer.
     */
    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;
    private int step ;
    /**
     * Chunk number of the next write; its byte offset is index * 240.
     */
    private int index=0;
    private byte[]ephData;
    private long ephId;
    private int dayCount;
    /**
     * Counts resume events with a nonzero offset and is passed to BizUtils.getPushIntervalTime to
     * pick the timer period.
     */
    private int lostPackageCount;
    private long dataLength;
    private String mac;



    public OnEphPushBizCallBack callBack;



    private static EphPushBiz2 instance;
    public boolean isStart=false;

    private EphPushBiz2(){}
    public static synchronized EphPushBiz2 getInstance() {
        if (instance == null) {
            instance = new EphPushBiz2();
        }
        return instance;
    }


    /**
     * Handler and EventBus registration are set up before the file is read, so even the failure
     * path below has something for destroy to tear down.
     */
    public void start(String mac, int dayCount, String filePath, OnEphPushBizCallBack callBack) {
        isStart=true;
        XunLogUtil.e(TAG,"开始OTA");
        this.mac=mac;
        this.dayCount=dayCount;
        this.callBack=callBack;
        lostPackageCount=0;
        mHandler=new WriteHandler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
        try {
            // With an empty filePath, ephData, dataLength and ephId keep whatever values they
            // already hold.
            if (!TextUtils.isEmpty(filePath)) {
                ephData= A2BSupport.File2Bytes(filePath);
                dataLength=ephData.length;
                // Seconds since the epoch; the same id is sent with the start request and with
                // every content chunk.
                ephId=System.currentTimeMillis()/1000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // onFail calls destroy, and the return keeps reqDial from running.
            onFail(e.toString());
            return;
        }
        reqDial();
    }

    /**
     * mHandler is nulled so that later events skip their null-guarded rescheduling.
     */
    private synchronized void destroy() {
        stopTimer();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacksAndMessages(null);
        mHandler=null;
        ephData=null;
        step=0;
        lostPackageCount=0;
        isStart=false;
        mac=null;
    }

    private void reqDial() {
        step = STEP_START;
        callBack.onStartPush();
        double mLatitude= LocationUtils.getLastLatitude();
        double mLongitude= LocationUtils.getLastLongitude();
        // The CRC covers the whole file, computed with 65535 as the starting value.
        DataSendManager.startSendEph(
                ephId,
                0,
                0,
                CommonUtil.crcTable2(ephData,65535),
                0,
                dataLength,
                mLatitude,
                mLongitude,
                dayCount);
    }


    //发送数据 进行发送
    private synchronized void writeData() {
        if (ephData == null) {
            return;
        }
        // Past the end: progress is reported as 100 and the timer stops, but success waits for the
        // order-38 event.
        if (index * 240L >= ephData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }
        step = STEP_WRITE;
        long dataLeng;
        // Example with 500 bytes: index 0 and 1 send 240 bytes each, index 2 sends 500 - 480 = 20,
        // and index 3 hits the end check above.
        if ((index + 1) * 240L>= ephData.length) {
            dataLeng = ephData.length - index * 240L;
        } else {
            dataLeng = 240;
        }
        //每次下发不超过240字节的数据
        DataSendManager.sendEphContent(
                ephId,
                index*240L,
                CommonUtil.subBytes(ephData,(int) (index*240L), (int)dataLeng));

        // Progress is based on the chunk's start offset, so with 500 bytes index 1 reports 240 *
        // 100 / 500 = 48.
        int currProgress = (int) (index * 240L * 100L / dataLength);
        onProgressChanged(currProgress);
        index++;
    }



    private Handler mHandler;

    /**
     * Runs on the main looper; every MSG_WRITE cancels any running timer and starts a new one.
     */
    public class WriteHandler extends Handler {
        public static final int MSG_WRITE = 0x01;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WRITE:
                    stopTimer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            writeData();
                        }
                    };
                    mTimer = new Timer();
                    // First chunk after 750 ms, then repeated at the period derived from
                    // lostPackageCount.
                    mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
                    break;
            }
        }
    }

    private Timer mTimer;
    private TimerTask mTimerTask;

    //event_bus_item
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event){
        // A disconnect only stops the timer; sending resumes when the device sends another
        // order-39 offset.
        if (event.getType().equals("连接断开")) {
            if (Is.isEmpty(event.getMac()) || Is.isEmpty(mac) || !mac.equals(event.getMac())) {
                XunLogUtil.e(TAG,"连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
                return;
            }
            stopTimer();
            XunLogUtil.e(TAG,"连接设备回调：连接断开");
        } else if (event.getType().equals("连接成功")) {
            XunLogUtil.e(TAG,"连接设备回调：回连成功");
        }
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == 39) {
            stopTimer();
            long offset = pushEvent.getOffset();
            // One chunk is stepped back: offset 720 gives index 3, then 2, so the chunk at 480 is
            // sent first. Offsets below 480 give index 0.
            index = (int) (offset / 240);
            if (index >= 1) {
                index = index - 1;
            }
            if (offset != 0) {
                lostPackageCount += 1;
                XunLogUtil.e("EphPushBiz2" + "  lostPackageCount=" + lostPackageCount);
            }
            // Null after destroy, so late events schedule nothing.
            if (mHandler != null) {
                mHandler.removeMessages(EphPushBiz2.WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(EphPushBiz2.WriteHandler.MSG_WRITE);
            }
        } else if(pushEvent.getOrder() ==38){
            step = STEP_WRITE_COMPLETE;
            // State 0 means success; any other state is reported as a failure with the state in
            // the log text.
            if (pushEvent.getState() == 0) {
                onSuccess();
            } else {
                onFail("error:" + pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel connectIntervalModel) {
        // Outside STEP_WRITE a change of connection interval is ignored; during writing the timer
        // restarts with a fresh 750 ms delay.
        if (step != STEP_WRITE) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(EphPushBiz2.WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(EphPushBiz2.WriteHandler.MSG_WRITE);
        }
    }


    private void onProgressChanged(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        callBack.onProgress(progress);
    }

    private void onSuccess() {
        XunLogUtil.e(TAG, "OTA完成");
        // The callback runs before destroy clears the state.
        callBack.onSuccess();
        destroy();
    }


    private void onFail(String responseData) {
        XunLogUtil.e(TAG, responseData);
        callBack.onFail();
        destroy();
    }

    /**
     * Called from both the main thread and the timer thread; cancelling stops future runs, and
     * exceptions are only printed.
     */
    private void stopTimer() {
        try {
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
