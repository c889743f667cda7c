/*
 * Holds one configurable reminder: its type and subtype, on/off flag, start and end time,
 * interval, warning limits and repeat string. A list of these is stored as JSON on a
 * DeviceSettingModel. When that JSON is empty or "[]", initHealthReminderValue builds the default
 * list of nine reminders, serializes it with Gson and saves it through DeviceSettingDao.
 * getReminderText rebuilds the display text from the type, and for type 0x38 from the subtype, on
 * every call. equals compares only the schedule, interval, limits and repeat string.
 */
package com.evdevan.xunoversea.mibrofit.model;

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
     * Subtypes used only together with reminderType 0x38. getReminderText uses them to pick the
     * heart-rate text, and initHealthReminderValue creates one default entry for each.
     */
    public static final int REMINDER_HEART_RATE_SPORT = 1;
    public static final int REMINDER_HEART_RATE_REST = 2;
    public static final int REMINDER_HEART_RATE_SLEEP = 3;

    /**
     * Neither constructor sets this, so it stays 0 until setPosition is called. Gson still
     * serializes it with the other fields, and equals ignores it.
     */
    private int position;
    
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
    /**
     * Left at 0 by both constructors, and not part of equals.
     */
    private int excuteType;

    /**
     * Start and end times are set to -1 here, and repeat gets the same default string the seeded
     * reminders use. Every other int stays 0 and reminderText stays null.
     */
    public HealthReminderModel() {
        startHour = -1;
        startMin = -1;
        endHour = -1;
        endMin = -1;
        repeat = "10000000";
    }

    /**
     * mMax and mMin become warnValueMax and warnValueMin. position and excuteType are not
     * parameters and stay 0.
     */
    public HealthReminderModel(int reminderType, int subType, String reminderText, boolean open, int startHour
            , int startMin, int endHour, int endMin, int interval, int mMax, int mMin, String repeat) {
        this.reminderType = reminderType;
        this.reminderSubType = subType;
        this.reminderText = reminderText;
        this.open = open;
        this.startHour = startHour;
        this.startMin = startMin;
        this.endHour = endHour;
        this.endMin = endMin;
        this.interval = interval;
        this.warnValueMax = mMax;
        this.warnValueMin = mMin;
        this.repeat = repeat;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HealthReminderModel that = (HealthReminderModel) o;
        return startHour == that.startHour &&
                startMin == that.startMin &&
                endHour == that.endHour &&
                endMin == that.endMin &&
                interval == that.interval &&
                warnValueMax == that.warnValueMax &&
                warnValueMin == that.warnValueMin &&
                repeat.equals(that.repeat);
    }

    public int getReminderType() {
        return reminderType;
    }

    public void setReminderType(int reminderType) {
        this.reminderType = reminderType;
    }

    public int getReminderSubType() {
        return reminderSubType;
    }

    public void setReminderSubType(int reminderSubType) {
        this.reminderSubType = reminderSubType;
    }

    /**
     * Writes the looked-up string back into reminderText before returning it. Types not listed,
     * and type 0x38 with a subtype other than 1 to 3, return whatever text was stored before. For
     * example, type 0x38 with subtype 2 returns the "heart_reminder_rest" string.
     */
    public String getReminderText() {
        switch (reminderType){
            case 12:
                reminderText = StringDao.getString("device_jiuzuotixing");
                break;
            case 0x37:
                reminderText =StringDao.getString("tip_0928_10");
                break;
            case 0x39:
                reminderText =StringDao.getString("over_look_reminder");
                break;
            case 0x3a:
                reminderText =StringDao.getString("sport_reminder");
                break;
            case 0x3b:
                reminderText =StringDao.getString("take_medicine_reminder");
                break;
            case 0x3c:
                reminderText =StringDao.getString("read_reminder");
                break;
            case 0x3d:
                reminderText =StringDao.getString("travel_reminder");
                break;
            case 0x38:
                switch (reminderSubType) {
                    case REMINDER_HEART_RATE_SPORT:
                        reminderText =StringDao.getString("heart_reminder_sport");
                        break;
                    case REMINDER_HEART_RATE_REST:
                        reminderText =StringDao.getString("heart_reminder_rest");
                        break;
                    case REMINDER_HEART_RATE_SLEEP:
                        reminderText =StringDao.getString("heart_reminder_sleep");
                        break;
                }
                break;
        }
        return reminderText;
    }

    public void setReminderText(String reminderText) {
        this.reminderText = reminderText;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMin() {
        return startMin;
    }

    public void setStartMin(int startMin) {
        this.startMin = startMin;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMin() {
        return endMin;
    }

    public void setEndMin(int endMin) {
        this.endMin = endMin;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getWarnValueMax() {
        return warnValueMax;
    }

    public void setWarnValueMax(int warnValueMax) {
        this.warnValueMax = warnValueMax;
    }

    public int getWarnValueMin() {
        return warnValueMin;
    }

    public void setWarnValueMin(int warnValueMin) {
        this.warnValueMin = warnValueMin;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getExcuteType() {
        return excuteType;
    }

    public void setExcuteType(int excuteType) {
        this.excuteType = excuteType;
    }

    /**
     * Only seeds defaults: it returns at once when the stored JSON has content other than "[]", so
     * saved user settings are never overwritten. The default list is saved in place of an empty or
     * "[]" value.
     */
    public static void initHealthReminderValue(DeviceSettingModel deviceSettingModel){
        if (!TextUtils.isEmpty(deviceSettingModel.getHealthReminderJson()) &&
                !deviceSettingModel.getHealthReminderJson().equals("[]")) return;
        UserModel userModel = UserDao.getUser();
        // Age used when there is no user, which makes the sport heart-rate limit 220 - 25 = 195.
        int age = 25;
        if(userModel != null){
            // The birthday is multiplied by 1000 to get the milliseconds Date expects. The long
            // literal keeps that product in long arithmetic.
            age = CommonUtil.getAge(new Date(userModel.getBirthday() * 1000L));
        }

        List<HealthReminderModel> healthReminderModels = new ArrayList<>();
        // Arguments after the text are: open, start hour, start minute, end hour, end minute,
        // interval, max, min, repeat. This entry runs 9:00 to 21:00 with interval 60 and starts
        // switched off, like every non-heart-rate default.
        healthReminderModels.add(new HealthReminderModel(0x37,0, StringDao.getString("tip_0928_10")
                ,false, 9,0,21,0, 60,0,0,"10000000"));
        healthReminderModels.add(new HealthReminderModel(0x39,0, StringDao.getString("over_look_reminder")
                ,false, 8,0,20,0, 120,0,0,"10000000"));
        // End time 0:00 with interval 0 leaves only a start time, here 18:30.
        healthReminderModels.add(new HealthReminderModel(0x3a,0, StringDao.getString("sport_reminder")
                ,false, 18,30,0,0, 0,0,0,"10000000"));
        healthReminderModels.add(new HealthReminderModel(0x3d,0, StringDao.getString("travel_reminder")
                ,false, 9,0,0,0, 0,0,0,"10000000"));
        healthReminderModels.add(new HealthReminderModel(0x3b,0, StringDao.getString("take_medicine_reminder")
                ,false, 9,0,0,0, 0,0,0,"10000000"));
        healthReminderModels.add(new HealthReminderModel(0x3c,0, StringDao.getString("read_reminder")
                ,false, 9,0,0,0, 0,0,0,"10000000"));



        // The only default that starts switched on. Its upper limit depends on age, e.g. age 30
        // gives 220 - 30 = 190, and its lower limit is 0.
        healthReminderModels.add(new HealthReminderModel(0x38,REMINDER_HEART_RATE_SPORT, StringDao.getString("heart_reminder_sport")
                ,true, 0,0,21,0, 30,220-age,0,"10000000"));
        // Fixed limits: the rest reminder uses 100 and 40, and the sleep reminder below uses 130
        // and 40.
        healthReminderModels.add(new HealthReminderModel(0x38,REMINDER_HEART_RATE_REST, StringDao.getString("heart_reminder_rest")
                ,false, 0,0,21,0, 30,100,40,"10000000"));
        healthReminderModels.add(new HealthReminderModel(0x38,REMINDER_HEART_RATE_SLEEP, StringDao.getString("heart_reminder_sleep")
                ,false, 0,0,21,0, 30,130,40,"10000000"));

        // Gson writes the list in the order built above, including position and excuteType. The
        // JSON is saved to the device settings straight away.
        Gson gson = new Gson();
        deviceSettingModel.setHealthReminderJson(gson.toJson(healthReminderModels));
        DeviceSettingDao.save(deviceSettingModel);
    }

}
