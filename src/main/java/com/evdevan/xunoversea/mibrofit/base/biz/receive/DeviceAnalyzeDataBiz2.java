/*
 * Decodes packets received from a connected BLE wearable and routes each one to the handler,
 * manager or EventBus event that acts on it. analyzeData is the single entry point. The entry at
 * list index 1 picks a packet category, and for category 1 a two-byte little-endian command number
 * selects a case in a large switch. Most private decoders pull fixed-offset fields from data or
 * list, build an event object and post it on the default EventBus for listeners elsewhere. A few
 * act on the phone directly by ending calls, muting, sending SMS or controlling media. The class
 * keeps no state of its own but writes the shared MyBaseApp.dataIntervalTime field and stored
 * battery preferences.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.receive;

import android.util.Log;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.log.AlgorithmLogUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.log.WatchLogUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.base.biz.receive2.HealthDataUtils2;
import com.evdevan.xunoversea.mibrofit.base.biz.sensor.SportSensorAnalyzeUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceAssistUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceRecordUtils2;
import com.evdevan.xunoversea.mibrofit.base.biz.util.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.bind.HandShakeFirstModel;
import com.evdevan.xunoversea.mibrofit.base.model.bind.HandShakeSecondModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceResetEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DialInfoEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.base.net.BaseFunctionNet;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.PhoneUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceAnalyzeDataBiz2 {
    /**
     * Log tag shared by every log call in this class, whether made through XunLogUtil or
     * android.util.Log.
     */
    public static final String TAG = "FastBle";

    /**
     * Callers pass both the raw bytes and list, and fields are read from either by index. The
     * command number and multi-byte values come from data, while single-value flags mostly come
     * from list. Categories other than 1, 7, 9, 10, 11 and 15 fall through with nothing done.
     */
    public static void analyzeData(String deviceName, String mac, List<Integer> list, byte[] data) {
        //根据解析后半部分数据进行数据拆解
        if (list.get(1) == 1) {
            // Bytes 2 and 3 form the command number, little-endian, so bytes 0x25 0x00 give 37
            // (health data). Payload fields read in this class start at offset 4 or later.
            int orderType = DataConvertUtils.littleEndian2int(data, 2, 2);
            switch (orderType) {
                case 1:
                    // Both handshake stages share command 1 and only the entry count tells them
                    // apart. A packet of more than 40 entries is the first handshake, and anything
                    // up to 40 is the second.
                    if (list.size() > 40) {
                        decodeHandshakeFirst(deviceName, mac, list, data);
                    } else {
                        decodeHandshakeSecond(mac, list, data);
                    }
                    break;

                case 3:
                    decodeBattery(mac, list);
                    break;

                case 7:
                    decodeSn(mac, data);
                    break;

                case 15:
                case 16:
                    decodeSwitchDialInfo(orderType, mac, list, data);
                    break;

                case 12:
                    decodeDialInfo(mac, list, data);
                    break;

                case 9:
                case 10:
                case 11:
                    decodeOtaPush(mac, list, data);
                    break;

                case 13:
                case 14:
                case 20:
                case 21:
                case 65:
                case 66:
                case 67:
                case 68:
                case 87:
                case 88:
                    decodeDialPush(mac, list, data);
                    break;

                case 35:
                    decodePhoneControl(mac, list, data);
                    break;

                case 26:
                    decodeMusicControl(mac, list, data);
                    break;

                case 27:
                    decodeFindPhone(list);
                    break;

                case 32:
                    // Command 32 is forwarded only when list index 4 equals 2; any other value is
                    // dropped.
                    if (list.get(4) == 2) {
                        EventBus.getDefault().post(new DeviceOrderEvent(32));
                    }
                    break;

                case 37:
                    // Health data is decoded by a separate singleton that receives the whole
                    // packet.
                    HealthDataUtils2.getInstance().decodeHealthData(mac, data);
                    break;

                case 38:
                case 39:
                    decodeEphPush(mac, list, data);
                    break;

                case 45:
                    // Everything after the four header bytes is handed to the network layer as the
                    // payload of the activation-code request.
                    byte[] strBytes = CommonUtils.subBytes(data, 4, data.length - 4);
                    new BaseFunctionNet().getActivateCode(strBytes);
                    break;
                case 46:
                    // Only a flag of 0x01 triggers the activation request; any other value is
                    // ignored.
                    if (data[4] == 0x01) {
                        DataSendManager.getActivateReqCode();
                    }
                    break;
                case 47: {
                    // A packet with no byte at offset 4 falls back to support level 0. The byte is
                    // signed, so values above 0x7F arrive negative.
                    int supportLevel = 0;
                    if (data.length >= 5)
                        supportLevel = data[4];
                    SendEphManager.getInstance().start(deviceName, mac, supportLevel);
                }
                break;
                case 48:
                    DeviceTraceAnalyzeUtils.getInstance().decodeTraceFileList(mac, list, data);
                    break;
                case 49:
                    DeviceTraceAnalyzeUtils.getInstance().decodeReceiveTraceFileState(mac, list, data);
                    break;
                case 50:
                    DeviceTraceAnalyzeUtils.getInstance().decodeDeleteTraceFileState(mac, list, data);
                    break;

                case 51:
                    AlgorithmLogUtil.getInstance().receiveDataComplete();
                    break;

                case 53:
                    // The interval is stored on the app-wide field first, then logged and posted,
                    // so listeners and other readers of MyBaseApp.dataIntervalTime see the same
                    // value.
                    MyBaseApp.dataIntervalTime = DataConvertUtils.littleEndian2int(data, 4, 2);
                   XunLogUtil.e(TAG, "连接参数更新  dataIntervalTime=" + MyBaseApp.dataIntervalTime);
                    EventBus.getDefault().post(new ConnectIntervalModel(MyBaseApp.dataIntervalTime));
                    break;
                case 57:
                    // Trace mode is handled in two places: command 57 passes the raw bytes, while
                    // command 78 further down passes only list.
                    DeviceTraceRecordUtils2.getInstance().traceMode(mac, list, data);
                    break;
                case 69: {
                    // Two-byte little-endian image id taken from offset 4.
                    int imageId = DataConvertUtils.littleEndian2int(data, 4, 2);
                    HeadImageManager.getInstance().start(MyBaseApp.getContext(), deviceName, mac, imageId, 0);
                }
                break;

                case 72:
                    DeviceAnalyzeUtils.sendPhonePressure();
                    break;
                case 71:
                    // Only one byte, at offset 4, is read for the weather id.
                    int weatherId = DataConvertUtils.littleEndian2int(data, 4, 1);
                    EventBus.getDefault().post(new WeatherEvent(weatherId));
                    break;
                case 74:
                    // The manual-reject flag is left untouched while a binding is in progress.
                    if (!MyBaseApp.isBinding) {
                        AutoConnectBleBiz.setManualRejectConnect(true);
                    }
                    break;
                case 75:
                    long settingKey1 = DataConvertUtils.littleEndian2long(data, 4, 4);
                    // The layout is a four-byte key at offset 4, a count byte at offset 8 and the
                    // values from offset 9. The count is clamped to the bytes actually present:
                    // with data.length 12 and a count of 5, min(5, 3) gives 3 and data[9..11] are
                    // read. A packet of 8 bytes or fewer gives count 0, and a count byte above
                    // 0x7F is negative, so in both cases the loop runs zero times.
                    int settingListLen = data.length > 8 ? data[8] : 0;
                    settingListLen = Math.min(settingListLen, data.length - 9);
                    // Each value is written unsigned and followed by a comma, so bytes 3, 0, 200
                    // give "3,0,200," with the trailing comma kept.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < settingListLen; i++) {
                        sb.append(Byte.toUnsignedInt(data[9 + i]));
                        sb.append(",");
                    }
                    // Event type 1 carries the comma list, type 2 the raw bytes and type 3 a
                    // single value, matching commands 75, 76 and 90.
                    EventBus.getDefault().post(new SettingFromDeviceEvent(1, settingKey1, sb.toString(), null));
                    break;
                case 76:
                    long settingKey2 = DataConvertUtils.littleEndian2long(data, 4, 4);
                    // Unlike command 75, the payload after the key is passed on as raw bytes with
                    // no count prefix.
                    byte[] content = CommonUtils.subBytes(data, 8, data.length - 8);
                    EventBus.getDefault().post(new SettingFromDeviceEvent(2, settingKey2, "", content));
                    break;
                case 78:
                    DeviceTraceAssistUtils.getInstance().traceMode(mac, list);
                    break;
                case 80:
                    DataSendManager.setTimeSync(mac);
                    break;
                case 79:
                    EventBus.getDefault().post(new RefreshHomeEvent());
                    break;
                case 82:
                    EventBus.getDefault().post(new DeviceOrderEvent(82));
                    break;
                case 83:
                    long algo = DataConvertUtils.littleEndian2long(data, 4, 4);
                    // Byte 8 is read signed and widened to long, so 0xFF arrives as -1.
                    long dataByte = data[8];
                    EventBus.getDefault().post(new DeviceOrderEvent(83, algo, dataByte));
                    break;
                case 90:
                    // The setting value here is list index 4 rendered as decimal text, sent with
                    // key 0.
                    EventBus.getDefault().post(new SettingFromDeviceEvent(3, 0L, Integer.toString(list.get(4)), null));
                    break;
                case 85:
                    // Sensor id and state arrive as commands 85 and 86, while sensor readings
                    // arrive in category 15.
                    SportSensorAnalyzeUtil.getInstance().decodeSensorId(mac, list, data);
                    break;
                case 86:
                    SportSensorAnalyzeUtil.getInstance().decodeSensorState(mac, list, data);
                    break;
                case 84:
                   // This case is only logged; the left and right states at offsets 4 and 5 are
                   // not forwarded anywhere.
                   XunLogUtil.e(TAG, "单耳连接状态变化  左耳：" + data[4] + "  右耳：" + data[5]);
                    break;
                case 5:
                    EventBus.getDefault().post(new DeviceResetEvent(list.get(4)));
                    break;
                default:
                    break;
            }
        } else if (list.get(1) == 2) {
            // type 2 is ignored

        } else if (list.get(1) == 7 || list.get(1) == 9) {
             // Categories 7 and 9 both go to the same watch-log receiver with the raw bytes.
             WatchLogUtil.getInstance().receiveData(data);

        } else if (list.get(1) == 10) {
            // Category 10 carries trace file content, while the trace list and transfer states
            // arrive as commands 48 to 50 of category 1.
            DeviceTraceAnalyzeUtils.getInstance().decodeReceiveTraceFile(mac, data);

        } else if (list.get(1) == 11) {
            AlgorithmLogUtil.getInstance().decodeAlgorithmData(data);
        } else if (list.get(1) == 15) {
            SportSensorAnalyzeUtil.getInstance().decodeSensorData(mac, data);
        }
    }


    /**
     * 手表主动推送初次握手
     *
     * @param mac  地址
     * @param data 数据
     */
    private static void decodeHandshakeFirst(String deviceName, String mac, List<Integer> list, byte[] data) {
        // The whole packet, device name included, goes to the model constructor, and the model
        // itself is the event posted.
        HandShakeFirstModel handShakeFirstModel = new HandShakeFirstModel(mac, deviceName, list, data);
       XunLogUtil.e(TAG, "握手 decodeHandshakeFirst : " + handShakeFirstModel.toString());
        EventBus.getDefault().post(handShakeFirstModel);
    }


    /**
     * 二次握手
     *
     * @param mac  MAC地址
     * @param data 数据
     */
    private static void decodeHandshakeSecond(String mac, List<Integer> list, byte[] data) {
        // Unlike the first stage, no device name is used; the model is posted directly as the
        // event.
        HandShakeSecondModel second = new HandShakeSecondModel(mac, list, data);
       XunLogUtil.e(TAG, "二次握手 decodeHandshakeSecond : " + second.toString());
        EventBus.getDefault().post(second);
    }

    /**
     * 电池内容解析
     *
     * @param mac 地址
     */
    private static void decodeBattery(String mac, List<Integer> list) {
        // The first battery level sits at list index 5 and is stored under slot 0 for this MAC. A
        // second level at index 6 exists only when the list has at least 7 entries and is then
        // stored under slot 1. Without it the event carries 0 for the right side, and slot 1 keeps
        // whatever was stored before.
        int leftE = list.get(5);
        XunLogUtil.e(TAG, "获取电池电量:" + leftE);
        int rightE = 0;
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac, 0), leftE);
        if (list.size() >= 7) {
            rightE = list.get(6);
            XunLogUtil.e(TAG, "获取电池电量(右耳):" + rightE);
            PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac, 1), rightE);
        }
        EventBus.getDefault().post(new BleDeviceBatteryEvent(mac, leftE,rightE));
    }

    /**
     * 序列号解析
     *
     * @param mac 地址
     * @param data 数据
     */
    private static void decodeSn(String mac, byte[] data) {
        // Fourteen bytes starting at offset 4 form the serial, decoded with the platform default
        // charset.
        byte[] snBytes = CommonUtils.subBytes(data, 4, 14);
        String sn = new String(snBytes);
        Log.e(TAG, "sn:" + sn);
        EventBus.getDefault().post(new BleDeviceSnEvent(mac, sn));
    }

    private static void decodeOtaPush(String mac, List<Integer> list, byte[] data) {
        // The command number is read again from bytes 2 and 3 rather than passed in, so each
        // branch matches one of the three commands routed here.
        int orderId = DataConvertUtils.littleEndian2int(data, 2, 2);
        // Command 9 carries only a status from list index 4. Command 10 carries list index 4 plus
        // a four-byte number at offset 5. Command 11 puts list index 5 in the second field and
        // index 4 in the last.
        if (orderId == 9) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, 0, 0l,list.get(4)));
        } else if (orderId == 10) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, list.get(4), DataConvertUtils.littleEndian2long(data,5,4),0));
        } else if (orderId == 11) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, list.get(5), 0l,list.get(4)));
        }
    }

    /**
     * 表盘信息获取
     *
     * @param mac 地址
     * @param data 数据
     */
    private static void decodeDialInfo(String mac, List<Integer> list, byte[] data) {
        // The style comes from list index 4, and the four-byte title id spans bytes 5 to 8.
        int dialStyle = list.get(4);
        long titleId = DataConvertUtils.littleEndian2long(data, 5, 4);
        EventBus.getDefault().post(new DialInfoEvent(dialStyle, titleId));
    }

    private static void decodeSwitchDialInfo(int orderType, String mac, List<Integer> list, byte[] data) {
        // The title id occupies bytes 4 to 7, and the main-dial value is list index 8, just past
        // it. Command 16 maps to 0 and command 15 to 1 in the event.
        long titleId = DataConvertUtils.littleEndian2long(data, 4, 4);
        int mainDial = list.get(8);
        EventBus.getDefault().post(new SwitchDialEvent((orderType == 16 ? 0 : 1), titleId, mainDial));
    }

    private static void decodeDialPush(String mac, List<Integer> list, byte[] data) {
        // Commands routed here split into two layouts. The first group reads two four-byte values
        // at offsets 4 and 8. The second reads one four-byte value at offset 5 and takes a status
        // from list index 4.
        int orderId = DataConvertUtils.littleEndian2int(data, 2, 2);
        if (orderId == 14 || orderId == 21 || orderId == 66 || orderId == 68
                || orderId == 88) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, (int)DataConvertUtils.littleEndian2long(data,4,4), DataConvertUtils.littleEndian2long(data, 8, 4), 0));
        } else if (orderId == 13 || orderId == 20 || orderId == 65 || orderId == 67
                || orderId == 87) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, (int)DataConvertUtils.littleEndian2long(data,5,4), 0l,list.get(4)));
        }
    }

    private static void decodeEphPush(String mac, List<Integer> list, byte[] data) {
        // Same two layouts as decodeDialPush, with 39 in the two-value form and 38 in the offset-5
        // form with a status.
        int orderId = DataConvertUtils.littleEndian2int(data, 2, 2);
        if (orderId == 39) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, (int)DataConvertUtils.littleEndian2long(data,4,4), DataConvertUtils.littleEndian2long(data, 8, 4), 0));
        } else if (orderId == 38) {
            EventBus.getDefault().post(new OtaPushEvent(orderId, (int)DataConvertUtils.littleEndian2long(data,5,4), 0l,list.get(4)));
        }
    }

    /**
     * 手机相关方法控制
     *
     * @param macAddress 地址
     * @param list 数据
     * @param data 数据
     */
    private static void decodePhoneControl(String macAddress, List<Integer> list, byte[] data) {
        // Only actions 0, 1 and 3 are handled; any other value at list index 4 does nothing.
        switch (list.get(4)) {
            case 0://挂断来电以及摘机状态的通话
                PhoneUtil.endCall(MyBaseApp.getContext());
                break;
            case 1:
                AudioUtil.getInstance().mute();
                break;
            case 3:
                PhoneUtil.endCall(MyBaseApp.getContext());
                // Action 3 ends the call first, then replies by SMS to
                // MyBaseApp.lastIncomingNumber. The text length is list index 5, clamped to the
                // bytes after offset 6: with data.length 20 and a length of 30, min(30, 14) gives
                // 14. With five or fewer list entries or a zero length, the call still ends but no
                // SMS is sent.
                int smsLen = list.size() > 5 ? Math.min(list.get(5), data.length - 6) : 0;
                if (smsLen>0){
                    PhoneUtil.sendSms(macAddress,MyBaseApp.lastIncomingNumber,new String(CommonUtils.subBytes(data,6,smsLen)));
                }

                break;
        }
    }


    /**
     * 控制音乐
     *
     * @param macAddress 地址
     */
    private static void decodeMusicControl(String macAddress, List<Integer> list, byte[] data) {
        // The action is list index 4; values above 6 are ignored.
        switch (list.get(4)) {
            case 0:
                XunLogUtil.e(TAG, "播放歌曲");
                DeviceAnalyzeUtils.controlMusic(126);
                break;
            case 1:
                XunLogUtil.e(TAG, "暂停歌曲");
                DeviceAnalyzeUtils.controlMusic(127);
                break;
            case 2:
                XunLogUtil.e(TAG, "上一首歌曲");
                DeviceAnalyzeUtils.controlMusic(88);
                break;
            case 3:
                XunLogUtil.e(TAG, "下一首歌曲");
                DeviceAnalyzeUtils.controlMusic(87);
                break;
            case 4:
                XunLogUtil.e(TAG, "减小音量");
                // Both volume cases pass the target level from list index 5, so lowering and
                // raising differ only in the log text.
                DeviceAnalyzeUtils.setVolume(list.get(5));
                break;
            case 5:
                XunLogUtil.e(TAG, "增加音量");
                DeviceAnalyzeUtils.setVolume(list.get(5));
                break;
            case 6:
                // lastVolume is set to -1 before controlCurrentVolume runs, so that call sees -1
                // rather than a value left from an earlier change.
                DeviceAnalyzeUtils.lastVolume = -1;
                DeviceAnalyzeUtils.controlCurrentVolume();
                break;
        }
    }

    private static void decodeFindPhone(List<Integer> list) {
        // Only 0x01 starts the search; every other value, not just 0, stops it.
        int flag = list.get(4);
       XunLogUtil.e(TAG, "查找手机:" + flag);
        if (flag == 0x01) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }
}
