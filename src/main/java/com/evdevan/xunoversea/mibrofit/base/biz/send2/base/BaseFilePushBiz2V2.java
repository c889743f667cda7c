/*
 * Streams a byte array to a connected Bluetooth watch in flow-controlled windows, leaving the
 * framing and transport to subclasses through the abstract callbacks. A subclass calls init and
 * then startSend, which announces the CRC and length. The watch answers with FilePushEvent
 * messages carrying an offset, and each answer resets the window and restarts a timer that sends
 * chunks from that offset until the window fills. A result event with the configured result order
 * ends the transfer as success or failure, while disconnect or Bluetooth-off events fail it. The
 * timer thread and the main-thread EventBus handlers share index, allSendPackLen and the timer
 * fields under the object lock.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.FilePushEvent;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFilePushBiz2V2 {

    /**
     * 一次发送的数据大小
     */
    private long UNIT_SEND_PACKET_LENGTH;

    /**
     * Transfer phases kept in step; destroy sets step back to 0, and only START and WRITE make a
     * disconnect report failure.
     */
    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;

    private int step;
    /**
     * Chunk number within fileData; the byte offset sent is index times UNIT_SEND_PACKET_LENGTH,
     * and each offset reported by the watch sets it back.
     */
    private int index = 0;
    private long dataLength;
    /**
     * Bytes sent since the watch last reported an offset, counting one header byte per chunk; once
     * it reaches maxSendPackLen, writing pauses until the next push event resets it.
     */
    private long allSendPackLen;
    /**
     * Window limit of 4096 bytes, raised to 24 KB by onConnectIntervalChange when lmpVers is 8 or
     * more.
     */
    private long maxSendPackLen = 4*1024;

    private byte[] fileData;
    private TimerTask mTimerTask;
    private Timer mTimer;
    private Handler mHandler;

    private static final String TAG = "BaseFilePushBiz2";
    private int reqOrder;
    private int resultOrder;
    private int lostPackageCount;//丢包计数

    /**
     * Must run before startSend. Without a connection it reports failure and returns early,
     * leaving no handler and no EventBus registration. type is the order the watch uses to request
     * data, and code is the order of its final result.
     */
    protected void init(String deviceCode, int type, int code, boolean altas_code) {

        if (!DeviceService.isConnected(true)) {
            onFail(-1, "ble disconnect");
            XunLogUtil.e(TAG,"蓝牙未连接");
            return;
        }
        MyBaseApp.setPushFileIng(true);
        UNIT_SEND_PACKET_LENGTH = AppConfigUtils.getSendPacketLength(deviceCode, altas_code);

        mHandler = new WriteHandler(Looper.getMainLooper());

        EventBus.getDefault().register(this);
        reqOrder = type;
        resultOrder = code;
        lostPackageCount = 0;
    }

    protected abstract void onProgressChanged(int process);

    protected abstract void notifySend(int crc, long dataLength);

    protected abstract void sendData(long frameOffset, byte[] data, int flag);

    protected abstract void onFail(int state, String msg);

    protected abstract void onSuccess();

    public class WriteHandler extends Handler {

        public static final int MSG_WRITE = 1;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WRITE) {
                stopTimer();
                // Each write cycle gets a fresh task and Timer. The task checks under the object
                // lock that it is still the current one, so a task already running when stopTimer
                // replaced or cleared it sends nothing.
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (BaseFilePushBiz2V2.this) {
                            if (mTimerTask == this) {
                                writeData();
                            }
                        }
                    }
                };
                mTimer = new Timer();
                // The first chunk goes after 750 ms, then one per interval chosen from
                // lostPackageCount, so retries can change the pace.
                mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
            }
        }
    }

    /**
     * Only records the data and announces it; chunks are sent once the watch replies with a push
     * event carrying reqOrder.
     */
    protected void startSend(byte[] data) {
        fileData = data;
        dataLength =  data.length;
        step = STEP_START;

        notifySend(CommonUtils.crcTable2(data, 0xFFFF), dataLength);
    }

    private void writeData() {
        // Past the end of the data it reports 100 percent and stops the timer; index stays as it
        // is until the watch sends a new offset.
        if (fileData == null || index * UNIT_SEND_PACKET_LENGTH >= fileData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }

        // Window full: sending stops until the watch's next offset clears allSendPackLen.
        if (allSendPackLen >= maxSendPackLen){//需要等待手表的通知
            XunLogUtil.e(TAG,"超过 UNIT_CRC_PACKET_LENGTH sendPackLength = " + allSendPackLen);
            stopTimer();
            return;
        }

        step = STEP_WRITE;

        // The last chunk is shortened to what remains: with 240-byte units and 1000 bytes, index 4
        // sends 1000 - 960 = 40 bytes.
        long value = UNIT_SEND_PACKET_LENGTH;
        if ((index + 1) * UNIT_SEND_PACKET_LENGTH >= fileData.length) {
            value = fileData.length - index * UNIT_SEND_PACKET_LENGTH;
        }
        allSendPackLen += (value +1);//数据头 + 数据字段长度
        // Flag 1 marks the chunk that fills the window. With 240-byte units each chunk adds 241,
        // so under the 4096 limit the 17th chunk reaches 4097 and carries flag 1, and the next
        // tick stops the timer.
        int flag = allSendPackLen >= maxSendPackLen?1:0;

        byte[] temp = CommonUtils.subBytes(fileData, (int) (index * UNIT_SEND_PACKET_LENGTH), (int) value);
        sendData(index * UNIT_SEND_PACKET_LENGTH, temp,flag);


        // Progress is taken at the start of this chunk, so it stays below 100 until the end check
        // above reports 100.
        onProgressChanged((int) (index * UNIT_SEND_PACKET_LENGTH * 100 / dataLength));
        index++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            if (step == STEP_WRITE || step == STEP_START) {
                onFail(-1, "连接断开");
            }

            XunLogUtil.e(TAG,"连接设备回调：连接断开");
        }else if (event.getType().equals("连接成功")){
            XunLogUtil.e(TAG,"连接设备回调：回连成功");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        XunLogUtil.e(TAG,"onBluetoothSwitchEvent ："+ event.getType());

        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "蓝牙关闭");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onOtaPushEvent(FilePushEvent pushEvent) {
        XunLogUtil.e(TAG,"onOtaPushEvent pushEvent:"+ pushEvent.toString());

        if (pushEvent.getOrder() == reqOrder) {
            long offset = pushEvent.getOffset();
            // Sending resumes from the chunk holding the offset, found by integer division. Any
            // nonzero offset counts as a lost-package retry, which feeds the timer period.
            index = (int) (offset / UNIT_SEND_PACKET_LENGTH);
            if (offset != 0){
                lostPackageCount+=1;
                XunLogUtil.e(TAG+"  lostPackageCount="+lostPackageCount);

            }
            if (mHandler != null) {
                allSendPackLen =0;
                // Dropping a pending write message before posting a new one leaves a single
                // restart, and the handler itself cancels the running timer.
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }
        } else if (pushEvent.getOrder() == resultOrder) {
            // STEP_WRITE_COMPLETE keeps a later disconnect from reporting failure. State 0 means
            // success, and any other value is passed to onFail.
            step = STEP_WRITE_COMPLETE;

            if (pushEvent.getState() == 0)
                onSuccess();
            else {
                onFail(pushEvent.getState(),"error:"+pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel connectIntervalModel) {
        // Acts only while writing. It restarts the timer from the current index without clearing
        // allSendPackLen, so a raised limit lets a paused window continue.
        if (step == STEP_WRITE){//升级进行中再做参数更新操作
            if (MyBaseApp.lmpVers>=8){
                maxSendPackLen = 24*1024;
                XunLogUtil.e(TAG,"参数更新 当前阈值 maxSendPackLen= "+ maxSendPackLen/1024 + "k");
            }
            if (mHandler != null) {
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }
        }
    }


    /**
     * Synchronized so that clearing mTimerTask is seen by a timer task checking it under the same
     * lock; once both fields are null, further calls do nothing.
     */
    private synchronized void stopTimer() {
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

    /**
     * Stops the timer, unregisters from EventBus, drops queued handler messages and clears the
     * app-wide push flag; index and allSendPackLen are not reset here.
     */
    protected void destroy() {
        stopTimer();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        fileData = null;
        step = 0;
        lostPackageCount = 0;
        MyBaseApp.setPushFileIng(false);
    }
}
