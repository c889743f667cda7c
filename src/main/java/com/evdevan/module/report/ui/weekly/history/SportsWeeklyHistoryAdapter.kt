/*
 * Binds each history group to a row with a title and an expandable inner list of entry strings.
 * When an entry is chosen, it ends the host activity. Each bind creates a
 * SportReportHistoryItemAdapter that calls back into widgetClick. widgetClick returns the raw
 * entry under "chooseTime", with a result code chosen by the sport type.
 */
package com.evdevan.module.report.ui.weekly.history



import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryModel
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.IChildButtonCallBack
import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.report.R
import com.evdevan.xunoversea.mibrofit.widget.sport.ExpandListView
class SportsWeeklyHistoryAdapter(
    var dataList: List<SportsWeeklyHistoryModel>,
    var mAcvity: Activity,
    var sportType: Int
) : MibroBaseListAdapter<SportsWeeklyHistoryModel>(
    R.layout.report_layout_history,
    dataList
), IChildButtonCallBack {
    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: SportsWeeklyHistoryModel?
    ) {
        // A null item leaves the row as it was last bound.
        item ?: return
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val lvListView = holder.getView<ExpandListView>(R.id.lvListView)
        item.k?.let {
            // For weeks, the group key has its dashes turned into slashes. For other types, only
            // the text before the first dash is kept, so yyyy-MM shows as yyyy, and a key without
            // a dash is shown whole.
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                    tvTitle.text = "${it.replace("-", "/")}"
            } else {

                var lastDate = it

                val endIndex = it.indexOf("-")

                if (endIndex >= 0) {
                    lastDate = it.substring(0,endIndex)
                }

                tvTitle.text = "${lastDate}"
            }

           } ?: run {
            // Clearing the title stops a recycled row from showing the previous group's key.
            tvTitle.text = ""
        }


        // A new inner adapter is made on every bind, with this adapter as its click callback.
        lvListView.adapter = SportReportHistoryItemAdapter(item.v, mAcvity, sportType, this)
    }

    override fun widgetClick(time: String) {
        var result = Intent().putExtra("chooseTime", time)
        // The result code is SPORT_HISTORY_TYPE_WEEK for week lists and SPORT_HISTORY_TYPE_MONTH
        // for every other type, so the caller can tell which kind was picked.
        mAcvity.setResult(SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK.takeIf {
            sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK
        } ?: SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH, result)
        // Finishing right after setResult delivers chooseTime to the activity that started this
        // one.
        mAcvity.finish()
    }
}
