/*
 * Runs a horizontal tab strip in which the tab nearest the RecyclerView's center counts as
 * selected, and a separate indicator view resizes to that tab's width. bind sets up the layout
 * manager, half-screen padding, a center-aiming snap helper and a scroll listener, then scrolls to
 * the start tab and syncs once layout gives the list a width. While scrolling, onScroll restyles
 * tabs whenever the centered tab changes. On idle, onIdle applies at most one corrective scroll,
 * then syncs focus, resizes the indicator and reports the settled real index. After release, or
 * once isHostAlive returns false, every callback returns early.
 */
package com.evdevan.module.device.utils

import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.device.R
import com.evdevan.module.device.adapter.WatchTabAdapter
import kotlin.math.abs

/**
 * 手表 Tab 水平选择器控制器。
 *
 * @param rv 横向 RecyclerView
 * @param indicator 指示条 View（跟随选中项宽度变化，在 xml 里要用 FrameLayout 包裹）
 * @param isHostAlive 外部宿主是否仍存活（Activity/Fragment isFinishing/isDestroyed/isRemoving）。
 *                    返回 false 时所有动画 / layout listener / state 回调将被立即短路。
 * @param onTabSettled 停止滚动后确认选中的真实 index
 */
class WatchTabHelper(
    private val rv: RecyclerView,
    private val indicator: View,
    private val isHostAlive: () -> Boolean = { true },
    private val onTabSettled: (realIndex: Int) -> Unit
) {
    // Replaced on every bind and cleared only by release.
    private var adapter: WatchTabAdapter? = null
    private var snapHelper: LinearSnapHelper? = null
    // Sentinel that no real index (0..tabCount-1) equals, so the first applyColors call always
    // runs.
    private var lastFocusIndex = Int.MIN_VALUE
    // Adapter position of a clicked tab. While it is set, onScroll styles that tab instead of
    // whatever crosses the center. A drag or the next idle clears it.
    private var pendingCenterPos: Int? = null
    // True while the corrective smoothScrollBy from onIdle is running, so the next idle takes the
    // correction branch instead of checking the offset again.
    private var correctingSnap = false
    private var indicatorAnimator: ValueAnimator? = null
    // Width the indicator is currently heading to, so a repeated request for the same width does
    // not restart a running animation.
    private var indicatorTargetWidth = 0
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var released = false

    /** 综合判定：宿主是否还活着。任一条件假即短路所有异步回调 */
    private fun isHostValid(): Boolean = !released && isHostAlive()

    /** 便捷：同时检查 rv 是否已 attach */
    private fun canOperate(): Boolean = isHostValid() && rv.isAttachedToWindow

    /**
     * 绑定 adapter 与初始位置
     * @param startRealIndex 初始选中的真实 index（0..tabCount-1）
     * @param context 用于创建 LayoutManager 的 context
     */
    fun bind(tabAdapter: WatchTabAdapter, startRealIndex: Int, context: Context) {
        // 先清空旧资源
        releaseInternal(keepCallback = true)
        // releaseInternal just set released to true; without this reset every isHostValid check
        // would fail after rebinding.
        released = false

        this.adapter = tabAdapter

        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv.itemAnimator = null
        // Padding of half the display width on each side lets the first and last items reach the
        // center, e.g. a 1080 px display gives 540 px on each side.
        val halfW = rv.resources.displayMetrics.widthPixels / 2
        rv.setPadding(halfW, 0, halfW, 0)
        rv.clipToPadding = false
        rv.adapter = tabAdapter

        indicator.setBackgroundResource(R.drawable.device_tab)

        // 重置指示条目标宽度
        indicatorTargetWidth = 0

        // SnapHelper：以 RecyclerView 中心为吸附目标
        val helper = object : LinearSnapHelper() {
            // Returning null when the host is gone means the snap helper starts no snap scroll.
            override fun findSnapView(lm: RecyclerView.LayoutManager): View? {
                if (!isHostValid()) return null
                return findCenterChild()
            }

            override fun calculateDistanceToFinalSnap(
                layoutManager: RecyclerView.LayoutManager,
                targetView: View
            ): IntArray {
                // Signed offset of the view's center from the list's center, e.g. view center 700
                // and list center 540 give a snap of 160 px.
                val viewCenter = (targetView.left + targetView.right) / 2
                val rvCenter = rv.width / 2
                return intArrayOf(viewCenter - rvCenter, 0)
            }
        }
        helper.attachToRecyclerView(rv)
        snapHelper = helper

        // 清掉旧的 scroll listener，避免 rebind 时叠加
        rv.clearOnScrollListeners()
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isHostValid()) return
                onScroll()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!isHostValid()) return
                // A user drag overrides a click target or a pending correction, and stops the
                // indicator animation so it does not keep growing toward a stale width.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    pendingCenterPos = null
                    correctingSnap = false
                    indicatorAnimator?.cancel()
                    indicatorAnimator = null
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onIdle()
                }
            }
        })

        // scrollToPosition only brings the start position into view and does not center it;
        // syncWhenReady does the centering once children have sizes.
        val startPos = tabAdapter.getStartPosition(startRealIndex)
        rv.scrollToPosition(startPos)
        syncWhenReady(startPos, startRealIndex)
    }

    /**
     * 点击某个 Tab
     * @param realIndex 点中 Tab 的真实 index
     * @param adapterPos 点中 Tab 的 adapter position
     */
    fun onItemClick(realIndex: Int, adapterPos: Int) {
        if (!isHostValid()) return
        // Set before scrolling so the clicked tab stays highlighted during the whole smooth
        // scroll.
        pendingCenterPos = adapterPos
        if (realIndex != lastFocusIndex) {
            applyColors(realIndex)
            lastFocusIndex = realIndex
        }
        smoothScrollToCenter(adapterPos)
    }

    /**
     * Activity/Fragment 销毁时调用，清理所有动画、回调
     */
    fun release() {
        releaseInternal(keepCallback = false)
    }

    // With keepCallback true (rebinding) only listeners, the animator and the snap helper are torn
    // down, and selection state survives. With false, that state is reset as well.
    private fun releaseInternal(keepCallback: Boolean) {
        released = true
        indicatorAnimator?.cancel()
        indicatorAnimator = null
        snapHelper?.attachToRecyclerView(null)
        snapHelper = null
        rv.clearOnScrollListeners()
        layoutListener?.let {
            // Removing a listener from an observer that is no longer alive throws, so the check
            // comes first.
            if (rv.viewTreeObserver.isAlive) {
                rv.viewTreeObserver.removeOnGlobalLayoutListener(it)
            }
        }
        layoutListener = null

        if (!keepCallback) {
            adapter = null
            pendingCenterPos = null
            lastFocusIndex = Int.MIN_VALUE
            correctingSnap = false
            indicatorTargetWidth = 0
        }
    }

    /** 经过所有宿主存活检查后派发 onTabSettled 回调 */
    private fun notifyTabSettled(realIndex: Int) {
        if (!canOperate()) return
        onTabSettled(realIndex)
    }

    // ─── 内部实现 ──────────────────────────────────────────────

    private fun syncWhenReady(startPos: Int, startRealIndex: Int) {
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        // If the list is already laid out, it syncs immediately and registers no listener.
        if (trySync(lm, startPos, startRealIndex)) return

        // Stays registered across layout passes until trySync reports done.
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (trySync(lm, startPos, startRealIndex)) {
                    if (rv.viewTreeObserver.isAlive) {
                        rv.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                    layoutListener = null
                }
            }
        }
        layoutListener = listener
        rv.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    // Returns true for "stop waiting": either the start item was centered and focused, or the host
    // is gone. Returns false while the list or its child has no width yet.
    private fun trySync(lm: LinearLayoutManager, position: Int, realIndex: Int): Boolean {
        if (!isHostValid()) return true  // 宿主死了，停止监听
        if (rv.width <= 0) return false

        // Falls back to the most centered child if the start position is not laid out.
        val child = lm.findViewByPosition(position) ?: findCenterChild()
        if (child != null && child.width > 0) {
            snapChildToCenter(child)
            // scrollBy moved the children, so the centered child is looked up again.
            val centered = findCenterChild() ?: child
            syncFocus(realIndex, animateWidth = false, forceColors = true, focusChild = centered)
            return true
        }
        return false
    }

    private fun onScroll() {
        if (!isHostValid()) return
        val ad = adapter ?: return
        val pending = pendingCenterPos
        val realIndex: Int = if (pending != null) {
            ad.getRealIndex(pending)
        } else {
            // Prefers the child whose bounds contain the center. If the center falls in a gap
            // between items, the nearest child is used.
            val child = findChildUnderCenter() ?: findCenterChild() ?: return
            val pos = rv.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) return
            ad.getRealIndex(pos)
        }
        if (realIndex != lastFocusIndex) {
            applyColors(realIndex)
            lastFocusIndex = realIndex
        }
    }

    private fun onIdle() {
        if (!isHostValid()) return
        val ad = adapter ?: return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return

        // Second idle, after the corrective scroll. Any remaining offset is removed instantly with
        // scrollBy, so correction never loops more than once.
        if (correctingSnap) {
            correctingSnap = false
            val child = findCenterChild() ?: return
            snapChildToCenter(child)
            val centered = findCenterChild() ?: child
            val pos = rv.getChildAdapterPosition(centered)
            if (pos != RecyclerView.NO_POSITION) {
                val realIndex = ad.getRealIndex(pos)
                syncFocus(realIndex, animateWidth = true, forceColors = true, focusChild = centered)
                notifyTabSettled(realIndex)
            }
            return
        }

        val targetPos = pendingCenterPos
        // Consumed here, so later scrolls go back to center detection.
        pendingCenterPos = null
        val target = if (targetPos != null) {
            lm.findViewByPosition(targetPos) ?: findCenterChild()
        } else {
            findCenterChild()
        } ?: return
        val pos = rv.getChildAdapterPosition(target)
        if (pos == RecyclerView.NO_POSITION) return

        val centerX = (target.left + target.right) / 2f
        val rvCenter = rv.width / 2f
        val dx = (centerX - rvCenter).toInt()
        // Up to 1 px of offset is accepted. For example, a target center of 541.5 with a list
        // center of 540 truncates to dx 1 and settles, while 545 gives dx 5 and triggers a
        // correction.
        if (abs(dx) > 1) {
            correctingSnap = true
            rv.smoothScrollBy(dx, 0)
            return
        }

        val realIndex = ad.getRealIndex(pos)
        syncFocus(realIndex, animateWidth = true, forceColors = true, focusChild = target)
        notifyTabSettled(realIndex)
    }

    private fun syncFocus(
        realIndex: Int,
        animateWidth: Boolean,
        forceColors: Boolean,
        focusChild: View?
    ) {
        if (!isHostValid()) return
        if (forceColors) {
            applyColors(realIndex)
            lastFocusIndex = realIndex
        }
        // Prefers the given child, then the closest attached copy of realIndex, then whatever is
        // centered.
        val child = focusChild ?: findChildForRealIndex(realIndex) ?: findCenterChild()
        if (child != null && child.width > 0) {
            updateIndicatorWidth(child.width, animateWidth)
        }
    }

    // Records the selection on the adapter and restyles every attached child in place, without
    // notifying the adapter.
    private fun applyColors(realIndex: Int) {
        if (!isHostValid()) return
        val ad = adapter ?: return
        ad.selectedIndex = realIndex
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val pos = rv.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue
            val ri = ad.getRealIndex(pos)
            // Several attached children can map to the same real index; each of them gets the
            // selected style.
            WatchTabAdapter.applyStyle(child, ad.getTab(ri), ri == realIndex)
        }
    }

    // Picks the child whose horizontal center is closest to the list's center. On a tie the
    // earlier child wins because the comparison is strict.
    private fun findCenterChild(): View? {
        if (rv.childCount == 0) return null
        val rvCenter = rv.width / 2f
        var closest: View? = null
        var minDist = Float.MAX_VALUE
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val viewCenter = (child.left + child.right) / 2f
            val dist = abs(viewCenter - rvCenter)
            if (dist < minDist) {
                minDist = dist
                closest = child
            }
        }
        return closest
    }

    // Edges are inclusive, so at a shared boundary the earlier child wins. Returns null when the
    // center lies in a gap.
    private fun findChildUnderCenter(): View? {
        if (rv.childCount == 0) return null
        val rvCenter = rv.width / 2
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            if (child.left <= rvCenter && child.right >= rvCenter) return child
        }
        return null
    }

    // Among the attached children that map to realIndex, returns the one closest to the center, or
    // null if none is attached.
    private fun findChildForRealIndex(realIndex: Int): View? {
        val ad = adapter ?: return null
        val rvCenter = rv.width / 2f
        var bestChild: View? = null
        var minDist = Float.MAX_VALUE
        for (i in 0 until rv.childCount) {
            val child = rv.getChildAt(i)
            val pos = rv.getChildAdapterPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue
            if (ad.getRealIndex(pos) != realIndex) continue
            val viewCenter = (child.left + child.right) / 2f
            val dist = abs(viewCenter - rvCenter)
            if (dist < minDist) {
                minDist = dist
                bestChild = child
            }
        }
        return bestChild
    }

    private fun snapChildToCenter(child: View) {
        if (!isHostValid()) return
        val childCenter = (child.left + child.right) / 2f
        val rvCenter = rv.width / 2f
        // Truncated toward zero, so an offset below one pixel, e.g. 0.5, causes no scroll.
        val dx = (childCenter - rvCenter).toInt()
        if (dx != 0) rv.scrollBy(dx, 0)
    }

    private fun smoothScrollToCenter(adapterPos: Int) {
        if (!isHostValid()) return
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val scroller = object : LinearSmoothScroller(rv.context) {
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_ANY
            // The sign is opposite to the snap helper's because this value is how far the view
            // itself must move. For example, view center 800 and list center 540 give -260,
            // shifting content left 260 px.
            override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
                val viewCenter = (view.left + view.right) / 2
                val rvCenter = rv.width / 2
                return rvCenter - viewCenter
            }

            // Milliseconds per pixel shrink with density. At 480 dpi it is 40/480 ≈ 0.083 ms/px,
            // so a 260 px scroll takes about 22 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                TAB_SCROLL_MS_PER_PX / displayMetrics.densityDpi
        }
        scroller.targetPosition = adapterPos
        lm.startSmoothScroll(scroller)
    }

    private fun updateIndicatorWidth(targetWidth: Int, animate: Boolean) {
        if (!isHostValid() || targetWidth <= 0) return
        val cur = indicator.width
        if (cur == targetWidth) {
            indicatorTargetWidth = targetWidth
            return
        }
        // The same width is already animating, so it is left running instead of restarting from
        // the current width.
        if (animate && indicatorTargetWidth == targetWidth && indicatorAnimator?.isRunning == true) {
            return
        }
        indicatorTargetWidth = targetWidth
        indicatorAnimator?.cancel()

        // Reuses the existing FrameLayout params. Otherwise it builds new ones, keeping a positive
        // existing height or falling back to WRAP_CONTENT.
        val lp = indicator.layoutParams as? FrameLayout.LayoutParams
            ?: FrameLayout.LayoutParams(
                targetWidth,
                if (indicator.layoutParams?.height ?: 0 > 0) indicator.layoutParams.height
                else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // Centering keeps the indicator symmetric in its FrameLayout, so width changes grow or
        // shrink from the middle.
        lp.gravity = android.view.Gravity.CENTER

        val from = if (indicator.width > 0) indicator.width else 0
        // Animates only when asked and when the indicator already has a measured width. On first
        // layout it jumps straight to the target.
        if (animate && from > 0) {
            val anim = ValueAnimator.ofInt(from, targetWidth).apply {
                duration = INDICATOR_ANIM_MS
                interpolator = DecelerateInterpolator(1.5f)
                addUpdateListener {
                    if (!isHostValid()) {
                        cancel()
                        return@addUpdateListener
                    }
                    // Each frame mutates the same params and reassigns them so the new width
                    // triggers a relayout.
                    lp.width = it.animatedValue as Int
                    indicator.layoutParams = lp
                }
            }
            anim.start()
            indicatorAnimator = anim
        } else {
            lp.width = targetWidth
            indicator.layoutParams = lp
        }
    }

    companion object {
        private const val INDICATOR_ANIM_MS = 260L
        private const val TAB_SCROLL_MS_PER_PX = 40f
    }
}
