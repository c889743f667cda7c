/*
 * Sends one or more custom watch-face images to the band in sequence. start registers this
 * singleton on EventBus and calls reqDial, which sends the style parameters; startPush then
 * converts the first image to ezip data and announces it with its id, CRC and length. The band's
 * order-21 reply gives an offset, which sets the write index and starts a Timer through
 * WriteHandler so that writeData sends 240-byte chunks. Order 20 ends the current image and either
 * starts the next one or reports overall success. destroy must follow to unregister, stop the
 * timer and drop the instance.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lordanix.ezip.lordanixEzipUtil;
import com.evdevan.xunoversea.mibrofit.Biz.manager.CustomDialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.DialBgModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 自定义表盘推送
 */
public class CustomDialPushBiz2 {

    /**
     * Cleared by destroy, so the next getInstance builds a fresh object.
     */
    private static CustomDialPushBiz2 instance;
    private final String TAG = "CustomDialUtil2";

    private CustomDialPushBiz2() {

    }

    /**
     * 静态方法，返回 CustomDialPushBiz2 实例
     */
    public static synchronized CustomDialPushBiz2 getInstance() {
        if (instance == null) {
            instance = new CustomDialPushBiz2();
        }
        return instance;
    }

    /**
     * 本次推送的表盘数据集合（可能是多张）
     */
    private List<DialBgModel> dialBgModelList;
    /**
     * 推送回调
     */
    private CustomDialPushManager mCustomDialPushManager;
    private String mac;
    /**
     * 当前推动指针
     */
    private int pushIndex;

    /**
     * 第一次自定义表盘请求回调
     *
     * @param mCustomDialPushManager 本类中各个步骤的结果回调，push的进度、push的成功、push的失败
     * @param mac                    用于判断是否满足继续进行推送的前置条件
     * @param dialBgModelList        需要推送的自定义表盘的数据集合
     * @param t                      自定义表盘的样式参数
     */
    public void start(CustomDialPushManager mCustomDialPushManager, String mac,
                      List<DialBgModel> dialBgModelList, int t, int color, int stepUnit,
                      int month, int day) {
        this.mCustomDialPushManager = mCustomDialPushManager;
        this.mac = mac;
        this.dialBgModelList = dialBgModelList;

        // Reset for each run because it is passed to BizUtils.getPushIntervalTime whenever the
        // timer is scheduled.
        lostPackageCount = 0;

        // The handler runs on the main looper, so timer rebuilding happens on the main thread
        // while writeData runs on the Timer thread.
        mHandler = new WriteHandler(Looper.getMainLooper());

        // start must not be called again before destroy, since EventBus throws when the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);

        reqDial(t, color, stepUnit, month, day);
    }

    /**
     * 销毁
     */
    public synchronized void destroy() {
        stopTimer();

        EventBus.getDefault().unregister(this);

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mHandler = null;
        dialData = null;

        step = 0;
        lostPackageCount = 0;

        mac = null;

        // Dropping the singleton means fields set in this run do not carry into the next push.
        instance = null;
    }

    /**
     * 下发表盘样式参数给手环，并开始推送
     */
    private void reqDial(int t, int color, int stepUnit, int month, int day) {
        step = STEP_START;

        mCustomDialPushManager.onStart();
        DataSendManager.sendStyle(t, color, stepUnit, month, day);
        //开始推送dialData
        startPush(0);
    }

