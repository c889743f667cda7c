/*
 * Draws vertical bars on top of the base chart for two chart types: type 2 draws a range bar from
 * each entry's y to its y2 (a dot when they are equal), and type 8 draws a bar from a value-based
 * height down to the bottom margin, coloured by value band. Each bar's x position maps the entry's
 * x onto a 0..24 scale across the full view width. Every draw reads and rewrites base-class state
 * (maxY, minY, marginTop, barWidth), and type 8 also recolours the shared mLinePaint.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.model_chart.R
import kotlin.math.abs
import kotlin.math.min

/**
 * 柱状图
 */
class HomeBarView(context: Context?, attrs: AttributeSet?) : HomeBaseView(context, attrs) {

    /**
     * Upper limit for bar corner radius; type 2 lowers it to half the bar height so the rounding
     * never exceeds the bar.
     */
    private val barRadius:Float = ConvertUtils.dp2px(20f).toFloat()
    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)
        // Set on every draw, replacing the base class default of 0.
        barWidth = ConvertUtils.dp2px(6f).toFloat()
        // Type 2 replaces the y-only range set by insertDataAndRefresh with min of y and max of
        // y2; type 8 uses a fixed 0..100 scale.
        if (charType == 2) {
            marginTop = ConvertUtils.dp2px(20f).toFloat()
            if (chartDataList.size > 0) {
                // The !! operators throw if any entry's y or y2 is null.
                minY = chartDataList.minOfOrNull { it.y!! }!!
                maxY = chartDataList.maxOfOrNull { it.y2!! }!!
            }

        } else if (charType == 8) {
            maxY = 100F
            minY = 0F
        }
        // For each entry, x/24 of mWidth gives the horizontal centre (x=12 lands at mWidth/2,
        // margins ignored), and y places the value inside the area between the margins; on a
        // 0..100 scale, data 75 gives marginTop + chartHeight*0.25, and a flat range puts it at
        // 30% down.
        for (i in chartDataList.indices) {
            //整个图表的高度
            val chartHeight = mHeight - marginTop - marginBottom
            //每条数据的数值大小
            val data = chartDataList[i].y!!
            //每条数据的x坐标值
            val x = chartDataList[i].x!!
            //每条数据x轴的距离
            val distanceX = (x / 24F) * mWidth

            //y坐标值
            val y = marginTop + chartHeight * ((if (maxY == minY) 0.3f else (maxY - data) / (maxY - minY)))//数据点的高度
            // The y computed above is used only by the type 8 branch.
            if (charType == 2) {
                if (chartDataList.isNotEmpty()) {
                    // The range is widened to cover both ends of every entry, and is recomputed on
                    // each loop iteration.
                    minY = chartDataList.minOfOrNull { minOf(it.y!!, it.y2!!) }!!
                    maxY = chartDataList.maxOfOrNull { maxOf(it.y!!, it.y2!!) }!!
                }
                var data2 = chartDataList[i].y2!!
                // Equal ends draw a dot of diameter barWidth at that value instead of a
                // zero-height bar.
                if (data2 == data) {

                    if (data == minY) {
                        canvas.drawCircle(
                            distanceX,
                            marginTop + (maxY - data2) * (chartHeight / (maxY - minY + 1)),
                            barWidth / 2,
                            mLinePaint
                        )
                    } else {
                        canvas.drawCircle(
                            distanceX,
                            marginTop + (maxY - data2) * (chartHeight / (maxY - minY + 1)),
                            barWidth / 2,
                            mLinePaint
                        )
                    }

                } else {
                    // Scale is chartHeight/(range+1); e.g. chartHeight 160 and range 60..100 give
                    // 160/41 ≈ 3.9 px per unit, and the bottom edge sits one extra unit below
                    // data.
                    val top = marginTop + (maxY - data2) * (chartHeight / (maxY - minY + 1))
                    val bottom = marginTop + (maxY - data + 1) * (chartHeight / (maxY - minY + 1))
                    val radius = min(barRadius, abs(bottom - top) / 2)
                    canvas.drawRoundRect(
                        distanceX - barWidth / 2,
                        top,  //高数值
                        distanceX + barWidth / 2,
                        bottom, //低数值
                        radius,
                        radius,
                        mLinePaint
                    )


                }
            } else if (charType == 8) {//生理
                // A zero value means no reading: a full-height bar is drawn in the no-data colour.
                if (data == 0F) {
                    mLinePaint.color = ContextCompat.getColor(context, R.color.color_home_menstruation_no_data_bg)
                    canvas.drawRoundRect(
                        distanceX - barWidth,
                        marginTop,
                        distanceX,
                        mHeight - marginBottom,
                        barRadius,
                        barRadius,
                        mLinePaint
                    )
                } else {
                    // The bar spans from distanceX-barWidth to distanceX, so it sits left of the x
                    // position rather than centred.
                    mLinePaint.color = ContextCompat.getColor(context, getPressureColorId(data))
                    canvas.drawRoundRect(
                        distanceX - barWidth,
                        y,
                        distanceX,
                        mHeight - marginBottom,
                        barRadius,
                        barRadius,
                        mLinePaint
                    )
                }
            }
        }
    }

    /**
     * Maps a value to a colour band: below 30 is level 0, 30 to under 60 is level 1, 60 to under
     * 80 is level 2, 80 and above is level 3; e.g. 65 gives level 2.
     */
    private fun getPressureColorId(yValue: Float): Int {
        return if (yValue < 30f) {
            R.color.color_pressure_level_0
        } else if (yValue < 60f) {
            R.color.color_pressure_level_1
        } else if (yValue < 80f) {
            R.color.color_pressure_level_2
        } else {
            R.color.color_pressure_level_3
        }
    }


}
