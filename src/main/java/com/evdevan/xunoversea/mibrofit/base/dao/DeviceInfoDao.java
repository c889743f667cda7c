/*
 * Keeps one device record per mac address, tagged with the general database key. save deletes any
 * earlier record for the mac before inserting, and removeAllDeviceInfo clears every record under
 * the current key.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.List;

public class DeviceInfoDao {

    public static void save(DeviceInfoModel bean) {
        removeDeviceInfo(bean.getMac());
        bean.setTAG(AppInfo.getDataBaseKey());
        SQLiteUtil.save(bean);
    }


    public static void edit(DeviceInfoModel name) {
        SQLiteUtil.edit(name);
    }

    public static void removeDeviceInfo(String mac) {
        SQLiteUtil.remove(DeviceInfoModel.class, DeviceInfoModel_.mac, mac);
    }

    public static void removeAllDeviceInfo() {
        SQLiteUtil.remove(DeviceInfoModel.class, DeviceInfoModel_.TAG, AppInfo.getDataBaseKey());
    }

    /**
     * Returns the first record whose mac matches, or null when there is none.
     */
    public static DeviceInfoModel getDeviceInfoModel(String mac) {
        List<DeviceInfoModel> list = SQLiteUtil.checkEqual(DeviceInfoModel.class, mac, DeviceInfoModel_.mac);
        return list.isEmpty() ? null : list.get(0);
    }


}
