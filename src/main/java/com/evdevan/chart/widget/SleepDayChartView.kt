/*
 * Draws one night of sleep as a stepped stage chart. Each DeviceSleepModel segment becomes a
 * rounded bar whose width is its share of the total duration and whose height depends on dataType:
 * deep (1) lowest, then shallow (2), REM (4) and awake (3) highest. setList stores the segments
 * and the start and end times in seconds, builds the time labels, and invalidates the view.
 * drawMainView lays out the bars, records segment edges in mScaleX and calls paintSleepBar for
 * each segment; paintSleepBar adds one touch rectangle to allPointRects and joins the bar to its
 * neighbours with strips, DST_OUT erasing, white overdraw and a gradient line from drawLineIn.
 * drawIndicator then walks mScaleX to find the segment under mIndicatorX, reports it through
 * callBack and highlights the matching allPointRects entry, so it relies on an earlier
 * drawMainView having filled both arrays with indices that match the data list.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import leo.work.support.Support.Common.DateSupport

/**
 * 睡眠趋势图表
 */
class SleepDayChartView : BaseLineView {
    /**
     * Fill paints for each stage, created once in initData; paintSleepBar recolors the chosen one
     * through setPaintColor before every bar, because several branches leave a shared paint set to
     * white.
     */
    private var mPaintRem: Paint? = null
    private var mPaintDeep: Paint? = null
    private var mPaintShallow: Paint? = null
    private var mPaintSober: Paint? = null
    private var mPath: Path? = null
    /**
     * Set to 20dp in initData. It is reserved twice below the rows when itemHeight is computed,
     * and it also sets how far the bottom labels sit above the view bottom.
     */
    private var textHeight = 0f
    /**
     * Clock hour and minute of startTime and endTime, filled by setList; the two minute values
     * decide whether the end hour needs an extra label.
     */
    private var startHour = 0
    private var startMin = 0
    private var endHour = 0
    private var endMin = 0
    /**
     * One ninth of the usable height; stage baselines sit at 8, 6, 4 and 2 times this value (deep,
     * shallow, REM, awake), so a larger multiple means lower on screen.
     */
    private var itemHeight = 0f
    /**
     * Rebuilt by each setList call and null until the first one; drawMainView draws only its first
     * and last entries.
     */
    private var timeTextList: ArrayList<String?>? = null
    /**
     * Corner radius of every rounded bar, in px after initData.
     */
    private var dp_5 = 0f
    /**
     * Half-dp in px after initData: the stroke width of the connector lines and the small x inset
     * used for white overdraw and line ends; the initial 0.5f is replaced in initData.
     */
    private var dp_1 = 0.5f
    /**
     * Minutes between startTime and endTime, set only when both are non-zero.
     */
    private var duration = 0

    /**
     * Both are epoch seconds; every formatting call multiplies them by 1000 to get milliseconds.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0

    //睡眠选中时绘制的区域
    private val allPointRects = ArrayList<RectF>()
    /**
     * Assigned only in initData, so drawIndicator must not run before initData or the lateinit
     * access throws.
     */
    private lateinit var mPaintSelect: Paint
    /**
     * Connector paint, stroke width dp_1; drawLineIn replaces its shader for every line.
     */
    private var mPaintLineChild: Paint? = null
    /**
     * Public so callers can swap in localized text; the first two go into the bottom labels, and
     * the four stage names become the type string that drawIndicator reports.
     */
    var fallAsleepShowStr = "入睡" //入睡
    var wakeShowStr = "醒来" //醒来
    var deepShowStr = "深睡" //深睡
    var shallowShowStr = "浅睡" //浅睡
    var remShowStr = "快速眼动" //REM
    var soberShowStr = "清醒" //清醒
    /**
     * When false, drawMainView returns after the bars and draws no bottom labels.
     */
    private var showTime = true

