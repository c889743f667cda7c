/*
 * Backs an inner ListView of history entry strings, showing one title per entry and passing clicks
 * to an IChildButtonCallBack. Rows are reused through a holder kept in the view tag. For week
 * lists, comma-separated yyyy-MM-dd pairs are reformatted into M/d ranges, while other types only
 * have their dashes swapped for slashes. A click passes on the raw entry string, not the displayed
 * text.
 */
package com.evdevan.module.report.ui.weekly.history


import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.IChildButtonCallBack
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evdevan.module.report.R

import java.text.SimpleDateFormat

class SportReportHistoryItemAdapter(
    var historyList: List<String>?,
    var mContext: Context,
    var sportType: Int,
    var mIChildButtonCallBack: IChildButtonCallBack
) : BaseAdapter() {
    /**
     * A null list and an empty list both give zero rows, so getView is not called for them.
     */
    override fun getCount(): Int {
        if (historyList == null || historyList!!.isEmpty()) {
            return 0;
        }
        return historyList!!.size;
    }

    /**
     * Returns the position itself, not the string, so anyone needing the entry must read
     * historyList.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var childView = convertView
        var holder: SportHistoryChildViewHolder
        // Inflates and builds a holder only for a fresh view, because a recycled view already
        // carries its holder in its tag.
        if (null == childView) {
            childView = LayoutInflater.from(mContext)
                .inflate(R.layout.report_layout_history_item_child, parent, false)
            holder = SportHistoryChildViewHolder()
            holder.tvTitle = childView.findViewById(R.id.tvTitle)
            childView.tag = holder
        } else {
            holder = childView.tag as SportHistoryChildViewHolder
        }
        val k = if (null != historyList) {
            historyList!![position]
        } else {
            null
        }
        if (sportType == SportsWeeklyHistoryAc.SPORT_HISTORY_TYPE_WEEK) {
            holder.tvTitle?.let {
                // A week is sent as "start,end"; show it as "M/d - M/d"
                it.text = k?.let { itTime ->

                    if (itTime.contains(",")) {
                        val builder = StringBuilder()
                        // The first part is appended bare, the second is prefixed with " - ", and
                        // any later part is appended bare right after. A part that fails to parse
                        // adds nothing, so an unparsable first part leaves just " - M/d".
                        val wStrs = itTime.split(",")
                        for (index in wStrs.indices) {
                            wStrs[index].let {
                                try {
                                    val sdf = SimpleDateFormat("yyyy-MM-dd")
                                    val sdf1 = SimpleDateFormat("M/d")
                                    // parse reads from the start of the string, so characters
                                    // after a valid yyyy-MM-dd date are ignored.
                                    val date = sdf.parse(it)
                                    if (index == 1) {
                                        builder.append(" - ${date?.let { sdf1.format(it) }}")
                                    } else {
                                        builder.append("${date?.let { sdf1.format(it) }}")
                                    }
                                } catch (e: Exception) {}
                            }
                        }
                        builder.toString()
                    } else {
                        // A week string without a comma is shown unchanged.
                        itTime
                    }
                }
            }
        } else {
            // Entries of other types have every dash turned into a slash, so yyyy-MM shows as
            // yyyy/MM.
            holder.tvTitle?.text = "${k?.replace("-", "/")}"
        }
        // The listener is set again on every bind, so a recycled view reports the raw string for
        // its current position.
        childView?.setOnClickListener(View.OnClickListener {
            if (null != historyList) {
                val k = historyList!![position]
                if (k != null) {
                    mIChildButtonCallBack.widgetClick(k)
                }
            }
        })
        return childView!!
    }

    /**
     * Caches the title view so findViewById runs once per inflated row.
     */
    class SportHistoryChildViewHolder {
        var tvTitle: TextView? = null
    }
}
