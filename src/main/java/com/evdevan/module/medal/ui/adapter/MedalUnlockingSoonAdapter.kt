/*
 * Shows medals that are close to unlocking, each with an icon, a one-line name and an optional
 * second line with a progress bar. submitList replaces the whole list and rebinds every row. Each
 * holder gets the click callback when it is created and passes the bound item's badgeId on tap.
 * bind picks one of three states, and any second line that is just "x" plus digits is drawn as a
 * centered chip instead of full-width plain text.
 */
package com.evdevan.module.medal.ui.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evdevan.module.medal.R
import com.evdevan.module.medal.databinding.MedalItemUnlockingSoonBinding
import com.evdevan.xunoversea.mibrofit.base.model.medal.obtainedMedalSecondLineText

class MedalUnlockingSoonAdapter(
    private val onItemClick: (badgeId: Int?) -> Unit
) : RecyclerView.Adapter<MedalUnlockingSoonAdapter.VH>() {

    private val items = mutableListOf<MedalUnlockingSoonItem>()

    /**
     * addAll copies the elements into the adapter's own list, so later changes to the caller's
     * list don't show up. notifyDataSetChanged then rebinds all rows without diffing.
     */
    fun submitList(newItems: List<MedalUnlockingSoonItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val binding = MedalItemUnlockingSoonBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VH(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class VH(
        private val binding: MedalItemUnlockingSoonBinding,
        private val onItemClick: (badgeId: Int?) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MedalUnlockingSoonItem) {
            val icon = binding.medalUnlockingSoonItemIv
            // For a null or blank URL, any pending Glide request on this recycled view is cleared
            // first, so an older load can't replace the placeholder later.
            if (item.iconUrl.isNullOrBlank()) {
                Glide.with(icon).clear(icon)
                icon.setImageResource(R.mipmap.medal_img_placeholder_black)
            } else {
                Glide.with(icon)
                    .load(item.iconUrl)
                    .placeholder(R.mipmap.medal_img_placeholder_black)
                    .error(R.mipmap.medal_img_placeholder_black)
                    .centerCrop()
                    .into(icon)
            }

            binding.medalUnlockingSoonItemTvName.maxLines = 1
            binding.medalUnlockingSoonItemTvName.ellipsize = android.text.TextUtils.TruncateAt.END
            binding.medalUnlockingSoonItemTvName.text = item.name
            when {
                // An obtained medal takes precedence over showProgressStrip. Its text comes from
                // obtainedMedalSecondLineText, and an empty result hides the line and drops the
                // chip style.
                item.isGot == 1 -> {
                    val gotSecond = obtainedMedalSecondLineText(item.gotCount, item.crucialDesc)
                    if (gotSecond.isNotEmpty()) {
                        binding.medalUnlockingSoonItemTvProgressText.isVisible = true
                        val tv = binding.medalUnlockingSoonItemTvProgressText
                        tv.maxLines = 1
                        tv.ellipsize = android.text.TextUtils.TruncateAt.END
                        tv.text = gotSecond
                        applySecondLineStyleForDisplayedText(tv, gotSecond)
                    } else {
                        clearSecondLineChipStyle(binding.medalUnlockingSoonItemTvProgressText)
                        binding.medalUnlockingSoonItemTvProgressText.isVisible = false
                    }
                    // For an obtained medal the bar shows only when showProgressStrip is set and
                    // the trimmed second line is like "x3". A line like "x3 days" hides the bar.
                    if (item.showProgressStrip) {
                        val t = gotSecond.trim()
                        if (SECOND_LINE_XN_PATTERN.matches(t)) {
                            binding.medalUnlockingSoonItemProgress.isVisible = true
                            binding.medalUnlockingSoonItemProgress.setProgressPercent(item.progressPercent)
                        } else {
                            binding.medalUnlockingSoonItemProgress.isVisible = false
                        }
                    } else {
                        binding.medalUnlockingSoonItemProgress.isVisible = false
                    }
                }
                // For an unobtained medal with a strip, the label and bar are always shown, even
                // when progressLabel is empty. The label gets the chip style only if it matches
                // the pattern.
                item.showProgressStrip -> {
                    binding.medalUnlockingSoonItemTvProgressText.isVisible = true
                    val tv = binding.medalUnlockingSoonItemTvProgressText
                    tv.maxLines = 1
                    tv.ellipsize = android.text.TextUtils.TruncateAt.END
                    tv.text = item.progressLabel
                    applySecondLineStyleForDisplayedText(tv, item.progressLabel)
                    binding.medalUnlockingSoonItemProgress.isVisible = true
                    binding.medalUnlockingSoonItemProgress.setProgressPercent(item.progressPercent)
                }
                else -> {
                    // Resetting the chip style here stops a recycled row from keeping a chip
                    // background left by an earlier item.
                    clearSecondLineChipStyle(binding.medalUnlockingSoonItemTvProgressText)
                    binding.medalUnlockingSoonItemTvProgressText.isVisible = false
                    binding.medalUnlockingSoonItemProgress.isVisible = false
                }
            }

            // The listener is set again on every bind so it captures this item's badgeId, which
            // may be null.
            binding.root.setOnClickListener { onItemClick(item.badgeId) }
        }

        /**
         * Matches the text as displayed, without trimming, so a value with spaces around "x3" gets
         * plain styling.
         */
        private fun applySecondLineStyleForDisplayedText(
            textView: TextView,
            displayed: String
        ) {
            if (SECOND_LINE_XN_PATTERN.matches(displayed)) {
                // The cast needs the text view's parent to be a LinearLayout; any other parent
                // throws ClassCastException.
                val lp = textView.layoutParams as LinearLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER_HORIZONTAL
                textView.layoutParams = lp
                textView.setBackgroundResource(R.drawable.medal_bg_unlocking_soon_xn)
                val pH = textView.resources.getDimensionPixelSize(R.dimen.dp_6)
                val pV = textView.resources.getDimensionPixelSize(R.dimen.dp_2)
                textView.setPadding(pH, pV, pH, pV)
            } else {
                clearSecondLineChipStyle(textView)
            }
        }

        /**
         * Puts back the plain style: full width, no gravity, no background and zero padding.
         * Padding is set to 0, not to any value from the layout.
         */
        private fun clearSecondLineChipStyle(textView: TextView) {
            val flp = textView.layoutParams as LinearLayout.LayoutParams
            flp.width = ViewGroup.LayoutParams.MATCH_PARENT
            flp.gravity = Gravity.NO_GRAVITY
            textView.layoutParams = flp
            textView.background = null
            textView.setPadding(0, 0, 0, 0)
        }
    }

    companion object {
        /**
         * Matches only "x" or "X" followed by one or more digits, such as "x12" or "X3". It does
         * not match "x" alone or "x1.5".
         */
        private val SECOND_LINE_XN_PATTERN = Regex("^x\\d+$", RegexOption.IGNORE_CASE)
    }
}
