package com.evdevan.module.medal.ui

import android.content.Context
import com.evdevan.module.medal.model.medal.formatProgressLabel
import com.evdevan.module.medal.ui.adapter.MedalUnlockingSoonItem
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListBadgeModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.progressPercentCoerced
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalProgressStrip
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalUnlockingSoonStripForXnSecondLine

internal fun BadgeGroupListBadgeModel.toUnlockingSoonGridItem(ctx: Context): MedalUnlockingSoonItem {
    // A badge counts as got only when isGot is exactly 1.
    val got = isGot == 1
    val xn = shouldShowMedalUnlockingSoonStripForXnSecondLine()
    return MedalUnlockingSoonItem(
        badgeId = badgeId,
        medalName = badgeName ?: "",
        isGot = isGot,
        gotCount = gotCount,
        crucialDesc = crucialDesc,
        showProgressBar = shouldShowMedalProgressStrip() || xn,
        progressLabel = if (got && !xn) "" else formatProgressLabel(ctx),
        currentValue = if (got && !xn) 0 else progressPercentCoerced(),
        resolvedIconUrl = resolvedIconUrl(),
    )
}

internal fun BadgeGroupListBadgeModel.toPanel(ctx: Context): GroupBadgePanel =
    GroupBadgePanel(
        name = badgeName ?: "",
        description = badgeDesc?.takeIf { it.isNotBlank() } ?: "",
        progressPercent = progressPercentCoerced(),
    )
