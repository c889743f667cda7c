/*
 * Coordinates a single sensor-file push and turns its callbacks into OTAEvent posts on EventBus.
 * start guards against concurrent runs, resets per-run state, registers for Bluetooth events and
 * delegates the transfer to SensorPushBiz2 when the device's BLE type is 4. Success, failure, a
 * disconnect of the same device or Bluetooth being switched off all end in destroy, which clears
 * the flag, unregisters and destroys the pusher.
 */
package com.evdevan.module.sport.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SensorPushManager {
    private static final String TAG = "RoutePushManager";
    /**
     * True from start until destroy; while set, further start calls are ignored.
     */
    public boolean installing;

    private static SensorPushManager instance;
    private String bluetoothName;
    private String mac;
    /**
     * Fresh token per run, attached to every OTAEvent so subscribers can tell which run an event
     * belongs to.
     */
    private Object object;
    /**
     * Highest progress posted so far in this run; -1 lets the first report of 0 pass.
     */
    private int lastProgress = -1;


    private SensorPushManager() {

    }

    public static synchronized SensorPushManager getInstance() {
        if (instance == null) {
            instance = new SensorPushManager();
        }
        return instance;
    }

    public void start(Context context, String blue_name, String mac,int fileid, String fileName) {
        if (installing) {
            return;
        }
        XunLogUtil.e(TAG, "开始推送Sensor文件");
        installing = true;
        lastProgress = -1;

        this.bluetoothName = blue_name;
        this.mac = mac;
        object = new Object();

        // Registration must precede the branch below, because destroy unregisters in both paths.
        EventBus.getDefault().register(this);

        // Only BLE type 4 starts a transfer. Other types end the run at once.
        if (AppConfigUtils.getBleType(this.bluetoothName) == 4) {
            SensorPushBiz2.getInstance().start(this,blue_name,mac,fileid,fileName);
        } else {
            destroy();
        }




    }

    public void destroy() {
        installing = false;
        lastProgress = -1;

        EventBus.getDefault().unregister(this);

        // Uses the BLE type of the stored name, so this branch matches the one taken in start for
        // the same run.
        if (AppConfigUtils.getBleType(bluetoothName) == 4) {
            SensorPushBiz2.getInstance().destroy();
        }
    }

    public void onStart() {
        EventBus.getDefault().post(new OTAEvent(object, "开始OTA"));
    }

    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        // Repeated or backward progress values are dropped, so listeners only see strictly
        // increasing progress.
        if (progress <= lastProgress) {
            return;
        }
        lastProgress = progress;
        EventBus.getDefault().post(new OTAEvent(object, "正在OTA", progress));
    }

    public void onSuccess() {
        XunLogUtil.e(TAG, "推送轨迹文件完成");
        EventBus.getDefault().post(new OTAEvent(object, "OTA成功"));
        destroy();
    }

    public void onFail(int errorCode, String errorReason) {
        XunLogUtil.e(TAG, "error reason : " + errorReason);
        EventBus.getDefault().post(new OTAEvent(object, errorCode, "OTA失败"));
        destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent bleConnectEvent) {
        switch (bleConnectEvent.getType()) {
            case "连接断开":

                // Only a disconnect of the device being pushed to counts, and both MACs must be
                // non-empty. The 50ms delayed onFail reports error 103 and tears the run down.
                if (!TextUtils.isEmpty(bleConnectEvent.getMac())
                        && !TextUtils.isEmpty(mac)
                        && mac.equals(bleConnectEvent.getMac())) {

                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        onFail(103, "ble disconnect");
                    }, 50);
                } else {
                    XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = "
                            + bleConnectEvent.getMac()
                            + "    mac = "
                            + mac);
                }

                break;

            default:
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bluetoothSwitchEvent) {
        switch (bluetoothSwitchEvent.getType()) {
            case "蓝牙关闭":
                // Unlike the disconnect case, this fails the run for any device. The handler binds
                // to the main looper because the subscriber runs on the main thread.
                new Handler().postDelayed(() -> {
                    onFail(103, "bluetooth close");
                }, 50);
                break;

            default:
                break;
        }
    }
}
