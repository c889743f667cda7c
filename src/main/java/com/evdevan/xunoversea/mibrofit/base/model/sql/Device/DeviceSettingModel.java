/*
 * Holds the settings of one watch, tagged by the TAG and mac fields, as a single Serializable
 * object. It covers reminder schedules, monitoring switches and thresholds, and several settings
 * kept as raw JSON text. Almost every member is a field with a getter and setter that copy values
 * as given. Four sleep getters and two interval getters replace an unset value with a default and
 * write it into the field, so reading can change state. Setting a positive heart rate monitor
 * state also copies it into a temp field. Nothing here reaches a database or the watch.
 */
package com.evdevan.xunoversea.mibrofit.base.model.sql.Device;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * This is a plain Serializable model with no serialVersionUID. Adding, removing or retyping a
 * field changes the computed stream version, so instances serialized earlier will then fail to
 * deserialize.
 */
public class DeviceSettingModel implements Serializable {

    /**
     * A plain long with no entity annotation behind it. Only setId changes it.
     */
    private long id;
    //用户帐号
    private String TAG;

    //设备mac值
    private String mac;

    /**
     * A boolean switch, unlike most settings here, which are int flags. It starts false.
     */
    private boolean weatherControl;

    //气压检测
    private int pressureMonitor;
    /**
     * Like the other numeric settings, stored with no range check.
     */
    private int pressureWarningValue;
    
    //运动识别
    private int sportRecognition;
    private String sportRecognitionType;
    /**
     * sportRecognitionTime and frequentlySportListTime change only through their own setters.
     * Setting the type or the list does not update the matching time.
     */
    private long sportRecognitionTime;
    private String frequentlySportList;
    private long frequentlySportListTime;
    //智能运动
    private int sportAutoPause = 1;
    /**
     * sportEndPrompt and sportKeyPause start at 1, as sportAutoPause does, so a new object reports
     * 1 before any setter runs. Java deserialization does not rerun these initializers and
     * restores the saved values instead.
     */
    private int sportEndPrompt = 1;
    private int sportKeyPause = 1;


    //日常活动控制标志
    private int dailyActivityControl = 1;

    //日常活动日程 starttime  :小时字串 分钟字串
    private String sleepStartHour = "23";
    /**
     * The sleep schedule is kept as hour and minute strings, defaulting to 23:00 to 07:00, a
     * window that crosses midnight. The getters restore these defaults whenever a value is null or
     * empty.
     */
    private String sleepStartMinute="00";
    //日常活动日程 endtime
    private String sleepEndHour="07";
    /**
     * The four sleep strings accept any text. "7" stays "7" rather than becoming "07", and only
     * null or "" is replaced in the getters.
     */
    private String sleepEndMinute="00";

    /**
     * Kept as raw text that this class never parses or checks, so malformed JSON is stored as
     * given. clockJson, contactJson, noticeJson and the two earphone JSON fields work the same
     * way.
     */
    private String healthReminderJson;

    //久坐提醒控制标志
    private int sedentaryWarnControl = 1;


    //久坐提醒午休禁止标志
    private int sedentaryWarnNoonControl = 1;

    //久坐提醒午休禁止开始时间
    private int noonStartHour = 12;
    /**
     * The noon quiet window defaults to 12:00 to 14:00. Unlike the sleep schedule, it is stored as
     * ints, and its getters have no fallback.
     */
    private int noonStartMinute = 0;

    //久坐提醒午休禁止结束时间
    private int noonEndHour = 14;
    /**
     * Nothing here checks that the noon end comes after its start, or that hours lie in 0 to 23.
     */
    private int noonEndMinute = 0;

    //灭屏控制标志
    private int lightScreenControl;

    private String clockJson;

    //心率监测控制标志
    private int heartRateMonitorControlState;
    //暂存上一个开启状态的心率监测值
    private int heartRateMonitorControlStateTemp;

    // 整点监测控制标志
    private boolean hourMeasuringControl;
    /**
     * The two fatigue switches are stored separately, and setting one leaves the other as it was.
     */
    private boolean fatigueMeasuringControl;
    private boolean fatigueHighMeasuringControl;

    // 血氧监测
    private int bloodOxygenMonitorControlState;

    private String contactJson;
    //通知提醒
    private boolean noticeControl;
    /**
     * Kept apart from noticeControl: changing either one leaves the other untouched.
     */
    private boolean noticeBrightControl;

    private String noticeJson;

    /**
     * An int rather than a boolean. The getter returns whatever was set, so values other than 0
     * and 1 pass through.
     */
    private int is12H;

