/*
 * Builds "current/target unit" progress labels for three badge models. String progress values are
 * trimmed and reformatted through BigDecimal, a numeric unit code picks a localized suffix, and
 * the suffix is joined with a space only when it is non-empty. The Double-based model repeats the
 * same steps inline.
 */
package com.evdevan.module.medal.model.medal

import android.content.Context
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListBadgeModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeWillSoonModel
import java.math.BigDecimal

/**
 * Parses the unit code, e.g. " 3 " gives 3; null, blank or non-integer text gives null.
 */
private fun progressUnitCode(raw: String?): Int? = raw?.trim()?.takeIf { it.isNotEmpty() }?.toIntOrNull()

/** 勋章进度单位后缀，与 [formatProgressLabel] 一致 */
private fun Context.badgeProgressSuffix(progressUnit: String?): String = when (progressUnitCode(progressUnit)) {
    // Codes 1 to 6 map to fixed string resources; any other code, or null, gives an empty suffix,
    // so the label has no unit.
    1 -> getString(R.string.unit_bu)
    2 -> getString(R.string.youxiaohuodong_ci)
    3 -> getString(R.string.qinyou_zhou)
    4 -> getString(R.string.assistant_tian)
    5 -> getString(R.string.unit_gongli)
    6 -> getString(R.string.unit_kcal)
    else -> ""
}

/**
 * 进度为数字时去掉末尾多余的零；非数字原样返回，空值显示 "0"。
 */
private fun progressDigitForSlash(raw: String?): String {
    val t = raw?.trim()?.takeIf { it.isNotEmpty() } ?: return "0"
    // Text that is not a number, such as "abc", is shown unchanged.
    val d = t.toDoubleOrNull() ?: return t
    // Drops surplus zeros, e.g. "100.0" strips to 1E+2 and toPlainString prints "100", while
    // "10.50" prints "10.5".
    return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString()
}

private fun progressCurrentTargetSlash(progressCurrent: String?, progressTarget: String?): String =
    "${progressDigitForSlash(progressCurrent)}/${progressDigitForSlash(progressTarget)}"

private fun Context.slashProgressAndUnit(progressUnit: String?, progressCurrent: String?, progressTarget: String?): String {
    val slash = progressCurrentTargetSlash(progressCurrent, progressTarget)
    val suffix = badgeProgressSuffix(progressUnit)
    return if (suffix.isEmpty()) slash else "$slash $suffix"
}

/**
 * 展示为 `current/target 单位名`。
 * [BadgeGroupListBadgeModel.progressUnit] 为进度单位代码（1～6）。
 */
fun BadgeGroupListBadgeModel.formatProgressLabel(context: Context): String {
    return context.slashProgressAndUnit(progressUnit, progressCurrent, progressTarget)
}

/** 当前/目标进度为 Double，展示为 `current/target 单位名` */
fun BadgeWillSoonModel.formatProgressLabel(context: Context): String {
    val slash = "${badgeWillSoonSlashPart(progressCurrent)}/${badgeWillSoonSlashPart(progressTarget)}"
    val suffix = context.badgeProgressSuffix(progressUnit)
    return if (suffix.isEmpty()) slash else "$slash $suffix"
}

/**
 * Same rule as the string path, but a Double cannot be non-numeric, so only null needs the "0"
 * fallback.
 */
private fun badgeWillSoonSlashPart(v: Double?): String {
    if (v == null) return "0"
    return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString()
}

/** 按 [progressCurrent]/[progressTarget]/[progressUnit] 格式化进度 */
fun BadgeInfoModel.formatProgressLabel(context: Context): String {
    return context.slashProgressAndUnit(progressUnit, progressCurrent, progressTarget)
}
