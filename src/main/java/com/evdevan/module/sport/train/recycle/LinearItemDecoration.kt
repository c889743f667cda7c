package com.evdevan.module.sport.train.recycle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gap of [space] between the items of a linear list: below each item of a vertical list, right of
 * each item of a [horizontal] one. [includeEdge] also puts the gap before the first and after the
 * last item.
 */
class LinearItemDecoration @JvmOverloads constructor(
    private val space: Int,
    private val includeEdge: Boolean,
    private val horizontal: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        val after = if (last && !includeEdge) 0 else space
        val before = if (position == 0 && includeEdge) space else 0
        if (horizontal) {
            outRect.left = before
            outRect.right = after
        } else {
            outRect.top = before
            outRect.bottom = after
        }
    }
}
