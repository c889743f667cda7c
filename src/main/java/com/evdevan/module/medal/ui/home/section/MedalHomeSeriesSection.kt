/*
 * Keeps a horizontal carousel of flattened series pages and a TabLayout of categories in step with
 * each other. bind() flattens the categories into pages plus per-category start offsets, rebuilds
 * the adapter and tabs, then on the next frame selects the default tab and jumps the carousel
 * there. Tapping a tab scrolls the carousel to that category's first page. Swiping the carousel
 * drags the tab indicator during the scroll and commits the tab on scroll end. The suppress flags
 * stop these two directions from feeding back into each other; setup() configures the carousel
 * before any bind(), and onDestroy() drops the tab listener.
 */
package com.evdevan.module.medal.ui.home.section

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.evdevan.module.medal.databinding.MedalActivityHomeBinding
import com.evdevan.module.medal.router.MedalPageNavigator
import com.evdevan.module.medal.ui.adapter.MedalSeriesCarouselAdapter
import com.evdevan.module.medal.ui.adapter.MedalSeriesCarouselItemTransformer
import com.evdevan.module.medal.ui.home.mapper.FlatSeriesItem
import com.evdevan.module.medal.ui.home.mapper.MedalSeriesFlatMapper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeListModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeSeriesCategoryModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView
import kotlin.math.abs

/**
 * Series carousel (flattened categories) + tab mapping + TabLayout scroll / bold sync.
 */
