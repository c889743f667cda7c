/*
 * Decodes health-record packets from a device, identified by a mac string, and saves the decoded
 * values through the DAO classes. decodeHealthData hands each packet whose byte 4 is non-zero to a
 * HealthDataHandler on a lazily started HandlerThread. A packet whose byte 4 is zero schedules a
 * finish message, and that message tears the thread down. On the worker thread each packet becomes
 * a per-byte list, and decodeByType picks a decoder from byte 4. Each decoder walks the payload
 * with a running offset, reading multi-byte little-endian fields from the array and single bytes
 * from the list at the same offsets. The singleton's thread and handler fields are only touched
 * inside its synchronized methods.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.receive2;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceJourneyDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportBattingDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceJourneyModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

/**
 * One shared instance holds the worker thread and handler. The handler reaches it again through a
 * weak reference, and destroy only acts on this instance's own thread.
 */
public class HealthDataUtils2 {

    private static final String TAG = "HealthDataUtils2";
    /**
     * Compile-time switch; while it is true, every decoder's log line goes out through
     * XunLogUtil.e.
     */
    private static final boolean isPrintLog = true;

    private static HealthDataUtils2 instance;

    /**
     * Lazy creation under the class lock, so concurrent first callers still get one instance;
     * decodeHealthData passes this same instance to each new handler.
     */
    public synchronized static HealthDataUtils2 getInstance() {
        if (null == instance) {
            instance = new HealthDataUtils2();
        }
        return instance;
    }

    private HealthDataUtils2() {
    }

    /**
     * Both fields are null until the first data packet and again after destroy.
     */
    private HandlerThread mHandlerThread;
    private HealthDataHandler mDataHandler;

