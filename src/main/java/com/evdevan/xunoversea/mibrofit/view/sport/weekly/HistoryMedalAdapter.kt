/*
 * Draws medals as a vertical timeline in a ListView, one row per medal with its title and a
 * sentence built from the date and two localized notes around the title. Row views are reused
 * through a MedalsViewHolder kept in each view's tag. The position picks which connector lines
 * show: the first row hides the top line, the last row hides the bottom line and bottom view, and
 * middle rows show all three. isOnlyData also hides the first row's bottom line.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.view.sport.MedalsModel

class HistoryMedalAdapter(
    var medalsModelList: List<MedalsModel>?,
    var mContext: Context,
    var isOnlyData: Boolean
) : BaseAdapter() {

    override fun getCount(): Int {

        // A null or empty list reports zero rows, so getView is never asked for a row.
        return if (medalsModelList == null || medalsModelList!!.isEmpty()) {
            0
        } else medalsModelList!!.size
    }

    /**
     * Gives null when there is no list; a position outside the list throws.
     */
    override fun getItem(position: Int): MedalsModel? {
        return medalsModelList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var holder: MedalsViewHolder? = null
        var convert = convertView
        // A reused view already carries its holder in the tag set below, so no new lookups are
        // made.
        if (convert != null) {
            holder = convert.tag as MedalsViewHolder
        } else {
            convert = LayoutInflater.from(mContext).inflate(R.layout.layout_item_medal, parent, false)
            holder = MedalsViewHolder().apply {

                tvTitle = convert!!.findViewById(R.id.tvTitle)
                tvSecondTitle = convert.findViewById(R.id.tvSecondTitle)

                ivPointStart = convert.findViewById(R.id.ivPointStart)
                tvLineTop = convert.findViewById(R.id.tvLineTop)
                tvLineBottom = convert.findViewById(R.id.tvLineBottom)
                tvBottom = convert.findViewById(R.id.tvBottom)
            }
            convert.tag = holder

        }
        // Position 0 is checked first, so a list with one item takes this branch and keeps
        // tvBottom visible.
        if (position == 0) {
            holder!!.tvLineTop?.visibility = View.GONE
            holder!!.tvLineBottom?.visibility = View.VISIBLE
            holder!!.tvBottom?.visibility = View.VISIBLE
            if (isOnlyData) holder!!.tvLineBottom?.visibility = View.GONE
        } else if (medalsModelList != null && position == medalsModelList!!.size - 1) {
            holder?.tvLineTop?.visibility = View.VISIBLE
            holder?.tvLineBottom?.visibility = View.GONE
            holder?.tvBottom?.visibility = View.GONE
        } else {
            holder?.tvLineTop?.visibility = View.VISIBLE
            holder?.tvLineBottom?.visibility = View.VISIBLE
            holder?.tvBottom?.visibility = View.VISIBLE
        }


        val medalsModel = medalsModelList?.get(position)

        // toString turns a missing title into the text "null".
        holder?.tvTitle?.text = medalsModel?.medalTitle.toString()
        if (holder?.tvSecondTitle != null) {
            val string = StringDao.getString("sport_report_medal_note1")
            // The date is converted only when a timestamp is present, then joined with a
            // full-width comma, note1, the title and note2.
            holder!!.tvSecondTitle?.text =
                "${medalsModel?.timestamp?.let { TimeUtils.convertTimeStamp2Date(it) }}，$string${medalsModel!!.medalTitle}${StringDao.getString(
                    "sport_report_medal_note2"
                )}"
        }

        return convert
    }

    class MedalsViewHolder {
        var tvTitle: TextView? = null
        var tvSecondTitle: TextView? = null
        var ivPointStart: ImageView? = null
        var tvLineTop: TextView? = null
        var tvLineBottom: TextView? = null
        var tvBottom: TextView? = null
    }
}
