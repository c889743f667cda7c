/*
 * Uploads a dial file to a BLE device in chunks, with each step driven by EventBus events rather
 * than return values. start switches the link to high-speed mode, then asks for the MTU.
 * onMtuEvent cuts the file into chunks. pushBytes announces each chunk, the write result of that
 * announcement sends its data, and the device's SendDialDataEvent names the next index. isStart
 * allows one transfer at a time, and handler plus its three timeout runnables exist only during a
 * run. Every path ends in onSuccess or onFail, which restore the slow link and post an OTAEvent.
 */
package com.evdevan.xunoversea.mibrofit.util.Dial;

import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MtuEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialUtil {

    /**
     * Lazily creates the shared instance; destroy clears it, so the next call builds a fresh
     * object that registers with EventBus again.
     */
    public static synchronized DialUtil getInstance() {
        if (instance == null) {
            instance = new DialUtil();
        }
        return instance;
    }

    private static DialUtil instance;

    public DialUtil() {
        LogUtil.e(TAG, "DialUtil注册EventBus");
        EventBus.getDefault().register(this);
    }

    private String filePath;
    private int mtu;
    private List<byte[]> data;
    private OnDialUtilCallBack callBack;
    private String mac;

    private Handler handler;
    private boolean isStart = false;
    private Runnable mHighSpeedModeRunnable;
    private Runnable mMtuRunnable;
    private Runnable mReqRunnable;
    private DialModel dialModel;
    private int index;
    private final String TAG = "DialUtil";

    /**
     * Rejects a second call while a run is active. Otherwise it stores the target and builds a new
     * Handler and runnables that are bound to this run's callback.
     */
    public void start(final String mac, DialModel dialModel, String filePath, OnDialUtilCallBack callBack) {
        if (isStart) {
            LogUtil.e(TAG, "不允许OTA");
            return;
        }
        isStart = true;
        LogUtil.e(TAG, "开始OTA");
        this.callBack = callBack;
        this.dialModel = dialModel;
        this.filePath = filePath;
        this.mac = mac;
        this.mtu = 0;
        handler = new Handler();

        mHighSpeedModeRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtil.e(TAG, "高速模式倒计时完成");
                callBack.onEnterHighSpeedModeWait(0);
                enterHighSpeedMode();
            }
        };
        mMtuRunnable = new Runnable() {
            @Override
            public void run() {
                if (mtu != 0) {
                    LogUtil.e(TAG, "mtu没超时");
                    return;
                }
                onFail("OTA失败：获取MTU超时");
            }
        };
        mReqRunnable = new Runnable() {
            @Override
            public void run() {//发送序号超时  重新发送序号
                LogUtil.e(TAG, "发送序号超时    重新发送序号");
                pushBytes();
            }
        };
        enterHighSpeedMode();
    }

    /**
     * When no high-speed timestamp exists, it only sends the switch order; the write-result
     * handler then calls this method again to re-check. A timestamp under one second old is waited
     * out, e.g. time 400 posts a retry after 600 ms. An older timestamp proceeds to the MTU
     * request.
     */
    private void enterHighSpeedMode() {
        onProgressChanged(0);
        if (BizUtils.mHighSpeedModeTimestamp == null) {
            LogUtil.e(TAG, "进入高速模式");
            DeviceOrderBiz.switchSpeed(1);
        } else {
            long time = System.currentTimeMillis() - BizUtils.mHighSpeedModeTimestamp;
            if (time < 1000) {
                callBack.onEnterHighSpeedModeWait(1);
                LogUtil.e(TAG, "time = " + time);
                handler.postDelayed(mHighSpeedModeRunnable, 1000 - time);
            } else {
                getMTU();
            }
        }
    }

    /**
     * Arms a 10-second timeout that fails the run unless onMtuEvent has cancelled it or set a
     * non-zero mtu first.
     */
    private void getMTU() {
        LogUtil.e(TAG, "getMTU~");
        DeviceOrderBiz.getMtu(0);
        handler.postDelayed(mMtuRunnable, 10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "进入高速模式": {
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "进入高速模式成功");
                    enterHighSpeedMode();
                } else if (event.getType() == 2) {
                    onFail("OTA失败：进入高速模式失败");
                }
                break;
            }
            case "发送表盘市场序号": {
                if (event.getType() == 1) {
                    // The retry timer is armed before the data write, and onSendDialDataEvent
                    // cancels it when the device answers.
                    handler.postDelayed(mReqRunnable, 20000);//发送数据二十秒没回应，重新发送序号
                    LogUtil.e(TAG, "发送数据~");
                    DeviceOrderBiz.sendDialData(CommonUtil.subMtu(mtu, data.get(index)));
                } else if (event.getType() == 2) {//如果失败了，就重新写入
                    LogUtil.e(TAG, event.getDeviceOrder() + "失败，重新写入");
                    pushBytes();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMtuEvent(MtuEvent event) {
        DeviceOrderBiz.getMtu(1);
        // A null handler means no run is active, either before start or after
        // removeHandlerCallbacks, so the event is ignored.
        if (handler == null) {
            return;
        }
        handler.removeCallbacks(mMtuRunnable);

        // Fails when the dial needs a higher major version than the device reports, and tells the
        // callback to offer an upgrade.
        if (dialModel.getMajorVersion() > event.getVersionCode()) {
            onFail("OTA失败：版本不符合要求~");
            callBack.gotoUpgrade();
            return;
        }

        this.mtu = event.getMtu();
        LogUtil.e(TAG, "mtu = " + mtu);
        // Leaves 3 bytes of each packet for protocol overhead, e.g. mtu 247 gives 244-byte split
        // writes.
        BleManager.getInstance().setSplitWriteNum(mtu - 3);
        sub1024();
    }

    /**
     * Resets index so every run starts at the first chunk. Any exception while reading or cutting
     * the file becomes a failure carrying its message.
     */
    private void sub1024() {
        try {
            LogUtil.e(TAG, "sub1024");
            data = CommonUtil.sub1024(filePath);
            index = 0;
            pushBytes();
        } catch (Exception exception) {
            onFail("OTA失败：切割数据异常：" + exception.getMessage());
        }
    }

    /**
     * Reaching index == size means every chunk was acknowledged. status is 1 only for the last
     * chunk, e.g. index 9 of 10. The header carries the chunk's length, CRC and the total size of
     * all chunks.
     */
    private void pushBytes() {
        if (index >= data.size()) {
            onSuccess();
            return;
        }
        int length = data.get(index).length;
        int crc = CommonUtil.crcTable(data.get(index));
        int status = (index + 1 == data.size()) ? 1 : 0;
        Log.e(TAG, "发送序号:index = " + index + "    长度 = " + length + "    crc = " + crc + "    status = " + status);
        onProgressChanged();
        DeviceOrderBiz.sendDialReq(length, index, crc, status, getFileSize());

    }

    /**
     * Sums the chunk lengths again on every call, so it always matches the current chunk list.
     */
    private int getFileSize() {
        int size = 0;
        for (byte[] datum : data) {
            size += datum.length;
        }
        return size;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendDialDataEvent(SendDialDataEvent event) {
        LogUtil.e(TAG, "固件响应    index = " + event.getIndex() + "    Status = " + event.getStatus() + "    length = " + event.getLength());
        handler.removeCallbacks(mReqRunnable);
        // Takes the index from the device instead of incrementing it, so the device decides
        // whether a chunk is repeated or the next one follows.
        index = event.getIndex();
        pushBytes();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        if (event.getType().equals("连接断开")) {
            // Only a disconnect of the device being updated fails the run; events with an empty or
            // different MAC are only logged.
            if (!Is.isEmpty(event.getMac()) && !Is.isEmpty(mac) && mac.equals(event.getMac())) {
                LogUtil.e(TAG, "连接设备回调：连接断开");
                onFail("OTA失败：连接断开");
            } else {
                LogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }
        }
    }

    /**
     * Unregisters from EventBus and drops the singleton; after this the instance no longer
     * receives events.
     */
    public void destroy() {
        LogUtil.e(TAG, "DialUtil释放");
        EventBus.getDefault().unregister(this);
        removeHandlerCallbacks();
        mac = null;
        this.callBack = null;
        instance = null;
    }


    private void removeHandlerCallbacks() {
        LogUtil.e(TAG, "removeHandlerCallbacks");
        // handler is already null after a finished run or before start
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

    public interface OnDialUtilCallBack {
        void onEnterHighSpeedModeWait(int event);

        void gotoUpgrade();
    }

    private void onProgressChanged() {
        // Reports the chunk about to be sent as done, e.g. index 2 of 10 chunks gives 3*100/10 =
        // 30.
        int p = (index + 1) * 100 / data.size();
        onProgressChanged(p);
    }

    private void onProgressChanged(int progress) {
        LogUtil.e(TAG, "onProgressChanged = " + progress);
        EventBus.getDefault().post(new OTAEvent(dialModel, "正在OTA", progress));
    }

    private void onSuccess() {
        LogUtil.e(TAG, "OTA完成");
        // Success and failure share this teardown: the split size goes back to 20, timers are
        // cleared, speed mode returns to 0, and isStart is released for a new run.
        BleManager.getInstance().setSplitWriteNum(20);
        removeHandlerCallbacks();
        DeviceOrderBiz.switchSpeed(0);
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA成功"));
    }

    private void onFail(String msg) {
        LogUtil.e(TAG, msg);
        BleManager.getInstance().setSplitWriteNum(20);
        removeHandlerCallbacks();
        DeviceOrderBiz.switchSpeed(0);
        isStart = false;
        mac = null;
        EventBus.getDefault().post(new OTAEvent(dialModel, "OTA失败"));
    }

    public boolean isStart() {
        return isStart;
    }

    /**
     * dialModel is kept after a run ends, so this checks the id and the running flag together.
     * Without a model it falls back to the plain flag.
     */
    public boolean isStart(int id) {
        if (this.dialModel == null) {
            return isStart();
        } else {
            return dialModel.getId() == id && isStart();
        }
    }
}
