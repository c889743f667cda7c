/*
 * Helpers that turn the device locale and weather data into compact numeric codes, lowercase
 * strings and byte arrays. Locale work starts from LocaleUtil.getLocale, which gives either a
 * numeric language code or a lowercased language_country string. Weather, astronomy and tide
 * models are packed into fixed-length arrays that use big-endian 16-bit fields. handleMessageBytes
 * splits a long message into 20-byte packets, each carrying a one-byte index. The only shared
 * state touched is MyBaseApp.dataIntervalTime, which getPushIntervalTime may overwrite before
 * scaling it.
 */
package com.evdevan.xunoversea.mibrofit.base.utils;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.MoonPhaseModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideDailyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideHourlyModel;
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TideTableModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BizUtils {
    public static Long mHighSpeedModeTimestamp;
    /**
     * 获取语言
     *
     * */
    public static int getLanguage() {
        // Maps the current locale to a number: Traditional Chinese locales, matched by their exact
        // toString form, become 7, each other language in the switch has its own number, and
        // anything unlisted gives 255.
        Locale locale = LocaleUtil.getLocale();
        String language = locale.getLanguage();
        String str_zh_tr = "zh_TW";
        // Only these exact forms count as Traditional Chinese; a Hant locale with no country,
        // whose toString is zh__#Hant, keeps language "zh" and maps to 0.
        if (str_zh_tr.equals(locale.toString())
                || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString())
                || "zh_CN_#Hant".equals(locale.toString())
                || "zh_HK_#Hant".equals(locale.toString())
                || "zh_TW_#Hant".equals(locale.toString())
                || "zh_MO_#Hant".equals(locale.toString())) {
            language = str_zh_tr;
        }
        switch (language) {
            case "zh":
                return 0;
            case "en":
                return 1;
            case "it":
                return 2;
            case "es":
                return 3;
            case "pt":
                return 4;
            case "ru":
                return 5;
            case "ja":
                return 6;
            case "zh_TW":
                return 7;
            case "de":
                return 8;
            case "ko":
                return 9;
            case "th":
                return 10;
            case "ar":
                return 11;
            case "tr":
                return 12;
            case "fr":
                return 13;
            case "pl":
                return 14;
            // Indonesian and Hebrew are listed under both their legacy and current ISO codes,
            // since Locale may report either, so each pair shares one number.
            case "in":
            case "id":
                return 15;
            case "ms":
                return 16;
            case "fa":
                return 17;
            case "el":
                return 18;
            case "iw":
            case "he":
                return 19;
            case "cs"://捷克
                return 20;
            case "la"://拉丁语
                return 21;
            case "ro"://罗马尼亚语
                return 22;
            case "nl"://荷兰语
                return 23;
            case "vi"://越南语
                return 24;
            case "da"://丹麦语
                return 25;
            case "sv"://瑞典语
                return 26;
            // Bokmål, the generic Norwegian code and Nynorsk all share 27.
            case "nb":
            case "no":
            case "nn":
                return 27;
            case "fi"://芬兰语
                return 28;
            case "uk"://乌克兰
                return 29;
            case "sl"://斯洛文尼亚
                return 30;
            case "hu"://匈牙利
                return 31;
            case "sr"://塞尔维亚
                return 32;
            case "et"://爱沙尼亚语
                return 33;
            case "lv"://拉脱维亚语
                return 34;
            case "lt"://立陶宛
                return 35;
            case "my"://缅甸语
                return 36;
            case "bn"://孟加拉
                return 37;
        }
        // Reached for any language not in the switch, including an empty language code.
        return 255;
    }
    public static String getLanguageStr() {
        // Builds language_country and lowercases it, e.g. en_US gives "en_us"; a locale with no
        // country leaves a trailing underscore such as "en_". Traditional Chinese forms become
        // "zh_tr" and any Norwegian language becomes "nb_no".
        Locale locale = LocaleUtil.getLocale();
        String language = locale.getLanguage() + "_" + locale.getCountry();//zh_CN
        String str_zh_tr = "zh_TW";
        if (str_zh_tr.equals(locale.toString())
                || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString())
                || "zh_CN_#Hant".equals(locale.toString())
                || "zh_HK_#Hant".equals(locale.toString())
                || "zh_TW_#Hant".equals(locale.toString())
                || "zh_MO_#Hant".equals(locale.toString())) {
            language = "zh_tr";
        }
        if ("nb".equals(locale.getLanguage()) || "no".equals(locale.getLanguage()) || "nn".equals(locale.getLanguage())) {
            language = "nb_no";
        }
        return language.toLowerCase();
    }
    /**
     * Locale field of the bind handshake (bytes 93-97 of the frame): the same "language_country"
     * string as getLanguageStr, kept to at most 5 ASCII characters so it never runs into the
     * flag bytes that follow.
     */
    public static String getLanguageForXunWatch() {
        // Region codes longer than two characters are cut, e.g. a numeric region 419 turns
        // "es_419" into "es_41".
        String language = getLanguageStr();
        if (language.length() > 5) {
            language = language.substring(0, 5);
        }
        return language;
    }
    public static String cut(String value, int len)
    {
        // Returns the longest prefix whose bytes, in Android's default UTF-8, fit in len, reading
        // each UTF-8 lead byte for the character's width; a character that would cross len is
        // dropped whole. Example "a中b" with len 3: 'a' moves tmp to 1 and cnt to 1, then the
        // 3-byte 中 moves tmp to 4, past len, so the result is "a".
        byte[] bt = value.getBytes();
        if (bt.length < len) {
            len = bt.length;
        }
        int cnt = 0, tmp = 0;
        while (tmp < len) {
            // 字符在字符串中所占的长度
            int chars = 1;
            if ((bt[tmp] & 0x080) == 0){
                // 单个字符转为utf-8占用1个字节
                tmp += 1;
            }
            else if((bt[tmp] & 0x0e0) == 0x0c0){
                // 单个字符转为utf-8占用2个字节
                tmp += 2;
            }
            else if((bt[tmp] & 0x0f0) == 0x0e0){
                tmp += 3;
            }
            else{
                tmp += 4;
                // A 4-byte sequence is a supplementary character, which takes two UTF-16 chars in
                // the String, so cnt grows by 2 and substring never splits the surrogate pair.
                chars = 2;
            }
            if (tmp <= len)
                cnt += chars;
        }
        return value.substring(0, cnt);
    }

    public static byte[] addBytes(byte[] data1, byte[] data2) {
        // Returns data1 itself, not a copy, when there is nothing to append.
        if(data2 == null || data2.length == 0)
            return data1;
        byte[] data3 = new byte[data1.length + data2.length];
        System.arraycopy(data1, 0, data3, 0, data1.length);
        System.arraycopy(data2, 0, data3, data1.length, data2.length);
        return data3;
    }
    public static byte[] handleMessageBytes(byte[] messageBytes) {
        // Converted to unsigned ints so the first byte can be compared with 171 and 234; as signed
        // bytes those values would be negative.
        List<Integer> bytesIntegers = bytesToArrayList(messageBytes);
        if ((bytesIntegers.get(0) == 171 || bytesIntegers.get(0) == 234) && messageBytes.length > 20) {
            byte[] headBytes = new byte[20];
            System.arraycopy(messageBytes, 0, headBytes, 0, 20);
            byte[] contentBytes = new byte[messageBytes.length - 20];
            System.arraycopy(messageBytes, 20, contentBytes, 0, messageBytes.length - 20);
            List<byte[]> temp8List = new ArrayList();
            // Content after the 20-byte header is cut into 19-byte chunks plus a final chunk of
            // length % 19, which is empty when the length is a multiple of 19.
            for (int i = 0; i < contentBytes.length / 19 + 1; i++) {
                byte[] temp19Bytes = new byte[19];
                byte[] temp18Bytes = new byte[contentBytes.length % 19];
                if (i < contentBytes.length / 19) {
                    System.arraycopy(contentBytes, 19 * i, temp19Bytes, 0, 19);
                    temp8List.add(temp19Bytes);
                } else {
                    System.arraycopy(contentBytes, 19 * i, temp18Bytes, 0, contentBytes.length % 19);
                    temp8List.add(temp18Bytes);
                }
            }
            List<byte[]> templist = new ArrayList();
            for (int i = 0; i < temp8List.size(); i++) {
                byte[] indexByte = new byte[1];
                // Each chunk gets its index in front, so every full chunk becomes a 20-byte
                // packet; (byte) i wraps after 255.
                indexByte[0] = (byte)i;
                templist.add(BizUtils.addBytes(indexByte, temp8List.get(i)));
            }
            // Example: a 60-byte message has 40 content bytes, giving chunks of 19, 19 and 2 and a
            // result of 20 + 2*20 + 2 + 1 = 63 bytes with indices 0, 1 and 2.
            byte[] messageFinalBytes = new byte[20 + contentBytes.length / 19 * 20 + (contentBytes.length % 19) + 1];
            System.arraycopy(headBytes, 0, messageFinalBytes, 0, 20);
            for (int j = 0; j < templist.size(); j++) {
                if (j < templist.size() - 1) {
                    System.arraycopy(templist.get(j), 0, messageFinalBytes, 20 * (j + 1), 20);
                } else {
                    System.arraycopy(templist.get(j), 0, messageFinalBytes, 20 * (j + 1), (contentBytes.length % 19) + 1);
                }
            }
            return messageFinalBytes;
        }
        // Messages of 20 bytes or fewer, or with any other first byte, come back unchanged.
        return messageBytes;
    }
    public static List<Integer> bytesToArrayList(byte[] bytes) {
        List<Integer> arrayList = new ArrayList<>();
        for (int i = 0; i < bytes.length; i++) {
            int temp = bytes[i] & 0xFF;
            arrayList.add(temp);
        }
        return arrayList;
    }
    public static int string2Int(String sixteenStr) {
        // Reads each character as a decimal digit shifted to nibble i, so the first character is
        // least significant, with "+" standing for 10; e.g. "3+1" gives 3 + (10<<4) + (1<<8) =
        // 419. Any other character makes parseInt throw, and the result is then 0.
        int result = 0;
        try {
            int sum = 0;
            int start = sixteenStr.length();
            for (int i = 0; i < start; i++) {
                String indexstr = sixteenStr.substring(i, i + 1);
                if (indexstr.equals("+")) {
                    indexstr = "10";
                }
                int mi = i * 4;
                int pingfan = Integer.parseInt(indexstr) << mi;
                sum = sum + pingfan;
            }
            result = sum;
        } catch (Exception e) {
        }
        return result;
    }
    /**
     * 处理温度最高位为符号位
     *
     * @param temp
     * @return
     */
    public static byte handleWkTemperature(byte temp) {
        // Sign-magnitude form: the first bit of |temp| is replaced by a sign bit, 1 for negatives,
        // e.g. -5 becomes 10000101 while 5 stays 00000101.
        String bitStr = CommonUtils.byteToBit((byte) Math.abs(temp)).substring(1);
        return CommonUtils.bit2Byte((temp >= 0 ? "0" : "1") + bitStr);
    }
    //天气预报
    public static byte[] handleWkHourlyWeather(int weather,int high,int low,int windD) {
        // Nine bytes: high as big-endian 16 bits in bytes 0-1, the weather code in byte 2, three
        // zero bytes, low in one byte at 6, and windD big-endian in bytes 7-8; e.g. windD 300
        // gives 1 and 44.
        byte[] data = new byte[9];
        data[0] = (byte) (high / 256);
        data[1] = (byte) (high % 256);
        data[2] = (byte) weather;
        data[3] = (byte) 0;
        data[4] = (byte) 0;
        data[5] = (byte) 0;
        data[6] = (byte) (low);
        data[7] = (byte) (windD / 256);
        data[8] = (byte) (windD % 256);
        return data;
    }
    /**
     * 太阳月亮时间表
     *
     * @param sunModel
     * @param moonModel
     * @return
     */
    public static byte[] handleWkDailyAstronomy(SunModel sunModel, MoonModel moonModel, boolean isNight) {
        // Sunrise, sunset, moonrise and moonset go in as hour then minute from
        // TimeUtils.timsStr2HourMin, followed by the first moon phase's code, the night flag and
        // its illumination.
        byte[] data = new byte[11];
        List<Integer> sunrisetime = TimeUtils.timsStr2HourMin(sunModel.getSunrise());
        List<Integer> settime = TimeUtils.timsStr2HourMin(sunModel.getSunset());
        data[0] = (byte) (int) (sunrisetime.get(0));
        data[1] = (byte) (int) (sunrisetime.get(1));
        data[2] = (byte) (int) (settime.get(0));
        data[3] = (byte) (int) (settime.get(1));
        List<Integer> moonrisetime = TimeUtils.timsStr2HourMin(moonModel.getMoonrise());
        List<Integer> moonsettime = TimeUtils.timsStr2HourMin(moonModel.getMoonset());
        data[4] = (byte) (int) (moonrisetime.get(0));
        data[5] = (byte) (int) (moonrisetime.get(1));
        data[6] = (byte) (int) (moonsettime.get(0));
        data[7] = (byte) (int) (moonsettime.get(1));
        List<MoonPhaseModel> phases = moonModel.getMoonPhase();
        // Without phase data, bytes 8 to 10 stay zero, night flag included; a code or illumination
        // that is not an integer string throws NumberFormatException.
        if (phases != null && phases.size() >= 1) {
            data[8] = (byte) Integer.parseInt(phases.get(0).getCode());
            data[9] = (byte) (isNight ? 1 : 0);
            data[10] = (byte) Integer.parseInt(phases.get(0).getIllumination());
        }
        return data;
    }
    public static byte[] handleWkDailyTide(TideDailyModel model) {
        ArrayList<TideTableModel> tables = model.getTideTable();
        // Layout is a count byte, up to four 5-byte tide extremes, then 48 bytes holding 24
        // two-byte hourly heights; any unused space stays zero.
        int tableSize = 0;
        if (tables != null && tables.size() != 0) {
            tableSize = Math.min(tables.size(), 4);
        }
        byte[] data = new byte[1 + tableSize * 5 + 48];
        data[0] = (byte) tableSize;
        int index = 1;
        for (int i = 0; i < tableSize; i++) {
            TideTableModel tide = tables.get(i);
            // Type "H" is sent as 1 and every other type as 2.
            data[index] = (byte) ("H".equals(tide.getType()) ? 1 : 2);
            List<Integer> time = TimeUtils.timsStr2HourMin(tide.getTime());
            data[index + 1] = (byte) (int) (time.get(0));
            data[index + 2] = (byte) (int) (time.get(1));
            int mul100 = 0;
            if (tide.getHeight() != null){
                // Heights are sent in hundredths, big-endian over two bytes, e.g. "2.5" gives 250
                // as bytes 0 and 250; a null height sends 0.
                mul100 = (int) (Float.parseFloat(tide.getHeight()) * 100);
            }
            data[index + 3] = (byte) (mul100 / 256);
            data[index + 4] = (byte) (mul100 % 256);
            index = index + 5;
        }
        ArrayList<TideHourlyModel> hourlyModels = model.getTideHourly();
        if (hourlyModels != null) {
            for (int i = 0; i < hourlyModels.size(); i++) {
                TideHourlyModel tideHourlyModel = hourlyModels.get(i);
                // Null hourly entries are skipped without moving index, so later heights shift
                // forward and the unused tail stays zero.
                if (null != tideHourlyModel) {
                    int mul100 = 0;
                    if (!TextUtils.isEmpty(tideHourlyModel.getHeight())) {
                        mul100 = (int) (Float.parseFloat(tideHourlyModel.getHeight()) * 100);
                    }
                    data[index] = (byte) (mul100 / 256);
                    data[index + 1] = (byte) (mul100 % 256);
                    index = index + 2;
                }
            }
        }
        return data;
    }
    public static long getPushIntervalTime(int baseInfoSyncLength) {
        // Intervals below 6 are replaced by 20 in the shared MyBaseApp field itself, so later
        // callers see the reset value.
        if(MyBaseApp.dataIntervalTime<6) {
            MyBaseApp.dataIntervalTime = 20;
        }
        // Longer syncs get longer waits in tiers: with an interval of 20, a length of 40 gives
        // 20*2+1 = 41, a length of 10 gives 20*1.25+3 = 28, and a length of 3 gives 23.
        if(baseInfoSyncLength>=50)
            return MyBaseApp.dataIntervalTime*3L+1L;
        else if(baseInfoSyncLength>=30)
            return MyBaseApp.dataIntervalTime*2L+1L;
        else if(baseInfoSyncLength>=15)
            return (long) (MyBaseApp.dataIntervalTime*1.5+1);
        if(baseInfoSyncLength>=6)
            return (long) (MyBaseApp.dataIntervalTime*1.25+3);

        return MyBaseApp.dataIntervalTime+3;
    }
}
