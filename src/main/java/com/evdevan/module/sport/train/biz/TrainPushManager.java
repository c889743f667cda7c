/*
 * Runs one training-plan push at a time and turns its outcome into OTAEvent posts on EventBus.
 * start rejects a second call while installing is true. It checks train support, phone Bluetooth
 * and the device connection, then registers for disconnect events and starts TrainPushBiz2 when
 * the BLE type is 4. That biz calls back onStart, onProgress, onSuccess or onFail. Success and
 * failure both post an event and then call destroy, which clears the flag and the progress mark,
 * cancels delayed failures, unregisters from EventBus and destroys the biz. Bluetooth-off or
 * matching-device disconnect events schedule onFail 50 ms later on the main thread.
 */
package com.evdevan.module.sport.train.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.evdevan.module.sport.train.bean.PlanDetailResponse;
import com.evdevan.module.sport.train.utils.SportTrainUtils;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :   训练计划模块推送文件管理类
 */
public class TrainPushManager {

    private static final String TAG = "TrainPushManager";

    /**
     * True from start until destroy. start returns at once while it is set, so only one push runs.
     */
    public boolean installing;

    private String bluetoothName;
    private String mac;

    /**
     * Highest progress already posted. Starting at -1 lets a first report of 0 through.
     */
    private int lastProgress = -1;

    /**
     * Bound to the main looper so delayed failures run on the UI thread. destroy removes anything
     * still pending.
     */
    private final Handler failHandler = new Handler(Looper.getMainLooper());

    private static TrainPushManager instance;

    public static synchronized TrainPushManager getInstance() {
        if (instance == null) {
            instance = new TrainPushManager();
        }
        return instance;
    }

    private TrainPushManager() {
    }


    public void start(Context context, String bluetoothName, String mac, long createTime, int playId) {
        if (installing) return;
        XunLogUtil.e(TAG, "开始推送训练计划文件");

        // Set before the checks below because each failed check calls onFail, and destroy resets
        // it to false.
        installing = true;
        lastProgress = -1;

        this.bluetoothName = bluetoothName;
        this.mac = mac;

        // Failure codes: -102 means the feature is unsupported, -100 means Bluetooth is off, -101
        // means the device is not connected. Disconnects posted later use 103.
        if (!SportTrainUtils.Companion.isSupportTrain()) {
            onFail(-102, "设备不支持该功能");
            return;
        }


        if (!BleManager.getInstance().isBlueEnable()) {
            onFail(-100, "蓝牙未打开");
            return;
        }

        if (!DeviceService.isConnected(true)) {
            onFail(-101, "设备未连接");
            return;
        }

        // Registered only after every check passes, so disconnect events are heard only during an
        // actual transfer.
        EventBus.getDefault().register(this);

        // Only BLE type 4 starts a transfer. Any other type starts none.
        switch (AppConfigUtils.getBleType(bluetoothName)) {
            case 4:
                TrainPushBiz2.getInstance().start(this, context, bluetoothName, createTime, playId);
                break;
        }

    }

    public void destroy() {
        installing = false;

        lastProgress = -1;

        // Drops a pending delayed onFail so it cannot post a second result after this push ends.
        failHandler.removeCallbacksAndMessages(null);

        EventBus.getDefault().unregister(TrainPushManager.this);

        // Uses the bluetoothName stored by start to choose which biz to tear down.
        switch (AppConfigUtils.getBleType(bluetoothName)) {
            case 4:
                TrainPushBiz2.getInstance().destroy();
                break;
        }
    }

    public void onStart() {
        EventBus.getDefault().post(new OTAEvent(new PlanDetailResponse(), "开始OTA"));
    }

    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        // Drops repeated or lower values. With lastProgress 40, a report of 40 or 35 is ignored
        // and 41 is posted and stored.
        if (progress <= lastProgress) {
            return;
        }
        lastProgress = progress;
        EventBus.getDefault().post(new OTAEvent(new PlanDetailResponse(), "正在OTA", progress));
    }

    public void onSuccess() {
        XunLogUtil.e(TAG, "推送轨迹文件完成");
        EventBus.getDefault().post(new OTAEvent(new PlanDetailResponse(), "OTA成功"));
        // Posting before destroy lets listeners see the result while the push still counts as
        // installing.
        destroy();
    }

    public void onFail(int code, String msg) {
        XunLogUtil.e(TAG, "error reason : " + msg);
        EventBus.getDefault().post(new OTAEvent(new PlanDetailResponse(), code,  "OTA失败"));
        destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // Only the disconnect type string matters; other connection events are ignored.
        if (event.getType().equals("连接断开")) {
            // Fails only when both MACs are non-empty and equal. A disconnect of any other device,
            // or one with no MAC, is only logged.
            if (!TextUtils.isEmpty(event.getMac())
                    && !TextUtils.isEmpty(mac)
                    && mac.equals(event.getMac())) {
                // Scheduled 50 ms later rather than called directly, so destroy can still cancel
                // it.
                failHandler.postDelayed(
                        () -> onFail(103, "ble disconnect"), 50);

            } else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + event.getMac() + "    mac = " + mac);
            }
        }
    }

    /**
     * 手机蓝牙断开的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        // Turning phone Bluetooth off fails the push whatever device was targeted, after the same
        // 50 ms delay.
        if (event.getType().equals("蓝牙关闭")) {
            failHandler.postDelayed(() -> onFail(103, "bluetooth close"), 50);
        }
    }
}
