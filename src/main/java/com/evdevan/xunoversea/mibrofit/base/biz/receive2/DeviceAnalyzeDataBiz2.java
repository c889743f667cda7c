/*
 * Decodes frames received from a connected Bluetooth device and routes each one to the part of the
 * app that acts on it. analyzeCmdData reads a little-endian command id from bytes 2–3 of the raw
 * frame and switches on it. Depending on the id, it posts an EventBus event, writes preferences or
 * MyBaseApp statics, or hands the frame to a feature singleton. analyzeFileData does the same for
 * file-stream chunks, keyed by a file id. Each command arrives both as a raw byte array and as a
 * head list of integers, and fields are read from either by fixed offsets, most starting at offset
 * 4 right after the id. Ids without a case are dropped silently.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.receive2;

import android.util.Log;
import android.view.KeyEvent;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.ai.watch.DeviceVoiceHandler;
import com.evdevan.xunoversea.mibrofit.base.biz.log.AlgorithmLogUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.log.WatchLogUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.log.WatchLogUtil2;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.base.biz.safety.SafetyGuardianUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.sportfile.DeviceSportFileUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.sensor.SportSensorAnalyzeUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.socket.WatchSocketUtil;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceAssistUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceRecordUtils2;
import com.evdevan.xunoversea.mibrofit.base.biz.util.AlgorithmAssistUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.util.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.bind.HandShakeFirstModel;
import com.evdevan.xunoversea.mibrofit.base.model.bind.HandShakeSecondModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceResetEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DialInfoEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.EphemerisEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ReceiveFileEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.OffLineMapManager;
import com.evdevan.xunoversea.mibrofit.base.net.BaseFunctionNet;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.PhoneUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.util.List;

import org.apache.commons.codec.binary.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static, so callers need no instance; all state lives in the singletons,
 * MyBaseApp statics and preferences it calls into.
 */
public class DeviceAnalyzeDataBiz2 {

    /**
     * Log tag used by all logging in this class.
     */
    public static final String TAG = "FastBle";

