/*
 * Draws a filled rounded rectangle and animates a gradient border that traces around it, then runs
 * a caller's callback when the trace finishes. onSizeChanged builds both outline paths from the
 * view's size, and the setters rebuild them when the stroke width or radius changes.
 * startAnimation stores the callback and starts the animator, whose updates write progress and
 * invalidate. onDraw then cuts the visible share of the border path with PathMeasure and
 * re-creates the horizontal gradient to match that share. Background and border use the same
 * corner radius, but the border rectangle is inset by half the stroke width.
 */
package com.evdevan.xunoversea.mibrofit.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.PathInterpolator

import androidx.core.content.ContextCompat

import com.evdevan.xunoversea.mibrofit.base.R

import kotlin.math.max

class RoundedRectangleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * The init block overwrites the stroke width default here with the XML attribute. The shader
     * is attached later in onSizeChanged and replaced on each draw.
     */
    private val borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = getDp(4f)
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        isAntiAlias = true
    }

    private val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color =
            ContextCompat.getColor(context, R.color.color_ai_coach_icon_delete_in)
        isAntiAlias = true
    }

    private val gradientColors = intArrayOf(
        ContextCompat.getColor(context, R.color.color_ai_coach_gradient_start),
        ContextCompat.getColor(context, R.color.color_ai_coach_gradient_cen),
        ContextCompat.getColor(context, R.color.color_ai_coach_gradient_cen),
        ContextCompat.getColor(context, R.color.color_ai_coach_gradient_end)
    )
    /**
     * Stops for gradientColors. The two middle entries share one color, so the center color holds
     * flat from 30% to 60% of the gradient span.
     */
    private val gradientPositions = floatArrayOf(0f, 0.3f, 0.6f, 1f)

    private var gradient: LinearGradient? = null
    private val borderPath = Path()
    private val backgroundPath = Path()

    /**
     * Stored in pixels. The init block replaces this default with the cornerRadius attribute, and
     * setCornerRadius converts its dp argument.
     */
    private var cornerRadius = getDp(20f)

    /**
     * Fraction of the border drawn, from 0 to 1. Writing it directly does not redraw; only the
     * animator's update listener calls invalidate.
     */
    var progress = 0f
    /**
     * Runs from 0 to 1 over 500 ms on an ease-out curve. onAnimationEnd runs the block saved by
     * startAnimation, and a ValueAnimator also reports an end after a cancel.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
        interpolator = PathInterpolator(0.33f, 0f, 0.1f, 1f)
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mBlock?.invoke()
            }
        })
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RoundedRectangleView).apply {
            cornerRadius =
                getDimension(R.styleable.RoundedRectangleView_cornerRadius, getDp(20f))
            // getDimension already returns pixels, unlike the setters below, which take dp.
            borderPaint.strokeWidth =
                getDimension(R.styleable.RoundedRectangleView_borderWidth, getDp(4f))
            backgroundPaint.color = getColor(
                R.styleable.RoundedRectangleView_backgroundColor, ContextCompat.getColor(
                    context, R.color.color_ai_coach_icon_delete_in
                )
            )
            recycle()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // This full-width gradient only lasts until the next draw, where updateGradientPosition
        // replaces it.
        gradient = LinearGradient(
            0f, 0f, width.toFloat(), 0f, gradientColors, gradientPositions, Shader.TileMode.CLAMP
        )
        borderPaint.shader = gradient
        createPaths()
    }

    private fun createPaths() {
        borderPath.reset()
        // The stroke is centered on the path, so insetting by half the stroke keeps it inside the
        // view bounds. For example, a 12 px stroke puts the path 6 px from each edge.
        val halfStroke = borderPaint.strokeWidth / 2f
        val borderRect = RectF(
            halfStroke,
            halfStroke,
            width.toFloat() - halfStroke,
            height.toFloat() - halfStroke
        )
        createRoundedRectPath(borderPath, borderRect, cornerRadius)

        backgroundPath.reset()
        val backgroundRect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        createRoundedRectPath(backgroundPath, backgroundRect, cornerRadius)
    }

    /**
     * Traces clockwise from the end of the top-left corner, so the animated border starts at the
     * left end of the top edge. Each corner is a quadratic curve that uses the rectangle's corner
     * point as its control. A radius larger than half the width or height makes the straight
     * pieces run backwards.
     */
    private fun createRoundedRectPath(path: Path, rect: RectF, radius: Float) {
        path.reset()
        val left = rect.left
        val top = rect.top
        val right = rect.right
        val bottom = rect.bottom

        path.moveTo(left + radius, top)
        path.lineTo(right - radius, top)
        path.quadTo(right, top, right, top + radius)
        path.lineTo(right, bottom - radius)
        path.quadTo(right, bottom, right - radius, bottom)
        path.lineTo(left + radius, bottom)
        path.quadTo(left, bottom, left, bottom - radius)
        path.lineTo(left, top + radius)
        path.quadTo(left, top, left + radius, top)
        path.close()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(backgroundPath, backgroundPaint)
        // Rebuilt on every frame because the setters can change the path between draws.
        val pathMeasure = PathMeasure(borderPath, false)
        val length = pathMeasure.length
        // For example, a 600 px perimeter at progress 0.25 shows the first 150 px.
        val visibleLength = length * progress

        val dst = Path()
        pathMeasure.getSegment(0f, visibleLength, dst, true)
        // While animating, up to the last 10 px of the visible stretch is appended to dst once
        // more as its own contour.
        if (progress < 1f) {
            val gradientLength = 10f
            pathMeasure.getSegment(
                max(0f, visibleLength - gradientLength), visibleLength, dst, true
            )
        }
        updateGradientPosition(progress)
        canvas.drawPath(dst, borderPaint)
    }

    /**
     * The gradient always spans one view width and slides right as progress grows. For width 200
     * at progress 0.5 it runs from x -100 to 100; at progress 1 it runs from 0 to 200. CLAMP
     * extends the end colors beyond the span.
     */
    private fun updateGradientPosition(progress: Float) {
        val gradientOffset = width * (1 - progress)
        val visibleWidth = width * progress

        gradient = LinearGradient(
            -gradientOffset,
            0f,
            visibleWidth,
            0f,
            gradientColors,
            gradientPositions,
            Shader.TileMode.CLAMP
        )
        borderPaint.shader = gradient
    }

    private var mBlock : (() -> Unit)? = null
    /**
     * Calling this again replaces the stored callback and restarts the animator from 0.
     */
    fun startAnimation(block:()-> Unit) {
        mBlock = block
        animator.start()
    }

    /**
     * Paths are rebuilt from the current size. Before the first layout the width and height are 0,
     * and onSizeChanged rebuilds the paths later.
     */
    fun setCornerRadius(radius: Float) {
        cornerRadius = getDp(radius)
        createPaths()
        invalidate()
    }

    fun setBorderWidth(width: Float) {
        borderPaint.strokeWidth = getDp(width)
        createPaths()
        invalidate()
    }

    /**
     * Only the fill color changes, so the paths are left as they are.
     */
    fun setBackgroundColors(color: Int) {
        backgroundPaint.color = color
        invalidate()
    }

    private fun getDp(dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }


    companion object {
        private val roundedRectangleViewAttrs = intArrayOf(
            R.attr.borderColor,
            R.attr.borderWidth,
            R.attr.cornerRadius,
            R.attr.backgroundColor
        )

        /**
         * Returns the shared array itself, so a caller that writes into it changes it for every
         * later caller.
         */
        fun getRoundedRectangleView(): IntArray {
            return roundedRectangleViewAttrs
        }
    }
}
