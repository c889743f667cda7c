/*
 * Draws a row of vertical rounded bars, one per entry in chartDataList. Each bar is a grey track
 * from marginTop down to the bottom margin, with a focus-coloured fill rising from the bottom to a
 * height set by the entry's y relative to maxY. The first bar sits at the left edge, and the rest
 * are centred on multiples of one sixth of the width left after one bar width.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.model_chart.R

/**
 * 首页进度条
 */
class HomeProgressBar(context: Context,attrs:AttributeSet):HomeBaseView(context, attrs){

    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)

        val radius = ConvertUtils.dp2px(20f)

        // marginTop and minY are overwritten on every draw, so values set elsewhere do not reach
        // the layout below.
        marginTop = ConvertUtils.dp2px(20f).toFloat()
        val mLineWidth = ConvertUtils.dp2px(10f)

        minY = 0f
        chartDataList.forEachIndexed { index,any ->
            val model = any
            val drawH = mHeight - marginTop - marginBottom
            val yValue = model.y!!
            val rectWidth = (mWidth - mLineWidth) /6f
            // With maxY 100, y 25, drawH 200 and marginTop 20, endY is 0.75 × 200 + 20 = 170, the
            // top of the fill.
            val endY = (maxY - yValue) / (maxY - minY ) * drawH + marginTop
            // Reset on each pass because the previous bar left the paint in the focus colour.
            mLinePaint.color =ContextCompat.getColor(context, R.color.color_home_probar_bg)
            if (index == 0) {
                //先画一个背景
                canvas.drawRoundRect(0f, marginTop, mLineWidth.toFloat(), mHeight - marginBottom, radius.toFloat(), radius.toFloat(), mLinePaint)
                //再在合适的位置画一个进度
                mLinePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                mLinePaint.color = ContextCompat.getColor(context, R.color.color_focus)

                // A y of zero or less leaves only the grey track.
                if (yValue > 0){
                    canvas.drawRoundRect(0f, endY, mLineWidth.toFloat(), mHeight - marginBottom, radius.toFloat(), radius.toFloat(), mLinePaint)
                }
                //一定要清空
                mLinePaint.xfermode = null
            }else{
                //中间的背景
                val left = index * rectWidth - mLineWidth/2
                val right = index * rectWidth + mLineWidth/2
                //先画一个背景
                canvas.drawRoundRect(left, marginTop, right, mHeight - marginBottom, radius.toFloat(), radius.toFloat(), mLinePaint)
                //再在合适的位置画一个进度
                mLinePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
                if (yValue > 0){
                    mLinePaint.color = ContextCompat.getColor(context, R.color.color_focus)
                    canvas.drawRoundRect(left, endY, right, mHeight - marginBottom, radius.toFloat(), radius.toFloat(), mLinePaint)
                }
                //一定要清空
                mLinePaint.xfermode = null

            }
        }
    }
}
