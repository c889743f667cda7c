/*
 * Draws each line data set of a combined chart as straight segments between consecutive points
 * whose y is above zero. Points at or below zero get no line of their own. A segment is dashed
 * when the original entries it skips include one of those points. Each segment is built as a
 * two-point path in value space, scaled by the animation phase, and mapped to pixels by the axis
 * transformer. It is then stroked with the data set's colour and line width.
 */
package com.evdevan.chart.widget.report

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class DynamicDashedLineRenderer(
    val chart: CombinedChart,
    val animator: ChartAnimator,
    val viewPortHandler: ViewPortHandler
) : LineChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Takes the place of the library's linear drawing; fewer than two positive points draw
     * nothing. For example, y values 3, 0, 5, 4 keep 3, 5 and 4; the segment from 3 to 5 skips the
     * 0 at index 1 and is dashed, while 5 to 4 skips nothing and is solid.
     */
    override fun drawLinear(c: Canvas?, dataSet: ILineDataSet?) {
        if (c == null || dataSet == null) return

        // Transformer for the axis this set is plotted against; it maps each value-space path to
        // pixels.
        val trans = chart.getTransformer(dataSet.axisDependency)
        val phaseY = animator.phaseY
        // 设置画笔
        mRenderPaint.color = dataSet.color
        mRenderPaint.strokeWidth = dataSet.lineWidth
        mRenderPaint.style = Paint.Style.STROKE
        val lineData = mutableListOf<Entry>().apply {
            for (i in 0 until dataSet.entryCount) {
                add(dataSet.getEntryForIndex(i))
            }
        }
        // 过滤掉y值小于等于0.0f的点
        val validLineData = lineData.filter { it.y > 0.0f }
        if (validLineData.size < 2) return

        // 有效点中的最小y值
        var minY = -1.0f
        for (entry in validLineData) {
            if (entry.y == -1.0f || !(entry.y < minY) && minY != -1.0f) {
                continue
            }
            minY = entry.y
        }

        // 逐段绘制折线
        for (i in 0 until validLineData.size - 1) {
            val startEntry = validLineData[i]
            val endEntry = validLineData[i + 1]

            // 判断startEntry和endEntry之间是否有y值小于等于0.0f的点
            var hasZeroY = false
            // Scans only the original indices strictly between the two kept points; neighbouring
            // points give an empty range and a solid segment.
            for (j in dataSet.getEntryIndex(startEntry) + 1 until dataSet.getEntryIndex(endEntry)) {
                val entry = dataSet.getEntryForIndex(j)
                if (entry.y <= 0.0f) {
                    hasZeroY = true
                    break
                }
            }
            val path = Path()
            // Y is multiplied by the animation phase before mapping, so segments rise from y = 0
            // while a Y animation runs.
            path.moveTo(startEntry.x, startEntry.y * phaseY)
            path.lineTo(endEntry.x, endEntry.y * phaseY)
            trans.pathValueToPixel(path)
            // 根据两点之间是否有y值小于等于0.0f的点来设置画笔的DashPathEffect
            mRenderPaint.pathEffect = if (hasZeroY) {
                DashPathEffect(floatArrayOf(10f, 5f), 0f)
            } else {
                null
            }

            // 绘制线段
            c.drawPath(path, mRenderPaint)

        }

    }

    private fun drawCustomCircles(
        c: Canvas,
        dataSet: ILineDataSet,
        entries: List<Entry>,
        trans: Transformer,
        phaseY: Float
    ) {
        val circleFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = dataSet.color
        }
        val circleStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 1f // Outer ring width
            color = Color.WHITE // Outer ring color
        }
        val pen = dataSet.circleRadius
        entries.forEach { entry ->
            val pixel = trans.getPixelForValues(entry.x, entry.y * phaseY)
            // Draw the large circle (base circle)
            c.drawCircle(pixel.x.toFloat(), pixel.y.toFloat(), pen + 1.2f, circleFillPaint)

            c.drawCircle(pixel.x.toFloat(), pixel.y.toFloat(), pen , circleStrokePaint)

        }
    }
}
