/*
 * Builds the shared set of HTTP request headers from the current device, its stored OTA version,
 * the user token, the clock, the time zone and the language. getDeviceInfo and getOtaVersion feed
 * both getCommonHeaders, which returns a map, and addCommonHeaders, which writes straight onto an
 * OkHttp Request.Builder. Neither path keeps state: each call reads its sources again.
 * addCommonHeaders also sends the microphone sampling rate, which getCommonHeaders leaves out.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.text.TextUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.language.LocaleUtil
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceSessionManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import java.math.BigDecimal
import okhttp3.Request

/**
 * 请求头管理工具类
 * 用于统一添加通用的请求头信息
 */
object RequestHeaderUtils {

    /**
     * 设备信息数据类
     */
    data class DeviceInfo(
        val mac: String,
        val sn: String,
        val bluetoothName: String
    )

    /**
     * 从当前设备获取设备信息
     * @return DeviceInfo 统一的设备信息
     */
    fun getDeviceInfo(): DeviceInfo? {
        /**
         * All-or-nothing: a missing current device or a null mac, sn or bluetoothName gives null,
         * so callers get either all three fields or none of them.
         */
        val device = DeviceDao.getCurrentDevice() ?: return null
        
        return DeviceInfo(
            mac = device.mac ?: return null,
            sn = device.sn ?: return null,
            bluetoothName = device.bluetoothName ?: return null
        )
    }

    /**
     * 获取设备OTA版本号字符串
     * @param deviceMac 设备MAC地址
     * @return 设备版本号字符串：如果是整数则显示为整数字符串（如"55"），否则显示原始信息如1.2
     */
    fun getOtaVersion(deviceMac: String): String {
        // An empty MAC, or no stored info for it, gives an empty version header instead of failing
        // the request.
        if (TextUtils.isEmpty(deviceMac)) {
            return ""
        }
        val device = DeviceInfoDao.getDeviceInfoModel(deviceMac) ?: return ""
        val versionDouble = device.otaVersionCode
        
        // 使用BigDecimal处理浮点数精度，避免精度问题
        val bd = BigDecimal.valueOf(versionDouble.toDouble())
        // A whole value strips to scale 0, so 55.0 becomes 55 and returns "55". A value like 1.2
        // keeps scale 1 and returns "1.2".
        val scale = bd.stripTrailingZeros().scale()
        
        // 如果小数位数为0，说明是整数，显示为整数；否则显示原始信息
        return if (scale == 0) {
            versionDouble.toInt().toString()
        } else {
            versionDouble.toString()
        }
    }
    
    /**
     * 获取通用请求头 Map
     * @return Map<String, String> 包含所有通用请求头信息
     */
    fun getCommonHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        
        // 获取设备信息
        val deviceInfo = getDeviceInfo()
        // An empty string here means the map simply lacks that key, because the keys below are
        // added only when non-empty.
        val mac = deviceInfo?.mac ?: ""
        val sn = deviceInfo?.sn ?: ""
        val bluetoothName = deviceInfo?.bluetoothName ?: ""
        
        // 获取设备版本号
        val version = getOtaVersion(mac)
        
        // 获取用户token
        val token = UserDao.getToken() ?: ""
        
        headers["token"] = token
        // Seconds since the epoch, truncated by integer division; for example, 12_345_678 ms
        // becomes "12345".
        headers["appTime"] = (java.lang.System.currentTimeMillis() / 1000).toString()
        headers["offSet"] = TimeUtils.getTimeZone().toString()
        headers["locale"] = LocaleUtil.getLanguage()
        headers["version"] = version
        headers["appVersionName"] = "Android_1.6.19.17945"
        headers["os"] = "1"

        if (mac.isNotEmpty()) {
            headers["mac"] = mac
        }
        if (sn.isNotEmpty()) {
            headers["sn"] = sn
        }
        if (bluetoothName.isNotEmpty()) {
            headers["bluetoothName"] = bluetoothName
        }
        
        return headers
    }

    /**
     * 统一添加请求头信息
     * 添加以下请求头：
     * - token: 用户token
     * - appTime: 当前时间戳（秒）
     * - offSet: 时区偏移
     * - locale: 语言
     * - version: 设备版本号
     * - appVersionName: 应用版本名称
     * - os: 操作系统（"1"表示Android）
     * - samplingRate: 麦克风采样率
     * - mac: 设备MAC地址（如果可用）
     * - sn: 设备序列号（如果可用）
     * - bluetoothName: 蓝牙设备名称（如果可用）
     * 
     * @param requestBuilder OkHttp Request.Builder
     * @return 添加了请求头的 Request.Builder
     */
    fun addCommonHeaders(requestBuilder: Request.Builder): Request.Builder {

        // 获取当前设备的MAC地址、SN和设备名称
        val currentDevice = DeviceDao.getCurrentDevice()
        // Unlike getCommonHeaders, each field is taken on its own here, so a device with a null sn
        // still sends its mac and bluetoothName.
        val mac = currentDevice?.mac ?: ""
        val sn = currentDevice?.sn ?: ""
        val bluetoothName = currentDevice?.bluetoothName ?: ""

        // 获取设备版本号
        val version = getOtaVersion(mac)
        
        // 获取用户token
        val token = UserDao.getToken() ?: ""
        
        // 1. 用户token
        requestBuilder.addHeader("token", token)
        
        // 2. 当前时间（秒级时间戳）
        requestBuilder.addHeader("appTime", (java.lang.System.currentTimeMillis() / 1000).toString())
        
        // 3. 偏移量
        requestBuilder.addHeader("offSet", TimeUtils.getTimeZone().toString())

        // 4. 语言
        requestBuilder.addHeader("locale", LocaleUtil.getLanguage())

        // 5. OTA版本号，有小数点格式
        requestBuilder.addHeader("version", version)

        // 6. app版本号
        requestBuilder.addHeader("appVersionName", "Android_1.6.19.17945")
        
        // 7. os操作系统Android
        requestBuilder.addHeader("os", "1")

        //8. 麦克风采样率
        requestBuilder.addHeader("samplingRate", VoiceSessionManager.getInstance().samplingRate.toString())

        // 9. 设备mac、sn和蓝牙名称
        try {

            // OkHttp's addHeader throws IllegalArgumentException for values it rejects, such as
            // non-ASCII characters a Bluetooth name may carry. The catch stops at the failing
            // header and keeps the ones already added before it.
            if (mac.isNotEmpty()) {
                requestBuilder.addHeader("mac", mac)
            }
            if (sn.isNotEmpty()) {
                requestBuilder.addHeader("sn", sn)
            }
            if (bluetoothName.isNotEmpty()) {
                requestBuilder.addHeader("bluetoothName", bluetoothName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        
        // addHeader appends rather than replaces. Passing a builder that already has these
        // headers, or calling this twice on one builder, sends duplicate values.
        return requestBuilder
    }
}
