/*
 * Stores and looks up bound devices through SQLiteUtil, tagging each record with
 * AppInfo.getDataBaseKey() so that listing and bulk removal only touch records with that key. The
 * "current" device comes from the mac saved in preferences under last_connection_device_mac. When
 * that mac is empty or matches no stored record, the first bound device is used instead.
 * putCurrentDeviceMac writes that preference, and isSupport checks the current device's support
 * list. addDevice(List) replaces the whole tagged set, so callers pass the complete list rather
 * than additions.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import android.text.TextUtils;
import android.util.Log;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;

/**
 * Description:绑定设备管理集合
 */

@SuppressWarnings("all")
public class DeviceDao {

    private static final String TAG = "DeviceDao";

    /**
     * 获取当前连接设备，没有记录时取第一个绑定设备
     */
    public static DeviceModel getCurrentDevice() {
        DeviceModel deviceModel = null;
        // This is the same preference key that putCurrentDeviceMac writes; an empty value skips
        // the mac lookup entirely.
        String mac = PreferencesUtils.getString("last_connection_device_mac");
        if (!TextUtils.isEmpty(mac)) {
            deviceModel = getDevice(mac);
        }

        // The fallback also runs when the saved mac no longer matches a stored record, for example
        // after removeDevice; the first entry is taken in whatever order getDeviceList returns.
        if (deviceModel == null) {
            List<DeviceModel> deviceModelList = DeviceDao.getDeviceList();
            if (!deviceModelList.isEmpty()) {
                deviceModel = deviceModelList.get(0);
            }
        }
        return deviceModel;
    }

    /**
     * 获取当前连接设备 MAC
     */
    public static String getCurrentDeviceMac() {
        // A non-empty preference is returned as is, even if no device with that mac is stored;
        // only an empty preference goes through getCurrentDevice, and that branch yields an empty
        // string when there are no bound devices.
        String mac = PreferencesUtils.getString("last_connection_device_mac");
        if (TextUtils.isEmpty(mac)) {
            DeviceModel deviceModel = getCurrentDevice();
            if (deviceModel != null) {
                mac = deviceModel.getMac();
            } else {
                mac = "";
            }
        }
        return mac;
    }

    /**
     * @param mac
     * @param bluetoothType 设备类型，2 为手表
     */
    public static void putCurrentDeviceMac(String mac, int bluetoothType) {
        PreferencesUtils.putString("last_connection_device_mac", mac);
        // A type-2 device is also recorded under a second key, so the last watch stays known after
        // another device type connects.
        if (bluetoothType == 2) {
            PreferencesUtils.putString("last_connection_device_mac_watch", mac);
        }
    }

    /**
     * 当前设备是否支持该功能
     *
     * @param type 功能类型
     */
    public static boolean isSupport(int type) {
        boolean isSupport = false;
        try {
            DeviceModel deviceModel = DeviceDao.getCurrentDevice();
            if (deviceModel == null) {
                return false;
            }
            // Linear scan with the Integer unboxed for the comparison; a null support list or a
            // null element throws here, and the catch below turns that into false.
            for (Integer item : deviceModel.getSupportList()) {
                if (item == type) {
                    isSupport = true;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("DeviceDao", "isSupport:" + e.getMessage());
        }
        return isSupport;
    }

    /**
     * 获取所有绑定设备
     */
    public static List<DeviceModel> getDeviceList() {
        // Lists only the records whose TAG equals the current database key.
        return SQLiteUtil.checkEqual(DeviceModel.class, AppInfo.getDataBaseKey(), DeviceModel_.TAG);
    }

    /**
     * 通过Mac地址查找设备
     *
     * @param mac 设备mac
     */
    public static DeviceModel getDevice(String mac) {
        // Matches on mac alone, whatever the TAG; when several records share a mac, the first
        // returned is used.
        List<DeviceModel> list = SQLiteUtil.checkEqual(DeviceModel.class, mac, DeviceModel_.mac);
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 添加绑定设备
     *
     * @param newDeviceList
     */
    public static void addDevice(List<DeviceModel> newDeviceList) {
        // Clearing first makes the given list the complete tagged set; an empty list leaves no
        // bound devices.
        removeAllDevice();
        for (DeviceModel deviceModel : newDeviceList) {
            addDevice(deviceModel);
        }
    }

    public static void addDevice(DeviceModel newDeviceModel) {
        // Stamping the current key is what lets getDeviceList and removeAllDevice see this record.
        newDeviceModel.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(newDeviceModel);
    }

    /**
     * Overwrites the stored record of the device with the same mac (its id is kept); a device not
     * stored yet is left alone.
     */
    public static void editDevice(DeviceModel deviceModel) {
        DeviceModel stored = getDevice(deviceModel.getMac());
        if (stored == null) return;
        deviceModel.id = stored.id;
        // Because addDevice stamps the current key, the overwritten record also takes the current
        // TAG.
        addDevice(deviceModel);
    }

    /**
     * 删除绑定设备
     *
     * @param mac
     */
    public static void removeDevice(String mac) {
        // Deletes by mac regardless of TAG.
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.mac, mac);
    }

    public static void removeAllDevice() {
        // Deletes only the devices tagged with the current database key; records under other keys
        // stay.
        SQLiteUtil.remove(DeviceModel.class, DeviceModel_.TAG, AppInfo.getDataBaseKey());
    }


}
