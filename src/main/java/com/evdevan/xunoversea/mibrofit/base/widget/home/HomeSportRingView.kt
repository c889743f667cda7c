/*
 * Draws the segments as arcs of one circle, laid end to end clockwise from twelve o'clock. Each
 * positive percent becomes an arc of percent × 3.6 degrees in the colour for its index. Assigning
 * segmentPercentArray or calling updateSelectIndex stores the value and redraws. The selected
 * index is stroked 1.5 times wider.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Ring of up to four sport-type segments (percents adding up to 100), drawn clockwise from the top in
 * label order; the selected segment is drawn wider.
 */
class HomeSportRingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val colors = intArrayOf(Color.parseColor("#FF6A3D"), Color.parseColor("#FFB93D"),
        Color.parseColor("#3DC8FF"), Color.parseColor("#8A7CFF"))
    private val density = resources.displayMetrics.density
    private val ringWidth = 12 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private var selectIndex = 0

    /**
     * Only assigning a new array redraws; changing its elements in place does not call invalidate.
     */
    var segmentPercentArray: Array<Int> = Array(4) { 0 }
        set(value) {
            field = value
            invalidate()
        }

    fun updateSelectIndex(index: Int) {
        selectIndex = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets the circle by half the widest stroke plus 1 px, so the wider selected segment is
        // not clipped. At density 2 the ring is 24 px and the inset is 19 px.
        val inset = ringWidth * 1.5f / 2 + 1
        val size = min(width, height) - inset * 2
        if (size <= 0) return
        rect.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        var start = -90f
        segmentPercentArray.forEachIndexed { i, percent ->
            if (percent <= 0) return@forEachIndexed
            // One percent is 3.6 degrees, so 25 sweeps 90 and a set summing to 100 closes the
            // circle. Zero or negative entries are skipped above without moving the start angle.
            val sweep = percent * 3.6f
            // Indexes past the fourth reuse the colours from the start.
            paint.color = colors[i % colors.size]
            paint.strokeWidth = if (i == selectIndex) ringWidth * 1.5f else ringWidth
            canvas.drawArc(rect, start, sweep, false, paint)
            start += sweep
        }
    }
}
