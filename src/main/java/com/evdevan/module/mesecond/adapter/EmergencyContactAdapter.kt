/*
 * Shows emergency contacts as rows in a RecyclerView backed by the caller's own mutable list,
 * which every mutating method changes in place. Edit mode switches the delete and drag controls on
 * or off for all rows at once. A delete tap is only reported to the caller as a position. removeAt
 * and moveItem change the list and send matching fine-grained notifications, and snapshotItems
 * copies out the current order, for example after the user drags rows.
 */
package com.evdevan.module.mesecond.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.mesecond.bean.EmergencyContactItem
import com.evdevan.module.mesecond.databinding.MsItemEmergencyContactBinding

/**
 * 编辑模式：仅显示每行「删除」与拖拽柄；静止模式隐藏上述控件。
 */
class EmergencyContactAdapter(
    private val items: MutableList<EmergencyContactItem>,
    private val onDelete: (Int) -> Unit,
) : RecyclerView.Adapter<EmergencyContactAdapter.VH>() {

    /**
     * Read on every bind; starts false so rows first appear without delete or drag controls.
     */
    private var editMode = false

    /**
     * items is the constructor's list, so clearing and refilling it also changes the caller's
     * list; the full refresh then rebinds every row.
     */
    fun updateList(newList: List<EmergencyContactItem>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()
    }

    fun setEditMode(edit: Boolean) {
        // Returns early on an unchanged mode to avoid a needless full rebind.
        if (editMode == edit) return
        editMode = edit
        notifyDataSetChanged()
    }

    fun isEditMode(): Boolean = editMode

    fun removeAt(position: Int) {
        // Out-of-range positions, including RecyclerView's -1 no-position value, are ignored.
        if (position in items.indices) {
            items.removeAt(position)
            notifyItemRemoved(position)
            // itemCount already reflects the removal, so removing position 1 of 4 rebinds
            // positions 1 and 2; this also rebinds the new last row so its divider hides.
            notifyItemRangeChanged(position, itemCount - position)
        }
    }

    /** 移动条目，仅通知 notifyItemMoved（不做全量刷新） */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition !in items.indices || toPosition !in items.indices || fromPosition == toPosition) return
        // Remove-then-insert gives the order notifyItemMoved describes: moving 0 to 2 in [A, B, C]
        // yields [B, C, A].
        val item = items.removeAt(fromPosition)
        items.add(toPosition, item)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * A copy, so later moves or removals don't alter the returned list.
     */
    fun snapshotItems(): List<EmergencyContactItem> = items.toList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = MsItemEmergencyContactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items.getOrNull(position) ?: return
        holder.tvName.text = item.name
        holder.tvPhone.text = item.phone
        holder.ivDelete.visibility = if (editMode) View.VISIBLE else View.GONE
        holder.ivDraggable.visibility = if (editMode) View.VISIBLE else View.GONE
        // Only the last row hides its divider.
        holder.divider.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        // The position is read when tapped, not captured at bind, so it stays correct after moves
        // that don't rebind this row.
        holder.ivDelete.setOnClickListener { onDelete(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = items.size

    class VH(binding: MsItemEmergencyContactBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName: TextView = binding.tvName
        val tvPhone: TextView = binding.tvPhone
        val ivDelete: View = binding.ivDelete
        val ivDraggable: ImageView = binding.ivDraggable
        val divider: View = binding.viewDivider
    }
}
