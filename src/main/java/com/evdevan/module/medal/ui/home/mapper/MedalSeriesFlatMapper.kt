/*
 * Flattens series categories into one list of entries, recording where each category starts, and
 * builds the small icon stacks for series groups. Every category contributes at least one entry,
 * so the offsets strictly increase and each points at an entry of its own category.
 */
package com.evdevan.module.medal.ui.home.mapper

import com.evdevan.module.medal.widget.MedalStackItem
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeSeriesCategoryModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeSeriesGroupModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl

object MedalSeriesFlatMapper {

    fun flatten(categories: List<BadgeSeriesCategoryModel>): FlatSeriesResult {
        // With no categories, a single empty entry for index 0 keeps the list and offsets
        // non-empty.
        if (categories.isEmpty()) {
            val items = listOf(FlatSeriesItem(0, null))
            return FlatSeriesResult(items, intArrayOf(0))
        }
        val items = ArrayList<FlatSeriesItem>()
        val offsets = IntArray(categories.size)
        categories.forEachIndexed { catIdx, category ->
            offsets[catIdx] = items.size
            val groups = category.seriesGroupList.orEmpty()
            if (groups.isEmpty()) {
                items.add(FlatSeriesItem(catIdx, null))
            } else {
                groups.forEach { group ->
                    items.add(FlatSeriesItem(catIdx, group))
                }
            }
        }
        return FlatSeriesResult(items, offsets)
    }

    fun miniStackItemsForGroup(group: BadgeSeriesGroupModel?): List<MedalStackItem> {
        val all = group?.badgeList.orEmpty()
        // A group with zero or one badge has nothing to stack beside its first badge.
        if (all.size <= 1) return emptyList()
        val firstId = all.firstOrNull()?.badgeId
        val filtered = if (firstId != null) {
            all.filter { badge -> badge.badgeId == null || badge.badgeId != firstId }
        } else {
            all
        }
        // The filter matches the grid mapper's, but up to five icons are kept instead of three.
        return filtered.take(5).map { MedalStackItem(it.resolvedIconUrl()) }
    }
}
