/*
 * Draws a peak chart of 72 random heart-rate values as a red line over a vertical gradient that
 * runs from red to white. The gradient rectangle is painted first. A white polygon then covers
 * everything above the line, and the line is stroked last. onLayout stores the size that onDraw
 * scales the points by, and onMeasure falls back to 564 by 255 px when the parent sets no bound.
 */
package com.evdevan.xunoversea.mibrofit.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import kotlin.random.Random

/*
 * 峰值图
 */
const val MAXHEARTRATE = 180
class HomeHeartRateView : View {
    private var mHeight  = 0
    private var mWidth  = 0
    private lateinit var mPaint: Paint
    private lateinit var mRectPaint: Paint
    private lateinit var clear: Paint
    private val TAG = "HomeHeartRateView"
    private var interval  = 0f
    private val padding = 20f
    private var pointX = 0f
    private var pointY = 0f
    /**
     * Filled only in the constructor, so every redraw shows the same curve.
     */
    private var randomValues: MutableList<Int> = mutableListOf()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initPaint()
        // Random.nextInt excludes its upper bound, so values fall in 70..179 and stay below
        // MAXHEARTRATE, the top of the y scale.
        for (i in 0 until 72) {
            randomValues.add(
                Random.nextInt(
                    70,
                    MAXHEARTRATE
                )
            )
        }
        Log.i(
            TAG,
            randomValues.toString()
        )
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Spans the view's full height and is rebuilt on each draw, so it follows the current
        // mHeight.
        val colors = LinearGradient(
            0f, 0f,
            0f, mHeight.toFloat(), Color.parseColor("#FE4334"), Color.parseColor("#ffffff"), Shader.TileMode.CLAMP
        )
        mRectPaint.shader = colors
        canvas?.drawRect(
            padding,
            0f,
            mWidth - padding,
            mHeight.toFloat(),
            mRectPaint
        )

        // Spreads the 72 points over the width minus both paddings, in 71 gaps: a width of 564
        // gives 524 / 71, about 7.38 px.
        interval =
                (mWidth - padding * 2) / (randomValues.size - 1).toFloat()
        Log.i(
            TAG,
            "interval $interval"
        )
        val path = Path()
        val fillPath = Path()
        // Y is inverted so that higher rates sit higher: a value of 90 in a 255 px view maps to
        // 255 - 90/180*255 = 127.5.
        path.moveTo(
            padding,
            mHeight - randomValues[0].toFloat() / MAXHEARTRATE * mHeight
        )
        // The fill polygon starts at the top of the chart's left edge so that it can enclose the
        // region above the curve.
        fillPath.moveTo(
            padding,
            0f
        )

        randomValues.forEachIndexed { index, value ->
            pointX = index * interval + padding
            pointY =
                    mHeight - value.toFloat() / MAXHEARTRATE * mHeight
            //心率值
            path.lineTo(
                pointX,
                pointY
            )
            fillPath.lineTo(
                pointX,
                pointY
            )
        }
        // 用白色填充曲线上方区域，露出下方的渐变
        fillPath.lineTo(
            mWidth - padding,
            pointY
        )
        // The last data point already lies at x = mWidth - padding, so the segment before this one
        // has no length; this one climbs the right edge to the top.
        fillPath.lineTo(
            mWidth - padding,
            0f
        )
        fillPath.lineTo(
            0f,
            0f
        )
        // The order matters: the fill must come after the gradient rectangle and before the line,
        // or it would hide one of them.
        canvas?.drawPath(
            fillPath,
            clear
        )
        canvas?.drawPath(
            path,
            mPaint
        )
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(
            changed,
            left,
            top,
            right,
            bottom
        )
        Log.i(
            TAG,
            "left," + left + " top,"+ top + " right,"+ right + " bottom,"+ bottom
        )
        // Saved for onDraw, which scales every point by these sizes; both stay 0 until the first
        // layout.
        mHeight = bottom - top
        mWidth = right - left
        Log.i(
            TAG,
            "mHeight $mHeight mWidth $mWidth"
        )
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        super.onMeasure(
            widthMeasureSpec,
            heightMeasureSpec
        )
        // Replaces the size that super.onMeasure set: AT_MOST and EXACTLY take the parent's size,
        // and only UNSPECIFIED uses the fixed defaults.
        setMeasuredDimension(
            measureWidth(widthMeasureSpec),
            measureHeight(heightMeasureSpec)
        )
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        return if (specMode == MeasureSpec.AT_MOST ||
            specMode == MeasureSpec.EXACTLY
        ) {
            specSize
        } else { // 期望的像素大小
            255
        }
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        return if (specMode == MeasureSpec.AT_MOST ||
            specMode == MeasureSpec.EXACTLY
        ) {
            specSize
        } else { // 期望的像素大小
            564
        }
    }

    /**
     * 初始化相关变量
     */
    private fun initPaint() {

        Log.i(
            TAG,
            "initPaint $mHeight mWidth $mWidth"
        )
        mPaint = Paint()
        mPaint.isAntiAlias = true // 抗锯齿
        mPaint.strokeWidth = 3.5f // 画笔宽度
        mPaint.style = Paint.Style.STROKE // 设置为空心

        mPaint.color = Color.parseColor("#FE4334")
        // White fill that covers the gradient above the curve.
        clear = Paint()
        clear.isAntiAlias = true // 抗锯齿
        clear.style = Paint.Style.FILL // 设置为实心
        clear.color = Color.WHITE
        // Its shader is assigned in onDraw, once the height is known.
        mRectPaint = Paint()
        mRectPaint.isAntiAlias = true // 抗锯齿
        mRectPaint.strokeWidth = 2f // 画笔宽度
        mRectPaint.style = Paint.Style.FILL // 设置为实心矩形
    }
}
