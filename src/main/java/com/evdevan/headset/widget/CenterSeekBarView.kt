/*
 * Draws a vertical, centre-zero slider whose value runs in whole steps from -6 at the bottom to +6
 * at the top, with a filled bar between the centre and a bitmap thumb. onLayout sizes the travel
 * range and the step height. Touch drags move thumbPosition[1], and thumbAndRefresh snaps that
 * position to a step through getPercent and reports it via IValueCallBack. Values set from code go
 * through showCurrentProgess, which sets isCalculateThumbY so the next onDraw rebuilds the thumb
 * position from showProgess instead of keeping the dragged one.
 */
package com.evdevan.headset.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.headset.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

class CenterSeekBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : View(context, attrs) {
    private var measuredWidth = 0
    /**
     * After onLayout this is the view height minus the thumb bitmap height, so it is the travel
     * range of the thumb's top edge.
     */
    private var measuredHeight = 0
    private var useDiameterWidth = 0f//外部进度条被截取用来当作RoundRect的直径
    private var picHeight = 0//标准滑块图片高度
    private var picRealHeight = 0f//实际滑块图片高度
    private var perSectionHeight = 0f//表盘指数滑块每一格跨度
    /**
     * Index 1 is the top edge of the thumb bitmap; onDraw, drawProgressBar, getPercent and the
     * touch hit test all read it.
     */
    private val thumbPosition = FloatArray(2)
    /**
     * One-shot flag: when true, the next onDraw recomputes thumbPosition[1] from showProgess and
     * then clears it.
     */
    private var isCalculateThumbY = false
    /**
     * Decided on each ACTION_DOWN; while false, ACTION_MOVE events leave the thumb where it is.
     */
    private var canMove = true

    private val mThumbPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val mProgressPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    private val mThumbTextPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    var mIValueCallBack: IValueCallBack? = null

    /** Kotlin callers set the callback by method; the JVM name keeps clear of the property's setter. */
    @JvmName("setValueCallBack")
    fun setMIValueCallBack(callBack: IValueCallBack?) {
        mIValueCallBack = callBack
    }

    private var progressBackColor: Int = 0
    private var progressColor: Int = 0
    private var mBitmap: Bitmap? = null

    /**
     * Current step, set by drags and by showCurrentProgess; onDraw and drawProgressBar read its
     * sign to place the thumb and the bar.
     */
    var showProgess = 0

    /*真实的Progress值   -6~+6*/
    private var maxValue = 0
    /*真实的Progress值*/
    private var minValue = 0

    init {
        mThumbPaint.color = Color.parseColor("#303030")
        mProgressPaint.textSize = 35f
        mThumbTextPaint.color = Color.parseColor("#FFFFFF")
        mThumbTextPaint.textSize = ConvertUtils.dp2px(13f).toFloat()
        progressBackColor = ContextCompat.getColor(context, R.color.hs_color_seekbar_bg)
        progressColor = ContextCompat.getColor(context, R.color.color_focus)
        maxValue = 6
        minValue = -6
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        measuredWidth = getMeasuredWidth()
        /*因为滑块不能超出View自身的范围，所以滑块的高度需要减去*/
        measuredHeight = getMeasuredHeight()

        //允许点击的位置就是随手指滑动增长的位置
        thumbPosition[0] = x

        // The bitmap is decoded only on the first layout and then reused; drawThumb dereferences
        // it with !!, so layout has to run before any draw.
        if (mBitmap == null) mBitmap =
            BitmapFactory.decodeResource(context.resources, R.mipmap.hs_eq_ball)
        mBitmap?.let {
            picHeight = it.height
            // Subtracting the thumb height keeps the thumb's bottom inside the view when its top
            // is at the lowest position.
            measuredHeight -= picHeight
        }

        // Computed only once: picHeight is divided by 105, rounded down to two decimals, then
        // multiplied by 93; drawProgressBackground uses the result to inset the track.
        if (picRealHeight == 0f) {
            picRealHeight =
                BigDecimal(picHeight.toString()).divide(
                    BigDecimal("105"),
                    2,
                    RoundingMode.DOWN
                )
                    .multiply(
                        BigDecimal("93")
                    ).toFloat()
        }
        // With a 600 px travel range, each of the 12 steps is 50 px and the centre (value 0) sits
        // at 300.
        perSectionHeight = 1f * measuredHeight / TOTAL_SECTION

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        /*外部进度条分别从左侧和右侧截取0.3当做RoundRect的直径*/
        useDiameterWidth = (measuredWidth - START_SCALE * measuredWidth * 2) / 2
        if (isCalculateThumbY) {
            // Positive values count up from the centre: with 50 px steps, +3 gives (6 - 3) * 50 =
            // 150, and -2 gives 300 + 2 * 50 = 400.
            thumbPosition[1] = if (showProgess > 0) {
                1f * (TOTAL_SECTION / 2 - showProgess) * perSectionHeight
            } else if (showProgess < 0) {
                measuredHeight / 2f + perSectionHeight * Math.abs(showProgess)
            } else {
                measuredHeight / 2f
            }
            isCalculateThumbY = false
        }

        // The order sets the layering: track first, then the filled part over it, then the thumb
        // on top.
        drawProgressBackground(canvas)
        drawProgressBar(canvas)
        drawThumb(canvas)
    }