    private boolean rejectCallBySms;
    /**
     * Starts at 0. The drink-water start and end are not checked against each other.
     */
    private int drinkWaterControl;
    /**
     * The drink-water start and end times default to 0 and have no fallback. Only the interval
     * gets a replacement value, in its getter.
     */
    private int drinkWaterStartHour;
    private int drinkWaterStartMinute;
    private int drinkWaterEndHour;
    private int drinkWaterEndMinute;
    /**
     * Starts at 0, which getDrinkWaterInterval reads as unset.
     */
    private int drinkWaterInterval;

    /**
     * Separate from heartRateMonitorControlState and has no temp copy. Its setter stores the value
     * directly.
     */
    private int heartRateControl;
    /**
     * Independent of overLookInterval: the interval still reads as 120 while this control is 0.
     */
    private int overLookControl;
    private int overLookInterval;
    private int sportControl;
    /**
     * The sport, medicine, read and travel reminders share one shape: an int control, an hour, a
     * minute and a repeat string, all unchecked. Each reads 0:00 with a null repeat until set.
     */
    private int sportTimeHour;
    private int sportTimeMinute;
    private String sportRepeat;
    /**
     * Setting the medicine hour or minute does not change takeMedicineControl. Each field is set
     * on its own.
     */
    private int takeMedicineControl;
    private int takeMedicineTimeHour;
    private int takeMedicineTimeMinute;
    private String takeMedicineRepeat;
    private int readControl;
    private int readTimeHour;
    private int readTimeMinute;
    private String readRepeat;
    private int travelControl;
    private int travelTimeHour;
    private int travelTimeMinute;
    private String travelRepeat;

    //零散睡眠监测
    private int sporadicSleep;

    //生理期提醒
    private int menstrualReminderStartValue=1;
    private int menstrualReminderEndValue;

    //佩戴方式
    private int wearMethod;
    // 心率区间类型
    private int heartZonesType;
    // 心率区间  最大心率值
    private int heartZonesMaxValue;
    // 心率区间 静息心率值
    private int heartZonesRestValue;

    /**
     * Starts at 0 and has no fallback in its getter.
     */
    private int watchLogControl;

    /**
     * With no serialVersionUID, adding or renaming a getter or setter also changes the computed
     * stream version, because non-private methods feed the same hash as the fields.
     */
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


    public int getLightScreenControl() {
        return lightScreenControl;
    }

    public void setLightScreenControl(int lightScreenControl) {
        this.lightScreenControl = lightScreenControl;
    }

    /**
     * Returns the stored text unchanged, which is null on a new object.
     */
    public String getClockJson() {
        return clockJson;
    }

    public void setClockJson(String clockJson) {
        this.clockJson = clockJson;
    }

    public boolean isWeatherControl() {
        return weatherControl;
    }

    public void setWeatherControl(boolean weatherControl) {
        this.weatherControl = weatherControl;
    }

    public int getHeartRateMonitorControlState() {
        return heartRateMonitorControlState;
    }

    /**
     * The temp field only receives positive values from this setter, so switching off keeps the
     * last on value. For example, setting 3 then 0 leaves the state at 0 and temp at 3, which can
     * be read back to restore monitoring.
     */
    public void setHeartRateMonitorControlState(int heartRateMonitorControlState) {
        this.heartRateMonitorControlState = heartRateMonitorControlState;
        //大于0表示是开启状态,暂存这个状态
        if (heartRateMonitorControlState > 0) {
            // Negative values count as off here as well and leave temp unchanged.
            setHeartRateMonitorControlStateTemp(heartRateMonitorControlState);
        }
    }

    /**
     * Returns 0 on a new object until a positive state has been set at least once.
     */
    public int getHeartRateMonitorControlStateTemp() {
        return heartRateMonitorControlStateTemp;
    }

    /**
     * This setter writes temp directly with no positive check, so callers can store 0 or a
     * negative value here.
     */
    public void setHeartRateMonitorControlStateTemp(int heartRateMonitorControlStateTemp) {
        this.heartRateMonitorControlStateTemp = heartRateMonitorControlStateTemp;
    }

    public boolean isHourMeasuringControl() {
        return hourMeasuringControl;
    }

    public void setHourMeasuringControl(boolean hourMeasuringControl) {
        this.hourMeasuringControl = hourMeasuringControl;
    }

    public boolean isFatigueMeasuringControl() {
        return fatigueMeasuringControl;
    }

