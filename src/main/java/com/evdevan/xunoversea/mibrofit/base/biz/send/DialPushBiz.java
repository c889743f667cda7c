/*
 * Installs a dial file on the watch. start switches the link to high speed, then asks for the MTU
 * with a 10 s timeout. onMtuEvent checks the dial's major version against the device's, sets the
 * BLE split size, splits the file into chunks and starts sending. Each chunk is announced by a
 * request (id, name, length, index, CRC, last flag, total size). When that write succeeds, the
 * chunk data goes out and a 20 s timer resends the request unless a SendDialDataEvent with the
 * next index arrives first. An index past the last chunk reports success. The instance registers
 * on EventBus when constructed, and destroy restores split size 20 and low speed and clears the
 * instance.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send;

import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DialPushManager;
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

/**
 * description: 发送表盘
 */
public class DialPushBiz {
    private final String TAG = "DialPushBiz";

    private static DialPushBiz instance;

    /**
     * An mtu of 0 means no MTU event has arrived yet, which the MTU timeout checks; a new instance
     * starts at 0 again.
     */
    private int index, mtu;
    private List<byte[]> data;

    private Handler handler;
    private Runnable mHighSpeedModeRunnable;
    private Runnable mMtuRunnable;
    private Runnable mReqRunnable;
    private String filePath;
    private DialModel dialModel;
    private DialPushManager mDialPushManager;
    /**
     * Gets the high-speed wait state (1 while waiting, 0 when the wait ends) and is asked to
     * upgrade on a version mismatch.
     */
    private DialPushBiz.OnDialUtilCallBack callBack;
    public interface OnDialUtilCallBack {
        void onEnterHighSpeedModeWait(int src);

        void gotoUpgrade();
    }

    /** DialPushBiz 构造函数 */
    public DialPushBiz() {
        XunLogUtil.e(TAG, "DialUtil注册EventBus");
        EventBus.getDefault().register(this);
    }

