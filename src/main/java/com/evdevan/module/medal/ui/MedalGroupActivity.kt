/*
 * Shows one badge group, taken either from JSON preloaded in the intent or fetched through
 * MedalViewModel by group id. The badge list feeds three views: carousel slides, three-column grid
 * cells, and a detail panel (name, condition, progress) that follows the carousel's settled
 * position. panels, groupBadgeIds, groupBadges and currentBadgeIndex are replaced together in
 * applyBadgeGroup and read by that same position. onCreate must set up the carousel, grid and
 * listeners before any data is applied, because applyBadgeGroup uses the late-initialised grid
 * adapter. Preloaded data forces carousel mode, centred titles, an always-visible share button and
 * no reload.
 */
package com.evdevan.module.medal.ui

import android.content.Context
import com.evdevan.module.medal.model.medal.formatProgressLabel
import com.evdevan.module.medal.ui.adapter.MedalUnlockingSoonItem
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListBadgeModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.progressPercentCoerced
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalProgressStrip
import com.evdevan.xunoversea.mibrofit.base.model.medal.shouldShowMedalUnlockingSoonStripForXnSecondLine
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalActivityGroupBinding
import com.evdevan.module.medal.model.medal.MedalShareBadgePayload
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.ui.adapter.MedalGroupCarouselAdapter
import com.evdevan.module.medal.ui.adapter.MedalGroupCarouselSlide
import com.evdevan.module.medal.ui.adapter.MedalPassionGridSpacingDecoration
import com.evdevan.module.medal.ui.adapter.MedalSeriesCarouselItemTransformer
import com.evdevan.module.medal.ui.adapter.MedalUnlockingSoonAdapter
import com.evdevan.module.medal.viewmodel.MedalViewModel
import com.evdevan.xunoversea.mibrofit.base.BaseBindingActivity
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListModel
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * Builds a grid cell from a badge. When the second-line strip rule (xn) applies, an earned badge
 * still gets a label and percent. Example: isGot=1 and xn=false gives an empty label and 0
 * percent, and the strip shows only if shouldShowMedalProgressStrip is true.
 */
internal fun BadgeGroupListBadgeModel.toUnlockingSoonGridItem(ctx: Context): MedalUnlockingSoonItem {
    val got = isGot == 1
    val xn = shouldShowMedalUnlockingSoonStripForXnSecondLine()
    return MedalUnlockingSoonItem(
        badgeId = badgeId,
        name = badgeName ?: "",
        isGot = isGot,
        gotCount = gotCount,
        crucialDesc = crucialDesc,
        showProgressStrip = shouldShowMedalProgressStrip() || xn,
        progressLabel = if (got && !xn) "" else formatProgressLabel(ctx),
        progressPercent = if (got && !xn) 0 else progressPercentCoerced(),
        iconUrl = resolvedIconUrl(),
    )
}

/**
 * A blank or null description becomes an empty condition, and the percent comes from
 * progressPercentCoerced, so the panel holds no nulls.
 */
internal fun BadgeGroupListBadgeModel.toPanel(ctx: Context): GroupBadgePanel =
    GroupBadgePanel(
        name = badgeName ?: "",
        condition = badgeDesc?.takeIf { it.isNotBlank() } ?: "",
        progressPercent = progressPercentCoerced(),
    )

/**
 * 勋章系列详情页：有 Intent 预加载的 JSON 时直接展示，否则按 [EXTRA_GROUP_ID] 调用 [MedalViewModel.loadBadgeGroupList]。
 * 内容区按 `is_series` 展示宫格或轮播（见 [BadgeGroupListModel.isSeries]）。
 */
class MedalGroupActivity : BaseBindingActivity<MedalActivityGroupBinding>() {

    companion object {
        const val EXTRA_GROUP_ID = "groupId"

        private const val GRID_SPAN_COUNT = 3

        /**
         * A single lazily created Gson is shared by every instance and is used only to parse the
         * preloaded group.
         */
        private val gson: Gson by lazy { Gson() }
    }

    private val medalViewModel: MedalViewModel by viewModels()

    // These four fields are indexed by carousel position, and applyBadgeGroup builds the lists
    // from the same badge list, so their sizes match.
    private var panels: List<GroupBadgePanel> = emptyList()
    private var groupBadgeIds: List<Int> = emptyList()
    private var groupBadges: List<BadgeGroupListBadgeModel> = emptyList()
    private var currentBadgeIndex: Int = 0
    // Assigned in setupGridList. applyBadgeGroup calls submitList on it, so setup must run first;
    // both steps are skipped when binding is null.
    private lateinit var gridAdapter: MedalUnlockingSoonAdapter

