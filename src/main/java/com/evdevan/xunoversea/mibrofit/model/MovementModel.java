/*
 * Holds one workout record as a plain mutable bean: integer type codes, totals such as
 * kilocalories, distance and duration, several averages, and two lists of per-point data. Two
 * groups of int constants name code values, but nothing in the class ties a constant to a field or
 * checks a field against them. Every field is set through its setter and read through its getter
 * with no validation, so any value, null lists included, can be stored. The only getter with logic
 * is getFromType, which substitutes a default and stores it back, and toString reports only part
 * of the state.
 */
package com.evdevan.xunoversea.mibrofit.model;

import java.util.List;

import leo.work.support.Support.Common.Is;

/**
 * There is only the implicit no-argument constructor, so every field starts at its Java default of
 * 0, 0f, false or null, and both lists start as null rather than empty.
 */
public class MovementModel {

    /**
     * Each SPORT constant is named after its own hexadecimal value, so a name carries nothing
     * beyond the number. The values run 0x00 and then 0x10 through 0xb0, with no constant for 0x1E
     * or 0x68. The hex letters in the names keep their source casing, SPORT_0X1A but SPORT_0X3a
     * and SPORT_0Xa0, and since Java identifiers are case-sensitive a reference must match that
     * casing exactly.
     */
    public static final int SPORT_0X00 = 0x00;
    public static final int SPORT_0X10 = 0x10;
    public static final int SPORT_0X11 = 0x11;
    public static final int SPORT_0X12 = 0x12;
    public static final int SPORT_0X13 = 0x13;
    public static final int SPORT_0X14 = 0x14;
    public static final int SPORT_0X15 = 0x15;
    public static final int SPORT_0X16 = 0x16;
    public static final int SPORT_0X17 = 0x17;
    public static final int SPORT_0X18 = 0x18;
    public static final int SPORT_0X19 = 0x19;
    public static final int SPORT_0X1A = 0x1A;
    public static final int SPORT_0X1B = 0x1B;
    public static final int SPORT_0X1C = 0x1C;
    public static final int SPORT_0X1D = 0x1D;
    public static final int SPORT_0X1F = 0x1F;
    public static final int SPORT_0X20 = 0x20;
    public static final int SPORT_0X21 = 0x21;
    public static final int SPORT_0X22 = 0x22;
    public static final int SPORT_0X23 = 0x23;
    public static final int SPORT_0X24 = 0x24;
    public static final int SPORT_0X25 = 0x25;
    public static final int SPORT_0X26 = 0x26;
    public static final int SPORT_0X27 = 0x27;
    public static final int SPORT_0X28 = 0x28;
    public static final int SPORT_0X29 = 0x29;
    public static final int SPORT_0X2A = 0x2A;
    public static final int SPORT_0X2B = 0x2B;
    /**
     * From here the literals use lower-case hex digits, which does not change their values: 0x2c
     * equals 0x2C, which is 44.
     */
    public static final int SPORT_0X2C = 0x2c;
    public static final int SPORT_0X2D = 0x2d;
    public static final int SPORT_0X2E = 0x2e;
    public static final int SPORT_0X2F = 0x2f;
    public static final int SPORT_0X30 = 0x30;
    public static final int SPORT_0X31 = 0x31;
    public static final int SPORT_0X32 = 0x32;
    public static final int SPORT_0X33 = 0x33;
    public static final int SPORT_0X34 = 0x34;
    public static final int SPORT_0X35 = 0x35;
    public static final int SPORT_0X36 = 0x36;
    public static final int SPORT_0X37 = 0x37;
    public static final int SPORT_0X38 = 0x38;
    public static final int SPORT_0X39 = 0x39;
    public static final int SPORT_0X3a = 0x3a;
    public static final int SPORT_0X3b = 0x3b;
    public static final int SPORT_0X3c = 0x3c;
    public static final int SPORT_0X3d = 0x3d;
    public static final int SPORT_0X3e = 0x3e;
    public static final int SPORT_0X3f = 0x3f;
    public static final int SPORT_0X40 = 0x40;
    public static final int SPORT_0X41 = 0x41;
    public static final int SPORT_0X42 = 0x42;
    public static final int SPORT_0X43 = 0x43;
    public static final int SPORT_0X44 = 0x44;
    public static final int SPORT_0X45 = 0x45;
    public static final int SPORT_0X46 = 0x46;
    public static final int SPORT_0X47 = 0x47;
    public static final int SPORT_0X48 = 0x48;
    public static final int SPORT_0X49 = 0x49;
    public static final int SPORT_0X4a = 0x4a;
    public static final int SPORT_0X4b = 0x4b;
    public static final int SPORT_0X4c = 0x4c;
    public static final int SPORT_0X4d = 0x4d;
    public static final int SPORT_0X4e = 0x4e;
    public static final int SPORT_0X4f = 0x4f;
    public static final int SPORT_0X50 = 0x50;
    public static final int SPORT_0X51 = 0x51;
    public static final int SPORT_0X52 = 0x52;
    public static final int SPORT_0X53 = 0x53;
    public static final int SPORT_0X54 = 0x54;
    public static final int SPORT_0X55 = 0x55;
    public static final int SPORT_0X56 = 0x56;
    public static final int SPORT_0X57 = 0x57;
    public static final int SPORT_0X58 = 0x58;
    public static final int SPORT_0X59 = 0x59;
    public static final int SPORT_0X5a = 0x5a;
    public static final int SPORT_0X5b = 0x5b;
    public static final int SPORT_0X5c = 0x5c;
    public static final int SPORT_0X5d = 0x5d;
    public static final int SPORT_0X5e = 0x5e;
    public static final int SPORT_0X5f = 0x5f;
    public static final int SPORT_0X60 = 0x60;
    public static final int SPORT_0X61 = 0x61;
    public static final int SPORT_0X62 = 0x62;
    public static final int SPORT_0X63 = 0x63;
    public static final int SPORT_0X64 = 0x64;
    public static final int SPORT_0X65 = 0x65;
    public static final int SPORT_0X66 = 0x66;
    public static final int SPORT_0X67 = 0x67;
    public static final int SPORT_0X69 = 0x69;
    public static final int SPORT_0X6a = 0x6a;
    public static final int SPORT_0X6b = 0x6b;
    public static final int SPORT_0X6c = 0x6c;
    public static final int SPORT_0X6d = 0x6d;
    public static final int SPORT_0X6e = 0x6e;
    public static final int SPORT_0X6f = 0x6f;
    public static final int SPORT_0X70 = 0x70;
    public static final int SPORT_0X71 = 0x71;
    public static final int SPORT_0X72 = 0x72;
    public static final int SPORT_0X73 = 0x73;
    public static final int SPORT_0X74 = 0x74;
    public static final int SPORT_0X75 = 0x75;
    public static final int SPORT_0X76 = 0x76;
    public static final int SPORT_0X77 = 0x77;
    public static final int SPORT_0X78 = 0x78;
    public static final int SPORT_0X79 = 0x79;
    public static final int SPORT_0X7a = 0x7a;
    public static final int SPORT_0X7b = 0x7b;
    public static final int SPORT_0X7c = 0x7c;
    public static final int SPORT_0X7d = 0x7d;
    public static final int SPORT_0X7e = 0x7e;
    public static final int SPORT_0X7f = 0x7f;
    /**
     * Values from 0x80 upward are above the signed byte maximum of 127, so if one is compared with
     * a byte read as signed, the byte needs masking first: (byte) 0x80 is -128 while SPORT_0X80 is
     * 128.
     */
    public static final int SPORT_0X80 = 0x80;
    public static final int SPORT_0X81 = 0x81;
    public static final int SPORT_0X82 = 0x82;
    public static final int SPORT_0X83 = 0x83;
    public static final int SPORT_0X84 = 0x84;
    public static final int SPORT_0X85 = 0x85;
    public static final int SPORT_0X86 = 0x86;
    public static final int SPORT_0X87 = 0x87;
    public static final int SPORT_0X88 = 0x88;
    public static final int SPORT_0X89 = 0x89;
    public static final int SPORT_0X8a = 0x8a;
    public static final int SPORT_0X8b = 0x8b;
    public static final int SPORT_0X8c = 0x8c;
    public static final int SPORT_0X8d = 0x8d;
    public static final int SPORT_0X8e = 0x8e;
    public static final int SPORT_0X8f = 0x8f;
    public static final int SPORT_0X90 = 0x90;
    public static final int SPORT_0X91 = 0x91;
    public static final int SPORT_0X92 = 0x92;
    public static final int SPORT_0X93 = 0x93;
    public static final int SPORT_0X94 = 0x94;
    public static final int SPORT_0X95 = 0x95;
    public static final int SPORT_0X96 = 0x96;
    public static final int SPORT_0X97 = 0x97;
    public static final int SPORT_0X98 = 0x98;
    public static final int SPORT_0X99 = 0x99;
    public static final int SPORT_0X9a = 0x9a;
    public static final int SPORT_0X9b = 0x9b;
    public static final int SPORT_0X9c = 0x9c;
    public static final int SPORT_0X9d = 0x9d;
    public static final int SPORT_0X9e = 0x9e;
    public static final int SPORT_0X9f = 0x9f;
    public static final int SPORT_0Xa0 = 0xa0;
    public static final int SPORT_0Xa1 = 0xa1;
    public static final int SPORT_0Xa2 = 0xa2;
    public static final int SPORT_0Xa3 = 0xa3;
    public static final int SPORT_0Xa4 = 0xa4;
    public static final int SPORT_0Xa5 = 0xa5;
    public static final int SPORT_0Xa6 = 0xa6;
    public static final int SPORT_0Xa7 = 0xa7;
    public static final int SPORT_0Xa8 = 0xa8;
    public static final int SPORT_0Xa9 = 0xa9;
    public static final int SPORT_0Xaa = 0xaa;
    public static final int SPORT_0Xab = 0xab;
    public static final int SPORT_0Xac = 0xac;
    public static final int SPORT_0Xad = 0xad;
    public static final int SPORT_0Xae = 0xae;
    public static final int SPORT_0Xaf = 0xaf;
    public static final int SPORT_0Xb0 = 0xb0;

