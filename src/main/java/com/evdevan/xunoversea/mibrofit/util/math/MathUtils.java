/*
 * Formats numbers to a fixed or trimmed number of decimals with a dot separator. formatFloat
 * either truncates or rounds, and parseFloat converts its text back to a float. formatDouble keeps
 * at most two decimals. checkPoint drops a zero fraction from text that is already formatted.
 */
package com.evdevan.xunoversea.mibrofit.util.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MathUtils {
    public final static int TYPE_FLOOR = 0;
    public final static int TYPE_HALF_ADJUST = 1;

    /**
     * Example: 3.14159 with 2 digits and TYPE_FLOOR gives "3.14", which parses to 3.14f.
     */
    public static float parseFloat(float value, int decimalDigit, int type) {
        /*
         * 返回保留规定小数位数的浮点数，小数位数decimalDigit，处理方式：TYPE_FLOOR-向下，TYPE_HALF_ADJUST-四舍五入
         */
        String temp = MathUtils.formatFloat(value, decimalDigit, type);
        return Float.parseFloat(temp);
    }

    public static String formatFloat(float value, int decimalDigit, int type) {
        /*
         * 返回保留规定小数位数的浮点数字符串，小数位数decimalDigit，处理方式：TYPE_FLOOR-向下，TYPE_HALF_ADJUST-四舍五入
         */
        int noFoatValue = (int) value;
        // A value with no fraction returns the bare integer and ignores decimalDigit, so 5.0f
        // gives "5" even when 2 digits are asked for.
        if (value == noFoatValue) {
            return String.valueOf(noFoatValue);
        }
        // Building the BigDecimal from Float.toString avoids the float's long binary expansion.
        // DOWN truncates toward zero, so 2.567 becomes 2.56 and -2.567 becomes -2.56. Any other
        // type skips this step, and String.format rounds instead, so 2.567 gives "2.57".
        if (type == TYPE_FLOOR) {
            value = new BigDecimal(Float.toString(value)).setScale(decimalDigit, RoundingMode.DOWN).floatValue();
        }
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ENGLISH, "%." + decimalDigit + "f", value);
    }

    public static String formatDouble(double pNumber) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        // At most two decimals, with trailing zeros dropped: 3.456 gives "3.46", 3.0 gives "3",
        // and 1234.5 gives "1234.5" with no grouping.
        DecimalFormat format = new DecimalFormat("0.##"); // 保留两位小数点的双精度数据
        format.setDecimalFormatSymbols(symbols);
        String resultString = format.format(pNumber);// 四舍五入截取两位小数
        resultString = resultString.contains(".") ? resultString.replaceAll("0+?$", "") : resultString;// 截取小数点后的0
        return resultString;
    }

    /**
     * Drops a fractional part that equals zero: "5.00" gives "5", while "5.25" stays. A value
     * without a dot is returned as it is. Only a NumberFormatException is caught, and then the
     * result is empty.
     */
    public static String checkPoint(String value) {
        if (!value.contains(".")) {
            return value;
        }
        StringBuilder stba = new StringBuilder();
        try {
            // Splits at the first dot. For "5.25" the fraction ".25" is greater than 0, so the
            // whole text is kept. With a second dot, as in "1.2.3", the fraction ".2.3" fails to
            // parse.
            String int1 = value.substring(0, value.indexOf("."));
            String float1 = value.substring(value.indexOf("."), value.length());
            if (Float.valueOf(float1) > 0) {
                stba.append(int1);
                stba.append(float1);
            } else {
                stba.append(int1);
            }
        } catch (NumberFormatException nuberte) {
            nuberte.printStackTrace();
        }
        return String.valueOf(stba);
    }
}
