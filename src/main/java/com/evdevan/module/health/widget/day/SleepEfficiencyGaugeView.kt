/*
 * Draws a semicircular gauge of four arc segments separated by fixed gaps, and can highlight one
 * segment and place a bitmap pointer on it. The setters store the percent, pointer visibility,
 * active state and snap mode, then invalidate. onDraw works out the geometry from the view size
 * and the angles from the radius, then draws the segments clockwise from 180° to 360°.
 * segmentIndexForPercent is the one mapping used for both the highlight colour and the pointer
 * angle, so the two always agree. The pointer bitmap is decoded on first draw and recycled when
 * the view detaches.
 */
package com.evdevan.module.health.widget.day

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.xunoversea.mibrofit.base.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 睡眠效率半圆仪表分段：5dp 间隔分 4 段，26dp 粗线、平头端点。
 */
class SleepEfficiencyGaugeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private fun density(): Float = resources.displayMetrics.density
    /**
     * The band width in pixels; for example, at density 3 this gives 78px.
     */
    private fun strokePx(): Float = 26f * density()
    private fun segmentGapPx(): Float = 5f * density()

    /**
     * Each segment has its own paint. BUTT caps add nothing past the arc ends, so the gaps set in
     * segmentLayout stay visible.
     */
    private val segPaints = Array(4) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeCap = Paint.Cap.BUTT
        }
    }

    /** 为 true 时百分比所在分段使用激活色，否则全部分段使用暗色 */
    private var dataActive: Boolean = false

    private val oval = RectF()

    private val dimColorRes = intArrayOf(
        R.color.color_sleep_eff_gauge_seg0_dim,
        R.color.color_sleep_eff_gauge_seg1_dim,
        R.color.color_sleep_eff_gauge_seg2_dim,
        R.color.color_sleep_eff_gauge_seg3_dim,
    )

    private val activeColorRes = intArrayOf(
        R.color.color_sleep_eff_gauge_seg0_active,
        R.color.color_sleep_eff_gauge_seg1_active,
        R.color.color_sleep_eff_gauge_seg2_active,
        R.color.color_sleep_eff_gauge_seg3_active,
    )

    /** 0..100 */
    internal var percent: Float = 0f

    internal var showPointer: Boolean = true

    private var pointerSnapMode: PointerSnapMode = PointerSnapMode.EFFICIENCY

    /** 懒加载的指针位图，脱离窗口时回收 */
    private var pointerBitmap: Bitmap? = null
    private val pointerBitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private fun pointerBmp(): Bitmap? {
        // Returns the cached bitmap. If decoding fails, nothing is cached, the pointer is skipped
        // for that frame, and decoding is tried again on the next draw.
        pointerBitmap?.let { return it }
        val decoded = BitmapFactory.decodeResource(resources, R.mipmap.base_pie_pro_big)
            ?: return null
        pointerBitmap = decoded
        return decoded
    }

    override fun onDetachedFromWindow() {
        // The reference is cleared after recycling, so pointerBmp decodes a fresh bitmap if the
        // view is attached again.
        pointerBitmap?.recycle()
        pointerBitmap = null
        super.onDetachedFromWindow()
    }

    fun setPercent(p: Int) {
        // For example, 130 is stored as 100 and -5 is stored as 0.
        percent = p.coerceIn(0, 100).toFloat()
        invalidate()
    }

    fun setShowPointer(visible: Boolean) {
        showPointer = visible
        invalidate()
    }

    fun setDataActive(active: Boolean) {
        // Setting an unchanged value does not cause a redraw.
        if (dataActive == active) return
        dataActive = active
        invalidate()
    }

    /**
     * 控制百分比对应到哪一段（指针位置与高亮分段）；默认 [PointerSnapMode.EFFICIENCY]。
     */
    fun setPointerSnapMode(mode: PointerSnapMode) {
        if (pointerSnapMode == mode) return
        pointerSnapMode = mode
        invalidate()
    }

    enum class PointerSnapMode {
        /** < 50 第 0 段；≥50 第 1；≥70 第 2；≥85 第 3 */
        EFFICIENCY,

        /** 按 25% 四档对应四段 */
        QUARTILE,
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec).coerceAtLeast(0)
        // Width is whatever the parent offers. Height falls back to 140dp only when unconstrained;
        // otherwise it is the given size, at least 1px.
        val hDesired = (140f * density()).toInt()
        val h = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            hDesired
        } else {
            MeasureSpec.getSize(heightMeasureSpec).coerceAtLeast(1)
        }
        setMeasuredDimension(w, h)
    }

    /** 半圆几何：圆心、半径、条宽。 */
    private data class GaugeGeometry(
        val cx: Float,
        val cy: Float,
        val radius: Float,
        val stroke: Float,
    )

    /**
     * 四周各留半个条宽加 4dp 内边距；圆心水平居中、贴底，半径受可用宽的一半与可用高限制。
     */
    private fun gaugeGeometry(viewW: Float, viewH: Float): GaugeGeometry? {
        if (viewW <= 0f || viewH <= 0f) return null
        val stroke = strokePx()
        /**
         * Half the stroke keeps the thick arc inside the bounds, and 4dp more is added. For
         * example, at density 2 the stroke is 52 and pad is 26 + 8 = 34.
         */
        val pad = stroke * 0.5f + density() * 4f
        val innerW = viewW - 2f * pad
        val innerH = viewH - pad - pad
        if (innerW <= 0f || innerH <= 0f) return null
        /**
         * The semicircle spans 2r across but only r upward. For example, a 300x200 view at density
         * 2 gives innerW 232 and innerH 132, so radius = min(116, 132) = 116, cx = 150 and cy =
         * 166.
         */
        val radius = minOf(innerW * 0.5f, innerH)
        val cx = pad + innerW * 0.5f
        val cy = viewH - pad
        return GaugeGeometry(cx, cy, radius, stroke)
    }

    /**
     * Starts at the band's inner edge (radius - stroke/2) and moves 8dp outward into the band.
     */
    private fun pointerTrackRadius(radius: Float, stroke: Float): Float =
        radius - stroke * 0.5f + density() * 8f

    /** 180° 半圆上分出 [segPaints.size] 段、其间 [segmentGapPx] 间隔时的角度参数。 */
    private data class SegmentLayout(
        val gapDeg: Float,
        val segSweep: Float,
    ) {
        /**
         * Uses Canvas angles: 180 is left, 270 is top, and the angle grows clockwise on screen.
         */
        fun segmentStartDeg(segmentIndex: Int): Float =
            180f + segmentIndex * (segSweep + gapDeg)

        fun segmentCenterDeg(segmentIndex: Int): Float =
            segmentStartDeg(segmentIndex) + segSweep * 0.5f
    }

    private fun segmentLayout(radius: Float): SegmentLayout {
        // Turns the gap's arc length into degrees (s/r radians). For example, a 10px gap at radius
        // 116 is about 4.94°, so segSweep = (180 - 3·4.94)/4 ≈ 41.3°.
        val gapDeg = (segmentGapPx() / radius * (180f / Math.PI.toFloat())).coerceAtLeast(0f)
        // If the gaps take up nearly all 180°, each sweep stays at least 1°, and the total can
        // then pass 180.
        val segSweep = ((180f - (segPaints.size - 1) * gapDeg) / segPaints.size)
            .coerceAtLeast(1f)
        return SegmentLayout(gapDeg, segSweep)
    }

    /** 由百分比选择用于「激活色」的分段下标（0..3），必须与 [onDraw] 中逐段颜色使用同一来源。 */
    private fun segmentIndexForPercent(pct: Float): Int {
        // The thresholds are inclusive lower bounds. In EFFICIENCY, 70 maps to 2 and 69.9 maps to
        // 1; in QUARTILE, 50 maps to 2.
        val c = pct.coerceIn(0f, 100f)
        return when (pointerSnapMode) {
            PointerSnapMode.EFFICIENCY -> when {
                c >= 85f -> 3
                c >= 70f -> 2
                c >= 50f -> 1
                else -> 0
            }
            PointerSnapMode.QUARTILE -> when {
                c >= 75f -> 3
                c >= 50f -> 2
                c >= 25f -> 1
                else -> 0
            }
        }
    }

    private fun segmentColor(segmentIndex: Int, highlightSegmentIndex: Int): Int {
        // onDraw passes -1 when inactive, so no segment matches and all segments use dim colours.
        return ContextCompat.getColor(
            context,
            if (dataActive && segmentIndex == highlightSegmentIndex) activeColorRes[segmentIndex]
            else dimColorRes[segmentIndex]
        )
    }

    /** 使用 base_pie_pro_big 位图作为指针，落在所选分段的中心角上，并旋转朝向圆心。 */
    private fun drawPointerBitmap(
        canvas: Canvas, cx: Float, cy: Float, trackRadius: Float, layout: SegmentLayout
    ) {
        val bmp = pointerBmp() ?: return
        // The pointer snaps to the segment centre, not to the exact percent. In EFFICIENCY, 72 and
        // 84 point at the same angle.
        val segIndex = segmentIndexForPercent(percent)
        val angleRad = Math.toRadians(layout.segmentCenterDeg(segIndex).toDouble())
        val tx = cx + trackRadius * cos(angleRad).toFloat()
        val ty = cy + trackRadius * sin(angleRad).toFloat()
        canvas.save()
        // atan2 gives the direction from the track point to the centre. Subtracting 90 lines the
        // bitmap's +y axis up with that direction, so a bitmap drawn from y=0 reaches inward,
        // centred on the track point.
        val rotation = Math.toDegrees(
            atan2(cy - ty, cx - tx).toDouble()
        ).toFloat() - 90f
        canvas.translate(tx, ty)
        canvas.rotate(rotation)
        canvas.drawBitmap(bmp, -bmp.width / 2f, 0f, pointerBitmapPaint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Nothing is drawn when the view, or the area left after padding, has no size.
        val geo = gaugeGeometry(width.toFloat(), height.toFloat()) ?: return
        val cx = geo.cx
        val cy = geo.cy
        val radius = geo.radius
        val stroke = geo.stroke

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        val highlightIdx = if (dataActive) segmentIndexForPercent(percent) else -1
        val layout = segmentLayout(radius)
        // The angle grows by sweep plus gap the same way as SegmentLayout.segmentStartDeg, so the
        // pointer's centre angle lines up with the drawn arcs. No gap is added after the last
        // segment.
        var startAngle = 180f
        segPaints.forEachIndexed { idx, paint ->
            paint.strokeWidth = stroke
            paint.color = segmentColor(idx, highlightIdx)
            canvas.drawArc(oval, startAngle, layout.segSweep, false, paint)
            startAngle += layout.segSweep
            if (idx < segPaints.lastIndex) startAngle += layout.gapDeg
        }
        if (showPointer) {
            drawPointerBitmap(
                canvas, cx, cy, pointerTrackRadius(radius, stroke), layout
            )
        }
    }
}
