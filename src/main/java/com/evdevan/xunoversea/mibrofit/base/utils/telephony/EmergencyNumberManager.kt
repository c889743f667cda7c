/*
 * Works out which emergency number applies where the phone is now and pushes it to a watch only
 * when it differs from the last value sent to that device. resolveCurrentCountryCode prefers a GPS
 * fix inside mainland China and otherwise uses the network country, and EmergencyNumberResolver
 * maps the code to a number. Per-MAC preference keys hold the last country, number and send time.
 * syncIfNeededByInterval reads the stored send time and calls syncIfNeeded only after the interval
 * has passed. syncIfNeeded sends through DataSendManager and writes all three keys only after a
 * send, so a skipped comparison does not reset the interval.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.telephony

import com.evdevan.mapadapter.XunMapTypeSelectManager
import com.evdevan.mapadapter.utils.CoordinateConvertUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceSettingDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.location.LocationUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * 手机侧紧急电话号码管理器：
 * - 统一解析当前适用国家紧急号码；
 * - 与上次缓存对比，仅变化时触发同步到手表。
 */
object EmergencyNumberManager {
    private const val TAG = "【安全守护】EmergencyNumberManager"
    /**
     * These prefixes get the trimmed MAC appended, which keeps cached state separate for each
     * device.
     */
    private const val KEY_LAST_COUNTRY = "sp_emergency_last_country_"
    private const val KEY_LAST_NUMBER = "sp_emergency_last_number_"
    private const val KEY_LAST_SYNC_TS = "sp_emergency_last_sync_ts_"

    /** 6h */
    const val DEFAULT_CHECK_INTERVAL_MS = 6L * 60L * 60L * 1000L

    @JvmStatic
    fun resolveCurrentCountryCode(): String {
        val context = MyBaseApp.getContext() ?: return ""
        val lat = LocationUtils.getLastLatitude()
        val lng = LocationUtils.getLastLongitude()
        // A zero latitude or longitude is taken as no stored fix, so such a point never reaches
        // the mainland check.
        val hasGps = lat != 0.0 && lng != 0.0
        if (hasGps &&
            CoordinateConvertUtils.isChinaMainLand(lat, lng)
        ) {
            XunLogUtil.e(TAG, "resolveCurrentCountryCode by gps: lat=$lat lng=$lng -> cn")
            return "cn"
        }
        val iso = runCatching {
            // Any failure in the network lookup gives an empty code, which the resolver maps to
            // its default number.
            XunMapTypeSelectManager.getInstance().getCountryByNet(context).lowercase(Locale.US)
        }.getOrDefault("")
        XunLogUtil.e(TAG, "resolveCurrentCountryCode by networkCountryIso: $iso")
        return iso
    }

    @JvmStatic
    fun resolveCurrentEmergencyNumber(): String {
        val iso = resolveCurrentCountryCode()
        val number = EmergencyNumberResolver.resolveByCountryIso(iso)
        XunLogUtil.e(TAG, "resolveCurrentEmergencyNumber countryCode=$iso -> number=$number")
        return number
    }

    /**
     * 按 MAC 缓存判断是否需要下发：
     * - 无缓存：下发；
     * - 缓存与当前结果不同：下发；
     * - 完全相同：跳过。
     */
    @JvmStatic
    fun syncIfNeeded(mac: String?) {
        // Trimming means " AA " and "AA" share the same cache keys; a null or blank MAC does
        // nothing.
        val macKey = mac?.trim().orEmpty()
        if (macKey.isEmpty()) return

        val currentCountry = resolveCurrentCountryCode()
        val currentNumber = EmergencyNumberResolver.resolveByCountryIso(currentCountry)
        val lastCountry = PreferencesUtils.getString(KEY_LAST_COUNTRY + macKey)
        val lastNumber = PreferencesUtils.getString(KEY_LAST_NUMBER + macKey)

        // Both country and number must match to skip, so a country change that maps to the same
        // number still triggers a send.
        if (currentCountry == lastCountry && currentNumber == lastNumber) {
            XunLogUtil.e(
                TAG,
                "syncIfNeeded skip: unchanged, mac=$macKey country=$currentCountry number=$currentNumber"
            )
            return
        }

        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(macKey)
        // With no stored settings, the emergency-calling switch defaults to 1 and location sharing
        // to 0.
        val sosSw = deviceSettingModel?.emergencyCalling ?: 1
        val locationSharing = deviceSettingModel?.locationSharing ?: 0
        XunLogUtil.e(
            TAG,
            "syncIfNeeded send119: mac=$macKey country=$currentCountry number=$currentNumber lastCountry=$lastCountry lastNumber=$lastNumber sosSw=$sosSw locationSharing=$locationSharing"
        )
        DataSendManager.sendSafetyGuardianSetting(sosSw, locationSharing, currentNumber)

        // The cache is written after the send call, so if that call throws, nothing is stored and
        // the next call tries again.
        val nowTs = System.currentTimeMillis()
        PreferencesUtils.putString(KEY_LAST_COUNTRY + macKey, currentCountry)
        PreferencesUtils.putString(KEY_LAST_NUMBER + macKey, currentNumber)
        PreferencesUtils.putLong(MyBaseApp.getContext(), KEY_LAST_SYNC_TS + macKey, nowTs)
        XunLogUtil.e(
            TAG,
            "syncIfNeeded done: mac=$macKey country=$currentCountry number=$currentNumber ts=$nowTs"
        )
    }

    /**
     * 限频触发：
     * - 距离上次下发未达到 intervalMs：跳过；
     * - 达到间隔：执行 syncIfNeeded。
     */
    @JvmStatic
    fun syncIfNeededByInterval(mac: String?, intervalMs: Long = DEFAULT_CHECK_INTERVAL_MS) {
        val macKey = mac?.trim().orEmpty()
        if (macKey.isEmpty()) return
        // A missing timestamp reads as 0, so the first call for a MAC always passes the interval
        // check.
        val lastTs = PreferencesUtils.getLong(MyBaseApp.getContext(), KEY_LAST_SYNC_TS + macKey, 0L)
        val now = System.currentTimeMillis()
        val delta = now - lastTs
        // Example with the 6 h default: a send 2 h ago gives delta 7,200,000 < 21,600,000, so it
        // skips. A clock set backwards gives a negative delta, which also skips.
        if (delta < intervalMs) {
            XunLogUtil.e(TAG, "syncIfNeededByInterval skip: within interval, mac=$macKey deltaMs=$delta")
            return
        }
        XunLogUtil.e(TAG, "syncIfNeededByInterval trigger: mac=$macKey deltaMs=$delta")
        syncIfNeeded(macKey)
    }
}
