/*
 * Describes one entry in a device's feature list: which feature it is (featuresType), its position
 * (index), whether it is shown, and which device and database key it belongs to. The int constants
 * below are the feature codes stored in featuresType. getItemType hands that same code to the
 * multi-item list adapter, so the code chosen for an entry also picks how the adapter renders it.
 * Both filling constructors stamp TAG from AppInfo.getDataBaseKey() when the entry is built, while
 * object is an extra payload that no constructor sets and only setObject fills.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

public class DeviceFeaturesModel implements MultiItemEntity  {
    private long id;
    private String TAG;
    private String mac;
    private int index;
    /**
     * Holds one of the feature codes declared below; it is also the adapter item type, so entries
     * with the same code share one view type.
     */
    private int featuresType;
    /**
     * Visibility flag supplied by the caller; this class never derives it.
     */
    private boolean show;

    /**
     * Free-form attachment for the entry; every constructor leaves it null, so readers must handle
     * null.
     */
    private Object object;


    /**
     * Feature codes. Every value declared here is distinct, which matters because getItemType
     * returns them unchanged: a new code that reused an existing value would make the adapter
     * treat two features as the same item type.
     */
    public static final int HealthReminder = 10001;
    public static final int OtherSettings = 10003;
    public static final int SportGoalSettings = 10002;
    public static final int DeviceInfo = 10004;
    public static final int EARPHONE_SETTING_EQ = 20001;
    public static final int EARPHONE_SETTING_QUICK_ACTIONS= 20002;
    public static final int PRODUCT_COURSE= 20003;
    public static final int CONTACT = 10;
    public static final int NOTIFICATION = 11;
    public static final int SEDENTARY_REMINDER = 12;
    public static final int ALARM_CLOCK = 13;
    public static final int FIND_BOND = 14;
    public static final int FIND_BOND_END = 99;
    public static final int FIND_PHONE = 16;
    public static final int SHAKE_TO_TAKE_PICTURES = 17;
    public static final int MUSIC_CONTROL = 18;
    public static final int BRIGHT_SCREEN = 19;
    public static final int OTA = 21;
    public static final int TIME_SYSTEM = 25;
    public static final int UNIT_SWITCH = 26;
    public static final int WEIGHT = 46;
    public static final int MOTION_RECORD = 47;
    public static final int VALID_ACTIVITY = 49;

    public static final int MESSAGE_SCREEN = 62;
    public static final int REMINDER_DRINK_WATER = 55;
    public static final int REMINDER_HEART_RATE = 56;
    public static final int REMINDER_OVERLOOK = 57;
    public static final int REMINDER_SPORT = 58;
    public static final int REMINDER_TAKE_MEDICINE = 59;
    public static final int REMINDER_READ = 60;
    public static final int REMINDER_TRAVEL = 61;
    public static final int MENSTRUATION_REMINDER = 90;
    public static final int MENSTRUATION_ASSISTANT = 34;
    public static final int RESET = 15;
    public static final int SLEEP = 7;
    public static final int MEASUREMENT = 8;
    public static final int BLOOD_OXYGEN = 4;
    public static final int HEART_RATE = 5;
    public static final int HEART_RATE_MONITOR = 67;
    public static final int HEART_RATE_MONITOR_ONOFF = 101;
    public static final int HEART_RATE_ZONES_RESERVE = 100;
    public static final int PRESSURE_MONITOR = 96;
    public static final int BLOOD_OXYGEN_MONITOR = 81;
    public static final int WEATHER = 6;
    public static final int WEAR_METHOD = 69;
    public static final int REJECT_SMS_EDIT = 88;
    public static final int REJECT_CALL_BY_SMS = 80;
    public static final int SPORT_SETTING = 85;
    public static final int DIAL_SWITCH_AND_DELETE = 78;
    public static final int NFC = 77;
    public static final int BT_BOND_GUIDE = 89;
    public static final int BIND_GUIDE_SETTING = 102;
    public static final int WORLD_CLOCK = 86;
    public static final int DAILY_ACTIVITY_SETTING = 87;
    public static final int NOTIFICATION_APP_NO_LIMIT = 64;
    public static final int SUPPORT_MUSIC_PLAY_PROGRESS = 84;
    public static final int PRESSURE = 83;
    public static final int PRESSURE_WARNING_MONITOR = 91;
    public static final int SPORT_RECOGNITION = 65;
    public static final int SLEEP_SPORADIC = 82;
    public static final int SHOW_MUSIC_NAME = 66;
    public static final int HEALTH_REMINDER_NUM_NO_LIMIT = 63;
    public static final int GET_ACTIVATE_CODE = 73;
    public static final int SLEEP_INTERVAL = 72;
    public static final int SLEEP_REM = 92;
    public static final int SPORT_SETTING_AUTO_PAUSE = 103;
    public static final int SPORT_TRACE_NAVIGATION = 104;

    public static final int SLEEP_SCIENCE = 105;           //睡眠科学睡后分析
    public static final int MAX_OXYGEN_UPTAKE = 106;       //最大摄氧量
    public static final int TRAINING_LOAD = 107;           //训练负荷
    public static final int RUNNING_ABILITY = 108;         //跑力
    public static final int MIBRO_JOURNEY = 109;           //运动之旅
    public static final int MENSTRUAL_HIDE = 110;
    public static final int EARPHONE_ANC_MODE = 111;
    public static final int SPORT_TRAIN = 112;           //运动课程
    public static final int ACTIVITY_TIMES = 94;           //一天监测活动量规律
    public static final int SPORT_TIME = 93;           //一天运动时间
    public static final int SEDENTARY_REMINDER_NOON_BREAK = 95;
    public static final int WATCH_SPORT_LIST_SETTING = 97;           //手表运动模式list设置
    public static final int SPORT_RECOGNITION_SELECT_TYPE = 98;           //运动识别数据类型设置


    /**
     * Leaves every field at its Java default: id 0, TAG, mac and object null, index 0,
     * featuresType 0, show false.
     */
    public DeviceFeaturesModel(){

    }


    /**
     * Builds an entry for a known device; id stays 0 until a caller sets it.
     */
    public DeviceFeaturesModel(String mac,
                               int featuresType,
                               int index,
                               boolean show) {
        // Reads the database key at construction, so an entry built before that key changes keeps
        // the old key.
        this.TAG = AppInfo.getDataBaseKey();
        this.mac = mac;
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }
    //没有Mac时使用，mac置为空字符串
    public DeviceFeaturesModel(int featuresType,int index,boolean show) {
        this.TAG = AppInfo.getDataBaseKey();
        // Uses an empty string rather than null, so getMac never returns null for entries built
        // this way.
        this.mac = "";
        this.featuresType = featuresType;
        this.index = index;
        this.show = show;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTAG() {
        return this.TAG;
    }

    public void setTAG(String TAG) {
        this.TAG = TAG;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getFeaturesType() {
        return this.featuresType;
    }
    public void setFeaturesType(int type) { this.featuresType = type; }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isShow() {
        return this.show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public Object getObject() {
        return this.object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public int getItemType() {
        return featuresType;
    }
}
