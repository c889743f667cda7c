/*
 * Decodes health packets from a wristband and stores the results through the DAO classes. Each
 * packet arrives twice: as a list of integers used like unsigned bytes, and as the raw byte array.
 * decodeHealthData reads a type code at index 5 and passes the packet to a matching decoder. Most
 * decoders build a timestamp from year, month, day, hour and minute fields at indices 6 to 10.
 * Sleep and sport-mode packets have their own public decoders that are called directly, and those
 * two also call TimeOutBiz.getInstance().setWake() themselves.
 */
package com.evdevan.xunoversea.mibrofit.Biz.receive;

import android.util.Log;

import com.evdevan.xunoversea.mibrofit.Biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;

public class HealthDataUtils {

    private static final String TAG = "HealthDataUtils";
    /**
     * While this is false, printLog discards every message; set it to true to send the decoded
     * values to Log.i under TAG.
     */
    private static final boolean isPrintLog = false;

    /**
     * Codes that match no branch are ignored. Any exception thrown while decoding, such as an
     * index error from a short packet, is caught and printed, so one bad packet leaves nothing
     * half-handled and does not stop the caller.
     */
    public static void decodeHealthData(String mac, List<Integer> dataInts, byte[] dataBytes) {

        try {

            // Type codes handled here: 8 current steps, 17 heart rate, 18 blood oxygen, 32 hourly
            // steps, 9 MET, 10 automatic pressure, 11 self-tested pressure.
            if (dataInts.get(5) == 8) {
                //手环当前计步情况
                decodeStepsData(mac, dataInts, dataBytes);
            } else if (dataInts.get(5) == 17) {
                //心率
                decodeHeartRateData(mac, dataInts, dataBytes);
            } else if (dataInts.get(5) == 18) {
                //血氧
                decodeBloodOxygenData(mac, dataInts, dataBytes);
            } else if (dataInts.get(5) == 32) {
                //手环每个小时计步情况
                decodeHourStepsData(mac, dataInts, dataBytes);
            } else if (dataInts.get(5) == 9) {
                //手环梅脱数据
                decodeMetData(mac, dataInts, dataBytes);
            } else if (dataInts.get(5) == 10) {
                //压力数据
                decodePressureData(mac, dataInts, dataBytes);
            } else if (dataInts.get(5) == 11) {
                //压力 - 自测
                decodePressureData2(mac, dataInts, dataBytes);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs after every call, including unknown codes and packets whose decoding threw.
        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 手环当前计步情况
     */
    public static void decodeStepsData(String mac, List<Integer> dataInts, byte[] dataBytes) {
        int step;//步数
        int kal;//卡路里
        // Formatting the current date as yyyy-MM-dd and parsing it back drops the time of day, so
        // the record is keyed to the start of today.
        long time = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();

        // Three bytes form one big-endian 24-bit value, which works only if each element is 0 to
        // 255; for example 0x00, 0x27, 0x10 gives 0 + 39*256 + 16 = 10000 steps.
        step = (dataInts.get(6) << 16) + (dataInts.get(7) << 8) + dataInts.get(8);
        kal = (dataInts.get(9) << 16) + (dataInts.get(10) << 8) + dataInts.get(11);

        int sportTime = 0;//运动时间（分钟）
        int activeTime = 0;//活动时间（小时数）

        // Packets with fewer than 20 elements carry no sport or active time, and both values stay
        // 0.
        if (dataInts.size() >= 20) {
            //手环固件支持计算运动时间和活动时间
            sportTime = (dataInts.get(17) << 8) + dataInts.get(18);//运动时间
            activeTime = dataInts.get(19);//活动时间（小时数）
        }

        printLog("当前计步、卡路里、睡眠值:    step = " + step + "    kcal = " + kal + "  sportTime =  " + sportTime + "   activeTime = " + activeTime);

        // Sport time arrives in minutes and is stored multiplied by 60, so 25 minutes becomes
        // 1500.
        DeviceStepDao.saveCurrentDate(new DeviceStepModel(step, kal, sportTime * 60, activeTime, time, "当前运动数据"));
    }

    /**
     * 手环每个小时计步情况
     */
    public static void decodeHourStepsData(String mac, List<Integer> dataInts, byte[] dataBytes) {
        int year;
        int month;
        int day;
        int hour;
        int step;
        int kal;
        int heart;//心率
        int blood;//血氧

        // The band sends the year as an offset from 2000, so 24 becomes 2024. A year later than
        // the current one is clamped to the current year, but month and day are used as sent.
        year = dataInts.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        month = dataInts.get(7);
        day = dataInts.get(8);
        hour = dataInts.get(9);
        // This uses the same 24-bit layout as decodeStepsData, shifted to indices 10 to 12 because
        // the date and hour come first.
        step = (dataInts.get(10) << 16) + (dataInts.get(11) << 8) + dataInts.get(12);
        kal = (dataInts.get(13) << 16) + (dataInts.get(14) << 8) + dataInts.get(15);
        heart = dataInts.get(16);
        blood = dataInts.get(17);

        int sportTime = 0;//运动时间（分钟）
        int activeTime = 0;//活动时间（小时数）

        // Indices 25 to 27 exist only when the packet has at least 28 elements; shorter packets
        // store 0 for both times.
        if (dataInts.size() >= 28) {
            //手环固件支持计算运动时间和活动时间
            sportTime = (dataInts.get(25) << 8) + dataInts.get(26);
            activeTime = dataInts.get(27);//活动时间（小时）
        }

        printLog("整点测量步数、卡路里、心率、血氧、血压:    步数:" + step + "    卡路里:" + kal + "    心率:" + heart + "    运动时长:" + sportTime + "    活动小时数:" + activeTime + "    血氧:" + blood + "     " + year + "-" + month + "-" + day + " " + hour);

        // Minutes are fixed at 00, so every metric from this packet shares one on-the-hour
        // timestamp, for example 2024-03-05 14:00.
        String dateStr = String.format("%04d-%02d-%02d %02d:00", year, month, day, hour);
        long time = DateSupport.String2Data(dateStr, "yyyy-MM-dd HH:mm").getTime();
        // Each value is saved only if it is non-zero, so an hour with no steps still records its
        // heart rate or oxygen reading.
        if (step != 0) {
            DeviceStepDao.saveCommonData(new DeviceStepModel(step, kal, sportTime * 60, activeTime, time, "历史运动数据"));
        }
        if (heart != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heart, time, "历史运动数据"));
        }
        if (blood != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", blood, time, "历史运动数据"));
        }
    }

    /**
     * Decodes a single heart-rate reading with minute precision. The value is at index 11, and a
     * zero reading is not stored.
     */
    public static void decodeHeartRateData(String mac, List<Integer> dataInts, byte[] dataBytes) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        long time;
        int heart;

        year = dataInts.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }

