/*
 * Maps a country code to a local emergency number, falling back to 112 when the code is empty or
 * not in the table. resolveCurrentCountryNumber gets the code from the network lookup and then
 * uses the same mapping as resolveByCountryIso, the entry point EmergencyNumberManager calls.
 */
package com.evdevan.xunoversea.mibrofit.base.utils.telephony

import android.content.Context

import com.evdevan.mapadapter.XunMapTypeSelectManager
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.util.Locale

import kotlin.jvm.JvmStatic

/**
 * 国家-紧急号码映射工具：
 * - 仅依据网络国家码（countryIso）返回当前适用紧急号码；
 * - 不使用权限依赖字段与常量。
 */
object EmergencyNumberResolver {
    private const val TAG = "【安全守护】EmergencyNumberResolver"
    private const val DEFAULT_EMERGENCY_NUMBER = "112"

    @JvmStatic
    fun resolveCurrentCountryNumber(context: Context?): String {
        // Without a context no lookup can run, so the default is returned directly.
        if (context == null) {
            return DEFAULT_EMERGENCY_NUMBER
        }
        // The raw code is passed on unnormalized; resolveByCountryIso trims and lowercases it, and
        // a failed lookup becomes empty and then the default.
        val countryIso = runCatching {
            XunMapTypeSelectManager.getInstance().getCountryByNet(context)
        }.getOrElse { "" }
        XunLogUtil.e(TAG, "resolveCurrentCountryNumber countryIso(raw)=$countryIso")
        return resolveByCountryIso(countryIso)
    }

    @JvmStatic
    fun resolveByCountryIso(countryIso: String?): String {
        // Example: " US " becomes "us" and maps to "911"; null or whitespace becomes empty.
        val iso = countryIso?.trim()?.lowercase(Locale.US).orEmpty()
        if (iso.isEmpty()) {
            XunLogUtil.e(TAG, "resolveByCountryIso countryIso(empty) -> number=$DEFAULT_EMERGENCY_NUMBER")
            return DEFAULT_EMERGENCY_NUMBER
        }

        // Matching is exact on the lowercase two-letter code, so any code not listed here, such as
        // "de", returns 112.
        val number = when (iso) {
            "us", "mx" -> "911"
            "gb", "hk", "mo", "my" -> "999"
            "cn", "jp", "ir", "id", "tw" -> "110"
            "il" -> "100"
            "br" -> "190"
            "th" -> "191"
            "vn" -> "113"
            else -> DEFAULT_EMERGENCY_NUMBER
        }
        XunLogUtil.e(TAG, "resolveByCountryIso countryIso=$iso -> number=$number")
        return number
    }
}