    /**
     * 推送第dialIndex张表盘
     */
    private void startPush(int dialIndex) {
        try {
            pushIndex = dialIndex;
            // get throws for an out-of-range index, and the catch turns that into onFail(-1, ...),
            // so the list must not be empty.
            DialBgModel dialBgModel = dialBgModelList.get(pushIndex);
            //本地路径，可能为空
            String localDialPath = dialBgModel.getPath();
            if (!TextUtils.isEmpty(localDialPath)) {
                //读取自定义表盘png图片
                dialData = A2BSupport.File2Bytes(dialBgModel.getPath());
                //png转换为ezip格式的表盘数据
                dialData = lordanixEzipUtil.pngToEzip(dialData, "rgb565", 0, 1);
                //表盘数据包的总大小
                dataLength = dialData.length;
                //表盘id
                dialId = dialBgModel.getDialId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            onFail(-1, e.toString());
            return;
        }
        // A model with an empty path leaves dialData as it was, so this check fails only when no
        // image has been loaded in this instance.
        if (dialData == null) {
            onFail(-1, "no dial data");
            return;
        }

        // Only the announcement goes out here; chunk writing starts when the band answers with
        // order 21.
        DataSendManager.startSendPic(dialId,
                0, 0, CommonUtil.crcTable2(dialData, 0xFFFF),
                0, dataLength);
    }

    /**
     * 分包传输表盘总数据content的当前包索引
     */
    private int index;

    /**
     * Runs on the Timer thread once per period; it is synchronized because onOtaPushEvent rewrites
     * index under the same lock.
     */
    private synchronized void writeData() {
        if (dialData == null) return;
        // For 500 bytes, indexes 0 and 1 send 240 bytes each, index 2 sends 20, and index 3 (720 >=
        // 500) ends with progress 100.
        if ((index * 240L) >= dialData.length) {
            onProgressChanged(100);
            stopTimer();
            return;
        }

        step = STEP_WRITE;
        // 最后一包可能不足240字节
        long len = (index + 1) * 240L >= dialData.length ? dialData.length - index * 240L : 240L;
        DataSendManager.sendCustomDialData(dialId,
                index * 240L,
                CommonUtil.subBytes(dialData, (int) (index * 240L), (int) len));

        // Progress is measured at the chunk's start: index 1 of a 500-byte image gives 240 * 100 /
        // 500 = 48.
        onProgressChanged((int) (index * 240L * 100L / dataLength));

        index++;
    }

    /**
     * Set from the model only when the path is non-empty; it is sent with the announcement and
     * with every chunk.
     */
    private long dialId;
    private byte[] dialData;

    private static final int STEP_START = 2;
    private static final int STEP_WRITE = 3;
    private static final int STEP_WRITE_COMPLETE = 4;
    /**
     * STEP_WRITE gates onConnectIntervalChange, so the timer is rebuilt only while chunks are
     * being written.
     */
    private int step;

    /**
     * Number of order-21 replies with a non-zero offset in this run.
     */
    private int lostPackageCount;

    /**
     * 下行数据包长度
     */
    private long dataLength;

    /**
     * 接收蓝牙连接状态回调
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            // Disconnects for another device, or ones that arrive while either mac is empty, are
            // ignored and do not fail this push.
            if (Is.isEmpty(event.getMac())
                    || Is.isEmpty(mac)
                    || !(mac.equals(event.getMac()))) {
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

    /**
     * 接收手环传来的数据
     *
     * @param pushEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOtaPushEvent(OtaPushEvent pushEvent) {
        XunLogUtil.e(TAG, "onOtaPushEvent pushEvent:" + pushEvent.toString());
        if (pushEvent.getOrder() == 21) {
            stopTimer();
            long currentOffset = pushEvent.getOffset();
            //根据手环回复的偏移量重新定位发送索引
            synchronized (this) {
                // The index steps one chunk back from the reported offset so that chunk is sent
                // again. Offset 480 gives 2, then 1, resuming at byte 240; offset 0 and any offset
                // under 480 give 0.
                index = (int) (currentOffset / 240L);
                if (index >= 1) index = index - 1;
            }

            if (currentOffset != 0) {
                //计数遗漏包
                lostPackageCount++;
                XunLogUtil.e(TAG + "  lostPackageCount=" + lostPackageCount);
            }
            if (mHandler != null) {
                // Removing any queued message first keeps this to a single rebuild, and
                // WriteHandler cancels the old timer before creating the new one.
                mHandler.removeMessages(WriteHandler.MSG_WRITE);
                mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
            }
        } else if (pushEvent.getOrder() == 20) {
            // 表盘分段传输终点
            step = STEP_WRITE_COMPLETE;
            // onSuccess advances pushIndex and announces the next image, whose chunks again wait
            // for an order-21 reply.
            if (pushEvent.getState() == 0) {
                // 第pushIndex张表盘推送成功
                onSuccess();
            } else {
                //分包传输异常中断
                onFail(pushEvent.getState(), "error:" + pushEvent.getState());
            }
        }
    }

    /**
     * 手环连接间隔变化的回调
     *
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectIntervalChange(ConnectIntervalModel model) {
        // Rebuilding the timer takes a fresh interval from BizUtils.getPushIntervalTime.
        if (step != STEP_WRITE) return;
        if (mHandler != null) {
            mHandler.removeMessages(WriteHandler.MSG_WRITE);
            mHandler.sendEmptyMessage(WriteHandler.MSG_WRITE);
        }
    }

    /**
     * 当前第pushIndex张表盘的传输进度
     */
    private void onProgressChanged(int progress) {
        XunLogUtil.e(TAG, "pushIndex = " + pushIndex + "  onProgressChanged = " + progress);
        //计算本次表盘推送的全局进度
        progress = (pushIndex * 100 + progress) / dialBgModelList.size();
        mCustomDialPushManager.onProgress(progress);
    }

    /**
     * 第pushIndex张表盘推送成功
     */
    private void onSuccess() {
        pushIndex++;
        if (pushIndex < dialBgModelList.size()) {
            startPush(pushIndex);
            return;
        }
        mCustomDialPushManager.onSuccess();
    }

    /**
     * 第pushIndex张表盘推送失败
     */
    private void onFail(int code, String message) {
        // Only reports the failure; unregistering and clearing state are left to destroy.
        mCustomDialPushManager.onFail(code, message);
    }

    /**
     * 定时器
     */
    private TimerTask mTimerTask;

    private Timer mTimer;

    /**
     * 停止定时器
     */
    private void stopTimer() {
        // Both fields are nulled after cancelling, so repeated calls do nothing more.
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
                    // The previous timer is cancelled before a new one is made, so each message
                    // replaces the schedule rather than adding a second one.
                    stopTimer();
                    mTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            writeData();
                        }
                    };
                    mTimer = new Timer();
                    try {
                        //首次延迟750ms，之后按推送间隔计时调用
                        mTimer.schedule(mTimerTask, 750, BizUtils.getPushIntervalTime(lostPackageCount));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Timer.schedule throws IllegalArgumentException for a non-positive
                        // period, which is reported here as a failure with code -1.
                        onFail(-1, "");
                    }
                    break;
            }
        }
    }

}