        month = dataInts.get(7);
        day = dataInts.get(8);
        hour = dataInts.get(9);
        minute = dataInts.get(10);

        String dateStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
        time = DateSupport.String2Data(dateStr, "yyyy-MM-dd HH:mm").getTime();

        heart = dataInts.get(11);// 心率值

        printLog("心率 - 用户在手环点击测量返回来的数据:" + heart + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (heart != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heart, time, "其他运动数据"));
        }
    }

    /**
     * Uses the same layout as decodeHeartRateData, with the oxygen value at index 11.
     */
    public static void decodeBloodOxygenData(String mac, List<Integer> dataInts, byte[] dataBytes) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        long time;
        int bloodOxygen;

        year = dataInts.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }

        month = dataInts.get(7);
        day = dataInts.get(8);
        hour = dataInts.get(9);
        minute = dataInts.get(10);

        String dateStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
        time = DateSupport.String2Data(dateStr, "yyyy-MM-dd HH:mm").getTime();

        bloodOxygen = dataInts.get(11);// 血氧值

        printLog("血氧 - 用户在手环点击测量返回来的数据:" + bloodOxygen + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (bloodOxygen != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, time, "其他运动数据"));
        }
    }

    /**
     * The dispatcher never reaches this decoder. The sleep id is read from the integer list at
     * index 11, and the two-byte duration is read from the raw bytes at offset 12, so both inputs
     * must share the same offsets.
     */
    public static void decodeSleepData(String address, List<Integer> dataInts, byte[] dataBytes) {
        int year;
        int month;
        int day;
        int hour;
        int minute;
        int sleepId;
        short sleepTime;
        long time;

        year = dataInts.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }

        month = dataInts.get(7);
        day = dataInts.get(8);
        hour = dataInts.get(9);
        minute = dataInts.get(10);
        sleepId = dataInts.get(11);
        sleepTime = CommonUtil.byte2Short(CommonUtil.subBytes(dataBytes, 12, 2));

        printLog("入睡时间记录：sleepId:" + sleepId + "    sleepTime:" + sleepTime + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        String dateStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
        time = DateSupport.String2Data(dateStr, "yyyy-MM-dd HH:mm").getTime();

        // The record is stored with 0 as its first argument and the device address, not a type
        // label like the other records.
        DeviceSleepDao.saveCommonData(new DeviceSleepModel(0, address, time, sleepId, sleepTime));

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 解析梅脱数据
     */
    public static void decodeMetData(String address, List<Integer> dataInts, byte[] dataBytes) {
        Date date = new Date();
        // The loop below treats this value as 1-based, matching slot i to day i + 1 of the current
        // week.
        int week = CommonUtil.getWeek(date);//当前周几

        for (int i = 0; i < 7; i++) {
            // The packet holds seven two-byte values starting at offset 6 (bytes 6-7, 8-9, ...
            // 18-19), one per day of the week. Days with a value of 0 are skipped.
            short data = CommonUtil.byte2Short(CommonUtil.subBytes(dataBytes, 6 + 2 * i, 2));
            if (data != 0) {
                printLog("梅脱 - 用户在手环点击测量返回来的数据:" + data + "    周几：" + (i + 1));
                // Shifts today by (i + 1) - week days. With week = 3, slot 0 falls two days back
                // and slot 2 falls on today.
                long demandTime = DateSupport.addDay(date.getTime(), -week + 1 + i);
                DeviceOtherDataModel model = new DeviceOtherDataModel("梅脱", data, demandTime, "其他运动数据");
                // forceSave is used only for today's slot when hasData already reports a MET row
                // for that time; every other non-zero slot goes through save.
                if (week == i + 1 && DeviceOtherDataDao.hasData("梅脱", demandTime)) {
                    //周几和i相等，表示存储当前日期的梅脱数据
                    DeviceOtherDataDao.forceSave(model);
                } else {
                    DeviceOtherDataDao.save(model);
                }
            }
        }


    }

    /**
     * 压力 - 自动测量
     */
    public static void decodePressureData(String address, List<Integer> dataInts, byte[] dataBytes) {
        // Start of today, truncated the same way as in decodeStepsData but with a slash pattern.
        long startTime = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();
        for (int i = 0; i < 24; i++) {//一天24小时的压力数据
            // A packet shorter than 30 elements stops the loop early instead of throwing. For
            // example, 18 elements yield hours 0 to 11.
            if (dataInts.size() < 6 + i + 1) {
                break;
            }
            int pressure = dataInts.get(6 + i);
            if (pressure != 0) {
                printLog("压力 - 用户在手环点击测量返回来的数据:" + pressure + "    整点：" + i);
                // Hour i is stored i hours after midnight. The largest offset, 23 * 3,600,000 =
                // 82,800,000 ms, still fits in an int before being widened to long.
                long time = startTime + i * 60 * 60 * 1000;
                DeviceOtherDataDao.save(new DeviceOtherDataModel("压力", pressure, time, "其他运动数据"));
            }
        }
    }

    /**
     * 压力 - 自测
     */
    public static void decodePressureData2(String mac, List<Integer> dataInts, byte[] dataBytes) {
        // Self-tested pressure uses the same date layout as heart rate, with the value at index
        // 11; a value of 0 is not stored.
        int year;
        int month;
        int day;
        int hour;
        int minute;
        long time;
        int pressure;

        year = dataInts.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }

        month = dataInts.get(7);
        day = dataInts.get(8);
        hour = dataInts.get(9);
        minute = dataInts.get(10);

        String dateStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
        time = DateSupport.String2Data(dateStr, "yyyy-MM-dd HH:mm").getTime();

        pressure = dataInts.get(11);// 压力值

        printLog("压力 - 用户在手环点击测量返回来的数据:" + pressure + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (pressure != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("压力", pressure, time, "其他运动数据"));
        }
    }

    /**
     * 手环运动模式数据3.0
     */
    public static void decodeMovementRecordData(String address, List<Integer> dataInts, byte[] dataBytes) {
        // This decoder is not reached from the dispatcher. Here index 5 holds the sport type, the
        // same position the dispatcher reads as the packet type.
        int type;//运动类型
        int year;
        int month;
        int day;
        int hour;
        int minute;
        long time;
        short step;//步数
        short cal;//卡路里
        short pace;//配速
        float km;//距离

        type = dataInts.get(5);//运动类型

        year = dataInts.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        month = dataInts.get(7);
        day = dataInts.get(8);
        hour = dataInts.get(9);
        minute = dataInts.get(10);

        String dateStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute);
        time = DateSupport.String2Data(dateStr, "yyyy-MM-dd HH:mm").getTime();

        // 步数
        step = CommonUtil.byte2Short(CommonUtil.subBytes(dataBytes, 11, 2));

        // 卡路里
        cal = CommonUtil.byte2Short(CommonUtil.subBytes(dataBytes, 13, 2));

        // 配速
        pace = CommonUtil.byte2Short(CommonUtil.subBytes(dataBytes, 15, 2));

        // 距离：整数部分 + 两位小数部分，保留两位小数
        km = dataInts.get(17) + (float) dataInts.get(18) / 100f;
        // Rounding through a string formatted with Locale.ENGLISH keeps '.' as the decimal
        // separator, which parseFloat requires. For example, 3 + 7/100 becomes 3.07.
        km = Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", km));

        BandSportModel model = new BandSportModel(address, type, time, step, cal, pace, km);
        printLog("运动模式3.0    " + model.toString());
        BandSportDao.save(model);// 保存单个运动数据到数据库

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * All decoders log through this method, so isPrintLog turns their output on or off in one
     * place.
     */
    private static void printLog(String log) {
        if (isPrintLog) {
            Log.i(TAG, log);
        }
    }

}
