/*
 * Decodes packets received from a BLE band and routes each one to a handler. Replies to image,
 * dial and Eph transfers become EventBus events. Packets with header 0xB0, 0xC1, 0xEA or 171 are
 * further dispatched on the command byte at index 4 to health, sleep, trace, phone, music, SN,
 * version and binding logic. Each packet arrives in two forms: a List of integer values compared
 * against unsigned constants, and the raw byte array used for slicing. Both forms must be at least
 * as long as any index read, which hasLength checks. Messages split across packets are held in the
 * static lastData until the next packet arrives, then decoded on the buffer with isMerge true, and
 * the version reply requests the SN and arms a two-second fallback that the SN reply cancels.
 */
package com.evdevan.xunoversea.mibrofit.Biz.receive;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.Biz.trace.DeviceTraceRecordUtils;
import com.evdevan.xunoversea.mibrofit.Biz.util.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.Biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.Receiver.PhoneStateUtil;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DeviceTakePictureEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.MtuEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendDialDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendEphEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WkPushCheckEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.PhoneUtil;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

public class DeviceAnalyzeDataBiz {

    /**
     * Log tag for the XunLogUtil calls; the Log.i and Log.e calls pass the same literal directly.
     */
    public static final String TAG = "FastBle";
    /**
     * Band language value from index 6 of the last 0x7B packet; stays null until one has been
     * received.
     */
    public static Integer bandLangurage;
    /**
     * First part of a message split across packets, kept between calls. A handler sets it when it
     * sees an incomplete message and clears it after the merged decode. While it is non-null, the
     * next unmerged packet either extends it or forces it to be decoded first.
     */
    private static byte[] lastData;