    /**
     * Frames whose head element 1 is not 1 are ignored entirely. Example: bytes 2–3 of 0x25 0x00
     * give command_id 37, and the frame goes to the health decoder. Several ids share a decoder
     * (9–11 OTA, 15–16 dial switch, the file-push list), and those decoders read the id from the
     * frame again themselves.
     */
    public static void analyzeCmdData(String mac, String name, List<Integer> head, byte[] cmdValue) {
        if (1 == head.get(1)) {
            int command_id = DataConvertUtils.littleEndian2int(cmdValue, 2, 2);

            switch (command_id) {
                case 1:
                    // Id 1 is split by frame length: a head of more than 40 entries is handled as
                    // the first handshake, anything shorter as the second.
                    if (head.size() > 40) {
                        decodeHandshakeFirst(name, mac, head, cmdValue);
                    } else {
                        decodeHandshakeSecond(name, head, cmdValue);
                    }
                    break;
                case 3:
                    decodeBattery(name, head);
                    break;
                case 5:
                    // The reset event carries the raw value at head position 4.
                    EventBus.getDefault().post(new DeviceResetEvent(head.get(4)));
                    break;
                case 7:
                    decodeSn(name, cmdValue);
                    break;
                case 9:
                case 10:
                case 11:
                    decodeOtaPush(name, head, cmdValue);
                    break;
                case 12:
                    decodeDialInfo(name, head, cmdValue);
                    break;
                case 15:
                case 16:
                    decodeSwitchDialInfo(command_id, name, head, cmdValue);
                    break;
                case 13:
                case 14:
                case 20:
                case 21:
                case 38:
                case 39:
                case 65:
                case 66:
                case 67:
                case 68:
                case 87:
                case 88:
                case 93:
                case 94:
                case 105:
                    decodeFilePush(name, head, cmdValue);
                    break;
                case 26:
                    decodeMusicControl(name, head, cmdValue);
                    break;
                case 32:
                    // Id 32 produces an event only when head position 4 is 2; other values are
                    // dropped.
                    if (head.get(4) == 2) {
                        EventBus.getDefault().post(new DeviceOrderEvent(32));
                    }
                    break;
                case 27:
                    decodeFindPhone(head);
                    break;
                case 35:
                    decodePhoneControl(name, head, cmdValue);
                    break;
                case 37:
                    HealthDataUtils2.getInstance().decodeHealthData(name, cmdValue);
                    break;
                case 45:
                    // Everything from offset 4 to the end of the frame is forwarded as the
                    // signature for the activation-code request.
                    byte[] signValue = CommonUtils.subBytes(cmdValue, 4, cmdValue.length - 4);
                    new BaseFunctionNet().getActivateCode(signValue);
                    break;
                case 46:
                    // A first payload byte of 1 triggers a request for the activation code; any
                    // other value does nothing.
                    if (cmdValue[4] == 1) {
                        DataSendManager.getActivateReqCode();
                    }
                    break;
                case 47:
                    // the answer to the ephemeris status query (DataSendManager.getEphemerisStatus)
                    if (cmdValue.length >= 17) {
                        // A frame of 17 bytes or more carries three 4-byte little-endian values at
                        // offsets 5, 9 and 13, ending exactly at byte 17, plus the status at head
                        // position 4. For such a frame only the event is posted and the case ends
                        // here.
                        EventBus.getDefault().post(new EphemerisEvent(DataConvertUtils.littleEndian2long(cmdValue, 5, 4),
                                DataConvertUtils.littleEndian2long(cmdValue, 9, 4),
                                DataConvertUtils.littleEndian2long(cmdValue, 13, 4), head.get(4)));
                        break;
                    }

                    // Shorter frames start an ephemeris send instead. The slot is byte 4 read as a
                    // signed byte, and a frame under 5 bytes falls back to slot 0.
                    int slot = 0;
                    if (cmdValue.length >= 5) {
                        slot = (int) cmdValue[4];
                    }

                    SendEphManager.getInstance().start(mac, name, slot);

                    break;
                case 48:
                    DeviceTraceAnalyzeUtils.getInstance().decodeTraceFileList(name, head, cmdValue);
                    break;
                case 49:
                    DeviceTraceAnalyzeUtils.getInstance().decodeReceiveTraceFileState(name, head, cmdValue);
                    break;
                case 50:
                    DeviceTraceAnalyzeUtils.getInstance().decodeDeleteTraceFileState(name, head, cmdValue);
                    break;
                case 51:
                    AlgorithmLogUtil.getInstance().receiveDataComplete();
                    break;
                case 53:
                    // The two-byte interval at offset 4 is stored in the shared
                    // MyBaseApp.dataIntervalTime before the event is posted, so subscribers and
                    // any other reader of that static see the same value.
                    MyBaseApp.dataIntervalTime = DataConvertUtils.littleEndian2int(cmdValue, 4, 2);
                    XunLogUtil.e(TAG, "连接参数更新  dataIntervalTime=" + MyBaseApp.dataIntervalTime);
                    EventBus.getDefault().post(new ConnectIntervalModel(MyBaseApp.dataIntervalTime));
                    break;
                case 57:
                    DeviceTraceRecordUtils2.getInstance().traceMode(name, head, cmdValue);
                    break;
                case 69:
                    int headId = DataConvertUtils.littleEndian2int(cmdValue, 4, 2);
                    // The two-byte head id at offset 4 starts the head-image transfer for this
                    // device.
                    HeadImageManager.getInstance().start(MyBaseApp.getContext(), mac, name, headId, 0);
                    break;
                case 71:
                    // Only weather types 7 and 8 carry text. For those, the frame must be at least
                    // 34 bytes, because a 5-byte city name at offset 5 and a 24-byte weather text
                    // at offset 10 are copied, and System.arraycopy throws on a shorter array.
                    // Other types post empty strings.
                    int type = DataConvertUtils.littleEndian2int(cmdValue, 4, 1);
                    String cityName = "";
                    String weatherText = "";

                    if (type == 0x07 || type == 0x08) {
                        byte[] cityNameBytes = new byte[5];
                        byte[] weatherTextBytes = new byte[24];
                        System.arraycopy(cmdValue, 5, cityNameBytes, 0, 5);
                        System.arraycopy(cmdValue, 10, weatherTextBytes, 0, 24);

                        // Zero padding is cut twice: by removeTrailingZeros on the bytes, and
                        // after UTF-8 decoding by the regex that strips trailing NUL characters.
                        // So a city field of "ab" followed by three zero bytes becomes "ab".
                        byte[] cityNameBytesTmp = CommonUtils.removeTrailingZeros(cityNameBytes);
                        byte[] weatherTextBytesTmp = CommonUtils.removeTrailingZeros(weatherTextBytes);

                        cityName = StringUtils.newStringUtf8(cityNameBytesTmp).replaceAll("\\x00+$", "");
                        weatherText = StringUtils.newStringUtf8(weatherTextBytesTmp).replaceAll("\\x00+$", "");
                    }

                    EventBus.getDefault().post(new WeatherEvent(type, cityName, weatherText));
                    break;
                case 72:
                    DeviceAnalyzeUtils.sendPhonePressure();
                    break;
                case 74:
                    // Only when no binding is in progress does this request mark the connection as
                    // manually rejected for auto-connect.
                    if (MyBaseApp.isBinding == false) {
                        AutoConnectBleBiz.setManualRejectConnect(true);
                    }
                    break;
                case 75:

                    // Layout: 4-byte seconds at offset 4, a count at offset 8, then that many
                    // one-byte values. The values are joined as unsigned numbers, each followed by
                    // a comma; count 3 with bytes 10, 20, 0xC8 gives "10,20,200,". The loop also
                    // stops at the array end, so a count larger than the frame is cut short. A
                    // count byte of 0x80 or more is negative as a Java byte and appends nothing.
                    long stepSeconds = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
                    byte stepLength = cmdValue[8];

                    StringBuilder stepStr = new StringBuilder();
                    for (int i = 0; i < stepLength && 9 + i < cmdValue.length; i++) {
                        stepStr.append(Byte.toUnsignedInt(cmdValue[9 + i]));
                        stepStr.append(",");
                    }
                    EventBus.getDefault().post(new SettingFromDeviceEvent(1, stepSeconds, stepStr.toString(), null));
                    break;
                case 76:

                    // Seconds come from offset 4, and every remaining byte from offset 8 on is
                    // passed along as the flag array of a type-2 setting event.
                    long seconds = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
                    byte[] flagArr = CommonUtils.subBytes(cmdValue, 8, cmdValue.length - 8);
                    EventBus.getDefault().post(new SettingFromDeviceEvent(2, seconds, "", flagArr));
                    break;
                case 78:
                    DeviceTraceAssistUtils.getInstance().traceMode(name, head);
                    break;
                case 79:
                    EventBus.getDefault().post(new RefreshHomeEvent());
                    break;
                case 80:
                    DataSendManager.setTimeSync(name);
                    break;
                case 82:
                    EventBus.getDefault().post(new DeviceOrderEvent(82));
                    break;
                case 83:

                    // The interval is a 4-byte little-endian value at offset 4. The state byte at
                    // offset 8 is widened with its sign, so 0xFF arrives as -1.
                    long hrInterval = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
                    long hrState = cmdValue[8];
                    EventBus.getDefault().post(new DeviceOrderEvent(83, hrInterval, hrState));
                    break;
                case 84:
                    // Bytes 4 and 5 are the left and right connection states, and only a value of
                    // 1 counts as connected. When both are 1 the full connection event is posted;
                    // any other combination, including both 0, posts the single-ear event.
                    AutoConnectBleBiz.getInstance().setLeftConnectState(cmdValue[4] == 1);
                    AutoConnectBleBiz.getInstance().setRightConnectState(cmdValue[5] == 1);


                    XunLogUtil.e(TAG, "单耳连接状态变化  左耳：" + cmdValue[4] + "  右耳：" + cmdValue[5]);
                    if (cmdValue[4] == 1 && cmdValue[5] == 1) {
                        EventBus.getDefault().post(new BleConnectEvent("连接成功", "", ""));
                    } else {
                        EventBus.getDefault().post(new BleConnectEvent("单耳连接成功", "", ""));
                    }
                    break;
                case 85:
                    SportSensorAnalyzeUtil.getInstance().decodeSensorId(name, head, cmdValue);
                    break;
                case 86:
                    SportSensorAnalyzeUtil.getInstance().decodeSensorState(name, head, cmdValue);
                    break;
                case 90:

                    // Byte 4 is always read; byte 5 is copied only when the frame has it,
                    // otherwise the second flag stays 0.
                    byte isRecordArr[] = new byte[2];
                    isRecordArr[0] = cmdValue[4];
                    if (cmdValue.length >= 6) {
                        isRecordArr[1] = cmdValue[5];
                    }
                    EventBus.getDefault().post(new SettingFromDeviceEvent(3, 0, "", isRecordArr));
                    break;
                case 91:
                    // Command and type come from head positions 4 and 5, and the port from bytes
                    // 6–7. Only socket command 2 carries a business type (bytes 8–9) and a 4-byte
                    // business id (bytes 10–13); for other commands both are passed as 0.
                    int socketCmd = head.get(4);
                    int socketType = head.get(5);
                    int socketPort = DataConvertUtils.littleEndian2int(cmdValue, 6, 2);
                    int socketBusinessType = 0;
                    long socketBusinessId = 0;
                    if (socketCmd == 2) {
                        socketBusinessType = DataConvertUtils.littleEndian2int(cmdValue, 8, 2);
                        socketBusinessId = DataConvertUtils.littleEndian2long(cmdValue, 10, 4);
                    }
                    WatchSocketUtil.Companion.getInstance().reqSocket(name, socketCmd, socketType, socketPort, socketBusinessType, socketBusinessId);
                    break;
                case 92:
                    AlgorithmAssistUtils.Companion.getInstance().sendMaxOxygen();

                    break;
                case 95:

                    // Same layout as id 83, posted as order 95: 4-byte interval at offset 4 and a
                    // sign-extended state byte at offset 8.
                    long measureInterval = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
                    long measureState = cmdValue[8];
                    EventBus.getDefault().post(new DeviceOrderEvent(95, measureInterval, measureState));
                    break;
                case 97:
                    TrainDataUtils2.getInstance().decodeTrainData(name, head, cmdValue);
                    break;
                case 98:
                    // Head position 4 is passed to configMtu for this MAC.
                    DeviceAnalyzeUtils.configMtu(mac, head.get(4));
                    break;
                // These three labels are hex (116, 117 and 119) among decimal ones; none of them
                // collides with a decimal case.
                case 0x74:
                    DeviceSportFileUtils.getInstance().decodeReceiveSportFileState(name, head, cmdValue);
                    break;
                case 0x75:
                    DeviceSportFileUtils.getInstance().decodeDeleteSportFileState(name, head, cmdValue);
                    break;
                case 0x77:
                    DeviceSportFileUtils.getInstance().decodeSportFileList(name, head, cmdValue);
                    break;
                case 102:
                    OffLineMapManager.getInstance().offLineMapDataService.decodeOffLineMapReport(head, cmdValue);
                    break;
                case 103:
                    OffLineMapManager.getInstance().offLineMapDataService.decodeOffLineMapPush(cmdValue);
                    break;
                case 104:
                    OffLineMapManager.getInstance().offLineMapDataService.getWatchMapList(cmdValue);
                    break;
                case 106:
                    OffLineMapManager.getInstance().offLineMapDataService.deleteWatchMap(cmdValue);
                    break;
                case 107:
                    OffLineMapManager.getInstance().offLineMapDataService.getWatchDeviceUUid(cmdValue, name);
                    break;
                case 121:
                    SafetyGuardianUtil.getInstance().decodeSafetyGuardian(cmdValue);
                    break;
            }
        }
    }

