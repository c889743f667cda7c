package com.evdevan.module.medal.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalItemSeriesCarouselPageBinding
import com.evdevan.module.medal.widget.MedalStackItem

/**
 * Pages of the medal series carousel: each page shows a series' main badge, its name and a small
 * stack of its badges; tapping the page or its button opens the series. The lists are indexed by
 * page; a missing entry shows the placeholder.
 */
class MedalSeriesCarouselAdapter(
    private val itemCount: Int,
    private val unitNames: List<String>,
    private val mainIconUrls: List<String?>,
    private val miniStackItems: List<List<MedalStackItem>>,
    private val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<MedalSeriesCarouselAdapter.PageVH>() {

    companion object {
        /** Card width such that each neighbour shows [peekFraction] of a card in [parentWidth]. */
        fun itemWidthForPeekFraction(parentWidth: Int, peekFraction: Float): Int =
            (parentWidth / (1f + 2f * peekFraction)).toInt()

        private const val NEIGHBOR_VISIBLE_FRACTION_OF_CARD = 0.3f
    }

    class PageVH(val binding: MedalItemSeriesCarouselPageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = itemCount

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val binding = MedalItemSeriesCarouselPageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val w = parent.width.takeIf { it > 0 } ?: parent.resources.displayMetrics.widthPixels
        binding.root.layoutParams = RecyclerView.LayoutParams(
            itemWidthForPeekFraction(w, NEIGHBOR_VISIBLE_FRACTION_OF_CARD),
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return PageVH(binding)
    }

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        val b = holder.binding
        b.medalSeriesCarouselTitle.text = unitNames.getOrNull(position).orEmpty()
        b.medalSeriesCarouselNew.visibility = View.GONE
        val url = mainIconUrls.getOrNull(position)
        if (url.isNullOrBlank()) {
            Glide.with(b.medalSeriesCarouselIv).clear(b.medalSeriesCarouselIv)
            b.medalSeriesCarouselIv.setImageResource(R.mipmap.medal_img_placeholder_black)
        } else {
            Glide.with(b.medalSeriesCarouselIv).load(url)
                .placeholder(R.mipmap.medal_img_placeholder_black)
                .error(R.mipmap.medal_img_placeholder_black)
                .fitCenter()
                .into(b.medalSeriesCarouselIv)
        }
        b.medalSeriesCarouselMiniStack.setItems(miniStackItems.getOrNull(position).orEmpty())
        val click = View.OnClickListener { onItemClick(holder.bindingAdapterPosition) }
        b.root.setOnClickListener(click)
        b.medalSeriesCarouselBtnSeries.setOnClickListener(click)
    }
}
