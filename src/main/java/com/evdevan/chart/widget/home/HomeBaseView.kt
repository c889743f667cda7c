/*
 * Base chart View that holds the data list, paints, margins and y range shared by chart
 * subclasses. Construction builds the paints, switches to software rendering and reads the styled
 * attributes for height, chart type, colours and bottom text. insertDataAndRefresh replaces the
 * data, sets minY/maxY from the y values and invalidates; onDraw then hands the canvas to
 * drawMainView, which subclasses override. onMeasure fixes the height and stores the size in
 * mWidth/mHeight for drawing, and calculateControlPoint derives Bezier control points for
 * smoothing a polyline.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.model_chart.R

open class HomeBaseView(context: Context?, val attrs: AttributeSet?) : View(context, attrs) {

    lateinit var mPaintText: Paint
    lateinit var mLinePaint: Paint
    lateinit var mLineStrokePaint: Paint
    lateinit var mCirclePaint: Paint
    lateinit var mPaintBottomText: Paint
    lateinit var mPath: Path

    /**
     * Owned by the view and replaced wholesale by insertDataAndRefresh.
     */
    val chartDataList = ArrayList<BaseChartModel>()


    var hasData: Boolean = false
    /**
     * Fraction of the distance to a neighbouring point at which control points are placed.
     */
    private var SMOOTHNESS = 0.3f

    /**
     * Set from the y values by insertDataAndRefresh; subclasses may overwrite them while drawing.
     */
    var maxY = 0f
    var minY = 0f
    var barWidth = 0f
    /** px */
    var marginTop = ConvertUtils.dp2px(5f).toFloat()
    var marginBottom = ConvertUtils.dp2px(15f).toFloat()
    var marginLeft = ConvertUtils.dp2px(5f).toFloat()
    var marginRight = ConvertUtils.dp2px(5f).toFloat()

    /**
     * Stay 0 until onMeasure runs with a non-zero size.
     */
    var mWidth = 0f
    var mHeight = 0f

    /**
     * 0 means the default height of 200dp is used.
     */
    var baseChartHeight = 0//整个图表提高可以在布局中设置
    var lineColor = 0//饼状图颜色集合
    var charType = 0//图表类型，2柱状图
    var pieCenterTextSize = 0//饼状图中间textSize
    var bottomText: String? = null//底边文本
    var bottomTextSize = 0//底边字体大小

    init {
        // Runs before attributes are read so all paints exist.
        initData()
        val typedArray: TypedArray? = context?.theme?.obtainStyledAttributes(
            attrs, R.styleable.HomeBaseView, 0, 0
        )
        // Defaults to 0 px; only positive values replace the field.
        var baseChartHeight: Int? = typedArray?.getDimensionPixelSize(
            R.styleable.HomeBaseView_homeChartHeight,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            ).toInt()
        )
        // If context is null, typedArray and this value are null and !! throws.
        if (baseChartHeight!! > 0) {
            this.baseChartHeight = baseChartHeight
        }
        lineColor = typedArray?.getResourceId(R.styleable.HomeBaseView_pieLineColor, 0)!!

        // Defaults to 0; HomeBarView only draws for types 2 and 8.
        charType = typedArray.getInteger(R.styleable.HomeBaseView_homeChartType, 0)

        pieCenterTextSize = typedArray.getDimensionPixelSize(
            R.styleable.HomeBaseView_pieCenterTextSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            ).toInt()
        )

        bottomText = typedArray.getString(R.styleable.HomeBaseView_bottomText)

        bottomTextSize = typedArray.getDimensionPixelSize(
            R.styleable.HomeBaseView_bottomTextSize,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                0f,
                resources.displayMetrics
            ).toInt()
        )
        // Recycled after the last attribute read; no reads may follow.
        typedArray.recycle()

    }

    private fun initData() {
        // Forces software rendering for this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        mPaintText = Paint()
        mPaintText.textSize = ConvertUtils.dp2px(12f).toFloat()
        mPaintText.color = ContextCompat.getColor(
            context,
            R.color.color_txt_black
        )
        mLinePaint = Paint()
        mLinePaint.textSize = ConvertUtils.dp2px(8f).toFloat()
        mLinePaint.strokeWidth = ConvertUtils.dp2px(2.5f).toFloat()
        // Fill style by default; HomeBarView draws its bars and dots with this paint and changes
        // its colour.
        mLinePaint.color = ContextCompat.getColor(context,R.color.color_focus
        )


        mLineStrokePaint = Paint()
        mLineStrokePaint.style = Paint.Style.STROKE
        mLineStrokePaint.textSize = ConvertUtils.dp2px(8f).toFloat()
        mLineStrokePaint.strokeWidth = ConvertUtils.dp2px(2.5f).toFloat()
        mLineStrokePaint.color = ContextCompat.getColor(context,R.color.color_focus)

        mCirclePaint = Paint()
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = ConvertUtils.dp2px(2f).toFloat()
        mCirclePaint.color = ContextCompat.getColor(
            context,
            R.color.color_ff445b
        )

        mPaintBottomText = Paint()
        mPaintBottomText.textSize = ConvertUtils.dp2px(12f).toFloat()
        mPaintBottomText.color = ContextCompat.getColor(
            context,
            R.color.color_txt_black
        )

        mPath = Path()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All chart drawing is delegated to the subclass override.
        drawMainView(canvas)
    }

    open fun drawMainView(canvas: Canvas) {

    }

    /**
     * On an empty list the data is cleared but maxY/minY keep their previous values.
     */
    fun insertDataAndRefresh(mChartDataList: List<BaseChartModel>) {
        chartDataList.clear()
        chartDataList.addAll(mChartDataList)

        if (mChartDataList.isNotEmpty()) {
            // Throws if any entry's y is null.
            maxY = mChartDataList.maxOf { it.y!! }
            minY = mChartDataList.minOf { it.y!! }
        }

        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Width follows the measure spec, while height ignores heightMeasureSpec entirely.
        val weight: Int = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height: Int

        height = if (baseChartHeight > 0) {
            baseChartHeight
        } else {
            ConvertUtils.dp2px(200f)
        }

        // The stored size is updated only when both dimensions are non-zero.
        if (weight != 0 && height != 0) {
            mWidth = weight.toFloat()
            mHeight = height.toFloat()
        }

        setMeasuredDimension(weight, height)

    }

    /**
     * @param pointList
     * 所有的坐标点
     * @return 返回所有坐标点的贝塞尔曲线的控制点
     */
    fun calculateControlPoint(pointList: List<PointF>): List<PointF> {
        val pointFs = ArrayList<PointF>()
        // Fewer than two points give an empty list.
        if (pointList.size <= 1) return pointFs
        for ((i, p) in pointList.withIndex()) {
            // End points yield one control point each and middle points two, so n points give 2n-2
            // control points.
            if (i == 0) {
                //开始点
                pointFs.add(PointF(p.x + (pointList[i + 1].x - p.x) * SMOOTHNESS, p.y))
            } else if (i == pointList.size - 1) {
                //最后一个点
                pointFs.add(PointF(p.x - (p.x - pointList[i - 1].x) * SMOOTHNESS, p.y))
            } else {
                //中间的点
                val k =
                    (pointList[i + 1].y - pointList[i - 1].y) / (pointList[i + 1].x - pointList[i - 1].x)
                // The tangent at p is parallel to the line through its neighbours; e.g. neighbours
                // (0,0) and (20,10) with p=(10,4) give k=0.5 and b=-1, so C1 is at (7,2.5) and C2
                // at (13,5.5).
                val b = p.y - k * p.x

                //y =kx + b ;根据C1的x代入得到C1的y
                val x1 = p.x - (p.x - pointList[i - 1].x) * SMOOTHNESS
                pointFs.add(PointF(x1, k * x1 + b))

                //y =kx + b ;根据C2的x代入得到C2的y
                val x2 = p.x + (pointList[i + 1].x - p.x) * SMOOTHNESS
                pointFs.add(PointF(x2, k * x2 + b))

            }
        }

        // Order: start control, then C1/C2 pairs for each middle point, then the end control.
        return pointFs
    }
}
