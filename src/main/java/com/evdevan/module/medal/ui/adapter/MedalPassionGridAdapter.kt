/*
 * Binds medal group cards in a grid: a hero image, an optional group name, a title, a description
 * and, unless the card is locked, a footer with stacked mini medals, an "other" count and a Show
 * All link. replaceItems swaps the whole list and redraws every card. bind sets every view
 * property on each call because holders are recycled. Taps on the card, Show All or the other
 * count pass groupId to onRootClick, and taps on the hero pass badgeId to onHeroClick; either
 * value may be null.
 */
package com.evdevan.module.medal.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalItemPassionGridBinding

/**
 * 勋章热情网格：头图 + 名称 + 描述 + 叠放小奖牌 + {n} other + Show All 跳转组。
 */
class MedalPassionGridAdapter(
    private var items: List<MedalPassionGridItem>,
    private val onRootClick: (Int?) -> Unit,
    private val onHeroClick: (Int?) -> Unit,
) : RecyclerView.Adapter<MedalPassionGridAdapter.PassionVH>() {

    /**
     * There is no diffing: every visible card is rebound and no change animations run.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(newItems: List<MedalPassionGridItem>) {
        items = newItems
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassionVH {
        val binding = MedalItemPassionGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PassionVH(binding, onRootClick, onHeroClick)
    }

    override fun onBindViewHolder(holder: PassionVH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class PassionVH(
        private val binding: MedalItemPassionGridBinding,
        private val onRootClick: (Int?) -> Unit,
        private val onHeroClick: (Int?) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Read from the root view on each use, for dimensions and strings.
         */
        private val ctx: Context get() = binding.root.context

        fun bind(item: MedalPassionGridItem) {
            // A null or blank group name hides the group name view; the title is set from
            // badgeName in both cases, and null becomes empty text.
            val missingStandardGroupName = item.groupName.isNullOrBlank()
            val iv = binding.medalPassionHeroIv
            loadHeroImage(iv, item.heroIconUrl)
            if (!missingStandardGroupName) {
                binding.medalPassionTvGroupName.visibility = View.VISIBLE
                binding.medalPassionTvGroupName.apply {
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    text = item.groupName ?: ""
                }
                binding.medalPassionTvTitle.text = item.badgeName ?: ""
            } else {
                binding.medalPassionTvGroupName.visibility = View.GONE
                binding.medalPassionTvTitle.text = item.badgeName ?: ""
            }

            binding.medalPassionTvTitle.setTypeface(null, Typeface.BOLD)
            val lockedLayout = item.kind == MedalPassionCardKind.LOCKED
            // INVISIBLE rather than GONE keeps the title's space on locked cards, so the views
            // around it do not move.
            binding.medalPassionTvTitle.visibility = if (lockedLayout) View.INVISIBLE else View.VISIBLE

            // Trimmed, and null becomes empty text; the description view is shown even when this
            // is empty.
            val desc = item.badgeDesc?.trim().orEmpty()
            binding.medalPassionTvDesc.visibility = View.VISIBLE
            binding.medalPassionTvDesc.text = desc
            // getDimension returns pixels, so the size is applied in pixel units to avoid scaling
            // it twice.
            binding.medalPassionTvDesc.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ctx.resources.getDimension(R.dimen.sp_12),
            )
            // Locked cards let the description run to three lines, other cards to one; both end in
            // an ellipsis.
            if (lockedLayout) {
                binding.medalPassionTvDesc.maxLines = 3
                binding.medalPassionTvDesc.setSingleLine(false)
                binding.medalPassionTvDesc.ellipsize = TextUtils.TruncateAt.END
            } else {
                binding.medalPassionTvDesc.maxLines = 1
                binding.medalPassionTvDesc.setSingleLine(true)
                binding.medalPassionTvDesc.ellipsize = TextUtils.TruncateAt.END
            }

            if (lockedLayout) {
                binding.medalPassionStackFooterRow.visibility = View.GONE
                // Emptying the mini stack stops a recycled holder from keeping the previous card's
                // medals.
                binding.medalPassionMiniStack.setItems(emptyList())
                binding.medalPassionHeroIv.alpha = 1f
            } else {
                binding.medalPassionStackFooterRow.visibility = View.VISIBLE
                val mini = item.stackMedals
                val isEmpty = mini.isEmpty()
                binding.medalPassionMiniStackContainer.visibility =
                    if (isEmpty) View.GONE else View.VISIBLE
                binding.medalPassionMiniStack.setItems(if (isEmpty) emptyList() else mini)
                // The hero alpha is 0.85 for VARIANT and 0.9 for STANDARD; the locked branch
                // resets it to 1.
                binding.medalPassionHeroIv.alpha =
                    if (item.kind == MedalPassionCardKind.VARIANT) 0.85f else 0.9f
                binding.medalPassionMiniStack.alpha = 1f

                // A negative rest count is treated as 0.
                val other = item.badgeRestCount.coerceAtLeast(0)
                // The footer column needs a groupId plus one of: mini medals, showAllRemainCount
                // above 0, or an other count above 0. For example, groupId 5, no mini medals,
                // showAllRemainCount 0 and badgeRestCount 2 show the footer with the other count,
                // and Show All gets a dp_4 top margin.
                val showFooter = item.groupId != null &&
                    (!isEmpty || item.showAllRemainCount > 0 || other > 0)
                binding.medalPassionFooterEndColumn.visibility =
                    if (showFooter) View.VISIBLE else View.GONE
                val showOtherUi = showFooter && (other > 0)
                binding.medalPassionTvOtherCount.visibility =
                    if (showOtherUi) View.VISIBLE else View.GONE
                if (other > 0) {
                    binding.medalPassionTvOtherCount.text = ctx.getString(
                        com.evdevan.xunoversea.mibrofit.base.R.string.medal_other_count,
                        other.toString(),
                    )
                }
                (binding.medalPassionTvShowAll.layoutParams as LinearLayout.LayoutParams).topMargin =
                    if (showOtherUi) ctx.resources.getDimensionPixelSize(R.dimen.dp_4) else 0
                binding.medalPassionTvShowAll.text =
                    ctx.getString(com.evdevan.xunoversea.mibrofit.base.R.string.menstrual_cycle_summary_show_all)
            }
            // Listeners are set again on each bind and capture this item's ids, so a recycled
            // holder never reports another card's group or badge.
            binding.medalPassionGridRoot.setOnClickListener { onRootClick(item.groupId) }
            binding.medalPassionHeroIv.setOnClickListener { onHeroClick(item.badgeId) }
            binding.medalPassionTvShowAll.setOnClickListener { onRootClick(item.groupId) }
            binding.medalPassionTvOtherCount.setOnClickListener { onRootClick(item.groupId) }
        }

        /**
         * Center-crops into the hero view. A null or blank URL clears any pending load and shows
         * the placeholder, so a recycled view drops the earlier image.
         */
        private fun loadHeroImage(iv: ImageView, url: String?) {
            if (!url.isNullOrBlank()) {
                Glide.with(iv)
                    .load(url)
                    .placeholder(R.mipmap.medal_img_placeholder_black)
                    .error(R.mipmap.medal_img_placeholder_black)
                    .centerCrop()
                    .into(iv)
            } else {
                Glide.with(iv).clear(iv)
                iv.setImageResource(R.mipmap.medal_img_placeholder_black)
            }
        }
    }
}
