/*
 * Extends the MPAndroidChart RadarChart so the order of the data polygons and the web can be
 * controlled. When drawWebAboveData is set, onDraw takes over from the parent: it draws the data
 * polygons, then the web, then draws the last radarOverlayAfterWebCount data sets again on top, by
 * switching each set's visibility around separate drawData calls. It then paints two-layer vertex
 * dots for those overlay sets. When custom labels are set, it draws each vertex label itself,
 * wrapped to at most two lines that fit between the vertex and the view edge. Size, configuration
 * and scale-factor changes are reported through onChartGeometryChanged.
 */
package com.evdevan.module.health.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.github.mikephil.charting.charts.RadarChart
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 睡眠 v3 多维雷达图：
 * - [drawWebAboveData] 为 true 时分步绘制「数据多边形 → 网格 → 覆盖组数据多边形 → 顶点圆点」
 * - 若 [radarOverlayAfterWebCount] > 0：前面的组只画数据面、再画网格，后 N 组再盖面（避免实底面盖住其它组网格）
 * - 分步绘制后由本类补画覆盖组的顶点圆点
 * - [customXAxisLabels] 非空时在 [onDraw] 末尾自绘顶点标签（换行/截断）
 */
class SleepV3RadarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadarChart(context, attrs, defStyleAttr) {

    /** 后 N 个雷达组的数据面+顶点绘制在网格之上；其余组在网格之下 */
    var radarOverlayAfterWebCount: Int = 0

    /**
     * Upper limit on lines for each custom vertex label; resolveLabelLines and wrapToWordLines cut
     * their output to this count.
     */
    private val radarLabelMaxLines = 2

    /** 缓存 [setDrawWeb] 的值，供 [onDraw] 分步绘制时判断是否绘制网格 */
    private var webEnabled: Boolean = true
    /**
     * When false, onDraw hands everything to the parent RadarChart, so overlay ordering, overlay
     * vertex dots and custom labels are all skipped.
     */
    var drawWebAboveData: Boolean = true

    /**
     * Sizes in dp for each vertex dot: a white outer disc is drawn first and a smaller disc in the
     * data set's color on top, which reads as a ringed dot.
     */
    private val vertexDotOuterDp = 5f
    private val vertexDotInnerDp = 3f
    private val vertexDotOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    private val vertexDotInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    /**
     * Pixel radii are filled by refreshVertexDotRadiiPx on size change, and again before drawing
     * dots if they are still zero.
     */
    private var vertexDotOuterRadiusPx = 0f
    private var vertexDotInnerRadiusPx = 0f

    /** 图表尺寸、配置或缩放系数变化时回调 */
    var onChartGeometryChanged: (() -> Unit)? = null

    /** 自定义顶点标签；非空时由 onDraw 末尾自绘，代替默认 x 轴标签 */
    private var customXAxisLabels: Array<String> = emptyArray()

