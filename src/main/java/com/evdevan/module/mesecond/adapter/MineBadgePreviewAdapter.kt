/*
 * Shows badge cards in the horizontal preview on the My page. submit replaces the adapter's own
 * list and rebinds everything. Each row shows the badge name and an icon loaded with Glide,
 * falling back to a placeholder, and a tap passes the badge id to the callback.
 */
package com.evdevan.module.mesecond.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evdevan.module.mesecond.R
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl

/**
 * My 页横向徽章预览列表。
 */
class MineBadgePreviewAdapter(
    private val onBadgeClick: (badgeId: Int?) -> Unit,
) : RecyclerView.Adapter<MineBadgePreviewAdapter.VH>() {

    /**
     * Owned by the adapter and filled only by submit, so the caller's list object is not kept.
     */
    private val items = ArrayList<BadgeCardModel>()

    fun submit(list: List<BadgeCardModel>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ms_item_mine_badge_preview, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val model = items[position]
        // A null name shows as empty text rather than "null".
        holder.name.text = model.badgeName ?: ""
        val url = model.resolvedIconUrl()
        // A null or blank URL starts no load and takes the else branch.
        if (!url.isNullOrBlank()) {
            Glide.with(holder.icon.context)
                .load(url)
                .placeholder(R.mipmap.medal_img_placeholder_white)
                .error(R.mipmap.medal_img_placeholder_white)
                .into(holder.icon)
        } else {
            // Clearing cancels any pending load on a recycled view, so a late image from an
            // earlier badge can't replace the placeholder.
            Glide.with(holder.icon).clear(holder.icon)
            holder.icon.setImageResource(R.mipmap.medal_img_placeholder_white)
        }
        holder.itemView.setOnClickListener {
            // badgeId may be null and is passed through unchanged; the listener is reset on every
            // bind, so a recycled row reports its current badge.
            onBadgeClick(model.badgeId)
        }
    }

    override fun getItemCount(): Int = items.size

    class VH(root: View) : RecyclerView.ViewHolder(root) {
        val icon: ImageView = root.findViewById(R.id.iv_mine_badge_icon)
        val name: TextView = root.findViewById(R.id.tv_mine_badge_name)
    }
}
