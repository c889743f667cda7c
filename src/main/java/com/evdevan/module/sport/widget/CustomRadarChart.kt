/*
 * Extends the library radar chart with extra layers drawn around its normal rendering: a filled
 * web background (one color or concentric bands), circles at data points, numeric labels beyond
 * the points, and custom labels outside each vertex. onDraw paints the background before the base
 * chart draws, so the web and data shapes land on top of it, and then adds points, values and
 * vertex labels above everything. Every layer gets the center and radius from calculateRadarParams
 * and places vertex i at angle -90° + i·360/n, so vertex 0 points straight up and the rest follow
 * clockwise on screen. Each setter stores its option, updates the matching Paint where one exists,
 * and invalidates to redraw.
 */
package com.evdevan.module.sport.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.RadarChart
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.R
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class CustomRadarChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RadarChart(context, attrs, defStyleAttr) {

    // 是否绘制圆圈
    private var drawCircles = false

    // 是否显示数值标签
    private var drawValueLabels = false

    /**
     * Zero means no single-color background, because onDraw only takes that branch when the value
     * is nonzero.
     */
    private var webInnerBackgroundColor = 0

    /**
     * When non-empty this takes precedence over the single background color; index 0 is the
     * innermost band.
     */
    private var webInnerBackgroundColors: List<Int> = emptyList()

    // 内部背景画笔
    private val innerBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Reused by the single-color background and reset on every draw.
     */
    private val path = Path()

    // === 自定义X轴标签相关变量 ===
    // X轴标签列表（自定义标签，支持用换行符分隔的多行，含%的行使用次要颜色）
    private var xAxisLabels: Array<String> = emptyArray()

    // X轴标签画笔
    private val xAxisLabelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // This default is replaced by the x axis text size and color each time custom labels are
        // drawn.
        textSize = 28f
        textAlign = Paint.Align.CENTER
        color = Color.BLACK
    }

    // 数据点圆圈颜色
    private var circleColor: Int = Color.RED

    // 数据点圆圈半径
    private var circleRadius = 5f

    // 圆圈内部孔洞颜色
    private var circleHoleColor: Int = Color.WHITE

    // 是否绘制圆圈孔洞
    private var drawCircleHole = false

    // 圆圈画笔
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        // Takes the default circle color at construction; later changes go through setCircleColor.
        color = circleColor
    }

    // 圆圈孔洞画笔
    private val circleHolePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // No color is set here; drawDataPointCircles assigns one before each hole is drawn.
        style = Paint.Style.FILL
    }

    // 数值标签画笔
    private val valueLabelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Raw pixels, not scaled by screen density.
        textSize = 36f
        textAlign = Paint.Align.CENTER
        color = Color.BLACK // 默认颜色，可以通过setValueLabelColor修改
        // 设置数字为粗体
        typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * 设置蜘蛛网内部背景色
     * @param webInnerBackgroundColor 背景颜色
     */
    fun setWebInnerBackgroundColor(webInnerBackgroundColor: Int) {
        // Passing 0 turns the single-color background off; a non-empty band list still wins over
        // this color.
        this.webInnerBackgroundColor = webInnerBackgroundColor
        innerBackgroundPaint.color = webInnerBackgroundColor
        invalidate()
    }

    /**
     * 设置多圈背景颜色（由内向外）
     * @param colors 每一圈的颜色
     */
    fun setWebInnerBackgroundColors(colors: List<Int>) {
        // An empty list falls back to the single background color, if one is set.
        webInnerBackgroundColors = colors
        invalidate()
    }

    /**
     * 设置是否绘制数据点圆圈
     */
    fun setDrawCircles(draw: Boolean) {
        drawCircles = draw
        invalidate()
    }

    /**
     * 设置数据点圆圈颜色
     */
    fun setCircleColor(circleColor: Int) {
        this.circleColor = circleColor
        circlePaint.color = circleColor
        invalidate()
    }

    /**
     * 设置数据点圆圈半径
     */
    fun setCircleRadius(radius: Float) {
        // Pixels; holes are only drawn when the radius is above 2.
        circleRadius = radius
        invalidate()
    }

    /**
     * 设置圆圈内部孔洞颜色
     */
    fun setCircleHoleColor(circleHoleColor: Int) {
        this.circleHoleColor = circleHoleColor
        circleHolePaint.color = circleHoleColor
        invalidate()
    }

    /**
     * 设置是否绘制圆圈孔洞
     */
    fun setDrawCircleHole(draw: Boolean) {
        drawCircleHole = draw
        invalidate()
    }

    /**
     * 设置自定义X轴标签
     * @param labels 标签字符串数组，每个元素可以是单行或多行（用\n分隔，含%的行使用次要颜色）
     */
    fun setXAxisLabels(labels: Array<String>) {
        // Entry i labels vertex i; labels past the entry count are ignored, and vertices past the
        // label count stay unlabeled.
        xAxisLabels = labels
        invalidate()
    }

    /**
     * 设置是否显示数值标签
     */
    fun setDrawValueLabels(draw: Boolean) {
        drawValueLabels = draw
        invalidate()
    }

    /**
     * 设置数值标签颜色
     * @param color 标签颜色
     */
    fun setValueLabelColor(color: Int) {
        valueLabelPaint.color = color
        invalidate()
    }

    /**
     * 设置数值标签大小
     * @param size 字体大小
     */
    fun setValueLabelTextSize(size: Float) {
        valueLabelPaint.textSize = size
        invalidate()
    }


    /**
     * Order matters: background first so the base chart covers it, then markers, values and labels
     * so they sit above the chart.
     */
    override fun onDraw(canvas: Canvas) {
        if (webInnerBackgroundColors.isNotEmpty() && data != null) {
            drawMultiRingBackground(canvas)
        } else if (webInnerBackgroundColor != 0 && data != null) {
            drawWebInnerBackground(canvas)
        }
        super.onDraw(canvas)
        if (drawCircles && data != null) {
            drawDataPointCircles(canvas)
        }
        if (drawValueLabels && data != null) {
            drawValueLabels(canvas)
        }
        if (xAxisLabels.isNotEmpty() && data != null) {
            drawCustomXAxisLabels(canvas)
        }
    }

    /**
     * 绘制多圈背景（多圈不同颜色）
     */
    private fun drawMultiRingBackground(canvas: Canvas) {
        // Only the first data set decides the number of vertices.
        val radarData = data ?: return
        val dataSet = radarData.getDataSetByIndex(0) ?: return
        val entryCount = dataSet.entryCount
        if (entryCount <= 0 || webInnerBackgroundColors.isEmpty()) return

        val radarParams = calculateRadarParams()
        val centerX = radarParams.centerX
        val centerY = radarParams.centerY
        val maxRadius = radarParams.maxRadius
        val angleStep = 360f / entryCount
        val yAxisMin = yAxis.axisMinimum
        val yAxisMax = yAxis.axisMaximum
        // The y axis label count fixes where one band ends and the next begins.
        val axisLabelCount = yAxis.labelCount
        val rings = webInnerBackgroundColors.size

        for (ring in 0 until rings) {
            val color = webInnerBackgroundColors[ring]
            // 计算本圈的内外半径
            val outerValue = if (axisLabelCount > 1) {
                yAxisMin + (yAxisMax - yAxisMin) * (ring + 1) / (axisLabelCount - 1)
            } else {
                yAxisMax
            }
            val innerValue = if (axisLabelCount > 1) {
                yAxisMin + (yAxisMax - yAxisMin) * ring / (axisLabelCount - 1)
            } else {
                yAxisMin
            }
            val innerRadius = (innerValue - yAxisMin) / (yAxisMax - yAxisMin) * maxRadius
            val outerRadius = (outerValue - yAxisMin) / (yAxisMax - yAxisMin) * maxRadius

            // 构造外圈路径
            val outerPath = Path()
            for (i in 0 until entryCount) {
                val angle = Math.toRadians((-90f + i * angleStep).toDouble())
                val x = centerX + outerRadius * cos(angle).toFloat()
                val y = centerY + outerRadius * sin(angle).toFloat()
                if (i == 0) outerPath.moveTo(x, y)
                else outerPath.lineTo(x, y)
            }
            outerPath.close()

            // 构造内圈路径
            if (ring > 0) { // 只有当有内圈时才需要构造内圈路径
                val innerPath = Path()
                for (i in 0 until entryCount) {
                    val angle = Math.toRadians((-90f + i * angleStep).toDouble())
                    val x = centerX + innerRadius * cos(angle).toFloat()
                    val y = centerY + innerRadius * sin(angle).toFloat()
                    if (i == 0) innerPath.moveTo(x, y)
                    else innerPath.lineTo(x, y)
                }
                innerPath.close()

                // 用路径差集实现环形区域（外圈 - 内圈）
                outerPath.op(innerPath, Path.Op.DIFFERENCE)
            }

            // The shared paint keeps the last band's color after this loop.
            innerBackgroundPaint.color = color
            canvas.drawPath(outerPath, innerBackgroundPaint)
        }
    }

    /**
     * 绘制蜘蛛网内部背景色
     */
    private fun drawWebInnerBackground(canvas: Canvas) {
        val radarData = data ?: return
        val dataSet = radarData.getDataSetByIndex(0) ?: return
        val entryCount = dataSet.entryCount

        if (entryCount <= 0) return

        val radarParams = calculateRadarParams()
        val centerX = radarParams.centerX
        val centerY = radarParams.centerY
        val maxRadius = radarParams.maxRadius

        // 计算角度步长
        val angleStep = 360f / entryCount

        // 构建雷达图路径
        path.reset()
        // One polygon at full radius, matching the outermost web.
        for (i in 0 until entryCount) {
            val angle = Math.toRadians((-90f + i * angleStep).toDouble())
            val x = centerX + maxRadius * cos(angle).toFloat()
            val y = centerY + maxRadius * sin(angle).toFloat()
            if (i == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
        }
        path.close()

        // 绘制内部背景颜色
        innerBackgroundPaint.color = webInnerBackgroundColor
        canvas.drawPath(path, innerBackgroundPaint)
    }

    /**
     * 绘制数据点的圆形标识
     */
    private fun drawDataPointCircles(canvas: Canvas) {
        // Draws a marker at every entry's position scaled by its y value; a missing or empty data
        // set ends the whole pass rather than being skipped.
        val radarData = data ?: return
        if (radarData.entryCount <= 0) return

        // 遍历所有数据集
        val dataSetCount = radarData.entryCount
        for (dataSetIndex in 0 until dataSetCount) {
            val dataSet = radarData.getDataSetByIndex(dataSetIndex) ?: return
            val entryCount = dataSet.entryCount

            if (entryCount <= 0) return

            // Center and radius are recomputed for each data set from the same content rect.
            val radarParams = calculateRadarParams()
            val centerX = radarParams.centerX
            val centerY = radarParams.centerY
            val maxRadius = radarParams.maxRadius

            // 计算角度步长
            val angleStep = 360f / entryCount

            // 绘制每个数据点的圆形标识
            for (i in 0 until entryCount) {
                val entry = dataSet.getEntryForIndex(i) ?: continue

                // 计算数据点在雷达图上的位置
                val value = entry.y
                val yAxisMax = yAxis.axisMaximum
                // Scales from the center against the axis range. Example: value 50, min 0, max 100
                // and maxRadius 200 place the point 100 px out.
                val radius = ((value - yAxis.axisMinimum) / (yAxisMax - yAxis.axisMinimum)) * maxRadius

                // Same angle formula as the background, so each marker sits on its vertex's spoke.
                val angle = Math.toRadians((-90f + i * angleStep).toDouble())
                val x = centerX + radius * cos(angle).toFloat()
                val y = centerY + radius * sin(angle).toFloat()

                // 绘制外部圆圈
                canvas.drawCircle(x, y, circleRadius, circlePaint)

                // 绘制内部孔洞
                if (drawCircleHole && circleRadius > 2f) {
                    // 设置孔洞颜色为数据集颜色
                    val fillColor = dataSet.fillColor
                    // The hole takes the data set's fill color, which replaces any color given
                    // through setCircleHoleColor; its radius is half the circle's.
                    circleHolePaint.color = fillColor
                    canvas.drawCircle(x, y, circleRadius * 0.5f, circleHolePaint)
                }

            }
        }
    }

    /**
     * 绘制数值标签
     */
    private fun drawValueLabels(canvas: Canvas) {
        // Only the first data set is labeled.
        val radarData = data ?: return
        val dataSet = radarData.getDataSetByIndex(0) ?: return
        val entryCount = dataSet.entryCount

        if (entryCount <= 0) return

        val radarParams = calculateRadarParams()
        val centerX = radarParams.centerX
        val centerY = radarParams.centerY
        val maxRadius = radarParams.maxRadius

        // 计算角度步长
        val angleStep = 360f / entryCount

        // 获取Y轴最大值用于计算
        val yAxisMax = yAxis.axisMaximum

        // 标签偏移距离，从数据点向外偏移
        val labelOffset = XunScreenUtils.dp2px(context, 15f)

        // 绘制每个数据点的数值标签
        for (i in 0 until entryCount) {
            // Null entries are skipped without shifting the angle of later entries, since the
            // angle comes from i.
            val entry = dataSet.getEntryForIndex(i) ?: continue
            val value = entry.y
            
            // 计算数据点在雷达图上的位置
            val radius = ((value - yAxis.axisMinimum) / (yAxisMax - yAxis.axisMinimum)) * maxRadius
            val angle = Math.toRadians((-90f + i * angleStep).toDouble())
            val cosAngle = cos(angle).toFloat()
            val sinAngle = sin(angle).toFloat()
            
            // 在数据点外侧显示数值标签
            val labelRadius = radius + labelOffset
            // The label moves outward along the same spoke; text is centered horizontally on
            // labelX with its baseline at labelY. Example: value 50, range 0–100, maxRadius 200
            // and a 45 px offset put it 145 px from the center. The drawn text truncates the
            // value, so 72.9 shows as 72.
            val labelX = centerX + labelRadius * cosAngle
            val labelY = centerY + labelRadius * sinAngle

            // 绘制数值文本
            canvas.drawText(value.toInt().toString(), labelX, labelY, valueLabelPaint)
        }
    }

    /**
     * 绘制自定义X轴标签（放在图表外）
     */
    private fun drawCustomXAxisLabels(canvas: Canvas) {
        // Labels each vertex outside the web, picking side placement or radial placement by how
        // horizontal the vertex lies.
        val radarData = data ?: return
        val dataSet = radarData.getDataSetByIndex(0) ?: return
        val entryCount = dataSet.entryCount

        if (entryCount <= 0 || xAxisLabels.isEmpty()) return

        val radarParams = calculateRadarParams()
        val centerX = radarParams.centerX
        val centerY = radarParams.centerY
        val maxRadius = radarParams.maxRadius

        // 计算角度步长
        val angleStep = 360f / entryCount

        // Copied from the x axis each draw so axis styling applies to these labels.
        xAxisLabelPaint.textSize = xAxis.textSize
        xAxisLabelPaint.color = xAxis.textColor

        // 左右侧标签的固定间距（dp），远小于半径
        val sideVerticalOffset = XunScreenUtils.dp2px(context, 5f)
        // Gap kept between the text and the view edge when measuring room for side labels.
        val textPadding = XunScreenUtils.dp2px(context, 4f)
        // Horizontal edges of the web's bounding circle, used as anchors for side labels.
        val leftEdge = centerX - maxRadius
        val rightEdge = centerX + maxRadius
        val viewWidth = width.toFloat()

        for (i in 0 until entryCount) {
            // Stops at whichever of the entry count and label count is shorter.
            if (i >= xAxisLabels.size) break

            val text = xAxisLabels[i]
            val angle = Math.toRadians((-90f + i * angleStep).toDouble())
            val cosAngle = cos(angle).toFloat()
            val sinAngle = sin(angle).toFloat()

            // Position of vertex i on the outer web.
            val labelX = centerX + maxRadius * cosAngle
            val labelY = centerY + maxRadius * sinAngle

            // 判断标签是在左右还是上下
            val horizontalDistance = abs(labelX - centerX)
            val verticalDistance = abs(labelY - centerY)

            // A vertex counts as a side vertex when |dx| exceeds 1.2·|dy|, roughly within 40° of
            // horizontal. Example with 6 entries: the vertex at -30° has |dx| 0.87r against
            // 1.2·0.5r = 0.6r, so it is a side label; the vertex at -90° is radial.
            if (horizontalDistance > verticalDistance * 1.2f) {
                // 左右标签，距离图表的固定间距放置
                val sideAlign: Paint.Align
                val sideStartX: Float

                // Left-side labels are right-aligned so they grow away from the web, and
                // right-side labels are left-aligned.
                if (cosAngle < 0) {
                    // 左侧标签
                    sideAlign = Paint.Align.RIGHT
                    sideStartX = leftEdge - sideVerticalOffset
                } else {
                    // 右侧标签
                    sideAlign = Paint.Align.LEFT
                    sideStartX = rightEdge + sideVerticalOffset
                }

                // Vertical position follows the vertex's sine, pushed out by the same small
                // offset.
                val sideY = centerY + (maxRadius + sideVerticalOffset) * sinAngle

                // 计算可用空间：文字区域到视图边缘的距离减去内边距
                val availableTextWidth = when (sideAlign) {
                    // Left labels can use the space from the view's left edge up to the anchor,
                    // right labels the space from the anchor to the view's width, both less the
                    // padding and never negative.
                    Paint.Align.RIGHT -> (sideStartX - textPadding).coerceAtLeast(0f)
                    Paint.Align.LEFT -> (viewWidth - sideStartX - textPadding).coerceAtLeast(0f)
                    else -> sideStartX
                }

                // Receives the width already reduced by padding, which drives wrapping of the
                // primary lines.
                drawSideXAxisLabel(canvas, text, sideStartX, sideY, sideAlign, availableTextWidth)
            } else {
                // 上下标签，居中放置
                drawRadialXAxisLabel(
                    canvas = canvas,
                    label = text,
                    centerX = centerX,
                    centerY = centerY,
                    labelRadius = if (sinAngle > 0) maxRadius + XunScreenUtils.dp2px(context, 32f) else maxRadius + XunScreenUtils.dp2px(context, 20f), //下方比上方多 12dp 的间距（32 - 20 = 12）
                    cosAngle = cosAngle,
                    sinAngle = sinAngle
                )
            }
        }
    }

    /**
     * Stacks the label's lines centered on a point along the vertex's spoke, coloring lines that
     * contain % with the secondary color.
     */
    private fun drawRadialXAxisLabel(
        canvas: Canvas,
        label: String,
        centerX: Float,
        centerY: Float,
        labelRadius: Float,
        cosAngle: Float,
        sinAngle: Float
    ) {
        val labelX = centerX + labelRadius * cosAngle
        val labelY = centerY + labelRadius * sinAngle

        val hasMultiLine = label.contains("\n")
        val lines = if (hasMultiLine) {
            label.split("\n")
        } else {
            listOf(label)
        }

        val metrics = xAxisLabelPaint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent

        val originalAlign = xAxisLabelPaint.textAlign
        xAxisLabelPaint.textAlign = Paint.Align.CENTER

        for ((index, line) in lines.withIndex()) {
            // Spreads baselines evenly around labelY. Example: 3 lines give offsets -1, 0, 1 line
            // heights; 2 lines give -0.5 and 0.5.
            val lineOffset = index - lines.size / 2f + 0.5f
            val lineY = labelY + lineOffset * lineHeight

            // A single-line label always uses the primary color, even when it contains %.
            if (hasMultiLine) {
                xAxisLabelPaint.color = if (line.contains("%")) {
                    ContextCompat.getColor(context, R.color.color_content_second)
                } else {
                    ContextCompat.getColor(context, R.color.color_txt_black)
                }
            } else {
                xAxisLabelPaint.color = ContextCompat.getColor(context, R.color.color_txt_black)
            }

            canvas.drawText(line, labelX, lineY, xAxisLabelPaint)
        }

        // Restores the paint, since it is shared with the other label paths.
        xAxisLabelPaint.textAlign = originalAlign
        xAxisLabelPaint.color = xAxis.textColor
    }

    /**
     * Draws primary lines (no %) wrapped to the available width, then the percentage lines beneath
     * them unwrapped; blank lines are dropped.
     */
    private fun drawSideXAxisLabel(
        canvas: Canvas,
        label: String,
        startX: Float,
        startY: Float,
        align: Paint.Align,
        availableWidth: Float
    ) {
        val rawLines = label.split("\n").map { it.trim() }
        val validLines = rawLines.filter { it.isNotEmpty() }

        val primaryLines = validLines.filter { !it.contains("%") }
        val percentageLines = validLines.filter { it.contains("%") }

        // 使用合理的文字区域宽度（不是全View宽度）
        val wrappedPrimary = primaryLines.flatMap { wrapTextByWidth(it, availableWidth, xAxisLabelPaint) }

        // Nothing is drawn when every line was blank.
        if (wrappedPrimary.isEmpty() && percentageLines.isEmpty()) return

        val metrics = xAxisLabelPaint.fontMetrics
        val lineHeight = metrics.descent - metrics.ascent

        // Centers the whole block on startY, then subtracts ascent (which is negative) to move
        // from the block's top to the first baseline. Example: 2 lines, line height 30, ascent -24
        // gives startY - 30 + 24 = startY - 6.
        var drawY = startY - (wrappedPrimary.size * lineHeight + percentageLines.size * lineHeight) / 2f - metrics.ascent

        // Percentage lines are centered under the middle of the widest primary line. Example:
        // right-aligned at startX with a widest line of 80 px puts them centered at startX - 40.
        val primaryMaxWidth = wrappedPrimary.maxOfOrNull { xAxisLabelPaint.measureText(it) } ?: 0f
        val percentageX = when (align) {
            Paint.Align.RIGHT -> startX - primaryMaxWidth / 2f
            Paint.Align.LEFT -> startX + primaryMaxWidth / 2f
            else -> startX
        }

        val originalAlign = xAxisLabelPaint.textAlign
        xAxisLabelPaint.textAlign = align

        for (line in wrappedPrimary) {
            xAxisLabelPaint.color = ContextCompat.getColor(context, R.color.color_txt_black)
            canvas.drawText(line, startX, drawY, xAxisLabelPaint)
            drawY += lineHeight
        }

        // Centered so percentage lines line up with percentageX.
        xAxisLabelPaint.textAlign = Paint.Align.CENTER
        for (line in percentageLines) {
            xAxisLabelPaint.color = ContextCompat.getColor(context, R.color.color_content_second)
            canvas.drawText(line, percentageX, drawY, xAxisLabelPaint)
            drawY += lineHeight
        }

        xAxisLabelPaint.textAlign = originalAlign
        xAxisLabelPaint.color = xAxis.textColor
    }

    /**
     * Breaks by characters using the paint's measured widths, not at word boundaries.
     */
    private fun wrapTextByWidth(text: String, maxWidth: Float, paint: Paint): List<String> {
        if (text.isEmpty()) return emptyList()
        // A width of zero or less returns the text unwrapped instead of looping.
        if (maxWidth <= 0f) return listOf(text)
        if (paint.measureText(text) <= maxWidth) return listOf(text)

        val result = mutableListOf<String>()
        var remaining = text

        while (remaining.isNotEmpty()) {
            val charCount = paint.breakText(remaining, true, maxWidth, null)
            // If not even one character fits, one is forced onto its own line so the loop always
            // advances.
            if (charCount <= 0) {
                result.add(remaining.substring(0, 1))
                remaining = remaining.substring(1)
                continue
            }
            result.add(remaining.substring(0, charCount))
            remaining = remaining.substring(charCount)
        }

        return if (result.isEmpty()) listOf(text) else result
    }

    /**
     * Radius is half the shorter side of the viewport's content rect. Example: a 600×400 content
     * rect gives a radius of 200 centered in the rect.
     */
    private fun calculateRadarParams(): RadarCalculationResult {
        val contentRect = mViewPortHandler.contentRect
        val centerX = contentRect.centerX()
        val centerY = contentRect.centerY()
        val maxRadius = (min(contentRect.width() * 0.5f, contentRect.height() * 0.5f)).coerceAtLeast(0f)
        return RadarCalculationResult(contentRect, centerX, centerY, maxRadius)
    }

    /**
     * Groups the geometry the drawing passes read from calculateRadarParams.
     */
    private data class RadarCalculationResult(
        val contentRect: RectF,
        val centerX: Float,
        val centerY: Float,
        val maxRadius: Float
    )
}
