/*
 * A vertical LinearLayout that inflates a clickable header and a collapsible content area holding
 * a table of two-column rows. Tapping the header toggles expand and collapse, which animate the
 * content height with a ValueAnimator and report progress and state through the two public
 * callbacks. While expanding, the nearest parent ScrollView or NestedScrollView is scrolled so the
 * header stays at its top. setTableData inflates one row per item, measures the widest
 * second-column text, and after a layout pass gives every row the same second-column width. Each
 * row's horizontal scroll view is kept in a shared list, so scrolling one row moves all the others
 * to the same X.
 */
package com.evdevan.module.sport.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.animation.doOnEnd
import com.evdevan.module.common.extend.hide
import com.evdevan.module.common.extend.show
import com.evdevan.module.sport.R
import com.evdevan.module.sport.databinding.SportViewExpandableTabTableBinding

/**
 * 可展开的Tab表格视图
 * 包含固定头部区域（标题和表头）和可展开的表格区域
 */
class ExpandableTabTableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {    // 展开状态
    /**
     * Single flag behind the expand and collapse guards; it is flipped before any animation
     * starts, so repeated calls in the same direction do nothing.
     */
    private var expanded = false
    
    // 展开状态变化监听器
    var onExpandStateChanged: ((Boolean) -> Unit)? = null
    
    // 展开进度变化监听器（0f-1f）
    var onExpandProgress: ((Float) -> Unit)? = null
    
    // 动画
    private var animator: ValueAnimator? = null
    // 跟踪动画状态，避免在动画过程中重复触发滚动
    private var isExpandingAnimation = false    // ViewBinding
    /**
     * Assigned once in init; every later access still goes through ?. and simply does nothing if
     * it is null.
     */
    private var binding: SportViewExpandableTabTableBinding? = null    // 同步滚动相关
    /**
     * Holds one scroll view per row created since the last clearTableRows; each row's listener
     * walks this list to mirror its scroll position.
     */
    private val scrollViews = mutableListOf<SynchronizedHorizontalScrollView>()
    /**
     * Last horizontal offset reported by any row, used to align rows added later; setTableData
     * resets it to 0.
     */
    private var currentScrollX = 0
    
    private var lastScrollTime = 0L
    
    init {
        orientation = VERTICAL
        
        // 初始化ViewBinding
        binding = SportViewExpandableTabTableBinding.inflate(
            LayoutInflater.from(context),
            this
        )        // 设置点击事件
        // Header taps always animate; expand and collapse without animation are reachable only by
        // calling them directly.
        binding?.headerLayout?.setOnClickListener {
            toggle()
        }
        
        // 初始化状态
        binding?.contentContainer?.visibility = View.GONE
        // The view starts collapsed, so content and divider are hidden until expand shows them.
        binding?.viewDivider?.visibility = View.GONE
    }
    
    /**
     * 设置头部的数据
     * @param headerData 头部数据 (第一列数据, 第二列数据, 第三列数据)
     */
    fun setHeaderData(headerData: HeaderData) {
        binding?.tvHeaderFirst?.text = headerData.firstText
        binding?.tvHeaderSecond?.text = headerData.secondText
        binding?.tvHeaderThird?.text = headerData.thirdText
    }
    
