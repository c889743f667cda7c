/*
 * Drives a chunked file transfer to a connected device and leaves the command formats to
 * subclasses. init sets the app-wide transfer flag, picks the packet length for the device
 * address, creates a main-thread handler and subscribes to EventBus. startSend then computes a CRC
 * over the whole file and lets the subclass send the start command. Each device reply with
 * reqOrder sets the packet index from its offset and restarts a Timer that writes one packet per
 * tick through sendData; a reply with resultOrder ends the transfer as success or failure. destroy
 * undoes what init set up.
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
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基类：文件传输（C2D）
 * 文件传输：星历、图片、socket
 * 1、SendOrder->ReceiveOrder->WriteData->ReceiveOrder->进度
 */
public abstract class BaseFilePushBiz2 {
    private static final String TAG = "BaseFilePushBiz2";
    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;
    private int index = 0; //包序号
    private long UNIT_SEND_PACKET_LENGTH;//单一的数据包长度，第index包范围：index*长度 ~ ((index+1)*长度-1)
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;

    private byte[] mFileData;
    private long dataLength;
    /**
     * One of the STEP constants, or 0 after destroy; a disconnect fails the transfer only in the
     * start or write stage.
     */
    private int step;
    /**
     * Command codes chosen by the subclass: reqOrder replies carry the offset to resume from, and
     * resultOrder replies carry the final state.
     */
    private int reqOrder, resultOrder;
    /**
     * Number of replies so far with a nonzero offset; passed to BizUtils.getPushIntervalTime to
     * pick the timer period.
     */
    private int lostPackageCount;


    protected void init(String address, int reqOrder, int resultOrder, boolean isLongPacket) {
        MyBaseApp.isPushFileIng = true;
        // Packet size depends on the device address and the long-packet flag; every later offset
        // is index times this size.
        UNIT_SEND_PACKET_LENGTH = AppConfigUtils.getSendPacketLength(address, isLongPacket);
        // Write requests run on the main looper, the same thread as the EventBus callbacks below.
        mHandler = new WriteHandler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
        this.reqOrder = reqOrder;
        this.resultOrder = resultOrder;
        this.lostPackageCount = 0;
    }

    protected void startSend(byte[] data) {
        this.mFileData = data;
        this.dataLength = mFileData.length;
        this.step = STEP_START;
        // The CRC uses seed 0xFFFF over the full file and is computed before any chunk is sent.
        int crc = CommonUtils.crcTable2(mFileData, 0XFFFF);
        notifySend(crc, dataLength);
    }

    /**
     * 写数据
     */
    private synchronized void writeData() {
        // This runs on the Timer thread, while index is also rewritten on the main thread by
        // onOtaPushEvent, so both hold the same lock.
        if (mFileData != null && (index * UNIT_SEND_PACKET_LENGTH < mFileData.length)) {
            // Worked case with 1000 bytes and 180-byte packets: index 5 starts at 900, and 6*180 =
            // 1080 is not below 1000, so the last packet is 1000 - 900 = 100 bytes and progress is
            // 900*100/1000 = 90.
            step = STEP_WRITE;
            int tempLen = (int) UNIT_SEND_PACKET_LENGTH;
            byte[] data;
            if ((index + 1) * UNIT_SEND_PACKET_LENGTH < mFileData.length) {
                data = CommonUtils.subBytes(mFileData, (int) (index * UNIT_SEND_PACKET_LENGTH), tempLen);
            } else {
                tempLen = (int) (mFileData.length - index * UNIT_SEND_PACKET_LENGTH);
                data = CommonUtils.subBytes(mFileData, (int) (index * UNIT_SEND_PACKET_LENGTH), tempLen);
            }
            sendData(index * UNIT_SEND_PACKET_LENGTH, data);
            // Progress comes from the packet's start offset, so it stays below 100 while packets
            // remain.
            onProgressChanged((int) ((index * UNIT_SEND_PACKET_LENGTH * 100L) / dataLength));
            index++;
        } else {
            // Reached once index passes the end of the data, or when mFileData has been cleared;
            // 100 is reported only here.
            onProgressChanged(100);
            stopTimer();
        }
    }

    /**
     * 连接设备回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent connectEvent) {
        // A disconnect fails the transfer only while starting or writing; in any other stage it is
        // just logged.
        if (connectEvent.getType().equals("连接断开")) {
            if (step == STEP_WRITE
                    || step == STEP_START) {
                onFail(-1, "连接断开");
            }
            XunLogUtil.e(TAG, "连接设备回调：连接断开");
        } else if (connectEvent.getType().equals("连接成功")) {
            XunLogUtil.e(TAG, "连接设备回调：回连成功");
        }
    }

    /**
     * 蓝牙开关回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        XunLogUtil.e(TAG, "onBluetoothSwitchEvent ：" + event.getType());
        // Bluetooth off fails the transfer whatever the stage.
        if (event.getType().equals("蓝牙关闭")) {
            onFail(-1, "蓝牙关闭");
        }
    }

    /**
     * 数据发送cmd，监听设备响应
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent " + "pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == reqOrder) {
            //发送命令成功指令;
            long offset = pushEvent.getOffset();
            synchronized (this) {
                // Resumes one packet before the reported offset. With 180-byte packets, an offset
                // of 540 gives 3 and then 2, so writing restarts at byte 360; any offset below one
                // packet gives 0.
                index = (int) (offset / UNIT_SEND_PACKET_LENGTH);
                if (index >= 1) {
                    index -= 1;
                }
            }

            //偏移量非0，计为丢包
            if (offset != 0) {
                lostPackageCount++;
                XunLogUtil.e(TAG + "  lostPackageCount=" + lostPackageCount);
            }
            // Removing first keeps at most one pending write request, so repeated replies restart
            // the timer once.
            if (mHandler != null) {
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }
        } else if (pushEvent.getOrder() == resultOrder) {
            // Set before the callbacks so a disconnect arriving afterwards no longer fails the
            // transfer.
            step = STEP_WRITE_COMPLETE;
            if (pushEvent.getState() == 0) {
                onSuccess();
            } else {
                onFail(pushEvent.getState(), "error:" + pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel intervalModel) {
        // Only a transfer that is already writing restarts its timer, which also asks BizUtils for
        // the period again.
        if (step != STEP_WRITE) {
            return;
        }
        if (mHandler != null) {
            mHandler.removeMessages(WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
        }
    }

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

    /**
     * Clears the timer, subscription, handler and data, and releases the app-wide flag so another
     * transfer may start.
     */
    protected void destroy() {
        stopTimer();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        mFileData = null;
        step = 0;
        lostPackageCount = 0;
        MyBaseApp.isPushFileIng = false;
    }

    public class WriteHandler extends Handler {
        public static final int MSG_WRITE = 1;

        public WriteHandler(Looper looper) {
            super(looper);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_WRITE) {
                // Cancels any running timer so only one writes at a time; the new one waits 750
                // ms, then ticks at the period chosen from the lost-package count.
                stopTimer();
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        writeData();
                    }
                };
                mTimer = new Timer();
                mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
            }
        }
    }

    /**
     * 发送内容到蓝牙设备
     */
    protected abstract void sendData(long offset, byte[] subData);

    protected abstract void notifySend(int crc, long dataLength);

    protected abstract void onProgressChanged(int progress);

    protected abstract void onSuccess();

    protected abstract void onFail(int errcode, String msg);

}
