/*
 * Fills each row of a list with one KvalueModel from historyList: a date label from k, a number
 * derived from v, and a progress bar. The bar's length is v as a percentage of maxStep. Rows are
 * inflated once and then recycled through a holder kept in the view tag. Callers should set
 * progressBarMaxWidth, sportType and maxStep before the list draws, because every getView call
 * reads them.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.view.sport.KvalueModel
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryAc
import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * @Desc:周报表中心分布
 */
class SportReportDistributionAdapter(
    var historyList: MutableList<KvalueModel>?,
    var mContext: Context,
    var sportType: Int,
    var maxStep: Int,
    var progressBarMaxWidth: Int = 0//最大宽度
) : BaseAdapter() {

    /**
     * A null list and an empty list both give zero rows, so getView is never asked for a position
     * outside historyList.
     */
    override fun getCount(): Int = if (historyList.isNullOrEmpty()) 0 else historyList!!.size

    /**
     * Returns the position itself rather than the KvalueModel, so callers of getItem cannot reach
     * the model through it.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()


    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val holder: SportHistoryChildViewHolder
        var view = convertView
        // A fresh row looks up its three child views once and stores them in the tag. A recycled
        // row reads them back from the tag instead of searching again.
        if (null == view) {
            view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_item_sport_data_distribution, parent, false)
            holder = SportHistoryChildViewHolder()
            holder.tvNumber = view.findViewById(R.id.tvNumber)
            holder.tvTime = view.findViewById(R.id.tvTime)
            holder.trcpb = view.findViewById(R.id.trcpb)
            view.tag = holder
        } else {
            holder = view.tag as SportHistoryChildViewHolder
        }
        // The layout params are rebuilt on every call, so a recycled row also picks up a changed
        // progressBarMaxWidth. The bar is always 8dp tall.
        val layoutParams = RelativeLayout.LayoutParams(
            progressBarMaxWidth,
            A2BSupport.dp2px(8f)//高度
        )
        layoutParams.addRule(RelativeLayout.END_OF, R.id.tvNumber)
        layoutParams.marginStart = A2BSupport.dp2px(7f)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        holder.trcpb?.layoutParams = layoutParams
        //赋值
        historyList?.get(position)?.k?.apply {
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
                holder.tvTime?.text = TimeUtils.timeStrToOneWayMd(this)
            } else {
                // The label is split at the first hyphen only, so "a-b-c" formats "a" and "b-c"
                // separately. A k with no hyphen is shown unchanged.
                val kPosition = this.indexOf("-")//分隔符位置
                holder.tvTime?.text = if (kPosition >= 0) {
                    "${TimeUtils.timeStrToOneWayMd2(substring(0, kPosition))}-${TimeUtils.timeStrToOneWayMd2(substring(kPosition + 1, length))}"
                } else {
                    this
                }
            }
        } ?: apply {
            holder.tvTime?.text = ""
        }
        historyList?.get(position)?.apply {
            val value = v//秒去分钟
            // The number shown is v divided by 60, while the bar below uses the undivided v.
            holder.tvNumber?.text = "${value / 60}"
            // For example, v = 300 and maxStep = 1200 give 300 / 1200 × 100 = 25 percent.
            holder.trcpb?.progress = value.toFloat() / maxStep * 100//最大百分比
        } ?: apply {
            holder.tvNumber?.text = ""
            holder.trcpb?.progress = 0f
        }
        return view
    }

    class SportHistoryChildViewHolder {
        var tvTime: TextView? = null
        var tvNumber: TextView? = null
        var trcpb: TextRoundCornerProgressBar? = null
    }
}
