package com.evdevan.module.medal.ui

import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoTrainModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtil
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import java.util.Locale
import kotlin.math.abs

/** 训练数据存在且至少有一项可展示的字段时返回 true。 */
internal fun BadgeInfoModel.hasDisplayableTrainSection(): Boolean {
    return trainData?.hasTrainSectionDisplayablePayload() == true
}

private fun BadgeInfoTrainModel.hasTrainSectionDisplayablePayload(): Boolean {
    return !syncId.isNullOrBlank() ||
        recordType != null ||
        movementType != null ||
        distance != null ||
        motionDuration != null ||
        consumeKcal != null ||
        times != null ||
        maxAltitude != null
}

/**
 * 按 [BadgeInfoTrainModel.recordType] 映射显示指标：
 * 1/2/6 距离（公里）、3 距离（米）、4 次数、5 千卡、7 最高海拔、8 有效活动次数；
 * 9/10 及其余类型走无距离兜底（千卡→时长→次数→距离）。
 */
internal fun BadgeInfoTrainModel.trainCrucialValueAndUnit(): Pair<String, String> {
    return when (recordType) {
        1, 2, 6 -> formatMedalTrainDistanceKm()
        3 -> formatMedalTrainDistanceMeter()
        4 -> formatMedalTrainCount(StringDao.getStringId(R.string.sport_type_unit))
        5 -> formatMedalTrainKcal()
        7 -> formatMedalTrainMaxAltitude()
        8 -> formatMedalTrainCount(StringDao.getStringId(R.string.youxiaohuodong_ci))
        9, 10 -> formatMedalTrainFallbackWithoutDistance()
        else -> formatMedalTrainFallbackWithoutDistance()
    }
}

private fun BadgeInfoTrainModel.formatMedalTrainDistanceKm(): Pair<String, String> {
    // A null distance falls back to another metric. The fallback only comes back here when
    // distance is above zero, so it cannot loop.
    val km = distance ?: return formatMedalTrainFallbackWithoutDistance()
    val unitManager = UnitConvertUtils.getInstance()
    val isKmUnit = unitManager.getUnit() == 1
    // The unit label below depends on getUnit() == 1.
    var s = formatMedalDetailTrainDistanceValue(unitManager.Km2Mile(km.toFloat()))
    // A zero result shows as "- -" instead of "0". The same rule applies below, except for kcal.
    if (s == "0") s = "- -"
    val unit = if (isKmUnit) StringDao.getStringId(R.string.unit_gongli) else StringDao.getStringId(R.string.unit_mile)
    return s to unit
}

private fun BadgeInfoTrainModel.formatMedalTrainDistanceMeter(): Pair<String, String> {
    val pair = distance ?: return formatMedalTrainFallbackWithoutDistance()
    val unitManager = UnitConvertUtils.getInstance()
    val isKmUnit = unitManager.getUnit() == 1
    // Distance is stored in km, so it is scaled to metres first. For example, 1.5 becomes 1500.
    val value = unitManager.Meter2Yd((pair * 1000).toFloat()).toFloat()
    var s = CommonUtil.removeTailZero(
        MathUtils.formatFloat(value, 2, 0)
    )
    if (s == "0") s = "- -"
    val unit = if (isKmUnit) StringDao.getStringId(R.string.sport_mi) else StringDao.getStringId(R.string.unit_yd)
    return s to unit
}

private fun BadgeInfoTrainModel.formatMedalTrainCount(unitStr: String): Pair<String, String> {
    val t = times ?: return formatMedalTrainFallbackWithoutDistance()

    var s = t.toString()
    if (s == "0") s = "- -"
    return s to unitStr
}

private fun BadgeInfoTrainModel.formatMedalTrainKcal(): Pair<String, String> {
    val k = consumeKcal ?: return formatMedalTrainFallbackWithoutDistance()
    // The value is truncated to an int and grouped with English commas. For example, 12345.7
    // becomes "12,345". Zero stays "0".
    val s = String.format(Locale.ENGLISH, "%,d", k.toInt())
    return s to StringDao.getStringId(R.string.unit_kcal)
}

private fun BadgeInfoTrainModel.formatMedalTrainMaxAltitude(): Pair<String, String> {

    val m = maxAltitude ?: return formatMedalTrainFallbackWithoutDistance()
    val unitManager = UnitConvertUtils.getInstance()
    val isKmUnit = unitManager.getUnit() == 1
    val value = unitManager.Meter2Foot(m.toFloat()).toFloat()
    val mS = MathUtils.formatFloat(value, 1, 0)
    var s = CommonUtil.removeTailZero(mS)
    if (s == "0") s = "- -"
    val unit = if (isKmUnit) StringDao.getStringId(R.string.sport_mi) else StringDao.getStringId(R.string.unit_ft)
    return s to unit
}

/** 无距离兜底：依次取千卡、时长、有效次数、距离（km） */
private fun BadgeInfoTrainModel.formatMedalTrainFallbackWithoutDistance(): Pair<String, String> {
    val k = consumeKcal
    if (k != null && k > 0) {
        return formatMedalTrainKcal()
    }
    val sec = motionDuration
    if (sec != null && sec > 0) {
        // The duration string needs no unit, so the unit is empty.
        return TimeUtils.mSecondToHmsStr(sec.toLong(), true) to ""
    }
    val t = times
    if (t != null && t > 0) {
        return formatMedalTrainCount(StringDao.getStringId(R.string.youxiaohuodong_ci))
    }
    val km = distance
    if (km != null && km > 0) {
        return formatMedalTrainDistanceKm()
    }
    // If every metric is null or not positive, this shows "- -" with no unit.
    return "- -" to ""
}

/**
 * 距离显示：接近整数时按整数格式化；否则保留两位小数，非 ".00" 结尾时去尾零。
 */
private fun formatMedalDetailTrainDistanceValue(displayDistance: Float): String {
    val whole = displayDistance.wholeDistanceDisplayOrNull()
    val formatted = if (whole != null) {
        // A near-whole value such as 2.996 is shown as the whole number 3. It returns untrimmed.
        MathUtils.formatFloatPlaces(whole, 2, 0)
    } else {
        MathUtils.formatFloat(displayDistance, 2, 0)
    }
    if (whole != null) return formatted
    // A value near zero never takes the whole path. For example, 0.004 can format as "0.00", and
    // that result is kept as is.
    if (formatted.endsWith(".00")) return formatted
    return CommonUtil.removeTailZero(formatted)
}

/** 接近非零整数（误差 < 0.01）时返回该整数，否则返回 null。 */
private fun Float.wholeDistanceDisplayOrNull(): Int? {
    // NaN and infinity return null so they are formatted normally.
    if (!isFinite()) return null
    val nearest = kotlin.math.round(this).toInt()
    // Zero is excluded so tiny distances are not shown as a whole "0".
    if (nearest == 0) return null
    return if (abs(this - nearest) < 0.01f) nearest else null
}
