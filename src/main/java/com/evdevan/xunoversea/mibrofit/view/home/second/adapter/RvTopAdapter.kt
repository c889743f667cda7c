/*
 * Binds grid cells that show an icon, a label, a value, a unit and a bottom line. Each cell is
 * styled by flags on its model. Values are formatted in one of three ways. A duration has the
 * digits before its day, hour and minute units doubled in size. A blood-oxygen range has two
 * characters shrunk. Any other value is shown as it is. The bottom-line insets depend on spanCount
 * and the cell's adapter position. A click on a cell reports its position through IClickCallBack.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.evdevan.xunoversea.mibrofit.Biz.util.BizUtils
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel

/**
 * spanCount is read only to choose the bottom-line margins, and only the values 2 and 3 get
 * position-specific insets. callBack may be null, and then clicks are ignored.
 */
class RvTopAdapter(
    var dataList: MutableList<RvTopModel>,
    var context: Context,
    var callBack: IClickCallBack? = null,
    var spanCount: Int = 2
) : BaseQuickAdapter<RvTopModel, BaseViewHolder>(R.layout.layout_item_home_rv_top, dataList) {

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: BaseViewHolder, item: RvTopModel) {

        val tvBottomLineTemp = helper.getView<View>(R.id.tvBottomLine)

        val ivBottomIndicatorTemp = helper.getView<ShapeableImageView>(R.id.ivBottomIndicator)
        val tvLabelNameTemp = helper.getView<TextView>(R.id.tvLabelName)
        val tvShowValueTemp = helper.getView<TextView>(R.id.tvShowValue)

        // An iconId of 0 means the cell has no icon, so the view is removed from layout.
        if (item.iconId != 0) {
            helper.getView<ImageView>(R.id.ivIcon).setBackgroundResource(item.iconId)
            helper.getView<ImageView>(R.id.ivIcon).visibility = View.VISIBLE
        } else {
            helper.getView<ImageView>(R.id.ivIcon).visibility = View.GONE
        }
        tvLabelNameTemp.text = if (item.labelName == "") "--" else item.labelName
        tvShowValueTemp.typeface = TypefaceManager.getInstance().oswaldTypeface
        val showValue = item.showValue
        // "" and "0.0" both count as no data and take the "--" branch.
        if (showValue != "" && showValue != "0.0") {
            // The base size is 15sp, and a RelativeSizeSpan of 2 raises the digits to 30sp while
            // the unit text stays at 15sp.
            if (item.dealWidthNumber) {
                helper.getView<TextView>(R.id.tvShowValue).textSize = 15f
                showValue.let {
                    // Enlarge the numbers in front of the day / hour / minute units
                    val spannable = SpannableString(it)
                    val dayPosition: Int
                    val hoursPosition: Int
                    val minutsPosition: Int
                    val currentChinaLanguage = BizUtils.getLanguageStr()
                    if (currentChinaLanguage == "zh_cn" || currentChinaLanguage == "zh_tr") {
                        // Each unit is found by its first occurrence. 天 is one character long, but
                        // 小时 and 分钟 are two characters each.
                        dayPosition = it.indexOf("天")
                        hoursPosition = it.indexOf("小时")
                        minutsPosition = it.indexOf("分钟")
                        if (dayPosition > -1) {
                            spannable.setSpan(
                                RelativeSizeSpan(2f),
                                0,
                                dayPosition,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The hour digits start just after 天, or at 0 when there is no day part.
                        // For "1天2小时30分钟", 天=1 and 小时=3, so the span covers "2" (2..3).
                        if (hoursPosition > -1) {
                            spannable.setSpan(
                                RelativeSizeSpan(2f),
                                if (dayPosition > 0) dayPosition + 1 else 0,
                                hoursPosition,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // The minute digits start two characters after 小时. In the same example,
                        // 分钟=7 and the start is 3+2=5, so "30" (5..7) is enlarged. With no hour
                        // part, the start falls back to just after 天, or to 0.
                        if (minutsPosition > -1) {
                            spannable.setSpan(
                                RelativeSizeSpan(2f),
                                if (hoursPosition > 0) hoursPosition + 2 else if (dayPosition > 0) dayPosition + 1 else 0,
                                minutsPosition,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        // The English units are found by the first "d", the first "h" and the
                        // first "min". Each single-letter unit is skipped with +1.
                        dayPosition = it.indexOf("d")
                        hoursPosition = it.indexOf("h")
                        minutsPosition = it.indexOf("min")
                        if (dayPosition > -1) {
                            spannable.setSpan(
                                RelativeSizeSpan(2f),
                                0,
                                dayPosition,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        if (hoursPosition > -1) {
                            spannable.setSpan(
                                RelativeSizeSpan(2f),
                                if (dayPosition > 0) dayPosition + 1 else 0,
                                hoursPosition,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        // For "2h30min", h=1 and min=4. The hour span is 0..1 ("2") and the minute
                        // span is 2..4 ("30").
                        if (minutsPosition > -1) {
                            spannable.setSpan(
                                RelativeSizeSpan(2f),
                                if (hoursPosition > 0) hoursPosition + 1 else if (dayPosition > 0) dayPosition + 1 else 0,
                                minutsPosition,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }


                    tvShowValueTemp.text = spannable
                }
            } else if (item.dealWidthBloodOxygen) {
                // Shrinks the character before the dash and the trailing character to half size,
                // on the 20sp base size.
                helper.getView<TextView>(R.id.tvShowValue).textSize = 20f
                // The scaling of 0.5 sets both shrunk characters to 10sp on the 20sp base.
                tvShowValueTemp.text = dealWidthBloodOxygen(showValue, 0.5f)
            } else if (item.dealWidthWeight) {
                // The weight branch and the default branch currently set the same size and text.
                helper.getView<TextView>(R.id.tvShowValue).textSize = 20f
                tvShowValueTemp.text = showValue
            } else {
                helper.getView<TextView>(R.id.tvShowValue).textSize = 20f
                tvShowValueTemp.text = showValue
            }
        } else {
            // Text size is not set here, so a recycled view keeps the size from its previous bind.
            tvShowValueTemp.text = "--"
        }
        helper.getView<TextView>(R.id.tvShowUnit).text =
            if (item.showUnit == "") "--" else item.showUnit
        // Comparing with true lets a null flag count as false. INVISIBLE keeps the line's space in
        // the layout, while a hidden unit is GONE.
        helper.getView<TextView>(R.id.tvLeftLine).visibility =
            if (item.showLeftLine == true) View.VISIBLE else View.INVISIBLE
        helper.getView<TextView>(R.id.tvShowUnit).visibility =
            if (item.isShowUnit == true) View.VISIBLE else View.GONE
        // A null backgroundId clears the background, since let yields null. A nonzero id loads
        // that drawable. Only 0 leaves the current background untouched.
        if (null == item.backgroundId || item.backgroundId != 0) {
            helper.getView<ConstraintLayout>(R.id.clRoot)
                .setBackground(item.backgroundId?.let { context.resources.getDrawable(it) })
        }
        // titleColor, valueColor and unitColor are color resource ids, resolved through the
        // context's resources on each bind.
        helper.getView<TextView>(R.id.tvLabelName)
            .setTextColor(context.resources.getColor(item.titleColor))
        helper.getView<TextView>(R.id.tvShowValue)
            .setTextColor(context.resources.getColor(item.valueColor))
        helper.getView<TextView>(R.id.tvShowUnit)
            .setTextColor(context.resources.getColor(item.unitColor))

        // The position is read when the click happens, not when the cell is bound, so it stays
        // correct after items move.
        helper.getView<ConstraintLayout>(R.id.clRoot).setOnClickListener {
            if (callBack != null) {
                callBack!!.itemClick(helper.adapterPosition)
            }

        }
        if (item.isShowBottomLine) {
            tvBottomLineTemp.visibility = View.VISIBLE

            // A width of -1 is MATCH_PARENT, and the height is 0.5dp converted to pixels. A new
            // params object replaces the old one on every bind, so margins from a previous
            // position do not carry over.
            var params = ConstraintLayout.LayoutParams(-1, ConvertUtils.dp2px(0.5f))
            // Only the first row gets 22dp insets: the start edge on column 0 and the end edge on
            // the last column. Later positions use full width. For a spanCount other than 2 or 3,
            // the line gets no bottom constraint.
            when (spanCount) {
                3 -> {
                    when (helper.adapterPosition) {
                        0 -> {
                            params.marginStart = ConvertUtils.dp2px(22f)
                            params.marginEnd = 0
                            // 0 is ConstraintLayout's PARENT_ID, so this pins the line to the
                            // bottom of the cell.
                            params.bottomToBottom = 0
                        }

                        1 -> {
                            params.marginStart = 0
                            params.marginEnd = 0
                            params.bottomToBottom = 0
                        }

                        2 -> {
                            params.marginEnd = ConvertUtils.dp2px(22f)
                            params.marginStart = 0
                            params.bottomToBottom = 0
                        }

                        else -> {
                            params.bottomToBottom = 0
                        }
                    }
                }

                2 -> {
                    when (helper.adapterPosition) {
                        0 -> {
                            params.marginStart = ConvertUtils.dp2px(22f)
                            params.bottomToBottom = 0
                        }

                        1 -> {
                            params.marginEnd = ConvertUtils.dp2px(22f)
                            params.bottomToBottom = 0
                        }

                        else -> {
                            params.bottomToBottom = 0
                        }
                    }
                }
            }


            tvBottomLineTemp.layoutParams = params

        } else {
            // INVISIBLE rather than GONE, so cells with and without a line keep the same height.
            tvBottomLineTemp.visibility = View.INVISIBLE
        }
        ivBottomIndicatorTemp.visibility =
            if (item.isShowBottomIndicator) View.VISIBLE else View.INVISIBLE
        // A size of 0 or less keeps the layout's label size. A positive size is taken as sp.
        if (item.labelNameSize > 0f) tvLabelNameTemp.setTextSize(item.labelNameSize)

        // The indicator colour depends only on the position: index 0 gets color_6B3CBE and every
        // other cell gets color_27C4FF.
        if (helper.adapterPosition == 0) {
            ivBottomIndicatorTemp.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_6B3CBE
                )
            )
        } else {
            ivBottomIndicatorTemp.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_27C4FF
                )
            )
        }
        // This must run after the colours are set above, so the gray overrides them. It applies
        // only when the indicator is hidden.
        if (item.isShowGrayText) {
            if (!item.isShowBottomIndicator) {
                tvLabelNameTemp.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4d000000
                    )
                )
                tvShowValueTemp.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.color_4d000000
                    )
                )
            }

        }
    }

    /**
     * Returns unstyled text when the string is empty, equals "- -", or lacks either a "-" or a
     * "%". For "95-98%", the dash is at 2, so the span covers 1..2 ("5"), and the last span covers
     * 5..6 ("%").
     */
    fun dealWidthBloodOxygen(dataStr: String? = "- -", scaling: Float): SpannableString {
        var sp = SpannableString(dataStr)
        if (dataStr.isNullOrEmpty()) return sp
        if (dataStr == "- -") return sp
        if (sp.contains("-") && sp.contains("%")) {
            // Shrink the character before the dash and the trailing percent sign
            var index = sp.indexOf("-")
            // The index > 0 check skips the span when the dash is the first character, where the
            // start would be -1.
            if (index > 0) sp.setSpan(
                RelativeSizeSpan(scaling),
                index - 1,
                index,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The string's length equals the spannable's length, so the last span always covers
            // the final character.
            var index1 = dataStr.length
            sp.setSpan(
                RelativeSizeSpan(scaling),
                index1 - 1,
                index1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

        }
        return sp
    }

    /**
     * Returns the list held in the constructor property.
     */
    fun dataList(): MutableList<RvTopModel> {
        return dataList
    }

    /**
     * Implemented by the host to receive the adapter position of a tapped cell.
     */
    interface IClickCallBack {
        fun itemClick(pos: Int)
    }


    /**
     * Replaces any callback passed to the constructor.
     */
    fun setClickCallBack(mIClickCallBack: IClickCallBack) {
        callBack = mIClickCallBack
    }
}
