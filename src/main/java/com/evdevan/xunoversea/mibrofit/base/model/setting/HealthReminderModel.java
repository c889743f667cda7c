/*
 * Holds one device reminder setting: a numeric type and subtype, on/off flag, start and end time,
 * interval in minutes, upper and lower warning values and a repeat string. Lists of these are
 * stored as Gson JSON in a DeviceSettingModel; initHealthReminderValue builds the default list of
 * nine entries once, deriving the sport heart-rate upper limit from the user's age, and saves it.
 * getReminderText derives display text from the type codes rather than trusting the stored text,
 * and equals compares only the schedule and threshold fields.
 */
package com.evdevan.xunoversea.mibrofit.base.model.setting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.base.R;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HealthReminderModel implements Serializable {

    /**
     * Subtype values used only with reminderType 56, where they pick the heart-rate text and the
     * default thresholds.
     */
    public static final int REMINDER_HEART_RATE_SPORT = 1; //运动时
    public static final int REMINDER_HEART_RATE_REST = 2;  //静息时

    public static final int REMINDER_HEART_RATE_SLEEP = 3; //睡眠时

    /**
     * Codes 12 and 55 to 61 are the ones getReminderText knows.
     */
    private int reminderType;   //提醒类型
    private int excuteType; //默认初始化为0 ,默认都不设置
    private int reminderSubType;    //提醒subtype,如果type是健康提醒，会有子类型,默认初始化为0，不设置
    private String reminderText;    //提醒类型的 内容 显示
    private boolean open;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private int interval;   //提醒间隔，单位分钟
    private int warnValueMax;   //警告值上限
    private int warnValueMin;   //警告值下限
    /**
     * Initialised to "10000000" by the no-arg constructor and by every default in
     * initHealthReminderValue; equals calls repeat.equals, so it must not be null on the receiving
     * object.
     */
    private String repeat;  // 提醒重复规则
    /**
     * Not set by any constructor and not compared by equals.
     */
    private int position;


    /**
     * Time fields start at -1 to mark them unset; type, subtype, interval and thresholds stay 0,
     * open stays false and reminderText stays null.
     */
    public HealthReminderModel() {

        //默认为-1，都不开启
        startHour = -1;
        startMin = -1;
        endHour = -1;
        endMin = -1;
        repeat = "10000000";
    }


    /**
     * excuteType and position are not parameters and stay 0.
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
     * Ignores type, subtype, text, open flag, excuteType and position, so two reminders of
     * different types with the same window, interval, limits and repeat string compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HealthReminderModel that = (HealthReminderModel) o;

        if (startHour != that.startHour) return false;
        if (startMin != that.startMin) return false;
        if (endHour != that.endHour) return false;
        if (endMin != that.endMin) return false;
        if (interval != that.interval) return false;
        if (warnValueMax != that.warnValueMax) return false;
        if (warnValueMin != that.warnValueMin) return false;
        return repeat.equals(that.repeat);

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
     * Rewrites reminderText on each call for known types, so setReminderText only lasts for type
     * codes not listed here; type 12 always reads as empty.
     */
    public String getReminderText() {
        switch (reminderType) {
            case 12:
                reminderText = "";
                break;
            case 58:
                reminderText = StringDao.getStringId(R.string.sport_reminder);
                break;
            case 59:
                reminderText = StringDao.getStringId(R.string.take_medicine_reminder);
                break;
            case 60:
                reminderText = StringDao.getStringId(R.string.read_reminder);
                break;
            case 56:
                // A subtype outside 1 to 3 matches nothing and leaves the previous text, which is
                // null on a no-arg instance.
                switch (reminderSubType) {

                    case REMINDER_HEART_RATE_SPORT:
                        reminderText = StringDao.getStringId(R.string.heart_reminder_sport);
                        break;

                    case REMINDER_HEART_RATE_REST:
                        reminderText = StringDao.getStringId(R.string.heart_reminder_rest);
                        break;

                    case REMINDER_HEART_RATE_SLEEP:
                        reminderText = StringDao.getStringId(R.string.heart_reminder_sleep);
                        break;

                }
                break;

            case 57:
                reminderText = StringDao.getStringId(R.string.over_look_reminder);
                break;

            case 55:
                reminderText = StringDao.getStringId(R.string.tip_0928_10);
                break;

            case 61:
                reminderText = StringDao.getStringId(R.string.travel_reminder);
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
     * deviceSettingModel must be non-null; existing JSON is kept unless it is empty or exactly
     * "[]", so saved edits are never reset here.
     */
    public static void initHealthReminderValue(DeviceSettingModel deviceSettingModel) {

        if (!TextUtils.isEmpty(deviceSettingModel.getHealthReminderJson()) && !deviceSettingModel.getHealthReminderJson().equals("[]")) {
            //如果有值了，就不需要重新初始化了
            return;
        }

        // The six general reminders below all start off with subtype 0 and no thresholds: water
        // runs 9:00 to 21:00 every 60 minutes, sedentary 8:00 to 20:00 every 120, while workout at
        // 18:30 and trip, medication and notes at 9:00 have end time and interval 0.
        List<HealthReminderModel> healthReminderModelList = new ArrayList<>();

        // 25 is the fallback age when no user is stored, and a birthday in seconds is scaled to
        // milliseconds for the age calculation; the sport heart-rate upper limit is 220 minus age,
        // e.g. age 30 gives 190 and the fallback gives 195.
        int age = 25;
        UserModel user = UserDao.getUser();
        if (user != null) {
            age = CommonUtils.getAge(new Date(user.getBirthday() * 1000L));
        }


        //普通提醒开放的类型
        HealthReminderModel NoramelWater = new HealthReminderModel(55, 0, StringDao.getStringId(R.string.tip_0928_10), false, 9, 0, 21, 0, 60, 0, 0, "10000000");
        HealthReminderModel NoramelSedentary = new HealthReminderModel(57, 0, StringDao.getStringId(R.string.over_look_reminder), false, 8, 0, 20, 0, 120, 0, 0, "10000000");
        HealthReminderModel NoramelWorkoutReminder = new HealthReminderModel(58, 0, StringDao.getStringId(R.string.sport_reminder), false, 18, 30, 0, 0, 0, 0, 0, "10000000");
        HealthReminderModel NoramelTrip = new HealthReminderModel(61, 0, StringDao.getStringId(R.string.travel_reminder), false, 9, 0, 0, 0, 0, 0, 0, "10000000");
        HealthReminderModel NoramelMedication = new HealthReminderModel(59, 0, StringDao.getStringId(R.string.take_medicine_reminder), false, 9, 0, 0, 0, 0, 0, 0, "10000000");
        HealthReminderModel NoramelNotes = new HealthReminderModel(60, 0, StringDao.getStringId(R.string.read_reminder), false, 9, 0, 0, 0, 0, 0, 0, "10000000");

        //心率提醒
        HealthReminderModel HeartRateModel = new HealthReminderModel(56, REMINDER_HEART_RATE_SPORT, StringDao.getStringId(R.string.heart_reminder_sport), true, 0, 0, 21, 0, 30, 220 - age, 0, "10000000");

        // Of the three heart-rate entries only sport starts on, with no lower limit; rest and
        // sleep start off with limits 40 to 100 and 40 to 130, and all three share the 0:00 to
        // 21:00 window and a 30-minute interval.
        HealthReminderModel HeartRateModel2 = new HealthReminderModel(56, REMINDER_HEART_RATE_REST, StringDao.getStringId(R.string.heart_reminder_rest), false, 0, 0, 21, 0, 30, 100, 40, "10000000");

        HealthReminderModel HeartRateModel3 = new HealthReminderModel(56, REMINDER_HEART_RATE_SLEEP, StringDao.getStringId(R.string.heart_reminder_sleep), false, 0, 0, 21, 0, 30, 130, 40, "10000000");

        // Insertion order fixes the JSON array order: six general reminders, then the three
        // heart-rate ones.
        healthReminderModelList.add(NoramelWater);
        healthReminderModelList.add(NoramelSedentary);
        healthReminderModelList.add(NoramelWorkoutReminder);
        healthReminderModelList.add(NoramelTrip);
        healthReminderModelList.add(NoramelMedication);
        healthReminderModelList.add(NoramelNotes);


        healthReminderModelList.add(HeartRateModel);
        healthReminderModelList.add(HeartRateModel2);
        healthReminderModelList.add(HeartRateModel3);

        // The serialized text is the localized string at the time of this call; getReminderText
        // recomputes it later for these types.
        String json = new Gson().toJson(healthReminderModelList);
        deviceSettingModel.setHealthReminderJson(json);

        // The passed model is changed in place before saving, so the caller's instance also
        // carries the new JSON.
        DeviceSettingDao.save(deviceSettingModel);
    }
}