    // True only when the preload JSON parsed and has a non-empty badge list. It is set once in
    // onCreate and then blocks reload and grid mode.
    private var fromPreload = false

    /** 是否展示宫格（否则展示轮播） */
    private var viewModeIsGrid = true

    // Hands the state host view to the base class's loading-state hook.
    override fun loadingStateDecorateHost(): View? = binding?.medalGroupStateHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.let {
            LeoSupport.fullScreenWithInsets(this, it.medalGroupRoot, false, true)
        }
        findViewById<View>(R.id.statusBar)?.let {
            it.setBackgroundColor(ContextCompat.getColor(this, com.evdevan.xunoversea.mibrofit.base.R.color.black))
            LeoSupport.setParams(it, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this))
        }
        val preloaded = readPreloadedGroup()
        fromPreload = preloaded != null && !preloaded.badgeList.isNullOrEmpty()
        // The starting mode is carousel for preloaded data and grid otherwise;
        // refreshViewModeToggle can change it later for fetched data.
        viewModeIsGrid = !fromPreload
        // The views are wired before either data path below runs, so applyBadgeGroup finds its
        // adapters in place.
        if (binding != null) {
            setupCarousel()
            setupGridList()
            applyViewModeUi()
            setupListeners()
        }
        // This is the same test as fromPreload. Preloaded content shows at once, while the fetch
        // path keeps the host invisible until the request succeeds.
        if (preloaded != null && preloaded.badgeList.orEmpty().isNotEmpty()) {
            binding?.medalGroupStateHost?.visibility = View.VISIBLE
            applyBadgeGroup(preloaded)
            showContentView()
        } else {
            binding?.medalGroupStateHost?.visibility = View.INVISIBLE
            requestBadgeGroupList()
        }
    }

    override fun onDestroy() {
        // Closes any loading dialog left open by the request callback before the activity goes
        // away.
        LoadingDialog.dismissLoading()
        super.onDestroy()
    }

    override fun onReload() {
        if (!isUsableForUi()) {
            return
        }
        // Preloaded data has no request behind it, so a reload would replace it with a fetch by
        // group id.
        if (fromPreload) {
            return
        }
        requestBadgeGroupList()
    }

    private fun readPreloadedGroup(): BadgeGroupListModel? {
        // A missing or blank extra yields null. Parse failures are also swallowed into null, which
        // sends onCreate to the network path.
        val jsonText = intent?.getStringExtra("medal_group_preload_json")?.trim().orEmpty()
        if (jsonText.isEmpty()) {
            return null
        }
        return runCatching {
            gson.fromJson(jsonText, BadgeGroupListModel::class.java)
        }.getOrNull()
    }

    private fun requestBadgeGroupList() {
        if (isUsableForUi()) {
            binding?.medalGroupStateHost?.visibility = View.INVISIBLE
        }
        // A missing, zero or negative group id falls back to 1; for example, an extra of -3 loads
        // group 1.
        val groupId = intent?.getIntExtra(EXTRA_GROUP_ID, 0)?.takeIf { it > 0 } ?: 1
        // The loading callback toggles the dialog, messages are toasted, success applies the
        // group, and failure shows the error view. Both result callbacks check isUsableForUi
        // because the activity may be finishing when the result arrives.
        medalViewModel.loadBadgeGroupList(
            groupId,
            { loading ->
                if (loading) {
                    LoadingDialog.showLoadingNight(this)
                } else {
                    LoadingDialog.dismissLoading()
                }
            },
            { msg -> ToastUtils.show(msg) },
            { body ->
                if (isUsableForUi()) {
                    applyBadgeGroup(body)
                    showContentView()
                    binding?.medalGroupStateHost?.visibility = View.VISIBLE
                }
            },
            {
                if (isUsableForUi()) {
                    showErrorView()
                }
            }
        )
    }

    // region 轮播（与 DiscreteScroll 列表）

    private fun setupCarousel() {
        val b = binding ?: return
        val carousel = b.medalGroupCarousel
        // Neighbouring items stay drawn outside the padding because clipping is off, with one
        // offscreen item kept and 150 ms transitions. The adapter starts empty until data arrives.
        carousel.setOrientation(DSVOrientation.HORIZONTAL)
        carousel.isNestedScrollingEnabled = false
        carousel.clipToPadding = false
        carousel.clipChildren = false
        carousel.setItemTransformer(MedalSeriesCarouselItemTransformer())
        carousel.setOffscreenItems(1)
        carousel.setItemTransitionTimeMillis(150)
        carousel.adapter = MedalGroupCarouselAdapter(emptyList())
        carousel.addScrollStateChangeListener(object : DiscreteScrollView.ScrollStateChangeListener<MedalGroupCarouselAdapter.Holder> {
            override fun onScroll(scrollPosition: Float, currentPosition: Int, newPosition: Int, currentHolder: MedalGroupCarouselAdapter.Holder?, newCurrent: MedalGroupCarouselAdapter.Holder?) {}
            override fun onScrollStart(currentItemHolder: MedalGroupCarouselAdapter.Holder, adapterPosition: Int) {}
            // Apart from the posted bind in applyBadgeGroup, this is the only place the selected
            // index changes, so the panel follows the slide the user settles on.
            override fun onScrollEnd(currentItemHolder: MedalGroupCarouselAdapter.Holder, adapterPosition: Int) {
                bindBadgePanel(adapterPosition)
            }
        })
        // Starts with an empty panel and a hidden progress bar until the first bind.
        clearDetailPanel(b)
    }

    /**
     * 三列宫格：间距用 `medal_unlocking_soon_grid_spacing_h/_v`，单元格由 [MedalUnlockingSoonAdapter] 提供。
     */
    private fun setupGridList() {
        val rv = binding?.medalGroupRvGrid ?: return
        val hGap = resources.getDimensionPixelSize(R.dimen.medal_unlocking_soon_grid_spacing_h)
        val vGap = resources.getDimensionPixelSize(R.dimen.medal_unlocking_soon_grid_spacing_v)
        // Tapping a grid cell opens that badge's detail page by id.
        gridAdapter = MedalUnlockingSoonAdapter { badgeId ->
            MedalPageNavigator.openBadgeDetail(this, badgeId)
        }
        rv.layoutManager = GridLayoutManager(this, GRID_SPAN_COUNT)
        rv.adapter = gridAdapter
        // This guard keeps repeated setup from stacking spacing decorations.
        if (rv.itemDecorationCount == 0) {
            rv.addItemDecoration(MedalPassionGridSpacingDecoration(GRID_SPAN_COUNT, hGap, vGap))
        }
        rv.overScrollMode = View.OVER_SCROLL_NEVER
    }

    private fun applyViewModeUi() {
        val b = binding ?: return
        // With preloaded data the grid is never shown, whatever viewModeIsGrid holds.
        val showGrid = if (fromPreload) {
            false
        } else {
            viewModeIsGrid
        }
        b.medalGroupModeCarousel.visibility = if (showGrid) View.GONE else View.VISIBLE
        b.medalGroupRvGrid.visibility = if (showGrid) View.VISIBLE else View.GONE
        // Share visibility is refreshed only when the carousel is shown, since
        // updateShareButtonVisibility does nothing while the carousel is hidden.
        if (!showGrid) {
            updateShareButtonVisibility()
        }
    }

    /** 切换控件始终隐藏；非预加载时 `is_series` 为 1 展示轮播，否则展示宫格。 */
    private fun refreshViewModeToggle(data: BadgeGroupListModel) {
        val b = binding ?: return
        b.medalGroupViewModeToggle.visibility = View.GONE
        if (!fromPreload) {
            // is_series of 1 selects the carousel; any other value, including null, selects the
            // grid. Example: isSeries=0 leads to the grid.
            viewModeIsGrid = data.isSeries != 1
        }
        applyViewModeUi()
    }

    // endregion

    private fun setupListeners() {
        binding?.apply {
            medalGroupFlBack.setOnClickListener { finish() }
            // The badge name, condition and progress bar all open the detail page of the badge at
            // currentBadgeIndex.
            val openDetail = View.OnClickListener { openCurrentBadgeDetail() }
            medalGroupTvBadgeName.setOnClickListener(openDetail)
            medalGroupTvCondition.setOnClickListener(openDetail)
            medalGroupProgress.setOnClickListener(openDetail)
            medalGroupBtnShare.setOnClickListener {
                openSharePreview()
            }
        }
    }

    private fun openSharePreview() {
        // Sharing does nothing when no badge sits at the current index or the built payload is
        // empty.
        val badge = groupBadges.getOrNull(currentBadgeIndex) ?: return
        val payload = MedalShareBadgePayload.fromGroupBadge(badge)
        if (payload.isEmpty()) return
        MedalPageNavigator.openMedalShareCard(
            this,
            payload
        )
    }

    private fun openCurrentBadgeDetail() {
        // An index out of range passes a null id to the navigator.
        val uid = groupBadgeIds.getOrNull(currentBadgeIndex)
        MedalPageNavigator.openBadgeDetail(this, uid)
    }

    private fun applyBadgeGroup(data: BadgeGroupListModel) {
        val b = binding ?: return
        b.medalGroupTvPageTitle.text = data.groupName.orEmpty()
        b.medalGroupTvPageSubtitle.text = data.groupDesc.orEmpty()
        val list = data.badgeList.orEmpty()

        if (fromPreload) {
            // 预加载场景：标题/副标题居中。
            b.medalGroupTvPageTitle.gravity = Gravity.CENTER_HORIZONTAL
            b.medalGroupTvPageSubtitle.gravity = Gravity.CENTER_HORIZONTAL
            b.medalGroupTvPageTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
            b.medalGroupTvPageSubtitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        } else {
            // 直接进入 Activity：文本起始方向对齐。
            b.medalGroupTvPageTitle.gravity = Gravity.START
            b.medalGroupTvPageSubtitle.gravity = Gravity.START
            b.medalGroupTvPageTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            b.medalGroupTvPageSubtitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        }

        // An empty list clears all four state fields and the panel, installs a fresh empty
        // carousel adapter and hides sharing, and still applies the view mode.
        if (list.isEmpty()) {
            panels = emptyList()
            groupBadgeIds = emptyList()
            groupBadges = emptyList()
            currentBadgeIndex = 0
            b.medalGroupCarousel.adapter = MedalGroupCarouselAdapter(emptyList())
            gridAdapter.submitList(emptyList())
            clearDetailPanel(b)
            b.medalGroupBtnShare.visibility = View.GONE
            refreshViewModeToggle(data)
            return
        }

        // A null badgeId is stored as 0.
        groupBadgeIds = list.map { it.badgeId ?: 0 }
        groupBadges = list
        currentBadgeIndex = 0
        panels = list.map { it.toPanel(this) }
        // A slide is marked with isGot == 0, so only unearned badges set that flag.
        val carouselList = list.map { badge ->
            MedalGroupCarouselSlide(
                badge.resolvedIconUrl(),
                badge.isGot == 0
            )
        }
        // Tapping a slide smooth-scrolls to it, and the scroll end then binds that slide's panel.
        b.medalGroupCarousel.adapter = MedalGroupCarouselAdapter(carouselList) { position ->
            b.medalGroupCarousel.smoothScrollToPosition(position)
        }
        b.medalGroupCarousel.scrollToPosition(0)
        // The first panel is bound explicitly after the carousel has handled the scroll to 0,
        // instead of waiting for a scroll-end callback.
        b.medalGroupCarousel.post {
            bindBadgePanel(0)
        }
        gridAdapter.submitList(list.map { badge -> badge.toUnlockingSoonGridItem(this) })
        // This runs last, so the mode and share button are applied with currentBadgeIndex already
        // reset to 0.
        refreshViewModeToggle(data)
    }

    private fun clearDetailPanel(b: MedalActivityGroupBinding) {
        b.medalGroupTvBadgeName.text = ""
        b.medalGroupTvCondition.text = ""
        b.medalGroupProgress.setProgressPercent(0)
        b.medalGroupProgress.visibility = View.GONE
    }

    private fun bindBadgePanel(position: Int) {
        val b = binding ?: return
        // The index is stored before the lookup, so share and detail use this position even when
        // no panel exists for it.
        currentBadgeIndex = position
        val p = panels.getOrNull(position) ?: run {
            clearDetailPanel(b)
            updateShareButtonVisibility()
            return
        }
        b.medalGroupTvBadgeName.text = p.name
        b.medalGroupTvCondition.text = p.condition
        val strip = groupBadges.getOrNull(position)
        // The bar shows only when the badge's strip rule allows it; otherwise it is reset to 0 and
        // hidden.
        if (strip != null && strip.shouldShowMedalProgressStrip()) {
            b.medalGroupProgress.visibility = View.VISIBLE
            b.medalGroupProgress.setProgressPercent(p.progressPercent)
        } else {
            b.medalGroupProgress.setProgressPercent(0)
            b.medalGroupProgress.visibility = View.GONE
        }
        updateShareButtonVisibility()
    }

    private fun updateShareButtonVisibility() {
        val b = binding ?: return
        // When the carousel is hidden, the share button keeps whatever visibility it already had.
        if (b.medalGroupModeCarousel.visibility != View.VISIBLE) {
            return
        }
        val badge = groupBadges.getOrNull(currentBadgeIndex)
        if (badge == null) {
            b.medalGroupBtnShare.visibility = View.GONE
            return
        }
        // Preloaded groups always allow sharing; fetched groups allow it only for earned badges.
        // Example: isGot=0 without preload hides the button.
        b.medalGroupBtnShare.visibility = if (fromPreload || badge.isGot == 1) View.VISIBLE else View.GONE
    }

}
