/*
 * Pushes a single watch-face file to the watch. start reads the whole file, and reqDial sends a
 * request with the numeric platform id, name, CRC, major version, length and first 16 bytes. The
 * file is then streamed in 240-byte chunks by a Timer. EventBus delivers write responses on the
 * main thread: order 14 gives the offset to resume from and rebuilds the timer through the
 * main-looper WriteHandler, and order 13 ends the push. Timer setup, stopTimer and every tick
 * share the instance lock, and a tick writes only while its own task is still current.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DialPushManager;
import com.evdevan.module.dial.utils.DialParamsUtils;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPushBiz2 {

    private final String TAG = "DialPushBiz2";

    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;
    private DialPushManager mDialPushManager;

    public class WriteHandler extends Handler {
        public static final int MSG_WRITE = 1;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case MSG_WRITE:
                    // Holding the instance lock makes stopping the old timer and installing the
                    // new task one step as far as ticks are concerned.
                    synchronized (DialPushBiz2.this) {
                        stopTimer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                synchronized (DialPushBiz2.this) {
                                    // A tick from a task that was already replaced does nothing,
                                    // even if it fired before its cancel took effect.
                                    if (mTimerTask == this) {
                                        writeData();
                                    }
                                }
                            }
                        };
                        mTimer = new Timer();
                        try {
                            // The first chunk goes out 750 ms after scheduling, then at the
                            // interval BizUtils gives for lostPackageCount; a scheduling error
                            // reports -1 with an empty message.
                            mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFail(-1, "");
                        }
                    }
                    break;
            }
        }
    }

    private WriteHandler mHandler;
    private DialModel dialModel;
    private byte[] dialData;
    private long dataLength;

    private int lostPackageCount;

    private int step;
    private int index = 0;

    private Timer mTimer;
    private TimerTask mTimerTask;

    /**
     * Unlike the background pusher, destroy keeps this instance, so getInstance keeps returning
     * the same object.
     */
    private static DialPushBiz2 instance;

    private DialPushBiz2() {
    }

    public static synchronized DialPushBiz2 getInstance() {
        if (instance == null) {
            instance = new DialPushBiz2();
        }
        return instance;
    }

    /**
     * On an empty path or a read error it reports -1 and returns before reqDial, but the EventBus
     * registration and handler already exist, so destroy is still needed.
     */
    public void start(DialPushManager mDialPushManager, String bluetoothName, DialModel dialModel, String path) {
        this.mDialPushManager = mDialPushManager;
        this.dialModel = dialModel;

        lostPackageCount = 0;

        mHandler = new WriteHandler(Looper.getMainLooper());

        EventBus.getDefault().register(this);

        try {
            if (TextUtils.isEmpty(path)) {
                onFail(-1, "path为空");
                return;
            }
            dialData = A2BSupport.File2Bytes(path);
            dataLength = dialData.length;
        } catch (Exception e) {
            e.printStackTrace();
            onFail(-1, e.toString());
            return;
        }

        reqDial();
    }

    public void destroy() {
        stopTimer();

        EventBus.getDefault().unregister(this);

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

        dialData = null;
        step = 0;
        lostPackageCount = 0;
    }

    private void reqDial() {
        step = STEP_START;

        // The platform id is later passed to Long.parseLong, so it has to be a decimal number as
        // well as non-empty.
        if (TextUtils.isEmpty(dialModel.getPlatformId())) {
            onFail(-1, "platformId为空");
            return;
        }

        // Files under 20 bytes are refused before anything is sent; larger ones also supply the
        // first 16 bytes to the request.
        if (dialData.length < 20) {
            onFail(-1, "表盘异常");
            return;
        }

        DataSendManager.sendDialReq(
                Long.parseLong(dialModel.getPlatformId()),
                dialModel.getName(),
                0, 0, CommonUtils.crcTable2(dialData, 0xFFFF),
                dialModel.getMajorVersion(), 0,
                dataLength, CommonUtils.subBytes(dialData, 0, 16)
        );

        // The manager hears onStart only after the request has been sent; the early failures above
        // skip it.
        mDialPushManager.onStart();
    }

    /**
     * 推送表盘逻辑
     */
    private void writeData() {
        // Past the end it reports 100 and stops the timer; the result itself comes from the order
        // 13 response.
        if (index * 240L >= dialData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }
        step = STEP_WRITE;
        // With 500 bytes, chunks 0 and 1 carry 240 bytes, chunk 2 carries 20 bytes, and chunk 3
        // hits the end check.
        long len = (index + 1) * 240L >= dialData.length ? dialData.length - index * 240L : 240L;
        DataSendManager.sendDialData(Long.parseLong(dialModel.getPlatformId()),
                index * 240L,
                CommonUtils.subBytes(dialData, (int) (index * 240L), (int) len));
        onProgressChanged((int) (index * (240L * 100) / dataLength));
        index++;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == 14) { // 是回复写入表盘的响应
            stopTimer();
            long offset = pushEvent.getOffset();
            // As in the background pusher, the offset is turned into a chunk and stepped back by
            // one, so offset 480 resumes at chunk 1. Nonzero offsets also raise lostPackageCount
            // for the next interval.
            index = (int) (offset / 240L);
            if (index >= 1) {
                index = index - 1;
            }
            if (offset != 0) {
                lostPackageCount++;
            }
            if (null != mHandler) {
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }

        } else if (pushEvent.getOrder() == 13) { // 是写入完成的响应
            step = STEP_WRITE_COMPLETE;
            // States 0 and 7 both count as success and record the platform id as
            // DialParamsUtils.currentDialId. For state 7, switchDial is also sent after the
            // manager's onSuccess.
            if (pushEvent.getState() == 0 || pushEvent.getState() == 7) { // 推送成功
                DialParamsUtils.currentDialId = Long.parseLong(dialModel.getPlatformId());
                onSuccess();
                if (pushEvent.getState() == 7) {
                    DataSendManager.switchDial(Long.parseLong(dialModel.getPlatformId()));
                }
            } else {
                onFail(pushEvent.getState(), "error:" + pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel intervalModel) {
        XunLogUtil.e(TAG, "onConnectIntervalChange model:" + intervalModel.toString());
        // Only while writing is the timer rebuilt; the event's contents are only logged, and the
        // new interval still comes from lostPackageCount.
        if (step != STEP_WRITE) return;
        if (null != mHandler) {
            mHandler.removeMessages(WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
        }
    }

    private void onProgressChanged(int progress) {
        mDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mDialPushManager.onSuccess();
    }

    private void onFail(int error, String msg) {
        mDialPushManager.onFail(error, msg);
    }

    /**
     * Synchronized, so a stop from the main thread waits for a running tick to finish before the
     * task and timer are cleared.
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

}
