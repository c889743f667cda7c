/*
 * Keeps the long-image filter state, a display-all flag plus a set of section codes, and drives
 * the host's preview fragment and bottom options grid from it. The fragment is added once with a
 * copy of that state. After that, each selection change from the options adapter rewrites the
 * state and pushes it to the fragment through LongImageFilterAware. Options are rebuilt from the
 * share source and health ring type, and the selection is trimmed to them before the grid is set
 * up or refreshed. Snapshotting draws the fragment's view into a bitmap on a solid background.
 */
package com.evdevan.module.sport.share.longimage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.module.sport.share.LongImageFilterAware
import com.evdevan.module.sport.share.adapter.ShareLongImageOptionAdapter
import com.evdevan.module.sport.share.bean.LongImageOptionItem
import com.evdevan.module.sport.share.databinding.SportLayoutShareLongImageOptionsBinding
import com.evdevan.module.sport.view.GridSpacingItemDecoration
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 长图预览 Fragment、筛选 RecyclerView、快照与选项表构建。
 */
class ShareLongImageController(private val host: ShareLongImageHost) {

    /**
     * Starts true, so the first reconcile selects every section code on offer.
     */
    private var displayAllSelected = true
    /**
     * Changed in place and never reassigned, so a fragment handed this set by notify sees later
     * updates too.
     */
    private val selectedCodes = mutableSetOf<String>()

    /**
     * Created on the first init that finds the list and then reused, so the layout manager and
     * decoration are attached once.
     */
    private var optionAdapter: ShareLongImageOptionAdapter? = null

    fun loadLongImageFragmentIfNeeded() {
        // Skips when the container already holds a fragment, so repeated calls never stack
        // previews.
        if (host.supportFragmentManager.findFragmentById(host.longImageFragmentContainerId) != null) return
        // HashSet makes a copy, so the new fragment gets the selection as it is now and is not
        // changed by later edits.
        val fragment = host.createLongImageFragment(displayAllSelected, HashSet(selectedCodes))
        // commitNow attaches the fragment before returning, so a notify or capture that runs right
        // after can find it.
        host.supportFragmentManager.beginTransaction()
            .add(host.longImageFragmentContainerId, fragment)
            .commitNow()
    }

    fun notifyLongImageFragmentFilter() {
        val fragment = host.supportFragmentManager.findFragmentById(host.longImageFragmentContainerId)
        // Updates are dropped while the fragment is missing, detached, viewless or not
        // filter-aware. The state stays here and is sent on the next notify.
        if (fragment != null && fragment.isAdded && fragment.view != null &&
            fragment is LongImageFilterAware) {
            fragment.setLongImageFilter(displayAllSelected, selectedCodes)
        }
    }

    // ---------- 长图选项 ----------

    /** 构建长图预览各分区选项；分享来源为 0 时使用健康环选项 */
    fun getLongImageOptions(): List<LongImageOptionItem> {
        val context = host.context
        // Share source 0 means health ring options; any other value reads the sport-record string
        // array.
        return if (host.shareSource == 0) {
            healthRingOptionItems()
        } else {
            // Array entries 0, 1 and 2 label display_all, icon and pace; a missing entry becomes
            // an empty label.
            val arr = context.resources.getStringArray(
                com.evdevan.module.sport.share.R.array.share_long_image_options_sport_record
            )
            // Capacity 3 is the most entries this branch can add.
            val list = ArrayList<LongImageOptionItem>(3)
            list.add(LongImageOptionItem("display_all", arr.getOrNull(0).orEmpty()))
            if (host.longImageOfferChartFilter()) {
                list.add(LongImageOptionItem("icon", arr.getOrNull(1).orEmpty()))
            }
            if (host.longImageOfferPaceFilter()) {
                list.add(LongImageOptionItem("pace", arr.getOrNull(2).orEmpty()))
            }
            list
        }
    }

    private fun healthRingOptionItems(): List<LongImageOptionItem> {
        val labelAll = StringDao.getStringId(R.string.share_long_image_opt_display_all)
        val labelSteps = StringDao.getStringId(R.string.health_ring_step)
        val labelCalories = StringDao.getStringId(R.string.health_tip_consume)
        val labelDuration = StringDao.getStringId(R.string.sport_goal_exercise_duration)
        val labelDistance = StringDao.getStringId(R.string.home_juli)
        val labelActivityHours = StringDao.getStringId(R.string.health_ring_active_time)
        // Type 2 gives calories and duration, type 3 gives duration and activity hours, and any
        // other value gives calories and distance. Each list has four entries, with display_all
        // first.
        val data = when (host.healthRingType) {
            2 -> listOf(
                "display_all" to labelAll,
                "steps" to labelSteps,
                "calories" to labelCalories,
                "duration" to labelDuration
            )
            3 -> listOf(
                "display_all" to labelAll,
                "steps" to labelSteps,
                "duration" to labelDuration,
                "activity_hours" to labelActivityHours
            )
            else -> listOf(
                "display_all" to labelAll,
                "steps" to labelSteps,
                "calories" to labelCalories,
                "distance" to labelDistance
            )
        }
        return data.map { LongImageOptionItem(it.first, it.second) }
    }

