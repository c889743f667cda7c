/*
 * Shows RvTopExtraModel rows, each with a title, secondary title, state text and optional icon.
 * Empty text is shown as "--", and the bottom view is hidden on the final row only.
 */
package com.evdevan.module.health.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.health.R
import com.evdevan.module.health.model.RvTopExtraModel

class RvTopExtraAdapter(var dataList: List<RvTopExtraModel>) :
    MibroBaseListAdapter<RvTopExtraModel>(R.layout.health_item_home_rv_top_extra, dataList) {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: RvTopExtraModel?
    ) {
        // A null item returns before any view is touched, leaving the recycled row's old contents
        // in place.
        item ?: return
        holder.getView<TextView>(R.id.tvTitle).text = if (item.title == "") "--"  else item.title

        // The literal string "0.0" is also treated as missing, so it shows "--" rather than a
        // number.
        holder.getView<TextView>(R.id.tvSecondTitle).text = if(item.secondTitle == "" || item.secondTitle == "0.0") "--" else item.secondTitle

        holder.getView<TextView>(R.id.tvState).text = if (item.state == "") "--" else item.state

        // The holder's live adapter position is compared with the current item count. With three
        // items, only position 2 hides tvBootomView.
        holder.getView<View>(R.id.tvBootomView).visibility = if(holder.bindingAdapterPosition == items.size - 1) View.GONE else View.VISIBLE

        // The icon is set only for positive ids; otherwise the image is cleared.
        if(item.iconId > 0){
            holder.getView<ImageView>(R.id.ivState).setImageResource(item.iconId)
        } else {
            holder.getView<ImageView>(R.id.ivState).setImageDrawable(null)
        }
    }
}