    /**
     * The DETAIL_TYPE codes are 1 through 9 plus 100 and 101, declared out of numeric order, so a
     * contiguous range test such as 1 to 9 excludes the last two. 100 and 101 are also the values
     * of SPORT_0X64 and SPORT_0X65, so a bare int cannot show which group it came from.
     */
    public static final int DETAIL_TYPE_OTHER = 100;
    public static final int DETAIL_TYPE_RUN_OUTDOOR = 1;
    public static final int DETAIL_TYPE_RUN_PHONE = 101;
    public static final int DETAIL_TYPE_RIDE_CLIMB = 2;
    public static final int DETAIL_TYPE_RUN_INDOOR = 3;
    public static final int DETAIL_TYPE_ELLIPTICAL = 4;
    public static final int DETAIL_TYPE_ROWING = 5;
    public static final int DETAIL_TYPE_ROPE_SKIPPING = 6;
    public static final int DETAIL_TYPE_SWIM_OUTDOOR = 7;
    public static final int DETAIL_TYPE_SWIM_POOL = 8;
    public static final int DETAIL_TYPE_SIT_UPS = 9;

    /**
     * A plain int with no check against either constant group; it starts at 0, which equals
     * SPORT_0X00.
     */
    private int movementType;
    private String syncId;
    private float consumeKcal;//运动消耗卡路里
    private long createTime;//运动创建时间
    private float distance;//运动距离
    private String fromType;//为空时按 "1" 处理
    private long motionDuration;//运动时长
    private double score;
    /**
     * detail and detailType are independent fields, and setting one never changes the other.
     */
    private boolean detail;
    private int detailType;
    /**
     * Starts as null. The getter returns the held list itself, so a caller that adds to or clears
     * the returned list changes this model directly.
     */
    private List<OnTimeDataBean> onTimeData;
    /**
     * The element type is the nested ChartBean of SportResultModel. The setter keeps the caller's
     * list reference, so later changes to that list show up here.
     */
    private List<SportResultModel.ChartBean> locationList;
    private float avgSpeed;
    private int avgHeartRate;
    private int avgStrokeFrequency;
    /**
     * Stored and returned as given, with no unit conversion or range check, the same as every
     * other numeric field.
     */
    private float avgDistributionSpeed;
    private int times;
    private int recordType;
    /**
     * month and showTitle are free-form strings with no format check; null is accepted and is the
     * starting value.
     */
    private String month;
    private String showTitle;

