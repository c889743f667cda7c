/*
 * Draws the frame shared by the line and bar charts: a chart area of fixed height under a top
 * padding, with a strip for x labels below it and, when isDrawIndicator is set, a strip for the
 * indicator. Callers first run initViewAndInitialData, which picks the period type, the x ticks
 * and the number of slots in mScaleX and mDataList. They then run setData or setDataAndRefresh to
 * supply the values and the y range. onDraw draws the background and then drawAxis, which also
 * writes the pixel x of every tick into mScaleX. The subclass hooks run after that. Touch handling
 * and the indicator locators read mScaleX from the last draw, move mIndicatorX between x1 and x2,
 * and call refresh.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathEffect
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.chart.model.BaseChartModel

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.abs

import leo.work.support.Support.Common.DateSupport

/**
 * Open base view for the chart widgets. It holds the layout and axis state that subclasses read
 * when they draw series, indicators and target lines in the hooks at the end of the class.
 */
open class BaseLineView constructor(context: Context?, val attrs: AttributeSet?) :
    View(context, attrs) {

    /**
     * Lists of colour resource ids that selectColorId picks from by band index. Each plain list is
     * paired with a stronger "SELECT" list at the same positions, which is used when type == 1.
     */
    companion object {
        /**
         * Four colours, one per band of pressureAndValidRef: [0,30), [30,60), [60,80) and
         * [80,100).
         */
        val COLORS_BARS: ArrayList<Int> = arrayListOf(
            R.color.color_A1CFFC,
            R.color.color_80D9B4,
            R.color.color_E4A937,
            R.color.color_FFB4BD
        )
        val COLORS_BARS_SELECT: ArrayList<Int> = arrayListOf(
            R.color.color_1588F8,
            R.color.color_04DEAE,
            R.color.color_FF8B11,
            R.color.color_ff445b
        )
        /**
         * Blood-oxygen colours ordered low, middle and high, matching the three thresholds in
         * floodOxygenRef.
         */
        val COLORS_BARS_BLOOD_OXYGEN: ArrayList<Int> = arrayListOf(
            R.color.color_FFB4BD,
            R.color.color_E4A937,
            R.color.color_80D9B4
        )
        val COLORS_BARS_BLOOD_OXYGEN_SELECT: ArrayList<Int> = arrayListOf(
            R.color.color_blood_oxygen_level_2,
            R.color.color_weight_level_2,
            R.color.color_blood_oxygen_level_0
        )
    }

    /**
     * dataType is compared with these constants. They choose how drawAxis places and labels the
     * ticks, how onMeasure measures the sample label, and how the indicator finds "now".
     */
    val TYPE_DAY = "day"
    val TYPE_WEEK = "week"
    val TYPE_MONTH = "month"
    val TYPE_YEAR = "year"
    val TYPE_OTHER = "other"


    /**
     * x轴刻度值 任意值
     */
    var mXaxis: FloatArray = floatArrayOf(0f, 3f, 6f, 9f, 12f, 15f, 18f, 21f, 24f)

    /**
     * y轴刻度值 任意值
     */
    var mYaxis: FloatArray = floatArrayOf(0f, 100f, 200f, 300f, 400f, 500f)

    /**
     * x轴各刻度的x坐标
     */
    var mScaleX: FloatArray? = floatArrayOf(0f, 100f, 200f, 300f, 400f, 500f)

    /**
     * bar的宽度
     */
    var barWidth: Int = 6

    /**
     * 是否绘画时间指示器
     */
    var isDrawIndicator = true

    /**
     * dataType
     */
    var dataType: String? = "day"

    /**
     * Xaxis值所对应的显示文本
     */
    private var timeStr = arrayOf(
        "00:00", "1", "2", "3", "4", "5",
        "06:00", "7", "8", "9", "10", "11",
        "12:00", "13", "14", "15", "16", "17", "18:00", "19", "20", "21", "22", "23:00", "24:00"
    )

    /**
     * Yaxis值所对应的显示文本
     */
    var yAxisText = arrayOf("0", "1", "2", "3", "4", "5")

    /**
     * 数据
     */
    var mDataList: ArrayList<BaseChartModel>? = arrayListOf()

    /**
     * 睡眠数据
     */
    var mSleepDataList: List<DeviceSleepModel>? = arrayListOf()

    /**
     * 是否限制指示器x指示值
     */
    var limitIndicatorX = true

    /**
     * 指示器x坐标
     */
    var mIndicatorX: Float? = 0f

    /**
     * 是否绘画指示器虚线
     */
    var isIndicatorDrawLine = true

    /**
     * x刻度值是否绘画文本
     */
    var isDrawXScaleText = true

    /** When false, the y scale lines are drawn without their text labels. */
    var drawYAxisScaleLabel = true

    /** When true, the indicator is hidden as soon as the finger lifts, until the next touch. */
    var dismissIndicatorOnTouchUp = false
    /**
     * Set on ACTION_UP when dismissIndicatorOnTouchUp is true and cleared on the next ACTION_DOWN.
     * While it is set, onDraw skips drawIndicator.
     */
    private var indicatorDismissed = false

    /** When true, the bottom slider under the indicator is replaced by the indicator's time text. */
    var drawIndicatorBottomTime = false

    /** When true, the x labels sit just under the chart's base line instead of centred on it. */
    var xTextNearBottom = false

    /**
     * 指示器线条颜色
     */
    var indicatorLineColor = R.color.visual_fatigue_level_3

    /**
     * 健康类型
     */
    var healthType: Int = 7

    /**
     * 目标值文本
     */
    var targetText: String = ""

    /**
     * y刻度值是否绘画文本
     */
    var isDrawYScaleText = true

    /**
     * 血压、压力参考值
     */
    private val pressureAndValidRef: List<Float> =
        mutableListOf(0F, 30F, 60F, 80F, 100F)
    /**
     * Blood-oxygen band limits used by selectColorId. A value below 90 is low, a value from 90 to
     * 94 is middle and a value of 95 or more is high. A value strictly between 94 and 95 matches
     * no band and gets 0.
     */
    val floodOxygenRef: List<Float> = mutableListOf(90F, 94F, 95F)


    /**
     * 是否移动指示器指最新的更改时间点
     */
    var isMoveToTimePostion = true

    /**
     * Month prefix for the month-view x labels. drawAxis fills it once from DateSupport.getMonth()
     * while it is blank and then keeps it.
     */
    var monthStr = ""

    /**
     * currentDate gives the day count for a month chart in initViewAndInitialData. When isPrecise
     * is set, it is also the date that currentTimeScalePre and currentDateIndex locate.
     */
    var currentDate: Date = Date(System.currentTimeMillis())
    var startDate: Date = Date(System.currentTimeMillis())


    /**
     * initData swaps these patterns for "MMM d" and "MMM" when the default locale's display
     * language does not contain "中文".
     */
    var DATE_FORMAT = "M月d日"
    var MONTH_FORMAT = "M月"
    /**
     * "- -" is the empty placeholder. ACTION_UP asks for recentring only when showValue holds
     * something else.
     */
    var timeStart = "- -"
    var timeEnd = "- -"

    var showValue = "- -"
    var time = ""
    /**
     * Starts at 1 and is set to 2 by initData under the same locale check that changes
     * DATE_FORMAT.
     */
    var languageEnvironment = 1 // 1 : 中文 2：非中文
    var preciseIndex = -1 //定位的数据点
    var languageUnitArray: Array<String> = arrayOf("分钟", "小时", "天")

    /**
     * 平滑度
     */
    private var SMOOTHNESS = 0.3f

    /**
     * 是否绘制y刻度, 第一个为0时，是否绘制
     */
    var isDrawYScaleZeroText = true

    /**
     * 睡眠类型
     */
    var sleepType = -1

    /**
     * 指示器是否绘画滑动块
     */
    var isDrawIndicatrixSlidingBlock = true


    /**
     * 是否绘画背景
     */
    var isDrawRoundAndBg = true

    /**
     * initData replaces this with 3dp converted to pixels.
     */
    var barRadius = 3F

    /**
     * Receiver typed by the IMoveBack interface declared at the end of the class.
     */
    var callBack: IMoveBack? = null

    /**
     * 图表宽度
     */
    var chartWidth = 0f

    /**
     * 图表高度
     */
    var chartHeight = 0f

    /**
     * chartX1 and chartX2 are the raw left and right edges of the plot and are used for the grid
     * lines. x1 and x2 (see below) are the tick range, which can be inset from these edges.
     */
    var chartX1 = 0f
    var chartX2 = 0f
    /**
     * Pixel gap between neighbouring ticks. drawAxis recomputes it on every draw for the day,
     * week, month and year types.
     */
    var hourXWidth = 0F
    var intervalSwitching = false
    /**
     * isMoveCenter is set on ACTION_UP when a value is shown and cleared on down and move.
     * intervalSwitching and isPrecise are cleared by touches as well.
     */
    var isDrawBottom2Height = false

    var isMoveCenter = false

    /**
     * 选中指定的点
     */
    var isPrecise = false
    var isSleepScale = false

    //是否是多色
    var isUseMultipleColor = false
    /**
     * Y of the last ACTION_DOWN. ACTION_MOVE compares against it to tell a vertical scroll from a
     * horizontal drag.
     */
    var lastDownY = 0f
    /**
     * Y of the chart's base line. onMeasure sets it to the top padding plus chartHeight.
     */
    var lineY = 0f
    private var lineYPic = 0f
    /**
     * The measured size in pixels. It is set only when both the width and the computed height are
     * non-zero.
     */
    var mWidth = 0f
    var mHeight = 0f
    var mIndicatorIndex = 0
    var mIndicatorPicDstHeight = 0
    var mIndicatorPicDstWidth = 0

    /**
     * All of these paints are created in initData, so the `!!` uses in drawing rely on initData
     * having run from the init block.
     */
    var mPaintBottomLine: Paint? = null
    var mPaintLine: Paint? = null
    var mPaintText: Paint? = null
    var mPaintCurve: Paint? = null
    private var mPaintTopWhite: Paint? = null
    var mPaintDotted: Paint? = null
    var mPaintIndicator: Paint? = null
    var mPaintBitmap: Paint? = null
    var mPaintBottomGray: Paint? = null
    var mRoundBgPaint: Paint? = null
    /**
     * Height of the x-label strip, 30dp.
     */
    var mTextHeight = 0
    /**
     * maxY and minY map a data value to a screen y as mYaxisPaddingTop + chartHeight * (maxY - v)
     * / (maxY - minY), so maxY sits at the top of the plot and minY at its base.
     */
    var minX = 0f
    var maxX = 0f
    var minY = 0f
    var maxY = 0f
    /**
     * Height of the bottom strip that holds the sliding block. It is 22dp, and initData also uses
     * it as the default mIndicatorHeight.
     */
    var picHeight = 0
    /**
     * Left and right x of the last sleep segment. currentTimeScale and currentTimeScalePre return
     * their midpoint when sleep data exists.
     */
    var sleepLastRightX = 0f
    var sleepLastLeftX = 0f

    /**
     * 目标值
     */
    var targetLineValue: Float = 0F
    /**
     * Baseline y for the x labels, set in onMeasure.
     */
    var textY = 0f
    /**
     * Width and height of a sample label sized for the current dataType. The width insets x1 and
     * x2 and is left out of the tick span. The height centres the y labels on their grid lines.
     */
    var twoPointTextHeight = 0f
    var twoPointTextWdith = 0f
    /**
     * Range of the tick positions: the plot edges inset by half a label width, or the symmetric
     * sleep layout chosen in onMeasure.
     */
    var x1 = 0f
    var x2 = 0f

    /**
     * 图表高
     */
    var baseChartHeight: Int = 0

    /**
     * y轴填充距离
     */
    var mYaxisPaddingTop = 0

    /**
     * 指示器高
     */
    var mIndicatorHeight: Int = 0

    /**
     * 是否绘画底部的直线
     */
    var isDrawBottomLine = true

    /**
     * 是否展示速度单位
     */
    var isShowSpeedUnitY: Boolean = false

    /**
     * 是否是100m配速
     */
    var isPer100Meters: Boolean = false

    /**
     * 是否以0为分界（正值在上、负值在下）
     */
    var isZeroBoundary: Boolean = false

    /**
     * y轴文本排序，"order_asc" 时数值越大越靠下
     */
    var yTextOrderBy: String = ""

    /**
     * Y轴文字是否取正整数（负值刻度显示其绝对值）
     */
    var isYTextValuePositiveWholeNumber: Boolean = false

    /**
     * 左填充 px
     */
    var mXaxisPaddingLeft = 0f

    /**
     * 右填充 px
     */
    var mXaxisPaddingRight = 0f

    /**
     * initData runs first so that every paint and default size exists. Each XML attribute that
     * follows replaces a default only when it is positive. The fallback passed for the sizes is
     * 0dp, so a missing attribute keeps the initData value, for example the 40dp top padding.
     */
    init {
        initData()
        val theme: Resources.Theme? = context?.theme
        val ta = theme?.obtainStyledAttributes(attrs, R.styleable.BaseLineView, 0, 0)

        // The `== true` turns a missing attribute array into false instead of the true default.
        isDrawIndicatrixSlidingBlock = ta?.getBoolean(
            R.styleable.BaseLineView_isDrawIndicatrixSlidingBlock,
            true
        ) == true
        isDrawRoundAndBg = ta?.getBoolean(
            R.styleable.BaseLineView_isDrawRoundAndBg,
            true
        ) == true
        // Only a non-empty string replaces the "day" default.
        val typeDay = ta?.getString(R.styleable.BaseLineView_typeDay)
        if (typeDay != null && typeDay.isNotEmpty()) {
            dataType = typeDay
        }

        val baseChartHeight_ = ta?.getDimensionPixelSize(R.styleable.BaseLineView_baseChartHeight,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0F, resources.displayMetrics
            ).toInt()
        )
        if (baseChartHeight_!! > 0) {
            baseChartHeight = baseChartHeight_
        }
        val mYaxisPaddingTop_ = ta!!.getDimensionPixelSize(R.styleable.BaseLineView_mYaxisPaddingTop,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0F, resources.displayMetrics
            ).toInt()
        )
        if (mYaxisPaddingTop_ > 0) {
            mYaxisPaddingTop = mYaxisPaddingTop_
        }

        val mIndicatorHeight_ = ta.getDimensionPixelSize(R.styleable.BaseLineView_mIndicatorHeight,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0F, resources.displayMetrics
            ).toInt()
        )
        if (mIndicatorHeight_ > 0) {
            mIndicatorHeight = mIndicatorHeight_
        }

        isDrawBottomLine = ta.getBoolean(R.styleable.BaseLineView_isDrawBottomLine, true)
        isDrawIndicator = ta.getBoolean(R.styleable.BaseLineView_isDrawIndicator, true)

        // A missing attribute or one of 0 or below keeps the 0.3 default.
        val smoothness_ = ta.getFloat(R.styleable.BaseLineView_smoothness, 0F)
        if (smoothness_ > 0F) {
            SMOOTHNESS = smoothness_
        }

        isShowSpeedUnitY = ta.getBoolean(R.styleable.BaseLineView_isShowSpeedUnitY, false)
        isPer100Meters = ta.getBoolean(R.styleable.BaseLineView_isPer100Meters, false)

        val mXaxisPaddingLeft_ = ta.getDimensionPixelSize(R.styleable.BaseLineView_mXaxisPaddingLeft,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0F, resources.displayMetrics
            ).toInt()
        )
        if (mXaxisPaddingLeft_ > 0) {
            mXaxisPaddingLeft = mXaxisPaddingLeft_.toFloat()
        }

        val mXaxisPaddingRight_ = ta.getDimensionPixelSize(R.styleable.BaseLineView_mXaxisPaddingRight,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0F, resources.displayMetrics
            ).toInt()
        )
        if (mXaxisPaddingRight_ > 0) {
            mXaxisPaddingRight = mXaxisPaddingRight_.toFloat()
        }
        // The attribute array is recycled only after every read above.
        ta.recycle()

    }

    /**
     * Shared path for the sliding block. drawBottomSlidingShoe resets it before each use, so no
     * shape state carries over between draws.
     */
    private val myPath = Path()

    /**
     * Runs inside the init block. Properties declared after that block (such as myPath), and any
     * properties of a subclass, are not initialised yet when it runs, so an override must not rely
     * on them. It builds every paint and sets the padding and strip sizes in pixels.
     */
    open fun initData() {
        val language: String = Locale.getDefault().displayLanguage
        if (!language.contains("中文")) {
            DATE_FORMAT = "MMM d"
            MONTH_FORMAT = "MMM"
            languageEnvironment = 2
        }
        // Renders this view into a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        mPaintLine = Paint()
        mPaintLine!!.color = Color.rgb(204, 204, 204)
        mPaintLine!!.style = Paint.Style.FILL
        mPaintLine!!.strokeWidth = 3f

        mPaintTopWhite = Paint()
        mPaintTopWhite!!.color = Color.WHITE
        mPaintTopWhite!!.style = Paint.Style.FILL

        // Dashed paint for the y grid lines: 20px dash, 20px gap.
        mPaintDotted = Paint(Paint.ANTI_ALIAS_FLAG) //横线
        mPaintDotted!!.color = ContextCompat.getColor(context, R.color.color_line)
        mPaintDotted!!.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        mPaintDotted!!.textSize = XunScreenUtils.dp2px(context, 14f).toFloat()
        mPaintDotted!!.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0F)

        mPaintBottomLine = Paint(Paint.ANTI_ALIAS_FLAG)
        mPaintBottomLine!!.color = ContextCompat.getColor(context, R.color.color_line)
        mPaintBottomLine!!.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()

        mPaintText = Paint()
        mPaintText!!.textSize = XunScreenUtils.dp2px(context, 11f).toFloat()
        mPaintText!!.color = ContextCompat.getColor(context, R.color.textGray)

        mPaintBitmap = Paint()
        mPaintBitmap!!.isAntiAlias = true

        mPaintIndicator = Paint()
        mPaintIndicator!!.strokeWidth = 2F

        mPaintCurve = Paint()
        mPaintCurve!!.isAntiAlias = true

        mPaintBottomGray = Paint()
        mPaintBottomGray!!.color = ContextCompat.getColor(context, R.color.color_bg)
        mPaintBottomGray!!.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()
        mPaintBottomGray!!.strokeWidth = 1f

        mRoundBgPaint = Paint()
        mRoundBgPaint!!.color = Color.WHITE
        mRoundBgPaint!!.style = Paint.Style.FILL

        // The right padding is larger because the y labels are drawn inside it, starting
        // mTextHeight / 5 past the plot's right edge.
        mXaxisPaddingLeft = XunScreenUtils.dp2px(context, 19f).toFloat() // x坐标刻度偏移坐标
        mXaxisPaddingRight = XunScreenUtils.dp2px(context, 46f).toFloat()// x坐标刻度偏移坐标

        mTextHeight = XunScreenUtils.dp2px(context, 30)

        mYaxisPaddingTop = XunScreenUtils.dp2px(context, 40)

        mIndicatorPicDstWidth = XunScreenUtils.dp2px(context, 45)
        mIndicatorPicDstHeight = XunScreenUtils.dp2px(context, 25)

        picHeight = XunScreenUtils.dp2px(context, 22)
        mIndicatorHeight = picHeight

        barRadius = XunScreenUtils.dp2px(context, 3f).toFloat()

    }

    /**
     * The height comes from the layout parameters of this class, not from heightMeasureSpec.
     * Example with a density of 2 and baseChartHeight 0: 400 + 80 + 60 + 44 = 584px. That gives
     * chartHeight 400 and lineY 480, which is the top padding of 80 plus 400.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height: Int =
            if (baseChartHeight > 0) {
                //图表高度 + y轴顶部填充高度 + y轴文本高度 + 指示器文本高度
                baseChartHeight + mYaxisPaddingTop + mTextHeight + (if (isDrawIndicator) mIndicatorHeight else 0)
            } else {
                //200dp + y轴顶部填充高度 + y轴文本高度 + 指示器文本高度
                XunScreenUtils.dp2px(context, 200) + mYaxisPaddingTop + mTextHeight + (if (isDrawIndicator) mIndicatorHeight else 0)
            }

        // The geometry is only recomputed when both sizes are non-zero. Otherwise the previous
        // values stay.
        if (width != 0 && height != 0) {
            mWidth = width.toFloat()
            mHeight = height.toFloat()

            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight
            chartHeight =
                mHeight - mYaxisPaddingTop - mTextHeight - (if (isDrawIndicator) mIndicatorHeight else 0)
            x1 = mXaxisPaddingLeft
            x2 = mWidth - mXaxisPaddingRight
            lineY = mHeight - mTextHeight - (if (isDrawIndicator) mIndicatorHeight else 0)
            lineYPic = mHeight - (if (isDrawIndicator) mIndicatorHeight else 0 - picHeight)
            // Centre of the label strip. With xTextNearBottom the baseline moves to the bottom of
            // the strip instead.
            textY = mHeight - mTextHeight / 2 - (if (isDrawIndicator) mIndicatorHeight else 0)
            if (xTextNearBottom) textY = lineY + mTextHeight

            chartX1 = mXaxisPaddingLeft //图表顶点坐标x
            chartX2 = mWidth - mXaxisPaddingRight //图表顶点坐标x

            /**
             * 文本的rect
             */
            val rect1 = Rect()
            // The sample label is sized by type: "99:99" for hours, "0" for days and "00" for
            // months. A dataType outside these leaves the rect empty, so the width and height are
            // 0.
            if (dataType == TYPE_DAY) {
                mPaintText!!.getTextBounds("99:99", 0, 5, rect1)
            } else if (dataType == TYPE_WEEK || dataType == TYPE_MONTH || dataType == TYPE_OTHER) {
                mPaintText!!.getTextBounds("0", 0, 1, rect1)
            } else if (dataType == TYPE_YEAR) {
                mPaintText!!.getTextBounds("00", 0, 2, rect1)
            }
            //刻度文本的宽和高
            twoPointTextWdith = rect1.width().toFloat()
            twoPointTextHeight = rect1.height().toFloat()

            //刻度文本会紧贴边缘，所以左右各偏移半个文本宽度
            if (dataType != TYPE_OTHER) {
                x1 += twoPointTextWdith / 2
                x2 -= twoPointTextWdith / 2
            }

            // Sleep with sleepType 0 spreads the ticks symmetrically. With paddings of 19dp and
            // 46dp, both ends sit 32.5dp in from the view's edges. currentTimeScale falls back to
            // this same value before the ticks exist.
            if (healthType == 3) {
                if (sleepType == 0) {
                    x1 = (mXaxisPaddingLeft + mXaxisPaddingRight) / 2
                    x2 = mWidth - (mXaxisPaddingLeft + mXaxisPaddingRight) / 2
                }
            }


        }

        setMeasuredDimension(width, height)
    }

    /**
     * A gray strip picHeight high fills the bottom. A white rounded card then covers everything
     * above mHeight - picHeight/2 - picHeight/8, which uses Int division. With picHeight 44 that
     * is 22 + 5 = 27px, so the card overlaps the top of the strip and leaves 27px of gray showing.
     */
    private fun drawBg(canvas: Canvas) {

        //底部的灰色背景
        mPaintBottomGray?.let {
            canvas.drawRect(0F, mHeight - picHeight, mWidth, mHeight, it)
        }

        mRoundBgPaint?.color = Color.WHITE
        mRoundBgPaint?.let {
            canvas.drawRoundRect(
                0F, 0F, mWidth,
                mHeight - picHeight / 2 - picHeight / 8,
                XunScreenUtils.dp2px(context, 5F).toFloat(),
                XunScreenUtils.dp2px(context, 5F).toFloat(), it
            )
        }

    }

    /**
     * drawAxis must run before drawMainView, because it writes the tick positions into mScaleX
     * that subclasses draw from.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isDrawRoundAndBg){
            drawBg(canvas)
        }
        drawAxis(canvas)
        drawMainView(canvas)
        if (isDrawIndicatrixSlidingBlock && !indicatorDismissed) {
            drawIndicator(canvas)
        }
        // The target line is drawn when there is a positive target value or any non-blank target
        // text.
        if (targetLineValue > 0f || targetText.isNotBlank()) {
            drawTargetLine(canvas)
        }
    }

    /**
     * Sets the x label alignment to CENTER for the x pass and back to LEFT for the y labels. The
     * tick positions in mScaleX are rewritten on every draw. For week, year and other they are
     * rewritten only while isDrawXScaleText is true.
     */
    open fun drawAxis(canvas: Canvas) {
        mPaintText!!.textAlign = Paint.Align.CENTER
        if (dataType == TYPE_DAY) {
            // The first and last ticks land exactly on x1 and x2. Example: chartWidth 600 and
            // label width 40 with 25 slots gives 560/24 ≈ 23.3px, so the last tick is at x1 + 560
            // = x2.
            val hourXWidth = (chartWidth - twoPointTextWdith) / (mScaleX!!.size - 1)
            this@BaseLineView.hourXWidth = hourXWidth
            var xIndex = 0

            for (i in mScaleX!!.indices) {
                // With isSleepScale set, the inner branch leaves the existing positions in mScaleX
                // unchanged.
                if (isSleepScale) {
                    if (mScaleX == null) {
                        mScaleX!![i] = x1 + i * hourXWidth
                    }
                } else {
                    mScaleX!![i] = x1 + i * hourXWidth
                }


                if (isDrawXScaleText) {
                    // xIndex moves in step with i, so the five labelled ticks take timeStr[0],
                    // [6], [12], [18] and [24], which are the "00:00" to "24:00" entries.
                    if (i == 0 || i == 6 || i == 12 || i == 18 || i == 24) {
                        canvas.drawText(
                            timeStr[xIndex], mScaleX!![i],
                            textY, mPaintText!!
                        )
                    }
                    xIndex++
                }

            }
        } else if (dataType == TYPE_WEEK) {
            // Seven slots for seven days. Each label is the day number held in mXaxis at the same
            // index.
            val hourXWidth = (chartWidth - twoPointTextWdith) / (mScaleX!!.size - 1)
            this@BaseLineView.hourXWidth = hourXWidth
            if (isDrawXScaleText) {
                for (i in mScaleX!!.indices) {
                    mScaleX!![i] = x1 + i * hourXWidth
                    if (i < mScaleX!!.size) {
                        if (i < mXaxis.size) {
                            canvas.drawText(
                                mXaxis[i].toInt().toString(), mScaleX!![i],
                                textY, mPaintText!!
                            )
                        }

                    }
                }
            }
        } else if (dataType == TYPE_MONTH) {
            val hourXWidth = ((chartWidth - twoPointTextWdith) / (mScaleX!!.size - 1))
            this@BaseLineView.hourXWidth = hourXWidth

            if (isDrawXScaleText) {
                // The prefix is fetched only while blank, so a value set by a caller wins over the
                // current month.
                if (monthStr.isBlank()) {
                    monthStr = DateSupport.getMonth().toString()

                }
                for (i in mScaleX!!.indices) {
                    mScaleX!![i] = x1 + i * hourXWidth
                    // Labels go only at indices 4, 11, 18 and 25, with the text monthStr/day, where
                    // day is index + 1.
                    if (i == 4 || i == 11 || i == 18 || i == 25) {
                        val xvalue: String = "${monthStr}/${i + 1}"
                        canvas.drawText(
                            xvalue, mScaleX!![i],
                            textY, mPaintText!!
                        )
                    }
                }
            }
        } else if (dataType == TYPE_YEAR) {
            // The spacing divides by mXaxis.size - 1, which is 11 for twelve months. The loop
            // indexes mXaxis by the mScaleX index, so mScaleX must not be longer than mXaxis.
            val hourXWidth = (chartWidth - twoPointTextWdith) / (mXaxis.size - 1)
            this@BaseLineView.hourXWidth = hourXWidth

            if (isDrawXScaleText) {
                for (i in mScaleX!!.indices) {
                    mScaleX!![i] = x1 + i * hourXWidth
                    canvas.drawText(
                        mXaxis[i].toInt().toString(), mScaleX!![i],
                        textY, mPaintText!!
                    )
                }
            }
        } else if (dataType == TYPE_OTHER) {
            // Ticks are placed in proportion to their value over the last value. For mXaxis [0, 5,
            // 10] and chartWidth 600, the offsets are 0, 300 and 600.
            val lastX = mXaxis[mXaxis.size - 1]
            if (isDrawXScaleText) {
                for (i in mScaleX!!.indices) {
                    mScaleX!![i] = x1 + mXaxis[i] / lastX * chartWidth
                    // The last tick gets no label. Values strictly between 0 and 1 print as "<1"
                    // shifted left by half a label width. All other values are truncated to
                    // integers and shifted right by the same amount.
                    if (i != mScaleX!!.size - 1) {
                        if (mXaxis[i] > 0f && mXaxis[i] < 1f) {
                            canvas.drawText("<1", mScaleX!![i] - twoPointTextWdith / 2, textY, mPaintText!!)
                        } else {
                            canvas.drawText(mXaxis[i].toInt().toString(), twoPointTextWdith / 2 + mScaleX!![i], textY, mPaintText!!)
                        }
                    }
                }
            }

        }


        mPaintText!!.textAlign = Paint.Align.LEFT
        if (isDrawYScaleText) {
            for (i in mYaxis.indices) {
                // Example: mYaxis 0 to 500, chartHeight 400 and top padding 80. Value 100 gives 80
                // + 400 * 400 / 500 = 400, and value 0 gives 480, the base line.
                val y = mYaxisPaddingTop + chartHeight * (maxY - mYaxis[i]) / (maxY - minY)
                // Index 0 is the base line. It uses the solid paint when isDrawBottomLine is set,
                // and every other tick gets a dashed line.
                if (i != 0) {
                    mPaintDotted?.let {
                        canvas.drawLine(chartX1, y, chartX2, y, it)
                    }

                } else {
                    if (isDrawBottomLine) {
                        mPaintBottomLine?.let {
                            canvas.drawLine(chartX1, y, chartX2, y, it)
                        }
                    } else {
                        mPaintDotted?.let {
                            canvas.drawLine(chartX1, y, chartX2, y, it)
                        }
                    }

                }

                if (!drawYAxisScaleLabel) continue
                // Pace mode reads the labels in reverse order (size - 1 - i). Each label must
                // parse as a number, because it is converted to whole seconds before
                // getPaceSecondText formats it.
                if (isShowSpeedUnitY) {
                    yAxisText[yAxisText.size - 1 - i]?.let {
                        val speed =
                            CommonUtils.getPaceSecondText(it.toFloat().toInt())
                        canvas.drawText(
                            speed, mWidth -
                                    mXaxisPaddingRight + mTextHeight / 5,
                            y + twoPointTextHeight / 2, mPaintText!!
                        )
                    }
                } else {

                    yAxisText[i]?.let {
                        // When zero labels are turned off, only a label equal to "0" is skipped,
                        // so "0%" still draws.
                        if (isDrawYScaleZeroText) {
                            canvas.drawText(
                                it, mWidth - mXaxisPaddingRight + mTextHeight / 5,
                                y + twoPointTextHeight / 2, mPaintText!!
                            )

                            canvas.drawText(
                                it, mWidth -
                                        mXaxisPaddingRight + mTextHeight / 5,
                                y + twoPointTextHeight / 2, mPaintText!!
                            )
                        } else {
                            if ("0" != it) {
                                canvas.drawText(
                                    it, mWidth -
                                            mXaxisPaddingRight + mTextHeight / 5,
                                    y + twoPointTextHeight / 2, mPaintText!!
                                )
                            }
                        }

                    }
                }
            }
        }

        // Without y labels the loop above draws no lines, so the base line is drawn here on its
        // own.
        if (!isDrawYScaleText && isDrawBottomLine) {
            val y = mYaxisPaddingTop + chartHeight * (maxY - mYaxis[0]) / (maxY - minY)
            mPaintBottomLine?.let {
                canvas.drawLine(chartX1, y, chartX2, y, it)
            }
        }


    }

    /**
     * mIndicatorX is clamped for every action before dispatch. Left limits: sleepType 0 and
     * healthType 1 stop at x1. The other day charts stop one tick later, at x1 + hourXWidth. All
     * other types stop at x1. Every type stops at x2 on the right.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDrawIndicator) {
            return super.onTouchEvent(event)
        } else {
            val acrion: Int = event.action
            var x = event.x
            if (dataType == TYPE_DAY) {
                if (sleepType == 0) {
                    if (x < x1) x = x1
                } else if (healthType != 1) {
                    if (x < x1 + hourXWidth) {
                        x = x1 + hourXWidth
                    }
                } else {
                    if (x < x1) x = x1
                }
            } else {
                if (x < x1) {
                    x = x1
                }
            }
            mIndicatorX = if (x > x2) x2 else x
            when (acrion) {

                // Keeps the parent from intercepting the drag. It clears the snapping flags so
                // that calculateXValue leaves the indicator under the finger.
                MotionEvent.ACTION_DOWN -> {
                    parent.requestDisallowInterceptTouchEvent(true)
                    lastDownY = event.y
                    indicatorDismissed = false
                    isMoveToTimePostion = false
                    isPrecise = false
                    intervalSwitching = false
                    isMoveCenter = false
                    refresh("onTouchEvent", 2)
                    return true
                }
                MotionEvent.ACTION_MOVE -> {
                    isMoveToTimePostion = false
                    var dy = lastDownY - event.y
                    if (dy < 0) {
                        dy = -dy
                    }
                    //竖向滑动距离过大时，交还父布局处理
                    if (dy >= 200) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                    isPrecise = false
                    intervalSwitching = false
                    isMoveCenter = false
                    refresh("onTouchEvent", 2)

                    return true
                }
                // With dismissal on, the indicator hides and nothing is recentred. Otherwise
                // isMoveCenter is raised only when a real value is shown.
                MotionEvent.ACTION_UP -> {
                    if (dismissIndicatorOnTouchUp) {
                        indicatorDismissed = true
                        invalidate()
                        return true
                    }
                    if (showValue != "- -") {
                        isMoveCenter = true
                        refresh("onTouchEvent", 2)
                    }
                    return true
                }
                else -> return super.onTouchEvent(event)
            }
        }
    }

    /**
     * Returns [index, x] of the tick nearest the indicator. On a tie the earlier tick wins.
     * Example: ticks 100, 130 and 160 with the indicator at 140 give distances 40, 10 and 20, so
     * the result is [1, 130]. mScaleX must be non-empty.
     */
    open fun getIndicatorValue(): FloatArray {
        var mIndicatorValue = 0
        var s = -1f
        for (i in mScaleX!!.indices) {
            val f = mScaleX!![i]

            //刻度的x坐标与指示器x坐标之差的绝对值
            val abs1 = abs(f - mIndicatorX!!)
            if (s == -1f || abs1 < s) {
                s = abs1
                mIndicatorValue = i
            }
        }

        return floatArrayOf(mIndicatorValue.toFloat(), mScaleX!![mIndicatorValue])
    }

    /**
     * Returns the first tick at or to the right of the indicator. If there is none, it returns
     * index 0. Example: ticks 100, 130 and 160 give 160 for an indicator at 140 and fall back to
     * 100 for one at 170.
     */
    open fun getIndicatorLeftValue(): FloatArray {
        var mIndicatorValue = 0

        for (i in mScaleX!!.indices) {
            val f = mScaleX!![i]
            if (f >= mIndicatorX!!) {
                mIndicatorValue = i
                break
            }
        }

        return floatArrayOf(mIndicatorValue.toFloat(), mScaleX!![mIndicatorValue])
    }


    /**
     * 设置指示器画笔颜色
     */
    open fun setBaseColor(baseColor: Int) {
        mPaintIndicator!!.color = ContextCompat.getColor(context, baseColor)
    }

    /**
     *
     * @param mType String
     * @param xAxis FloatArray? x轴刻度值 任意值
     * @param yAxis FloatArray y轴刻度值
     * 初始化数据
     */
    open fun initViewAndInitialData(mType: String, xAxis: FloatArray?, yAxis: FloatArray) {
        dataType = mType
        var xNums = 0
        if (TYPE_DAY == dataType) {//天
            barWidth = XunScreenUtils.dp2px(context, 6)
            mXaxis = floatArrayOf(0f, 3f, 6f, 9f, 12f, 15f, 18f, 21f, 24f)
        } else if (TYPE_WEEK == dataType) {//周
            barWidth = XunScreenUtils.dp2px(context, 13)
            mXaxis = floatArrayOf(1f, 2f, 3f, 4f, 5f, 6f, 7f)//一周七天
        } else if (TYPE_MONTH == dataType) {//月
            barWidth = XunScreenUtils.dp2px(context, 5)
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            xNums = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            mXaxis =
                floatArrayOf(1f, 5f, 10f, 15f, 20f, 25f, xNums.toFloat())
        } else if (TYPE_YEAR == dataType) {//年
            barWidth = XunScreenUtils.dp2px(context, 8)
            mXaxis = floatArrayOf(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f, 11f, 12f)//12个月
        } else if (TYPE_OTHER == dataType) {//其他
            barWidth = XunScreenUtils.dp2px(context, 6)
            if (xAxis != null) {
                mXaxis = xAxis
            }
        }
        //获取X轴数据极大值极小值
        val xMaxMin = ChartCommonUtil.getMax_Min(true, mXaxis)
        //最大值
        maxX = xMaxMin[0]
        //最小值
        minX = xMaxMin[1]
        mYaxis = yAxis//坐标y轴方向

        val mYMaxMin = ChartCommonUtil.getMax_Min(true, mYaxis)
        //最大值
        maxY = mYMaxMin[0]
        //最小值
        minY = mYMaxMin[1]


        yAxisText = Array(mYaxis.size) { "" }
        mYaxis.forEachIndexed { index, value ->
            yAxisText[index] = value.toInt().toString()
        }

        if (TYPE_DAY == dataType) {
            xNums = 25
        } else if (TYPE_WEEK == dataType) {
            xNums = 7
        } else if (TYPE_MONTH == dataType) {
            //xNums 为当月天数
        } else if (TYPE_YEAR == dataType) {
            xNums = 12
        } else if (TYPE_OTHER == dataType && xAxis != null) {
            xNums = xAxis.size
        }

        //设置数据
        mDataList?.clear()
        for (i in 0 until xNums) {
            mDataList?.add(BaseChartModel(0f, 0f))
        }


        mScaleX = FloatArray(xNums)

    }

    /**
     * 设置数据并刷新
     */
    open fun setDataAndRefresh(
        mYaxis: FloatArray,
        list: ArrayList<BaseChartModel>?,
    ) {
        // Passes null labels so that setData builds them from the values.
        setData(mYaxis, list, null)
        refresh("setDataAndRefresh", 5)
    }

    /**
     * 设置数据并刷新
     */
    open fun setDataAndRefresh(
        mYaxis: FloatArray,
        list: ArrayList<BaseChartModel>?,
        yAxisText: Array<String>?,
    ) {
        setData(mYaxis, list, yAxisText)
        refresh("setDataAndRefresh", 5)
    }

    /**
     * Replaces the contents of mDataList but keeps the same list object. mScaleX is not resized,
     * so a list longer than the slots from initViewAndInitialData has no tick positions for its
     * extra items.
     */
    open fun setData(mYaxis: FloatArray, list: ArrayList<BaseChartModel>?, yAxisText: Array<String>?) {
        //设置数据
        mDataList?.clear()
        list?.let {
            mDataList?.addAll(it)
        }
        // The last month label follows the data size. A list of 31 items gives [1, 5, 10, 15, 20,
        // 25, 31].
        if (dataType == TYPE_MONTH) {
            /**
             *用于获取数据时，刷新x轴刻度
             */
            mXaxis = floatArrayOf(1f, 5f, 10f, 15f, 20f, 25f, mDataList!!.size.toFloat())
        }
        this.mYaxis = mYaxis
        val mYMaxMin = ChartCommonUtil.getMax_Min(true, mYaxis)
        //最大值
        maxY = mYMaxMin[0]
        //最小值
        minY = mYMaxMin[1]
        // Labels are truncated toward zero. healthType 2 gives "95%" and 6 gives "95". Otherwise
        // -2.7 becomes "-2", or "2" when isYTextValuePositiveWholeNumber is set.
        if (yAxisText == null) {
            this.yAxisText = Array(mYaxis.size) { "" }
            mYaxis.forEachIndexed { index, value ->
                when (healthType) {
                    2 -> {
                        this.yAxisText[index] = value.toInt().toString() + "%"
                    }
                    6 -> {
                        this.yAxisText[index] = value.toInt().toString()
                    }
                    else -> {

                        this.yAxisText[index] = (if (isYTextValuePositiveWholeNumber) abs(value) else value).toInt().toString()
                    }
                }

            }
        } else {
            this.yAxisText = yAxisText
        }
    }

    /**
     * 刷新
     */
    open fun refresh(tag: String?, refreshType: Int) {
        invalidate()
    }

    /**
     * Returns a colour resource id, or 0 when no band applies. type 1 chooses the stronger
     * "SELECT" colour.
     */
    fun selectColorId(yValue: Float, type: Int): Int {
        when (healthType) {
            2 -> {
                // Blood oxygen: a value of 0 or below gets 0. Example: 92 fails the low test (92 <
                // 90) and passes 90 ≤ 92 ≤ 94, so it gets index 1.
                return if (yValue > 0) {
                    var selectColorId = 0
                    for ((i, value) in floodOxygenRef.withIndex()) {
                        if (i == 0) {
                            //低
                            if (yValue < value) {
                                selectColorId =
                                    if (type == 1) COLORS_BARS_BLOOD_OXYGEN_SELECT[i] else COLORS_BARS_BLOOD_OXYGEN[i]
                                break
                            }
                        } else if (i == 1) {
                            //中
                            if (floodOxygenRef[0] <= yValue && yValue <= value) {
                                selectColorId =
                                    if (type == 1) COLORS_BARS_BLOOD_OXYGEN_SELECT[i] else COLORS_BARS_BLOOD_OXYGEN[i]
                                break
                            }
                        } else {
                            //高
                            if (yValue >= value) {
                                selectColorId =
                                    if (type == 1) COLORS_BARS_BLOOD_OXYGEN_SELECT[i] else COLORS_BARS_BLOOD_OXYGEN[i]
                            }
                        }
                    }
                    selectColorId
                } else {
                    0
                }

            }
            1 -> {
                return if (type == 1) {
                    R.color.color_FF5850
                } else {
                    R.color.color_FFCDCA
                }
            }
            // Pressure bands are half-open. 30 falls in band 1 and 99.9 in band 3. A value of 100
            // or more, or a negative value, matches nothing and falls through to 0.
            10, 8 -> {

                var floatValue = 0f
                for ((index, value) in pressureAndValidRef.withIndex()) {
                    if (index != pressureAndValidRef.size - 1) {
                        floatValue = pressureAndValidRef[index + 1]
                    }
                    if (yValue >= value && yValue < floatValue) {
                        return if (type == 1) {
                            COLORS_BARS_SELECT[index]
                        } else {
                            COLORS_BARS[index]
                        }
                    }
                }
            }
        }

        return 0
    }

    /**
     * 获取当前时间对应的x坐标
     */
    fun currentTimeScale(): Float {
        if (healthType == 3 && dataType == TYPE_DAY) {
            if (mSleepDataList.isNullOrEmpty()) {
                if (sleepType == 1) {
                    return mScaleX!![0] + hourXWidth
                } else {
                    if (mScaleX!![0] == 0F) {
                        return (mXaxisPaddingLeft + mXaxisPaddingRight) / 2
                    } else {
                        return mScaleX!![0]
                    }

                }
            } else {

                return (sleepLastRightX + sleepLastLeftX) / 2
            }

        } else {
            if (mDataList.isNullOrEmpty()) {
                if (healthType == 1 && dataType == TYPE_DAY) {
                    return mScaleX!![0]
                } else {
                    return mScaleX!![0] + hourXWidth
                }

            } else {
                var currentIndex2 = 0
                var hasMAxValueModel: BaseChartModel? = null
                for (index in mDataList!!.indices) {
                    val item = mDataList!![index]
                    if (healthType == 3 && dataType != TYPE_DAY) {
                        if (item.y!! > 0f || item.y2!! > 0f || item.y3!! > 0f || item.y4!! > 0f) {
                            hasMAxValueModel = item
                            currentIndex2 = index
                        }
                    } else {
                        if (item.y!! > 0f) {
                            hasMAxValueModel = item
                            currentIndex2 = index
                        }
                    }
                }
                // A last index of 0 on the day chart, which includes the case of no positive
                // value, falls back to the second tick.
                if (currentIndex2 == 0 && dataType == TYPE_DAY) {

                    return mScaleX!![0] + hourXWidth
                } else {

                    if (healthType == 1 && dataType == TYPE_DAY) {
                        if (hasMAxValueModel == null) {
                            return x1
                        }
                        // healthType 1 places its point by minute of the day. x = 720 lands
                        // halfway across the tick span, at x1 + 12 * hourXWidth, the noon tick.
                        return twoPointTextWdith / 2 + mXaxisPaddingLeft +
                                hasMAxValueModel.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
                    } else {
                        return mScaleX!![currentIndex2]
                    }
                }

            }

        }
    }

    /**
     * 获取指定时间对应的x坐标
     */
    private fun currentTimeScalePre(): Float {
        val calendar = Calendar.getInstance()

        if (isPrecise) {
            calendar.time = currentDate
        }

        val day = calendar.get(Calendar.DATE)
        val month = calendar.get(Calendar.MONTH) //0 - 11
        if (dataType == TYPE_DAY) {
            if (healthType == 1) {
                //从数据中找到最后一个点
                var currentPrecisePoint: BaseChartModel? = null
                for (item in mDataList!!) {
                    if (item.y!! > 0f) {
                        currentPrecisePoint = item
                    }
                }
                if (currentPrecisePoint == null) {
                    return x1
                }
                val f =
                    currentPrecisePoint.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
                return twoPointTextWdith / 2 + mXaxisPaddingLeft + f

            } else if (healthType == 3) {
                if (mSleepDataList.isNullOrEmpty()) {
                    if (sleepType == 1) {
                        return mScaleX!![0] + hourXWidth
                    } else {
                        if (mScaleX!![0] == 0F) {
                            return (mXaxisPaddingLeft + mXaxisPaddingRight) / 2
                        } else {
                            return mScaleX!![0]
                        }

                    }
                } else {

                    return (sleepLastRightX + sleepLastLeftX) / 2
                }
            } else {
                return mScaleX!![0] + hourXWidth
            }

        } else if (dataType == TYPE_WEEK) {
            // Calendar counts Sunday as 1 through Saturday as 7. The result is Monday-first:
            // Wednesday (4) becomes 3 and then 2, and Sunday (1) becomes 0 and then 6.
            var currentIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1

            if (currentIndex == 0) {
                currentIndex = 6
            } else {
                currentIndex--
            }
            if (currentIndex > -1 && currentIndex < mScaleX!!.size) {
                return mScaleX!![currentIndex]
            }

        } else if (dataType == TYPE_MONTH) {
            val currentIndex: Int = day - 1
            if (currentIndex < mScaleX!!.size) {
                return mScaleX!![currentIndex]
            }

        } else if (dataType == TYPE_YEAR) {
            val currentIndex: Int = month
            if (currentIndex < mScaleX!!.size) {
                return mScaleX!![currentIndex]
            }
        }

        return 60F
    }

    /**
     * 获取最后一个数据点索引
     */
    fun lastDataIndex(): Int {
        var currentIndex2 = 0
        if (!mDataList.isNullOrEmpty()) {
            for (index in mDataList!!.indices) {
                val item = mDataList!![index]
                if (healthType == 3 && dataType == TYPE_MONTH) {
                    if (item.y!! > 0f || item.y2!! > 0f || item.y3!! > 0f || item.y4!! > 0f) {
                        currentIndex2 = index
                    }
                } else {
                    if (item.y!! > 0f) {
                        currentIndex2 = index
                    }
                }

            }
        }
        return currentIndex2
    }

    /**
     * 获取当前日期对应的刻度索引
     */
    fun currentDateIndex(): Int {
        val calendar = Calendar.getInstance()
        if (isPrecise) {
            calendar.time = currentDate
        }

        val day = calendar.get(Calendar.DATE)
        var month = calendar.get(Calendar.MONTH) //0 - 11

        when (dataType) {
            TYPE_WEEK -> {
                //7
                val currentIndex: Int = calendar.get(Calendar.DAY_OF_WEEK) - 1
                month = if (currentIndex == 0) {
                    6
                } else {
                    currentIndex - 1
                }
            }
            TYPE_MONTH -> {
                month = day - 1
            }
            TYPE_YEAR -> {
                //12
            }
            else -> {
                month = 0
            }
        }
        return month
    }

    /**
     * 绘画底部的滑动块
     */
    fun drawBottomSlidingShoe(canvas: Canvas?) {
        if (drawIndicatorBottomTime) {
            mPaintText!!.textAlign = Paint.Align.CENTER
            canvas?.drawText(time, mIndicatorX!!, mHeight - picHeight / 2 + mTextHeight / 2, mPaintText!!)
            // Restores LEFT alignment, because drawAxis expects that for the y labels.
            mPaintText!!.textAlign = Paint.Align.LEFT
            return
        }
        mPaintBitmap?.color = ContextCompat.getColor(context, R.color.color_bg)
        mPaintBitmap?.style = Paint.Style.FILL
        mPaintBitmap?.strokeWidth = 1f

        myPath.reset()
        myPath.moveTo(mIndicatorX!! - picHeight * 2, mHeight - picHeight / 2 - picHeight / 8)
        myPath.lineTo(mIndicatorX!! - picHeight, mHeight - picHeight / 2 - picHeight / 8)
        myPath.lineTo(mIndicatorX!!, mHeight - picHeight / 2 - picHeight)
        myPath.lineTo(mIndicatorX!! + picHeight, mHeight - picHeight / 2 - picHeight / 8)
        myPath.lineTo(mIndicatorX!! + picHeight * 2, mHeight - picHeight / 2 - picHeight / 8)
        myPath.close()
        val effect: PathEffect = CornerPathEffect(100f)
        mPaintBitmap?.pathEffect = effect
        canvas?.drawPath(myPath, mPaintBitmap!!)

        mPaintBitmap?.color = Color.WHITE
        mPaintBitmap?.let {
            canvas?.drawCircle(mIndicatorX!!, mHeight - picHeight / 2, picHeight.toFloat() / 2, it)
        }
    }

    /**
     * 计算当前的x值
     */
    fun calculateXValue() {
        if (isPrecise) {
            mIndicatorX = currentTimeScalePre()
        } else {
            if (isMoveToTimePostion) {
                mIndicatorX = currentTimeScale()
            }
        }
    }

    /**
     * 绘画指示线
     */
    fun drawYLine(canvas: Canvas?) {
        mPaintIndicator?.let {
            if (isIndicatorDrawLine && canvas != null) {
                // The line runs from y = 10 down to mHeight - mTextHeight - picHeight. That is the
                // base line lineY when mIndicatorHeight equals picHeight, as initData sets it.
                canvas.drawLine(
                    mIndicatorX!!, 10f, mIndicatorX!!,
                    mHeight - mTextHeight - picHeight, it
                )
            }
        }

    }

    /**
     * 计算控制点
     */
    fun calculateControlPoint(pointList: List<PointF>): List<PointF> {
        val y = mYaxisPaddingTop + chartHeight * (maxY - mYaxis[0]) / (maxY - minY)
        val tmp = arrayListOf<PointF>()
        // Any control point at or below the base line, which has a larger screen y, is lifted to
        // 0.4px above it. This keeps the smoothed curve from dipping under the axis.
        if (pointList.size <= 1) {
            return tmp
        } else {
            pointList.forEachIndexed { index, pointF ->
                if (index == 0) {
                    tmp.add(
                        PointF(
                            pointF.x + (pointList[index + 1].x - pointF.x) * SMOOTHNESS,
                            if (pointF.y >= y) y - 0.4f else pointF.y
                        )
                    )

                } else if (index == pointList.size - 1) {
                    tmp.add(
                        PointF(
                            pointF.x - (pointF.x - pointList[index - 1].x) * SMOOTHNESS,
                            if (pointF.y >= y) y - 0.4f else pointF.y
                        )
                    )

                } else {
                    //过当前点、斜率为前后两点连线斜率的直线
                    val k = (pointList[index + 1].y - pointList[index - 1].y) / (pointList[index + 1].x - pointList[index - 1].x)
                    // Example with SMOOTHNESS 0.3 and points (0,100), (100,50) and (200,100): k =
                    // 0 and b = 50. The middle point therefore gets controls (70,50) and (130,50),
                    // and the first point's control is (30,100).
                    val b = pointF.y - pointF.x * k

                    val preX = pointF.x - (pointF.x - pointList[index - 1].x) * SMOOTHNESS
                    val preY = k * preX + b
                    tmp.add(
                        PointF(
                            preX,
                            if (preY >= y) y - 0.4f else preY
                        )
                    )

                    val nextX = pointF.x + (pointList[index + 1].x - pointF.x) * SMOOTHNESS
                    val nextY = k * nextX + b
                    tmp.add(
                        PointF(
                            nextX,
                            if (nextY >= y) y - 0.4f else nextY
                        )
                    )


                }

            }
        }


        return tmp
    }

    /**
     * Empty hooks for subclasses. drawIndicator is called only while the sliding block is enabled
     * and the indicator is not dismissed. drawTargetLine is called only when a target value or
     * text is set.
     */
    open fun drawIndicator(canvas: Canvas) {
    }

    open fun drawMainView(canvas: Canvas?) {
    }

    open fun drawTargetLine(canvas: Canvas?) {
    }

    /**
     * Interface a receiver implements to get the indicator's text, the index of its tick in
     * mScaleX, its time string and its date.
     */
    interface IMoveBack {
        fun moveBackValue(showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date)
    }

}
