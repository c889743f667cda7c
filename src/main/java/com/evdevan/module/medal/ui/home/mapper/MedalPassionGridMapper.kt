/*
 * Turns the non-series badge groups of a badge list into passion-grid cards, skipping the first
 * group. Each card is built from its group's first badge plus a small icon stack of the group's
 * other badges. The first badge's earned flag picks the card kind and its description source.
 */
package com.evdevan.module.medal.ui.home.mapper

import com.evdevan.module.medal.ui.adapter.MedalPassionCardKind
import com.evdevan.module.medal.ui.adapter.MedalPassionGridItem
import com.evdevan.module.medal.widget.MedalStackItem
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl

object MedalPassionGridMapper {

    fun buildItems(data: BadgeListModel): List<MedalPassionGridItem> {
        val raw = data.nonSeriesBadge.orEmpty()
        if (raw.isEmpty()) return emptyList()
        // The first group is never mapped, so a list with one group also yields no cards.
        val tail = raw.drop(1)
        if (tail.isEmpty()) return emptyList()
        return tail.mapIndexed { index, group ->
            val badges = group.badgeList.orEmpty()
            val firstBadge = badges.firstOrNull()
            // A missing, zero or negative group id becomes null.
            val groupId = group.groupId?.takeIf { it > 0 }
            val firstId = firstBadge?.badgeId
            // Badges sharing the first badge's id are left out of the stack, while badges with a
            // null id are kept.
            val filtered = if (firstId != null) {
                badges.filter { badge ->
                    badge.badgeId == null || badge.badgeId != firstId
                }
            } else {
                badges
            }
            val stackFromBadges = filtered.take(3).map { MedalStackItem(it.resolvedIconUrl()) }
            // Counts badges beyond the first that did not fit in the stack; for example, 6 badges
            // with 3 stacked give 6 - 1 - 3 = 2, and the result never goes below 0.
            val stackMoreCount = (badges.size - 1 - stackFromBadges.size).coerceAtLeast(0)
            val earned = firstBadge?.isGot == 1
            // Earned cards alternate by 1-based position: odd -> VARIANT, even -> STANDARD
            val kind = when {
                // An isGot value that is null or anything but 1, or an empty badge list, gives a
                // locked card.
                !earned -> MedalPassionCardKind.LOCKED
                (index + 1) % 2 == 0 -> MedalPassionCardKind.STANDARD
                else -> MedalPassionCardKind.VARIANT
            }
            // Earned cards show the first badge's description, and locked cards show the group's
            // description, trimmed, or an empty string.
            val desc = if (earned) {
                firstBadge?.badgeDesc?.trim().orEmpty()
            } else {
                group.groupDesc?.trim().orEmpty()
            }
            MedalPassionGridItem(
                kind,
                firstBadge?.badgeId,
                groupId,
                group.groupName,
                firstBadge?.badgeName.orEmpty(),
                desc,
                firstBadge?.resolvedIconUrl(),
                stackFromBadges,
                stackMoreCount,
                (group.badgeRestCount ?: 0).coerceAtLeast(0),
            )
        }
    }
}
