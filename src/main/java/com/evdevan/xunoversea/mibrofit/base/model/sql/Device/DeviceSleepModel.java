package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;

/**
 * 手表睡眠信息
 */
public class DeviceSleepModel {
    /**
     * These values are for sleepType. TYPE_SLEEP_SPORADIC has the same value 1 as TYPE_DEEP, which
     * codes dataType, so an int alone doesn't show which field it belongs to.
     */
    public final static int TYPE_SLEEP_NORMAL = 0;          //正常睡眠
    public final static int TYPE_SLEEP_SPORADIC = 1;        //零星睡眠

    public final static int TYPE_DEEP = 1;              //深睡
    /**
     * Each _STR constant is the decimal text of the int constant beside it, so change both
     * together.
     */
    public final static String TYPE_DEEP_STR = "1";              //深睡
    public final static int TYPE_SHALLOW = 2;           //浅睡
    public final static String TYPE_SHALLOW_STR = "2";           //浅睡
    public final static int TYPE_SOBER = 3;             //清醒
    public final static String TYPE_SOBER_STR = "3";             //清醒
    public final static int TYPE_REM = 4;               //眼动
    public final static String TYPE_REM_STR = "4";               //眼动

    /**
     * 睡眠数据里面的 type：
     * 1-深睡；2-浅睡；3-清醒；4-眼动
     */

    private long id;
    private String TAG;

    private int sleepType;//睡眠类型，睡眠入睡 零星醒来 （格式：0-正常；1-零星）

    private long timestamp;//时间戳

    private int dataType;//数据类型（格式：1-深睡；2-浅睡；3-清醒；4-眼动）

    private int duration;//时长
    private String mac;
    private boolean isUpToService;

    /**
     * Start and end of a whole sleep period in epoch seconds, set by the screens that draw one
     * period as one bar (the sleep charts read them for the time label). They are not part of the
     * ObjectBox entity (DeviceSleepModel_ has no property for them), so they are never stored.
     */
    private long startTimestamp;
    private long endTimestamp;

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    /**
     * TAG is read from AppInfo.getUserDataBaseKey() at construction, tying the record to that key.
     * dataType and duration are adjacent ints, and timestamp also accepts an int, so swapped
     * arguments still compile.
     */
    public DeviceSleepModel(int sleepType, String mac, long timestamp, int dataType, int duration) {
        TAG = AppInfo.getUserDataBaseKey();
        this.timestamp = timestamp;
        this.dataType = dataType;
        this.duration = duration;
        this.sleepType = sleepType;
        this.mac = mac;
    }
    /**
     * One bar of a sleep chart: its stage (dataType, 1-deep 2-light 3-awake 4-REM) and duration;
     * not for storing.
     */
    public DeviceSleepModel(int dataType, int duration) {
        this.dataType = dataType;
        this.duration = duration;
    }
    /**
     * Leaves TAG and mac null, every number 0 and isUpToService false.
     */
    public DeviceSleepModel() {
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

    public int getSleepType() {
        return sleepType;
    }

    public void setSleepType(int sleepType) {
        this.sleepType = sleepType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public boolean isUpToService() {
        return isUpToService;
    }

    public void setUpToService(boolean upToService) {
        isUpToService = upToService;
    }

    @Override
    public String toString() {
        // id, TAG and isUpToService are left out of this text.
        return "DeviceSleepModel{" +
                "sleepType=" + sleepType +
                ", timestamp=" + timestamp +
                ", dataType=" + dataType +
                ", duration=" + duration +
                ", mac='" + mac + '\'' +
                '}';
    }
}
