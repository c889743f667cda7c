/*
 * Logs the user out by removing the stored user, posting a BleEvent with a fixed message on the
 * default EventBus, and emptying the device, step and home data stores. It then wipes all
 * preferences while carrying over a few settings, and finally destroys the UnitConvertUtils
 * instance.
 */
package com.evdevan.module.account.app;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao;
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondHealthingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleEvent;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import org.greenrobot.eventbus.EventBus;

public class UserBiz {

    public static void logout() {
        UserDao.removeUser();

        EventBus.getDefault().post(new BleEvent("\u9000\u51fa\u767b\u5f55"));

        //清数据库数据
        DeviceDao.removeAllDevice();
        DeviceInfoDao.removeAllDeviceInfo();
        DeviceStepDao.removeCurrentDate();
        HomeSecondDao.INSTANCE.clearAllData();
        HomeSecondHealthingDao.INSTANCE.clearAllData();

        AppInfo.isTest();

        PreferencesUtils.getBoolean(MyBaseApp.getContext(), "sp_key_app_log_record");
        // keep area, domain, language and night mode settings across the preference wipe
        int appId = PreferencesUtils.getInt("sp_key_user_area_id");
        String busDom = PreferencesUtils.getString("business_domain");
        String lang = PreferencesUtils.getString("language");
        String language_version = PreferencesUtils.getString("language_version");
        int nightMode = NightModeManager.getNightModeParam();

        // The preserved values must be read before this clear and written back after it; reversing
        // the order would lose them.
        PreferencesUtils.clear();
        PreferencesUtils.putInt("sp_key_user_area_id", appId);
        PreferencesUtils.putString("business_domain", busDom);
        PreferencesUtils.putString("language", lang);
        PreferencesUtils.putString("language_version", language_version);
        // Night mode is read through NightModeManager but restored by writing this preference key
        // directly.
        PreferencesUtils.putInt("sp_key_app_night_mode_param", nightMode);

        // Runs last, once preferences hold only the carried-over settings.
        UnitConvertUtils.getInstance().destroy();
    }
}
