/*
 * Answers a device request to start or stop sending the phone's location to it. traceMode reads a
 * flag from the payload, and startLocation subscribes this singleton to the default EventBus and
 * starts location under a fixed tag. Each successful fix with that tag is forwarded through
 * DataSendManager. The subscription lasts only while isRecordIng is true; a failed fix while
 * location is unavailable, a disconnect event or a Bluetooth-off event each end it through
 * stopLocation.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.trace;

import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceTraceAssistUtils {
    private static final String TAG = "DeviceTraceAssistUtils";
    private static DeviceTraceAssistUtils instance;
    /**
     * True between startLocation and stopLocation; it keeps EventBus register and unregister
     * paired so the instance is never registered twice.
     */
    private boolean isRecordIng;

    private DeviceTraceAssistUtils() {
    }

    public static synchronized DeviceTraceAssistUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTraceAssistUtils();
        }
        return instance;
    }


    /**
     * 设备请求app开始结束记录轨迹
     */
    public void traceMode(String serviceSn, List<Integer> integers) {

        // Payloads with fewer than five values are ignored, and so are flag values other than 0x01
        // and 0x00.
        if (integers.size() >= 5) {
            if (integers.get(4) == 0x01) {//4 0x01:开始记录app状态
                if (isRecordIng) {
                    XunLogUtil.e(TAG, "App已经在记录手表轨迹");
                    return;
                }
                XunLogUtil.e(TAG, "App开始记录手表轨迹");
                startLocation();
            } else if (integers.get(4) == 0x00) {//4 0x00:结束记录app状态
                XunLogUtil.e(TAG, "App停止记录手表轨迹");
                stopLocation();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        // Only fixes requested under the same tag that startLocation passes are handled; other
        // location requests seen on the bus are ignored.
        if (event.getMapType().equals("设备运动轨迹定位辅助")) {
            if (event.isLocationSuccess()) {
                DataSendManager.sendPhoneLocation(event.getLatitude(), event.getLongitude());
            } else {
                // A single failed fix is tolerated; stopping happens only when location cannot
                // work at all.
                if (!LocationUtils.canLocation()) {
                    // 无法定位时停止
                    stopLocation();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        if (event.getType().equals("连接断开")) {
            stopLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        if (event.getType().equals("蓝牙关闭")) {
            stopLocation();
        }
    }

    private void startLocation() {
        // Registering an already registered subscriber makes EventBus throw, so only the first
        // start registers, while a repeated start still requests location.
        if (!isRecordIng) {
            EventBus.getDefault().register(this);
        }
        isRecordIng = true;
        LocationUtils.getInstance().startLocation("设备运动轨迹定位辅助");
    }

    private void stopLocation() {
        // Unregister only when registered, but always ask LocationUtils to stop, so a stop without
        // a start is harmless.
        if (isRecordIng) {
            EventBus.getDefault().unregister(this);
        }
        isRecordIng = false;
        LocationUtils.getInstance().stopLocation("设备运动轨迹定位辅助");
    }
}
