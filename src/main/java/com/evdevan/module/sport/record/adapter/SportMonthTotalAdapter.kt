/*
 * Binds each TopTotalModel into one cell of a month-total list, filling a unit label, a numeric
 * value and a left divider line. The value is shown in the Oswald typeface, with a "- -"
 * placeholder for zero, and the divider shows or hides per item.
 */
package com.evdevan.module.sport.record.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.sport.R
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.TopTotalModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

class SportMonthTotalAdapter(var dataList: ArrayList<TopTotalModel>) :
    MibroBaseListAdapter<TopTotalModel>(R.layout.sport_layout_item_rv_month_total, dataList) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TopTotalModel?) {
        // A null item returns before any view is touched, so the holder keeps whatever it showed
        // before.
        if (null == item) return

        val tvValue: TextView = holder.getView(R.id.tvValue)
        val tvLabel = holder.getView<TextView>(R.id.tvLabel)
        var unitStr = ""
        // A leftUnit of "Distance" with rightUnit "km" gives "Distance(km)"; a null or blank
        // rightUnit leaves leftUnit alone.
        if (!item.rightUnit.isNullOrBlank()) {
            unitStr = "${item.leftUnit}(${item.rightUnit})"
        } else {
            unitStr = item.leftUnit
        }
        tvLabel.text = unitStr
        tvValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        val valueShow = CommonUtils.removeTailZero(item.value)
        // Compares the text returned by removeTailZero, not the raw value, so only a result of
        // exactly "0" becomes "- -".
        tvValue.text = if ("0" == valueShow) "- -" else valueShow
        val tvLeftLine = holder.getView<TextView>(R.id.tvLeftLine)
        if (item.showLeftLine) {
            tvLeftLine.visibility = View.VISIBLE
        } else {
            // INVISIBLE still reserves the line's space in the layout, unlike GONE.
            tvLeftLine.visibility = View.INVISIBLE
        }
    }
}
