package com.evdevan.xunoversea.mibrofit.model.menstrual;


/**
 * One cell of the menstrual calendar: a weekday header (dataType 1, with a title) or a day (dataType 2)
 * of the shown month (type 2) or of the month before or after it. The older generation's copy: its day
 * state is the older MenstrualDiffBean (calType, MENSTRUAL_TYPE_*).
 */
public class MenstrualCalendarModel {
    private int dataType;
    private String title;
    private long timestamp;
    private int day;
    private int type;
    private boolean select;
    private boolean showPoint;
    private String dayUserCodes;
    private MenstrualDiffBean menstrualTypeBean;

    public MenstrualCalendarModel(String title) {
        this.dataType = 1;
        this.title = title;
    }

    public MenstrualCalendarModel(long timestamp, int day, int type) {
        this.dataType = 2;
        this.timestamp = timestamp;
        this.day = day;
        this.type = type;
    }

    public int getDataType() {
        return dataType;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getDay() {
        return day;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isShowPoint() {
        return showPoint;
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    public String getDayUserCodes() {
        return dayUserCodes;
    }

    public void setDayUserCodes(String dayUserCodes) {
        this.dayUserCodes = dayUserCodes;
    }

    public MenstrualDiffBean getMenstrualTypeBean() {
        return menstrualTypeBean;
    }

    public void setMenstrualTypeBean(MenstrualDiffBean menstrualTypeBean) {
        this.menstrualTypeBean = menstrualTypeBean;
    }
}