internal class MedalHomeSeriesSection(
    private val activity: Activity,
    private val binding: MedalActivityHomeBinding,
) {

    private var seriesCategories: List<BadgeSeriesCategoryModel> = emptyList()
    private var flatSeriesItems: List<FlatSeriesItem> = emptyList()
    /**
     * Looked up by category index to get the flat carousel position scrolled to for that tab; an
     * index outside it turns the scroll into a no-op.
     */
    private var categoryStartOffsets: IntArray = IntArray(0)

    /**
     * Set while the carousel is scrolled by code so its callbacks don't write back to the tabs;
     * cleared at the next onScrollEnd, or one frame later for non-smooth jumps.
     */
    private var suppressCarouselTabSync: Boolean = false
    /**
     * True once onScroll has moved the indicator across a category boundary in the current scroll,
     * so onScrollEnd only settles that tab instead of reselecting it.
     */
    private var tabFollowedCarouselScroll: Boolean = false
    /**
     * Set around selections made by code so seriesTabListener still applies bold but doesn't
     * scroll the carousel back.
     */
    private var suppressTabScroll: Boolean = false
    /**
     * bind() may run many times on the same carousel, and this keeps it to a single scroll
     * listener.
     */
    private var seriesScrollListenerAttached: Boolean = false

    fun setup() {
        val carousel = binding.medalHomeSeriesCarousel
        carousel.setOrientation(DSVOrientation.HORIZONTAL)
        carousel.setNestedScrollingEnabled(false)
        carousel.setClipToPadding(false)
        carousel.setClipChildren(false)
        carousel.setItemTransformer(MedalSeriesCarouselItemTransformer())
        carousel.setOffscreenItems(1)
        carousel.setItemTransitionTimeMillis(150)
    }

    /**
     * Listeners are cleared before tabs are removed and re-added, because adding the first tab can
     * select it; seriesTabListener is attached again only after every tab exists.
     */
    fun bind(data: BadgeListModel) {
        val tabLayout = binding.medalHomeTabLayout
        val carousel = binding.medalHomeSeriesCarousel
        tabLayout.clearOnTabSelectedListeners()
        tabLayout.removeAllTabs()

        seriesCategories = data.seriesCategoryList.orEmpty()
        val flattened = MedalSeriesFlatMapper.flatten(seriesCategories)
        flatSeriesItems = flattened.items
        categoryStartOffsets = flattened.categoryStartOffsets
        // Follow state from an earlier scroll must not carry over to the new data.
        tabFollowedCarouselScroll = false

        bindSeriesCarousel(carousel)

        // With no categories a single fallback tab is added, so the tab count is never zero after
        // bind.
        if (seriesCategories.isEmpty()) {
            tabLayout.addTab(
                tabLayout.newTab().setText(activity.getString(R.string.xunzhang_xunzhang)),
            )
        } else {
            for (category in seriesCategories) {
                tabLayout.addTab(tabLayout.newTab().setText(category.categoryName.orEmpty()))
            }
        }
        tabLayout.addOnTabSelectedListener(seriesTabListener)
        // Posted so selection and the carousel jump run after layout. With the default index 0 and
        // three categories, start = min(0, 2) = 0; an empty list also gives 0.
        tabLayout.post {
            val start = if (seriesCategories.isEmpty()) {
                0
            } else {
                DEFAULT_SPORT_TAB_INDEX.coerceAtMost(seriesCategories.lastIndex.coerceAtLeast(0))
            }
            selectCategoryTab(categoryIndex = start, alsoScrollCarousel = true, smooth = false)
        }
    }

    fun onDestroy() {
        binding.medalHomeTabLayout.clearOnTabSelectedListeners()
    }

    private fun bindSeriesCarousel(carousel: DiscreteScrollView) {
        // The item count is floored at 1, while the per-page lists keep the size of
        // flatSeriesItems.
        val adapter = MedalSeriesCarouselAdapter(
            itemCount = flatSeriesItems.size.coerceAtLeast(1),
            unitNames = flatSeriesItems.map { item -> item.group?.groupName.orEmpty() },
            mainIconUrls = flatSeriesItems.map { item -> item.group?.badgeList?.firstOrNull()?.resolvedIconUrl() },
            miniStackItems = flatSeriesItems.map { item ->
                MedalSeriesFlatMapper.miniStackItemsForGroup(item.group)
            },
            onItemClick = { pageIndex -> openSeriesAtFlatIndex(pageIndex) },
        )
        carousel.adapter = adapter
        if (!seriesScrollListenerAttached) {
            seriesScrollListenerAttached = true
            carousel.addScrollStateChangeListener(
                object : DiscreteScrollView.ScrollStateChangeListener<MedalSeriesCarouselAdapter.PageVH> {
                    override fun onScrollStart(currentItemHolder: MedalSeriesCarouselAdapter.PageVH, adapterPosition: Int) {
                        // Only a scroll not started by code clears the follow flag; programmatic
                        // scrolls were already reset in scrollCarouselToCategory.
                        if (!suppressCarouselTabSync) {
                            tabFollowedCarouselScroll = false
                        }
                    }

                    override fun onScrollEnd(currentItemHolder: MedalSeriesCarouselAdapter.PageVH, adapterPosition: Int) {
                        // A scroll started from a tab ends here: the suppression is consumed and
                        // the tabs are left untouched.
                        if (suppressCarouselTabSync) {
                            suppressCarouselTabSync = false
                            tabFollowedCarouselScroll = false
                            return
                        }
                        // The flag is read before it is reset, so the next scroll starts clean
                        // whichever sync path runs.
                        val alreadyFollowedByIndicator = tabFollowedCarouselScroll
                        tabFollowedCarouselScroll = false
                        syncTabFromCarouselPosition(
                            flatIndex = adapterPosition,
                            indicatorAlreadyFollowed = alreadyFollowedByIndicator,
                        )
                    }

                    override fun onScroll(
                        scrollPosition: Float,
                        currentPosition: Int,
                        newPosition: Int,
                        currentHolder: MedalSeriesCarouselAdapter.PageVH?,
                        newCurrent: MedalSeriesCarouselAdapter.PageVH?,
                    ) {
                        if (suppressCarouselTabSync) return
                        followTabIndicatorWithCarousel(
                            currentPage = currentPosition,
                            newPage = newPosition,
                            scrollPosition = scrollPosition,
                        )
                    }
                },
            )
        }
    }

    private fun openSeriesAtFlatIndex(flatIndex: Int) {
        val group = flatSeriesItems.getOrNull(flatIndex)?.group
        // A missing group or a non-positive id is passed on as null.
        val groupId = group?.groupId?.takeIf { it > 0 }
        MedalPageNavigator.openBadgeGroup(activity, groupId)
    }

    private fun scrollCarouselToCategory(categoryIndex: Int, smooth: Boolean) {
        val carousel = binding.medalHomeSeriesCarousel
        // With offsets [0, 2, 5], category 1 targets flat 2; with 7 pages the clamp range is 0..6.
        val targetFlat = categoryStartOffsets.getOrNull(categoryIndex) ?: return
        val maxPosition = (carousel.adapter?.itemCount ?: 1) - 1
        val clamped = targetFlat.coerceIn(0, maxPosition)
        // Returning before the suppression is set matters: with no scroll, no onScrollEnd would
        // come to clear it.
        if (carousel.currentItem == clamped) return
        tabFollowedCarouselScroll = false
        suppressCarouselTabSync = true
        if (smooth) {
            carousel.smoothScrollToPosition(clamped)
        } else {
            carousel.scrollToPosition(clamped)
            // A non-smooth jump clears suppression on the next frame rather than relying on
            // onScrollEnd.
            carousel.post { suppressCarouselTabSync = false }
        }
    }

    private fun followTabIndicatorWithCarousel(
        currentPage: Int,
        newPage: Int,
        scrollPosition: Float,
    ) {
        // Only page moves that cross a category boundary drive the indicator.
        val currentCategory = flatSeriesItems.getOrNull(currentPage)?.categoryIndex ?: return
        val newCategory = flatSeriesItems.getOrNull(newPage)?.categoryIndex ?: return
        if (currentCategory == newCategory) return
        val tabLayout = binding.medalHomeTabLayout
        if (tabLayout.tabCount <= 1) return
        // From category 1 to 2 with scrollPosition -0.4: from = 1 and the offset is 0.4. From 2 to
        // 1 with 0.4: from = 1 and the offset is 0.6, so the indicator slides from tab 2 back
        // toward tab 1.
        val fraction = abs(scrollPosition).coerceIn(0f, 1f)
        val from = minOf(currentCategory, newCategory)
        val safeFrom = from.coerceIn(0, tabLayout.tabCount - 1)
        val indicatorFraction = if (currentCategory < newCategory) {
            fraction
        } else {
            1f - fraction
        }
        // The third argument, false, leaves the selected-text state alone mid-drag; selection is
        // committed on scroll end.
        tabLayout.setScrollPosition(safeFrom, indicatorFraction, false)
        tabFollowedCarouselScroll = true
    }

    private fun syncTabFromCarouselPosition(flatIndex: Int, indicatorAlreadyFollowed: Boolean) {
        val targetCategory = flatSeriesItems.getOrNull(flatIndex)?.categoryIndex ?: return
        // If the indicator already tracked the drag, it is just settled in place; otherwise the
        // tab is selected outright without scrolling the carousel again.
        if (indicatorAlreadyFollowed) {
            commitCategoryTabAfterCarouselScroll(targetCategory)
        } else {
            selectCategoryTab(targetCategory, alsoScrollCarousel = false, smooth = false)
        }
    }

    private fun commitCategoryTabAfterCarouselScroll(categoryIndex: Int) {
        val tabLayout = binding.medalHomeTabLayout
        if (tabLayout.tabCount == 0) return
        val safeIndex = categoryIndex.coerceIn(0, tabLayout.tabCount - 1)
        val tab = tabLayout.getTabAt(safeIndex) ?: return
        // Suppression keeps selectTab's onTabSelected from scrolling the carousel back to the
        // category's first page.
        suppressTabScroll = true
        // Force-settle indicator at target tab (0.0 offset), then apply bold state.
        tabLayout.setScrollPosition(safeIndex, 0f, true, false)
        if (!tab.isSelected) {
            tabLayout.selectTab(tab, false)
        }
        // Bold is applied explicitly because an already-selected tab gets no callback to restyle
        // it.
        applyMedalTabBoldState(safeIndex)
        suppressTabScroll = false
    }

    private fun applyMedalTabBoldState(selectedIndex: Int) {
        val tabLayout = binding.medalHomeTabLayout
        // Exactly one tab ends up bold, and the rest go back to the default typeface.
        for (index in 0 until tabLayout.tabCount) {
            applyMedalTabBold(tabLayout.getTabAt(index), bold = index == selectedIndex)
        }
    }

    private fun selectCategoryTab(
        categoryIndex: Int,
        alsoScrollCarousel: Boolean,
        smooth: Boolean,
    ) {
        val tabLayout = binding.medalHomeTabLayout
        if (tabLayout.tabCount == 0) return
        val safeIndex = categoryIndex.coerceIn(0, tabLayout.tabCount - 1)
        val tab = tabLayout.getTabAt(safeIndex) ?: return
        suppressTabScroll = true
        // Selecting an already-selected tab doesn't fire onTabSelected, so bold is applied
        // directly. Otherwise select() lets the listener bold it while skipping the scroll.
        if (tab.isSelected) {
            applyMedalTabBoldState(safeIndex)
        } else {
            tab.select()
        }
        suppressTabScroll = false
        if (alsoScrollCarousel) {
            scrollCarouselToCategory(safeIndex, smooth)
        }
    }

    private val seriesTabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            applyMedalTabBold(tab, bold = true)
            // Bold is applied before the suppression check, so selections made by code are still
            // styled.
            if (suppressTabScroll) return
            tab?.position?.let { index -> scrollCarouselToCategory(index, smooth = true) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            applyMedalTabBold(tab, bold = false)
        }

        // Reselecting a tab scrolls back to its category's first page, for example after swiping
        // within that category.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            if (suppressTabScroll) return
            tab?.position?.let { index -> scrollCarouselToCategory(index, smooth = true) }
        }
    }

    private fun applyMedalTabBold(tab: TabLayout.Tab?, bold: Boolean) {
        // Styling is skipped when the tab or its view is absent.
        val tabView = tab?.view ?: return
        findTabTitleTextView(tabView)?.typeface = if (bold) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
    }

    /**
     * The search is depth-first and returns the first TextView in child order, or the root itself
     * if it is one.
     */
    private fun findTabTitleTextView(root: View): TextView? {
        if (root is TextView) return root
        if (root is ViewGroup) {
            for (index in 0 until root.childCount) {
                findTabTitleTextView(root.getChildAt(index))?.let { return it }
            }
        }
        return null
    }

    companion object {
        /**
         * Clamped to the last category in bind, so any value stays in range.
         */
        private const val DEFAULT_SPORT_TAB_INDEX = 0
    }
}
