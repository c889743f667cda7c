/*
 * Binds each RvTopModel in dataList into one cell of a health summary grid through
 * BaseQuickAdapter's convert. For each cell, convert fills icon, label, value and unit, picks how
 * the value is styled from the item's flags, applies colors and a click handler, then lays out the
 * bottom and side divider views from spanCount and the cell's position. Duration values get their
 * number parts enlarged with spans, while blood oxygen values go through dealWidthBloodOxygen,
 * which shrinks the percent sign and nearby digits. Taps are forwarded to an IClickCallBack given
 * at construction or set later with setClickCallBack.
 */
package com.evdevan.module.health.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.health.R
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.xunoversea.mibrofit.base.utils.BizUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * The constructor flags drive the divider layout in convert. spanCount 3 and 2 each get their own
 * divider setup, and any other value leaves the side dividers as the layout defines them.
 * useBigLeftRightDivider picks 6dp background-less side gaps over 0.5dp lines in two columns, and
 * userBigBottomDivider picks a 12dp background-less bottom gap over a 0.5dp line.
 */
class RvTopAdapter(
    var dataList: MutableList<RvTopModel>,
    var context: Context,
    var callBack: IClickCallBack? = null,
    var spanCount: Int = 2,
    var useBigLeftRightDivider: Boolean = true,
    var userBigBottomDivider: Boolean = true,
) :
    BaseQuickAdapter<RvTopModel, BaseViewHolder>(R.layout.health_item_home_rv_top, dataList) {
    fun dataList() = dataList

    /**
     * Receives the adapter position of a tapped cell.
     */
    interface IClickCallBack {
        fun itemClick(pos: Int)
    }

    /**
     * Steps later in this method override earlier ones, so the order of the color, visibility and
     * size assignments matters.
     */
    override fun convert(helper: BaseViewHolder, item: RvTopModel) {
        val tvBottomLine = helper.getView<View>(R.id.tvBottomLine)
        val tvLabelName = helper.getView<TextView>(R.id.tvLabelName)
        val tvShowValue = helper.getView<TextView>(R.id.tvShowValue)
        val tvLeftLine = helper.getView<TextView>(R.id.tvLeftLine)
        val tvRightLine = helper.getView<TextView>(R.id.tvRightLine)
        val layout1 = helper.getView<RelativeLayout>(R.id.layout1)
        // An iconId of 0 means no icon, and GONE makes the ImageView take no space.
        if (item.iconId != 0) {
            helper.getView<ImageView>(R.id.ivIcon).apply {
                setBackgroundResource(item.iconId)
                visibility = View.VISIBLE
            }
        } else {
            helper.getView<ImageView>(R.id.ivIcon).apply {
                visibility = View.GONE
            }
        }
        val labelName = item.labelName;
        tvLabelName.text = if (labelName.isEmpty()) "--" else labelName
        tvShowValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        // Empty, "- -" and "0.0" values all show the placeholder "- -" at 21sp. Any other value is
        // styled by the first flag that is set, checked in the order dealWidthNumber,
        // dealWidthBloodOxygen, dealWidthWeight.
        var showStr = when (item.showValue) {
            "- -", "", "0.0" -> {
                tvShowValue.textSize = 21f
                "- -"
            }

            else -> {
                if (item.dealWidthNumber) {
                    // The base size is 11sp, so the 2x spans below make the number parts 22sp
                    // while the unit text stays at 11sp.
                    tvShowValue.textSize = 11f
                    val language = BizUtils.getLanguageStr()
                    val string = SpannableString(item.showValue)
                    // Chinese locales are matched by their day, hour and minute unit words, and
                    // every other language by d, h and min.
                    if ("zh_cn" == language || "zh_tr" == language) {
                        // hour,min,day
                        val indexOfDay = item.showValue.indexOf("天")
                        val indexOfHour = item.showValue.indexOf("小时")
                        val indexOfMin = item.showValue.indexOf("分钟")
                        if (indexOfDay > -1) {
                            string.setSpan(
                                RelativeSizeSpan(2f),
                                0,
                                indexOfDay,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        if (indexOfHour > -1) {
                            // The hour span starts one past the single-character day unit, or at 0
                            // when there is no day. In "1天2小时30分钟" it is [2,3), covering "2".
                            string.setSpan(
                                RelativeSizeSpan(2f),
                                if (indexOfDay > 0) indexOfDay + 1 else 0,
                                indexOfHour,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        if (indexOfMin > -1) {
                            // "小时" is two characters, hence +2. In "1天2小时30分钟", 小时 is at 3 and 分钟
                            // at 7, so the span is [5,7), covering "30". When no hour unit is
                            // found, the span starts after the day unit, or at 0.
                            string.setSpan(
                                RelativeSizeSpan(2f),
                                if (indexOfHour > 0) indexOfHour + 2 else if (indexOfDay > 0) indexOfDay + 1 else 0,
                                indexOfMin,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        // hour,min,day
                        val indexOfDay = item.showValue.indexOf("d")
                        val indexOfHour = item.showValue.indexOf("h")
                        val indexOfMin = item.showValue.indexOf("min")
                        if (indexOfDay > -1) {
                            string.setSpan(
                                RelativeSizeSpan(2f),
                                0,
                                indexOfDay,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // For "1d2h5min", d is at 1, h at 3 and min at 5, giving spans [0,1) for
                        // "1", [2,3) for "2" and [4,5) for "5".
                        if (indexOfHour > -1) {
                            string.setSpan(
                                RelativeSizeSpan(2f),
                                if (indexOfDay > 0) indexOfDay + 1 else 0,
                                indexOfHour,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // Here the hour unit is one character, so the minute span starts at
                        // indexOfHour + 1. For "2h30min" that is [2,4), covering "30".
                        if (indexOfMin > -1) {
                            string.setSpan(
                                RelativeSizeSpan(2f),
                                if (indexOfHour > 0) indexOfHour + 1 else if (indexOfDay > 0) indexOfDay + 1 else 0,
                                indexOfMin,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // When no unit text is found, the SpannableString is still shown but carries
                    // no spans.
                    string
                } else if (item.dealWidthBloodOxygen) {
                    // Blood oxygen shrinks parts to half size instead of enlarging them, and no
                    // text size is set in this branch.
                    dealWidthBloodOxygen(item.showValue, 0.5f)
                } else if (item.dealWidthWeight) {
                    helper.getView<TextView>(R.id.tvShowValue).textSize = 28f
                    item.showValue
                } else {
                    helper.getView<TextView>(R.id.tvShowValue).textSize = 28f
                    item.showValue
                }
            }
        }
        // showStr is either a plain String or a SpannableString, and the TextView takes both as a
        // CharSequence.
        tvShowValue.text = showStr

        helper.getView<TextView>(R.id.tvShowUnit).text =
            if (item.showUnit.isEmpty()) "--" else item.showUnit
        // Comparing with true makes a null showLeftLine hide the line. INVISIBLE keeps its space,
        // and the spanCount logic below may change this again.
        helper.getView<TextView>(R.id.tvLeftLine).visibility =
            if (item.showLeftLine == true) View.VISIBLE else View.INVISIBLE
        // isShowUnit must not be null here, because the !! throws otherwise. A false value hides
        // the unit with GONE.
        helper.getView<TextView>(R.id.tvShowUnit).visibility =
            item.isShowUnit?.let { if (it) View.VISIBLE else View.GONE }!!
        // A backgroundId of 0 leaves the current background in place. A null id passes this check
        // and clears the background, since the let then yields null.
        if (item.backgroundId != 0) {
            val backgroundDrawable =
                item.backgroundId?.let { ContextCompat.getDrawable(context, it) }
            layout1.background = backgroundDrawable
        }

        // titleColor, valueColor and unitColor are color resource ids resolved through
        // ContextCompat. The gray-text step at the end can overwrite the first two.
        helper.getView<TextView>(R.id.tvLabelName)
            .setTextColor(ContextCompat.getColor(context, item.titleColor))
        tvShowValue.setTextColor(ContextCompat.getColor(context, item.valueColor))
        helper.getView<TextView>(R.id.tvShowUnit)
            .setTextColor(ContextCompat.getColor(context, item.unitColor))
        // The position is read when the tap happens rather than at bind time. With no callback
        // set, the tap does nothing.
        helper.getView<ConstraintLayout>(R.id.clRoot).setOnClickListener {
            callBack?.itemClick(helper.absoluteAdapterPosition)
        }

        if (item.isShowBottomLine) {
            tvBottomLine.visibility = View.VISIBLE
            val layoutParams = tvBottomLine.layoutParams as ConstraintLayout.LayoutParams
            // The height is 12dp for the big divider or 0.5dp for a thin line. The big divider
            // drops its background so it shows as a gap.
            layoutParams.height = ConvertUtils.dp2px(if (userBigBottomDivider) 12f else 0.5f)
            if (userBigBottomDivider) {
                tvBottomLine.background = null
            }

            // Margins are reset before the position check because a recycled view may still carry
            // margins from another position.
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            // Only positions 0 and 1 get an inset: 25dp at the start of the first cell and 25dp at
            // the end of the second.
            when (helper.absoluteAdapterPosition) {
                0 -> {
                    layoutParams.marginStart = ConvertUtils.dp2px(25f)
                }

                1 -> {
                    layoutParams.marginEnd = ConvertUtils.dp2px(25f)
                }
            }
            tvBottomLine.layoutParams = layoutParams
        } else {
            tvBottomLine.visibility = View.GONE
            // With three columns and no bottom line, both side lines are hidden. For positions 0
            // to 5, the spanCount switch below sets them again.
            if (spanCount == 3) {
                tvLeftLine.visibility = View.GONE
                tvRightLine.visibility = View.GONE
            }
        }

        when (spanCount) {
            3 -> {
                // The left line is 0.5dp by 30dp. The right line gets width 0, which in
                // ConstraintLayout means match constraints, so it spans from layout1's end to the
                // parent's end.
                val divWidth = ConvertUtils.dp2px(0.5f)
                val divHeight = ConvertUtils.dp2px(30f)
                val layoutLeftLine = ConstraintLayout.LayoutParams(divWidth, divHeight)
                val layoutRightLine = ConstraintLayout.LayoutParams(0, divHeight)

                // 0 is ConstraintLayout's parent id, so these constraints attach to the cell's
                // root, and top plus bottom centre the line vertically.
                layoutLeftLine.startToStart = 0
                layoutLeftLine.topToTop = 0
                layoutLeftLine.bottomToBottom = 0
                tvLeftLine.layoutParams = layoutLeftLine

                layoutRightLine.startToEnd = R.id.layout1
                layoutRightLine.endToEnd = 0
                layoutRightLine.topToTop = 0
                layoutRightLine.bottomToBottom = 0
                tvRightLine.layoutParams = layoutRightLine

                var constraintLayoutParams: ConstraintLayout.LayoutParams =
                    layout1.layoutParams as ConstraintLayout.LayoutParams
                // layout1 is pinned to the parent's start, the same edge the left line uses.
                constraintLayoutParams.startToStart = 0
                layout1.layoutParams = constraintLayoutParams

                // Positions 0 and 3 begin a row of three and show no left line, while 1, 2, 4 and
                // 5 show it. The right line is hidden in every one of these cases.
                when (helper.absoluteAdapterPosition) {
                    0 -> {
                        tvLeftLine.visibility = View.GONE
                        tvRightLine.visibility = View.GONE
                    }

                    1, 2 -> {
                        tvLeftLine.visibility = View.VISIBLE
                        tvRightLine.visibility = View.GONE
                    }

                    3 -> {
                        tvLeftLine.visibility = View.GONE
                        tvRightLine.visibility = View.GONE
                    }

                    4, 5 -> {
                        tvLeftLine.visibility = View.VISIBLE
                        tvRightLine.visibility = View.GONE
                    }
                }
            }

            2 -> {
                // Side gaps default to 6dp by 40dp, and without the big divider they shrink to
                // 0.5dp lines.
                var divWidth = ConvertUtils.dp2px(6f)
                val divHeight = ConvertUtils.dp2px(40f)

                if (useBigLeftRightDivider) {
                    tvLeftLine.background = null
                    tvRightLine.background = null
                    // With big dividers, layout1 ends at the right line's start, so the gap sits
                    // between the cell content and the parent's end.
                    layout1.layoutParams =
                        (layout1.layoutParams as ConstraintLayout.LayoutParams).apply {
                            startToStart = 0
                            endToStart = R.id.tvRightLine
                            topToTop = 0
                            bottomToBottom = 0
                        }
                } else {
                    divWidth = ConvertUtils.dp2px(0.5f)
                }
                val layoutLeftLine = ConstraintLayout.LayoutParams(divWidth, divHeight)
                val layoutRightLine = ConstraintLayout.LayoutParams(divWidth, divHeight)
                // Even positions are the left column and show the right line as the gap between
                // columns. Odd positions are the right column, whose right line is hidden and set
                // to width 0.
                when (helper.absoluteAdapterPosition % 2) {
                    0 -> {
                        layoutLeftLine.width = divWidth
                        tvRightLine.visibility = View.VISIBLE
                    }

                    1 -> {
                        layoutRightLine.width = 0
                        tvRightLine.visibility = View.GONE
                    }

                    2 -> {
                        layoutLeftLine.width = divWidth
                        tvRightLine.visibility = View.VISIBLE
                    }

                    3 -> {
                        layoutRightLine.width = 0
                        tvRightLine.visibility = View.GONE
                    }
                }

                // The left line runs from the parent's start to layout1's start, and the right
                // line runs from layout1's end to the parent's end.
                layoutLeftLine.startToStart = 0
                layoutLeftLine.endToStart = R.id.layout1
                layoutLeftLine.topToTop = 0
                layoutLeftLine.bottomToBottom = 0
                tvLeftLine.layoutParams = layoutLeftLine

                layoutRightLine.endToEnd = 0
                layoutRightLine.startToEnd = R.id.layout1
                layoutRightLine.topToTop = 0
                layoutRightLine.bottomToBottom = 0
                tvRightLine.layoutParams = layoutRightLine
            }
        }
        // A labelNameSize of 0 or less keeps the current label text size.
        if (item.labelNameSize > 0) {
            tvLabelName.textSize = item.labelNameSize
        }

        // Gray text applies only when the item shows no bottom indicator. It comes after the color
        // step above, so it overrides the label and value colors and leaves the unit color as is.
        if (item.isShowGrayText && !item.isShowBottomIndicator) {
            tvLabelName.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_4d000000
                )
            )
            tvShowValue.setTextColor(ContextCompat.getColor(context, R.color.color_4d000000))
        }
    }

    /**
     * Shrinks the percent sign and the character before the first dash in blood oxygen values.
     */
    private fun dealWidthBloodOxygen(dataStr: String = "- -", scaling: Float): SpannableString {
        val string = SpannableString(dataStr)
        // Empty and "- -" inputs come back as plain text with no spans. Values lacking either a
        // dash or a percent sign also fall through both branches unstyled.
        if (dataStr.isEmpty() || dataStr == "- -") {
            return string
        }
        // This handles ranges like "95-99%": the dash is at 2, so '5' at [1,2) and the final '%'
        // are scaled. A leading dash has no character before it, so only the '%' is scaled.
        if (dataStr.contains("-") && dataStr.contains("%") && !dataStr.contains("--%")) {
            val num = dataStr.indexOf("-")
            if (num > 0) string.setSpan(
                RelativeSizeSpan(scaling),
                num - 1,
                num,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            string.setSpan(
                RelativeSizeSpan(scaling),
                dataStr.length - 1,
                dataStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else if (dataStr.contains("--%")) {
            // In values containing "--%", the first '%' is scaled. For "--%", the '%' is at 2,
            // giving the span [2,3).
            val num = dataStr.indexOf("%")
            string.setSpan(
                RelativeSizeSpan(scaling),
                num,
                num + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // When the '%' is not the last character, the last character is scaled too. In "--%"
            // they coincide, so only one span is set.
            if (num != dataStr.length - 1) string.setSpan(
                RelativeSizeSpan(scaling),
                dataStr.length-1,
                dataStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return string
    }

    /**
     * This replaces any callback given to the constructor. The click handlers set in convert read
     * callBack at tap time, so the new callback also applies to cells already bound.
     */
    fun setClickCallBack(mIClickCallBack: IClickCallBack) {
        callBack = mIClickCallBack
    }
}
