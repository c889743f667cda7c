/*
 * Binds TopTotalModel entries to month-total cells. Each cell gets a unit label, a value shown in
 * the Oswald typeface, and an optional left divider line.
 */
package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager

class SportMonthTotalAdapter(var dataList: ArrayList<TopTotalModel>,var context: Context) :
    BaseQuickAdapter<TopTotalModel, BaseViewHolder>(
        R.layout.layout_item_sport_rv_month_total, dataList
    ) {
    override fun convert(helper: BaseViewHolder, item: TopTotalModel) {
        val tvShowValue = helper.getView<TextView>(R.id.tvValue)
        // For example, leftUnit "Distance" with rightUnit "km" gives "Distance(km)". A blank
        // rightUnit shows leftUnit alone.
        var currentUnit = if(item.rightUnit.isBlank())  item.leftUnit else item.leftUnit+"("+item.rightUnit+")"
        helper.getView<TextView>(R.id.tvLabel).text = currentUnit
        tvShowValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        val showNum = CommonUtils.removeTailZero(item.value)
        // When the trimmed value is exactly "0", the cell shows "- -" instead of a zero.
        tvShowValue.text = if("0" == showNum) "- -" else showNum
        val tvLeftLine = helper.getView<TextView>(R.id.tvLeftLine)
        // INVISIBLE keeps the divider's width, so cells stay aligned.
        if (item.showLeftLine){
            tvLeftLine.visibility =View.VISIBLE
        }else{
            tvLeftLine.visibility =View.INVISIBLE
        }

    }
}
