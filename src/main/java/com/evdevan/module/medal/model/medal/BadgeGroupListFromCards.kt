/*
 * Maps a list of badge cards into one group model. The caller supplies the group fields, and each
 * card becomes one badge entry in the same order, so an empty list yields a group with an empty
 * badge list.
 */
package com.evdevan.module.medal.model.medal

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListBadgeModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListModel

/** 勋章卡片列表映射为 [BadgeGroupListModel] */
fun List<BadgeCardModel>.toBadgeGroupListModel(
    groupId: Int,
    groupName: String,
    groupDesc: String? = "",
    isSeries: Int = 1
): BadgeGroupListModel = BadgeGroupListModel(
    groupId = groupId,
    groupName = groupName,
    groupDesc = groupDesc,
    isSeries = isSeries,
    badgeList = map { it.toGroupListBadgeModel() }
)

/**
 * Copies only id, name, icon, got flag and description, so progress fields and crucialDesc on the
 * result take their constructor defaults.
 */
private fun BadgeCardModel.toGroupListBadgeModel(): BadgeGroupListBadgeModel =
    BadgeGroupListBadgeModel(
        badgeId = badgeId,
        badgeName = badgeName,
        iconUrl = iconUrl,
        isGot = isGot,
        badgeDesc = badgeDesc
    )
