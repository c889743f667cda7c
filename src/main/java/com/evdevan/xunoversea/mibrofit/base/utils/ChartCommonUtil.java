package com.evdevan.xunoversea.mibrofit.base.utils;

import com.evdevan.xunoversea.mibrofit.base.model.AxisModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChartCommonUtil {
    public static AxisModel getAxis(float max, float min, float maxIndex, float step, boolean showTime) {
        if (max == min) min = 0;
        // the original max is kept for the last label when showTime is set
        float top = max == 0 ? maxIndex * step : max;
        float min_c = min - min % step;
        // Rounds top up to a step multiple: max 95, min 12, maxIndex 4, step 10 give min_c 10,
        // max_c 100.
        float max_c = top % step == 0 ? top : top + (step - top % step);
        float gap = (max_c - min_c) / maxIndex;
        // Gaps wider than one step are cut to a step multiple: 22.5 becomes 20, giving labels 10
        // to 90.
        if (gap > step) gap -= gap % step;

        List<Float> temp = new ArrayList<>();
        for (float i = min_c; i <= max_c; i = i + gap) {
            temp.add(i);
        }

        // The last label becomes max_c, or the raw max with showTime: 90 becomes 100 or 95.
        if (!temp.isEmpty() && temp.get(temp.size() - 1) != (showTime ? max : max_c)) {
            temp.set(temp.size() - 1, showTime ? max : max_c);
        }

        float[] result = new float[temp.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = temp.get(i);
        }
        return new AxisModel(result, max_c, min_c);
    }

    /**
     * 获取心率曲线的最大 平均等 参数
     * @return max, min, aveg, sum
     */
    public static float[] getMax_Min(boolean minIsZero, float[] heartRates) {
        float[] ex = new float[]{-1, -1, -1, -1};
        float sum = 0;
        for (float heartRate : heartRates) {
            sum += heartRate;
            if (ex[0] == -1 || heartRate > ex[0]) {
                ex[0] = heartRate;
            }
            if (ex[1] == -1 || heartRate < ex[1]) {
                // Zeros become the minimum only with minIsZero; an all-zero series leaves it at
                // the -1 marker.
                if (minIsZero || heartRate != 0) {
                    ex[1] = heartRate;
                }
            }
        }
        // An empty array averages to 0/0, which is NaN.
        ex[2] = sum / heartRates.length;
        ex[3] = sum;
        return ex;
    }

    /**
     * 计算数据中非零值的最小值和最大值
     * @return min, max
     */
    public static int[] getSmallestBiggest(int[] foo) {
        // An empty or all-zero array returns {-1, -1}.
        int[] result = new int[]{-1, -1};
        for (int fo : foo) {
            if (fo == 0) continue;
            if (result[0] == -1 || fo < result[0]) {
                result[0] = fo;
            }

            if (result[1] == -1 || fo > result[1]) {
                result[1] = fo;
            }
        }
        return result;
    }

    /**
     * 计算数据中非零值的最小值和最大值
     * @return min, max
     */
    public static float[] getSmallestBiggest(float[] foo) {
        float[] result = new float[]{-1, -1};
        for (float fo : foo) {
            if (fo == 0) continue;
            if (result[0] == -1 || fo < result[0]) {
                result[0] = fo;
            }

            if (result[1] == -1 || fo > result[1]) {
                result[1] = fo;
            }
        }
        return result;
    }

    public static int getWeek(Date date){
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int res = c.get(Calendar.DAY_OF_WEEK)-1;
        // Calendar counts Sunday as 1; this returns Monday 1 through Sunday 7.
        return res==0?7:res;
    }

    public static String toString(Date date, String format){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Formats in UTC, not the device time zone.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return simpleDateFormat.format(date);
    }

    public static byte[] subBytes(byte[] src, int begin, int count) {
        byte[] bs = new byte[count];
        System.arraycopy(src, begin, bs, 0, count);
        return bs;
    }

    /**
     * @return 五等分
     */
    public static float[] getYaxis(float[] values) {
        float[] yValues = new float[6];
        // The step is truncated, so the last label can fall short: 60 to 103 gives 60, 68 up to
        // 100.
        int d = (int)(Math.abs(values[1] - values[0]) / 5);
        for (int i = 0; i < yValues.length; i++) {
            yValues[i] = values[0] + i * d;
        }
        return yValues;
    }

    public static float[] getYaxis(int[] values) {
        int num;
        num = values[1] - values[0] < 5 ? (values[1] - values[0] + 1) : 6;
        float[] yValues = new float[num];
        int d = num > 1 ? Math.abs(values[1] - values[0]) / (num - 1) : 0;
        for (int i = 0; i < yValues.length; i++) {
            yValues[i] = values[0] + i * d;
        }
        return yValues;
    }

    public static float[] getYaxisNew(float[] values) {
        float[] yValues = new float[5];
        int d = (int)(Math.abs(values[1] - values[0]) / 4);
        yValues[0] = 0;
        for (int i = 1; i < yValues.length; i++) {
            yValues[i] = i * d ;
        }
        return yValues;
    }

    public static float[] getYaxisNew(int points) {
        float[] yValues = new float[5];
        // 10% headroom: 1000 points give step 275 and top label 1100; under 4 points the step is
        // 100.
        int d = (int)((points + points * 0.1) / 4);

        if (d == 0) {
            d = 100;
        }

        yValues[0] = 0;
        for (int i = 1; i < yValues.length; i++) {
            yValues[i] = i * d;
        }
        return yValues;
    }

    public static float[] getYaxisNew(int num, int minNum, boolean isStartZero) {
        float[] yValues = new float[5];
        int d;
        double max = num + num * 0.1;
        double min = minNum - minNum * 0.1;
        d = (int)(Math.abs(max - min) / 4);

        if (d == 0) {
            d = 100;
        }

        if(isStartZero){
            // Here the step comes from the padded max alone: num 200 gives 55 and labels 0 to 220.
            d = (int)(Math.abs(max) / 4);
            yValues[0] = 0;
            for (int i = 1; i < yValues.length; i++) {
                yValues[i] = i * d;
            }
        }else{
            for (int i = 0; i < yValues.length; i++) {
                yValues[i] = (float) (i * d + min);
            }
        }

        return yValues;
    }

    public static float[] getYaxisNew(float num, float minNum, boolean isStartZero) {
        float[] yValues = new float[5];
        int d;
        double max = num + num * 0.1;
        double min = minNum - minNum * 0.1;
        // Max is padded up and min down by 10%: 200 and 100 give 220 and 90, step 32, labels 90 to
        // 218.
        d = (int)(Math.abs(max - min) / 4);

        if (d == 0) {
            d = 100;
        }

        if(isStartZero){
            d = (int)(Math.abs(max) / 4);
            yValues[0] = 0;
            for (int i = 1; i < yValues.length; i++) {
                yValues[i] = i * d;
            }
        }else{
            for (int i = 0; i < yValues.length; i++) {
                yValues[i] = (float) (i * d + min);
            }
        }

        return yValues;
    }

    public static float[] getYaxisNew(float points) {
        float[] yValues = new float[5];
        int d = 0;
        for(int i = 0; i < 20; i++){
            if(i != 0){
                // Headroom grows 10% per try until four steps exceed points: 10 gives step 2, then
                // 3, so labels 0 to 12.
                d = (int) ((points + points * (i * 0.1)) / 4);
                if(d * 4> points){
                    break;
                }
            }
        }

        if (d == 0) {
            d = 100;
        }

        yValues[0] = 0;
        for (int i = 1; i < yValues.length; i++) {
            yValues[i] = i * d ;
        }
        return yValues;
    }

    public static String byteToBit(byte b) {
        return ""+(byte)((b >> 7) & 0x1) +
                (byte)((b >> 6) & 0x1) +
                (byte)((b >> 5) & 0x1) +
                (byte)((b >> 4) & 0x1) +
                (byte)((b >> 3) & 0x1) +
                (byte)((b >> 2) & 0x1) +
                (byte)((b >> 1) & 0x1) +
                (byte)((b >> 0) & 0x1);
    }


    /**
     *将二进制转换成字节
     *
     * @param binary         二进制（长度为4或8）
     */
    public static byte bit2Byte(String binary) {
        if (binary == null) {
            return 0;
        }

        int len = binary.length();

        if(len == 4 || len==8){
            // Eight characters with a leading 1 read as two's complement, so "11111111" gives -1;
            // four characters give 0 to 15.
            return (byte) (len==8? (binary.charAt(0)=='0' ? Integer.parseInt(binary,2) : Integer.parseInt(binary,2)-256) : Integer.parseInt(binary,2));
        }
        return 0;
    }
}
