/*
 * Shows the device tabs as a looping row by reporting the real tab count times LOOP items and
 * mapping each position back with modulo. The host can start at getStartPosition to allow
 * scrolling either way, and getRealIndex turns adapter positions into tab indexes.
 */
package com.evdevan.module.device.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.device.R
import com.evdevan.module.device.bean.DeviceTabModel

/**
 * 手表页 Tab，列表循环显示（真实数量 × LOOP）。
 */
class WatchTabAdapter(
    private val tabs: List<DeviceTabModel>,
    var selectedIndex: Int,
    private val onItemClick: (realPosition: Int, adapterPosition: Int) -> Unit
) : RecyclerView.Adapter<WatchTabAdapter.VH>() {

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_tab_icon)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTabTitle)
    }

    val realCount: Int get() = tabs.size
    fun getTab(realIndex: Int): DeviceTabModel = tabs[realIndex]

    override fun getItemCount(): Int {
        if (realCount == 0) return 0
        return realCount * LOOP
    }

    fun getRealIndex(position: Int): Int {
        if (realCount == 0) return 0
        return position % realCount
    }

    /**
     * Returns the copy of realIndex nearest the middle. For example, 3 tabs give 3000 items and a
     * middle of 1500, and 1500 % 3 = 0, so index 1 starts at 1501, and getRealIndex(1501) is 1.
     */
    fun getStartPosition(realIndex: Int): Int {
        if (realCount == 0) return 0
        val middle = itemCount / 2
        return middle - (middle % realCount) + realIndex
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.device_view_tab_watch, parent, false)
        // Each item is at least the list width divided by the tab count, for example 1080 px / 4 =
        // 270 px. Before layout the width is 0, so no minimum is set.
        v.minimumWidth = minItemWidthPx(parent as? RecyclerView)
        return VH(v)
    }

    /** RecyclerView 宽度按 Tab 数量均分。 */
    private fun minItemWidthPx(rv: RecyclerView?): Int {
        val totalW = rv?.width ?: 0
        if (totalW <= 0 || realCount <= 0) return 0
        return totalW / realCount
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val realIndex = getRealIndex(position)
        val tab = tabs[realIndex]
        holder.tvTitle.text = tab.str
        // selectedIndex is compared as a real index, so every looped copy of the selected tab is
        // drawn selected.
        applyStyle(holder.itemView, tab, realIndex == selectedIndex)

        holder.itemView.setOnClickListener {
            // realIndex is fixed at bind time, while the adapter position is read at click time;
            // clicks are ignored when it is NO_POSITION.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(realIndex, pos)
        }
    }

    companion object {
        private const val LOOP = 1000

        /** 按选中状态设置图标与文字颜色，并清除背景。 */
        fun applyStyle(item: View, tab: DeviceTabModel, selected: Boolean) {
            val iv = item.findViewById<ImageView>(R.id.iv_tab_icon)
            val tv = item.findViewById<TextView>(R.id.tvTabTitle)
            iv.setImageResource(if (selected) tab.iconSeleId else tab.iconNorId)
            tv.setTextColor(
                ContextCompat.getColor(
                    item.context,
                    if (selected) R.color.app_device_tab_select else R.color.app_device_tab_normal
                )
            )
            item.background = null
        }
    }
}