    /**
     * Only the XML-inflation constructor exists, so the view is created with an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    /**
     * Replaces the segments and the time span, then redraws. startTime and endTime are seconds,
     * and a zero in either leaves timeTextList empty, which makes drawMainView draw nothing.
     */
    fun setList(
        sleepType: Int,
        mSleepDataList: List<DeviceSleepModel>?,
        startTime: Long,
        endTime: Long
    ) {
        // sleepType and mSleepDataList are inherited fields; sleepType == 1 makes awake bars
        // transparent in setPaintColor and in the awake branch of drawMainView.
        this.sleepType = sleepType
        this.mSleepDataList = mSleepDataList
        // A fresh list per call stops labels from an earlier dataset from piling up.
        timeTextList = ArrayList()
        this.startTime = startTime
        this.endTime = endTime
        // Example: 22:30 to 01:15 is 9900 seconds, so duration is 165 minutes.
        if (startTime != 0L && endTime != 0L) {
            //取开始时间跟结束时间的分钟数
            duration = ((endTime - startTime) / 60).toInt()

            // Hours and minutes come from DateSupport formatting the millisecond time and parsing
            // the digits back to Int.
            startHour = DateSupport.toString(startTime * 1000L, "HH").toInt()
            startMin = DateSupport.toString(startTime * 1000L, "mm").toInt()
            endHour = DateSupport.toString(endTime * 1000L, "HH").toInt()
            endMin = DateSupport.toString(endTime * 1000L, "mm").toInt()
            // Same clock hour: only the exact start and end times are listed, with no hourly
            // marks.
            if (startHour == endHour) {//是同一个小时内
                timeTextList?.add(DateSupport.toString(startTime * 1000L, "HH:mm"))
                timeTextList?.add(DateSupport.toString(endTime * 1000L, "HH:mm"))
            } else {
                timeTextList?.add(DateSupport.toString(startTime * 1000L, "HH:mm"))
                // Adds one hour mark per whole hour after the start while it is still before the
                // end. For 22:30 to 01:15 the loop adds "23" and "00" and stops at 01:30.
                var i = startTime + 3600
                while (i < endTime) {
                    timeTextList?.add(DateSupport.toString(i * 1000L, "HH"))
                    i += 3600
                }
                // When the end minute is not past the start minute, the loop stopped before
                // reaching the end hour, so that hour is added here. With 22:30 to 01:15 this adds
                // "01"; with 22:30 to 01:45 the loop already added "01" at 01:30, so nothing is
                // added. Equal minutes also land here, because the loop test is strict.
                if (endMin <= startMin) {//如果结束时间的分钟数不大于开始的,则补上结束的小时 否则呈现的时候会有空隙
                    timeTextList?.add(DateSupport.toString(endTime * 1000L, "HH"))
                }
                // The list always ends with the exact end time, which drawMainView right-aligns as
                // the wake label.
                timeTextList?.add(DateSupport.toString(endTime * 1000L, "HH:mm"))
            }
        }
        // Requests a redraw so the new data goes through drawMainView.
        invalidate() //手动强制执行重绘。
    }

    /**
     * Sets up paints and dp sizes after the base setup; the null checks let repeated calls keep
     * existing paints, while mPaintSelect, mPaintLineChild and mPath are rebuilt on every call.
     */
    override fun initData() {
        super.initData()
        // Tells the base view to draw a vertical cursor line for this chart.
        isIndicatorDrawLine = true//睡眠要画一条竖线
        if (mPaintDeep == null) {
            mPaintDeep = Paint()
            mPaintDeep!!.setStyle(Paint.Style.FILL_AND_STROKE)
            mPaintDeep!!.setColor(ContextCompat.getColor(context, R.color.color_6B3CBE))
            mPaintDeep!!.setStrokeWidth(1f)
            mPaintDeep!!.setAntiAlias(true)
        }
        if (mPaintShallow == null) {
            mPaintShallow = Paint()
            mPaintShallow!!.setStyle(Paint.Style.FILL_AND_STROKE)
            mPaintShallow!!.setColor(ContextCompat.getColor(context, R.color.bar_sleep_shallow))
            mPaintShallow!!.setStrokeWidth(1f)
            mPaintShallow!!.setAntiAlias(true)
        }
        // No color is set here; the REM paint gets its color only from setPaintColor at the start
        // of each paintSleepBar call.
        if (mPaintRem == null) {
            mPaintRem = Paint()
            mPaintRem!!.setStyle(Paint.Style.FILL_AND_STROKE)
            mPaintRem!!.setStrokeWidth(1f)
            mPaintRem!!.setAntiAlias(true)
        }
        if (mPaintSober == null) {
            mPaintSober = Paint()
            mPaintSober!!.setStyle(Paint.Style.FILL_AND_STROKE)
            mPaintSober!!.setColor(ContextCompat.getColor(context, R.color.bar_sleep_sober))
            mPaintSober!!.setStrokeWidth(1f)
            mPaintSober!!.setAntiAlias(true)
        }
        // mPaintText is an inherited paint, created here only if the base left it null;
        // drawMainView changes its alignment for each label.
        if (mPaintText == null) {
            mPaintText = Paint()
            mPaintText!!.setTextSize(XunScreenUtils.dp2px(context, 10f).toFloat())
            mPaintText!!.setColor(ContextCompat.getColor(context, R.color.textGray))

        }
        // These dp values are converted on every initData call, so a density change is picked up
        // the next time it runs.
        textHeight = XunScreenUtils.dp2px(context, 20f).toFloat()
        dp_5 = XunScreenUtils.dp2px(context, 5f).toFloat()
        dp_1 = XunScreenUtils.dp2px(context, 0.5f).toFloat()
        mPaintSelect = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
        }