    public void setFatigueMeasuringControl(boolean fatigueMeasuringControl) {
        this.fatigueMeasuringControl = fatigueMeasuringControl;
    }

    public boolean isFatigueHighMeasuringControl() {
        return fatigueHighMeasuringControl;
    }

    public void setFatigueHighMeasuringControl(boolean fatigueHighMeasuringControl) {
        this.fatigueHighMeasuringControl = fatigueHighMeasuringControl;
    }

    /**
     * Unlike the heart rate state, this setter keeps no copy of an earlier value.
     */
    public int getBloodOxygenMonitorControlState() {
        return bloodOxygenMonitorControlState;
    }

    public void setBloodOxygenMonitorControlState(int bloodOxygenMonitorControlState) {
        this.bloodOxygenMonitorControlState = bloodOxygenMonitorControlState;
    }

    public String getContactJson() {
        return contactJson;
    }

    public void setContactJson(String contactJson) {
        this.contactJson = contactJson;
    }

    /**
     * Starts false. The notice JSON and the bright flag are kept whatever this holds.
     */
    public boolean isNoticeControl() {
        return noticeControl;
    }

    public void setNoticeControl(boolean noticeControl) {
        this.noticeControl = noticeControl;
    }

    public boolean isNoticeBrightControl() {
        return noticeBrightControl;
    }

    public void setNoticeBrightControl(boolean noticeBrightControl) {
        this.noticeBrightControl = noticeBrightControl;
    }

    public boolean isRejectCallBySms() {
        return rejectCallBySms;
    }

    public void setRejectCallBySms(boolean rejectCallBySms) {
        this.rejectCallBySms = rejectCallBySms;
    }


    public String getNoticeJson() {
        return noticeJson;
    }

    public void setNoticeJson(String noticeJson) {
        this.noticeJson = noticeJson;
    }

    public int getIs12H() {
        return is12H;
    }

    public void setIs12H(int is12H) {
        this.is12H = is12H;
    }


    //运动识别
    public int getSportRecognition() {
        return sportRecognition;
    }

    public void setSportRecognition(int sportRecognition) {
        this.sportRecognition = sportRecognition;
    }

    /**
     * A string, while sportRecognition itself is an int. It is null until set.
     */
    public String getSportRecognitionType() {
        return sportRecognitionType;
    }

    public void setSportRecognitionType(String sportRecognitionType) {
        this.sportRecognitionType = sportRecognitionType;
    }

    public long getSportRecognitionTime() {
        return sportRecognitionTime;
    }

    public void setSportRecognitionTime(long sportRecognitionTime) {
        this.sportRecognitionTime = sportRecognitionTime;
    }

    public String getFrequentlySportList() {
        return frequentlySportList;
    }

    public void setFrequentlySportList(String frequentlySportList) {
        // Stores the list as one string that this class does not split or check.
        this.frequentlySportList = frequentlySportList;
    }

    public long getFrequentlySportListTime() {
        return frequentlySportListTime;
    }

    public void setFrequentlySportListTime(long frequentlySportListTime) {
        this.frequentlySportListTime = frequentlySportListTime;
    }

    //智能运动
    public int getSportAutoPause() {
        return sportAutoPause;
    }

    public void setSportAutoPause(int sportAutoPause) {
        this.sportAutoPause = sportAutoPause;
    }

    public int getSportEndPrompt() {
        return sportEndPrompt;
    }

    public void setSportEndPrompt(int sportEndPrompt) {
        this.sportEndPrompt = sportEndPrompt;
    }

    public int getSportKeyPause() {
        return sportKeyPause;
    }

    public void setSportKeyPause(int sportKeyPause) {
        this.sportKeyPause = sportKeyPause;
    }

    public int getSporadicSleep() {
        return sporadicSleep;
    }

    public void setSporadicSleep(int sporadicSleep) {
        this.sporadicSleep = sporadicSleep;
    }


    //气压
    public int getPressureWarningValue() {
        return pressureWarningValue;
    }

    public void setPressureWarningValue(int pressureWarningValue) {
        this.pressureWarningValue = pressureWarningValue;
    }

    public int getPressureMonitor() {
        return pressureMonitor;
    }

    public void setPressureMonitor(int pressureMonitor) {
        this.pressureMonitor = pressureMonitor;
    }

    /**
     * Reads 1 on a new object before any setter runs.
     */
    public int getDailyActivityControl() {
        return dailyActivityControl;
    }

    public void setDailyActivityControl(int dailyActivityControl) {
        this.dailyActivityControl = dailyActivityControl;
    }

