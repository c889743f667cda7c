package com.evdevan.xunoversea.mibrofit.base.biz.receive;

import com.evdevan.xunoversea.mibrofit.base.biz.up.TimeOutBiz;
import com.evdevan.xunoversea.mibrofit.base.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.BandSportModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;

public class HealthDataUtils {
    private static final boolean isPrintLog = true;
    private static final String TAG = "HealthDataUtils";

    /**
     * Routes a band packet by the sub-type at index 5. Unknown sub-types are ignored, and any
     * decode exception is only printed, so one bad packet never stops the caller.
     */
    public static void decodeHealthData(String mac, List<Integer> data, byte[] originData) {
        try {
            if (data.get(5) == 8) {//This is the return data for the band steps
                HealthDataUtils.decodeStepsData(mac, data, originData);
            } else if (data.get(5) == 17) {// This is the return data for the band heart rate
                HealthDataUtils.decodeHeartRateData(mac, data, originData);
            } else if (data.get(5) == 18) {// This is the return data for the band oxygen
                HealthDataUtils.decodeBloodOxygenData(mac, data, originData);
            } else if (data.get(5) == 32) {//This is the return data for the band steps (hour)
                HealthDataUtils.decodeHourStepsData(mac, data, originData);
            } else if (data.get(5) == 9) {//This is the metabolic data returned by the band
                HealthDataUtils.decodeMetData(mac, data, originData);
            } else if (data.get(5) == 10) {//This is the stress data for the band
                HealthDataUtils.decodePressureData(mac, data, originData);
            } else if (data.get(5) == 11) {//This is the stress data for the band [Post-hour transmission protocol is the same as heart rate]
                HealthDataUtils.decodePressureData2(mac, data, originData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after every packet, even when decoding failed or the sub-type was unknown.
        TimeOutBiz.getInstance().setWakeWk();
    }

    /***
     * This is the return data for the band steps
     * @param data_k
     * @param originData
     */
    public static void decodeStepsData(String mac, List<Integer> data_k, byte[] originData) {
        // Formatting today as a date string and parsing it back drops the time of day, so the
        // record is keyed to today's midnight.
        long date=DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd"),"yyyy-MM-dd").getTime();
        // Three bytes form one big-endian value, e.g. 0x01, 0x02, 0x03 gives 65536 + 512 + 3 =
        // 66051. The same rule gives kcal.
        int step = (data_k.get(6) << 16) + (data_k.get(7) << 8) + data_k.get(8);
        int kcal = (data_k.get(9) << 16) + (data_k.get(10) << 8) + data_k.get(11);
        int sportMin = 0;
        int sleepMin = 0;
        // Shorter packets carry no sport or sleep fields, so both stay 0.
        if(data_k.size()>=20){
            sportMin =  (data_k.get(17) << 8) + data_k.get(18);
            sleepMin =  data_k.get(19);
        }
        HealthDataUtils.printLog("当前计步、卡路里、睡眠值:    step = " + step + "    kcal = " + kcal + "  sportTime =  " + sportMin + "   activeTime = "+ sleepMin);
        // sportMin is stored multiplied by 60, so 2 minutes are saved as 120.
        DeviceStepDao.saveCurrentDate(new DeviceStepModel(step, kcal, sportMin * 60, sleepMin,date, "当前运动数据"));
    }


    /***
     * This is the return data for the band steps (hour)
     * @param data_k
     * @param originData
     */
    public static void decodeHourStepsData(String mac, List<Integer> data_k, byte[] originData) {
        // The year arrives as an offset from 2000. A year later than the current one is clamped to
        // the current year, while month and day are kept. The other timestamped decoders follow
        // the same rule.
        int year = data_k.get(6) + 2000;// Mibro integer storage time
        if (year > DateSupport.getYear()) {// Prevent exceptional behavior exceeding the current year
            year = DateSupport.getYear();
        }
        int month = data_k.get(7);// Month
        int day = data_k.get(8);// day
        int hour = data_k.get(9);// Hour
        int step = (data_k.get(10) << 16) + (data_k.get(11) << 8) + data_k.get(12);
        int kcal = (data_k.get(13) << 16) + (data_k.get(14) << 8) + data_k.get(15);
        //心率
        int heartRate = data_k.get(16);
        //血氧
        int bloodOxygen = data_k.get(17);
        int sportMin = 0;
        int sleepMin = 0;
        // Sport and sleep fields exist only in packets of at least 28 entries. Otherwise they
        // count as 0.
        if(data_k.size()>=28){
            sportMin =  (data_k.get(25) << 8) + data_k.get(26);
            sleepMin =  data_k.get(27);
        }
        HealthDataUtils.printLog("整点测量步数、卡路里、心率、血氧、血压:    步数:" + step + "    卡路里:" + kcal + "    心率:" + heartRate + "    运动时长:" +  sportMin + "    活动小时数:" + sleepMin + "    血氧:" + bloodOxygen + "     " + year + "-" + month + "-" + day + " " + hour);
        // Hourly records always fall on minute 00 of the reported hour.
        long dateTime = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:00", year, month, day, hour), "yyyy-MM-dd HH:mm").getTime();
        // An hour with step, kcal, sport and sleep all zero is not stored. Heart rate and blood
        // oxygen are checked and saved on their own, so either can be stored without a step
        // record.
        if (step != 0 || kcal != 0 || sportMin != 0 || sleepMin != 0) {
            DeviceStepDao.saveCommonData(new DeviceStepModel(step, kcal, sportMin * 60, sleepMin, dateTime, "历史运动数据"));
        }

        if (heartRate != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, dateTime,"历史运动数据"));
        }

        if (bloodOxygen != 0) {
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", bloodOxygen, dateTime,"历史运动数据"));
        }
    }

    /***
     * This is the return data for the band heart rate
     * @param data_k
     * @param originData
     */
    public static void decodeHeartRateData(String mac, List<Integer> data_k, byte[] originData) {
        //手动测量心率/血氧5的时间戳 解析出数据
        int year = data_k.get(6) + 2000;// Mibro integer format storage time
        if (year > DateSupport.getYear()) {// Prevent abnormal behavior exceeding the current year
            year = DateSupport.getYear();
        }
        int month = data_k.get(7);// month
        int day = data_k.get(8);// day
        int hour = data_k.get(9);//hour
        int minutes = data_k.get(10);// Minute
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minutes);
        long dateTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        int heartRate = data_k.get(11);
        HealthDataUtils.printLog("心率 - 用户在手环点击测量返回来的数据:" + heartRate + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minutes);
        // A zero reading is skipped and not saved.
        if(heartRate != 0){
            DeviceOtherDataDao.save(new DeviceOtherDataModel("心率", heartRate, dateTime,"其他运动数据"));
        }
    }

