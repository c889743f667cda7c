/*
 * Binds TopTotalModel entries to top-total cells. Each cell gets a unit label, a value shown in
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

class SportTopTotalAdapter(var dataList: ArrayList<TopTotalModel>,var context: Context) :
    BaseQuickAdapter<TopTotalModel, BaseViewHolder>(
        R.layout.layout_item_sport_rv_top_total, dataList
    ) {
    override fun convert(helper: BaseViewHolder, item: TopTotalModel) {
        val tvShowValue = helper.getView<TextView>(R.id.tvShowValue)
        // For example, leftUnit "Time" with rightUnit "min" gives "Time(min)". A blank rightUnit
        // shows leftUnit alone.
        var labelUnit = if(item.rightUnit.isBlank())  item.leftUnit else item.leftUnit+"("+item.rightUnit+")"
        helper.getView<TextView>(R.id.tvLabelName).text = labelUnit
        tvShowValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        val showNum = CommonUtils.removeTailZero(item.value)
        // When the value after removeTailZero is exactly "0", the cell shows "- -".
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
