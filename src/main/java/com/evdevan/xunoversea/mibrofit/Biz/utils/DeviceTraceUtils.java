/*
 * Assembles one workout trace from a device's packet stream and saves it through BandTraceDao.
 * traceMode dispatches on the packet flag. A start packet creates a new BandTraceModel and resets
 * the shared static state. Each second record packet adds one point, a distance increment, an
 * elapsed time and a heart value. An end packet fills in the totals and derived lists, saves the
 * trace and drops the model. All state lives in static fields, so only one trace can be built at a
 * time and packets must arrive in start, record, end order; record and end packets with no open
 * model are ignored.
 */
package com.evdevan.xunoversea.mibrofit.Biz.utils;

import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;

public class DeviceTraceUtils {
    /**
     * Trace being built; it is null between an end packet and the next start, which makes the
     * record and end handlers return early.
     */
    private static BandTraceModel bandTraceModel;
    private static List<String> latLngList = new ArrayList<>();
    private static List<Integer> heartRateList = new ArrayList<>();
    private static List<Integer> speedList = new ArrayList<>();
    private static float lat;
    /**
     * Holds 1 or -1, the sign applied to the latitude in the second record packet; lngType does
     * the same for longitude.
     */
    private static float latType;
    private static float lng;
    private static float lngType;
    /**
     * Minute of totalTime at the last recorded heart sample, starting at 0.
     */
    private static int lastMin;
    /**
     * Elapsed time reported by the latest second record packet.
     */
    private static int totalTime;
    /**
     * Running distance and time where the previous speed entry ended; each new entry covers only
     * what passed since then.
     */
    private static float lastDistance;
    private static int lastTime;
    /**
     * Sum of every distance increment received so far in this trace.
     */
    private static float totalDistance;

    public static void traceMode(String mac, List<Integer> totalData, byte[] data) {
        // Index 4 carries the packet type; 176 to 179 are 0xB0 to 0xB3, and any other value is
        // ignored.
        int flag = totalData.get(4);
        switch (flag) {
            case 176:
                traceStart(mac, totalData, data);
                break;
            case 177:
                traceRecordB1(mac, totalData, data);
                break;
            case 178:
                traceRecordB2(mac, totalData, data);
                break;
            case 179:
                traceEnd(mac, totalData, data);
                break;
            default:
                break;
        }
    }

    //开始
    private static void traceStart(String mac, List<Integer> totalData, byte[] data) {
        // A start packet replaces any unfinished trace, clearing its points, heart and speed
        // lists and running totals.
        bandTraceModel = new BandTraceModel();
        latLngList.clear();
        heartRateList.clear();
        speedList.clear();
        totalDistance = 0;
        lastDistance = 0;
        lastTime = 0;
        lastMin = 0;
        totalTime = 0;
        bandTraceModel.setMac(mac);
        bandTraceModel.setFromType("2");
        bandTraceModel.setMapType(AppConfigDao.getConfig().getMapType());
        bandTraceModel.setMovementType(2);

        // The year arrives as an offset from 2000 and is clamped so it is never later than
        // DateSupport.getYear().
        int year = totalData.get(5) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = totalData.get(6);
        int day = totalData.get(7);
        int hour = totalData.get(8);
        int minute = totalData.get(9);
        int seconds = totalData.get(10);
        String time = String.format("%04d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, minute, seconds);
        // The fields are joined into local date-time text and parsed back into epoch milliseconds.
        long timestamp = DateSupport.String2Data(time, "yyyy-MM-dd HH:mm:ss").getTime();
        bandTraceModel.setTimestamp(timestamp);
    }

    //记录 第一包
    private static void traceRecordB1(String mac, List<Integer> totalData, byte[] data) {
        if (null == bandTraceModel) {
            return;
        }
        int latInt = totalData.get(5);
        int latDecimal = totalData.get(6);
        // Whole degrees plus hundredths, rounded to two places, e.g. 22 and 54 give 22.54;
        // traceRecordB2 adds the finer digits later.
        lat = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", latInt + latDecimal / 100f));
        // Byte 7 equal to 0 keeps the value positive, and any other value makes it negative.
        latType = totalData.get(7) == 0 ? 1 : -1;

        int lngInt = totalData.get(8);
        int lngDecimal = totalData.get(9);
        lng = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", lngInt + lngDecimal / 100f));
        lngType = totalData.get(10) == 0 ? 1 : -1;
    }

    //记录 第二包
    private static void traceRecordB2(String mac, List<Integer> totalData, byte[] data) {
        if (null == bandTraceModel) {
            return;
        }
        // The two bytes from offset 5 add millionths to the lat kept from the last first record
        // packet, e.g. 22.54 plus 1234 gives 22.541234, and only then is the sign applied.
        int lat2Decimal = CommonUtil.byte2Short(CommonUtil.subBytes(data, 5, 2));
        float latDecimalResult = Float.parseFloat(String.format(Locale.ENGLISH, "%.6f", lat + lat2Decimal / 1000000f));
        latDecimalResult = latDecimalResult * latType;

        int lng2Decimal = CommonUtil.byte2Short(CommonUtil.subBytes(data, 7, 2));
        float lngDecimalResult = Float.parseFloat(String.format(Locale.ENGLISH, "%.6f", lng + lng2Decimal / 1000000f));
        lngDecimalResult = lngDecimalResult * lngType;
        // Each point is stored as "lat,lng" text.
        latLngList.add(latDecimalResult + "," + lngDecimalResult);

        // Elapsed time must be stored before the helpers below run, since both compare against it.
        totalTime = CommonUtil.byte2Short(CommonUtil.subBytes(data, 13, 2));
        // Index 9 is the distance covered since the previous point and index 10 is the current
        // heart rate.
        calSpeedList(totalData.get(9));
        calHeartRate(totalData.get(10));
    }

    //结束
    private static void traceEnd(String mac, List<Integer> totalData, byte[] data) {
        if (null == bandTraceModel) {
            return;
        }
        // Five two-byte values starting at offset 5; the last one is read but not stored in the
        // model.
        int motionDuration = CommonUtil.byte2Short(CommonUtil.subBytes(data, 5, 2));
        int distance = CommonUtil.byte2Short(CommonUtil.subBytes(data, 7, 2));
        int avgSpeed = CommonUtil.byte2Short(CommonUtil.subBytes(data, 9, 2));
        int steps = CommonUtil.byte2Short(CommonUtil.subBytes(data, 11, 2));
        int averageStepFrequency = CommonUtil.byte2Short(CommonUtil.subBytes(data, 13, 2));

        bandTraceModel.setMotionDuration(motionDuration);
        bandTraceModel.setDistance(distance);
        bandTraceModel.setAvgDistributionSpeed(String.valueOf(avgSpeed));
        bandTraceModel.setStepCount(steps);
        bandTraceModel.setLocations(convertLatLngInfo());
        bandTraceModel.setHeartRates(convertListInfo(heartRateList));
        bandTraceModel.setAvgHeartRate(calAvgHeartRate());
        // Entries are time per 1000 units of distance, so the smallest is the fastest. They are
        // taken before calEndSpace appends the trailing partial segment, which keeps that segment
        // out of both.
        if (!speedList.isEmpty()) {
            bandTraceModel.setFastest(Collections.min(speedList));
            bandTraceModel.setSlowest(Collections.max(speedList));
        }
        calEndSpace(motionDuration, distance);
        bandTraceModel.setDistributionSpeeds(convertListInfo(speedList));

        //保存数据
        BandTraceDao.save(bandTraceModel);
        // Clearing the lists and nulling the model closes the trace; the running totals stay until
        // the next start packet resets them.
        latLngList.clear();
        heartRateList.clear();
        speedList.clear();
        bandTraceModel = null;
    }

    //构建经纬度数据
    private static String convertLatLngInfo() {
        // Joins the points with ";", e.g. "22.5,113.9;22.6,113.9"; an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < latLngList.size(); i++) {
            if (i == 0) {
                stringBuilder.append(latLngList.get(i));
            } else {
                stringBuilder.append(";");
                stringBuilder.append(latLngList.get(i));
            }
        }
        return stringBuilder.toString();
    }