    /**
     * This getter rewrites the field: null or empty becomes "23" and stays in the object. A plain
     * read can therefore change what is later saved or serialized. A whitespace-only string is not
     * empty and is returned as is.
     */
    public String getSleepStartHour() {
        if (TextUtils.isEmpty(sleepStartHour)) {
            sleepStartHour = "23";
        }
        return sleepStartHour;
    }

    /**
     * Null or empty is stored as given; the default only reappears on the next get.
     */
    public void setSleepStartHour(String sleepStartHour) {
        this.sleepStartHour = sleepStartHour;
    }

    /**
     * This uses the same write-back fallback, with "00".
     */
    public String getSleepStartMinute() {
        // Each sleep field falls back on its own. With sleepStartHour "22" and sleepStartMinute
        // "", the start reads as "22" and "00".
        if (TextUtils.isEmpty(sleepStartMinute)) {
            sleepStartMinute = "00";
        }
        return sleepStartMinute;
    }

    public void setSleepStartMinute(String sleepStartMinute) {
        this.sleepStartMinute = sleepStartMinute;
    }

    /**
     * This uses the same write-back fallback, with "07".
     */
    public String getSleepEndHour() {
        if (TextUtils.isEmpty(sleepEndHour)) {
            sleepEndHour = "07";
        }
        return sleepEndHour;
    }

    public void setSleepEndHour(String sleepEndHour) {
        this.sleepEndHour = sleepEndHour;
    }

    /**
     * This uses the same write-back fallback, with "00".
     */
    public String getSleepEndMinute() {
        if (TextUtils.isEmpty(sleepEndMinute)) {
            sleepEndMinute = "00";
        }
        return sleepEndMinute;
    }

    public void setSleepEndMinute(String sleepEndMinute) {
        this.sleepEndMinute = sleepEndMinute;
    }

    public String getHealthReminderJson() {
        return healthReminderJson;
    }


    public void setHealthReminderJson(String healthReminderJson) {
        this.healthReminderJson = healthReminderJson;
    }


    public void setSedentaryWarnControl(int sedentaryWarnControl) {
        this.sedentaryWarnControl = sedentaryWarnControl;
    }

    /**
     * Starts at 1, as does sedentaryWarnNoonControl, so both read 1 on a new object.
     */
    public int getSedentaryWarnControl() {
        return sedentaryWarnControl;
    }

    public int getSedentaryWarnNoonControl() {
        return sedentaryWarnNoonControl;
    }

    public void setSedentaryWarnNoonControl(int sedentaryWarnNoonControl) {
        this.sedentaryWarnNoonControl = sedentaryWarnNoonControl;
    }

    /**
     * The noon hours and minutes are plain ints, so a value such as 25 or -1 is stored and
     * returned unchanged.
     */
    public int getNoonStartHour() {
        return noonStartHour;
    }

    public void setNoonStartHour(int noonStartHour) {
        this.noonStartHour = noonStartHour;
    }

    public int getNoonStartMinute() {
        return noonStartMinute;
    }

    public void setNoonStartMinute(int noonStartMinute) {
        this.noonStartMinute = noonStartMinute;
    }

    public int getNoonEndHour() {
        return noonEndHour;
    }

    public void setNoonEndHour(int noonEndHour) {
        this.noonEndHour = noonEndHour;
    }

    public int getNoonEndMinute() {
        return noonEndMinute;
    }

    public void setNoonEndMinute(int noonEndMinute) {
        this.noonEndMinute = noonEndMinute;
    }

    /**
     * The control and the interval are read separately: getDrinkWaterInterval returns 60 even
     * while this is 0.
     */
    public int getDrinkWaterControl() {
        return drinkWaterControl;
    }

    public void setDrinkWaterControl(int drinkWaterControl) {
        this.drinkWaterControl = drinkWaterControl;
    }

    public int getDrinkWaterStartHour() {
        return drinkWaterStartHour;
    }

    /**
     * Nothing ties start to end. Start 22 with end 8 is kept as given, and nothing here decides
     * whether such a window wraps past midnight.
     */
    public void setDrinkWaterStartHour(int drinkWaterStartHour) {
        this.drinkWaterStartHour = drinkWaterStartHour;
    }

    public int getDrinkWaterStartMinute() {
        return drinkWaterStartMinute;
    }

    public void setDrinkWaterStartMinute(int drinkWaterStartMinute) {
        this.drinkWaterStartMinute = drinkWaterStartMinute;
    }

