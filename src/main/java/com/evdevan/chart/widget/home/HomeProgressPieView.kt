/*
 * Draws a 270-degree gauge split into seven uneven segments and highlights one of them, adding
 * divider lines, a rotated pointer image and optional centre and bottom text. proportionList holds
 * the segment widths in tenths of the sweep; they add up to 10, so a segment's start is the sum of
 * the entries before it. showProgressAndText sets showPos and the text. drawCircle reads them on
 * redraw in a fixed order: track, highlight, end caps, dividers, image, text.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.model_chart.R

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 首页 -> 饼状进度条
 */
class HomeProgressPieView(context: Context,attrs:AttributeSet):HomeBaseView(context, attrs){

    //开始位置固定
    private val startAngle  = 135f
    //圆弧总角度
    private val sweepAngle  = 270f
    //圆圈的线的宽度
    private val circleWidth = ConvertUtils.dp2px(8f).toFloat()
    //内部三角样式
    private val lineWidth = ConvertUtils.dp2px(2f).toFloat()
    //偏移角度
    private val offsetAngle = 0.1f
    //根据8份走的格式算的一个百分比
    private val proportionList = floatArrayOf(0f, 0.5f, 1f, 1f, 1.5f, 1.5f, 2f, 2.5f)
    //分段数，最后一段的端头随进度一起着色
    var segmentCount = proportionList.size - 1
    //需要显示的位置，默认是0
    private var showPos = 0
    private var centerText = ""

    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)
        drawCircle(canvas)
    }

    private fun drawCircle(canvas: Canvas) {
        val rectF = RectF(
            circleWidth / 2f,
            circleWidth / 2f,
            mWidth - circleWidth / 2f,
            mWidth - circleWidth / 2f
        )
        mCirclePaint.strokeWidth = circleWidth
        mCirclePaint.strokeCap = Paint.Cap.BUTT
        mCirclePaint.color = ContextCompat.getColor(context, R.color.color_home_probar_bg)
        // The track starts at 135° (lower left, since Android measures clockwise from 3 o'clock)
        // and ends at 45° (lower right), with square ends.
        canvas.drawArc(rectF, startAngle, sweepAngle, false, mCirclePaint)
        //线头，中间的部分
        mCirclePaint.strokeCap = Paint.Cap.ROUND
        // Two 0.1° arcs with round caps at each end give the track rounded ends while the main arc
        // keeps square ones.
        canvas.drawArc(rectF, startAngle + sweepAngle, offsetAngle, false, mCirclePaint)
        canvas.drawArc(rectF, startAngle - offsetAngle, offsetAngle, false, mCirclePaint)

        //再画一个当前的进度
        mCirclePaint.color = ContextCompat.getColor(context, R.color.color_focus)
        var tempProgress = 0f
        var currentProgress = 0f
        // For showPos 3 this sums entries 0..2 to 1.5, so the segment starts at 135 + 0.15 × 270 =
        // 175.5° and sweeps 1 / 10 × 270 = 27°.
        for (i in proportionList.indices) {
            if (i < showPos) {
                currentProgress += proportionList[i]
            }
        }
        // showPos 0 or less draws no segment and no image; showPos must not exceed 7, because
        // proportionList[showPos] is read.
        if (showPos > 0) {
            //开始角度
            val startAngleProgress = startAngle + currentProgress / 10f * sweepAngle
            //需要展示的角度
            val sweepAngleProgress = proportionList[showPos] / 10f * sweepAngle
            // These two variables now carry the segment's start and sweep angles to the image
            // placement below.
            tempProgress = startAngleProgress
            currentProgress = sweepAngleProgress

            //画线
            mCirclePaint.strokeCap = Paint.Cap.BUTT
            canvas.drawArc(rectF, startAngleProgress, sweepAngleProgress, false, mCirclePaint)
        }
        //先加粗颜色
        mLinePaint.strokeWidth = lineWidth
        // lineColor is used as a colour resource id; zero or less falls back to the card
        // background colour.
        if ( lineColor > 0) {
            mLinePaint.color = ContextCompat.getColor(context, lineColor!!)
        } else {
            mLinePaint.color = ContextCompat.getColor(context, R.color.color_bg_card)
        }
        //插值的高度，需要根据数字的大小减小
        val offset = circleWidth / 10
        //中间三角的高度
        val lineHeight = (mHeight - circleWidth / 2f - offset) / 2f
        // Segment 1 begins at the track's start and segment 7 ends at its end, so the rounded cap
        // there is repainted in the focus colour to join the highlight.
        if (showPos == 1 || showPos == segmentCount) { //特殊处理，当可绘制范围被碾平的时候
            mCirclePaint.strokeCap = Paint.Cap.ROUND
            mCirclePaint.color = ContextCompat.getColor(context, R.color.color_focus)
            mCirclePaint.strokeWidth = circleWidth
            if (showPos == 1) {
                canvas.drawArc(rectF, startAngle - offsetAngle, offsetAngle, false, mCirclePaint)
            } else if (showPos == segmentCount) {
                canvas.drawArc(rectF, startAngle + sweepAngle, offsetAngle, false, mCirclePaint)
            }
        }
        var tempPos = 0f
        //画分割线
        for (i in proportionList.indices) {

            //第一个和最后一个，交给中间这条线来操作就可以
            if (i == 0 || i == proportionList.size - 1) {
                continue
            }
            // The running widths 0.5, 1.5, 2.5, 4, 5.5 and 7.5 give the six boundaries between
            // segments; the first lies at 135 + 0.05 × 270 = 148.5°.
            tempPos += proportionList[i]
            val angle = startAngle + tempPos / 10f * sweepAngle
            // Each divider runs from radius lineHeight + circleWidth in to the centre point, in
            // the line colour.
            canvas.drawLine(
                (mHeight / 2f + (lineHeight + circleWidth) * cos(angle * 3.14 / 180)).toFloat(),
                (mHeight / 2f + (lineHeight + circleWidth) * sin(angle * 3.14 / 180)).toFloat(),
                mHeight / 2f,
                this.measuredHeight / 2f,
                mLinePaint
            )
        }

        //画图片
        if (showPos > 0) {
            val bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.base_pie_pro)
            // The image sits at radius lineHeight on the bisector of the highlighted segment, the
            // start angle plus half the sweep.
            val centerX = mHeight / 2f + lineHeight * cos((tempProgress + currentProgress / 2f) * 3.14 / 180)
            val centerY = mHeight / 2f + lineHeight * sin((tempProgress + currentProgress / 2f) * 3.14 / 180)

            ///相对中心的旋转角度
            val matrix = Matrix()
            val rotationAngle: Float = calculateRotationAngle(centerX.toFloat(), centerY.toFloat())
            matrix.postRotate(rotationAngle)
            // The source is decoded, rotated and recycled on every draw; the rotated copy comes
            // from a width-by-width region of the source.
            val newBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.width, matrix, true)
            mCirclePaint.strokeWidth = 4f
            mCirclePaint.color = Color.BLUE
            var marginTop = 0f
            //修改bitmap不在饼状中心的问题
            if (showPos == 1 || showPos == 7){
                // The two end segments get the image nudged down by a third of the ring width.
                marginTop  = circleWidth/3
            }
            canvas.drawBitmap(newBmp, centerX.toFloat() - newBmp.width / 2, centerY.toFloat() - newBmp.height / 2 + marginTop, mLinePaint)
            bitmap.recycle()
            newBmp.recycle()
        }

        //画文字
        mPaintText.textAlign = Paint.Align.CENTER
        if (!TextUtils.isEmpty(centerText)) {
            val rect = Rect()
            //如果有数值，就绘制，没有数值就暂时不绘制
            if (pieCenterTextSize > 0) {
                mPaintText.textSize = pieCenterTextSize.toFloat()
            } else {
                mPaintText.textSize = ConvertUtils.dp2px(10f).toFloat()
            }
            // Height is measured from the first character only, which needs non-empty text, hence
            // the isEmpty guard. Adding half of it to the centre puts the glyph's middle on the
            // view's centre.
            mPaintText.getTextBounds(centerText,0,1,rect)
            val offsetHeight: Float = rect.height().toFloat()
            canvas.drawText(centerText, mWidth / 2f, mHeight / 2f + offsetHeight / 2f, mPaintText)
        }
        if (!TextUtils.isEmpty(bottomText)) {
            val rect = Rect()
            //如果有数值，就绘制，没有数值就暂时不绘制
            if (bottomTextSize > 0) {
                mPaintBottomText.textSize = bottomTextSize.toFloat()
            } else {
                mPaintBottomText.textSize = ConvertUtils.dp2px(10f).toFloat()
            }
            mPaintBottomText.textAlign = Paint.Align.CENTER
            mPaintBottomText.getTextBounds(bottomText,0,1,rect)
            val offestHeight = rect.height()
            // The baseline sits half a text height above the bottom edge.
            canvas.drawText(bottomText!!, mWidth / 2f, mHeight - offestHeight / 2f, mPaintBottomText)
        }
    }


    /**
     * atan2 gives the direction from the point to the view centre, and adding 90 turns it into the
     * image rotation. A point straight above the centre gets 90 + 90 = 180°, and one straight to
     * the left gets 0 + 90 = 90°.
     */
    private fun calculateRotationAngle(px: Float, py: Float): Float {
        //计算角度
        val angle = atan2((mHeight / 2.0f - py).toDouble(), (mHeight / 2.0f - px).toDouble())
            .toFloat()
        val degrees = Math.toDegrees(angle.toDouble()).toFloat()
        return degrees + 90
        //计算旋转角度 (如果按照x轴的正方向为正确的角度方考虑) 如果 旋转中心点在手指落点的右侧，则此角度是 负值，左侧是正值，计算出来 范围是 -180 - 180
    }


    /**
     * Leaves bottomText unchanged; pos picks the segment to highlight, with 0 meaning none.
     */
    fun showProgressAndText(pos: Int, centerText: String) {
        showPos = pos
        this.centerText = centerText
        postInvalidate()
    }


    /**
     * 显示中心点的进度，和中心点 和底部的文字
     * @param pos 显示的
     * @param centerText 中心点文字
     * @param bottomText 底部文字
     */
    fun showProgressAndText(pos: Int, centerText: String, bottomText: String) {
        showPos = pos
        this.centerText = centerText
        this.bottomText = bottomText
        postInvalidate()
    }

}
