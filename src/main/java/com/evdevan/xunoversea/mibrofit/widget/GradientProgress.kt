/*
 * Draws a circular progress ring: a background circle, a gradient arc that sweeps clockwise from
 * the top, and the percentage text centered inside. Attributes are read once in the constructor
 * and copied into three paints. onLayout stores the size that onDraw uses for the center and
 * radius. setPercent turns a percentage into a sweep angle, and update either animates drawDegree
 * toward it through setDrawDegree or draws the fixed progressDegree; both paths end in invalidate.
 */
package com.evdevan.xunoversea.mibrofit.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils

/*
  *
  * 带有渐变色的环形进度条 中间绘制进度百分比文本
 */
class GradientProgress : View {
    /**
     * Extra inset taken off the radius in onDraw, added to half the progress stroke, so the ring's
     * outer edge stays inside the view.
     */
    private val padding = ScreenUtils.dip2px(context, 2f)
    private var mWidth  = 0
    private var mHeight = 0
    private var mBgPaint: Paint? = null
    private var mProgressPaint: Paint? = null
    private var mTextPaint: Paint? = null
    private var bgColor  = 0
    private var startColor  = 0
    private var endColor = 0
    private var percent = 0
    private var startDegree = 0 //起点
    private var progressDegree = 0f //角度
    private var drawDegree = 0f //当前绘制的角度
    private var bgWidth = 0f
    private var progressWidth = 0f
    private val TAG = "GradientProgress"
    private var percentText = "0%"
    private var xP = 0f
    private var yP = 0f
    private var animate: ObjectAnimator? = null
    private var openAnimation = true
    /**
     * Reused buffers that PathMeasure.getPosTan fills with the arc's end point and tangent on
     * every draw.
     */
    private var pos = FloatArray(2)
    private var tan = FloatArray(2)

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
        if (attrs != null) {
            retrieveAttributes(attrs)
        }
        // Must follow retrieveAttributes, because the paints copy the colors and widths at this
        // point and later field changes would not reach them.
        initPaint()
    }

    /**
     * Reads six values from the GradientProgress styleable by index, each with a fallback when the
     * attribute is absent, then recycles the TypedArray.
     */
    private fun retrieveAttributes(attrs: AttributeSet) {
        val a = getContext().obtainStyledAttributes(
                attrs, R.styleable.GradientProgress
        )
        bgColor = a.getColor(
                0,
                Color.parseColor("#fb6710")
        )
        startColor = a.getColor(
                4,
                Color.parseColor("#04BCFF")
        )
        endColor = a.getColor(
                2,
                Color.parseColor("#61D6FE")
        )
        startDegree = a.getInt(
                5,
                0
        )
        bgWidth = a.getDimension(
                1,
                5f
        )
        progressWidth = a.getDimension(
                3,
                10f
        )
        a.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        var cX: Int = mWidth / 2
        var cY: Int = mHeight / 2

        Log.i(
                TAG,
                "mWidth $mWidth"
        )
        Log.i(
                TAG,
                "mHeight $mHeight"
        )
        Log.i(
                TAG,
                "width ${width}"
        )
        Log.i(
                TAG,
                "height ${height}"
        )
        val fontMetrics = mTextPaint!!.fontMetrics
        val top = fontMetrics.top
        val bottom = fontMetrics.bottom

        // Centers the font box vertically: with top -30 and bottom 8 the box is 38 tall, so the
        // baseline is mHeight/2 + 19 - 8, which is 11 px below the center.
        val baseLineY = mHeight / 2 + (bottom - top) / 2 - bottom
        canvas?.drawText(
                percentText,
                cX.toFloat(),
                baseLineY,
                mTextPaint!!
        )

        // Uses half the smaller side: a 200x100 view gives cY = 50, and a progressWidth of 10
        // leaves 45 minus padding, so the widest stroke fits.
        var radius = (if (mHeight > mWidth) cX else cY).toFloat()
        radius = radius - progressWidth / 2 - padding
        canvas?.drawCircle(
                cX.toFloat(),
                cY.toFloat(),
                radius,
                mBgPaint!!
        )

        val oval = RectF(
                cX - radius,
                cY - radius,
                cX + radius,
                cY + radius
        )

        val path = Path()
        if (openAnimation) {
            // Android measures angles clockwise from 3 o'clock, so 270 starts the arc at the top
            // of the circle.
            path.addArc(
                    oval,
                    270f,
                    drawDegree
            )
        }else{
            path.addArc(
                    oval,
                    270f,
                    progressDegree
            )
        }

        //画变色的弧 注意渐变色范围的选择
        val pathMeasure = PathMeasure(
                path,
                false
        )
        // The point at the full path length is the arc's end, which becomes the far end of the
        // gradient.
        pathMeasure.getPosTan(
                pathMeasure.length,
                pos,
                tan
        )

        xP = pos[0]
        yP = pos[1]

        // Runs from the arc's start at the top of the circle to its current end, so the whole
        // start-to-end color change spans only the drawn arc, and CLAMP holds the end colors
        // beyond it.
        val gradient = LinearGradient(
                cX.toFloat(),
                cY.toFloat() - radius,
                xP,
                yP,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
        )

        // Rebuilt every frame because the end point moves as the sweep grows.
        mProgressPaint!!.shader = gradient

        canvas?.drawPath(
                path,
                mProgressPaint!!
        )
    }

    private fun initPaint() {
        mBgPaint = Paint()
        mBgPaint!!.color = bgColor
        mBgPaint!!.isAntiAlias = true
        mBgPaint!!.strokeWidth = bgWidth
        mBgPaint!!.style = Paint.Style.STROKE
        mBgPaint!!.strokeCap = Paint.Cap.ROUND
        mProgressPaint = Paint()
        mProgressPaint!!.color = startColor
        mProgressPaint!!.isAntiAlias = true
        mProgressPaint!!.strokeWidth = progressWidth
        mProgressPaint!!.style = Paint.Style.STROKE
        mProgressPaint!!.strokeCap = Paint.Cap.ROUND
        mTextPaint = Paint()
        mTextPaint!!.isAntiAlias = true
        mTextPaint!!.strokeWidth = 3F
        mTextPaint!!.textAlign = Paint.Align.CENTER
        mTextPaint!!.textSize = 30f
        mTextPaint!!.color = Color.BLACK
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
        // Saved for onDraw; both stay 0 until the first layout.
        mWidth = right - left
        mHeight = bottom - top
    }

    fun setPercent(percent: Int) {
        this.percent = percent
        percentText = "$percent%"
        update()
    }

    fun update() {

        // Maps percent onto degrees, so 25 gives 90; the value is not clamped here.
        progressDegree = 360 * (percent / 100f)
        drawDegree = 0f
        if (openAnimation) {
            // Cancelling the running animator stops two animations from writing drawDegree at the
            // same time.
            if (animate != null) animate!!.cancel()
            // ObjectAnimator finds setDrawDegree by the property name and calls it on each frame
            // over 1200 ms.
            animate = ObjectAnimator.ofFloat(
                    this,
                    "drawDegree",
                    progressDegree
            )
            animate!!.duration = 1200
            animate!!.start()
        }
        invalidate()
    }

    /**
     * Animator target; each call redraws with the new sweep.
     */
    fun setDrawDegree(drawDegree: Float) {
        this.drawDegree = drawDegree
        invalidate()
    }

}
