/*
 * Decodes notification packets from a wearable band and routes each one to a handler that saves
 * readings, posts EventBus events or acts on the phone. analyzeData is the only entry point; it
 * receives the same packet twice, as a List<Integer> of byte values and as the raw byte[]. It
 * first branches on the byte at index 0, then for 0xAB-framed packets on the command byte at index
 * 4, and often on a sub-command at index 5. Handlers write to DeviceOtherDataDao, DeviceStepDao,
 * DeviceSleepDao, BandSportDao and PreferencesUtils. The hourly sleep packet (first byte 0x00)
 * needs the timestamp left by an earlier hourly step packet (0x51/0x20) in the shared static field
 * mTimestamp.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.Biz.utils.DeviceTraceUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectClassicMacEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DeviceTakePictureEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.GetOTAMacEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MeasurResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MtuEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RealTimeEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceCurrentDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.PhoneUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.SendEphUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so isEcg, bandLangurage and mTimestamp are one shared copy for every mac
 * passed to analyzeData.
 */
public class DeviceAnalyzeDataBiz {

    public static final String TAG = "FastBle";

    /**
     * Set to true only by a 0x26 command packet that is exactly 20 values long; nothing in this
     * class sets it back to false.
     */
    public static boolean isEcg;

    /**
     * Hour timestamp of the last hourly step packet; onTimeMeasureSleep uses it and resets it to
     * 0, and 0 means no pending hour.
     */
    private static long mTimestamp;   // 时间戳

    /**
     * 解析数据
     */
    public static void analyzeData(String mac, List<Integer> data, byte[] bytes) {
        // Index 0 picks the packet family. 0x00 and 0xAD return at once, but the 0xB0 and 0xC1
        // branches have no return and fall on to the index-4 switch below. Every other first byte
        // except 0xAB returns early.
        if (data.get(0) == 0x00) {    //  整点测量睡眠包
            onTimeMeasureSleep(data);   // 整点测量睡眠
            return;
        }
        if (data.get(0) == 0xAD) {  //  发送图片的回复
            int length = data.get(1);
            // The packet index is built by joining the decimal text of bytes 2 and 3, not by
            // arithmetic: values 1 and 5 give "15", so 15, and values 1 and 10 give "110", so 110.
            int index = Integer.parseInt(new StringBuffer().append(data.get(2)).append(data.get(3)).toString());
            int status = data.get(4);
            LogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);

            EventBus.getDefault().post(new SendImageAnswerEvent(length, index, status));
            return;
        }
        if (data.get(0) == 0xB0) {  //  发送表盘文件回复
            int length = data.get(1);             // 本条指令长度
            // Unlike the 0xAD and 0xC1 replies, the dial reply takes its index from raw bytes 2–3
            // through CommonUtil.byte2Short.
            byte[] b = CommonUtil.subBytes(bytes, 2, 2);
            LogUtil.e(TAG, "bytes = " + CommonUtil.bytesToHexStr(bytes) + "    b = " + CommonUtil.bytesToHexStr(b));
            short index = CommonUtil.byte2Short(b);  // 包索引
            int status = data.get(4);             // 状态
            LogUtil.e(TAG, "length = " + length + "    index = " + (int) index + "    status = " + status);

            // There is no return after this post, so the same packet is then also matched against
            // the command switch on index 4.
            EventBus.getDefault().post(new SendDialDataEvent(length, index, status));
        } else if (data.get(0) == 0xC1) {  //   发送星历文件的回复
            int length = data.get(1);
            // Same decimal-text join as the image reply, so 0x00 and 0x07 yield "07", which parses
            // to 7.
            int index = Integer.parseInt(new StringBuffer().append(data.get(2)).append(data.get(3)).toString());
            int status = data.get(4);
            LogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);

