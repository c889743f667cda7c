/*
 * Draws a seven-slot bar chart with a type label inside each bar, a weekday and day number under
 * each slot, and a value text above the selected bar. New data comes in through setBars,
 * replaceBars or updateBar, all of which go through setBarsInternal. That method pads or cuts the
 * list to seven and then either snaps the values into place or starts a 900 ms animator. The
 * animator steps animHeights, animColors and axisMaxOverride, and onDraw reads only those live
 * values. On touch, pressing an enabled bar selects it and plays a short scale bump. A mostly
 * vertical drag is handed back to the parent.
 */
package com.evdevan.module.aicoach.widget.reportview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.evdevan.module.aicoach.bean.ui.TrainingDayBarUiModel
import com.evdevan.xunoversea.mibrofit.base.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class WeekBarChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Empty only before the first data arrives or after resetForMessageRebind; otherwise always
     * exactly seven entries, since every assignment passes through ensureBarsSize7. onDraw and
     * onTouchEvent do nothing while it is empty.
     */
    private var bars: List<TrainingDayBarUiModel> = emptyList()

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val typeLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_txt_black)
        textAlign = Paint.Align.CENTER
        textSize = sp(10f)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private val weekPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#969799")
        textAlign = Paint.Align.CENTER
        textSize = sp(11f)
    }
    private val dayNumPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_ai_plan_card_day)
        textAlign = Paint.Align.CENTER
        textSize = sp(11.11f)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }
    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#DCDEE0"); strokeWidth = dp(0.55f) }

    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#1A000000")
        strokeWidth = dp(0.5f)
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(dp(3f), dp(3f)), dp(1f))
    }

    private val tooltipTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.color_txt_black)
        textAlign = Paint.Align.CENTER
        textSize = sp(11f)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    /**
     * fixedAxisMax is the caller's pinned Y maximum, and onDraw always prefers it. axisMaxOverride
     * is the working maximum that the bar animator moves between the old and new scale.
     */
    private var fixedAxisMax: Float? = null
    private var axisMaxOverride: Float? = null

    /**
     * These are the heights and colors actually drawn. They stay empty until the first
     * setBarsInternal and hold seven values after that. Their current contents become the starting
     * point of the next animation.
     */
    private var animHeights: FloatArray = FloatArray(0)
    private var animColors: IntArray = IntArray(0)
    private var barsAnimator: ValueAnimator? = null

    /**
     * -1 means nothing is selected. selectedScale multiplies both the width and the height of the
     * selected bar only.
     */
    private var selectedIndex: Int = -1
    private var selectedScale: Float = 1f
    private var selectionAnimator: ValueAnimator? = null

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Gesture state for one touch sequence; every ACTION_DOWN resets it.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f
    private var downHitIndex: Int = -1
    private var hasDecidedScrollDirection: Boolean = false
    private var shouldLetParentHandleScroll: Boolean = false

    private var onBarSelected: ((index: Int, bar: TrainingDayBarUiModel) -> Unit)? = null

    fun setOnBarSelectedListener(listener: ((index: Int, bar: TrainingDayBarUiModel) -> Unit)?) {
        onBarSelected = listener
    }

    /**
     * 清空差分基线，避免下次 [setBars] 从上一份数据插值。
     */
    fun resetForMessageRebind() {
        barsAnimator?.cancel()
        selectionAnimator?.cancel()
        bars = emptyList()
        // Empty arrays make the next setBarsInternal reseed them. Together with the empty bars
        // list, this makes the next animated setBars count as a first load and grow from zero.
        animHeights = FloatArray(0)
        animColors = IntArray(0)
        selectedIndex = -1
        selectedScale = 1f
        // Resets to the pinned maximum, or to null, so that onDraw falls back to 1.5 times the
        // largest bar.
        axisMaxOverride = fixedAxisMax
        invalidate()
    }

    /**
     * @param animate true: animate transitions (difference animation). false: instantly apply.
     */
    fun setBars(newBars: List<TrainingDayBarUiModel>, animate: Boolean) {
        setBarsInternal(newBars = newBars, animate = animate, clearSelection = true)
    }

    /**
     * 固定 Y 轴最大值。传 null 表示恢复“按当前周自适应”。
     */
    fun setFixedAxisMax(axisMax: Float?) {
        fixedAxisMax = axisMax
        // Passing null also clears the working axis, so onDraw uses the local maximum until the
        // next data change recomputes it.
        axisMaxOverride = axisMax
        invalidate()
    }

    fun updateBar(index: Int, newBar: TrainingDayBarUiModel, animate: Boolean) {
        // Indices outside the seven slots are ignored.
        if (index !in 0..6) return
        // With no data yet, it builds seven blank bars, puts newBar in its slot and applies them
        // at once. The animate flag is ignored, and because this goes through setBars the
        // selection is cleared.
        if (bars.isEmpty()) {
            val base = ensureBarsSize7(emptyList()).toMutableList().also { it[index] = newBar }
            setBars(base, animate = false)
            return
        }
        // Unlike the empty case, this path keeps the current selection.
        val base = ensureBarsSize7(bars).toMutableList()
        base[index] = newBar
        setBarsInternal(base.toList(), animate = animate, clearSelection = false)
    }

    /**
     * Replaces the current bars without clearing the selection.
     */
    fun replaceBars(newBars: List<TrainingDayBarUiModel>, animate: Boolean) {
        setBarsInternal(newBars = newBars, animate = animate, clearSelection = false)
    }

    /**
     * All data entry points end here. clearSelection separates setBars, which drops the selection,
     * from replaceBars and updateBar, which keep it.
     */
    private fun setBarsInternal(newBars: List<TrainingDayBarUiModel>, animate: Boolean, clearSelection: Boolean) {
        val targetBars = ensureBarsSize7(newBars)
        val oldBars = bars
        bars = targetBars

        // On the first call after construction or reset, the arrays are seeded with the target
        // values so that the copies below have seven entries.
        if (animHeights.size != 7) {
            animHeights = FloatArray(7) { targetBars[it].value }
        }
        if (animColors.size != 7) {
            animColors = IntArray(7) { targetBars[it].color }
        }

        // These are copies because the animator writes into animHeights and animColors in place.
        // Reading the live arrays as the start values would shift the start point on every frame.
        val oldHeights = animHeights.copyOf()
        val oldColors = animColors.copyOf()
        val newHeights = FloatArray(7) { targetBars[it].value }
        val newColors = IntArray(7) { targetBars[it].color }

        if (!animate) {
            // Snap to the target, no animation.
            barsAnimator?.cancel()
            for (i in 0 until 7) {
                animHeights[i] = newHeights[i]
                animColors[i] = newColors[i]
            }
            // The axis is the pinned maximum, or 1.5 times the largest value, floored at 0.0001 so
            // it never divides by zero. For example, a largest value of 8 gives an axis of 12, so
            // that bar fills two thirds of the range above the minimum height.
            axisMaxOverride = fixedAxisMax ?: run {
                val localMax = (animHeights.maxOrNull() ?: 1f).coerceAtLeast(0.0001f)
                localMax * 1.5f
            }
            if (clearSelection) selectedIndex = -1
            invalidate()
            return
        }

        // Animated transition.
        if (oldBars.isEmpty()) {
            // First load: zero-height -> target.
            val zeroHeights = FloatArray(7) { 0f }
            for (i in 0 until 7) {
                animHeights[i] = zeroHeights[i]
                animColors[i] = newColors[i]
            }
            // On a first load only the heights animate; the start and end colors are the same
            // array.
            startBarsAnimator(fromHeights = zeroHeights, toHeights = newHeights, fromColors = newColors, toColors = newColors)
            if (clearSelection) selectedIndex = -1
        } else {
            startBarsAnimator(fromHeights = oldHeights, toHeights = newHeights, fromColors = oldColors, toColors = newColors)
            if (clearSelection) selectedIndex = -1
        }
    }

    /**
     * Lists longer than seven are cut to the first seven. Shorter lists are padded with zero-value
     * bars whose labels are blank, so their text is skipped, and whose color int is 0, which is
     * fully transparent.
     */
    private fun ensureBarsSize7(input: List<TrainingDayBarUiModel>): List<TrainingDayBarUiModel> {
        if (input.size >= 7) return input.take(7)
        val filler = (0 until (7 - input.size)).map {
            TrainingDayBarUiModel(
                typeLabel = "",
                weekdayLabel = "",
                dayNumberLabel = "",
                valueText = null,
                value = 0f,
                color = 0,
                isRest = false
            )
        }
        return input + filler
    }

    private fun startBarsAnimator(
        fromHeights: FloatArray,
        toHeights: FloatArray,
        fromColors: IntArray,
        toColors: IntArray
    ) {
        // Cancelling the previous animator first stops two update listeners from writing the
        // shared arrays at once.
        barsAnimator?.cancel()

        // For axis animation: if caller fixed axis max, keep it constant.
        if (fixedAxisMax != null) axisMaxOverride = fixedAxisMax

        // The start and end axes use the same 1.5 margin as the snap path. For example, if the
        // tallest bar goes from 4 to 10, the axis slides from 6 to 15 while the bars resize.
        val fromMax = (fromHeights.maxOrNull() ?: 0f).coerceAtLeast(0.0001f)
        val toMax = (toHeights.maxOrNull() ?: 0f).coerceAtLeast(0.0001f)
        val margin = 1.5f
        val fromAxis = fromMax * margin
        val toAxis = toMax * margin

        val argb = ArgbEvaluator()
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 900L
            interpolator = FastOutSlowInInterpolator()
            // Each frame interpolates the axis and all seven heights and colors at the same
            // fraction t, then requests a redraw.
            addUpdateListener { va ->
                val t = va.animatedValue as Float
                // Update axis
                axisMaxOverride = fixedAxisMax ?: lerp(fromAxis, toAxis, t)

                // Update bars
                for (i in 0 until 7) {
                    animHeights[i] = lerp(fromHeights[i], toHeights[i], t)
                    // ArgbEvaluator blends each color channel separately, alpha included.
                    animColors[i] = argb.evaluate(t, fromColors[i], toColors[i]) as Int
                }
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                // Both end and cancel settle the axis on the target scale. A cancelled animation
                // therefore still leaves the axis matching the new data, even if the heights
                // stopped partway.
                override fun onAnimationEnd(animation: Animator) {
                    axisMaxOverride = fixedAxisMax ?: toAxis
                }

                override fun onAnimationCancel(animation: Animator) {
                    axisMaxOverride = fixedAxisMax ?: toAxis
                }
            })
        }
        barsAnimator = animator
        animator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // ending a running bar animation moves the heights straight to their targets, so the chart
        // is not left mid-transition when it returns.
        barsAnimator?.takeIf { it.isRunning }?.end()
        selectionAnimator?.cancel()
    }

    private fun lerp(a: Float, b: Float, t: Float): Float = a + (b - a) * t

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bars.isEmpty()) return

        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return

        // Top: padding + tooltip gap + tooltip text height + gap; bottom: 46dp for date labels.
        val topPadding = dp(8f)
        val bottomPadding = dp(46f)
        val tooltipAreaHeight = dp(7f)
        val gapAboveBar = dp(4f)
        val tooltipTextHeight = tooltipTextPaint.fontMetrics.let { it.descent - it.ascent }
        val topAreaHeight = tooltipAreaHeight + tooltipTextHeight + gapAboveBar

        val contentTop = topPadding + topAreaHeight
        val contentBottom = h - bottomPadding
        val contentHeight = max(1f, contentBottom - contentTop)

        // 横向虚线网格（4 条：0/25/50/75%）
        val gridCount = 4
        // The lines are drawn at 0, 25, 50 and 75 percent down from contentTop. The 100 percent
        // line is the solid divider drawn next.
        for (i in 0 until gridCount) {
            val y = contentTop + (i / gridCount.toFloat()) * contentHeight
            canvas.drawLine(0f, y, w, y, gridPaint)
        }

        // 底部横线
        canvas.drawLine(0f, contentBottom, w, contentBottom, dividerPaint)

        val slotW = w / 7f
        // barWidth = 0.65 * slot width, at most 28dp
        val barWidth = min(dp(28f), slotW * 0.65f)
        val radius = dp(6f)

        // Y-axis max: fixed max if set, then the animated override, otherwise local max.
        val effectiveValues = FloatArray(7) { i -> max(0f, animHeights.getOrNull(i) ?: 0f) }
        val localMax = (effectiveValues.maxOrNull() ?: 1f).coerceAtLeast(0.0001f)
        // Precedence is the pinned maximum, then the animated or snapped override, then 1.5 times
        // the current tallest bar.
        val axisMax = fixedAxisMax ?: axisMaxOverride ?: (localMax * 1.5f)

        var tooltipAnchorX = 0f
        var tooltipAnchorTopY = 0f

        for (i in 0 until 7) {
            val cx = (i + 0.5f) * slotW
            val value = effectiveValues[i]

            // Every bar is at least 26 dp tall, and the remaining height is shared in proportion.
            // For example, a value of 8 on an axis of 12 gives 26 dp plus two thirds of the rest.
            // A value at or above the axis fills contentHeight.
            val normalized = (value / axisMax).coerceIn(0f, 1f)
            val barHeight = if (normalized <= 0f) {
                dp(26f) // ensure min visible height
            } else {
                val minH = dp(26f)
                minH + (contentHeight - minH) * normalized
            }

            // Selected scale
            val isSelected = i == selectedIndex
            val drawWidth = barWidth * (if (isSelected) selectedScale else 1f)
            val left = cx - drawWidth / 2f
            val right = cx + drawWidth / 2f
            // Only the top moves with the scale, so the selected bar grows upward from the
            // baseline while widening around its centre.
            val top = contentBottom - barHeight * (if (isSelected) selectedScale else 1f)
            val bottom = contentBottom

            val color = (animColors.getOrNull(i) ?: bars[i].color)
            val rect = RectF(left, top, right, bottom)
            barPaint.color = color
            canvas.drawRoundRect(rect, radius, radius, barPaint)

            val typeLabel = bars[i].typeLabel
            if (typeLabel.isNotBlank()) {
                val labelY = contentBottom - dp(10f)
                // 未开放条目与正常训练保持相同颜色，仅通过透明度区分。
                typeLabelPaint.color = when {
                    bars[i].isRest -> Color.parseColor("#000000")
                    else -> Color.parseColor("#FFFFFF")
                }
                // Alpha is set after the color because assigning a color also replaces the alpha.
                // It is then restored to 255 so the next bar starts from full opacity.
                typeLabelPaint.alpha = if (bars[i].enabled) 255 else 120
                canvas.drawText(typeLabel, cx, labelY, typeLabelPaint)
                typeLabelPaint.alpha = 255
            }

            // Two‑line date labels (weekday + day number).
            val weekdayY = h - dp(16.5f)
            val dayNumberY = h - dp(1.5f)
            val weekdayLabel = bars[i].weekdayLabel
            val dayNumLabel = bars[i].dayNumberLabel
            if (weekdayLabel.isNotBlank()) canvas.drawText(weekdayLabel, cx, weekdayY, weekPaint)
            if (dayNumLabel.isNotBlank()) canvas.drawText(dayNumLabel, cx, dayNumberY, dayNumPaint)

            // Tooltip 固定显示在“当前点击柱子”上方。
            if (i == selectedIndex) {
                tooltipAnchorX = cx
                tooltipAnchorTopY = top
            }
        }

        drawTooltipIfNeeded(
            canvas = canvas,
            anchorX = tooltipAnchorX,
            barTopY = tooltipAnchorTopY,
            topPadding = topPadding,
            chartTop = contentTop
        )
    }

    /**
     * 用户点击后是否显示柱顶距离文案：仅当 [TrainingDayBarUiModel.valueText] 有内容时绘制（约 7dp 上浮）。
     */
    private fun showsDistanceTooltip(bar: TrainingDayBarUiModel): Boolean {
        // Text made only of whitespace counts as no text.
        val t = bar.valueText?.trim().orEmpty()
        return t.isNotEmpty()
    }

    private fun drawTooltipIfNeeded(
        canvas: Canvas,
        anchorX: Float,
        barTopY: Float,
        topPadding: Float,
        chartTop: Float
    ) {
        val i = selectedIndex
        if (i !in 0..6) return
        val bar = bars.getOrNull(i) ?: return
        if (!showsDistanceTooltip(bar)) return
        // Returns if the text is blank, and otherwise holds the string to draw.
        val valueStr = bar.valueText?.takeIf { it.isNotBlank() } ?: return

        // 7dp gap between bar top and tooltip, but never above the top padding.
        val tooltipY = barTopY - dp(7f)
        // The baseline is clamped so that the text top, which is the baseline plus the negative
        // ascent, is never above the larger of 2 dp and the top padding. This matters when a
        // full-height or bumped bar reaches the top of the content area.
        val minY = max(dp(2f), topPadding) - tooltipTextPaint.fontMetrics.ascent
        val drawY = if (tooltipY < minY) minY else tooltipY

        canvas.drawText(valueStr, anchorX, drawY, tooltipTextPaint)
    }

    /**
     * Selection happens on ACTION_DOWN, not on release. Pressing an enabled bar claims the gesture
     * and stops the parent from intercepting; any other press goes to View's default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || bars.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downHitIndex = hitTest(event.x, event.y)
                hasDecidedScrollDirection = false
                shouldLetParentHandleScroll = false
                if (downHitIndex != -1 && bars[downHitIndex].enabled) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    selectIndex(downHitIndex, fromUser = true)
                    return true
                }
                return super.onTouchEvent(event)
            }

            // Once movement passes the touch slop, the direction is fixed for the rest of the
            // gesture. A mainly vertical drag releases the parent so it can scroll, and every
            // later move returns false. A horizontal drag keeps the claim.
            MotionEvent.ACTION_MOVE -> {
                if (downHitIndex == -1) return false

                if (shouldLetParentHandleScroll) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return false
                }

                if (!hasDecidedScrollDirection) {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    if (dx > touchSlop || dy > touchSlop) {
                        hasDecidedScrollDirection = true
                        if (dy > dx) {
                            shouldLetParentHandleScroll = true
                            parent?.requestDisallowInterceptTouchEvent(false)
                            return false
                        } else {
                            parent?.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                return true
            }

            // Returns true only if the gesture began on a bar and was not handed to the parent. No
            // extra click action runs here, since selection already happened on down.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                val shouldHandleClick =
                    downHitIndex != -1 &&
                        !shouldLetParentHandleScroll
                downHitIndex = -1
                hasDecidedScrollDirection = false
                shouldLetParentHandleScroll = false
                return shouldHandleClick
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Maps a point to a slot index using the same layout as onDraw. It accepts points from 24 dp
     * above the bar area down to 6 dp below the baseline. For example, with 50 px slots, x = 130
     * falls in slot 2.
     */
    private fun hitTest(x: Float, y: Float): Int {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return -1

        val topPadding = dp(8f)
        val tooltipAreaHeight = dp(7f)
        val gapAboveBar = dp(4f)
        val tooltipTextHeight = tooltipTextPaint.fontMetrics.let { it.descent - it.ascent }
        val topAreaHeight = tooltipAreaHeight + tooltipTextHeight + gapAboveBar

        val bottomPadding = dp(46f)
        val contentTop = topPadding + topAreaHeight
        val contentBottom = h - bottomPadding

        // Allow some vertical tolerance around the chart area
        if (y < contentTop - dp(24f) || y > contentBottom + dp(6f)) return -1

        val slotW = w / 7f
        val index = (x / slotW).toInt()
        if (index !in 0..6) return -1

        val cx = (index + 0.5f) * slotW
        val halfSlot = slotW * 0.5f
        if (abs(x - cx) > halfSlot) return -1
        return index
    }

    /**
     * Selecting the bar that is already selected only replays the bump and does not call the
     * listener again. A new selection redraws and then reports the index and bar when fromUser is
     * true.
     */
    private fun selectIndex(idx: Int, fromUser: Boolean) {
        if (idx == selectedIndex) {
            // Re-selecting replays the bump animation.
            bumpSelection()
            return
        }
        selectedIndex = idx
        bumpSelection()
        invalidate()
        if (fromUser) {
            val bar = bars.getOrNull(idx) ?: return
            onBarSelected?.invoke(idx, bar)
        }
    }

    /**
     * The scale is reset to 1 before the new run so an interrupted bump does not leave the bar
     * enlarged. It then animates 1 → 1.08 → 1 over 260 ms.
     */
    private fun bumpSelection() {
        selectionAnimator?.cancel()
        selectedScale = 1f
        val a = ValueAnimator.ofFloat(1f, 1.08f, 1f).apply {
            duration = 260L
            interpolator = DecelerateInterpolator()
            addUpdateListener { anim ->
                selectedScale = anim.animatedValue as Float
                invalidate()
            }
        }
        selectionAnimator = a
        a.start()
    }

    /**
     * dp scales by screen density only. sp also follows the user's font-size setting.
     */
    private fun dp(v: Float): Float = v * resources.displayMetrics.density
    private fun sp(v: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        v,
        resources.displayMetrics
    )
}
