/*
 * Reports whether the language string from BizUtils is exactly "zh_cn" or "zh_tr", read fresh on
 * each access.
 */
package com.evdevan.xunoversea.mibrofit.util

import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils

object LanguageUtils {

    /** 判断简体中文和繁体中文环境*/
    val isChineseEnvironment: Boolean
        get() {
            val language = BizUtils.getLanguageStr()
            return language == "zh_cn" || language == "zh_tr"
        }
}
