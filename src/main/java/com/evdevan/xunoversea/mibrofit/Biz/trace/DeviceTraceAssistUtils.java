/*
 * Streams phone locations to a device while it records a track. A device mode command starts or
 * stops location updates, and each matching location result is sent back to the device.
 */
package com.evdevan.xunoversea.mibrofit.Biz.trace;

import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.LocationEvent;
import com.evdevan.xunoversea.mibrofit.util.location.LocationUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手表运动轨迹定位辅助
 */

public class DeviceTraceAssistUtils {
    private static final String TAG = "DeviceTraceAssistUtils";

    private static DeviceTraceAssistUtils instance;

    /**
     * Tracks EventBus registration as well as the recording state, so register and unregister each
     * run once. EventBus rejects a second register of the same subscriber.
     */
    private boolean isRecordIng;//是否开启轨迹录制

    private DeviceTraceAssistUtils() {

    }

    public static synchronized DeviceTraceAssistUtils getInstance() {
        if (instance == null) {
            instance = new DeviceTraceAssistUtils();
        }
        return instance;
    }

    /**
     * Param 4 is the mode: 1 starts recording unless it is already running, 0 stops it, and any
     * other value is ignored.
     */
    public void traceMode(String mac, List<Integer> params) {
        if (params.size() < 5) {
            return;
        }
        int trace = params.get(4);
        if (trace == 1) {
            if (isRecordIng) {
                XunLogUtil.e(TAG, "App已经在记录手表轨迹");
                return;
            } else {
                XunLogUtil.e(TAG, "App开始记录手表轨迹");
                startLocation();
            }
        } else if (trace == 0) {
            XunLogUtil.e(TAG, "App停止记录手表轨迹");
            stopLocation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationEvent(LocationEvent event) {
        XunLogUtil.e(TAG, "拿到轨迹数据定位结果：" + event.getLatitude() + " : " + event.getLongitude() + " " + event.getMapType());
        if (AppConfigDao.getConfig() == null) {
            return;
        }
        // Only results tagged with the same string passed to LocationUtils.getInstance are
        // forwarded. Results from other location users are ignored.
        if (!event.getMapType().equals("设备运动轨迹定位辅助")) {
            return;
        }
        DataSendManager.sendPhoneLocation(event.getLatitude(), event.getLongitude());
    }

    /**
     * The subscriber is registered before the location request starts, so the first result is not
     * missed.
     */
    private void startLocation() {
        if (!isRecordIng) {
            EventBus.getDefault().register(this);
        }
        isRecordIng = true;
        LocationUtils.getInstance("设备运动轨迹定位辅助").startLocation();
    }

    /**
     * The location request is stopped even when recording was not active. Only the EventBus
     * unregister depends on the flag.
     */
    private void stopLocation() {
        if (isRecordIng) {
            EventBus.getDefault().unregister(this);
        }
        isRecordIng = false;
        LocationUtils.getInstance("设备运动轨迹定位辅助").stopLocation();
    }
}
