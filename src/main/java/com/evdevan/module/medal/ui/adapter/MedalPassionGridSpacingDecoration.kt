package com.evdevan.module.medal.ui.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps of a medal grid with [spanCount] columns: [horizontalGap] between columns (none at the
 * outer edges, split so all cells keep the same width) and [verticalGap] above every row but the
 * first.
 */
class MedalPassionGridSpacingDecoration(
    private val spanCount: Int,
    private val horizontalGap: Int,
    private val verticalGap: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        outRect.left = column * horizontalGap / spanCount
        outRect.right = horizontalGap - (column + 1) * horizontalGap / spanCount
        outRect.top = if (position >= spanCount) verticalGap else 0
    }
}
