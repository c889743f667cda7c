/*
 * Draws a track series onto an Android Canvas as it stands at a given playback time. The drawing
 * has the polyline of every point already reached, a straight extension part of the way toward the
 * next point, optional start, end or trail-head bitmaps, and the km markers already passed.
 * renderTrack takes bounds over the points and km markers together and fits them into the padded
 * canvas with computeScaleAndOffset. It then maps every data coordinate with that one scale and
 * offset, so the line, the markers and the km labels stay aligned. The paints and the Path are
 * fields that each call mutates.
 */
package com.evdevan.videoplayer.track.overlay

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface

import com.evdevan.videoplayer.track.data.TrackKmMarker
import com.evdevan.videoplayer.track.data.TrackPoint
import com.evdevan.videoplayer.track.data.TrackSeries

import kotlin.math.max
import kotlin.math.min

class DefaultTrackRenderer : TrackRenderer {

    /**
     * Round joins and caps keep the polyline smooth at sharp turns and at its ends; color, width
     * and alpha come from the style on every render.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Shared by all bitmap drawing: start, end and trail-head markers and the km backgrounds. Its
     * alpha is reassigned before each use, and filtering smooths the scaled km backgrounds.
     */
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        isFilterBitmap = true
    }

    // km 默认文本圆点样式
    private val kmFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = 0xFF000000.toInt()
    }

    /**
     * White ring drawn over the same circle as kmFillPaint; its stroke width is set from the
     * canvas size on each render.
     */
    private val kmStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFFFFFFF.toInt()
    }

    /**
     * Centered alignment makes the x passed to drawText the marker center; both km paths reassign
     * the text size before drawing.
     */
    private val kmTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFFFFFFFF.toInt()
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT
    }

    private val path = Path()

    override fun renderTrack(
        canvas: Canvas,
        series: TrackSeries,
        style: TrackStyle,
        viewport: TrackViewport,
        currentTimeMs: Long
    ) {
        val points = series.points
        // An empty series draws nothing, so bounds always receives at least one point below.
        if (points.isEmpty()) return

        // Km markers are part of the bounds, so a marker lying beyond the track still maps inside
        // the content area under FIT_CENTER.
        val bounds = boundsWithKm(points, style.kmMarkers)
        val minX = bounds.minX
        val minY = bounds.minY
        val maxX = bounds.maxX
        val maxY = bounds.maxY

        val contentW = canvas.width - viewport.paddingLeft - viewport.paddingRight
        val contentH = canvas.height - viewport.paddingTop - viewport.paddingBottom
        // Padding that uses up the whole width or height leaves no area to draw into.
        if (contentW <= 0 || contentH <= 0) return

        val scaleAndOffset = computeScaleAndOffset(minX, minY, maxX, maxY, contentW.toFloat(), contentH.toFloat(), viewport.scaleType)

        linePaint.color = style.lineColor
        linePaint.strokeWidth = style.lineWidthPx
        // The alpha is set after the color because setting the color also replaces the alpha; a
        // style alpha of 0.5 gives 127.
        linePaint.alpha = (255f * style.alpha).toInt()

        path.reset()

        // 从头播到 currentTimeMs：找到连续已播放到的最后一个点索引
        var currentIndex = -1
        // The scan stops at the first point later than currentTimeMs, so it relies on ascending
        // timestamps. For example, timestamps 0, 1000 and 2000 at time 1500 give currentIndex 1.
        for (i in points.indices) {
            if (points[i].timestampMs > currentTimeMs) break
            currentIndex = i
        }
        // Before the first timestamp only the empty path is drawn. The early return also skips the
        // start, end and km markers.
        if (currentIndex < 0) {
            canvas.drawPath(path, linePaint)
            return
        }

        // After the loop, firstScreenPoint is points[0] and lastScreenPoint is
        // points[currentIndex]. lastScreenX and lastScreenY hold the screen end of the path,
        // including any interpolated tail.
        var firstScreenPoint: TrackPoint? = null
        var lastScreenPoint: TrackPoint? = null
        var lastScreenX = 0f
        var lastScreenY = 0f

        // 画历史轨迹（从头到 currentIndex）
        for (i in 0..currentIndex) {
            val p = points[i]
            lastScreenPoint = p
            val x = toScreenX(viewport, scaleAndOffset, p)
            val y = toScreenY(viewport, scaleAndOffset, p)
            if (i == 0) {
                firstScreenPoint = p
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
            lastScreenX = x
            lastScreenY = y
        }

        // currentIndex 与 currentIndex+1 之间：在两点之间插值追加到 path（轨迹线自然延伸到图标位置）
        var hasInterpolatedSegment = false
        // There is no extension once the last point is reached.
        if (currentIndex < points.size - 1) {
            val p0 = points[currentIndex]
            val p1 = points[currentIndex + 1]
            // With t0 1000, t1 2000 and time 1500 the fraction is 0.5, so the path ends halfway
            // between the two points. Exactly at t0 the fraction is 0, which adds no zero-length
            // segment and leaves hasInterpolatedSegment false.
            val fraction = segmentInterpolationFraction(currentTimeMs, p0.timestampMs, p1.timestampMs)
            if (fraction > 0f) {
                val ix = p0.x + (p1.x - p0.x) * fraction
                val iy = p0.y + (p1.y - p0.y) * fraction
                // This is the same mapping as toScreenX and toScreenY, applied to interpolated
                // coordinates that are not a TrackPoint.
                val screenX = viewport.paddingLeft + scaleAndOffset.offsetX + ix * scaleAndOffset.scale
                val screenY = viewport.paddingTop + scaleAndOffset.offsetY + iy * scaleAndOffset.scale
                path.lineTo(screenX, screenY)
                lastScreenX = screenX
                lastScreenY = screenY
                hasInterpolatedSegment = true
            }
        }

        canvas.drawPath(path, linePaint)

        if (style.drawStartEndMarkers && firstScreenPoint != null) {
            drawMarker(canvas, style, viewport, scaleAndOffset, firstScreenPoint, isStart = true)
        }
        // While currentIndex is 0 the last point is the first point, so no end or head marker is
        // drawn, even with an interpolated tail.
        if (style.drawStartEndMarkers && lastScreenPoint != null && lastScreenPoint != firstScreenPoint) {
            // In trail-head mode, reaching the last timestamp swaps the moving head for the end
            // marker fixed on the final point.
            val playbackReachedEnd = points.last().timestampMs <= currentTimeMs
            val customTrailHead = style.trailHeadMarkerProvider
            if (customTrailHead != null) {
                when {
                    // 播完后固定在终点，不再跟随当前播放点
                    playbackReachedEnd -> drawMarker(canvas, style, viewport, scaleAndOffset, points.last(), isStart = false)
                    hasInterpolatedSegment -> drawTrailHeadAtScreen(canvas, style, lastScreenX, lastScreenY)
                    else -> drawTrailHeadAtPoint(canvas, style, viewport, scaleAndOffset, lastScreenPoint)
                }
            } else {
                // Without a trail-head provider, the end marker itself follows the playback
                // position.
                when {
                    hasInterpolatedSegment -> drawEndMarkerAtScreen(canvas, style, lastScreenX, lastScreenY)
                    else -> drawMarker(canvas, style, viewport, scaleAndOffset, lastScreenPoint, isStart = false)
                }
            }
        }

        // Km markers are drawn last, so they sit above the line and the other markers.
        drawKmMarkersIfAny(canvas, style, viewport, scaleAndOffset, style.kmMarkers, currentTimeMs)
    }

    /**
     * Widens the point bounds to include each km marker coordinate.
     */
    private fun boundsWithKm(points: List<TrackPoint>, km: List<TrackKmMarker>): Bounds {
        val p = bounds(points)
        if (km.isEmpty()) return p
        var minX = p.minX
        var minY = p.minY
        var maxX = p.maxX
        var maxY = p.maxY
        for (m in km) {
            minX = min(minX, m.x)
            minY = min(minY, m.y)
            maxX = max(maxX, m.x)
            maxY = max(maxY, m.y)
        }
        return Bounds(minX, minY, maxX, maxY)
    }

    /**
     * Sizes scale with the smaller canvas side. A usable background bitmap in the style selects
     * the bitmap style; otherwise each marker is a black disc with a white ring and a centered
     * label.
     */
    private fun drawKmMarkersIfAny(
        canvas: Canvas,
        style: TrackStyle,
        viewport: TrackViewport,
        so: ScaleAndOffset,
        kmMarkers: List<TrackKmMarker>,
        currentTimeMs: Long
    ) {
        if (kmMarkers.isEmpty()) return

        // The floor of 1 keeps the derived sizes positive on a zero-sized canvas.
        val minSidePx = min(canvas.width, canvas.height).toFloat().coerceAtLeast(1f)
        val alpha = (255f * style.alpha).toInt()
        kmTextPaint.alpha = alpha
        pointPaint.alpha = alpha

        val bitmap = style.kmMarkerBackground
        if (bitmap != null && !bitmap.isRecycled) {
            // A minimum side of 1080 gives 59.4 px. The result is clamped to 18–96, so a 200 px
            // side gives 18 and a 2000 px side gives 96.
            val targetSidePx = (minSidePx * 0.055f).coerceIn(18f, 96f)
            for (m in kmMarkers) {
                // Each marker is checked against the time on its own, so marker order does not
                // matter here.
                if (m.timestampMs > currentTimeMs) continue
                val x = viewport.paddingLeft + so.offsetX + m.x * so.scale
                val y = viewport.paddingTop + so.offsetY + m.y * so.scale
                drawKmMarkerWithBitmap(canvas, bitmap, x, y, targetSidePx, m.label)
            }
            return
        }

        // A minimum side of 1080 gives radius 12.96, stroke 3.78 and text size 23.76.
        val radiusPx = (minSidePx * 0.012f)
        val strokePx = (minSidePx * 0.0035f)
        kmStrokePaint.strokeWidth = strokePx
        kmTextPaint.textSize = minSidePx * 0.022f

        kmFillPaint.alpha = alpha
        kmStrokePaint.alpha = alpha

        for (m in kmMarkers) {
            if (m.timestampMs > currentTimeMs) continue
            val x = viewport.paddingLeft + so.offsetX + m.x * so.scale
            val y = viewport.paddingTop + so.offsetY + m.y * so.scale
            canvas.drawCircle(x, y, radiusPx, kmFillPaint)
            canvas.drawCircle(x, y, radiusPx, kmStrokePaint)

            val fm = kmTextPaint.fontMetrics
            // Ascent is negative and descent positive, so moving the baseline by minus half their
            // sum centers the text vertically on y.
            val textY = y - (fm.ascent + fm.descent) / 2f
            canvas.drawText(m.label, x, textY, kmTextPaint)
        }
    }

    /**
     * Scales the bitmap so its longer side equals targetSidePx, keeping its aspect ratio, and
     * centers it with its label on the given point.
     */
    private fun drawKmMarkerWithBitmap(
        canvas: Canvas,
        bitmap: Bitmap,
        xCenter: Float,
        yCenter: Float,
        targetSidePx: Float,
        label: String
    ) {
        val bw = bitmap.width.toFloat().coerceAtLeast(1f)
        val bh = bitmap.height.toFloat().coerceAtLeast(1f)
        val maxDim = max(bw, bh)
        // A 120×80 bitmap with target 60 gets scale 0.5. It is drawn 60×40, starting 30 px left of
        // and 20 px above the center.
        val scale = targetSidePx / maxDim

        // The save and restoreToCount pair limits the translate and scale to the bitmap, so the
        // label is drawn in unscaled coordinates.
        val save = canvas.save()
        canvas.translate(xCenter - (bw * scale) / 2f, yCenter - (bh * scale) / 2f)
        canvas.scale(scale, scale)
        canvas.drawBitmap(bitmap, 0f, 0f, pointPaint)
        canvas.restoreToCount(save)

        // The label is half the marker side; this overwrites textSize, which the circle path sets
        // again before its own use.
        kmTextPaint.textSize = targetSidePx * 0.5f
        val fm = kmTextPaint.fontMetrics
        val textY = yCenter - (fm.ascent + fm.descent) / 2f
        canvas.drawText(label, xCenter, textY, kmTextPaint)
    }

    /**
     * Returns 0 at or before t0. Equal or reversed timestamps snap to 1 or 0 instead of dividing
     * by zero. Otherwise it returns the elapsed share of the segment, clamped to 0–1.
     */
    private fun segmentInterpolationFraction(
        currentTimeMs: Long,
        t0: Long,
        t1: Long
    ): Float {
        if (currentTimeMs <= t0) return 0f
        if (t1 <= t0) return if (currentTimeMs >= t1) 1f else 0f
        return ((currentTimeMs - t0).toFloat() / (t1 - t0).toFloat()).coerceIn(0f, 1f)
    }

    /**
     * The scale is positive and there is no flip, so larger data y appears lower on the canvas.
     */
    private fun toScreenX(vp: TrackViewport, so: ScaleAndOffset, p: TrackPoint): Float =
        vp.paddingLeft + so.offsetX + p.x * so.scale

    private fun toScreenY(vp: TrackViewport, so: ScaleAndOffset, p: TrackPoint): Float =
        vp.paddingTop + so.offsetY + p.y * so.scale

    private fun drawEndMarkerAtScreen(canvas: Canvas, style: TrackStyle, screenX: Float, screenY: Float) {
        val bitmap = style.endMarkerProvider?.invoke() ?: return
        drawMarkerBitmapAtScreen(canvas, bitmap, screenX, screenY, style.alpha)
    }

    /** 有 [TrackStyle.trailHeadMarkerProvider] 时，头部图标绘制在插值后的屏幕坐标。 */
    private fun drawTrailHeadAtScreen(canvas: Canvas, style: TrackStyle, screenX: Float, screenY: Float) {
        val bitmap = style.trailHeadMarkerProvider?.invoke() ?: return
        drawMarkerBitmapAtScreen(canvas, bitmap, screenX, screenY, style.alpha)
    }

    private fun drawTrailHeadAtPoint(
        canvas: Canvas,
        style: TrackStyle,
        viewport: TrackViewport,
        so: ScaleAndOffset,
        p: TrackPoint
    ) {
        val bitmap = style.trailHeadMarkerProvider?.invoke() ?: return
        val x = viewport.paddingLeft + so.offsetX + p.x * so.scale
        val y = viewport.paddingTop + so.offsetY + p.y * so.scale
        drawMarkerBitmapAtScreen(canvas, bitmap, x, y, style.alpha)
    }

    /**
     * Centers the bitmap on the point at its native pixel size, unlike the km backgrounds, which
     * are scaled.
     */
    private fun drawMarkerBitmapAtScreen(
        canvas: Canvas,
        bitmap: Bitmap,
        screenX: Float,
        screenY: Float,
        styleAlpha: Float
    ) {
        val left = screenX - (bitmap.width / 2f)
        val top = screenY - (bitmap.height / 2f)
        pointPaint.alpha = (255f * styleAlpha).toInt()
        canvas.drawBitmap(bitmap, left, top, pointPaint)
    }

    private fun bounds(points: List<TrackPoint>): Bounds {
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        for (p in points) {
            minX = min(minX, p.x)
            minY = min(minY, p.y)
            maxX = max(maxX, p.x)
            maxY = max(maxY, p.y)
        }
        // Only an empty list leaves min above max; it then falls back to zero bounds.
        if (minX > maxX) {
            minX = 0f
            maxX = 0f
        }
        if (minY > maxY) {
            minY = 0f
            maxY = 0f
        }
        return Bounds(minX, minY, maxX, maxY)
    }

    /**
     * For x 0–100, y 0–50 and content 400×400, FIT_CENTER picks scale min(4, 8) = 4 with offsets
     * (0, 100), which centers the track vertically. CENTER_CROP picks 8 with offsetX −200, so the
     * sides are cropped.
     */
    private fun computeScaleAndOffset(
        minX: Float,
        minY: Float,
        maxX: Float,
        maxY: Float,
        contentW: Float,
        contentH: Float,
        scaleType: TrackViewport.ScaleType
    ): ScaleAndOffset {
        val w = (maxX - minX)
        val h = (maxY - minY)
        // A zero extent on an axis uses 1 to avoid dividing by zero. FIT_CENTER then takes the
        // other axis's scale; a single point gets scale 1 and lands at the content center.
        val scaleX = if (w <= 0f) 1f else contentW / w
        val scaleY = if (h <= 0f) 1f else contentH / h
        val scale = when (scaleType) {
            TrackViewport.ScaleType.FIT_CENTER -> if (w <= 0f) scaleY else if (h <= 0f) scaleX else min(scaleX, scaleY)
            TrackViewport.ScaleType.CENTER_CROP -> max(scaleX, scaleY)
        }
        val tx = (contentW - w * scale) / 2f - minX * scale
        val ty = (contentH - h * scale) / 2f - minY * scale
        return ScaleAndOffset(scale, tx, ty)
    }

    private fun drawMarker(
        canvas: Canvas,
        style: TrackStyle,
        viewport: TrackViewport,
        so: ScaleAndOffset,
        p: TrackPoint,
        isStart: Boolean
    ) {
        // The provider is invoked on every call; a null bitmap skips the marker.
        val bitmap = if (isStart) style.startMarkerProvider?.invoke() else style.endMarkerProvider?.invoke()
        if (bitmap == null) return

        val x = viewport.paddingLeft + so.offsetX + p.x * so.scale
        val y = viewport.paddingTop + so.offsetY + p.y * so.scale

        val left = x - (bitmap.width / 2f)
        val top = y - (bitmap.height / 2f)
        pointPaint.alpha = (255f * style.alpha).toInt()
        canvas.drawBitmap(bitmap, left, top, pointPaint)
    }

    private data class Bounds(val minX: Float, val minY: Float, val maxX: Float, val maxY: Float)
    private data class ScaleAndOffset(val scale: Float, val offsetX: Float, val offsetY: Float)
}
