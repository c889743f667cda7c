/*
 * Decodes packets that arrive from a BLE device, identified by mac, and turns each one into a
 * phone-side action or an EventBus event. analyzeData picks a packet family from element 1 of
 * checkCodeList. Family 1 is split again by a little-endian 16-bit key at bytes 2–3 of datas, and
 * families 7, 9, 10 and 11 carry file or log segments. Handlers read one-byte fields from
 * checkCodeList at indexes 4, 5 or 8 and multi-byte little-endian fields from datas. Results go to
 * EventBus subscribers, to singleton managers, or into shared state such as
 * MyApp.dataIntervalTime, DeviceAnalyzeUtils.lastVolume and the per-mac battery preference.
 */
package com.evdevan.xunoversea.mibrofit.Biz.receive2;

import android.util.Log;
import android.view.KeyEvent;

import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.HeadImageManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.SendEphManager;
import com.evdevan.xunoversea.mibrofit.Biz.trace.DeviceTraceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.Biz.trace.DeviceTraceAssistUtils;
import com.evdevan.xunoversea.mibrofit.Biz.trace.DeviceTraceRecordUtils2;
import com.evdevan.xunoversea.mibrofit.Biz.util.CheckPhoneBiz;
import com.evdevan.xunoversea.mibrofit.Biz.util.DeviceAnalyzeUtils;
import com.evdevan.xunoversea.mibrofit.Receiver.PhoneStateUtil;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.ConnectIntervalModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceResetEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DeviceTakePictureEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DialInfoEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.OtaPushEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.ReceiveFileEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshHomeEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SettingFromDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WeatherEvent;
import com.evdevan.xunoversea.mibrofit.model.bind.HandShakeFirstModel;
import com.evdevan.xunoversea.mibrofit.model.bind.HandShakeSecondModel;
import com.evdevan.xunoversea.mibrofit.net.FunctionNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.system.AudioUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.PhoneUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static members, so packets are decoded without any instance state; the shared state
 * it writes lives in MyApp, DeviceAnalyzeUtils and PreferencesUtils.
 */
public class DeviceAnalyzeDataBiz2 {

    /**
     * Used as the log tag for both android.util.Log and XunLogUtil calls below.
     */
    public static final String TAG = "FastBle";
    /**
     * checkCodeList must hold at least two elements. Family 2 and any value not listed fall
     * through and do nothing. Families 7 and 9 share the same log-file layout, so both go to
     * decodeReceiveLogFile.
     */
    public static void analyzeData(String mac, List<Integer> checkCodeList,byte[] datas){
        switch (checkCodeList.get(1)){
            case 1:
                decodeLocation1(mac,checkCodeList,datas);
                break;
            case 2:

                break;

            case 7:
                decodeReceiveLogFile(mac,datas);
                break;

            case 9:
                decodeReceiveLogFile(mac,datas);
                break;

            case 10:
                DeviceTraceAnalyzeUtils.getInstance().decodeReceiveTraceFile(mac, datas);
                break;

            case 11:
                decodeReceiveRealTimeLogFile(mac,datas);
                break;
        }
    }

