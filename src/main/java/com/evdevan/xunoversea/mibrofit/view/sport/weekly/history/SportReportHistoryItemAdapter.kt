/*
 * ListView adapter that shows each history string as one row title and passes taps to
 * IChildButtonCallBack with the raw string. getView reuses rows through a holder stored in the
 * view tag. For week reports, the title is built from comma-separated dates turned into a slash
 * range. Other types only have hyphens swapped for slashes.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evdevan.xunoversea.mibrofit.R

class SportReportHistoryItemAdapter(//列表数据源
    var historyList: List<String>?,
    var mContext: Context,
    var sportType: Int,//运动报告类型
    var mIChildButtonCallBack: IChildButtonCallBack
) : BaseAdapter() {

    override fun getCount(): Int {
        // A null list and an empty list both give zero rows.
        return if (historyList != null && historyList!!.isNotEmpty()) historyList!!.size else 0
    }

    /**
     * Returns the position itself, not the string at that position.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView = convertView
        val holder: SportHistoryChildViewHolder
        // Inflates the row and caches tvTitle in its tag once; recycled rows read the holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_sport_history_item_child, parent, false)
            holder = SportHistoryChildViewHolder()
            holder.tvTitle = convertView.findViewById(R.id.tvTitle)
            convertView.tag = holder
        } else {
            holder = convertView.tag as SportHistoryChildViewHolder
        }

        //数据填充
        val item = historyList?.get(position)
        if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {//周运动报告
            holder.tvTitle?.let {
                var weekStr = ""
                if (item != null) {
                    // An item with no comma leaves weekStr empty, so the row shows a blank title.
                    if (item.contains(",")) {
                        item.split(",").forEachIndexed { index, s ->
                            val dw = s.substring(s.indexOf("-") + 1, s.length)
                            // removePrefix drops only one leading zero, so a part ending in -09-05
                            // becomes 9/05 after the replace.
                            val replaceFirst: String = dw.removePrefix("0")
                            val weeRep = replaceFirst.replace("-", "/")
                            if (index == 0){
                                weekStr += weeRep
                            }else{
                                weekStr += "-$weeRep"
                            }
                        }
                    }
                }
                it.text = weekStr
            }
        } else {
            holder.tvTitle?.let {
                it.text = item?.replace("-", "/").toString()
            }
        }
        // The listener is set again on every bind, so a recycled row reports its current position.
        convertView.setOnClickListener {
            if (historyList != null) {
                // Passes the unformatted list string, not the title shown in the row.
                val s = historyList!![position]
                mIChildButtonCallBack.widgetClick(s)
            }
        }
        return convertView!!
    }

    // 优化 listview
    class SportHistoryChildViewHolder {
        var tvTitle: TextView? = null

    }

}
