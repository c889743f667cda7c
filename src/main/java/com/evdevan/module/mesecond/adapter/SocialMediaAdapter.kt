/*
 * Shows each social media entry's icon in its row, loading it with Glide when the icon string is
 * non-empty. The base adapter handles inflating the layout and holding the data.
 */
package com.evdevan.module.mesecond.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.model.socialmedia.SocialMediaBean

class SocialMediaAdapter(data: MutableList<SocialMediaBean>) :
    MibroBaseListAdapter<SocialMediaBean>(
        R.layout.ms_item_social_media,
        data
    ) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: SocialMediaBean?) {
        // A null item leaves the row as it was.
        item?.let {
            val iconImg = holder.getView<ImageView>(R.id.iv_icon)
            // An empty icon starts no load and clears the view's current image.
            if (it.icon.isNotEmpty()){
                // A new Glide load into the same view replaces any earlier request for it, so
                // recycled rows show the current entry's icon.
                Glide.with(holder.itemView.context)
                    .load(item.icon)
                    .into(iconImg)
            } else {
                Glide.with(holder.itemView.context).clear(iconImg)
            }
        }
    }


}