    /***
     * This is the return data for the band oxygen
     * @param data_k
     * @param originData
     */
    public static void decodeBloodOxygenData(String mac, List<Integer> data_k, byte[] originData) {
        //手动测量心率/血氧5的时间戳 解析出数据
        int year = data_k.get(6) + 2000;// Mibro integer storage time
        if (year > DateSupport.getYear()) {// Prevent exceptional behavior exceeding the current year
            year = DateSupport.getYear();
        }
        int month = data_k.get(7);// Month
        int day = data_k.get(8);// day
        int hour = data_k.get(9);// Hour
        int minutes = data_k.get(10);// Minute
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minutes);
        long dateTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();

        int oxygen = data_k.get(11);
        HealthDataUtils.printLog("血氧 - 用户在手环点击测量返回来的数据:" + oxygen + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minutes);
        if(oxygen != 0){
            DeviceOtherDataDao.save(new DeviceOtherDataModel("血氧", oxygen, dateTime,"其他运动数据"));
        }
    }

    /**
     * This is the sleep data returned by the band
     * @param mac
     * @param data_k
     * @param originData
     */
    public static void decodeSleepData(String mac, List<Integer> data_k, byte[] originData) {
        int year = data_k.get(6) + 2000;// Mibro integer format storage time
        if (year > DateSupport.getYear()) {// Prevent exceptional behavior exceeding the current year
            year = DateSupport.getYear();
        }
        int month = data_k.get(7);// month
        int day = data_k.get(8);// day
        int hour = data_k.get(9);//hour
        int minutes = data_k.get(10);// minute
        int sleepId = data_k.get(11);

        // These two bytes are read from the raw byte array rather than the integer list, at
        // offsets 12 and 13.
        short sleepTime = CommonUtils.byte2Short(CommonUtils.subBytes(originData, 12, 2));
        HealthDataUtils.printLog("入睡时间记录：sleepId:"+sleepId+"    sleepTime:"+sleepTime+"    "+year+"-"+month+"-"+day+" "+hour+":"+minutes);

        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minutes);
        long dateTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();

        DeviceSleepDao.saveCommonData(new DeviceSleepModel(0, mac, dateTime, sleepId, sleepTime));
        TimeOutBiz.getInstance().setWakeWk();
    }


    /***
     * This is the metabolic data returned by the band
     * @param data_k
     * @param originData
     */
    public static void decodeMetData(String mac, List<Integer> data_k, byte[] originData) {
        Date date = new Date();
        // weekNum is 1 to 7, so the packet's first slot falls on the first day of the current
        // week.
        int weekNum = CommonUtils.getWeek(date); //1-7

        // One 2-byte value per weekday, starting at offset 6
        for (int j = 0; j < 7; j++) {
            int i = 2 * j;
            // Slot j takes bytes 6+2j and 7+2j, so the seven slots cover bytes 6 to 19.
            short val = CommonUtils.byte2Short(CommonUtils.subBytes(originData, (6+i), 2));
            if(val != 0){
                HealthDataUtils.printLog("梅脱 - 用户在手环点击测量返回来的数据:" + val + "    周几：" + (j+1));
                // The day offset is -weekNum+1+j. With weekNum 3, slot 0 maps to two days back and
                // slot 2 maps to today. The result keeps the current time of day, not midnight.
                long date1= DateSupport.addDay(date.getTime(),-weekNum+1+j);
                DeviceOtherDataModel model=new DeviceOtherDataModel("梅脱", val,date1,"其他运动数据");
                // Only today's slot may already hold an entry whose value changes between syncs.
                // In that case it goes through forceSave, and every other day goes through save.
                if(weekNum == j+1 && DeviceOtherDataDao.hasData("梅脱", date1)){
                    DeviceOtherDataDao.forceSave(model);
                }else {
                    DeviceOtherDataDao.save(model);
                }
            }
        }
    }

    /***
     * This is the stress data for the band
     * @param data_k
     * @param originData
     */
    public static void decodePressureData(String mac, List<Integer> data_k, byte[] originData) {
        // Midnight of today, written in slash form. Each hour adds to this value.
        long date = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd").getTime();
        // One value per hour of today, starting at index 6
        for (int hour = 0; hour < 24; hour++) {
            int index = hour + 6;
            // Hour h needs at least h+7 entries. A short packet stops at its last hour instead of
            // throwing.
            if (data_k.size() < hour + 7) {
                break;
            }
            int pressure = data_k.get(index);
            if(pressure != 0){
                HealthDataUtils.printLog("压力 - 用户在手环点击测量返回来的数据:" + pressure + "    整点：" + hour);
                // The hourly offset stays within int range, since 23 × 3600000 is 82,800,000.
                DeviceOtherDataDao.save(new DeviceOtherDataModel("压力", pressure, date + 3600000 * hour,"其他运动数据"));
            }
        }
    }

    /***
     * This is the stress data for the band [Post-hour transmission protocol is the same as heart rate]
     * @param mac
     * @param data_k
     * @param originData
     */
    public static void decodePressureData2(String mac, List<Integer> data_k, byte[] originData) {
        int year = data_k.get(6) + 2000;// Mibro integer data format storage time
        if (year > DateSupport.getYear()) {// Prevent exceptional behavior exceeding the current year
            year = DateSupport.getYear();
        }
        int month = data_k.get(7);// month
        int day = data_k.get(8);// day
        int hour = data_k.get(9);// Hour
        int minutes = data_k.get(10);// Minute
        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minutes);
        long dateTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();

        int pressure = data_k.get(11);
        HealthDataUtils.printLog("压力 - 用户在手环点击测量返回来的数据:" + pressure + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minutes);
        if(pressure != 0){
            DeviceOtherDataDao.save(new DeviceOtherDataModel("压力", pressure, dateTime,"其他运动数据"));
        }
    }

    public static void decodeMovementRecordData(String mac, List<Integer> data_k, byte[] originData) {
        // Index 5, which is the sub-type position in the other packets, is the sport type here.
        int sportType = data_k.get(5);
        int year = data_k.get(6) + 2000;// Mibro integer format storage time
        if (year > DateSupport.getYear()) {// Prevent exceptional behavior exceeding the current year
            year = DateSupport.getYear();
        }
        int month = data_k.get(7);// month
        int day = data_k.get(8);// day
        int hour = data_k.get(9);//hour
        int minutes = data_k.get(10);// Minute

        String timeStr = String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minutes);
        long dateTime = DateSupport.String2Data(timeStr, "yyyy-MM-dd HH:mm").getTime();
        // Each of these fields is two bytes of the raw array read as a short: step at 11-12, kcal
        // at 13-14, sport time at 15-16.
        short step = CommonUtils.byte2Short(CommonUtils.subBytes(originData, 11, 2));
        short kcal = CommonUtils.byte2Short(CommonUtils.subBytes(originData, 13, 2));
        short sportTime = CommonUtils.byte2Short(CommonUtils.subBytes(originData, 15, 2));
        int distanceInteger = data_k.get(17), distanceFraction = data_k.get(18);
        // For example, 3 and 25 give 3.25. Locale.ENGLISH forces a dot as the decimal separator,
        // which Float.parseFloat needs.
        float distance = Float.parseFloat(String.format(Locale.ENGLISH,"%.2f", distanceInteger + distanceFraction / 100f));
        // Heart rate is present only from 20 entries up. Otherwise it is 0.
        int heartRate = (data_k.size() < 20) ? 0 : data_k.get(19);
        BandSportModel model = new BandSportModel(mac, sportType, dateTime, step, kcal, sportTime, distance, heartRate);
        // 平均配速（跑步有用）
        if(distance != 0 && step != 0) {
            // With step 4000 and distance 3.25 this gives 1230.
            model.setAvgDistributionSpeed(Integer.toString((int) (step / distance)));
            // 平均速度(步行和骑行有用)
            float speed = (distance * 1000)/((float)step) * 3.6f;
            model.setAvgSpeed(MathUtils.parseFloat(speed, 2,1));
        }
        HealthDataUtils.printLog("运动模式3.0    " + model);
        BandSportDao.save(model);
        TimeOutBiz.getInstance().setWakeWk();
    }

    private static void printLog(String message) {
        if (isPrintLog) {
            // Every message goes out at error level while isPrintLog is true.
            XunLogUtil.e(TAG, message);
        }
    }
}