    /**
     * Chunks are routed by file id alone; ids other than 7, 9, 10, 11, 12, 15, 16 and 24 are
     * dropped.
     */
    public static void analyzeFileData(String mac, int fileId, byte value[]) {
        if (7 == fileId) {
            WatchLogUtil2.getInstance().receiveData(value);
        } else if (9 == fileId) {
            WatchLogUtil.getInstance().receiveData(value);
        } else if (10 == fileId) {
            DeviceTraceAnalyzeUtils.getInstance().decodeReceiveTraceFile(mac, value);
        } else if (11 == fileId) {

            // File 11 is parsed here rather than by a helper: a 4-byte offset at byte 2, the
            // completion status at byte 6 read unsigned (0..255), and the content from byte 7 to
            // the end. The event's second field is fixed at 0.
            long received_data_offset = DataConvertUtils.littleEndian2long(value, 2, 4);
            int file_complete_status = value[6] & 0xFF;

            byte[] fileContent = CommonUtils.subBytes(value, 7, value.length - 7);
            EventBus.getDefault().post(new ReceiveFileEvent(fileId, 0, received_data_offset, file_complete_status, fileContent));
        } else if (fileId == 12) {
            DeviceSportFileUtils.getInstance().decodeReceiveSportFile(mac, value, value.length);
        } else if (fileId == 15) {
            SportSensorAnalyzeUtil.getInstance().decodeSensorData(mac, value);
        } else if (fileId == 16) {
            WatchSocketUtil.Companion.getInstance().receiveData(mac, value);
        } else if (fileId == 24) {
            DeviceVoiceHandler.getInstance().decodeAIVoiceData(mac, value);
        }
    }


