/*
 * Plots a day of values on a fixed 0–100 scale in the area supplied by the base view. drawMainView
 * converts the chart data, sorted by x, into pixel points in mValuePointList. It then draws linked
 * segments with ringed dots, or a single dot in other colours when there is only one point. The
 * point list and the circle paint are shared state that is rebuilt on each draw.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.evdevan.model_chart.R
import com.evdevan.module.common.system.XunScreenUtils

class HomeHrvView(context: Context, attrs: AttributeSet)
    : HomeBaseView(context, attrs) {

    private val mValuePointList = mutableListOf<PointF>()
    private val smallRadius = XunScreenUtils.dp2px(context,2f).toFloat()
    private val bigRadius = XunScreenUtils.dp2px(context,5f).toFloat()

    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)
        if(chartDataList.isNotEmpty()){

            //数据最大最小为0-100
            maxY = 100f
            minY = 0f

            marginTop = XunScreenUtils.dp2px(context, 5f).toFloat()
            marginBottom = XunScreenUtils.dp2px(context, 15f).toFloat()
            marginLeft = XunScreenUtils.dp2px(context, 5f).toFloat()
            marginRight = XunScreenUtils.dp2px(context, 5f).toFloat()

            // Clearing stops points from an earlier draw from piling up, and the reset drops the
            // style and colour used last time.
            mValuePointList.clear()
            mCirclePaint.reset()

            chartDataList.sortedBy {
                it.x ?: 0f
            }.forEach {
                val value = it.y?:0f
                val valueX = it.x ?:0f

                // x 为一天中的分钟数（0-1440）
                val x = valueX / 1440f * ((mWidth - marginLeft - marginRight)) + marginLeft

                // Screen y grows downward, so 100 sits at marginTop; e.g. value 25, height 120,
                // margins 5 and 15: 75/100*100+5=80.
                val y = if (value >= maxY) {
                    marginTop
                } else if (value <= minY) {
                    mHeight - marginBottom
                } else {
                    val range = mHeight - marginTop - marginBottom
                    val realY = (maxY - value) / (maxY - minY) * range + marginTop
                    realY
                }

                val point = PointF(x,y)
                mValuePointList.add(point)

            }
            //开始绘制图形
            if(mValuePointList.size > 1){
                drawLinePath(canvas)
            }else if(mValuePointList.size == 1){
                drawOnePoint(canvas,mValuePointList[0])
            }

        }
    }

    private fun drawLinePath(canvas: Canvas) {
        //绘制线
        val size = mValuePointList.size -1
        // Each segment joins neighbouring points, which are in x order because the list was
        // sorted.
        for(index in 0 until size){
            val point1 = mValuePointList[index]
            val point2 = mValuePointList[index+1]
            canvas.drawLine(point1.x,point1.y,point2.x,point2.y,mLineStrokePaint)
        }

        //绘制圆
        mCirclePaint.style = Paint.Style.FILL
        mValuePointList.forEach {
            //绘制圆
            mCirclePaint.color = ContextCompat.getColor(context,R.color.color_home_weight_circle_big)

            canvas.drawCircle(it.x,it.y,bigRadius,mCirclePaint)
            mCirclePaint.color = ContextCompat.getColor(context,R.color.color_home_weight_circle_small)
            // The small circle is drawn second so it sits on top of the big one as an inner dot.
            canvas.drawCircle(it.x,it.y,smallRadius,mCirclePaint)

        }
    }

    /**
     * A lone point cannot form a line, so it gets a black dot with a white centre.
     */
    private fun drawOnePoint(canvas: Canvas, point: PointF) {
        //绘制圆
        mCirclePaint.style = Paint.Style.FILL
            mCirclePaint.color = ContextCompat.getColor(context,R.color.color_txt_black)
            canvas.drawCircle(point.x,point.y,bigRadius,mCirclePaint)
            mCirclePaint.color = Color.WHITE
            canvas.drawCircle(point.x,point.y,smallRadius,mCirclePaint)
    }
}
