/*
 * Fills the host's DslTabLayout with one inflated item view per title, then wires selection
 * callbacks that recolor titles and report the selected index back to the host. Every input
 * (layout, titles, colors, item layout and height, optional indicator) is read from
 * ShareTabLayoutHost, and every outcome goes back through it. init appends views with addView and
 * never clears the layout, so a second call would duplicate every tab.
 */
package com.evdevan.module.sport.share.tab

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evdevan.module.sport.share.R

/**
 * 分享页 Tab 列表初始化委托。
 */
class ShareTabLayoutController(private val host: ShareTabLayoutHost) {

    fun init() {
        val tabLayout = host.tabLayout
        val context = host.context
        val inflater = LayoutInflater.from(context)
        val tabTitles = host.tabTitles
        val selectedColor = host.selectedColor
        val unselectedColor = host.unselectedColor
        val tabItemHeightPx = host.tabItemHeightPx
        val tabItemLayoutId = host.tabItemLayoutId
        tabTitles.forEach { title ->
            val itemView = inflater.inflate(tabItemLayoutId, tabLayout, false)
            // A view inflated with a parent and attachToRoot false normally carries params. Its
            // height is overwritten only when those params are MarginLayoutParams; any other
            // params type keeps the layout's own height.
            if (itemView.layoutParams != null) {
                (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.height = tabItemHeightPx
            } else {
                // Used only when inflation produced no params: full width, with the host-supplied
                // pixel height.
                itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabItemHeightPx)
            }
            // tvTabTitle must exist in the item layout; if it is missing, the next line throws.
            // The icon on the following line is optional and is silently skipped when absent.
            val tab = itemView.findViewById<TextView>(R.id.tvTabTitle)
            itemView.findViewById<View>(R.id.iv_tab_icon)?.visibility = View.GONE
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tab.text = title
            itemView.tag = title
            tabLayout.addView(itemView)
        }
        host.indicatorDrawable?.let { drawable ->
            tabLayout.tabIndicator.setIndicatorDrawable(drawable)
        }
        tabLayout.configTabLayoutConfig {
            // Recolors only two views per change: the first callback argument's title turns
            // unselected and the layout's current item turns selected. Other tabs keep whatever
            // color they already had.
            onSelectViewChange = { select1, unSelectIndexList, select, fromUser ->
                select1?.findViewById<TextView>(R.id.tvTabTitle)?.setTextColor(unselectedColor)
                tabLayout.currentItemView?.findViewById<TextView>(R.id.tvTabTitle)?.setTextColor(selectedColor)
            }
            // Only the first selected index is forwarded; an empty selection list reports nothing
            // to the host.
            onSelectIndexChange = { unSelectIndexList, selectIndexList, reselect, fromUser ->
                if (selectIndexList.isNotEmpty()) {
                    host.onShareTabIndexChanged(selectIndexList[0])
                }
            }
        }
        // Sets the initial colors for every item, selected for the current item and unselected for
        // all others, before any selection change has fired.
        val currentItemView = tabLayout.currentItemView
        for (i in 0 until tabLayout.childCount) {
            val itemView = tabLayout.getChildAt(i)
            itemView.findViewById<TextView>(R.id.tvTabTitle)?.setTextColor(
                if (itemView == currentItemView) selectedColor else unselectedColor
            )
        }
        host.setBottomHintVisibility(false)
        // The preview request is posted so it runs after the current message, once the newly added
        // tab views have been queued for layout.
        if (host.currentShareTabIndex == 0) {
            tabLayout.post { host.applyInitialPreviewIfTemplateTab() }
        }
    }
}
