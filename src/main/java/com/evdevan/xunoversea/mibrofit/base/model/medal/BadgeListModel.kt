package com.evdevan.xunoversea.mibrofit.base.model.medal

import com.google.gson.annotations.SerializedName

/**
 * 勋章列表接口 data 结构
 */
data class BadgeListModel(
    /** 是否展示「HIS」入口按钮 */
    val showHisButton: Int? = null,
    /** 勋章总数 */
    val badgeCount: String? = null,
    /** 百分比（接口返回格式以服务端为准） */
    val overPercent: String? = null,
    /** 即将获得区 */
    val willSoon: List<BadgeWillSoonModel>? = null,
    /** 非系列勋章分组（接口字段名 nonSeriesbadge） */
    @SerializedName("nonSeriesbadge")
    val nonSeriesBadge: List<BadgeNonSeriesGroupModel>? = null,
    /** 按系列分大类的勋章列表 */
    val seriesCategoryList: List<BadgeSeriesCategoryModel>? = null
)
