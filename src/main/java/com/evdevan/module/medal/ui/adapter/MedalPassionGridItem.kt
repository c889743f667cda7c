package com.evdevan.module.medal.ui.adapter

import com.evdevan.module.medal.widget.MedalStackItem

/** 热情运动宫格项 */
data class MedalPassionGridItem(
    val kind: MedalPassionCardKind,
    val badgeId: Int? = null,
    val groupId: Int? = null,
    val groupName: String? = null,
    val badgeName: String? = null,
    val badgeDesc: String? = null,
    val heroIconUrl: String? = null,
    val stackMedals: List<MedalStackItem> = emptyList(),
    val showAllRemainCount: Int = 0,
    val badgeRestCount: Int = 0
)
