/*
 * Pushes a stored watch-face file to the band under its platform id. start reads the file,
 * registers this singleton on EventBus and calls reqDial, which sends a request carrying the id,
 * name, CRC, major version, length and first 16 bytes. The band's order-14 reply gives an offset
 * that sets the write index and, through WriteHandler on the main looper, starts a Timer that
 * calls writeData for each 240-byte chunk. Order 13 ends the transfer. destroy stops the timer and
 * unregisters but keeps the instance.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialParamsUtils;

import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPushBiz2 {
    private final String TAG = "DialPushBiz2";

    private static DialPushBiz2 instance;

    private DialPushBiz2() {

    }

    public static synchronized DialPushBiz2 getInstance() {
        if (instance == null) {
            instance = new DialPushBiz2();
        }
        return instance;
    }

    private DialModel dialModel;
    private DialPushManager mDialPushManager;

    public void start(DialPushManager mDialPushManager, String dialName, DialModel dialModel, String dialPath) {
        this.mDialPushManager = mDialPushManager;
        this.dialModel = dialModel;

        // Reset for each run; it is passed to BizUtils.getPushIntervalTime each time the timer is
        // built.
        lostPackageCount = 0;

        mHandler = new WriteHandler(Looper.getMainLooper());

        EventBus.getDefault().register(this);

        try {
            // With an empty path dialData is left as it was, which after destroy is null, so
            // reqDial then rejects the push.
            if (!TextUtils.isEmpty(dialPath)) {
                byte[] oriData = A2BSupport.File2Bytes(dialPath);

                dialData = oriData;

                dataLength = dialData.length;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Returning here skips reqDial, so no request is sent and onStart is never reported.
            onFail(-1, e.toString());
            return;
        }

        reqDial();
    }

    public synchronized void destroy() {
        stopTimer();

        EventBus.getDefault().unregister(this);

        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        dialData = null;

        step = 0;
        lostPackageCount = 0;
    }

    private void reqDial() {
        step = STEP_START;
        // 请求传输表盘
        if (TextUtils.isEmpty(dialModel.getPlatformId())) {
            // A non-empty id must also be numeric, since Long.parseLong reads it for the request,
            // for every chunk and on completion.
            onFail(-1, "platformId为空");
            return;
        }

        // The request carries the first 16 bytes of the file, and a missing file or anything
        // under 20 bytes is rejected.
        if (dialData == null || dialData.length < 20) {
            onFail(-1, "表盘异常");
            return;
        }

        DataSendManager.sendDialReq(Long.parseLong(dialModel.getPlatformId()),
                dialModel.getName(),
                0,
                0,
                CommonUtil.crcTable2(dialData, 0xFFFF),
                dialModel.getMajorVersion(),
                0,
                dataLength,
                CommonUtil.subBytes(dialData, 0, 16));

        // onStart is reported only after the request is handed to DataSendManager; either check
        // above skips it.
        mDialPushManager.onStart();
    }

    private int lostPackageCount;

    private long dataLength;

    private int index;

    /**
     * Called from the Timer thread inside the lock taken by the task in WriteHandler, which also
     * guards index against onOtaPushEvent.
     */
    private void writeData() {
        // The run stops once index * 240 reaches the length.
        if ((index * 240L) >= dialData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }

        step = STEP_WRITE;

        // The last chunk carries the remainder: for 1000 bytes, index 4 starts at 960 and sends
        // 40.
        long len = (index + 1) * 240L >= dialData.length ? dialData.length - index * 240L : 240L;

        DataSendManager.sendDialData(Long.parseLong(dialModel.getPlatformId()),
                index * 240L,
                CommonUtil.subBytes(dialData, (int) (index * 240L), (int) len));

        // Progress is taken at each chunk's start, so it reaches 100 only in the call after the
        // last chunk.
        onProgressChanged((int) (index * 240L * 100L / dataLength));

        index++;
    }

    private byte[] dialData;

    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;
    private int step;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == 14) {
            stopTimer();
            long currentOffset = pushEvent.getOffset();
            // Offset 720 gives 3, then 2, so writing resumes at byte 480 and resends the chunk
            // just before the reported offset.
            index = (int) (currentOffset / 240L);
            if (index >= 1) index = index - 1;

            if (currentOffset != 0) {
                lostPackageCount++;
            }
            if (mHandler != null) {
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }
        } else if (pushEvent.getOrder() == 13) {
            // 表盘传输结束
            step = STEP_WRITE_COMPLETE;
            // State 7 also counts as success and records the id as current, and only for state 7
            // the band is additionally sent switchDial.
            if (pushEvent.getState() == 0 || pushEvent.getState() == 7) {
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
    public void onConnectIntervalChange(ConnectIntervalModel model) {
        XunLogUtil.e(TAG, "onConnectIntervalChange model:" + model.toString());
        // Only reschedules while chunks are being written; the rebuilt timer uses a fresh interval
        // value.
        if (step != STEP_WRITE) return;
        if (mHandler != null) {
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

    private void onFail(int code, String message) {
        mDialPushManager.onFail(code, message);
    }

    private TimerTask mTimerTask;

    private Timer mTimer;

    /**
     * synchronized on the same monitor as the handler block and onOtaPushEvent; Java monitors are
     * reentrant, so calls from inside those blocks do not deadlock.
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

    private Handler mHandler;

    public class WriteHandler extends Handler {
        public static final int MSG_WRITE = 1;

        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WRITE:
                    synchronized (DialPushBiz2.this) {
                        stopTimer();
                        mTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                synchronized (DialPushBiz2.this) {
                                    // A task whose timer was cancelled after it started waiting
                                    // for the lock sees a newer or null mTimerTask and skips
                                    // writing.
                                    if (mTimerTask == this) {
                                        writeData();
                                    }
                                }
                            }
                        };
                        mTimer = new Timer();
                        try {
                            // Timer.schedule throws IllegalArgumentException for a non-positive
                            // period, which ends the push through onFail.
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

}
