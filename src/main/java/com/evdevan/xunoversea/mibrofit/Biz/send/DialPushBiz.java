/*
 * Installs a watch-face file on the band over BLE. start waits until high-speed mode is usable,
 * requests the MTU with a 10-second timeout, checks the face's major version against the
 * firmware's, then splits the file and sends it chunk by chunk. Each chunk is first announced with
 * sendDialReq; once that write succeeds the chunk bytes are sent, and a 20-second timer
 * re-announces it unless the device answers with a SendDialDataEvent whose index picks the next
 * chunk. Running past the last chunk reports success; every event is handled on the main thread
 * and shares the Handler created in start.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send;

import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DialPushManager;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MtuEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialPushBiz {
    private static DialPushBiz instance;
    private OnDialUtilCallBack callBack;
    private final String TAG = "DialPushBiz";
    private DialPushManager mDialPushManager;
    private DialModel dialModel;
    private String filePath;
    /**
     * File chunks from sub1024; null until the MTU event arrives and after destroy.
     */
    private List<byte[]> data;
    private int index;
    private Handler handler;
    /**
     * Stays 0 until an MtuEvent arrives, which is what the MTU timeout checks.
     */
    private int mtu;

    /**
     * Every construction subscribes to the EventBus, so events reach this object even before
     * start.
     */
    public DialPushBiz() {
        XunLogUtil.e(TAG, "DialUtil注册EventBus");
        EventBus.getDefault().register(this);
    }

    /**
     * 获取DialPushBiz的单例对象
     *
     * @return 返回DialPushBiz的实例对象
     */
    public synchronized static DialPushBiz getInstance() {
        if (instance == null) {
            instance = new DialPushBiz();
        }
        return instance;
    }


    /**
     * Must be called on a Looper thread, since the Handler binds to it, and before destroy, which
     * dereferences that Handler.
     */
    public void start(DialPushManager mDialPushManager, String address, DialModel dialModel, String filePath, OnDialUtilCallBack callback) {
        this.mDialPushManager = mDialPushManager;
        this.callBack = callback;
        this.dialModel = dialModel;
        this.filePath = filePath;
        handler = new Handler();
        this.mDialPushManager.onStart();

        mHighSpeedModeRunnable = new Runnable() {
            @Override
            public void run() {
                XunLogUtil.e(TAG, "高速模式倒计时完成");
                // Type 0 tells the caller the wait is over; type 1 is sent when the wait begins.
                callback.onEnterHighSpeedModeWait(0);
                enterHighSpeedMode();
            }
        };
        mMtuRunnable = new Runnable() {
            @Override
            public void run() {
                if (mtu == 0) {
                    onFail("OTA失败：获取MTU超时");
                } else {
                    XunLogUtil.e(TAG, "mtu没超时");
                }
            }
        };
        mReqRunnable = new Runnable() {
            @Override
            public void run() {
                XunLogUtil.e(TAG, "发送序号超时    重新发送序号");
                pushBytes();
            }
        };
        enterHighSpeedMode();
    }

    private void enterHighSpeedMode() {
        onProgressChanged(0);
        if (BizUtils.mHighSpeedModeTimestamp == null) {
            XunLogUtil.e(TAG, "进入高速模式");
            DataSendManager.switchSpeed(1);
        } else {
            long time = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
            if (time < 1000) {
                callBack.onEnterHighSpeedModeWait(1);
                XunLogUtil.e(TAG, "time = " + time);
                // Example: 400 ms after the switch, the wait is 1000 - 400 = 600 ms.
                handler.postDelayed(mHighSpeedModeRunnable, 1000 - time);
            } else {
                getMTU();
            }
        }
    }

    private void getMTU() {
        XunLogUtil.e(TAG, "getMTU~");
        DataSendManager.getMtu(0);
        // Cancelled in onMtuEvent; if it fires with mtu still 0 the push fails.
        handler.postDelayed(mMtuRunnable, 10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "发送表盘市场序号":
                // Ignores announcement results until the file has been split.
                if (data == null || data.size() == 0) {
                    return;
                }
                if (event.getType() == 1) {
                    // Reply timer; removeCallbacks in onSendDialDataEvent drops every pending post
                    // of this runnable.
                    handler.postDelayed(mReqRunnable, 20000);
                    XunLogUtil.e(TAG, "发送数据~");
                    // The chunk is shaped to the negotiated MTU before writing.
                    byte[] packBytes = CommonUtil.subMtu(mtu, data.get(index));
                    DataSendManager.sendDialData(0L, 0L, packBytes);
                } else if (event.getType() == 2) {
                    XunLogUtil.e(TAG, event.getDeviceOrder() + "失败，重新写入");
                    // A failed announcement is repeated at once with the same index.
                    pushBytes();
                }
                break;
            case "进入高速模式":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "进入高速模式成功");
                    enterHighSpeedMode();
                } else if (event.getType() == 2) {
                    onFail("OTA失败：进入高速模式失败");
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMtuEvent(MtuEvent event) {
        DataSendManager.getMtu(1);
        handler.removeCallbacks(mMtuRunnable);
        // A face needing a newer firmware stops here and asks the caller to upgrade instead of
        // sending data.
        if (dialModel.getMajorVersion() > event.getVersionCode()) {
            onFail("OTA失败：版本不符合要求~");
            callBack.gotoUpgrade();
            return;
        }
        mtu = event.getMtu();
        XunLogUtil.e(TAG, "mtu = " + mtu);
        // Example: an MTU of 247 sets the split write size to 234 bytes.
        BleManager.getInstance().setSplitWriteNum(mtu - 13);
        sub1024();
    }

    private void sub1024() {
        try {
            XunLogUtil.e(TAG, "sub1024");
            data = CommonUtil.sub1024(filePath);
            index = 0;
            pushBytes();
        } catch (Exception e) {
            onFail("OTA失败：切割数据异常：" + e.getMessage());
        }
    }

    private void pushBytes() {
        if (index >= data.size()) {
            onSuccess();
            return;
        }
        int packSize = data.get(index).length;
        int crc = CommonUtil.crcTable(data.get(index));
        // Status 1 marks the last chunk: with 3 chunks only index 2 sends 1.
        int status = index + 1 == data.size() ? 1 : 0;
        Log.e(TAG, "发送序号:" + "index = " + index + "    长度 = " + packSize + "    crc = " + crc + "    status = " + status);
        onProgressChanged();
        // Each announcement carries the chunk's length and CRC and the whole file size from
        // getFileSize.
        DataSendManager.sendDialReq(dialModel.getId(), dialModel.getName(), packSize, index, crc, 0, status, getFileSize(), null);
    }

    /**
     * Sum of all chunk lengths, recomputed on every announcement.
     */
    private int getFileSize() {
        int size = 0;
        for (byte[] bytes : data) {
            size += bytes.length;
        }
        return size;
    }

    private Runnable mHighSpeedModeRunnable, mMtuRunnable, mReqRunnable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDialDataEvent(SendDialDataEvent event) {
        XunLogUtil.e(TAG, "固件响应    index = " + event.getIndex() + "    Status = " + event.getStatus() + "    length = " + event.getLength());
        handler.removeCallbacks(mReqRunnable);
        // The device's index may repeat a chunk or advance, and pushBytes sends whichever it
        // names.
        index = event.getIndex();
        pushBytes();
    }

    public void destroy() {
        XunLogUtil.e(TAG, "DialUtil释放");
        // Restores the 20-byte split write size and normal speed before releasing, so later BLE
        // traffic is not left in the pushed mode.
        BleManager.getInstance().setSplitWriteNum(20);
        DataSendManager.switchSpeed(0);
        EventBus.getDefault().unregister(this);
        removeHandlerCallbacks();
        index = 0;
        data = null;
        instance = null;
    }

    private void removeHandlerCallbacks() {
        XunLogUtil.e(TAG, "removeHandlerCallbacks");
        handler.removeCallbacks(mHighSpeedModeRunnable);
        handler.removeCallbacks(mMtuRunnable);
        handler.removeCallbacks(mReqRunnable);
        mHighSpeedModeRunnable = null;
        mMtuRunnable = null;
        mReqRunnable = null;
        handler = null;
    }

    private void onProgressChanged() {
        // Reports the chunk being announced as done: index 0 of 4 gives 25, the last gives 100.
        int progress = (index + 1) * 100 / data.size();
        onProgressChanged(progress);
    }

    private void onProgressChanged(int progress) {
        mDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mDialPushManager.onSuccess();
    }

    private void onFail(String error) {
        mDialPushManager.onFail(-1, error);
    }

    public interface OnDialUtilCallBack {
        void onEnterHighSpeedModeWait(int type);

        void gotoUpgrade();
    }
}
