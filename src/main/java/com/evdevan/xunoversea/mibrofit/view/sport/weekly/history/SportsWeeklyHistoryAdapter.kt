/*
 * Renders each history group as a row: a title taken from the group's key and an ExpandListView
 * filled by SportReportHistoryItemAdapter with the group's values. The adapter passes itself to
 * each row's item adapter as the IChildButtonCallBack. When widgetClick fires, it returns the
 * chosen time to the calling activity and finishes it.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.widget.sport.ExpandListView

class SportsWeeklyHistoryAdapter(
    var dataList: List<SportsWeeklyHistoryModel>,
    var mAcvity: Activity,
    var sportType: Int
) : BaseQuickAdapter<SportsWeeklyHistoryModel, BaseViewHolder>(
    R.layout.layout_sport_history,
    dataList
), IChildButtonCallBack {


    override fun convert(helper: BaseViewHolder, item: SportsWeeklyHistoryModel?) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val lvListView = helper.getView<ExpandListView>(R.id.lvListView)


        val str = item?.k

        // A null item or key clears the title, but the child list is still built, with null values
        // when the item is null.
        if (item == null || str == null) {
            //空指针处理
            run { tvTitle.text = "" }
        } else {
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                // Weekly keys show every hyphen as a slash, so "12-34" becomes "12/34".
                tvTitle.text = str.replace("-", "/")
            } else {
                var index: Int = str.indexOf("-")
                if (index >= 0) {
                    // Monthly keys keep only the text before the first hyphen, so "12-34" becomes
                    // "12"; a key with no hyphen is shown whole.
                    tvTitle.text = str.substring(0, index)
                } else {
                    tvTitle.text = str
                }
            }
        }
        helper.addOnClickListener(R.id.tvTitle)
        helper.addOnClickListener(R.id.ivMore)

        val sportReportHistoryItemAdapter =
            SportReportHistoryItemAdapter(item?.v, mContext, sportType,this)
        lvListView.adapter = sportReportHistoryItemAdapter
    }

    override fun widgetClick(time: String) {
        val intent = Intent().apply {
            putExtra("chooseTime", time)

        }
        // The time goes back under "chooseTime", and the result code is the week constant or, for
        // any other type, the month constant.
        mAcvity.setResult(
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK
            } else {
                SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_MONTH
            },
            intent
        )
        mAcvity.finish()
    }


}
