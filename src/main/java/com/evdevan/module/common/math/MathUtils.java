/*
 * Rounds or truncates floats and doubles to a given number of decimals and renders them with '.'
 * as separator whatever the device locale. parseFloat feeds formatFloat's text back through
 * Float.parseFloat, which needs that English separator; the other formatters stand alone.
 */
package com.evdevan.module.common.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {

    public static final int TYPE_FLOOR = 0;
    public static final int TYPE_HALF_ADJUST = 1;

    /**
     * 处理float小数点位数
     *
     * @param origin 待截取的float数
     * @param len    保留几位小数
     * @param type   截取类型，直接截断 或 四舍五入
     */
    public static float parseFloat(float origin, int len, int type) {
        return Float.parseFloat(formatFloat(origin, len, type));
    }


    public static String formatFloat(float origin, int len, int type) {
        //先转换成整型，如果origin大小在Integer范围内，那 origin == (int)origin 一定成立，否则一定不成立
        if (origin == (int) origin)
            return String.valueOf((int) origin);

        float number;
        if (type == TYPE_FLOOR) {
            // Cuts toward zero at the float's shortest decimal form, so 1.239 with len 2 gives "1.23"
            // and 4.2 stays "4.20" (4.2f * 100 is 419.99997 in float).
            number = new BigDecimal(Float.toString(origin)).setScale(len, RoundingMode.DOWN).floatValue();
        } else {
            number = origin;
        }

        // For any type but TYPE_FLOOR the value is rounded only here, by the format pattern, half
        // up.
        return String.format(Locale.ENGLISH, "%." + len + "f", number);
    }

    /**
     * 处理float小数点位数
     *
     * @param origin 待截取的float数
     * @param len    保留几位小数
     * @param type   截取类型，直接截断 或 四舍五入 TYPE_FLOOR
     */
    public static String formatFloatPlaces(float origin, int len, int type) {
        float number = origin;
        if(type == TYPE_FLOOR) {
            float divisor = (float) Math.pow(10, len);
            number = new BigDecimal(Float.toString(origin)).setScale(len, RoundingMode.DOWN).floatValue();
        }else if(type == TYPE_HALF_ADJUST){
            float divisor = (float) Math.pow(10, len);
            // Scales, rounds to the nearest integer and scales back: 1.236f with len 2 gives
            // 123.6, then 124, then 1.24. Unlike formatFloat there is no whole-number shortcut, so
            // 5f still prints "5.00".
            number = (float) Math.round(origin * divisor) / divisor;
        }
        return String.format(Locale.ENGLISH,"%."+len +"f",number);
    }

    public static String formatDouble(double num){
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("0.##");
        df.setDecimalFormatSymbols(symbols);
        String result = df.format(num);
        // With at most two decimals, 3.456 gives "3.46" and 2.5 stays "2.5".
        String re = result.contains(".") ? result.replaceAll("0+?$", "") : result;

        return re;
    }

    public static String formatNumber(double num){
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        DecimalFormat df = new DecimalFormat("#.##");
        df.setDecimalFormatSymbols(symbols);
        // With the "#" integer pattern a value below one has no leading zero, so 0.5 gives ".5"
        // where formatDouble gives "0.5".
        String distance = df.format(num);
        return distance;
    }

    /**
     * 检查带小数的数字的小数点是否有值，将需要不需要的小数点去掉  5.0输出5 5.1输出5.1 5输出5
     */
    public static String checkPoint(String num){
        if (!num.contains(".")) {
            return num;
        }
        StringBuilder sb = new StringBuilder();
        try {
            String mainNum = num.substring(0,num.indexOf("."));
            // pointNum keeps the dot, so ".10" parses as 0.1 and "5.10" is returned unchanged,
            // while "5.0" and "5.00" give "5".
            String pointNum = num.substring(num.indexOf("."), num.length());
            if (Float.valueOf(pointNum)>0){
                sb.append(mainNum).append(pointNum);
            }else {
                sb.append(mainNum);
            }
        }catch (NumberFormatException nfe){
            // On a fraction that is not a number, such as "5.", nothing has been appended and an
            // empty string is returned.
            nfe.printStackTrace();
        }
        return String.valueOf(sb);
    }

}
