/*
 * Formatting helpers turn nullable numbers into display text with a fallback, round or truncate
 * floats to fixed decimals, and render a second count as a clock string. Two JSON parsers turn
 * text into lists through GsonUtils. Each function stands alone, and both parsers share one shape:
 * they return null on null or blank input and on any exception.
 */
package com.evdevan.xunoversea.mibrofit.base.extend

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken

/** 将整数类型转换为安全的字符串表示形式，如果值为 null，则返回默认字符串 "--"。 */
fun Int?.toSafeString(default: String = "--"): String = this?.toString() ?: default

/** 将双精度浮点数类型转换为安全的字符串表示形式，如果值为 null，则返回默认字符串 "--"。 */
fun Double?.toSafeString(default: String = "--"): String = this?.toString() ?: default

/** 将单精度浮点数类型转换为安全的字符串表示形式，如果值为 null，则返回默认字符串 "--"。 */
fun Float?.toSafeString(default: String = "--"): String = this?.toString() ?: default

/** 扩展函数：将Float保留两位小数，四舍五入 */
fun Float.roundTo2Digits(): String = String.format("%.2f", this)

/** 扩展函数：将Float保留两位小数，向下取整 如果Float数值的小数部分为0，则保留0位小数 否则保留两位小数， 并去掉多余的小数0 */
fun Float.floorTo2Digits(): String {
    // Multiplying by 100 and then calling toInt truncates toward zero, so 3.789 becomes 378 and
    // then 3.78, and -3.789 becomes -3.78.
    val value = (this * 100).toInt() / 100.0f
    // A whole result such as 5.0 prints as "5" with no decimal point.
    val result = if (value % 1 == 0f) {
        String.format("%.0f", value)
    } else {
        // Trailing zeros are stripped, so 3.10 prints as "3.1".
        String.format("%.2f", value).replace("\\.?0+$".toRegex(), "")
    }
    return result
}

/** 扩展函数：将Double保留一位小数，四舍五入 */
fun Double.roundTo1Digits(): String = String.format("%.1f", this)

/** 扩展函数：将时间转换为时分秒格式 输入秒转为时分秒 */
fun Long.secondToHHmmss(): String {
    // For example, 3725 gives 1, 2 and 5, which prints as "01:02:05". Hours are not capped at 24.
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/** 扩展函数：将JSON字符串解析为List对象，如果解析失败或json无效，则返回null */
inline fun <reified T> String?.parseJsonToListOrNull(): List<T>? {
    var result: List<T>? = null
    if (!this.isNullOrBlank()) {
        try {
            // The reified T lets the anonymous TypeToken keep the element type at runtime. A parse
            // failure prints its stack trace, and result stays null.
            result = GsonUtils.fromJson(
                this, object : TypeToken<List<T>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}

/** 扩展函数：将JSON字符串解析为ArrayList对象，如果解析失败或json无效，则返回null */
inline fun <reified T> String?.parseJsonToArrayListOrNull(): ArrayList<T>? {
    var result: ArrayList<T>? = null
    if (!this.isNullOrBlank()) {
        try {
            result = GsonUtils.fromJson(
                this, object : TypeToken<ArrayList<T>>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return result
}
