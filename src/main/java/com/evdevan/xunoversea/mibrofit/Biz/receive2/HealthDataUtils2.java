/*
 * Decodes health records that arrive from a device as byte packets and stores each decoded record
 * through the step, other-data, sleep and sport DAOs. The single entry point, decodeHealthData,
 * reads a type byte at index 4 and routes the packet to one private decoder for that type. Each
 * decoder gets the same packet in two forms: the integer list, used for single-byte fields, and
 * the raw byte array, used for little-endian multi-byte fields. Before each read, hasBytes is
 * checked against both lengths, so a short packet stops decoding instead of running past either
 * buffer.
 */
package com.evdevan.xunoversea.mibrofit.Biz.receive2;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.Biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

// 处理计步、心率、血氧、压力、睡眠、运动等数据
public class HealthDataUtils2 {
    private static final String TAG = "HealthDataUtils2";

    private static final boolean isPrintLog = false;



    /**
     * Type 0 and any type with no case do nothing here, and a packet of five bytes or fewer gives
     * type -1, which no case matches. Type 4 goes to an empty decoder. Types 5 and 8 share the
     * sleep decoder with sleepType 0 and 1. The wake call on TimeOutBiz runs after every packet,
     * whatever its type, including unknown types and packets that were too short to decode.
     */
    public static void decodeHealthData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        int type = byteDataList.size() > 4 ? byteDataList.get(4) : -1;

        switch (type) {
            case 1:
                decodeHourStepsData(bleMac, byteDataList, byteData);
                break;

            case 2:
                decodeHeartRateData(bleMac, byteDataList, byteData);
                break;

            case 3:
                decodeBloodOxygenData(bleMac, byteDataList, byteData);
                break;

            case 4:
                decodeMetData(bleMac, byteDataList, byteData);
                break;

            case 5:
                decodeSleepData(0, bleMac, byteDataList, byteData);
                break;

            case 6:
                decodeMovementRecordData(bleMac, byteDataList, byteData);
                break;

            case 7:
                decodeCurrentData(bleMac, byteDataList, byteData);
                break;

            case 8:
                decodeSleepData(1, bleMac, byteDataList, byteData);
                break;

            case 9:
                decodePressureData(bleMac, byteDataList, byteData);
                break;

            case 0:
                printLog("结束");
                // 结束
                break;

            case 10:
                decodeMovementRecordData2(bleMac, byteDataList, byteData);
                break;

            case 11:
                decodeHourStepsData2(bleMac, byteDataList, byteData);
                break;

        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 实时计步数据
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeCurrentData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        // Formatting today's date as yyyy-MM-dd and parsing it back drops the time of day, so
        // dateMillis is local midnight. Every live snapshot taken on the same day therefore
        // carries the same timestamp.
        String todayData = DateSupport.toString(new Date(), "yyyy-MM-dd");
        long dateMillis = DateSupport.String2Data(todayData, "yyyy-MM-dd").getTime();

        // A live packet needs at least 13 bytes: total steps at offsets 5..8 and total calories at
        // 9..12, both read as 4-byte little-endian values.
        if (!hasBytes(byteDataList, byteData, 13)) {
            return;
        }

        int totalSteps = (int)DataConvertUtils.littleEndian2long(byteData, 5, 4);// 总步数
        int totalCalories = (int)DataConvertUtils.littleEndian2long(byteData, 9, 4);// 总卡路里

        int i = 13;
        int totalExerciseTime = 0;// 总运动时间
        // The optional tail fields are chosen by list size alone. A 17-byte packet adds exercise
        // time at 13..16. An 18-byte packet also adds a one-byte active time at 17. A 22-byte
        // packet also adds distance at 18..21. The offset i moves forward only when a field is
        // present.
        if (byteDataList.size() >= 17) {// 可能不存在
            totalExerciseTime = (int)DataConvertUtils.littleEndian2long(byteData, i, 4);
            i += 4;
        }

        int activeTime = 0;// 活动时长
        if (byteDataList.size() >= 18) {// 可能不存在
            activeTime = byteDataList.get(i);
            i += 1;
        }

        long totalDist = 0;// 总距离
        if (byteDataList.size() >= 22) {// 可能不存在
            totalDist = (int)DataConvertUtils.littleEndian2long(byteData, i, 4);
        }

        printLog("实时计步 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                + "   stepAll = " + totalSteps
                + "    kcalAll = " + totalCalories
                + "    sportTimeAll = " + totalExerciseTime
                + "    activeTimeAll = " + activeTime
                + "    distanceAll = " + totalDist
        );

        DeviceStepModel deviceStepModel =
                new DeviceStepModel(totalSteps, 0, totalCalories, totalExerciseTime, 0, activeTime, 0, totalDist, 0, dateMillis, "当前运动数据");

        DeviceStepDao.saveCurrentDate(deviceStepModel);
    }

