/*
 * Extension functions that decide when medal progress strips and the obtained "xN" line show,
 * compute 0–100 progress percentages, choose icon URLs, and build the obtained-medal second line.
 * Will-soon items carry progress as nullable doubles, while group-list and detail items carry
 * strings that are parsed, with unparseable values counted as 0. Icon URLs are trimmed, blank ones
 * become null, and fallbacks are tried in a fixed order per model.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

/**
 * 图标 URL 取值：trim 后非空则返回，否则为 null。
 */
fun String?.medalIconUrlPrimary(): String? =
    this?.trim().orEmpty().takeIf { it.isNotEmpty() }

/**
 * 即将获得：进度百分比 0…100。
 */
fun BadgeWillSoonModel.progressPercentCoerced(): Int {
    val cur = progressCurrent ?: 0.0
    val tar = progressTarget ?: 0.0
    // A target of zero, negative or missing returns 0 before dividing, so the ratio never divides
    // by zero or flips sign.
    if (tar <= 0.0) return 0
    // toInt truncates before clamping: 2/3 gives 66, 3/4 gives 75, and 5/4 gives 125, clamped to
    // 100.
    return (cur / tar * 100.0).toInt().coerceIn(0, 100)
}

/** 即将获得：「当前/目标」是否均为 0 或缺失。 */
fun BadgeWillSoonModel.progressCurrentAndTargetBothZero(): Boolean {
    val cur = progressCurrent ?: 0.0
    val tar = progressTarget ?: 0.0
    // Only the both-zero case is true; 0 of 5 returns false.
    return cur == 0.0 && tar == 0.0
}

/**
 * 是否在 XN 勋章旁展示「即将解锁 · xN」：已获得、[BadgeWillSoonModel.gotCount] 大于 1，且累计进度 >0。
 */
fun BadgeWillSoonModel.shouldShowMedalUnlockingSoonStripForXnSecondLine(): Boolean {
    if (isGot != 1) return false
    // A missing gotCount counts as 0, so a medal earned once (gotCount 1) never shows the strip.
    if ((gotCount ?: 0) <= 1) return false
    val cur = progressCurrent ?: 0.0
    return cur > 0.0
}

/**
 * 即将获得条：已获得 + [gotCount] > 1 + [progressCurrent] 解析 > 0。
 */
fun BadgeGroupListBadgeModel.shouldShowMedalUnlockingSoonStripForXnSecondLine(): Boolean {
    if (isGot != 1) return false
    if ((gotCount ?: 0) <= 1) return false
    // Blank or non-numeric progress parses to 0.0 here, which hides the strip.
    return progressCurrent.medalProgressCurrentValue() > 0.0
}

/**
 * 勋章列表项是否展示「进度条 + 当前/目标」：仅未获得且累计进度 &gt;0 时展示。
 */
fun BadgeGroupListBadgeModel.shouldShowMedalProgressStrip(): Boolean =
    isGot != 1 && progressCurrent.medalProgressCurrentValue() > 0.0

/**
 * 即将获得区单条：是否展示进度文案（仅未获得且进度 &gt;0）。
 */
fun BadgeWillSoonModel.shouldShowMedalProgressStrip(): Boolean {
    // A null isGot is treated as not yet earned, so the strip can still show.
    if (isGot == 1) {
        return false
    }
    return (progressCurrent ?: 0.0) > 0.0
}

/**
 * 勋章详情：是否展示进度条，仅未获得且累计进度 &gt;0 时展示。
 */
fun BadgeInfoModel.shouldShowMedalProgressStrip(): Boolean =
    isGot != 1 && progressCurrent.medalProgressCurrentValue() > 0.0

/**
 * 与 XN 第二行同条件：已获得 + gotCount &gt;1 + 累计进度 &gt;0。
 */
fun BadgeInfoModel.shouldShowMedalProgressStripForObtainedXn(): Boolean {
    if (isGot != 1) return false
    if ((gotCount ?: 0) <= 1) return false
    return progressCurrent.medalProgressCurrentValue() > 0.0
}

/** [progressCurrent] 解析失败按 0。 */
private fun String?.medalProgressCurrentValue(): Double =
    this?.trim()?.takeIf { it.isNotEmpty() }?.toDoubleOrNull() ?: 0.0

/** 进度条百分比 0…100。 */
fun BadgeGroupListBadgeModel.progressPercentCoerced(): Int {
    val cur = progressCurrent?.toDoubleOrNull() ?: 0.0
    val tar = progressTarget?.toDoubleOrNull() ?: 0.0
    // A non-numeric target parses to 0.0 and so yields 0.
    if (tar <= 0.0) return 0
    return (cur / tar * 100.0).toInt().coerceIn(0, 100)
}

/** 按 **L → iconUrl → M** 取首个非空。 */
fun BadgeGroupListBadgeModel.resolvedIconUrl(): String? =
    iconUrlL.medalIconUrlPrimary()
        ?: iconUrl.medalIconUrlPrimary()
        ?: iconUrlM.medalIconUrlPrimary()

/** 即将获得区图标：一律 [iconUrl]。 */
fun BadgeWillSoonModel.resolvedIconUrl(): String? =
    iconUrl.medalIconUrlPrimary()

/** 勋章卡片图标：一律 [iconUrl]。 */
fun BadgeCardModel.resolvedIconUrl(): String? =
    iconUrl.medalIconUrlPrimary()

/**
 * 勋章详情图标，非空优先级：
 * **iconUrl → M → L**。
 */
fun BadgeInfoModel.resolvedIconUrl(): String? =
    iconUrl.medalIconUrlPrimary()
        ?: iconUrlM.medalIconUrlPrimary()
        ?: iconUrlL.medalIconUrlPrimary()

/** 详情进度条百分比，规则同 [progressPercentCoerced] */
fun BadgeInfoModel.progressPercentCoerced(): Int {
    val cur = progressCurrent?.toDoubleOrNull() ?: 0.0
    val tar = progressTarget?.toDoubleOrNull() ?: 0.0
    if (tar <= 0.0) return 0
    return (cur / tar * 100.0).toInt().coerceIn(0, 100)
}

/**
 * 已获得勋章第二行：
 * 1. [gotCount] 大于 1 时返回 `xN`（如 `x2`）。
 * 2. 否则 [crucialDesc] trim 后非空则返回。
 * 3. 否则返回 [badgeDescFallback] trim 后的结果，缺失时为 `""`。
 */
fun obtainedMedalSecondLineText(
    gotCount: Int?,
    crucialDesc: String?,
    badgeDescFallback: String? = null,
): String {
    // The return inside let leaves the whole function: gotCount 3 gives "x3", while 1 or null
    // falls through.
    gotCount?.takeIf { it > 1 }?.let { return "x$it" }
    crucialDesc?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
    // Reached when crucialDesc is null or blank; a null fallback gives "".
    return badgeDescFallback?.trim() ?: ""
}
