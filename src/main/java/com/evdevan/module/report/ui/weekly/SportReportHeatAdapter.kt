/*
 * Supplies the rows of a list in which each KvalueModel entry becomes one line: a period label
 * from its k string, its v value printed unchanged, and a bar filled to v as a percentage of
 * maxStep. A row is inflated only when no recycled view is passed in, and its views are cached in
 * a holder kept as the view tag. Every bind resets each view on every path, so recycled rows show
 * only their own entry.
 */
package com.evdevan.module.report.ui.weekly

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.evdevan.module.report.R
import com.evdevan.xunoversea.mibrofit.view.sport.KvalueModel
import com.evdevan.module.report.ui.weekly.history.SportsWeeklyHistoryAc
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.widget.progress.HomeFeatureProgress

import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * Every bar gets progressBarMaxWidth pixels of width, so leaving the default of 0 lays each bar
 * out zero pixels wide.
 */
class SportReportHeatAdapter(
    var historyList: List<KvalueModel>?,
    var mContext: Context,
    var sportType:Int ,
    var maxStep:Int,
    var progressBarMaxWidth:Int = 0
) : BaseAdapter() {

    class SportHistoryChildViewHolder {
        var tvTime: TextView? = null
        var tvNumber: TextView? = null
        var progressData: HomeFeatureProgress? = null
    }

    /**
     * Both a null list and an empty one report 0 rows, so positions passed to getView fall inside
     * a non-empty list.
     */
    override fun getCount(): Int {
        return if (historyList != null && historyList!!.isNotEmpty()) {
            historyList!!.size
        } else {
            0
        }
    }

    /**
     * getItem hands back the position as an Int, not the KvalueModel at that position.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, cv: View?, parent: ViewGroup?): View {
        var convertView = cv
        val viewHolder: SportHistoryChildViewHolder
        // The parent is passed only so its layout params apply without attaching; later binds read
        // the holder back from the tag instead of searching the row again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_item_sport_data_heat,parent,false)
            viewHolder = SportHistoryChildViewHolder()
            viewHolder.tvNumber = convertView.findViewById(R.id.tvNumber)
            viewHolder.tvTime = convertView.findViewById(R.id.tvTime)
            viewHolder.progressData = convertView.findViewById(R.id.progress_this_data)
            convertView.tag = viewHolder
        } else {
            viewHolder = convertView.tag as SportHistoryChildViewHolder
        }

        // Rebuilt on each bind: an 8dp-high bar of progressBarMaxWidth pixels sits before tvNumber
        // with a 7dp gap and is centred vertically.
        val layoutParams = RelativeLayout.LayoutParams(progressBarMaxWidth, A2BSupport.dp2px(8f))
        layoutParams.addRule(RelativeLayout.START_OF, R.id.tvNumber)
        layoutParams.marginEnd = A2BSupport.dp2px(7f)
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
        viewHolder.progressData?.layoutParams = layoutParams


        val historyModel = historyList?.get(position)
        val k = historyModel?.k

        // Without a model or key the label is cleared, since a recycled row would otherwise keep
        // showing the earlier row's period.
        if ((historyList == null) || (historyModel == null) || (k == null)) {
            viewHolder.tvTime?.text = ""
        } else {
            // In weekly mode k is formatted as one day. Otherwise k is cut at its first dash, each
            // side is formatted separately and the two are rejoined with a dash. A key with no
            // dash is displayed as it stands.
            if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK){
                viewHolder.tvTime?.text = TimeUtils.timeStrToOneWayMd(k)
            }else{
                val index = k.indexOf("-")
                if (index >= 0){
                    val start = k.substring(0,index)
                    val end = k.substring(index + 1,k.length)
                    viewHolder.tvTime?.text = "${TimeUtils.timeStrToOneWayMd2(start)}-${TimeUtils.timeStrToOneWayMd2(end)}"
                }else{
                    viewHolder.tvTime?.text = k
                }
            }
        }

        if ((historyList == null) || (historyList!![position] == null)) {
            viewHolder.tvNumber?.text = ""
            viewHolder.progressData?.setProgress(0, ContextCompat.getColor(
                mContext,
                R.color.color_focus
            ), ContextCompat.getColor(mContext, R.color.color_health_ring_bg))
        } else {
            val number = historyList!![position]!!.v
            // The value is printed as it is, and the bar fill is v over maxStep times 100,
            // truncated. For example, v 450 with maxStep 600 gives 0.75, then 75.
            viewHolder.tvNumber?.text = number.toString()
            viewHolder.progressData?.setProgress(((number).toFloat() / maxStep * 100).toInt(),
                ContextCompat.getColor(mContext, R.color.color_focus),
                ContextCompat.getColor(mContext, R.color.color_health_ring_bg))
        }
        return convertView!!
    }
}
