/*
 * Stores paired device records and picks the current one: the device whose mac was saved as the
 * last connection, else the first stored under the database key, else null. isSupport checks a
 * feature code against that device's support list.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import android.util.Log;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

import leo.work.support.Support.Common.Is;

public class DeviceDao {

    private static final String TAG = "DeviceDao";

    public static DeviceModel getCurrentDevice() {
        String mac = PreferencesUtils.getString("last_connection_device_mac");
        DeviceModel device = null;
        // getDevice matches by mac only, so a row under another database key can be returned here.
        if (!Is.isEmpty(mac)) {
            device = getDevice(mac);
        }
        if (device == null) {
            List<DeviceModel> list = getDeviceList();
            if (!list.isEmpty()) {
                device = list.get(0);
            }
        }
        return device;
    }

    /**
     * 是否支持 去data-device中检测
     *
     * @param status
     * @return
     */
    public static boolean isSupport(int status) {
        try {
            DeviceModel currentDevice = getCurrentDevice();
            if (currentDevice == null) {
                return false;
            }
            // Each Integer is unboxed for ==, so values compare numerically; a null list or null
            // element throws inside the try, is logged and yields false.
            for (Integer isSupport : currentDevice.getSupportList()) {
                if (isSupport == status) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            Log.e(TAG, "isSupport:"+e.getMessage() );
        }

        return false;
    }

    /**
     * Lists every device stored under the shared database key; getCurrentDevice falls back to the
     * first of these.
     */
    public static List<DeviceModel> getDeviceList() {
        List<DeviceModel> list = SQLiteUtil.checkEqual(DeviceModel.class, AppInfo.getDataBaseKey(), DeviceModel_.TAG);
        return list;
    }

    public static DeviceModel getDevice(String mac) {
        List<DeviceModel> deviceModelList = SQLiteUtil.checkEqual(DeviceModel.class, mac, DeviceModel_.mac);
        if (deviceModelList.isEmpty()) {
            return null;
        }
        return deviceModelList.get(0);
    }

    /**
     * 插入设备信息
     *
     * @param deviceModelList deviceModelList
     */
    public static void addDevice(List<DeviceModel> deviceModelList) {
        for (DeviceModel deviceModel : deviceModelList) {
            addDevice(deviceModel);
        }
    }

    /**
     * 插入设备信息
     *
     * @param deviceModel deviceModel
     */
    public static void addDevice(DeviceModel deviceModel) {
        // Unlike DeviceInfoDao.save, no existing row for the same mac is removed first.
        deviceModel.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(deviceModel);
    }

    /**
     * 删除设备信息
     *
     * @param mac mac
     */
    public static void removeDevice(String mac) {
        // Removes rows of this mac under any database key; removeAllDevice removes by key instead.
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.mac, mac);
    }

    /**
     * 删除全部设备信息
     */
    public static void removeAllDevice() {
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.TAG, AppInfo.getDataBaseKey());
    }

}