    private static void decodeLocation1(String mac,List<Integer> checkCodeList,byte[] datas) {

        // The key is read from datas rather than checkCodeList, so datas needs at least 4 bytes.
        // For example, bytes 2–3 of 0x25,0x00 give 37, which routes to the health data decoder.
        int key = DataConvertUtils.littleEndian2int(datas, 2, 2);
        switch (key) {
            case 1:
                // Both handshake steps share key 1 and are told apart only by list size: 41 or
                // more elements is the first step, and anything shorter is the second.
                if (checkCodeList.size() > 40) {
                    decodeHandshakeFirst(mac,checkCodeList, datas);
                } else {
                    decodeHandshakeSecond(mac,checkCodeList, datas);
                }

                break;

            case 3: //获取电池电量
                decodeBattery(mac,checkCodeList);
                break;

            case 5: //Reset复位
                decodeResetDevice(checkCodeList);

                break;

            case 7://设备sn
                decodeSn(mac,datas);
                break;

            case 9://设备固件升级推送 通知
            case 10://设备固件升级推送开始
            case 11://设备固件升级推送结果
                decodeOtaPush(mac,checkCodeList, datas);
                break;

            case 12: //获取表盘ID
                decodeDialInfo(mac,checkCodeList, datas);
                break;

            case 13: //表盘设置
            case 20://数字表盘推送 通知
            case 65://GPS巡店表盘推送 通知
                decodeDialPush(mac,checkCodeList, datas);
                break;

            case 21://数字表盘推送 开始
            case 66://GPS巡店表盘推送 开始
            case 14: //设置表盘文件句柄
                decodeDialPush(mac,checkCodeList, datas);
                break;

            case 15://切换表盘方式1
            case 16://切换表盘方式2
                decodeSwitchDialInfo(key,mac,checkCodeList, datas);
                break;

            case 37://健康数据
                HealthDataUtils2.decodeHealthData(mac,checkCodeList,datas);
                break;

            case 26://音乐控制
                decodeMusicControl(mac,checkCodeList, datas);
                break;

            case 27://查找手机
                decodeFindPhone(checkCodeList);
                break;

            case 38://Eph推送手机进行中
            case 39://Eph推送手机完成
                decodeEphPush(mac,checkCodeList, datas);
                break;

            case 47://获取APPEph状态反馈
                // Defaults to 0 when the packet has fewer than 5 bytes. Java bytes are signed, so
                // a raw value above 127 reaches SendEphManager as a negative number.
                int lastState = 0;
                if (datas.length >= 5) {
                    lastState = datas[4];
                }
                SendEphManager.getInstance().start(lastState);
                break;

            case 32://拍照开关
                // Only state value 2 posts the take-picture event; every other value in index 4 is
                // ignored.
                if (checkCodeList.get(4) == 2) {
                    EventBus.getDefault().post(new DeviceTakePictureEvent());
                }
                break;

            case 35://打电话
                decodePhoneControl(mac,checkCodeList, datas);
                break;

            case 53://连接定时
                decodeConnectIntervalTime(checkCodeList, datas);
                break;

            case 79://刷新主界面
                EventBus.getDefault().post(new RefreshHomeEvent());
                break;
            case 80://同步时间
                DataSendManager.setTimeSync();
                break;
            case 45://获取激活码
                // Everything after the 4-byte header is the activation payload; a 20-byte packet
                // gives 16 bytes to getActivateCode.
                byte[] activate = CommonUtil.subBytes(datas, 4, datas.length - 4);
                FunctionNet functionNet = new FunctionNet();
                functionNet.getActivateCode(activate);
                break;

            case 46://获取激活码请求
                // Reads byte 4 with no length check, so this case needs at least 5 bytes.
                if (datas[4] == 0x01) {
                    DataSendManager.getActivateReqCode();
                }
                break;

            case 48://常有路径 接收文件列表
                DeviceTraceAnalyzeUtils.getInstance().decodeTraceFileList(mac, checkCodeList, datas);
                break;

            case 49://常有路径 接收文件状态
                DeviceTraceAnalyzeUtils.getInstance().decodeReceiveTraceFileState(mac, checkCodeList, datas);
                break;

            case 50://常有路径 删除文件状态
                DeviceTraceAnalyzeUtils.getInstance().decodeDeleteTraceFileState(mac, checkCodeList, datas);
                break;

            case 51:
                EventBus.getDefault().post(new OtaPushEvent(key, 0, 0L, checkCodeList.get(4)));
                break;

            case 75://同步设备侧设置
                // Layout is sync id in bytes 4–7, count in byte 8, then count setting bytes from
                // offset 9. For example, count 3 with bytes 1, 200, 0 builds "1,200,0," with the
                // trailing comma kept. The loop also stops at the end of the array. Because count
                // is a signed byte, a count above 127 is negative and gives an empty string.
                long synId = DataConvertUtils.littleEndian2long(datas,4,4);
                byte count = datas[8];
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0;i < count && 9 + i < datas.length;i++){
                    stringBuilder.append(Byte.toUnsignedInt(datas[9 + i]));
                    stringBuilder.append(",");
                }
                EventBus.getDefault().post(new SettingFromDeviceEvent(synId,stringBuilder.toString()));

                break;

            case 76:
                long synId2 = DataConvertUtils.littleEndian2long(datas,4,4);
                byte count2 = datas[8];
                // Unlike case 75, only the count byte is sent, as a signed decimal string.
                EventBus.getDefault().post(new SettingFromDeviceEvent(synId2,Integer.toString(count2)));
                break;

            case 72://发送电话状态
                DeviceAnalyzeUtils.sendPhonePressure();
                break;

            case 69://头像
                // The 16-bit length at bytes 4–5 is handed to HeadImageManager together with the
                // application context and a final argument of 0.
                int len = DataConvertUtils.littleEndian2int(datas,4, 2);
                HeadImageManager.getInstance().start(MyApp.getContext(),mac,len,0);
                break;

            case 74://手机配对手环掉线
                // The manual-reject flag is set only while MyApp.iSBinding is false; during
                // binding this packet is ignored.
                if (!MyApp.iSBinding)
                    AutoConnectBleBiz.setManualRejectConnect(true);
                break;

            case 71://天气
                // A length of 1 reads just byte 4 as the weather state.
                int weatherState = DataConvertUtils.littleEndian2int(datas,4,1);
                EventBus.getDefault().post(new WeatherEvent(weatherState));
                break;

            case 78://常用路径2 配置模式
                DeviceTraceAssistUtils.getInstance().traceMode(mac,checkCodeList);
                break;

            case 57://追踪定时 配置模式
                DeviceTraceRecordUtils2.getInstance().traceMode(mac,checkCodeList,datas);
                break;

            default:
                break;
        }
    }


    //握手认证第一步
    private static void decodeHandshakeFirst(String mac, List<Integer> checkCodeList, byte[] datas) {

        // Parsing of the handshake fields is left to HandShakeFirstModel; this method only logs
        // the model at error level and posts it for subscribers.
        HandShakeFirstModel handShakeFirstModel = new HandShakeFirstModel(mac,checkCodeList,datas);

        XunLogUtil.e(TAG,"decodeHandshakeFirst : " + handShakeFirstModel.toString());


        EventBus.getDefault().post(handShakeFirstModel);
    }

    //握手认证第二步
    private static void decodeHandshakeSecond(String mac,List<Integer> checkCodeList, byte[] datas) {
        // Mirrors the first step but builds HandShakeSecondModel.
        HandShakeSecondModel handShakeSecondModel = new HandShakeSecondModel(mac,checkCodeList,datas);
        XunLogUtil.e(TAG,"decodeHandshakeSecond : "+ handShakeSecondModel.toString());

        EventBus.getDefault().post(handShakeSecondModel);
    }


    //获取电池电量
    private static void decodeBattery(String mac,List<Integer> checkCodeList) {
        // The battery level is the one-byte value at index 5. It is stored under a key derived
        // from the packet's mac, while the event carries DeviceService.getCurrentDeviceMac()
        // instead.
        int battery = checkCodeList.get(5);
        XunLogUtil.e(TAG,"获取电池电量:" + battery);

        PreferencesUtils.putInt(DeviceKeyInfo.getBatteryKey(mac), battery);

        EventBus.getDefault().post(new BleDeviceBatteryEvent(DeviceService.getCurrentDeviceMac(), battery));

    }


    // 设备Reset
    private static void decodeResetDevice(List<Integer> checkCodeList) {
        // Index 4 is passed as the reset event's argument unchanged.
        EventBus.getDefault().post(new DeviceResetEvent(checkCodeList.get(4)));
    }

    //获取设备SN编号
    private static void decodeSn(String mac,byte[] datas) {

        // Takes 14 bytes from offset 4 and decodes them with the platform default charset, so the
        // SN is read from bytes 4–17.
        byte[] contents = CommonUtil.subBytes(datas, 4, 14);
        String versionName = new String(contents);
        Log.e(TAG,"sn:" + versionName);

        EventBus.getDefault().post(new BleDeviceSnEvent(mac,versionName));
    }

    //固件升级相关事件
    private static void decodeOtaPush(String mac, List<Integer> checkCodeList, byte[] datas) {
        // Re-reads the same key as decodeLocation1. Key 9 sends state from index 4. Key 10 sends
        // type from index 4 and the task id from bytes 5–8. Key 11 sends type from index 5 and
        // state from index 4.
        int eventType = DataConvertUtils.littleEndian2int(datas, 2, 2);
        if (eventType == 9) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    //        type  1:rom      2:乐曲
                    0,
                    //        taskId 本次任务版本Id
                    0L,
                    //        state 0 开始  1 结束  2 文件传输超时
                    checkCodeList.get(4)));
        } else if (eventType == 10) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    //        type  1:rom      2:乐曲
                    checkCodeList.get(4),
                    //        taskId 本次任务版本Id
                    DataConvertUtils.littleEndian2long(datas, 5, 4),
                    //        state 0 开始  1 结束  2 文件传输超时
                    0));
        } else if (eventType == 11) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    //        type  1:rom      2:乐曲
                    checkCodeList.get(5),
                    //        taskId 本次任务版本Id
                    0L,
                    //        state 0 开始  1 结束  2 文件传输超时
                    checkCodeList.get(4)));
        }
    }

    //获取表盘ID
    private static void decodeDialInfo(String mac, List<Integer> checkCodeList, byte[] datas) {
        // Type comes from index 4 and the 32-bit dial file id from bytes 5–8.
        int type = checkCodeList.get(4);
        long dialFileId = DataConvertUtils.littleEndian2long(datas, 5, 4);
        EventBus.getDefault().post(new DialInfoEvent(type, dialFileId));
    }

    //切换表盘
    private static void decodeSwitchDialInfo(int eventType, String mac, List<Integer> checkCodeList, byte[] datas) {
        // Here the dial id starts at byte 4 and the type sits at index 8. Key 16 maps to a first
        // argument of 0 and key 15 to 1.
        long dialFileId = DataConvertUtils.littleEndian2long(datas, 4, 4);
        int type = checkCodeList.get(8);
        EventBus.getDefault().post(new SwitchDialEvent(
                eventType == 16 ? 0 : 1,
                dialFileId, type));
    }

    //表盘推送
    private static void decodeDialPush(String mac, List<Integer> checkCodeList, byte[] datas) {
        // Start keys 14, 21 and 66 carry the count at bytes 4–7, truncated to int, and the version
        // id at bytes 8–11 with state 0. Notify keys 13, 20 and 65 carry the version id at bytes
        // 5–8 and the state at index 4.
        int eventType = DataConvertUtils.littleEndian2int(datas, 2, 2);
        if (eventType == 14 || eventType == 21 ||
                eventType == 66) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    //        taskID   DIAL_PUSH_START时，是本次推送发送的表盘文件总数。不管发送的是哪个表盘文件，都是80%进度，DIAL_PUSH_START：80%
                    (int) DataConvertUtils.littleEndian2long(datas, 4, 4),
                    //          versionID       本次传输表盘的唯一标识，启动成功时，由蓝牙响应回传。
                    DataConvertUtils.littleEndian2long(datas, 8, 4),
                    0));
        } else if (eventType == 13 || eventType == 20 ||
                eventType == 65) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    //        taskID   DIAL_PUSH_NOTIFY时，是本次推送的版本ID。
                    (int) DataConvertUtils.littleEndian2long(datas, 5, 4),
                    //        versionID
                    0L,
                    //          状态 0：开始 1：进行中 2：结束
                    checkCodeList.get(4)));
        }
    }

    //Eph推送
    private static void decodeEphPush(String mac, List<Integer> checkCodeList, byte[] datas) {
        // Uses the same two layouts as decodeDialPush. Key 39 reads bytes 4–7 and 8–11; key 38
        // reads bytes 5–8 and the state at index 4.
        int eventType = DataConvertUtils.littleEndian2int(datas, 2, 2);
        if (eventType == 39) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    (int) DataConvertUtils.littleEndian2long(datas, 4, 4),
                    DataConvertUtils.littleEndian2long(datas, 8, 4),
                    0));
        } else if (eventType == 38) {
            EventBus.getDefault().post(new OtaPushEvent(
                    eventType,
                    (int) DataConvertUtils.littleEndian2long(datas, 5, 4),
                    0L,
                    checkCodeList.get(4)));
        }
    }





    //音乐控制
    private static void decodeMusicControl(String mac, List<Integer> checkCodeList, byte[] datas) {
        // Codes 126 and 127 are Android's KEYCODE_MEDIA_PLAY and KEYCODE_MEDIA_PAUSE.
        switch (checkCodeList.get(4)) {
            case 0:
                Log.e(TAG,"播放歌曲");
                DeviceAnalyzeUtils.controlMusic(126);
                break;
            case 1:
                Log.e(TAG,"暂停歌曲");
                DeviceAnalyzeUtils.controlMusic(127);
                break;
            case 2:
                Log.e(TAG,"上一首歌曲");
                DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                break;
            case 3:
                Log.e(TAG,"下一首歌曲");
                DeviceAnalyzeUtils.controlMusic(KeyEvent.KEYCODE_MEDIA_NEXT);
                break;
            // Both volume directions pass the same absolute level from index 5 to setVolume; the
            // sub-code only changes the log text.
            case 4:
                Log.e(TAG,"减小音量");
                DeviceAnalyzeUtils.setVolume(checkCodeList.get(5));
                break;
            case 5:
                Log.e(TAG,"增加音量");
                DeviceAnalyzeUtils.setVolume(checkCodeList.get(5));
                break;

            case 6:
                // Sets the shared DeviceAnalyzeUtils.lastVolume to -1 before calling
                // controlCurrentVolume in the same class.
                DeviceAnalyzeUtils.lastVolume = -1;
                DeviceAnalyzeUtils.controlCurrentVolume();
                break;
            default:
                break;
        }
    }

    //打电话
    private static void decodePhoneControl(String mac, List<Integer> checkCodeList, byte[] datas) {
        // Sub-code 2 and any unlisted value do nothing.
        switch (checkCodeList.get(4)) {
            case 0:                //挂断
                PhoneUtil.endCall(MyApp.getContext());
                break;
            case 1:                //静音
                AudioUtil.getInstance().mute();
                break;
            case 3:                //短信
                // The call is ended before the SMS is attempted, so it is ended even when no text
                // follows.
                PhoneUtil.endCall(MyApp.getContext());
                // Clamps the declared text length at index 5 to the bytes actually present after
                // offset 6. For example, a declared 30 in a 26-byte packet gives 20. A result of
                // zero or less sends nothing; the message goes to
                // PhoneStateUtil.lastIncomingNumber.
                int smsLength = Math.min(checkCodeList.get(5), datas.length - 6);
                if (smsLength > 0) {
                    PhoneUtil.sendSms(mac, PhoneStateUtil.lastIncomingNumber, new String(CommonUtil.subBytes(datas, 6, smsLength)));
                }

                break;
            default:
                break;
        }
    }

    //查找手机
    private static void decodeFindPhone(List<Integer> checkCodeList) {
        XunLogUtil.e(TAG,"查找手机:" + checkCodeList.get(4));
        // Only value 1 starts the find-phone alert; any other value stops it.
        if(checkCodeList.get(4) == 1){
            CheckPhoneBiz.getInstance().startFindPhone();
        }else {
            CheckPhoneBiz.getInstance().stopFindPhone();
        }
    }


    //日志文件
    private static void decodeReceiveLogFile(String mag, byte[] datas) {

        // Layout: byte 1 type, bytes 2–5 segment id, bytes 6–9 segment size, byte 10 unsigned
        // slice index, payload from byte 11. The packet therefore needs at least 11 bytes.
        byte mType = datas[1];            //mType 定义
        long mSegmentId = DataConvertUtils.littleEndian2long(datas, 2, 4);          //mSegmentId 上传日志的id
        long mSegmentSize = DataConvertUtils.littleEndian2long(datas, 6, 4);        //mSegmentSize  分段大小
        // Masking with 0xff keeps indexes 128–255 positive.
        int mIndex = datas[10] & 0xff;                  //mIndex  分片index
        byte[] fileByte = CommonUtil.subBytes(datas, 11, datas.length - 11);

        ReceiveFileEvent receiveFileEvent = new ReceiveFileEvent(mType,
                mSegmentId,
                mSegmentSize,
                mIndex,
                fileByte);

        EventBus.getDefault().post(receiveFileEvent);


    }

    //实时日志文件
    private static void decodeReceiveRealTimeLogFile(String mag, byte[] datas) {

        // The real-time layout has no size field: byte 1 type, bytes 2–5 segment id, byte 6 index,
        // payload from byte 7.
        byte mType = datas[1];            //mType 定义
        long mSegmentId = DataConvertUtils.littleEndian2long(datas, 2, 4);          //mSegmentId 上传日志的id
        int mIndex = datas[6] & 0xff;                  //mIndex  分片index
        byte[] fileByte = CommonUtil.subBytes(datas, 7, datas.length - 7);

        // The event gets 0L as its second argument, and mSegmentId in the third position that
        // decodeReceiveLogFile fills with segment size.
        ReceiveFileEvent receiveFileEvent = new ReceiveFileEvent(mType,
                0L,
                mSegmentId,
                mIndex,
                fileByte);

        EventBus.getDefault().post(receiveFileEvent);


    }

    //获取连接间隔
    private static void decodeConnectIntervalTime(List<Integer> checkCodeList, byte[] datas){
        // The 16-bit interval at bytes 4–5 is stored in the shared MyApp.dataIntervalTime before
        // the event is posted, so readers of that field see the new value.
        MyApp.dataIntervalTime = DataConvertUtils.littleEndian2int(datas, 4, 2);
        XunLogUtil.e(TAG+"  dataIntervalTime="+MyApp.dataIntervalTime);
        EventBus.getDefault().post(new ConnectIntervalModel(MyApp.dataIntervalTime));
    }

}
