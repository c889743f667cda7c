/*
 * Clears local account data on logout: it removes the stored user, posts the "退出登录" BleEvent,
 * deletes device records and today's steps, drops the last connected MAC and the cached health
 * values from preferences, and destroys the unit converter instance.
 */
package com.evdevan.xunoversea.mibrofit.app;

import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import org.greenrobot.eventbus.EventBus;

public class UserBiz {
    public static void logout() {
        // 清除账户信息
        UserDao.removeUser();

        // Posted after the user is removed but before the device records are deleted, so
        // subscribers still find the devices while they handle it.
        EventBus.getDefault().post(new BleEvent("退出登录"));

        // 清除设备信息
        DeviceDao.removeAllDevice();
        DeviceInfoDao.removeAllDeviceInfo();
        DeviceStepDao.removeCurrentDate();
        // Only these keys are cleared; all other preferences stay as they are after logout.
        PreferencesUtils.remove("last_connection_device_mac");
        PreferencesUtils.remove("nearHeartBeat");
        PreferencesUtils.remove("sleepTimeCount");
        PreferencesUtils.remove("nearOxygen");
        PreferencesUtils.remove("nowWeight");
        PreferencesUtils.remove("Fatigue");
        PreferencesUtils.remove("nearPressure");
        PreferencesUtils.remove("heartLastAppTime");
        PreferencesUtils.remove("oxygenLastAppTime");
        UnitConvertUtils.getInstance().destroy();

    }
}