    public int getDrinkWaterEndHour() {
        return drinkWaterEndHour;
    }

    public void setDrinkWaterEndHour(int drinkWaterEndHour) {
        this.drinkWaterEndHour = drinkWaterEndHour;
    }

    public int getDrinkWaterEndMinute() {
        return drinkWaterEndMinute;
    }

    public void setDrinkWaterEndMinute(int drinkWaterEndMinute) {
        this.drinkWaterEndMinute = drinkWaterEndMinute;
    }

    /**
     * Zero is treated as unset, replaced by 60 and written back, so this getter never returns 0.
     * Negative values pass through unchanged.
     */
    public int getDrinkWaterInterval() {
        if (drinkWaterInterval == 0) {
            drinkWaterInterval = 60;
        }
        return drinkWaterInterval;
    }

    /**
     * This setter can store 0, but the next get turns it into 60.
     */
    public void setDrinkWaterInterval(int drinkWaterInterval) {
        this.drinkWaterInterval = drinkWaterInterval;
    }

    public int getHeartRateControl() {
        return heartRateControl;
    }

    public void setHeartRateControl(int heartRateControl) {
        this.heartRateControl = heartRateControl;
    }

    public int getOverLookControl() {
        return overLookControl;
    }

    public void setOverLookControl(int overLookControl) {
        this.overLookControl = overLookControl;
    }

    /**
     * This follows the same rule as the drink-water interval with a default of 120: 0 becomes 120
     * and is kept, while negative values pass through.
     */
    public int getOverLookInterval() {
        if (overLookInterval == 0) {
            overLookInterval = 120;
        }
        return overLookInterval;
    }

    public void setOverLookInterval(int overLookInterval) {
        this.overLookInterval = overLookInterval;
    }

    public int getSportControl() {
        return sportControl;
    }

    public void setSportControl(int sportControl) {
        this.sportControl = sportControl;
    }

    /**
     * A new object reads 0 for both hour and minute, the same as an explicit 00:00, so 0 alone
     * does not show whether a time was set.
     */
    public int getSportTimeHour() {
        return sportTimeHour;
    }

    public void setSportTimeHour(int sportTimeHour) {
        this.sportTimeHour = sportTimeHour;
    }

    public int getSportTimeMinute() {
        return sportTimeMinute;
    }

    public void setSportTimeMinute(int sportTimeMinute) {
        this.sportTimeMinute = sportTimeMinute;
    }

    public String getSportRepeat() {
        return sportRepeat;
    }

    public void setSportRepeat(String sportRepeat) {
        this.sportRepeat = sportRepeat;
    }

    public int getTakeMedicineControl() {
        return takeMedicineControl;
    }

    public void setTakeMedicineControl(int takeMedicineControl) {
        this.takeMedicineControl = takeMedicineControl;
    }

    public int getTakeMedicineTimeHour() {
        return takeMedicineTimeHour;
    }

    public void setTakeMedicineTimeHour(int takeMedicineTimeHour) {
        this.takeMedicineTimeHour = takeMedicineTimeHour;
    }

    public int getTakeMedicineTimeMinute() {
        return takeMedicineTimeMinute;
    }

    public void setTakeMedicineTimeMinute(int takeMedicineTimeMinute) {
        this.takeMedicineTimeMinute = takeMedicineTimeMinute;
    }

    public String getTakeMedicineRepeat() {
        return takeMedicineRepeat;
    }

    public void setTakeMedicineRepeat(String takeMedicineRepeat) {
        this.takeMedicineRepeat = takeMedicineRepeat;
    }

    public int getReadControl() {
        return readControl;
    }

    public void setReadControl(int readControl) {
        this.readControl = readControl;
    }

    public int getReadTimeHour() {
        return readTimeHour;
    }

    public void setReadTimeHour(int readTimeHour) {
        this.readTimeHour = readTimeHour;
    }

    public int getReadTimeMinute() {
        return readTimeMinute;
    }

    public void setReadTimeMinute(int readTimeMinute) {
        this.readTimeMinute = readTimeMinute;
    }

    public String getReadRepeat() {
        return readRepeat;
    }

    public void setReadRepeat(String readRepeat) {
        this.readRepeat = readRepeat;
    }

    public int getTravelControl() {
        return travelControl;
    }

    public void setTravelControl(int travelControl) {
        this.travelControl = travelControl;
    }

    public int getTravelTimeHour() {
        return travelTimeHour;
    }

    public void setTravelTimeHour(int travelTimeHour) {
        this.travelTimeHour = travelTimeHour;
    }

