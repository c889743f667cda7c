/*
 * Draws a circular progress ring that fills its bounds: a translucent grey full circle, and over
 * it an arc from 12 o'clock clockwise covering the progress percentage. setProgress clamps its
 * value to 0 to 100 and setProgressColor swaps the arc colour; both redraw at once.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The ring of GradeLevelView: a faint full circle and, over it from the top clockwise, the progress
 * (0 to 100) in the progress colour.
 */
class GradeCircleProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val strokeWidth = 4f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradeCircleProgressView.strokeWidth
        color = Color.argb(0x33, 0x80, 0x80, 0x80)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradeCircleProgressView.strokeWidth
        strokeCap = Paint.Cap.ROUND
        color = Color.GREEN
    }
    private val oval = RectF()
    private var progress = 0f

    fun setProgress(progress: Float) {
        // Out-of-range values are clamped, so 120 draws a full ring and -5 draws none.
        this.progress = progress.coerceIn(0f, 100f)
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val half = strokeWidth / 2
        // Inset by half the stroke so the stroke stays inside the view. It is recomputed on every
        // draw, so size changes take effect without onSizeChanged.
        oval.set(half, half, width - half, height - half)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // -90° is 12 o'clock; progress 25 sweeps 90° and ends at 3 o'clock, with round caps on the
        // arc ends.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
