/*
 * Coordinates one route-file push at a time and reports its course as OTAEvent posts on EventBus.
 * start checks device support, Bluetooth and the connection, then registers for Bluetooth events
 * and hands the work to RoutePushBiz2. RoutePushBiz2 calls back onStart, onProgress, onSuccess and
 * onFail. Success and failure both post a final event and call destroy, which clears the busy
 * flag, unregisters and destroys the sender so a new push can begin.
 */
package com.evdevan.traceroute.biz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.clj.fastble.BleManager;
import com.evdevan.traceroute.format.model.TraceRouteDetailModel;
import com.evdevan.traceroute.format.model.TraceRouteItemModel;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutePushManager {
    private static final String TAG = "RoutePushManager";

    /**
     * True from start until destroy, and a second start while it is set is ignored. The delayed
     * Bluetooth checks also read it, so a push that already ended is not failed.
     */
    public boolean installing;
    /**
     * Highest progress already posted. It is -1 before any post, so a first progress of 0 still
     * goes out.
     */
    private int lastProgress = -1;

    private static RoutePushManager instance;

    private TraceRouteItemModel routeItemModel;

    private String bluetoothName;

    private String mac;

    private RoutePushManager() {
    }

    public static synchronized RoutePushManager getInstance() {
        if (instance == null) {
            instance = new RoutePushManager();
        }

        return instance;
    }

    public void start(Context context, String bluetoothName, String mac, String fileName,
                      TraceRouteItemModel routeItemModel,
                      TraceRouteDetailModel traceRouteDetailModel) {
        if (installing) {
            return;
        }

        XunLogUtil.e(TAG, "开始推送轨迹文件");
        installing = true;
        lastProgress = -1;

        this.routeItemModel = routeItemModel;
        this.bluetoothName = bluetoothName;
        this.mac = mac;

        // The support check is skipped for one exact Bluetooth name. Each failed check calls
        // onFail with code -102, -100 or -101; onFail posts a failure event and runs destroy, so
        // installing is cleared again.
        if (!"Mibro Watch GS Explorer".equals(bluetoothName) && !DeviceDao.isSupport(104)) {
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

        // Registration happens only after all checks pass, so Bluetooth events are watched only
        // while a push is running.
        EventBus.getDefault().register(this);

        int bleType = AppConfigUtils.getBleType(bluetoothName);
        // Only Bluetooth type 4 has a sender here. The Bluetooth name is passed as the sender's
        // oppositeSideName, and destroy works out the type again from the stored name.
        if (bleType == 4) {
            RoutePushBiz2.getInstance().start(this, bluetoothName, mac, fileName, routeItemModel, traceRouteDetailModel);
        }
    }

    public void destroy() {
        installing = false;
        lastProgress = -1;

        EventBus.getDefault().unregister(this);

        int bleType = AppConfigUtils.getBleType(bluetoothName);
        if (bleType == 4) {
            RoutePushBiz2.getInstance().destroy();
        }
    }

    public void onStart() {
        EventBus.getDefault().post(new OTAEvent(routeItemModel, "开始OTA"));
    }

    public void onProgress(int progress) {
        XunLogUtil.e(TAG, "onProgressChanged = " + progress);
        // Drops repeats and backward steps: after 40 is posted, 40 or 35 is ignored and 41 is
        // posted.
        if (progress <= lastProgress) {
            return;
        }

        lastProgress = progress;

        EventBus.getDefault().post(new OTAEvent(routeItemModel, "正在OTA", progress));
    }

    public void onSuccess() {
        XunLogUtil.e(TAG, "推送轨迹文件完成");
        EventBus.getDefault().post(new OTAEvent(routeItemModel, "OTA成功"));
        destroy();
    }

    public void onFail(int errorCode, String errorMessage) {
        XunLogUtil.e(TAG, "error reason : " + errorMessage);
        EventBus.getDefault().post(new OTAEvent(routeItemModel, errorCode, "OTA失败"));
        destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent bleConnectEvent) {
        if (bleConnectEvent.getType().equals("连接断开")) {
            // Only a disconnect of the device being pushed to counts; both MACs must be non-empty
            // and equal.
            if (!TextUtils.isEmpty(bleConnectEvent.getMac()) && !TextUtils.isEmpty(mac) && mac.equals(bleConnectEvent.getMac())) {
                // The failure is posted 50 ms later and only if the push is still running, so a
                // push that finished in the meantime is not also reported as failed.
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (installing) {
                        RoutePushManager.this.onFail(103, "ble disconnect");
                    }
                }, 50);
            } else {
                XunLogUtil.e(TAG, "连接设备回调：连接断开  但是  event.getMac() = " + bleConnectEvent.getMac() + "    mac = " + mac);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent bluetoothSwitchEvent) {
        if (bluetoothSwitchEvent.getType().equals("蓝牙关闭")) {
            // This subscriber runs on the main thread, so this Handler is bound to the main looper
            // like the one above.
            new Handler().postDelayed(() -> {
                if (installing) {
                    RoutePushManager.this.onFail(103, "bluetooth close");
                }
            }, 50);
        }
    }
}
