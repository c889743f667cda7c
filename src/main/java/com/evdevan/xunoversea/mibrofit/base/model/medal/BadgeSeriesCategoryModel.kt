/*
 * Holds one badge category and its list of series groups; every field defaults to null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

data class BadgeSeriesCategoryModel(
    val categoryId: Int? = null,
    val categoryName: String? = null,
    val seriesGroupList: List<BadgeSeriesGroupModel>? = null
)
