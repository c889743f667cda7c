package com.evdevan.xunoversea.mibrofit.base.model.medal

import com.google.gson.annotations.SerializedName

/**
 * 非系列勋章分组
 *
 * 接口字段名见服务端 JSON：`nonSeriesbadge`；与 [BadgeListModel] 中同名字段一致。
 *
 * [badgeList] 每项使用 [BadgeCardModel]。
 */
data class BadgeNonSeriesGroupModel(
    val groupId: Int? = null,
    val groupName: String? = null,
    @SerializedName(value = "groupDesc", alternate = ["group_desc"])
    val groupDesc: String? = null,
    /** 该组内剩余数量（可为空） */
    val badgeRestCount: Int? = null,
    val badgeList: List<BadgeCardModel>? = null
)
