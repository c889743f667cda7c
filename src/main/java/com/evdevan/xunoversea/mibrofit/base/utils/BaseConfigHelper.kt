/*
 * Keeps a lazily parsed in-memory copy of the common client config, which is stored as JSON in
 * preferences. The mConfigBean getter fills the cache from preferences on its first successful
 * read. refreshConfig writes new JSON and drops the cache, so the next read parses the new data.
 * isUserDataExport reads through the getter and falls back to false when no config is available.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.xunoversea.mibrofit.base.bean.ConfigBean

/**
 * 作用描述:客户端 通用配置帮助类
 */
object BaseConfigHelper {

    /**
     * 客户端sp存储的 通用配置数据
     */
    private const val KEY_BASE_CONFIG_SP = "sp_key_base_config"

    /**
     * 通用配置 缓存
     */
    private var _mConfigBean: ConfigBean? = null

    val mConfigBean: ConfigBean?
        get() {
            if (_mConfigBean != null) {
                return _mConfigBean
            }
            val valueBaseConfig = PreferencesUtils.getString(KEY_BASE_CONFIG_SP)
            // A missing or blank stored string leaves the cache null, so every later read tries
            // preferences again.
            if (!valueBaseConfig.isNullOrBlank()) {
                try {
                    _mConfigBean = GsonUtils.fromJson(
                        valueBaseConfig,
                        ConfigBean::class.java
                    )
                } catch (e: Exception) {
                    // A parse failure is only printed; the getter returns null and the next read
                    // retries the parse.
                    e.printStackTrace()
                }
            }
            return _mConfigBean
        }

    /**
     * 获取用户数据是否导出
     * @return Boolean
     */
    fun isUserDataExport(): Boolean = mConfigBean?.userDataExport ?: false

    /**
     * 清空通用配置缓存
     */
    fun clearCache() {
        _mConfigBean = null
    }

    /**
     * 刷新通用配置
     */
    fun refreshConfig(data: String) {
        // Dropping the cached bean makes the next mConfigBean read parse the newly stored JSON
        // instead of returning the old bean.
        clearCache()
        PreferencesUtils.putString(KEY_BASE_CONFIG_SP, data)
    }
}
