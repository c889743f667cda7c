package com.evdevan.module.medal.ui.home.section

import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityHomeBinding
import com.evdevan.module.medal.model.medal.formatProgressLabel
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.ui.home.MedalHomeImageHelper
import com.evdevan.module.medal.widget.MedalStackItem
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeNonSeriesGroupModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import com.evdevan.xunoversea.mibrofit.base.R as BaseR

/**
 * Manages the moment section on the medal home screen.
 *
 * Displays a spotlight badge card with featured badge info and a peek stack
 * of remaining badges in the group.
 */
class MedalHomeMomentSection(
    private val activity: Activity,
    private val binding: MedalActivityHomeBinding
) {
    // ── Internal State ──────────────────────────────────────────────────────

    private var momentGroupId: Int? = null
    private var momentFeaturedBadgeId: Int? = null

    // ── Click Binding ───────────────────────────────────────────────────────

    /**
     * Binds click listeners for the moment section cards.
     *
     * Card click opens the moment group page; featured icon click opens badge detail.
     */
    fun setup() {
        binding.medalHomeCardMoment.setOnClickListener {
            MedalPageNavigator.openBadgeGroup(activity, momentGroupId)
        }
        binding.medalHomeIvMomentFeatured.setOnClickListener {
            MedalPageNavigator.openBadgeDetail(activity, momentFeaturedBadgeId)
        }
    }

    // ── Bind ────────────────────────────────────────────────────────────────

    /**
     * Binds the [BadgeListModel] data to the moment section UI.
     *
     * - Displays the non-series group title and the featured badge selected in
     *   [pickFeaturedInMomentGroup] (prefers first unlocked, otherwise first in list).
     * - Shows progress fallback from `willSoon.firstOrNull()` when group has no badges.
     * - Toggles locked/unlocked text layout using featured badge isGot==1; a locked
     *   featured badge hides the footer.
     * - Shows the footer only when resolved badge total is greater than one.
     * - Peek stack shows remaining badges in the group, capped at 5 with overflow count.
     *
     * @param data The medal API response containing nonSeriesBadge.
     */
    fun bind(data: BadgeListModel) {
        val group = data.nonSeriesBadge?.firstOrNull()
        val groupTitle = group?.groupName?.trim().orEmpty()
        val featured = pickFeaturedInMomentGroup(group)
        val progressFallback = data.willSoon?.firstOrNull()
        // Locked means every badge in the group's list is still locked, because the picker prefers
        // an unlocked one. With no featured badge this is false, even when the willSoon fallback
        // is shown.
        val locked = featured != null && featured.isGot != 1
        // Falls back to the first willSoon badge, so the icon click opens that badge when the
        // group list is empty. Null when both are missing.
        momentFeaturedBadgeId = featured?.badgeId ?: progressFallback?.badgeId

        // Title shown above the spotlight card
        binding.medalHomeTvMomentGroupTitle.text = groupTitle
        binding.medalHomeTvMomentGroupTitle.visibility =
            if (groupTitle.isNotEmpty()) View.VISIBLE else View.GONE

        if (featured != null) {
            MedalHomeImageHelper.load(
                binding.medalHomeIvMomentFeatured,
                featured.resolvedIconUrl()
            )
            binding.medalHomeTvMomentName.text = featured.badgeName.orEmpty()
            // A locked badge shows the group description instead of its own, in the three-line
            // layout set below.
            val desc = if (locked) {
                group?.groupDesc?.trim().orEmpty()
            } else {
                featured.badgeDesc?.trim().orEmpty()
            }
            binding.medalHomeTvMomentDesc.text = desc
            // Opacity is set to full in every branch, so a rebind never keeps an earlier alpha.
            binding.medalHomeIvMomentFeatured.alpha = 1f
            applyMomentFeaturedTextStyle(
                binding.medalHomeTvMomentName,
                binding.medalHomeTvMomentDesc,
                locked = locked,
                empty = false
            )
        } else if (progressFallback != null) {
            MedalHomeImageHelper.load(
                binding.medalHomeIvMomentFeatured,
                progressFallback.resolvedIconUrl()
            )
            binding.medalHomeTvMomentName.text = progressFallback.badgeName.orEmpty()
            binding.medalHomeTvMomentDesc.text = progressFallback.formatProgressLabel(activity)
            binding.medalHomeIvMomentFeatured.alpha = 1f
            applyMomentFeaturedTextStyle(
                binding.medalHomeTvMomentName,
                binding.medalHomeTvMomentDesc,
                locked = false,
                empty = false
            )
        } else {
            // Neither group badges nor willSoon exist. Show the placeholder and clear the texts so
            // nothing stale remains from a previous bind.
            binding.medalHomeIvMomentFeatured.setImageResource(R.mipmap.medal_img_placeholder_black)
            binding.medalHomeTvMomentName.text = ""
            binding.medalHomeTvMomentDesc.text = ""
            binding.medalHomeIvMomentFeatured.alpha = 1f
            applyMomentFeaturedTextStyle(
                binding.medalHomeTvMomentName,
                binding.medalHomeTvMomentDesc,
                locked = false,
                empty = true
            )
        }

        // Only a positive groupId is kept. Otherwise the card click passes null and "Show all"
        // stays hidden.
        val showFooter = group?.groupId?.takeIf { it > 0 }
        // Assigned before the locked early return, so the card click still targets the group when
        // the footer is hidden.
        momentGroupId = showFooter

        if (locked) {
            hideMomentFooter()
            return
        }

        // Full badge list in group
        val all = group?.badgeList ?: emptyList()
        val restFromApi = group?.badgeRestCount ?: 0
        // If the featured id came from willSoon, it is absent from the list and counts as one
        // extra badge.
        val featuredInList = momentFeaturedBadgeId?.let { fid -> all.any { it.badgeId == fid } } ?: false
        val featuredExtra = if (momentFeaturedBadgeId != null && !featuredInList) 1 else 0
        // Example: 3 listed badges including the featured one, plus badgeRestCount 4, gives 3 + 0
        // + 4 = 7. A fallback-only badge with an empty list gives 0 + 1 + 0 = 1, which hides the
        // footer.
        val totalGroupBadges = all.size + featuredExtra + restFromApi

        // Show footer only when resolved badge total is greater than one.
        if (totalGroupBadges <= 1) {
            hideMomentFooter()
            return
        }

        // Peek stack excludes featured badge; shows up to 5 items
        val remaining = if (momentFeaturedBadgeId != null) {
            // The featured badge is already in the spotlight, so it is left out of the peek stack.
            all.filter { it.badgeId != momentFeaturedBadgeId }
        } else {
            all
        }
        val maxPreview = 5
        val peekList = remaining.take(maxPreview)
        val inList = remaining.size
        // Overflow count = unshown in-group badges + rest-from-API count
        val overflow = ((inList - peekList.size) + restFromApi).coerceAtLeast(0)

        // True when nothing is left to preview, for example when the group holds only the featured
        // badge and the total comes from badgeRestCount.
        val peekOnly = peekList.isEmpty()
        binding.medalHomeMomentStackContainer.isVisible = !peekOnly
        // Called even with an empty list, so stack items from an earlier bind are cleared.
        binding.medalHomeMomentStack.setItems(
            peekList.map { peek ->
                MedalStackItem(peek.resolvedIconUrl())
            }
        )

        if (overflow > 0) {
            binding.medalHomeTvMomentOther.isVisible = true
            binding.medalHomeTvMomentOther.text =
                activity.getString(BaseR.string.medal_other_count, overflow.toString())
        } else {
            binding.medalHomeTvMomentOther.isVisible = false
        }

        // "Show all" needs both a valid group id and at least one peek icon.
        binding.medalHomeTvMomentShowAll.isVisible = (showFooter != null) && !peekOnly

        // The row stays visible while either the stack or the overflow text has content.
        binding.medalHomeMomentFooterRow.isVisible = !(peekOnly && overflow <= 0)
    }

    /** Hides all footer elements when the group is not displayable. */
    private fun hideMomentFooter() {
        binding.medalHomeMomentFooterRow.visibility = View.GONE
        binding.medalHomeMomentStackContainer.visibility = View.GONE
        binding.medalHomeMomentStack.setItems(emptyList())
        binding.medalHomeTvMomentOther.visibility = View.GONE
        binding.medalHomeTvMomentShowAll.visibility = View.GONE
    }

    /**
     * Picks which non-series grouped badge to show in the spotlight card.
     *
     * It prefers an already unlocked badge (isGot == 1). If all badges are still
     * locked, it falls back to the first badge in the group list.
     */
    private fun pickFeaturedInMomentGroup(group: BadgeNonSeriesGroupModel?): BadgeCardModel? {
        val items = group?.badgeList ?: emptyList()
        // An unlocked badge wins. Otherwise the first badge is used, and it is null for an empty
        // or null list.
        return items.firstOrNull { it.isGot == 1 } ?: items.firstOrNull()
    }

    /** Sets bold titles; locked card hides the name and shows 3-line desc, otherwise 1-line desc. */
    private fun applyMomentFeaturedTextStyle(
        nameTv: TextView,
        descTv: TextView,
        locked: Boolean = false,
        empty: Boolean = false,
    ) {
        // The empty state uses the same text style as the unlocked state.
        if (empty) {
            nameTv.isVisible = true
            nameTv.setTypeface(null, Typeface.BOLD)
            descTv.maxLines = 1
            descTv.isSingleLine = true
            descTv.ellipsize = TextUtils.TruncateAt.END
            return
        }
        if (locked) {
            // INVISIBLE rather than GONE keeps the name's space, so the description does not shift
            // up.
            nameTv.isInvisible = true
            nameTv.setTypeface(null, Typeface.BOLD)
            descTv.maxLines = 3
            descTv.isSingleLine = false
            descTv.ellipsize = TextUtils.TruncateAt.END
        } else {
            nameTv.isVisible = true
            nameTv.setTypeface(null, Typeface.BOLD)
            descTv.maxLines = 1
            descTv.isSingleLine = true
            descTv.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
