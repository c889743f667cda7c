/*
 * Draws up to five rows of seven day circles from the menstrual calendar entries. dataAndRefresh
 * stores a copy of the entries and the hasData flag, then invalidates the view. onDraw walks the
 * entries in order and places each one by its index alone. It fills each circle with a colour
 * chosen from the entry's type and shrinks every circle except today's. Only today's circle also
 * shows its day number.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.model.menstrual.MenstrualCalendarModel
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

/**
 * @desc 首页月经View
 */
class MenstruationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : HomeBaseView(context, attrs) {
    /**
     * Entries in display order; an entry's position in this list alone decides its row and column
     * in the grid.
     */
    private val dataList: MutableList<MenstrualCalendarModel> = ArrayList()
    private val dp2: Int = ConvertUtils.dp2px(2f)

    /**
     * The STROKE style and colour set here are replaced in onDraw, which sets FILL and a per-day
     * colour before each circle; barWidth is the diameter of today's circle.
     */
    init {
        mCirclePaint = Paint()
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = ConvertUtils.dp2px(2f).toFloat()
        mCirclePaint.color = ContextCompat.getColor(context, R.color.color_ff445b)
        barWidth = ConvertUtils.dp2px(15f).toFloat()
        marginTop = ConvertUtils.dp2px(15f).toFloat()
        initData()
    }

    private fun initData() {
    }

    /**
     * Copies the entries, so later changes to the caller's list are not drawn until the next call;
     * hasData only changes the fallback colour for types other than 1 to 3.
     */
    fun dataAndRefresh(list: List<MenstrualCalendarModel>, hasData: Boolean) {
        this.hasData = hasData
        dataList.clear()
        dataList.addAll(list)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Step between the seven columns, chosen so column 6 ends at the right edge: a width of
        // 315 px and a barWidth of 15 px give a 50 px step and centres from 7.5 to 307.5 px.
        val marginLeft = (mWidth - barWidth) / 6f
        // Row spacing is the height left after one circle and both margins, split into one gap per
        // row after the first, and never fewer than two gaps.
        val rowGaps = maxOf(2, minOf(dataList.size - 1, 31) / 7)
        // 31 or more entries give min(30, 31) / 7 = 4 gaps, one per row below the first; 28
        // entries give 3; 10 entries give 1, which is raised to 2.
        val marginVertical = (mHeight - barWidth - marginTop - marginBottom) / rowGaps.toFloat()
        for (i in dataList.indices) {
            val data = dataList[i]
            val isToday = TimeUtils.isSameDay(data.timestamp, System.currentTimeMillis())
            val bgId: Int
            when (data.menstrualTypeBean.menstrualType) {
                1 -> {
                    bgId = R.color.color_menstrual_ongoing
                }

                2 -> {
                    bgId = R.color.color_menstrual_forever
                }

                3 -> {
                    bgId = R.color.color_menstrual_pregnant
                }

                else -> bgId = if (hasData) {
                    R.color.color_home_menstruation_no_data_bg
                } else {
                    R.color.color_d9d9d9
                }
            }
            // The row is i / 7, so index 27 is the last cell of row 3 and index 28 starts row 4.
            var readLine = 0
            //月行
            when (i) {
                in 0..6 -> {
                    readLine = 0
                }

                in 7..13 -> {
                    readLine = 1
                }

                in 14..20 -> {
                    readLine = 2
                }

                in 21..27 -> {
                    readLine = 3
                }

                in 28..31 -> {
                    readLine = 4
                }
            }
            //一周的竖轴
            var readX = 0
            // Each branch gives i % 7: i = 16 gives 16 % 14 = 2, and i = 27 gives 27 % 7 = 6.
            when (i) {
                in 0..6 -> {
                    readX = i % 14
                }

                in 7..13 -> {
                    readX = i % 7
                }

                in 14..20 -> {
                    readX = i % 14
                }

                in 21..26 -> {
                    readX = i % 21
                }

                in 27..31 -> {
                    readX = i % 7
                }
            }
            mCirclePaint.style = Paint.Style.FILL
            var radius = barWidth / 2
            // Today keeps the full barWidth / 2 radius, while other days lose 2 dp; with a
            // barWidth of 15 dp that leaves a radius of 5.5 dp.
            if (!isToday) {
                radius -= dp2.toFloat()
            }
            mCirclePaint.color = ContextCompat.getColor(context, bgId)
            //画圆
            canvas.drawCircle(
                marginLeft * readX + barWidth / 2,
                marginVertical * readLine + marginTop + barWidth / 2,
                radius, mCirclePaint
            )
            if (!isToday) {
                continue
            }
            val bounds = Rect()
            val str = data.day.toString() + ""
            mPaintText.getTextBounds(str, 0, str.length, bounds)
            mPaintText.textAlign = Paint.Align.CENTER
            mPaintText.color =
                ContextCompat.getColor(context, R.color.color_menstrual_today_text)
            mPaintText.textSize = ConvertUtils.dp2px(9f).toFloat()
            val fontMetrics = mPaintText.fontMetrics
            // Subtracting the descent from half the font's full height moves the baseline so the
            // digits sit centred on the circle's centre instead of above it.
            val offsetY: Int =
                ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom).toInt()
            val baseline = marginVertical * readLine + marginTop + barWidth / 2 + offsetY
            canvas.drawText(
                str,
                marginLeft * readX + barWidth / 2,
                baseline,
                mPaintText
            )
        }
    }
}