    /**
     * Wraps the frame in a HandShakeFirstModel, logs it and posts it; subscribers of that model
     * type do the actual handshake handling.
     */
    private static void decodeHandshakeFirst(String mac, String name, List<Integer> head, byte[] cmdValue) {
        HandShakeFirstModel handShakeFirstData = new HandShakeFirstModel(mac, name, head, cmdValue);
        XunLogUtil.e(TAG, "握手 decodeHandshakeFirst : " + handShakeFirstData.toString());
        EventBus.getDefault().post(handShakeFirstData);
    }

    /**
     * Same as the first handshake but builds a HandShakeSecondModel, which is not given the MAC.
     */
    private static void decodeHandshakeSecond(String name, List<Integer> head, byte[] cmdValue) {
        HandShakeSecondModel handShakeFirstData = new HandShakeSecondModel(name, head, cmdValue);
        XunLogUtil.e(TAG, "二次握手 decodeHandshakeSecond : " + handShakeFirstData.toString());
        EventBus.getDefault().post(handShakeFirstData);
    }

    /**
     * Head position 4 equal to 1 means charging, and position 5 is the main level. Positions 6 and
     * 7 (right side and box) exist only in longer frames. Each value is stored in preferences
     * under the name-keyed battery slot 3, 0, 1 or 2. Missing values are posted as 0 but not
     * written, so a short frame leaves any earlier stored right or box level in place.
     */
    private static void decodeBattery(String name, List<Integer> head) {
        boolean isCharge = false;
        if (head.get(4) == 1) {
            isCharge = true;
        }
        PreferencesUtils.putBoolean(DeviceKeyInfo.getBatteryKey(name, 3), isCharge);

        int battery = head.get(5);
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(name, 0), battery);

