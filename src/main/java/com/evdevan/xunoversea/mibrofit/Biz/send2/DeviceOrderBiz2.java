/*
 * Builds the binary command frames the app sends to a paired watch, and hands each finished byte
 * array to the default EventBus for another component to write. Single commands go out wrapped in
 * a BleEvent, and bulk data chunks go out in a BleDataEvent. Most frames start with 0x88, 0x01 and
 * a two-byte little-endian command number, followed by payload fields at fixed offsets. Those
 * fields come from the arguments, from model objects, from the clock, or from the stored settings
 * of the current device read through DeviceSettingDao. Chunk frames for dials, images, ephemeris
 * and OTA use a different second byte, an id, a sequence or offset, and a one-byte length ahead of
 * the data. The methods keep no state between calls, and nothing here enforces an order of calls.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send2;

import android.text.TextUtils;

import com.evdevan.mapadapter.utils.CoordinateConvertUtils;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.model.setting.ClockModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.MoonPhaseModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.OceanWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideHourlyModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideTableModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TrueTimeForecastWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.WeatherDailyModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.WeatherHourlyModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.WeatherNowModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.module.common.math.DataConvertUtils;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Support.Common.DateSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * All data lives in local variables. Each call builds at most one new array and posts it once, so
 * no call depends on an earlier one.
 */
public class DeviceOrderBiz2 {
    public static void getActivateReqCode(){

    }

    /**
     * 握手第一步
     */
    public static void sendHandShakeFirst(){
        // Handshake step one is six bytes: command 1 in bytes 2-3, the step number 1 in byte 4 and
        // a 2 in byte 5. Java zero-fills new arrays, so any position this code does not write is
        // sent as 0.
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        // Writes command number 1 into bytes 2 and 3, low byte first, giving 0x01, 0x00. Every
        // 0x88 0x01 frame below uses this same two-byte slot for its command number.
        System.arraycopy(DataConvertUtils.int2littleEndian(1, 2), 0, bytes, 2, 2);
        bytes[4] = 1;
        bytes[5] = 2;
        // The method returns as soon as the frame is posted and reads no response here.
        EventBus.getDefault().post(new BleEvent("写数据","第一次握手",bytes));
    }

