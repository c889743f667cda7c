// Stand-in for DslTabLayout 3 (com.angcyo.tablayout): lays its child views out as tabs, draws an indicator under the selected one and reports selection changes.
package com.angcyo.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class DslTabLayoutConfig {
    var onSelectItemView: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean = { _, _, _, _ -> false }
    var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit = { _, _, _, _ -> }
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit = { _, _, _, _ -> }
}

class DslTabIndicator(private val tabLayout: DslTabLayout) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3D7EFF") }
    private var drawable: Drawable? = null

    fun setIndicatorDrawable(drawable: Drawable?) {
        this.drawable = drawable
        tabLayout.invalidate()
    }

    internal fun draw(canvas: Canvas, item: View) {
        val height = (3 * tabLayout.resources.displayMetrics.density).toInt()
        val d = drawable
        if (d != null) {
            val w = if (d.intrinsicWidth > 0) d.intrinsicWidth else item.width / 2
            val h = if (d.intrinsicHeight > 0) d.intrinsicHeight else height
            val cx = (item.left + item.right) / 2
            d.setBounds(cx - w / 2, tabLayout.height - h, cx + w / 2, tabLayout.height)
            d.draw(canvas)
        } else {
            canvas.drawRect(item.left + item.width / 4f, (tabLayout.height - height).toFloat(), item.right - item.width / 4f, tabLayout.height.toFloat(), paint)
        }
    }
}

open class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    class LayoutParams : FrameLayout.LayoutParams {
        constructor(width: Int, height: Int) : super(width, height)
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    val tabIndicator = DslTabIndicator(this)
    var tabLayoutConfig: DslTabLayoutConfig? = null
    var currentItemIndex = -1
        private set

    val currentItemView: View?
        get() = if (currentItemIndex in 0 until childCount) getChildAt(currentItemIndex) else null

    init {
        setWillNotDraw(false)
    }

    fun configTabLayoutConfig(config: DslTabLayoutConfig.() -> Unit) {
        val c = tabLayoutConfig ?: DslTabLayoutConfig().also { tabLayoutConfig = it }
        c.config()
    }

    @JvmOverloads
    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        val reselect = from == index
        val config = tabLayoutConfig
        if (config != null && config.onSelectItemView(getChildAt(index), index, true, fromUser)) return
        val fromView = currentItemView
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        // The indicator jumps to the new tab on the next draw with no animation, whereas
        // DslTabLayout slides it across from the old tab.
        invalidate()
        if (notify && config != null) {
            config.onSelectViewChange(fromView, listOf(getChildAt(index)), reselect, fromUser)
            config.onSelectIndexChange(from, listOf(index), reselect, fromUser)
        }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), true, true) }
    }

    override fun generateDefaultLayoutParams(): ViewGroup.LayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams = LayoutParams(context, attrs)
    override fun generateLayoutParams(p: ViewGroup.LayoutParams): ViewGroup.LayoutParams = LayoutParams(p)
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Each child gets an equal share of the given width and nothing scrolls, whereas
        // DslTabLayout can scroll its tabs sideways when they overflow.
        val share = if (childCount > 0) width / childCount else width
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            val ws = when {
                lp.width >= 0 -> MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                lp.width == ViewGroup.LayoutParams.MATCH_PARENT -> MeasureSpec.makeMeasureSpec(share, MeasureSpec.EXACTLY)
                else -> MeasureSpec.makeMeasureSpec(share, MeasureSpec.AT_MOST)
            }
            val hs = if (lp.height >= 0) MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
            else getChildMeasureSpec(heightMeasureSpec, paddingTop + paddingBottom, lp.height)
            child.measure(ws, hs)
            maxHeight = maxOf(maxHeight, child.measuredHeight)
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val used = (0 until childCount).sumOf { getChildAt(it).measuredWidth }
        val gap = maxOf(0, (r - l - paddingLeft - paddingRight - used) / childCount)
        var x = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val top = paddingTop + (b - t - paddingTop - paddingBottom - child.measuredHeight) / 2
            val left = x + gap / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += child.measuredWidth + gap
        }
        if (currentItemIndex < 0) post { if (currentItemIndex < 0) setCurrentItem(0, true, false) }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        currentItemView?.let { tabIndicator.draw(canvas, it) }
    }
}
