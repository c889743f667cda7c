/*
 * Extension helpers that turn nullable numbers and strings into display text with a fallback,
 * format floats and doubles to fixed decimals, render second counts as clock text and epoch
 * milliseconds as local date-time text, and parse JSON through GsonUtils. The JSON parsers all
 * follow one pattern: null or blank input returns null, and any exception is printed and turned
 * into null rather than thrown. The safe helpers map non-finite values to zero, and
 * cleanInvalidUnicode drops surrogate halves and replacement characters.
 */
package com.evdevan.module.common.extend

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.system.XunScreenUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.math.abs

/**
 * 基础类型扩展方法
 */


fun Int?.toSafeString(default: String = "--"): String = this?.toString() ?: default

fun Double?.toSafeString(default: String = "--"): String = this?.toString() ?: default

fun Float?.toSafeString(default: String = "--"): String = this?.toString() ?: default

fun String?.toSafeString(default: String = "--"): String = this ?: default


/**
 * 四舍五入到两位小数
 * 保留2位小数
 */
fun Float.roundTo2Digits(): String {
    // No locale is passed, so the decimal separator follows the device default; the result always
    // has two fraction digits, e.g. 3f gives "3.00".
    return String.format("%.2f", this)
}

fun Float.floorTo2Digits(): String {
    // Despite the name, this rounds half up with scale 2 and no forced fraction digits, e.g.
    // 1.235f gives "1.24" and 2.0f gives "2".
    return this.floorToTwoDecimals(roundingMode = RoundingMode.HALF_UP)
}

/**
 * Going through toString uses the float's shortest decimal text, so 0.1f becomes exactly 0.1
 * rather than its binary expansion; with FLOOR, 12.349f gives "12.34"; a NaN or infinite receiver
 * makes the BigDecimal constructor throw NumberFormatException, and grouping separators from the
 * default locale pattern may appear for large values.
 */
fun Float.floorToTwoDecimals(roundingMode: RoundingMode = RoundingMode.FLOOR,newScale:Int=2,minimumDigits:Int=0): String {
    // 使用 BigDecimal 确保精度
    val decimal = BigDecimal(this.toString())

    // 按指定位数和舍入模式设置小数位
    val rounded = decimal.setScale(newScale, roundingMode)

    // 使用 DecimalFormat 控制不显示多余零
    val format = DecimalFormat().apply {
        this.maximumFractionDigits = newScale
        this.minimumFractionDigits = minimumDigits // 最小保留小数位数
        this.isDecimalSeparatorAlwaysShown = false // 整数时不显示小数点
    }
    return format.format(rounded)
}

fun Double.roundTo1Digits(): String {
    return String.format("%.1f", this)
}



/**
 * 将秒数转换为时分秒格式的字符串 HH:mm:ss
 */
fun Long.secondToHHmmss(): String {
    // Hours are not wrapped at 24, e.g. 90061 gives "25:01:01".
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * 将秒数转换为时分秒格式的字符串 00:20:00
 */
fun Long.secondHHmmss(): String {
    val hours = this / 3600
    val minutes = (this % 3600) / 60
    val seconds = this % 60

    // The hour field is dropped under one hour, e.g. 1200 gives "20:00" while 3600 gives
    // "01:00:00".
    return if (hours > 0) {
        //时分秒
        String.format("%02d:%02d:%02d", hours, minutes, seconds)
    } else {
        //仅分秒
        String.format("%02d:%02d", minutes, seconds)
    }

}

// 使用java.time API将毫秒时间戳转换为LocalDateTime并格式化为yyyy/MM/dd HH:mm格式
fun Long.toLocalDateTimeString(): String {
    // Uses the device's default zone, so the same timestamp prints differently across time zones.
    val instant = Instant.ofEpochMilli(this)
    val localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
    val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")
    return localDateTime.format(formatter)
}


/**
 * Json转ArrayList
 * @receiver 需要转换的数据
 * @return null 或者 ArrayList<T>
 */
inline fun <reified T> String?.parseJsonToArrayListOrNull(): ArrayList<T>? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        // The anonymous TypeToken subclass records the reified T, so Gson knows the element type;
        // this only works because the function is inline with reified T.
        val type = object : TypeToken<ArrayList<T>>() {}.type
        GsonUtils.fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Json转List
 * @receiver 需要转换的数据
 * @return null 或者 List<T>
 */
inline fun <reified T> String?.parseJsonToListOrNull(): List<T>? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        val type = object : TypeToken<List<T>>() {}.type
        GsonUtils.fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Json转List
 * @receiver 需要转换的数据
 * @return null 或者 MutableList<T>
 */
inline fun <reified T> String?.parseJsonToMutableListOrNull(): MutableList<T>? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        val type = object : TypeToken<MutableList<T>>() {}.type
        GsonUtils.fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

inline fun <reified T> String?.parseJsonOrNull(): T? {
    if (this.isNullOrBlank()) {
        return null
    }
    return try {
        // T::class.java carries no generic arguments, so for generic targets such as lists use the
        // TypeToken-based variants above.
        GsonUtils.fromJson(this, T::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}




fun Float.dpToPx(context: Context): Int = XunScreenUtils.dp2px(context,this)
fun Int.dpToPx(context: Context): Int = toFloat().dpToPx(context)
/**
 * NaN and both infinities fail this comparison and become 0.0.
 */
fun Double.safe(): Double = if (abs(this) <= Double.MAX_VALUE) this else 0.0
fun Float.safe(): Float = if (abs(this) <= Float.MAX_VALUE) this else 0f

fun String?.safeDouble(): Double {
    // Null, non-numeric text, and text such as "NaN" or "Infinity" all end up as 0.0.
    return this?.toDoubleOrNull()?.safe() ?: 0.0
}

fun String?.safeFloat(): Float {
    return this?.toFloatOrNull()?.safe() ?: 0f
}




// 清理字符串中的异常Unicode字符并返回处理后的字符串
fun String.cleanInvalidUnicode(): String {
    // Each Char is one UTF-16 unit, so characters outside the BMP such as emoji are removed
    // through their surrogate halves, along with U+FFFD.
    return this.filter {
        // 只保留Unicode基本多语言平面内的字符
        it.isBMP() && !it.isSurrogate() && it != '\uFFFD' // \uFFFD是替换字符，通常表示解码错误
    }
}

// 扩展函数判断字符是否在Unicode基本多语言平面内
fun Char.isBMP(): Boolean {
    // Char.code never exceeds 0xFFFF, so this returns true for every Char.
    return this.code <= 0xFFFF
}
