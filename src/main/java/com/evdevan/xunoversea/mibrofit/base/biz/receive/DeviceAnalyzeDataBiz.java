/*
 * Parses packets received from a watch over Bluetooth LE and routes each one, by its header byte
 * and its command byte (byte 4), to an EventBus event, a stored device record, a reply sent back
 * to the watch, or a phone action such as media keys, hanging up a call or find-phone. Packets
 * with header 0xAD, 0xB0, 0xC1 or 0xEA are handled first. Of all other headers, only 0xAB reaches
 * the main command switch. Multi-packet messages are held in the static lastData buffer and
 * re-parsed as one packet once complete. The 0x92 firmware reply and the 0xA8/0xAA serial-number
 * reply share DeviceService.isGetSnTimeOutStatus to decide which path reports device info.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.receive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.base.biz.trace.DeviceTraceRecordUtils;
import com.evdevan.xunoversea.mibrofit.base.biz.util.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.base.biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkMtuEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.net.BaseFunctionNet;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.PhoneUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class DeviceAnalyzeDataBiz {
    public static final String TAG = "FastBle";

    /**
     * Holds the first packet of a message that spans several packets until it is merged or
     * flushed. It is one static buffer shared by every call, whatever the mac.
     */
    private static byte[] lastData;

    /**
     * contentInts and contentBytes hold the same packet: the ints are used to read fields, the
     * bytes to slice payloads. isEnd true means the packet is already complete and must not be
     * merged again, and this is also what stops the recursive calls below from recursing further.
     */
    public static void analyzeData(Context context, String deviceName, String mac, List<Integer> contentInts, byte[] contentBytes, boolean isEnd) {

        if (lastData != null && !isEnd) {
            if (contentInts.get(0) == 0) {
                // Drops the leading zero marker of the continuation and appends the rest. For
                // example, a 20-byte buffer plus a 10-byte continuation gives 29 bytes, which are
                // then parsed as one finished packet.
                lastData = CommonUtils.addBytes(lastData, CommonUtils.subBytes(contentBytes, 1, contentBytes.length - 1));
                Log.i(TAG, "receiveBytes(merge) 数据：" + new BigInteger(1, lastData).toString(16));
                analyzeData(context, deviceName, mac, CommonUtils.bytesToArrayList(lastData), lastData, true);
                return;
            } else {
                // Any packet that is not a continuation means the buffered message is finished.
                // The buffer is parsed on its own first, and the current packet then goes on to
                // normal handling below.
                analyzeData(context, deviceName, mac, CommonUtils.bytesToArrayList(lastData), lastData, true);
            }
        }

        if(contentInts.get(0) == 0xAD){
            int length = contentInts.get(1);
            // Index is big-endian in bytes 2-3; for example 0x01, 0x2C gives 256 + 44 = 300.
            int index = (contentInts.get(2) << 8) + contentInts.get(3);
            int status = contentInts.get(4);
            XunLogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);
            EventBus.getDefault().post(new SendImageAnswerEvent(length, index, status));
            // Only this header returns. Packets with headers 0xB0, 0xC1 and 0xEA go on into the
            // command switch below, with their byte 4 used as the command.
            return;
        }else if(contentInts.get(0) == 0xB0){
            int length = contentInts.get(1);

            byte[] indexBytes = CommonUtils.subBytes(contentBytes, 2, 2);
            XunLogUtil.e(TAG, "bytes = " + CommonUtils.bytesToHexStr(contentBytes) + "    b = " + CommonUtils.bytesToHexStr(indexBytes));
            // byte2Short turns bytes 2-3 into a short, unlike the int sum used for the 0xAD and
            // 0xC1 indexes.
            short index = CommonUtils.byte2Short(indexBytes);

            int status = contentInts.get(4);
            XunLogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);
            EventBus.getDefault().post(new SendDialDataEvent(length, index, status));
        }else if(contentInts.get(0) == 0xC1){
            int length = contentInts.get(1);
            int index = (contentInts.get(2) << 8) + contentInts.get(3);
            int status = contentInts.get(4);
            XunLogUtil.e(TAG, "length = " + length + "    index = " + index + "    status = " + status);
            EventBus.getDefault().post(new SendEphEvent(length, index, status));
        }else if(contentInts.get(0) == 0xEA){
            // 0xEA packets carry their own command in byte 4, with sub-fields from byte 5 onward.
            int command = contentInts.get(4);
            switch (command) {
                case 0x02:
                    int subCommand2 = contentInts.get(5);
                    if (subCommand2 == 0x02) {
                        int status = contentInts.get(6);
                        int time = contentInts.get(7);
                        EventBus.getDefault().post(new WkPushCheckEvent(status, time));
                    }
                    break;
                case 0x04:
                    //短信编解码
                    if(isEnd){
                        decodeSmsReply(mac, contentInts, contentBytes);
                        lastData = null;
                    }else{
                        // Byte 2 is the reply length. Up to 17 fits in one packet and is decoded
                        // at once; longer replies are buffered until continuation packets complete
                        // them.
                        if(contentInts.get(2)<=17){
                            decodeSmsReply(mac, contentInts, contentBytes);
                        }else{
                            lastData = contentBytes;
                        }
                    }
                    break;
                case 0x74:
                    // Battery is big-endian in bytes 6-7; for example 0x00, 0x5A gives 90.
                    int battery = (contentInts.get(6) << 8) + contentInts.get(7);
                    EventBus.getDefault().post(new DeviceOrderEvent(6, battery));
                    break;
                default:
                    break;
            }
        }else if(contentInts.get(0) != 0xAB){
            return;
        }



        // Each case reads fixed positions, most payloads starting at byte 6, so a packet shorter
        // than the highest index a case reads makes get throw IndexOutOfBoundsException.
        int command = contentInts.get(4);
        switch (command) {
            case 0x20: {
                Log.e(TAG, "手表参数 0x20 platform : " + String.valueOf(contentInts.get(6)));
                Log.e(TAG, "手表参数 0x20 Function flag 1 : " + CommonUtils.byteToBit((byte)contentInts.get(7).intValue()));
                // Byte 8 is present only in longer packets. Without it, the stored push-check flag
                // is left untouched.
                if(contentInts.size() >= 9){
                    String functionFlag2 = CommonUtils.byteToBit((byte)contentInts.get(8).intValue());
                    Log.e(TAG, "手表参数 0x20 Function flag 2 : " + functionFlag2);
                    DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
                    if(deviceInfoModel == null){
                        deviceInfoModel = new DeviceInfoModel();
                        deviceInfoModel.setMac(mac);
                    }
                    // The fifth character of the bit string for byte 8 decides push-check support;
                    // a stored model is created for this mac if none exists yet.
                    deviceInfoModel.setSupportPushCheck("1".equals(functionFlag2.substring(4, 5)));
                    DeviceInfoDao.save(deviceInfoModel);
                }
                break;
            }
            case 0x21:
                Log.e(TAG, "连配对结果 0x21 status : " + String.valueOf(contentInts.get(6)));
                // Reports 0 while MyBaseApp.isBinding is set, and 1 otherwise.
                DataSendManager.sendPhoneConnectInfo(MyBaseApp.isBinding ? 0 : 1);
                break;
            case 0x91:
                getBattery(mac, contentInts);
                break;
            case 0x92:
                // The firmware reply has arrived, so the bond-message timeout flag is cleared.
                DeviceService.isGetBondMsgTimeOutStatus = false;
                XunLogUtil.e(TAG, "通知超时开关：关闭");
                //获取固件版本信息
                DeviceInfoModel deviceInfoModel = getBandVersionInfo(deviceName, mac, contentInts, contentBytes);
                //保存本地
                DeviceInfoDao.save(deviceInfoModel);
                // Requests the serial number, then arms a 2-second fallback on the main thread. If
                // no 0xA8/0xAA reply clears isGetSnTimeOutStatus in time, the model captured here
                // is reported as it stands.
                DataSendManager.sendReqSnData();
                DeviceService.isGetSnTimeOutStatus = true;
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    if (DeviceService.isGetSnTimeOutStatus) {
                        DeviceService.isGetSnTimeOutStatus = false;
                        DataSendManager.deviceInfoBiz(deviceInfoModel);
                    }
                }, 2000);
                break;
            case 0xB6:
            case 0xB7:
                HealthDataUtils.decodeMovementRecordData(mac, contentInts, contentBytes);
                break;

            case 0xCC:
                DeviceTraceRecordUtils.getInstance().traceMode(mac, contentInts, contentBytes);
                break;
            case 0xCD:
                if (isEnd) {
                    DeviceTraceRecordUtils.getInstance().traceMode(mac, contentInts, contentBytes);
                    lastData = null;
                } else {
                    // The first 0xCD packet is kept and traced only once continuations are merged
                    // or another packet flushes it.
                    lastData = contentBytes;
                }
                break;

            case 0x51:
                // Health sub-types 10 and 32 are buffered until complete; other sub-types are
                // decoded from the single packet.
                if (contentInts.get(5) == 10 || contentInts.get(5) == 32) {
                    if (isEnd) {
                        HealthDataUtils.decodeHealthData(mac, contentInts, contentBytes);
                        lastData = null;
                    } else {
                        lastData = contentBytes;
                    }
                } else {
                    HealthDataUtils.decodeHealthData(mac, contentInts, contentBytes);
                }
                break;
            case 0x52:
                //睡眠数据
                HealthDataUtils.decodeSleepData(mac, contentInts, contentBytes);
                break;
            case 0x79:
                EventBus.getDefault().post(new DeviceOrderEvent(32));
                break;
            case 0xC5:
                // The payload is everything from byte 6 to the end of the packet.
                byte[] textBytes = CommonUtils.subBytes(contentBytes, 6, contentBytes.length - 6);
                new BaseFunctionNet().getActivateCode(textBytes);
                break;
            case 0xA8:
            case 0xAA:
                byte[] bs = CommonUtils.subBytes(contentBytes, 6, contentBytes.length - 6);
                // The serial is decoded with the platform default charset.
                String sn = new String(bs);
                XunLogUtil.e(TAG, "sn:" + sn);
                // Clearing the flag makes the 2-second fallback armed under 0x92 do nothing.
                // Device info is reported here only when a stored model exists, while the serial
                // event is posted either way.
                DeviceService.isGetSnTimeOutStatus = false;
                // The suffix is needed because all cases share one switch scope with the
                // deviceInfoModel declared under 0x92.
                DeviceInfoModel deviceInfoModel2 = DeviceInfoDao.getDeviceInfoModel(mac);
                if (deviceInfoModel2 != null) {
                    deviceInfoModel2.setSn(sn);
                    DeviceInfoDao.save(deviceInfoModel2);
                    DataSendManager.deviceInfoBiz(deviceInfoModel2);
                }

                EventBus.getDefault().post(new BleDeviceSnEvent(mac, sn));
                break;
            case 0xA7:
                // MTU comes from bytes 6-7 and the flag from byte 8.
                short mtu = CommonUtils.byte2Short(CommonUtils.subBytes(contentBytes, 6, 2));
                int flag = contentInts.get(8);
                EventBus.getDefault().post(new WkMtuEvent(mtu, flag));
                break;
            case 0xA9:
                DeviceAnalyzeUtils.lastVolume = -1;
                DeviceAnalyzeUtils.controlCurrentVolume();
                break;
            case 0x7D:
                // Find-phone is acted on only when feature 16 is supported.
                if (DeviceDao.isSupport(16)) {
                    findPhone(contentInts);
                }
                break;
            case 0xE0:
                Log.e(TAG, "连接请求结果 0xE0 type : " + String.valueOf(contentInts.get(6)));
                // Type 0 is posted as result 0; any other type is posted as result 1, with the raw
                // type kept.
                if (contentInts.get(6) == 0) {
                    EventBus.getDefault().post(new WatchBindResultEvent(0, contentInts.get(6)));
                } else {
                    EventBus.getDefault().post(new WatchBindResultEvent(1, contentInts.get(6)));
                    // A nonzero type outside a bind flow sets the manual-reject flag in
                    // AutoConnectBleBiz.
                    if (!MyBaseApp.isBinding) {
                        AutoConnectBleBiz.setManualRejectConnect(true);
                    }
                }
                break;
            case 0xE7:
                int dataType = contentInts.get(5);
                int monthType = contentInts.get(6);
                Log.e(TAG, "女性健康数据请求 0xE7 dataType : " + dataType + "  monthType : " + monthType);
                // Only data type 0 is answered, and monthType is passed through unchanged.
                if(dataType == 0){
                    DataSendManager.sendMenstrualInfo2(monthType);
                }
                break;
            case 0x7B:
                XunLogUtil.e(TAG, "手环语言 = " + String.valueOf(contentInts.get(6)));
                break;
            case 0x9D:
                int control = contentInts.get(6);
                Log.e(TAG, "新音乐控制    " + control);
                // Feature 18 gates this command set. Value 4 calls controlVolume(1) to lower the
                // volume and 5 calls controlVolume(0) to raise it; values above 5 are ignored.
                if (DeviceDao.isSupport(18)) {
                    if (control == 0x00) {
                        Log.e(TAG, "播放歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY);
                    } else if (control == 0x01) {
                        Log.e(TAG, "暂停歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PAUSE);
                    } else if (control == 0x02) {
                        Log.e(TAG, "上一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    } else if (control == 0x03) {
                        Log.e(TAG, "下一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                    } else if (control == 0x04) {
                        Log.e(TAG, "减小音量");
                        DeviceAnalyzeUtils.controlVolume(1);
                    } else if (control == 0x05) {
                        Log.e(TAG, "增加音量");
                        DeviceAnalyzeUtils.controlVolume(0);
                    }
                }
                break;
            case 0x99:
                int control2 = contentInts.get(6);
                Log.e(TAG, "音乐控制    " + control2);
                if (DeviceDao.isSupport(18)) {
                    // This older command set uses 0 as a single play/pause toggle, and values
                    // above 2 are ignored.
                    if (control2 == 0x00) {
                        Log.e(TAG, "播放歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                    } else if (control2 == 0x01) {
                        Log.e(TAG, "上一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                    } else if (control2 == 0x02) {
                        Log.e(TAG, "下一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                    }
                }
                break;
            case 0x81:
                //手表端挂断电话
                if (contentInts.get(6) == 1) {
                    PhoneUtil.endCall(MyBaseApp.getContext());
                }
                break;
            case 0x82:
                // Mutes only when byte 6 is 1; the same packet then also carries the classic
                // address.
                if (contentInts.get(6) == 1) {
                    AudioUtil.getInstance().mute();
                }
                // falls through to read the classic Bluetooth address
            case 0xA6:
                String btMac = ClassicAnalyzeUtils.analyzeBtMacWk(contentBytes);
                XunLogUtil.e(TAG, "获取到经典蓝牙地址   " + btMac);

                // An all-zero address is skipped, so neither the stored model nor
                // ClassicMacManager is updated.
                if (!"00:00:00:00:00:00".equals(btMac)) {
                    DeviceInfoModel deviceInfoModel3 = DeviceInfoDao.getDeviceInfoModel(mac);
                    if (deviceInfoModel3 != null) {
                        deviceInfoModel3.setBtMac(btMac);
                        DeviceInfoDao.save(deviceInfoModel3);
                    }
                    ClassicMacManager.getInstance(context).pinClassicMac(btMac);
                }
                break;
            case 0xC7:
                // Reads the raw signed byte rather than contentInts; for the value 1 both give the
                // same result.
                if (contentBytes[6] == 1) {
                    DataSendManager.getActivateReqCode();
                }
                break;
        }

    }

    /**
     * Byte 6 equal to 1 starts find-phone; any other value, including 0, stops it.
     */
    private static void findPhone(List<Integer> contentInts) {
        int flag = contentInts.get(6);
        XunLogUtil.e(TAG, "查找手机:" + flag);
        if (flag == 1) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }

    /**
     * Battery is byte 7. It is stored under the slot-0 battery key for this mac and posted with
     * the other numeric event fields set to zero.
     */
    private static void getBattery(String mac, List<Integer> contentInts) {
        int battery = contentInts.get(7);
        XunLogUtil.e(TAG, "获取电池电量:" + battery);
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac, 0), battery);
        EventBus.getDefault().post(new BleDeviceBatteryEvent(mac, false, battery, 0, 0));
    }

    /**
     * 获取固件版本信息
     */
    private static DeviceInfoModel getBandVersionInfo(String deviceName, String mac, List<Integer> contentInts, byte[] contentBytes) {
        // Loads the stored model or creates a new one. Nothing is saved here; the 0x92 caller
        // saves the result.
        DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModel == null) {
            deviceInfoModel = new DeviceInfoModel();
        }

        deviceInfoModel.setBluetoothName(deviceName);
        // The equipment type is derived from the Bluetooth name, not read from the packet.
        int equipmentType = AppConfigUtils.getEquipmentType(deviceName);
        deviceInfoModel.setEquipmentType(equipmentType);
        deviceInfoModel.setMac(mac);

        int big = contentInts.get(6);
        float small = contentInts.get(7) * 1.0f / 100;
        // Major version is byte 6 and minor is byte 7 divided by 100; for example 2 and 5 give
        // 2.05. The ENGLISH locale keeps '.' as the decimal point so parseFloat succeeds, and the
        // %.2f format trims float noise.
        deviceInfoModel.setOtaVersionCode(Float.parseFloat(String.format(Locale.ENGLISH, "%.2f", big + small)));

        int otaVersion;
        // A nonzero byte 9 or 10 selects the two-byte form, with the top bit of byte 9 masked off.
        // For example 0x81, 0x02 gives (0x01 << 8) + 2 = 258. Otherwise byte 8 alone is used.
        if ((contentBytes[9] != 0) || (contentBytes[10] != 0)) {
            otaVersion = ((contentInts.get(9) & 0x7F) << 8) + contentInts.get(10);
        } else {
            otaVersion = contentInts.get(8);
        }
        deviceInfoModel.setBandVersionCode(otaVersion);

        // Screen parameters are -1 when the packet has fewer than 19 entries.
        int screenParams = contentInts.size() > 18 ? contentInts.get(18) : -1;
        deviceInfoModel.setScreenParams(screenParams);
        String binaryString = CommonUtils.byteToBit((byte) contentInts.get(11).intValue());
        // The character at index 5 of byte 11's bit string decides the mode: 1 gives mode 0, and
        // anything else gives mode 1.
        deviceInfoModel.setRunning_mode(Integer.parseInt(binaryString.substring(5, 6)) == 1 ? 0 : 1);

        //绑定蓝牙需要计算
        if (AppConfigUtils.isBindBond(deviceName)) {
            // Characters 9-10 of a colon-separated mac are its fourth octet, which is XORed with
            // 0x55; for example 0x12 becomes 0x47, and the result is stored as the Bluetooth
            // address.
            byte tempByte = (byte) (CommonUtils.hexToByte(mac.substring(9, 11)) ^ 0x55);
            StringBuffer sb = new StringBuffer(mac);
            sb.replace(9, 11, CommonUtils.byteToHexStr(tempByte));
            deviceInfoModel.setBtMac(sb.toString());
        }
        return deviceInfoModel;
    }

    private static void decodeSmsReply(String mac, List<Integer> contentInts, byte[] contentBytes) {
        String phone = MyBaseApp.lastIncomingNumber;
        // Text starts at byte 7. The length is byte 2 minus 4, capped by the bytes actually
        // present; for example byte 2 = 20 in a 30-byte packet gives min(16, 23) = 16.
        int msgLength = Math.min(contentInts.get(2) - 4, contentBytes.length - 7);
        // A negative length sends nothing, while a length of zero sends an empty message to the
        // last incoming number.
        if (msgLength < 0) {
            return;
        }
        String msg = new String(CommonUtils.subBytes(contentBytes, 7, msgLength));
        PhoneUtil.sendSms(mac, phone, msg);
    }


}
