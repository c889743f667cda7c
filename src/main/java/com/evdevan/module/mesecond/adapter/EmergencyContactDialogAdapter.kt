/*
 * Shows emergency contacts read-only inside a dialog, binding each name and phone from a list it
 * never changes. Rows are inflated from a plain layout and their text views are looked up once per
 * holder.
 */
package com.evdevan.module.mesecond.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.bean.EmergencyContactItem

/**
 * 紧急联系人弹窗内的列表：只读展示姓名与电话，无删除、拖拽。
 */
class EmergencyContactDialogAdapter(
    private val items: List<EmergencyContactItem>,
) : RecyclerView.Adapter<EmergencyContactDialogAdapter.VH>() {

    /**
     * The lookups run once per holder and are reused whenever it is rebound.
     */
    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_contact_name)
        val tvPhone: TextView = itemView.findViewById(R.id.tv_contact_phone)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(
            R.layout.ms_item_emergency_contact_dialog_row,
            parent,
            false,
        )
        return VH(v)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // A position outside the list leaves the row as it was.
        val item = items.getOrNull(position) ?: return
        // Empty or whitespace-only values show a dash, so no cell appears blank.
        holder.tvName.text = item.name.ifBlank { "—" }
        holder.tvPhone.text = item.phone.ifBlank { "—" }
    }

    override fun getItemCount(): Int = items.size
}