    private fun drawProgressBar(canvas: Canvas) {
        val startXPos = START_SCALE * measuredWidth
        val endXPos = END_SCALE * measuredWidth
        var progressBarStartYPos = 0f
        var progressBarEndYPos = 0f
        // The rect is shifted down by half the thumb height so it meets the thumb centre; at value
        // 0 both ends stay 0 and a zero-height rect is drawn.
        if (showProgess > 0) {
            progressBarStartYPos = thumbPosition[1]
            progressBarEndYPos = measuredHeight / 2f
        } else if (showProgess < 0) {
            progressBarStartYPos = measuredHeight / 2f
            progressBarEndYPos = thumbPosition[1]
        }

        mProgressPaint.color = progressColor
        canvas.drawRect(
            startXPos,
            (progressBarStartYPos) + picHeight / 2,
            endXPos,
            progressBarEndYPos +picHeight / 2,
            mProgressPaint
        )
    }

    /**
     * 画最底下的线
     */
    private fun drawProgressBackground(canvas: Canvas) {
        val realWidth: Float = measuredHeight.toFloat()
        mProgressPaint.color = progressBackColor

        // The track runs from a quarter of picRealHeight below the top to three quarters of it
        // below the travel range, rounded by useDiameterWidth.
        canvas.drawRoundRect(
            START_SCALE * measuredWidth,
            0f + picRealHeight / 4,
            END_SCALE * measuredWidth,
            realWidth + picRealHeight / 4 * 3,
            useDiameterWidth,
            useDiameterWidth,
            mProgressPaint
        )
    }

    /**
     * 画滑块
     */
    private fun drawThumb(canvas: Canvas) {
        // The thumb is centred horizontally; thumbPosition[1] is the bitmap's top edge, not its
        // centre.
        canvas.drawBitmap(
            mBitmap!!, measuredWidth / 2f - mBitmap!!.width / 2, thumbPosition[1], mThumbPaint
        )
        mThumbTextPaint.textAlign = Paint.Align.CENTER
    }

    /**
     * Snaps thumbPosition[1] to the nearest whole step by testing half-step windows around each
     * step, without moving the thumb. With centre 300 and 50 px steps, y 170 lies above centre and
     * step 3 covers [125, 175), so showProgess becomes 3; y 600 falls in [575, 625) for i = 6 and
     * gives -6. A y exactly at the centre gives 0.
     */
    private fun getPercent() {
        val currentPosY = thumbPosition[1]
        val centerPointPosY = measuredHeight / 2f
        if (currentPosY > centerPointPosY) {
            for (i in 0..TOTAL_SECTION / 2) {
                if (currentPosY >= centerPointPosY + i * perSectionHeight - perSectionHeight / 2 && currentPosY < centerPointPosY + i * perSectionHeight + perSectionHeight / 2) {
                    //进度值从下向上递增
                    showProgess = -i
                    return
                }
            }
            return
        }
        if (currentPosY < centerPointPosY) {
            for (i in 0..TOTAL_SECTION / 2) {
                if (currentPosY >= centerPointPosY - i * perSectionHeight - perSectionHeight / 2 && currentPosY < centerPointPosY - i * perSectionHeight + perSectionHeight / 2) {
                    //进度值从下向上递增
                    showProgess = i
                    return
                }
            }
            return
        }
        if (currentPosY == centerPointPosY) {
            showProgess = 0
            return
        } else {
            showProgess = 44
            return
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }
        val currentPosY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press counts only when it lands within 40 px of the thumb centre; a press
                // elsewhere neither moves the thumb nor allows a drag.
                canMove = !(abs(currentPosY - thumbPosition[1] - picHeight / 2) >= 40f)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!canMove) {
                    return false
                }
                // Drags are clamped to 0..TOTAL_SECTION * perSectionHeight, which equals the
                // travel range; a clamped move still updates the value but returns false.
                if (currentPosY >= TOTAL_SECTION * perSectionHeight) {
                    thumbAndRefresh(TOTAL_SECTION * perSectionHeight)
                    return false
                } else if (currentPosY <= 0) {
                    thumbAndRefresh(0f)
                    return false
                } else {
                    thumbAndRefresh(currentPosY)
                    return true
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // Ends the gesture so later moves are ignored until the next accepted press;
                // commitToWatch fires even when no drag happened.
                canMove = false
                mIValueCallBack?.commitToWatch()
            }
        }

        return true
    }

    private fun thumbAndRefresh(position: Float) {
        // The thumb follows the finger exactly while only the reported value is snapped;
        // postInvalidate queues the redraw.
        thumbPosition[1] = position
        getPercent()//获得百分比
        postInvalidate()
        mIValueCallBack?.showProgress(showProgess)
    }

    /**
     * showProgress receives every step change during a drag, and commitToWatch receives the end of
     * each gesture.
     */
    interface IValueCallBack {
        fun showProgress(progress: Int)
        fun commitToWatch()
    }

    private var oldProgress = 0
    /**
     * Sets the value from code: a non-zero target animates from the previous value over 100 ms,
     * and each frame sets isCalculateThumbY so the thumb moves one step at a time; a target of 0
     * redraws at once without animation.
     */
    public fun showCurrentProgess(progress: Int) {
        oldProgress = showProgess
        showProgess = progress
        isCalculateThumbY = true
        if (progress != 0) {
            startAnimation()
            showProgess = progress
        } else
            invalidate()
    }

    private fun startAnimation() {
        val animator = ValueAnimator.ofInt(oldProgress, showProgess)
        animator.duration = 100
        animator.repeatCount = 0
        animator.repeatMode = ValueAnimator.RESTART
        animator.addUpdateListener { animation ->
            showProgess = animation.animatedValue as Int
            isCalculateThumbY = true
            invalidate()
        }
        animator.start()
    }
    companion object{
        /*进度条格子的起始位置*/
        const val START_SCALE = 0.3f
        const val END_SCALE = 0.7f

        /*进度条显示的格数*/
        const val TOTAL_SECTION = 12
    }
}
