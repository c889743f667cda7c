/*
 * Shows a count as a row of seven rounded rectangles of equal width. init builds the segments
 * once, 3dp apart and all in the empty colour. setRestingHeartRateCount rounds the input and hides
 * the whole row outside 1..7. Otherwise it colours the first n segments with the fill colour and
 * the rest with the empty colour.
 */
package com.evdevan.module.health.widget.day

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt

/**
 * 静息心率：7 段点阵进度；数值 **n（1–7）** 表示前 n 段为填充色、其余为空段色。
 * 无有效值时整个进度条不显示。
 */
class SleepNeedSegmentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val segments = ArrayList<View>(SEGMENT_COUNT)
    private val spacing = resources.getDimensionPixelSize(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_3)
    private val segmentCornerRadiusPx = resources.getDimension(com.evdevan.xunoversea.mibrofit.base.R.dimen.dp_3)
    private val filledColor = ContextCompat.getColor(
        context,
        com.evdevan.module.health.R.color.color_sleep_v3_dot_sufficiency_sleep_need
    )
    private val emptyColor = ContextCompat.getColor(
        context,
        com.evdevan.xunoversea.mibrofit.base.R.color.color_d9d9d9
    )

    init {
        orientation = HORIZONTAL
        repeat(SEGMENT_COUNT) { idx ->
            val segment = View(context)
            // Zero width with weight 1 splits the row evenly. The last segment has no end margin,
            // so the row ends flush.
            segment.layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, 1f).apply {
                if (idx < SEGMENT_COUNT - 1) {
                    marginEnd = spacing
                }
            }
            // Each segment gets its own drawable instance, so recolouring one does not affect the
            // others.
            segment.background = segmentDrawable(emptyColor)
            addView(segment)
            segments.add(segment)
        }
    }

    private fun segmentDrawable(color: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = segmentCornerRadiusPx
            setColor(color)
        }

    /**
     * @param count 四舍五入后为 1–7 时显示，其余值隐藏整组
     */
    fun setRestingHeartRateCount(count: Float) {
        // Rounds half up: 2.5 becomes 3 and is shown, 0.4 becomes 0 and is hidden, and 7.6 becomes
        // 8 and is hidden.
        val n = count.roundToInt()
        if (n <= 0 || n > SEGMENT_COUNT) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        applyUnlockedSegmentCount(n)
    }

    /**
     * 前 [unlockedCount] 段 → 填充色；其余段 → 空段色。
     */
    private fun applyUnlockedSegmentCount(unlockedCount: Int) {
        segments.forEachIndexed { idx, seg ->
            seg.visibility = VISIBLE
            // Builds a new drawable for every segment on each call instead of recolouring the
            // existing one.
            seg.background = segmentDrawable(
                if (idx < unlockedCount) filledColor else emptyColor
            )
        }
    }

    private companion object {
        private const val SEGMENT_COUNT = 7
    }
}