            EventBus.getDefault().post(new SendEphEvent(length, index, status));
        } else if (data.get(0) != 0xAB) {
            return;
        }
        // Index 4 is the command code for 0xAB packets and for the 0xB0/0xC1 replies that reach
        // this point; several cases read a sub-command at index 5 and a value at index 6.
        switch (data.get(4)) {
            case 0xB0:
            case 0xB1:
            case 0xB2:
            case 0xB3:
                // All four trace-mode codes go to DeviceTraceUtils.traceMode with the mac and both
                // views of the packet.
                DeviceTraceUtils.traceMode(mac, data, bytes);
                break;
            case 0xC2:
                SendEphUtils.getInstance().start();
                break;
            case 0x26:  // 长度为20时支持ECG
                // Only a 20-value packet sets the flag; a shorter 0x26 packet leaves isEcg as it
                // was.
                if (data.size() == 20) {
                    isEcg = true;
                }
                break;
            case 0x28:    // 获取OTA的mac地址
                // This depends on bytesToHexStr separating bytes with single spaces, so each array
                // element is one byte's hex text.
                String[] macStr = CommonUtil.bytesToHexStr(bytes).split(" ");
                StringBuilder stringBuilder = new StringBuilder();
                // Walks backward from the last token down to token 9, so the address bytes come
                // out in reverse packet order. In a 15-byte packet, tokens 14 through 9 give six
                // octets joined with ":", and no colon follows token 9.
                for (int i = macStr.length - 1; i >= 9; i--) {
                    Log.i(TAG, macStr[i]);
                    stringBuilder.append(macStr[i]);
                    if (i != 9)
                        stringBuilder.append(":");
                }
                String ispMac = stringBuilder.toString().toUpperCase();
                Log.e(TAG, "ispMac：" + ispMac);
                EventBus.getDefault().post(new GetOTAMacEvent(ispMac));
                break;
            case 0x31:
                // Single and real-time measurements share command 0x31; index 5 names the metric
                // and the mode, and unknown sub-commands are ignored.
                switch (data.get(5)) {
                    case 0x09:  // 心率 - 单次
                        singleHeartRate(data);
                        break;
                    case 0x0A:  // 心率 - 实时
                        realTimeHeartRate(data);
                        break;
                    case 0x11:  // 血氧 - 单次
                        singleBloodOxygen(data);
                        break;
                    case 0x12:  // 血氧 - 实时
                        realTimeBloodOxygen(data);
                        break;
                    case 0x21:  // 血压 - 单次
                        singleBloodPressure(data);
                        break;
                    case 0x22:  // 血压 - 实时
                        realTimeBloodPressure(data);
                        break;
                    case 0x81:  // 体温 - 单次
                        singleTemperature(data);
                        break;
                    case 0x41:  // 免疫力 - 单次
                        singleImmunity(data);
                        break;
                }
                break;
            case 0x32:  // 一键测量
                onceKeyMeasure(data);
                break;
            case 0x51:
                // Command 0x51 carries current totals, on-band measurements and hourly history;
                // index 5 selects the layout, and values not listed here do nothing.
                if (data.get(5) == 0x08) {  // 当前步数、卡路里、睡眠
                    getStep_Kacl_SleepData(mac, data);
                } else if (data.get(5) == 0x11) {  // 心率
                    measureHeartRate(data);
                } else if (data.get(5) == 0x12) {  // 血氧
                    measureBloodOxygen(data);
                } else if (data.get(5) == 0x13) {  // 体温
                    measureTemperature(data);
                } else if (data.get(5) == 0x14) {  // 血压
                    measureBloodPressure(data);
                } else if (data.get(5) == 0x18) {  // 免疫力
                    measureImmunity(data);
                } else if (data.get(5) == 0x20) {  // 步数、卡路里、心率、血氧、血压
                    onTimeMeasureStep_Kacl_HeartRate_BloodOxygen(data, bytes);
                } else if (data.get(5) == 0x21) {  // 体温、免疫力
                    onTimeMeasureTemperature_Immunity(data);
                } else if(data.get(5) == 0x09){
                    measureMett(bytes);
                }
                break;
            case 0x52:
                getSleep(mac, data, bytes);
                break;
            case 0x81:   //  挂断电话
                // The phone call is ended only when index 6 is 0x01; any other value is logged
                // nowhere and ignored.
                if (data.get(6) == 0x01) {
                    PhoneUtil.endCall(MyApp.getContext());
                }
                break;
            case 0x82:
                // There is no break here: after the optional mute, a 0x82 packet falls into the
                // 0xA6 case and is also parsed as a classic-Bluetooth address.
                if (data.get(6) == 0x01) {
                    AudioUtil.getInstance().mute();
                }
                // 继续解析经典蓝牙地址
            case 0xA6:
                // Splits on any run of whitespace, unlike the single-space split used for the OTA
                // address.
                String[] macStr2 = CommonUtil.bytesToHexStr(bytes).split("\\s+");
                StringBuilder stringBuilder2 = new StringBuilder();
                // Only tokens above index 7 are kept, taken from the end backward, upper-cased and
                // joined with ":" except after token 8. In a 14-byte packet that is tokens 13 down
                // to 8, six octets in reverse order.
                for (int i = macStr2.length - 1; i >= 0; i--) {
                    Log.i(TAG, macStr2[i]);
                    if (i > 7) {
                        stringBuilder2.append(macStr2[i].toUpperCase());
                        if (i != 8)
                            stringBuilder2.append(":");
                    }
                }
                String classicMac = stringBuilder2.toString();
                LogUtil.e(TAG, "连接经典蓝牙    " + classicMac);
                EventBus.getDefault().post(new ConnectClassicMacEvent(classicMac));
                break;
            case 0x7D:  // 寻找手机
                // Find-phone is handled only when DeviceDao.isSupport(16) is true; otherwise
                // analyzeData returns.
                if (!DeviceDao.isSupport(16)) {
                    return;
                }
                findPhone(data);
                break;
            case 0x86:  // 连续体温
                // Only sub-command 0x80 carries a reading, but the log line below is written for
                // every 0x86 packet.
                if (data.get(5) == 0x80) {
                    realTimeTemperature(data);
                }
                LogUtil.e(TAG, "连续体温");
                break;
            case 0x91:
                // Battery level is read from index 7, not index 6.
                getBattery(mac, data);
                break;
            case 0x92:    // 手环发送版本信息
                // Receiving version info clears the bind-message timeout flag in DeviceService
                // before the parsed model goes to DeviceBiz.deviceInfoBiz.
                DeviceService.isGetBondMsgTimeOutStatus = false;
                LogUtil.e(TAG, "通知超时开关：关闭");
                DeviceBiz.deviceInfoBiz(getBandVersionInfo(mac, data, bytes));  //获取版本信息
                break;
            case 0x9B:  // 手环发送版本信息2
                getBandVersionInfo2(mac, data, bytes);
                break;
            case 0x79: //  拍照
                EventBus.getDefault().post(new DeviceTakePictureEvent());
                break;
            case 0xA7: {
                // The MTU is decoded from raw bytes 6–7 through byte2Short, and the status byte
                // follows at index 8.
                byte[] bytes1 = CommonUtil.subBytes(bytes, 6, 2);
                short mtu =  CommonUtil.byte2Short(bytes1);
                int status2 = data.get(8);
                EventBus.getDefault().post(new MtuEvent(mtu,status2));
            }
                break;
            case 0xA9:
                controlCurrentVolume();
                break;
            case 0xA8: {
                // The serial number is the 14 raw bytes from offset 6 through 19, turned into text
                // with the platform default charset. The event is keyed by DeviceService's current
                // mac, not by the mac argument.
                byte[] array = CommonUtil.subBytes(bytes, 6, 14);
                String string = new String(array);
                Log.e(TAG, "sn:" + string);
                EventBus.getDefault().post(new BleDeviceSnEvent(DeviceService.getCurrentDeviceMac(),string));
            }
            break;
            case 0x99:  // 3.0音乐
                int musicStatus = data.get(6);
                Log.e(TAG, "音乐控制    " + musicStatus);
                // This check runs after the status is read and logged, so unsupported bands still
                // leave a log line but trigger no media key.
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                switch (musicStatus) {
                    case 0x00:
                        Log.e(TAG, "播放歌曲");
                        // In this older scheme 0x00 sends the play/pause toggle key, while the
                        // 0x9D scheme below has separate play and pause codes.
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case 0x01:
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 0x02:
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                }
                break;
            case 0x9D:  // 新音乐控制
                musicStatus = data.get(6);
                Log.e(TAG, "新音乐控制    " + musicStatus);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                // In the newer scheme, codes 0x00 to 0x05 map to play, pause, previous, next,
                // volume down and volume up; any other value does nothing.
                switch (musicStatus) {
                    case 0x00:
                        Log.e(TAG, "播放歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY);
                        break;
                    case 0x01:
                        Log.e(TAG, "暂停歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PAUSE);
                        break;
                    case 0x02:
                        Log.e(TAG, "上一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case 0x03:
                        Log.e(TAG, "下一首歌曲");
                        controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                    case 0x04:
                        Log.e(TAG, "减小音量");
                        // controlVolume treats 1 as a step down and 0 as a step up, so band code
                        // 0x04 passes 1.
                        controlVolume(1);
                        break;
                    case 0x05:
                        Log.e(TAG, "增加音量");
                        controlVolume(0);
                        break;
                }
                break;
            case 0x7B:   // 手环语言
                // Stores the raw language byte from index 6; nothing in this class reads it back.
                bandLangurage = data.get(6);
                LogUtil.e(TAG, "手环语言 = " + bandLangurage);
                break;
            case 0xB7:   // 运动模式 3.0专用
                sportMode(mac, data, bytes);
                break;
        }
    }

    /**
     * Null until a 0x7B packet arrives; afterwards it holds the last language value the band
     * reported.
     */
    public static Integer bandLangurage;   //  手环语言

    /**
     * 运动模式 3.0专用
     */
    private static void sportMode(String mac, List<Integer> data, byte[] bytes) {
        LogUtil.e(TAG, "运动模式 3.0专用:" + CommonUtil.bytesToHexStr(bytes));
        // Sport record layout: type at index 5, a start time at indexes 6–10, then 16-bit
        // duration, steps and calories at raw offsets 11, 13 and 15, and distance at indexes
        // 17–18.
        int type = data.get(5);   // 运动类型

        // The band sends a two-digit year offset. A year later than the phone's current year is
        // clamped down, so 30 on a phone in 2025 would be stored as 2025.
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);
        // Parsing with "yyyy-MM-dd HH:mm" gives minute precision in the phone's local time zone;
        // seconds are always zero.
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        short exerciseTimeSecond = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 11, 2));  // 运动时长(秒)
        short step = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 13, 2));                // 步数
        short kcal = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 15, 2));                // 卡路里

        int big = data.get(17);   // 整数部分
        float small = data.get(18);   // 小数部分
        // Distance is whole units plus hundredths, rounded to two decimals with Locale.ENGLISH so
        // Float.valueOf always sees a dot. For example, 3 and 25 give 3.25.
        float distance = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", big + (small / 100)));     // 运动距离

        BandSportModel model = new BandSportModel(mac, type, timestamp, exerciseTimeSecond, step, kcal, distance);
        LogUtil.e(TAG, "运动模式3.0"
                + "    type = " + type
                + "    timestamp = " + timestamp + "    " + DateSupport.toString(timestamp, "yyyy-MM-dd HH:mm:ss")
                + "    exerciseTimeSecond = " + exerciseTimeSecond
                + "    step = " + step
                + "    kcal = " + kcal
                + "    distance = " + distance);
        BandSportDao.save(model);
    }

    /**
     * 心率 - 单次
     */
    private static void singleHeartRate(List<Integer> data) {
        // Single results need at least seven values because the reading is at index 6; shorter
        // packets are dropped.
        if (data.size() < 7) {
            return;
        }
        int heartRate = data.get(6);
        LogUtil.e(TAG, "心率 - 单次:" + heartRate);
        if (heartRate == 0x00) {
            return;
        }
        // Formatting the current time to minutes and parsing it back drops seconds and
        // milliseconds, so every single-shot result in the same minute shares one timestamp.
        long timestamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel("心率", heartRate, timestamp, "单次数据");
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 心率 - 实时
     */
    private static void realTimeHeartRate(List<Integer> data) {
        // There is no length check here. A nonzero real-time heart rate is only broadcast as a
        // RealTimeEvent and is never written to the database.
        int heartRate = data.get(6);
        if (heartRate == 0x00) {
            return;
        }
        LogUtil.e(TAG, "心率 - 实时:" + heartRate);
        EventBus.getDefault().post(new RealTimeEvent("实时心率", heartRate));
    }

    /**
     * 血氧 - 单次
     */
    private static void singleBloodOxygen(List<Integer> data) {
        if (data.size() < 7) {
            return;
        }
        int bloodOxygen = data.get(6);
        LogUtil.e(TAG, "血氧 - 单次:" + bloodOxygen);
        if (bloodOxygen == 0x00) {
            return;
        }
        long timestamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel("血氧", bloodOxygen, timestamp, "单次数据");
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 血氧 - 实时
     */
    private static void realTimeBloodOxygen(List<Integer> data) {
        int bloodOxygen = data.get(6);
        LogUtil.e(TAG, "血氧 - 实时:" + bloodOxygen);
        if (bloodOxygen == 0x00) {
            return;
        }
        // Unlike real-time heart rate, real-time oxygen is saved, with the exact current
        // millisecond as its time and no event posted.
        DeviceOtherDataModel model = new DeviceOtherDataModel("血氧", bloodOxygen, System.currentTimeMillis(), "实时数据");
        DeviceOtherDataDao.save(model);
    }

    /**
     * 血压 - 单次
     */
    private static void singleBloodPressure(List<Integer> data) {
        // Blood pressure needs eight values because the systolic reading is at index 6 and the
        // diastolic at index 7.
        if (data.size() < 8) {
            return;
        }
        int systolicPressure = data.get(6);
        int diastolicPressure = data.get(7);
        LogUtil.e(TAG, "血压 - 单次" + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
        // A zero in either pressure counts as no reading, and then nothing is stored.
        if (systolicPressure == 0x00 || diastolicPressure == 0x00) {
            return;
        }
        long timestamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timestamp, "单次数据");
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 血压 - 实时
     */
    private static void realTimeBloodPressure(List<Integer> data) {
        int systolicPressure = data.get(6);
        int diastolicPressure = data.get(7);
        LogUtil.e(TAG, "血压 - 实时" + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);
        if (systolicPressure == 0x00 || diastolicPressure == 0x00) {
            return;
        }
        // Real-time pressure is stored with the exact current millisecond and, unlike the single
        // mode, posts no MeasurResultEvent.
        DeviceOtherDataModel model = new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, System.currentTimeMillis(), "实时数据");
        DeviceOtherDataDao.save(model);
    }

    /**
     * 体温 - 连续
     */
    private static void realTimeTemperature(List<Integer> data) {
        int tempInteger = data.get(6);     // 体温整数
        int tempDecimal = data.get(7);  // 体温小数
        // The two bytes are joined as text, so 36 and 5 give 36.5 while 36 and 12 give 36.12; the
        // decimal byte is read as printed digits, not as tenths.
        float temperature = Float.valueOf(String.format("%s.%s", tempInteger, tempDecimal));
        // Any value of 50 or more is replaced by a fixed 36.5 before it is broadcast.
        if (temperature >= 50) {
            temperature = 36.5f;
        }
        LogUtil.e(TAG, "体温 - 连续" + "    temp1 = " + tempInteger + "    temp2 = " + tempDecimal);
        // A "0.0" reading, from two zero bytes, is not broadcast.
        if (temperature != 0x00) {
            EventBus.getDefault().post(new RealTimeEvent("连续体温", temperature));
        }
    }

    /**
     * 体温 - 单次
     */
    private static void singleTemperature(List<Integer> data) {
        int tempInteger = data.get(6);     // 体温整数
        int tempDecimal = data.get(7);  // 体温小数
        // Same text join as the continuous reading; the 50-degree cap below runs before the zero
        // check, so only a true 0.0 is skipped.
        float temperature = Float.valueOf(String.format("%s.%s", tempInteger, tempDecimal));
        if (temperature >= 50) {
            temperature = 36.5f;
        }
        LogUtil.e(TAG, "体温 - 单次" + "    temp1 = " + tempInteger + "    temp2 = " + tempDecimal);
        if (temperature != 0x00) {
            long timestamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
            DeviceOtherDataModel model = new DeviceOtherDataModel("体温", temperature, timestamp, "单次数据");
            DeviceOtherDataDao.save(model);
            EventBus.getDefault().post(new MeasurResultEvent());
        }
    }

    /**
     * 免疫力 - 单次
     */
    private static void singleImmunity(List<Integer> data) {
        int immunity = data.get(6);
        LogUtil.e(TAG, "免疫力 - 单次:" + immunity);
        // Immunity is capped at 100 before the zero check, so 150 is saved as 100.
        if (immunity > 100) {
            immunity = 100;
        }
        if (immunity == 0x00) {
            return;
        }
        long timestamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
        DeviceOtherDataModel model = new DeviceOtherDataModel("免疫力", immunity, timestamp, "单次数据");
        DeviceOtherDataDao.save(model);
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 一键测量【单次】
     * 同时返回心率、血氧、血压
     */
    private static void onceKeyMeasure(List<Integer> data) {

        // There is no length check: all four readings at indexes 6–9 are read, and each one is
        // stored only if it is nonzero.
        int heartRate = data.get(6);
        int bloodOxygen = data.get(7);
        int systolicPressure = data.get(8);
        int diastolicPressure = data.get(9);
        LogUtil.e(TAG, "一键测量:" + "    heartRate = " + heartRate + "    bloodOxygen = " + bloodOxygen + "    systolicPressure = " + systolicPressure + "    diastolicPressure = " + diastolicPressure);

        long timestamp = DateSupport.String2Data(DateSupport.toString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm").getTime();
        if (heartRate != 0x00) {
            DeviceOtherDataModel heartRateModel = new DeviceOtherDataModel("心率", heartRate, timestamp, "单次数据");
            DeviceOtherDataDao.save(heartRateModel);
        }
        if (bloodOxygen != 0x00) {
            DeviceOtherDataModel bofModel = new DeviceOtherDataModel("血氧", bloodOxygen, timestamp, "单次数据");
            DeviceOtherDataDao.save(bofModel);
        }
        if (systolicPressure != 0x00 && diastolicPressure != 0x00) {
            DeviceOtherDataModel bpModel = new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timestamp, "单次数据");
            DeviceOtherDataDao.save(bpModel);
        }

        // The result event is posted even when all four values were zero and nothing was saved.
        EventBus.getDefault().post(new MeasurResultEvent());
    }

    /**
     * 当前步数、卡路里、睡眠值
     */
    private static void getStep_Kacl_SleepData(String mac, List<Integer> data) {
        // Both the format and the parse pattern end in ":00", so the stored time is the start of
        // the current hour.
        long timestamp = DateSupport.String2Data(DateSupport.toString(new Date(), "yyyy-MM-dd HH:00"), "yyyy-MM-dd HH:00").getTime();

        // Steps and calories are 24-bit big-endian values over three indexes. For example, 0x00,
        // 0x12, 0x34 gives 0x1234 = 4660.
        int step = (data.get(6) << 16) + (data.get(7) << 8) + data.get(8);
        int kacl = (data.get(9) << 16) + (data.get(10) << 8) + data.get(11);
        // Sleep hours and minutes are converted to milliseconds in int arithmetic, which stays
        // within int range even at 255 hours and 255 minutes. These sleep values are only logged.
        long shallowSleep = (data.get(12) * 60 + data.get(13)) * 60 * 1000;
        long deepSleep = (data.get(14) * 60 + data.get(15)) * 60 * 1000;
        LogUtil.e(TAG, "当前计步、卡路里、睡眠值:" + "    step = " + step + "    kacl = " + kacl + "    shallowSleep = " + shallowSleep + "    deepSleep = " + deepSleep + "    sleepTime = " + (shallowSleep + deepSleep) + "    soberCount = " + data.get(16));
        // Zero steps skip the save, but the refresh event and setWake below still run.
        if (step != 0x00) {
            DeviceStepModel model = new DeviceStepModel(step, kacl, timestamp, "当前运动数据");
            DeviceStepDao.saveCurrentDate(model);
        }

        // 通知刷新界面
        EventBus.getDefault().post(new RefreshDeviceCurrentDataEvent());

        // Each device-data handler here ends by calling TimeOutBiz.setWake.
        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 心率 - 测量
     * 用户在手环点击测量返回来的数据
     */
    private static void measureHeartRate(List<Integer> data) {
        // On-band measurements carry their own time at indexes 6–10, with the same year clamp as
        // the sport record, and the reading at index 11.
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);
        // The record is saved with the band's own minute, not with the time the packet arrived.
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        int heartRate = data.get(11);
        LogUtil.e(TAG, "心率 - 用户在手环点击测量返回来的数据:" + heartRate + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
        // A zero heart rate is not saved, but setWake is still called below.
        if (heartRate != 0x00) {
            DeviceOtherDataModel heartRateModel = new DeviceOtherDataModel("心率", heartRate, timestamp, "其他运动数据");
            DeviceOtherDataDao.save(heartRateModel);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 血氧 - 测量
     */
    private static void measureBloodOxygen(List<Integer> data) {
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        int bloodOxygen = data.get(11);
        LogUtil.e(TAG, "血氧 - 用户在手环点击测量返回来的数据:" + bloodOxygen + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (bloodOxygen != 0x00) {
            DeviceOtherDataModel bofModel = new DeviceOtherDataModel("血氧", bloodOxygen, timestamp, "其他运动数据");
            DeviceOtherDataDao.save(bofModel);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 血压 - 测量
     */
    private static void measureBloodPressure(List<Integer> data) {
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        int systolicPressure = data.get(11);
        // The diastolic value follows the systolic one at index 12, so this layout needs at least
        // thirteen values.
        int diastolicPressure = data.get(12);
        LogUtil.e(TAG, "血压 - 用户在手环点击测量返回来的数据:收缩压" + systolicPressure + "舒张压" + diastolicPressure + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (systolicPressure != 0x00 && diastolicPressure != 0x00) {
            DeviceOtherDataModel bpModel = new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timestamp, "其他运动数据");
            DeviceOtherDataDao.save(bpModel);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 体温 - 测量
     */
    private static void measureTemperature(List<Integer> data) {
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        int tempInteger = data.get(11);
        int tempDecimal = data.get(12);
        LogUtil.e(TAG, "体温 - 用户在手环点击测量返回来的数据:体温整数" + tempInteger + "体温小数" + tempDecimal + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);
        // Same text join and 50-degree cap as the other temperature handlers, here using indexes
        // 11 and 12.
        float temperature = Float.valueOf(String.format("%s.%s", tempInteger, tempDecimal));
        if (temperature >= 50) {
            temperature = 36.5f;
        }
        if (temperature != 0x00) {
            DeviceOtherDataModel tpModel = new DeviceOtherDataModel("体温", temperature, timestamp, "其他运动数据");
            DeviceOtherDataDao.save(tpModel);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 免疫力 - 测量
     */
    private static void measureImmunity(List<Integer> data) {
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();

        int immunity = data.get(11);
        // The cap runs before logging, so the log shows the clamped value.
        if (immunity > 100) {
            immunity = 100;
        }
        LogUtil.e(TAG, "免疫力 - 用户在手环点击测量返回来的数据:" + immunity + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        if (immunity != 0x00) {
            DeviceOtherDataModel bpModel = new DeviceOtherDataModel("免疫力", immunity, timestamp, "其他运动数据");
            DeviceOtherDataDao.save(bpModel);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * Reads seven 16-bit values from raw offsets 6 through 19 (two bytes each) and only logs them
     * as JSON; nothing is saved or posted.
     */
    private static void measureMett(byte[] bytes) {
        List<Short> data = new ArrayList<>();
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 6, 2)));
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 8, 2)));
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 10, 2)));
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 12, 2)));
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 14, 2)));
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 16, 2)));
        data.add(CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 18, 2)));
        LogUtil.e("MettLog", "data = " + new Gson().toJson(data));
    }

    /**
     * 整点测量运动数据
     * 步数、卡路里、心率、血氧、血压，并按时段和步数估算疲劳度
     */
    private static void onTimeMeasureStep_Kacl_HeartRate_BloodOxygen(List<Integer> data, byte[] bytes) {
        // Hourly history layout: date and hour at indexes 6–9, 24-bit steps and calories at 10–15,
        // then heart rate, oxygen, systolic and diastolic at 16–19. It needs at least twenty
        // values.
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);

        int step = (data.get(10) << 16) + (data.get(11) << 8) + data.get(12);
        int kacl = (data.get(13) << 16) + (data.get(14) << 8) + data.get(15);
        int heartRate = data.get(16);
        int bloodOxygen = data.get(17);
        int systolicPressure = data.get(18);
        int diastolicPressure = data.get(19);

        // The fatigue score starts from a base chosen by hour: 5 for 06–10, 10 for 11–17, 20 for
        // 18–23, and 30 for any other hour, such as 00–05.
        int degree = 30;
        if (hour >= 6 && hour < 11) {
            degree = 5;
        } else if (hour >= 11 && hour < 18) {
            degree = 10;
        } else if (hour >= 18 && hour < 24) {
            degree = 20;
        }
        // The compound assignment truncates the double back to int. For example, hour 14 with 3600
        // steps gives 10 + 60 / 2 = 40, and the result is capped at 100.
        degree += (Math.sqrt(step) / 2);
        if (degree > 100) {
            degree = 100;
        }

        LogUtil.e(TAG, "整点测量步数、卡路里、心率、血氧、血压:"
                + "    步数:" + step
                + "    卡路里:" + kacl
                + "    心率:" + heartRate
                + "    血氧:" + bloodOxygen
                + "     收缩压" + systolicPressure + "舒张压" + diastolicPressure
                + "    疲劳度：" + degree
                + "     " + year + "-" + month + "-" + day + " " + hour);

        // The hour timestamp is built with minute 00. It is also kept in mTimestamp so that a
        // following hourly sleep packet can be matched to this hour.
        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:00", year, month, day, hour), "yyyy-MM-dd HH:mm").getTime();
        mTimestamp = timestamp;  // 供随后的整点睡眠包使用

        if (step != 0x00) {
            DeviceStepModel stepModel = new DeviceStepModel(step, kacl, timestamp, "历史运动数据");
            // Hourly steps go through saveCommonData, while current steps from sub-command 0x08
            // use saveCurrentDate.
            DeviceStepDao.saveCommonData(stepModel);
        }
        if (heartRate != 0x00) {
            DeviceOtherDataModel heartRateModel = new DeviceOtherDataModel("心率", heartRate, timestamp, "历史运动数据");
            DeviceOtherDataDao.save(heartRateModel);
        }
        if (bloodOxygen != 0x00) {
            DeviceOtherDataModel bofModel = new DeviceOtherDataModel("血氧", bloodOxygen, timestamp, "历史运动数据");
            DeviceOtherDataDao.save(bofModel);
        }
        if (systolicPressure != 0x00 && diastolicPressure != 0x00) {
            DeviceOtherDataModel bpModel = new DeviceOtherDataModel("血压", systolicPressure, diastolicPressure, timestamp, "历史运动数据");
            DeviceOtherDataDao.save(bpModel);
        }
        // With the base values above, a zero score can only come from a negative step count.
        if (degree != 0x00) {
            DeviceOtherDataModel bpModel = new DeviceOtherDataModel("疲劳度", degree, timestamp, "历史运动数据");
            DeviceOtherDataDao.save(bpModel);

        }
        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 整点测量睡眠
     */
    private static void onTimeMeasureSleep(List<Integer> data) {
        // A sleep packet is ignored unless an hourly step packet has set mTimestamp since the last
        // sleep packet was handled.
        if (mTimestamp == 0x00) {   // 前面没有收到整点数据
            return;
        }
        if (data.size() < 6) {   // 数据长度不足
            return;
        }

        // The 1000L factor forces long arithmetic. Indexes 1–2 are light-sleep hours and minutes
        // and 3–4 are deep-sleep hours and minutes, so 1 and 30 give 5,400,000 ms.
        long shallowSleep = data.get(1) * 60 * 60 * 1000L + data.get(2) * 60 * 1000L;
        long deepSleep = data.get(3) * 60 * 60 * 1000L + data.get(4) * 60 * 1000L;
        int soberCount = data.get(5);

        LogUtil.e(TAG, "整点测量睡眠:"
                + "    浅度睡眠时间:" + shallowSleep
                + "    深度睡眠时间:" + deepSleep
                + "    sleepTime:" + (shallowSleep + deepSleep)
                + "    soberCount:" + soberCount
                + DateSupport.toString(mTimestamp, "yyyy-MM-dd HH:mm"));

        // Clearing the timestamp means each hourly step packet can pair with at most one sleep
        // packet.
        mTimestamp = 0; // 置0

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 整点测量体温、免疫力
     */
    private static void onTimeMeasureTemperature_Immunity(List<Integer> data) {
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);

        // The immunity value here is at index 10, before the temperature bytes, and is capped at
        // 100.
        int immunity = data.get(10);
        if (immunity > 100) {
            immunity = 100;
        }
        int tempInteger = data.get(11);   // 体温整数
        int tempDecimal = data.get(12);   // 体温小数

        LogUtil.e(TAG, "整点测量体温、免疫力:" + "    免疫力:" + immunity + "    体温整数:" + tempInteger + "    体温小数:" + tempDecimal + "    " + year + "-" + month + "-" + day + " " + hour);

        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:00", year, month, day, hour), "yyyy-MM-dd HH:mm").getTime();
        // Temperature uses the same text join and 50-degree cap; each value is saved only if it is
        // nonzero, at the top of the reported hour.
        float temperature = Float.valueOf(String.format("%s.%s", tempInteger, tempDecimal));
        if (temperature >= 50) {
            temperature = 36.5f;
        }
        if (temperature != 0x00) {
            DeviceOtherDataModel tpModel = new DeviceOtherDataModel("体温", temperature, timestamp, "历史运动数据");
            DeviceOtherDataDao.save(tpModel);
        }
        if (immunity != 0x00) {
            DeviceOtherDataModel bpModel = new DeviceOtherDataModel("免疫力", immunity, timestamp, "历史运动数据");
            DeviceOtherDataDao.save(bpModel);
        }

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 入睡时间记录
     */
    private static void getSleep(String mac, List<Integer> data, byte[] bytes) {
        int year = data.get(6) + 2000;
        if (year > DateSupport.getYear()) {
            year = DateSupport.getYear();
        }
        int month = data.get(7);
        int day = data.get(8);
        int hour = data.get(9);
        int minute = data.get(10);

        // Sleep record: start time at indexes 6–10, a sleep id at index 11, and a 16-bit duration
        // from raw bytes 12–13.
        int sleepId = data.get(11);
        short sleepTime = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 12, 2));
        LogUtil.e(TAG, "入睡时间记录：" + "sleepId:" + sleepId + "    sleepTime:" + sleepTime + "    " + year + "-" + month + "-" + day + " " + hour + ":" + minute);

        long timestamp = DateSupport.String2Data(String.format("%04d-%02d-%02d %02d:%02d", year, month, day, hour, minute), "yyyy-MM-dd HH:mm").getTime();
        // This is the only handler in the 0x51/0x52 group that passes the mac into its saved
        // model.
        DeviceSleepModel sleepModel = new DeviceSleepModel(mac, timestamp, sleepId, sleepTime);
        DeviceSleepDao.saveCommonData(sleepModel);

        TimeOutBiz.getInstance().setWake();
    }

    /**
     * 查找手机
     */
    private static void findPhone(List<Integer> data) {
        int type = data.get(6);
        LogUtil.e(TAG, "查找手机:" + type);
        // Only 0x01 starts the find-phone alert; every other value stops it.
        if (type == 0x01) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }

    /**
     * 电量
     */
    private static void getBattery(String mac, List<Integer> data) {
        int battery = data.get(7);
        LogUtil.e(TAG, "获取电池电量:" + battery);
        // The level is saved under a preference key derived from the packet's mac, while the event
        // below uses DeviceService's current mac.
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac), battery);
        EventBus.getDefault().post(new BleDeviceBatteryEvent(DeviceService.getCurrentDeviceMac(), battery));
    }

    /**
     * 手环版本信息
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> data, byte[] bytes) {
        DeviceInfoModel infoModel = new DeviceInfoModel();
        infoModel.setMac(mac);
        int big = data.get(6);   // 整数部分
        float small = data.get(7);   // 小数部分
        // The OTA version is major plus minor/100, rounded to two decimals; for example 1 and 5
        // give 1.05. Locale.ENGLISH keeps the decimal point a dot for Float.valueOf.
        float version = Float.valueOf(String.format(Locale.ENGLISH, "%.2f", big + (small / 100)));     // 手环版本号
        infoModel.setOtaVersionCode(version);  //   OTA的固件版本

        int byte8 =  data.get(8);   // 分支版本号
        // 第9、10字节不全为0时，版本号取自这两个字节
        if (bytes[9] != 0x00 || bytes[10] != 0x00) {
            // When either byte is nonzero, the two bytes become four hex digits with the spaces
            // removed and the first digit dropped. The remaining three go to A2BSupport.hex2Ten;
            // for example 0x01 0x23 gives "0123" and then "123".
            byte8 = A2BSupport.hex2Ten(CommonUtil.bytesToHexStr(CommonUtil.subBytes(bytes, 9, 2)).replace(" ", "").substring(1));
        }
        infoModel.setBandVersionCode(byte8);

        // Older bands may send shorter packets, so bytes 15–18 are read only when present and
        // default to -1.
        int byte15 = data.size() > 15 ? data.get(15) : -1;
        int byte16 = data.size() > 16 ? data.get(16) : -1;
        int byte17 = data.size() > 17 ? data.get(17) : -1;
        int byte18 = data.size() > 18 ? data.get(18) : -1;

        infoModel.setByte15(byte15);
        infoModel.setByte16(byte16);
        infoModel.setByte17(byte17);
        infoModel.setByte18(byte18);
        return infoModel;
    }

    /**
     * 手环版本信息2
     */
    private static void getBandVersionInfo2(String mac, List<Integer> data, byte[] bytes) {
        // This only updates a model already stored for this mac; a 0x9B packet that arrives before
        // one exists is logged and dropped.
        DeviceInfoModel infoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (infoModel == null) {
            LogUtil.e(TAG, "手环版本信息2:找不到Info信息");
            return;
        }
        // Each byte is taken only if the packet is long enough, with -1 otherwise, and the same
        // model is saved back.
        infoModel.setInfo2Byte5(data.size() > 5 ? data.get(5) : -1);
        infoModel.setInfo2Byte6(data.size() > 6 ? data.get(6) : -1);
        infoModel.setInfo2Byte7(data.size() > 7 ? data.get(7) : -1);
        DeviceInfoDao.save(infoModel);
        LogUtil.e(TAG, "手环版本信息2:" + infoModel.toString());
    }

    /**
     * 手机模拟媒体按键（播放、暂停、上一首、下一首等）
     *
     * @param KeyCode 媒体按键码
     */
    public static void controlMusic(int KeyCode) {
        // Both events use the same uptime for down time and event time, so the key press has no
        // hold duration.
        long when = SystemClock.uptimeMillis();
        KeyEvent evt = new KeyEvent(when, when, KeyEvent.ACTION_DOWN, KeyCode, 0);
        dispatchMediaKeyToAudioService(evt);
        // changeAction copies the down event with ACTION_UP, so the pair forms one complete media
        // key press.
        dispatchMediaKeyToAudioService(KeyEvent.changeAction(evt, KeyEvent.ACTION_UP));
    }

    public static void dispatchMediaKeyToAudioService(KeyEvent event) {
        try {
            AudioManager mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            // Returns quietly if no AudioManager is available; any exception during dispatch is
            // printed and swallowed.
            if (mAudioManager == null) {
                return;
            }
            mAudioManager.dispatchMediaKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制音量
     */
    public static void controlVolume(int type){
        try {
            AudioManager mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            // There is no null check on the manager; a failure here, including a null service,
            // ends in the catch below and the volume is left unchanged.
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // 0 raises and 1 lowers the music volume by one step, clamped to 0 and the stream
            // maximum. Any other type writes back the current volume unchanged.
            if(type == 0){
                currentVolume++;
                currentVolume = Math.min(currentVolume,maxVolume);
            } else if(type == 1){
                currentVolume--;
                currentVolume = Math.max(currentVolume,0);
            }
            // FLAG_PLAY_SOUND asks the system to play its volume-change sound along with the
            // change.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,currentVolume,AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 当前音量
     */
    public static void controlCurrentVolume(){
        try {
            AudioManager mAudioManager = (AudioManager) MyApp.getContext().getSystemService(Context.AUDIO_SERVICE);
            int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Replies to the band's 0xA9 query with the music stream's maximum and current volume,
            // in that order.
            DeviceOrderBiz.sendVolumeData(maxVolume,currentVolume);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
