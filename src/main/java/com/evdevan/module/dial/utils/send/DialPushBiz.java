/*
 * Installs a watch-face file over BLE. It waits out the one-second spacing after high-speed mode,
 * asks the device for its MTU and checks the dial's major version against the device version. It
 * then splits the file with CommonUtils.sub1024 and sends the pieces one index at a time. For each
 * piece it first sends a request with id, name, length, CRC, last flag and total size; a
 * successful write of that request sends the MTU-trimmed data and arms a 20-second resend. The
 * device's SendDialDataEvent supplies the next index, and an index past the last piece reports
 * success.
 */
package com.evdevan.module.dial.utils.send;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.evdevan.module.dial.utils.push.DialPushManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkMtuEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPushBiz {
    private final String TAG = "DialPushBiz";

    private DialPushManager mDialPushManager;

    private static DialPushBiz instance = null;//实例
    private DialModel dialModel;
    private Handler handler;
    private OnDialUtilCallBack callBack;
    private List<byte[]> data;
    private String filePath;
    private Runnable mHighSpeedModeRunnable, mMtuRunnable, mReqRunnable;
    /**
     * mtu stays 0 until onMtuEvent sets it, which is what the MTU timeout checks; index is
     * replaced by each device answer.
     */
    private int index, mtu;

    /**
     * Registers on construction, so every instance, including one getInstance builds after
     * destroy, receives events even before start is called.
     */
    public DialPushBiz() {
        XunLogUtil.e(TAG, "DialUtil注册EventBus");
        EventBus.getDefault().register(this);//注册EventBus
    }

    public static synchronized DialPushBiz getInstance() {
        if (instance == null) {
            instance = new DialPushBiz();
        }
        return instance;
    }

    /**
     * Stores the session inputs and creates the main-looper handler the timeouts use. The three
     * runnables are built before the first step, so later posts and removals refer to the same
     * objects.
     */
    public void start(DialPushManager manager, DialModel model, String path, OnDialUtilCallBack callBack) {
        mDialPushManager = manager;
        this.callBack = callBack;
        dialModel = model;
        filePath = path;
        handler = new Handler(Looper.getMainLooper());

        mDialPushManager.onStart();

        // Tells the caller the wait is over (0) and re-runs the gate.
        mHighSpeedModeRunnable = () -> {
            XunLogUtil.e(TAG, "高速模式倒计时完成");
            callBack.onEnterHighSpeedModeWait(0);
            enterHighSpeedMode();
        };

        // Fails the install if no MTU arrived within 10 seconds; otherwise it only logs.
        mMtuRunnable = () -> {
            if (mtu == 0) {
                onFail("表盘安装失败：获取MTU超时");
            } else {
                XunLogUtil.e(TAG, "mtu没超时");
            }
        };

        // Re-sends the request for the current index when no device answer arrived within 20
        // seconds.
        mReqRunnable = () -> {
            XunLogUtil.e(TAG, "发送序号超时    重新发送序号");
            pushBytes();
        };

        enterHighSpeedMode();
    }

    /**
     * With no shared timestamp it asks for high speed and waits for the write result. Within 1000
     * ms of the timestamp it reports waiting (1) and retries after the remainder, e.g. 700 ms
     * elapsed waits 300 ms. Otherwise it asks for the MTU.
     */
    private void enterHighSpeedMode() {
        onProgressChanged(0);
        //进入高速模式
        if (BizUtils.mHighSpeedModeTimestamp == null) {
            XunLogUtil.e(TAG, "进入高速模式");
            DataSendManager.switchSpeed(1);
        } else {
            long time = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
            if (time < 1000) {
                callBack.onEnterHighSpeedModeWait(1);
                XunLogUtil.e(TAG, "time = " + time);
                //距离上次进入高速模式小于1000ms  需要等待
                handler.postDelayed(mHighSpeedModeRunnable, 1000 - time);
            } else {
                //符合要求
                getMTU();
            }
        }
    }

    private void getMTU() {
        XunLogUtil.e(TAG, "getMTU~");
        DataSendManager.getMtu(0);
        handler.postDelayed(mMtuRunnable, 10000L);
    }

    /**
     * order = "发送表盘市场序号"    type = 1 发送成功
     * order = "进入高速模式"       type = 1 发送成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "发送表盘市场序号":
                // Request results that arrive before any data exist are ignored.
                if (data == null || data.isEmpty()) {
                    return;
                }
                if (event.getType() == 1) {//发送成功  倒计时也开始了
                    // Armed before the data write; onSendDialDataEvent cancels it.
                    handler.postDelayed(mReqRunnable, 20000L);
                    XunLogUtil.e(TAG, "发送数据~");
                    DataSendManager.sendDialData(0, 0, CommonUtils.subMtu(mtu, data.get(index)));
                } else if (event.getType() == 2) {
                    XunLogUtil.e(TAG, event.getDeviceOrder() + "失败，重新写入");
                    // A failed request write re-sends the same request at once.
                    pushBytes();
                }
                break;
            case "进入高速模式":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "进入高速模式成功");
                    enterHighSpeedMode();
                } else if (event.getType() == 2) {
                    onFail("表盘安装失败：进入高速模式失败");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMtuEvent(WkMtuEvent mtuEvent) {
        DataSendManager.getMtu(1);
        handler.removeCallbacks(mMtuRunnable);
        // A dial whose major version exceeds the device's version code is refused, and the caller
        // is sent to upgrade.
        if (dialModel.getMajorVersion() > mtuEvent.getVersionCode()) {
            onFail("表盘安装失败：版本不符合要求~");
            callBack.gotoUpgrade();
        } else {
            mtu = mtuEvent.getMtu();
            XunLogUtil.e(TAG, "mtu = " + mtu);
            // Write split size is MTU minus 13, e.g. 247 gives 234; destroy sets it back to 20.
            BleManager.getInstance().setSplitWriteNum(mtu - 13);
            sub1024();
        }
    }

    /**
     * Splits the file and starts at piece 0; a read or split exception ends the install with its
     * message.
     */
    private void sub1024() {
        try {
            XunLogUtil.e(TAG, "sub1024");
            data = CommonUtils.sub1024(filePath);
            index = 0;
            pushBytes();
        } catch (Exception e) {
            onFail("表盘安装失败：切割数据异常：" + e.getMessage());
        }
    }

    private void pushBytes() {
        if (index >= data.size()) {//发送结束
            onSuccess();
        } else {
            int length = data.get(index).length;
            int crc = CommonUtils.crcTable(data.get(index));
            // 1 only for the last piece.
            int status = index + 1 == data.size() ? 1 : 0;
            XunLogUtil.e(TAG, "发送序号:" + "index = " + index + "    长度 = " + length + "    crc = " + crc + "    status = " + status);
            onProgressChanged();
            DataSendManager.sendDialReq(dialModel.getId(),
                    dialModel.getName(),
                    length,
                    index,
                    crc,
                    0,
                    status,
                    getFileSize(),
                    null);
        }
    }

    // 所有分包长度之和
    private int getFileSize() {
        // Summed again on each request; the total is the same for every piece, since data is not
        // changed while sending.
        int size = 0;
        for (byte[] bytes : data) {
            size += bytes.length;
        }
        return size;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDialDataEvent(SendDialDataEvent sendDialDataEvent) {
        XunLogUtil.e(TAG, "固件响应" + "    index = " + sendDialDataEvent.getIndex() + "    Status = " + sendDialDataEvent.getStatus() + "    length = " + sendDialDataEvent.getLength());
        // Cancels the 20-second resend before moving to the index the device reports, which may
        // repeat the current piece.
        handler.removeCallbacks(mReqRunnable);
        index = sendDialDataEvent.getIndex();
        pushBytes();
    }

    /**
     * 释放资源
     */
    public void destroy() {
        XunLogUtil.e(TAG, "DialUtil释放");
        // Restores the default split size and leaves high-speed mode before unregistering, so no
        // later result reaches this object.
        BleManager.getInstance().setSplitWriteNum(20);
        DataSendManager.switchSpeed(0);
        EventBus.getDefault().unregister(this);//解除注册EventBus
        removeHandlerCallbacks();
        index = 0;
        data = null;
        // A later getInstance builds and registers a new object.
        instance = null;
    }

    /**
     * Handles a null handler, as when start never ran.
     */
    private void removeHandlerCallbacks() {
        XunLogUtil.e(TAG, "removeHandlerCallbacks");
        if (handler != null) {
            handler.removeCallbacks(mHighSpeedModeRunnable);
            handler.removeCallbacks(mMtuRunnable);
            handler.removeCallbacks(mReqRunnable);
        }
        mHighSpeedModeRunnable = null;
        mMtuRunnable = null;
        mReqRunnable = null;
        handler = null;
    }

    private void onProgressChanged() {
        // Counts the piece being requested, e.g. index 0 of 4 reports 25, so 100 goes out with the
        // last request.
        int progressM = ((index + 1) * 100 / data.size());
        onProgressChanged(progressM);
    }

    private void onProgressChanged(int progress) {
        mDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mDialPushManager.onSuccess();
    }

    private void onFail(String errorString) {
        mDialPushManager.onFail(-1, errorString);
    }

    public interface OnDialUtilCallBack {
        /**
         * 进入高速模式前的等待
         *
         * @param type 1 开始等待   0 等待结束
         */
        void onEnterHighSpeedModeWait(int type);

        /**
         * Called when the version check fails, right after the failure report.
         */
        void gotoUpgrade();
    }
}
