/*
 * Builds byte frames for a watch-style device and hands each one to the default EventBus as a
 * BleDataEvent; no frame is written to the device from here. Command frames start with 0x88, 0x01
 * and a two-byte command code from DataConvertUtils.int2littleEndian, then a fixed payload layout.
 * Bulk transfer packets (dial, image, ephemeris, OTA, route, sensor and training data) instead
 * start with 0x88 and a packet-type byte, followed by a short header and the appended body. The
 * methods are static and keep no state between calls; some read stored settings through
 * DeviceSettingDao or AppConfigDao, and several weather and tide frames are posted 100 ms later
 * through a main-looper Handler. Multi-step exchanges, such as the two handshake steps or a
 * request header followed by data packets, depend on the caller issuing the calls in order,
 * because nothing here tracks progress.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonPhaseModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideDailyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideHourlyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideTableModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherDailyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherHourlyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherNowModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.EarPhoneSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 发送数据service
 */
public class DeviceOrderBiz2 {

    /*********************************** 蓝牙连接 ***********************************/

    /**
     * 第一次握手
     */
    public static void sendHandShakeFirst(boolean isNewWhitePlat) {
        // The frame is exactly six bytes: the 0x88, 0x01 start, command code 0x01 in bytes 2-3,
        // the step number 1 in byte 4 and, in byte 5, one of two constants chosen by
        // isNewWhitePlat.
        byte[] data = new byte[6];
        byte[] txBytes = new byte[2];
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;

        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x01, 2);
        // Exactly two bytes of the encoded command code are copied to offsets 2-3. Almost every
        // command builder below repeats this pattern, so widening the command code would mean
        // changing the copy length in each one.
        System.arraycopy(txBytes, 0, data, 2, 2);

        //指令id
        data[4] = (byte) 0x01;
        //指令内容是否加密
        data[5] = isNewWhitePlat ? (byte) 0x63 : (byte) 0x02;