    public float getAvgDistributionSpeed() {
        return avgDistributionSpeed;
    }

    public void setAvgDistributionSpeed(float avgDistributionSpeed) {
        this.avgDistributionSpeed = avgDistributionSpeed;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getAvgStrokeFrequency() {
        return avgStrokeFrequency;
    }

    public void setAvgStrokeFrequency(int avgStrokeFrequency) {
        this.avgStrokeFrequency = avgStrokeFrequency;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public String getSyncId() {
        return syncId;
    }

    public void setSyncId(String syncId) {
        this.syncId = syncId;
    }

    public float getConsumeKcal() {
        return consumeKcal;
    }

    public void setConsumeKcal(float consumeKcal) {
        this.consumeKcal = consumeKcal;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    /**
     * Applies the default lazily: when Is.isEmpty reports the field empty, the getter writes "1"
     * into the field and returns it, so the first read changes the object. For example, after
     * setFromType("") then getFromType(), the field holds "1" and later reads and toString both
     * see "1". Before any getter call, toString shows the raw value instead.
     */
    public String getFromType() {
        if (Is.isEmpty(fromType)) {
            fromType = "1";
        }
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public long getMotionDuration() {
        return motionDuration;
    }

    public void setMotionDuration(long motionDuration) {
        this.motionDuration = motionDuration;
    }

    public int getMovementType() {
        return movementType;
    }

    public void setMovementType(int movementType) {
        this.movementType = movementType;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public boolean isDetail() {
        return detail;
    }

    public void setDetail(boolean detail) {
        this.detail = detail;
    }

    public int getDetailType() {
        return detailType;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public List<OnTimeDataBean> getOnTimeData() {
        return onTimeData;
    }

    /**
     * Accepts null, which the getter then returns as is; no empty list is substituted.
     */
    public void setOnTimeData(List<OnTimeDataBean> onTimeData) {
        this.onTimeData = onTimeData;
    }

    public List<SportResultModel.ChartBean> getLocationList() {
        return locationList;
    }

    public void setLocationList(List<SportResultModel.ChartBean> locationList) {
        this.locationList = locationList;
    }

    @Override
    public String toString() {
        // Builds the text from the raw fields rather than the getters, so fromType appears as
        // stored and is not defaulted. Only nine fields appear: syncId, consumeKcal, createTime,
        // distance, fromType, motionDuration, movementType, score and detail. detailType, both
        // lists, the averages, times, recordType, month and showTitle are left out.
        return "MovementModel{" +
                "syncId='" + syncId + '\'' +
                ", consumeKcal=" + consumeKcal +
                ", createTime=" + createTime +
                ", distance=" + distance +
                ", fromType='" + fromType + '\'' +
                ", motionDuration=" + motionDuration +
                ", movementType=" + movementType +
                ", score=" + score +
                ", detail=" + detail +
                '}';
    }

    /**
     * Static nested, so instances can exist without any MovementModel. Each holds one sample of an
     * int second plus a latitude and longitude as doubles, all starting at 0.
     */
    public static class OnTimeDataBean {
        /**
         * No range checks: second accepts any int, negatives included, and lat and lon accept any
         * double.
         */
        private int second;
        private double lat;
        private double lon;

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }
}
