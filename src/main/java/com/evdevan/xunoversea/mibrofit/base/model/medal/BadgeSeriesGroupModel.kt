/*
 * Names one series group and lists its BadgeCardModel entries; all fields default to null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

data class BadgeSeriesGroupModel(
    val groupId: Int? = null,
    val groupName: String? = null,
    val badgeList: List<BadgeCardModel>? = null
)
