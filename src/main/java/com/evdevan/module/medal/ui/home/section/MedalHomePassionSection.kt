package com.evdevan.module.medal.ui.home.section

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityHomeBinding
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.ui.adapter.MedalPassionGridAdapter
import com.evdevan.module.medal.ui.adapter.MedalPassionGridSpacingDecoration
import com.evdevan.module.medal.ui.home.mapper.MedalPassionGridMapper
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel

/**
 * Manages the passion badge grid on the medal home screen.
 *
 * Sets up a 2-column RecyclerView with [MedalPassionGridAdapter] and handles
 * binding the grid data.
 */
class MedalHomePassionSection(
    private val activity: Activity,
    private val binding: MedalActivityHomeBinding
) {

    // ── Internal State ──────────────────────────────────────────────────────

    private lateinit var passionAdapter: MedalPassionGridAdapter

    // ── Setup ───────────────────────────────────────────────────────────────

    /**
     * Initializes the passion grid adapter, layout manager, and spacing decoration.
     * The list starts empty and is populated by [bind].
     */
    fun setup() {
        // Gaps come from dimension resources in pixels, for the spacing decoration.
        val hGap = activity.resources.getDimensionPixelSize(R.dimen.medal_passion_grid_spacing_h)
        val vGap = activity.resources.getDimensionPixelSize(R.dimen.medal_passion_grid_spacing_v)
        // Created empty. bind() must run after setup(), or the lateinit adapter throws when
        // accessed.
        passionAdapter = MedalPassionGridAdapter(
            emptyList(),
            onRootClick = { groupId ->
                MedalPageNavigator.openBadgeGroup(activity, groupId)
            },
            onHeroClick = { badgeId ->
                MedalPageNavigator.openBadgeDetail(activity, badgeId)
            }
        )
        // The span count of 2 must match the column count passed to the spacing decoration.
        binding.medalHomePassionGrid.layoutManager = GridLayoutManager(activity, 2)
        binding.medalHomePassionGrid.adapter = passionAdapter
        // Guards against adding a second spacing decoration when setup() runs again on the same
        // RecyclerView. Without it, the gaps would double.
        if (binding.medalHomePassionGrid.itemDecorationCount == 0) {
            binding.medalHomePassionGrid.addItemDecoration(
                MedalPassionGridSpacingDecoration(2, hGap, vGap)
            )
        }
        // Disable the grid's own nested scrolling and over-scroll effect.
        binding.medalHomePassionGrid.isNestedScrollingEnabled = false
        binding.medalHomePassionGrid.overScrollMode = View.OVER_SCROLL_NEVER
    }

    // ── Bind ────────────────────────────────────────────────────────────────

    /**
     * Maps grid items from the [BadgeListModel] and replaces the adapter items.
     *
     * @param data The medal list data.
     */
    fun bind(data: BadgeListModel) {
        // Replaces the whole item set on each bind. Nothing is merged with earlier data.
        passionAdapter.replaceItems(MedalPassionGridMapper.buildItems(data))
    }
}
