package com.evdevan.module.common.math

import java.text.NumberFormat
import java.text.ParseException

/**
 * Float类型解析工具类
 * 提供安全的字符串转Float方法
 */
object FloatParser {
    
    /**
     * 安全地将字符串转换为Float
     * 
     * @param str 要转换的字符串
     * @return 转换成功返回对应的Float值，转换失败返回null
     */
    fun parseFloat(str: String?): Float? {
        return parseFloat(str, null)
    }
    
    /**
     * 安全地将字符串转换为Float，并提供默认值
     * 
     * @param str 要转换的字符串
     * @param defaultValue 转换失败时返回的默认值
     * @return 转换成功返回对应的Float值，转换失败返回默认值
     */
    fun parseFloat(str: String?, defaultValue: Float?): Float? {
        if (str.isNullOrBlank()) {
            return defaultValue
        }
        
        return try {
            // 去除字符串两端的空白字符
            val trimmedStr = str.trim()
            // Uses Float syntax, so "NaN", "Infinity" and "1.5f" parse, and "1e50" overflows to
            // Infinity.
            trimmedStr.toFloat()
        } catch (e: NumberFormatException) {
            defaultValue
        }
    }
    
    /**
     * 安全地将字符串转换为Float，并提供默认值
     * 
     * @param str 要转换的字符串
     * @param defaultValue 转换失败时返回的默认值
     * @return 转换成功返回对应的Float值，转换失败返回默认值
     */
    fun parseFloatPrimitive(str: String?, defaultValue: Float = 0.0f): Float {
        // With a non-null default the inner call never returns null; the elvis only narrows the
        // type.
        return parseFloat(str, defaultValue) ?: defaultValue
    }
    
    /**
     * 使用 NumberFormat 按当前区域设置将字符串转换为Float
     * 
     * @param str 要转换的字符串
     * @return 转换成功返回对应的Float值，转换失败返回null
     */
    fun parseFloatStrict(str: String?): Float? {
        if (str.isNullOrBlank()) {
            return null
        }
        
        return try {
            // Uses the default locale and parses only the leading number, so "12abc" gives 12.
            NumberFormat.getInstance().parse(str.trim())?.toFloat()
        } catch (e: ParseException) {
            null
        } catch (e: NumberFormatException) {
            null
        }
    }
    
    /**
     * 使用正则表达式验证并转换字符串为Float
     * 
     * @param str 要转换的字符串
     * @return 转换成功返回对应的Float值，转换失败返回null
     */
    fun parseFloatWithRegex(str: String?): Float? {
        if (str.isNullOrBlank()) {
            return null
        }
        
        val trimmedStr = str.trim()
        
        // The pattern rejects "NaN", "Infinity", "1f" and "5.", which toFloat accepts; ".5" and
        // "-1e3" pass.
        if (!isValidFloatFormat(trimmedStr)) {
            return null
        }
        
        return try {
            // Range is not checked: "1e50" passes the pattern and returns Infinity.
            trimmedStr.toFloat()
        } catch (e: NumberFormatException) {
            null
        }
    }
    
    /**
     * 验证字符串是否符合Float格式
     * 
     * @param str 要验证的字符串
     * @return 如果符合Float格式返回true，否则返回false
     */
    private fun isValidFloatFormat(str: String): Boolean {
        // 正则表达式匹配Float格式
        return Regex("^[+-]?([0-9]*[.])?[0-9]+([eE][+-]?[0-9]+)?$").matches(str)
    }
}
