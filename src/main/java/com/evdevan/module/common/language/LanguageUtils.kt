/*
 * Reports a Chinese environment when the language from LocaleUtil contains "zh".
 */
package com.evdevan.module.common.language

/**
 * 语言工具类
 */
object LanguageUtils {
    /**
     * 判断是否中文环境
     */
    fun isChineseEnvironment(): Boolean {
        val language = LocaleUtil.getLanguage()
        return language!!.contains("zh")
    }
}