    /**
     * Entry point for a raw packet. Packets shorter than 5 bytes are dropped because byte 4
     * decides what happens. A non-zero byte 4 queues the packet for decoding in arrival order, and
     * zero schedules a finish 100 ms later. The array object itself is queued, so changes the
     * caller makes to it afterwards reach the decoder.
     */
    public synchronized void decodeHealthData(String mac, byte[] bytes) {
        if (bytes == null || bytes.length < 5) {
            return;
        }
        // Masking with 0xff reads the byte as 0 to 255, so any non-zero type code, including
        // values above 127, counts as data.
        int Finish = 0xff & bytes[4];
        if (Finish > 0) {
            // The thread is started before its looper is fetched, since getLooper waits for a
            // started thread's looper. The handler is only made together with a new thread, so it
            // is bound to that thread and keeps the mac of the packet that created it until
            // destroy.
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("Mibro Fit HealthDataUtils2");
                mHandlerThread.start();

                if (mDataHandler == null) {
                    mDataHandler = new HealthDataHandler(mHandlerThread.getLooper(), instance, mac);
                }
            }
            if (mDataHandler != null) {
                mDataHandler.sendMessage(Message.obtain(mDataHandler, HealthDataHandler.MSG_DATA, bytes));
            }
        } else {
            // With no handler (no data since the last destroy) the finish packet is ignored. The
            // 100 ms delay means a data packet posted within that window is due earlier and is
            // decoded before destroy runs.
            if (mDataHandler != null) {
                mDataHandler.sendEmptyMessageDelayed(HealthDataHandler.MSG_FINISH, 100);
            }
        }
    }

    /**
     * Runs on the worker thread. Messages already due are still handled, later ones are dropped,
     * and the looper quits, so the next data packet starts a new thread and handler.
     */
    private synchronized void destroy() {
        // Returns unless called on the current worker thread's looper, so a finish handled on any
        // other looper leaves the current thread and handler alone.
        if (mHandlerThread == null || mHandlerThread.getLooper() != Looper.myLooper()) {
            return;
        }
        // Clearing the handler while holding the lock means decodeHealthData, which takes the same
        // lock, cannot post to this looper once it is quitting; it builds a new thread and handler
        // instead.
        if (mDataHandler != null) {
            mDataHandler = null;
        }
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
    }

    /**
     * Decodes one packet on the worker thread. An IndexOutOfBoundsException from a packet shorter
     * than its records claim is only logged. Records saved before it stay saved, and the rest of
     * that packet is lost. Other exceptions propagate. setWake runs after every packet, whether
     * decoding finished or was cut short.
     */
    public static void progressHealthData(String mac, List<Integer> arrayList, byte[] bytes) {
        try {
            decodeByType(mac, arrayList, bytes);
        } catch (IndexOutOfBoundsException e) {
            printLog("数据长度不足: " + e.getMessage());
        }
        TimeOutBiz.getInstance().setWake();
    }

    /**
     * Byte 4 is the record type. Types 1, 2, 3, 5, 6, 8 and 9 keep a record count at offset 5.
     * Types 10 to 15 keep a version there and a count at offset 6. Type 7 has totals from offset
     * 5. Types 0, 4 and unknown codes save nothing.
     */
    private static void decodeByType(String mac, List<Integer> arrayList, byte[] bytes) {
        switch (arrayList.get(4)) {
            case 0:
                printLog("结束");
                break;
            case 1://整点计步
                decodeHourStepsData(mac, arrayList, bytes);
                break;
            case 2://心率
                decodeHeartRateData(mac, arrayList, bytes);
                break;
            case 3://血氧
                decodeBloodOxygenData(mac, arrayList, bytes);
                break;
            case 4:
                decodeMetData(mac, arrayList, bytes);
                break;
            case 5://睡眠
                decodeSleepData(0, mac, arrayList, bytes);
                break;
            case 6://运动
                decodeMovementRecordData(mac, arrayList, bytes);
                break;
            case 7://实时计步
                decodeCurrentData(mac, arrayList, bytes);
                break;
            case 8://零星小睡
                decodeSleepData(1, mac, arrayList, bytes);
                break;
            case 9://压力
                decodePressureData(mac, arrayList, bytes);
                break;
            case 10://运动2
                decodeMovementRecordData2(mac, arrayList, bytes);
                break;
            case 11://整点计步2
                decodeHourStepsData2(mac, arrayList, bytes);
                break;
            case 12://运动3
                decodeMovementRecordData3(mac, arrayList, bytes);
                break;
            case 13://睡眠评分
                decodeSleepScore(mac, arrayList, bytes);
                break;
            case 14://跑步能力
                decodeRunAbility(mac, arrayList, bytes);
                break;
            case 15://Journey事件
                decodeJourney(mac, arrayList, bytes);
                break;
            default:
                break;
        }
    }

    //实时计步
    private static void decodeCurrentData(String mac, List<Integer> arrayList, byte[] bytes) {
        // Today's date with the time cut off, made by formatting now as yyyy-MM-dd and parsing it
        // back. The live totals are stored under this day key, not under a time taken from the
        // packet.
        long currentDay = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"), "yyyy-MM-dd").getTime();
        // Steps sit at bytes 5 to 8 and calories at 9 to 12; both are fixed, and only the fields
        // after them are optional.
        int stepAll = (int) DataConvertUtils.littleEndian2long(bytes, 5, 4);//总步数
        int kcalAll = (int) DataConvertUtils.littleEndian2long(bytes, 9, 4);//总热量

        int sportTimeAll = 0;
        int activeTimeAll = 0;
        long distanceAll = 0;


        // Later fields are read only if the packet is long enough: sport time needs 17 bytes,
        // active time 18, and distance 4 more bytes after k. A 22-byte packet fills all three,
        // with active time from byte 17 and distance from bytes 18 to 21.
        int k = 13;
        if (arrayList.size() >= k + 4) {
            sportTimeAll = (int) DataConvertUtils.littleEndian2long(bytes, k, 4);//总时长,单位:秒
            k += 4;
        }
        if (arrayList.size() >= 18) {
            activeTimeAll = arrayList.get(k++);//活动时长,单位:秒
        }
        if (arrayList.size() >= k + 4) {
            distanceAll = (int) DataConvertUtils.littleEndian2long(bytes, k, 4);//距离,单位:米
            k += 4;
        }


        printLog("实时计步" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(currentDay)
                + "   stepAll = " + stepAll + "    kcalAll = " + kcalAll + "    sportTimeAll = " + sportTimeAll
                + "    activeTimeAll = " + activeTimeAll + "    distanceAll = " + distanceAll);
        // The totals go in the first, third, fifth, seventh and ninth constructor slots. The
        // hourly decoders leave those slots at zero and fill the ones that are zero here.
        DeviceStepDao.saveCurrentDate(new DeviceStepModel(stepAll, 0, kcalAll, 0, sportTimeAll, 0,
                activeTimeAll, 0, distanceAll, 0, currentDay, "当前运动数据"));
    }

    //整点计步
    private static void decodeHourStepsData(String mac, List<Integer> arrayList, byte[] bytes) {
        // Records are 8 bytes from offset 6: a 4-byte time in seconds, then 2-byte steps and
        // 2-byte calories. With a count of 3 they span bytes 6 to 29.
        int count = arrayList.get(5);
        int k = 6;
        for (int i = 0; i < count; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            // Times arrive in seconds and are turned into milliseconds, as every decoder here does
            // before logging or saving.
            timeStamp *= 1000;
            k += 4;

            int step = DataConvertUtils.littleEndian2int(bytes, k, 2);
            k += 2;

            int kcal = DataConvertUtils.littleEndian2int(bytes, k, 2);
            k += 2;
            printLog("整点计步" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp)
                    + "   step = " + step + "    kcal = " + kcal);
            // An hour with neither steps nor calories is not saved, but k has already moved past
            // it, so the following records stay aligned.
            if (step != 0 || kcal != 0)
                DeviceStepDao.saveCommonData2(new DeviceStepModel(0, step, 0, kcal, 0, 0,
                        0, 0, 0, 0, timeStamp, "历史运动数据"));
        }
    }

    //整点计步明细
    private static void decodeHourStepsData2(String mac, List<Integer> arrayList, byte[] bytes) {
        // Unlike decodeHourStepsData, the record length comes from the packet size, not the
        // version: record i starts at 7 + i × ((length − 7) / count). A 47-byte packet with count
        // 4 gives 10-byte records at 7, 17, 27 and 37, so trailing bytes a version does not read
        // are stepped over.
        int version = arrayList.get(5);
        int count = arrayList.get(6);
        // A count of zero returns here, before it is used as a divisor.
        if (count <= 0) {
            return;
        }
        int dataLength = (bytes.length - 7) / count;
        for (int i = 0; i < count; i++) {
            int index = 7 + i * dataLength;
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, index, 4);
            timeStamp *= 1000;
            index += 4;

            int step = DataConvertUtils.littleEndian2int(bytes, index, 2);
            index += 2;

            int kcal = DataConvertUtils.littleEndian2int(bytes, index, 2);
            index += 2;

            int sportTime = DataConvertUtils.littleEndian2int(bytes, index, 2);
            index += 2;


            int activeTime = 0;
            // Version 2 adds a 1-byte active time after the 10 base bytes, and version 3 adds a
            // 4-byte distance, so a version 3 record reads 15 bytes.
            if (version >= 2) {
                activeTime = arrayList.get(index++);
            }

            long distance = 0;
            if (version >= 3) {
                distance = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
            }

            printLog("整点计步2" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp)
                    + "   step = " + step + "    kcal = " + kcal + "    sportTime = " + sportTime + " activeTime = " + activeTime + " distance = " + distance);
            // A record is saved if any one of its five values is non-zero.
            if (step != 0 || kcal != 0 || distance != 0 || sportTime != 0 || activeTime != 0)
                DeviceStepDao.saveCommonData2(new DeviceStepModel(0, step, 0, kcal, 0, sportTime,
                        0, activeTime, 0, distance, timeStamp, "历史运动数据"));
        }
    }

    //心率
    private static void decodeHeartRateData(String mac, List<Integer> arrayList, byte[] bytes) {
        // Records are 5 bytes from offset 6: a 4-byte time in seconds and a 1-byte value. A zero
        // value skips only the save; k is already past the record.
        int count = arrayList.get(5);
        int k = 6;
        for (int i = 0; i < count; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);//心率时间点
            timeStamp *= 1000;
            k += 4;

            int heartRateValue = arrayList.get(k++);//心率值
            if (heartRateValue == 0)
                continue;
            printLog("心率" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp)
                    + "   heartRate = " + heartRateValue);
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRateValue, timeStamp, "其他运动数据"));
        }
    }

    //血氧
    private static void decodeBloodOxygenData(String mac, List<Integer> arrayList, byte[] bytes) {
        // Same 5-byte layout as the heart-rate records, with zero readings skipped after k has
        // advanced.
        int count = arrayList.get(5);
        int k = 6;
        for (int i = 0; i < count; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;

            int bloodOxygenValue = arrayList.get(k++);
            if (bloodOxygenValue == 0)
                continue;
            printLog("血氧" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp)
                    + "   bloodOxygen = " + bloodOxygenValue);
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygenValue, timeStamp, "其他运动数据"));
        }
    }

    private static void decodeMetData(String mac, List<Integer> arrayList, byte[] bytes) {

    }

    //压力
    private static void decodePressureData(String mac, List<Integer> arrayList, byte[] bytes) {
        // Same 5-byte layout as the heart-rate records, with zero readings skipped after k has
        // advanced.
        int count = arrayList.get(5);
        int k = 6;
        for (int i = 0; i < count; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;

            int pressureValue = arrayList.get(k++);
            if (pressureValue == 0)
                continue;
            printLog("压力" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp)
                    + "   pressure = " + pressureValue);
            DeviceOtherDataDao.save(new DeviceOtherDataModel("压力", pressureValue, timeStamp, "其他运动数据"));
        }
    }

    //睡眠(type 0 睡眠,1 零星小睡)
    private static void decodeSleepData(int type, String mac, List<Integer> arrayList, byte[] bytes) {
        // Records are 8 bytes from offset 6: a 4-byte time, a mark byte, a status byte and a
        // 2-byte duration. type 0 or 1 is passed through unchanged into every saved model.
        int count = arrayList.get(5);
        int k = 6;
        long startTimeStamp = 0;
        int duration = 0;
        for (int i = 0; i < count; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;

            int mark = arrayList.get(k++);
            int status = arrayList.get(k++);
            int time = DataConvertUtils.littleEndian2int(bytes, k, 2);
            k += 2;
            if (type == 0)
                printLog("睡眠" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp) + "   sleepState = " + status + "   duration = " + time);
            else
                printLog("零星小睡" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp) + "   sleepState = " + status + "   duration = " + time);

            // Status 0 and status 3 records are also saved one by one, under the values 2 and 4.
            if (status == 0)
                DeviceSleepDao.saveCommonData(new DeviceSleepModel(type, mac, timeStamp, 2, time));
            if (status == 3)
                DeviceSleepDao.saveCommonData(new DeviceSleepModel(type, mac, timeStamp, 4, time));

            // Consecutive records whose status is not 2 merge into one span saved under value 1,
            // starting at the first record's time with the durations summed. A status 2 record
            // closes the open span and is not saved itself. For statuses 1, 0, 2, 1 with durations
            // 30, 20, 10, 15, the span (t0, 50) is saved at the third record and (t3, 15) at the
            // last.
            if (status != 2) {
                duration += time;
                if (startTimeStamp == 0)
                    startTimeStamp = timeStamp;
            } else if (startTimeStamp != 0) {
                DeviceSleepDao.saveCommonData(new DeviceSleepModel(type, mac, startTimeStamp, 1, duration));
                startTimeStamp = 0;
                duration = 0;
            }
            // The last record closes a span that is still open, since no later status 2 record
            // will. When the last record is status 2, the branch above has already saved the span.
            if (i == count - 1 && status != 2)
                DeviceSleepDao.saveCommonData(new DeviceSleepModel(type, mac, startTimeStamp, 1, duration));
        }
    }

    //运动
    private static void decodeMovementRecordData(String mac, List<Integer> arrayList, byte[] bytes) {
        // Records are 25 bytes from offset 6, read back to back: type, time, steps, calories,
        // sport time and distance, then 1-byte average and maximum heart rate and a 2-byte average
        // speed.
        int count = arrayList.get(5);
        int k = 6;
        for (int i = 0; i < count; i++) {
            int type = arrayList.get(k++);
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;
            long step = DataConvertUtils.littleEndian2long(bytes, k, 4);//步数
            k += 4;
            long kcal = DataConvertUtils.littleEndian2long(bytes, k, 4);
            k += 4;
            long sportTime = DataConvertUtils.littleEndian2long(bytes, k, 4);//总时长,单位秒
            k += 4;
            // A raw 4100 becomes 4.1, the value used in the worked example below.
            float distance = DataConvertUtils.littleEndian2long(bytes, k, 4) / 1000.0f;//距离
            k += 4;
            int heartAvg = arrayList.get(k++);//心率平均值
            int heartMax = arrayList.get(k++);//心率最大值
            int speedAvg = DataConvertUtils.littleEndian2int(bytes, k, 2);//平均速度
            k += 2;
            BandSportModel bandSportModel = new BandSportModel(mac, type, timeStamp, (int) sportTime, (int) step, (int) kcal, distance, heartMax, heartAvg, speedAvg);
            // Both values must be non-zero, otherwise the divisions below give Infinity or NaN.
            // The first value is seconds per km, and the second is 3.6 × meters per second. For
            // example, 1500 s over 4.1 km gives "365" and 9.84.
            if (distance != 0 && sportTime != 0) {
                bandSportModel.setAvgDistributionSpeed(Integer.toString((int) (sportTime / distance)));
                bandSportModel.setAvgSpeed(MathUtils.parseFloat(3.6f * (distance * 1000 / sportTime), 2, 1));
            }
            BandSportDao.save(bandSportModel);
            printLog("运动" + " :    bandSportModel = " + bandSportModel);
        }
    }

    //运动2
    private static void decodeMovementRecordData2(String mac, List<Integer> arrayList, byte[] bytes) {
        // Records are found by stride as in decodeHourStepsData2, and each field group is gated on
        // the version. The base part is 38 bytes. Version 3 appends 20 bytes of heart-zone times,
        // version 4 appends 9 swim bytes, and each later group follows on from the current index.
        int version = arrayList.get(5);
        int count = arrayList.get(6);
        // A count of zero returns before the stride division.
        if (count <= 0) {
            return;
        }
        int dataLength = (bytes.length - 7) / count;
        for (int i = 0; i < count; i++) {
            int index = 7 + i * dataLength;
            int type = arrayList.get(index++);
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, index, 4);
            timeStamp *= 1000;
            index += 4;
            long step = DataConvertUtils.littleEndian2long(bytes, index, 4);//步数
            index += 4;
            long kcal = DataConvertUtils.littleEndian2long(bytes, index, 4);
            index += 4;
            long sportTime = DataConvertUtils.littleEndian2long(bytes, index, 4);//总时长,单位秒
            index += 4;
            float distance = DataConvertUtils.littleEndian2long(bytes, index, 4) / 1000.0f;//距离
            index += 4;

            int heartAvg = arrayList.get(index++);//心率平均值
            int heartMax = arrayList.get(index++);//心率最大值
            int speedAvg = DataConvertUtils.littleEndian2int(bytes, index, 2);//平均速度
            index += 2;

            int cadenceAvg = arrayList.get(index++);
            int strideLenAvg = arrayList.get(index++);
            int strideMax = DataConvertUtils.littleEndian2int(bytes, index, 2);
            index += 2;
            int strideMin = DataConvertUtils.littleEndian2int(bytes, index, 2);
            index += 2;
            int vo2MaxAvg = arrayList.get(index++);//VomMax值
            int paceAvg = DataConvertUtils.littleEndian2int(bytes, index, 2);
            index += 2;

            int freqAvg = arrayList.get(index++);
            int freqMax = arrayList.get(index++);
            int freqMin = arrayList.get(index++);
            int poolLen = arrayList.get(index++);
            String hrPercent = "";
            if (version >= 3) {
                long heartZone1 = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                long heartZone2 = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                long heartZone3 = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                long heartZone4 = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                long heartZone5 = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                // The five 4-byte zone totals become the text built by calHeartPercent. Before
                // version 3, or when all five are zero, hrPercent stays empty.
                hrPercent = calHeartPercent(heartZone1, heartZone2, heartZone3, heartZone4, heartZone5);
            }

            int enterWater = 0;
            int enterWaterCadence = 0;
            int enterWaterAngle = 0;
            int touchWaterWrist = 0;
            int touchWaterSwimType = 0;
            int touchWaterStrokeRate = 0;
            if (version >= 4) {
                enterWater = arrayList.get(index++);
                enterWaterCadence = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                enterWaterAngle = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                touchWaterWrist = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                touchWaterSwimType = arrayList.get(index++);
                touchWaterStrokeRate = arrayList.get(index++);
            }

            // An entry goes into this list only when at least one of its three values is non-zero.
            // The list is always stored as Gson JSON on the model, so a record with no entries
            // stores an empty JSON array.
            List<SportStatisticsModel> statisticsList = new ArrayList<>();

            // This pace is seconds per km worked out from the record, and speed is 3.6 × meters
            // per second.
            long pace = 0;
            // Each fallback has its own guard: a zero distance leaves pace at 0 and a zero sport
            // time leaves speed at 0, so neither division runs on a zero divisor.
            if (distance != 0) {
                pace = (long) ((float) sportTime / distance);
            }
            double speed = 0;
            if (sportTime != 0) {
                speed = MathUtils.parseFloat(3.6f * (distance * 1000 / sportTime), 2, 1);
            }

            // From version 6 the device's own pace replaces the computed one. When it is non-zero,
            // speed is derived by passing pace / 60 to minKm2kmH, so a pace of 300 passes 5.0. A
            // device pace of 0 keeps the computed speed but stores pace as 0.
            if (version >= 6) {
                pace = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                if (pace != 0) {
                    speed = UnitConvertUtils.getInstance().minKm2kmH(pace / 60f);
                }
                // min, max and avg are reused by several groups below. Each is overwritten with
                // the next field before use, so every statistics entry reflects only the bytes
                // just read.
                long min = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                long max = DataConvertUtils.littleEndian2long(bytes, index, 4);
                index += 4;
                if (max != 0 || min != 0 || pace != 0) {
                    statisticsList.add(new SportStatisticsModel("pace", Long.toString(max), Long.toString(min), Long.toString(pace)));
                }
                // This 1-byte value is stored as the middle heart-rate figure, between heartAvg
                // and heartMax.
                int avg = arrayList.get(index++);
                if (heartAvg != 0 || avg != 0 || heartMax != 0) {
                    statisticsList.add(new SportStatisticsModel("hr", Integer.toString(heartAvg), Integer.toString(avg), Integer.toString(heartMax)));
                }

                // Altitude fields are read with littleEndian2SignInt. For type 177 all three are
                // divided by 10, so a raw 1234 is stored as 123.4; other types keep whole numbers.
                int descent = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);
                index += 2;
                int top = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);
                index += 2;
                min = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);
                index += 2;
                if (top != 0 || descent != 0 || min != 0) {
                    if (type == 177) {
                        statisticsList.add(new SportStatisticsModel("altitude", Float.toString(top / 10f), Float.toString(descent / 10f), Float.toString(min / 10f)));
                    } else {
                        statisticsList.add(new SportStatisticsModel("altitude", Integer.toString(top), Integer.toString(descent), Integer.toString((int) min)));
                    }
                }

                // The third freq value is cadenceAvg when that is non-zero, and otherwise
                // enterWaterAngle from the version 4 group. The second branch adds an entry only
                // when max, avg or the angle is non-zero.
                avg = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                max = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                if (cadenceAvg != 0) {
                    statisticsList.add(new SportStatisticsModel("freq", Integer.toString((int) max), Integer.toString(avg), Integer.toString(cadenceAvg)));
                } else if (max != 0 || avg != 0 || enterWaterAngle != 0) {
                    statisticsList.add(new SportStatisticsModel("freq", Integer.toString((int) max), Integer.toString(avg), Integer.toString(enterWaterAngle)));
                }

                // The swolf entry's third value is touchWaterWrist from the version 4 group, so it
                // can be added even when both 2-byte fields are zero.
                max = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                min = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                if (min != 0 || max != 0 || touchWaterWrist != 0) {
                    statisticsList.add(new SportStatisticsModel("swolf", Integer.toString((int) min), Integer.toString((int) max), Integer.toString(touchWaterWrist)));
                }

                if (version >= 7) {
                    int maxStride = arrayList.get(index++);
                    int minStride = arrayList.get(index++);

                    if (minStride != 0 || maxStride != 0 || strideLenAvg != 0) {
                        statisticsList.add(new SportStatisticsModel("stride", Integer.toString(minStride), Integer.toString(maxStride), Integer.toString(strideLenAvg)));
                    }
                }

                //预留字段
                if (version >= 8) {
                    // Stepping over these four bytes keeps index aligned for the version 9 height
                    // that follows.
                    index += 4;
                }
            }

            // Each group is gated by a lower bound only, so a record of version N is read as
            // holding every group of the lower versions, in order.
            int height = 0;
            if (version >= 9) {
                height = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
            }

            float amplitudeMax = 0, amplitudeMin = 0, amplitudeAvg = 0;
            int climbMin = 0, climbMax = 0, climbAvg = 0;
            boolean isClimb = false;
            // Amplitude bytes are divided by 10. For types 21 and 178 they form a pace entry
            // instead, added alongside any pace entry from version 6. There, 10 × the value, which
            // gives back the raw byte, is passed to kmH2sKm, so a raw byte of 120 is converted as
            // 120.
            if (version >= 10) {
                amplitudeMin = arrayList.get(index++) / 10f;
                amplitudeMax = arrayList.get(index++) / 10f;
                amplitudeAvg = arrayList.get(index++) / 10f;
                if (amplitudeMax != 0 || amplitudeAvg != 0 || amplitudeMin != 0) {
                    if (type == 21 || type == 178) {
                        statisticsList.add(new SportStatisticsModel("pace", Long.toString(UnitConvertUtils.getInstance().kmH2sKm(10 * amplitudeMax)), "0", Long.toString(UnitConvertUtils.getInstance().kmH2sKm(10 * amplitudeMin))));
                    } else
                        statisticsList.add(new SportStatisticsModel("amplitude", Float.toString(amplitudeMax), Float.toString(amplitudeAvg), Float.toString(amplitudeMin)));
                }
                int avgGripTime = arrayList.get(index++);
                if (avgGripTime != 0) {
                    statisticsList.add(new SportStatisticsModel("ratioStride", "0", "0", Integer.toString(avgGripTime)));
                }

                int count10 = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);//百米游泳次数
                index += 2;
                long min = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);//百米速度最小值
                index += 2;
                long max = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);//百米速度最大值
                index += 2;
                if (min != 0 || max != 0 || count10 != 0) {
                    statisticsList.add(new SportStatisticsModel("timeTouch", Integer.toString((int) min), Integer.toString((int) max), Integer.toString(count10)));
                }

                // The larger downhill value is negated when stored, so raw bytes 30 and 85 give
                // the entry (−8.5, 0, 3.0).
                float minSpeedDown = arrayList.get(index++) / 10f;
                float maxSpeedDown = arrayList.get(index++) / 10f;
                if (maxSpeedDown != 0 || minSpeedDown != 0) {
                    statisticsList.add(new SportStatisticsModel("speedDown", Float.toString(-maxSpeedDown), "0", Float.toString(minSpeedDown)));
                }

                climbMin = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);//攀升坡度最小值
                index += 2;
                climbMax = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);//攀升坡度最大值
                index += 2;
                climbAvg = DataConvertUtils.littleEndian2SignInt(bytes, index, 2);//攀升坡度平均
                index += 2;
                // isClimb is true only for a byte of exactly 1.
                isClimb = arrayList.get(index++) == 1;
            }
            int battingAll = 0;
            String battingString = "";
            // Version 13 skips two bytes, reads a 2-byte total, then eleven 2-byte counts. The
            // counts are stored as Gson JSON only when getAll() on their model is non-zero, and
            // the separately read total goes to the model as it is.
            if (version >= 13) {
                index += 2;
                battingAll = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int pressDribble = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int forehand = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int backhand = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int smash = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int reversalBall = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int bounceBall = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int spinBall = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int dribble = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int serve = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int serviceCircle = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                int otherBatting = DataConvertUtils.littleEndian2int(bytes, index, 2);
                index += 2;
                SportBattingDataModel battingModel = new SportBattingDataModel(pressDribble, forehand, backhand, smash, reversalBall, bounceBall, spinBall, dribble, serve, serviceCircle, otherBatting);
                battingString = battingModel.getAll() != 0 ? new Gson().toJson(battingModel) : "";
            }
            int tennisCount = 0;
            if (version >= 14) {
                tennisCount = arrayList.get(index++);
            }
            // Every field read above, plus the derived pace, speed, hrPercent and statistics JSON,
            // goes into this one model. Fields from versions the record lacks keep their zero or
            // empty defaults.
            BandSportModel bandSportModel = new BandSportModel(mac, type, timeStamp, (int) sportTime, (int) step, (int) kcal,
                    distance, heartMax, heartAvg, speedAvg, cadenceAvg, strideLenAvg,
                    strideMax, strideMin, vo2MaxAvg, paceAvg, Long.toString(pace), speed, hrPercent,
                    enterWater, touchWaterSwimType, enterWaterCadence, 0, touchWaterWrist, enterWaterAngle, touchWaterStrokeRate,
                    height, climbMin, climbMax, climbAvg, battingAll, battingString, tennisCount,
                    isClimb, new Gson().toJson(statisticsList));
            BandSportDao.save(bandSportModel);
            printLog("运动2" + " :    bandSportModel = " + bandSportModel);
            // A non-zero VO2 max value is also saved as its own other-data row at the record's
            // time.
            if (vo2MaxAvg != 0) {
                DeviceOtherDataDao.save(new DeviceOtherDataModel("最大摄氧量", vo2MaxAvg, timeStamp, "其他运动数据"));
            }
        }
    }

    //运动3
    private static void decodeMovementRecordData3(String mac, List<Integer> arrayList, byte[] bytes) {
        // Only versions 0 and 1 are decoded; a packet of any higher version is dropped whole.
        // Records are read back to back from offset 7, not by stride.
        int version = arrayList.get(5);
        if (version > 1) {
            return;
        }
        int recordSize = arrayList.get(6);
        int k = 7;
        for (int i = 0; i < recordSize; i++) {
            int type = arrayList.get(k++);
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;
            long step = DataConvertUtils.littleEndian2long(bytes, k, 4);//步数
            k += 4;
            long kcal = DataConvertUtils.littleEndian2long(bytes, k, 4);
            k += 4;
            long sportTime = DataConvertUtils.littleEndian2long(bytes, k, 4);
            k += 4;
            // A 1-byte sub-record count follows the 17-byte header. The first sub-record has 5
            // bytes (type and 4-byte count) and each later one 9, so three sub-records take 23
            // bytes.
            int dataRecordSize = arrayList.get(k++);

            List<BandSportModel.SubSportModel> subSportList = new ArrayList<>();
            for (int index = 0; index < dataRecordSize; index++) {
                int subType = arrayList.get(k++);
                long subTotalCount = DataConvertUtils.littleEndian2long(bytes, k, 4);
                k += 4;
                long subTotalTime = 0;
                if (index > 0) {//首个记录没有时间字段
                    subTotalTime = (int) DataConvertUtils.littleEndian2long(bytes, k, 4);
                    k += 4;
                }
                // A sub-record with a zero count is dropped after its bytes are consumed, which
                // keeps k aligned.
                if (subTotalCount != 0) {
                    subSportList.add(new BandSportModel.SubSportModel(subType, subTotalCount, (int) subTotalTime));
                }
            }
            // Sport time is divided by 1000 here, and the kept sub-records travel as a Gson JSON
            // list.
            BandSportModel bandSportModel = new BandSportModel(mac, type, timeStamp, (int) step, (int) kcal, sportTime / 1000f, new Gson().toJson(subSportList));
            BandSportDao.save(bandSportModel);
            printLog("运动2" + " :    bandSportModel = " + bandSportModel);
        }
    }

    //睡眠评分
    public static void decodeSleepScore(String mac, List<Integer> arrayList, byte[] bytes) {
        // Versions above 2 are dropped. Each record is a 4-byte time, a score byte and a second
        // byte stored with it. Version 2 adds a detail byte, stored as its decimal text, while
        // versions 0 and 1 store "0".
        int version = arrayList.get(5);
        if (version > 2) {
            return;
        }
        int recordSize = arrayList.get(6);
        int k = 7;
        for (int i = 0; i < recordSize; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);//睡眠得分的时间点
            timeStamp *= 1000;
            k += 4;
            int score = arrayList.get(k++);//得分
            int stateTime = arrayList.get(k++);
            String scoreDetail = "0";
            if (version > 1) {
                scoreDetail = Integer.toString(arrayList.get(k++));//得分详情
            }
            DeviceOtherDataModel deviceOtherDataModel = new DeviceOtherDataModel("睡眠评分", score, stateTime, scoreDetail, timeStamp, "其他运动数据");
            DeviceOtherDataDao.save(deviceOtherDataModel);
            printLog("睡眠分数" + " :    sleepScoreModel = " + deviceOtherDataModel);
        }
    }

    //跑步能力
    public static void decodeRunAbility(String mac, List<Integer> arrayList, byte[] bytes) {
        // Versions above 1 are dropped. Records are 22 bytes: a 4-byte time, a 2-byte value
        // divided by 10 (raw 452 gives 45.2), and four 4-byte values.
        int version = arrayList.get(5);
        if (version > 1) {
            return;
        }
        int recordSize = arrayList.get(6);
        int k = 7;
        for (int i = 0; i < recordSize; i++) {
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;
            float vdot = DataConvertUtils.littleEndian2int(bytes, k, 2);
            vdot /= 10;
            k += 2;
            long score5 = DataConvertUtils.littleEndian2long(bytes, k, 4);//5km性能
            k += 4;
            long score10 = DataConvertUtils.littleEndian2long(bytes, k, 4);//10km性能
            k += 4;
            long score21 = DataConvertUtils.littleEndian2long(bytes, k, 4);//半程马拉松性能
            k += 4;
            long score42 = DataConvertUtils.littleEndian2long(bytes, k, 4);//全程马拉松性能
            k += 4;
            // The four values are joined as label,value pairs such as
            // "5,1500;10,3200;21,7000;42,15000;", with a semicolon after the last pair too.
            StringBuilder builder = new StringBuilder();
            builder.append("5,");
            builder.append(score5);
            builder.append(";");
            builder.append("10,");
            builder.append(score10);
            builder.append(";");
            builder.append("21,");
            builder.append(score21);
            builder.append(";");
            builder.append("42,");
            builder.append(score42);
            builder.append(";");
            String score = builder.toString();
            DeviceOtherDataModel deviceOtherDataModel = new DeviceOtherDataModel("跑步能力", vdot, 0f, score, timeStamp, "其他运动数据");
            DeviceOtherDataDao.save(deviceOtherDataModel);
            printLog("跑步能力" + " :    timeStamp = " + TimeUtils.getTimeStampLocal(timeStamp)
                    + "  vdot = " + vdot + "  score = " + score);
        }
    }

    //Journey事件
    public static void decodeJourney(String mac, List<Integer> arrayList, byte[] bytes) {
        // A packet with no version byte at offset 5 is ignored here rather than raising an index
        // error.
        if (arrayList.size() <= 5) {
            return;
        }
        int version = arrayList.get(5);
        if (version > 1) {
            return;
        }
        int recordSize = arrayList.get(6);
        // Records are 9 bytes from offset 7: a type byte, a 4-byte time and two 2-byte values.
        int k = 7;
        for (int i = 0; i < recordSize; i++) {
            int type = arrayList.get(k++);
            long timeStamp = DataConvertUtils.littleEndian2long(bytes, k, 4);
            timeStamp *= 1000;
            k += 4;

            int stepRate = DataConvertUtils.littleEndian2int(bytes, k, 2);
            k += 2;

            int gpsTime = DataConvertUtils.littleEndian2int(bytes, k, 2);
            k += 2;
            // A type 3 record is saved only when its first value equals 90. A type 4 record's
            // second value is multiplied by 1000 before saving, and other types are saved as read.
            // The skip comes after k has advanced, so the next record stays aligned.
            if (type == 3 && stepRate != 90) {
                continue;
            }
            if (type == 4) {
                gpsTime *= 1000;
            }
            DeviceJourneyModel deviceJourneyModel = new DeviceJourneyModel(mac, type, timeStamp, stepRate, gpsTime);
            DeviceJourneyDao.Companion.getInstance().save(deviceJourneyModel);
            printLog("Journey事件 :  " + deviceJourneyModel);
        }
    }

    /**
     * Runs on the worker looper and holds the helper only weakly, so it never keeps the singleton
     * alive; once the helper is gone, messages are ignored.
     */
    static class HealthDataHandler extends Handler {
        static final int MSG_DATA = 1;
        static final int MSG_FINISH = 2;

        private final WeakReference<HealthDataUtils2> mHealthDataUtilsRef;
        /**
         * Fixed at construction, this mac labels every packet the handler decodes for as long as
         * its thread lives.
         */
        private final String mac;

        HealthDataHandler(Looper looper, HealthDataUtils2 healthDataUtils2, String mac) {
            super(looper);
            mHealthDataUtilsRef = new WeakReference<>(healthDataUtils2);
            this.mac = mac;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HealthDataUtils2 helper = mHealthDataUtilsRef.get();
            if (helper == null) {
                return;
            }
            // The byte list is built here on the worker thread, so the posting thread only hands
            // over the array. A finish message instead ends this thread through destroy.
            if (msg.what == MSG_DATA) {
                byte[] bytes = (byte[]) msg.obj;
                List<Integer> arrayList = CommonUtils.bytesToArrayList(bytes);
                progressHealthData(mac, arrayList, bytes);
            } else if (msg.what == MSG_FINISH) {
                printLog("结束");
                helper.destroy();
            }
        }
    }

    /**
     * Percentages for zones 2 to 5 are truncated and zone 1 takes the rest, so the five always add
     * up to 100. Zones 1, 1, 1, 0, 0 give 34, 33, 33, 0, 0 and the text
     * "1,1,34;2,1,33;3,1,33;4,0,0;5,0,0". A total of zero gives an empty string.
     */
    private static String calHeartPercent(long zone1, long zone2, long zone3, long zone4, long zone5) {
        long all = zone1 + zone2 + zone3 + zone4 + zone5;
        if (all == 0) {
            return "";
        }
        int percent2 = (int) (zone2 * 100 / all);
        int percent3 = (int) (zone3 * 100 / all);
        int percent4 = (int) (zone4 * 100 / all);
        int percent5 = (int) (zone5 * 100 / all);
        int percent1 = 100 - percent2 - percent3 - percent4 - percent5;
        StringBuilder builder = new StringBuilder();
        builder.append("1,");
        builder.append(zone1);
        builder.append(",");
        builder.append(percent1);
        builder.append(";");
        builder.append("2,");
        builder.append(zone2);
        builder.append(",");
        builder.append(percent2);
        builder.append(";");
        builder.append("3,");
        builder.append(zone3);
        builder.append(",");
        builder.append(percent3);
        builder.append(";");
        builder.append("4,");
        builder.append(zone4);
        builder.append(",");
        builder.append(percent4);
        builder.append(";");
        builder.append("5,");
        builder.append(zone5);
        builder.append(",");
        builder.append(percent5);
        return builder.toString();
    }

    private static void printLog(String message) {
        if (isPrintLog) {
            XunLogUtil.e(TAG, message);
        }
    }

}
