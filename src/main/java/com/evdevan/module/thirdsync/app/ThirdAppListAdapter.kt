/*
 * Binds each third-party sync entry to a list row. Its appCode is mapped to a fixed icon and
 * display name, and the divider is hidden on the last row. A "last sync" line is shown only for
 * connected apps whose lastSyncTime is positive. That value is read as seconds and multiplied by
 * 1000 before formatting, and the year is left out when it matches the current year.
 */
package com.evdevan.module.thirdsync.app

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.thirdsync.R
import com.evdevan.module.thirdsync.bean.ThirdSyncAppBean
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class ThirdAppListAdapter(val dataList: List<ThirdSyncAppBean>) :
    MibroBaseListAdapter<ThirdSyncAppBean>(R.layout.tsync_adapter_app_list, dataList) {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ThirdSyncAppBean?) {
        // A null item leaves the row showing whatever it was last bound with.
        if(null == item){
            return
        }
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        val ivStatus = holder.getView<ImageView>(R.id.ivStatus)
        val ivLine = holder.getView<ImageView>(R.id.ivLine)
        val resId : Int
        val appName : String
        // Unknown codes get an empty name and resId 0, which later skips setImageResource, so any
        // icon from an earlier binding stays in place.
        when(item.appCode){
            "strava" -> {
                resId = R.mipmap.tsync_icon_sync_strava
                appName = "Strava"
            }

            "rq" -> {
                resId = R.mipmap.tsync_icon_sync_rq
                appName = "RQrun"
            }

            "runalyze" -> {
                resId = R.mipmap.tsync_icon_sync_runalyze
                appName = "Runalyze"
            }

            "googleFit" -> {
                resId = R.mipmap.tsync_icon_sync_health_connect
                appName = "Google Fit"
            }

            else -> {
                appName = ""
                resId = 0
            }
        }
        // The divider is hidden only on the last row, and a single item is also the last row. For
        // example, with 3 items, rows 0 and 1 show the divider and row 2 hides it.
        ivLine.visibility = if(holder.bindingAdapterPosition == 0 && items.size == 1) {
            View.GONE
        } else if(holder.bindingAdapterPosition == items.size - 1){
            View.GONE
        } else {
            View.VISIBLE
        }
        tvName.text = appName
        if(resId > 0){
            ivIcon.setImageResource(resId)
        }
        if(item.connect){
            if(item.lastSyncTime > 0L){
                // The same seconds-to-milliseconds scaling is used both for the year check and for
                // the formatted text.
                val pattern = if (TimeUtils.isSameYear(System.currentTimeMillis(), item.lastSyncTime * 1000L)) {
                    "MM/dd HH:mm"
                } else {
                    "yyyy/MM/dd HH:mm"
                }
                tvDesc.text = "${StringDao.getStringId(R.string.third_sync_health_connect_strava_new_sync)}: ${DateSupport.toString(item.lastSyncTime * 1000L, pattern)}"
                tvDesc.visibility = View.VISIBLE
            } else {
                tvDesc.text = ""
                tvDesc.visibility = View.GONE
            }
            ivStatus.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the status icon's space, so the row layout does not shift between
            // connected and disconnected states.
            ivStatus.visibility = View.INVISIBLE
            tvDesc.text = ""
            tvDesc.visibility = View.GONE
        }
    }
}
