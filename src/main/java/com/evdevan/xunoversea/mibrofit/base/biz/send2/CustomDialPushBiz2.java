/*
 * Pushes a list of custom dial background images to the watch one after another. For each image,
 * startPush reads the PNG, converts it with the Ezip library to rgb565 for the board type of the
 * named model, and announces it with its CRC and length. A Timer then streams the converted data
 * in 240-byte chunks. EventBus delivers write responses on the main thread: an order 21 response
 * gives the offset to resume from and restarts the timer through the main-looper WriteHandler, and
 * an order 20 response ends the current image. start must run before any of this, and destroy
 * unregisters, stops the timer and clears the singleton.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lordanix.ezip.lordanixEzipUtil;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DialBgModel;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomDialPushBiz2 {
    private List<DialBgModel> dialBgModelList;
    private int pushIndex;

    private final String TAG = "CustomDialUtil2";

    /**
     * Step values; only STEP_WRITE is tested, by onConnectIntervalChange, so the timer is rebuilt
     * only once chunks have started flowing.
     */
    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;
    private CustomDialPushManager mCustomDialPushManager;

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
                    stopTimer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            writeData();
                        }
                    };
                    mTimer = new Timer();
                    try {
                        mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFail(-1, "");
                    }
                    break;
            }
        }
    }

    private WriteHandler mHandler;

    private long dialId;
    private byte[] dialData;
    private long dataLength;

    private String bluetoothName;

    /**
     * Counts order 21 responses with a nonzero offset; it is only read when the timer is rebuilt,
     * and start resets it to 0.
     */
    private int lostPackageCount;

    private String mac;

    private int step;
    /**
     * Number of the next 240-byte chunk to send, so its byte offset is index * 240.
     */
    private int index = 0;

    private Timer mTimer;
    private TimerTask mTimerTask;

    private static CustomDialPushBiz2 instance;

    private CustomDialPushBiz2() {
    }

    /**
     * Lazily created singleton; destroy sets instance back to null, so the next call builds a
     * fresh object.
     */
    public static synchronized CustomDialPushBiz2 getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz2();
        }
        return instance;
    }

    /**
     * 开始推送表盘
     *
     * @param mCustomDialPushManager 回调
     * @param bluetoothName          手表型号
     * @param mac                    蓝牙mac
     * @param dialBgModelList        表盘背景列表
     * @param A1                     表盘样式参数1
     * @param A2                     表盘样式参数2
     * @param A3                     表盘样式参数3
     * @param B1                     表盘样式参数4
     * @param B2                     表盘样式参数5
     */
    public void start(CustomDialPushManager mCustomDialPushManager, String bluetoothName, String mac, List<DialBgModel> dialBgModelList,
                      int A1, int A2, int A3, int B1, int B2) {
        this.mCustomDialPushManager = mCustomDialPushManager;
        this.bluetoothName = bluetoothName;
        this.mac = mac;

        this.dialBgModelList = dialBgModelList;

        lostPackageCount = 0;

        // The handler is bound to the main looper, so timer rebuilds happen on the same thread as
        // the EventBus callbacks.
        mHandler = new WriteHandler(Looper.getMainLooper());

        // Registration comes before reqDial so the responses to the style and the first picture
        // announcement are not missed.
        EventBus.getDefault().register(this);

        reqDial(A1, A2, A3, B1, B2);
    }

    public void destroy() {
        stopTimer();

        EventBus.getDefault().unregister(this);

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;

        // Uses the same lock as writeData, so a tick already running finishes with the old array;
        // a later tick sees null and returns.
        synchronized (this) {
            dialData = null;
        }
        step = 0;
        lostPackageCount = 0;
        mac = null;
        instance = null;
    }

    private void reqDial(int A1, int A2, int A3, int B1, int B2) {
        step = STEP_START;

        mCustomDialPushManager.onStart();

        // The style parameters go out once, before the first background is announced.
        DataSendManager.sendStyle(A1, A2, A3, B1, B2);

        startPush(0);
    }

    /**
     * Writing does not begin here; startSendPic only announces the image, and chunks flow once an
     * order 21 response triggers MSG_WRITE. Any failure while reading or converting reports -1 and
     * returns without announcing.
     */
    private void startPush(int index) {
        try {
            pushIndex = index;
            DialBgModel bgModel = dialBgModelList.get(index);
            if (TextUtils.isEmpty(bgModel.getPath())) {
                onFail(-1, "path为空");
                return;
            }
            dialData = A2BSupport.File2Bytes(bgModel.getPath());

            // dataLength and the CRC both refer to the converted bytes, not the original PNG file.
            dialData = lordanixEzipUtil.pngToEzip(dialData, "rgb565", 0, 1, AppConfigUtils.getLordanixBoardType(bluetoothName));
            dataLength = dialData.length;

            dialId = bgModel.getDialId();

        } catch (Exception e) {
            e.printStackTrace();
            onFail(-1, e.toString());
            XunLogUtil.e("表盘安装异常了 " + e.getMessage());
            return;
        }

        // CommonUtils.crcTable2 is computed over the whole converted array with a starting value
        // of 0xFFFF.
        DataSendManager.startSendPic(dialId, 0, 0, CommonUtils.crcTable2(dialData, 0xFFFF), 0, dataLength);
    }

    /**
     * 推送表盘逻辑
     */
    private synchronized void writeData() {
        if (dialData == null) {
            return;
        }
        // Past the end, it reports 100 and stops the timer; the move to the next image waits for
        // the order 20 response.
        if (index * 240L >= dialData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }
        step = STEP_WRITE;
        // With 500 bytes, index 0 and 1 each send 240 bytes; index 2 sends 500 - 480 = 20 bytes;
        // index 3 reaches the end check.
        long len = (index + 1) * 240L >= dialData.length ? dialData.length - index * 240L : 240L;
        DataSendManager.sendCustomDialData(dialId,
                index * 240L,
                CommonUtils.subBytes(dialData, (int) (index * 240L), (int) len));
        // Progress is taken before index++, so with 500 bytes at index 1 it is 1 * 24000 / 500 =
        // 48, the share already sent.
        onProgressChanged((int) (index * (240L * 100) / dataLength));
        index++;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            // A disconnect is acted on only when both MACs are present and equal; otherwise it is
            // just logged. A reconnect only logs and does not resume the push.
            if (TextUtils.isEmpty(event.getMac()) || TextUtils.isEmpty(mac) || !mac.equals(event.getMac())) {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
                return;
            }
            stopTimer();
            onFail(-1, "disconnect");
            XunLogUtil.e(TAG, "连接设备回调：连接断开");
        } else if (event.getType().equals("连接成功")) {
            XunLogUtil.e(TAG, "连接设备回调：回连成功");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == 21) { // 是回复写入表盘的响应
            stopTimer();
            long offset = pushEvent.getOffset();
            synchronized (this) {
                // The offset is turned into a chunk and stepped back by one: offset 720 gives 3,
                // then 2. Any offset below 480 gives chunk 0.
                index = (int) (offset / 240L);
                if (index >= 1) {
                    index = index - 1;
                }
            }
            if (offset != 0) {
                lostPackageCount++;

                XunLogUtil.e(TAG + "  lostPackageCount=" + lostPackageCount);
            }
            if (null != mHandler) {
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }

        } else if (pushEvent.getOrder() == 20) { // 是写入完成的响应
            // State 0 moves on to the next background; any other state is passed to onFail as the
            // error code.
            step = STEP_WRITE_COMPLETE;
            if (pushEvent.getState() == 0) { // 推送成功
                onSuccess();
            } else {
                onFail(pushEvent.getState(), "error:" + pushEvent.getState());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel intervalModel) {
        // Rebuilding restarts the timer with a fresh 750 ms delay and the interval for the current
        // lostPackageCount.
        if (step != STEP_WRITE) return;
        if (null != mHandler) {
            mHandler.removeMessages(WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
        }
    }

    private void onProgressChanged(int progress) {
        // This scales by how far through the list the push is. With 3 backgrounds, 50 on the
        // second becomes (100 * 1 + 50) / 3 = 50.
        progress = (pushIndex * 100 + progress) / dialBgModelList.size();
        mCustomDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        // Advances to the next background in the list and calls the manager's onSuccess only after
        // the last one.
        pushIndex += 1;
        if (pushIndex < dialBgModelList.size()) {
            startPush(pushIndex);
        } else {
            mCustomDialPushManager.onSuccess();
        }
    }

    private void onFail(int error, String msg) {
        mCustomDialPushManager.onFail(error, msg);
    }

    /**
     * Cancels the task and the timer and purges it; exceptions are only printed, so stopping never
     * fails toward the caller.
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