    /**
     * isMerge is true only for the recursive calls made with lastData, which skips the merge step
     * so a merged buffer is not merged again.
     */
    public static void analyzeData(Context context, String mac, List<Integer> receiveBytes, byte[] bytes, boolean isMerge) {

        // A null form or an empty packet is dropped before the merge check reads index 0.
        if (!hasLength(receiveBytes, bytes, 1)) {
            return;
        }

        if (lastData != null && !isMerge) {
            // A first byte of 0 marks a continuation. Its header byte is dropped and the rest is
            // appended to the stored part, so a 20-byte stored part plus a continuation 00 x1 x2
            // yields 22 bytes. These are decoded at once as a merged packet, and the continuation
            // itself is not analyzed further.
            if (receiveBytes.get(0) == 0) {
                lastData = CommonUtil.addBytes(lastData, CommonUtil.subBytes(bytes, 1, bytes.length - 1));
                Log.i("FastBle", " receiveBytes(merge) 数据：" + new BigInteger(1, lastData).toString(16));
                analyzeData(context, mac, CommonUtil.bytesToArrayList(lastData), lastData, true);
                return;
            }
            // Any other packet means no continuation came, so the stored part is decoded on its
            // own as merged, letting its handler clear lastData, before the new packet is
            // processed below.
            analyzeData(context, mac, CommonUtil.bytesToArrayList(lastData), lastData, true);
        }

        // Every branch below reads up to index 4, so shorter packets stop here.
        if (!hasLength(receiveBytes, bytes, 5)) {
            return;
        }

        // Image reply: command type at index 1, big-endian sequence at 2-3 (0x01,0x02 gives 258),
        // status at 4. Only this header returns early.
        if (receiveBytes.get(0) == 0xAD) { //发送图片应答
            int commandType = receiveBytes.get(1);
            int sequence = (receiveBytes.get(2) << 8) + receiveBytes.get(3);
            int result = receiveBytes.get(4);
            XunLogUtil.e(TAG, "length = " + commandType + "    index = " + sequence + "    status = " + result);
            EventBus.getDefault().post(new SendImageAnswerEvent(commandType, sequence, result));
            return;
        }

        // Dial reply reads its two bytes at offset 2 as a short through CommonUtil.byte2Short
        // rather than shifting by hand; the packet then goes on to the command switch below.
        if (receiveBytes.get(0) == 0xB0) { //发送表盘数据应答
            int commandType = receiveBytes.get(1);

            byte[] Reserve = CommonUtil.subBytes(bytes, 2, 2);
            XunLogUtil.e(TAG, "bytes = " + CommonUtil.bytesToHexStr(bytes) + "    b = " + CommonUtil.bytesToHexStr(Reserve));
            short lenght = CommonUtil.byte2Short(Reserve);
            int result = receiveBytes.get(4);
            XunLogUtil.e(TAG, "length = " + commandType + "    index = " + lenght + "    status = " + result);
            EventBus.getDefault().post(new SendDialDataEvent(commandType, lenght, result));
        }

        // Eph reply uses the same layout as the image reply but, like 0xB0, continues to the
        // command switch.
        if (receiveBytes.get(0) == 0xC1) { //发送Eph应答
            int commandType = receiveBytes.get(1);
            int sequence = (receiveBytes.get(2) << 8) + receiveBytes.get(3);
            int result = receiveBytes.get(4);
            XunLogUtil.e(TAG, "length = " + commandType + "    index = " + sequence + "    status = " + result);
            EventBus.getDefault().post(new SendEphEvent(commandType, sequence, result));
        }

        /**
         * 短信回复
         */
        if (receiveBytes.get(0) == 0xEA) {
            // For 0xEA the sub-command sits at index 4; each case checks length for the further
            // indices it reads.
            int bytes1 = receiveBytes.get(4);
            switch (bytes1) {
                case 0x74:
                    if (!hasLength(receiveBytes, bytes, 8)) {
                        break;
                    }
                    getUserInfo(mac, receiveBytes, bytes);
                    break;
                case 0x02:
                    if (!hasLength(receiveBytes, bytes, 8)) {
                        break;
                    }
                    // Only a value of 2 at index 5 posts the push-check event, with indices 6 and
                    // 7 as its two arguments.
                    if (receiveBytes.get(5) == 2) {
                        EventBus.getDefault().post(new WkPushCheckEvent(receiveBytes.get(6), receiveBytes.get(7)));
                    }
                    break;
                case 0x04:
                    // SMS reply text may span packets, and the declared length at index 2 decides.
                    // A value up to 0x11 is decoded now. A larger one is stashed in lastData, and
                    // the merged call decodes it and clears the buffer.
                    if (isMerge) {
                        decodeSmsReply(mac, receiveBytes, bytes);
                        lastData = null;
                    } else {
                        if (receiveBytes.get(2) <= 0x11) {
                            decodeSmsReply(mac, receiveBytes, bytes);
                        } else {
                            lastData = bytes;
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        // 0xB0、0xC1、0xEA 的包同样继续按命令字解析
        if (receiveBytes.get(0) != 0xB0 && receiveBytes.get(0) != 0xC1
                && receiveBytes.get(0) != 0xEA && receiveBytes.get(0) != 171) {
            return;
        }
        // Command byte at index 4; each case checks the length it needs, and a short packet just
        // breaks out without effect.
        switch (receiveBytes.get(4)) {
            case 0x51:
                if (!hasLength(receiveBytes, bytes, 6)) {
                    break;
                }
                //判断标识位，是否数据合包。
                if (receiveBytes.get(5) == 10 || receiveBytes.get(5) == 32) {
                    if (isMerge) {
                        HealthDataUtils.decodeHealthData(mac, receiveBytes, bytes);
                        lastData = null;
                    } else {
                        lastData = bytes;
                    }
                } else {
                    HealthDataUtils.decodeHealthData(mac, receiveBytes, bytes);
                }
                break;
            case 0x52:
                HealthDataUtils.decodeSleepData(mac, receiveBytes, bytes);
                break;
            case 0x7D:
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Without feature 16 the method returns; since the switch is the last statement
                // this acts like break.
                if (!DeviceDao.isSupport(16)) {
                    return;
                }
                findPhone(receiveBytes);//查找手机
                break;
            case 0x81://挂断电话
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Index 6 equal to 1 ends the call; other values do nothing.
                if (receiveBytes.get(6) == 0x01) {
                    PhoneUtil.endCall(MyApp.getContext());
                }
                break;
            case 0x82://连配对请求
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Audio is muted only when index 6 is 1, but classic pairing starts for every 0x82
                // packet; 0xA6 starts it with no mute or length check.
                if (receiveBytes.get(6) == 0x01) {
                    AudioUtil.getInstance().mute();
                }
                ClassicMacManager.getInstance(context).startPinClassicMac(bytes, mac);
                break;
            case 0xA6:
                ClassicMacManager.getInstance(context).startPinClassicMac(bytes, mac);
                break;
            case 0xA7:
                if (!hasLength(receiveBytes, bytes, 9)) {
                    break;
                }
                // Bytes 6-7 give the OTA flag as a short and index 8 the maximum size; the length
                // check of 9 covers index 8.
                short otaFLag = CommonUtil.byte2Short(CommonUtil.subBytes(bytes, 6, 2));
                int maxSize = receiveBytes.get(8);
                EventBus.getDefault().post(new MtuEvent(otaFLag, maxSize)); //收到Mtu大小
                break;
            case 0xAA:
            case 0xA8:
                if (!hasLength(receiveBytes, bytes, 6)) {
                    break;
                }
                // The SN is every byte from index 6 to the end, decoded with the platform default
                // charset; a 6-byte packet yields an empty SN.
                byte[] snByte = CommonUtil.subBytes(bytes, 6, bytes.length - 6);
                String sn = new String(snByte);
                Log.e("FastBle", "sn:" + sn);

                // Clearing this flag stops the two-second fallback scheduled by the 0x92 case, so
                // deviceInfoBiz is driven from here with the SN included when a stored model
                // exists.
                DeviceService.isGetSnTimeOutStatus = false; //收到消息关闭超时开关.
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
                if (deviceInfoModel != null) {
                    deviceInfoModel.setSn(sn);
                    DeviceInfoDao.save(deviceInfoModel);
                    DataSendManager.deviceInfoBiz(deviceInfoModel);
                }
                // The event is keyed by the current device MAC from DeviceService, not by the mac
                // argument.
                EventBus.getDefault().post(new BleDeviceSnEvent(DeviceService.getCurrentDeviceMac(), sn));
                break;
            case 0x91:
                if (!hasLength(receiveBytes, bytes, 8)) {
                    break;
                }
                // Battery level is read from index 7, which the length check of 8 guarantees.
                getBattery(mac, receiveBytes);
                break;
            case 0xA9:
                // Resets the stored volume to -1 before asking for the current volume to be
                // applied.
                DeviceAnalyzeUtils.lastVolume = -1;
                DeviceAnalyzeUtils.controlCurrentVolume();
                break;
            case 0x92:
                if (!hasLength(receiveBytes, bytes, 12)) {
                    break;
                }

                // A version reply ends the bond-message wait, persists the parsed model, then
                // requests the SN.
                DeviceService.isGetBondMsgTimeOutStatus = false; //收到消息关闭超时开关.
                XunLogUtil.e(TAG, "通知超时开关：关闭");

                DeviceInfoModel bandVersionInfo = getBandVersionInfo(mac, receiveBytes, bytes);
                DeviceInfoDao.save(bandVersionInfo);
                DataSendManager.sendReqSnData(); //发送sn获取的命令
                // Arms the SN wait: if no 0xAA or 0xA8 reply clears the flag within 2000 ms,
                // deviceInfoBiz runs with the version info alone. new Handler() binds to the
                // calling thread's Looper, so this must run on a thread that has one.
                DeviceService.isGetSnTimeOutStatus = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (DeviceService.isGetSnTimeOutStatus) {
                            DeviceService.isGetSnTimeOutStatus = false;
                            DataSendManager.deviceInfoBiz(bandVersionInfo);
                        }
                    }
                }, 2000);
                break;
            case 0x7B:
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Stored in the static field for other code to read; nothing else is done here.
                bandLangurage = receiveBytes.get(6);
                XunLogUtil.e(TAG, "手环语言 = " + bandLangurage);
                break;
            case 0x79:
                EventBus.getDefault().post(new DeviceTakePictureEvent());
                break;
            case 0x9D:
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Newer music command with six actions at index 6. They map to Android KeyEvent
                // codes for play, pause, previous and next, and to volume steps where 1 lowers and
                // 0 raises. Unknown values are ignored, and nothing runs without feature 18.
                int type = receiveBytes.get(6); //获取设备的状态，(新音乐控制命令)
                Log.e("FastBle", "新音乐控制    " + type);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                switch (type) {
                    case 0x00:
                        Log.e("FastBle", "播放歌曲");
                        DeviceAnalyzeUtils.controlMusic(126); // KEYCODE_MEDIA_PLAY
                        break;
                    case 0x01:
                        Log.e("FastBle", "暂停歌曲");
                        DeviceAnalyzeUtils.controlMusic(127); // KEYCODE_MEDIA_PAUSE
                        break;
                    case 0x02:
                        Log.e("FastBle", "上一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(88); // KEYCODE_MEDIA_PREVIOUS
                        break;
                    case 0x03:
                        Log.e("FastBle", "下一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(87); // KEYCODE_MEDIA_NEXT
                        break;
                    case 0x04:
                        Log.e("FastBle", "减小音量");
                        DeviceAnalyzeUtils.controlVolume(1);
                        break;
                    case 0x05:
                        Log.e("FastBle", "增加音量");
                        DeviceAnalyzeUtils.controlVolume(0);
                        break;
                    default:
                        break;
                }
                break;
            case 0x99:
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Older music command with three actions; play uses the play/pause toggle key code
                // instead of separate play and pause.
                int type3 = receiveBytes.get(6); //获取设备的状态
                Log.e("FastBle", "音乐控制    " + type3);
                if (!DeviceDao.isSupport(18)) {
                    return;
                }
                switch (type3) {
                    case 0x00:
                        Log.e("FastBle", "播放歌曲");
                        DeviceAnalyzeUtils.controlMusic(85); // KEYCODE_MEDIA_PLAY_PAUSE
                        break;
                    case 0x01:
                        Log.e("FastBle", "上一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(88); // KEYCODE_MEDIA_PREVIOUS
                        break;
                    case 0x02:
                        Log.e("FastBle", "下一首歌曲");
                        DeviceAnalyzeUtils.controlMusic(87); // KEYCODE_MEDIA_NEXT
                        break;
                    default:
                        break;
                }
                break;
            case 0xC2:
                // Starts Eph sending from 0.
                SendEphManager.getInstance().start(0);
                break;
            case 0xC7:
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                // Reads the raw signed byte; only 1 triggers the activation code request.
                if (bytes[6] == 1) { //1 手环请求服务器最新激活码
                    DataSendManager.getActivateReqCode();
                }

                break;
            case 0xC5:
                if (!hasLength(receiveBytes, bytes, 6)) {
                    break;
                }
                //手机回复激活码
                byte[] activeCode = CommonUtil.subBytes(bytes, 6, (bytes.length - 6));

                //请求服务器的接口
                FunctionNet functionNet = new FunctionNet();
                functionNet.getActivateCode(activeCode);
                break;

            case 0xE7:
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                int womanInfo_type = receiveBytes.get(5); // 消息类型，0 为获取
                int womanInfo_num = receiveBytes.get(6); // 某次月经号
                Log.e("FastBle", "女性健康数据请求 0xE7 dataType : " + womanInfo_type + "  monthType : " + womanInfo_num);
                // Only message type 0, a get request, answers with the menstrual info for the
                // number at index 6.
                if (womanInfo_type == 0) {
                    DataSendManager.sendMenstrualInfo2(womanInfo_num);
                }

                break;
            case 0xE0://连接请求返回
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                if (true) {
                    int reconnectType = receiveBytes.get(6); //获取设备回复的信息
                    Log.e("FastBle", "连接请求结果 0xE0 type : " + String.valueOf(receiveBytes.get(6)));
                    // Status 0 posts a bind result of 0. Any other status posts 1 and, when no
                    // binding is in progress, marks auto-connect as manually rejected. The case
                    // returns, which here behaves like break.
                    if (reconnectType == 0) {
                        EventBus.getDefault().post(new WatchBindResultEvent(0, receiveBytes.get(6))); //绑定结果返回
                    } else {
                        EventBus.getDefault().post(new WatchBindResultEvent(1, receiveBytes.get(6))); //绑定结果返回
                        if (!MyApp.iSBinding) {
                            AutoConnectBleBiz.setManualRejectConnect(true);
                        }
                    }
                    return;
                } else {
                    break;
                }
            case 0x20:
                if (!hasLength(receiveBytes, bytes, 8)) {
                    break;
                }
                Log.e("FastBle", "手表参数 0x20 platform : " + String.valueOf(receiveBytes.get(6)));
                Log.e("FastBle", "手表参数 0x20 Function flag 1 : " + CommonUtil.byteToBit((byte) receiveBytes.get(7).intValue()));
                // The second function flag is optional. When present, the fifth character of its
                // bit string from CommonUtil.byteToBit sets push-check support on the stored
                // model.
                if (receiveBytes.size() >= 9) {
                    String bleFunctionBit = CommonUtil.byteToBit((byte) receiveBytes.get(8).intValue());
                    Log.e("FastBle", "手表参数 0x20 Function flag 2 : " + bleFunctionBit);

                    DeviceInfoModel deviceInfoModel2 = DeviceInfoDao.getDeviceInfoModel(mac);
                    if (null != deviceInfoModel2) {
                        deviceInfoModel2.setSupportPushCheck("1".equals(bleFunctionBit.substring(4, 5)) ? true : false);
                        DeviceInfoDao.save(deviceInfoModel2);
                    }
                }
                break;
            case 0x21://连配对请求返回
                if (!hasLength(receiveBytes, bytes, 7)) {
                    break;
                }
                int type4 = receiveBytes.get(6); //获取设备的状态
                Log.e("FastBle", "连配对结果 0x21 status : " + String.valueOf(receiveBytes.get(6)));
                if (type4 == 0) {
                } else {
                }
                // The reply depends only on MyApp.iSBinding, not on the status at index 6: 1 when
                // not binding, 0 while binding.
                if (!MyApp.iSBinding) {
                    DataSendManager.sendPhoneConnectInfo(1);//允许连接
                } else {
                    DataSendManager.sendPhoneConnectInfo(0);//禁止连接
                }
                break;
            case 0xCC://开启移动轨迹
                DeviceTraceRecordUtils.getInstance().traceMode(mac, receiveBytes, bytes);
                break;
            case 0xcd://开启移动轨迹
                // 0xcd trace data is treated as split across packets, so the first packet is
                // stored and decoded only on the merged pass, whereas 0xCC is decoded directly.
                if (isMerge) {
                    DeviceTraceRecordUtils.getInstance().traceMode(mac, receiveBytes, bytes);
                    lastData = null;
                } else {
                    lastData = bytes;
                }
                break;
            case 0xB6:
            case 0xB7:
                HealthDataUtils.decodeMovementRecordData(mac, receiveBytes, bytes);
                break;
            default:
                break;
        }

    }

    /**
     * 查找手机
     *
     * @param bytes
     */
    private static void findPhone(List<Integer> bytes) {
        // Status 1 at index 6 starts the find-phone alert and any other value stops it; the caller
        // checks for at least 7 bytes first.
        int status = bytes.get(6);
        XunLogUtil.e(TAG, "查找手机:" + status);
        if (status == 0x01) {
            CheckPhoneBiz.getInstance().startFindPhone();
        } else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }

    /**
     * 获取手环电量
     *
     * @param mac
     * @param bytes
     */
    private static void getBattery(String mac, List<Integer> bytes) {
        //电量
        int battery = bytes.get(7);
        XunLogUtil.e(TAG, "获取电池电量:" + battery);
        // Saved under a per-MAC preferences key, so each band keeps its own last level; the event
        // again uses the current device MAC.
        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac), battery);
        EventBus.getDefault().post(new BleDeviceBatteryEvent(DeviceService.getCurrentDeviceMac(), battery));
    }

    /**
     * 获取手环版本
     *
     * @param mac
     * @param bytes
     * @param bytes1
     * @return
     */
    private static DeviceInfoModel getBandVersionInfo(String mac, List<Integer> bytes, byte[] bytes1) {

        // Reuses the stored model for this MAC so fields such as the SN survive, or starts a new
        // one.
        DeviceInfoModel deviceInfoModelNew = DeviceInfoDao.getDeviceInfoModel(mac);
        if (deviceInfoModelNew == null) {
            deviceInfoModelNew = new DeviceInfoModel();
        }
        //mac
        deviceInfoModelNew.setMac(mac);
        // The OTA version is index 6 plus index 7 hundredths, formatted to two decimals with an
        // English locale so the dot parses back; 1 and 5 give "1.05" and then 1.05.
        String otaVersion = String.format(Locale.ENGLISH, "%.2f", Float.valueOf(bytes.get(6) + bytes.get(7) / 100f));
        deviceInfoModelNew.setOtaVersionCode(Float.parseFloat(otaVersion));
        // If raw bytes 9 and 10 are both zero, the band version is the single value at index 8.
        // Otherwise the hex text of bytes 9-10, with spaces removed and first digit dropped, goes
        // to A2BSupport.hex2Ten; 0x01,0x23 give "0123" and then "123".
        deviceInfoModelNew.setBandVersionCode(bytes1[9] == 0x00 && bytes1[10] == 00 ? bytes.get(8) : A2BSupport.hex2Ten(CommonUtil.bytesToHexStr(CommonUtil.subBytes(bytes1, 9, 2)).replace(" ", "").substring(1)));
        // Screen parameters come from index 18 when the packet has more than 18 values, otherwise
        // -1.
        deviceInfoModelNew.setScreenParams(bytes.size() > 18 ? bytes.get(18) : -1);
        // Character 5 of the bit string of index 11 picks the running mode: "1" gives 0, anything
        // else 1. The 0x92 length check of 12 guarantees index 11.
        deviceInfoModelNew.setRunning_mode(Integer.parseInt(CommonUtil.byteToBit((byte) bytes.get(11).intValue()).substring(5, 6)) == 1 ? 0 : 1);
        if (AppConfigUtils.isBindBond(DeviceService.getCurrentDeviceName())) {
            // For bind-bond device names, characters 9-10 of the MAC (the fourth octet in
            // AA:BB:CC:DD:EE:FF form) are XORed with 0x55 and written back as the BT MAC; 0xDD
            // becomes 0x88.
            byte btMac = (byte) (CommonUtil.hexToByte(mac.substring(9, 11)) ^ 0x55);
            deviceInfoModelNew.setBtMac(new StringBuffer(mac).replace(9, 11, CommonUtil.byteToHexStr(btMac)).toString());
        }
        return deviceInfoModelNew;
    }

    /**
     * 获取用户信息
     *
     * @param mac
     * @param bytes
     * @param bytes1
     */
    private static void getUserInfo(String mac, List<Integer> bytes, byte[] bytes1) {
        // The user id is big-endian from indices 6 and 7, so 0x01,0x02 gives 258, and it starts
        // the head image transfer with 0 as the last argument.
        int userId = (bytes.get(6) << 8) + bytes.get(7);
        HeadImageManager.getInstance().start(MyApp.getContext(), mac, userId, 0);
    }

    /**
     * 短信回复
     *
     * @param mac
     * @param bytes
     * @param bytes1
     */
    private static void decodeSmsReply(String mac, List<Integer> bytes, byte[] bytes1) {
        if (!hasLength(bytes, bytes1, 3)) {
            return;
        }
        // Index 2 holds the declared length, and the text starts at index 7 and is four bytes
        // shorter; 10 gives 6 bytes at 7-12. A negative length or text running past the buffer end
        // drops the reply.
        int length = bytes.get(2) - 4;
        if (length < 0 || 7 + length > bytes1.length) {
            return;
        }
        // Sends the text as an SMS to the last incoming number held by PhoneStateUtil.
        PhoneUtil.sendSms(mac, PhoneStateUtil.lastIncomingNumber, new String(CommonUtil.subBytes(bytes1, 7, length)));
    }

    /**
     * Null-safe length guard requiring both forms to hold at least length entries; it is used
     * before the fixed index reads.
     */
    private static boolean hasLength(List<Integer> receiveBytes, byte[] bytes, int length) {
        return receiveBytes != null && bytes != null
                && receiveBytes.size() >= length && bytes.length >= length;
    }

}
