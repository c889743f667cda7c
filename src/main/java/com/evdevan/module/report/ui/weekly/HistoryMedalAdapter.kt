/*
 * Feeds a list view of medals drawn as a vertical timeline. getView recycles rows through a
 * MedalsViewHolder kept in each view's tag, so the lookups run once per inflated row. Row position
 * decides which connector lines show. isOnlyData changes only the first row. Each row shows the
 * title and a line made of the date plus a note with the title inserted. A null or empty list
 * yields no rows.
 */
package com.evdevan.module.report.ui.weekly

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.evdevan.module.report.R
import com.evdevan.xunoversea.mibrofit.view.sport.MedalsModel
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

class HistoryMedalAdapter (var medalsModelList:MutableList<MedalsModel>?, var mContext: Context, var isOnlyData: Boolean): BaseAdapter(){

    override fun getCount(): Int {
        // Null and empty both count as zero rows, so getView is not called for them.
        return if (medalsModelList==null || medalsModelList!!.size == 0) 0 else medalsModelList!!.size
    }

    override fun getItem(position: Int): MedalsModel? {
        // Returns null only when the list itself is null.
        return medalsModelList?.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var holder: MedalsViewHolder? = null
        var view = convertView;
        if (view != null) {
            // Recycled rows carry the holder set in the else branch, so the cast expects views
            // inflated here.
            holder = view.tag as MedalsViewHolder
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.report_layout_item_medal, parent,false)

            holder = MedalsViewHolder()
            holder.tvTitle = view?.findViewById(R.id.tvTitle)
            holder.tvSecondTitle = view?.findViewById(R.id.tvSecondTitle)
            holder.ivPointStart = view?.findViewById(R.id.ivPointStart)
            holder.tvLineTop = view?.findViewById(R.id.tvLineTop)
            holder.tvLineBottom = view?.findViewById(R.id.tvLineBottom)
            holder.tvBottom = view?.findViewById(R.id.tvBottom)

            if (view != null) {
                view.tag = holder
            }
        }

        // The timeline line is hidden above the first item and below the last one
        if(position == 0){
            holder?.tvLineTop?.visibility = View.GONE
            holder?.tvLineBottom?.visibility = View.VISIBLE
            holder?.tvBottom?.visibility = View.VISIBLE

            // With isOnlyData the first row also drops its bottom line, so a single medal shows no
            // connector.
            if(isOnlyData){
                holder?.tvLineBottom?.visibility = View.GONE
            }
        }else if (medalsModelList != null && position == (medalsModelList!!.size - 1)){
            holder?.tvLineTop?.visibility = View.VISIBLE
            holder?.tvLineBottom?.visibility = View.GONE
            holder?.tvBottom?.visibility = View.GONE
        }else{
            holder?.tvLineTop?.visibility = View.VISIBLE
            holder?.tvLineBottom?.visibility = View.VISIBLE
            holder?.tvBottom?.visibility = View.VISIBLE
        }

        val bean = medalsModelList?.get(position)
        holder?.tvTitle?.setText("${bean?.medalTitle}")
        // The second line joins the converted timestamp, a full-width comma, and the note string
        // with every "---" replaced by the medal title.
        holder?.tvSecondTitle?.setText("${bean?.timestamp?.let { TimeUtils.convertTimeStamp2Date(it) }}，" + StringDao.getStringId(
            R.string.sport_report_medal_note).replace("---","${bean!!.medalTitle}"))


        return view
    }

    /**
     * Caches the row's views so a recycled row is rebound without new findViewById calls.
     */
    class MedalsViewHolder{
        var tvTitle: TextView?= null
        var tvSecondTitle: TextView?= null
        var ivPointStart: ImageView?= null
        var tvLineTop: TextView?= null
        var tvLineBottom: TextView?= null
        var tvBottom: TextView?= null
    }
}
