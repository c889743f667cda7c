/*
 * Provides two fixed tables keyed by the same language codes, plain tags plus "zh-TW". One table
 * gives each language's name written in that language, and the other gives a Chinese label.
 * formatLanguageDisplayName builds a list label from a caller-supplied native name and falls back
 * to the code. In debug mode it appends the Chinese alias and the code. Each table function builds
 * a fresh HashMap on every call, so a caller can modify the result without affecting anyone else.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.language

import java.util.HashMap

object LocaleLanguageUtils {

    /**
     * Holds 38 entries whose keys match localeLanguageMap's. Within this file its only reader is
     * the debug branch of formatLanguageDisplayName.
     */
    fun localeLanguageAliasMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map["zh"] = "简体中文"
        map["zh-TW"] = "繁体中文"
        map["en"] = "英语"
        map["de"] = "德语"
        map["el"] = "希腊语"
        map["es"] = "西班牙语"
        map["fr"] = "法语"
        map["id"] = "印尼语"
        map["it"] = "意大利语"
        map["ja"] = "日语"
        map["ko"] = "韩语"
        map["ms"] = "马来语"
        map["pl"] = "波兰语"
        map["pt"] = "葡萄牙语"
        map["ru"] = "俄语"
        map["th"] = "泰语"
        map["tr"] = "土耳其语"
        map["vi"] = "越南语"
        map["ar"] = "阿拉伯语"
        map["fa"] = "波斯语"
        map["nl"] = "荷兰语"
        map["he"] = "希伯来语"
        map["da"] = "丹麦语"
        map["sv"] = "瑞典语"
        map["nb"] = "挪威语"
        map["fi"] = "芬兰语"
        map["uk"] = "乌克兰语"
        map["cs"] = "捷克语"
        map["ro"] = "罗马尼亚语"
        map["sl"] = "斯洛文尼亚语"
        map["hu"] = "匈牙利语"
        map["sr"] = "塞尔维亚语"
        map["et"] = "爱沙尼亚语"
        map["lv"] = "拉脱维亚语"
        map["lt"] = "立陶宛语"
        map["bn"] = "孟加拉语"
        map["my"] = "缅甸语"
        map["km"] = "高棉语"
        return map
    }

    /**
     * Holds the same 38 keys as the alias table, with each value being the language's own name for
     * display.
     */
    fun localeLanguageMap(): HashMap<String, String> {
        val map = hashMapOf<String, String>()
        map["zh"] = "简体中文"
        map["zh-TW"] = "中文繁體"
        map["en"] = "English"
        map["de"] = "Deutsch"
        map["el"] = "Ελληνικά"
        map["es"] = "Español"
        map["fr"] = "Français"
        map["id"] = "Bahasa Indonesia"
        map["it"] = "Italiano"
        map["ja"] = "日本语"
        map["ko"] = "한글"
        map["ms"] = "Bahasa Malaysia"
        map["pl"] = "Polski"
        map["pt"] = "Português"
        map["ru"] = "русский язык"
        map["th"] = "ภาษาไทย"
        map["tr"] = "Türkçe"
        map["vi"] = "Tiếng Việt"
        map["ar"] = "اللغة العربية"
        map["fa"] = "فارسی"
        map["nl"] = "Nederlands"
        map["he"] = "עברית"
        map["da"] = "Dansk"
        map["sv"] = "Svenska"
        map["nb"] = "Norsk"
        map["fi"] = "Suomi"
        map["uk"] = "українська мова"
        map["cs"] = "Čeština"
        map["ro"] = "Română"
        map["sl"] = "Slovenščina"
        map["hu"] = "Magyar"
        map["sr"] = "C\u0440\u043f\u0441\u043a\u0438"
        map["et"] = "Eesti"
        map["lv"] = "Latviešu"
        map["lt"] = "Lietuvių"
        map["bn"] = "বাংলা"
        map["my"] = "မြန်မာ"
        map["km"] = "ខ្មែរ"
        return map
    }

    /**
     * Blank or null names count as missing. Example: ("de", null, true) gives "de (德语 · de)",
     * ("de", "Deutsch", false) gives "Deutsch", and an unknown code "xx" in debug mode gives "xx
     * (xx · xx)".
     */
    fun formatLanguageDisplayName(code: String, nativeName: String?, showDebugAlias: Boolean): String {
        val primaryName = if (nativeName.isNullOrBlank()) code else nativeName
        return if (showDebugAlias) {
            // The whole alias table is rebuilt on each debug call to read a single entry.
            val alias = localeLanguageAliasMap()[code] ?: code
            "$primaryName ($alias · $code)"
        } else {
            primaryName
        }
    }
}
