/*
 * Draws a round gauge: a circle filled with a vertical gradient, with a progress indicator painted
 * over it and clipped to that circle. drawMainView sizes the circle from the view width.
 * drawCircle does all painting inside one offscreen layer and switches mCirclePaint to SRC_ATOP,
 * so the indicator shapes land only on the gradient's pixels. updateProgress sets progress, which
 * picks the colours, the label and the indicator position on the next redraw.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.model_chart.R
import com.evdevan.module.common.math.MathUtils

class HomePieCircleView(context: Context, attrs: AttributeSet) : HomeBaseView(context, attrs) {
    val circleWidth = 1f
    var progress = 0f


    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)
        val center = mWidth / 2f
        drawCircle(canvas, center.toInt(), (center - circleWidth / 2f).toInt())
    }


    private fun drawCircle(canvas: Canvas, center: Int, radius: Int) {
        // The layer spans the whole canvas so SRC_ATOP composites only against the circle drawn
        // into it, not against what is already on screen; restoreToCount below merges it back.
        val id = canvas.saveLayer(
            0f, 0f, canvas.width.toFloat(), canvas.height
                .toFloat(), null, Canvas.ALL_SAVE_FLAG
        )
        val rectF = RectF(
            (center - radius).toFloat(),
            (center - radius).toFloat(),
            (center + radius).toFloat(),
            (center + radius).toFloat()
        )
        val startColor: Int
        val endColor: Int
        val showText: String
        // Zero progress uses the empty colour at both gradient ends, giving a flat grey circle
        // labelled "--".
        if (progress == 0f) { //如果进度为0，颜色直接用灰色
            startColor = R.color.color_home_bar_empty_bg
            endColor = R.color.color_home_bar_empty_bg
            showText = "--"
        } else {
            startColor = R.color.color_focus//渐变色开始
            endColor = R.color.color_FFD1C2 //渐变色结束 颜色由深到浅
            var pro = MathUtils.parseFloat(progress, 0, 1)
            // Whole values drop the fraction: 42.0 shows "42", 42.5 shows "42.5".
            if (pro == pro.toInt().toFloat()) {
                showText = pro.toInt().toString()
            } else {
                showText = pro.toString()
            }

        }

        //1.先画一个圆
        mCirclePaint.color = ContextCompat.getColor(context, startColor)
        val linearGradient = LinearGradient(
            0f,
            0f,
            0f,
            rectF.height(),
            ContextCompat.getColor(context, startColor),
            ContextCompat.getColor(context, endColor),
            Shader.TileMode.CLAMP
        )
        mCirclePaint.style = Paint.Style.FILL
        mCirclePaint.shader = linearGradient
        canvas.drawCircle(mWidth / 2f,mHeight/2f, mHeight/2f, mCirclePaint)

        // From here on, pixels drawn with this paint appear only where the gradient circle already
        // has coverage.
        mCirclePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        if (charType == 8) {
            if (progress != 0f) {//有数值才画这个见图
                //2.画一个空心的圆
                val circleWidth = ConvertUtils.dp2px(1.5f)
                val circleRadius = ConvertUtils.dp2px(5f)
                mCirclePaint.strokeWidth = circleWidth.toFloat()
                mCirclePaint.color = ContextCompat.getColor(context, R.color.color_home_pressure_small_frame)
                mCirclePaint.shader = null
                //中间的高度进度，
                var yPostion =
                    circleRadius + (1 - (progress / 100f)) * (mHeight - (circleRadius * 2).toFloat())
                // The marker moves from the bottom at 0 to the top at 100. With mHeight 100 px, a
                // 10 px radius and progress 25, it sits at 10 + 0.75 × 80 = 70. Values outside
                // 0..100 are pinned so the marker stays inside the view.
                if (yPostion >= mHeight - circleRadius.toFloat()) {
                    yPostion = mHeight - circleRadius.toFloat()
                } else if (yPostion <= circleRadius.toFloat()) {
                    yPostion = circleRadius.toFloat()
                }
                mCirclePaint.style = Paint.Style.STROKE
                canvas.drawCircle(mWidth / 2f, yPostion, circleRadius.toFloat(), mCirclePaint)
                mCirclePaint.style = Paint.Style.FILL
                mCirclePaint.color = ContextCompat.getColor(context, R.color.color_home_pressure_small_fill)
                canvas.drawCircle(mWidth / 2f, yPostion, (circleRadius - ConvertUtils.dp2px(0.5f)).toFloat(), mCirclePaint)
            }
        }else if (charType == 5){
            mCirclePaint.color = ContextCompat.getColor(context, R.color.color_home_bar_empty_bg)
            mCirclePaint.shader = null
            // This value is the radius of a grey circle centred at (mWidth / 2, -mWidth), so its
            // lowest point is at mWidth × (100 - progress) / 100. With mWidth 100 and progress 25,
            // the radius is 175 and the grey reaches y 75, leaving the lower quarter of the
            // gradient showing.
            val centerY = mWidth + mWidth * (100f - progress) / 100;
            canvas.drawCircle(mWidth/2f, -mWidth, centerY,mCirclePaint)

            //画中间的进度
            val rect = Rect()
            var drawStr = "$showText%"
            mPaintText.getTextBounds(drawStr,0,drawStr.length,rect)
            mPaintText.color = ContextCompat.getColor(context, R.color.color_txt_black)
            // The label is centred horizontally by its measured width, with its baseline one and a
            // half text heights below the centre; at zero progress it reads "--%".
            canvas.drawText(drawStr, mWidth / 2f-rect.width()/2, mHeight / 2f+rect.height()+rect.height()/2, mPaintText)
        }
        // Cleared before restoring so the shared paint does not carry SRC_ATOP into later draws.
        mCirclePaint.xfermode = null

        canvas.restoreToCount(id)

    }

    /**
     * 更新进度
     */
    fun updateProgress(pro: Float) {
        // postInvalidate queues the redraw, so this can be called from a non-UI thread.
        progress = pro
        postInvalidate()
    }
}
