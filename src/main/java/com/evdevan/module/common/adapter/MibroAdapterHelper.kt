/*
 * Builds a QuickAdapterHelper around a content adapter with at most one header and one footer
 * adapter, and patches grid span sizing so those fixed rows fill a whole row. The grid patch reads
 * the helper's before/after lists and concatenated adapter, so it runs after the helper is built
 * and the layout manager is set.
 */
package com.evdevan.module.common.adapter

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.QuickAdapterHelper

/**
 * [QuickAdapterHelper] 与 [MibroBaseFixedViewAdapter] 的常用装配，减少各页面重复的 header/footer 接线代码。
 */

/**
 * 用 [contentAdapter] 创建 [QuickAdapterHelper]，并可选地在 item 列表前插入 header、后追加 footer。
 *
 * 每个 dock 最多一个视图；布局与视图同时传入时布局优先。
 */
@JvmOverloads
fun <T : Any, VH : RecyclerView.ViewHolder> buildAdapterHelper(
    contentAdapter: BaseQuickAdapter<T, VH>,
    headerView: View? = null,
    footerView: View? = null,
    @LayoutRes headerLayoutRes: Int = 0,
    @LayoutRes footerLayoutRes: Int = 0,
): QuickAdapterHelper = QuickAdapterHelper.Builder(contentAdapter)
    .build()
    .apply {
        // The layout ID is checked first, so passing both a layout and a view inflates the layout
        // and ignores the view; passing neither adds no header.
        when {
            headerLayoutRes != 0 -> addBeforeAdapter(MibroBaseFixedViewAdapter(layoutResId = headerLayoutRes))
            headerView != null -> addBeforeAdapter(MibroBaseFixedViewAdapter(preInflatedView = headerView))
        }
        when {
            footerLayoutRes != 0 -> addAfterAdapter(MibroBaseFixedViewAdapter(layoutResId = footerLayoutRes))
            footerView != null -> addAfterAdapter(MibroBaseFixedViewAdapter(preInflatedView = footerView))
        }
    }

/**
 * 给固定视图 header 添加一次性回调，在其 item 视图首次 attach 到窗口时执行。
 */
fun MibroBaseFixedViewAdapter.doOnHeaderViewAttached(block: View.() -> Unit) {
    addOnViewAttachStateChangeListener(object :
        BaseQuickAdapter.OnViewAttachStateChangeListener {
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            // Removing before running the block makes the callback fire once, for the first
            // attached holder only.
            removeOnViewAttachStateChangeListener(this) // 一次性回调：触发后立即移除监听
            holder.itemView.block()
        }
        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = Unit
    })
}

/**
 * 调整 [GridLayoutManager]：让 [QuickAdapterHelper] 的固定视图 header/footer 使用 [GridLayoutManager.getSpanCount] 作为有效 span，
 * 避免在 [GridLayoutManager] 上固定视图仍只占一列。
 *
 * 必须在 [RecyclerView.setLayoutManager] 之后调用。
 */
fun installGridFullSpanForFixedViews(helper: QuickAdapterHelper, recyclerView: RecyclerView) {
    // This is a no-op unless the layout manager is a grid.
    val grid = recyclerView.layoutManager as? GridLayoutManager ?: return
    val concat = helper.adapter
    // With no fixed adapters every position keeps the default lookup, so nothing is replaced.
    if (helper.beforeAdapterList.isEmpty() && helper.afterAdapterList.isEmpty()) return

    // Captured before replacement so content positions delegate to the previous lookup instead of
    // recursing into the new one.
    val default = grid.spanSizeLookup

    grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Maps the flat position to its owning adapter; with a header and spanCount 3,
            // position 0 returns 3 and position 1 gets the default size.
            val owner = concat.getWrappedAdapterAndPosition(position).first
            return if (owner is MibroBaseFixedViewAdapter) grid.spanCount
            else default.getSpanSize(position)
        }
    }
}
