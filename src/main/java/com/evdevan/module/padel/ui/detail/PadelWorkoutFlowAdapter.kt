/*
 * Shows a list of workout actions and reports a tap as that row's action id. Rows arrive as lists
 * of PadelWorkoutActionRowUi. ListAdapter compares each new list with DIFF. Each holder keeps the
 * click callback given to the adapter. bind copies one row into the item's views and starts the
 * thumbnail load.
 */
package com.evdevan.module.padel.ui.detail

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.module.padel.R
import com.evdevan.module.padel.databinding.PadelItemWorkoutActionBinding
import com.evdevan.module.padel.ui.clipToRoundedRectDp

/**
 * 动作流程：缩略图占位 [R.drawable.padel_placeholder_action_thumb]；描述去除首尾空白。
 */
class PadelWorkoutFlowAdapter(
    private val onItemClick: (actionId: Int) -> Unit = {},
) : ListAdapter<PadelWorkoutActionRowUi, PadelWorkoutFlowAdapter.VH>(DIFF) {

    class VH(
        private val binding: PadelItemWorkoutActionBinding,
        private val onItemClick: (actionId: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.isClickable = true
            binding.root.isFocusable = true
            binding.padelActionTitle.setTypeface(null, Typeface.BOLD)
            // The clip is deferred with post and set up once per holder, not on each bind, since
            // holders are reused for many rows.
            binding.padelActionThumbIv.post {
                binding.padelActionThumbIv.clipToRoundedRectDp(10f)
            }
        }

        fun bind(row: PadelWorkoutActionRowUi) {
            // The listener is replaced on every bind, so a recycled holder reports the id of the
            // row it now shows.
            binding.root.setOnClickListener { onItemClick(row.actionId) }
            binding.padelActionSegmentLabel.text = row.segmentLine
            binding.padelActionTitle.text = row.title
            binding.padelActionDuration.text = row.durationMmSs
            binding.padelActionDesc.text = row.description.trim()
            loadThumb(binding.padelActionThumbIv, row.thumbUrl)
        }

        private fun loadThumb(iv: ImageView, url: String?) {
            // A null, empty or all-whitespace URL is passed on as null, together with the
            // placeholder drawable.
            ImageLoader.load(iv.context, url?.trim()?.takeIf { it.isNotEmpty() }, iv, R.drawable.padel_placeholder_action_thumb)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = PadelItemWorkoutActionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b, onItemClick)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<PadelWorkoutActionRowUi>() {
            // Rows with the same actionId count as one item, so a moved row is treated as a move,
            // not a removal plus an insertion.
            override fun areItemsTheSame(oldItem: PadelWorkoutActionRowUi, newItem: PadelWorkoutActionRowUi): Boolean =
                oldItem.actionId == newItem.actionId

            // Data-class equality compares all six fields, so a change to the description alone
            // still rebinds that row.
            override fun areContentsTheSame(oldItem: PadelWorkoutActionRowUi, newItem: PadelWorkoutActionRowUi): Boolean =
                oldItem == newItem
        }
    }
}
