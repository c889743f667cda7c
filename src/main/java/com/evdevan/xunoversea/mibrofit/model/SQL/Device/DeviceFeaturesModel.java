/*
 * Holds one stored entry per device feature: a feature code (featuresType), a list position
 * (index), a shown flag, the device mac, and a TAG that both argument constructors take from
 * AppInfo.getDataBaseKey(). The same object also serves as a multi-type list item for the adapter
 * library, because getItemType returns index. It can carry one extra object that is never stored.
 * The int constants are named codes declared alongside the entity.
 */
package com.evdevan.xunoversea.mibrofit.model.SQL.Device;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;

/**
 * Every non-transient field below has a matching Property in DeviceFeaturesModel_ and is written
 * by DeviceFeaturesModelCursor.put, so adding or renaming a stored field means updating both.
 */
@Entity
public class DeviceFeaturesModel  implements MultiItemEntity {
    /**
     * An id of 0 marks an entry not yet stored; DeviceFeaturesModelCursor.put writes the assigned
     * id back here.
     */
    @Id
    private long id;
    /**
     * Both argument constructors set this from AppInfo.getDataBaseKey(); it stays null after the
     * no-argument constructor until setTAG is called.
     */
    private String TAG;
    /**
     * The three-argument constructor sets this to an empty string rather than null, so entries
     * built that way are still written with a mac value.
     */
    private String mac;
    private int featuresType;
    //MultiItemType 会根据index判断   所以index的顺序不能更改
    private int index;
    private boolean show;

    @Transient
    private Object object;

    /**
     * The code values are neither in numeric order nor contiguous, so a new code has to be checked
     * against the whole list for duplicates.
     */
    public static final int STEP = 1;
    public static final int WEATHER = 6;
    public static final int HEARTRATE = 5;
    public static final int MEASUREMENT = 8;
    public static final int BLOOD_OXYGEN = 4;
    public static final int BLOOD_PRESSURE = 3;
    public static final int SLEEP = 7;

    public static final int TIME_SYSTEM = 25;
    public static final int UNIT_SWITCH = 26;
    public static final int SPORTS = 27;
    public static final int WORLD_CLOCK = 86;
    public static final int ALARM_CLOCK = 13;
    public static final int SEDENTARY_REMINDER = 12;
    public static final int MENSTRUATION_ASSISTANT = 34;

    public static final int BRIGHT_SCREEN = 19;
    public static final int BT_BOND_GUIDE = 89;
    public static final int MUSIC_CONTROL = 18;
    public static final int OTA  = 21;
    public static final int RESET = 15;
    public static final int FIND_BOND = 14;
    public static final int FIND_BOND_END = 99;
    public static final int FIND_PHONE = 16;
    public static final int SHAKE_TO_TAKE_PICTURES = 17;
    public static final int CONTACT = 10;
    public static final int NOTIFICATION = 11;
    public static final int BLOOD_OXYGEN_MONITOR = 81;
    public static final int IMMUNITY = 31;
    public static final int TEMPERATURE = 30;
    public static final int SCREENSAVER= 36;
    public static final int FATIGUE = 48;
    public static final int MOTION_RECORD = 47;
    public static final int HEALTH_REPORT = 23;

    public static final int WEIGHT = 46;


    public static final int DIAL_MARKET = 44;
    public static final int GET_ACTIVATE_CODE = 73;
    public static final int DIAL_SWITCH_AND_DELETE = 78;

    public static final int GRADE = 52;
    public static final int SCAN_CODE = 53;
    public static final int QR_CODE = 54;
    public static final int RANKING = 50;

    public static final int REMINDER_DRINK_WATER = 55;
    public static final int REMINDER_HEART_RATE = 56;
    public static final int REMINDER_OVERLOOK = 57;
    public static final int REMINDER_SPORT = 58;
    public static final int REMINDER_TAKE_MEDICINE = 59;
    public static final int REMINDER_READ = 60;
    public static final int REMINDER_TRAVEL = 61;
    public static final int HEALTH_REMINDER_NUM_NO_LIMIT = 63;

    public static final int SPORT_REPORT = 76;
    public static final int SLEEP_REM = 92;
    public static final int NFC = 77;
    public static final int PHONE_CALL = 79;

    public static final int REJECT_CALL_BY_SMS = 80;
    public static final int SLEEP_SPORADIC = 82;
    public static final int VALID_ACTIVITY = 49;
    public static final int PRESSURE_WARNING_MONITOR = 91;
    public static final int WATCH_SPORT_LIST_SETTING = 97;
    public static final int SPORT_RECOGNITION_SELECT_TYPE = 98;
    public static final int ACTIVITY_TIMES = 94;

    public static final int SPORT_TIME= 93;
    public static final int PRESSURE = 83;
    public static final int PRESSURE_MONITOR = 96;
    public static final int HEART_RATE_MONITOR_ONOFF = 101;
    public static final int DAILY_ACTIVITY_SETTING = 87;
    public static final int HEART_RATE_ZONES_RESERVE = 100;
    public static final int WEAR_METHOD = 69;
    public static final int MENSTRUATION_REMINDER = 90;
    public static final int HEART_RATE_MONITOR = 67;
    public static final int SCHEDULE_MANAGER = 68;
    public static final int SEDENTARY_REMINDER_NOON_BREAK = 95;
    public static final int SLEEP_INTERVAL = 72;
    public static final int SHOW_MUSIC_NAME = 66;
    public static final int SPORT_RECOGNITION = 65;
    public static final int NOTIFICATION_APP_NO_LIMIT = 64;
    public static final int MEDAL = 51;
    public static final int MESSAGE_SCREEN = 62;
    public static final int SUPPORT_MUSIC_PLAY_PROGRESS = 84;
    public static final int SPORT_SETTING = 85;
    public static final int REJECT_SMS_EDIT = 88;

    public static final int BIND_GUIDE_SETTING = 102;
    /**
     * These four codes start at 10001, far above every other code here (the largest is 102), so
     * they cannot collide with the lower range.
     */
    public static final int HealthReminder = 10001;
    public static final int SportGoalSettings = 10002;
    public static final int OtherSettings = 10003;
    public static final int DeviceInfo = 10004;

    /**
     * This constructor sets nothing, so TAG, mac and object stay null and the numbers stay 0 until
     * a setter or the persistence layer fills them.
     */
    public DeviceFeaturesModel(){}
    public DeviceFeaturesModel(String mac, int featuresType, int index, boolean show) {
        this.TAG = AppInfo.getDataBaseKey();
        this.mac = mac;
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    public DeviceFeaturesModel(int featuresType, int index, boolean show) {
        this.TAG = AppInfo.getDataBaseKey();
        this.mac = "";
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFeaturesType() {
        return featuresType;
    }

    public void setFeaturesType(int featuresType) {
        this.featuresType = featuresType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * The item type is index, not featuresType. Two entries with the same index therefore get the
     * same view type, and setIndex changes the layout the adapter picks for that entry.
     */
    @Override
    public int getItemType() {
        return index;
    }
}
