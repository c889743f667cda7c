/*
 * Renders long-image options as toggle chips, where the option with code display_all acts as a
 * select-all switch over every other code. State lives in displayAllSelected and selectedCodes,
 * and selectedCodes is the set handed to the constructor, cleared and refilled in place.
 * setOptions and setSelection set state from outside without calling onSelectionChange. A tap
 * updates the state, reports copies of it through onSelectionChange and redraws every row.
 */
package com.evdevan.module.sport.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.bean.LongImageOptionItem

/**
 * 长图选项适配器（全部展示 / 单项，可多选）
 */
class ShareLongImageOptionAdapter(
    private var options: List<LongImageOptionItem>,
    private var displayAllSelected: Boolean,
    private var selectedCodes: MutableSet<String>,
    private val onSelectionChange: (displayAll: Boolean, codes: Set<String>) -> Unit
) : RecyclerView.Adapter<ShareLongImageOptionAdapter.OptionViewHolder>() {

    /**
     * This reserved code marks the select-all option and is left out of getOtherOptionCodes.
     */
    private val codeDisplayAll = "display_all"

    fun setOptions(newOptions: List<LongImageOptionItem>, displayAll: Boolean, codes: Set<String>) {
        options = newOptions
        // The copy is taken before the clear below, because if codes is the same object as
        // selectedCodes, clearing would empty it before addAll.
        val safeCodes = codes.toSet()
        if (displayAll) {
            displayAllSelected = true
            selectedCodes.clear()
            selectedCodes.addAll(getOtherOptionCodes())
        } else {
            // display_all turns on only when every other code is present. With options
            // display_all, a and b and codes {a, b}, this gives true; with no other options it
            // stays false.
            displayAllSelected = getOtherOptionCodes().isNotEmpty() && safeCodes.containsAll(getOtherOptionCodes())
            selectedCodes.clear()
            selectedCodes.addAll(safeCodes)
        }
        notifyDataSetChanged()
    }

    /** 外部程序化设置选中状态（不触发 onSelectionChange 回调） */
    fun setSelection(displayAll: Boolean, codes: Set<String>) {
        val newDisplayAll = if (displayAll) true else {
            val otherCodes = getOtherOptionCodes()
            otherCodes.isNotEmpty() && codes.containsAll(otherCodes)
        }
        // This is computed before the clear for the same aliasing reason as in setOptions. When
        // displayAll is set, the given codes are ignored and all other codes become selected.
        val newCodes = if (displayAll) getOtherOptionCodes() else codes.toSet()
        // Set equality ignores order, so re-applying the same selection skips the redraw.
        val changed = (displayAllSelected != newDisplayAll) || (selectedCodes != newCodes)
        displayAllSelected = newDisplayAll
        selectedCodes.clear()
        selectedCodes.addAll(newCodes)
        if (changed) {
            notifyDataSetChanged()
        }
    }

    /** 其他选项的 code 集合（非 display_all） */
    private fun getOtherOptionCodes(): Set<String> =
        options.filter { it.code != codeDisplayAll }.map { it.code }.toSet()

    /** 是否所有其他选项都已选中 */
    private fun areAllOtherOptionsSelected(): Boolean {
        val otherCodes = getOtherOptionCodes()
        // With no other options this returns false, so display_all cannot switch on from an empty
        // match.
        return otherCodes.isNotEmpty() && selectedCodes.containsAll(otherCodes)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sport_item_share_long_image_option, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val item = options.getOrNull(position) ?: return
        val isSelected = when (item.code) {
            codeDisplayAll -> displayAllSelected
            else -> selectedCodes.contains(item.code)
        }
        holder.bind(item.label, isSelected) {
            when (item.code) {
                codeDisplayAll -> {
                    // Turning display_all off also clears every specific code, not only the switch
                    // itself.
                    if (displayAllSelected) {
                        displayAllSelected = false
                        selectedCodes.clear()
                        onSelectionChange(false, emptySet())
                    } else {
                        displayAllSelected = true
                        val allCodes = getOtherOptionCodes()
                        selectedCodes.clear()
                        selectedCodes.addAll(allCodes)
                        onSelectionChange(true, allCodes.toSet())
                    }
                }
                else -> {
                    if (selectedCodes.contains(item.code)) {
                        selectedCodes.remove(item.code)
                    } else {
                        selectedCodes.add(item.code)
                    }
                    // 当所有具体选项都被选中时，自动联动"全部展示"为选中态；
                    // 取消任意一个具体选项时，自动取消"全部展示"
                    displayAllSelected = areAllOtherOptionsSelected()
                    // The callback receives a copy, so later taps cannot change a set the caller
                    // has kept.
                    onSelectionChange(displayAllSelected, selectedCodes.toSet())
                }
            }
            // A full refresh is needed because one tap can change the display_all row and every
            // specific row at once.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView =
            itemView.findViewById(R.id.itemShareLongImageOptionText)

        fun bind(text: String, selected: Boolean, onClick: () -> Unit) {
            textView.text = text
            textView.setBackgroundResource(
                if (selected) R.drawable.sport_bg_share_long_image_option_selected
                else R.drawable.sport_bg_share_long_image_option_unselected
            )
            textView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (selected) com.evdevan.xunoversea.mibrofit.base.R.color.color_txt_black
                    else R.color.share_long_image_option_text_unselected
                )
            )
            // The listener is replaced on every bind, so a recycled view always calls the click
            // handler of the option it currently shows.
            itemView.setOnClickListener { onClick() }
        }
    }
}