        int batteryRight = 0;
        if (head.size() >= 7) {
            batteryRight = head.get(6);
            PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(name, 1), batteryRight);
        }
        int batteryBox = 0;
        if (head.size() >= 8) {
            batteryBox = head.get(7);
            PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(name, 2), batteryBox);
        }

        XunLogUtil.e(TAG, "获取电池电量  isCharge:" + isCharge +
                "  battery:" + battery +
                "  batteryRight:" + batteryRight +
                "  batteryBox:" + batteryBox);

        EventBus.getDefault().post(new BleDeviceBatteryEvent(name, isCharge, battery, batteryRight, batteryBox));
    }

    private static void decodeSn(String name, byte[] cmdValue) {
        // The serial number is the 14 bytes at offsets 4–17, decoded with the platform default
        // charset; zero bytes in that range are kept in the string.
        byte[] snValue = CommonUtils.subBytes(cmdValue, 4, 14);
        String sn = new String(snValue);

        Log.e(TAG, "sn:" + sn);
        EventBus.getDefault().post(new BleDeviceSnEvent(name, sn));
    }

    private static void decodeOtaPush(String name, List<Integer> head, byte[] cmdValue) {
        // The id is read from the frame again. For 9, the event's last field is head position 4.
        // For 10, it carries head position 4 and a 4-byte value at offset 5. For 11, it carries
        // head position 5 followed by head position 4.
        int command_id = DataConvertUtils.littleEndian2int(cmdValue, 2, 2);

        if (command_id == 9) {
            EventBus.getDefault().post(new OtaPushEvent(command_id, 0, 0, head.get(4)));
        } else if (command_id == 10) {
            EventBus.getDefault().post(new OtaPushEvent(command_id, head.get(4),
                    DataConvertUtils.littleEndian2long(cmdValue, 5, 4), 0));
        } else if (command_id == 11) {
            EventBus.getDefault().post(new OtaPushEvent(command_id, head.get(5), 0, head.get(4)));
        }
    }

    private static void decodeDialInfo(String name, List<Integer> head, byte[] cmdValue) {
        // The target comes from head position 4, and the 4-byte timestamp follows it at offset 5.
        int target = head.get(4);
        long timeStamp = DataConvertUtils.littleEndian2long(cmdValue, 5, 4);

        EventBus.getDefault().post(new DialInfoEvent(target, timeStamp));
    }

    private static void decodeSwitchDialInfo(int command_id, String name, List<Integer> head, byte[] cmdValue) {
        // Here the timestamp starts at offset 4, and the dial index is head position 8, just past
        // it. Id 15 maps to type 1 and 16 to type 0; the initial 0 covers any other id.
        long timeStamp = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
        int watch_index = head.get(8);

        int type = 0;
        if (command_id == 0x0f) {
            type = 1;
        } else if (command_id == 0x10) {
            type = 0;
        }

        EventBus.getDefault().post(new SwitchDialEvent(type, timeStamp, watch_index));
    }

    private static void decodeFilePush(String name, List<Integer> head, byte[] cmdValue) {

        // Most ids pair up, such as 13/14 or 93/94. The first group (14, 21, 39, 66, 68, 88, 94,
        // 105) has the file size at offset 4, a timestamp at offset 8 and a status of 0. The
        // second group (13, 20, 38, 65, 67, 87, 93) has its status at head position 4 and the size
        // after it at offset 5. In both groups the size is narrowed to int, which keeps its low 32
        // bits.
        int command_id = DataConvertUtils.littleEndian2int(cmdValue, 2, 2);

        if (command_id == 14
                || command_id == 21
                || command_id == 39
                || command_id == 66
                || command_id == 68
                || command_id == 88
                || command_id == 94
                || command_id == 105) {


            long file_size = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
            long timeStamp = DataConvertUtils.littleEndian2long(cmdValue, 8, 4);

            EventBus.getDefault().post(new OtaPushEvent(command_id,
                    (int) file_size, timeStamp, 0));

        } else if (command_id == 13
                || command_id == 20
                || command_id == 38
                || command_id == 65
                || command_id == 67
                || command_id == 87
                || command_id == 93) {

            long fileSize = DataConvertUtils.littleEndian2long(cmdValue, 5, 4);

            EventBus.getDefault().post(new OtaPushEvent(command_id,
                    (int) fileSize,
                    0, head.get(4)));

        }

    }

    private static void decodeEphPush(String name, List<Integer> head, byte[] cmdValue) {
        int command_id = DataConvertUtils.littleEndian2int(cmdValue, 2, 2);

        if (command_id == 0x27) {
            long file_size = DataConvertUtils.littleEndian2long(cmdValue, 4, 4);
            long timeStamp = DataConvertUtils.littleEndian2long(cmdValue, 8, 4);

            EventBus.getDefault().post(new OtaPushEvent(command_id,
                    (int) file_size, timeStamp, 0));

        } else if (command_id == 0x26) {

            long file_size = DataConvertUtils.littleEndian2long(cmdValue, 5, 4);

            EventBus.getDefault().post(new OtaPushEvent(command_id,
                    (int) file_size,
                    0, head.get(4)));
        }
    }

    private static void decodeMusicControl(String name, List<Integer> head, byte[] cmdValue) {
        // Head position 4 picks the action. Values 0–3 send the play, pause, previous and next
        // media keys. Values 4 and 5 both pass head position 5 to setVolume, so lowering and
        // raising differ only in their log text. Value 6 sets the cached lastVolume to -1 before
        // controlCurrentVolume runs. Other values are ignored.
        int type = head.get(4);

        switch (type) {
            case 0:
                XunLogUtil.e(TAG, "播放歌曲");
                DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY);
                break;
            case 1:
                XunLogUtil.e(TAG, "暂停歌曲");
                DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PAUSE);
                break;
            case 2:
                XunLogUtil.e(TAG, "上一首歌曲");
                DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 3:
                XunLogUtil.e(TAG, "下一首歌曲");
                DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            case 4:
                XunLogUtil.e(TAG, "减小音量");
                DeviceAnalyzeUtils.setVolume(head.get(5));
                break;
            case 5:
                XunLogUtil.e(TAG, "增加音量");
                DeviceAnalyzeUtils.setVolume(head.get(5));
                break;
            case 6:
                DeviceAnalyzeUtils.lastVolume = -1;
                DeviceAnalyzeUtils.controlCurrentVolume();
                break;
            default:
                break;
        }
    }

    private static void decodePhoneControl(String name, List<Integer> head, byte[] cmdValue) {
        // Type 0 ends the call, 1 mutes, and 3 ends the call and replies by SMS; type 2 and any
        // other value do nothing.
        int type = head.get(4);

        switch (type) {
            case 0:
                PhoneUtil.endCall(MyBaseApp.getContext());
                break;
            case 1:
                AudioUtil.getInstance().mute();
                break;
            case 3:
                PhoneUtil.endCall(MyBaseApp.getContext());
                // The reply length at head position 5 is capped by the bytes actually present
                // after offset 6; a claimed 20 with a 16-byte frame gives 10. The call is ended
                // even when no text remains and no SMS is sent. The reply goes to whatever number
                // MyBaseApp.lastIncomingNumber holds at that moment.
                int msgLength = Math.min(head.get(5), cmdValue.length - 6);
                if (msgLength > 0) {
                    String msg = new String(CommonUtils.subBytes(cmdValue, 6, msgLength));
                    PhoneUtil.sendSms(name, MyBaseApp.lastIncomingNumber, msg);
                }

                break;
            default:
                break;
        }
    }

    private static void decodeFindPhone(List<Integer> head) {
        // Only type 1 starts the find-phone alert; every other value, not just 0, stops it.
        int type = head.get(4);
        XunLogUtil.e(TAG, "查找手机:" + type);
        if (type == 1) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }

}
