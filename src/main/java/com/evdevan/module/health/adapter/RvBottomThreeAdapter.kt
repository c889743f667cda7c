/*
 * Binds RvBottomThreeModel rows into a list. Each row shows a title label whose direction follows
 * the system right-to-left setting, a pace value in the Oswald typeface, and a trend icon. The
 * value string selects both the icon and the number that is formatted. When the row is marked
 * bold, part of the title is drawn larger.
 */
package com.evdevan.module.health.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.module.health.R
import com.evdevan.module.health.model.RvBottomThreeModel
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.paceSecondText
import com.evdevan.module.common.system.SystemUtils
/**
 * 设置recyclerview的adapter
 */
class RvBottomThreeAdapter(dataList: MutableList<RvBottomThreeModel>) :
    BaseQuickAdapter<RvBottomThreeModel, BaseViewHolder>(R.layout.health_item_home_rv_btt_three, dataList) {
    override fun convert(helper: BaseViewHolder, item: RvBottomThreeModel) {
        // This icon stays only when the value is "--"; the other branches below replace it.
        helper.getView<ImageView>(R.id.ivShowLine).setImageResource(item.icon)
        val tvLabelName = helper.getView<TextView>(R.id.tvLabelName)
        val tvShowValue = helper.getView<TextView>(R.id.tvShowValue)
        val ivShowLine = helper.getView<ImageView>(R.id.ivShowLine)
        tvLabelName.textDirection = if (SystemUtils.isR2L(mContext)) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
        tvShowValue.typeface = TypefaceManager.getInstance().oswaldTypeface
        tvShowValue?.text = if (item.value == "--") {
            "--:--'--\""
        } else {
            // Example: "330,12" takes 330, which is above zero, so the up icon is shown and 330 is
            // formatted; "0,12" gives the down icon; "330" with no comma gives the history icon.
            // Text that is not a whole number makes toLong throw.
            val splitText = item.value.indexOf(",")
            if (splitText >-1){
                val substring = item.value.substring(0, splitText)
                ivShowLine.setImageResource(if (substring.toLong() > 0) R.mipmap.base_home_data_up else R.mipmap.base_home_data_down)
                (item.value.substring(0, splitText).toLong()).paceSecondText()
            }else{
                ivShowLine.setImageResource(R.mipmap.base_home_history)
                item.value.toLong().paceSecondText()
            }
        }

        val title = if (item.title == "") "--" else item.title
        // The first scaleLen characters get a normal style at 20dp and the rest stay at 13sp; a
        // scaleLen beyond the title length, including the "--" fallback, makes setSpan throw.
        tvLabelName?.text = if (item.textBold) {
            tvLabelName.textSize = 13F
            SpannableString(title).apply {
                setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    item.scaleLen,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(20,true),
                    0,
                    item.scaleLen,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
        } else {
            tvLabelName.textSize = 13F
            title
        }
    }
}
