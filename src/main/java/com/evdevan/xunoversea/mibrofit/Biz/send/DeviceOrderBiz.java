/*
 * Turns app settings, user data, weather and file-transfer parameters into byte commands for a
 * connected band or watch, and posts each one as a BleEvent on the default EventBus for whichever
 * subscriber writes it out. Framed commands start with 0xab or 0xea and carry, at indexes 1 and 2,
 * a length equal to the total byte count minus 3. Several of them are passed through
 * BizUtils.handleMessageBytes before posting. The raw transfer packets (0xad, 0xae, 0xb0, 0xc0,
 * 0xc1) use their own fixed layouts instead. Every method is static and keeps no state. The only
 * outside reads are the current device settings, the current user and the system clock, and the
 * two get*Content helpers return framed chunks for the caller to post through the matching send
 * method.
 */
package com.evdevan.xunoversea.mibrofit.Biz.send;

import android.text.TextUtils;

import com.clj.fastble.bluetooth.SplitWriter;
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.DateModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.HealthReminderModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.model.device.WorldClockModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.AstronomyWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.OceanWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TrueTimeForecastWeatherModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.WeatherDailyModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.WeatherHourlyModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.WeatherNowModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils;
import com.evdevan.module.common.system.SystemUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

/**
 * 与设备交互的各种命令
 */

public class DeviceOrderBiz {


    /**
     * Fixed 9-byte packet; bytes 7 and 8 stay zero from array initialisation but are still counted
     * by the length byte 6 (9 minus 3).
     */
    public static void sendPhoneInfo(){
        byte[] data = new byte[9];
        data[0] = (byte) 0xab;
        data[1] = 0x00;
        data[2] = 0x06;
        data[3] = (byte) 0xff;
        data[4] = (byte) 0x20;
        data[5] = (byte) 0x80;
        data[6] = (byte) 0x01;
        EventBus.getDefault().post(new BleEvent("","手机类型信息",data));

    }

