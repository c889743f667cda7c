/*
 * Shows share backgrounds in a RecyclerView as leading prefix entries followed by image entries,
 * with one list position marked as selected. setData replaces the list and clamps the selection,
 * while setSelectedPosition moves the selection and redraws only the old and new rows. Each row's
 * view type comes from its item class. Binding draws the icon, label or thumbnail plus the
 * selected background and wires the click: prefix clicks go to onPrefixClick with the raw
 * position, and image clicks select the row and report the item with its index among images.
 */
package com.evdevan.module.sport.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.bean.ShareBgItem

/**
 * 分享背景列表适配器
 * 列表项为 [ShareBgListItem]：可选前缀项 + 图片项（与 [ShareBgItem] 对应）
 */
class ShareBgListAdapter(
    private var list: List<ShareBgListItem>,
    private var selectedPosition: Int,
    private val onItemSelected: (ShareBgItem, Int) -> Unit,
    private val onPrefixClick: (position: Int, text: String) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // The view type constants map one to one onto the two ShareBgListItem subclasses, so
    // onCreateViewHolder and onBindViewHolder agree on which holder a row gets.
    companion object {
        private const val VIEW_TYPE_PREFIX = 0
        private const val VIEW_TYPE_IMAGE = 1
    }

    /** 前缀项数量（列表开头连续的前缀项），用于将列表整体位置转为图片项索引 */
    private fun getPrefixCount(): Int = list.takeWhile { it is ShareBgListItem.Prefix }.size

    // The selection defaults to the current one and is clamped to 0..size-1, and an empty list
    // gives 0. For example, a new list of 3 items with an old selection of 5 ends up with 2.
    fun setData(newList: List<ShareBgListItem>, newSelectedPosition: Int = selectedPosition) {
        list = newList
        selectedPosition = newSelectedPosition.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        val old = selectedPosition
        selectedPosition = position.coerceIn(0, (list.size - 1).coerceAtLeast(0))
        // Rows are rebound only when the clamped position actually differs, so tapping the already
        // selected row again changes nothing on screen.
        if (old != selectedPosition) {
            notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemViewType(position: Int): Int = when (list.getOrNull(position)) {
        is ShareBgListItem.Prefix -> VIEW_TYPE_PREFIX
        is ShareBgListItem.Image -> VIEW_TYPE_IMAGE
        // A position outside the list falls back to the image layout, and binding then returns
        // early because the cast to Image fails.
        null -> VIEW_TYPE_IMAGE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_PREFIX -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sport_item_share_bg_prefix, parent, false)
                PrefixViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.sport_item_share_bg, parent, false)
                ImageViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PrefixViewHolder -> {
                val prefix = list.getOrNull(position) as? ShareBgListItem.Prefix ?: return
                holder.ivPrefixIcon.setImageResource(prefix.iconResId)
                if (prefix.text.isNotBlank()) {
                    holder.tvPrefixLabel.visibility = View.VISIBLE
                    holder.tvPrefixLabel.text = prefix.text
                } else {
                    holder.tvPrefixLabel.visibility = View.GONE
                }
                // A prefix with a blank label is never drawn as selected, even when it sits at the
                // selected position.
                val isSelected = position == selectedPosition && prefix.text.isNotBlank()
                // Passing 0 clears the background, so a recycled view drops a highlight left over
                // from an earlier row.
                holder.root.setBackgroundResource(if (isSelected) R.drawable.sport_bg_share_bg_item_selected else 0)
                holder.root.setOnClickListener {
                    onPrefixClick(position, prefix.text)
                }
            }
            is ImageViewHolder -> {
                val imageItem = list.getOrNull(position) as? ShareBgListItem.Image ?: return
                val item = imageItem.item
                // A remote thumbnail takes priority and falls back to the common default image if
                // loading fails; without a URL the local imageResId is shown.
                if (!item.thumbnailUrl.isNullOrBlank()) {
                    Glide.with(holder.ivShareBgItem.context)
                        .load(item.thumbnailUrl)
                        .centerCrop()
                        .error(com.evdevan.module.sport.common.R.mipmap.sport_default_bg_example)
                        .into(holder.ivShareBgItem)
                } else {
                    holder.ivShareBgItem.setImageResource(item.imageResId)
                }
                val isSelected = position == selectedPosition
                holder.root.setBackgroundResource(if (isSelected) R.drawable.sport_bg_share_bg_item_selected else 0)
                holder.root.setOnClickListener {
                    setSelectedPosition(position)
                    // selectedPosition counts prefix rows, but the callback gets the index among
                    // images. With two leading prefixes, tapping position 3 reports 1. Only
                    // prefixes before the first image are counted.
                    onItemSelected.invoke(imageItem.item, position - getPrefixCount())
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    class PrefixViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The layout root must be a ViewGroup, otherwise this cast throws when the holder is
         * created.
         */
        val root: ViewGroup = view as ViewGroup
        val ivPrefixIcon: ImageView = view.findViewById(R.id.ivPrefixIcon)
        val tvPrefixLabel: TextView = view.findViewById(R.id.tvPrefixLabel)
    }

    class ImageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val root: ViewGroup = view as ViewGroup
        val ivShareBgItem: ImageView = view.findViewById(R.id.ivShareBgItem)
    }
}
