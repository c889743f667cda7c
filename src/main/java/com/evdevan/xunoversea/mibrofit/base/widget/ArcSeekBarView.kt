/*
 * Draws a semicircular seek bar near the bottom of its box and turns touches into a step index.
 * setTotalCount and the touch handler both set selectIndex and progressSweep. onDraw draws the
 * track, a progress arc of progressSweep degrees from the left end, and a white thumb at the arc's
 * tip. While the finger moves, the sweep follows it freely, and on release moveTo animates it to
 * the selected step's angle. The listener hears the count (index + 1) only when a touch changes
 * the index, not from setTotalCount.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.xunoversea.mibrofit.base.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * An arc of totalCount steps (a semicircle, left to right) with a thumb; dragging the thumb picks
 * a step and reports its count (index + 1) to the listener.
 */
class ArcSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth = dp(12f)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcSeekBarView.strokeWidth
        color = ContextCompat.getColor(context, R.color.color_ai_coach_a30)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@ArcSeekBarView.strokeWidth
        color = ContextCompat.getColor(context, R.color.color_focus)
    }
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val arcRect = RectF()

    /**
     * Kept at least 1, and selectIndex stays within 0 until totalCount - 1 by the clamping in
     * setTotalCount and the rounding in onTouchEvent.
     */
    private var totalCount = 1
    private var selectIndex = 0
    /** Angle swept by the progress, animated between steps. */
    private var progressSweep = 0f
    private var onCountChange: ((Int) -> Unit)? = null

    /** Draws the progress arc with a gradient from the track color to the progress color. */
    var isProgressGradientEnabled = false
        set(value) {
            field = value
            invalidate()
        }

    fun setOnCountChangeListener(listener: (Int) -> Unit) {
        onCountChange = listener
    }

    /** Sets the number of steps and the selected step (0-based); animate moves the progress there. */
    fun setTotalCount(count: Int, animate: Boolean, selectIndex: Int = 0) {
        totalCount = count.coerceAtLeast(1)
        this.selectIndex = selectIndex.coerceIn(0, totalCount - 1)
        moveTo(sweepOf(this.selectIndex), animate)
    }

    /**
     * Five steps put index 2 at 180 * 2 / 4 = 90 degrees, the top of the arc; a single step fills
     * the whole arc.
     */
    private fun sweepOf(index: Int): Float =
        if (totalCount <= 1) SWEEP else SWEEP * index / (totalCount - 1)

    private fun moveTo(target: Float, animate: Boolean) {
        if (!animate) {
            progressSweep = target
            invalidate()
            return
        }
        // Runs from the current sweep to the target in 200 ms and redraws on every frame.
        ValueAnimator.ofFloat(progressSweep, target).apply {
            duration = 200
            addUpdateListener {
                progressSweep = it.animatedValue as Float
                invalidate()
            }
        }.start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // A semicircle is half as high as it is wide, plus room for the stroke and thumb.
        val height = resolveSize((width / 2f + strokeWidth * 2).roundToInt(), heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The radius fits the narrower of half the width and the height left over, less one
        // stroke, so the round caps and thumb stay inside. At density 2 the stroke is 24, and a
        // 400 px width measures 248 high, giving radius 200 - 24 = 176 and centre y 224.
        val radius = min(w / 2f, h - strokeWidth * 2) - strokeWidth
        val cx = w / 2f
        val cy = h - strokeWidth
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawArc(arcRect, START, SWEEP, false, trackPaint)
        // SweepGradient positions run clockwise from 3 o'clock, so 0.5 is the arc's left end
        // (180°) and 1 its right end; the colour blends from track to progress across the arc.
        progressPaint.shader = if (isProgressGradientEnabled) SweepGradient(
            arcRect.centerX(), arcRect.centerY(),
            intArrayOf(trackPaint.color, progressPaint.color), floatArrayOf(0.5f, 1f)
        ) else null
        canvas.drawArc(arcRect, START, progressSweep, false, progressPaint)
        // The thumb sits at START + progressSweep on the arc's circle; a sweep of 90 gives 270°,
        // the top centre.
        val angle = Math.toRadians((START + progressSweep).toDouble())
        val r = arcRect.width() / 2
        canvas.drawCircle(
            arcRect.centerX() + (r * cos(angle)).toFloat(),
            arcRect.centerY() + (r * sin(angle)).toFloat(), strokeWidth * 0.8f, thumbPaint
        )
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Keeps a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                // Angle of the touch from the arc's left end (0) to its right end (SWEEP).
                var degrees = Math.toDegrees(
                    atan2((event.y - arcRect.centerY()).toDouble(), (event.x - arcRect.centerX()).toDouble())
                ).toFloat() - START
                // atan2 gives -180 to 180, so after subtracting START the angle is brought back
                // into 0 to 360. A touch at the top gives -90 - 180 + 360 = 90.
                if (degrees < 0) degrees += 360f
                // Angles above SWEEP are touches below the centre line. Above 270 they are nearer
                // the left end and snap to 0; the rest snap to the right end, so 190 becomes 180
                // and 350 becomes 0.
                if (degrees > SWEEP) degrees = if (degrees > (360f + SWEEP) / 2) 0f else SWEEP
                progressSweep = degrees
                // Rounds to the nearest step; with five steps, 100° gives 100 / 180 * 4 = 2.22,
                // which rounds to index 2.
                val index = if (totalCount <= 1) 0 else (degrees / SWEEP * (totalCount - 1)).roundToInt()
                if (index != selectIndex) {
                    selectIndex = index
                    onCountChange?.invoke(index + 1)
                }
                invalidate()
            }
            // On release the free-following sweep snaps back to the exact angle of the selected
            // step.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> moveTo(sweepOf(selectIndex), true)
        }
        // Every event is consumed while enabled, so the view keeps receiving the rest of the
        // gesture after the first touch.
        return true
    }

    private fun dp(value: Float) = value * resources.displayMetrics.density

    private companion object {
        const val START = 180f
        const val SWEEP = 180f
    }
}