    /**
     * 发送手机连接信息到手环
     * @param p flag区分状态
     */
    public static void sendPhoneConnectInfo(int p){
        // Brand text and uid are encoded with the platform default charset; the uid is cast to
        // long first, so it is written as whole decimal digits, e.g. uid 12345 becomes the five
        // ASCII bytes "12345".
        byte[] phoneBrand = SystemUtils.getPhoneBrand().getBytes();
        byte[] phoneNumber = String.valueOf((long) UserDao.getUid()).getBytes();
        // Layout: bytes 0-5 fixed, 6 the flag p, 7 brand length, the brand bytes, then one byte of
        // number length and the number bytes. With a 6-byte brand and a 5-byte number the array is
        // 20 bytes and byte 2 is 17. Byte 1 is always 0, so totals above 258 wrap in the single
        // length byte.
        byte[] data = new byte[phoneBrand.length +9+phoneNumber.length];
        data[0] = (byte) 0xab;
        data[1] = 0x00;
        data[2] = (byte) (phoneBrand.length+6+phoneNumber.length);
        data[3] = (byte) 0xff;
        data[4] = (byte) 0xe0;
        data[5] = (byte) 0x80;
        data[6] = (byte) p;
        data[7] = (byte) phoneBrand.length;
        System.arraycopy(phoneBrand,0,data,8,phoneBrand.length);
        data[8+phoneBrand.length] = (byte) phoneNumber.length;
        System.arraycopy(phoneNumber,0,data,9+phoneBrand.length,phoneNumber.length);
        // Only the packet returned by handleMessageBytes is posted, not the raw array built above.
        byte[] sendData = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleEvent("","手机连接状态信息",sendData));
    }

    /**
     * 发送手机BT配对信息到手环
     * @param p flag区分状态
     */
    public static void sendPhoneBondState(int p){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","手机BT配对信息",data));
    }

    /**
     * 喝水提醒
     * @param flag1 开关
     * @param lat1  开始时
     * @param lat2  开始分
     * @param end1  结束时
     * @param end2  结束分
     * @param interval  间隔
     */
    public static void setDrinkWater(int flag1,int lat1,int lat2,int end1,int end2,int interval){
        // Twelve bytes with length 9. Each int is cast to byte, so only its low eight bits are
        // sent, e.g. an interval of 300 arrives as 44.
        byte[] data = {(byte)0xab, (byte)0x00,(byte)0x09,(byte)0xff,(byte)0x53,(byte)0x80,(byte)flag1,(byte)lat1,(byte)lat2,(byte)end1,(byte)end2,(byte)interval};
        EventBus.getDefault().post(new BleEvent("","",data));
    }



    /**
     * 设置心率提醒
     * @param flag 开关
     * @param p 心率最大值
     * @param interval 间隔
     */
    public static void sendHeartRateWarn(int flag,int p,int interval){
        // The packet order is flag, interval, maximum, which differs from the parameter order
        // (flag, p, interval).
        byte[] data = new byte[9];
        data[0] = (byte) 0xab;
        data[1] = (byte) 0x00;
        data[2] = (byte) 0x06;
        data[3] = (byte) 0xff;
        data[4] = (byte) 0x9f;
        data[5] = (byte) 0x05;
        data[6] = (byte) flag;
        data[7] = (byte) interval;
        data[8] = (byte) p;
        EventBus.getDefault().post(new BleEvent("","设置心率提醒",data));
    }

    /**
     * 动态心率：1，普通心率：2，恢复心率：3
     * @param data
     */
    public static void sendHeartRateWarnList(List<HealthReminderModel> data){
        // Fourteen bytes with length 11, holding three slots. Bytes 6-7 hold switch and max for
        // subtype 1; bytes 8-10 hold switch, min and max for subtype 2; bytes 11-13 hold switch,
        // min and max for subtype 3.
        byte[] d = new byte[14];
        d[0] = (byte) 0xea;
        d[1] = (byte) 0x00;
        d[2] = (byte) 0x0b;
        d[3] = (byte) 0xff;
        d[4] = (byte) 0xA0;
        d[5] = (byte) 0x01;
        // A null list throws NullPointerException here. An empty list, or one with no subtype 1-3,
        // leaves all slot bytes zero, and other subtypes are ignored.
        for (HealthReminderModel model : data) {
            if (model.getReminderSubType()==1){
                //动态
                if (d[7]!=0) continue;
                d[6] = (byte)(model.isOpen()?1:0);
                d[7] = (byte)model.getWarnValueMax();
            }else if (model.getReminderSubType()==2){
                if (d[9]!=0) continue;
                //普通
                d[8] = (byte)(model.isOpen()?1:0);
                d[9] = (byte)model.getWarnValueMin();
                d[10] = (byte)model.getWarnValueMax();
            }else if (model.getReminderSubType()==3){
                if (d[12]!=0) continue;
                //恢复
                d[11] = (byte)(model.isOpen()?1:0);
                d[12] = (byte)model.getWarnValueMin();
                d[13] = (byte)model.getWarnValueMax();
            }
        }
        EventBus.getDefault().post(new BleEvent("","设置心率提醒",d));
    }

    /**
     * 消息免打扰
     * @param flag 免打扰开关
     * @param flag2 睡眠模式开关
     */
    public static void sendOverlook(int flag,int flag2){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 健康提醒
     * @param w_day 按位表示的星期
     * @param tag 事件描述
     */
    public static void sendHealthReminder(int type,int s_hour,int s_min,int e_hour,int e_min,String w_day,String tag){
        // Eleven bytes with length 8; unlike most packets here there is no 0x80 byte, and s_hour
        // comes before type. The weekday text becomes one byte through CommonUtil.bit2Byte.
        byte[] data = {(byte)0xab,0x00,0x08,(byte)0xff,(byte)0x9e,(byte)s_hour,(byte)type,(byte)s_min,(byte)e_hour,(byte) e_min, CommonUtil.bit2Byte(w_day)};
        EventBus.getDefault().post(new BleEvent("",tag,data));
    }


    public static void sendHealthReminderControl(){
        // Settings are looked up by the current device MAC; without a stored record nothing is
        // posted.
        DeviceSettingModel model = DeviceSettingDao.getDeviceSettingModel(DeviceService.getCurrentDeviceMac());
        if(model==null) return;
        // Each replace writes one character at a fixed position, with position 7 the rightmost. A
        // getter value with more than one digit, such as 10, would lengthen the string past eight
        // characters.
        StringBuilder stringBuilder = new StringBuilder("00000000");
        stringBuilder.replace(7,8,String.valueOf(model.getSedentaryWarnControl()));
        stringBuilder.replace(6,7,String.valueOf(model.getDrinkWaterControl()));
        stringBuilder.replace(5,6,String.valueOf(model.getHeartRateControl()));
        stringBuilder.replace(4,5,String.valueOf(model.getOverLookControl()));
        stringBuilder.replace(3,4,String.valueOf(model.getSportControl()));
        stringBuilder.replace(2,3,String.valueOf(model.getTakeMedicineControl()));
        stringBuilder.replace(1,2,String.valueOf(model.getReadControl()));
        stringBuilder.replace(0,1,String.valueOf(model.getTravelControl()));

        // Positions 4-7 all take the daily-activity switch, position 3 takes sport recognition,
        // and positions 0-2 stay '0'. With daily activity 1 and sport recognition 0 the string is
        // "00001111".
        StringBuilder stringBuilder1 = new StringBuilder("00000000");
        stringBuilder1.replace(7,8,String.valueOf(model.getDailyActivityControl()));
        stringBuilder1.replace(6,7,String.valueOf(model.getDailyActivityControl()));
        stringBuilder1.replace(5,6,String.valueOf(model.getDailyActivityControl()));
        stringBuilder1.replace(4,5,String.valueOf(model.getDailyActivityControl()));
        stringBuilder1.replace(3,4,String.valueOf(model.getSportRecognition()));


        // Eight bytes with length 5: the fixed prefix, then one byte from each bit string.
        byte[] data = {(byte)0xab,0x00,0x05,(byte)0xff,(byte) 0xA0,(byte) 0x80,CommonUtil.bit2Byte(stringBuilder.toString()),CommonUtil.bit2Byte(stringBuilder1.toString())};

        EventBus.getDefault().post(new BleEvent("","设置健康提醒开关",data));
    }

    /**
     * 消息亮屏
     * @param t
     */
    public static void setMessageBright(int t){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 设置运动模式
     * @param g
     * @param stepC
     * @param rgbC
     * @param rgbs1
     */
    public static void setSportSetting(int g,int stepC,int rgbC,int rgbs1){
        // Ten bytes with length 7. Byte 3 is 0x00 here rather than 0xff, and 01 is an octal
        // literal equal to 1.
        byte[] data = {(byte) 0xea,(byte) 0x00,(byte) 0x07,(byte) 0x00,01,01,(byte) g,(byte) stepC,(byte) rgbC,(byte) rgbs1};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 同步健康数据
     * 根据传入的时间，向手环下发同步时间指令
     * @param time
     */
    public static void setSyncDataHr(long time){
        // Start and end are both built from the same instant, so the two five-byte time blocks
        // carry identical values.
        DateModel start = new DateModel(time);
        DateModel end = new DateModel(time);
        byte[] data = new byte[17];
        data[0] = (byte) 0xab;
        data[1] = (byte) 0x00;
        data[2] = (byte) 0x0e;
        data[3] = (byte) 0xff;
        data[4] = (byte) 0x51;
        data[5] = (byte) 0x80;

        // Years are sent as an offset from 2000 in one byte, so year 2000+n becomes n. Byte 6
        // stays zero.
        data[7] = (byte) (start.year-2000);
        data[8] = (byte) start.month;
        data[9] = (byte) start.day;
        data[10] = (byte) start.hour;
        data[11] = (byte) start.minute;

        data[12] = (byte) (end.year-2000);
        data[13] = (byte) end.month;
        data[14] = (byte) end.day;
        data[15] = (byte) end.hour;
        data[16] = (byte) end.minute;

        EventBus.getDefault().post(new BleEvent("","下拉同步时间数据",data));

    }

    /**
     * 同步睡眠数据
     * @param time
     */
    public static void syncSleepData(long time){
        // Same time block as setSyncDataHr but for a single instant: 12 bytes, length 9, byte 6
        // zero.
        DateModel date = new DateModel(time);

        byte[] data = new byte[12];
        data[0] = (byte) 0xab;
        data[1] = (byte) 0x00;
        data[2] = (byte) 0x09;
        data[3] = (byte) 0xff;
        data[4] = (byte) 0x52;
        data[5] = (byte) 0x80;
        data[7] = (byte) (date.year-2000);
        data[8] = (byte) date.month;
        data[9] = (byte) date.day;
        data[10] = (byte) date.hour;
        data[11] = (byte) date.minute;
        EventBus.getDefault().post(new BleEvent("","下拉同步睡眠数据",data));

    }

    /**
     * 同步轨迹数据
     * @param time
     */
    public static void syncTraceData(long time){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","下拉同步轨迹数据",data));
    }

    /**
     * 找手环
     */
    public static void findBand(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 智能提醒
     * @param z app类型
     * @param opne 开关
     */
    public static void smartWarnNoContent(int z,int opne){
        // Eight bytes with length 5: app type, then switch.
        byte[] data = {(byte) 0xab, (byte) 0x00,(byte) 0x05,(byte) 0xff,(byte) 0x72,(byte) 0x80,(byte) z,(byte) opne};
        EventBus.getDefault().post(new BleEvent("","设置智能提醒",data));

    }


    /**
     * 智能提醒 带内容
     * @param zz app类型
     * @param SS 开关
     */
    public static void setSmartWarnCarryContent(int zz, int SS,String warnContent){
        // Null or empty text sends nothing. CommonUtil.subString shortens long text first.
        if (warnContent == null || TextUtils.isEmpty(warnContent)) return;
        String newStr = CommonUtil.subString(warnContent); //内容过长时截取
        byte[] contentByte = newStr.getBytes();
        int len = contentByte.length;
        List<Byte> dataList = new ArrayList<>();
        dataList.add((byte) 0xab);
        // The length is split big-endian across bytes 1 and 2 and counts only the 5 fixed bytes
        // plus the content. A 300-byte content gives 305, sent as 1 and 49.
        dataList.add((byte) ((5 + len) / 256));
        dataList.add((byte) ((5 + len) % 256));
        dataList.add((byte) 0xff);
        dataList.add((byte) 0x72);
        dataList.add((byte) 0x80);

        dataList.add((byte) zz);
        dataList.add((byte) SS);//开关
        // The first 20-byte block holds the 8 header bytes plus up to 12 content bytes. Content
        // that fits is appended as is.
        if (contentByte.length <= 20-dataList.size()){
            for (byte b : contentByte) {
                dataList.add(b);
            }
        } else { //大于20当前数据包没塞完，需要分开传
            // Longer content fills the first block with 12 bytes. The rest is cut by
            // SplitWriter.splitByte into 19-byte chunks, and each chunk is prefixed with a running
            // index byte starting at 0. Every later block is therefore 20 bytes, except possibly
            // the last. For 40 content bytes: 12 in the first block, then chunks of 19 and 9, for
            // a flat array of 20 + 20 + 10 = 50 bytes. The length field still says 45.
            int indexB = 20-dataList.size();
            for (int j = 0; j < indexB; j++) {
                dataList.add(contentByte[j]);
            }
            int index = contentByte.length-indexB;
            byte[] notice1 = new byte[index];
            for (int i = 0; i < index; i++) {
                notice1[i] = contentByte[indexB+i];
            }
            Queue<byte[]> queue = SplitWriter.splitByte(notice1,19);
            byte index0 = 0;
            while (queue.peek() != null) {
                //index
                dataList.add(index0);
                byte[] writeData = queue.poll();
                for (int i = 0; i < writeData.length; i++) {
                    dataList.add(writeData[i]);
                }
                index0++;
            }

        }
        // The boxed list is unboxed into the final array in order; all blocks go out as one posted
        // array.
        byte[] data = new byte[dataList.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = dataList.get(i);
        }
        EventBus.getDefault().post(new BleEvent("","",data));

    }

    /**
     * 来电时是否以短信拒接
     * @param t
     */
    public static void setRejectCallBySms(int t){
        byte[] data = {};

        EventBus.getDefault().post(new BleEvent("","设置来电短信拒接",data));
    }

    /**
     * 设置默认拒绝短信
     * @param t
     * @param sb 为0时附带自定义内容
     */
    public static void sendRejectSms(int t, int sb,String content){
        // When sb is 1 the packet is 8 bytes with no text. Any other sb evaluates
        // content.getBytes(), so content must be non-null then. Text is copied in only when sb is
        // 0, and the length byte is the size minus 3.
        byte[] data = new byte[(sb==1)?8:content.getBytes().length+8];
        data[0] = (byte) 0xea;
        data[1] = (byte) 0x00;
        data[2] = (byte) ((sb==1)?5:content.getBytes().length+5);
        data[3] = (byte) 0x00;
        data[4] = (byte) 0x04;
        data[5] = (byte) 0x02;
        data[6] = (byte) t;
        data[7] = (byte) sb;
        if (sb==0){
            System.arraycopy(content.getBytes(),0,data,8,content.getBytes().length);
        }
        byte[] sendData = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleEvent("","",sendData));
    }

    /**
     * 发送音乐名称
     * @param musicName
     */
    public static void sendMusicName(String musicName){

        // Same splitting scheme as setSmartWarnCarryContent, but the header is only 6 bytes, so
        // the first block takes up to 14 content bytes. The length field is 3 plus the content
        // length.
        if (musicName == null || TextUtils.isEmpty(musicName))  return;
        String newStr = CommonUtil.subString(musicName); //内容过长时截取
        byte[] contentByte = newStr.getBytes();
        int len = contentByte.length;
        List<Byte> dataList = new ArrayList<>();

        dataList.add((byte) 0xab);
        dataList.add((byte) ((3 + len) / 256));
        dataList.add((byte) ((3 + len) % 256));
        dataList.add((byte) 0xff);
        dataList.add((byte) 0x9d);
        dataList.add((byte) 0x01);

        if (contentByte.length <= 20-dataList.size()){
            for (byte b : contentByte) {
                dataList.add(b);
            }
        } else { //大于20当前数据包没塞完，需要分开传
            // For 30 content bytes: 14 go in the first block and the remaining 16 form one chunk
            // with index 0, giving 20 + 17 = 37 bytes in total.
            int indexB = 20-dataList.size();
            for (int j = 0; j < indexB; j++) {
                dataList.add(contentByte[j]);
            }
            int index = contentByte.length-indexB;
            byte[] notice1 = new byte[index];
            for (int i = 0; i < index; i++) {
                notice1[i] = contentByte[indexB+i];
            }
            Queue<byte[]> queue = SplitWriter.splitByte(notice1,19);
            byte index0 = 0;
            while (queue.peek() != null) {
                //index
                dataList.add(index0);
                byte[] writeData = queue.poll();
                for (int i = 0; i < writeData.length; i++) {
                    dataList.add(writeData[i]);
                }
                index0++;
            }

        }
        byte[] data = new byte[dataList.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = dataList.get(i);
        }
        EventBus.getDefault().post(new BleEvent("","发送音乐名称",data));
    }

    /**
     * 发送音乐播放状态
     * @param s 为0时发送1，否则发送0
     */
    public static void sendMusicState(int s){
        byte[] data = new byte[7];
        data[0] = (byte) 0xab;
        data[1] = (byte) 0x00;
        data[2] = (byte) 0x04;
        data[3] = (byte) 0xff;
        data[4] = (byte) 0x9d;
        data[5] = (byte) 0x80;
        // The value is inverted: s equal to 0 sends 1, and any other s sends 0.
        data[6] = (byte)(s==0?0x01:0x00);
        EventBus.getDefault().post(new BleEvent("","发送音乐播放状态",data));
    }

    /**
     * 设置闹钟
     * @param cc
     * @param hour
     * @param min
     * @param ss
     * @param day
     */
    public static void setAlertClock(int cc,int hour
            ,int min,int ss, int day){
        // Eleven bytes with length 8; each argument keeps its low eight bits.
        byte[] data = {(byte) 0xab,0x00,0x08,(byte) 0xff,(byte) 0x73,(byte) 0x80,(byte)cc,(byte) hour,(byte) min,(byte) ss,(byte) day};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 设置用户信息
     * @param userInfoModel
     */
    public static void sendUserInfo(UserModel userInfoModel){
        byte[] data = new byte[16];
        data[0] = (byte) 0xab;
        data[1] = (byte) 0x00;
        data[2] = (byte) 0x0d;
        data[3] = (byte) 0xff;
        data[4] = (byte) 0x74;
        data[5] = (byte) 0x80;

        int unit = userInfoModel.getUnit();
        float height = userInfoModel.getHeight();
        // The running stride is derived from height: 170 gives 170 × 0.45 = 76.5, then × 1.1 =
        // 84.15, truncated to 84 in byte 6.
        float step = height * 0.45F;//获取步幅
        float stepLen = step * 1.1F;//获取跑步步幅
        data[6] = (byte) (int) stepLen;
        // The birthday is stored in seconds and scaled to milliseconds for the Date passed to
        // CommonUtil.getAge.
        data[7] = (byte) CommonUtil.getAge(new Date(userInfoModel.getBirthday()*1000L));
        data[8] = (byte) userInfoModel.getHeight();
        float weight = MathUtils.parseFloat(userInfoModel.getWeight(),2,1);
        // The weight is split into whole part (byte 9) and hundredths (byte 15); 65.5 gives 65 and
        // 50.
        int weightInt = (int) weight;
        data[9] = (byte) (weightInt);//体重
        data[10] = (byte) ((unit == 1)?1:0);//单位
        // The goal is sent in thousands, truncated: 8000 gives 8 and 8999 also gives 8.
        data[11] = (byte) (userInfoModel.getGoalNum()/1000);

        // Byte 13 is always 1. The gender byte is 1 only for gender 1, and the unit byte is 1 only
        // for unit 1.
        data[12] = (byte) userInfoModel.getTemperatureUnit(); //温度的单位
        data[13] = (byte)1;
        data[14] = (byte)(userInfoModel.getGender()==1 ? 1:0);//性别

        //小数点
        data[15] = (byte) (int) ((weight*100 - weightInt*100));
        EventBus.getDefault().post(new BleEvent("","设置用户信息2.0",data));
    }

    /**
     * 女性经期助手
     *
     * @param ff 类型
     * @param z 值
     */
    public static void sendMenstrualState(int ff,int z){
        // Eight bytes with length 5; byte 5 is 0x00 here.
        byte[] data = {(byte) 0xab,(byte) 0x00,(byte) 0x05,(byte) 0xff,(byte) 0xe7,0x00,(byte) ff,(byte) z};
        EventBus.getDefault().post(new BleEvent("","女性生理助手",data));
    }

    /**
     * 同步经期数据
     * @param status 状态
     * @param months 同步的经期数
     * @param dates 同步的经期数组，每个经期占3个元素
     */
    public static void sendMenstrualData(int status,int months,long[] dates){
        // Each period takes 4 bytes after an 8-byte head, so 2 periods give a 16-byte array with
        // length byte 13. The dates array needs at least months × 3 entries.
        byte[] data = new byte[months*4+8];
        //每个经期占4字节
        data[0] = (byte) 0xab;
        data[1] = (byte) 0x00;
        data[2] = (byte) (months*4+5);
        data[3] = (byte) 0xff;
        data[4] = (byte) 0xe7;
        data[5] = (byte) 0x01;
        long time = System.currentTimeMillis()/1000;
        // The current time in seconds is cut to its low 16 bits, followed by the status byte, and
        // the three bytes run through CommonUtil.crcTable. The result is written high byte then
        // low byte.
        byte[] send1 = CommonUtil.addBytes(CommonUtil.short2byte((short) time),new byte[]{(byte) status});
        int h = CommonUtil.crcTable(send1);
        data[6] = (byte)(h/256);
        data[7] = (byte)(h%256);

        for (int i = 0; i < months; i++) {
            // For period i: byte 0 is dates[3i+2], bytes 1-2 are the first two bytes
            // TimeUtils.getMenstrualStartTime gives for dates[3i], and byte 3 is dates[3i+1].
            byte[] m = TimeUtils.getMenstrualStartTime(dates[i*3]);
            data[(8+i*4)] = (byte) dates[i*3+2];
            System.arraycopy(m,0,data,9+i*4,2);
            data[(8+i*4)+3] = (byte) dates[(i*3+1)];
        }
        byte[] sendData = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleEvent("","女性生理助手",sendData));
    }

    public static void setUpHandLightScreen(int switchStatus ){
        byte[] data = {};

        EventBus.getDefault().post(new BleEvent("","设置抬手亮屏",data));
    }

    /**
     * 设置整点测量心率
     * @param k
     */
    public static void setHourMeasure(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 定时测量心率
     * @param k
     */
    public static void setOnTimeMeasure(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 连续测量体温：1 开始，0 结束
     */
    public static void bodyTempMeasure(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","测量体温",data));
    }

    /**
     * 单次/定时测量：type 测量项，k 开关
     */
    public static void setOnceOrRealTimeMeasure(int type, int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","设置定时测量",data));
    }

    /**
     * 震动拍照
     * @param k
     */
    public static void setSharkTakePhoto(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 中英文切换
     * @param k
     */
    public static void setBandLanguage(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","设置中英文切换",data));
    }

    /**
     * 睡眠时间段
     * @param k
     * @param h
     * @param lat_min
     * @param ss
     * @param ee
     */
    public static void setSleepTimeRange(int k,int h
    ,int lat_min, int ss, int ee){
        byte[] data = {(byte) 0xab,0x00,0x08,(byte) 0xff,(byte) 0x7f,(byte) 0x80,(byte)k
                ,(byte) h,(byte)lat_min,(byte) ss,(byte)ee};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 设置锻炼时长
     * @param k
     */
    public static void setExerciseDuration(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","设置锻炼时长",data));
    }

    /**
     * 设置活动次数
     * @param k
     */
    public static void setActivityTimes(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","设置活动次数",data));
    }

    /**
     * 时间制切换
     * @param k
     */
    public static void set12HourSystem(int k){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","设置时间制切换",data));
    }

    /**
     * 给手表下发天气信息
     * 每天2字节：天气码与正负标志，温度绝对值
     */
    public static void sendWeatherCodeV0(TrueTimeForecastWeatherModel model){
        List<WeatherDailyModel> daily = model.getDaily();
        // Nothing is sent without daily entries and current conditions; a non-numeric code or
        // temperature throws NumberFormatException.
        if(daily==null||daily.size()==0) return;
        WeatherNowModel ws = model.getNow();
        if(ws==null) return;

        int size = daily.size();
        byte[] send = new byte[2*size+6];
        send[0] = (byte) 0xab;
        send[1] = 0x00;
        send[2] = (byte) (2*size+3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x7e;
        send[5] = (byte) 0x80;

        for (int i = 0; i < daily.size(); i++) {

            WeatherDailyModel model1 = daily.get(i);
            // The daily temperature is the truncating mean of max and min: max 10 and min -3 give
            // 3.
            int temperature = (Integer.parseInt(model1.getTempMax())+Integer.parseInt(model1.getTempMin()))/2;

            int code = Integer.parseInt(model1.getCode());
            // Day 0 is replaced by the current temperature and code.
            if (i==0){//当前温度用当前数据
                temperature = Integer.parseInt(ws.getTemp());
                code = Integer.parseInt(ws.getCode());
            }
            String fmc1 = "";
            // The code digits are followed by a sign digit and parsed as hexadecimal. Code 3 at
            // -5° gives "31", that is 0x31, and zero counts as negative. The byte cast keeps only
            // the low eight bits of the parsed value.
            if (temperature > 0){
                fmc1 += code + "" + 0;//是否负
            }else{
                fmc1 += code + "" + 1;
            }

            int f = Integer.parseInt(fmc1,16);
            send[6 + i*2] = (byte) f;
            // The second byte of each day holds the absolute temperature.
            send[6 + i*2 + 1] = (byte) (Math.abs(temperature));
        }

        byte[] sendData = BizUtils.handleMessageBytes(send);

        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));
    }

    /**
     * 发送最高温、最低温
     * @param data
     */
    public static void sendWeatherTemperListV0(List<WeatherDailyModel> data){
        // A null list sends nothing. An empty list sends the 6-byte head with length 3.
        if(data==null) return;
        byte[] send = new byte[6+ 2*data.size()];
        send[0] = (byte) 0xab;
        send[1] = 0x00;
        send[2] = (byte) (3+ 2*data.size());
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x88;
        send[5] = (byte) 0x80;

        for (int i = 0; i < data.size(); i++) {
            WeatherDailyModel model = data.get(i);
            int tempMax = 0,tempMin=0;
            // A null day entry is sent as 0 for both max and min.
            if(model!=null){
                tempMax = Integer.parseInt(model.getTempMax());
                tempMin = Integer.parseInt(model.getTempMin());
            }
            // Temperatures are cast to byte before BizUtils.handleWkTemperature turns them into
            // the wire value.
            send[6 + i*2] = BizUtils.handleWkTemperature((byte) tempMax);
            send[6 + i*2+1] = BizUtils.handleWkTemperature((byte) tempMin);
        }
        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));

    }


    /**
     * 发送每日天气
     * ～: 0x7e
     * @param model 数据模型
     */
    public static void sendDailyWeatherInfoV1(TrueTimeForecastWeatherModel model){
        List<WeatherDailyModel> daily = model.getDaily();
        if(daily==null||daily.size()==0) return;
        WeatherNowModel now = model.getNow();
        if(now==null) return;
        int size = daily.size();
        // Seven-byte head (byte 6 holds the day count), then 5 bytes per day starting at index 7 +
        // 5i, since 3 + 5i + 4 equals 7 + 5i.
        byte[] send = new byte[7+5*size];
        send[0] = (byte) 0xea;
        send[1] = 0x00;
        send[2] = (byte) (7+5*size-3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x7e;
        send[5] = (byte) 4;
        send[6] = (byte) size;
        for (int i = 0; i < daily.size(); i++) {
            WeatherDailyModel dailyInfo = daily.get(i);
            int weatherCode = Integer.parseInt(dailyInfo.getCode());
            // The code is sent big-endian, e.g. 305 becomes 1, 49. It is followed by the
            // truncating mean, the minimum and the maximum temperature.
            send[3 + i*5 + 4] = (byte) (weatherCode/256);
            send[3 + i*5 + 5] = (byte)(weatherCode%256);
            send[3 + i*5 + 6] = (byte) ((Integer.parseInt(dailyInfo.getTempMax())+Integer.parseInt(dailyInfo.getTempMin()))/2);//伪实时
            send[3 + i*5 + 7] = (byte) Integer.parseInt(dailyInfo.getTempMin());
            send[3 + i*5 + 8] = (byte) Integer.parseInt(dailyInfo.getTempMax());
        }
        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));
    }

    /**
     * 发送逐小时的天气数据
     * @param model
     */
    public static void sendHourlyWeatherInfoV1(TrueTimeForecastWeatherModel model){
        List<WeatherHourlyModel> hourly = model.getHourly();
        if(hourly==null||hourly.size()==0) return;
        WeatherNowModel now = model.getNow();// 第一个当前数据
        if(now==null) return;
        // 最多9个
        int size = Math.min(hourly.size(), 9);

        byte[] send = new byte[8+size*6+3*size];
        send[0] = (byte) 0xea;
        send[1] = 0x00;
        send[2] = (byte) (8+size*6+3*size-3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x7e;
        send[5] = (byte) 3;
        send[6] = (byte) size;//长度

        // Byte 7 carries the phone's current hour, taken from the system clock.
        int hour = TimeUtils.getHour(System.currentTimeMillis());
        send[7] = (byte) hour;

        //封装当前数据
        byte[] nowBytes = BizUtils.handleWkHourlyWeather(Integer.parseInt(now.getTemp()), Integer.parseInt(now.getCode()), Integer.parseInt(now.getUvl()), Integer.parseInt(now.getAqi()));
        System.arraycopy(nowBytes,0,send,8,nowBytes.length);

        // Hourly entry i goes at 17 + 9i, right after the 9-byte slot at index 8 used by the
        // current conditions. Only size-1 hourly items are read, and every entry reuses the
        // current UV and AQI values.
        for (int i = 0; i < size-1; i++) {
            WeatherHourlyModel weatherHourlyModel = hourly.get(i);
            //逐小时的紫外线和污染等级使用当前的
            byte[] perHourBytes = BizUtils.handleWkHourlyWeather(Integer.parseInt(weatherHourlyModel.getTemp()), Integer.parseInt(weatherHourlyModel.getCode()),Integer.parseInt(now.getUvl()),Integer.parseInt(now.getAqi()));
            System.arraycopy(perHourBytes,0,send,17+i*9,nowBytes.length);
        }

        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));


    }

    /**
     * 发送城市名称到手表
     * @param model
     */
    public static void sendWeatherCityName(TrueTimeForecastWeatherModel model){
        // City and district are joined and passed to CommonUtil.getTextBytes with limit 20. Byte 6
        // carries the resulting byte count, and the text follows from index 7.
        byte[] bytes = CommonUtil.getTextBytes(model.getCity()+model.getDistrict(),20);

        byte[] send = new byte[7+bytes.length];
        send[0] = (byte) 0xea;
        send[1] = 0x00;
        send[2] = (byte) (7+bytes.length-3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x7e;
        send[5] = 1;
        send[6] = (byte) bytes.length;
        System.arraycopy(bytes,0,send,7,bytes.length);
        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));

    }

    /**
     * 发送日出日落 月出月落
     * @param astronomyWeatherModel 日月数据
     * @param cloudTime
     */
    public static void sendAstronomyData(AstronomyWeatherModel astronomyWeatherModel, boolean cloudTime) {
        List<SunModel> sun = astronomyWeatherModel.getSun();
        List<MoonModel> moon = astronomyWeatherModel.getMoon();
        int size;
        // The day count is the smallest of the sun list, the moon list and 3. If either list is
        // null or empty the count is 0, and a 7-byte packet with count 0 is still posted.
        if(sun!=null&& sun.size() !=0 && moon!=null && moon.size() !=0){
            size = Math.min(Math.min(sun.size(),moon.size()),3);
        }else{
            size = 0;
        }

        byte[] send = new byte[7+11*size];
        send[0] = (byte) 0xea;
        send[1] = 0x00;
        send[2] = (byte) (7+11*size-3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x7e;
        send[5] = 5;
        send[6] = (byte) size;
        for (int i = 0; i < size; i++) {
            SunModel sunModel = sun.get(i);
            MoonModel moonModel = moon.get(i);
            // Day i pairs sun i with moon i. The first 11 bytes returned by handleWkDailyAstronomy
            // go at 7 + 11i, and cloudTime is only passed through.
            byte[] dailyAstronomyBytes = BizUtils.handleWkDailyAstronomy(sunModel, moonModel,cloudTime);
            System.arraycopy(dailyAstronomyBytes,0,send,7+11*i,11);
        }
        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));
    }


    /**
     * 发送潮汐信息
     *
     * @param o
     */
    public static void sendTideData(OceanWeatherModel o) {
        ArrayList<TideModel> tide = o.getTide();
        byte[] cityName = null;
        int size = 0;
        // Up to 3 tide days are sent. The location name comes from the first tide; when the name
        // or the whole list is missing, a single space keeps the name length at least 1.
        if(tide!=null&& tide.size()!=0){
            size = Math.min(tide.size(),3);
            String locationName = tide.get(0).getLocationName();
            if (TextUtils.isEmpty(locationName)) {
                cityName = new String(" ").getBytes();
            } else {
                cityName = locationName.getBytes();
            }
        }else{
            cityName = new String(" ").getBytes();
        }

        // The array reserves 69 bytes (23 × 3) per day after an 8-byte head and the name. Two days
        // with a 6-byte name give 152 bytes and length byte 149. Byte 1 stays 0, so the length
        // wraps past 258 total bytes.
        byte[] send = new byte[8+size*23*3+cityName.length];
        send[0] = (byte) 0xea;
        send[1] = 0x00;
        send[2] = (byte) (8+size*23*3+cityName.length-3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x7e;
        send[5] = 6;
        send[6] = (byte) (cityName.length);
        System.arraycopy(cityName,0,send,7,cityName.length);
        send[7+cityName.length] = (byte) size;
        int index = 8+cityName.length;
        // Each day's bytes from handleWkDailyTide are placed back to back, and index advances by
        // each block's actual length.
        for (int i = 0; i < size; i++) {
            TideModel tideModel = tide.get(i);
            byte[] perTideBytes = BizUtils.handleWkDailyTide(tideModel);
            System.arraycopy(perTideBytes,0,send,index,perTideBytes.length);
            index+=perTideBytes.length;
        }

        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置天气信息",sendData));
    }

    /**
     * 时间同步
     */
    public static void setTimeSync(){
        DateModel dateModel = new DateModel(System.currentTimeMillis());
        // Fourteen bytes with length 11; byte 6 stays zero.
        byte[] d = new byte[14];
        d[0] = (byte) 0xab;
        d[1] = (byte) 0x00;
        d[2] = (byte) 0x0b;
        d[3] = (byte) 0xff;
        d[4] = (byte) 0x93;
        d[5] = (byte) 0x80;

        // The year goes high byte then low byte, so year 2000 (0x07D0) is sent as 0x07, 0xD0.
        // Month, day, hour, minute and second each follow as one byte.
        d[7] = (byte) ((dateModel.year&0xff00)>>8);
        d[8] = (byte) (dateModel.year&0x0ff);
        d[9] = (byte) (dateModel.month&0xff);
        d[10] = (byte) (dateModel.day&0xff);
        d[11] = (byte) (dateModel.hour&0xff);
        d[12] = (byte) (dateModel.minute&0xff);
        d[13] = (byte) (dateModel.second&0xff);
        EventBus.getDefault().post(new BleEvent("","设置同步时间",d));
    }

    /**
     * 手机GPS状态同步
     * @param b
     */
    public static void setGpsState(int b){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","手机GPS状态同步",data));
    }

    //清除手表数据
    public static void setClearData(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    //恢复手表出厂设置
    public static void setResetBand(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }



    /**
     * 设置久坐提醒
     * @param cc 是否启用久坐提醒
     * @param startH 开始时间 时
     * @param startM 开始时间 分
     * @param endH 结束时间 时
     * @param endM 结束时间 分
     * @param cleanTime 清除静坐状态的时间
     */
    public static void setSedentaryWarn(int cc,int startH,int startM,int endH,int endM, int cleanTime){
        // Twelve bytes with length 9: switch, start hour and minute, end hour and minute, then the
        // clear time.
        byte[] data = {(byte) 0xab,0x00,0x09,(byte) 0xff,(byte) 0x75,(byte) 0x80,(byte)cc
                ,(byte) startH,(byte)startM,(byte) endH,(byte)endM,(byte) cleanTime};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 获取classic MAC
     */
    public static void getClassicMac(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","获取经典蓝牙",data));
    }

    public static void openBT(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","打开经典蓝牙",data));
    }

    public static void unbind(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","解绑3003通话手环",data));
    }

    public static void switchSpeed(int t){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("",(t==1)?"":"退出高速模式",data));
    }

    public static void sendPicNumber(int number){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 开始发送图片包头
     * @param height
     * @param width
     * @param len
     * @param crc
     * @param length
     */
    public static void startSendPic(int height, int width, int len, int crc, long length) {
        // A fixed 12-byte header starting 0xad, not framed by handleMessageBytes. Height, width
        // and len are 16-bit big-endian, and crc keeps only its low eight bits.
        byte[] data = new byte[12];
        data[0] = (byte) 0xad;
        data[1] = (byte) (height / 256);
        data[2] = (byte) (height % 256);
        data[3] = (byte) (width / 256);
        data[4] = (byte) (width % 256);
        data[5] = (byte) (len / 256);
        data[6] = (byte) (len % 256);
        data[7] = (byte) crc;
        // The total size goes out as 32 bits big-endian: 70000 (0x11170) becomes 00 01 11 70.
        data[8] = (byte) (length>>24 &0xff);
        data[9] = (byte) (length>>16 &0xff);
        data[10] = (byte) (length>>8 &0xff);
        data[11] = (byte) (length &0xff);
        EventBus.getDefault().post(new BleEvent("","屏保推送头尾",data));
    }

    public static void sendStyle(int i, int i1, int i2, int cc_size, int head) {
        // Ten bytes with length 7; there is no 0x80 byte, so the five arguments follow 0x9c
        // directly.
        byte[] data = {(byte) 0xab,0x00,0x07,(byte) 0xff,(byte) 0x9c,(byte) i,(byte) i1,(byte) i2,(byte) cc_size,(byte) head};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * The given array is posted unchanged, for example a chunk built by getCustomDialContent.
     */
    public static void sendCustomDialData(byte[] data){
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    public static byte[] getCustomDialContent(int position,byte[] data){
        // The chunk prefix is 0xae, then one length byte counting the data plus the two position
        // bytes, then the position big-endian. A 200-byte chunk at position 5 gets ae CA 00 05.
        // Data longer than 253 bytes wraps the length byte.
        byte[] index = new byte[]{(byte) 0xae,(byte) (data.length+2),(byte) (position/256),(byte) (position%256)};
        byte[] sendData = CommonUtil.addBytes(index,data);
        return sendData;
    }

    /**
     * 设置头像状态，附带昵称
     */
    public static void setHeadImageState(int f, int cc_size) {
        // With no current user, requireNonNull throws NullPointerException. Java's UTF_16 encoder
        // writes a two-byte byte-order mark followed by big-endian units, so a three-character
        // nickname takes 8 bytes.
        byte[] nickNameBytes = BizUtils.cut(Objects.requireNonNull(UserDao.getUser()).getNickname(),49).getBytes(StandardCharsets.UTF_16);
        byte[] send = new byte[10 + nickNameBytes.length];
        send[0] = (byte) 0xea;
        send[1] = 0x00;
        send[2] = (byte) (send.length-3);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0x74;
        send[5] = 0x01;

        send[6] = (byte) f;
        // cc_size is 16-bit big-endian; byte 9 gives the nickname byte count, and the name follows
        // from index 10.
        send[7] = (byte) (cc_size/256);
        send[8] = (byte) (cc_size%256);
        send[9] = (byte) (nickNameBytes.length);
        System.arraycopy(nickNameBytes,0,send,10, nickNameBytes.length);

        byte[] sendData = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","",sendData));
    }

    public static void setContactNum(int superNum,int sosNum){
        // Eight bytes with length 5: the two counts as single bytes.
        byte[] data = {(byte) 0xab,0x00,0x05,(byte) 0xff,(byte) 0xa5,(byte) 0x80,(byte) superNum,(byte) sosNum};
        EventBus.getDefault().post(new BleEvent("","设置联系人个数和谁是SOS",data));
    }

    /**
     * 设置联系人姓名
     * @param id 编号
     * @param name 名字
     */
    public static void sendContactName(int id,String name){
        if (name==null) return;
        // A null name sends nothing. The name is cut with BizUtils.cut to 21, and an empty result
        // leaves contentByte null with length 0.
        String newStr = BizUtils.cut(name, 21);
        int len = 0;
        byte[] contentByte = null;
        if (!TextUtils.isEmpty(newStr)){
            contentByte = newStr.getBytes();
            len = contentByte.length;
        }
        byte[] send = new byte[6];
        send[0] = (byte) 0xab;
        // The length is big-endian and counts the id byte, the 2 fixed bytes before it and the
        // name, which is the final size minus 3.
        send[1] = (byte) ((len+3) / 256);
        send[2] = (byte) ((len+3) % 256);
        send[3] = (byte) 0xff;
        send[4] = (byte) 0xa2;
        send[5] = (byte) id;
        send = BizUtils.addBytes(send,contentByte);
        send = BizUtils.handleMessageBytes(send);
        EventBus.getDefault().post(new BleEvent("","设置联系人姓名",send));
    }

    /**
     * 设置联系人号码
     * @param id
     * @param number
     */
    public static void sendContactPhone(int id,String number){
        if (number==null) return;
        // Spaces and plus signs are removed first, so "+86 123" becomes "86123".
        number = number.replace(" ","");
        if (number.contains("+")){
            number = number.replace("+","");
        }
        //ab zz zz ff a3 id len data
        byte[] del = handleByte(number);
        // Header: 0xab, the length (packed byte count plus 4, which is the total minus 3), 0xff
        // 0xa3, the id, then the digit count of the cleaned string rather than the packed byte
        // count.
        byte[] send = BizUtils.addBytes(new byte[]{(byte) 0xab, (byte) ((del.length+4) / 256), (byte) ((del.length+4) % 256),
                (byte) 0xff, (byte) 0xa3, (byte) id, (byte) number.length()}, del);
        EventBus.getDefault().post(new BleEvent("","",send));
    }

    /**
     * 将号码字符串每两位转为一个字节
     * @param num
     * @return
     */
    private static byte[] handleByte(String num) {
        // Packs a digit string two characters per byte through BizUtils.string2Int. An odd final
        // character becomes a byte on its own: "12345" gives "12", "34", "5". An empty string
        // gives an empty array.
        byte[] data = null;
        int len = num.length();
        //如果是两的倍数
        if (len %2 ==0){
            data = new byte[len/2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) BizUtils.string2Int(num.substring(2*i,2*i+2));
            }
        }else{
            data =  new byte[len/2+1];
            for (int i = 0; i < data.length; i++) {
                if (i<data.length-1){
                    data[i] = (byte) BizUtils.string2Int(num.substring(2*i,2*i+2));
                }else{
                    data[i] = (byte) BizUtils.string2Int(num.substring(2*i,2*i+1));
                }

            }

        }
        return data;
    }




    /**
     * 设置佩戴方式
     * @param type
     */
    public static void setWearMethod(int type){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","设置佩戴方式",data));
    }

    /**
     * 获取mtu
     */
    public static void getMtu(int size){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("",size==0?"":"",data));
    }

    public static void sendPushCheck(int cc){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","发送表盘市场序号",data));
    }

    public static void sendDialReq(int cc,int total,int len,int left,int crc){
        // Twelve raw bytes starting 0xb0, not framed by handleMessageBytes. cc, total and len are
        // 16-bit big-endian, left is one byte, and crc is 32-bit big-endian.
        byte[] data = {(byte) 0xb0,(byte) (cc/256),(byte) (cc%256),(byte) (total/256),(byte) (total%256)
                ,(byte) (len/256),(byte) (len%256),(byte) left,(byte) (crc>>24 &0xff)
                ,(byte) (crc>>16 &0xff),(byte) (crc>>8 &0xff),(byte) (crc &0xff)};
        EventBus.getDefault().post(new BleEvent("","发送表盘市场序号",data));
    }


    public static void sendDialData(byte[] data){
        EventBus.getDefault().post(new BleEvent("","发送表盘市场数据",data));
    }

    public static void sendReqSnData(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    public static void sendReqSnData2(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    /**
     * 发送音量数据
     * @param volume
     * @param maxVolume
     */
    public static void sendVolumeData(int volume, int maxVolume){
        // Nine bytes with length 6; byte 5 is 0x08, byte 6 is 0, then the volume and the maximum.
        byte[] data = {(byte) 0xab,0x00,0x06,(byte) 0xff,(byte) 0xa9,0x08,0x00,(byte) volume,(byte) maxVolume};
        EventBus.getDefault().post(new BleEvent("","发送音量数据",data));
    }

    /**
     * 世界时钟列表
     * @param list
     */
    public static void sendWorldClock(List<WorldClockModel> list){
        // Items are appended one after another to an initially empty array, and each model is
        // logged before encoding.
        byte[] data = {};
        for (WorldClockModel model : list) {
            XunLogUtil.e("WorldClockModel " + model.toString());
            // Each item holds: country length, country bytes (cut to 80), city length, city bytes
            // (cut to 80), then three offset bytes. It is therefore 5 bytes longer than the two
            // names.
            byte[] countryBytes = BizUtils.cut(model.getCountry(),80).getBytes();
            byte[] cityBytes = BizUtils.cut(model.getCity(),80).getBytes();
            int itemLength = countryBytes.length + cityBytes.length + 5;
            // The offset text must parse as a float, or NumberFormatException is thrown.
            float offset = Float.parseFloat(model.getOffset());
            byte[] item = new byte[itemLength];
            item[0] = (byte) countryBytes.length;
            System.arraycopy(countryBytes,0,item,1,countryBytes.length);
            item[countryBytes.length+1] = (byte) cityBytes.length;
            System.arraycopy(cityBytes,0,item,countryBytes.length+2,cityBytes.length);
            //时区偏移：符号、整数部分、小数部分
            item[countryBytes.length+cityBytes.length+2] = (byte) (offset >= 0 ? 0 : 1);
            item[countryBytes.length+cityBytes.length+3] = (byte) (int) Math.abs(offset);
            item[countryBytes.length+cityBytes.length+4] = (byte) (int) Math.abs((offset - (int) offset) * 100);
            data = CommonUtil.addBytes(data,item);
        }
        // Byte 2 of the joined item bytes is set to the total length minus 3, and the result is
        // then run through handleMessageBytes.
        data[2] = (byte) (data.length-3);
        byte[] sendData = BizUtils.handleMessageBytes(data);
        EventBus.getDefault().post(new BleEvent("","世界时钟列表",sendData));
    }

    public static void reqWatchVersion(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","获取手表版本信息",data));
    }

    /**
     * 开始发送星历包头
     * @param total
     * @param size
     * @param len
     * @param crc
     * @param length
     */
    public static void startSendEph(int total, int size, int len, int crc, long length) {
        // Same 12-byte layout as startSendPic, but it starts with 0xc1 and carries total and size
        // where that one has height and width. The last four bytes hold length as 32-bit
        // big-endian.
        byte[] data = new byte[12];
        data[0] = (byte) 0xc1;
        data[1] = (byte) (total / 256);
        data[2] = (byte) (total % 256);
        data[3] = (byte) (size / 256);
        data[4] = (byte) (size % 256);
        data[5] = (byte) (len / 256);
        data[6] = (byte) (len % 256);
        data[7] = (byte) crc;
        data[8] = (byte) (length>>24 &0xff);
        data[9] = (byte) (length>>16 &0xff);
        data[10] = (byte) (length>>8 &0xff);
        data[11] = (byte) (length &0xff);
        EventBus.getDefault().post(new BleEvent("","星历推送头尾",data));
    }

    public static byte[] getEphContent(int position,byte[] data){
        // Same chunk layout as getCustomDialContent, with prefix 0xc0: a length byte of data plus
        // 2, then a 16-bit big-endian position.
        byte[] index = new byte[]{(byte) 0xc0,(byte) (data.length+2),(byte) (position/256),(byte) (position%256)};
        byte[] sendData = CommonUtil.addBytes(index,data);
        return sendData;
    }

    public static void sendEphContent(byte[] data){
        // Posts the given array unchanged, for example a chunk from getEphContent.
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    public static void getActivateState(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    public static void getActivateReqCode(){
        byte[] data = {};
        EventBus.getDefault().post(new BleEvent("","",data));
    }

    public static void sendActivateCode(byte[] code){
        byte[] data = CommonUtil.addBytes(new byte[]{},code);
        EventBus.getDefault().post(new BleEvent("","",data));
    }

}
