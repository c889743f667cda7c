/*
 * Binds each DialTypeModel to an item showing its icon and name, and gives every item root the
 * fixed width itemWidth passed in by the caller.
 */
package com.evdevan.module.dial.ui.market

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.dial.R
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp

class MarketDialTypeAdatapter(val activity: Activity, val itemWidth: Int, dataList: List<DialTypeModel>) : MibroBaseListAdapter<DialTypeModel>(R.layout.dial_adapter_item_type, dataList) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DialTypeModel?) {
        // Null items are left unbound.
        item ?: return
        val ivIcon: ImageView = holder.getView(R.id.ivIcon)
        val tvDesc: TextView = holder.getView(R.id.tvDesc)
        val rooView: ConstraintLayout = holder.getView(R.id.rooView)
        Glide.with(MyBaseApp.getContext()).load(item.icon).into(ivIcon)
        // Shows "--" when the model has no name.
        tvDesc.text = item.name ?: "--"

        // A new LayoutParams object replaces whatever params the inflated root had, with width
        // itemWidth and wrap_content height.
        var layoutParams= ConstraintLayout.LayoutParams(itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.width=itemWidth
        rooView.layoutParams=layoutParams
    }
}