    public static synchronized DialPushBiz getInstance() {
        if (instance == null) {
            instance = new DialPushBiz();
        }
        return instance;
    }
    /** 安装表盘 */
    public void start(DialPushManager dialPushManager, DialModel dialModel, String file, DialPushBiz.OnDialUtilCallBack callBack) {
        mDialPushManager = dialPushManager;
        this.callBack = callBack;
        this.dialModel = dialModel;
        this.filePath = file;

        handler = new Handler(Looper.getMainLooper());
        mDialPushManager.onStart();
        // The runnables are kept in fields so removeHandlerCallbacks can cancel exactly these
        // three.
        mHighSpeedModeRunnable = () -> {
            XunLogUtil.e(TAG, "高速模式倒计时完成");
            callBack.onEnterHighSpeedModeWait(0);
            enterHighSpeedMode();
        };
        mMtuRunnable = () -> {
            if (mtu == 0) {
                onFail("表盘安装失败：获取MTU超时");
            } else {
                XunLogUtil.e(TAG, "mtu没超时");
            }
        };
        // Resends the request for the current index when the firmware has not answered within 20
        // s.
        mReqRunnable = () -> {
            XunLogUtil.e(TAG, "发送序号超时    重新发送序号");
            pushBytes();
        };
        enterHighSpeedMode();
    }
    /** 进入高速模式 */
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
                // Waits until 1000 ms have passed since the timestamp, e.g. 400 ms elapsed posts
                // the retry after 600 ms.
                handler.postDelayed(mHighSpeedModeRunnable, 1000 - time);
            } else {
                getMTU();
            }
        }
    }
    /** 获取MTU */
    private void getMTU() {
        XunLogUtil.e(TAG, "getMTU~");
        DataSendManager.getMtu(0);
        // The timeout fails the install only if mtu is still 0; onMtuEvent also removes it.
        handler.postDelayed(mMtuRunnable, 10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "进入高速模式":
                if (event.getType() == 1) {
                    XunLogUtil.e(TAG, "进入高速模式成功");
                    enterHighSpeedMode();
                } else if (event.getType() == 2) {
                    onFail("表盘安装失败：进入高速模式失败");
                }
                break;
            case "发送表盘市场序号":
                // Request results that arrive before the file is split are ignored.
                if (data == null || data.isEmpty()) {

                } else {
                    if (event.getType() == 1) {
                        // The 20 s resend is armed before the data write, and onSendDialDataEvent
                        // cancels it.
                        handler.postDelayed(mReqRunnable, 20000);
                        XunLogUtil.e(TAG, "发送数据~");
                        DataSendManager.sendDialData(0, 0, CommonUtils.subMtu(mtu, data.get(index)));
                    } else if (event.getType() == 2) {//写入失败    发包
                        XunLogUtil.e(TAG, event.getDeviceOrder() + "失败，重新写入");
                        pushBytes();
                    }
                }
                break;

        }
    }
    /** 获得MTU */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMtuEvent(WkMtuEvent event) {
        DataSendManager.getMtu(1);
        handler.removeCallbacks(mMtuRunnable);
        // Fails when the dial needs a newer major version than the device reports, e.g. 3 against
        // 2, and asks the caller to upgrade.
        if (dialModel.getMajorVersion() > event.getVersionCode()) {
            onFail("表盘安装失败：版本不符合要求~");
            callBack.gotoUpgrade();
        } else {
            mtu = event.getMtu();
            XunLogUtil.e(TAG, "mtu = " + mtu);
            // Split size is MTU minus 13, e.g. 247 gives 234.
            BleManager.getInstance().setSplitWriteNum(mtu - 13);
            sub1024();
        }
    }

    private void sub1024() {
        try {
            XunLogUtil.e(TAG, "sub1024");
            // Any exception while splitting the file becomes a failure message that carries the
            // exception text.
            data = CommonUtils.sub1024(filePath);
            index = 0;
            pushBytes();
        } catch (Exception e) {
            onFail("表盘安装失败：切割数据异常：" + e.getMessage());
        }
    }

    private void pushBytes() {
        if (index >= data.size()) {
            onSuccess();
        } else {
            int length = data.get(index).length;
            int crc = CommonUtils.crcTable(data.get(index));
            int type;
            if (index + 1 == data.size()) {
                type = 1;
            } else {
                type = 0;
            }
            XunLogUtil.e(TAG, "发送序号:index = " + index + "    长度 = " + length + "    crc = " + crc + "    status = " + type);
            // Progress is reported before the request goes out, e.g. index 0 of 4 gives 25.
            onProgressChanged();
            DataSendManager.sendDialReq(dialModel.getId(), dialModel.getName(), length, index, crc, 0, type, getFileSize(), null);//发送序号
        }
    }

    /**
     * 计算文件大小
     */
    private int getFileSize() {
        // Total of all chunk lengths, recomputed for every request.
        int fileSize = 0;
        for (byte[] bytes : data) {
            fileSize += bytes.length;
        }
        return fileSize;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDialDataEvent(SendDialDataEvent event) {
        XunLogUtil.e(TAG, "固件响应    index = " + event.getIndex()+"    Status = "+event.getStatus()+"    length = "+event.getLength());
        handler.removeCallbacks(mReqRunnable);
        // The firmware's index picks the next chunk, so a chunk can be repeated or the install can
        // reach the end.
        index = event.getIndex();
        pushBytes();
    }
    public void destroy() {
        XunLogUtil.e(TAG, "DialUtil释放");
        // Restores the write split of 20 bytes set before the MTU was known.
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
        // Counts the chunk about to be sent, so the last index gives 100.
        onProgressChanged((index + 1) * 100 / data.size());
    }

    private void onProgressChanged(int progress) {
        mDialPushManager.onProgress(progress);
    }

    private void onSuccess() {
        mDialPushManager.onSuccess();
    }

    private void onFail(String message) {
        mDialPushManager.onFail(-1, message);
    }
}