        // Posting is the last step. Each call builds a fresh array, and the event gets that array
        // directly with no copy made here.
        EventBus.getDefault().post(new BleDataEvent("写数据", "第一次握手", data));
    }

    /**
     * 第二次握手
     */
    public static void sendHandShakeSecond(int type, String uuid, boolean fromOriginalPlat, boolean useCryptoMode, boolean isNewWhitePlat) {
        // The 100-byte frame has fixed slots whose widths follow from the offsets used below: user
        // ID at 7-22 (16 bytes), token at 23-54 (32), user name at 55-84 (30), device identifier
        // at 85-92 (8) and locale at 93-97 (5), then two flag bytes at 98 and 99. Any slot bytes
        // that a shorter BindOrderUtils result does not fill stay zero.
        byte[] data = new byte[100];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x01, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // 指令id
        data[4] = (byte) 0x02;
        // Byte 4 = 0x02 marks the second step. Byte 5 uses the same two constants as
        // sendHandShakeFirst, so both steps should be called with the same isNewWhitePlat value to
        // agree.
        data[5] = isNewWhitePlat ? (byte) 0x63 : (byte) 0x02;
        //用户ID类型
        data[6] = (byte) type;

        //用户ID
        System.arraycopy(BindOrderUtils.getCiphertext(uuid), 0, data, 7, BindOrderUtils.getCiphertext(uuid).length);

        //token
        System.arraycopy(BindOrderUtils.getAppToken(), 0, data, 23, BindOrderUtils.getAppToken().length);

        //userName
        System.arraycopy(BindOrderUtils.getUserName(), 0, data, 55, BindOrderUtils.getUserName().length);

        //手机设备标识
        System.arraycopy(BindOrderUtils.getDeviceToken(), 0, data, 85, BindOrderUtils.getDeviceToken().length);

        //语言和地区
        System.arraycopy(BindOrderUtils.getLocale(), 0, data, 93, BindOrderUtils.getLocale().length);
        //是否统一用户体系 0x00 原始体系  0x01 统一用户体系
        data[98] = fromOriginalPlat ? (byte) 1 : 0;
        //是否使用新加密模式
        data[99] = useCryptoMode ? (byte) 1 : 0;

        // Both handshake frames share command code 0x01 and start identically up to byte 5. They
        // differ only in the step byte and in this frame's user, token, name, device, locale and
        // mode payload.
        EventBus.getDefault().post(new BleDataEvent("写数据", "第二次握手", data));

    }


    /***
     * 请求设备SN数据
     */
    public static void sendReqSnData() {
        // A bare request of four header bytes under command 0x07 with no payload.
        byte[] data = new byte[4];
        byte[] txBytes;
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x07, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        EventBus.getDefault().post(new BleDataEvent("写数据", "请求设备SN数据", data));
    }


    /**
     * 设置心率提醒。
     */
    public static void sendHeartRateWarnList(List<HealthReminderModel> list) {
        // The 13 bytes hold three reminder slots of three bytes each after the header: subtype 1
        // at 4-6, subtype 2 at 7-9 and subtype 3 at 10-12. Each slot is ordered switch, minimum,
        // maximum.
        byte[] data = new byte[13];
        byte[] txBytes;
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x2a, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        // Entries are placed by subtype, not by list position, so list order does not matter. If a
        // subtype appears twice, the later entry overwrites the earlier one. Any subtype other
        // than 1-3 is ignored, and a subtype missing from the list leaves its slot all zero. An
        // empty list still sends the header with nine zero bytes.
        for (HealthReminderModel model : list) {
            if (model.getReminderSubType() == 1) {
                data[4] = model.isOpen() ? (byte) 0x01 : (byte) 0x00;
                // The byte cast keeps only the low eight bits of the limits, so 300 becomes 44.
                // Values from 128 to 255 go out unchanged on the wire even though Java reads them
                // back as negative bytes.
                data[5] = (byte) model.getWarnValueMin();
                data[6] = (byte) model.getWarnValueMax();
            } else if (model.getReminderSubType() == 2) {
                data[7] = model.isOpen() ? (byte) 0x01 : (byte) 0x00;
                data[8] = (byte) model.getWarnValueMin();
                data[9] = (byte) model.getWarnValueMax();
            } else if (model.getReminderSubType() == 3) {
                data[10] = model.isOpen() ? (byte) 0x01 : (byte) 0x00;
                data[11] = (byte) model.getWarnValueMin();
                data[12] = (byte) model.getWarnValueMax();
            }
        }

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置心率提醒", data));
    }

    /**
     * 设置提醒列表
     */
    public static void sendHealthReminderList(List<HealthReminderModel> list, int remindType, String title) {
        // The length grows with the list: six header bytes plus four per reminder. Three reminders
        // give 3*4+6 = 18 bytes, with the last record at offsets 14-17. An empty list still yields
        // a six-byte frame with count 0.
        byte[] data = new byte[list.size() * 4 + 6];
        byte[] txBytes;
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x1e, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        // Byte 4 carries the caller's reminder type, so the single command code 0x1e serves
        // several kinds of reminder. The title argument only labels the event.
        data[4] = (byte) remindType;
        // The count is a single byte, so a list of more than 255 reminders would wrap the count
        // while the array still holds every record.
        data[5] = (byte) list.size();

        for (int i = 0; i < list.size(); i++) {
            HealthReminderModel model = list.get(i);
            // Each four-byte record is switch, start hour, start minute, and then the repeat days
            // packed into one byte by CommonUtils.bit2Byte.
            data[6 + i * 4] = model.isOpen() ? (byte) 0x01 : (byte) 0x00;
            data[7 + i * 4] = (byte) model.getStartHour();
            data[8 + i * 4] = (byte) model.getStartMin();
            data[9 + i * 4] = CommonUtils.bit2Byte(model.getRepeat());
        }
        EventBus.getDefault().post(new BleDataEvent("写数据", title, data));
    }

    /**
     * 设置单条提醒。
     */
    public static void sendHealthReminderOnce(int remindType, int startHour, int startMin, int endHour, int endMin, int repeat, int timeValue, String title) {
        // Twelve bytes under command 0x1d: type at 4, start and end hour and minute at 5-8, repeat
        // at 9, and a two-byte timeValue at 10-11.
        byte[] data = new byte[12];
        byte[] txBytes;
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x1d, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // Unlike sendHealthReminderList, repeat here is the caller's int cast straight to a byte
        // rather than passed through bit2Byte, so the caller supplies the already packed value.
        data[4] = (byte) remindType;

        data[5] = (byte) startHour;
        data[6] = (byte) startMin;
        data[7] = (byte) endHour;
        data[8] = (byte) endMin;
        data[9] = (byte) repeat;
        // timeValue gets two bytes, so it holds up to 65535 before high bits are dropped. All
        // other fields in this frame are single bytes.
        txBytes = DataConvertUtils.int2littleEndian(timeValue, 2);
        System.arraycopy(txBytes, 0, data, 10, 2);
        EventBus.getDefault().post(new BleDataEvent("写数据", title, data));
    }

    /**
     * 设置久坐提醒。
     */
    public static void setSedentaryWarnV2(int repeat, int startHour, int startMin, int endHour, int endMin, int remindInterval,
                                          int stepsValue, int startAlert, int enterTipEnable, int leaveTipEnable) {
        // Fourteen bytes under command 0x49, with one byte per argument from offset 4 in parameter
        // order. stepsValue also gets only one byte, so a step threshold above 255 wraps (300
        // becomes 44).
        byte[] data = new byte[14];
        byte[] txBytes = new byte[2];
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x49, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        data[4] = (byte) repeat;
        data[5] = (byte) startHour;
        data[6] = (byte) startMin;
        data[7] = (byte) endHour;
        data[8] = (byte) endMin;
        data[9] = (byte) remindInterval;
        data[10] = (byte) stepsValue;
        data[11] = (byte) startAlert;
        data[12] = (byte) enterTipEnable;
        data[13] = (byte) leaveTipEnable;
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置久坐提醒", data));
    }

    /**
     * 设置下拉同步手环时间。（只支持下拉。）
     */
    public static void setSyncDataHr(long time) {
        // Eight bytes under command 0x25: the header plus a four-byte time.
        byte[] data = new byte[8];
        byte[] txBytes;
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x25, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // time arrives in milliseconds and is divided by 1000 before encoding, so 86400123 ms
        // becomes 86400 s. Integer division drops the remainder rather than rounding.
        txBytes = DataConvertUtils.long2littleEndian(time / 1000, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "下拉同步时间数据", data));
    }

    /*********************************** 首页设置模块 ***********************************/

    /**
     * 查找手环
     */
    public static void findBand(int controlType, int timeThreshold) {
        // Six bytes under command 0x1b: a control type at 4 and a time threshold at 5, each cut to
        // one byte.
        byte[] data = new byte[6];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x1b, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) controlType;
        data[5] = (byte) timeThreshold;

        EventBus.getDefault().post(new BleDataEvent("写数据", "查找手环", data));
    }

    /**
     * 设置智能提醒
     */
    public static void setNoticeControl(int messageId, int messageTypeId, int onOff) {
        // Six bytes under command 0x18. Byte 4 is filled from messageTypeId and byte 5 from onOff.
        byte[] data = new byte[6];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x18, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //消息id
        data[4] = (byte) messageTypeId;
        //开关 0x00:关闭 0x01：开启
        data[5] = (byte) onOff;

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置智能提醒", data));
    }


    /**
     * 发送消息
     *
     * @param id            消息id
     * @param messageTypeId 消息类型
     * @param messageTitle  消息标题
     * @param messageContent 消息内容
     */
    public static void setSmartWarnCarryContent(int id, int messageTypeId, String messageTitle, String messageContent) {
        // A null or empty content returns before any frame is built, so a title is never sent
        // alone. The title is not checked, and a null title throws at getBytes.
        if (TextUtils.isEmpty(messageContent)) return;
        // getBytes() uses the platform default charset, which is UTF-8 on Android. The length
        // prefixes below therefore count encoded bytes, not characters: a three-character CJK
        // title takes nine bytes.
        byte[] txBytes = messageTitle.getBytes();

        // The content goes through CommonUtils.subString before encoding, so its byte length here
        // can be shorter than the full message.
        byte[] txBytesContent = CommonUtils.subString(messageContent, (7 + txBytes.length)).getBytes();

        //数据起始
        byte[] data = new byte[7 + txBytes.length + txBytesContent.length];
        // Worked layout with the two-byte title "Hi" and ten content bytes: the total is 7+2+10 =
        // 19. The id is at 4, title length 2 at 5, the title at 6-7, content length 10 at 8 and
        // the content at 9-18. The seven fixed bytes are the four header bytes, the id and the two
        // length prefixes.
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        byte[] cmd = DataConvertUtils.int2littleEndian(0x19, 2);
        System.arraycopy(cmd, 0, data, 2, 2);

        data[4] = (byte) id;
        // The length prefixes are single bytes, so an encoded title above 255 bytes would wrap its
        // prefix while the array still holds the whole title.
        data[5] = (byte) txBytes.length;
        System.arraycopy(txBytes, 0, data, 6, txBytes.length);
        // The content length follows straight after the title, so its offset moves with the title
        // length: 6 + txBytes.length, which is 8 in the two-byte example.
        data[txBytes.length + 6] = (byte) txBytesContent.length;
        System.arraycopy(txBytesContent, 0, data, txBytes.length + 7, txBytesContent.length);

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置智能提醒带内容", data));

    }


    /**
     * 发送电话状态数据
     *
     * @param phoneState 0x00 来电；0x01 挂断；0x02 已响；0x03 已接听
     */
    public static void sendPhoneState(int phoneState, String phoneNumber, String callName) {
        // 59 bytes: state at 4, then fixed slots of 24 bytes for the caller name (5-28) and 30
        // bytes for the number (29-58). Each is padded or cut by CommonUtils.getTextBytes, and the
        // copies take exactly 24 and 30 bytes from its result.
        byte[] data = new byte[59];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x23, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //来电状态
        data[4] = (byte) phoneState;
        //来电人
        System.arraycopy(CommonUtils.getTextBytes(callName, 24), 0, data, 5, 24);
        //来电号码
        System.arraycopy(CommonUtils.getTextBytes(phoneNumber, 30), 0, data, 29, 30);

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置智能提醒", data));
    }


    /**
     * 设置来电短信拒接
     */
    public static void setRejectCallBySms(int onOff) {
        // Five bytes under command 0x34 with a single on/off byte.
        byte[] data = new byte[5];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x34, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) onOff;

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置来电短信拒接", data));

    }

    /**
     * 发送拒绝短信内容
     */
    public static void sendRejectSms(String text) {
        // 64 bytes under command 0x45, followed by a 60-byte text slot at 4-63. The copy takes
        // exactly 60 bytes from getTextBytes, so a result shorter than 60 would throw.
        byte[] data = new byte[64];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x45, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        System.arraycopy(CommonUtils.getTextBytes(text, 60), 0, data, 4, 60);

        // The event label is the same one setRejectCallBySms uses. Only the command code in bytes
        // 2-3 and the frame length distinguish the two frames.
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置来电短信拒接", data));
    }

    /**
     * 设置闹钟。
     */
    public static void setAlertClockList(List<ClockModel> list) {
        // This uses the same six-byte head and four-byte records as sendHealthReminderList, under
        // command 0x1f. Two alarms give 2*4+6 = 14 bytes.
        byte[] data = new byte[list.size() * 4 + 6];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x1f, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //闹钟列表
        data[4] = (byte) 1;
        // Byte 4 is fixed at 1 here, where the reminder list sends a caller-chosen type. Byte 5 is
        // the list size cut to one byte.
        data[5] = (byte) list.size();

        for (int i = 0; i < list.size(); i++) {
            ClockModel clock = list.get(i);
            data[6 + i * 4] = clock.isOpen() ? (byte) 0x01 : (byte) 0x00;
            data[7 + i * 4] = (byte) clock.getHour();
            data[8 + i * 4] = (byte) clock.getMin();
            // Repeat days use the same bit2Byte packing as the reminder list.
            data[9 + i * 4] = CommonUtils.bit2Byte(clock.getRepeat());
        }

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置闹钟", data));
    }

    /*********************************** 配对成功-同步数据 ***********************************/

    public static void sendUserInfo(UserModel model) {
        // A 52-byte profile under command 0x06 holding gender, birth year and month, weight,
        // height, goals, stride, distance and temperature units, a 30-byte nickname, the weight's
        // hundredths and the active-energy goal.
        byte[] data = new byte[52];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x06, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //version
        data[4] = (byte) 1;

        //性别
        data[5] = (byte) model.getGender();

        // The birthday is stored in seconds and multiplied by 1000 for Calendar, which interprets
        // it in the device's default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(model.getBirthday() * 1000L);
        //出生年月
        int year = model.getBirthday() == 0 ? 1991 : calendar.get(Calendar.YEAR);
        // The year takes two bytes at 6-7. A zero birthday sends 1991 instead, but the month below
        // still comes from the calendar set to epoch 0, so it is January or December depending on
        // the device's zone offset.
        txBytes = DataConvertUtils.int2littleEndian(year, 2);
        System.arraycopy(txBytes, 0, data, 6, 2);
        // Calendar months count from 0, hence the +1.
        data[8] = (byte) (calendar.get(Calendar.MONTH) + 1);
        // The day-of-birth byte is always 0, so only year and month reach the device.
        data[9] = 0;

        //体重 kg
        float weight = MathUtils.parseFloat(model.getWeight(), 2, 1);
        // Weight is split in two: whole kilograms here and hundredths in byte 50. For example,
        // 65.5 kg goes out as 65 and 6550 - 6500 = 50. The byte cast wraps whole kilograms above
        // 255.
        data[10] = (byte) weight;
        //身高
        data[11] = (byte) model.getHeight();

        //每日运动目标
        data[12] = (byte) (model.getGoalNum() / 1000);

        //运动时长目标、卡路里目标
        txBytes = DataConvertUtils.int2littleEndian(model.getSportTimeTarget(), 2);
        // Byte 12 above is the step goal in thousands, truncated (8000 and 8999 both give 8). The
        // sport-time and calorie targets each take two bytes, at 13-14 and 15-16.
        System.arraycopy(txBytes, 0, data, 13, 2);
        txBytes = DataConvertUtils.int2littleEndian(model.getKcalTarget(), 2);
        // Byte 17, next, is a stride estimated from height as height*0.45*1.1 and truncated, so
        // 170 cm gives 84.15, sent as 84. Byte 18 is 1 only when the unit equals 1, and 0 for any
        // other value.
        System.arraycopy(txBytes, 0, data, 15, 2);

        //由身高估算的步长
        data[17] = (byte) (model.getHeight() * 0.45f * 1.1f);
        //单位
        data[18] = model.getUnit() == 1 ? (byte) 0x01 :  (byte) 0x00;
        //温度单位
        data[19] = (byte) model.getTemperatureUnit();
        //昵称
        System.arraycopy(CommonUtils.getTextBytes(model.getNickname(), 30), 0, data, 20, 30);

        //用户体重的小数精度
        data[50] = (byte) (weight * 100 - ((int)weight) * 100);

        //活跃能量消耗
        data[51] = (byte) model.getGoalActive();

        // Byte 51 carries the active-energy goal in one byte. The label marks this as the 2.0
        // user-info layout.
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置用户信息2.0", data));
    }


    /**
     *  发送女性生理数据
     * @param address deviceId
     * @param startTimeSeconds 设置最后一次例假标记的时间
     * @param cycle 周期
     * @param period 经期时长
     * @param menstrualPeriodCount 0-4
     * @param periodData 经期的开始、结束时间
     */
    public static void sendMenstrualInfo(String address, long startTimeSeconds, int cycle, int period, int menstrualPeriodCount, long[] periodData) {

        // The reminder window in bytes 11-12 comes from stored device settings. Without a stored
        // settings row for this address, the method returns and nothing is sent.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(address);
        if(deviceSettingModel == null){
            return;
        }

        // The frame is 14 bytes plus 8 per marked period, so menstrualPeriodCount 2 gives 30
        // bytes. periodData must then hold at least 2*count values, alternating start and end, or
        // the reads below throw ArrayIndexOutOfBoundsException.
        byte[] data = new byte[14 + 8 * menstrualPeriodCount];
        byte[] txBytes;

        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x3a, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //数据参数
        //最后一次经期开始的时间戳
        txBytes = DataConvertUtils.long2littleEndian(startTimeSeconds, 4);
        // Every timestamp in this frame is in seconds and squeezed into four bytes.
        System.arraycopy(txBytes, 0, data, 4, 4);
        //周期天数
        data[8] = (byte) cycle;
        //经期时长天数
        data[9] = (byte) period;

        //经期提醒设置
        data[10] = 14;
        // Byte 10 is a fixed 14. Bytes 11-12 are the stored reminder start and end values, each
        // cut to one byte.
        data[11] = (byte) deviceSettingModel.getMenstrualReminderStartValue();
        data[12] = (byte) deviceSettingModel.getMenstrualReminderEndValue();

        //最近几天经期标记
        data[13] = (byte) menstrualPeriodCount;

        // Each block writes one start/end pair and advances index by 8. The blocks are cumulative,
        // so count 3 writes pairs (0,1), (2,3) and (4,5) at offsets 14, 22 and 30. A count above 4
        // allocates extra room but writes only four pairs, leaving the tail zero. A count of 0
        // sends just the 14-byte head.
        int index = 14;
        if (menstrualPeriodCount >= 1) {
            //开始时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[0], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
            //结束时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[1], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
        }
        if (menstrualPeriodCount >= 2) {
            //开始时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[2], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
            //结束时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[3], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
        }
        if (menstrualPeriodCount >= 3) {
            //开始时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[4], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
            //结束时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[5], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
        }
        if (menstrualPeriodCount >= 4) {
            //开始时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[6], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
            index += 4;
            //结束时间（秒）
            txBytes = DataConvertUtils.long2littleEndian(periodData[7], 4);
            System.arraycopy(txBytes, 0, data, index, 4);
        }

        EventBus.getDefault().post(new BleDataEvent("写数据", "女性生理助手", data));
    }


    /*********************************** 偏好设置 ***********************************/

    /**
     * 设置其他设置项
     */
    public static void setOtherSetting(String address) {
        // Fifteen bytes of preference switches under command 0x29, each read from stored device
        // settings and cut to one byte. A missing settings row means nothing is sent.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(address);
        if(deviceSettingModel == null){
            return;
        }

        byte[] data = new byte[15];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x29, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //点亮屏幕控制
        data[4] = (byte) deviceSettingModel.getLightScreenControl();
        //佩戴方式
        data[5] = (byte) deviceSettingModel.getWearMethod();
        //运动自动识别 0x01开 0x00关
        data[6] = (byte) deviceSettingModel.getSportRecognition();
        //心率监测
        data[7] = (byte) deviceSettingModel.getHeartRateMonitorControlState();
        //血氧监测
        data[8] = (byte) deviceSettingModel.getBloodOxygenMonitorControlState();
        //体温监测
        data[9] = 0;
        //零散睡眠
        data[10] = (byte) deviceSettingModel.getSporadicSleep();
        //压力告警
        data[11] = (byte) deviceSettingModel.getPressureWarningValue();
        //日常活动
        data[12] = (byte) deviceSettingModel.getDailyActivityControl();
        //压力监测
        data[13] = (byte) deviceSettingModel.getPressureMonitor();
        //科学睡眠
        data[14] = (byte) deviceSettingModel.getScienceSleep();

        // Byte 9, the temperature-monitoring slot, is always 0 whatever is stored. Every other
        // payload byte mirrors a stored setting.
        EventBus.getDefault().post(new BleDataEvent("写数据", "偏好设置", data));

    }

    /**
     * Builds a 15-byte sport-recognition frame under command 0x4c from stored settings. With
     * isOpen 0, only byte 4 is set and the rest of the payload stays zero. It returns without
     * sending when no settings row exists for the address.
     */
    public static void setSportSetting2(String address, int isOpen) {
        DeviceSettingModel deviceSettingModel =  DeviceSettingDao.getDeviceSettingModel(address);
        if(deviceSettingModel == null){
            return;
        }
        byte[] data = new byte[15];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x4c, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        if (isOpen == 0) {
            data[4] = 0x00;
        } else {
            data[4] = 0x01;
            // 时间
            txBytes = DataConvertUtils.long2littleEndian(deviceSettingModel.getSportRecognitionTime(), 4);
            // The recognition time takes four bytes at 5-8, and byte 9 is the stored display
            // state.
            System.arraycopy(txBytes, 0, data, 5, 4);
            // 显示状态
            data[9] = (byte) deviceSettingModel.getSportRecognition();
            // 运动类型个数
            if(TextUtils.isEmpty(deviceSettingModel.getSportRecognitionType())){
                data[10] = 0;
            } else {
                // Types are stored as a comma-separated string, so "1,5,9" gives count 3 at byte
                // 10 and the types at 11-13. Any entry that is not an integer string, including an
                // empty one from "1,,9", throws NumberFormatException.
                String[] strTypes = deviceSettingModel.getSportRecognitionType().split(",");
                // The auto-pause byte is written right after the last type, at 10 + count + 1.
                // That is offset 14 for three types, or 11 when the stored string is empty and the
                // count stays 0.
                data[10] = (byte) strTypes.length;
                // 运动类型
                for (int i = 0; i < strTypes.length; i++) {
                    // The 15-byte array has room for three type bytes plus the auto-pause byte.
                    // With four or more types, the writes pass the end of the array and throw
                    // ArrayIndexOutOfBoundsException.
                    data[11 + i] = (byte) Integer.parseInt(strTypes[i]);
                }
            }

            // 自动暂停，紧跟在运动类型之后
            data[10 + data[10] + 1] = (byte) deviceSettingModel.getSportAutoPause();

        }

        EventBus.getDefault().post(new BleDataEvent("写数据", "运动设置", data));
    }

    /**
     * Builds a seven-byte frame under command 0x4d holding three single-byte heart-rate zone
     * values at 4-6. It reuses the sport settings event label.
     */
    public static void setSportHeartZoneSetting(int value1, int value2, int value3) {
        byte[] data = new byte[7];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x4d, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) value1;
        data[5] = (byte) value2;
        data[6] = (byte) value3;


        EventBus.getDefault().post(new BleDataEvent("写数据", "运动设置", data));
    }

    /**
     * 设置常用运动列表
     *
     * @param isOpen 是否开启 1开 0关
     * @param time   计算日期
     */
    public static void setFrequentlySportList(int isOpen, long time, String sportTypes) {

        // The frame is a fixed 32 bytes whatever the list length: switch at 4, a four-byte time at
        // 5-8, the count at 9 and up to 22 sport types at 10-31.
        byte[] data = new byte[32];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x4b, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        // With isOpen 0 the frame goes out with only byte 4 set, so the time, count and type bytes
        // are all zero.
        if (isOpen == 0) {
            data[4] = 0x00;
        } else {
            data[4] = 0x01;
            txBytes = DataConvertUtils.long2littleEndian(time, 4);
            System.arraycopy(txBytes, 0, data, 5, 4);

            if (!TextUtils.isEmpty(sportTypes)) {
                String[] strTypes = sportTypes.split(",");
                // The count byte is the full number of entries even when more than 22 are given;
                // only the first 22 fit and are written.
                data[9] = (byte) strTypes.length;

                for (int i = 0; i < strTypes.length; i++) {
                    // The i < 22 guard keeps writes inside the 32-byte array. An empty entry, as
                    // in "3,,7", still occupies its position with a 0 byte and is counted in byte
                    // 9.
                    if (i < 22 && !TextUtils.isEmpty(strTypes[i])) {
                        data[10 + i] = (byte) Integer.parseInt(strTypes[i]);
                    }
                }
            }
        }
        EventBus.getDefault().post(new BleDataEvent("写数据", "运动设置", data));
    }

    /**
     * 设置摇摇拍照
     *
     * @param flag FF:开，00：关，
     */
    public static void setSharkTakePhoto(int flag) {
        // Five bytes under command 0x20 with the flag at byte 4. A flag of 0xFF is the Java byte
        // -1 but goes out as 0xFF.
        byte[] data = new byte[5];
        byte[] txBytes = new byte[2];

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x20, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) flag;

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置摇摇拍照", data));
    }

    /**
     * 设置睡眠范围。
     */
    public static void setSleepTimeRange(int isOpen, int startHour, int startMin, int endHour, int endMin) {
        // Eight bytes under command 0x28: start hour and minute at 4-5, end hour and minute at
        // 6-7.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x28, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) startHour;
        data[5] = (byte) startMin;

        data[6] = (byte) endHour;
        data[7] = (byte) endMin;

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置睡眠范围", data));

    }


    /**
     * 天气温度
     */
    public static void sendWeatherTemperListV1(List<WeatherDailyModel> weatherDailyModels) {
        // A null list sends nothing. An empty list sends the 40-byte frame with only the head and
        // version byte set.
        if (weatherDailyModels == null)
            return;

        // The 40 bytes hold the five-byte head (start, code 0x24, version 0x02) plus five bytes
        // per day, so seven days fill the frame exactly: 5 + 7*5 = 40. Each extra day would need
        // five more bytes than the array has.
        byte[] data = new byte[40];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x24, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        // version 当前版本天气版本
        data[4] = (byte) 0x02;

        int pos = 5;
        // 每天5字节：月、日、星期、最高温、最低温
        for (int i = 0; i < weatherDailyModels.size(); i++) {

            WeatherDailyModel weatherDailyModel = weatherDailyModels.get(i);
            Calendar calendar = Calendar.getInstance();
            // Each day's date is parsed from a yyyy-MM-dd string into a fresh Calendar, so day,
            // month and weekday follow the device's default zone.
            Date reservedTime = DateSupport.String2Data(weatherDailyModel.getDate(), "yyyy-MM-dd");
            calendar.setTime(reservedTime);

            data[pos++] = (byte) (calendar.get(Calendar.MONTH) + 1);
            data[pos++] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
            // Weekdays are renumbered Monday = 1 through Sunday = 7. Calendar gives Sunday as 1
            // and Monday as 2, so Sunday maps to 7 and every other day drops by one (Wednesday, 4,
            // becomes 3).
            data[pos++] = (byte) (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1);
            // Temperatures must be whole-degree strings: "21.5" throws NumberFormatException.
            // Negative values go out in two's complement, so -5 becomes 0xFB.
            data[pos++] = (byte) Integer.parseInt(weatherDailyModel.getTempMax());
            data[pos++] = (byte) Integer.parseInt(weatherDailyModel.getTempMin());
        }


        // BigInteger with signum 1 reads the frame as an unsigned number, so leading zero bytes
        // would vanish from the hex log text. The frame that is posted is not affected.
        XunLogUtil.e("[天气]0x02 最高温、最低温 version=1 len=40 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));

    }

    /**
     * 实时天气
     */
    public static void sendWeatherCodeV1(TrueTimeForecastWeatherModel trueTimeForecastWeatherModel) {
        // Returns early when there are no current conditions or no daily entries. A null model
        // itself throws at getNow().
        if (trueTimeForecastWeatherModel.getNow() == null)
            return;

        List<WeatherDailyModel> weatherDailyModels = trueTimeForecastWeatherModel.getDaily();
        if (weatherDailyModels == null || weatherDailyModels.size() == 0)
            return;

        // 65 bytes: 30 bytes of head, version, update time, a zero byte and a 20-byte city, then
        // five bytes per day. Seven days fill it exactly: 30 + 7*5 = 65.
        byte[] data = new byte[65];
        byte[] txBytes;

        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x24, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        // version 当前版本天气版本
        data[4] = (byte) 0x01;

        // 5-8 (四字节), 最新天气更新时间(UTC总秒数)
        txBytes = DataConvertUtils.long2littleEndian(System.currentTimeMillis() / 1000, 4);
        // The update time is the phone's current time in seconds, not a time taken from the
        // forecast.
        System.arraycopy(txBytes, 0, data, 5, 4);

        // 9, (1个字节), 0
        data[9] = 0x0;

        // 10-29, (20个字节), 城市
        String city = trueTimeForecastWeatherModel.getCity() + trueTimeForecastWeatherModel.getDistrict();
        // City and district are joined and cut or padded into a 20-byte slot by
        // CommonUtils.getTextBytes.
        txBytes = CommonUtils.getTextBytes(city, 20);
        System.arraycopy(txBytes, 0, data, 10, 20);


        //天气索引开始
        int dataIndex = 30;
        for (int i = 0; i < weatherDailyModels.size(); i++) {
            // Day 0 carries current conditions: the live temperature and live weather code from
            // getNow() replace that day's forecast values.
            if (i == 0) {
                WeatherDailyModel weatherDailyModel = weatherDailyModels.get(i);
                Calendar calendar = Calendar.getInstance();
                Date reservedTime = DateSupport.String2Data(weatherDailyModel.getDate(), "yyyy-MM-dd");
                calendar.setTime(reservedTime);

                data[dataIndex++] = (byte) (calendar.get(Calendar.MONTH) + 1);
                data[dataIndex++] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
                data[dataIndex++] = (byte) (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1);
                data[dataIndex++] = (byte) Integer.parseInt(trueTimeForecastWeatherModel.getNow().getTemp());
                data[dataIndex++] = (byte) Integer.parseInt(trueTimeForecastWeatherModel.getNow().getCode());

            } else {
                WeatherDailyModel weatherDailyModel = weatherDailyModels.get(i);
                Calendar calendar = Calendar.getInstance();
                Date reservedTime = DateSupport.String2Data(weatherDailyModel.getDate(), "yyyy-MM-dd");
                calendar.setTime(reservedTime);

                data[dataIndex++] = (byte) (calendar.get(Calendar.MONTH) + 1);
                data[dataIndex++] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
                data[dataIndex++] = (byte) (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 7 : calendar.get(Calendar.DAY_OF_WEEK) - 1);
                // Later days get the integer average of max and min, truncated toward zero: 30 and
                // 21 give 25, and -3 and -6 give -4.
                data[dataIndex++] = (byte) ((Integer.parseInt(weatherDailyModel.getTempMax()) + Integer.parseInt(weatherDailyModel.getTempMin())) / 2);
                data[dataIndex++] = (byte) Integer.parseInt(weatherDailyModel.getCode());
            }
        }

        XunLogUtil.e("[天气]0x01 实时天气 version=1 len=65 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }

    /*********************************** 同步时间 ***********************************/

    /**
     * 下发同步时间数据
     */
    public static void setTimeSync(String address) {
        // Settings may be missing for this address; in that case the 12/24-hour flag falls back to
        // 0, and the rest of the frame does not depend on stored settings.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(address);

        int is12H = (deviceSettingModel != null && deviceSettingModel.getIs12H() == 1) ? 1 : 0;

        byte[] data = new byte[11];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x02, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //utc时间(秒数)
        txBytes = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        // The clock goes out as UTC seconds in four bytes, with the local offset carried
        // separately in the last two bytes.
        System.arraycopy(txBytes, 0, data, 4, 4);

        //12 24小时
        data[8] = (byte) is12H;

        //时区
        data[9] = (byte) (TimeUtils.getTimeZone());
        //时区分钟
        data[10] = (byte) ((TimeUtils.getTimeZone() - (int)TimeUtils.getTimeZone()) *60);

        // Bytes 9 and 10 split the zone offset into whole hours and leftover minutes: 5.5 gives 5
        // and 30, 5.75 gives 5 and 45, and -3.5 gives -3 and -30, both as signed bytes.
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置同步时间", data));
    }


    /**
     * 发送GPS状态
     */
    public static void setGpsState(int flag) {
        // Five bytes under command 0x39 with the GPS flag at byte 4.
        byte[] data = new byte[5];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x39, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) flag;

        EventBus.getDefault().post(new BleDataEvent("写数据", "手机GPS状态同步", data));
    }


    /*********************************** 底部设置模块 ***********************************/


    /**
     * 清除数据
     */
    public static void setClearData() {
        // A header-only frame with command 0x05 and no payload.
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x05, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "清除数据", data));
    }


    /**
     * Builds the five-byte unbind frame under command 0x04 with a fixed 0x01 payload byte.
     */
    public static void setUnBindWatch() {
        byte[] data = new byte[5];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x04, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        data[4] = (byte) 0x01;


        EventBus.getDefault().post(new BleDataEvent("写数据", "解绑手表", data));
    }


    /*********************************** 表盘 ***********************************/
    /**
     * 请求当前表盘id
     */
    public static void reqCurrentDialId() {
        // A header-only query frame with command 0x0c.
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x0c, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "获取表盘id", data));
    }

    /**
     * 切换表盘
     *
     * @param id 表盘id
     */
    public static void switchDial(long id) {
        // Eight bytes under command 0x10. The dial id gets four bytes, so only its low 32 bits are
        // sent.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x10, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "切换表盘", data));
    }

    /**
     * 删除表盘
     */
    public static void removeDial(long id, String md5) {
        // 48 bytes under command 0x0f: the id at 4-7 and a 40-byte MD5 text slot at 8-47 filled by
        // getTextBytes.
        byte[] data = new byte[48];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x0f, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        txBytes = CommonUtils.getTextBytes(md5, 40);
        System.arraycopy(txBytes, 0, data, 8, 40);

        EventBus.getDefault().post(new BleDataEvent("写数据", "删除表盘", data));
    }

    /**
     * 删除自定义表盘
     *
     * @param id 表盘id
     */
    public static void removeCustomizeDial(long id) {
        // The same eight-byte shape as switchDial, but with command 0x13.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x13, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "删除表盘", data));
    }

    /**
     * 试用表盘
     */
    public static void trialDial(long id) {
        // Eight bytes under command 0x3f carrying the dial id.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x3f, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "试用表盘", data));
    }

    /**
     * 试用表盘通知结果
     *
     * @param id 表盘id
     */
    public static void trialDialNotice(long id, int isSuccess) {
        // Nine bytes under command 0x40: the dial id at 4-7 and a one-byte result at 8.
        byte[] data = new byte[9];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x40, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        data[8] = (byte) isSuccess;

        EventBus.getDefault().post(new BleDataEvent("写数据", "试用表盘通知", data));
    }


    /**
     * 发送表盘市场序号
     *
     * @param id       表盘ID
     * @param md5      表盘MD5
     * @param mode     表盘类型
     * @param size     总切片大小
     * @param sliceNum 总切片数量
     * @param num      本次切片数量编码
     */
    public static void sendDialReq(long id, String md5, long mode, int size, int sliceNum, byte[] num) {
        // A fixed 55 bytes of metadata under command 0x0d, with the caller's slice-number bytes
        // appended unchanged, so the frame length is 55 + num.length.
        byte[] data = new byte[55 + num.length];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x0d, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //表盘id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        //表盘md5
        txBytes = CommonUtils.getTextBytes(md5, 40);
        System.arraycopy(txBytes, 0, data, 8, 40);

        //表盘类型
        txBytes = DataConvertUtils.long2littleEndian(mode, 4);
        System.arraycopy(txBytes, 0, data, 48, 4);

        //总切片大小
        txBytes = DataConvertUtils.int2littleEndian(size, 2);
        // The slice size is two bytes but the slice count only one, so a count above 255 wraps.
        System.arraycopy(txBytes, 0, data, 52, 2);

        //总切片数量
        data[54] = (byte) sliceNum;

        //本次切片数量编码
        System.arraycopy(num, 0, data, 55, num.length);

        EventBus.getDefault().post(new BleDataEvent("写数据", "发送表盘市场序号", data));
    }


    /**
     * 发送表盘市场数据
     *
     * @param id      表盘id
     * @param address 发包地址
     * @param data    数据
     */
    public static void sendDialData(long id, long address, byte[] data) {
        // Bulk packet header of 11 bytes: 0x88, packet type 0x04 in place of 0x01, the id at 2-5,
        // the write address at 6-9 and the body length at 10. The body follows, and there is no
        // command code.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x04;

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);

        //发包地址
        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);

        //数据长度
        txData[10] = (byte) data.length;

        // The one-byte length field holds body lengths up to 255. addBytes returns the header and
        // body joined, which is the array posted.
        byte[] txData1 = CommonUtils.addBytes(txData, data);

        EventBus.getDefault().post(new BleDataEvent("写数据", "发送表盘市场数据", txData1));
    }


    /*********************************** 定制表盘 ***********************************/
    /**
     * 定制表盘
     * 表盘id
     * 表盘生效时间
     * 样式数
     */
    public static void sendCustomDialReq(long id, long startTime, int headLength) {
        // 15 bytes under command 0x14: id and start time in four bytes each, a two-byte style
        // count and a style type byte fixed to 0.
        byte[] data = new byte[15];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x14, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //表盘id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //表盘生效时间
        txBytes = DataConvertUtils.long2littleEndian(startTime, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);
        //样式总数
        txBytes = DataConvertUtils.int2littleEndian(headLength, 2);
        System.arraycopy(txBytes, 0, data, 12, 2);
        //样式类型
        data[14] = (byte) 0;

        EventBus.getDefault().post(new BleDataEvent("写数据", "屏保推送头尾", data));
    }

    /**
     * 样式设置
     */
    public static void sendStyle(int pos, int style, int isOpen, int isShowTips, int isChecked) {
        // Nine bytes under command 0x11, one byte per style argument from offset 4.
        byte[] data = new byte[9];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x11, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //样式位置
        data[4] = (byte) pos;
        //样式类型
        data[5] = (byte) style;
        //开关
        data[6] = (byte) isOpen;
        //提示、消息 1开 0关
        data[7] = (byte) isShowTips;
        //是否选中 1是 0否
        data[8] = (byte) isChecked;

        EventBus.getDefault().post(new BleDataEvent("写数据", "发送样式", data));
    }


    /**
     * 发送数据包
     *
     * @param id             表盘id
     * @param sequenceNumber 包序号
     * @param body           数据
     */

    public static void sendCustomDialData(long id, long sequenceNumber, byte[] body) {
        // The same 11-byte header layout as sendDialData, but with packet type 0x05 and a sequence
        // number where the dial packet has an address.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x05;

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);

        //包序号
        txBytes = DataConvertUtils.long2littleEndian(sequenceNumber, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);

        //数据长度
        txData[10] = (byte) body.length;

        byte[] txData1 = CommonUtils.addBytes(txData, body);
        EventBus.getDefault().post(new BleDataEvent("写数据", "屏保推送图片", txData1));
    }


    /*********************************** 手机资料头像 ***********************************/


    public static void sendHeadImageReq(long imageID, long imageSize, int dataSize) {
        // 14 bytes under command 0x41: image id and total size in four bytes each, and the
        // per-packet size in two.
        byte[] data = new byte[14];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x41, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        txBytes = DataConvertUtils.long2littleEndian(imageID, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        txBytes = DataConvertUtils.long2littleEndian(imageSize, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);

        txBytes = DataConvertUtils.int2littleEndian(dataSize, 2);
        System.arraycopy(txBytes, 0, data, 12, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "头像数据", data));
    }


    /**
     * 发送数据包
     *
     * @param id             图片序号
     * @param sequenceNumber 包序号
     * @param body           数据
     */

    public static void sendHeadImageData(long id, long sequenceNumber, byte[] body) {
        // A header like sendCustomDialData's with packet type 0x0d, carrying the image id and
        // sequence number ahead of the body.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x0d;

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);

        //包序号
        txBytes = DataConvertUtils.long2littleEndian(sequenceNumber, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);

        //数据长度
        txData[10] = (byte) body.length;

        byte[] txData1 = CommonUtils.addBytes(txData, body);
        EventBus.getDefault().post(new BleDataEvent("写数据", "头像数据", txData1));
    }

    /*********************************** 星历 ***********************************/

    public static void sendEphReq(long startTime, double longitude, double latitude, long validTime, int length, int satelliteType) {

        // Inside mainland China, coordinates are first converted from GCJ-02 to WGS-84. The
        // converter's result has latitude at index 0 and longitude at index 1, the reverse of this
        // method's parameter order.
        boolean isChinaLocation = CoordinateConvertUtils.isChinaMainLand(latitude, longitude);
        if (isChinaLocation) {
            double[] lonLat = CoordinateConvertUtils.convertGCJ02ToWGS84(latitude, longitude);
            longitude = lonLat[1];
            latitude = lonLat[0];
        }

        // 28 bytes under command 0x26: map type, latitude and longitude, production and validity
        // times, packet size and satellite type.
        byte[] data = new byte[28];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x26, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //地图类型
        data[4] = (byte) (AppConfigDao.getConfig().getMapType().equals("高德") ? 1 : 2);

        //纬度
        txBytes = DataConvertUtils.int2littleEndian((int) latitude, 2);
        // Byte 4 above is 1 when the configured map type equals the literal it is compared with,
        // and 2 otherwise; a null map type throws. Each coordinate is then whole degrees in two
        // bytes.
        System.arraycopy(txBytes, 0, data, 5, 2);
        // The fraction is sent as unsigned millionths in four bytes: 31.2304 gives 31 and about
        // 230400, and -33.87 gives -33 and 870000. The sign travels only in the whole-degree part.
        txBytes = DataConvertUtils.long2littleEndian((long) Math.abs((latitude - (int) latitude) * 1000000), 4);
        System.arraycopy(txBytes, 0, data, 7, 4);
        //经度
        txBytes = DataConvertUtils.int2littleEndian((int) longitude, 2);
        System.arraycopy(txBytes, 0, data, 11, 2);
        txBytes = DataConvertUtils.long2littleEndian((long) Math.abs((longitude - (int) longitude) * 1000000), 4);
        System.arraycopy(txBytes, 0, data, 13, 4);

        //该包数据的产生时间
        txBytes = DataConvertUtils.long2littleEndian(startTime, 4);
        System.arraycopy(txBytes, 0, data, 17, 4);
        //该包数据的有效时间
        txBytes = DataConvertUtils.long2littleEndian(validTime, 4);
        System.arraycopy(txBytes, 0, data, 21, 4);
        //指定卫星数据包的大小
        txBytes = DataConvertUtils.int2littleEndian(length, 2);
        System.arraycopy(txBytes, 0, data, 25, 2);
        //指定当前需要推送的卫星数据类型
        data[27] = (byte) satelliteType;

        EventBus.getDefault().post(new BleDataEvent("写数据", "星历推送头尾", data));
    }


    /**
     * 发送数据包
     *
     * @param productTime    该包数据的产品时间
     * @param validTime      该包数据的有效时间
     * @param body           数据
     */

    public static void sendEphData(long productTime, long validTime, byte[] body) {
        // Packet type 0x06, with production and validity times where the other bulk packets put an
        // id and an address.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x06;

        txBytes = DataConvertUtils.long2littleEndian(productTime, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);

        //有效时间
        txBytes = DataConvertUtils.long2littleEndian(validTime, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);

        //数据长度
        txData[10] = (byte) body.length;

        byte[] txData1 = CommonUtils.addBytes(txData, body);
        EventBus.getDefault().post(new BleDataEvent("写数据", "星历推送内容", txData1));
    }

    /*********************************** 音量设置 ***********************************/

    public static void sendVolumeData(int maxVol, int currentVol) {
        // Six bytes under command 0x1a: byte 4 fixed at 0 and byte 5 the volume as a percentage.
        byte[] data = new byte[6];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x1a, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) 0;

        // The percentage is integer division and truncates: 7 of 15 gives 700/15 = 46. A maxVol of
        // 0 throws ArithmeticException.
        data[5] = (byte) ((currentVol * 100) / maxVol);

        EventBus.getDefault().post(new BleDataEvent("写数据", "发送音量数据", data));
    }

    /*********************************** 世界时钟 ***********************************/

    /**
     * 世界时间列表
     */
    public static void sendWorldClockList(int start, int end, int isRemoveAll, List<WorldClockModel> list) {
        // Each item is 63 bytes: index (1), city text (60) and offset (2). Items start at offset
        // 6.
        int itemLen = 63;
        // The length depends only on start and end. start 0 and end 2 give 3 items and 6 + 3*63 =
        // 195 bytes, even when isRemoveAll is 0 and no item is written.
        byte[] data = new byte[6 + (end - start + 1) * itemLen];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x46, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) isRemoveAll;

        //个数
        data[5] = (byte) (end - start + 1);

        int index = 6;

        // Items are written only when isRemoveAll is positive. Otherwise the item area stays zero
        // while byte 5 still reports end - start + 1.
        if (isRemoveAll > 0) {
            for (int i = start; i <= end; i++) {
                //索引值
                data[index++] = (byte) (i);

                // The list is read at the absolute position i, so it must hold entries up to index
                // end. The index byte sent is that same position.
                WorldClockModel model = list.get(i);
                //时区信息
                txBytes = CommonUtils.getTextBytes(model.getCity(), 60);
                System.arraycopy(txBytes, 0, data, index, 60);
                index += 60;

                //时区详情
                float offsetTime = Float.parseFloat(model.getOffset());
                // The offset string is split into whole hours and the fraction times 100: "5.75"
                // gives 5 and 75, "5.5" gives 5 and 50, and "-3.5" gives -3 and -50 as signed
                // bytes. A null offset throws.
                data[index++] = (byte) offsetTime;
                data[index++] = (byte) ((offsetTime - (int) offsetTime) * 100);
            }
        }

        EventBus.getDefault().post(new BleDataEvent("写数据", "世界时钟列表", data));
    }


    /**
     * Builds a variable-length now-playing frame under command 26 (0x1a), the same code
     * sendVolumeData uses; byte 4 is 0x01 here and 0x00 there. A null or empty track name sends
     * nothing. artistName is not checked, so a null artist throws at getBytes.
     */
    public static void sendMusicInfo(int playStatus, long duration, long current, String trackName, String artistName) {
        if(trackName == null) {
            return;
        }

        if (TextUtils.isEmpty(trackName)) {
            return;
        }
        //歌名字节
        byte[] txBytes = trackName.getBytes();

        //歌手名字节
        byte[] txBytesA = artistName.getBytes();

        // 17 fixed bytes plus both names. A five-byte track and a six-byte artist make 28 bytes:
        // track length at 15, track at 16-20, artist length at 21, artist at 22-27.
        byte[] data = new byte[17 + txBytes.length + txBytesA.length];
        byte[] txBytes1;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes1 = DataConvertUtils.int2littleEndian(26, 2);
        System.arraycopy(txBytes1, 0, data, 2, 2);

        data[4] = (byte) 0x01;
        data[5] = (byte) 0x00;
        data[6] = (byte) playStatus;
        //总时长
        txBytes1 = DataConvertUtils.long2littleEndian(duration, 4);
        // Duration and position each take four bytes in whatever unit the caller passes; nothing
        // is converted here.
        System.arraycopy(txBytes1, 0, data, 7, 4);
        //当前进度
        txBytes1 = DataConvertUtils.long2littleEndian(current, 4);
        System.arraycopy(txBytes1, 0, data, 11, 4);
        //歌名长度
        data[15] = (byte) txBytes.length;
        //歌名
        System.arraycopy(txBytes, 0, data, 16, txBytes.length);
        //歌手名长度
        data[txBytes.length + 16] = (byte) txBytesA.length;
        //歌手名
        System.arraycopy(txBytesA, 0, data, txBytes.length + 17, txBytesA.length);

        EventBus.getDefault().post(new BleDataEvent("写数据", "发送音乐名称", data));
    }

    /***
     * 发送电话提醒数据
     * @param control 消息标识 0x00：关闭  0x01：开启  0x02：清除
     * @param Index 联系人列表位置 0-10
     * @param type 联系人类型  0x00：联系人电话  0x01：公司电话  0x10：住宅电话
     * @param name 联系人姓名
     * @param phone  联系人电话号码
     */
    public static void sendContactNamePhone(int control, int Index, int type, String name, String phone) {
        // Seven fixed bytes under command 55 (0x37): control, list index and contact type at 4-6.
        byte[] data = new byte[7];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(55, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) control;
        data[5] = (byte) Index;
        data[6] = (byte) type;

        // Name and number are appended as text slots from getTextBytes sized 21 and 18. When each
        // comes back at the requested size, the frame is 7 + 21 + 18 = 46 bytes.
        data = BizUtils.addBytes(data, CommonUtils.getTextBytes(name, 21));


        data = BizUtils.addBytes(data, CommonUtils.getTextBytes(phone, 18));

        EventBus.getDefault().post(new BleDataEvent("写数据", "设置联系人电话号码", data));

    }


    /*********************************** 激活码认证 ***********************************/

    /***
     * 获取激活码状态
     */
    public static void getActivateState() {
        // A header-only query with command 45 (0x2d).
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(45, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "获取激活状态", data));
    }

    /***
     * 请求激活码验证码，当前不发送任何数据
     */
    public static void getActivateReqCode() {
    }

    /***
     * 发送手机激活状态码
     */
    public static void sendActivateCode(byte[] activateCode) {
        // Four header bytes with command 46 (0x2e) and the code appended unchanged, so the frame
        // is 4 + activateCode.length bytes.
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(46, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data = CommonUtils.addBytes(data, activateCode);
        EventBus.getDefault().post(new BleDataEvent("写数据", "发送激活码", data));
    }


    /*********************************** 固件调试 ***********************************/


    /**
     * 控制手表log开关
     */
    public static void setWatchLogControl(int flag) {
        // Command 22 (0x16) with a single flag byte.
        byte[] data = new byte[5];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(22, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //手表log控制 0x00:关闭 0x01：开启
        data[4] = (byte) flag;

        EventBus.getDefault().post(new BleDataEvent("写数据", "手表log控制", data));
    }


    /**
     * 请求手表LOg
     */
    public static void reqWatchLog(int flag) {
        // Command 23 (0x17), with the request kind in byte 4.
        byte[] data = new byte[5];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(23, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //请求手表LOG信息 参数：0x00: 日志路径  0x01：日志大小  0x02:日志内容
        data[4] = (byte) flag;

        EventBus.getDefault().post(new BleDataEvent("写数据", "手表log控制", data));
    }


    /**
     * 清空手表Log
     */
    public static void clearWatchLog() {
        // A header-only frame with command 54 (0x36).
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(54, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "手表log控制", data));
    }

    /**
     * 请求手表崩溃日志
     */
    public static void reqCrashLog(int flag) {
        // Command 43 (0x2b) with the same kind of flag byte as reqWatchLog, and the same event
        // label.
        byte[] data = new byte[5];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(43, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //请求手表LOG信息 参数：0x00: 日志路径  0x01：日志大小  0x02:日志内容
        data[4] = (byte) flag;

        EventBus.getDefault().post(new BleDataEvent("写数据", "手表log控制", data));
    }


    /**
     * 清空手表崩溃日志
     */
    public static void clearCrashLog() {
        // A header-only frame with command 44 (0x2c).
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(44, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "手表log控制", data));
    }

    /**
     * 算法log控制
     */
    public static void setAlgorithmLogState(int flag) {
        // Command 51 (0x33) with a single flag byte.
        byte[] data = new byte[5];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(51, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        data[4] = (byte) flag;

        EventBus.getDefault().post(new BleDataEvent("写数据", "算法log控制", data));
    }

    /*********************************** OTA ***********************************/
    /**
     * 自研项目OTA的进入命令
     */
    public static void enterOta(int hardWareVersion, int softWareVersion, int type, long address, long appLen, long calValue) {
        // 24 bytes under command 0x09: an ASCII "V" at 4 before the hardware version, another at 7
        // before the software version, then target address, firmware length and checksum in four
        // bytes each, and the type in two bytes at 22-23.
        byte[] data = new byte[24];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x09, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        // "V".getBytes() yields the single byte 0x56, and only that one byte is copied.
        System.arraycopy("V".getBytes(), 0, data, 4, 1);
        //硬件版本
        txBytes = DataConvertUtils.int2littleEndian(hardWareVersion, 2);
        System.arraycopy(txBytes, 0, data, 5, 2);
        System.arraycopy("V".getBytes(), 0, data, 7, 1);
        //软件版本
        txBytes = DataConvertUtils.int2littleEndian(softWareVersion, 2);
        System.arraycopy(txBytes, 0, data, 8, 2);
        //bin 目标地址
        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, data, 10, 4);
        //app固件长度
        txBytes = DataConvertUtils.long2littleEndian(appLen, 4);
        System.arraycopy(txBytes, 0, data, 14, 4);
        //校验值
        txBytes = DataConvertUtils.long2littleEndian(calValue, 4);
        System.arraycopy(txBytes, 0, data, 18, 4);
        txBytes = DataConvertUtils.int2littleEndian(type, 2);
        System.arraycopy(txBytes, 0, data, 22, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "自研项目OTA进入", data));
    }

    /**
     * 自研项目OTA的开始升级命令
     */
    public static void startOta(int type, int deviceType, long address, long length, long calValue, int battery, int chargeStatus, int timeOut) {
        // 23 bytes under command 0x0a: "V" at 4, device type at 5-6, address, length and CRC at
        // 7-18, then battery, charge state and a two-byte timeout at 21-22.
        byte[] data = new byte[23];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x0a, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        System.arraycopy("V".getBytes(), 0, data, 4, 1);
        //设备类型
        txBytes = DataConvertUtils.int2littleEndian(deviceType, 2);
        System.arraycopy(txBytes, 0, data, 5, 2);
        //起始地址
        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, data, 7, 4);
        //数据长度
        txBytes = DataConvertUtils.long2littleEndian(length, 4);
        System.arraycopy(txBytes, 0, data, 11, 4);
        //数据 crc 校验
        txBytes = DataConvertUtils.long2littleEndian(calValue, 4);
        System.arraycopy(txBytes, 0, data, 15, 4);

        data[19] = (byte) battery;
        //充电状态
        data[20] = (byte) chargeStatus;
        //等待回复超时
        txBytes = DataConvertUtils.int2littleEndian(timeOut, 2);
        System.arraycopy(txBytes, 0, data, 21, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "自研项目OTA开始", data));
    }

    /**
     * 自研项目OTA的发送数据命令
     */
    public static void sendOtaData(int type, long address, int length, byte[] data) {
        // OTA data packets use a ten-byte header: packet type 0x02, the type at 2, address at 3-6,
        // a two-byte length at 7-8 and the body length at 9. The body follows.
        byte[] txData = new byte[10];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x02;
        //类型
        txData[2] = (byte) type;
        //起始地址
        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, txData, 3, 4);
        //长度
        txBytes = DataConvertUtils.int2littleEndian(length, 2);
        // length is the caller's two-byte field and is separate from the one-byte data.length
        // written next; bodies over 255 bytes wrap only in that second field.
        System.arraycopy(txBytes, 0, txData, 7, 2);
        //数据长度
        txData[9] = (byte) data.length;

        byte[] txData1 = CommonUtils.addBytes(txData, data);

        EventBus.getDefault().post(new BleDataEvent("写数据", "自研项目OTA发送数据", txData1));
    }


    /**
     * 下拉同步轨迹数据
     */
    public static void syncTraceData() {
        // A header-only frame with command 48 (0x30).
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(48, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "下拉同步轨迹数据", data));
    }


    /**
     * 请求同步该id的轨迹文件
     */
    public static void syncTraceDataById(long id, long start, long end) {
        // 16 bytes under command 49 (0x31): file id, start position and end position, four bytes
        // each.
        byte[] data = new byte[16];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(49, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //id（四字节）
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //起始字节码
        txBytes = DataConvertUtils.long2littleEndian(start, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);
        //截止字节码
        txBytes = DataConvertUtils.long2littleEndian(end, 4);
        System.arraycopy(txBytes, 0, data, 12, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "请求同步轨迹文件", data));
    }

    /**
     * 删除轨迹文件
     */
    public static void delTraceDataById(long id) {
        // Eight bytes under command 50 (0x32) carrying the file id.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(50, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //id（四字节）
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "请求删除轨迹文件", data));
    }

    /**
     * 请求打开经典蓝牙
     */
    public static void openBT() {
        // A header-only frame with command 56 (0x38).
        byte[] data = new byte[4];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(56, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        EventBus.getDefault().post(new BleDataEvent("写数据", "打开经典蓝牙", data));
    }

    /**
     * 发送实时天气
     */
    public static void sendQWeatherTrueTime(TrueTimeForecastWeatherModel model,int mOpenEmptyAlgorithm) {
        // 45 bytes under command 0x47 with sub-id 1 at byte 4. The weather methods below share
        // 0x47 and differ by that sub-id. Layout: time at 5-8, weather code at 9-10, city at
        // 11-34, current, minimum and maximum temperatures at 35-37, UV at 38, AQI at 39-40, and
        // two pressures at 41-42 and 43-44.
        byte[] data = new byte[45];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //version 当前版本天气版本(1)
        data[4] = (byte) 0x01;
        // 当前时间
        txBytes = DataConvertUtils.long2littleEndian(System.currentTimeMillis() / 1000, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        // 天气信息
        if (model == null || model.getNow() == null) {
            // Without current data, the code slot gets 999 and every later field stays zero, so
            // the frame is still sent.
            txBytes = DataConvertUtils.int2littleEndian(999, 2);
            System.arraycopy(txBytes, 0, data, 9, 2);
        } else {
            WeatherNowModel nowModel = model.getNow();
            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(nowModel.getCode()), 2); //天气状况code
            System.arraycopy(txBytes, 0, data, 9, 2);

            // City plus district text is cut or padded into 24 bytes.
            txBytes = CommonUtils.getTextBytes(model.getCity() + model.getDistrict(), 24);//城市
            System.arraycopy(txBytes, 0, data, 11, 24);

            // Each temperature is parsed from a whole-number string and written as one byte, so a
            // decimal string throws NumberFormatException.
            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(nowModel.getTemp()), 1);//当前温度
            System.arraycopy(txBytes, 0, data, 35, 1);

            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(nowModel.getTempMin()), 1);//最低温度
            System.arraycopy(txBytes, 0, data, 36, 1);

            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(nowModel.getTempMax()), 1);//最高温度
            System.arraycopy(txBytes, 0, data, 37, 1);

            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(nowModel.getUvl()), 1);//紫外线强度
            System.arraycopy(txBytes, 0, data, 38, 1);

            // When mOpenEmptyAlgorithm is 3, the AQI is sent as 0 and getAqi() is never read.
            if(mOpenEmptyAlgorithm == 3){
                txBytes = DataConvertUtils.int2littleEndian(0, 2);//空气质量索引
            }else{
                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(nowModel.getAqi()), 2);//空气质量索引
            }
            System.arraycopy(txBytes, 0, data, 39, 2);

            // Missing pressures are sent as 0. Present values must be integer strings for
            // parseInt.
            String str1 = nowModel.getSurfacePressure() == null ? "0" : nowModel.getSurfacePressure();//地表气压
            String str1_ = nowModel.getHighPressure() == null ? "0" : nowModel.getHighPressure();//高空气压
            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(str1), 2);
            System.arraycopy(txBytes, 0, data, 41, 2);

            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(str1_), 2);
            System.arraycopy(txBytes, 0, data, 43, 2);
        }
        XunLogUtil.e("[天气](0X01) 实时天气 len=45 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }

    /**
     * 发送实时天气之后的8个小时
     */
    public static void sendQWeatherFuture8Houre(TrueTimeForecastWeatherModel model) {

        // 34 bytes with sub-id 2: a start time, a count and up to eight three-byte hours, so 10 +
        // 8*3 = 34.
        byte[] data = new byte[34];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // id
        data[4] = (byte) 0x02;

        // 天气信息
        if (model == null || model.getHourly() == null || model.getHourly().size() == 0) {
            long timeNow = TimeUtils.getUTCSeconds();
            txBytes = DataConvertUtils.long2littleEndian(timeNow, 4); //当前时间戳
            System.arraycopy(txBytes, 0, data, 5, 4);

            txBytes = DataConvertUtils.int2littleEndian(0, 1);//个数
            System.arraycopy(txBytes, 0, data, 9, 1);

        } else {
            List<WeatherHourlyModel> hourlyModels = model.getHourly();
            // The start time comes from the first hourly entry; when timsStr2Second yields 0, the
            // phone's UTC seconds are used instead.
            long timeHour = TimeUtils.timsStr2Second(hourlyModels.get(0).getTime());
            long timeNow = TimeUtils.getUTCSeconds();
            txBytes = DataConvertUtils.long2littleEndian(timeHour == 0 ? timeNow : timeHour, 4); //当前时间戳
            System.arraycopy(txBytes, 0, data, 5, 4);

            // At most eight hours are sent: a list of 12 gives count 8 and entries at 10-33, each
            // a two-byte code then a one-byte temperature.
            txBytes = DataConvertUtils.int2littleEndian(Math.min(hourlyModels.size(), 8), 1);//个数
            System.arraycopy(txBytes, 0, data, 9, 1);

            int index = 10;
            for (int i = 0; i < Math.min(hourlyModels.size(), 8); i++) {
                WeatherHourlyModel hourlyModel = hourlyModels.get(i);
                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(hourlyModel.getCode()), 2); //天气状况
                System.arraycopy(txBytes, 0, data, index, 2);
                index += 2;

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(hourlyModel.getTemp()), 1); //当前温度
                System.arraycopy(txBytes, 0, data, index++, 1);
            }
        }
        XunLogUtil.e("[天气](0X02) 未来8小时天气 len=34 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }


    /**
     * 发送昨天、今天及之后6天的天气信息
     */
    public static void sendQWeatherYesterdayToday_6Future(TrueTimeForecastWeatherModel model) {
        // 42 bytes with sub-id 3: time, count, a fixed yesterday slot at 10-13, a today slot at
        // 14-17 and up to six further days of four bytes each, so 18 + 6*4 = 42.
        byte[] data = new byte[42];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // id
        data[4] = (byte) 0x03;
        // 当前时间戳
        long timeNow = TimeUtils.getUTCSeconds();
        txBytes = DataConvertUtils.long2littleEndian(timeNow, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        // 天气信息
        if (model == null || model.getDaily() == null || model.getDaily().size() == 0) {
            //个数
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 9, 1);
        } else {
            WeatherDailyModel dailyModel1 = null;
            WeatherDailyModel dailyModel2 = null;
            List<WeatherDailyModel> dailyModels = model.getDaily();

            // Yesterday and today are matched by exact string equality with each entry's date, so
            // they only match when TimeUtils and the model use the same date format.
            String yesterday = TimeUtils.getYesterdayTime();
            String today = TimeUtils.getTodayTime();

            int yesterdayToday = 0;
            // The loop walks backward so that removing an entry does not shift entries it has yet
            // to visit. Matches are removed from the list getDaily() returned, which leaves only
            // the other days for the loop further down.
            for (int i = dailyModels.size() - 1; i > -1; i--) {
                WeatherDailyModel dailyModel = dailyModels.get(i);
                if (dailyModel != null) {
                    String date = dailyModel.getDate();
                    if (yesterday.equals(date)) {
                        yesterdayToday++;
                        dailyModel1 = dailyModel;
                        dailyModels.remove(i);
                    } else if (today.equals(date)) {
                        yesterdayToday++;
                        dailyModel2 = dailyModel;
                        dailyModels.remove(i);
                    }
                }
            }

            // 个数
            txBytes = DataConvertUtils.int2littleEndian(Math.min(dailyModels.size(), 6) + yesterdayToday, 1);
            // The count is the matched days plus the rest, capped at six. A list holding
            // yesterday, today and seven more days gives 2 + 6 = 8.
            System.arraycopy(txBytes, 0, data, 9, 1);

            if (dailyModel1 != null) {
                // 昨天
                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel1.getCode()), 2); //天气状况
                System.arraycopy(txBytes, 0, data, 10, 2);

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel1.getTempMin()), 1); //当前最低温度
                System.arraycopy(txBytes, 0, data, 12, 1);

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel1.getTempMax()), 1); //当前最高温度
                System.arraycopy(txBytes, 0, data, 13, 1);
            } else {
                // A missing yesterday still takes its four bytes as zeros, so today always starts
                // at offset 14 and later days at 18.
                txBytes = DataConvertUtils.int2littleEndian(0, 2); //木有天气状况
                System.arraycopy(txBytes, 0, data, 10, 2);

                txBytes = DataConvertUtils.int2littleEndian(0, 1); //木有当前最低温度
                System.arraycopy(txBytes, 0, data, 12, 1);

                txBytes = DataConvertUtils.int2littleEndian(0, 1); //木有当前最高温度
                System.arraycopy(txBytes, 0, data, 13, 1);
            }

            if (dailyModel2 != null) {
                // 今天
                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel2.getCode()), 2); //天气状况
                System.arraycopy(txBytes, 0, data, 14, 2);

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel2.getTempMin()), 1); //当前最低温度
                System.arraycopy(txBytes, 0, data, 16, 1);

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel2.getTempMax()), 1); //当前最高温度
                System.arraycopy(txBytes, 0, data, 17, 1);
            } else {
                txBytes = DataConvertUtils.int2littleEndian(0, 2); //木有天气状况
                System.arraycopy(txBytes, 0, data, 14, 2);

                txBytes = DataConvertUtils.int2littleEndian(0, 1); //木有当前最低温度
                System.arraycopy(txBytes, 0, data, 16, 1);

                txBytes = DataConvertUtils.int2littleEndian(0, 1); //木有当前最高温度
                System.arraycopy(txBytes, 0, data, 17, 1);
            }

            int index = 18;
            // The remaining days fill slots from offset 18 in list order, up to six of them.
            for (int i = 0; i < Math.min(dailyModels.size(), 6); i++) {
                WeatherDailyModel dailyModel = dailyModels.get(i);
                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel.getCode()), 2); //天气状况
                System.arraycopy(txBytes, 0, data, index, 2);
                index += 2;

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel.getTempMin()), 1); //当前最低温度
                System.arraycopy(txBytes, 0, data, index++, 1);

                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(dailyModel.getTempMax()), 1); //当前最高温度
                System.arraycopy(txBytes, 0, data, index++, 1);
            }
        }

        XunLogUtil.e("[天气](0X03) 8天天气 len=42 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));

    }

    /**
     * 发送日出日落
     */
    public static void sendQWeatherTodayFuture4SunriseSunset(AstronomyWeatherModel model,int version) {
        // 22 bytes with sub-id 4: time, count and up to three days of sunrise and sunset hour and
        // minute, so 10 + 3*4 = 22.
        byte[] data = new byte[22];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // id
        data[4] = (byte) 0x04;
        // 当前时间戳
        long timeNow = TimeUtils.getUTCSeconds();
        txBytes = DataConvertUtils.long2littleEndian(timeNow, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        // 天气信息
        if (model == null || model.getSun() == null || model.getSun().size() == 0) {
            //个数
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 9, 1);
        } else {
            List<SunModel> sunModels = model.getSun();
            //个数
            txBytes = DataConvertUtils.int2littleEndian(Math.min(sunModels.size(), 3), 1);
            System.arraycopy(txBytes, 0, data, 9, 1);

            int index = 10;
            for (int i = 0; i < Math.min(sunModels.size(), 3); i++) {
                SunModel sunModel = sunModels.get(i);
                // A null day skips its four bytes, which stay zero, so later days keep their
                // slots.
                if (sunModel != null) {
                    String sunrise = sunModel.getSunrise(); //日出时间
                    String sunset = sunModel.getSunset(); //日落时间

                    // An empty sunrise marks the whole day with four 255 bytes and moves on;
                    // sunset is not checked on its own.
                    if (sunrise == null || sunrise.length() <= 0) {
                        //无日出日落数据时填 255
                        txBytes = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);

                        txBytes = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);

                        txBytes = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);

                        txBytes = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);
                        continue;
                    }

                    //日出时间
                    List<Integer> sunriseHourMin = TimeUtils.timsStr2HourMin(sunrise);
                    // timsStr2HourMin gives the hour at index 0 and the minute at index 1.
                    int sunriseHour = sunriseHourMin.get(0);
                    int sunriseMin = sunriseHourMin.get(1);

                    //日落时间
                    List<Integer> sunsetHourMin = TimeUtils.timsStr2HourMin(sunset);
                    int sunsetHour = sunsetHourMin.get(0);
                    int sunsetMin = sunsetHourMin.get(1);

                    //日出时间-->日出小时
                    txBytes = DataConvertUtils.int2littleEndian(sunriseHour, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);

                    //日出时间-->日出分钟
                    txBytes = DataConvertUtils.int2littleEndian(sunriseMin, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);

                    //日落时间-->日落小时
                    txBytes = DataConvertUtils.int2littleEndian(sunsetHour, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);

                    //日落时间-->日落分钟
                    txBytes = DataConvertUtils.int2littleEndian(sunsetMin, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);
                } else {
                    //空数据跳过一天的四个字节
                    index += 4;
                }
            }
        }
        XunLogUtil.e("[天气](0X04) 日出日落 version="+version+" len=22 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }

    /**
     * 发送月出月落
     */
    public static void sendQWeatherFuture4MoonrisesMoonsets(AstronomyWeatherModel model,int version) {
        // The same 22-byte shape as the sunrise frame, with sub-id 5.
        byte[] data = new byte[22];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // id
        data[4] = (byte) 0x05;
        // 当前时间戳
        long timeNow = TimeUtils.getUTCSeconds();
        txBytes = DataConvertUtils.long2littleEndian(timeNow, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        // 天气信息
        if (model == null || model.getMoon() == null || model.getMoon().size() == 0) {
            //个数
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 9, 1);
        } else {
            List<MoonModel> moonModels = model.getMoon();
            //个数
            txBytes = DataConvertUtils.int2littleEndian(Math.min(moonModels.size(), 3), 1);
            System.arraycopy(txBytes, 0, data, 9, 1);

            int index = 10;
            for (int i = 0; i < Math.min(moonModels.size(), 3); i++) {

                MoonModel moonModel = moonModels.get(i);
                // A null day here writes nothing and does not advance index, so later days move up
                // one slot; the sunrise frame instead skips four bytes.
                if (moonModel != null) {
                    String moonrise = moonModel.getMoonrise(); //月升时间
                    String moonset = moonModel.getMoonset(); //月落时间

                    //月升时间
                    List<Integer> moonriseHourMin = TimeUtils.timsStr2HourMin(moonrise);
                    int moonriseHour = moonriseHourMin.get(0);
                    int moonriseMin = moonriseHourMin.get(1);

                    //月落 时间
                    List<Integer> moonsetHourMin = TimeUtils.timsStr2HourMin(moonset);
                    int moonsetHour = moonsetHourMin.get(0);
                    int moonsetMin = moonsetHourMin.get(1);


                    // A time counts as missing only when its string is empty and it parses to
                    // 0:00; it is then sent as 255, 255. A non-empty string that parses to 0:00
                    // stays 0, 0.
                    if (moonriseHour == 0 && moonriseMin == 0&&"".equals(moonrise)){
                        moonriseHour =255;
                        moonriseMin = 255;
                    }
                    if (moonsetHour == 0 && moonsetMin == 0&&"".equals(moonset)){
                        moonsetHour =255;
                        moonsetMin = 255;
                    }
                    //月升时间-->月升小时
                    txBytes = DataConvertUtils.int2littleEndian(moonriseHour, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);

                    //月升时间-->月升分钟
                    txBytes = DataConvertUtils.int2littleEndian(moonriseMin, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);

                    //月落时间-->小时
                    txBytes = DataConvertUtils.int2littleEndian(moonsetHour, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);

                    //月落时间-->分钟
                    txBytes = DataConvertUtils.int2littleEndian(moonsetMin, 1);
                    System.arraycopy(txBytes, 0, data, index++, 1);
                }
            }
        }
        XunLogUtil.e("[天气](0X05) 月出月落 version="+version+" len=22 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }

    /**
     * 发送月相
     * @param model
     * @param yesOrNo 月相是否按月份分表
     */
    public static void sendQWeatherTodayMAfPhaseMoon(AstronomyWeatherModel model,boolean yesOrNo,int version) {
        // 155 bytes with sub-id 6: time, the per-month flag at 9, the count at 10, and from offset
        // 11 room for 144 bytes. That is 48 per day over three days, or 24 two-byte phase entries
        // each.
        byte[] data = new byte[155];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // id
        data[4] = (byte) 0x06;
        // 当前时间戳
        long timeNow = TimeUtils.getUTCSeconds();
        txBytes = DataConvertUtils.long2littleEndian(timeNow, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        txBytes = DataConvertUtils.long2littleEndian(yesOrNo?1:0, 1);
        System.arraycopy(txBytes, 0, data, 9, 1);


        // 天气信息
        if (model == null || model.getMoon() == null || model.getMoon().size() == 0) {
            //个数
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 10, 1);
        } else {
            List<MoonModel> moonModels = model.getMoon();

            //个数
            txBytes = DataConvertUtils.int2littleEndian(Math.min(moonModels.size(), 3), 1);
            System.arraycopy(txBytes, 0, data, 10, 1);
            int index = 11; //数据开始位置
            // Each day writes two bytes per phase entry with no separator or per-day count, so a
            // day with fewer phases pulls the following days forward.
            for (int i = 0; i < Math.min(moonModels.size(), 3); i++) {
                MoonModel moonModel = moonModels.get(i);
                List<MoonPhaseModel> moonPhaseModels = moonModel.getMoonPhase();

                if (moonPhaseModels != null && moonPhaseModels.size() > 0) {
                    for (int j = 0; j < moonPhaseModels.size(); j++) {
                        MoonPhaseModel moonPhaseModel = moonPhaseModels.get(j);

                        //月相code
                        if ("".equals(moonPhaseModel.getCode())) {
                            // Empty code or illumination strings are sent as 0; any other value
                            // must be an integer string.
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }else{
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(moonPhaseModel.getCode()), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }
                        //月相阴晴圆缺
                        if ("".equals(moonPhaseModel.getIllumination())) {
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }else{
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(moonPhaseModel.getIllumination()), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }

                    }
                }
            }
        }
        XunLogUtil.e("[天气](0X06-1）月相 version="+version+" len=155 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }

    /**
     * Splits moon-phase data into one or two perMoonData frames by month count. One to four months
     * go in one frame; five to seven go as the first four and then the rest; more than seven send
     * only the first seven, as four plus three. An empty or null list sends a single empty frame,
     * and a null model sends nothing.
     */
    public static void sendPhaseMoonMore(AstronomyWeatherModel model,boolean yesOrNo,int version) {

        if(model!=null){
            List<MoonModel> moons= model.getMoon();
            if(moons!=null){
                // The single & evaluates both comparisons but gives the same result as && would.
                if(moons.size()>=5&moons.size()<=7){
                    // 5-7 期时分两包发送：前4期一包，其余一包
                    List<MoonModel> month1 =  moons.subList(0,4);
                    List<MoonModel> month2 = moons.subList(4, moons.size());
                    // The fourth argument is the month offset added into each month byte, so the
                    // second frame numbers its months 4, 5 and 6. The last argument is the total
                    // month count, which is the same in both frames.
                    perMoonData(month1,yesOrNo,version,0,moons.size());
                    perMoonData(month2,yesOrNo,version,4,moons.size());
                }else if(!moons.isEmpty()&moons.size()<5){
                    perMoonData(moons,yesOrNo,version,0,moons.size());
                }else if(moons.isEmpty()){
                    perMoonData(moons,yesOrNo,version,0,0);
                }else {
                    // Beyond seven months, only indexes 0-6 are sent, and the total is reported as
                    // 7.
                    perMoonData(moons.subList(0,4),yesOrNo,version,0,7);
                    perMoonData(moons.subList(4,7),yesOrNo,version,4,7);
                }
            }else{
                perMoonData(new ArrayList<>(),yesOrNo,version,0,0);
            }
        }
    }

    /**
     * Builds one 0x06 moon-phase frame for up to four months. It is 11 bytes with no months, 207
     * for exactly four (11 + 4*49) and 158 otherwise (11 + 3*49); each month takes a month byte
     * plus room for 24 two-byte phases.
     */
    private static void perMoonData(List<MoonModel> month2, boolean yesOrNo, int version, int i,int monthNum) {
        byte[] data ;
        if(month2.size()==0){
            data  =  new byte[11];
        }else if(month2.size()==4){
            data   =   new byte[207];
        }else{
            data   =   new byte[158];
        }
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        // id
        data[4] = (byte) 0x06;
        //当前时间戳
        long timeNow = TimeUtils.getUTCSeconds();
        txBytes = DataConvertUtils.long2littleEndian(timeNow, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);
        //月相是否按月份分表
        txBytes = DataConvertUtils.long2littleEndian(yesOrNo?1:0, 1);
        System.arraycopy(txBytes, 0, data, 9, 1);
        // Byte 10 is the total month count passed in, not the number of months in this frame.
        txBytes = DataConvertUtils.int2littleEndian(monthNum, 1);
        System.arraycopy(txBytes, 0, data, 10, 1);

        // 天气信息
        if (month2.size()>0) {
            int index = 11; //数据开始位置
            for (int i2 = 0; i2 < month2.size(); i2++) {
                MoonModel moonModel = month2.get(i2);
                List<MoonPhaseModel> moonPhaseModels = moonModel.getMoonPhase();
                if (moonPhaseModels != null && moonPhaseModels.size() > 0) {
                    // The month byte is offset i plus the position in this sublist. A month with
                    // no phase data writes nothing, not even its month byte.
                    txBytes = DataConvertUtils.int2littleEndian(i+i2, 1);//月份
                    System.arraycopy(txBytes, 0, data, index++, 1);
                    for (int j = 0; j < moonPhaseModels.size(); j++) {
                        MoonPhaseModel moonPhaseModel = moonPhaseModels.get(j);
                        //月相code
                        if ("".equals(moonPhaseModel.getCode())) {
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }else{
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(moonPhaseModel.getCode()), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }
                        //月相阴晴圆缺
                        if ("".equals(moonPhaseModel.getIllumination())) {
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }else{
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(moonPhaseModel.getIllumination()), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }
                    }
                }
            }
        }
        XunLogUtil.e("[天气](0X06-2）月相 version="+version+" len="+data.length+" 数据：" + new BigInteger(1, data).toString(16));
        EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
    }

    /**
     * 发送涨潮退潮
     *
     * @param model
     * @param version
     */
    public static void sendQWeathertodayTodayMAfTide(OceanWeatherModel model, int version) {
        // 97 bytes with sub-id 7 for the first station only: time, a 24-byte station name, the day
        // count at 33, then up to three days. Each day is one count byte plus up to four five-byte
        // tide entries, so 34 + 3*(1 + 4*5) = 97.
        byte[] data = new byte[97];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //1 字节 ,id
        data[4] = (byte) 0x07;
        // 4 字节
        long timeNow0 = System.currentTimeMillis() / 1000;
        txBytes = DataConvertUtils.long2littleEndian(timeNow0, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);
        // Without tide data, the name slot gets getTextBytes of an empty string and both count
        // bytes are 0.
        if (model == null || model.getTides() == null || model.getTides().size() == 0) {
            String locationName = "";
            txBytes = CommonUtils.getTextBytes(locationName, 24);//城市
            System.arraycopy(txBytes, 0, data, 9, 24);

            //个数
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 33, 1);
            //单个潮汐站点 涨潮退潮时刻
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 34, 1);
        } else {
            TideModel tideModel = model.getTides().get(0);
            String locationName = tideModel.getLocationName();
            // An empty station name is replaced by "0" before encoding.
            if (locationName == null || locationName.length() == 0) locationName = "0";
            txBytes = CommonUtils.getTextBytes(locationName, 24);//城市
            System.arraycopy(txBytes, 0, data, 9, 24);
            List<TideDailyModel> tideDailyModels = tideModel.getTideDaily();

            //个数
            txBytes = DataConvertUtils.int2littleEndian(Math.min(tideDailyModels.size(), 3), 1);
            System.arraycopy(txBytes, 0, data, 33, 1);

            int index = 34;
            for (int i = 0; i < Math.min(tideDailyModels.size(), 3); i++) {
                TideDailyModel tideDailyModel = tideDailyModels.get(i);
                if (tideDailyModel != null) {
                    // 单个潮汐站点 干潮落潮时刻表
                    ArrayList<TideTableModel> tideTables = tideDailyModel.getTideTable();

                    if (tideTables != null) {
                        //个数
                        txBytes = DataConvertUtils.int2littleEndian(Math.min(tideTables.size(), 4), 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);

                        for (int j = 0; j < Math.min(tideTables.size(), 4); j++) {
                            TideTableModel tideTableModel = tideTables.get(j);

                            String time = tideTableModel.getTime();
                            String height = tideTableModel.getHeight();
                            String type = tideTableModel.getType();

                            if (height == null || height.length() == 0)
                                height = "0.0";
                            if (type == null || type.length() == 0)
                                type = "0";
                            // Type "H" becomes 1; anything else, including a missing type, becomes
                            // 2.
                            type = "H".equals(type) ? "1" : "2";
                            // Height "1.25" splits into 1 and 25. The fraction is parsed as an
                            // integer, so "1.5" and "1.05" both send 5, and "2" with no point
                            // sends a fraction of 0.
                            String[] heightStr = height.split("\\.");
                            if (heightStr.length == 0)
                                heightStr = new String[]{"0", "0"};
                            //涨潮退潮类型
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(type), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                            //涨潮退潮时刻-->小时
                            if (time == null || time.length() <= 0 || time.equals("0")) {
                                // A missing time, or the string "0", is sent as hour 0 and minute
                                // 0.
                                txBytes = DataConvertUtils.int2littleEndian(0, 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);

                                txBytes = DataConvertUtils.int2littleEndian(0, 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);
                            } else {
                                List<Integer> timesInt = TimeUtils.timsStr2HourMin(time);
                                txBytes = DataConvertUtils.int2littleEndian(timesInt.get(0), 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);
                                //涨潮退潮时刻-->分钟
                                txBytes = DataConvertUtils.int2littleEndian(timesInt.get(1), 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);
                            }
                            //数值 整数部分
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(heightStr[0]), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                            //数值 小数部分
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(heightStr.length > 1 ? heightStr[1] : "0"), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }
                    } else {
                        // A day without a tide table gets a single 0 count byte, so the next day
                        // follows immediately after it.
                        txBytes = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);
                    }
                }
            }
        }

        XunLogUtil.e("[天气](0X07-1 单个潮汐站点 version="+version+") 潮汐(干潮 落潮数据) len=97 数据：" + new BigInteger(1, data).toString(16));
        // The frame is posted 100 ms later on the main thread through a Handler; the lambda
        // captures the finished array.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
        }, 100);
    }

    /**
     * 多个潮汐站点，每个站点单独一包
     *
     * @param model
     * @param version
     */
    public static void sendTideMore(OceanWeatherModel model, int version) {
        byte[] txBytes;
        int index;
        String locationName;
        // Sends one 119-byte frame per station with no cap on the number of stations. Each frame
        // reports count 1 and carries its station index at byte 10.
        if (model != null && model.getTides() != null && model.getTides().size() != 0) {
            XunLogUtil.e("(0X07-2) 潮汐站点个数 oceanWeatherModel.getTide().size()=" + model.getTides().size());
            List<TideModel> tideModels = model.getTides();
            for (int i = 0; i < tideModels.size(); i++) {
                byte[] data = new byte[119];
                //数据起始
                data[0] = (byte) 0x88;
                data[1] = (byte) 0x01;
                //指令码
                txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
                System.arraycopy(txBytes, 0, data, 2, 2);
                //1 字节 ,id
                data[4] = (byte) 0x07;
                // 4 字节
                long timeNow0 = System.currentTimeMillis() / 1000;
                txBytes = DataConvertUtils.long2littleEndian(timeNow0, 4);
                System.arraycopy(txBytes, 0, data, 5, 4);
                //1 字节 ,个数(每次发送一组站点数据)
                txBytes = DataConvertUtils.int2littleEndian(1, 1);
                System.arraycopy(txBytes, 0, data, 9, 1);
                TideModel tideModel = tideModels.get(i);
                //站点序号
                txBytes = DataConvertUtils.int2littleEndian(i, 1);
                System.arraycopy(txBytes, 0, data, 10, 1);
                //站点编号
                locationName = tideModel.getLocationId();
                if (locationName == null || locationName.length() == 0) locationName = " ";
                // The station id goes into a five-byte slot and the name into 24 bytes; an empty
                // value becomes a single space.
                txBytes = CommonUtils.getTextBytes(locationName, 5);
                System.arraycopy(txBytes, 0, data, 11, 5);
                //站点名称
                locationName = tideModel.getLocationName();
                if (locationName == null || locationName.length() == 0) locationName = " ";
                txBytes = CommonUtils.getTextBytes(locationName, 24);//城市
                System.arraycopy(txBytes, 0, data, 16, 24);
                List<TideDailyModel> tideDailyModels = tideModel.getTideDaily();
                //个数
                txBytes = DataConvertUtils.int2littleEndian((tideDailyModels == null || tideDailyModels.isEmpty()) ? 0 : tideDailyModels.size(), 1);
                System.arraycopy(txBytes, 0, data, 40, 1);
                index = 41;
                for (int i1 = 0; i1 < (tideDailyModels == null ? 0 : Math.min(tideDailyModels.size(), 3)); i1++) {
                    TideDailyModel tideDailyModel = tideDailyModels.get(i1);
                    if (tideDailyModel != null) {
                        // 单个潮汐站点 干潮落潮时刻表
                        ArrayList<TideTableModel> tideTables = tideDailyModel.getTideTable();
                        if (tideTables != null) {
                            //个数
                            txBytes = DataConvertUtils.int2littleEndian(Math.min(tideTables.size(), 4), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                            for (int j = 0; j < Math.min(tideTables.size(), 4); j++) {
                                TideTableModel tideTableModel = tideTables.get(j);
                                String time = tideTableModel.getTime();
                                String height = tideTableModel.getHeight();
                                String type = tideTableModel.getType();
                                if (height == null || height.length() == 0) height = "0.0";
                                if (type == null || type.length() == 0) type = "0";
                                type = "H".equals(type) ? "1" : "2";
                                String[] heightStr = height.split("\\.");
                                if (heightStr.length == 0) heightStr = new String[]{"0", "0"};
                                //涨潮退潮类型
                                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(type), 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);
                                //涨潮退潮时刻-->小时
                                if (time == null || time.length() <= 0 || time.equals("0")) {
                                    txBytes = DataConvertUtils.int2littleEndian(0, 1);
                                    System.arraycopy(txBytes, 0, data, index++, 1);
                                    txBytes = DataConvertUtils.int2littleEndian(0, 1);
                                    System.arraycopy(txBytes, 0, data, index++, 1);
                                } else {
                                    List<Integer> timesInt = TimeUtils.timsStr2HourMin(time);
                                    txBytes = DataConvertUtils.int2littleEndian(timesInt.get(0), 1);
                                    System.arraycopy(txBytes, 0, data, index++, 1);
                                    //涨潮退潮时刻-->分钟
                                    txBytes = DataConvertUtils.int2littleEndian(timesInt.get(1), 1);
                                    System.arraycopy(txBytes, 0, data, index++, 1);
                                }
                                //数值 整数部分
                                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(heightStr[0]), 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);

                                //数值 小数部分
                                txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(heightStr.length > 1 ? heightStr[1] : "0"), 1);
                                System.arraycopy(txBytes, 0, data, index++, 1);
                            }
                        } else {
                            //无时刻表，个数为0
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }
                    }
                }
                XunLogUtil.e("[天气](0X07-2 多个潮汐站点version="+version+"第" + (i + 1) + "个站点/(" + tideModels.size() + ") 潮汐(干潮 落潮数据) len=119 数据：" + new BigInteger(1, data).toString(16));
                Handler handler = new Handler(Looper.getMainLooper());
                // Each frame is scheduled 100 ms after its own loop pass. The passes run back to
                // back, so all stations' frames are scheduled within a moment of each other rather
                // than 100 ms apart.
                handler.postDelayed(() -> {
                    EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
                }, 100);
            }
        }
    }

    /**
     * 逐小时潮汐(潮水高度数据)，最多3个站点
     */
    public static void sendQWeathertodayTodayMAfTideHeight(OceanWeatherModel model, int version) {
        // 154 bytes with sub-id 8: time, the station count at 9, and from offset 10 room for three
        // stations of 48 bytes each, that is 24 hourly heights of two bytes.
        byte[] data = new byte[154];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        data[4] = (byte) 0x08;

        long timeNow0 = System.currentTimeMillis() / 1000;
        txBytes = DataConvertUtils.long2littleEndian(timeNow0, 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        if (model == null || model.getTides() == null || model.getTides().size() == 0) {
            //个数
            txBytes = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(txBytes, 0, data, 9, 1);
        } else {
            List<TideModel> tideModels = model.getTides();
            txBytes = DataConvertUtils.int2littleEndian(Math.min(tideModels.size(), 3), 1);
            System.arraycopy(txBytes, 0, data, 9, 1);

            int index = 10;
            for (int i = 0; i < Math.min(tideModels.size(), 3); i++) {
                TideModel tideModel = tideModels.get(i);
                if (tideModel != null) {
                    List<TideDailyModel> tideDailyModels = tideModel.getTideDaily();
                    // Only the first day's hourly list of each station is used; a station with no
                    // days makes get(0) throw.
                    ArrayList<TideHourlyModel> hourlyModels = tideDailyModels.get(0).getTideHourly();

                    // A null hourly list stops the whole loop, so later stations are not written.
                    if (hourlyModels == null) break;
                    // Hours are written back to back with no per-station count, so the number of
                    // entries in one station decides where the next station starts.
                    for (int j = 0; j < hourlyModels.size(); j++) {
                        TideHourlyModel hourlyModel = hourlyModels.get(j);
                        String time = hourlyModel.getTime();
                        String hourlyHeight = hourlyModel.getHeight();
                        if (hourlyHeight == null || hourlyHeight.length() == 0)
                            hourlyHeight = "0.0";
                        String[] height = hourlyHeight.split("\\.");
                        if (height.length == 0) height = new String[]{"0", "0"};

                        // An hour with no time is sent as 0, 0 whatever its height. Otherwise the
                        // height splits like the tide-table values, so "1.25" gives 1 and 25.
                        if (time == null || time.length() <= 0) {
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                            txBytes = DataConvertUtils.int2littleEndian(0, 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        } else {

                            //数值 整数部分
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(height[0]), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);

                            //数值 小数部分
                            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(height.length > 1 ? height[1] : "0"), 1);
                            System.arraycopy(txBytes, 0, data, index++, 1);
                        }
                    }
                }
            }
        }
        XunLogUtil.e("[天气](0X08) 逐小时潮汐(潮水高度数据) version="+version+" len=154 数据：" + new BigInteger(1, data).toString(16));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
        }, 100);
    }

    /**
     * 逐小时潮汐(潮水高度数据)
     * 每个潮汐站点单独发送一包
     *
     * @param model
     * @param version
     */
    public static void sendTideHeightMore(OceanWeatherModel model, int version) {

        // Without tide data nothing is sent, whereas the single-frame height method still sends an
        // empty frame.
        if (model == null || model.getTides() == null || model.getTides().size() == 0) {
            return;
        }
        ArrayList<TideModel> tideModels = model.getTides();

        for (int i = 0; i < tideModels.size(); i++) {
            // 60 bytes per station: sub-id 8, time, count 1, the station index at 10, the station
            // count capped at 3 at 11, then 24 two-byte hourly heights from 12, so 12 + 24*2 = 60.
            byte[] data = new byte[60];
            byte[] txBytes;
            //数据起始
            data[0] = (byte) 0x88;
            data[1] = (byte) 0x01;
            //指令码
            txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
            System.arraycopy(txBytes, 0, data, 2, 2);
            //id
            data[4] = (byte) 0x08;

            long timeNow0 = System.currentTimeMillis() / 1000;
            txBytes = DataConvertUtils.long2littleEndian(timeNow0, 4);
            System.arraycopy(txBytes, 0, data, 5, 4);

            txBytes = DataConvertUtils.int2littleEndian(1, 1);
            System.arraycopy(txBytes, 0, data, 9, 1);

            TideModel tideModel = tideModels.get(i);

            txBytes = DataConvertUtils.int2littleEndian(i, 1);
            System.arraycopy(txBytes, 0, data, 10, 1);

            txBytes = DataConvertUtils.int2littleEndian(Math.min(tideModels.size(), 3), 1);
            System.arraycopy(txBytes, 0, data, 11, 1);

            if (tideModel != null) {
                int index = 12;

                List<TideDailyModel> tideDailyModels = tideModel.getTideDaily();
                ArrayList<TideHourlyModel> hourlyModels = tideDailyModels.get(0).getTideHourly();

                // A null hourly list returns from the whole method, so this station and every
                // later one are not posted; earlier stations were already scheduled.
                if (hourlyModels == null) return;
                for (int j = 0; j < hourlyModels.size(); j++) {
                    TideHourlyModel hourlyModel = hourlyModels.get(j);
                    String time = hourlyModel.getTime();
                    String hourlyHeight = hourlyModel.getHeight();
                    if (hourlyHeight == null || hourlyHeight.length() == 0) hourlyHeight = "0.0";
                    String[] height = hourlyHeight.split("\\.");
                    if (height.length == 0) height = new String[]{"0", "0"};

                    if (time == null || time.length() <= 0) {
                        txBytes = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);
                        txBytes = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);
                    } else {

                        //数值 整数部分
                        txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(height[0]), 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);

                        //数值 小数部分
                        txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(height.length > 1 ? height[1] : "0"), 1);
                        System.arraycopy(txBytes, 0, data, index++, 1);
                    }
                }
            }
            XunLogUtil.e("[天气](0X08-2) 逐小时潮汐(潮水高度数据) version="+version+" len=60 数据：" + new BigInteger(1, data).toString(16));
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
            }, 100);
        }

    }


    /**
     * 降雨概率
     */
    public static void rainfallProbability(PopsResultModel resultModel, int version) {
        // A null result model throws here; a null or empty list returns with nothing sent.
        List<PopsModel> popsModels = resultModel.getPops();

        if (popsModels == null || popsModels.isEmpty()) return;
        // 178 bytes give 10 head bytes plus 168 one-byte probabilities, 7*24 hours.
        byte[] data = new byte[178];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //1 字节 ,id
        data[4] = (byte) 0x09;

        // 4 字节
        long time0 = TimeUtils.timsStr2Second(popsModels.get(0).getTime());
        long timeNow = TimeUtils.getUTCSeconds();
        // The start time is the first entry's time, or the phone's UTC seconds when parsing yields
        // 0.
        txBytes = DataConvertUtils.long2littleEndian(time0 == 0 ? timeNow : time0, 4);//当前时间戳
        System.arraycopy(txBytes, 0, data, 5, 4);

        int count = popsModels.size();
        // The count is the whole list size in one byte, and the loop writes every entry, so the
        // list has to stay within the 168 slots.
        txBytes = DataConvertUtils.long2littleEndian(count, 1);//数据个数
        System.arraycopy(txBytes, 0, data, 9, 1);

        int index = 10;
        for (int i = 0; i < count; i++) {
            PopsModel popsModel = popsModels.get(i);
            // Each probability is an integer string written as one byte.
            txBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(popsModel.getPop()), 1); //降雨概率
            System.arraycopy(txBytes, 0, data, index++, 1);
        }
        XunLogUtil.e("[天气](0X09) 7天 降雨概率(AW1022项目开始新增) version="+version+" len=178 数据：" + new BigInteger(1, data).toString(16));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
        }, 100);
    }

    /**
     * 空气质量
     */
    public static void sendAirQuality(TrueTimeForecastWeatherModel info, int version) {
        // 13 bytes with sub-id 0x0a: time, the AQI level at 9, the integer AQI in two bytes at
        // 10-11 and one decimal digit at 12.
        byte[] data = new byte[13];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x47, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        data[4] = (byte) 0x0a;

        txBytes = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(txBytes, 0, data, 5, 4);

        // A null info throws here. A missing now model still sends the frame, with the three AQI
        // fields left zero.
        WeatherNowModel nowModel = info.getNow();
        if (nowModel != null) {
            //空气质量指数级别 0-4级
            txBytes = DataConvertUtils.long2littleEndian(Integer.parseInt(nowModel.getAqiCode()), 1);
            // aqiCode is parsed with parseInt, so a null or empty code throws
            // NumberFormatException.
            System.arraycopy(txBytes, 0, data, 9, 1);

            // An empty or null AQI string leaves aqi at 0.0, so both AQI fields go out as 0.
            float aqi = 0.0f;
            String aqiStr = nowModel.getAqi();
            if (StringUtils.isNotEmpty(aqiStr)) {
                aqi = Float.parseFloat(aqiStr);
            }
            //空气质量指数 整数
            txBytes = DataConvertUtils.long2littleEndian((int) aqi, 2);
            System.arraycopy(txBytes, 0, data, 10, 2);
            // The decimal digit is rounded from the fraction: "52.36" gives 52 and round(3.6) = 4,
            // while "52.96" gives 52 and round(9.6) = 10.
            int temp = Math.round(Math.abs(aqi - (int) aqi) * 10);

            //空气质量指数 小数
            txBytes = DataConvertUtils.long2littleEndian(temp, 1);
            System.arraycopy(txBytes, 0, data, 12, 1);
        }
        XunLogUtil.e("[天气](0X0A) 空气质量 version="+version+"len=13 数据：" + new BigInteger(1, data).toString(16));
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            EventBus.getDefault().post(new BleDataEvent("写数据", "设置天气信息", data));
        }, 100);
    }

    /**
     * Builds a 16-byte calibration frame under command 0x48: current UTC seconds at 4-7, the phone
     * pressure at 8-11 and four zero bytes at 12-15.
     */
    public static void sendPhonePressure(int phonePressure) {
        byte[] data = new byte[16];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x48, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //同步时间
        txBytes = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //同步手机气压
        txBytes = DataConvertUtils.long2littleEndian(phonePressure, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);
        //时间
        txBytes = DataConvertUtils.long2littleEndian(0, 4);
        System.arraycopy(txBytes, 0, data, 12, 4);
        EventBus.getDefault().post(new BleDataEvent("写数据", "气压校准", data));
    }

    /**
     * Builds a 20-byte location frame under command 78 (0x4e) with the same coordinate handling as
     * sendEphReq: GCJ-02 is converted to WGS-84 inside mainland China, then each coordinate is
     * whole degrees in two bytes and unsigned millionths in four.
     */
    public static void sendPhoneLocation(double longitude, double latitude) {
        boolean isChinaLocation = CoordinateConvertUtils.isChinaMainLand(latitude, longitude);
        if (isChinaLocation) {
            double[] longLat = CoordinateConvertUtils.convertGCJ02ToWGS84(latitude, longitude);
            longitude = longLat[1];
            latitude = longLat[0];
        }
        byte[] data = new byte[20];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(78, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //同步时间
        txBytes = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //纬度
        txBytes = DataConvertUtils.int2littleEndian((int) latitude, 2);
        System.arraycopy(txBytes, 0, data, 8, 2);
        txBytes = DataConvertUtils.long2littleEndian((long) Math.abs((latitude - (int) latitude) * 1000000), 4);
        System.arraycopy(txBytes, 0, data, 10, 4);
        //经度
        txBytes = DataConvertUtils.int2littleEndian((int) longitude, 2);
        System.arraycopy(txBytes, 0, data, 14, 2);
        txBytes = DataConvertUtils.long2littleEndian((long) Math.abs((longitude - (int) longitude) * 1000000), 4);
        System.arraycopy(txBytes, 0, data, 16, 4);
        EventBus.getDefault().post(new BleDataEvent("写数据", "发送手机经纬度", data));
    }

    /**
     * 请求轨迹路线
     */
    public static void sendTraceRouteReq(long id, String name, long time, int satellite, long dartaLength) {
        // 82 bytes under command 0x43: id, a 64-byte name slot at 8-71, start time, a two-byte
        // satellite type and a four-byte total length.
        byte[] data = new byte[82];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x43, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //轨迹路线名字,限长64字节
        txBytes = CommonUtils.getTextBytes(name, 64);
        System.arraycopy(txBytes, 0, data, 8, 64);
        //路线开始时间
        txBytes = DataConvertUtils.long2littleEndian(time, 4);
        System.arraycopy(txBytes, 0, data, 72, 4);
        //卫星类型
        txBytes = DataConvertUtils.int2littleEndian(satellite, 2);
        System.arraycopy(txBytes, 0, data, 76, 2);
        //总数据长度
        txBytes = DataConvertUtils.long2littleEndian(dartaLength, 4);
        System.arraycopy(txBytes, 0, data, 78, 4);
        EventBus.getDefault().post(new BleDataEvent("写数据", "轨迹路线数据", data));
    }


    /**
     * 轨迹路线数据
     *
     * @param id      路线id
     * @param address 发包地址
     * @param data    数据
     */
    public static void sendTraceRouteData(long id, long address, byte[] data) {
        // Packet type 0x0e with id and write address, laid out like sendDialData.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x0e;

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);
        //发包地址
        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);
        //数据长度
        txData[10] = (byte) data.length;

        byte[] txData1 = CommonUtils.addBytes(txData, data);

        EventBus.getDefault().post(new BleDataEvent("写数据", "轨迹路线数据", txData1));
    }

    /**
     * 检查路线是否存在
     */
    public static void checkTraceRouteExistState(long id) {
        // Eight bytes under command 0x53 carrying the route id.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x53, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        EventBus.getDefault().post(new BleDataEvent("写数据", "轨迹路线检查", data));
    }


    /**
     * 耳机设置
     */
    public static void setEarphoneSetting(String address, EarPhoneSettingModel earphoneSettingModel) {

        // With no model passed, the stored JSON for this address is parsed with Gson. Gson returns
        // null for a null JSON string, and in that case nothing is sent.
        if(earphoneSettingModel == null){
            DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(address);
            if(deviceSettingModel != null){
                earphoneSettingModel = new Gson().fromJson(deviceSettingModel.getEarphoneSettingJson(), EarPhoneSettingModel.class);
            }
        }

        if(earphoneSettingModel == null){
            return;
        }

        // 22 bytes under command 0x52, one byte each from offset 4: game mode, six tap and press
        // actions (left, then right), EQ mode, nine EQ band values from 62 Hz to 16 kHz, and the
        // ANC mode.
        byte[] data = new byte[22];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x52, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //耳机设置参数
        data[4] = (byte) earphoneSettingModel.getGameMode();
        data[5] = (byte) earphoneSettingModel.getLeftDoubleClick();
        data[6] = (byte) earphoneSettingModel.getLeftThreeClick();
        data[7] = (byte) earphoneSettingModel.getLeftLongPress();
        data[8] = (byte) earphoneSettingModel.getRightDoubleClick();
        data[9] = (byte) earphoneSettingModel.getRightThreeClick();
        data[10] = (byte) earphoneSettingModel.getRightLongPress();
        data[11] = (byte) earphoneSettingModel.getEqMode();
        // EQ values are cast to bytes, so a negative gain goes out in two's complement (-3 becomes
        // 0xFD).
        data[12] = (byte) earphoneSettingModel.getEq62();
        data[13] = (byte) earphoneSettingModel.getEq125();
        data[14] = (byte) earphoneSettingModel.getEq250();
        data[15] = (byte) earphoneSettingModel.getEq500();
        data[16] = (byte) earphoneSettingModel.getEq1k();
        data[17] = (byte) earphoneSettingModel.getEq2k();
        data[18] = (byte) earphoneSettingModel.getEq4k();
        data[19] = (byte) earphoneSettingModel.getEq8k();
        data[20] = (byte) earphoneSettingModel.getEq16k();
        data[21] = (byte) earphoneSettingModel.getAncMode();
        EventBus.getDefault().post(new BleDataEvent("写数据", "耳机设置", data));
    }

    /**
     * 请求同步该id的运动Sensor文件
     */
    public static void syncSensorDataById(long id, long start, long end) {
        // The same 16-byte shape as syncTraceDataById, but with command 0x56.
        byte[] data = new byte[16];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x56, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //id（四字节）
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //起始字节码
        txBytes = DataConvertUtils.long2littleEndian(start, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);
        //截止字节码
        txBytes = DataConvertUtils.long2littleEndian(end, 4);
        System.arraycopy(txBytes, 0, data, 12, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "请求同步轨迹文件", data));
    }

    /**
     * 运动Sensor数据校验数据请求
     */
    public static void sendSensorDataReq(long startTime,long endTime) {
        // 12 bytes under command 0x57 with start and end in seconds, four bytes each.
        byte[] data = new byte[12];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x57, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //开始时间（秒）
        txBytes = DataConvertUtils.long2littleEndian(startTime, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //结束时间（秒）
        txBytes = DataConvertUtils.long2littleEndian(endTime, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);
        EventBus.getDefault().post(new BleDataEvent("写数据", "运动Sensor数据", data));
    }

    /**
     * 运动Sensor数据
     *
     * @param id      数据id
     * @param address 发包地址
     * @param data    数据
     */
    public static void sendSensorData(long id, long address, byte[] data) {
        // Packet type 0x0f with the sensor data id and write address, then the body.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x0f;

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);
        //发包地址
        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);
        //数据长度
        txData[10] = (byte) data.length;

        byte[] txData1 = CommonUtils.addBytes(txData, data);

        EventBus.getDefault().post(new BleDataEvent("写数据", "运动Sensor数据", txData1));
    }

    /*********************************** Socket通道设置 ***********************************/
    /**
     * 包序号返回-正常请求
     * @param opCode 协议的opCode
     * @param chid 通道id
     * @param code 状态码
     * @param session 会话id
     */
    public static void sendSocketResponseReq(int opCode, int chid, int code, long session) {
        // 13 bytes under command 0x5b: opCode at 4, channel at 5-6, status at 7-8 and session at
        // 9-12.
        byte[] data = new byte[13];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x5b, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //协议的opCode
        data[4] = (byte) opCode;
        //通道id
        txBytes = DataConvertUtils.int2littleEndian(chid, 2);
        System.arraycopy(txBytes, 0, data, 5, 2);
        //状态码
        txBytes = DataConvertUtils.int2littleEndian(code, 2);
        System.arraycopy(txBytes, 0, data, 7, 2);
        //会话id
        txBytes = DataConvertUtils.long2littleEndian(session, 4);
        System.arraycopy(txBytes, 0, data, 9, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "Socket数据", data));
    }

    /**
     * 包序号返回-自定义请求
     * @param opCode 协议的opCode
     * @param chid 通道id
     * @param code 状态码
     * @param session 会话id
     * @param requestData requestData
     */
    public static void sendSocketResponseData(int opCode, int chid, int code, long session,byte[] requestData) {
        // This frame puts opCode in byte 1, where command frames hold 0x01, and has no command
        // code. A 12-byte head ends with the two-byte requestData length, and requestData is
        // appended after it.
        byte[] data = new byte[12];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        //协议的opCode
        data[1] = (byte) opCode;
        //通道id
        txBytes = DataConvertUtils.int2littleEndian(chid, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //状态码
        txBytes = DataConvertUtils.int2littleEndian(code, 2);
        System.arraycopy(txBytes, 0, data, 4, 2);
        //会话id
        txBytes = DataConvertUtils.long2littleEndian(session, 4);
        System.arraycopy(txBytes, 0, data, 6, 4);
        //requestData长度
        txBytes = DataConvertUtils.int2littleEndian(requestData.length, 2);
        System.arraycopy(txBytes, 0, data, 10, 2);

        data = CommonUtils.addBytes(data, requestData);

        EventBus.getDefault().post(new BleDataEvent("写数据", "Socket数据", data));
    }


    /**
     * 卡片显示状态
     * @param show true:显示  false:隐藏
     */
    public static void editCardShowState(boolean show) {
        // Six bytes under command 0x59. Byte 4 is 0 to show and 1 to hide, the inverse of the
        // boolean, and byte 5 stays 0.
        byte[] data = new byte[6];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x59, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //操作状态（0代表显示，1代表隐藏）
        data[4] = (byte) (show ? 0 : 1);

        EventBus.getDefault().post(new BleDataEvent("写数据", "卡片显示状态", data));
    }


    /**
     * 算法辅助数据
     * @param type  0 距离，1为位移
     */
    public static void sendAlgorithmAssistData(int type, byte[] temp) {
        // Seven head bytes under command 0x5c (version 1 in two bytes, type at 6), followed by the
        // caller's bytes.
        byte[] data = new byte[7];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x5c, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //version 1
        txBytes = DataConvertUtils.int2littleEndian(1, 2);
        System.arraycopy(txBytes, 0, data, 4, 2);
        //类型
        data[6] = (byte) type;

        data = CommonUtils.addBytes(data,temp);

        EventBus.getDefault().post(new BleDataEvent("写数据", "算法辅助数据", data));
    }



    /**
     * 下拉同步训练记录数据
     */
    public static void syncSportTrainData(long id, long time) {
        // 12 bytes under command 0x61: the id, and the time, which is passed in milliseconds and
        // sent as seconds.
        byte[] data = new byte[12];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x61, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);

        //id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //时间（秒）
        txBytes = DataConvertUtils.long2littleEndian(time / 1000, 4);
        System.arraycopy(txBytes, 0, data, 8, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "下拉同步训练记录数据", data));
    }


    /**
     * 训练计划数据
     */
    public static void sendSportTrainReq(long id, String name, long time, int satellite, long dartaLength) {
        // 83 bytes, laid out like sendTraceRouteReq but with command 0x5d and a trailing type byte
        // fixed to 0.
        byte[] data = new byte[83];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x5d, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //训练计划名字,限长64字节
        txBytes = CommonUtils.getTextBytes(name, 64);
        System.arraycopy(txBytes, 0, data, 8, 64);
        //训练计划开始时间
        txBytes = DataConvertUtils.long2littleEndian(time, 4);
        System.arraycopy(txBytes, 0, data, 72, 4);
        //卫星类型
        txBytes = DataConvertUtils.int2littleEndian(satellite, 2);
        System.arraycopy(txBytes, 0, data, 76, 2);
        //总数据长度
        txBytes = DataConvertUtils.long2littleEndian(dartaLength, 4);
        System.arraycopy(txBytes, 0, data, 78, 4);
        //类型 0：跑步 1：游泳
        data[82] = (byte) 0;

        EventBus.getDefault().post(new BleDataEvent("写数据", "训练计划数据", data));
    }


    /**
     * 删除训练计划数据
     */
    public static void cancelSportTrainReq(long id) {
        // Nine bytes under command 0x60: the id and a type byte fixed to 0.
        byte[] data = new byte[9];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x60, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);
        //类型 0：跑步 1：游泳
        data[8] = (byte) 0;

        EventBus.getDefault().post(new BleDataEvent("写数据", "训练计划数据", data));
    }

    /**
     * 发送训练计划数据
     *
     * @param id      训练计划id
     * @param address 发包地址
     * @param data    数据
     */
    public static void sendSportTrainData(long id, long address, byte[] data) {
        // Packet type 0x11 with the training plan id and write address, then the body.
        byte[] txData = new byte[11];
        byte[] txBytes;
        //数据起始
        txData[0] = (byte) 0x88;
        //数据包类型
        txData[1] = (byte) 0x11;

        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, txData, 2, 4);

        txBytes = DataConvertUtils.long2littleEndian(address, 4);
        System.arraycopy(txBytes, 0, txData, 6, 4);

        //数据长度
        txData[10] = (byte) data.length;

        byte[] txData1 = CommonUtils.addBytes(txData, data);

        EventBus.getDefault().post(new BleDataEvent("写数据", "训练计划数据", txData1));
    }


    /**
     * 检查训练计划是否存在
     */
    public static void checkSportTrainExistState(long id) {
        // Eight bytes under command 0x5f carrying the plan id.
        byte[] data = new byte[8];
        byte[] txBytes;
        //数据起始
        data[0] = (byte) 0x88;
        data[1] = (byte) 0x01;
        //指令码
        txBytes = DataConvertUtils.int2littleEndian(0x5f, 2);
        System.arraycopy(txBytes, 0, data, 2, 2);
        //id
        txBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(txBytes, 0, data, 4, 4);

        EventBus.getDefault().post(new BleDataEvent("写数据", "训练计划数据", data));
    }
}
