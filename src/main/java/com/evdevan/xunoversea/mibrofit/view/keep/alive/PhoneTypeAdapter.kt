/*
 * Shows one row per map entry with the entry's value as its title, and passes the entry's key and
 * value to the callback when that row is tapped. A position is resolved by walking the entries
 * from the start, so row order is the map's own iteration order.
 */
package com.evdevan.xunoversea.mibrofit.view.keep.alive

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evdevan.xunoversea.mibrofit.R

/**
 * Lists the brand names of the map as rows; a click reports the row's brand code and name
 * through mIChildClickCallBack.
 */
class PhoneTypeAdapter(
    var mapData: Map<String, String>,
    var mContext: Context,
    var mIChildClickCallBack: IChildClickCallBack
) : BaseAdapter() {

    override fun getCount(): Int = mapData.size

    override fun getItem(position: Int): Int = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView
            ?: LayoutInflater.from(mContext).inflate(R.layout.layout_item_phone_type, parent, false)
        val entry = mapData.entries.elementAt(position)
        view.findViewById<TextView>(R.id.tvTitle).text = entry.value
        // The listener is set on every call, so a reused convertView reports the entry now at this
        // position rather than the one it first showed.
        view.setOnClickListener { mIChildClickCallBack.childClickCallBack(entry.key, entry.value) }
        return view
    }

    interface IChildClickCallBack {
        fun childClickCallBack(code: String, name: String)
    }
}
