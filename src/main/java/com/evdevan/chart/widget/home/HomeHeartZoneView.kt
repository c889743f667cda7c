/*
 * Draws a row of rounded bars, one per heart-rate zone, and gives the zone with the largest time
 * most of the width, the full height, a distinct colour and its text labels. setData replaces the
 * list and requests a redraw, and drawMainView, called by HomeBaseView, lays the bars out left to
 * right in list order. Apart from the largest zone, every bar has a fixed width. The largest bar
 * takes whatever width is left. The shared mLinePaint and mPaintText from the base view are
 * restyled during each draw, and their last settings stay on them afterwards.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.module.common.date.TimeUtils

class HomeHeartZoneView(context: Context, attrs: AttributeSet) : HomeBaseView(context, attrs) {
    /**
     * Copy of the last list given to setData; list order is the left-to-right drawing order.
     */
    private val zoneDataList = mutableListOf<HeartZoneData>()

    // 非最大区域的宽度与间距
    private val FIXED_RECT_WIDTH = ConvertUtils.dp2px(15f) // 固定宽度
    private val RECT_GAP = ConvertUtils.dp2px(4.5f) // 固定间距

    // 圆角半径5dp
    private val RECT_RADIUS = ConvertUtils.dp2px(5f).toFloat()
    private val TEXT_PADDING = ConvertUtils.dp2px(8f)

    /**
     * Equality is structural, so any entry equal to the largest one in all three fields is also
     * drawn wide and labelled; index appears in the title as index + 1.
     */
    data class HeartZoneData(
        val index: Int,
        val time: Int,
        val range: String
    )

    /**
     * Copies the entries rather than keeping the caller's list, then schedules a redraw.
     */
    fun setData(data: List<HeartZoneData>) {
        zoneDataList.clear()
        zoneDataList.addAll(data)
        invalidate()
    }

    override fun drawMainView(canvas: Canvas) {
        // With no zones nothing is drawn, and maxByOrNull below can then be relied on to find a
        // zone.
        if (zoneDataList.isEmpty()) return

        // 找出最大时间对应的区域
        val maxZone = zoneDataList.maxByOrNull { it.time }
        // 最大时间区域占用剩余的全部宽度
        val maxZoneWidth = width - (zoneDataList.size - 1) * (FIXED_RECT_WIDTH + RECT_GAP)
        var startX = 0f

        // Bars sit edge to edge with RECT_GAP between them, e.g. at a density of 2 with width 300
        // and 5 zones, four 30px bars plus four 18px-wide gap-and-bar steps leave 300 - 4*39 =
        // 144px for the largest, and the row ends exactly at 300.
        zoneDataList.forEach { zone ->
            // 矩形宽度
            val rectWidth = if (zone == maxZone) {
                maxZoneWidth.toFloat() // 最大区域使用剩余宽度
            } else {
                FIXED_RECT_WIDTH.toFloat()
            }
            // Ordinary bars are inset 4dp from the top and end 8dp above the bottom, so the
            // largest bar, spanning 0 to height, stands out at both ends.
            val bottomRectHeight = if (zone == maxZone) {
                height//要把峰值那一段矩形设置得比其他的长
            } else {
                height-ConvertUtils.dp2px(4f) * 2
            }
            val topRectHeight = if (zone == maxZone) {
                0
            } else {
                 ConvertUtils.dp2px(4f)
            }


            // 绘制区域矩形
            mLinePaint.color = if (zone == maxZone) {
                ContextCompat.getColor(context, R.color.color_home_sport_single_hr_zone_max)
            } else {
                ContextCompat.getColor(context, R.color.color_home_sport_single_hr_zone)
            }

            // Both corner radii are the same, so every corner is rounded equally.
            canvas.drawRoundRect(
                startX,
                topRectHeight.toFloat(),//顶部边距
                startX + rectWidth,
                bottomRectHeight.toFloat(),//底部边距
                RECT_RADIUS,//圆角半径都是5dp
                RECT_RADIUS,//圆角半径都是5dp
                mLinePaint
            )

            if (zone == maxZone) {
                // 只在最大时间区域内显示数据
                val time = TimeUtils.mSecondToHmsStr(zone.time.toLong(), false)
                val bounds = Rect()
                mPaintText.color = Color.WHITE
                mPaintText.textSize = ConvertUtils.dp2px(30f).toFloat()
                // 左边距
                val leftMargin = ConvertUtils.dp2px(21f)
                // The bounds are measured at the 30dp size set just above; for the largest bar the
                // baseline works out to (height + textHeight) / 2, e.g. height 200 and text 40
                // give 120, centring the digits vertically.
                mPaintText.getTextBounds(time, 0, time.length, bounds)
                // 通过调整第三个参数y的值来控制文字的上下位置
                canvas.drawText(time, startX + leftMargin, (bottomRectHeight+topRectHeight - (height - bounds.height()) / 2).toFloat(), mPaintText)

                // 右侧文字的右边距
                val rightMargin = ConvertUtils.dp2px(21f)

                // 在文字绘制之前获取 range 的宽度
                val rangeBounds = Rect()
                // getTextBounds depends on the current textSize, so each string is measured at the
                // size it will later be drawn with.
                mPaintText.textSize = ConvertUtils.dp2px(15f).toFloat()
                mPaintText.getTextBounds(zone.range, 0, zone.range.length, rangeBounds)

                // 获取单位文字的宽度
                val unitBounds = Rect()
                mPaintText.textSize = ConvertUtils.dp2px(9f).toFloat()
                mPaintText.getTextBounds(StringDao.getStringId(R.string.xinlv_ci_fenzhong), 0, StringDao.getStringId(R.string.xinlv_ci_fenzhong).length, unitBounds)

                // 绘制数字范围
                mPaintText.color = Color.WHITE
                mPaintText.textSize = ConvertUtils.dp2px(15f).toFloat()
                // The range is right-aligned so that it ends where the unit text begins, and both
                // share the baseline rangeHeight + 8dp near the top edge.
                canvas.drawText(
                    zone.range,
                    startX + rectWidth - rangeBounds.width() - rightMargin - unitBounds.width(), // 减去单位文字的宽度
                    /**y*/ (rangeBounds.height()+ ConvertUtils.dp2px(8f)).toFloat(),
                    mPaintText
                )

                // 绘制单位
                mPaintText.color = ContextCompat.getColor(context, R.color.white_80)
                mPaintText.textSize = ConvertUtils.dp2px(9f).toFloat()
                canvas.drawText(
                    StringDao.getStringId(R.string.xinlv_ci_fenzhong),
                    startX + rectWidth - unitBounds.width() - rightMargin, // 减去单位文字的宽度
                    /**y*/ (rangeBounds.height()+ ConvertUtils.dp2px(8f)).toFloat(),
                    mPaintText
                )

                // 绘制标题
                val titleTemplate = StringDao.getStringId(R.string.time_in_zone_x_title)
                // Every "X" in the template is replaced, e.g. index 2 gives zone number 3.
                val title = titleTemplate.replace("X", (zone.index + 1).toString())

                val titleBounds = Rect()
                mPaintText.color = ContextCompat.getColor(context, R.color.white_80)
                mPaintText.textSize = ConvertUtils.dp2px(12f).toFloat()
                mPaintText.getTextBounds(title, 0, title.length, titleBounds)
                canvas.drawText(
                    title,
                    startX + rectWidth - titleBounds.width() - rightMargin,
                    (bottomRectHeight+topRectHeight - ConvertUtils.dp2px(8f)).toFloat(),
                    mPaintText
                )
            }

            // Moves past this bar and its gap; for the last bar this leaves startX beyond the
            // width, which is unused.
            startX += rectWidth + RECT_GAP
        }
    }
}
