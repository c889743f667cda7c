/*
 * Binds each TopTotalModel into one cell of the top totals list. It builds the label from the
 * item's units and shows the value in the Oswald typeface, using "- -" when the value comes out as
 * zero. It also toggles a left divider line per item. The binding logic matches
 * SportMonthTotalAdapter but uses its own layout and view ids.
 */
package com.evdevan.module.sport.record.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.sport.R
import com.evdevan.xunoversea.mibrofit.view.home.MotionRecord.TopTotalModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

class SportTopTotalAdapter(var dataList: ArrayList<TopTotalModel>, var mContext: Context) :
    MibroBaseListAdapter<TopTotalModel>(R.layout.sport_layout_item_rv_top_total, dataList) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: TopTotalModel?) {
        // A null item returns before any view is touched, so the holder keeps its earlier content.
        if (null == item) return

        val tvShowValue: TextView = holder.getView(R.id.tvShowValue)
        val tvLabelName = holder.getView<TextView>(R.id.tvLabelName)
        var unitStr = ""
        // The right unit is appended in parentheses only when it is non-null and non-blank;
        // otherwise the label is just leftUnit.
        if (!item.rightUnit.isNullOrBlank()) {
            unitStr = "${item.leftUnit}(${item.rightUnit})"
        } else {
            unitStr = item.leftUnit
        }
        tvLabelName.text = unitStr
        tvShowValue.typeface = TypefaceManager.getInstance().getOswaldTypeface()
        val valueShow = CommonUtils.removeTailZero(item.value)
        // Only a formatted result of exactly "0" is replaced by the "- -" placeholder.
        tvShowValue.text = if ("0" == valueShow) "- -" else valueShow
        val tvLeftLine = holder.getView<TextView>(R.id.tvLeftLine)
        if (item.showLeftLine) {
            tvLeftLine.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the divider's space in the layout, unlike GONE.
            tvLeftLine.visibility = View.INVISIBLE
        }
    }
}
