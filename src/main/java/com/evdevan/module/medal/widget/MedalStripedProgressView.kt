/*
 * Draws a pill-shaped progress bar. setProgressPercent stores the clamped value and asks for a
 * redraw. onDraw paints the whole track, then clips to the rounded filled part and paints the fill
 * and evenly spaced diagonal lines inside it.
 */
package com.evdevan.module.medal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Rounded progress strip of a medal: a light track, the done part filled and crossed by diagonal
 * stripes. The percent is clamped to 0..100.
 */
class MedalStripedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#33FFFFFF") }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFC53D") }
    private val stripePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#33FFFFFF")
        // The stripe width is 3 dp converted to pixels, so stripes keep the same look on every
        // screen density.
        strokeWidth = 3 * resources.displayMetrics.density
    }
    private val rect = RectF()
    private val clip = Path()
    private var percent = 0

    fun setProgressPercent(value: Int) {
        percent = value.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        // A corner radius of half the height makes both ends fully round.
        val r = h / 2f
        rect.set(0f, 0f, width.toFloat(), h)
        canvas.drawRoundRect(rect, r, r, trackPaint)
        if (percent == 0) return
        // For example, width 200 px at 40 percent gives a fill ending at x = 80.
        rect.right = width * percent / 100f
        clip.reset()
        clip.addRoundRect(rect, r, r, Path.Direction.CW)
        canvas.save()
        // Clipping to the rounded fill shape keeps the square fill corners and the stripe ends
        // inside the pill.
        canvas.clipPath(clip)
        canvas.drawRect(rect, fillPaint)
        // The gap between stripe starts is three stroke widths. For example, density 2 gives a 6
        // px stroke and an 18 px step.
        val step = 3 * stripePaint.strokeWidth
        // Each line rises h over h pixels, so starting at -h makes the first stripe already cross
        // the left end.
        var x = -h
        while (x < rect.right) {
            canvas.drawLine(x, h, x + h, 0f, stripePaint)
            x += step
        }
        canvas.restore()
    }
}
