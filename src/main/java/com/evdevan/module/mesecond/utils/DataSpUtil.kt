/*
 * Stores the cached export type list JSON and the time it was requested in preferences, keyed by
 * the current language. The JSON key also includes the app version code, so a new version or a
 * language change reads a separate entry, while the time key depends on language only.
 */
package com.evdevan.module.mesecond.utils

import com.evdevan.module.common.language.LocaleUtil
import leo.work.support.Base.Util.BaseUtil
import leo.work.support.Support.Common.Get
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils

object DataSpUtil {

    /**
     * 获取导出类型列表本地缓存数据
     */
    fun getDataExportListCache(): String {
        val curLanguage = LocaleUtil.getLanguage()
        // For example version code 120 and language "en" give
        // "sp_key_data_export_type_cache_120_en".
        val key = "sp_key_data_export_type_cache_${Get.getAppVersionCode()}_$curLanguage"
        return PreferencesUtils.getString(key)
    }

    /**
     * 设置导出类型列表本地缓存数据
     */
    fun putDataExportListCache(json:String) {
        val curLanguage = LocaleUtil.getLanguage()
        val key = "sp_key_data_export_type_cache_${Get.getAppVersionCode()}_$curLanguage"
        PreferencesUtils.putString(key,json)
    }

    /**
     * 获取导出类型列表请求接口时间
     */
    fun getDataExportListCacheTime(): Long {
        val curLanguage = LocaleUtil.getLanguage()
        val key = "sp_key_data_export_type_request_time_$curLanguage"
        // Returns 0 when no time has been stored for this language.
        return PreferencesUtils.getLong(BaseUtil.getContext(), key, 0)
    }

    /**
     * 设置导出类型列表请求接口时间
     */
    fun putDataExportListCacheTime(timeMi:Long){
        val curLanguage = LocaleUtil.getLanguage()
        val key = "sp_key_data_export_type_request_time_$curLanguage"
        // Uses the same language-only key as getDataExportListCacheTime, so the time is shared
        // across app versions.
        PreferencesUtils.putLong(BaseUtil.getContext(), key,timeMi)
    }

}
