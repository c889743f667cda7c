/*
 * Shows the values of an Int-to-String map as list rows, one row per entry in the map's key
 * iteration order. A tapped row's key and value are passed to the IChildClickCallBack. Row views
 * are inflated once and then reused, with the title TextView kept in a view holder stored on the
 * view's tag. Each getView call, and each click, walks the map's keys with a counter to find the
 * entry at the row's position.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.view.sport.weekly.HistoryMedalAdapter

class QWeatherTypeAdapter(
    var mapData: Map<Int, String>,
    var mContext: Context,
    var mIChildClickCallBack: IChildClickCallBack
) :
    BaseAdapter() {

    override fun getCount(): Int {
        // Returns the map size; the empty check gives the same 0 that size would.
        return if (mapData.isNotEmpty()) mapData.size else 0
    }

    /**
     * Returns the position itself, not a map entry, so callers must find the entry in mapData on
     * their own.
     */
    override fun getItem(position: Int): Int {
        return position
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var mConvertView = convertView
        var holder: HistoryMedalAdapter.MedalsViewHolder? = null
        // A recycled view already carries the holder that the else branch puts on its tag, so only
        // new views are inflated and looked up.
        if (null != mConvertView) {
            holder = mConvertView.tag as HistoryMedalAdapter.MedalsViewHolder
        } else {
            mConvertView =
                LayoutInflater.from(mContext).inflate(R.layout.layout_item_phone_type, parent, false)
            holder = HistoryMedalAdapter.MedalsViewHolder()
            holder.tvTitle = mConvertView?.findViewById(R.id.tvTitle)
            mConvertView?.tag = holder
        }
        var i = 0
        val sbName = StringBuilder()
        // A Map has no index access, so keys are counted in iteration order: for keys {3, 7, 9},
        // position 1 picks the value stored under 7.
        for (intValue in mapData.keys) {
            if (i++ == position) {
                sbName.append(mapData[intValue])
            }
        }
        holder?.tvTitle?.text = sbName.toString()
        // The listener is set again on every bind, so a recycled view reports the entry for its
        // current position.
        mConvertView?.setOnClickListener {
            var name = ""
            var type = 0
            var i = 0
            for (intValue in mapData.keys) {
                if (i++ == position) {
                    name = mapData[intValue].toString()
                    type = intValue
                }
            }
            mIChildClickCallBack.childClickCallBack(type, name)
        }
        return mConvertView
    }


    interface IChildClickCallBack {
        fun childClickCallBack(type: Int, name: String)
    }

    class MedalsViewHolder {
        var tvTitle: TextView? = null
    }
}
