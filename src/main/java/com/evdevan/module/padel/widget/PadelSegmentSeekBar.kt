package com.evdevan.module.padel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.evdevan.module.padel.PadelActionAnchor
import kotlin.math.abs

/**
 * Seek bar of the course player: a short divider marks where each action segment starts; a tap
 * near a divider reports that segment instead of seeking to the tapped point.
 */
class PadelSegmentSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val touchSlop = 12 * resources.displayMetrics.density
    private var durationMs = 0L
    private var anchors: List<PadelActionAnchor> = emptyList()
    private var onDividerTapped: ((PadelActionAnchor) -> Unit)? = null

    fun setPadelTimeline(durationMs: Long, anchors: List<PadelActionAnchor>) {
        if (this.durationMs == durationMs && this.anchors == anchors) return
        this.durationMs = durationMs
        this.anchors = anchors.toList()
        invalidate()
    }

    fun setOnSegmentDividerTapped(listener: ((PadelActionAnchor) -> Unit)?) {
        onDividerTapped = listener
    }

    private fun xOf(anchor: PadelActionAnchor): Float =
        paddingLeft + (width - paddingLeft - paddingRight) * (anchor.startTimeMs.toFloat() / durationMs)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = onDividerTapped
        if (listener != null && durationMs > 0L && event.action == MotionEvent.ACTION_DOWN) {
            val hit = anchors.filter { it.startTimeMs > 0L && it.startTimeMs < durationMs }.minByOrNull { abs(xOf(it) - event.x) }
            if (hit != null && abs(xOf(hit) - event.x) <= touchSlop) {
                listener(hit)
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (durationMs <= 0L) return
        val cy = height / 2f
        val half = 4 * resources.displayMetrics.density
        for (anchor in anchors) {
            if (anchor.startTimeMs <= 0L || anchor.startTimeMs >= durationMs) continue
            val x = xOf(anchor)
            canvas.drawLine(x, cy - half, x, cy + half, dividerPaint)
        }
    }
}
