/*
 * Lets ShareTabLayoutController read the tab layout, titles, colors, item layout, pixel height and
 * optional indicator. It also receives the controller's callbacks: the first selected index on
 * each change, the initial-preview request when the current index is 0, and bottom hint
 * visibility.
 */
package com.evdevan.module.sport.share.tab

import android.content.Context
import android.graphics.drawable.Drawable
import com.angcyo.tablayout.DslTabLayout

/**
 * 分享页 Tab 初始化委托的宿主能力。
 */
interface ShareTabLayoutHost {
    val tabLayout: DslTabLayout
    val context: Context
    val tabTitles: List<String>
    val unselectedColor: Int
    val selectedColor: Int
    val tabItemLayoutId: Int
    val tabItemHeightPx: Int
    val indicatorDrawable: Drawable?
    val currentShareTabIndex: Int

    fun onShareTabIndexChanged(index: Int)
    fun applyInitialPreviewIfTemplateTab()
    fun setBottomHintVisibility(visible: Boolean)
}
