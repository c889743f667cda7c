/*
 * Shows a horizontal strip of slides, each an image with an optional "new" badge, with
 * neighbouring cards peeking in on both sides. onCreateViewHolder fixes each card's width from the
 * parent width using MedalSeriesCarouselAdapter.itemWidthForPeekFraction. onBindViewHolder loads
 * the slide image through Glide, or the placeholder when there is no URL, and sends taps to the
 * optional callback as an adapter position.
 */
package com.evdevan.module.medal.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evdevan.module.medal.R

/**
 * 勋章组轮播适配器
 */
class MedalGroupCarouselAdapter(
    private val items: List<MedalGroupCarouselSlide>,
    private val onItemClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<MedalGroupCarouselAdapter.Holder>() {

    /**
     * Passed to MedalSeriesCarouselAdapter.itemWidthForPeekFraction as the share of a card's width
     * that shows of each neighbour.
     */
    companion object {
        /**
         * 两侧相邻卡各露出的卡宽比例
         */
        private const val NEIGHBOR_VISIBLE_FRACTION_OF_CARD = 0.3f
    }

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iv: AppCompatImageView = itemView.findViewById(R.id.medalSeriesCarouselIv)
        val newBadge: TextView = itemView.findViewById(R.id.medalSeriesCarouselNew)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.medal_item_group_carousel, parent, false)
        // Before the first layout the parent width is 0, so the screen width is used instead to
        // keep the card width from being based on zero.
        val w = parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels
        val itemW = MedalSeriesCarouselAdapter.itemWidthForPeekFraction(w, NEIGHBOR_VISIBLE_FRACTION_OF_CARD)
        v.layoutParams = RecyclerView.LayoutParams(
            itemW,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (!item.iconUrl.isNullOrBlank()) {
            Glide.with(holder.iv)
                .load(item.iconUrl)
                .placeholder(R.mipmap.medal_img_placeholder_black)
                .error(R.mipmap.medal_img_placeholder_black)
                .fitCenter()
                .into(holder.iv)
        } else {
            // Clearing cancels any load still pending for this recycled view, so a late image from
            // an earlier slide cannot replace the placeholder.
            Glide.with(holder.iv).clear(holder.iv)
            holder.iv.setImageResource(R.mipmap.medal_img_placeholder_black)
        }
        // Set from the slide on every bind, so a recycled view never keeps another slide's badge.
        holder.newBadge.visibility = if (item.showNewBadge) View.VISIBLE else View.GONE
        // With no callback the listener is removed and the view is made non-clickable, so a
        // recycled holder keeps no earlier listener.
        if (onItemClick == null) {
            holder.itemView.setOnClickListener(null)
            holder.itemView.isClickable = false
        } else {
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not captured at bind time, so a moved
                // item reports its current index; NO_POSITION, seen during removal, is ignored.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) onItemClick.invoke(pos)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