    /**
     * 第二次握手
     */
    public static void sendHandShakeSecond(int support, String purpose,boolean s1,boolean s2){
        // Fixed 100-byte layout. The header and step 2 fill bytes 0-5 and the support value sits
        // at byte 6. Then come the ciphertext at 7, the app token at 23, the user name at 55, the
        // device token at 85 and the locale at 93, with two boolean flags in the last two bytes.
        byte[] bytes = new byte[100];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(1, 2), 0, bytes, 2, 2);
        bytes[4] = 2;
        bytes[5] = 2;
        bytes[6] = (byte) support;
        //密文16
        System.arraycopy(BindOrderUtils.getCiphertext(purpose), 0, bytes, 7, BindOrderUtils.getCiphertext(purpose).length);
        //appToken 32
        System.arraycopy(BindOrderUtils.getAppToken(), 0, bytes, 23, BindOrderUtils.getAppToken().length);
        //UserName 30
        System.arraycopy(BindOrderUtils.getUserName(), 0, bytes, 55, BindOrderUtils.getUserName().length);
        //DeviceToken 8
        System.arraycopy(BindOrderUtils.getDeviceToken(), 0, bytes, 85, BindOrderUtils.getDeviceToken().length);
        // Each BindOrderUtils field is copied using the length of whatever array its getter
        // returns. The slots are 16, 32, 30 and 8 bytes, and the locale has 5 bytes before the
        // flag at 98. A longer result would run into the next field or throw
        // ArrayIndexOutOfBoundsException, and a shorter one leaves trailing zeros.
        System.arraycopy(BindOrderUtils.getLocale(), 0, bytes, 93, BindOrderUtils.getLocale().length);
        // Booleans are encoded as 1 for true and 0 for false.
        bytes[98] = (byte) (s1? 1 : 0);
        bytes[99] = (byte) (s2 ?1 :0);
        EventBus.getDefault().post(new BleEvent("写数据","第二次握手",bytes));
    }

    /**
     * 请求设备SN数据
     */
    public static void sendReqSnData(){
        // Header-only request with command 7 and no payload bytes.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(7,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","请求设备SN数据",bytes));
    }

    /***
     * 设置心率预警
     */
    public static void sendHeartRateWarnList(List<HealthReminderModel> models){
        // Thirteen bytes with three fixed three-byte slots for reminder subtypes 1, 2 and 3, at
        // bytes 4, 7 and 10. Each slot holds the on/off flag, the minimum and the maximum.
        byte[] bytes = new byte[13];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(42,2),0,bytes,2,2);
        // Each model fills the slot of its subtype, and a subtype outside 1-3 is ignored. A
        // subtype absent from the list leaves its slot all zero. If two models share a subtype,
        // the later one in the list overwrites the earlier one.
        for (HealthReminderModel model : models){
            if (model.getReminderSubType() == 1) {
                bytes[4] = (byte) (model.isOpen() ? 1 : 0);
                // Thresholds are narrowed to one byte, which keeps their low eight bits. A value
                // of 150 is stored as 0x96 and reads as -106 in Java, while values up to 255 still
                // carry their bit pattern.
                bytes[5] = (byte)model.getWarnValueMin();
                bytes[6] = (byte)model.getWarnValueMax();
            }else  if (model.getReminderSubType() == 2) {
                bytes[7] = (byte) (model.isOpen() ? 1 : 0);
                bytes[8] = (byte)model.getWarnValueMin();
                bytes[9] = (byte)model.getWarnValueMax();
            }else  if (model.getReminderSubType() == 3) {
                bytes[10] = (byte) (model.isOpen() ? 1 : 0);
                bytes[11] = (byte)model.getWarnValueMin();
                bytes[12] = (byte)model.getWarnValueMax();
            }
        }
        EventBus.getDefault().post(new BleEvent("写数据","设置心率提醒",bytes));
    }

    /**
     * 设置定时提醒列表
     */
    public static void sendHealthReminderList(List<HealthReminderModel> models, int type, String operation){
        // The array holds 6 bytes of header, type and count, plus 4 per reminder. Two reminders
        // give 14 bytes, with the second entry at bytes 10 to 13. An empty list still sends the
        // header, the type and a count of zero.
        byte[] bytes = new byte[6 + models.size() * 4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(30,2),0,bytes,2,2);
        bytes[4] = (byte) type;
        // The count is a single byte, so a list longer than 255 would store only the low eight
        // bits of its size while the array keeps growing.
        bytes[5] = (byte) models.size();
        for (int i = 0; i < models.size(); i++) {
            HealthReminderModel model = models.get(i);
            // Entry i starts at 6 + i*4 and holds the enabled flag, start hour, start minute, then
            // the repeat pattern packed into one byte by CommonUtil.bit2Byte.
            bytes[6 + i * 4] = (byte) (model.isOpen() ? 1 : 0);
            bytes[7 + i * 4] = (byte) model.getStartHour();
            bytes[8 + i * 4] = (byte) model.getStartMin();
            bytes[9 + i * 4] = CommonUtil.bit2Byte(model.getRepeat());
        }
        EventBus.getDefault().post(new BleEvent("写数据",operation,bytes));
    }

    /**
     * 设置单次定时提醒
     */
    public static void sendHealthReminderOnce(int hour, int min, int state, int didi,int vibration, int buyo, int second, String operation){
        // Twelve bytes. Hour, minute, state and three one-byte options fill bytes 4-9, then the
        // second count is written as two little-endian bytes at 10-11. With second = 300 those
        // bytes are 0x2C, 0x01.
        byte[] bytes = new byte[12];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(29,2),0,bytes,2,2);
        bytes[4] = (byte) hour;
        bytes[5] = (byte) min;
        bytes[6] = (byte) state;
        bytes[7] = (byte) didi;
        bytes[8] = (byte) vibration;
        bytes[9] = (byte) buyo;
        System.arraycopy(DataConvertUtils.int2littleEndian(second, 2), 0, bytes, 10, 2);
        EventBus.getDefault().post(new BleEvent("写数据",operation,bytes));
    }

    /**
     * 设置久坐提醒
     */
    public static void setSedentaryWarnV2(int state, int startHour, int startMinute, int endHour, int endMinute, int startHour2, int startMinute2, int endHour2, int endMinute2, int minute) {
        // Fourteen bytes under command 73. The state byte comes first, then two time windows, each
        // as start hour, start minute, end hour and end minute. The interval in minutes goes last
        // at byte 13 and must fit in one byte.
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(73,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        bytes[5] = (byte) startHour;
        bytes[6] = (byte) startMinute;
        bytes[7] = (byte) endHour;
        bytes[8] = (byte) endMinute;
        bytes[9] = (byte) startHour2;
        bytes[10] = (byte) startMinute2;
        bytes[11] = (byte) endHour2;
        bytes[12] = (byte) endMinute2;
        bytes[13] = (byte) minute;
        EventBus.getDefault().post(new BleEvent("写数据","设置久坐提醒",bytes));
    }

    /**
     * 下拉同步 设置开始下拉同步时间
     */
    public static void setSyncDataHr(long time) {
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(37,2),0,bytes,2,2);
        // The millisecond argument becomes whole seconds by integer division before it is packed
        // into four bytes at 4-7, so 1500 ms turns into 1 and any remainder is dropped.
        System.arraycopy(DataConvertUtils.long2littleEndian(time / 1000, 4), 0, bytes, 4, 4);
        EventBus.getDefault().post(new BleEvent("写数据","下拉同步时间数据",bytes));
    }

    /**
     * 查找手环
     * */
    public static void findBand(int state) {
        // Command 27 with the caller's state byte at position 4.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(27,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","查找手环",bytes));
    }

    /**
     * app端来电/短信等信息提醒
     */
    public static void setNoticeControl( int sms, int call, int alarm) {
        // Byte 4 takes the call setting and byte 5 the alarm setting, under command 24.
        byte[] bytes = new byte[6];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(24,2),0,bytes,2,2);
        bytes[4] = (byte) call;
        bytes[5] = (byte) alarm;
        EventBus.getDefault().post(new BleEvent("写数据","设置智能提醒",bytes));

    }

    /***
     * APP端短信/来电带内容提醒
     */
    public static void setSmartWarnCarryContent(int flag, int callType, String title, String content) {
        // Nothing is sent when content is null or empty. Title is not checked here, and a null
        // title would throw on getBytes.
        if (TextUtils.isEmpty(content)) return;
        // Title and content are encoded with the platform default charset, which is UTF-8 on
        // Android. The stored lengths are therefore byte counts, not character counts: a
        // two-character Chinese title gives 6 bytes.
        byte[] status = title.getBytes();
        byte[] text = CommonUtil.subString(content, 7 + status.length).getBytes();
        // The layout is header, flag, title length, title bytes, content length, content bytes.
        // With a 6-byte title, the content length sits at byte 12 and the content starts at byte
        // 13. Both lengths are single bytes, so only their low eight bits are sent.
        byte[] bytes = new byte[7 + status.length + text.length];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(25,2),0,bytes,2,2);
        bytes[4] = (byte) flag;
        bytes[5] = (byte) status.length;
        System.arraycopy(status, 0, bytes, 6, status.length);
        bytes[6 + status.length] = (byte) text.length;
        System.arraycopy(text, 0, bytes, 7 + status.length, text.length);
        EventBus.getDefault().post(new BleEvent("写数据","设置智能提醒带内容",bytes));
    }

    /**
     * APP端发送通话状态和来电信息
     */
    public static void sendPhoneState(int state, String numbers, String contact) {
        // Fixed 59-byte frame under command 35. The state goes at byte 4, the contact name is
        // padded into 24 bytes at 5-28, and the phone number into 30 bytes at 29-58.
        byte[] bytes = new byte[59];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(35,2),0,bytes,2,2);
        //状态
        bytes[4] = (byte) state;

        //联系人信息 24
        byte[] contactbytes = CommonUtil.getTextBytes(contact,24);
        // System.arraycopy copies exactly 24 bytes, so CommonUtil.getTextBytes must return at
        // least the requested width. The other fixed-width text fields copied this way follow the
        // same pattern.
        System.arraycopy(contactbytes, 0, bytes,   5, 24);

        //电话 30
        byte[] phonebytes = CommonUtil.getTextBytes(numbers, 30);
        System.arraycopy(phonebytes, 0, bytes,   29, 30);
        EventBus.getDefault().post(new BleEvent("写数据","设置智能提醒",bytes));
    }

    /**
     * 设置来电短信自动拒绝
     */
    public static void setRejectCallBySms(int state) {
        // Command 52 with one state byte.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(52,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","设置来电短信拒接",bytes));
    }

    /**
     * APP端发送来电拒接信息
     */
    public static void sendRejectSms( String sms) {
        // Command 69, carrying the reply text in a fixed 60-byte field that fills bytes 4-63.
        byte[] bytes = new byte[64];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(69,2),0,bytes,2,2);

        // The copy takes exactly 60 bytes, so the returned array must be at least that long.
        byte[] smsByte = CommonUtil.getTextBytes(sms,60);
        System.arraycopy(smsByte, 0, bytes, 4, 60);
        EventBus.getDefault().post(new BleEvent("写数据","设置来电短信拒接",bytes));

    }

    /**
     * APP端添加或更新闹钟
     */
    public static void setAlertClockList(List<ClockModel> models) {
        // Same four-bytes-per-entry layout as the reminder list. The operation byte is fixed to 1
        // and the alarm count sits at byte 5. Three alarms give 18 bytes, with the last alarm at
        // 14-17.
        byte[] bytes = new byte[6 + models.size() * 4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(31,2),0,bytes,2,2);
        //添加更新闹钟
        bytes[4] = (byte) 1;
        bytes[5] = (byte) models.size();
        for (int i = 0; i < models.size(); i++) {
            ClockModel model = models.get(i);
            // Entry i holds the enabled flag, hour, minute and the repeat byte packed by
            // CommonUtil.bit2Byte.
            bytes[6  + i * 4] = (byte) (model.isOpen() ? 1 : 0);
            bytes[7  + i * 4] = (byte) model.getHour();
            bytes[8  + i * 4] = (byte) model.getMin();
            bytes[9  + i * 4] = CommonUtil.bit2Byte(model.getRepeat());
        }
        EventBus.getDefault().post(new BleEvent("写数据","设置闹钟",bytes));

    }

    /**
     * 同步用户信息（2.0）
     */
    public static void sendUserInfo(UserModel userModel) {
        // A 52-byte profile frame under command 6. Byte 4 is fixed at 1, and the remaining fields
        // sit at the offsets named in the comments below.
        byte[] bytes = new byte[52];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(6,2),0,bytes,2,2);
        bytes[4] = 1;
        //性别
        bytes[5] = (byte) userModel.getGender();
        Calendar calendar = Calendar.getInstance();
        //生日
        calendar.setTimeInMillis(userModel.getBirthday() * 1000L);
        System.arraycopy(DataConvertUtils.int2littleEndian(calendar.get(Calendar.YEAR), 2), 0, bytes, 6, 2);
        // Calendar months are zero-based, so adding 1 gives 1-12. Byte 9 is written as 0 in place
        // of a day.
        bytes[8] = (byte) (calendar.get(Calendar.MONTH) + 1);
        bytes[9] = (byte) 0;
        //体重
        float weight = MathUtils.parseFloat(userModel.getWeight(), 2, 1);
        // The integer part of the weight is truncated, so 65.5 becomes 65.
        bytes[10] = (byte) ((int) weight);
        //身高
        bytes[11] = (byte) (userModel.getHeight());
        //目标步数（千）
        bytes[12] =  (byte) (userModel.getGoalNum() / 1000);
        //目标运动时长
        byte[] sportTime = DataConvertUtils.int2littleEndian(userModel.getSportTimeTarget(), 2);
        // Byte 12 above holds the step goal in thousands with truncation, so 8500 becomes 8. The
        // sport time target and then the calorie target each take two little-endian bytes, at 13
        // and 15.
        System.arraycopy(sportTime, 0, bytes, 13, 2);
        //目标卡路里
        byte[] goalKcalByte = DataConvertUtils.int2littleEndian(userModel.getKcalTarget(), 2);
        System.arraycopy(goalKcalByte, 0, bytes, 15, 2);
        //步长（身高推算）
        bytes[17] =  (byte) ((int) (userModel.getHeight() * 0.45f * 1.1f));
        //公英制  1 为公制
        bytes[18] =  (byte) (userModel.getUnit() == 1 ? 1 : 0);
        //温度单位
        bytes[19] =  (byte) userModel.getTemperatureUnit();
        //昵称
        byte[] nicknameBytes = CommonUtil.getTextBytes(userModel.getNickname(), 30);
        // The stride at byte 17 is height * 0.45 * 1.1, truncated, so a height of 170 gives 84.
        // The unit byte at 18 is 1 only when getUnit() returns 1. The nickname is padded into 30
        // bytes at 20-49.
        System.arraycopy(nicknameBytes, 0, bytes,   20, 30);
        //体重小数部分
        bytes[50] = (byte) ((int) (weight * 100f - ((int) weight) * 100));
        //目标运动模式
        bytes[51] = (byte) userModel.getGoalActive();

        // Byte 50 holds the weight's hundredths, computed as weight*100 minus the integer part
        // times 100, so 65.5 yields 50. The cast truncates, so a weight that is not exact in float
        // can land one below the written decimals. Byte 51 carries the goal activity mode.
        EventBus.getDefault().post(new BleEvent("写数据","设置用户信息2.0",bytes));

    }

    /**
     * 女性生理助手
     */
    public static void sendMenstrualInfo(long nextDate, int growth, int stage, int num, long[] dates) {
        // Reads the stored settings of the current device. When there is no record, nothing is
        // sent.
        DeviceSettingModel deviceSettingDB = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if (deviceSettingDB == null) {
            return;
        }
        // The length is 14 bytes plus 8 per period, a start and an end timestamp of 4 bytes each.
        // For num = 2 the frame is 30 bytes, with dates[0] to dates[3] written at offsets 14, 18,
        // 22 and 26.
        int dataLen = 14 + num * 8;
        byte[] bytes = new byte[dataLen];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(58,2),0,bytes,2,2);
        //下一次生理期
        System.arraycopy(DataConvertUtils.long2littleEndian(nextDate, 4), 0, bytes, 4, 4);
        //卵巢发育期
        bytes[8] =  (byte) growth;
        //处于生理期
        bytes[9] =  (byte) stage;
        //预警开始结束天数
        bytes[10] = 14;
        // The reminder start and end values in bytes 11 and 12 come from the stored settings, not
        // from the arguments.
        bytes[11] = (byte) deviceSettingDB.getMenstrualReminderStartValue();
        bytes[12] = (byte) deviceSettingDB.getMenstrualReminderEndValue();
        //生理期时间段
        bytes[13] = (byte) num;
        // Up to four periods are written, and each uses two consecutive entries of dates. The
        // dates array therefore needs at least 2*num values for num up to 4, or
        // ArrayIndexOutOfBoundsException follows. A num above 4 still sizes the array by num, but
        // only four pairs are filled and the rest stay zero.
        int day = 14;
        if(num >= 1){
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[0], 4), 0, bytes, day, 4);
            day += 4;
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[1], 4), 0, bytes, day, 4);
            day += 4;
        }

        if(num >= 2){
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[2], 4), 0, bytes, day, 4);
            day += 4;
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[3], 4), 0, bytes, day, 4);
            day += 4;
        }
        if(num >= 3){
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[4], 4), 0, bytes, day, 4);
            day += 4;
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[5], 4), 0, bytes, day, 4);
            day += 4;
        }
        if(num >= 4){
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[6], 4), 0, bytes, day, 4);
            day += 4;
            System.arraycopy(DataConvertUtils.long2littleEndian(dates[7], 4), 0, bytes, day, 4);
        }
        EventBus.getDefault().post(new BleEvent("写数据","女性生理助手",bytes));

    }

    /**
     * Sends the preference frame, command 41, built only from the stored device settings. It takes
     * no arguments.
     */
    public static void setOtherSetting() {
        // Without a stored record for the current device MAC, the method returns before building
        // anything. Byte 9 is written as 0 and the other nine payload bytes mirror the record.
        DeviceSettingModel deviceSettingDB = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if (deviceSettingDB == null) {
            return;
        }
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(41,2),0,bytes,2,2);
        //亮屏方式
        bytes[4] =  (byte) deviceSettingDB.getLightScreenControl();
        //佩戴方式
        bytes[5] =  (byte) deviceSettingDB.getWearMethod();
        //运动识别开关
        bytes[6] =  (byte) deviceSettingDB.getSportRecognition();
        //心率检测状态
        bytes[7] =  (byte) deviceSettingDB.getHeartRateMonitorControlState();
        //血氧检测状态
        bytes[8] =  (byte) deviceSettingDB.getBloodOxygenMonitorControlState();
        //ＧＰＳ状态
        bytes[9] =  (byte) 0;
        //零星睡眠检测
        bytes[10] =  (byte) deviceSettingDB.getSporadicSleep();
        //压力预警
        bytes[11] =  (byte) deviceSettingDB.getPressureWarningValue();
        //全天活动检测
        bytes[12] =  (byte) deviceSettingDB.getDailyActivityControl();
        //压力监测
        bytes[13] =  (byte) deviceSettingDB.getPressureMonitor();
        EventBus.getDefault().post(new BleEvent("写数据","偏好设置",bytes));

    }

    /**
     * 发送运动设置状态
     * 关闭自动识别运动
     */
    public static void setSportRecognition2(int close) {
        // Returns without sending when the current device has no stored settings.
        DeviceSettingModel deviceSettingDB = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if(deviceSettingDB == null)return;
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(76,2),0,bytes,2,2);
        //关闭自动识别运动
        if (close == 0) {
            // A close value of 0 sends only byte 4 = 0, and the rest of the 15 bytes stay zero.
            bytes[4] = 0;
        } else {
            // Any non-zero close sends a 1, followed by the stored recognition time at 5-8, the
            // recognition switch at 9, a type count at 10 and the type codes from 11.
            bytes[4] = 1;
            //运动开始时间
            byte[] sportTime = DataConvertUtils.long2littleEndian(deviceSettingDB.getSportRecognitionTime(), 4);
            System.arraycopy(sportTime, 0, bytes, 5, 4);
            //自动识别运动
            bytes[9] =  (byte) deviceSettingDB.getSportRecognition();
            //运动类型
            if (TextUtils.isEmpty(deviceSettingDB.getSportRecognitionType())) {
                bytes[10] = 0;
            } else {
                // Type codes are parsed from a comma-separated string with Integer.parseInt, which
                // throws NumberFormatException on an empty or non-numeric item. The 15-byte frame
                // has room for four codes at 11-14, and a fifth code would throw
                // ArrayIndexOutOfBoundsException.
                String[] brandList = deviceSettingDB.getSportRecognitionType().split(",");
                bytes[10] = (byte) brandList.length;
                for (int j = 0; j < brandList.length; j++) {
                    bytes[j + 11] = (byte) Integer.parseInt(brandList[j]);
                }
            }
        }
        EventBus.getDefault().post(new BleEvent("写数据","运动设置",bytes));

    }

    /**
     * Sends the heart-zone settings as command 77. The in-sport target, the maximum and the rest
     * threshold go in as single bytes at 4, 5 and 6.
     */
    public static void setSportHeartZoneSetting(int sport,int max,int rest) {
        byte[] bytes = new byte[7];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(77,2),0,bytes,2,2);
        //运动中目标心率
        bytes[4] = (byte) sport;
        //最大心率
        bytes[5] = (byte) max;
        //心率休息阈值
        bytes[6] = (byte) rest;
        EventBus.getDefault().post(new BleEvent("写数据","运动设置",bytes));

    }

    /**
     * 常用运动设置
     */
    public static void setFrequentlySportList(int modify,long time,String sportId) {
        // A 30-byte frame. The modify flag sits at byte 4. When modify is non-zero, a 4-byte time
        // follows at 5, the item count at 9, and up to 20 sport codes at 10-29.
        byte[] bytes = new byte[30];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(75,2),0,bytes,2,2);
        if (modify == 0) {
            bytes[4] = 0;
        } else {
            bytes[4] = 1;
            //更新时间
            byte[] sportTime = DataConvertUtils.long2littleEndian(time, 4);
            System.arraycopy(sportTime, 0, bytes, 5, 4);
            // A null or empty sportId leaves the count and all codes at zero, while still sending
            // the time.
            if (!TextUtils.isEmpty(sportId)) {
                String[] brandList = sportId.split(",");
                // The count byte holds the full number of comma-separated items, even beyond 20,
                // but only the first 20 are written. Empty items are counted yet leave their byte
                // at 0, so "3,,5" reports 3 items with codes 3, 0, 5. String.split drops trailing
                // empty items, so "3,5," reports 2.
                bytes[9] =  (byte) brandList.length;
                //运动类型，最多20个
                for (int j = 0; j < brandList.length; j++) {
                    if (j < 20 && !TextUtils.isEmpty(brandList[j])) {
                        bytes[j + 10] = (byte) Integer.parseInt(brandList[j]);
                    }
                }
            }
        }
        EventBus.getDefault().post(new BleEvent("写数据","运动设置",bytes));
    }

    /**
     * 同步设置摇摇拍照状态
     */
    public static void setSharkTakePhoto(int state) {
        // Command 32 with a single state byte.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(32,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","设置摇摇拍照",bytes));
    }

    /**
     * 手表睡眠时间段
     */
    public static void setSleepTimeRange(int type, int startHour, int startMin, int endHour, int endMin) {
        // Start hour, start minute, end hour and end minute fill bytes 4-7 under command 40.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(40,2),0,bytes,2,2);
        bytes[4] = (byte) startHour;
        bytes[5] = (byte) startMin;
        bytes[6] = (byte) endHour;
        bytes[7] = (byte) endMin;
        EventBus.getDefault().post(new BleEvent("写数据","设置睡眠范围",bytes));
    }

    /**
     * 发送每日温度列表
     */
    public static void sendWeatherTemperListV1(List<WeatherDailyModel> fiveDayTempBeansBySingle) {
        // A null list sends nothing. An empty list still sends the 40-byte frame, holding only the
        // header and the mode byte 2.
        if (fiveDayTempBeansBySingle == null) return;
        // This is the write position for the first day. Each day advances it by five bytes, so the
        // 35 bytes after the mode byte hold seven days, and days not provided stay zero.
        int index = 5;
        byte[] bytes = new byte[40];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(36,2),0,bytes,2,2);
        //传输方式
        bytes[4] = (byte) 2;

        for (int i = 0; i < fiveDayTempBeansBySingle.size(); i++) {
            //日期/温度（月，日，星期，高温，低温）
            WeatherDailyModel bean = fiveDayTempBeansBySingle.get(i);
            Calendar calendar = Calendar.getInstance();
            // Dates are parsed as yyyy-MM-dd through DateSupport.String2Data, then read back from
            // a Calendar in the device's default time zone.
            calendar.setTime(DateSupport.String2Data(bean.getDate(), "yyyy-MM-dd"));
            //月
            bytes[index] = (byte) (calendar.get(Calendar.MONTH) + 1);
            index++;
            //日
            bytes[index] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
            index++;
            //星期
            int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar numbers Sunday as 1 and Monday as 2. This maps Monday through Saturday to
            // 1-6 and Sunday to 7.
            bytes[index] = (byte) (weekDay == 1 ? 7 : weekDay - 1);
            index++;
            //高温
            bytes[index] = (byte) (Integer.parseInt(bean.getTempMax()));
            index++;
            //低温
            bytes[index] = (byte) (Integer.parseInt(bean.getTempMin()));
            index++;
        }
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));
    }

    /**
     * 发送当前天气及每日天气代码
     */
    public static void sendWeatherCodeV1(TrueTimeForecastWeatherModel model) {

        // Nothing is sent unless both the current conditions and a non-empty daily list are
        // present.
        WeatherNowModel nowWeatherBean = model.getNow();
        if (nowWeatherBean == null) return;
        ArrayList<WeatherDailyModel> fiveDayTempBandBean = model.getDaily();
        if (fiveDayTempBandBean == null || fiveDayTempBandBean.size() == 0) return ;

        // 65 bytes. Mode 1 goes at byte 4, the current epoch seconds at 5-8 and a 0 at 9. A
        // 20-byte place name fills 10-29, then five bytes per day follow from 30, leaving room for
        // seven days.
        byte[] bytes = new byte[65];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(36,2),0,bytes,2,2);
        //传输方式
        bytes[4] = (byte) 1;
        //当前时间戳,(4)
        byte[] nowTimeByte = DataConvertUtils.long2littleEndian(System.currentTimeMillis() / 1000, 4);
        System.arraycopy(nowTimeByte, 0, bytes, 5, 4);
        bytes[9] = (byte) 0;

        //地址名称
        byte[] addressBytes = CommonUtil.getTextBytes((model.getCity() + model.getDistrict()), 20);
        // The place name is the city followed directly by the district, with no separator, padded
        // or cut to 20 bytes by getTextBytes.
        System.arraycopy(addressBytes, 0, bytes, 10, 20);

        //每天：月，日，星期，温度，天气代码
        int index = 10 + 20;
        for (int i = 0; i < fiveDayTempBandBean.size() ; i++) {
            int weekDay ;
            // The first day sends the current temperature and the current weather code instead of
            // that day's forecast. Its date, though, comes from the first daily entry.
            if (i ==0) {
                WeatherDailyModel bean = fiveDayTempBandBean.get(i);

                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateSupport.String2Data(bean.getDate(), "yyyy-MM-dd"));

                bytes[index] = (byte) (calendar.get(Calendar.MONTH) + 1);
                index++;
                //日
                bytes[index] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
                index++;
                //星期
                weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                bytes[index] = (byte) (weekDay == 1 ? 7 : weekDay - 1);
                index++;
                //当前温度
                bytes[index] = (byte) Integer.parseInt(nowWeatherBean.getTemp());
                index++;

                bytes[index] = (byte) Integer.parseInt(nowWeatherBean.getCode());
                index ++;
            }else {
                WeatherDailyModel bean = fiveDayTempBandBean.get(i);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateSupport.String2Data(bean.getDate(), "yyyy-MM-dd"));

                bytes[index] = (byte) (calendar.get(Calendar.MONTH) + 1);
                index++;
                //日
                bytes[index] = (byte) (calendar.get(Calendar.DAY_OF_MONTH));
                index++;
                //星期
                weekDay = calendar.get(Calendar.DAY_OF_WEEK);
                bytes[index] = (byte) (weekDay == 1 ? 7 : weekDay - 1);
                index++;
                //平均温度
                int avgTemp = 0;
                // Later days send the integer mean of maximum and minimum, truncated toward zero
                // by integer division. For example, 30 and 21 give 25, and -3 and -6 give -4.
                avgTemp =   (Integer.parseInt(bean.getTempMax()) + Integer.parseInt(bean.getTempMin())) /2;
                bytes[index] = (byte) avgTemp;
                index++;

                bytes[index] = (byte) Integer.parseInt(bean.getCode());
                index ++;
            }
        }
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));
    }

    /**
     * 同步时间（包含12小时制和时区）
     */
    public static void setTimeSync() {
        // The 12-hour flag defaults to 0 when the current device has no stored settings.
        DeviceSettingModel deviceSettingDB = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        boolean is12Hour = deviceSettingDB != null && deviceSettingDB.getIs12H() == 1;
        byte[] bytes = new byte[11];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(2,2),0,bytes,2,2);
        //时间戳
        byte[] timeByte = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        // The timestamp is TimeUtils.getUTCSeconds() packed as four little-endian bytes at 4-7.
        System.arraycopy(timeByte, 0, bytes, 4, 4);
        //12小时制
        bytes[8] = (byte) (is12Hour ? 1 : 0);
        //时区（小时）
        bytes[9] = (byte) TimeUtils.getTimeZone();
        //时区（分钟）
        bytes[10] = (byte)((TimeUtils.getTimeZone() - (int) TimeUtils.getTimeZone()) *60);
        // Byte 9 above takes the whole-hour part of TimeUtils.getTimeZone(), and byte 10 takes the
        // remaining fraction times 60. An offset of 5.5 gives 5 and 30, while -3.5 gives -3 and
        // -30, so both parts carry the sign.
        EventBus.getDefault().post(new BleEvent("写数据","设置同步时间",bytes));
    }

    /**
     * 发送GPS状态（APP来控制手表GPS的开关状态）
     */
    public static void setGpsState(int state) {
        // Command 57 with one state byte.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(57,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","手机GPS状态同步",bytes));
    }

    /**
     * 清除数据
     */
    public static void setClearData() {
        // Header-only command 5 with no payload.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(5,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","清除数据",bytes));
    }

    /**
     * 解绑手表
     */
    public static void setUnBindWatch() {
        // Command 4 with a payload byte of 1.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(4,2),0,bytes,2,2);
        bytes[4] = 0x01;
        EventBus.getDefault().post(new BleEvent("写数据","解绑手表",bytes));
    }

    /**
     * 获取经典蓝牙MAC
     */
    public static void getClassicMac() {
        // This is a fixed six-byte sequence. It does not follow the 0x88, 0x01 and command-number
        // layout used by the other frames.
        byte[] bytes = new byte[]{(byte) 0xAB, (byte) 0x00, (byte) 0x03, (byte) 0xFF, (byte) 0xA6, (byte) 0x80};
        EventBus.getDefault().post(new BleEvent("写数据","获取经典蓝牙",bytes));
    }

    /**
     * 获取当前表盘id
     */
    public static void reqCurrentDialId() {
        // Header-only command 12.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(12,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","获取表盘id",bytes));
    }

    /**
     * 切换表盘
     */
    public static void switchDial(long id) {
        // Command 16, with the dial id packed as four little-endian bytes at 4-7.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(16,2),0,bytes,2,2);
        //切换的表盘id
        byte[] idBytes = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(idBytes, 0, bytes, 4, idBytes.length);
        EventBus.getDefault().post(new BleEvent("写数据","切换表盘",bytes));
    }

    /**
     * 删除表盘
     */
    public static void removeDial(long id, String name) {
        // 48 bytes under command 15: the 4-byte id at 4-7, then the dial name padded to 40 bytes
        // at 8-47.
        byte[] bytes = new byte[48];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(15,2),0,bytes,2,2);
        //表盘id
        byte[] idBytes = DataConvertUtils.long2littleEndian(id,4);
        System.arraycopy(idBytes, 0, bytes, 4, idBytes.length);
        //表盘名称
        byte[] nameByte = CommonUtil.getTextBytes(name, 40) ;
        System.arraycopy(nameByte, 0, bytes, 8, 40);
        EventBus.getDefault().post(new BleEvent("写数据","删除表盘",bytes));

    }

    /**
     * 删除自定义表盘
     */
    public static void removeCustomizeDial(long id) {
        // Command 19 carrying only the 4-byte id. It is posted with the same description string as
        // removeDial.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(19,2),0,bytes,2,2);
        //表盘id
        byte[] idBytes = DataConvertUtils.long2littleEndian(id,4);
        System.arraycopy(idBytes, 0, bytes, 4, idBytes.length);
        EventBus.getDefault().post(new BleEvent("写数据","删除表盘",bytes));

    }


    /**
     * 试用表盘
     */
    public static void trialDial(long id) {
        // Command 63 carrying only the 4-byte dial id.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(63,2),0,bytes,2,2);

        //表盘id
        byte[] idBytes = DataConvertUtils.long2littleEndian(id,4);
        System.arraycopy(idBytes, 0, bytes, 4, idBytes.length);
        EventBus.getDefault().post(new BleEvent("写数据","试用表盘",bytes));

    }

    /**
     * 试用表盘退出通知
     */
    public static void trialDialNotice(long id, int end) {
        // Command 64: the 4-byte id at 4-7 and the end status in byte 8.
        byte[] bytes = new byte[9];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(64,2),0,bytes,2,2);
        //表盘id
        byte[] idBytes = DataConvertUtils.long2littleEndian(id,4);
        System.arraycopy(idBytes, 0, bytes, 4, idBytes.length);
        //退出状态
        bytes[8] = (byte) end;
        EventBus.getDefault().post(new BleEvent("写数据","试用表盘通知",bytes));

    }

    /**
     * 发送表盘SeriesNumber
     * bytes[0] = 0x88
     * bytes[1] = 0x01
     * CMD = 0x0d
     */
    public static void sendDialReq(long serialNumber,
                                   String dialName,
                                   long versionCode,
                                   int bgByteCount,
                                   int globalInfoByteCount,
                                   byte[] dialUpdateMode) {
        // 55 fixed bytes plus the update-mode bytes. The id goes at 4, the 40-byte name at 8, the
        // version at 48 and the background byte count as two bytes at 52. The global-info count is
        // one byte at 54, and dialUpdateMode is copied from 55 to the end. A 3-byte mode therefore
        // yields a 58-byte frame.
        byte[] bytes = new byte[55 + dialUpdateMode.length];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(13,2),0,bytes,2,2);
        //表盘id,4
        byte[] serialBytes = DataConvertUtils.long2littleEndian(serialNumber, 4);
        System.arraycopy(serialBytes, 0, bytes, 4, serialBytes.length);

        //表盘名称
        byte[] nameByte = CommonUtil.getTextBytes(dialName, 40) ;
        System.arraycopy(nameByte, 0, bytes, 8, 40);

        //DialVersion
        byte[] versionBytes = DataConvertUtils.long2littleEndian(versionCode, 4);
        System.arraycopy(versionBytes, 0, bytes, 48, versionBytes.length);

        //bgByteCount
        byte[] bgByteCountBytes = DataConvertUtils.int2littleEndian(bgByteCount, 2);
        System.arraycopy(bgByteCountBytes, 0, bytes, 52, bgByteCountBytes.length);

        //globalInfoByteCount
        bytes[54] = (byte) globalInfoByteCount;

        //dialUpdateMode
        System.arraycopy(dialUpdateMode, 0, bytes, 55, dialUpdateMode.length);

        EventBus.getDefault().post(new BleEvent("写数据","发送表盘市场序号",bytes));

    }

    /**
     * 传输表盘
     */
    public static void sendDialData(long serialNumber,
                                   long sendCount,
                                   byte[] data) {
        // Chunk frame with second byte 0x04 and no command number. The dial id sits at 2-5, the
        // sequence number at 6-9 and the chunk length at 10, and CommonUtil.addBytes appends the
        // chunk itself.
        byte[] cmdBytes = new byte[11];
        cmdBytes[0] = (byte) 0x88;
        cmdBytes[1] = 0x04;
        //表盘id,4
        byte[] serialBytes = DataConvertUtils.long2littleEndian(serialNumber, 4);
        System.arraycopy(serialBytes, 0, cmdBytes, 2, serialBytes.length);

        //发送序号
        byte[] numBytes = DataConvertUtils.long2littleEndian(sendCount, 4);
        System.arraycopy(numBytes, 0, cmdBytes, 6, numBytes.length);
        //数据包长度
        cmdBytes[10] = (byte) data.length;
        // The length byte keeps only the low eight bits of data.length. A 200-byte chunk gives
        // 0xC8 and a 211-byte frame.
        byte[] pinaData = CommonUtil.addBytes(cmdBytes,data);
        // Posted as a BleDataEvent instead of a BleEvent, like the other chunk frames in this
        // class.
        EventBus.getDefault().post(new BleDataEvent("写数据","发送表盘市场数据",pinaData));

    }


    /**
     * 发送自定义表盘请求头
     * bytes[0] = 0x88
     * bytes[1] = 0x01
     * CMD = 0x14
     */
    public static void sendCustomDialReq(long serialNumber, long versionCode,   int dialUpdateMode) {
        // 15 bytes under command 20. The id sits at 4-7 and the version at 8-11. dialUpdateMode is
        // written as two little-endian bytes at 12-13, and byte 14 is fixed at 0.
        byte[] bytes = new byte[15];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(20,2),0,bytes,2,2);

        //serialNumber,4,表盘id
        byte[] serialBytes = DataConvertUtils.long2littleEndian(serialNumber, 4);
        System.arraycopy(serialBytes, 0, bytes, 4, serialBytes.length);

        //DialVersion
        byte[] versionBytes = DataConvertUtils.long2littleEndian(versionCode, 4);
        System.arraycopy(versionBytes, 0, bytes, 8, versionBytes.length);

        byte[] bgByteCountBytes = DataConvertUtils.int2littleEndian(dialUpdateMode, 2);
        System.arraycopy(bgByteCountBytes, 0, bytes, 12, bgByteCountBytes.length);

        bytes[14] = (byte) 0;

        EventBus.getDefault().post(new BleEvent("写数据","屏保推送头尾",bytes));

    }

    /**
     * 样式
     */
    public static void sendStyle(int relax, int pulse, int blood, int sleep, int dial) {
        // Five style selections go in as single bytes at 4-8 under command 17.
        byte[] bytes = new byte[9];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(17,2),0,bytes,2,2);
        //Style
        bytes[4] = (byte) relax;
        bytes[5] = (byte) pulse;
        bytes[6] = (byte) blood;
        bytes[7] = (byte) sleep;
        bytes[8] = (byte) dial;
        EventBus.getDefault().post(new BleEvent("写数据","发送样式",bytes));

    }

    /**
     * 传输自定义表盘
     */
    public static void sendCustomDialData(long serialNumber,
                                    long sendCount,
                                    byte[] data) {
        // Same chunk layout as sendDialData, except that the second byte is 0x05.
        byte[] cmdBytes = new byte[11];
        cmdBytes[0] = (byte) 0x88;
        cmdBytes[1] = 0x05;
        //表盘id,4
        byte[] serialBytes = DataConvertUtils.long2littleEndian(serialNumber, 4);
        System.arraycopy(serialBytes, 0, cmdBytes, 2, serialBytes.length);

        //发送序号
        byte[] numBytes = DataConvertUtils.long2littleEndian(sendCount, 4);
        System.arraycopy(numBytes, 0, cmdBytes, 6, numBytes.length);
        //数据包长度
        cmdBytes[10] = (byte) data.length;
        byte[] pinaData = CommonUtil.addBytes(cmdBytes,data);
        EventBus.getDefault().post(new BleDataEvent("写数据","屏保推送图片",pinaData));

    }

    /**
     * 头像数据请求
     */
    public static void sendHeadImageReq(long imageId, long imageVersion, int imageSize) {
        // 14 bytes under command 65: the image id at 4-7, the version at 8-11 and a two-byte size
        // at 12-13.
        byte[] bytes = new byte[14];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(65,2),0,bytes,2,2);
        //头像id
        byte[] byteId = DataConvertUtils.long2littleEndian(imageId, 4);
        System.arraycopy(byteId, 0, bytes, 4, byteId.length);

        //头像版本
        byte[] byteVersion = DataConvertUtils.long2littleEndian(imageVersion, 4);
        System.arraycopy(byteVersion, 0, bytes, 8, byteVersion.length);

        //图片大小
        byte[] byteSize = DataConvertUtils.int2littleEndian(imageSize, 2);
        System.arraycopy(byteSize, 0, bytes, 12, byteSize.length);
        EventBus.getDefault().post(new BleEvent("写数据","头像数据",bytes));

    }

    /**
     * 头像数据
     */
    public static void sendHeadImageData(long imageId, long imageVersion, byte[] data) {
        // Chunk frame with second byte 0x0d. Its id and sequence slots carry the image id and the
        // image version instead.
        byte[] cmdBytes = new byte[11];
        cmdBytes[0] = (byte) 0x88;
        cmdBytes[1] = 0x0d;

        byte[] serialBytes = DataConvertUtils.long2littleEndian(imageId, 4);
        System.arraycopy(serialBytes, 0, cmdBytes, 2, serialBytes.length);

        byte[] numBytes = DataConvertUtils.long2littleEndian(imageVersion, 4);
        System.arraycopy(numBytes, 0, cmdBytes, 6, numBytes.length);

        //数据包长度
        cmdBytes[10] = (byte) data.length;
        // The chunk length at byte 10 is one byte, as in the dial chunks, and the data follows
        // from byte 11.
        byte[] pinaData = CommonUtil.addBytes(cmdBytes,data);
        EventBus.getDefault().post(new BleDataEvent("写数据","头像数据",pinaData));

    }

    /**
     * 星历发送请求
     */
    public static void sendEphReq(long startTime, double startLng, double startLat, long duration, int totalByteCount, int mapType) {

        //坐标转换，火星坐标转为WGS-84
        boolean faFangChina = CoordinateConvertUtils.isChinaMainLand(startLng, startLat);
        // 位于中国大陆时转换
        if (faFangChina) {
            // Inside mainland China, the input is treated as GCJ-02 and converted to WGS-84 before
            // packing. Elsewhere it is sent unchanged. The returned array holds longitude first,
            // then latitude.
            double[] wgs84Doubles = CoordinateConvertUtils.convertGCJ02ToWGS84(startLng, startLat);
            startLng = wgs84Doubles[0];
            startLat = wgs84Doubles[1];
        }

        // 28 bytes under command 38. Byte 4 is 1 only when AppConfigDao's map type equals the one
        // name checked, and 2 otherwise. Latitude fills 5-10 and longitude 11-16. The start time
        // goes at 17, the duration at 21, the total byte count as two bytes at 25, and the mapType
        // argument at 27.
        byte[] bytes = new byte[28];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(38,2),0,bytes,2,2);
        //地图类型（1:高德，2：其他）
        bytes[4] = (byte) (AppConfigDao.getConfig().getMapType().equals("高德") ? 1 : 2);
        //纬度
        int latInt = (int) startLat;
        // Each coordinate is split into its truncated integer part (two bytes) and its fraction
        // times one million (four bytes). So 22.543096 gives 22 and about 543096, and -33.5 gives
        // -33 and -500000, with both parts keeping the sign.
        System.arraycopy(DataConvertUtils.int2littleEndian(latInt, 2), 0, bytes, 5, 2);
        //纬度小数
        System.arraycopy(DataConvertUtils.long2littleEndian((long) ((startLat - latInt) * 1e6), 4), 0, bytes, 7, 4);
        //经度
        int lngInt = (int) startLng;
        System.arraycopy(DataConvertUtils.int2littleEndian(lngInt, 2), 0, bytes, 11, 2);
        //经度小数
        System.arraycopy(DataConvertUtils.long2littleEndian((long) ((startLng - lngInt) * 1e6), 4), 0, bytes, 13, 4);
        //preparyTime
        System.arraycopy(DataConvertUtils.long2littleEndian(startTime, 4), 0, bytes, 17, 4);
        //preparyCover
        System.arraycopy(DataConvertUtils.long2littleEndian(duration, 4), 0, bytes, 21, 4);
        //totalByteCount
        System.arraycopy(DataConvertUtils.int2littleEndian(totalByteCount, 2), 0, bytes, 25, 2);
        //dataFormatId
        bytes[27] = (byte) mapType;
        EventBus.getDefault().post(new BleEvent("写数据","星历推送头尾",bytes));

    }

    /**
     * 星历传输
     */
    public static void sendEphData(long serialNumber,
                                         long sendCount,
                                         byte[] data) {
        // Chunk frame with second byte 0x06, otherwise laid out like the dial chunks: serial at 2,
        // sequence at 6, length at 10, then the data.
        byte[] cmdBytes = new byte[11];
        cmdBytes[0] = (byte) 0x88;
        cmdBytes[1] = 0x06;
        //序列号,4
        byte[] serialBytes = DataConvertUtils.long2littleEndian(serialNumber, 4);
        System.arraycopy(serialBytes, 0, cmdBytes, 2, serialBytes.length);

        //发送序号
        byte[] numBytes = DataConvertUtils.long2littleEndian(sendCount, 4);
        System.arraycopy(numBytes, 0, cmdBytes, 6, numBytes.length);
        //数据包长度
        cmdBytes[10] = (byte) data.length;
        byte[] pinaData = CommonUtil.addBytes(cmdBytes,data);
        EventBus.getDefault().post(new BleDataEvent("写数据","星历推送内容",pinaData));

    }

    /**
     * 音量同步
     * indexVolumeMax 最大音量
     * indexVolume 当前音量
     */
    public static void sendVolumeData(int indexVolumeMax, int indexVolume) {
        // Command 26 with mode byte 0 and the volume sent as a percentage.
        byte[] cmdBytes = new byte[6];
        cmdBytes[0] = (byte) 0x88;
        cmdBytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(26, 2), 0, cmdBytes, 2, 2);
        //音量模式
        cmdBytes[4] = (byte) 0;
        //音量百分比
        int volume = indexVolume * 100/ indexVolumeMax;
        // The percentage above uses integer division and truncates, so 7 of 15 gives 46. An
        // indexVolumeMax of 0 throws ArithmeticException before anything is posted.
        cmdBytes[5] = (byte) volume;
        EventBus.getDefault().post(new BleEvent("写数据","发送音量数据",cmdBytes));

    }

    /**
     * 世界时钟
     */
    public static void sendWorldClock(int currentClock, int maxClock, WorldClockModel worldClockModel) {

        // 69 bytes under command 70. The clock total goes at 4, a fixed 1 at 5 and the current
        // clock index at 6. A 60-byte city follows at 7, and the UTC offset is split across bytes
        // 67 and 68.
        byte[] bytes = new byte[69];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(70,2),0,bytes,2,2);
        bytes[4] = (byte) maxClock;
        bytes[5] = (byte) 1;
        bytes[6] = (byte) currentClock;

        // With a maxClock of 0 or less, the city and offset stay zero and worldClockModel is never
        // read.
        if (maxClock > 0) {
            byte[] cityBytes = CommonUtil.getTextBytes(worldClockModel.getCity(), 60);
            System.arraycopy(cityBytes, 0, bytes, 7, 60);


            float offsetFlo = Float.parseFloat(worldClockModel.getOffset());
            int offsetInt = (int) offsetFlo ;
            bytes[67] = (byte) (offsetInt );
            // The offset string is parsed as a float, and the fraction is multiplied by 100. So
            // "5.5" gives 5 and 50 here, not minutes, and "-3.5" gives -3 and -50. A non-numeric
            // offset throws NumberFormatException.
            bytes[68] = (byte) ((offsetFlo - offsetInt) * 100);

        }

        EventBus.getDefault().post(new BleEvent("写数据","世界时钟列表",bytes));

    }

    /**
     * 发送音乐信息
     * indexState 播放状态
     */
    public static void sendMusicInfo(int indexState, long durationRef,long dataRef, String nameString, String artist) {

        // Nothing is sent for a null or empty title. The artist is not checked and would throw on
        // getBytes if null.
        if (nameString == null || TextUtils.isEmpty(nameString)) {
            return ;
        }
        byte[] nameBytes = nameString.getBytes();
        byte[] infoBytes = artist.getBytes();
        // 17 fixed bytes plus both strings. The name length goes at 15 and the name from 16, then
        // the artist length right after the name, followed by the artist. A 5-byte name puts the
        // artist length at 21 and the artist from 22.
        byte[] bytes = new byte[4 + 13 + nameBytes.length + infoBytes.length];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        // This frame shares command 26 with sendVolumeData. Here byte 4 is 1 and byte 5 is 0,
        // whereas the volume frame puts 0 in byte 4.
        System.arraycopy(DataConvertUtils.int2littleEndian(26,2),0,bytes,2,2);
        //Volume版本（保留）
        bytes[4] =  (byte) 1;
        //Volume模式（保留）
        bytes[5] =  (byte) 0;
        //播放状态
        bytes[6] =  (byte) indexState;

        //时长ms 4
        byte[] durationByte = DataConvertUtils.long2littleEndian(durationRef, 4);
        System.arraycopy(durationByte, 0, bytes, 7, durationByte.length);

        //播放进度ms 4
        byte[] refByte = DataConvertUtils.long2littleEndian(dataRef, 4);
        // Duration and playback position are four little-endian bytes each, at 7 and 11.
        System.arraycopy(refByte, 0, bytes, 11, refByte.length);

        //音乐名称长度
        bytes[15] =  (byte) nameBytes.length;
        //音乐名称
        System.arraycopy(nameBytes, 0, bytes, 16, nameBytes.length);
        int start = 16 + nameBytes.length;
        //艺术家长度
        bytes[start] =  (byte) infoBytes.length;
        //艺术家
        System.arraycopy(infoBytes, 0, bytes, start + 1, infoBytes.length);
        EventBus.getDefault().post(new BleEvent("写数据","发送音乐名称",bytes));

    }

    /**
     * 发送联系人电话号码:
     */
    public static void sendContactNamePhone(int currentPage, int maxPage, int size, String name, String number){
        // Starts from a 7-byte header holding the page, the page count and the size, then appends
        // a 21-byte name and an 18-byte number with BizUtils.addBytes. That gives 46 bytes when
        // getTextBytes returns the requested widths.
        byte[] bytes = new byte[7];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(55,2),0,bytes,2,2);
        bytes[4] = (byte) currentPage;
        bytes[5] = (byte) maxPage;
        bytes[6] = (byte) size;

        // 名字，21字节
        byte[] nameByte = CommonUtil.getTextBytes(name, 21);
        bytes = BizUtils.addBytes(bytes, nameByte);

        byte[] numberBytes = CommonUtil.getTextBytes(number,18);
        bytes = BizUtils.addBytes(bytes, numberBytes);
        EventBus.getDefault().post(new BleEvent("写数据","设置联系人电话号码",bytes));
    }

    /**
     * 获取是否已激活
     */
    public static void getActivateState(){
        // Header-only command 45.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(45,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","获取激活状态",bytes));

    }

    /**
     * 发送激活码
     */
    public static void sendActivateCode(byte[] code){
        // Command 46, followed directly by the activation code bytes, whatever their length.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(46,2),0,bytes,2,2);
        bytes = CommonUtil.addBytes(bytes, code);
        EventBus.getDefault().post(new BleEvent("写数据","发送激活码",bytes));

    }

    /**
     *
     * 设置手表端log功能
     */
    public static void setWatchLogControl(int state){
        // Command 22 with one state byte. The request, clear and crash-log commands below reuse
        // the same description string.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(22,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","手表log控制",bytes));
    }

    /**
     *
     * 请求单次手表端log信息
     */
    public static void reqWatchLog(int state){
        // Command 23 with one state byte.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(23,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","手表log控制",bytes));
    }

    /**
     *
     * 清空手表端log
     */
    public static void clearWatchLog(){
        // Header-only command 54.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(54,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","手表log控制",bytes));
    }

    /**
     *
     * 请求崩溃log信息
     */
    public static void reqCrashLog(int state){
        // Command 43 with one state byte.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(43,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","手表log控制",bytes));
    }

    /**
     * 清空崩溃log
     */
    public static void clearCrashLog(){
        // Header-only command 44.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(44,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","手表log控制",bytes));
    }

    /**
     * 算法log控制
     */
    public static void setAlgorithmLogState(int state){
        // Command 51 with one state byte.
        byte[] bytes = new byte[5];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(51,2),0,bytes,2,2);
        bytes[4] = (byte) state;
        EventBus.getDefault().post(new BleEvent("写数据","算法log控制",bytes));
    }

    /**
     * 自研项目OTA进入
     */
    public static void enterOta(int maxVersion, int lastVersion, int seq, long longByteSize, long longBlockSize, long id) {
        // 24 bytes under command 9. An ASCII 'V' and a two-byte hardware version fill 4-6, then
        // 'V' and the firmware version fill 7-9. The file size goes at 10, the block size at 14,
        // the id at 18, and seq as two bytes at 22.
        byte[] bytes = new byte[24];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(9,2),0,bytes,2,2);

        //硬件版本号
        System.arraycopy("V".getBytes(), 0, bytes,  4, 1);
        byte[] hardByte = DataConvertUtils.int2littleEndian(maxVersion, 2);
        System.arraycopy(hardByte, 0, bytes,   5, hardByte.length);
        //固件版本号
        System.arraycopy("V".getBytes(), 0, bytes,  7, 1);
        byte[] lastByte = DataConvertUtils.int2littleEndian(lastVersion, 2);
        System.arraycopy(lastByte, 0, bytes,   8, lastByte.length);

        //文件大小（固件文件）
        byte[] fileByte = DataConvertUtils.long2littleEndian(longByteSize, 4);
        System.arraycopy(fileByte, 0, bytes,   10, fileByte.length);
        //每个数据块的大小
        byte[] blockByte = DataConvertUtils.long2littleEndian(longBlockSize, 4);
        System.arraycopy(blockByte, 0, bytes,   14, blockByte.length);
        //数据成功写入的地址
        byte[] idByte = DataConvertUtils.long2littleEndian(id, 4);
        System.arraycopy(idByte, 0, bytes,   18, idByte.length);
        //手表内的区域
        byte[] areaByte = DataConvertUtils.int2littleEndian(seq, 2);
        System.arraycopy(areaByte, 0, bytes,   22, areaByte.length);

        EventBus.getDefault().post(new BleEvent("写数据","自研项目OTA进入",bytes));
    }

    /**
     * 自研项目OTA开始
     */
    public static void startOta(int longByteTotalLen, int hardVersionValue,long longErasedSpace, long longSN, long longState,int otaSocType,int areaCount, int firstAreaDataLength) {
        // 23 bytes under command 10. 'V' and a two-byte hardware version fill 4-6. The erased
        // space goes at 7, the SN at 11 and the state at 15. The SoC type sits at 19, the area
        // count at 20, and the first area's data length at 21-22.
        byte[] bytes = new byte[23];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(10,2),0,bytes,2,2);

        //硬件版本号
        System.arraycopy("V".getBytes(), 0, bytes,  4, 1);
        byte[] hardByte = DataConvertUtils.int2littleEndian(hardVersionValue, 2);
        System.arraycopy(hardByte, 0, bytes,   5, hardByte.length);

        //擦除空间
        byte[] spaceByte = DataConvertUtils.long2littleEndian(longErasedSpace, 4);
        System.arraycopy(spaceByte, 0, bytes,  7, spaceByte.length);
        //权限
        byte[] snByte = DataConvertUtils.long2littleEndian(longSN, 4);
        System.arraycopy(snByte, 0, bytes,   11, snByte.length);
        //被升到区域
        byte[] startByte = DataConvertUtils.long2littleEndian(longState, 4);
        System.arraycopy(startByte, 0, bytes,   15, startByte.length);
        //OTA SoC类型
        bytes[ 19] = (byte) otaSocType;
        //区域数量
        bytes[ 20] = (byte) areaCount;
        //第一个大区的详细数据大小
        byte[] areaTotalSizeByte = DataConvertUtils.int2littleEndian(firstAreaDataLength, 2);
        System.arraycopy(areaTotalSizeByte, 0, bytes,   21, areaTotalSizeByte.length);
        EventBus.getDefault().post(new BleEvent("写数据","自研项目OTA开始",bytes));
    }

    /**
     * 发送OTA数据
     */
    public static void sendOtaData(int indexGroup, long indexOffset,int indexSize, byte[] indexFileBytes) {
        // Chunk frame with second byte 0x02 and its own header. The group byte sits at 2, a 4-byte
        // offset at 3, a 2-byte size at 7 and the one-byte chunk length at 9, with the data after
        // that.
        byte[] bytes = new byte[10];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x02;

        // 数据发送顺序
        bytes[2] = (byte) indexGroup;

        // 数据偏移
        System.arraycopy(DataConvertUtils.long2littleEndian(indexOffset, 4), 0, bytes, 3, 4);

        // 数据大小
        System.arraycopy(DataConvertUtils.int2littleEndian(indexSize, 2), 0, bytes, 7, 2);

        // 数据包的长度
        bytes[9] = (byte) indexFileBytes.length;
        // A 128-byte chunk gives a 138-byte frame with 0x80 in byte 9.
        byte[] pinaData = CommonUtil.addBytes(bytes,indexFileBytes);
        EventBus.getDefault().post(new BleDataEvent("写数据","自研项目OTA发送数据",pinaData));
    }

    /**
     * 同步轨迹
     */
    public static void syncTraceData(){
        // Header-only command 48.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(48,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","下拉同步轨迹数据",bytes));

    }
    /**
     * 同步轨迹
     */
    public static void syncTraceDataById(long fileId, long fileOffset, long fileByteCount){
        // Command 49 with three 4-byte fields: the file id at 4, the offset at 8 and the byte
        // count at 12.
        byte[] bytes = new byte[16];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(49,2),0,bytes,2,2);

        System.arraycopy(DataConvertUtils.long2littleEndian(fileId, 4), 0, bytes, 4, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(fileOffset, 4), 0, bytes, 8, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(fileByteCount, 4), 0, bytes, 12, 4);
        EventBus.getDefault().post(new BleEvent("写数据","请求同步轨迹文件",bytes));

    }

    /**
     * 同步删除轨迹
     */
    public static void delTraceDataById(long fileId){
        // Command 50 carrying only the 4-byte file id.
        byte[] bytes = new byte[8];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(50,2),0,bytes,2,2);

        System.arraycopy(DataConvertUtils.long2littleEndian(fileId, 4), 0, bytes, 4, 4);
        EventBus.getDefault().post(new BleEvent("写数据","请求删除轨迹文件",bytes));

    }
    /**
     * 打开经典蓝牙
     */
    public static void openBT(){
        // Header-only command 56.
        byte[] bytes = new byte[4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(56,2),0,bytes,2,2);
        EventBus.getDefault().post(new BleEvent("写数据","打开经典蓝牙",bytes));
    }

    /**
     * Sends weather record type 1 as a 45-byte command 71 frame. Without a model or current
     * conditions, only the timestamp and a code of 999 are filled, and every other field stays
     * zero.
     */
    public static void sendQWeatherTrueTime(TrueTimeForecastWeatherModel weatherModel) {

        /**
         * 实时天气
         * CMD = 0x0047
         * type = 1
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[45];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71,2),0,bytes,2,2);
        //数据类型
        bytes[4] = (byte) 1;

        // The timestamp is the device clock in epoch seconds, not a time taken from the forecast
        // data.
        nowTimeByte = DataConvertUtils.long2littleEndian(System.currentTimeMillis() / 1000, 4);
        System.arraycopy(nowTimeByte, 0, bytes, 5, 4);

        if (weatherModel == null || weatherModel.getNow() == null){
            //天气代码
            byte[] weatherByte = DataConvertUtils.int2littleEndian(999, 2);
            System.arraycopy(weatherByte, 0, bytes, 9, weatherByte.length);
        }else {
            WeatherNowModel weatherBean = weatherModel.getNow();

            //天气代码
            byte[] weatherByte = DataConvertUtils.int2littleEndian(Integer.parseInt(weatherBean.getCode()), 2);
            System.arraycopy(weatherByte, 0, bytes, 9, weatherByte.length);

            //地址名称
            byte[] addressBytes = CommonUtil.getTextBytes(weatherModel.getCity() + weatherModel.getDistrict(), 24);
            // Offsets are written as 2 plus a base. The place name fills 11-34, temperature 35,
            // minimum 36, maximum 37 and UV 38. AQI fills 39-40, surface pressure 41-42 and
            // high-altitude pressure 43-44, which fills the frame exactly.
            System.arraycopy(addressBytes, 0, bytes, 2 + 9, 24);


            //温度
            byte[] temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(weatherBean.getTemp()), 1);
            // Each numeric field is parsed with Integer.parseInt, so a null, empty or decimal
            // string throws NumberFormatException and nothing is posted. Only the two pressures
            // fall back to "0" when null.
            System.arraycopy(temperatureByte, 0, bytes, 2 + 33, temperatureByte.length);

            //最低温
            temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(weatherBean.getTempMin()), 1);
            System.arraycopy(temperatureByte, 0, bytes, 2 + 34, temperatureByte.length);

            //最高温
            temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(weatherBean.getTempMax()), 1);
            System.arraycopy(temperatureByte, 0, bytes, 2 + 35, temperatureByte.length);

            //紫外线强度
            temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(weatherBean.getUvl()), 1);
            System.arraycopy(temperatureByte, 0, bytes, 2 + 36, temperatureByte.length);

            //AQI空气质量
            temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(weatherBean.getAqi()), 2);
            System.arraycopy(temperatureByte, 0, bytes, 2 + 37, temperatureByte.length);

            // maxPressure receives the surface pressure and minPressure the high-altitude
            // pressure. Each is replaced by "0" when null.
            String maxPressure = weatherBean.getSurfacePressure() ;
            String minPressure = weatherBean.getHighPressure() ;
            if (maxPressure == null) maxPressure = "0";
            if (minPressure == null) minPressure = "0";
            //地面气压 2byte
            temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(maxPressure), 2);
            System.arraycopy(temperatureByte, 0, bytes, 2 + 39, temperatureByte.length);

            //高空气压 2byte
            temperatureByte = DataConvertUtils.int2littleEndian(Integer.parseInt(minPressure), 2);
            System.arraycopy(temperatureByte, 0, bytes, 2 + 41, temperatureByte.length);

        }
        // Logs the frame as unsigned hex. BigInteger would drop leading zero bytes, but the first
        // byte here is 0x88.
        XunLogUtil.e("(1)和风天气--实时45 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }

    /**
     * Sends weather record type 2. It holds a timestamp, an entry count, and up to eight hourly
     * entries of a two-byte code plus a one-byte temperature, for 10 + 8*3 = 34 bytes.
     */
    public static void sendQWeatherFuture8Houre(TrueTimeForecastWeatherModel weatherModel) {

        /**
         * 未来8小时天气
         * CMD = 0x0047
         * type = 2
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[5 + 4 + 1 + 24];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71,2),0,bytes,2,2);

        //数据类型
        bytes[4] =(byte) 2;

        // Without hourly data, the current UTC seconds and a count of 0 are sent.
        if (weatherModel == null || weatherModel.getHourly() == null || weatherModel.getHourly().size() == 0) {
            nowTimeByte = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
            System.arraycopy(nowTimeByte, 0, bytes, 5, 4);

            //设置总共数据条数0 - 8
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
        } else {

            /**
             * 时间戳 + 数据条数（最多8条）+ 每条：天气类型（2字节），温度（1字节）
             */
            //获取第一条数据的时间戳
            List<WeatherHourlyModel> fiveDayTempList = weatherModel.getHourly();
            String firstDtime = fiveDayTempList.get(0).getTime();
            long firstDataTime = TimeUtils.timsStr2Second(firstDtime);
            long appTime = TimeUtils.getUTCSeconds();

            XunLogUtil.e("第一条数据的时间戳：firstDataTime=" + firstDataTime + " app时间戳 appTime=" + appTime +"原始时间firstDataTimeStr="+firstDtime);
            // Uses the first hourly entry's time converted by TimeUtils.timsStr2Second, and falls
            // back to the current UTC seconds when that conversion returns 0.
            nowTimeByte = DataConvertUtils.long2littleEndian(firstDataTime == 0 ? appTime : firstDataTime, 4);
            System.arraycopy(nowTimeByte, 0, bytes, 5, 4);

            //设置总共数据条数0 - 8
            nowTimeByte = DataConvertUtils.int2littleEndian(Math.min(fiveDayTempList.size(), 8), 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
            // 5 + 2 + 3 is 10, the first byte after the count.
            int index = 5 + 2 + 3;

            // Lists longer than eight are cut at eight. Shorter ones leave the remaining
            // three-byte slots zero.
            for (int i = 0; i < Math.min(fiveDayTempList.size(), 8); i++) {
                //天气类型，温度
                WeatherHourlyModel hourBean = fiveDayTempList.get(i);
                byte[] codeBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(hourBean.getCode()), 2);
                System.arraycopy(codeBytes, 0, bytes, index, codeBytes.length);
                index += 2;

                byte[] tempBytes = DataConvertUtils.int2littleEndian(Integer.parseInt(hourBean.getTemp()), 1);
                System.arraycopy(tempBytes, 0, bytes, index, tempBytes.length);
                index += 1;
            }
        }
        XunLogUtil.e("(2)和风天气--未来8小时天气34 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }

    /**
     * Sends weather record type 3 in 42 bytes. It holds a timestamp and a count, then yesterday's
     * and today's entries in fixed slots at 10-13 and 14-17. Up to six further days follow from
     * 18, four bytes each: a two-byte code, the minimum and the maximum.
     */
    public static void sendQWeatherYesterdayToday_6Future(TrueTimeForecastWeatherModel weatherModel) {

        /**
         * 昨天、今天、未来6天天气
         * CMD = 0x0047
         * type = 3
         * 数据结构：
         * ---- 天气类型（2字节）
         * ---- 最低温（1字节），最高温（1字节）
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[5 + 4 + 1 + 2*4 + 6*4];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71,2),0,bytes,2,2);

        //数据类型
        bytes[4] =(byte) 3;
        //当前时间戳,(4)
        byte[] nowTimeByteMillis = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(nowTimeByteMillis, 0, bytes, 5, nowTimeByteMillis.length);

        WeatherDailyModel yesterdayTempBean = null; //昨天
        // tomorrowTempBean receives the entry whose date equals today's string.
        WeatherDailyModel tomorrowTempBean = null; //今天
        // valid counts the matches found for yesterday and today, and is added to the number of
        // other days sent.
        int valid = 0;
        if (weatherModel == null || weatherModel.getDaily()== null || weatherModel.getDaily().size() == 0) {
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
        } else {
            List<WeatherDailyModel> fiveDayTempList = weatherModel.getDaily();
            // Dates are matched as exact strings, comparing getDate() against
            // TimeUtils.getYesterdayTime() and TimeUtils.getTodayTime().
            String yesterday = TimeUtils.getYesterdayTime();
            String today = TimeUtils.getTodayTime();
            int size = fiveDayTempList.size();
            // Scans from the end, so removing an item does not shift indexes still to be visited.
            // Matches are removed from the list returned by getDaily(), so only the remaining days
            // fill the trailing slots. If a date appears twice, valid counts both, and the earlier
            // occurrence ends up in the variable.
            for (int i = size - 1 ; i > -1; i--) {
                WeatherDailyModel bean = fiveDayTempList.get(i);
                if (bean == null) continue;
                if (yesterday.equals(bean.getDate())) {
                    fiveDayTempList.remove(i);
                    valid ++;
                    yesterdayTempBean = bean;
                } else if (today.equals(bean.getDate())) {
                    valid ++;
                    fiveDayTempList.remove(i);
                    tomorrowTempBean = bean;
                }
            }
            //设置总共数据条数
            nowTimeByte = DataConvertUtils.int2littleEndian(valid + Math.min(fiveDayTempList.size(), 6), 1);
            // A list of yesterday, today and seven later days gives a count of 2 + 6 = 8, and the
            // seventh later day is not sent.
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);

            // A missing yesterday or today entry is written as a zero code and zero temperatures,
            // instead of letting later days move up.
            if (yesterdayTempBean != null) {
                //昨天type
                nowTimeByte = DataConvertUtils.int2littleEndian( Integer.parseInt(yesterdayTempBean.getCode()), 2);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1, 2);

                //昨天最低温
                nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(yesterdayTempBean.getTempMin()), 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 2, 1);

                //昨天最高温
                nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(yesterdayTempBean.getTempMax()), 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 2 + 1, 1);
            } else {
                //昨天type
                nowTimeByte = DataConvertUtils.int2littleEndian(0, 2);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 , 2);

                //昨天最低温
                nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 2, 1);

                //昨天最高温
                nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 2 + 1, 1);
            }

            if (tomorrowTempBean != null) {
                //今天type
                nowTimeByte = DataConvertUtils.int2littleEndian( Integer.parseInt(tomorrowTempBean.getCode()), 2);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 4, 2);

                //今天最低温
                nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(tomorrowTempBean.getTempMin()), 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 4 + 2, 1);

                //今天最高温
                nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(tomorrowTempBean.getTempMax()), 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 4 + 2 + 1, 1);

            } else {
                //今天type
                nowTimeByte = DataConvertUtils.int2littleEndian(0, 2);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 4, 2);

                //今天最低温
                nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 4 + 2, 1);

                //今天最高温
                nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1 + 4 + 2 + 1, 1);
            }

            int index = 5 + 4 + 1 + 4 + 4;
            // Remaining days are taken in list order, at most six.
            for (int i = 0; i < Math.min(fiveDayTempList.size(), 6); i++) {

                //type
                WeatherDailyModel bean = fiveDayTempList.get(i);

                byte[] weatherByte = DataConvertUtils.int2littleEndian(Integer.parseInt(bean.getCode()), 2);
                System.arraycopy(weatherByte, 0, bytes, index, weatherByte.length);
                index += 2;

                //温度(最低)
                weatherByte = DataConvertUtils.int2littleEndian(Integer.parseInt(bean.getTempMin()), 1);
                System.arraycopy(weatherByte, 0, bytes, index, weatherByte.length);
                index += 1;

                //温度（最高）
                weatherByte = DataConvertUtils.int2littleEndian(Integer.parseInt(bean.getTempMax()), 1);
                System.arraycopy(weatherByte, 0, bytes, index, weatherByte.length);
                index += 1;
            }
        }
        XunLogUtil.e("(3)昨天 今天 未来 6 天天气42 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));


    }

    /**
     * Sends weather record type 4 in 22 bytes. It holds up to three days of sunrise and sunset,
     * each as hour and minute, four bytes per day from offset 10.
     */
    public static void sendQWeatherTodayFuture4SunriseSunset(AstronomyWeatherModel astronomyWeatherModel1) {


        /**
         * 今天、明天、后天日出日落
         * CMD = 0x0047
         * type = 4
         * 每天：日出时、分，日落时、分；无数据填255
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[5 + 4 + 1 + 12];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71,2),0,bytes,2,2);
        //数据类型
        bytes[4] =(byte) 4;
        //当前时间戳,(4)
        byte[] nowTimeByteMillis = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(nowTimeByteMillis, 0, bytes, 5, nowTimeByteMillis.length);

        if (astronomyWeatherModel1 == null || astronomyWeatherModel1.getSun()== null || astronomyWeatherModel1.getSun().size() == 0) {
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
        } else {
           List<SunModel> mHours = astronomyWeatherModel1.getSun();

            //设置总共数据条数
            nowTimeByte = DataConvertUtils.int2littleEndian(Math.min(mHours.size(), 3), 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
            int index = 5 + 2 + 3;

            for (int i = 0; i < Math.min(mHours.size(), 3); i++) {
                SunModel hourBean = mHours.get(i);
                // A null day advances the position by four bytes and leaves them zero, so later
                // days keep their slots.
                if (hourBean != null) {
                    String sunrise = hourBean.getSunrise();
                    String sunset = hourBean.getSunset();

                    int rHour, rMin, sHour, sMin;

                    // The sunset string is parsed only when sunrise is non-empty. Both go through
                    // TimeUtils.timsStr2HourMin, whose list is read as hour at index 0 and minute
                    // at index 1.
                    if (sunrise != null && sunrise.length() > 0) {
                        List<Integer> sunRise = TimeUtils.timsStr2HourMin(sunrise);
                        List<Integer> sunSet = TimeUtils.timsStr2HourMin(sunset);

                        rHour = sunRise.get(0);
                        rMin = sunRise.get(1);

                        sHour = sunSet.get(0);
                        sMin = sunSet.get(1);

                        nowTimeByte = DataConvertUtils.int2littleEndian(rHour, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;

                        nowTimeByte = DataConvertUtils.int2littleEndian(rMin, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;

                        nowTimeByte = DataConvertUtils.int2littleEndian(sHour, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;

                        nowTimeByte = DataConvertUtils.int2littleEndian(sMin, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                    } else {
                        // An empty or null sunrise marks the whole day as 255 in all four bytes,
                        // sunset included.
                        nowTimeByte = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                        nowTimeByte = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                        nowTimeByte = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                        nowTimeByte = DataConvertUtils.int2littleEndian(255, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                    }
                } else {
                    // 空数据跳过一天的四个字节
                    index += 4;
                }


            }
        }
        XunLogUtil.e(" (4)今天 明天 后天 日出日落22 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }


    /**
     * Sends weather record type 5. It uses the same 22-byte, four-bytes-per-day layout as the
     * sunrise frame, with moonrise and moonset.
     */
    public static void sendQWeatherFuture4MoonrisesMoonsets(AstronomyWeatherModel astronomyWeatherModel) {

        /**
         * 今天、明天、后天月出月落
         * CMD = 0x0047
         * type = 5
         * 每天：月出时、分，月落时、分；无数据填255
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[5 + 4 + 1 + 12];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71,2),0,bytes,2,2);
        //数据类型
        bytes[4] =(byte) 5;
        //当前时间戳,(4)
        byte[] nowTimeByteMillis = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(nowTimeByteMillis, 0, bytes, 5, nowTimeByteMillis.length);

        if (astronomyWeatherModel == null || astronomyWeatherModel.getMoon()== null || astronomyWeatherModel.getMoon().size() == 0) {
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
        } else {
            List<MoonModel> moonBeans = astronomyWeatherModel.getMoon();
            nowTimeByte = DataConvertUtils.int2littleEndian( Math.min(moonBeans.size(), 3), 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
            int index = 5 + 2 + 3;

            for (int i = 0; i < Math.min(moonBeans.size(), 3); i++) {
                MoonModel bean = moonBeans.get(i);
                // A null day writes nothing and does not advance the index, so the following day
                // moves into its slot.
                if (bean != null) {

                    String moonrise = bean.getMoonrise();
                    String moonset = bean.getMoonset();

                    // Both strings are parsed before the emptiness check. An empty string is
                    // turned into 255, 255 only when its parse gave 0, 0.
                    List<Integer> sunRise = TimeUtils.timsStr2HourMin(moonrise);
                    List<Integer> sunSet = TimeUtils.timsStr2HourMin(moonset);

                    int rHour = sunRise.get(0);
                    int rMin = sunRise.get(1);

                    int sHour = sunSet.get(0);
                    int sMin = sunSet.get(1);

                    if (rHour == 00 && rMin == 00 && "".equals(moonrise)) {
                        rHour = 255;
                        rMin = 255;
                    }
                    if (sHour == 00 && sMin == 00 && "".equals(moonset)) {
                        sHour = 255;
                        sMin = 255;
                    }

                    nowTimeByte = DataConvertUtils.int2littleEndian(rHour, 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;
                    nowTimeByte = DataConvertUtils.int2littleEndian(rMin, 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;

                    nowTimeByte = DataConvertUtils.int2littleEndian(sHour, 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;
                    nowTimeByte = DataConvertUtils.int2littleEndian(sMin, 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;
                }


            }
        }
        XunLogUtil.e(" (5)今天 明天 后天 月出月落22 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }

    /**
     * Sends weather record type 6 in 155 bytes. It holds the timestamp, the 12-hour flag at 9 and
     * a day count at 10. From 11, a code byte and an illumination byte follow for every moon phase
     * of up to three days, packed back to back.
     */
    public static void sendQWeatherTodayMAfPhaseMoon(AstronomyWeatherModel astronomyWeatherModel, boolean is12Hour) {
        /**
         * 今天、明天、后天月相
         * CMD = 0x0047
         * type = 6
         * 每个月相：代码（1字节），光照百分比（1字节）
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[155];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71,2),0,bytes,2,2);
        //数据类型
        bytes[4] =(byte) 6;
        //当前时间戳,(4)
        byte[] nowTimeByteMillis = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(nowTimeByteMillis, 0, bytes, 5, nowTimeByteMillis.length);

        if (is12Hour) {
            nowTimeByte = DataConvertUtils.long2littleEndian( 1, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 , 1);
        } else {
            nowTimeByte = DataConvertUtils.long2littleEndian( 0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 , 1);
        }
        if (astronomyWeatherModel == null || astronomyWeatherModel.getMoon()== null || astronomyWeatherModel.getMoon().size() == 0) {
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1, 1);
        } else {
            List<MoonModel> moonBeans = astronomyWeatherModel.getMoon();
            nowTimeByte = DataConvertUtils.int2littleEndian( Math.min(moonBeans.size(), 3), 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 1, 1);
            // The 144 bytes after the count hold at most 72 phases in total across all days.
            int index = 5 + 4 + 1 + 1;

            for (int i = 0; i < Math.min(moonBeans.size(), 3); i++) {
                MoonModel moonBean = moonBeans.get(i);
                // A day with no phase list adds nothing but is still included in the day count at
                // byte 10.
                List<MoonPhaseModel> moonPhases = moonBean.getMoonPhase();
                if (moonPhases == null || moonPhases.size() <= 0) continue;
                for (int j = 0; j < moonPhases.size(); j++) {
                    MoonPhaseModel phase = moonPhases.get(j);
                    // An empty code or illumination string is sent as 0. Any other value must
                    // parse as an integer.
                    if ("".equals(phase.getCode())) {
                        nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index ++;
                    } else {
                        nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(phase.getCode()), 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index ++;
                    }

                    if ("".equals(phase.getIllumination())) {
                        nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index ++;
                    } else {
                        nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(phase.getIllumination()), 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index ++;
                    }

                }
            }



        }
        XunLogUtil.e(" (6）今天、明天、后天月相155 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }

    /**
     * Sends weather record type 7 in 97 bytes. It holds the timestamp, a 24-byte place name at 9
     * and a day count at 33. For up to three days, a one-byte entry count follows, then up to four
     * five-byte tide entries: type, hour, minute, height integer, height fraction. 34 + 3 * (1 + 4
     * * 5) is exactly 97.
     */
    public static void sendQWeathertodayTodayMAfTide(OceanWeatherModel astronomyWeatherModel) {
        /**
         * 今天、明天、后天潮汐
         * CMD = 0x0047
         * type = 7
         * 地点（24字节），天数（1字节），
         * 每天：条数（1字节），每条：种类（高潮/低潮），时间（小时，分钟），潮汐高度整数部分，小数部分
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[97];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71, 2), 0, bytes, 2, 2);
        //数据类型
        bytes[4] = (byte) 7;
        //当前时间戳,(4)
        byte[] nowTimeByteMillis = DataConvertUtils.long2littleEndian(System.currentTimeMillis() / 1000, 4);
        System.arraycopy(nowTimeByteMillis, 0, bytes, 5, nowTimeByteMillis.length);
        if (astronomyWeatherModel == null || astronomyWeatherModel.getTide() == null || astronomyWeatherModel.getTide().size() == 0) {
            // Without tide data, the name field is padded empty text, and both the day count and
            // the following byte are zero.
            nowTimeByte = CommonUtil.getTextBytes("", 24);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 24);
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 24, 1);
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 24 + 1, 1);
        } else {
            List<TideModel> todayTideInfo = astronomyWeatherModel.getTide();
            // The place name comes only from the first day. A null or empty name is replaced with
            // "0".
            String addressStr = todayTideInfo.get(0).getLocationName();
            if (addressStr == null || addressStr.length() == 0) addressStr = "0";
            nowTimeByte = CommonUtil.getTextBytes(addressStr, 24);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 24);

            nowTimeByte = DataConvertUtils.int2littleEndian( Math.min(todayTideInfo.size(), 3), 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 + 24 , 1);

            int index = 5 + 4 + 24 + 1 ;

            for (int i = 0; i < Math.min(todayTideInfo.size(), 3); i++) {

                TideModel todayTide = todayTideInfo.get(i);
                // A null day writes nothing, not even a count, so later days move forward. A day
                // with a null table writes a count of 0.
                if (todayTide == null) continue;
                ArrayList<TideTableModel> table = todayTide.getTideTable();
                if (table == null) {
                    nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;
                    continue;
                }
                nowTimeByte = DataConvertUtils.int2littleEndian(Math.min(table.size(), 4), 1);
                System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                index++;
                for (int j = 0; j < Math.min(table.size(), 4); j++) {

                    TideTableModel tide = table.get(j);

                    String timeStr = tide.getTime();
                    String highStr = tide.getHeight();
                    String typeStr = tide.getType();
                    if (highStr == null || highStr.length() == 0) highStr = "0.0";
                    if (typeStr == null || typeStr.length() == 0) typeStr = "0";

                    // Height is split at the decimal point: "1.25" gives 1 and 25, and "2" gives 2
                    // and 0. The digits after the point are sent as an integer, not scaled.
                    String[] highArray = highStr.split("\\.");
                    // Type "H" becomes 1. Anything else, including the "0" default, becomes 2.
                    typeStr =  "H".equals(typeStr) ? "1" : "2";
                    if (highArray.length == 0) highArray = new String[]{"0", "0"};
                    nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(typeStr), 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;
                    // A null, empty or "0" time sends hour 0 and minute 0.
                    if (timeStr != null && timeStr.length() > 0 && !timeStr.equals("0")) {
                        List<Integer> hourAndMin = TimeUtils.timsStr2HourMin(timeStr);
                        nowTimeByte = DataConvertUtils.int2littleEndian(hourAndMin.get(0), 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                        nowTimeByte = DataConvertUtils.int2littleEndian(hourAndMin.get(1), 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                    } else {
                        nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;

                        nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                    }

                    nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(highArray[0]), 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;
                    nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(highArray.length > 1 ? highArray[1] : "0"), 1);
                    System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                    index++;

                }

            }
        }

        XunLogUtil.e("(7)今天 明天 后天 潮汐(干潮 落潮数据)97 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }

    /**
     * Sends weather record type 8 in 154 bytes. It holds the timestamp and a day count at 9, then
     * two bytes per hourly entry from 10: height integer and height fraction. The 144 payload
     * bytes fit 72 entries, which is 24 per day for three days.
     */
    public static void sendQWeathertodayTodayMAfTideHeight(OceanWeatherModel ww) {
        /**
         * 今天、明天、后天潮水高度
         * CMD = 0x0047
         * type = 8
         * 每小时：潮汐高度整数部分，小数部分
         */
        byte[] nowTimeByte;
        byte[] bytes = new byte[154];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(71, 2), 0, bytes, 2, 2);
        //数据类型
        bytes[4] = (byte) 8;
        //当前时间戳,(4)
        byte[] nowTimeByteMillis = DataConvertUtils.long2littleEndian(System.currentTimeMillis() / 1000, 4);
        System.arraycopy(nowTimeByteMillis, 0, bytes, 5, nowTimeByteMillis.length);
        if (ww == null || ww.getTide() == null || ww.getTide().size() == 0) {
            nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4 , 1);
        } else {
            List<TideModel> mDaily = ww.getTide();

            nowTimeByte = DataConvertUtils.int2littleEndian(Math.min(mDaily.size(), 3), 1);
            System.arraycopy(nowTimeByte, 0, bytes, 5 + 4, 1);
            int index = 5 + 4 + 1;
            for (int i = 0; i < Math.min(mDaily.size(), 3); i++) {
                TideModel todayTide = mDaily.get(i);
                if (todayTide == null) continue;
                List<TideHourlyModel> tideTable = todayTide.getTideHourly();
                // A null day is skipped, but a day with a null hourly list stops the loop, so no
                // later days are written.
                if (tideTable == null) break;
                for (int j = 0; j < tideTable.size(); j++) {
                    TideHourlyModel tide = tideTable.get(j);
                    String timeStr = tide.getTime();
                    String highStr = tide.getHeight();
                    if (highStr == null || highStr.length() == 0) highStr = "0.0";

                    // Heights split as in the tide frame: "0.8" gives 0 and 8.
                    String[] highArray = highStr.split("\\.");
                    if (highArray.length == 0) highArray = new String[]{"0", "0"};
                    // An entry with no time sends 0, 0, even if it has a height.
                    if (timeStr == null || timeStr.length() <= 0) {
                        nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;

                        nowTimeByte = DataConvertUtils.int2littleEndian(0, 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                    } else {

                        nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(highArray[0]), 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;
                        nowTimeByte = DataConvertUtils.int2littleEndian(Integer.parseInt(highArray.length > 1 ? highArray[1] : "0"), 1);
                        System.arraycopy(nowTimeByte, 0, bytes, index, 1);
                        index++;

                    }

                }
            }
        }

        XunLogUtil.e(" (8)今天 明天 后天 潮汐(潮水高度数据)154 数据：" + new BigInteger(1, bytes).toString(16));
        EventBus.getDefault().post(new BleEvent("写数据","设置天气信息",bytes));

    }

    /**
     * 发送气压校准数据
     * <p>
     * START + CMD
     * 校准时间
     * 校准气压
     * 校准高度
     */
    public static void sendPhonePressure( int pressure) {
        //CMD + 时间戳 + 气压
        byte[] bytes = new byte[16];
        // 16 bytes under command 72. UTC seconds go at 4-7 and the pressure as four bytes at 8-11.
        // A zero height fills 12-15.
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(72,2),0,bytes,2,2);
        //当前时间
        System.arraycopy(DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4), 0, bytes, 4, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(pressure, 4), 0, bytes, 8, 4);
        System.arraycopy(DataConvertUtils.long2littleEndian(0, 4), 0, bytes, 12, 4);
        EventBus.getDefault().post(new BleEvent("写数据","气压校准",bytes));
    }

    /**
     * CMD = 0x004E
     * 上传手机经纬度：时间戳，纬度整数部分（2字节）+ 小数部分乘以10^6（4字节），经度同上
     */
    public static void sendPhoneLocation( double longitude, double latitude) {
        // Same mainland-China GCJ-02 to WGS-84 conversion as sendEphReq, done before any packing.
        if (CoordinateConvertUtils.isChinaMainLand(longitude, latitude)) {
            double[] wgsPostArray = CoordinateConvertUtils.convertGCJ02ToWGS84(longitude, latitude);
            longitude = wgsPostArray[0];
            latitude = wgsPostArray[1];
        }

        // 20 bytes under command 78, with UTC seconds at 4-7. Latitude follows as a two-byte
        // integer part at 8 and a four-byte millionths part at 10, and longitude the same way at
        // 14 and 16.
        byte[] bytes = new byte[20];
        bytes[0] = (byte) 0x88;
        bytes[1] = 0x01;
        System.arraycopy(DataConvertUtils.int2littleEndian(78,2),0,bytes,2,2);

        byte[] timeLaterInMillisByte = DataConvertUtils.long2littleEndian(TimeUtils.getUTCSeconds(), 4);
        System.arraycopy(timeLaterInMillisByte, 0, bytes,4, 4);

        int latInt = (int) latitude;
        System.arraycopy(DataConvertUtils.int2littleEndian(latInt, 2), 0, bytes, 8, 2);
        // The fraction is truncated, not rounded. A latitude of 31.25 gives 31 and 250000, and a
        // negative latitude keeps the minus sign in both parts.
        System.arraycopy(DataConvertUtils.long2littleEndian((long) ((latitude - latInt) * 1e6), 4), 0, bytes, 10, 4);

        int lngInt = (int) longitude;
        System.arraycopy(DataConvertUtils.int2littleEndian(lngInt, 2), 0, bytes, 14, 2);
        System.arraycopy(DataConvertUtils.long2littleEndian((long) ((longitude - lngInt) * 1e6), 4), 0, bytes,16, 4);
        EventBus.getDefault().post(new BleEvent("写数据","发送手机经纬度",bytes));
    }

}
