/*
 * Keeps one settings row per device MAC address, creating it with defaults the first time it is
 * asked for. init and getDeviceSettingModel look up by mac alone through SQLiteUtil.checkEqual,
 * with no TAG filter, and return the first match. A new row is tagged with
 * AppInfo.getDataBaseKey() and gets heart-zone values derived from the stored user's age. It then
 * passes through HealthReminderModel.initHealthReminderValue before being inserted.
 */
package com.evdevan.xunoversea.mibrofit.dao;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel_;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.SQLiteUtil;

import java.util.Date;
import java.util.List;

/**
 * 设备设置
 */
public class DeviceSettingDao {

    public static DeviceSettingModel init(String mac){
        List<DeviceSettingModel> mList = SQLiteUtil.checkEqual(DeviceSettingModel.class,mac,DeviceSettingModel_.mac);
        // If several rows share the MAC, only the first one found is used.
        if(!mList.isEmpty()){
            return mList.get(0);
        }
        DeviceSettingModel deviceSettingModel = new DeviceSettingModel();
        deviceSettingModel.setTAG(AppInfo.getDataBaseKey());
        deviceSettingModel.setMac(mac);
        deviceSettingModel.setLightScreenControl(1);
        deviceSettingModel.setClockJson("[]");
        deviceSettingModel.setWeatherControl(true);
        deviceSettingModel.setHourMeasuringControl(false);
        deviceSettingModel.setHeartRateMonitorControlState(1);
        deviceSettingModel.setContactJson("[]");
        deviceSettingModel.setNoticeControl(false);
        deviceSettingModel.setNoticeBrightControl(false);
        deviceSettingModel.setNoticeJson("[]");
        deviceSettingModel.setIs12H(0);
        deviceSettingModel.setSportRecognition(0);
        deviceSettingModel.setSportRecognitionType("1,2");
        deviceSettingModel.setHeartZonesType(0);
        UserModel userModel = UserDao.getUser();
        if(userModel != null){
            // The birthday is held in seconds, so it is multiplied by 1000 to build a millisecond
            // Date; the long literal keeps the product in long arithmetic.
            int age = CommonUtil.getAge(new Date(userModel.getBirthday() * 1000L));
            // Heart zones follow the age: for example, age 30 gives a maximum of 190 and a rest
            // value of 60.
            deviceSettingModel.setHeartZonesMaxValue(220 - age);
            deviceSettingModel.setHeartZonesRestValue(90 - age);
        }else {
            // Fixed fallback values used when no user record exists.
            deviceSettingModel.setHeartZonesMaxValue(195);
            deviceSettingModel.setHeartZonesRestValue(45);
        }
        deviceSettingModel.setPressureMonitor(0);
        deviceSettingModel.setPressureWarningValue(0);
        deviceSettingModel.setHealthReminderJson("[]");
        deviceSettingModel.setSedentaryWarnControl(1);
        deviceSettingModel.setSedentaryWarnNoonControl(1);
        deviceSettingModel.setDrinkWaterControl(0);
        deviceSettingModel.setDrinkWaterStartHour(9);
        deviceSettingModel.setDrinkWaterStartMinute(0);
        deviceSettingModel.setDrinkWaterEndHour(22);
        deviceSettingModel.setDrinkWaterEndMinute(0);
        deviceSettingModel.setDrinkWaterInterval(60);
        deviceSettingModel.setOverLookControl(0);
        deviceSettingModel.setOverLookInterval(120);
        deviceSettingModel.setSportControl(0);
        deviceSettingModel.setSportTimeHour(18);
        deviceSettingModel.setSportTimeMinute(30);
        deviceSettingModel.setSportRepeat("10000000");
        deviceSettingModel.setTakeMedicineControl(0);
        deviceSettingModel.setTakeMedicineTimeHour(18);
        deviceSettingModel.setTakeMedicineTimeMinute(30);
        deviceSettingModel.setTakeMedicineRepeat("10000000");
        deviceSettingModel.setReadControl(0);
        deviceSettingModel.setReadTimeHour(18);
        deviceSettingModel.setReadTimeMinute(30);
        deviceSettingModel.setReadRepeat("10000000");
        deviceSettingModel.setTravelControl(0);
        deviceSettingModel.setTravelTimeHour(18);
        deviceSettingModel.setTravelTimeMinute(30);
        deviceSettingModel.setTravelRepeat("10000000");
        // Runs after every default is set and before the insert, so whatever it changes on the
        // model is what gets stored.
        HealthReminderModel.initHealthReminderValue(deviceSettingModel);
        SQLiteUtil.save(deviceSettingModel);
        return deviceSettingModel;
    }

    public static void save(DeviceSettingModel deviceSettingModel){
        // Uses SQLiteUtil.edit rather than save; new settings rows are inserted only by init.
        SQLiteUtil.edit(deviceSettingModel);
    }

    /**
     * 删除设备
     */
    public static void removeAllDevice(String mac) {
        // The call passes only the mac and no TAG, so settings rows for this device are matched
        // whatever key they carry.
        SQLiteUtil.remove(DeviceSettingModel.class, DeviceSettingModel_.mac,mac);
    }


    public static DeviceSettingModel getDeviceSettingModel(String mac) {
        List<DeviceSettingModel> deviceSettingModelList = SQLiteUtil.checkEqual(DeviceSettingModel.class,mac,DeviceSettingModel_.mac);
        if(deviceSettingModelList.isEmpty()){
            // init repeats the lookup, then builds and stores defaults, so callers get a stored or
            // newly created row instead of null.
            return init(mac);
        }
        return deviceSettingModelList.get(0);
    }
}
