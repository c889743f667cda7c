/*
 * Describes one health reminder (type, subtype, schedule, interval, warning limits and repeat
 * string) and seeds a device's default reminder list. initHealthReminderValue builds nine
 * defaults, turns them into JSON with Gson and saves them on the DeviceSettingModel, but only when
 * the stored JSON is empty or "[]". getReminderText replaces the stored text with a localized
 * string looked up by type and subtype, so the displayed text follows the current strings rather
 * than whatever was saved.
 */
package com.evdevan.xunoversea.mibrofit.model.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthReminderModel implements Serializable {
    /**
     * Subtypes used with reminder type 56. They choose the heart rate text in getReminderText and
     * mark the three heart rate defaults.
     */
    public static final int REMINDER_HEART_RATE_SPORT = 1;
    public static final int REMINDER_HEART_RATE_REST = 2;
    public static final int REMINDER_HEART_RATE_SLEEP = 3;

    private int reminderType;
    private int reminderSubType;
    private String reminderText;
    private boolean open;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private int interval;
    private int warnValueMax;
    private int warnValueMin;
    private String repeat;
    private int position;
    /**
     * Neither constructor sets this field, so it is 0 unless setExcuteType is called; position
     * behaves the same way.
     */
    private int excuteType;


    /**
     * Start and end times begin at -1, which is outside any real hour or minute. Gson uses this
     * no-argument constructor when one exists, so these values also remain for any field missing
     * from parsed JSON.
     */
    public HealthReminderModel() {
        startHour = -1;
        startMin = -1;
        endHour = -1;
        endMin = -1;
        repeat = "10000000";
    }

    /**
     * Copies every argument as given; position and excuteType stay 0.
     */
    public HealthReminderModel(int reminderType, int reminderSubType, String reminderText, boolean open, int startHour, int startMin, int endHour, int endMin, int interval, int warnValueMax, int warnValueMin, String repeat) {
        this.reminderType = reminderType;
        this.reminderSubType = reminderSubType;
        this.reminderText = reminderText;
        this.open = open;
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
        this.interval = interval;
        this.warnValueMax = warnValueMax;
        this.warnValueMin = warnValueMin;
        this.repeat = repeat;
    }


    /**
     * Compares only the start and end times, interval, both warning values and repeat. Type,
     * subtype, text, open, position and excuteType are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HealthReminderModel model = (HealthReminderModel) o;
        return startHour == model.startHour &&
                startMin == model.startMin &&
                endHour == model.endHour &&
                endMin == model.endMin &&
                interval == model.interval &&
                warnValueMax == model.warnValueMax &&
                warnValueMin == model.warnValueMin &&
                repeat.equals(model.repeat);
    }

    /**
     * Overwrites the reminderText field as a side effect whenever the type is known. Unknown
     * types, and type 56 with a subtype other than 1, 2 or 3, fall through and return the stored
     * text unchanged, which may be null.
     */
    public String getReminderText() {
        switch (reminderType) {
            case 12: // 久坐提醒
                reminderText = StringDao.getString("device_jiuzuotixing");
                break;
            case 55:
                reminderText = StringDao.getString("tip_0928_10");
                break;
            case 56: // 心率提醒
                switch (reminderSubType) {
                    case REMINDER_HEART_RATE_SPORT:
                        reminderText = StringDao.getString("heart_reminder_sport");
                        break;
                    case REMINDER_HEART_RATE_REST:
                        reminderText = StringDao.getString("heart_reminder_rest");
                        break;
                    case REMINDER_HEART_RATE_SLEEP:
                        reminderText = StringDao.getString("heart_reminder_sleep");
                        break;
                    default:
                        break;
                }
                break;
            case 57:
                reminderText = StringDao.getString("over_look_reminder");
                break;
            case 58: // 运动提醒
                reminderText = StringDao.getString("sport_reminder");
                break;
            case 59: // 用药提醒
                reminderText = StringDao.getString("take_medicine_reminder");
                break;
            case 60: // 阅读提醒
                reminderText = StringDao.getString("read_reminder");
                break;
            case 61: // 出行提醒
                reminderText = StringDao.getString("travel_reminder");
                break;
            default:
                break;
        }
        return reminderText;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * 把默认的健康提醒加入到数据库
     */
    public static void initHealthReminderValue(DeviceSettingModel deviceSettingModel) {
        // Existing data wins: any non-empty JSON other than an empty array returns here without
        // touching the model, so later calls leave saved defaults alone.
        if (!TextUtils.isEmpty(deviceSettingModel.getHealthReminderJson()) && !deviceSettingModel.getHealthReminderJson().equals("[]")) {
            return;
        }
        // 初始化,默认值
        int age;
        UserModel user = UserDao.getUser();
        if (user != null) {
            // The birthday is treated as seconds and multiplied by 1000L, so the product is a long
            // count of milliseconds for Date. If there is no user, the age is 25. With a birthday
            // that gives age 30, the sport heart rate limit below is 220 - 30 = 190.
            long birthday = user.getBirthday() * 1000L;
            Date birthdayDate = new Date(birthday);
            age = CommonUtil.getAge(birthdayDate);
        } else {
            // 默认
            age = 25;
        }
        // Nine defaults are added and serialized in this order: types 55, 57, 58, 61, 59, 60, then
        // 56 with subtypes 1, 2 and 3. Only the sport heart rate entry starts open.
        List<HealthReminderModel> reminderList = new ArrayList<>();
        HealthReminderModel reminderModel = new HealthReminderModel(55, 0,
                StringDao.getString("tip_0928_10"), false, 9, 0, 21, 0, 60, 0, 0, "10000000");
        reminderList.add(reminderModel);
        HealthReminderModel reminderModel2 = new HealthReminderModel(57, 0,
                StringDao.getString("over_look_reminder"), false, 8, 0, 20, 0, 120, 0, 0, "10000000");
        reminderList.add(reminderModel2);
        HealthReminderModel reminderModel3 = new HealthReminderModel(58, 0,
                StringDao.getString("sport_reminder"), false, 18, 30, 0, 0, 0, 0, 0, "10000000");
        reminderList.add(reminderModel3);
        HealthReminderModel reminderModel4 = new HealthReminderModel(61, 0,
                StringDao.getString("travel_reminder"), false, 9, 0, 0, 0, 0, 0, 0, "10000000");
        reminderList.add(reminderModel4);
        HealthReminderModel reminderModel5 = new HealthReminderModel(59, 0,
                StringDao.getString("take_medicine_reminder"), false, 9, 0, 0, 0, 0, 0, 0, "10000000");
        reminderList.add(reminderModel5);
        HealthReminderModel reminderModel6 = new HealthReminderModel(60, 0,
                StringDao.getString("read_reminder"), false, 9, 0, 0, 0, 0, 0, 0, "10000000");
        reminderList.add(reminderModel6);
        HealthReminderModel reminderModel7 = new HealthReminderModel(56, REMINDER_HEART_RATE_SPORT,
                StringDao.getString("heart_reminder_sport"), true, 0, 0, 21, 0, 30, 220 - age, 0, "10000000");
        reminderList.add(reminderModel7);
        HealthReminderModel reminderModel8 = new HealthReminderModel(56, REMINDER_HEART_RATE_REST,
                StringDao.getString("heart_reminder_rest"), false, 0, 0, 21, 0, 30, 100, 40, "10000000");
        reminderList.add(reminderModel8);
        HealthReminderModel reminderModel9 = new HealthReminderModel(56, REMINDER_HEART_RATE_SLEEP,
                StringDao.getString("heart_reminder_sleep"), false, 0, 0, 21, 0, 30, 130, 40, "10000000");
        reminderList.add(reminderModel9);
        // The whole list becomes one JSON array string on the setting model, and
        // DeviceSettingDao.save persists it. The method returns nothing for the caller to check.
        String json = new Gson().toJson(reminderList);
        deviceSettingModel.setHealthReminderJson(json);
        DeviceSettingDao.save(deviceSettingModel);
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public int getInterval() {
        return interval;
    }

    public int getReminderSubType() {
        return reminderSubType;
    }

    public int getReminderType() {
        return reminderType;
    }

    public String getRepeat() {
        return repeat;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public int getWarnValueMax() {
        return warnValueMax;
    }

    public int getWarnValueMin() {
        return warnValueMin;
    }

    public int getPosition() {
        return position;
    }

    public int getExcuteType() {
        return excuteType;
    }


    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setReminderSubType(int reminderSubType) {
        this.reminderSubType = reminderSubType;
    }

    /**
     * A value set here lasts only until getReminderText runs for a known type, which replaces it.
     */
    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public void setWarnValueMax(int warnValueMax) {
        this.warnValueMax = warnValueMax;
    }

    public void setWarnValueMin(int warnValueMin) {
        this.warnValueMin = warnValueMin;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExcuteType(int excuteType){
        this.excuteType = excuteType;
    }

}
