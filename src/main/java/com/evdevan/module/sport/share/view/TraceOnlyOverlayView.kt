/*
 * Draws a GPS trace as a polyline, projected with longitude on X and Mercator Y on Y into a
 * padded, scaled and aligned box, plus start and end bitmaps and kilometre labels. Assigning
 * tracePoints clears the cached distance geometry and then either animates progress from 0 to 1 or
 * jumps straight to 1. progress sets how many vertices the line reaches and where the end marker
 * sits. Each kilometre label appears once the drawn length reaches that marker's projected
 * distance along the line, using distances cached by list identity. Detach releases the bitmaps
 * and the animator, and attach restores them.
 */
package com.evdevan.module.sport.share.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.location.Location
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.evdevan.mapadapter.bean.XunLatLng
import com.evdevan.module.sport.common.utils.TraceVisualUtils
import com.evdevan.module.sport.share.R
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.tan

/** 公里标注显示判定的容差（米） */
private const val KM_REVEAL_EPSILON_M = 2f

/**
 * 仅绘制运动轨迹的覆盖层：轨迹线、起终点标记与里程标记。
 * [excludeFromCapture] 为 true 时不绘制任何内容。
 */
class TraceOnlyOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Running trace animation; cancelled whenever the points are reassigned or the view detaches.
     */
    private var animator: ValueAnimator? = null

    /**
     * Decoded at init and again on reattach. The start bitmap is centred on the first point and
     * the end bitmap on the last drawn vertex.
     */
    private var startMarker: Bitmap? = null
    private var endMarker: Bitmap? = null
    /** 进行中里程点底图 */
    private var kmMarkerBgBitmap: Bitmap? = null

    /** 折线各顶点累计地面距离（米），index i 为从起点到 points[i] 的累计长度 */
    private var prefixDistMeters: FloatArray? = null
    /**
     * Last entry of the cumulative array, i.e. the total ground length; 0 when there are fewer
     * than two points.
     */
    private var polylineTotalMeters: Float = 0f
    /**
     * Identity of the point list the distance caches were built for; compared with === rather than
     * equals.
     */
    private var cachedTracePointsRef: List<XunLatLng>? = null

    /** 各里程标记在折线上的累计距离（米），与 [prefixDistMeters] 同坐标系，用于与 [progress] 比较 */
    private var kmAlongMeters: FloatArray? = null
    /**
     * Identity of the marker list kmAlongMeters was built for.
     */
    private var cachedKmMarkersRef: List<TraceKmSectionMarker>? = null

    /**
     * Starts at the dimension resource width. It is replaced by dp × density only when
     * traceLineWidthDp is assigned.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = TraceVisualUtils.color_normal
        strokeWidth = context.resources.getDimension(R.dimen.dp_trace_line_width)
    }
    /**
     * Reused for each draw and reset before the line is rebuilt.
     */
    private val path = Path()
    /** 里程点圆点：黑色填充 */
    private val kmDotFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0xFF000000.toInt()
    }
    /**
     * The 1.5 px width is replaced by 1.2 × density on every draw that shows kilometre markers.
     */
    private val kmDotStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 1.5f
        color = 0xFFFFFFFF.toInt()
    }
    /**
     * Text size is set to 10 sp at draw time.
     */
    private val kmTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }

    init {
        // A plain View skips onDraw unless this is cleared. Disabling click and focus lets touches
        // pass to the views beneath.
        setWillNotDraw(false)
        isClickable = false
        isFocusable = false
        loadMarkers()
    }

    /**
     * Any assignment, even of the same list, clears the distance caches and restarts drawing. With
     * two or more points the trace either animates from 0 or appears in full; otherwise progress
     * drops to 0 and nothing is drawn.
     */
    var tracePoints: List<XunLatLng>? = null
        set(value) {
            field = value
            invalidateKmGeometryCache()
            cancelAnimator()
            if (value != null && value.size >= 2) {
                if (animateTrace) {
                    startTraceAnimation()
                } else {
                    progress = 1f
                }
            } else {
                progress = 0f
            }
            invalidate()
        }

    /**
     * Read only when tracePoints is assigned and on attach, so changing it afterwards does not
     * start or stop an animation.
     */
    var animateTrace: Boolean = false

    /**
     * Read when an animation starts; an animation already running keeps its duration.
     */
    var animateDurationMs: Long = 2000

    /** 0~1，由外部控制时可配合 animateTrace=false 使用 */
    var progress: Float = 1f
        set(value) {
            // Out-of-range values are clamped, e.g. 1.3 becomes 1. An unchanged value skips the
            // redraw.
            val clamped = value.coerceIn(0f, 1f)
            if (field == clamped) return
            field = clamped
            invalidate()
        }

    var traceColor: Int = TraceVisualUtils.color_normal
        set(value) { if (field != value) { field = value; linePaint.color = value; invalidate() } }

    /**
     * Assigning converts dp to pixels, e.g. 6 dp at density 3 gives an 18 px stroke.
     */
    var traceLineWidthDp: Float = 6f
        set(value) { if (field == value) return; field = value; linePaint.strokeWidth = value * context.resources.displayMetrics.density; invalidate() }

    /**
     * Applied on every side and truncated to whole pixels in onDraw. Nothing is drawn once twice
     * the padding reaches the view's width or height.
     */
    var tracePaddingDp: Float = 40f
        set(value) { if (field == value) return; field = value; invalidate() }

    /** 轨迹外接矩形宽高分别为 [tracePaddingDp] 扣除后的内容区宽高乘以此缩放（按对齐方式放置）；范围 [0.1, 1]。 */
    var traceScale: Float = 1f
        set(value) {
            val s = value.coerceIn(0.1f, 1f)
            if (field == s) return
            field = s
            invalidate()
        }

    /** 在对齐结果上再叠加的纵向偏移（会乘以当前像素密度，与 [tracePaddingDp] 同为 dp 语义）。 */
    var traceOffsetYDp: Float = 0f
        set(value) { if (field == value) return; field = value; invalidate() }

    /** 横向在对齐结果上再叠加的偏移量，语义与 [traceOffsetYDp] 一致（乘以当前像素密度）。 */
    var traceOffsetXDp: Float = 0f
        set(value) { if (field == value) return; field = value; invalidate() }

    var traceDrawAlignHorizontal: TraceDrawAlign = TraceDrawAlign.CENTER
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    var traceDrawAlignVertical: TraceDrawAlign = TraceDrawAlign.CENTER
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /** 为 true 时按经纬度墨卡托包络宽高比缩放，避免竖直方向被横向填满后“压扁”轨迹。 */
    var preserveTraceAspectRatio: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * When true, onDraw returns at once. The flag is only read at draw time, and setting it does
     * not trigger a redraw itself.
     */
    var excludeFromCapture: Boolean = false

    /** 几公里里程标记；为空则不绘制里程标记。 */
    var kmSectionMarkers: List<TraceKmSectionMarker>? = null
        set(value) {
            // Compared with equals, so a new list with equal content keeps the old list and its
            // caches.
            if (field != value) {
                field = value
                invalidateKmGeometryCache()
                invalidate()
            }
        }

    var showKmSectionMarkers: Boolean = true
        set(value) { if (field != value) { field = value; invalidate() } }

    /**
     * The next draw that shows markers recomputes both caches from the current lists.
     */
    private fun invalidateKmGeometryCache() {
        prefixDistMeters = null
        polylineTotalMeters = 0f
        cachedTracePointsRef = null
        kmAlongMeters = null
        cachedKmMarkersRef = null
    }

    /**
     * Lazily decodes the in-progress marker and scales it to a 20 dp square, e.g. 60 px at density
     * 3. A recycled cache is dropped and rebuilt. A null decode or an exception returns null, and
     * onDraw then draws the dot fallback.
     */
    private fun ensureKmMarkerBgBitmap(): Bitmap? {
        if (kmMarkerBgBitmap == null || kmMarkerBgBitmap?.isRecycled == true) {
            kmMarkerBgBitmap = null
        }
        kmMarkerBgBitmap?.let { return it }
        return try {
            val bmp = BitmapFactory.decodeResource(
                context.resources,
                R.mipmap.sport_icon_map_trace_ing
            ) ?: return null
            val sizePx = (20f * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
            val scaled = if (bmp.width != sizePx || bmp.height != sizePx) {
                val out = Bitmap.createScaledBitmap(bmp, sizePx, sizePx, true)
                // createScaledBitmap can return its source, so the original is recycled only when
                // a separate bitmap was produced.
                if (out != bmp) bmp.recycle()
                out
            } else {
                bmp
            }
            kmMarkerBgBitmap = scaled
            scaled
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Builds cumulative ground distances per vertex, e.g. segments of 100 m and 250 m give [0,
     * 100, 350] and a total of 350. It is skipped when this exact list was already processed.
     */
    private fun ensurePolylinePrefix(points: List<XunLatLng>) {
        if (points === cachedTracePointsRef && prefixDistMeters != null) return
        val n = points.size
        if (n < 2) {
            prefixDistMeters = null
            polylineTotalMeters = 0f
            cachedTracePointsRef = points
            return
        }
        val g = FloatArray(n)
        g[0] = 0f
        for (i in 1 until n) {
            g[i] = g[i - 1] + distanceMeters(points[i - 1], points[i])
        }
        prefixDistMeters = g
        polylineTotalMeters = g[n - 1]
        cachedTracePointsRef = points
    }

    private fun ensureKmAlongMeters(points: List<XunLatLng>, markers: List<TraceKmSectionMarker>) {
        // Depends on ensurePolylinePrefix having just recorded these points in
        // cachedTracePointsRef. A change in either list's identity recomputes the distance of
        // every marker.
        if (points === cachedTracePointsRef && markers === cachedKmMarkersRef && kmAlongMeters != null) return
        val n = markers.size
        val along = FloatArray(n)
        for (i in 0 until n) {
            along[i] = distanceAlongPolylineToPoint(points, markers[i].latLng).toFloat()
        }
        kmAlongMeters = along
        cachedKmMarkersRef = markers
    }

    /** 按进度 p 已绘制部分的折线长度（米） */
    private fun drawnLengthMeters(points: List<XunLatLng>, p: Float): Float {
        // Maps progress by vertex index, not by distance, in step with how onDraw picks vertices.
        // With 5 points and p = 0.6, f = 2.4, so the result is g[2] plus 0.4 of segment 2's
        // length.
        val n = points.size
        if (n < 2) return 0f
        val g = prefixDistMeters ?: return 0f
        val total = polylineTotalMeters
        if (total <= 0f) return 0f
        if (p <= 0f) return 0f
        if (p >= 1f) return total
        val f = p * (n - 1)
        val seg = f.toInt().coerceIn(0, n - 2)
        val frac = (f - seg).coerceIn(0f, 1f)
        val segLen = distanceMeters(points[seg], points[seg + 1])
        return g[seg] + frac * segLen
    }

    private fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    private fun startTraceAnimation() {
        // Resetting to 0 first makes the line restart from the first point. Each frame assigns
        // progress, and its setter triggers the redraw.
        progress = 0f
        val a = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animateDurationMs
            addUpdateListener { progress = (it.animatedValue as Float).coerceIn(0f, 1f) }
        }
        a.start()
        animator = a
    }

    /**
     * Decode errors are swallowed, leaving the marker null so it is simply not drawn.
     */
    private fun loadMarkers() {
        try {
            startMarker = BitmapFactory.decodeResource(resources, com.evdevan.module.sport.common.R.mipmap.sport_icon_map_trace_start)
            endMarker = BitmapFactory.decodeResource(resources, com.evdevan.module.sport.common.R.mipmap.sport_icon_map_trace_end)
        } catch (_: Exception) { }
    }

    /** 墨卡托 Y：ln(tan(π/4 + φ/2))，纬度限制在 ±85.05112878° */
    private fun mercatorY(latDeg: Double): Double {
        // Clamping keeps tan finite near the poles; the equator maps to 0.
        val c = latDeg.coerceIn(-85.05112878, 85.05112878)
        val rad = c * PI / 180.0
        return ln(tan(PI / 4.0 + rad / 2.0))
    }

    /** 地面距离（米） */
    private fun distanceMeters(a: XunLatLng, b: XunLatLng): Float {
        val results = FloatArray(1)
        Location.distanceBetween(
            a.latitude,
            a.longitude,
            b.latitude,
            b.longitude,
            results
        )
        return results[0]
    }

    /**
     * 目标点到折线的累计距离：对折线各段做垂足/端点投影，取距离最小处的累计长度（米），用于与播放进度比较。
     */
    private fun distanceAlongPolylineToPoint(points: List<XunLatLng>, target: XunLatLng): Double {
        // Works in longitude-degrees by Mercator-Y space only to find the nearest segment. The
        // result is in ground metres: the real length of the earlier segments plus t times the
        // chosen segment's length. Fewer than two points give 0.
        if (points.size < 2) return 0.0
        val tx = target.longitude
        val ty = mercatorY(target.latitude)
        var bestAlong = 0.0
        var bestDist2 = Double.MAX_VALUE
        var acc = 0.0
        for (seg in 0 until points.size - 1) {
            val ln0 = points[seg]
            val ln1 = points[seg + 1]
            val ax = ln0.longitude
            val ay = mercatorY(ln0.latitude)
            val bx = ln1.longitude
            val by = mercatorY(ln1.latitude)
            val t = closestTOnSegment(tx, ty, ax, ay, bx, by)
            val segGeo = distanceMeters(ln0, ln1).toDouble()
            val along = acc + t * segGeo
            val cx = ax + t * (bx - ax)
            val cy = ay + t * (by - ay)
            val dx = tx - cx
            val dy = ty - cy
            val d2 = dx * dx + dy * dy
            // Strict less-than keeps the earliest segment on ties, so a marker exactly on a shared
            // vertex takes the smaller distance.
            if (d2 < bestDist2) {
                bestDist2 = d2
                bestAlong = along
            }
            acc += segGeo
        }
        return bestAlong
    }

    private fun closestTOnSegment(
        px: Double,
        py: Double,
        ax: Double,
        ay: Double,
        bx: Double,
        by: Double
    ): Double {
        val abx = bx - ax
        val aby = by - ay
        val l2 = abx * abx + aby * aby
        // A zero-length segment, from repeated points, projects to its start instead of dividing
        // by zero.
        if (l2 < 1e-18) return 0.0
        val apx = px - ax
        val apy = py - ay
        // Projection fraction clamped to the segment, e.g. a point past B gives 1 and a point
        // before A gives 0.
        return ((apx * abx + apy * aby) / l2).coerceIn(0.0, 1.0)
    }

    /**
     * 得到内容区缩放后的尺寸，并根据 [traceDrawAlignHorizontal] / [traceDrawAlignVertical] 计算相对 padding 区域的左/上偏移。
     */
    private fun alignOffsetsInContent(
        cw: Float,
        ch: Float,
        drawWidth: Float,
        drawHeight: Float,
        density: Float
    ): Pair<Float, Float> {
        // With cw = 1000 and drawWidth = 600, START, CENTER and END give 0, 200 and 400, before
        // the dp offset is added.
        val alignLeft = when (traceDrawAlignHorizontal) {
            TraceDrawAlign.START -> 0f
            TraceDrawAlign.CENTER -> (cw - drawWidth) / 2f
            TraceDrawAlign.END -> cw - drawWidth
        }
        val alignTop = when (traceDrawAlignVertical) {
            TraceDrawAlign.START -> 0f
            TraceDrawAlign.CENTER -> (ch - drawHeight) / 2f
            TraceDrawAlign.END -> ch - drawHeight
        }
        return Pair(
            alignLeft + traceOffsetXDp * density,
            alignTop + traceOffsetYDp * density
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (excludeFromCapture) return
        val points = tracePoints ?: return
        if (points.size < 2) return

        val w = width
        val h = height
        if (w <= 0 || h <= 0) return

        // Pixel density is applied here and to the alignment offsets, so every geometry property
        // is in dp.
        val pad = (tracePaddingDp * context.resources.displayMetrics.density).toInt()
        val cx = pad
        val cy = pad
        val cw = w - pad * 2
        val ch = h - pad * 2
        if (cw <= 0 || ch <= 0) return

        // These bounds feed a linear map. The spans are floored at 1e-9 so a single location, or a
        // purely north-south or east-west line, does not divide by zero.
        val minLon = points.minOf { it.longitude }
        val maxLon = points.maxOf { it.longitude }
        val yValues = points.map { mercatorY(it.latitude) }
        val minY = yValues.minOrNull() ?: 0.0
        val maxY = yValues.maxOrNull() ?: 1.0

        val lonSpan = (maxLon - minLon).coerceAtLeast(1e-9)
        val yRange = (maxY - minY).coerceAtLeast(1e-9)

        val drawWidth: Float
        val drawHeight: Float
        val offsetX: Float
        val offsetY: Float
        val density = context.resources.displayMetrics.density
        // The longitude span is converted to radians so both axes share the Mercator unit before
        // fitting. For example, in a 1000×500 content area at scale 1, a geographic aspect of 2
        // fills 1000×500, while an aspect of 1 gives 500×500.
        if (preserveTraceAspectRatio) {
            val cwF = cw.toFloat()
            val chF = ch.toFloat()
            val lonSpanRad = lonSpan * PI / 180.0
            val geoAspectWOverH = (lonSpanRad / yRange).toFloat()
            val aspectContent = cwF / chF
            val s = traceScale
            if (geoAspectWOverH >= aspectContent) {
                drawWidth = cwF * s
                drawHeight = drawWidth / geoAspectWOverH
            } else {
                drawHeight = chF * s
                drawWidth = drawHeight * geoAspectWOverH
            }
            val alignedXY = alignOffsetsInContent(cwF, chF, drawWidth, drawHeight, density)
            offsetX = alignedXY.first
            offsetY = alignedXY.second
        } else {
            // Without aspect preservation, each axis stretches on its own to the scaled content
            // size.
            drawWidth = cw.toFloat() * traceScale
            drawHeight = ch.toFloat() * traceScale
            val alignedXY = alignOffsetsInContent(cw.toFloat(), ch.toFloat(), drawWidth, drawHeight, density)
            offsetX = alignedXY.first
            offsetY = alignedXY.second
        }
        val toScreenX = { lon: Double -> cx + offsetX + ((lon - minLon) / lonSpan * drawWidth).toFloat() }
        // Y is inverted so that a larger Mercator Y, meaning further north, lands nearer the top.
        val toScreenY = { my: Double -> cy + offsetY + ((maxY - my) / yRange * drawHeight).toFloat() }

        // Only whole vertices are drawn: with 11 points and progress 0.55 the line stops at index
        // 5, and it never extends partway along the next segment.
        val showCount = (progress * (points.size - 1)).toInt().coerceIn(0, points.size - 1)
        path.reset()
        val getStartY = mercatorY(points[0].latitude)
        path.moveTo(toScreenX(points[0].longitude), toScreenY(getStartY))
        for (i in 1..showCount) {
            val py = mercatorY(points[i].latitude)
            path.lineTo(toScreenX(points[i].longitude), toScreenY(py))
        }
        canvas.drawPath(path, linePaint)

        startMarker?.takeIf { !it.isRecycled }?.let { bmp ->
            canvas.drawBitmap(bmp, toScreenX(points[0].longitude) - bmp.width / 2f, toScreenY(getStartY) - bmp.height / 2f, null)
        }
        // The end marker sits on the last drawn vertex, so during an animation it travels along
        // the line.
        endMarker?.takeIf { !it.isRecycled }?.let { bmp ->
            if (points.size > 1) {
                val p = points[showCount]
                val y = mercatorY(p.latitude)
                canvas.drawBitmap(bmp, toScreenX(p.longitude) - bmp.width / 2f, toScreenY(y) - bmp.height / 2f, null)
            }
        }

        // 标记未达 progress 时不显示
        val kmList = kmSectionMarkers
        if (showKmSectionMarkers && kmList != null && kmList.isNotEmpty()) {
            // Both caches are filled lazily here, and only when markers are actually shown.
            ensurePolylinePrefix(points)
            ensureKmAlongMeters(points, kmList)
            val kmAlong = kmAlongMeters
            val drawnM = drawnLengthMeters(points, progress)
            kmTextPaint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                10f,
                resources.displayMetrics
            )
            val kmBg = ensureKmMarkerBgBitmap()
            val r = 4.5f * density
            kmDotStrokePaint.strokeWidth = 1.2f * density
            kmList.forEachIndexed { idx, m ->
                val markAlong = kmAlong?.getOrNull(idx)
                val needPolylineProgress =
                    markAlong != null && polylineTotalMeters > 0f && progress < 0.999f
                val shouldDraw = if (needPolylineProgress) {
                    drawnM + 2f >= markAlong!!
                } else {
                    true
                }
                if (!shouldDraw) return@forEachIndexed
                val mx = toScreenX(m.latLng.longitude)
                val my = toScreenY(mercatorY(m.latLng.latitude))
                if (kmBg != null && !kmBg.isRecycled) {
                    val left = mx - kmBg.width / 2f
                    val top = my - kmBg.height / 2f
                    canvas.drawBitmap(kmBg, left, top, null)
                    val fm = kmTextPaint.fontMetrics
                    // Shifting the baseline by half of ascent plus descent centres the label
                    // vertically on the marker point.
                    val textY = my - (fm.ascent + fm.descent) / 2f
                    canvas.drawText(m.labelText, mx, textY, kmTextPaint)
                } else {
                    // Fallback when the background bitmap is unavailable: a black dot of 4.5 dp
                    // radius with a white outline under the label.
                    canvas.drawCircle(mx, my, r, kmDotFillPaint)
                    canvas.drawCircle(mx, my, r, kmDotStrokePaint)
                    val fm = kmTextPaint.fontMetrics
                    val textY = my - (fm.ascent + fm.descent) / 2f
                    canvas.drawText(m.labelText, mx, textY, kmTextPaint)
                }
            }
        }
    }

    /**
     * Never consumes touches, so they reach whatever lies beneath the overlay.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Markers released at detach are decoded again, and a trace animation stopped at detach
        // is started again.
        if (startMarker == null || endMarker == null) loadMarkers()
        val points = tracePoints
        // The animation restarts from 0 rather than resuming. It runs again only when animation is
        // enabled, none is running, and the trace had not finished.
        if (animateTrace && animator == null && points != null && points.size >= 2 && progress < 1f) {
            startTraceAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
        // Dropping the references after recycling signals onAttachedToWindow and
        // ensureKmMarkerBgBitmap to decode the bitmaps again.
        startMarker?.recycle()
        endMarker?.recycle()
        startMarker = null
        endMarker = null
        kmMarkerBgBitmap?.takeIf { !it.isRecycled }?.recycle()
        kmMarkerBgBitmap = null
    }
}