    public int getTravelTimeMinute() {
        return travelTimeMinute;
    }

    public void setTravelTimeMinute(int travelTimeMinute) {
        this.travelTimeMinute = travelTimeMinute;
    }

    public String getTravelRepeat() {
        return travelRepeat;
    }

    public void setTravelRepeat(String travelRepeat) {
        this.travelRepeat = travelRepeat;
    }

    public int getMenstrualReminderStartValue() {
        return menstrualReminderStartValue;
    }

    /**
     * This starts at 1, while the end value starts at 0. Neither getter applies a fallback.
     */
    public void setMenstrualReminderStartValue(int menstrualReminderStartValue) {
        this.menstrualReminderStartValue = menstrualReminderStartValue;
    }

    public int getMenstrualReminderEndValue() {
        return menstrualReminderEndValue;
    }

    public void setMenstrualReminderEndValue(int menstrualReminderEndValue) {
        this.menstrualReminderEndValue = menstrualReminderEndValue;
    }

    public int getWearMethod() {
        return wearMethod;
    }

    public void setWearMethod(int wearMethod) {
        this.wearMethod = wearMethod;
    }

    public int getHeartZonesType() {
        return heartZonesType;
    }

    public void setHeartZonesType(int heartZonesType) {
        this.heartZonesType = heartZonesType;
    }

    /**
     * Max and rest values are independent, and nothing checks that the rest value is below the
     * maximum.
     */
    public int getHeartZonesMaxValue() {
        return heartZonesMaxValue;
    }

    public void setHeartZonesMaxValue(int heartZonesMaxValue) {
        this.heartZonesMaxValue = heartZonesMaxValue;
    }

    public int getHeartZonesRestValue() {
        return heartZonesRestValue;
    }

    public void setHeartZonesRestValue(int heartZonesRestValue) {
        this.heartZonesRestValue = heartZonesRestValue;
    }


    public int getWatchLogControl() {
        return watchLogControl;
    }

    public void setWatchLogControl(int watchLogControl) {
        this.watchLogControl = watchLogControl;
    }

    /**
     * Declared after the methods, but these are fields like the others, so they are also part of
     * the serialized form and of the computed version.
     */
    private int scienceSleep;//科学睡眠
    private String earphoneSettingJson;//耳机设置
    private String secondErEqJson;//第二只耳机的EQ
    /**
     * Boxed Integer: assigning getEmergencyCalling() to an int while it is null throws
     * NullPointerException, so check for null first. locationSharing behaves the same way.
     */
    private Integer emergencyCalling;//SOS紧急呼叫（未设置为空）
    private Integer locationSharing;//SOS位置共享（未设置为空）
    // HRV 监测与 HRV 过低提醒（1 开 0 关）。手表协议未给出这两项的字节，只存在本地设置里
    private int hrvMonitor;
    private int hrvWarningValue;

    public int getHrvMonitor() {
        return hrvMonitor;
    }

    public void setHrvMonitor(int hrvMonitor) {
        this.hrvMonitor = hrvMonitor;
    }

    /**
     * Returns the stored value even while hrvMonitor is 0, since the two are not linked here.
     */
    public int getHrvWarningValue() {
        return hrvWarningValue;
    }

    public void setHrvWarningValue(int hrvWarningValue) {
        this.hrvWarningValue = hrvWarningValue;
    }

    public int getScienceSleep() {
        return scienceSleep;
    }

    public void setScienceSleep(int scienceSleep) {
        this.scienceSleep = scienceSleep;
    }

    public String getEarphoneSettingJson() {
        return earphoneSettingJson;
    }

    public void setEarphoneSettingJson(String earphoneSettingJson) {
        this.earphoneSettingJson = earphoneSettingJson;
    }

    /**
     * Held apart from earphoneSettingJson, and each string changes only through its own setter.
     */
    public String getSecondErEqJson() {
        return secondErEqJson;
    }

    public void setSecondErEqJson(String secondErEqJson) {
        this.secondErEqJson = secondErEqJson;
    }

    public Integer getEmergencyCalling() {
        return emergencyCalling;
    }

    /**
     * Passing null clears the value again.
     */
    public void setEmergencyCalling(Integer emergencyCalling) {
        this.emergencyCalling = emergencyCalling;
    }

    public Integer getLocationSharing() {
        return locationSharing;
    }

    public void setLocationSharing(Integer locationSharing) {
        // Like setEmergencyCalling, this accepts null to clear the value.
        this.locationSharing = locationSharing;
    }
}