    //构建其它数据
    private static String convertListInfo(List<Integer> dataList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each value is paired with its position, e.g. [120, 130] becomes "0,120;1,130".
        for (int i = 0; i < dataList.size(); i++) {
            if (i == 0) {
                stringBuilder.append(i);
                stringBuilder.append(",");
                stringBuilder.append(dataList.get(i));

            } else {
                stringBuilder.append(";");
                stringBuilder.append(i);
                stringBuilder.append(",");
                stringBuilder.append(dataList.get(i));
            }
        }
        return stringBuilder.toString();
    }

    //计算心率
    private static void calHeartRate(int currentHeart) {
        // Keeps one heart value per new minute of totalTime. Since lastMin starts at 0, values are
        // skipped while totalTime is below 60, and a totalTime of 61 adds the first one.
        int min = totalTime / 60;
        if (min != lastMin) {
            heartRateList.add(currentHeart);
            lastMin = min;
        }
    }

    //计算平均心率
    private static int calAvgHeartRate() {
        int total = 0;
        if (heartRateList.size() == 0) {
            return 0;
        }
        for (int heart : heartRateList) {
            total += heart;
        }
        return total / heartRateList.size();
    }

    //计算速度
    private static void calSpeedList(int speed) {
        // A speed entry is added only when the running distance crosses a multiple of 1000. E.g.
        // with totalDistance 950, speed 100, totalTime 400, and lastTime and lastDistance at 0,
        // the total of 1050 crosses 1000, giving 400 * 1000 / 1050 = 380.
        float innerDistance = totalDistance + speed;
        int innerKilo = (int) (innerDistance / 1000);
        int outKilo = (int) (totalDistance / 1000);
        if (innerKilo != outKilo) {
            int innerTime = totalTime;
            int timeSpace = innerTime - lastTime;
            float distanceSpace = innerDistance - lastDistance;
            // A zero distance span yields 0 instead of dividing by zero.
            int currentSpeed = distanceSpace == 0 ? 0 : (int) (timeSpace * 1000 / distanceSpace);

            speedList.add(currentSpeed);
            lastTime = innerTime;
            lastDistance = innerDistance;
        }
        // Updated on every packet, whether or not an entry was added.
        totalDistance = innerDistance;
    }

    //计算最后的空段
    private static void calEndSpace(int time, int distance) {
        // If distance is not a multiple of 1000, the time not covered by earlier entries is
        // appended, e.g. 1500 minus 600 and 620 adds 280.
        if (distance % 1000 != 0) {
            // Local sum of the entries; it shadows the static totalTime.
            int totalTime = 0;
            for (int t : speedList) {
                totalTime += t;
            }
            int space = time - totalTime;
            speedList.add(space);
        }
    }
}
