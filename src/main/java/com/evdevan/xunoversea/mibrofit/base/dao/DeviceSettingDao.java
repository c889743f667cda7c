/*
 * Creates and keeps one settings record per device mac. getDeviceSettingModel and init both return
 * the first stored record for the mac. When none exists, init builds one tagged with
 * AppInfo.getDataBaseKey(), fills it with earphone defaults if DeviceInfoDao reports equipment
 * type 3 and with watch defaults otherwise, then saves and returns it. The watch defaults read
 * UserDao for age-based heart-rate zones and gender. Later changes go through save, and
 * removeAllDevice deletes by mac.
 */
package com.evdevan.xunoversea.mibrofit.base.dao;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel_;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.SQLiteUtil;

import java.util.Date;
import java.util.List;

public class DeviceSettingDao {

    /**
     * 初始化默认数据或取出当前数据
     */
    public static DeviceSettingModel init(String mac) {
        // The lookup is by mac alone, and an existing record is returned untouched, so repeated
        // calls never reset stored settings.
        List<DeviceSettingModel> list = SQLiteUtil.checkEqual(DeviceSettingModel.class, mac, DeviceSettingModel_.mac);
        if (!list.isEmpty()) {
            return list.get(0);
        }

        DeviceSettingModel settingModel = new DeviceSettingModel();
        settingModel.setTAG(AppInfo.getDataBaseKey());
        settingModel.setMac(mac);

        DeviceInfoModel deviceModel = DeviceInfoDao.getDeviceInfoModel(mac);
        // When device info is missing (null) or the type is anything other than 3, the watch
        // defaults are used.
        if (deviceModel != null && deviceModel.getEquipmentType() == 3) {
            // 初始化耳机
            initEarPhone(settingModel,deviceModel.getBluetoothName());
        } else {
            // 初始化手表
            initWatch(settingModel);
        }
        // Saving before returning means the next getDeviceSettingModel call finds this record
        // instead of building it again.
        SQLiteUtil.save(settingModel);
        return settingModel;
    }

