/*
 * Checks whether the language string contains "zh"; a null from getLanguage throws.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

object LanguageUtils {

    /**
     * 判断是不是中文环境
     */
    fun isChineseEnvironment(): Boolean {
        return LocaleUtil.getLanguage()!!.contains("zh")
    }
}
