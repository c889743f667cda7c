/*
 * Adapter for one column of the comparison table. attach sets a vertical LinearLayoutManager on a
 * RecyclerView, turns nested scrolling off and installs a new adapter. submitList replaces the
 * whole row list and redraws every item. The column fixed at construction picks the cell layout
 * that onCreateViewHolder inflates. In onBindViewHolder it also decides whether the Plus or the
 * free value of each row is shown.
 */
package com.evdevan.module.member.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.member.bean.MemberBenefitCompareRow
import com.evdevan.module.member.databinding.MemberItemBenefitCompareFreeCellBinding
import com.evdevan.module.member.databinding.MemberItemBenefitCompareNameBinding
import com.evdevan.module.member.databinding.MemberItemBenefitComparePlusCellBinding

/**
 * One column of the Free / Plus comparison: benefit names, or the free or Plus value of each row
 * (a tick or cross for toggles, the count text for chat counts). All columns get the same rows, so
 * they line up by index.
 */
class MemberBenefitCompareAdapter(private val column: Column) :
    RecyclerView.Adapter<MemberBenefitCompareAdapter.CellHolder>() {

    enum class Column { NAME, FREE, PLUS }

    companion object {
        /** Puts a non-scrolling vertical list with a new adapter for [column] on [rv]. */
        fun attach(rv: RecyclerView, column: Column): MemberBenefitCompareAdapter {
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.isNestedScrollingEnabled = false
            return MemberBenefitCompareAdapter(column).also { rv.adapter = it }
        }
    }

    /**
     * NAME cells carry only a name view, and FREE and PLUS cells only toggle and value views. The
     * unused slots are null, and onBindViewHolder checks for null to tell the kinds apart.
     */
    class CellHolder(root: View, val name: TextView?, val toggle: ImageView?, val value: TextView?) :
        RecyclerView.ViewHolder(root)

    private val rows = mutableListOf<MemberBenefitCompareRow>()

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list show
     * only after another submitList. notifyDataSetChanged rebinds every row.
     */
    fun submitList(data: List<MemberBenefitCompareRow>) {
        rows.clear()
        rows.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (column) {
            Column.NAME -> MemberItemBenefitCompareNameBinding.inflate(inflater, parent, false)
                .let { CellHolder(it.root, it.tvBenefitName, null, null) }
            Column.FREE -> MemberItemBenefitCompareFreeCellBinding.inflate(inflater, parent, false)
                .let { CellHolder(it.root, null, it.ivToggle, it.tvChatValue) }
            Column.PLUS -> MemberItemBenefitComparePlusCellBinding.inflate(inflater, parent, false)
                .let { CellHolder(it.root, null, it.ivToggle, it.tvChatValue) }
        }
    }

    override fun onBindViewHolder(holder: CellHolder, position: Int) {
        val row = rows[position]
        // NAME holders stop at the next line, because their toggle is null. FREE and PLUS holders
        // skip this line, because their name view is null.
        holder.name?.text = row.name
        val toggle = holder.toggle ?: return
        val value = holder.value ?: return
        when (row) {
            is MemberBenefitCompareRow.Toggle -> {
                // Any column other than PLUS reads the free flag, so the FREE column shows
                // freeEnabled.
                val enabled = if (column == Column.PLUS) row.plusEnabled else row.freeEnabled
                toggle.visibility = View.VISIBLE
                value.visibility = View.GONE
                toggle.setImageResource(
                    if (enabled) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background
                )
            }
            is MemberBenefitCompareRow.ChatCounts -> {
                // Chat-count rows hide the toggle and show text instead. For the Plus column the
                // text is plusText, and for the other columns it is freeText.
                toggle.visibility = View.GONE
                value.visibility = View.VISIBLE
                value.text = if (column == Column.PLUS) row.plusText else row.freeText
            }
        }
    }
}
