/*
 * Keeps one info record per device mac: save removes any record with that mac before storing the
 * new one tagged with the shared database key, and lookups return the first record of a mac or
 * null.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.List;

/**
 * 设备信息保存
 */
public class DeviceInfoDao {

    public static void save(DeviceInfoModel deviceInfoModel) {
        removeDeviceInfo(deviceInfoModel.getMac());
        deviceInfoModel.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(deviceInfoModel);
    }

    /**
     * Updates the given model without the remove-and-tag step that save performs.
     */
    public static void edit(DeviceInfoModel deviceInfoModel) {
        SQLiteUtil.edit(deviceInfoModel);
    }

    public static void removeDeviceInfo(String mac) {
        // Removes by mac under any database key; removeAllDeviceInfo removes by key instead.
        SQLiteUtil.remove(DeviceInfoModel.class, DeviceInfoModel_.mac, mac);
    }

    public static void removeAllDeviceInfo() {
        SQLiteUtil.remove(DeviceInfoModel.class, DeviceInfoModel_.TAG, AppInfo.getDataBaseKey());
    }

    public static DeviceInfoModel getDeviceInfoModel(String mac) {
        List<DeviceInfoModel> deviceInfoModelList = SQLiteUtil.checkEqual(DeviceInfoModel.class, mac, DeviceInfoModel_.mac);
        if (deviceInfoModelList.isEmpty()) {
            return null;
        }
        return deviceInfoModelList.get(0);
    }

}
