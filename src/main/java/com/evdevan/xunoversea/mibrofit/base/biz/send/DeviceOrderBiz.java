/*
 * Builds the command frames that the app sends to a wearable band and hands each one to EventBus
 * as a BleDataEvent; getCustomDialContent is the only method that returns a frame, and the class
 * keeps no state, so calls can come in any order. Many frames share one layout: a lead byte (0xAB
 * or 0xEA), a two-byte length equal to the frame size minus three, a 0xFF byte, two command bytes,
 * then the payload. Some frames pass through BizUtils.handleMessageBytes before posting. The text
 * senders split long payloads into a 20-byte first packet followed by indexed continuation
 * packets. Values from UserDao, DeviceSettingDao, the weather models and the int parameters are
 * narrowed to single bytes, so anything outside 0..255 keeps only its low eight bits.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.send;

import android.text.TextUtils;

import com.clj.fastble.bluetooth.SplitWriter;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDataEvent;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideDailyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherDailyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherHourlyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.WeatherNowModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.DateModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.base.model.setting.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.module.common.math.MathUtils;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member is static and each method builds a fresh byte array, so callers share nothing here
 * beyond the default EventBus instance.
 */
public class DeviceOrderBiz {
    /**
     * 手机类型信息
     */
    public static void sendPhoneInfo() {
        // Nine bytes in total; the length byte 0x06 is 9 minus 3. Every fixed-size 0xAB or 0xEA
        // frame in this class keeps the same rule, so adding a payload byte means raising that
        // byte by one.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x06, (byte) 0xFF,//（数据长度） ,
                0x20, (byte) 0x80,//
                0x01,//（手机）
                0x00, 0x00
        };
        EventBus.getDefault().post(new BleDataEvent("", "手机类型信息", data));
    }

    /**
     * 手机连接状态信息
     */
    public static void sendPhoneConnectInfo(int state) {
        // 2:正在连接 3:已经连接
        byte[] psl = SystemUtils.getPhoneBrand().getBytes();
        //认证 uid
        long uid = (long) UserDao.getUid();
        // The uid is sent as its decimal digits in text form, one byte per digit, not as a binary
        // number.
        byte[] uidByte = String.valueOf(uid).getBytes();
        // After the six header bytes the layout is state, brand length, brand bytes, uid length,
        // uid bytes; the 9 fixed bytes are the header plus state and the two length bytes.
        // Example: a 5-byte brand and uid 123456 give 9 + 5 + 6 = 20 bytes.
        byte[] data = new byte[9 + psl.length + uidByte.length];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0x00;
        // Size minus three: 20 - 3 = 17 for the example above, matching 6 + 5 + 6. Only one byte
        // is used, so brand plus uid must stay at most 249 bytes for the value to fit.
        data[2] = (byte) (6 + psl.length + uidByte.length); //（数据长度） ,
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0xE0;
        data[5] = (byte) 0x80;
        data[6] = (byte) (state);
        data[7] = (byte) psl.length;
        System.arraycopy(psl, 0, data, 8, psl.length);
        // The uid length byte sits right after the brand bytes, so its offset moves with the brand
        // length; the uid itself starts one byte later.
        data[8 + psl.length] = (byte) uidByte.length;
        System.arraycopy(uidByte, 0, data, 8 + psl.length + 1, uidByte.length);
        // Runs only after every field is written, and its result replaces the array that gets
        // posted.
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "手机连接状态信息", data));
    }

    /**
     * 手机BT配对信息
     */
    public static void sendPhoneBondState(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "手机BT配对信息", data));
    }

    /**
     * 设置喝水提醒
     */
    public static void setDrinkWater(int startHour, int startMin, int endMin, int intervalH, int intervalM, int state) {
        // Twelve bytes, length 9. The payload order is startHour, startMin, endMin, intervalH,
        // intervalM, state, each truncated to one byte.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x09, (byte) 0xFF, //（数据长度） ,
                0x53, (byte) 0x80,//
                (byte) startHour, (byte) startMin, (byte) endMin,
                (byte) intervalH, (byte) intervalM, (byte) state,
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    public static void sendHeartRateWarn(int min, int max, int state) {
        // Nine bytes, length 6; state is placed between min and max, not in parameter order.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x06, (byte) 0xFF, //（数据长度） ,
                (byte) 0x9F, 0x05,//
                (byte) min, (byte) state, (byte) max
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置心率提醒", data));
    }

    public static void sendHeartRateWarnList(List<HealthReminderModel> modelList) {
        // Fourteen bytes, length 0x0B. Bytes 6-7 hold sub-type 1 (switch, max), bytes 8-10
        // sub-type 2 and bytes 11-13 sub-type 3 (switch, min, max); a sub-type absent from the
        // list stays all zero.
        byte[] data = new byte[]{
                (byte) 0xEA, 0x00, 0x0B, (byte) 0xFF, //（数据长度） ,
                (byte) 0xA0, 0x01,
                0x00, 0x00,//副类型1: 开关, 最大值
                0x00, 0x00, 0x00,//副类型2: 开关, 最小值, 最大值
                0x00, 0x00, 0x00//副类型3: 开关, 最小值, 最大值
        };
        // Models whose sub-type is not 1, 2 or 3 are ignored.
        for (HealthReminderModel healthReminderModel : modelList) {
            if (healthReminderModel.getReminderSubType() == 1) {
                // The first model of a sub-type whose limit byte is nonzero claims the slot, and
                // later duplicates are skipped. A model whose limit is 0 does not claim it, so a
                // later one of the same sub-type overwrites it. Example: sub-type 1 with max 0 and
                // then max 120 sends 120 together with the second model's switch.
                if(data[7] != 0) continue;
                data[6] = (byte) (healthReminderModel.isOpen() ? 1 : 0);
                data[7] = (byte) healthReminderModel.getWarnValueMax();
            } else if (healthReminderModel.getReminderSubType() == 2) {
                // For sub-types 2 and 3 the minimum byte, not the maximum, decides whether the
                // slot is already taken.
                if(data[9] != 0) continue;
                data[8] = (byte) (healthReminderModel.isOpen() ? 1 : 0);
                data[9] = (byte) healthReminderModel.getWarnValueMin();
                data[10] = (byte) healthReminderModel.getWarnValueMax();
            } else if (healthReminderModel.getReminderSubType() == 3) {
                if(data[12] != 0) continue;
                data[11] = (byte) (healthReminderModel.isOpen() ? 1 : 0);
                data[12] = (byte) healthReminderModel.getWarnValueMin();
                data[13] = (byte) healthReminderModel.getWarnValueMax();
            }
        }
        EventBus.getDefault().post(new BleDataEvent("", "设置心率提醒", data));
    }


    /**
     * 设置熄屏时间+锁屏状态
     */
    public static void sendOverlook(int screenTime, int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置久坐提醒信息1.1
     *
     * @param startSection 开始时间段
     * @param endSection   结束时间段 分钟
     * @param switchC      开关状态 (0关闭 1开启)
     * @param timeLong     持续时间长度 分钟
     * @param weekDay      星期 二进制 例如 0b10101010
     * @param title        描述
     */
    public static void sendHealthReminder(int startSection, int endSection, int switchC, int timeLong, int stepLess, String weekDay, String title) {
        // Eleven bytes with length 8, but only one command byte follows 0xFF. endSection is
        // written before startSection, the reverse of the parameter order, and weekDay is packed
        // by CommonUtils.bit2Byte.
        byte[] data2 = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF, //（数据长度） ,
                (byte) 0x9E,
                (byte) endSection,
                (byte) startSection,
                (byte) switchC,//开关状态 (0关闭 1开启)
                (byte) timeLong,
                (byte) stepLess,
                CommonUtils.bit2Byte(weekDay)//星期 二进制 例如 0b10101010
        };
        EventBus.getDefault().post(new BleDataEvent("", title, data2));
    }

    /**
     * 设置健康提醒开关
     */
    public static void sendHealthReminderControl(String deviceId) {
        // Nothing is posted when no setting row exists for deviceId.
        DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(deviceId);
        if(model == null) return;
        // Each character of this eight-character string is one switch, filled from the right:
        // position 7 (the last character) takes the sedentary switch and position 0 the travel
        // switch. Every getter must yield 0 or 1, because String.valueOf of a larger number
        // inserts several characters and lengthens the string.
        StringBuilder bitStringBuilder = new StringBuilder("00000000");
        bitStringBuilder.replace(7,8,String.valueOf(model.getSedentaryWarnControl()));
        bitStringBuilder.replace(6,7,String.valueOf(model.getDrinkWaterControl()));
        bitStringBuilder.replace(5,6,String.valueOf(model.getHeartRateControl()));
        bitStringBuilder.replace(4,5,String.valueOf(model.getOverLookControl()));
        bitStringBuilder.replace(3,4,String.valueOf(model.getSportControl()));
        bitStringBuilder.replace(2,3,String.valueOf(model.getTakeMedicineControl()));
        bitStringBuilder.replace(1,2,String.valueOf(model.getReadControl()));
        bitStringBuilder.replace(0,1,String.valueOf(model.getTravelControl()));
        // The four rightmost characters all copy the daily-activity switch and position 3 takes
        // sport recognition, while positions 0-2 stay 0. Example: daily activity 1 with
        // recognition 0 gives "00001111".
        StringBuilder dailyActivityBuilder = new StringBuilder("00000000");
        dailyActivityBuilder.replace(7,8,String.valueOf(model.getDailyActivityControl()));
        dailyActivityBuilder.replace(6,7,String.valueOf(model.getDailyActivityControl()));
        dailyActivityBuilder.replace(5,6,String.valueOf(model.getDailyActivityControl()));
        dailyActivityBuilder.replace(4,5,String.valueOf(model.getDailyActivityControl()));
        dailyActivityBuilder.replace(3,4,String.valueOf(model.getSportRecognition()));//运动识别控制
        // Eight bytes, length 5; the two bit strings become the last two bytes through
        // CommonUtils.bit2Byte.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x05, (byte) 0xFF,
                (byte) 0xA0, (byte) 0x80,
                CommonUtils.bit2Byte(bitStringBuilder.toString())
                , CommonUtils.bit2Byte(dailyActivityBuilder.toString())
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置健康提醒开关", data));
    }

    /**
     * 消息亮度
     */
    public static void setMessageBright(int brightness) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 运动设置
     */
    public static void setSportSetting(int enable, int enableControl, int enableSwitch, int enableSportType) {
        // The lead byte is 0xEA and byte 3 is 0x00 rather than 0xFF; ten bytes with length 7.
        byte[] data = new byte[]{
                (byte) 0xEA, 0x00, 0x07, (byte) 0x00,
                (byte) 0x01, (byte) 0x01,
                (byte) enable, (byte) enableControl, (byte) enableSwitch, (byte) enableSportType
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 同步数据
     */
    public static void setSyncDataHr(long timeMillis) {
        // Both DateModel objects come from the same timeMillis, so the two five-byte time blocks
        // in the frame are identical.
        DateModel dateNow = new DateModel(timeMillis);
        DateModel dateStart = new DateModel(timeMillis);
        // Seventeen bytes, length 0x0E. Each block is year minus 2000, month, day, hour, minute,
        // and byte 6 is always 0; year minus 2000 must stay within 0..255 to survive the cast.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x0E, (byte) 0xFF,
                (byte) 0x51, (byte) 0x80, // 服务 + 命令

                0, //开始时间天数 ,
                (byte) (dateNow.year - 2000),
                (byte) dateNow.month,
                (byte) dateNow.day,
                (byte) dateNow.hour,
                (byte) dateNow.minute,

                (byte) (dateStart.year - 2000),
                (byte) dateStart.month,
                (byte) dateStart.day,
                (byte) dateStart.hour,
                (byte) dateStart.minute,
        };
        EventBus.getDefault().post(new BleDataEvent("", "下拉同步时间数据", data));
    }
    public static void syncSleepData(long timeMillis) {
        DateModel dateStart = new DateModel(timeMillis);

        // Twelve bytes, length 9: a fixed 0 in byte 6, then one time block built the same way as
        // in setSyncDataHr.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x09, (byte) 0xFF,
                (byte) 0x52, (byte) 0x80, // 服务 + 命令

                0, //开始时间天数 ,
                (byte) (dateStart.year - 2000),
                (byte) dateStart.month,
                (byte) dateStart.day,
                (byte) dateStart.hour,
                (byte) dateStart.minute,
        };
        EventBus.getDefault().post(new BleDataEvent("", "下拉同步睡眠数据", data));
    }

    public static void findBand() {
        EventBus.getDefault().post(new BleDataEvent("", "", new byte[]{}));
    }
    public static void smartWarnNoContent(int warnId,int state) {
        // Eight bytes, length 5, with warnId and state as the only payload.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x05, (byte) 0xFF,
                (byte) 0x72, (byte) 0x80, // 服务 + 命令
                (byte) warnId,
                (byte) state
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置智能提醒", data));
    }


    public static void setSmartWarnCarryContent(int id, int type, String title) {
        // Returns without posting for a null or empty title, so this method never sends a frame
        // without text.
        if (title == null || TextUtils.isEmpty(title)) return;
        title = CommonUtils.subString(title);
        byte[] data = title.getBytes();
        // Counts the title bytes plus the five bytes from 0xFF through type; the continuation
        // index bytes added below are not included. Example: a 40-byte title gives 45, written as
        // 0 and 45.
        int dataLength = data.length + 5;
        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 0xAB);
        // Written as high byte then low byte, so a title longer than 255 bytes still gets its full
        // length.
        dataList.add((byte) (dataLength / 256));
        dataList.add((byte) (dataLength % 256));
        dataList.add((byte) 0xFF);
        dataList.add((byte) 0x72);
        dataList.add((byte) 0x80);
        dataList.add((byte) id);
        dataList.add((byte) type);
        byte[] dataNew;
        // The eight header bytes leave room for 12 title bytes in the first 20-byte packet; a
        // title of 12 bytes or fewer is appended whole and the frame ends there.
        if (data.length <= 20 - dataList.size()) {
            for (byte byte1 : data) {
                dataList.add(byte1);
            }
        } else {
            // For longer titles the first 12 bytes complete the first packet and the rest is
            // copied into dataNew for chunking.
            int firstPackageLengthNew = 20 - dataList.size();
            for (int i = 0; i < firstPackageLengthNew; i++) {
                dataList.add(data[i]);
            }
            dataNew = new byte[data.length - firstPackageLengthNew];
            for (int i = 0; i < dataNew.length; i++) {
                dataNew[i] = data[firstPackageLengthNew + i];
            }
            // The remainder goes through SplitWriter.splitByte with 19 as the piece size, and each
            // piece is prefixed below with a one-byte index starting at 0. Example: 40 title bytes
            // leave 28, sent as index 0 plus 19 bytes and index 1 plus 9 bytes, for 20 + 20 + 10 =
            // 50 bytes in all.
            Queue<byte[]> queue = SplitWriter.splitByte(dataNew, 19);
            int index = 0;
            while (queue.peek() != null) {
                // The index is cast to a byte, so it wraps after 256 continuation pieces.
                dataList.add((byte) index);
                byte[] cmd = queue.poll();
                for (int i = 0; i < cmd.length; i++) {
                    dataList.add(cmd[i]);
                }
                index++;
            }
        }
        // All packets are joined back into one array and posted as a single event; the split here
        // only places the index bytes inside that array.
        dataNew = new byte[dataList.size()];
        for (int i = 0; i < dataNew.length; i++) {
            dataNew[i] = dataList.get(i);
        }
        EventBus.getDefault().post(new BleDataEvent("", "", dataNew));
    }

    /**
     * 设置来电短信拒接
     */
    public static void setRejectCallBySms(int content) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置来电短信拒接", data));
    }

    /**
     * 发送拒接短信信息1.3
     * 子命令指令：0X02
     */
    public static void sendRejectSms(int indexId, int type, String content) {
        // Eight header bytes for type 1, otherwise the content bytes are added on top. content is
        // read only when type is not 1, so it may be null for type 1.
        byte[] data = new byte[
                // 长度 字节
                type == 1 ? 8 : (content.getBytes().length + 8)];
        data[0] = (byte) 0XEA;
        data[1] = 0;
        // Size minus three: 5 for type 1, content length plus 5 otherwise. Byte 3 here is 0, not
        // 0xFF.
        data[2] = (byte) (type == 1 ? (5) : (content.getBytes().length + 5));
        data[3] = 0;
        data[4] = 4;
        data[5] = 2;//2 拒接短信配置信息
        data[6] = (byte) indexId;//短信ID
        data[7] = (byte) type;//（短信BLE消息类型）
        if (type == 0)
            System.arraycopy(content.getBytes(), 0, data, 8, content.getBytes().length);
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 发送音乐名称
     */
    public static void sendMusicName(String text) {
        // Same framing as setSmartWarnCarryContent, but the header is six bytes with no id or
        // type, so the first packet holds 14 text bytes and the length is text bytes plus 3.
        if (text == null || TextUtils.isEmpty(text)) return;
        text = CommonUtils.subString(text);
        byte[] data = text.getBytes();
        int dataLength = data.length + 3;
        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 0xAB);
        dataList.add((byte) (dataLength / 256));
        dataList.add((byte) (dataLength % 256));
        dataList.add((byte) 0xFF);
        dataList.add((byte) 0x9d);
        dataList.add((byte) 0x01);
        byte[] dataNew;
        if (data.length <= 20 - dataList.size()) {
            for (byte byte1 : data) {
                dataList.add(byte1);
            }
        } else {
            // Example: a 30-byte name puts 14 bytes in the first packet and sends the other 16 as
            // index 0 plus 16 bytes, 20 + 17 = 37 bytes in all, with length 33.
            int firstPackageLengthNew = 20 - dataList.size();
            for (int i = 0; i < firstPackageLengthNew; i++) {
                dataList.add(data[i]);
            }
            dataNew = new byte[data.length - firstPackageLengthNew];
            for (int i = 0; i < dataNew.length; i++) {
                dataNew[i] = data[firstPackageLengthNew + i];
            }
            Queue<byte[]> queue = SplitWriter.splitByte(dataNew, 19);
            int index = 0;
            while (queue.peek() != null) {
                dataList.add((byte) index);
                byte[] cmd = queue.poll();
                for (int i = 0; i < cmd.length; i++) {
                    dataList.add(cmd[i]);
                }
                index++;
            }
        }
        dataNew = new byte[dataList.size()];
        for (int i = 0; i < dataNew.length; i++) {
            dataNew[i] = dataList.get(i);
        }
        EventBus.getDefault().post(new BleDataEvent("", "发送音乐名称", dataNew));
    }

    /**
     * 发送音乐状态
     */
    public static void sendMusicState(int state) {
        state = (byte) (state == 0 ? 1 : 0);
        byte[] data = new byte[
                ]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "发送音乐播放状态", data));
    }

    /**
     * 设置提醒闹钟
     */
    public static void setAlertClock(int indexId, int switchControl, int time, int weekly, int stepValue) {
        // Eleven bytes, length 8; time is a single byte, so only its low eight bits are sent.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF,
                (byte) 0x73, (byte) 0x80,
                (byte) indexId, (byte) switchControl, (byte) time, (byte) weekly, (byte) stepValue
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 发送用户身高体重
     */
    public static void sendUserInfo(UserModel userModel) {
        // Sixteen bytes, length 0x0D; the placeholder values in bytes 6-15 are all overwritten
        // below.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x0D, (byte) 0xFF,
                (byte) 0x74, (byte) 0x80,
                (byte) 0x00,
                (byte) 0x00,
                0x00,
                0x00,
                (byte) 0x00,
                (byte) 0x00,//目标步数  * 1000
                (byte) 0x00,//温度单位
                (byte) 0x01,//语言
                (byte) 0x00,//0:女 1:男
                (byte) 0x00,//体重小数部分
        };
        int unit = userModel.getUnit();
        // 步幅计算
        float stepLength = userModel.getHeight() * 0.45f * 1.1f;
        // The stride is height × 0.45 × 1.1 = height × 0.495, truncated: a height of 170 gives
        // 84.15 and sends 84.
        data[6] = (byte) stepLength;
        // The birthday is stored in seconds, hence × 1000 before building the Date; 0 means no
        // birthday is set.
        if (userModel.getBirthday() != 0) {
            data[7] = (byte) CommonUtils.getAge(new Date(userModel.getBirthday() * 1000L));
        } else {
            // Without a birthday the age sent is the current year minus 1991.
            data[7] = (byte) (Calendar.getInstance().get(Calendar.YEAR) - 1991);
        }
        data[8] = (byte) userModel.getHeight();
        // The float from MathUtils.parseFloat supplies both the integer part in byte 9 and the
        // first two decimals in byte 15.
        float weight = MathUtils.parseFloat(userModel.getWeight(), 2, 1);

        data[9] = (byte) weight;
        // Byte 10 is 1 only when unit is 1; any other unit value sends 0.
        data[10] = unit == 1 ? (byte) 1 : (byte) 0;
        // The goal is sent in thousands with truncation: 8500 steps becomes 8.
        data[11] = (byte) (userModel.getGoalNum() / 1000);
        // 温度单位
        data[12] = (byte) userModel.getTemperatureUnit();
        // 语言
        data[13] = (byte) 1;
        data[14] = (byte) (userModel.getGender() == 1 ? 1 : 0);
        // The first two decimals of the weight, truncated: 65.37 gives 6537 - 6500 = 37, though
        // float rounding can make it one lower.
        data[15] = (byte) (weight * 100 - ((int) weight) * 100);
        EventBus.getDefault().post(new BleDataEvent("", "设置用户信息2.0", data));
    }

    /**
     * 发送女性生理助手状态信息
     */
    public static void sendMenstrualState(int start, int state) {
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x05, (byte) 0xFF,
                (byte) 0xE7, 0x00,
                (byte) start,  //  关闭开启 0关闭 1开启
                (byte) state,
        };
        EventBus.getDefault().post(new BleDataEvent("", "女性生理助手", data));
    }

    /**
     * 发送女性时间表
     *
     * @param flag    经期状态
     * @param num     经期表数量
     * @param timeArr 经期表 每项三个值: 开始时间, 周期, 时长
     */
    public static void sendMenstrualData(int flag, int num, long[] timeArr) {
        // Eight header bytes plus four bytes per entry, and timeArr must hold at least num × 3
        // values. Example: num 2 gives 16 bytes and length 13.
        byte[] data = new byte[
                // 数量
                num * 4 + 8];
        data[0] = (byte) 0xAB;
        data[1] = 0;
        data[2] = (byte) (num * 4 + 5);
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0xE7;
        data[5] = 1;
        // The current time in seconds is cast through int to short, so only its low 16 bits feed
        // the check value.
        byte[] time = CommonUtils.short2byte((short) (int) (System.currentTimeMillis() / 1000));
        byte[] crcData = CommonUtils.addBytes(time, new byte[]{(byte) flag});
        // CommonUtils.crcTable runs over the short2byte time bytes followed by the flag byte, and
        // the result goes into bytes 6 and 7 as high byte then low byte.
        int crc = CommonUtils.crcTable(crcData);
        data[6] = (byte) (crc / 256);
        data[7] = (byte) (crc % 256);
        // Each entry is written as the third value of its triple, two bytes that
        // TimeUtils.getMenstrualStartTime derives from the first value, then the second value, so
        // the byte order differs from the order in timeArr.
        for (int i = 0; i < num; i++) {
            data[i * 4 + 8] = (byte) timeArr[i * 3 + 2];
            System.arraycopy(TimeUtils.getMenstrualStartTime(timeArr[i * 3]), 0, data, i * 4 + 9, 2);
            data[i * 4 + 11] = (byte) timeArr[i * 3 + 1];
        }
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "女性生理助手", data));
    }


    /**
     * 设置抬手亮屏
     */
    public static void setUpHandLightScreen(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置抬手亮屏", data));
    }

    /**
     * 设置整点测量
     */
    public static void setHourMeasure(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置定时测量
     */
    public static void setOnTimeMeasure(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置手机摇晃拍照
     */
    public static void setSharkTakePhoto(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置切换中英文
     */
    public static void setBandLanguage(int position) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置中英文切换", data));
    }

    public static void setSleepTimeRange(int type, int enable, int startHour, int startMin, int endMin) {
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x08, (byte) 0xFF,//（数据长度） ,
                (byte) 0x7f, (byte) 0x80,
                (byte) type, (byte) enable, (byte) startHour, (byte) startMin, (byte) endMin,
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置锻炼时长
     */
    public static void setExerciseDuration(int state) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", "设置锻炼时长", data));
    }

    /**
     * 设置活动次数
     */
    public static void setActivityTimes(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置活动次数", data));
    }

    /**
     * 设置时间制切换
     */
    public static void set12HourSystem(int state) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置时间制切换", data));
    }

    /**
     * 发送天气 适配0版板子
     */
    public static void sendWeatherCodeV0(TrueTimeForecastWeatherModel weatherModel) {
        List<WeatherDailyModel> forecastList = weatherModel.getDaily();
        if (forecastList == null || forecastList.isEmpty()) return;
        WeatherNowModel weatherNowModel = weatherModel.getNow();
        if (weatherNowModel == null) return;
        // Six header bytes plus two per day, with length days × 2 + 3. Example: 7 days give 20
        // bytes and length 17.
        byte[] data = new byte[3 + forecastList.size() * 2 + 3];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0;
        data[2] = (byte) (forecastList.size() * 2 + 3);//长度
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x7e;
        data[5] = (byte) 0x80;
        for (int i = 0; i < forecastList.size(); i++) {
            WeatherDailyModel weatherDailyModel = forecastList.get(i);
            // Integer average of max and min, truncated toward zero: 30 and 21 give 25.
            // Integer.parseInt throws NumberFormatException on any non-numeric field, which aborts
            // the whole send.
            int temperature = (Integer.parseInt(weatherDailyModel.getTempMax()) + Integer.parseInt(weatherDailyModel.getTempMin())) / 2;
            int weatherCode = Integer.parseInt(weatherDailyModel.getCode());
            // The first slot carries the current conditions instead of day 0's forecast.
            if (i == 0) {
                temperature = Integer.parseInt(weatherNowModel.getTemp());
                weatherCode = Integer.parseInt(weatherNowModel.getCode());
            }
            // The weather code's decimal digits are followed by a sign digit (0 above zero, 1 for
            // zero or below) and the result is read as hexadecimal. Example: code 3 at 25 degrees
            // gives "30", byte 0x30, followed by 25; code 3 at -5 gives "31", followed by 5. The
            // cast keeps only the low eight bits of that value.
            String highBit = String.valueOf(weatherCode);
            if (temperature > 0) {
                highBit += "0";
            } else {
                highBit += "1";
            }
            data[6 + i * 2] = (byte) Integer.parseInt(highBit,16);
            // Only the magnitude goes here because the sign already rides in the previous byte.
            data[6 + i * 2 + 1] = (byte) Math.abs(temperature);
        }
        data = BizUtils.handleMessageBytes(data);
        XunLogUtil.e("[天气] 类型+温度" + " version=0" + " len=" + data.length + "" + new BigInteger(1, data).toString(16));

        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", data));
    }

    /**
     * 发送天气 适配0版板子 发送温度列表
     */
    public static void sendWeatherTemperListV0(List<WeatherDailyModel> list) {
        // A null list sends nothing, but an empty list still sends a six-byte frame with length 3.
        if (list == null) return;
        byte[] data = new byte[3 + list.size() * 2 + 3];
        data[0] = (byte) 0xAB;
        data[1] = (byte) 0;
        data[2] = (byte) (list.size() * 2 + 3);//长度
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x88;
        data[5] = (byte) 0x80;
        for (int i = 0; i < list.size(); i++) {
            WeatherDailyModel weatherDailyModel = list.get(i);
            int tempMax = 0;
            int tempMin = 0;
            // A null day is sent as 0 for both temperatures; each value is cast to a byte before
            // BizUtils.handleWkTemperature.
            if (weatherDailyModel != null) {
                tempMax = Integer.parseInt(weatherDailyModel.getTempMax());
                tempMin = Integer.parseInt(weatherDailyModel.getTempMin());
            }
            data[6 + i * 2] = BizUtils.handleWkTemperature((byte) tempMax);//最高温
            data[6 + i * 2 + 1] = BizUtils.handleWkTemperature((byte) tempMin);//最低温
        }
        data = BizUtils.handleMessageBytes(data);
        XunLogUtil.e("[天气] 最高温最低温" + " version=0" + " len=" + data.length + "" + new BigInteger(1, data).toString(16));

        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", data));
    }


    /**
     * 发送天气 适配1版板子 发送每日天气数据
     */
    public static void sendDailyWeatherInfoV1(TrueTimeForecastWeatherModel weatherModel) {
        List<WeatherDailyModel> forecastList = weatherModel.getDaily();
        if (forecastList == null || forecastList.isEmpty()) return;
        if (weatherModel.getNow() == null) return;
        // Seven header bytes (the day count included) plus five per day: code high, code low,
        // average, min, max. Example: 8 days give 47 bytes and length 44.
        byte[] dataNew = new byte[4 + 3 + forecastList.size() * 5];
        dataNew[0] = (byte) 0xEA;
        dataNew[1] = (byte) 0;
        dataNew[2] = (byte) (forecastList.size() * 5 + 3 + 1);//长度
        dataNew[3] = (byte) 0xFF;
        dataNew[4] = (byte) 0x7E;
        dataNew[5] = (byte) 0x04;// 消息发送类型  0x04
        dataNew[6] = (byte) forecastList.size();
        for (int i = 0; i < forecastList.size(); i++) {
            WeatherDailyModel weatherDailyModel = forecastList.get(i);
            int currentWeatherCode = Integer.parseInt(weatherDailyModel.getCode());
            // The code is split high byte first: 305 becomes 1 and 49.
            dataNew[4 + 3 + i * 5] = (byte) (currentWeatherCode / 256);//天气类型
            dataNew[4 + 3 + i * 5 + 1] = (byte) (currentWeatherCode % 256);//天气类型
            // The same truncated integer average as in sendWeatherCodeV0.
            dataNew[4 + 3 + i * 5 + 2] = (byte) ((Integer.parseInt(weatherDailyModel.getTempMax()) + Integer.parseInt(weatherDailyModel.getTempMin())) / 2);//平均温度
            dataNew[4 + 3 + i * 5 + 3] = (byte) Integer.parseInt(weatherDailyModel.getTempMin());//最低温度
            dataNew[4 + 3 + i * 5 + 4] = (byte) Integer.parseInt(weatherDailyModel.getTempMax());//最高温度
        }
        dataNew = BizUtils.handleMessageBytes(dataNew);
        XunLogUtil.e("[天气]  8天天气" + " version=0" + " len=" + dataNew.length + "" + new BigInteger(1, dataNew).toString(16));

        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", dataNew));
    }

    /**
     * 发送天气 适配1版板子 发送最多9小时天气数据
     */
    public static void sendHourlyWeatherInfoV1(TrueTimeForecastWeatherModel weatherModel) {
        List<WeatherHourlyModel> hourlyList = weatherModel.getHourly();
        if (hourlyList == null || hourlyList.isEmpty()) return;
        WeatherNowModel weatherNowModel = weatherModel.getNow();
        if (weatherNowModel == null) return;
        // At most nine entries are sent: eight header bytes (count and current hour included) plus
        // nine bytes each. Example: 12 hourly items give count 9, 89 bytes and length 86.
        int hourlyCount = Math.min(hourlyList.size(), 9);
        byte[] dataNew = new byte[8 + hourlyCount * 9];
        dataNew[0] = (byte) 0xEA;
        dataNew[1] = (byte) 0;
        dataNew[2] = (byte) (hourlyCount * 9 + 5);//长度
        dataNew[3] = (byte) 0xFF;
        dataNew[4] = (byte) 0x7E;
        dataNew[5] = (byte) 0x03;//消息发送类型  0x03 发送小时天气接口
        dataNew[6] = (byte) hourlyCount;
        dataNew[7] = (byte) TimeUtils.getHour(System.currentTimeMillis());
        // The first entry is the current conditions. The length of this result sets how many bytes
        // every copy below writes, and it must be 9 to match the array size.
        byte[] byte1 = BizUtils.handleWkHourlyWeather(
                Integer.parseInt(weatherNowModel.getTemp()),
                Integer.parseInt(weatherNowModel.getCode()),
                Integer.parseInt(weatherNowModel.getUvl()),
                Integer.parseInt(weatherNowModel.getAqi()));
        System.arraycopy(byte1, 0, dataNew, 8, byte1.length);
        // Only count - 1 forecast items are used, taken from hourlyList starting at index 0, and
        // each reuses getUvl and getAqi from the current conditions rather than its own.
        for (int i = 0; i < hourlyCount - 1; i++) {
            WeatherHourlyModel weatherHourlyModel = hourlyList.get(i);
            System.arraycopy(BizUtils.handleWkHourlyWeather(
                    Integer.parseInt(weatherHourlyModel.getTemp()),
                    Integer.parseInt(weatherHourlyModel.getCode()),
                    Integer.parseInt(weatherNowModel.getUvl()),
                    Integer.parseInt(weatherNowModel.getAqi())), 0, dataNew, 8 + 9 + i * 9, byte1.length);
        }
        dataNew = BizUtils.handleMessageBytes(dataNew);
        XunLogUtil.e("[天气]  8天天气" + " version=0" + " len=" + dataNew.length + "" + new BigInteger(1, dataNew).toString(16));

        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", dataNew));
    }

    /**
     * 发送天气 适配1版板子 发送城市名称
     */
    public static void sendWeatherCityName(TrueTimeForecastWeatherModel weatherModel) {
        // City and district are joined into one string before CommonUtils.getTextBytes, which
        // receives 20 as its second argument.
        byte[] textBytes = CommonUtils.getTextBytes(weatherModel.getCity() + weatherModel.getDistrict(), 20);
        byte[] dataNew = new byte[4 + 2 + 1 + textBytes.length];
        dataNew[0] = (byte) 0xEA;
        dataNew[1] = (byte) 0;
        // Seven header bytes (the city byte count included) plus the text, so text length + 4 is
        // the size minus three.
        dataNew[2] = (byte) (1 + textBytes.length + 3);//长度
        dataNew[3] = (byte) 0xFF;
        dataNew[4] = (byte) 0x7E;
        dataNew[5] = (byte) 0x01;//消息发送类型  0X01
        dataNew[6] = (byte) (textBytes.length);//城市名称字节个数
        System.arraycopy(textBytes, 0, dataNew, 7, textBytes.length);
        dataNew = BizUtils.handleMessageBytes(dataNew);
        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", dataNew));
    }

    /**
     * 发送天气 适配1版板子 日出日落月出月落数据
     */
    public static void sendAstronomyData(AstronomyWeatherModel astronomyWeatherModel, boolean isTrueDate) {
        List<SunModel> sunList = astronomyWeatherModel.getSun();
        List<MoonModel> moonList = astronomyWeatherModel.getMoon();

        // The day count is capped at three and at the shorter of the two lists; if either list is
        // null or empty it is 0 and a seven-byte frame without day data is still sent.
        int dataCount = 0;
        if (sunList != null && !sunList.isEmpty() && moonList != null && !moonList.isEmpty()){
            dataCount = Math.min(Math.min(sunList.size(), moonList.size()), 3);
        }

        // Each day takes 11 bytes from BizUtils.handleWkDailyAstronomy; exactly 11 are copied, so
        // the helper must return at least that many.
        byte[] data = new byte[4 + 3 + dataCount * 11];
        data[0] = (byte) 0xEA;
        data[1] = (byte) 0;
        data[2] = (byte) (dataCount * 11 + 4);
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x7E;
        data[5] = (byte) 0x5;
        data[6] = (byte) dataCount;
        for (int i = 0; i < dataCount; i++) {
            SunModel sunModel = sunList.get(i);
            MoonModel moonModel = moonList.get(i);
            byte[] datas = BizUtils.handleWkDailyAstronomy(sunModel, moonModel, isTrueDate);//11byte
            System.arraycopy(datas, 0, data, 7 + i * 11, 11);
        }
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", data));
    }


    /**
     * 发送天气 适配1版板子 潮汐数据
     */
    public static void sendTideData(OceanWeatherModel oceanWeatherModel) {
        ArrayList<TideModel>  tideForecastList = oceanWeatherModel.getTides();
        List<TideDailyModel>  tideDailyModels = new ArrayList<>();
        byte[] fixLocationNameByte;
        int dataCount = 0;
        // Each fallback path (no tides, a null first tide, no daily rows, an empty name) uses a
        // single space as the location name, so the name length byte is never 0; in the first
        // three paths dataCount also stays 0.
        if (tideForecastList == null || tideForecastList.size() == 0) {
            fixLocationNameByte = " ".getBytes();
        } else {
            TideModel tideModel = tideForecastList.get(0);
            if (tideModel == null) {
                fixLocationNameByte = " ".getBytes();
            } else {
                tideDailyModels = tideModel.getTideDaily();
                if (tideDailyModels == null || tideDailyModels.size() == 0) {
                    fixLocationNameByte = " ".getBytes();
                } else {
                    // Only the first tide entry's daily rows are used, at most three of them.
                    dataCount = Math.min(tideDailyModels.size(), 3);
                    String locationName = tideModel.getLocationName();
                    if (TextUtils.isEmpty(locationName)){
                        fixLocationNameByte = " ".getBytes();
                    } else {
                        fixLocationNameByte = locationName.getBytes();
                    }
                }
            }
        }

        // 位置名称长度|位置名称|数据天数|每天潮汐数据...
        byte[] data = new byte[4 + 3 + 1 + fixLocationNameByte.length + dataCount * 69];//每天最大长度69

        // The size is six header bytes, the name length byte, the name, the day count byte and 69
        // bytes reserved per day, and the length byte is that size minus three. Example: a 6-byte
        // name and 3 days give 221 bytes and length 218.
        data[0] = (byte) 0xEA;
        data[1] = (byte) 0;
        data[2] = (byte) (data.length - 3);// 数据包总长度
        data[3] = (byte) 0xFF;
        data[4] = (byte) 0x7E;
        data[5] = (byte) 0x06;// 发送潮汐

        // 地址
        data[6] = (byte) (fixLocationNameByte.length);
        System.arraycopy(fixLocationNameByte, 0, data, 7, fixLocationNameByte.length);

        // 最多3天数据
        data[7 + fixLocationNameByte.length] = (byte) (dataCount);// 返回数据天数
        // index tracks the write position and advances by each helper result's real length; a day
        // shorter than 69 bytes leaves its reserved tail at zero, and that tail is still sent and
        // counted. Each result must be at most 69 bytes, or arraycopy throws.
        int index = 7 + fixLocationNameByte.length + 1;
        for (int i = 0; i < dataCount; i++) {
            TideDailyModel tideDailyModel = tideDailyModels.get(i);
            byte[] dailyTideFixByte = BizUtils.handleWkDailyTide(tideDailyModel);
            System.arraycopy(dailyTideFixByte, 0, data, index, dailyTideFixByte.length);
            index += dailyTideFixByte.length;
        }
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "设置天气信息", data));
    }

    /**
     * 发送时间同步数据
     */
    public static void setTimeSync() {
        DateModel dateModel = new DateModel(System.currentTimeMillis());

        // Fourteen bytes, length 0x0B. Byte 6 is a fixed 0, the year takes two bytes with the high
        // byte first, and month through second take one byte each.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x0B, (byte) 0xFF,
                (byte) 0x93, (byte) 0x80,//服务 + 命令
                0x00,
                (byte) ((dateModel.year & 0xFF00) >> 8), (byte) (dateModel.year & 0xFF),
                (byte) (dateModel.month & 0xFF),
                (byte) (dateModel.day & 0xFF),
                (byte) (dateModel.hour & 0xFF),
                (byte) (dateModel.minute & 0xFF),
                (byte) (dateModel.second & 0xFF),
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置同步时间", data));
    }

    /**
     * 发送GPS状态
     */
    public static void setGpsState(int state) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", "手机GPS状态同步", data));
    }


    public static void setClearData() {
        EventBus.getDefault().post(new BleDataEvent("", "", new byte[]{}));
    }

    public static void setResetBand() {
        EventBus.getDefault().post(new BleDataEvent("", "", new byte[]{}));
    }


    /**
     * 设置久坐提醒 0关闭  1开启
     */
    public static void setSedentaryWarn(int dataType, int dataIndex, int switchStatus, int startHour, int startMin, int intervalMin) {
        // Twelve bytes, length 9.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x09, (byte) 0xFF,
                (byte) 0x75, (byte) 0x80,// 服务 + 命令
                (byte) dataType,
                (byte) dataIndex,
                (byte) switchStatus,
                (byte) startHour,
                (byte) startMin,
                (byte) intervalMin,
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }


    public static void getClassicMac() {
        EventBus.getDefault().post(new BleDataEvent("", "获取经典蓝牙", new byte[]{}));
    }

    public static void openBT() {
        EventBus.getDefault().post(new BleDataEvent("", "打开经典蓝牙", new byte[]{}));
    }

    public static void unbind() {
        EventBus.getDefault().post(new BleDataEvent("", "解绑3003通话手环", new byte[]{}));
    }

    public static void switchSpeed(int type) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", type == 1 ? "" : "退出高速模式", data));
    }

    public static void sendPicNumber(int number) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    public static void startSendPic(int width, int height, int num, int format, long size) {
        // This frame has no length field: after 0xAD come width, height and num as two bytes each
        // (high first), then format, then size as four bytes high first. Example: width 240 is 0,
        // 240 and size 70000 is 0x00, 0x01, 0x11, 0x70.
        byte[] data = new byte[]{
                (byte) 0xAD, (byte) (width / 256), (byte) (width % 256),
                (byte) (height / 256), (byte) (height % 256), (byte) (num / 256), (byte) (num % 256),
                (byte) format, (byte) ((size >> 24) & 0xFF), (byte) ((size >> 16) & 0xFF), (byte) ((size >> 8) & 0xFF),
                (byte) (size & 0xFF)
        };
        EventBus.getDefault().post(new BleDataEvent("", "屏保推送头尾", data));
    }

    public static void sendStyle(int storStyle, int stairStyle, int distanceStyle, int stepStyle, int caloryStyle) {
        // Ten bytes, length 7; storStyle takes the second command position right after 0x9c.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x07, (byte) 0xFF,
                (byte) 0x9c, (byte) storStyle,
                (byte) stairStyle, (byte) distanceStyle,
                (byte) stepStyle, (byte) caloryStyle
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    public static void sendCustomDialData(byte[] data) {
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    //  mtu data
    public static byte[] getCustomDialContent(int num, byte[] content) {
        // Four-byte prefix: 0xAE, content length plus 2 in one byte, then num as high and low
        // byte. Content longer than 253 bytes wraps the length byte. The combined array is
        // returned, not posted.
        byte[] temp = new byte[]{(byte) 0xAE, (byte) (content.length + 2), (byte) (num / 256), (byte) (num % 256)};
        return CommonUtils.addBytes(temp, content);
    }

    public static void setHeadImageState(int state, int crc) {
        // Throws NullPointerException when UserDao has no user.
        String oriName = Objects.requireNonNull(UserDao.getUser()).getNickname();
        oriName = BizUtils.cut(oriName, 49);
        // Java's UTF-16 encoder writes a two-byte byte-order mark before the big-endian
        // characters, so a two-character name becomes 6 bytes.
        byte[] oriByte = oriName.getBytes(StandardCharsets.UTF_16);
        // Ten header bytes then the name, so oriByte.length + 7 is again the size minus three; crc
        // is split high byte first into two bytes.
        byte[] data = new byte[]{
                (byte) 0xEA, 0x00,
                (byte) (oriByte.length + 7), (byte) 0xFF,
                (byte) 0x74,
                (byte) 0x01,
                (byte) state,
                (byte) (crc / 256), (byte) (crc % 256),
                (byte) (oriByte.length)
        };
        data = CommonUtils.addBytes(data, oriByte);
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置联系人个数+谁是SOS
     */
    public static void setContactNum(int contactNum, int sos) {
        // Eight bytes, length 5.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x05, (byte) 0xFF,
                (byte) 0xA5, (byte) 0x80,//服务 + 命令
                (byte) contactNum, (byte) sos
        };
        EventBus.getDefault().post(new BleDataEvent("", "设置联系人个数和谁是SOS", data));
    }

    /**
     * 发送联系人姓名
     */
    public static void sendContactName(int number, String name) {
        // A null name sends nothing, but a name that is empty after BizUtils.cut still sends a
        // frame with len 0, passing null as the second argument of BizUtils.addBytes.
        if (null == name) return;
        name = BizUtils.cut(name, 21);
        byte[] data = null;
        int len = 0;
        if (!TextUtils.isEmpty(name)) {
            data = name.getBytes();
            len = data.length;
        }
        // Six header bytes plus the name, so len + 3 is the size minus three, written high byte
        // then low byte.
        data = BizUtils.addBytes(new byte[]{(byte) 0xAB, (byte) ((len + 3) / 256), (byte) ((len + 3) % 256), (byte) 0xFF,
                (byte) 0xA2, (byte) number}, data);
        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "设置联系人姓名", data));
    }

    /**
     * 发送联系人号码
     */
    public static void sendContactPhone(int number, String phone) {
        if (null == phone) return;
        // All spaces are removed first; String.replace below removes every '+', and after that
        // both branches pack the digits the same way.
        phone = phone.replaceAll(" ", "");
        byte[] phoneBytes;
        if (phone.contains("+")) {
            phone = phone.replace("+", "");
            int phoneLen = phone.length();
            // Two characters at a time go through BizUtils.string2Int into one byte, and an odd
            // last character is converted on its own. Example: "13800" becomes "13", "80", "0",
            // three bytes.
            if (phoneLen % 2 == 0) {
                phoneBytes = new byte[phoneLen / 2];
                for (int i = 0; i < phoneBytes.length; i++) {
                    phoneBytes[i] = (byte) BizUtils.string2Int(phone.substring(i * 2, (i + 1) * 2));
                }
            } else {
                phoneBytes = new byte[(phoneLen / 2) + 1];
                for (int i = 0; i < phoneBytes.length; i++) {
                    phoneBytes[i] = (byte) BizUtils.string2Int(i < (phoneLen / 2) ? phone.substring(i * 2, (i + 1) * 2) : phone.substring(i * 2, i * 2 + 1));
                }
            }
        } else {
            int phoneLen = phone.length();
            if (phoneLen % 2 == 0) {
                phoneBytes = new byte[phoneLen / 2];
                for (int i = 0; i < phoneBytes.length; i++) {
                    phoneBytes[i] = (byte) BizUtils.string2Int(phone.substring(i * 2, (i + 1) * 2));
                }
            } else {
                phoneBytes = new byte[(phoneLen / 2) + 1];
                for (int i = 0; i < phoneBytes.length; i++) {
                    phoneBytes[i] = (byte) BizUtils.string2Int(i < (phoneLen / 2) ? phone.substring(i * 2, (i + 1) * 2) : phone.substring(i * 2, i * 2 + 1));
                }
            }
        }
        // Seven header bytes. Byte 6 is the character count after stripping (5 for "13800"), not
        // the packed byte count, and the length is packed bytes plus 4. This frame is posted
        // without BizUtils.handleMessageBytes, unlike sendContactName.
        byte[] data = BizUtils.addBytes(new byte[]{(byte) 0xAB, (byte) ((phoneBytes.length + 4) / 256), (byte) ((phoneBytes.length + 4) % 256), (byte) 0xFF,
                (byte) 0xA3, (byte) number, (byte) phone.length()}, phoneBytes);
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 设置佩戴方式
     */
    public static void setWearMethod(int state) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", "设置佩戴方式", data));
    }

    /**
     * 获取mtu
     */
    public static void getMtu(int state) {
        byte[] data = new byte[]{};
        EventBus.getDefault().post(new BleDataEvent("", state == 0 ? "" : "", data));
    }

    /**
     * 发送表盘市场序号
     */
    public static void sendPushCheck(int readyReceive) {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "发送表盘市场序号", data));
    }

    /**
     * 发送表盘市场请求
     */
    public static void sendDialReq(int sliceSize, int dialId, int view_version, int block_size, int crc) {
        // No length field: after 0xB0 come sliceSize, dialId and view_version as two bytes each
        // (high first), block_size as one byte, and crc as four bytes high first.
        byte data[] = new byte[]{
                (byte) 0xB0, (byte) (sliceSize / 256), (byte) (sliceSize % 256),
                (byte) (dialId / 256),
                (byte) (dialId % 256),
                (byte) (view_version / 256),
                (byte) (view_version % 256),
                (byte) block_size,
                (byte) ((crc >> 24) & 0xFF),
                (byte) ((crc >> 16) & 0xFF),
                (byte) ((crc >> 8) & 0xFF),
                (byte) (crc & 0xFF),
        };
        EventBus.getDefault().post(new BleDataEvent("", "发送表盘市场序号", data));
    }

    /**
     * 发送表盘市场数据
     */
    public static void sendDialData(byte[] data) {
        // 表盘数据
        EventBus.getDefault().post(new BleDataEvent("", "发送表盘市场数据", data));
    }

    /**
     * 发送SN码请求
     */
    public static void sendReqSnData() {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 第二版SN
     */
    public static void sendReqSnData2() {
        byte[] data = new byte[]{
        };
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

    /**
     * 发送音量数据
     */
    public static void sendVolumeData(int max, int current) {
        // Nine bytes, length 6; byte 6 is a fixed 0 ahead of max and current.
        byte[] data = new byte[]{
                (byte) 0xAB, 0x00, 0x06, (byte) 0xFF,
                (byte) 0xA9, 0x08,
                0x00,

                (byte) max,
                (byte) current
        };
        EventBus.getDefault().post(new BleDataEvent("", "发送音量数据", data));
    }


    /**
     * 世界时钟
     */
    public static void sendWorldClock(List<WorldClockModel> worldClockModelList) {
        byte[] data = new byte[]{};
        for (WorldClockModel worldClockModel : worldClockModelList) {
            XunLogUtil.e("WorldClockModel " + worldClockModel.toString());
            // 国家 城市 转成字节数组
            byte[] countryBytes = BizUtils.cut(worldClockModel.getCountry(), 80).getBytes();
            // Both names are cut by BizUtils.cut with 80 before encoding, and each goes out behind
            // a one-byte length, so each encoded name must stay within 255 bytes.
            byte[] cityBytes = BizUtils.cut(worldClockModel.getCity(), 80).getBytes();
            // Per clock: country length, country, city length, city, sign, whole hours and
            // fraction × 100, which makes 5 fixed bytes.
            byte[] subData = new byte[5 + countryBytes.length + cityBytes.length];
            // Float.parseFloat throws on a non-numeric offset, which aborts the whole list.
            float offset = Float.parseFloat(worldClockModel.getOffset());
            // 国家
            subData[0] = (byte) countryBytes.length;
            System.arraycopy(countryBytes, 0, subData, 1, countryBytes.length);
            // 城市
            subData[1 + countryBytes.length] = (byte) cityBytes.length;
            System.arraycopy(cityBytes, 0, subData, 1 + 1 + countryBytes.length, cityBytes.length);
            // 时区
            subData[2 + countryBytes.length + cityBytes.length] = (byte) (offset >= 0 ? 0 : 1);
            // The absolute offset is split into whole and fractional parts: -3.5 becomes 1, 3, 50
            // across the sign, hour and fraction bytes, and 5.75 becomes 0, 5, 75.
            subData[2 + countryBytes.length + cityBytes.length + 1] = (byte) Math.abs(offset);
            subData[2 + countryBytes.length + cityBytes.length + 2] = (byte) Math.abs((offset - (int) offset) * 100);

            // Each clock's bytes are appended in list order.
            data = CommonUtils.addBytes(data, subData);
        }
        data[2] = (byte) (data.length - 3);

        data = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleDataEvent("", "世界时钟列表", data));
    }

    /**
     * 获取激活状态
     */
    public static void getActivateState() {
        EventBus.getDefault().post(new BleDataEvent("", "", new byte[]{}));
    }

    /**
     * 获取激活随机数
     */
    public static void getActivateReqCode() {
        EventBus.getDefault().post(new BleDataEvent("", "", new byte[]{}));
    }

    /**
     * 发送激活码
     */
    public static void sendActivateCode(byte[] code) {
        // The code is appended to an empty array through CommonUtils.addBytes and posted without
        // any header from this class.
        byte[] data = CommonUtils.addBytes(new byte[]{}, code);
        EventBus.getDefault().post(new BleDataEvent("", "", data));
    }

}