    private static void initWatch(DeviceSettingModel settingModel) {
        // 息屏显示控制
        settingModel.setLightScreenControl(1);

        // 表盘控制 -- 表盘更换列表
        settingModel.setClockJson("[]");

        // 天气控制
        settingModel.setWeatherControl(true);

        // 整点测量控制
        settingModel.setHourMeasuringControl(false);

        // 心率监测控制
        settingModel.setHeartRateMonitorControlState(1);

        // 联系人控制 -- 联系人列表
        settingModel.setContactJson("[]");

        // 通知控制
        settingModel.setNoticeControl(false);

        // 通知抬腕控制
        settingModel.setNoticeBrightControl(false);

        // 各类APP消息通知开关
        settingModel.setNoticeJson("[]");

        // 时间制式 12小时or24小时
        settingModel.setIs12H(0);

        // 运动识别
        settingModel.setSportRecognition(0);

        // 运动识别类型
        settingModel.setSportRecognitionType("1,2");

        // 心率区间
        settingModel.setHeartZonesType(0);
        // Heart-rate zones depend on age: multiplying the birthday by 1000L gives milliseconds in
        // long arithmetic for Date, and an age of 30 yields a maximum of 190 and a rest value of
        // 60.
        UserModel userModel = UserDao.getUser();
        if (userModel != null) {
            int age = CommonUtils.getAge(new Date(userModel.getBirthday() * 1000L));
            settingModel.setHeartZonesMaxValue(220 - age);
            settingModel.setHeartZonesRestValue(90 - age);
        } else {
            // Without a stored user, fixed values are used instead of the age formula.
            settingModel.setHeartZonesMaxValue(195);
            settingModel.setHeartZonesRestValue(45);
        }

        // 运动暂停
        settingModel.setSportAutoPause(0);

        // 常用运动列表
        settingModel.setFrequentlySportList("16,134,17,18,135,47,27,59,36,23,28,50,51,32,25,62,33,");

        // 压力开关
        settingModel.setPressureMonitor(0);

        // 压力警告值
        settingModel.setPressureWarningValue(0);

        // 经期提醒
        if (userModel != null && 1 == userModel.getGender()) {
            // The menstrual start value is set only when gender equals 1; otherwise the field
            // keeps the model's own default.
            settingModel.setMenstrualReminderStartValue(0);
        }

        // 健康提醒
        settingModel.setHealthReminderJson("[]");

        // 久坐提醒
        settingModel.setSedentaryWarnControl(1);
        // The noon sedentary switch is set alongside the main sedentary switch.
        settingModel.setSedentaryWarnNoonControl(1);
        // 饮水提醒
        settingModel.setDrinkWaterControl(0);
        settingModel.setDrinkWaterStartHour(9);
        settingModel.setDrinkWaterStartMinute(0);
        settingModel.setDrinkWaterEndHour(22);
        settingModel.setDrinkWaterEndMinute(0);
        // The drinking window runs from 09:00 to 22:00 at the interval stored here, with the
        // reminder itself switched off.
        settingModel.setDrinkWaterInterval(60);

        settingModel.setOverLookControl(0);
        settingModel.setOverLookInterval(120);
        // 日程卡片 运动、服药、阅读和出行
        settingModel.setSportControl(0);
        settingModel.setSportTimeHour(18);
        settingModel.setSportTimeMinute(30);
        // The medicine, reading and travel cards below repeat the same 18:30 time and repeat
        // string, each switched off.
        settingModel.setSportRepeat("10000000");

        settingModel.setTakeMedicineControl(0);
        settingModel.setTakeMedicineTimeHour(18);
        settingModel.setTakeMedicineTimeMinute(30);
        settingModel.setTakeMedicineRepeat("10000000");

        settingModel.setReadControl(0);
        settingModel.setReadTimeHour(18);
        settingModel.setReadTimeMinute(30);
        settingModel.setReadRepeat("10000000");

        settingModel.setTravelControl(0);
        settingModel.setTravelTimeHour(18);
        settingModel.setTravelTimeMinute(30);
        settingModel.setTravelRepeat("10000000");

        // This runs after every field above is set, so any field it also writes ends up with its
        // value.
        HealthReminderModel.initHealthReminderValue(settingModel);
    }

    private static void initEarPhone(DeviceSettingModel settingModel,String bluetoothName){
        // A default-constructed model is used for every earphone; only an exact match on one
        // Bluetooth name sets left double and triple click to 8 and 7 before Gson serialises it
        // into the JSON field.
        EarPhoneSettingModel earPhoneSettingModel = new EarPhoneSettingModel();
        if ("Mibro Earbuds AC2".equals(bluetoothName)) {
            earPhoneSettingModel.setLeftDoubleClick(8);
            earPhoneSettingModel.setLeftThreeClick(7);
        }
        settingModel.setEarphoneSettingJson(new Gson().toJson(earPhoneSettingModel));
    }

    public static void save(DeviceSettingModel model) {
        // Goes through SQLiteUtil.edit and sets no TAG, so the model must already carry its own.
        SQLiteUtil.edit(model);
    }

    public static void removeAllDevice(String mac) {
        // Deletes every settings record for the mac regardless of TAG.
        SQLiteUtil.remove(DeviceSettingModel.class, DeviceSettingModel_.mac, mac);
    }

    /**
     * 获取当前用户设备设置数据
     * 如果不存在走默认数据
     *
     * @param mac 设备mac
     */
    public static DeviceSettingModel getDeviceSettingModel(String mac) {
        // A read can write: with no record for the mac, init creates, saves and returns the
        // defaults.
        List<DeviceSettingModel> list = SQLiteUtil.checkEqual(DeviceSettingModel.class, mac, DeviceSettingModel_.mac);
        return list.isEmpty() ? init(mac) : list.get(0);
    }
}