    /**
     * 设置表格数据
     * @param rows 数据行列表
     */
    fun setTableData(rows: List<TableRow>) {
        // 清空现有行和同步滚动器
        clearTableRows()
        
        // 重置滚动位置
        currentScrollX = 0
        
        // If the table container is missing, the method stops here, after old rows and the scroll
        // offset have already been cleared.
        val tableContainer = binding?.tableContainer ?: return
        
        // 计算所有行的最大宽度
        val maxHourWidth = measureMaxSecondColumnWidth(rows)
        
        // 添加数据行
        rows.forEachIndexed { index, row ->
            val rowView = createTableRowView(row, maxHourWidth, index)
            tableContainer.addView(rowView)
        }
        
        // 等待所有视图布局完成后，设置所有行的第二列宽度
        post {
            // Waits for a layout pass so the first row's scroll view has a real width; the
            // listener removes itself once that width is known, so it applies only once per call.
            tableContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // 收起时滚动视图宽度为0，等待展开后的布局再处理
                    val laidOutWidth = tableContainer.getChildAt(0)?.findViewById<SynchronizedHorizontalScrollView>(R.id.hsvSecondColumn)?.width ?: 0
                    // Example: while collapsed the content is GONE, the first row's scroll view
                    // has width 0, and the method returns without removing the listener, so it
                    // runs again on each layout until expansion gives it a real width. With no
                    // rows, or a measured width of 0, it skips this wait and removes itself.
                    if (laidOutWidth == 0 && tableContainer.childCount > 0 && maxHourWidth > 0) return
                    // 移除监听器避免重复调用
                    tableContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    
                    if (tableContainer.childCount > 0 && maxHourWidth > 0) {
                        // 获取第一行的HSV宽度作为基准
                        val firstRow = tableContainer.getChildAt(0)
                        
                        val hsvDefaultWidth = firstRow.findViewById<SynchronizedHorizontalScrollView>(R.id.hsvSecondColumn)?.width ?: 0
                        
                        // 计算最终的第二列宽度：确保至少大于HSV默认宽度样式
                        val finalHourWidth = if (hsvDefaultWidth > 0 && maxHourWidth <= hsvDefaultWidth) {
                            // Example: measured text width 120 and scroll view width 200 gives
                            // 300; measured width 260 exceeds 200, so 260 is used as is.
                            hsvDefaultWidth + 100
                        } else {
                            maxHourWidth
                        }
                        
                        // 应用同时设置文字宽度和HSV宽度
                        if (finalHourWidth > 0) {
                            // 设置所有行的第二列宽度
                            for (i in 0 until tableContainer.childCount) {
                                val rowView = tableContainer.getChildAt(i)
                                val tvSecondColumn = rowView.findViewById<TextView>(R.id.tvSecondColumn)
                                val hsvSecondColumn = rowView.findViewById<SynchronizedHorizontalScrollView>(R.id.hsvSecondColumn)
                                
                                // 同时设置文字和HSV的固定宽度
                                if (tvSecondColumn != null) {
                                    // Both minWidth and the layout width are set, so the text view
                                    // ends up exactly this wide in every row and the columns line
                                    // up.
                                    tvSecondColumn.minWidth = finalHourWidth
                                    val layoutParams = tvSecondColumn.layoutParams
                                    layoutParams.width = finalHourWidth
                                    tvSecondColumn.layoutParams = layoutParams
                                }
                                
                                // 关键：同时设置HSV的固定宽度，提供额外的滚动范围
                                hsvSecondColumn?.setForcedScrollableWidth(finalHourWidth)
                            }
                            
                            // 强制重新布局整个表格
                            tableContainer.requestLayout()
                        }
                    }
                }
            })
        }
    }
    
    /**
     * 测量指定列的最大宽度
     * @param rows 数据行列表
     * @return 最大宽度（像素）
     */
    private fun measureMaxSecondColumnWidth(rows: List<TableRow>): Int {
        // An empty list yields 0, which makes createTableRowView leave minWidth alone and the
        // layout listener skip the width pass.
        if (rows.isEmpty()) return 0
        
        // 创建用于测量的TextPaint
        val textPaint = android.text.TextPaint()
        // The result matches the rendered rows only as far as this text size and the padding below
        // match the row layout.
        textPaint.textSize = context.resources.getDimension(R.dimen.sp_12)
        textPaint.isAntiAlias = true
        
        var maxWidth = 0
        val paddingHorizontal = context.resources.getDimensionPixelSize(R.dimen.dp_10) // TextView的左右内边距
        
        rows.forEach { row ->            // 计算文字宽度 + 左右内边距
            val textWidth = textPaint.measureText(row.secondColumnText)
            // Example: text measuring 80.4px with 10px padding gives 80.4 + 20 = 100.4, truncated
            // to 100.
            val totalWidth = (textWidth + paddingHorizontal * 2).toInt()
            
            if (totalWidth > maxWidth) {
                maxWidth = totalWidth
            }
        }
        
        return maxWidth
    }
    
    /**
     * 创建表格行视图
     * @param row 行数据
     * @param maxSecondColumnWidth 第二列的最大宽度（像素）
     * @return 行视图
     */
    private fun createTableRowView(row: TableRow, maxSecondColumnWidth: Int, index: Int): View {
        // Inflated without a parent, so the row root's layout_ attributes are not applied; the
        // container supplies default layout params when the row is added.
        val rowView = LayoutInflater.from(context).inflate(
            R.layout.sport_item_expandable_tab_table_row,
            null
        )
        
        val tvFirstColumn = rowView.findViewById<TextView>(R.id.tvFirstColumn)
        val tvSecondColumn = rowView.findViewById<TextView>(R.id.tvSecondColumn)
        val hsvSecondColumn = rowView.findViewById<SynchronizedHorizontalScrollView>(R.id.hsvSecondColumn)
        
        // The two text views are used without null checks, so the row layout must contain both;
        // only the horizontal scroll view is optional.
        tvFirstColumn.text = row.firstColumnText
        tvSecondColumn.text = row.secondColumnText
          // 使用测量的最大宽度设置第二列文字TextView的最小宽度
        if (maxSecondColumnWidth > 0) {
            tvSecondColumn.minWidth = maxSecondColumnWidth
        }
        
        // 注册同步滚动
        hsvSecondColumn?.let { hsv ->
            scrollViews.add(hsv)
            // Setting this replaces any earlier listener on the view; it records the offset and
            // pushes it to every other registered row.
            hsv.onScrollChangedListener = { scrollX ->
                currentScrollX = scrollX
                // 同步其他所有ScrollView
                scrollViews.forEach { otherHsv ->
                    if (otherHsv != hsv) {
                        otherHsv.syncScrollTo(scrollX)
                    }
                }
            }
            
            // 新创建的行需要立即同步到当前滚动位置
            hsv.post {
                // Posted so the scroll runs after the row has been attached and laid out, and it
                // reads currentScrollX at that later moment rather than at creation.
                hsv.syncScrollTo(currentScrollX)
            }
        }
        
        return rowView
    }    /**
     * 清空表格行，并清理同步滚动器
     */
    private fun clearTableRows() {
        // Rows removed here keep their listeners, but with the list emptied they no longer move
        // the new rows.
        scrollViews.clear()
        binding?.tableContainer?.removeAllViews()
    }

    /**
     * 展开
     * @param withAnimation 是否显示动画，默认为true
     */
    fun expand(withAnimation: Boolean = true) {
        // The state callback fires only on an actual change, never for an expand while already
        // expanded.
        if (!expanded) {
            expanded = true
            // 显示分隔线
            binding?.viewDivider?.show()
            
            // 仅在带动画展开时滚动到头部
            if (withAnimation) {
                // Runs before the animation starts; unless an earlier animation is still marked as
                // running, the scroll happens synchronously rather than being posted.
                scrollSectionToTop(headerView, immediate = true)
            }
            
            runExpansionAnimation(true, withAnimation)
            // The icon rotation lasts 200 ms and runs independently of the 250 ms height
            // animation.
            binding?.iconExpand?.animate()?.rotation(180f)?.setDuration(200)?.start()
            onExpandStateChanged?.invoke(true)
        }
    }
    
    /**
     * 收起
     * @param withAnimation 是否显示动画，默认为true
     */
    fun collapse(withAnimation: Boolean = true) {
        if (expanded) {
            expanded = false
            // 隐藏分隔线
            binding?.viewDivider?.hide()
            runExpansionAnimation(false, withAnimation)
            binding?.iconExpand?.animate()?.rotation(0f)?.setDuration(200)?.start()
            onExpandStateChanged?.invoke(false)
        }
    }
    
    /**
     * 切换展开/收起状态
     */
    private fun toggle() {
        if (expanded) {
            collapse(true)   // 点击收起
        } else {
            expand(true)    // 点击展开
        }
    }
    
    private fun runExpansionAnimation(expand: Boolean, withAnimation: Boolean) {
        // Cancelling a running animator still runs its end handlers, so an interrupted expansion
        // resets the height to WRAP_CONTENT and clears the animation flag, and an interrupted
        // collapse hides the container before this call sets the new state.
        animator?.cancel()
        val container = binding?.contentContainer ?: return
        if (!withAnimation) {
            // The height is reset on an instant collapse so that a later animated expand measures
            // the full natural height.
            container.visibility = if (expand) View.VISIBLE else View.GONE
            if (!expand) {
                container.layoutParams.height = LayoutParams.WRAP_CONTENT
            }
            return
        }
        if (expand) {
            container.visibility = View.VISIBLE
            // Measured at this view's exact width with unbounded height to get the height the
            // content wants once fully open.
            container.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            val target = container.measuredHeight
            // Set to 0 before the animation starts so the first frame does not show the content at
            // full height.
            container.layoutParams.height = 0
            // 标记动画开始
            isExpandingAnimation = true
            animator = ValueAnimator.ofInt(0, target).apply {
                duration = 250
                // Each frame also posts a scroll that keeps the header at the top of the parent
                // scroll container while the content grows.
                addUpdateListener {
                    val v = it.animatedValue as Int
                    container.layoutParams.height = v
                    container.requestLayout()
                    // Example: target 400 and current value 100 gives progress 0.25; a target of 0
                    // reports 1 immediately.
                    val progress = if (target > 0) v.toFloat() / target.toFloat() else 1f
                    onExpandProgress?.invoke(progress.coerceIn(0f, 1f))
                    // 动画过程中保持顶部对齐
                    headerView?.let { view ->
                        post { scrollSectionToTop(view, immediate = true) }
                    }
                }
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: android.animation.Animator) {
                        isExpandingAnimation = false
                        // Restoring WRAP_CONTENT lets the container follow later row or width
                        // changes; this also runs when the animation is cancelled.
                        container.layoutParams.height = LayoutParams.WRAP_CONTENT
                    }
                    override fun onAnimationStart(animation: android.animation.Animator) {}
                    override fun onAnimationCancel(animation: android.animation.Animator) {}
                    override fun onAnimationRepeat(animation: android.animation.Animator) {}
                })
            }
            animator?.start()
        } else {
            // This is the last laid-out height, so collapsing in the middle of an expansion starts
            // from the partly open size.
            val start = container.height
            animator = ValueAnimator.ofInt(start, 0).apply {
                duration = 250
                addUpdateListener {
                    val v = it.animatedValue as Int
                    container.layoutParams.height = v
                    container.requestLayout()
                    // Progress rises from 0 to 1 during collapse too. Example: start 400 and value
                    // 100 gives 0.75.
                    val progress = if (start > 0) 1f - (v.toFloat() / start.toFloat()) else 1f
                    onExpandProgress?.invoke(progress.coerceIn(0f, 1f))
                }
                doOnEnd {
                    // Also runs on cancel, which is why a following expand sets visibility back to
                    // VISIBLE itself.
                    container.visibility = View.GONE
                    container.layoutParams.height = LayoutParams.WRAP_CONTENT
                }
            }
            animator?.start()
        }
    }
    
    /**
     * 获取头部区域View
     */
    val headerView: View?
        get() = binding?.headerLayout
    
    /**
     * 设置Tab选项栏View
     * @param tabView Tab选项栏View，传入null时隐藏Tab容器
     */
    fun setTabView(tabView: View?) {
        val tabContainer = binding?.tabContainer ?: return
        
        // 清空现有的Tab View
        tabContainer.removeAllViews()
        
        // A tab view that already has a parent makes addView throw IllegalStateException, so it
        // must be detached first.
        if (tabView != null) {
            // 添加新的Tab View
            tabContainer.addView(tabView)
            tabContainer.visibility = View.VISIBLE
        } else {
            // 如果传入null，则隐藏Tab容器
            tabContainer.visibility = View.GONE
        }
    }
    
    /**
     * 是否已展开
     */
    fun isExpanded(): Boolean = expanded

    // 不拦截触摸事件
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Never intercepting leaves every touch to the children, so the row scroll views and the
        // header click handler get their events directly.
        return false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here also runs the end handlers, leaving the container at its final
        // visibility and height.
        animator?.cancel()
        animator = null
    }
    
    /**
     * 表格数据行
     */
    data class TableRow(
        val firstColumnText: String,
        val secondColumnText: String
    )
    
    /**
     * 头部数据
     */
    data class HeaderData(
        val firstText: String,
        val secondText: String,
        val thirdText: String
    )

    // 查找最近的父级可滚动容器（优先 NestedScrollView）
    private fun findParentScrollView(): ViewGroup? {
        /**
         * Walks up the parents and returns the first NestedScrollView or ScrollView; any other
         * parent, group or not, is skipped.
         */
        var parentView = this.parent
        while (parentView != null) {
            when (parentView) {
                is androidx.core.widget.NestedScrollView -> return parentView
                is ScrollView -> return parentView as ViewGroup
                is ViewGroup -> parentView = parentView.parent
                else -> parentView = parentView.parent
            }
        }
        return null
    }

    // 将指定区块滚动到可滚动容器的顶部
    private fun scrollSectionToTop(target: View?, immediate: Boolean) {
        val scroll = findParentScrollView() ?: return
        val t = target ?: return
        // When true, the container jumps to the target instead of smooth-scrolling; both calls in
        // this class pass immediate as true.
        val afterLayout = isExpandingAnimation || immediate
        val scrollAction = Runnable {
            val targetRect = Rect()
            targetRect.set(0, 0, t.width, t.height)
            if (scroll is ViewGroup) {
                // The rect is in the target's own coordinates; this converts it into the
                // scroll container's coordinates.
                scroll.offsetDescendantRectToMyCoords(t, targetRect)
            }
            // Example: a header whose top sits 350px below the start of the scroll content gives
            // targetY 350, putting the header at the top of the viewport.
            val targetY = targetRect.top.coerceAtLeast(0)
            when (scroll) {
                is androidx.core.widget.NestedScrollView -> {
                    if (afterLayout) scroll.scrollTo(0, targetY) else scroll.smoothScrollTo(0, targetY)
                }
                is ScrollView -> {
                    if (afterLayout) scroll.scrollTo(0, targetY) else scroll.smoothScrollTo(0, targetY)
                    binding?.tableContainer?.requestLayout()
                }
            }
        }
        // During an expansion the scroll is queued on the container, so it runs after the pending
        // height change has been laid out; otherwise it runs at once.
        if (isExpandingAnimation) scroll.post(scrollAction) else scrollAction.run()
    }
}