    /**
     * Shared by every custom label; its alignment is switched per label and reset to CENTER at the
     * end of each pass.
     */
    private val xAxisLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
    }

    /**
     * An empty array brings back the library's default x-axis labels on the next draw.
     */
    fun setCustomXAxisLabels(labels: Array<String>) {
        customXAxisLabels = labels
        invalidate()
    }

    /** 记录网格开关，供分步绘制时使用 */
    override fun setDrawWeb(enabled: Boolean) {
        webEnabled = enabled
        super.setDrawWeb(enabled)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Posted to the view's message queue, so listeners run after this callback returns rather
        // than during it.
        post { onChartGeometryChanged?.invoke() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshVertexDotRadiiPx()
        // Skips zero sizes and calls with unchanged dimensions, so listeners fire only on a real
        // resize.
        if (w > 0 && h > 0 && (w != oldw || h != oldh)) {
            onChartGeometryChanged?.invoke()
        }
    }

    private fun refreshVertexDotRadiiPx() {
        vertexDotOuterRadiusPx = Utils.convertDpToPixel(vertexDotOuterDp)
        // Inner radius is the outer radius times the dp ratio, e.g. 5 dp at density 3 gives 15 px
        // outer and 15 × 0.6 = 9 px inner; the clamps keep the inner disc no larger than the outer
        // one if the dp values change.
        vertexDotInnerRadiusPx = ((vertexDotInnerDp / vertexDotOuterDp).coerceIn(0f, 1f) * vertexDotOuterRadiusPx)
            .coerceAtMost(vertexDotOuterRadiusPx)
    }

    /**
     * Last factor reported by notifyFactorChangeIfNeeded; 0 means no valid factor has been seen
     * yet.
     */
    private var lastNotifiedFactor = 0f

    /**
     * Each step paints over the ones before it, so the order of calls sets the layering; moving
     * drawExtras or the second drawData changes which polygons cover the web.
     */
    override fun onDraw(canvas: Canvas) {
        if (!drawWebAboveData) {
            super.onDraw(canvas)
            return
        }
        // Without chart data there is nothing to split, so the parent draw path is used.
        val rData = mData ?: run {
            super.onDraw(canvas)
            return
        }
        notifyFactorChangeIfNeeded()

        // 按 x 轴范围计算轴，保证各顶点角度正确
        if (mXAxis.isEnabled) {
            mXAxisRenderer.computeAxis(mXAxis.axisMinimum, mXAxis.axisMaximum, false)
        }

        // 未设置自定义标签时使用默认 x 轴标签
        if (customXAxisLabels.isEmpty()) {
            // Drawn at this early point, beneath everything that follows; custom labels are
            // instead drawn at the very end.
            mXAxisRenderer.renderAxisLabels(canvas)
        }

        // Limit lines set to sit behind data are drawn before any polygon; the others are drawn
        // after highlights further down.
        if (yAxis.isEnabled && yAxis.isDrawLimitLinesBehindDataEnabled) {
            mYAxisRenderer.renderLimitLines(canvas)
        }

        val nSets = rData.dataSetCount
        // Example: 3 sets and a count of 1 give idx0 = 2, so sets 0 and 1 are drawn under the web
        // and set 2 above it.
        val overlay = radarOverlayAfterWebCount.coerceIn(0, nSets)
        val idx0 = nSets - overlay
        // Splits only when both groups are non-empty; with overlay equal to nSets everything is
        // drawn in one pass before the web, so the web lies over every polygon.
        val needSplit = overlay in 1..(nSets - 1)

        if (needSplit) {
            // Hiding sets makes the renderer skip them, so this first pass paints only the sets
            // meant to sit under the web.
            for (i in 0 until nSets) {
                rData.getDataSetByIndex(i).setVisible(i < idx0)
            }
            mRenderer.drawData(canvas)
            if (webEnabled) {
                // drawExtras paints the web here; it is skipped when the cached setDrawWeb flag is
                // off.
                mRenderer.drawExtras(canvas)
            }
            for (i in 0 until nSets) {
                rData.getDataSetByIndex(i).setVisible(i >= idx0)
            }
            mRenderer.drawData(canvas)
            // Every set ends up visible after a split draw, whatever its visibility was before
            // onDraw.
            for (i in 0 until nSets) {
                rData.getDataSetByIndex(i).setVisible(true)
            }
        } else {
            mRenderer.drawData(canvas)
            if (webEnabled) {
                mRenderer.drawExtras(canvas)
            }
        }

        // Runs in both branches, so overlay dots also appear when overlay equals nSets and no
        // split happened.
        if (overlay > 0) {
            drawOverlayVertexDots(canvas, nSets, overlay)
        }

        // Highlights come after the dots, so the highlight is drawn over them.
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight)
        }

        if (yAxis.isEnabled && !yAxis.isDrawLimitLinesBehindDataEnabled) {
            mYAxisRenderer.renderLimitLines(canvas)
        }
        mYAxisRenderer.renderAxisLabels(canvas)

        mRenderer.drawValues(canvas)
        mLegendRenderer.renderLegend(canvas)
        drawDescription(canvas)
        drawMarkers(canvas)

        // Drawn last, so custom labels lie above the legend, description and markers.
        if (customXAxisLabels.isNotEmpty()) {
            drawCustomXAxisLabels(canvas)
        }
    }

    /** 缩放系数 [getFactor] 变化超过 1.5% 时，在 [post] 中通知外层几何已变化 */
    private fun notifyFactorChangeIfNeeded() {
        val f = factor
        // A non-positive factor means the content has not been measured yet and is ignored.
        if (f <= 0f) return
        val prev = lastNotifiedFactor
        // The first valid factor only sets the baseline; no listener is notified.
        if (prev <= 0f) {
            lastNotifiedFactor = f
            return
        }
        // Relative change measured against the new factor: prev 100 and f 102 give 2/102 ≈ 0.0196
        // > 0.015, which notifies, while f 101 gives ≈ 0.0099 and does nothing. Posting keeps the
        // callback out of onDraw.
        if (abs(f - prev) / f > 0.015f) {
            lastNotifiedFactor = f
            post { onChartGeometryChanged?.invoke() }
        }
    }

    private fun drawCustomXAxisLabels(canvas: Canvas) {
        val rData = mData ?: return
        // The vertex count follows the data set with the most entries; labels beyond the array
        // size are skipped by the break below.
        val maxSet = rData.maxEntryCountSet ?: return
        val entryCount = maxSet.entryCount
        if (entryCount <= 0 || customXAxisLabels.isEmpty()) return

        val center = mViewPortHandler.contentRect
        val cx = center.centerX()
        val cy = center.centerY()
        // Base radius is half the smaller side of the content rect; labels are placed 8 dp outside
        // it.
        val radius = min(center.width(), center.height()) * 0.5f
        if (radius <= 0f) return

        xAxisLabelPaint.textSize = mXAxis.textSize
        xAxisLabelPaint.color = mXAxis.textColor

        // Width limits are measured against the whole view width, not the content rect.
        val contentLeft = 0f
        val contentRight = width.toFloat()
        val edgePadPx = Utils.convertDpToPixel(2f)
        val outwardPadPx = Utils.convertDpToPixel(4f)
        val verticalGapPx = Utils.convertDpToPixel(7f)
        // Index 0 sits at the rotation angle (top by default) and angles go clockwise. For example, 5 entries give 72° steps.
        val angleStep = 360f / entryCount
        val labelRadius = radius + Utils.convertDpToPixel(8f)

        for (i in 0 until entryCount) {
            if (i >= customXAxisLabels.size) break
            val label = customXAxisLabels[i]
            // 索引 0 位于旋转角（默认在顶部），顺时针递增：rotationAngle + i*step
            val angleRad = Math.toRadians((rotationAngle + i * angleStep).toDouble())
            val bx = cx + labelRadius * cos(angleRad).toFloat()
            val by = cy + labelRadius * sin(angleRad).toFloat()
            // A point counts as top or bottom when its vertical offset is more than 1.15 times its
            // horizontal offset, i.e. steeper than about 49° from horizontal.
            val isTopLabel = abs(by - cy) > abs(bx - cx) * 1.15f
            val isBottomLabel = abs(by - cy) > abs(bx - cx) * 1.15f
            val textAlign = labelTextAlign(
                labelX = bx,
                labelY = by,
                centerX = cx,
                centerY = cy
            )
            val maxLabelWidth = labelMaxWidth(
                textAlign = textAlign,
                radialX = bx,
                viewW = contentRight - contentLeft,
                edgePadPx = edgePadPx,
                outwardPadPx = outwardPadPx
            )
            val labelLines = resolveLabelLines(
                label = label,
                maxWidthPx = maxLabelWidth,
                paint = xAxisLabelPaint
            )
            val fm = xAxisLabelPaint.fontMetrics
            val lineHeight = fm.descent - fm.ascent
            xAxisLabelPaint.textAlign = textAlign

            // Side labels move outward by outwardPadPx so the text starts clear of the vertex;
            // centered labels stay on the point.
            val drawX = when (textAlign) {
                Paint.Align.RIGHT -> bx - outwardPadPx
                Paint.Align.LEFT -> bx + outwardPadPx
                else -> bx
            }

            if (isTopLabel && by < cy) {
                // 顶部标签：多行向上堆叠，最后一行贴近顶点上方。
                val baseline = by - verticalGapPx - fm.descent
                labelLines.forEachIndexed { line, text ->
                    canvas.drawText(text, drawX, baseline - (labelLines.size - 1 - line) * lineHeight, xAxisLabelPaint)
                }
            } else if (isBottomLabel && by > cy) {
                // The first line's top edge sits half an outward pad below the point (subtracting
                // the negative ascent turns that top into a baseline), and later lines stack
                // downward.
                val topBaseline = by + outwardPadPx * 0.5f
                labelLines.forEachIndexed { line, text ->
                    canvas.drawText(text, drawX, topBaseline + line * lineHeight - fm.ascent, xAxisLabelPaint)
                }
            } else {
                // 左右两侧：多行整体以标签点垂直居中。
                labelLines.forEachIndexed { line, text ->
                    val baseline =
                        (line - (labelLines.size - 1) / 2f) * lineHeight + by - fm.ascent - lineHeight / 2f
                    // Offsets are (line − (n−1)/2) line heights, e.g. −0.5 and +0.5 for two lines;
                    // subtracting ascent and half a line height places each line's vertical middle
                    // on that offset, so the block is centered on by.
                    canvas.drawText(text, drawX, baseline, xAxisLabelPaint)
                }
            }
        }
        // Reset so the shared paint starts centered on the next pass.
        xAxisLabelPaint.textAlign = Paint.Align.CENTER
    }

    private fun labelMaxWidth(
        textAlign: Paint.Align,
        radialX: Float,
        viewW: Float,
        edgePadPx: Float,
        outwardPadPx: Float
    ): Float {
        // Space from the anchor to the view edge minus both paddings. Right-aligned text grows
        // toward x = 0 and left-aligned text toward the view width, while centered text gets twice
        // the nearer side; e.g. width 1000, x 400 and pads totalling 18 give min(382, 582) × 2 =
        // 764.
        return when (textAlign) {
            Paint.Align.RIGHT -> (radialX - edgePadPx - outwardPadPx).coerceAtLeast(0f)
            Paint.Align.LEFT -> (viewW - radialX - edgePadPx - outwardPadPx).coerceAtLeast(0f)
            else -> minOf(
                radialX - edgePadPx - outwardPadPx,
                viewW - radialX - edgePadPx - outwardPadPx
            ).coerceAtLeast(0f) * 2f
        }

    }

    /**
     * 将标签拆成不超过 [radarLabelMaxLines] 行：
     * 优先按单词均衡换行，其次按换行符与宽度拆分，最后截取前几行。
     */
    private fun resolveLabelLines(
        label: String,
        maxWidthPx: Float,
        paint: Paint
    ): List<String> {
        // A non-positive limit, meaning the vertex is at or past the edge, returns the whole
        // trimmed label without wrapping.
        if (maxWidthPx <= 0f) return listOf(label.trim())
        val text = label.trim()
        if (text.isEmpty()) return emptyList()
        if (paint.measureText(text) <= maxWidthPx) return listOf(text)

        // Single-paragraph labels with spaces first try the balanced two-line word split.
        if (text.contains(' ') && !text.contains('\n')) {
            val wordLines = wrapToWordLines(
                text = text,
                maxWidthPx = maxWidthPx,
                paint = paint,
                maxLines = radarLabelMaxLines
            )
            if (wordLines.isNotEmpty()) return wordLines
        }

        val lines = mutableListOf<String>()
        // Explicit newlines are kept: each segment is wrapped on its own and blank segments are
        // dropped.
        if (text.contains('\n')) {
            text.split('\n').forEach { segment ->
                val trimmed = segment.trim()
                if (trimmed.isEmpty()) return@forEach
                if (paint.measureText(trimmed) <= maxWidthPx) {
                    lines.add(trimmed)
                } else {
                    lines.addAll(wrapLabelByWidth(trimmed, maxWidthPx, paint))
                }
            }
        } else {
            lines.addAll(wrapLabelByWidth(text, maxWidthPx, paint))
        }

        // If there are too many lines, newlines become spaces and capped word wrapping is tried
        // again; as a last resort only the first two lines are kept.
        if (lines.size <= radarLabelMaxLines) return lines
        val normalized = text.replace('\n', ' ')
        val wordLines = wrapToWordLines(normalized, maxWidthPx, paint, radarLabelMaxLines)
        if (wordLines.isNotEmpty()) return wordLines
        return lines.take(radarLabelMaxLines)
    }

    private fun wrapToWordLines(
        text: String,
        maxWidthPx: Float,
        paint: Paint,
        maxLines: Int
    ): List<String> {
        val words = text.trim().split("\\s+".toRegex()).filter { it.isNotEmpty() }
        if (words.isEmpty()) return emptyList()
        // A single word can only be broken by characters.
        if (words.size == 1) return wrapByCharacters(words[0], maxWidthPx, paint).take(maxLines)

        if (maxLines >= 2) {
            var bestSplit: List<String>? = null
            var bestDiff = Float.MAX_VALUE
            // Tries every split point into two lines and keeps the one where both lines fit and
            // their widths differ least.
            for (split in 1 until words.size) {
                val line1 = words.subList(0, split).joinToString(" ")
                val line2 = words.subList(split, words.size).joinToString(" ")
                if (paint.measureText(line1) <= maxWidthPx && paint.measureText(line2) <= maxWidthPx) {
                    val diff = abs(paint.measureText(line1) - paint.measureText(line2))
                    if (diff < bestDiff) {
                        bestDiff = diff
                        bestSplit = listOf(line1, line2)
                    }
                }
            }
            bestSplit?.let { return it }
        }

        // If no two-line split fits, a greedy wrap is used and then cut to maxLines.
        val wrapped = wrapLabelByWidth(text, maxWidthPx, paint)
        return if (wrapped.size <= maxLines) wrapped else wrapped.take(maxLines)
    }

    /**
     * 根据点到圆心的位置设置文本锚点：
     * 左侧/右侧朝外方向定锚，顶部/底部保持居中。
     */
    private fun labelTextAlign(labelX: Float, labelY: Float, centerX: Float, centerY: Float): Paint.Align {
        val dx = labelX - centerX
        // Uses the same 1.15 ratio as the top/bottom test with the axes swapped, so points within
        // about 41° of horizontal are side labels. Points between about 41° and 49° get CENTER
        // here, yet drawCustomXAxisLabels draws them with side-label vertical centering.
        return if (abs(dx) > abs(labelY - centerY) * 1.15f) {
            // 右侧朝左对齐锚点，左侧朝右对齐锚点，均朝外。
            if (dx > 0f) Paint.Align.LEFT else Paint.Align.RIGHT
        } else {
            // 顶部/底部：统一居中。
            Paint.Align.CENTER
        }

    }

    private fun wrapLabelByWidth(
        text: String,
        maxWidthPx: Float,
        paint: Paint
    ): List<String> {
        val content = text.trim()
        // Empty text gives a list holding one empty string, unlike resolveLabelLines, which
        // returns an empty list.
        if (content.isEmpty()) return listOf(content)
        if (paint.measureText(content) <= maxWidthPx) return listOf(content)

        val words = content.split("\\s+".toRegex()).filter { it.isNotEmpty() }
        if (words.size > 1) {
            val lines = mutableListOf<String>()
            val sb = StringBuilder()
            // Greedy packing: a word joins the current line while it fits, otherwise it starts a
            // new line. A word too wide on its own is split by characters, and those lines are
            // added at once.
            words.forEach { word ->
                val candidate = if (sb.isEmpty()) word else "${sb} $word"
                if (paint.measureText(candidate) <= maxWidthPx) {
                    sb.clear()
                    sb.append(candidate)
                } else {
                    if (sb.isNotEmpty()) {
                        lines.add(sb.toString())
                        sb.clear()
                    }
                    if (paint.measureText(word) <= maxWidthPx) {
                        sb.append(word)
                    } else {
                        lines.addAll(wrapByCharacters(word, maxWidthPx, paint))
                    }
                }
            }
            if (sb.isNotEmpty()) lines.add(sb.toString())
            return if (lines.isEmpty()) wrapByCharacters(content, maxWidthPx, paint) else lines
        }

        return wrapByCharacters(content, maxWidthPx, paint)
    }

    private fun wrapByCharacters(
        text: String,
        maxWidthPx: Float,
        paint: Paint
    ): List<String> {
        if (paint.measureText(text) <= maxWidthPx) return listOf(text)
        // Text of 4 or more characters with no spaces first tries equal-length chunks.
        if (!text.contains(' ') && text.length >= 4) {
            val balancedLines = balancedCharacterLines(text, maxWidthPx, paint)
            if (balancedLines.isNotEmpty()) return balancedLines
        }
        val lines = mutableListOf<String>()
        var start = 0
        while (start < text.length) {
            var end = start + 1
            // Grows end while the slice start..end fits; the loop stops one past the longest
            // fitting end, or at length + 1, hence the decrement below.
            while (end <= text.length && paint.measureText(text, start, end) <= maxWidthPx) {
                end++
            }
            end -= 1
            // If not even one character fits, one is taken anyway so start always advances and the
            // loop ends.
            if (end == start) end = (start + 1).coerceAtMost(text.length)
            lines.add(text.substring(start, end.coerceAtMost(text.length)))
            start = end
        }
        return if (lines.isEmpty()) listOf(text) else lines
    }

    private fun balancedCharacterLines(
        text: String,
        maxWidthPx: Float,
        paint: Paint
    ): List<String> {
        // Tries 2 and then 3 chunks of ceil(length / count) characters. For example, 10 characters
        // give 5 + 5, and if a chunk is too wide, 4 + 4 + 2. An empty result means even three
        // chunks do not fit.
        for (targetLineCount in 2..3) {
            if (text.length < targetLineCount) continue
            val targetLength = (text.length + targetLineCount - 1) / targetLineCount
            val lines = mutableListOf<String>()
            var start = 0
            while (start < text.length) {
                val end = (start + targetLength).coerceAtMost(text.length)
                val line = text.substring(start, end)
                if (paint.measureText(line) > maxWidthPx) {
                    lines.clear()
                    break
                }
                lines.add(line)
                start = end
            }
            if (lines.isNotEmpty()) return lines
        }
        return emptyList()
    }

    private fun drawOverlayVertexDots(canvas: Canvas, dsCount: Int, overlay: Int) {
        val rData = mData ?: return
        val start = dsCount - overlay
        // Guards against a count that leaves no overlay sets in range.
        if (start !in 0 until dsCount) return
        if (vertexDotOuterRadiusPx <= 0f) refreshVertexDotRadiiPx()
        val outerR = vertexDotOuterRadiusPx
        val innerR = vertexDotInnerRadiusPx
        val center = centerOffsets
        // Pooled point reused for every vertex and returned in the finally block.
        val posOut = MPPointF.getInstance(0f, 0f)
        try {
            // Geometry and animation phases are read once, before the loops.
            val factorVal = factor
            val sliceDeg = sliceAngle
            val yMin = yChartMin
            val rotOff = rotationAngle
            val px = mAnimator.phaseX
            val py = mAnimator.phaseY
            for (i in start until dsCount) {
                val baseSet = rData.getDataSetByIndex(i)
                val ds = baseSet ?: continue
                if (!ds.isVisible) continue
                // 仅当有顶点高于最小值时才绘制圆点
                val hasValueAboveMin = (0 until ds.entryCount).any { eIdx ->
                    val e = ds.getEntryForIndex(eIdx)
                    val yVal = e.y
                    yVal > yMin + 0.001f
                }
                // Skips sets where every value sits at the axis minimum; all their dots would
                // stack on the center.
                if (!hasValueAboveMin) continue
                // Every inner dot of a set uses the set's first color.
                val colorInner = ds.getColor(0)
                for (j in 0 until ds.entryCount) {
                    val e = ds.getEntryForIndex(j)
                    val yVal = e.y
                    // Distance is the value above the minimum, scaled by factor and the Y
                    // animation phase, and the angle is the index times the slice angle, scaled by
                    // the X phase, plus rotation. The dots therefore follow the animated polygon;
                    // e.g. 5 entries give a 72° slice, so j = 2 with rotation 270 and full phase
                    // lands at 414°.
                    val dist = (yVal - yMin) * factorVal * py
                    val angle = j * sliceDeg * px + rotOff
                    Utils.getPosition(center, dist, angle, posOut)
                    // Positions that come out as NaN are not drawn.
                    if (!posOut.x.isNaN() && !posOut.y.isNaN()) {
                        canvas.drawCircle(posOut.x, posOut.y, outerR, vertexDotOuterPaint)
                        vertexDotInnerPaint.color = colorInner
                        canvas.drawCircle(posOut.x, posOut.y, innerR, vertexDotInnerPaint)
                    }
                }
            }
        } finally {
            MPPointF.recycleInstance(center)
            MPPointF.recycleInstance(posOut)
        }
    }
}
