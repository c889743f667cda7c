/*
 * Draws a horizontal bar chart in which each data point becomes a rounded bar that starts at the
 * left padding and whose length scales its x against maxX. Each bar's vertical position scales its
 * y against maxY. The init block sets paints and default paddings, then lets styled attributes
 * override the top padding and plot height. onMeasure turns these into the plotting area that
 * onDraw uses: x labels go along the bottom band and y labels go right of the plot.
 * initViewAndInitialData sets maxX, which drawMainView divides by, and sizes mScaleX to the x
 * axis; setDataAndRefresh replaces the points and y range, then redraws.
 */
package com.evdevan.chart.widget.detail

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.ChartCommonUtil
import java.util.ArrayList

open class SpeedSwingView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var mWidth = 0.0f //控件的宽
    private var mHeight = 0.0f // 控件的高
    private var mXaxisPaddingLeft = 0f
    private var mXaxisPaddingRight = 0f
    private var mYaxisPaddingTop = 0
    private var mTextHeight = 0
    private var barWidth = 0f
    private var maxY = 0f
    private var minY = 0f
    private var maxX = 0f
    private var x1 = 0f
    private var x2 = 0f
    private var lineY = 0f
    private var lineYPic = 0f
    private var mXaxis = floatArrayOf(0f, 3f, 6f, 9f, 12f, 15f, 18f, 21f, 24f) //x轴坐标集合
    private var mYaxis = floatArrayOf(0f, 100f, 200f, 300f, 400f, 500f) //y轴坐标集合
    private var yAxisText =
        arrayOf<String?>("0", "1", "2", "3", "4", "5") //y轴显示的文字
    private var mScaleX = floatArrayOf(
        0.0f,
        100.0f,
        200.0f,
        300.0f,
        400.0f,
        500.0f
    ) //x点平均分割的坐标集合
    private var mShadePaint: Paint? = null //画柱状图的画笔
    private var mPaintText: Paint? = null //画文字的画笔
    private var mLinePaint: Paint? = null //画线的画笔
    private var textY = 0f
    private var mDataList: ArrayList<BaseChartModel>? = ArrayList() //绘图的内容集合
    private var mIndicatorHeight = 0 //指示器的高
    private var twoPointTextWdith = 0f //字符“0”的宽
    private var twoPointTextHeight = 0f //字符“0”的高

    private fun initData() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mShadePaint = Paint().apply {
            style = Paint.Style.FILL
        }
        mShadePaint?.color = ContextCompat.getColor(context, R.color.color_sport_speed_type_1)
        mShadePaint?.strokeWidth = ConvertUtils.dp2px(1.3f).toFloat()
        mPaintText = Paint()
        mPaintText?.textSize = ConvertUtils.dp2px(11f).toFloat()
        mPaintText?.color = ContextCompat.getColor(context, R.color.color_4d000000)
        mLinePaint = Paint()
        mLinePaint?.textSize = ConvertUtils.dp2px(11f).toFloat()
        mLinePaint?.color = ContextCompat.getColor(context, R.color.color_4d000000)
        // Height of the bottom band kept for x labels; onMeasure adds it to the view height and
        // draws the labels at half of it.
        mTextHeight = ConvertUtils.dp2px(30f)
        // Default only: the init block runs initData first, so a positive mYaxisPaddingTop
        // attribute replaces this value.
        mYaxisPaddingTop = ConvertUtils.dp2px(40f)

        mIndicatorHeight = ConvertUtils.dp2px(22f)


        mXaxisPaddingLeft = ConvertUtils.dp2px(19f).toFloat()
        mXaxisPaddingRight = ConvertUtils.dp2px(46f).toFloat()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAxis(canvas)
        drawMainView(canvas)
    }

    /**
     * Maps a value so that 0 lands on the plot bottom and maxY on the top padding, ignoring minY;
     * e.g. chartHeight 200, maxY 500, y 250 gives 200 - 100 + 40 padding = 140.
     */
    private fun getY(y: Float): Float {
        val heightY = chartHeight
        val startY = heightY - y / maxY * heightY
        return startY + mYaxisPaddingTop
    }

    /**
     * 画条形图
     */
    private fun drawMainView(
        canvas: Canvas
    ) {
        val radio = ConvertUtils.dp2px(3f).toFloat()
        val data = mDataList
        if (data != null) {
            for (item in data.withIndex()) {
                val x = item.value?.x
                val y = item.value?.y
                // Throws if an item or its y is null.
                val y1 = getY(y!!)
                // 只绘制位于顶部留白以下的条形
                if (y1 > mYaxisPaddingTop) {
                    val baseX = mXaxisPaddingLeft
                    val barLeft = baseX
                    // Bar length is proportional to x; e.g. maxX 24, x 6, chartWidth 300 gives a
                    // bar 75 px long.
                    val barRight = baseX + x!! / maxX * chartWidth
                    val barTop = y1
                    // Bars are a fixed 6dp thick, hanging down from the mapped y.
                    val barBottom: Float = barTop + ConvertUtils.dp2px(6f)
                    // 绘制柱状图
                    canvas.drawRoundRect(
                        barLeft,
                        barTop,
                        barRight,
                        barBottom,
                        radio,
                        radio,
                        mShadePaint!!
                    )
                }

            }
        }
    }

    private fun drawAxis(canvas: Canvas) {
        // 画x轴和文字
        mPaintText?.textAlign = Paint.Align.CENTER
        // Ticks scale against the last x value while bars scale against maxX, the largest one, so
        // the two line up only when mXaxis is ascending.
        val maxXaxis = mXaxis[mXaxis.size - 1]
        // Loops over mScaleX, which initViewAndInitialData sizes to match mXaxis; mXaxis must hold
        // at least as many values.
        for (i in mScaleX.indices) {
            // E.g. axis 0..24, value 6 puts its tick a quarter of chartWidth right of the left
            // padding.
            mScaleX[i] = mXaxisPaddingLeft + mXaxis[i] / maxXaxis * chartWidth
            val text = mXaxis[i].toInt().toString()
            val textX = mScaleX[i]
            canvas.drawText(
                text,
                textX,
                textY,
                mPaintText!!
            )
        }

        // 画y轴和文字
        mPaintText?.textAlign = Paint.Align.LEFT
        for (i in mYaxis.size - 1 downTo 0) {
            // Uses the full minY..maxY range, so it matches getY only when minY is 0; e.g. maxY
            // 500, minY 0, value 100, chartHeight 200 gives 160 + 40 = 200.
            val lineY = chartHeight * (maxY - mYaxis[i]) / (maxY - minY) + mYaxisPaddingTop
            val text =
                yAxisText[i]
            if (text != null) {
                // Labels sit in the right padding, offset by a fifth of the label band height.
                val textX = mWidth - mXaxisPaddingRight + mTextHeight / 5
                // Half the height of "0" shifts the baseline so the label is centred on its tick.
                var textY = lineY + twoPointTextHeight / 2
                canvas.drawText(
                    text,
                    textX,
                    textY,
                    mPaintText!!
                )
            }

        }
    }

    /**
     * Plot height in pixels when positive; otherwise onMeasure uses 200dp.
     */
    var baseChartHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height measure spec is not consulted: height is plot height plus top padding plus
        // label band.
        val height: Int =
            (if (baseChartHeight > 0) (baseChartHeight + mYaxisPaddingTop + mTextHeight) else (ConvertUtils.dp2px(
                200f
            ) + mYaxisPaddingTop + mTextHeight))
        if (width != 0 && height != 0) {

            mWidth = width.toFloat()
            mHeight = height.toFloat()
            chartWidth = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight
            chartHeight = mHeight - mYaxisPaddingTop - mTextHeight
            x1 = mXaxisPaddingLeft
            x2 = mWidth - mXaxisPaddingRight
            lineY = mHeight - mTextHeight
            lineYPic = mHeight + mIndicatorHeight
            textY = mHeight - mTextHeight / 2

            chartX1 = mXaxisPaddingLeft
            chartX2 = mWidth - mXaxisPaddingRight
            val rect = Rect()
            // The bounds of "0" measured here are used to centre y labels and to inset x1 and x2.
            mPaintText!!.getTextBounds("0", 0, 1, rect)
            twoPointTextWdith = rect.width().toFloat()
            twoPointTextHeight = rect.height().toFloat()
            x1 += twoPointTextWdith / 2
            x2 -= twoPointTextWdith / 2

        }
        setMeasuredDimension(width, height) //设置控件的宽高

    }

    private var chartWidth = 0f

    private var chartHeight = 0f

    private var chartX1 = 0f
    private var chartX2 = 0f


    init {
        initData()
        // Attributes come from the BaseLineView styleable.
        val a: TypedArray? = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BaseLineView,
            0,
            0
        )

        val mYaxisPaddingTop = a?.getDimensionPixelSize(
            R.styleable.BaseLineView_mYaxisPaddingTop,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            ).toInt()
        )

        val baseChartHeight =
            a?.getDimensionPixelSize(
                R.styleable.BaseLineView_baseChartHeight,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    resources.displayMetrics
                ).toInt()
            )
        a?.recycle()
        // A zero default keeps the value set in initData; a null TypedArray would throw here.
        if (baseChartHeight!! > 0) {
            this.baseChartHeight = baseChartHeight
        }
        if (mYaxisPaddingTop!! > 0) {
            this.mYaxisPaddingTop = mYaxisPaddingTop
        }
    }

    /**
     * If xAxis is null, the previous x axis is kept.
     */
    open fun initViewAndInitialData(
        mType: String,
        xAxis: FloatArray?,
        yAxis: FloatArray
    ) {
        barWidth = ConvertUtils.dp2px(6f).toFloat()

        // set 坐标
        if (xAxis != null) {
            mXaxis = xAxis
        }
        mYaxis = yAxis
        maxY = yAxis.max()
        minY = mYaxis.min()
        maxX = mXaxis.max()

        yAxisText =
            Array<String?>(
                mYaxis.size
            ) { i ->
                mYaxis[i].toInt().toString()
            }
        // Seeds one (0, 0) point per x tick; each maps to the plot bottom with zero length.
        mDataList?.clear()
        mXaxis.indices.forEach {
            mDataList?.add(BaseChartModel(0f, 0f))
        }

        // Resized so drawAxis computes one position per x value.
        mScaleX = FloatArray(mXaxis.size)
    }

    /**
     * 设置y点数据集合和内容集合，并刷新界面
     */
    open fun setDataAndRefresh(
        mYaxis: FloatArray,
        list: ArrayList<BaseChartModel>?
    ) {
        // The labels are rebuilt from the new y axis, in the same way as in
        // initViewAndInitialData.
        setData(
            mYaxis,
            list, Array<String?>(mYaxis.size) { i -> mYaxis[i].toInt().toString() }
        )
        // Only a redraw is requested, since the measured size does not depend on the data.
        invalidate()
    }

    /**
     * Copies the given points into the view's own list, so later changes to the caller's list do
     * not reach the chart; a null list leaves the chart empty.
     */
    private fun setData(
        mYaxis: FloatArray,
        pointList: ArrayList<BaseChartModel>?,
        mYaxisText: Array<String?>?
    ) {
        mDataList?.clear()
        pointList?.let {
            mDataList?.addAll(pointList)
        }
        this.mYaxis = mYaxis
        // Index 0 is taken as the y maximum and index 1 as the minimum, which getY and drawAxis
        // divide by.
        val aFloat = ChartCommonUtil.getMax_Min(true, mYaxis)
        maxY = aFloat[0]
        minY = aFloat[1]

        // A null label array keeps the previous labels.
        if (mYaxisText != null) {
            yAxisText = mYaxisText
        }
    }

}