        mPaintLineChild = Paint().apply {
            style = Paint.Style.FILL
            strokeWidth = dp_1
        }
        mPath = Path()
    }

    /**
     * Runs on each draw. It lays segments left to right and fills mScaleX with their edges,
     * sleepLastLeftX/RightX with the last segment, and allPointRects through paintSleepBar, then
     * draws the start and end labels.
     */
    public override fun drawMainView(canvas: Canvas?) {
        // Reserves 1.5 times picHeight and two label heights, then splits the rest into nine rows.
        // Example: mHeight 420, picHeight 20, textHeight 60 gives (420-20-10-120)/9 = 30, so the
        // deep baseline is at 240 and the awake baseline at 60.
        itemHeight = (mHeight - picHeight - picHeight / 2 - textHeight * 2) / 9
        // Also returns when setList never produced labels (a zero time), even if segments exist.
        if (mSleepDataList == null || mSleepDataList!!.size == 0 || timeTextList!!.size == 0) { //没有有效数据不绘制
            return
        }
        // One more entry than segments: entry i is the left edge of segment i, and the last entry
        // is the right edge of the last segment.
        mScaleX = FloatArray(mSleepDataList!!.size + 1)
        //求出睡眠总时长 按比例
        var allDurance = 0f
        // A null duration throws here; the sum is the total that each width is scaled against.
        for (model in mSleepDataList!!) {
            allDurance += model?.duration!!
        }
        // Starts at the mean of the two paddings, so both side margins equal that mean. With
        // padding 20 and 20 the first bar starts at x=20.
        var curLeft = (mXaxisPaddingLeft + mXaxisPaddingRight) / 2f
        allPointRects.clear()
        mSleepDataList?.forEachIndexed { pos, model ->
            //宽度按该段睡眠时长占总睡眠时长的比例计算
            var target = mWidth - mXaxisPaddingLeft - mXaxisPaddingRight
            // Example: width 240, paddings 20 and 20, durations 60, 30, 30 (total 120) give widths
            // 100, 50, 50 and mScaleX = [20, 120, 170, 220].
            var targetWidth = (model?.duration!! / allDurance * target)
            // Float rounding can push the last right edge past the view; trimming it keeps the
            // last bar inside mWidth.
            if (curLeft + targetWidth > mWidth) { //如果最后一个尺寸不正确,会导致不显示睡眠数据
                targetWidth = mWidth - curLeft
            }
            // pos equals mScaleX.size - 2 only for the last segment, and that is when the closing
            // edge is written.
            mScaleX!![pos] = curLeft
            if (pos == mScaleX!!.size - 2) {
                mScaleX!![mScaleX!!.size - 1] = curLeft + targetWidth
            }
            // Only types 1 to 4 are drawn. Any other type draws nothing and adds no touch
            // rectangle, though its width is still counted in the total.
            when (model.dataType) {
                1 -> {
                    canvas?.let {
                        mPaintDeep?.let { paint ->
                            paintSleepBar(
                                it,
                                curLeft,
                                targetWidth,
                                itemHeight * 8,
                                pos,
                                model.dataType,
                                R.color.color_6B3CBE,
                                paint
                            )
                        }
                    }
                }

                2 -> {
                    canvas?.let {
                        mPaintShallow?.let { paint ->
                            paintSleepBar(
                                it,
                                curLeft,
                                targetWidth,
                                itemHeight * 6,
                                pos,
                                model.dataType,
                                R.color.bar_sleep_shallow,
                                paint
                            )
                        }
                    }
                }

                // Awake bars are drawn with a transparent color when sleepType is 1, otherwise
                // with the awake color; setPaintColor repeats the same choice inside
                // paintSleepBar.
                3 -> {
                    // sleepType 为 1 时清醒状态用透明色绘制
                    mPaintSober!!.color =
                        if (this@SleepDayChartView.sleepType == 1) ContextCompat.getColor(
                            context,
                            R.color.transp
                        ) else ContextCompat.getColor(context, R.color.bar_sleep_sober)
                    canvas?.let {
                        mPaintSober?.let { paint ->
                            paintSleepBar(
                                it,
                                curLeft,
                                targetWidth,
                                itemHeight * 2,
                                pos,
                                model.dataType,
                                R.color.bar_sleep_sober,
                                paint
                            )
                        }
                    }
                }

                4 -> {
                    canvas?.let {
                        mPaintRem?.let { paint ->
                            paintSleepBar(
                                it,
                                curLeft,
                                targetWidth,
                                itemHeight * 4,
                                pos,
                                model.dataType,
                                R.color.bar_sleep_rem,
                                paint
                            )
                        }
                    }
                }
            }
            // Stores the last bar's left and right x in inherited fields.
            if (pos == mSleepDataList!!.size - 1) {
                sleepLastRightX = curLeft + targetWidth
                sleepLastLeftX = curLeft
            }
            // The next segment starts where this one ends, so bars touch with no gaps.
            curLeft += targetWidth
        }
        // The bars above are already drawn, so hiding labels never hides data.
        if (!showTime) return
        // Alignment is set for every index, but text is drawn only for the first and last labels.
        for (i in timeTextList!!.indices) {
            if (i == 0) {
                mPaintText!!.setTextAlign(Paint.Align.LEFT)
            } else if (i == timeTextList!!.size - 1) {
                mPaintText!!.setTextAlign(Paint.Align.RIGHT)
            } else {
                mPaintText!!.setTextAlign(Paint.Align.CENTER)
            }
            //底部时间点
            val getY = mHeight - textHeight - picHeight / 2
            // Label baseline is mHeight - 1.5*textHeight - picHeight/2 (with the numbers above,
            // 420-90-10 = 320); x is the same mean padding used for the first bar.
            val getX = (mXaxisPaddingLeft + mXaxisPaddingRight) / 2f
            if (i == 0) {
                // Left-aligned at the chart's left edge: date of startTime, the fall-asleep word,
                // then the first label (the exact start time).
                canvas!!.drawText(
                    TimeUtils.mSecondToMyStr(startTime * 1000) + " $fallAsleepShowStr " + timeTextList!![0],
                    getX,
                    getY - textHeight / 2,
                    mPaintText!!
                )
            } else if (i == timeTextList!!.size - 1) {
                // Right-aligned at mWidth minus the mean padding, mirroring the left label: wake
                // word, exact end time, then the date of endTime.
                canvas!!.drawText(
                    wakeShowStr + " " + timeTextList!![i] + " " + TimeUtils.mSecondToMyStr(
                        endTime * 1000
                    ),
                    mWidth - getX,
                    getY - textHeight / 2, mPaintText!!
                )
            }
        }
    }

    /**
     *
     * @param start  每一项的起始点x轴
     * @param currentY 当前y轴基准线
     */
    private fun paintSleepBar(
        canvas: Canvas,
        start: Float,
        length: Float,
        currentY: Float,
        position: Int,
        sleepModel: Int,
        currentPaintColorId: Int,
        paint: Paint
    ) {
        // A zero or negative width still adds an empty rectangle, so allPointRects index i stays
        // tied to segment i for drawIndicator.
        if (length <= 0f) {
            allPointRects.add(RectF(0f, 0f, 0f, 0f))
            return
        }
        //画框
        setPaintColor(sleepModel, paint)
        // The paint color was just reset by setPaintColor because earlier calls may have left this
        // shared paint white. modelNext is null for the last segment.
        val size = mSleepDataList!!.size
        //用于判断下一个和上一个数据
        val modelNext = if (position < size - 1) mSleepDataList!![(position + 1)] else null
        // The first segment has no previous bar, so it draws no connector line and only shapes its
        // right end toward the next bar.
        if (position == 0) {//第一个只需要判断右边和下边
            val rect = RectF(
                start,
                currentY - itemHeight - (itemHeight / 4 / 2),
                start + length,
                currentY + (itemHeight / 4 / 2)
            )
            // The bar spans from itemHeight + itemHeight/8 above the baseline to itemHeight/8
            // below it. With itemHeight 30 and a deep baseline at 240, that is y 206.25 to 243.75.
            canvas.drawRoundRect(rect, dp_5, dp_5, paint)
            //获取对应的点击位置
            allPointRects.add(
                RectF(
                    start,
                    currentY - itemHeight / 2 - (itemHeight / 4 / 2),
                    start + length,
                    itemHeight * 9
                )
            )
            //下一个在深睡状态
            if (modelNext?.dataType == 1) {
                // Next bar is deep, so lower: fills the right half from the baseline to a quarter
                // row below it, squaring the bar's lower-right corner and reaching below its
                // bottom edge.
                canvas.drawRect(
                    start + length / 2,
                    currentY,
                    start + length,
                    currentY + itemHeight / 4,
                    paint
                )
                // DST_OUT removes existing pixels wherever the shape is drawn. Erasing a rounded
                // rect that starts at the bar's bottom trims the strip back, except a small fillet
                // at the right end left by the eraser's rounded corner.
                paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                val rect2 = RectF(
                    start,
                    currentY + (itemHeight / 4 / 2),
                    start + length,
                    currentY + itemHeight
                )
                canvas.drawRoundRect(rect2, dp_5, dp_5, paint)
                // The xfermode must be cleared, because the same paint object is reused for later
                // bars.
                paint.xfermode = null
            } else if (modelNext?.dataType != 2) {//下一个在浅睡 - 就不需要补齐
                // A lone segment has no neighbour to join, so no upward strip is drawn.
                if (mSleepDataList!!.size != 1) { //仅一条数据的时候无需给下面填充
                    // Mirror of the deep case toward higher bars: a right-half strip between one
                    // row and 1.25 rows above the baseline, with the area above the bar's top edge
                    // erased next.
                    canvas.drawRect(
                        start + length / 2,
                        currentY - itemHeight,
                        start + length,
                        currentY - itemHeight - itemHeight / 4,
                        paint
                    )
                    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                    val rect2 = RectF(
                        start,
                        currentY - itemHeight - (itemHeight / 4 / 2),
                        start + length,
                        currentY - itemHeight - itemHeight
                    )
                    canvas.drawRoundRect(rect2, dp_5, dp_5, paint)
                    paint.xfermode = null
                }
            }
        } else {  //其他需要判断上下左右
            // Every later segment has a previous one. Its stage sets where and in which color the
            // connector line ends.
            val modelPre = mSleepDataList!![(position - 1)]
            //根据前一个数据的状态确定连线终点的Y轴和颜色
            var nextY = 0f
            var nextPaintColorId = 0
            when (modelPre?.dataType) {
                1 -> {
                    nextY = 8 * itemHeight
                    nextPaintColorId = R.color.color_6B3CBE
                }

                2 -> {
                    nextY = 6 * itemHeight
                    nextPaintColorId = R.color.bar_sleep_shallow
                }

                3 -> {
                    nextY = 2 * itemHeight
                    nextPaintColorId = R.color.bar_sleep_sober
                }

                4 -> {
                    nextY = 4 * itemHeight
                    nextPaintColorId = R.color.bar_sleep_rem
                }

                else -> {
                    // A previous type outside 1 to 4 leaves a zero baseline and a zero color id
                    // for the connector.
                    nextY = 0F
                    nextPaintColorId = 0
                }
            }
            when (sleepModel) {
                1//深睡
                -> {
                    // Same bar geometry as the first segment, at the deep baseline.
                    val rect = RectF(
                        start,
                        currentY - itemHeight - (itemHeight / 4 / 2),
                        start + length,
                        currentY + (itemHeight / 4 / 2)
                    )
                    canvas.drawRoundRect(rect, dp_5, dp_5, paint)
                    //获取对应的点击位置
                    allPointRects.add(
                        RectF(
                            start,
                            currentY - itemHeight / 2 - (itemHeight / 4 / 2),
                            start + length,
                            itemHeight * 9
                        )
                    )
                    // When a later bar exists, paints white over the band from two rows above the
                    // baseline down to itemHeight/8 below the bar's nominal top, covering the top
                    // quarter row of the deep bar. The paint stays white for the rest of this
                    // call.
                    if (modelNext != null) {
                        //绘制白色避免线条的位置重合
                        paint.color = Color.WHITE
                        canvas.drawRoundRect(
                            start + dp_1,
                            currentY - itemHeight * 2,
                            start + length,
                            currentY - itemHeight + itemHeight / 4 / 2,
                            dp_5,
                            dp_5,
                            paint
                        )
                    }
                    // This runs only without a next bar, so the paint still has the deep color. It
                    // squares the upper-left corner toward a higher previous bar and erases above
                    // the bar's top, leaving a fillet at the left end.
                    if (modelNext == null && modelPre?.dataType != 1) {
                        //上
                        canvas.drawRect(
                            start,
                            currentY - itemHeight - itemHeight / 4,
                            start + length / 2,
                            currentY - itemHeight,
                            paint
                        )
                        //擦拭下圆角
                        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                        canvas.drawRoundRect(
                            start,
                            currentY - itemHeight * 2,
                            start + length,
                            currentY - itemHeight - itemHeight / 4 / 2,
                            dp_5,
                            dp_5,
                            paint
                        )
                        paint.xfermode = null
                    }
                    //线的渐变
                    drawLineIn(
                        start,
                        currentY - (itemHeight / 2),
                        start - dp_1,
                        (nextY - itemHeight / 2),
                        currentPaintColorId,
                        nextPaintColorId,
                        canvas
                    )
                }

                2//浅睡
                -> {
                    // Drops any path effect the paint may hold before the shallow bar is drawn.
                    paint.setPathEffect(null)
                    val rect = RectF(
                        start,
                        currentY - itemHeight - (itemHeight / 4 / 2),
                        start + length,
                        currentY + (itemHeight / 4 / 2)
                    )
                    //获取对应的点击位置(浅睡和深睡均用这个数据)
                    allPointRects.add(
                        RectF(
                            start,
                            currentY - itemHeight / 2 - (itemHeight / 4 / 2),
                            start + length,
                            itemHeight * 9
                        )
                    )
                    canvas.drawRoundRect(rect, dp_5, dp_5, paint)
                    // The joins depend on both neighbours; a previous or next bar of the same
                    // stage, or other combinations not listed, get no extra shaping.
                    if (modelNext != null) {
                        // Both neighbours are deep, so lower. Example: itemHeight 30, baseline
                        // 180, nextY 240 gives a white band from y 176.25 to 210, inset dp_1 on
                        // both sides, over the bar's bottom edge and the space below it.
                        if (modelPre!!.dataType == 1 && modelNext.dataType == 1) {
                            //前面和后面都是深睡
                            paint.color = Color.WHITE
                            canvas.drawRoundRect(
                                start + dp_1,
                                currentY - itemHeight / 4 / 2,
                                start + length - dp_1,
                                nextY - itemHeight,
                                dp_5,
                                dp_5,
                                paint
                            )
                        } else if (modelPre.dataType == 1
                            && (modelNext.dataType == 4 ||
                                    modelNext.dataType == 3)
                        ) {
                            // Deep before and a higher stage after: the right half gets an upward
                            // join and the left half a downward join. Each is a filled strip
                            // followed by a DST_OUT rounded erase that leaves a fillet.
                            canvas.drawRect(
                                start + length / 2,
                                currentY - itemHeight - (itemHeight / 4),
                                start + length,
                                currentY - itemHeight,
                                paint
                            )
                            //擦拭左下圆角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            var r = RectF(
                                start, currentY - itemHeight * 2,
                                start + length, currentY - itemHeight - (itemHeight / 4 / 2)
                            )
                            canvas.drawRoundRect(r, dp_5, dp_5, paint)
                            paint.xfermode = null
                            //底
                            canvas.drawRect(
                                start,
                                currentY,
                                start + length / 2,
                                currentY + itemHeight / 4,
                                paint
                            )
                            //擦拭左上角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            r = RectF(
                                start,
                                currentY + (itemHeight / 4 / 2),
                                start + length,
                                currentY + itemHeight
                            )
                            canvas.drawRoundRect(r, dp_5, dp_5, paint)
                            paint.xfermode = null
                        } else if (modelNext.dataType == 1
                            && (modelPre.dataType == 4 || modelPre.dataType == 3)
                        ) {
                            // Mirror of the previous case: a higher stage before and deep after,
                            // so the upward join is on the left half and the downward join on the
                            // right half.
                            canvas.drawRect(
                                start,
                                currentY - itemHeight - itemHeight / 4,
                                start + length / 2,
                                currentY - itemHeight,
                                paint
                            )
                            //擦拭右下圆角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            var r = RectF(
                                start, currentY - itemHeight * 2,
                                start + length, currentY - itemHeight - (itemHeight / 4 / 2)
                            )
                            canvas.drawRoundRect(r, dp_5, dp_5, paint)
                            paint.xfermode = null
                            //底
                            canvas.drawRect(
                                start + length / 2,
                                currentY,
                                start + length,
                                currentY + itemHeight / 4,
                                paint
                            )
                            //擦拭右上角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            r = RectF(
                                start,
                                currentY + itemHeight / 4 / 2,
                                start + length,
                                currentY + itemHeight
                            )
                            canvas.drawRoundRect(r, dp_5, dp_5, paint)
                            paint.xfermode = null
                        } else if ((modelPre.dataType == 4 || modelPre.dataType == 3)
                            && (modelNext.dataType == 4 || modelNext.dataType == 3)
                        ) {
                            // Both neighbours are higher: a full-width strip above the bar's top,
                            // then an erase of the two rows above, which leaves only rounded
                            // fillets at both ends.
                            canvas.drawRect(
                                start,
                                currentY - itemHeight,
                                start + length,
                                currentY - itemHeight - itemHeight / 4,
                                paint
                            )
                            //擦拭下圆角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            canvas.drawRoundRect(
                                start,
                                currentY - 2 * itemHeight,
                                start + length,
                                currentY - itemHeight,
                                dp_5,
                                dp_5,
                                paint
                            )
                            paint.xfermode = null
                        } else if ((modelPre.dataType == 4 || modelPre.dataType == 3)
                            && (modelNext.dataType == 4 || modelNext.dataType == 3)
                        ) {
                            paint.color = Color.WHITE
                            canvas.drawRoundRect(
                                start + dp_1,
                                currentY - itemHeight,
                                start + length - dp_1,
                                nextY,
                                dp_5,
                                dp_5,
                                paint
                            )
                        }
                    }
                    // Last segment: only the left end, facing the previous bar, is shaped. It
                    // joins downward if that bar was deep, otherwise upward.
                    if (modelNext == null && modelPre != null) {
                        if (modelPre.dataType == 1) {
                            canvas.drawRect(
                                start,
                                currentY,
                                start + length / 2,
                                currentY + itemHeight / 4,
                                paint
                            )
                            //擦拭左上角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            val r = RectF(
                                start,
                                currentY + (itemHeight / 4 / 2),
                                start + length,
                                currentY + itemHeight
                            )
                            canvas.drawRoundRect(r, dp_5, dp_5, paint)
                            paint.xfermode = null
                        } else {
                            canvas.drawRect(
                                start,
                                currentY - itemHeight - itemHeight / 4,
                                start + length / 2,
                                currentY - itemHeight,
                                paint
                            )
                            //擦拭左下角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            val r = RectF(
                                start,
                                currentY - itemHeight * 2,
                                start + length,
                                currentY - itemHeight - (itemHeight / 4 / 2)
                            )
                            canvas.drawRoundRect(r, dp_5, dp_5, paint)
                            paint.xfermode = null
                        }
                    }
                    //线的渐变颜色
                    if (modelPre != null && modelPre.dataType == 1) {
                        // Both branches draw the same gradient line from this bar's vertical
                        // middle (baseline minus half a row) at x = start to the previous bar's
                        // middle, half a dp to the left.
                        drawLineIn(
                            start,
                            currentY - (itemHeight / 2),
                            start - dp_1,
                            (nextY - itemHeight / 2),
                            currentPaintColorId,
                            nextPaintColorId,
                            canvas
                        )

                    } else {
                        //线的渐变颜色
                        drawLineIn(
                            start,
                            currentY - (itemHeight / 2),
                            start - dp_1,
                            (nextY - itemHeight / 2),
                            currentPaintColorId,
                            nextPaintColorId,
                            canvas
                        )
                    }
                }

                3//清醒
                -> {
                    // Awake bars are taller than the others: a quarter row above and below instead
                    // of an eighth, 1.5 rows in all.
                    val rect = RectF(
                        start, currentY - itemHeight - itemHeight / 4,
                        start + length, currentY + itemHeight / 4
                    )
                    canvas.drawRoundRect(rect, dp_5, dp_5, paint)
                    //获取对应的点击位置
                    allPointRects.add(
                        RectF(
                            start, currentY - itemHeight / 2 - (itemHeight / 4 / 2),
                            start + length, itemHeight * 9
                        )
                    )
                    //绘制白色避免线条的位置重合
                    paint.color = Color.WHITE
                    // Always paints white from the awake baseline down to one row above the
                    // previous baseline. Example: itemHeight 30, baseline 60, previous shallow at
                    // 180 gives y 60 to 150, over the bar's bottom quarter row.
                    canvas.drawRoundRect(
                        start + dp_1, currentY,
                        start + length, nextY - itemHeight,
                        dp_5, dp_5, paint
                    )

                    //线的渐变颜色
                    drawLineIn(
                        start,
                        currentY - (itemHeight / 2),
                        start,
                        (nextY - itemHeight / 2),
                        currentPaintColorId,
                        nextPaintColorId,
                        canvas
                    )
                }

                4//快速眼动
                -> {
                    // The usual REM rectangle; after an awake segment a shorter variant is drawn
                    // instead.
                    val rect = RectF(
                        start,
                        currentY - itemHeight - (itemHeight / 4 / 2),
                        start + length,
                        currentY + (itemHeight / 4 / 2)
                    )
                    // After an awake bar, the REM bar keeps the same top but ends an eighth of a
                    // row above the baseline. With itemHeight 30 and baseline 120: y 86.25 to
                    // 116.25 instead of 86.25 to 123.75.
                    if (modelPre!!.dataType == 3) {
                        val rect2 = RectF(
                            start,
                            currentY - itemHeight - itemHeight / 4 + itemHeight / 4 / 2,
                            start + length,
                            currentY - itemHeight / 4 / 2
                        )
                        canvas.drawRoundRect(rect2, dp_5, dp_5, paint)
                    } else {
                        canvas.drawRoundRect(rect, dp_5, dp_5, paint)
                    }
                    //获取对应的点击位置
                    allPointRects.add(
                        RectF(
                            start,
                            currentY - itemHeight / 2 - (itemHeight / 4 / 2),
                            start + length,
                            itemHeight * 9
                        )
                    )
                    // Nothing more is drawn for a last REM segment apart from the connector line.
                    if (modelNext != null) {
                        // Both neighbours are lower (shallow or deep): paints white from an eighth
                        // of a row above the baseline down to one row above the previous baseline.
                        // With baseline 120 and previous shallow at 180 that is y 116.25 to 150.
                        if ((modelPre.dataType == 2 || modelPre.dataType == 1)
                            && (modelNext.dataType == 2 || modelNext.dataType == 1)
                        ) {
                            //前面和后面都是浅睡或深睡
                            paint.color = Color.WHITE
                            canvas.drawRoundRect(
                                start + dp_1,
                                currentY - itemHeight / 4 / 2,
                                start + length,
                                nextY - itemHeight,
                                dp_5,
                                dp_5,
                                paint
                            )
                        } else {
                            //上
                            canvas.drawRect(
                                start,
                                currentY - itemHeight - itemHeight / 4,
                                start + length / 2,
                                currentY - itemHeight,
                                paint
                            )
                            //擦拭下圆角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            canvas.drawRoundRect(
                                start,
                                currentY - itemHeight - itemHeight,
                                start + length,
                                currentY - itemHeight - (itemHeight / 4 / 2),
                                dp_5,
                                dp_5,
                                paint
                            )
                            paint.xfermode = null
                            //下
                            canvas.drawRect(
                                start + length / 2,
                                currentY - itemHeight / 4,
                                start + length,
                                currentY + (itemHeight / 4 / 2),
                                paint
                            )
                            //擦拭圆角
                            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
                            // Erases the band an eighth of a row either side of the baseline
                            // across the full width; the eraser's rounded corners leave only small
                            // pieces of the lower-right strip drawn just before.
                            canvas.drawRoundRect(
                                start,
                                currentY - (itemHeight / 4 / 2),
                                start + length,
                                currentY + (itemHeight / 4 / 2),
                                dp_5,
                                dp_5,
                                paint
                            )
                            paint.xfermode = null
                        }
                    }
                    // Both branches draw the same line from this bar's middle to the previous
                    // bar's middle, offset half a dp to the left.
                    if (modelPre.dataType == 3) {
                        //线的渐变
                        drawLineIn(
                            start,
                            currentY - (itemHeight / 2),
                            start - dp_1,
                            (nextY - itemHeight / 2),
                            currentPaintColorId,
                            nextPaintColorId,
                            canvas
                        )
                    } else {
                        //线的渐变
                        drawLineIn(
                            start, currentY - (itemHeight / 2),
                            start - dp_1, (nextY - itemHeight / 2),
                            currentPaintColorId, nextPaintColorId, canvas
                        )
                    }
                }

            }
        }
    }

    /**
     * 绘制线的颜色渐变
     */
    private fun drawLineIn(
        x: Float,
        y: Float,
        x1: Float,
        y1: Float,
        currentPaintColorId: Int,
        nextPaintColorId: Int,
        canvas: Canvas
    ) {
        // The gradient runs along the line itself, from the current stage's color at this bar to
        // the previous stage's color. Both ids are resolved through ContextCompat on every call.
        val gradient = LinearGradient(
            x, y, x1, y1,
            ContextCompat.getColor(context, currentPaintColorId),
            ContextCompat.getColor(context, nextPaintColorId),
            Shader.TileMode.MIRROR
        )
        // Setting a new shader on the shared connector paint replaces the previous line's
        // gradient.
        mPaintLineChild?.shader = gradient
        mPaintLineChild?.let { canvas.drawLine(x, y, x1, y1, it) }
    }

    /**
     * Finds the segment under the cursor x, reports its stage label, formatted duration and
     * start-end times through callBack, and tints its touch rectangle. The inherited vertical line
     * and bottom slider are drawn even when no segments exist.
     */
    public override fun drawIndicator(canvas: Canvas) {
        // Without a cursor position nothing is drawn, not even the line or slider.
        if (mIndicatorX == null) return
        // Lets the base class update its x-related values before the lookup below.
        calculateXValue()
        var mType = ""
        //在区域内处理 - 睡眠需要特殊处理
        var pointRects: RectF? = null
        var checkColor = 0
        // With no layout yet the callback is skipped, but the line and slider are still drawn
        // below.
        if (mScaleX != null && mScaleX!!.size != 0) {
            // Walks the edge indices, one more than the segments. Example: with mScaleX [20, 120,
            // 170, 220], x=150 matches i=1 (120 to 170), and x=230 ends at i=3, which has no
            // model, giving "- -".
            for (i in mScaleX!!.indices) {
                val mAreaMin = mScaleX!![i]
                var mModle: DeviceSleepModel? = null
                // The final edge index has no segment, so mModle stays null there.
                if (!mSleepDataList.isNullOrEmpty() && i < mSleepDataList!!.size) {
                    mModle = mSleepDataList?.get(i)
                }
                // The final edge gets 0 as its upper bound, so the range test can never match it.
                val mAreaMax = if (i < mScaleX!!.size - 1) mScaleX!![i + 1] else 0f
                // Reached only at the final edge index, so a cursor past every bar reports "- -"
                // for value and time.
                if (mModle == null) { //最后一个数据
                    showValue = "- -"
                    time = "- -"
                } else {
                    /*SLEEP_REM:4;//眼动
                SLEEP_DEEP:1;//深睡
                SLEEP_SHALLOW:2;//浅睡
                SLEEP_SOBER:3;//清醒*/
                    when (mModle.dataType) {
                        1 -> {
                            mType = deepShowStr
                        }

                        2 -> {
                            mType = shallowShowStr
                        }

                        3 -> {
                            mType = soberShowStr
                        }

                        4 -> {
                            mType = remShowStr
                        }
                    }
                    //睡眠时间段文字点击
                    if (mIndicatorX!! >= mAreaMin && mIndicatorX!! < mAreaMax) {
                        // Half-open range: a cursor exactly on a shared edge belongs to the
                        // right-hand segment.
                        showValue = TimeUtils.turnDayHourMinuteString(
                            mModle.duration, languageEnvironment, languageUnitArray
                        )
                        //获取睡眠开始结束各自展示
                        timeStart = TimeUtils.mSecondToHmStr(mModle.startTimestamp * 1000)
                        timeEnd = TimeUtils.mSecondToHmStr(mModle.endTimestamp * 1000)
                        time = "$timeStart-$timeEnd"
                        // The size check guards against allPointRects holding fewer entries than
                        // segments; otherwise the same index gives this segment's rectangle and
                        // tint.
                        if (allPointRects.isNotEmpty() && i < allPointRects.size) {
                            pointRects = allPointRects[i]
                            checkColor = getCheckColor(mModle)
                        }
                        break //游标所在的位置
                    } else {
                        // Cursor right of this segment's start without a range match; this block
                        // acts only when i is the final edge index, and otherwise the loop moves
                        // on.
                        if (mIndicatorX!! > mAreaMin) { //处理最后一个数据
                            if (i == mScaleX!!.size - 1) {
                                timeStart = TimeUtils.mSecondToHmStr(mModle.startTimestamp * 1000)
                                timeEnd = TimeUtils.mSecondToHmStr(mModle.endTimestamp * 1000)
                                time = "$timeStart-$timeEnd"
                                showValue = TimeUtils.turnDayHourMinuteString(
                                    mModle.duration, languageEnvironment, languageUnitArray
                                )
                                if (allPointRects.isNotEmpty() && i < allPointRects.size) {
                                    pointRects = allPointRects[i]
                                    checkColor = getCheckColor(mModle)
                                }
                                break
                            }
                        } else {
                            // Cursor left of this segment's start, for example x=10 with the first
                            // edge at 20: each segment reports "- -" until the loop ends on the
                            // empty final index.
                            showValue = "- -"
                        }
                    }
                }
            }
            // mType keeps the stage label of the last segment visited, so with no match it names
            // the final segment's stage while the value reads "- -".
            callBack?.moveBackValue(mType, showValue, 0, time, currentDate)
            // The highlight runs from the bar's middle down to row nine, so it covers the column
            // under the selected bar.
            if (pointRects != null) {
                mPaintSelect.setColor(ContextCompat.getColor(context, checkColor))
                canvas.drawRect(pointRects, mPaintSelect)
            }
        }
        // Drawn last so the cursor line and slider sit above the highlight.
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    /**
     * Maps a stage to its translucent highlight color resource; any other type gives 0.
     */
    private fun getCheckColor(mModle: DeviceSleepModel): Int {
        var checkColor = 0
        when (mModle.dataType) {
            1 -> {
                checkColor = R.color.color_666B3CBE
            }

            2 -> {
                checkColor = R.color.color_66BB96FE
            }

            3 -> {
                checkColor = R.color.color_66E95C0E
            }

            4 -> {
                checkColor = R.color.color_6625AFE3
            }
        }
        return checkColor
    }

    /**
     * Resets a stage paint to its base color before a bar is drawn, undoing the white left by
     * overdraw. Awake is transparent when sleepType is 1, and other types leave the color
     * unchanged.
     */
    private fun setPaintColor(sleepModel: Int, paint: Paint) {
        when (sleepModel) {
            1 -> paint.color = ContextCompat.getColor(context, R.color.color_6B3CBE)
            2 -> paint.color =
                ContextCompat.getColor(context, R.color.bar_sleep_shallow)

            3 -> paint.color =
                if (sleepType == 1) ContextCompat.getColor(context, R.color.transp)
                else ContextCompat.getColor(context, R.color.bar_sleep_sober)

            4 -> paint.color = ContextCompat.getColor(context, R.color.bar_sleep_rem)
        }
    }
}
