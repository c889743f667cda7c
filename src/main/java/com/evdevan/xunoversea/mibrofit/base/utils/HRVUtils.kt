/*
 * Maps HRV values to a level from 4 down to 1, a state label and a colour resource. It uses
 * per-device segment thresholds when they exist and falls back to fixed bands at 25, 40 and 60.
 * The thresholds live in a JSON object in preferences under a key built from the device MAC. That
 * object also holds a 30-day average and a calculation mode. processAndSendHRVData stores new
 * segment data for the current device and passes it to DataSendManager. Label and colour lookups
 * read those stored thresholds when no segments are supplied.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.KvModel
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.json.JSONObject

object HRVUtils {

    /**
     * 从 percentage 列表中按 HRV 等级 type 取出对应数值：先按字符串匹配 k，再按数值匹配 k。
     */
    fun getPercentageValueByType(percentage: List<KvModel>?, type: Int): Int? {
        // A null or empty list yields null, not a default value.
        if (percentage.isNullOrEmpty()) return null
        val typeStr = type.toString()
        // An exact match on the trimmed key wins. The numeric fallback catches keys such as "02"
        // for type 2.
        val kv = percentage.firstOrNull { it.k.trim() == typeStr }
            ?: percentage.firstOrNull { it.k.trim().toIntOrNull() == type }
        return kv?.v
    }

    /**
     * 校验 valueText 是否合法（数值、非0），并计算文案
     */
    fun getHrvStateText(valueText: String?, segments: ArrayList<SegmentsModel>?): String {
        // Null or non-numeric text gives an empty string and exactly "0" gives "--". "00" parses
        // to 0 but is not "0", so it gets classified and ends up as the overload label.
        val hrvInt = valueText?.toIntOrNull() ?: return ""
        if ("0" == valueText) return "--"
        val text = getHrvStateTextBySegments(hrvInt, segments)
        // When segments yield no label, because none were given or the value falls in a gap
        // between bands, the fixed default bands decide.
        return text.ifEmpty { getHrvStateTextByDefault(hrvInt) }
    }

    /**
     * 从缓存 SP 解析分级并算文案；value 非数字或文案为空时返回 "--"
     */
    fun getHrvStateTextByCache(valueText: String?): String {
        // Unlike getHrvStateText, non-numeric input here yields "--" rather than an empty string.
        val hrvInt = valueText?.toIntOrNull() ?: return "--"
        val mac = DeviceDao.getCurrentDeviceMac()
        val segments = readOldHRVData(mac).first
        // Passing the value through toString normalizes it: "007" becomes "7", and "00" becomes
        // "0", which hits the "--" branch.
        val state = getHrvStateText(hrvInt.toString(), segments)
        return state.ifEmpty { "--" }
    }

    /**
     * Each bound uses its default when that segment type is missing or its value is not positive.
     */
    private fun getHrvStateTextBySegments(hrvValue: Int, segments: ArrayList<SegmentsModel>?): String {
        if (segments.isNullOrEmpty()) return ""
        val weak4Max = getSegmentMax(segments, 4, 25)
        val moderate3Min = getSegmentMin(segments, 3, 25)
        val moderate3Max = getSegmentMax(segments, 3, 40)
        val mild2Min = getSegmentMin(segments, 2, 40)
        val mild2Max = getSegmentMax(segments, 2, 60)
        val normal1Min = getSegmentMin(segments, 1, 60)
        // Bands are tested from most severe down, and the moderate and mild ranges are inclusive.
        // With default bounds, 30 gets the warn label, and so does 40, because 40 lies in 25..40
        // before 40..60 is checked. The default path gives 40 the normal label.
        return when {
            hrvValue < weak4Max -> StringDao.getStringId(R.string.health_second_hrv_overload)
            hrvValue in moderate3Min..moderate3Max -> StringDao.getStringId(R.string.health_second_hrv_warn)
            hrvValue in mild2Min..mild2Max -> StringDao.getStringId(R.string.health_second_hrv_normal)
            else -> if (hrvValue >= normal1Min) StringDao.getStringId(R.string.health_second_hrv_ideal) else ""
        }
    }

    private fun getHrvStateTextByDefault(hrvValue: Int): String {
        return when {
            // Fixed bands: below 25 overload, 25–39 warn, 40–59 normal, and 60 or more ideal.
            hrvValue < 25 -> StringDao.getStringId(R.string.health_second_hrv_overload)
            hrvValue in 25..39 -> StringDao.getStringId(R.string.health_second_hrv_warn)
            hrvValue in 40..59 -> StringDao.getStringId(R.string.health_second_hrv_normal)
            hrvValue >= 60 -> StringDao.getStringId(R.string.health_second_hrv_ideal)
            else -> ""
        }
    }

    /**
     * 根据等级类型（1~4）返回对应颜色资源 id，其它值返回默认颜色
     */
    fun resolveHrvLevelColorRes(levelType: Int): Int {
        // Level n maps to colour resource level n−1. Both -1 and any other value use the focus
        // colour.
        return when (levelType) {
            1 -> R.color.color_pressure_level_0
            2 -> R.color.color_pressure_level_1
            3 -> R.color.color_pressure_level_2
            4 -> R.color.color_pressure_level_3
            else -> R.color.color_focus
        }
    }

    /**
     * 按 value 取颜色资源 id；未传 segments 时从缓存 SP 解析 segments 再算颜色
     */
    fun resolveHrvLevelColorResByValue(value: Int, segments: ArrayList<SegmentsModel>? = null): Int {
        // A non-positive value returns the focus colour without reading preferences.
        if (value <= 0) return R.color.color_focus

        // Only null triggers the preference read. An explicitly passed empty list is kept, so
        // resolveHrvLevelType then uses the fixed bands.
        val segs = segments ?: readOldHRVData(DeviceDao.getCurrentDeviceMac()).first

        // 通过 segments 计算 value 对应的等级，再复用 resolveHrvLevelColorRes
        val level = resolveHrvLevelType(value, segs)
        return resolveHrvLevelColorRes(level)
    }

    /**
     * 根据 segments 和 value 计算等级（4 重度、3 中度、2 轻度、1 一般）；无法判定时返回 -1
     */
    fun resolveHrvLevelType(value: Int, segments: ArrayList<SegmentsModel>?): Int {
        // -1 means undetermined, and resolveHrvLevelColorRes turns it into the focus colour.
        if (value <= 0) return -1
        if (segments.isNullOrEmpty()) {
            // Without segments, the same fixed 25/40/60 bands as the default label apply.
            return when {
                value < 25 -> 4
                value in 25..39 -> 3
                value in 40..59 -> 2
                value >= 60 -> 1
                else -> -1
            }
        }

        val weak4Max = getSegmentMax(segments, 4, 25)
        val moderate3Min = getSegmentMin(segments, 3, 25)
        val moderate3Max = getSegmentMax(segments, 3, 40)
        val mild2Min = getSegmentMin(segments, 2, 40)
        val mild2Max = getSegmentMax(segments, 2, 60)
        val normal1Min = getSegmentMin(segments, 1, 60)

        // The band order matches the label lookup: with default bounds, 40 resolves to 3 here but
        // to 2 on the no-segments path. A value in a gap between configured bands gives -1.
        return when {
            value < weak4Max -> 4
            value in moderate3Min..moderate3Max -> 3
            value in mild2Min..mild2Max -> 2
            value >= normal1Min -> 1
            else -> -1
        }
    }

    /**
     * 从 SegmentsModel 列表按类型获取对象
     */
    fun getSegmentByType(segments: ArrayList<SegmentsModel>?, type: Int): SegmentsModel? {
        // When several entries share a type, the first one in the list is used.
        return segments?.firstOrNull { it.type == type }
    }

    fun getSegmentMax(segments: ArrayList<SegmentsModel>?, type: Int, defaultValue: Int): Int {
        val segment = getSegmentByType(segments, type)
        // A max of zero or below counts as unset and the default is returned.
        return if (segment != null && segment.max > 0) segment.max else defaultValue
    }

    fun getSegmentMin(segments: ArrayList<SegmentsModel>?, type: Int, defaultValue: Int): Int {
        val segment = getSegmentByType(segments, type)
        // The same non-positive rule as getSegmentMax, applied to min.
        return if (segment != null && segment.min > 0) segment.min else defaultValue
    }

    /**
     * 读取 SP 中保存的旧版 HRV 数据：分级列表、近30天平均 HRV、HRV 计算方式。
     * 解析出错时返回出错前已读取到的值。
     */
    fun readOldHRVData(mac: String): Triple<ArrayList<SegmentsModel>?, Int?, Int?> {
        // Each value stays null unless its field is present and parses.
        var segments: ArrayList<SegmentsModel>? = null
        var recent30AvgHrv: Int? = null
        var hrvCalculateMode: Int? = null
        try {
            // The key is this fixed prefix followed by the MAC, the same key that
            // saveAndSendHRVData writes.
            val oldSegmentsStr = PreferencesUtils.getString("sp_key_hrv_segments$mac")
            if (oldSegmentsStr.isNotEmpty()) {
                val obj = JSONObject(oldSegmentsStr)
                // "segments" is stored as a string holding JSON, not as a nested array, so it is
                // parsed a second time with Gson.
                val segmentsStr = if (obj.has("segments")) obj.getString("segments") else ""
                segments = if (segmentsStr.isNotEmpty()) {
                    val typeToken = object : TypeToken<ArrayList<SegmentsModel>>() {}
                    Gson().fromJson<ArrayList<SegmentsModel>>(segmentsStr, typeToken.type)
                } else null
                recent30AvgHrv = if (obj.has("recent30AvgHrv")) {
                    val avgStr = obj.optString("recent30AvgHrv", "")
                    // toInt throws on non-numeric text. The catch then keeps the segments already
                    // read and leaves the mode null.
                    if (avgStr.isNotEmpty()) avgStr.toInt() else null
                } else null
                hrvCalculateMode = if (obj.has("hrvCalculateMode")) {
                    // toIntOrNull turns a bad mode into null without aborting the read.
                    obj.optString("hrvCalculateMode", "").toIntOrNull()
                } else null
            }
        } catch (e: Exception) {
            // Errors are only logged, and the partial Triple is still returned.
            XunLogUtil.e("HRVUtils", "HRV分级 read old data error: ${e.message}")
        }
        return Triple(segments, recent30AvgHrv, hrvCalculateMode)
    }

    /**
     * 保存 HRV 分级数据到 SP，并发送给设备。
     *
     * @param segmentsJson 新分级数据 JSON
     * @param recent30AvgHrv 近30天平均 HRV
     * @param hrvCalculateMode HRV 计算方式
     * @param mac 当前设备 MAC
     * @param segmentsList 新分级数据列表
     * @param avgNear30 近30天平均 HRV
     * @param mode HRV 计算方式整型值
     * @param tag 日志标签
     */
    fun saveAndSendHRVData(
        segmentsJson: String,
        recent30AvgHrv: String,
        hrvCalculateMode: String,
        mac: String,
        segmentsList: ArrayList<SegmentsModel>,
        avgNear30: Int,
        mode: Int,
        tag: String = "HRVUtils"
    ) {
        try {
            // All three fields are stored as strings, matching how readOldHRVData reads them back.
            val dataToSave = JSONObject().apply {
                put("segments", segmentsJson)
                put("recent30AvgHrv", recent30AvgHrv)
                put("hrvCalculateMode", hrvCalculateMode)
            }
            // The data is written before sending, so the stored thresholds are updated even if the
            // send throws.
            PreferencesUtils.putString("sp_key_hrv_segments$mac", dataToSave.toString())
            XunLogUtil.e(tag, "HRV分级 saved to SP, size=${segmentsList.size}, recent30AvgHrv=$recent30AvgHrv, hrvCalculateMode=$mode")
            DataSendManager.sendHRVSegments(avgNear30, segmentsList, mode)
            XunLogUtil.e(tag, "HRV分级 data changed, send to device")
        } catch (e: Exception) {
            // Failures in either the save or the send are logged and swallowed, so the caller gets
            // no signal.
            XunLogUtil.e(tag, "HRV分级 save and send error: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 处理 HRV 分级数据：保存到 SP 并发送到设备。
     *
     * @param segmentsList 新分级数据列表
     * @param avgNear30 近30天平均 HRV
     * @param segmentsJson 新分级数据 JSON
     * @param hrvCalculateMode HRV 计算方式
     */
    fun processAndSendHRVData(
        segmentsList: ArrayList<SegmentsModel>,
        avgNear30: Int,
        segmentsJson: String,
        hrvCalculateMode: String
    ) {
        // The data goes under the key of the currently selected device.
        val mac = DeviceDao.getCurrentDeviceMac()
        val (oldSegments, oldAvgHrv, oldCalculateMode) = HRVUtils.readOldHRVData(mac)

        // 计算方式无法解析时按 0 处理
        val modeInt = hrvCalculateMode.toIntOrNull() ?: 0

        // The stored average and mode are rebuilt from avgNear30 and modeInt, so preferences hold
        // the same values that are sent to the device.
        HRVUtils.saveAndSendHRVData(
            segmentsJson = segmentsJson,
            recent30AvgHrv = avgNear30.toString(),
            hrvCalculateMode = modeInt.toString(),
            mac = mac,
            segmentsList = segmentsList,
            avgNear30 = avgNear30,
            mode = modeInt
        )
    }
}
