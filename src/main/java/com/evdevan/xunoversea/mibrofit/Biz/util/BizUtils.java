/*
 * Converts phone settings and weather, tide and astronomy models into the numeric codes and byte
 * layouts sent to the band, and splits long outgoing messages into packets. The language methods
 * go both ways: getLanguage turns the phone locale into a band code, and getBandLanguage turns the
 * code the band reported back into a language string. The handleWk* methods each build a fixed
 * byte layout, with two-byte values written high byte first. getPushIntervalTime reads and may
 * reset the shared MyApp.dataIntervalTime.
 */
package com.evdevan.xunoversea.mibrofit.Biz.util;

import android.text.TextUtils;

import com.evdevan.xunoversea.mibrofit.Biz.receive.DeviceAnalyzeDataBiz;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils;
import com.evdevan.xunoversea.mibrofit.model.qweather.MoonModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.MoonPhaseModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.SunModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideHourlyModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideModel;
import com.evdevan.xunoversea.mibrofit.model.qweather.TideTableModel;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leo.work.support.Support.Common.Get;

public class BizUtils {
    public static Long mHighSpeedModeTimestamp = null;

    /**
     * 自动获取手机语言
     */
    public static int getLanguage() {
        // Returns 0xff when the locale's language matches no case below.
        Locale locale = Get.getLanguage();
        int lang = 0xff;
        String language = locale.getLanguage();
        // 繁体中文
        if ("zh_TW".equals(locale.toString()) || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString()) || "zh_CN_#Hant".equals(locale.toString())
                || "zh_HK_#Hant".equals(locale.toString()) || "zh_TW_#Hant".equals(locale.toString())
                || "zh_MO_#Hant".equals(locale.toString())) {
            language = "zh_TW";
        }
        switch (language) {
            case "zh":
                lang = 0;
                break;
            case "en":
                lang = 1;
                break;
            case "it":
                lang = 2;
                break;
            case "es":
                lang = 3;
                break;
            case "pt":
                lang = 4;
                break;
            case "ru":
                lang = 5;
                break;
            case "ja":
                lang = 6;
                break;
            case "zh_TW":
                lang = 7;
                break;
            case "ko":
                lang = 9;
                break;
            case "tr":
                lang = 12;
                break;
            case "th":
                lang = 10;
                break;
            case "nl":
                lang = 23;
                break;
            case "de":
                lang = 8;
                break;
            case "da":
                lang = 25;
                break;
            case "fi":
                lang = 28;
                break;
            case "sv":
                lang = 26;
                break;
            case "fr":
                lang = 13;
                break;
            case "ro":
                lang = 22;
                break;
            case "et":
                lang = 33;
                break;
            case "vi":
                lang = 24;
                break;
            case "uk":
                lang = 29;
                break;
            case "sl":
                lang = 30;
                break;
            case "sr":
                lang = 32;
                break;
            case "lv":
                lang = 34;
                break;
            case "pl":
                lang = 14;
                break;
            // Both "in" and "id" give 15, and getBandLanguage turns 15 back into "in".
            case "in":
            case "id":
                lang = 15;
                break;
            case "ar":
                lang = 11;
                break;
            case "ms":
                lang = 16;
                break;
            case "fa":
                lang = 17;
                break;
            case "iw":
            case "he":
                lang = 19;
                break;
            case "cs":
                lang = 20;
                break;
            case "la":
                lang = 21;
                break;
            case "el":
                lang = 18;
                break;
            case "lt":
                lang = 35;
                break;
            case "hu":
                lang = 31;
                break;
            case "my":
                lang = 36;
                break;
            case "bn":
                lang = 37;
                break;
            case "no":
            case "nn":
            case "nb":
                lang = 27;
                break;
        }
        return lang;
    }

    /**
     * Builds "language_country" in lower case, for example en_US gives "en_us"; a locale with no
     * country gives a trailing underscore such as "en_".
     */
    public static String getLanguageStr() {
        Locale locale = Get.getLanguage();
        String lang = locale.getLanguage() + "_" + locale.getCountry();
        if ("zh_TW".equals(locale.toString()) || "zh_HK".equals(locale.toString())
                || "zh_MO".equals(locale.toString()) || "zh_CN_#Hant".equals(locale.toString())
                || "zh_HK_#Hant".equals(locale.toString()) || "zh_TW_#Hant".equals(locale.toString())
                || "zh_MO_#Hant".equals(locale.toString())) {
            lang = "zh_tr";
        }

        // Every Norwegian variant collapses to one "nb_no" string, whatever its country.
        if ("nb".equals(locale.getLanguage()) || "no".equals(locale.getLanguage())
                || "nn".equals(locale.getLanguage())) {
            lang = "nb_no";
        }
        return lang.toLowerCase();
    }

    /**
     * Reverses the getLanguage table for the code the band last reported; it returns "" when no
     * code has been stored or the code is not listed. The aliases come back in one form only: 15
     * gives "in", 19 gives "he" and 27 gives "nb".
     */
    public static String getBandLanguage() {
        if (DeviceAnalyzeDataBiz.bandLangurage != null) {
            int bandLang = DeviceAnalyzeDataBiz.bandLangurage;
            switch (bandLang) {
                case 0:
                    return "zh";
                case 1:
                    return "en";
                case 2:
                    return "it";
                case 3:
                    return "es";
                case 4:
                    return "pt";
                case 5:
                    return "ru";
                case 6:
                    return "ja";
                case 7:
                    return "zh_TW";
                case 8:
                    return "de";
                case 9:
                    return "ko";
                case 10:
                    return "th";
                case 11:
                    return "ar";
                case 12:
                    return "tr";
                case 13:
                    return "fr";
                case 14:
                    return "pl";
                case 15:
                    return "in";
                case 16:
                    return "ms";
                case 17:
                    return "fa";
                case 18:
                    return "el";
                case 19:
                    return "he";
                case 20:
                    return "cs";
                case 21:
                    return "la";
                case 22:
                    return "ro";
                case 23:
                    return "nl";
                case 24:
                    return "vi";
                case 25:
                    return "da";
                case 26:
                    return "sv";
                case 27:
                    return "nb";
                case 28:
                    return "fi";
                case 29:
                    return "uk";
                case 30:
                    return "sl";
                case 31:
                    return "hu";
                case 32:
                    return "sr";
                case 33:
                    return "et";
                case 34:
                    return "lv";
                case 35:
                    return "lt";
                case 36:
                    return "my";
                case 37:
                    return "bn";
            }
        }
        return "";
    }

    /**
     * 字符串截取
     */
    public static String cut(String content, int count) {
        int charCount = 0;
        byte[] nameBytes = content.getBytes();
        if (nameBytes.length < count) {
            count = nameBytes.length;
        }

        int realCount = 0, realCharCount = 0;
        while (true) {
            if (realCount >= count) {
                break;
            } else if ((nameBytes[realCount] & 0x80) == 0) {
                realCount = realCount + 1;
                charCount++;
            } else if ((nameBytes[realCount] & 0xE0) == 0xC0) {
                realCount = realCount + 2;
                charCount++;
            } else if ((nameBytes[realCount] & 0xF0) == 0xE0) {
                realCount = realCount + 3;
                charCount++;
            } else {
                charCount++;
                realCount = realCount + 4;
                charCount++;
            }

            if (realCount <= count) {
                realCharCount = charCount;
            }
        }
        return content.substring(0, realCharCount);
    }


    /**
     * 拼接byte数组
     */
    public static byte[] addBytes(byte[] bt1, byte[] bt2) {
        // When bt2 is null or empty, bt1 itself is returned, not a new array.
        if (bt2 == null || bt2.length == 0) {
            return bt1;
        }
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * 处理byte大于1组的数据；处消息类型处理
     */
    public static byte[] handleMessageBytes(byte[] bytes) {
        byte[] result = null;
        List<Integer> arrayList = bytesToArrayList(bytes);
        //消息类型判断（AB、EA消息），并且字节大于20字节；分包传输
        if ((arrayList.get(0) == 0xab || arrayList.get(0) == 0xEA) && bytes.length > 20) {
            byte[] messHead = new byte[20];
            System.arraycopy(bytes, 0, messHead, 0, 20);
            byte[] messContent = new byte[bytes.length - 20];
            System.arraycopy(bytes, 20, messContent, 0, bytes.length - 20);
            ArrayList<byte[]> splitList = new ArrayList<>();
            // The loop runs one extra time for the remainder chunk, whose length is
            // messContent.length % 19.
            for (int i = 0; i < messContent.length / 19 + 1; i++) {
                byte[] dataSplit = new byte[19];
                byte[] dataLast = new byte[messContent.length % 19];
                if (i < messContent.length / 19) {
                    System.arraycopy(messContent, i * 19, dataSplit, 0, 19);
                    splitList.add(dataSplit);
                } else {
                    System.arraycopy(messContent, i * 19, dataLast, 0, messContent.length % 19);
                    splitList.add(dataLast);
                }
            }
            ArrayList<byte[]> splits = new ArrayList<>();
            for (int i = 0; i < splitList.size(); i++) {
                byte[] indexArr = new byte[1];
                indexArr[0] = (byte) i;
                byte[] splitPackage = addBytes(indexArr, splitList.get(i));
                splits.add(splitPackage);
            }
            //消息头+完整数据包+最后一个包的长度
            result = new byte[messHead.length + messContent.length / 19 * 20 + messContent.length % 19 + 1];
            System.arraycopy(messHead, 0, result, 0, messHead.length);
            for (int i = 0; i < splits.size(); i++) {
                if (i < splits.size() - 1) {
                    // Packet i goes at offset (i + 1) * 20 because the 20-byte header takes the
                    // first slot.
                    System.arraycopy(splits.get(i), 0, result, (i + 1) * 20, 20);
                } else {
                    System.arraycopy(splits.get(i), 0, result, (i + 1) * 20, messContent.length % 19 + 1);
                }
            }
        } else {
            result = bytes;
        }
        return result;
    }

    /**
     * 数组转换
     */
    public static List<Integer> bytesToArrayList(byte[] values) {
        // Masks each byte with 0xff, so the values lie between 0 and 255 instead of being signed.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            int value = values[i] & 0xff;
            list.add(value);
        }
        return list;
    }


    /**
     * Treats each character as one 4-bit digit, with "+" counted as 10. The first character lands
     * in the lowest nibble, so "12" gives 1 + (2 << 4) = 33.
     */
    public static int string2Int(String bcd) {
        int intNum = 0;
        int len = bcd.length();
        for (int i = 0; i < len; i++) {
            String bcdChar = bcd.substring(i, i + 1);
            int value = bcdChar.equals("+") ? 10 : Integer.parseInt(bcdChar);
            int factor = i * 4;
            intNum += value << factor;
        }
        return intNum;
    }

    /**
     * Re-encodes the temperature as sign and magnitude. The bit string of |value| loses its first
     * character, and a 0 (positive) or 1 (negative) is put in front instead. For example, -5 has
     * magnitude bits 00000101, which become 10000101.
     */
    public static byte handleWkTemperature(byte value) {
        byte temp = (byte) Math.abs(value);
        String str = CommonUtil.byteToBit(temp).substring(1);
        if (value >= 0) {
            str = 0 + str;
        } else {
            str = 1 + str;
        }
        return CommonUtil.bit2Byte(str);
    }

    /**
     * Nine-byte hourly record: value as high and low bytes, humidity, three zero bytes,
     * temperature, then the UV value as high and low bytes. For example, value 1013 gives the
     * bytes 3 and 245.
     */
    public static byte[] handleWkHourlyWeather(int humidity, int value, int temp, int uvValue) {
        byte[] result = new byte[9];
        result[0] = (byte) (value / 256);
        result[1] = (byte) (value % 256);

        result[2] = (byte) humidity;

        result[3] = 0;
        result[4] = 0;
        result[5] = 0;

        result[6] = (byte) temp;

        result[7] = (byte) (uvValue / 256);
        result[8] = (byte) (uvValue % 256);

        return result;
    }

    /**
     * Eleven-byte record: sunrise, sunset, moonrise and moonset, each as the first and second
     * entries of timsStr2HourMin. Then come the moon phase code, a same-day flag and the
     * illumination. Bytes 8 to 10 stay 0 when there is no moon phase.
     */
    public static byte[] handleWkDailyAstronomy(SunModel sunModel, MoonModel moonModel, boolean isSameDay) {
        byte[] result = new byte[11];
        List<Integer> sunrise = TimeUtils.timsStr2HourMin(sunModel.getSunrise());
        List<Integer> sunset = TimeUtils.timsStr2HourMin(sunModel.getSunset());

        result[0] = (byte) (sunrise.get(0) & 0xff);
        result[1] = (byte) (sunrise.get(1) & 0xff);

        result[2] = (byte) (sunset.get(0) & 0xff);
        result[3] = (byte) (sunset.get(1) & 0xff);
        List<Integer> moonrise = TimeUtils.timsStr2HourMin(moonModel.getMoonrise());
        List<Integer> moonset = TimeUtils.timsStr2HourMin(moonModel.getMoonset());
        result[4] = (byte) (moonrise.get(0) & 0xff);
        result[5] = (byte) (moonrise.get(1) & 0xff);
        result[6] = (byte) (moonset.get(0) & 0xff);
        result[7] = (byte) (moonset.get(1) & 0xff);

        List<MoonPhaseModel> moonPhase = moonModel.getMoonPhase();

        if (moonPhase != null && moonPhase.size() >= 1) {
            //月相
            result[8] = (byte) Integer.parseInt(moonPhase.get(0).getCode());
            //是否与天气日期一致
            result[9] = (byte) (isSameDay ? 0x01 : 0x00);
            //亮度
            result[10] = (byte) Integer.parseInt(moonPhase.get(0).getIllumination());
        }
        return result;
    }

    /**
     * Layout: a count byte, then up to four 5-byte tide entries, then 48 bytes for 24 hourly
     * heights. Each tide entry holds a type byte (1 for "H", otherwise 2), the first and second
     * time entries, and the height in hundredths as two bytes. For example, "1.25" becomes 125,
     * written as the bytes 0 and 125.
     */
    public static byte[] handleWkDailyTide(TideModel tideModel) {
        ArrayList<TideTableModel> tideTable = tideModel.getTideTable();
        int length = 0;
        if (tideTable != null && tideTable.size() != 0) {
            length = Math.min(tideTable.size(), 4);
        }
        byte[] result = new byte[1 + length * 5 + 24 * 2];
        result[0] = (byte) length;
        int index = 1;
        for (int i = 0; i < length; i++) {
            TideTableModel tideTableModel = tideTable.get(i);
            String type = tideTableModel.getType();
            result[index] = (byte) ("H".equals(type) ? 1 : 2);
            List<Integer> integers1 = TimeUtils.timsStr2HourMin(tideTableModel.getTime());
            result[index + 1] = (byte) (integers1.get(0) & 0xff);
            result[index + 2] = (byte) (integers1.get(1) & 0xff);
            int tmpInt = 0;
            if (tideTableModel.getHeight() != null) {
                float height = Float.parseFloat(tideTableModel.getHeight());
                tmpInt = (int) (height * 100);
            }
            result[index + 3] = (byte) (tmpInt / 256);
            result[index + 4] = (byte) (tmpInt % 256);
            index = index + 5;
        }
        ArrayList<TideHourlyModel> tideHourly = tideModel.getTideHourly();
        if (tideHourly != null) {
            for (int i = 0; i < tideHourly.size(); i++) {
                TideHourlyModel tideHourlyModel = tideHourly.get(i);
                // A null hourly entry is skipped without taking a slot, so later heights move
                // forward and the unused slots at the end stay 0.
                if (tideHourlyModel != null) {
                    int tmpInt = 0;
                    if (!TextUtils.isEmpty(tideHourlyModel.getHeight())) {
                        float height = Float.parseFloat(tideHourlyModel.getHeight());
                        tmpInt = (int) (height * 100);
                    }
                    result[index] = (byte) (tmpInt / 256);
                    result[index + 1] = (byte) (tmpInt % 256);
                    index += 2;
                }
            }
        }
        return result;
    }

    /**
     * 获取手机推送间隔时间
     */
    public static long getPushIntervalTime(int callNumber) {
        if (MyApp.dataIntervalTime < 6) {
            MyApp.dataIntervalTime = 20;
        }
        if (callNumber >= 50) {
            return MyApp.dataIntervalTime * 3L + 1L;
        } else if (callNumber >= 30) {
            return MyApp.dataIntervalTime * 2L + 1L;
        } else if (callNumber >= 15) {
            return (long) (MyApp.dataIntervalTime * 1.5 + 1);
        } else if (callNumber >= 6) {
            return (long) (MyApp.dataIntervalTime * 1.25 + 1);
        } else {
            return MyApp.dataIntervalTime + 1;
        }
    }
}
