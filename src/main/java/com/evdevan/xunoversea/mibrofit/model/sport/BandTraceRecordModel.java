/*
 * Represents one sample of a recorded sport trace, holding elapsed seconds, position, heart rate
 * and optional distance, altitude, cadence, stride, speed and swim values, and parses these from
 * comma-separated text. convertStrToList walks an array of such lines and builds each record from
 * the first four columns through the constructor. It then fills each further column only if the
 * line is long enough and the cell is non-blank, so short lines leave later fields at zero.
 * Position may be moved into another coordinate system depending on mapType, and speed is rescaled
 * according to sportType.
 */
package com.evdevan.xunoversea.mibrofit.model.sport;

import android.text.TextUtils;

import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:运动轨迹记录信息
 */
public class BandTraceRecordModel {
    /**
     * Every numeric field defaults to 0, which is also what a missing or blank column produces in
     * convertStrToList.
     */
    private int second;
    private float lat;
    private float lon;
    private float altitude;
    private int heartRate;
    private int curDistance;
    private float stepFrequency;
    private int stepDistance;
    private float speed;
    private int swolf;
    private int strokeCount;
    private int mainStroke;


    /**
     * Position is parsed only when both lat and lon are non-empty; if either is empty it stays
     * 0,0. Non-numeric text in either throws NumberFormatException.
     */
    public BandTraceRecordModel(int second, String lat, String lon,String mapType, int heartRate) {
        this.second = second;
        if(!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)){
            // When mapType equals this literal, the parsed values go through
            // CoordinateConvertUtils.convertWGS84ToGCJ02, which needs the application context, and
            // the results are narrowed to float. Any other mapType, including null, stores the raw
            // parsed values.
            if("\u9ad8\u5fb7".equals(mapType)){//如果高德地图，则需要转成高德坐标系
                double[] doubleLatLon = CoordinateConvertUtils.convertWGS84ToGCJ02(MyApp.getContext(),Double.parseDouble(lat), Double.parseDouble(lon));
                this.lat = (float) doubleLatLon[0];
                this.lon = (float) doubleLatLon[1];
            }else{
                this.lat = Float.parseFloat(lat);
                this.lon = Float.parseFloat(lon);
            }
        }
        this.heartRate = heartRate;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public float getLat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLon() {
        return lon;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public void setAltitude(float altitude) {
        this.altitude = altitude;
    }

    public float getAltitude() {
        return altitude;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getCurDistance() {
        return curDistance;
    }

    public void setCurDistance(int curDistance) {
        this.curDistance = curDistance;
    }

    public float getStepFrequency() {
        return stepFrequency;
    }

    public void setStepFrequency(float stepFrequency) {
        this.stepFrequency = stepFrequency;
    }

    public int getStepDistance() {
        return stepDistance;
    }

    public void setStepDistance(int stepDistance) {
        this.stepDistance = stepDistance;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getSwolf() {
        return swolf;
    }

    public void setSwolf(int swolf) {
        this.swolf = swolf;
    }

    public int getStrokeCount() {
        return strokeCount;
    }

    public void setStrokeCount(int strokeCount) {
        this.strokeCount = strokeCount;
    }

    public int getMainStroke() {
        return mainStroke;
    }

    /**
     * Returns an empty list for an empty array. Null or empty lines, and lines with fewer than
     * four comma fields, are skipped. A non-numeric cell throws NumberFormatException out of this
     * method, so none of the records built so far are returned. A null split throws
     * NullPointerException.
     */
    public static List<BandTraceRecordModel> convertStrToList(int sportType, String mapType, String[] split) {
        List<BandTraceRecordModel> traceRecordList = new ArrayList<>();
        for (int i = 0; i < split.length; i++) {
            String str = split[i];
            if(!TextUtils.isEmpty(str)){
                // String.split drops trailing empty strings, so a line ending in commas gives a
                // shorter array, and the length checks below treat those columns as missing.
                String[] blueTooth15005Values = str.split(",");
               // 0   ,1    ,2    ,3        ,4        ,5                ,6           ,7           ,8    ,9,   10    ,11 ,12
               //时间戳,经度  ,纬度  ,心率     ,运动距离m     ,气压(转成海拔m)      , 步频         , 步长 m ,配速  ,海拔    ,swolf ,划水次数 ,主泳姿
                if(blueTooth15005Values.length >= 4){//至少要有四个数据，如果没有四个直接就不要了
                    BandTraceRecordModel model = null;
                    // Column 2 is passed as latitude and column 1 as longitude, matching the
                    // column header above. Column 0 is parsed without trim, so it must hold digits
                    // only.
                    model = new BandTraceRecordModel(Integer.parseInt(blueTooth15005Values[0]),blueTooth15005Values[2], blueTooth15005Values[1],mapType,
                            !TextUtils.isEmpty(blueTooth15005Values[3].trim()) ? Integer.parseInt(blueTooth15005Values[3].trim()) : 0);
                    //设置:运动距离
                    if(blueTooth15005Values.length >= 5 && !TextUtils.isEmpty(blueTooth15005Values[4].trim())){
                        model.setCurDistance(Integer.parseInt(blueTooth15005Values[4].trim()));
                    }
                    //设置:海拔
                    if(blueTooth15005Values.length >= 6 && !TextUtils.isEmpty(blueTooth15005Values[5].trim())){
                        // Column 5 is an integer pressure converted to altitude. A non-zero column
                        // 9 later overwrites it: if the pressure converts to altitude A and column
                        // 9 reads 40, then 40 is kept, while a 0 in column 9 keeps A.
                        int pressure = Integer.parseInt(blueTooth15005Values[5].trim());
                        //海拔
                        model.setAltitude(CoordinateConvertUtils.convertPressureToAltitude(pressure));
                    }
                    //设置:步频
                    if(blueTooth15005Values.length >= 7 && !TextUtils.isEmpty(blueTooth15005Values[6].trim())){
                        //步频
                        model.setStepFrequency(Float.parseFloat(blueTooth15005Values[6].trim()));
                    }
                    //设置:步长
                    if(blueTooth15005Values.length >= 8 && !TextUtils.isEmpty(blueTooth15005Values[7].trim())){
                        //步长
                        model.setStepDistance(Integer.parseInt(blueTooth15005Values[7].trim()));
                    }
                    //设置:配速
                    if(blueTooth15005Values.length >= 9 && !TextUtils.isEmpty(blueTooth15005Values[8].trim())){
                        float speed = Float.parseFloat(blueTooth15005Values[8].trim());
                        // A zero value is stored as 0 without any conversion, whatever the sport
                        // type, so neither conversion below ever receives zero.
                        if(speed == 0){
                            model.setSpeed(0);
                        }else{
                            //按运动类型换算成 km/h，22、47、174 不换算
                            if(sportType != 22 &&  sportType != 47 && sportType != 174){
                                // Types 27 and 59 pass the value through mSecond2kmH, and every
                                // other converted type passes it through minKm2kmH.
                                if(sportType == 27 || sportType == 59){
                                    speed = UnitConvertUtils.getInstance().mSecond2kmH(speed);
                                }else{
                                    speed = UnitConvertUtils.getInstance().minKm2kmH(speed);
                                }
                            }
                            model.setSpeed(speed);
                        }
                    }
                    //设置:海拔
                    if(blueTooth15005Values.length >= 10 && !TextUtils.isEmpty(blueTooth15005Values[9].trim())){
                        float altitude = Float.parseFloat(blueTooth15005Values[9].trim());
                        //海拔
                        if(altitude != 0){
                            model.setAltitude(altitude);
                        }
                    }

                    //设置:swolf
                    if(blueTooth15005Values.length >= 11 && !TextUtils.isEmpty(blueTooth15005Values[10].trim())){
                        model.setSwolf(Integer.parseInt(blueTooth15005Values[10].trim()));
                    }
                    //设置:划水次数
                    if(blueTooth15005Values.length >= 12 && !TextUtils.isEmpty(blueTooth15005Values[11].trim())){
                        model.setStrokeCount(Integer.parseInt(blueTooth15005Values[11].trim()));
                    }
                    //设置:主泳姿
                    if(blueTooth15005Values.length >= 13 && !TextUtils.isEmpty(blueTooth15005Values[12].trim())){
                        model.setMainStroke(Integer.parseInt(blueTooth15005Values[12].trim()));
                    }
                    // A record is added only after all present columns have been applied, so the
                    // list keeps input order with skipped lines removed.
                    traceRecordList.add(model);
                }
            }
        }
        return traceRecordList;
    }

    public void setMainStroke(int mainStroke) {
        this.mainStroke = mainStroke;
    }

    @Override
    public String toString() {
        return "BandTraceRecordModel{" +
                "second=" + second +
                ", lat=" + lat +
                ", lon=" + lon +
                ", altitude=" + altitude +
                ", heartRate=" + heartRate +
                ", curDistance=" + curDistance +
                ", stepFrequency=" + stepFrequency +
                ", stepDistance=" + stepDistance +
                ", speed=" + speed +
                ", swolf=" + swolf +
                '}';
    }
}
