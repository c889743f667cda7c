package com.evdevan.module.medal.ui.home.section

import android.app.Activity
import android.view.Gravity
import androidx.core.view.isVisible
import com.therouter.TheRouter
import com.evdevan.module.medal.databinding.MedalActivityHomeBinding
import com.evdevan.module.medal.model.medal.formatProgressLabel
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.ui.home.MedalHomeImageHelper
import com.evdevan.module.medal.widget.MedalStackItem
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.progressCurrentAndTargetBothZero
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl

/**
 * Manages the "Close to Unlocking" card on the medal home screen.
 *
 * Displays the first 'will soon' badge with a progress description and a peek stack
 * of the first 'will soon' badges (up to 3). Also listens for the "Show All" click to
 * navigate to the unlocking-soon list.
 */
class MedalHomeProgressSection(
    private val activity: Activity,
    private val binding: MedalActivityHomeBinding
) {
    // ── Internal State ──────────────────────────────────────────────────────

    private var progressBadgeId: Int? = null

    // ── Click Binding ───────────────────────────────────────────────────────

    /**
     * Binds click listeners for the progress card and "Show All" link.
     *
     * Both "Show All" (link) and the card itself navigate to the unlocking-soon screen.
     * The badge icon navigates to badge detail.
     */
    fun setup() {
        // The link and the whole card both lead to the unlocking-soon list. Only the icon opens a
        // single badge.
        binding.medalHomeTvProgressShowAll.setOnClickListener { navigateToUnlockingSoon() }
        binding.medalHomeCardProgress.setOnClickListener { navigateToUnlockingSoon() }
        binding.medalHomeIvProgressBadge.setOnClickListener {
            MedalPageNavigator.openBadgeDetail(activity, progressBadgeId)
        }
    }

    // ── Bind ────────────────────────────────────────────────────────────────

    /**
     * Binds the [BadgeListModel] data to the progress card UI.
     *
     * Uses `willSoon.firstOrNull()` as the preview badge.
     *
     * - Sets the preview badge icon, name, and progress description.
     * - Shows a peek stack of the first 3 willSoon badges.
     * - If there are no willSoon items, hides the entire progress card.
     *
     * @param data The medal API response containing willSoon badges.
     */
    fun bind(data: BadgeListModel) {
        val previewBadge = data.willSoon?.firstOrNull()
        if (previewBadge == null) {
            // Cleared so a later icon click cannot open a badge from a previous bind.
            progressBadgeId = null
            binding.medalHomeCardProgress.isVisible = false
            return
        }
        progressBadgeId = previewBadge.badgeId
        binding.medalHomeCardProgress.isVisible = true

        MedalHomeImageHelper.load(
            binding.medalHomeIvProgressBadge,
            previewBadge.resolvedIconUrl()
        )
        binding.medalHomeTvProgressLine1.text = activity.getString(
            R.string.medal_about_to_unlock_medal
        )
        binding.medalHomeTvProgressLine2.text =
            previewBadge.badgeName.orEmpty()

        // When current and target are both zero, the progress value is hidden and the remaining
        // texts are centered vertically. Otherwise they align to the top.
        if (previewBadge.progressCurrentAndTargetBothZero()) {
            binding.medalHomeTvProgressValue.isVisible = false
            binding.medalHomeTvProgressValue.text = ""
            binding.medalHomeProgressTextsColumn.gravity =
                Gravity.CENTER_VERTICAL or Gravity.START
        } else {
            binding.medalHomeTvProgressValue.isVisible = true
            binding.medalHomeTvProgressValue.text =
                previewBadge.formatProgressLabel(activity)
            binding.medalHomeProgressTextsColumn.gravity =
                Gravity.TOP or Gravity.START
        }

        // willSoon is non-null here because a preview badge exists. The elvis operator only
        // satisfies the nullable type.
        val all = data.willSoon ?: emptyList()
        // Unlike the moment section, the peek stack here includes the preview badge itself.
        // Example: 5 willSoon badges show the first 3.
        val peekItems = all
            .take(3)
        binding.medalHomeProgressStack.setItems(
            peekItems.map { peek ->
                MedalStackItem(peek.resolvedIconUrl())
            }
        )
    }

    private fun navigateToUnlockingSoon() {
        // Navigates through TheRouter by path string, so this must match the route registered for
        // the unlocking-soon page.
        TheRouter.build("/medal/unlocking_soon").navigation()
    }
}