    // ---------- 底部选项 RecyclerView ----------

    fun getLongImageOptionsRoot(): View? =
        when (val b = host.bindingShareLongImageInclude) {
            is SportLayoutShareLongImageOptionsBinding -> b.root
            is View -> b
            else -> null
        }

    fun initLongImageOptionsIfNeeded() {
        // Accepts a ready binding or a raw View bound on the spot; any other value, including
        // null, leaves the grid unset.
        val root = when (val b = host.bindingShareLongImageInclude) {
            is SportLayoutShareLongImageOptionsBinding -> b.shareLongImageOptionsRv
            is View -> SportLayoutShareLongImageOptionsBinding.bind(b).shareLongImageOptionsRv
            else -> return
        }
        val options = getLongImageOptions()
        // Runs before the adapter gets the selection, so stale codes from earlier options never
        // reach it.
        reconcileSelectionWithOptions(options)
        val adapter = optionAdapter
        if (adapter == null) {
            optionAdapter = ShareLongImageOptionAdapter(
                options,
                displayAllSelected,
                selectedCodes
            ) { all, sel ->
                displayAllSelected = all
                // Clears before copying, so the set becomes exactly the adapter's selection.
                selectedCodes.clear()
                selectedCodes.addAll(sel)
                XunLogUtil.e("ShareLongImageController", "长图选项: displayAll=$all codes=$sel")
                notifyLongImageFragmentFilter()
            }
            // Three columns, matching the column count given to the spacing decoration.
            root.layoutManager = GridLayoutManager(host.context, 3)
            val spacing = host.context.resources.getDimensionPixelSize(R.dimen.dp_10)
            root.addItemDecoration(
                GridSpacingItemDecoration(3, spacing)
            )
            root.setHasFixedSize(false)
            root.adapter = optionAdapter
        } else {
            // On later calls only the data is replaced, so no second decoration is added.
            adapter.setOptions(options, displayAllSelected, selectedCodes)
        }
        // Sent on every init, so the fragment matches the reconciled selection even when the user
        // changed nothing.
        notifyLongImageFragmentFilter()
    }

    /**
     * Drops codes no longer offered; under display-all, selects every section code. Example:
     * options display_all, steps, calories, distance with selection {pace, steps}: display-all off
     * gives {steps}, and on gives {steps, calories, distance}.
     */
    private fun reconcileSelectionWithOptions(options: List<LongImageOptionItem>) {
        val codes = options.map { it.code }.toSet()
        val sectionCodes = codes.filter { it != "display_all" }.toSet()
        selectedCodes.retainAll { it in codes }
        if (displayAllSelected) {
            selectedCodes.clear()
            selectedCodes.addAll(sectionCodes)
        }
    }

    // ---------- 快照 ----------

    /**
     * 将长图 Fragment 的预览视图 measure+layout 后绘制到 Bitmap。
     * [whiteColorResId] 作为 Bitmap 的底色。
     */
    fun captureLongImagePreviewToBitmap(scrollWrapperWidth: Int, whiteColorResId: Int): Bitmap? {
        val fragment = host.supportFragmentManager.findFragmentById(host.longImageFragmentContainerId)
            ?: return null
        val content = fragment.view ?: return null
        // Returns null before any drawing when there is no fragment, no view or no usable width.
        if (scrollWrapperWidth <= 0) return null
        val white = ContextCompat.getColor(host.context, whiteColorResId)
        if (content is NestedScrollView) {
            // A NestedScrollView root goes to the shared scroll-view screenshot helper with the
            // same background colour.
            return ImageUtils.shotScrollView(content, white)
        }
        // Uses the view's laid-out width, or the caller's width if the view has not been laid out
        // yet.
        val width = if (content.width > 0) content.width else scrollWrapperWidth
        if (width <= 0) return null
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED height lets the content measure to its full length. Example: width 1080 and
        // measured height 4200 give a 1080×4200 ARGB_8888 bitmap of about 18 MB.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        content.measure(widthSpec, heightSpec)
        val bitmapHeight = content.measuredHeight
        if (bitmapHeight <= 0) return null
        val bitmap = Bitmap.createBitmap(width, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills the background first so transparent areas come out in that colour.
        canvas.drawColor(white)
        content.layout(0, 0, width, bitmapHeight)
        content.draw(canvas)
        // Forcing layout to the measured size moved the view, so the view and its parent are asked
        // to lay out again.
        content.requestLayout()
        (content.parent as? View)?.requestLayout()
        return bitmap
    }
}