    /**
     * 每小时步数数据：
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeHourStepsData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        // Layout: byte 5 holds the record count, and 8-byte records start at offset 6. Each record
        // is a 4-byte timestamp in seconds, 2-byte steps and 2-byte calories.
        if (!hasBytes(byteDataList, byteData, 6)) {
            return;
        }
        int dataByteLength = byteDataList.get(5);
        int i = 6;

        // The loop ends at the declared count or at the first record that no longer fits in both
        // buffers, whichever comes first, so a truncated packet still saves the records that
        // arrived complete.
        for (int j = 0; j < dataByteLength && hasBytes(byteDataList, byteData, i + 8); j++) {
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            // The device sends seconds, and the stored models use milliseconds, so the value is
            // multiplied by 1000. The same conversion appears in every record decoder below.
            dateMillis *= 1000;
            i += 4;

            int stepsValue = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;
            int calValue = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;

            printLog("整点计步 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                    + "   step = " + stepsValue
                    + "    kcal = " + calValue
            );

            // Hours with zero steps are skipped and not saved, even when their calorie value is
            // non-zero.
            if (stepsValue != 0) {
                DeviceStepModel deviceStepModel =
                        new DeviceStepModel(0, stepsValue, calValue, 0, 0, 0, 0, 0, 0, dateMillis, "历史运动数据");

                DeviceStepDao.saveCommonData2(deviceStepModel);
            }
        }

    }

    /**
     * 每小时步数数据2：
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeHourStepsData2(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 7)) {
            return;
        }
        // Byte 5 is the format version and byte 6 is the record count. A count of zero or less
        // returns early, which also keeps the division below from dividing by zero.
        int dataByteLength = byteDataList.get(5);// 数据格式版本
        int dataCount = byteDataList.get(6);// 数据共有多少条
        if (dataCount <= 0) {
            return;
        }
        // The stride between records comes from the actual packet length, not from the version.
        // For example, a 52-byte packet holding 3 records gives (52 - 7) / 3 = 15 bytes per
        // record. If the stride is longer than recordLength, the extra bytes at the end of each
        // record are skipped.
        int dataLength = (byteData.length - 7) / dataCount;
        // The minimum size of one record: 10 base bytes (timestamp, steps, calories, sport time),
        // plus 1 active-time byte from version 2, plus 4 distance bytes from version 3. Version 3
        // therefore needs 15 bytes per record.
        int recordLength = 10 + (dataByteLength >= 2 ? 1 : 0) + (dataByteLength >= 3 ? 4 : 0);
        for (int j = 0; j < dataCount; j++) {
            int i = 7 + j * dataLength;
            // The first record that does not fit ends the whole loop, so later records are also
            // dropped, even if their offsets would fit.
            if (!hasBytes(byteDataList, byteData, i + recordLength)) {
                break;
            }
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            int stepsValue = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;
            int calValue = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;
            int sportTime = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;

            int activeTime = 0;
            if (dataByteLength >= 2) {
                activeTime = byteDataList.get(i);
                i += 1;
            }

            long distance = 0;
            if (dataByteLength >= 3) {
                distance = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
            }

            printLog("整点计步2 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                    + "   step = " + stepsValue
                    + "    kcal = " + calValue
                    + "    sportTime = " + sportTime
                    + " activeTime = " + activeTime
                    + " distance = " + distance
            );

            if (stepsValue != 0) {
                DeviceStepModel deviceStepModel =
                        new DeviceStepModel(0, stepsValue, calValue, 0, sportTime, 0, activeTime, 0, distance, dateMillis, "历史运动数据");

                DeviceStepDao.saveCommonData2(deviceStepModel);
            }
        }
    }

    /**
     * 心率数据：
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeHeartRateData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 6)) {
            return;
        }
        int dataByteLength = byteDataList.get(5);
        int i = 6;

        // Heart-rate records are 5 bytes each, a 4-byte timestamp and a one-byte value, and the
        // count is read from byte 5. Readings of zero are not saved.
        for (int j = 0; j < dataByteLength && hasBytes(byteDataList, byteData, i + 5); j++) {
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            int hrValue = byteDataList.get(i);
            i += 1;

            if (hrValue != 0) {
                printLog("心率 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                        + "   heartRate = " + hrValue
                );

                DeviceOtherDataModel deviceOtherDataModel =
                        new DeviceOtherDataModel("心率", hrValue, dateMillis, "其他运动数据");

                DeviceOtherDataDao.save(deviceOtherDataModel);
            }

        }

    }

    /**
     * 血氧数据：
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeBloodOxygenData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 6)) {
            return;
        }
        int dataByteLength = byteDataList.get(5);
        int i = 6;

        // Uses the same 5-byte record layout as heart rate. Only the label string stored with the
        // value differs, and zero values are skipped.
        for (int j = 0; j < dataByteLength && hasBytes(byteDataList, byteData, i + 5); j++) {
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            int spo2Value = byteDataList.get(i);
            i += 1;

            if (spo2Value != 0) {
                printLog("血氧 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                        + "   bloodOxygen = " + spo2Value
                );

                DeviceOtherDataModel deviceOtherDataModel =
                        new DeviceOtherDataModel("血氧", spo2Value, dateMillis, "其他运动数据");

                DeviceOtherDataDao.save(deviceOtherDataModel);
            }
        }

    }

    /**
     * 压力数据：
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodePressureData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 6)) {
            return;
        }
        int dataByteLength = byteDataList.get(5);
        int i = 6;

        // Uses the same 5-byte record layout and zero-skipping as heart rate and blood oxygen,
        // stored under its own label.
        for (int j = 0; j < dataByteLength && hasBytes(byteDataList, byteData, i + 5); j++) {
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            int pressureValue = byteDataList.get(i);
            i += 1;

            if (pressureValue != 0) {
                printLog("压力 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                        + "   pressure = " + pressureValue
                );

                DeviceOtherDataModel deviceOtherDataModel =
                        new DeviceOtherDataModel("压力", pressureValue, dateMillis, "其他运动数据");

                DeviceOtherDataDao.save(deviceOtherDataModel);
            }
        }

    }

    private static void decodeMetData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        // 暂不处理
    }

    /**
     * 解析睡眠数据
     * @param bleMac
     * @param byteDataList
     * @param byteData
     * @param sleepType
     */
    private static void decodeSleepData(int sleepType, String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 6)) {
            return;
        }
        // Records are 8 bytes: a 4-byte timestamp, a control byte (read but unused), a state flag
        // and a 2-byte duration. The startTime and duration variables hold a running session
        // across records and are reset whenever a session is written.
        int dataByteLength = byteDataList.get(5);
        int i = 6;

        long startTime = 0;
        int duration = 0;
        for (int j = 0; j < dataByteLength && hasBytes(byteDataList, byteData, i + 8); j++) {
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            int controlByte = byteDataList.get(i);
            i += 1;

            int sleepFlag = byteDataList.get(i);
            i += 1;

            int sleepDuration = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;

            if (sleepType == 0) {
                printLog("睡眠 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                        + "   sleepState = " + sleepFlag
                        + "   duration = " + sleepDuration
                );
            } else {
                printLog("零星小睡 :    timeStamp = " + TimeUtils.getTimeStampLocal(dateMillis)
                        + "   sleepState = " + sleepFlag
                        + "   duration = " + sleepDuration
                );
            }

            // 深睡
            if (sleepFlag == 0) {
                DeviceSleepModel deviceSleepModel =
                        new DeviceSleepModel(sleepType, bleMac, dateMillis, 2, sleepDuration);

                DeviceSleepDao.saveCommonData(deviceSleepModel);
            }

            // 快速眼动
            if (sleepFlag == 3) {
                DeviceSleepModel deviceSleepModel =
                        new DeviceSleepModel(sleepType, bleMac, dateMillis, 4, sleepDuration);

                DeviceSleepDao.saveCommonData(deviceSleepModel);
            }

            // Any flag other than 2 adds to the open session, and the first such record sets its
            // start. Flag 2 closes the session and saves it with stage 1. Example with flags
            // 1(30), 0(60), 2(10): the third record saves one stage-1 row that starts at the first
            // timestamp with duration 90, and the 10 minutes of flag 2 are not counted.
            if (sleepFlag != 2) {// 非清醒睡眠
                duration += sleepDuration;
                if (startTime == 0) {
                    startTime = dateMillis;
                }
            } else {// 清醒睡眠
                if (startTime != 0) {
                    DeviceSleepModel deviceSleepModel =
                            new DeviceSleepModel(sleepType, bleMac, startTime, 1, duration);

                    DeviceSleepDao.saveCommonData(deviceSleepModel);

                    startTime = 0;
                    duration = 0;
                }
            }

            // On the last declared record, an open session is saved even though no flag-2 record
            // closed it. If the loop stops early because the packet is short, this branch never
            // runs and the open session is lost.
            if (j == dataByteLength - 1 && sleepFlag != 2) {// 最后一条
                DeviceSleepModel deviceSleepModel =
                        new DeviceSleepModel(sleepType, bleMac, startTime, 1, duration);

                DeviceSleepDao.saveCommonData(deviceSleepModel);
            }

        }

    }

    /**
     * 解析骑行，跑步等运动数据
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeMovementRecordData(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 6)) {
            return;
        }
        int dataByteLength = byteDataList.get(5);
        int i = 6;

        // Each sport record is a fixed 25 bytes: sport type (1), timestamp (4), calories,
        // distance, steps and duration (4 each), average and maximum heart rate (1 each), and
        // average speed (2).
        for (int j = 0; j < dataByteLength && hasBytes(byteDataList, byteData, i + 25); j++) {
            int sportType = byteDataList.get(i);
            i += 1;
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            long totalCals = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总卡路里
            i += 4;
            long totalDist = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总距离
            i += 4;
            long totalSteps = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总步数
            i += 4;
            long totalDuration = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总时长
            i += 4;
            int avgHr = byteDataList.get(i);// 运动中平均心率
            i += 1;
            int maxHr = byteDataList.get(i);// 运动中最大心率
            i += 1;
            int avgSpeed = DataConvertUtils.littleEndian2int(byteData, i, 2);// 运动中平均速度
            i += 2;

            // The long totals are cast to int for the model. The duration is divided by 1000.0f,
            // so 90000 becomes 90.0.
            BandSportModel bandSportModel = new BandSportModel(
                    bleMac, sportType, dateMillis, (int)totalCals, (int)totalDist,
                    (int)totalSteps, totalDuration / 1000.0f, avgHr, maxHr, avgSpeed

            );

            BandSportDao.save(bandSportModel);

            printLog("运动 :    bandSportModel = " + bandSportModel);

        }

    }

    /**
     * 解析骑行，跑步等运动数据2
     * @param bleMac
     * @param byteDataList
     * @param byteData
     */
    private static void decodeMovementRecordData2(String bleMac, List<Integer> byteDataList, byte[] byteData) {
        if (!hasBytes(byteDataList, byteData, 7)) {
            return;
        }
        int dataByteLength = byteDataList.get(5);// 数据格式版本
        int dataCount = byteDataList.get(6);// 数据共有多少条
        if (dataCount <= 0) {
            return;
        }
        // As in decodeHourStepsData2, byte 5 is the version, byte 6 is the count, and the
        // per-record stride is (length - 7) / count.
        int dataLength = (byteData.length - 7) / dataCount;
        // The 38 base bytes are the 25 bytes of the version-1 layout, plus cadence, swolf, stride
        // length, maximum and minimum cadence and maximum speed (9 bytes), plus 4 skipped bytes.
        // Version 3 adds five 4-byte heart-rate zones (20). Version 4 adds split data (9). Version
        // 6 adds pace, altitude, cadence and stroke statistics (27). Version 7 adds stride (2).
        // Version 5 adds nothing. A version-7 record therefore needs 96 bytes.
        int recordLength = 38
                + (dataByteLength >= 3 ? 20 : 0)
                + (dataByteLength >= 4 ? 9 : 0)
                + (dataByteLength >= 6 ? 27 : 0)
                + (dataByteLength >= 7 ? 2 : 0);
        for (int j = 0; j < dataCount; j++) {
            int i = 7 + j * dataLength;
            if (!hasBytes(byteDataList, byteData, i + recordLength)) {
                break;
            }
            int sportType = byteDataList.get(i);
            i += 1;
            long dateMillis = DataConvertUtils.littleEndian2long(byteData, i, 4);
            dateMillis *= 1000;
            i += 4;

            long totalCals = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总卡路里
            i += 4;
            long totalDist = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总距离
            i += 4;
            long totalSteps = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总步数
            i += 4;
            long totalDuration = DataConvertUtils.littleEndian2long(byteData, i, 4);// 运动总时长
            i += 4;
            int avgHr = byteDataList.get(i);// 运动中平均心率
            i += 1;
            int maxHr = byteDataList.get(i);// 运动中最大心率
            i += 1;
            int avgSpeed = DataConvertUtils.littleEndian2int(byteData, i, 2);// 运动中平均速度
            i += 2;
            int avgCadence = byteDataList.get(i);// 运动中平均频率
            i += 1;
            int avgSwolf = byteDataList.get(i);// 运动中平均swolf
            i += 1;
            int avgSl = DataConvertUtils.littleEndian2int(byteData, i, 2);
            i += 2;
            int maxCadence = DataConvertUtils.littleEndian2int(byteData, i, 2);// 运动中最大频率
            i += 2;
            int minCadence = byteDataList.get(i);// 运动中最小频率
            i += 1;
            int maxSpeed = DataConvertUtils.littleEndian2int(byteData, i, 2);// 运动中最大速度
            i += 2;
            // 未使用的4个字节
            byteDataList.get(i);
            i += 1;
            byteDataList.get(i);
            i += 1;
            byteDataList.get(i);
            i += 1;
            byteDataList.get(i);
            i += 1;

            // Before version 3 the zone string stays empty. From version 3 it is built from five
            // 4-byte zone values by calHeartPercent.
            String heartPercent = "";
            if (dataByteLength >= 3) {
                long heartRate1 = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                long heartRate2 = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                long heartRate3 = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                long heartRate4 = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                long heartRate5 = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                heartPercent = calHeartPercent(heartRate1, heartRate2, heartRate3, heartRate4, heartRate5);
            }

            int splitCount = 0;// 分段总数
            int splitTime = 0;// 单个分段计时
            int splitDistance = 0;// 单个分段距离
            int splitCal = 0;// 单个分段卡路里
            int splitHr = 0;// 单个分段平均心率
            int splitSpeed = 0;// 单个分段平均速度
            if (dataByteLength >= 4) {
                splitCount = byteDataList.get(i);// 分段总数
                i += 1;
                splitDistance = DataConvertUtils.littleEndian2int(byteData, i, 2);// 单个分段距离
                i += 2;
                splitSpeed = DataConvertUtils.littleEndian2int(byteData, i, 2);// 单个分段平均速度
                i += 2;
                splitCal = DataConvertUtils.littleEndian2int(byteData, i, 2);// 单个分段卡路里
                i += 2;
                splitHr = byteDataList.get(i);// 单个分段平均心率
                i += 1;
                splitTime = byteDataList.get(i);// 单个分段计时
                i += 1;
            }

            long avgPace = 0;// 配速FTP
            double avgPace2 = 0;// 配速WOR
            String statistics = "";
            // From version 6 on, a list of statistics models is built, and each model has a name
            // and three string values. The list is serialised to JSON with Gson and stored as one
            // string on the sport model.
            if (dataByteLength >= 6) {
                List<SportStatisticsModel> sportStatisticsModels = new ArrayList<>();

                avgPace = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                // A pace of zero leaves avgPace2 at 0 and is not converted. A non-zero pace is
                // divided by 60 and converted by minKm2kmH. Its raw value is also passed on as a
                // decimal string.
                if (avgPace != 0) {
                    avgPace2 = UnitConvertUtils.getInstance().minKm2kmH(avgPace / 60.0f);
                }
                long maxPace = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;
                long minPace = DataConvertUtils.littleEndian2long(byteData, i, 4);
                i += 4;

                SportStatisticsModel pace = new SportStatisticsModel("pace", Long.toString(minPace), Long.toString(maxPace), Long.toString(avgPace));
                sportStatisticsModels.add(pace);

                int heartRateMax = byteDataList.get(i);
                i += 1;

                SportStatisticsModel heartRate = new SportStatisticsModel("hr", Integer.toString(avgHr), Integer.toString(heartRateMax), Integer.toString(maxHr));
                sportStatisticsModels.add(heartRate);

                int altitudeMax = DataConvertUtils.littleEndian2SignInt(byteData, i, 2);
                i += 2;
                int altitudeMin = DataConvertUtils.littleEndian2SignInt(byteData, i, 2);
                i += 2;
                int altitudeAvg = DataConvertUtils.littleEndian2SignInt(byteData, i, 2);
                i += 2;

                SportStatisticsModel altitude = new SportStatisticsModel("altitude", Integer.toString(altitudeMin), Integer.toString(altitudeMax), Integer.toString(altitudeAvg));
                sportStatisticsModels.add(altitude);

                int cadenceMax = DataConvertUtils.littleEndian2int(byteData, i, 2);
                i += 2;
                int cadenceAvg = DataConvertUtils.littleEndian2int(byteData, i, 2);
                i += 2;

                SportStatisticsModel freq = null;
                // The third value of the freq entry is the record's average cadence byte when that
                // byte is non-zero. When it is zero, splitSpeed is used instead.
                if (avgCadence != 0) {
                    freq = new SportStatisticsModel("freq", Integer.toString(cadenceAvg), Integer.toString(cadenceMax), Integer.toString(avgCadence));
                } else {
                    freq = new SportStatisticsModel("freq", Integer.toString(cadenceAvg), Integer.toString(cadenceMax), Integer.toString(splitSpeed));
                }
                sportStatisticsModels.add(freq);

                int maxStrokeSpeed = DataConvertUtils.littleEndian2int(byteData, i, 2);
                i += 2;
                int avgStrokeSpeed = DataConvertUtils.littleEndian2int(byteData, i, 2);
                i += 2;

                SportStatisticsModel swolf = new SportStatisticsModel("swolf", Integer.toString(avgStrokeSpeed), Integer.toString(maxStrokeSpeed), Integer.toString(splitCal));
                sportStatisticsModels.add(swolf);

                // The stride entry is added only for version 7 and later, so the JSON list has
                // five entries for version 6 and six entries from version 7.
                if (dataByteLength >= 7) {
                    int strideMax = byteDataList.get(i);
                    i += 1;
                    int strideAvg = byteDataList.get(i);
                    i += 1;

                    SportStatisticsModel stride = new SportStatisticsModel("stride", Integer.toString(strideAvg), Integer.toString(strideMax), Integer.toString(avgSwolf));
                    sportStatisticsModels.add(stride);
                }


                Gson gson = new Gson();
                statistics = gson.toJson(sportStatisticsModels);

            }

            // The sport model is saved once per record, whatever the version. Fields that the
            // version did not carry keep their defaults: 0, an empty zone string, an empty
            // statistics string and a pace of "0".
            BandSportModel bandSportModel = new BandSportModel(
                    bleMac, sportType, dateMillis, (int)totalCals, (int)totalDist,
                    (int)totalSteps, totalDuration / 1000.0f, avgHr, maxHr, avgSpeed,
                    avgCadence, avgSwolf, avgSl, maxCadence, minCadence,
                    maxSpeed, Long.toString(avgPace), avgPace2, heartPercent,
                    splitCount, splitHr, splitDistance, 0,
                    splitCal, splitSpeed, splitTime, statistics


            );

            BandSportDao.save(bandSportModel);

            printLog("运动2 :    bandSportModel = " + bandSportModel);

        }

    }

    /**
     * 计算心率各区间百分比
     * @param heartRate1
     * @param heartRate2
     * @param heartRate3
     * @param heartRate4
     * @param heartRate5
     */
    private static String calHeartPercent(long heartRate1, long heartRate2, long heartRate3, long heartRate4, long heartRate5) {
        // All five zones are summed. A sum of zero returns an empty string before any division.
        long heartRateSum = heartRate1 + heartRate2 + heartRate3 + heartRate4 + heartRate5;
        if (heartRateSum == 0) {
            return "";
        }

        // Zones 2 to 5 get a truncated integer percentage, and zone 1 takes 100 minus their sum,
        // so the five always add up to 100 and zone 1 absorbs the rounding. Example: 1,1,1,0,0
        // gives 33,33,0,0 for zones 2 to 5 and 34 for zone 1.
        int heartRatePer2 = (int)(heartRate2 * 100 / heartRateSum);
        int heartRatePer3 = (int)(heartRate3 * 100 / heartRateSum);
        int heartRatePer4 = (int)(heartRate4 * 100 / heartRateSum);
        int heartRatePer5 = (int)(heartRate5 * 100 / heartRateSum);
        int[] pers = new int[]{heartRatePer2, heartRatePer3, heartRatePer4, heartRatePer5};
        int sumHeartRatePer = 0;
        for (int j = 0; j < pers.length; j++) {
            sumHeartRatePer += pers[j];
        }
        int heartRatePer1 = 100 - sumHeartRatePer;

        // The output holds one "zone,value,percent" group per zone, with groups joined by
        // semicolons, e.g. "1,1,34;2,1,33;3,1,33;4,0,0;5,0,0".
        String hearRateZone = "1," + heartRate1 + "," + heartRatePer1 + ";"
                + "2," + heartRate2 + "," + heartRatePer2 + ";"
                + "3," + heartRate3 + "," + heartRatePer3 + ";"
                + "4," + heartRate4 + "," + heartRatePer4 + ";"
                + "5," + heartRate5 + "," + heartRatePer5;

        return hearRateZone;
    }


    /**
     * Returns true when the first end indices exist in both the raw array and the integer list. A
     * negative end is rejected. Every decoder calls this before reading a field range, so both
     * buffers are checked for every read.
     */
    private static boolean hasBytes(List<Integer> byteDataList, byte[] byteData, int end) {
        return end >= 0 && end <= byteData.length && end <= byteDataList.size();
    }

    private static void printLog(String content) {
    }

}
