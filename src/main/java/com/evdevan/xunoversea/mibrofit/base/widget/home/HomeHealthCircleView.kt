/*
 * Draws one day cell: the week text near the top, the date near the bottom, and between them a
 * filled disc carrying up to three nested rings. Each ring is a full track plus a clockwise arc
 * from twelve o'clock whose sweep is its ratio. setData stores the colours, ratios and labels,
 * then redraws. onMeasure asks for enough height for the two text lines, and onDraw sizes the disc
 * from whatever room the text leaves.
 */
package com.evdevan.xunoversea.mibrofit.base.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * One day of the home health circle: three concentric progress rings (ratios of goal, 1 = full) on a round
 * background, with the week label above and the date below.
 */
class HomeHealthCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 11 * density }
    private val rect = RectF()
    private var circleColor = 0
    private var ringBgColor = 0
    private var ringProgressColor = 0
    private var topTextColor = 0
    private var bottomTextColor = 0
    private var progress = floatArrayOf(0f, 0f, 0f)
    private var date = ""
    private var week = ""

    fun setData(
        circleColor: Int, ringBgColor: Int, ringProgressColor: Int, topTextColor: Int, bottomTextColor: Int,
        progress: FloatArray, date: String, week: String
    ) {
        this.circleColor = circleColor
        this.ringBgColor = ringBgColor
        this.ringProgressColor = ringProgressColor
        this.topTextColor = topTextColor
        this.bottomTextColor = bottomTextColor
        this.progress = progress
        this.date = date
        this.week = week
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        // Asks for the width plus two text lines, each twice the text size. At density 2 the text
        // is 22 px, so a 100 px width asks for 100 + 88 = 188, which resolveSize may cut to the
        // parent's limit.
        val wanted = (w + textPaint.textSize * 4).toInt()
        setMeasuredDimension(w, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val lineHeight = textPaint.textSize * 2
        textPaint.color = topTextColor
        canvas.drawText(week, width / 2f, textPaint.textSize * 1.5f, textPaint)
        textPaint.color = bottomTextColor
        canvas.drawText(date, width / 2f, height - textPaint.textSize * 0.5f, textPaint)
        // The disc diameter is the smaller of the width and the height left after two text lines,
        // minus 2 dp; a 100×188 view at density 2 gives min(100, 188 − 88) − 4 = 96.
        val size = min(width.toFloat(), height - lineHeight * 2) - 2 * density
        // When the view is too small for a disc, only the two labels are drawn.
        if (size <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        paint.style = Paint.Style.FILL
        paint.color = circleColor
        canvas.drawCircle(cx, cy, size / 2, paint)
        val ringWidth = size / 12
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringWidth
        paint.strokeCap = Paint.Cap.ROUND
        // Draws one ring per ratio given, at most three, so a shorter array simply draws fewer
        // rings.
        for (i in 0 until min(progress.size, 3)) {
            // Each ring's stroke centre sits 1.5 ring widths inside the one before. With size 96
            // the ring width is 8, so the radii are 40, 28 and 16.
            val r = size / 2 - ringWidth * (1 + i * 1.5f)
            // Radii only shrink as i grows, so once one is used up no later ring can fit.
            if (r <= 0) break
            rect.set(cx - r, cy - r, cx + r, cy + r)
            paint.color = ringBgColor
            canvas.drawArc(rect, 0f, 360f, false, paint)
            // NaN counts as 0, and the ratio is clamped to 0..1, so a day over its goal shows one
            // full ring rather than an overlapping lap.
            val p = progress[i].takeIf { !it.isNaN() }?.coerceIn(0f, 1f) ?: 0f
            if (p > 0) {
                paint.color = ringProgressColor
                canvas.drawArc(rect, -90f, 360f * p, false, paint)
            }
        }
    }
}
