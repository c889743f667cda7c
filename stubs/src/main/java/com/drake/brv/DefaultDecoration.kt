// Stand-in for BRV's DefaultDecoration: spacing between items (divider width) with start/end margins.
package com.drake.brv

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var size = 1
    private var marginStart = 0
    private var marginEnd = 0

    private fun px(value: Int, dp: Boolean) = if (dp) (value * context.resources.displayMetrics.density).toInt() else value

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = px(width, dp)
    }

    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = true) {
        marginStart = px(start, dp)
        marginEnd = px(end, dp)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = position == (parent.adapter?.itemCount ?: 0) - 1
        val vertical = (parent.layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        // The margins here inset each item itself, and nothing is drawn; in BRV the margins only
        // shorten the divider line it draws.
        if (vertical) outRect.set(marginStart, 0, marginEnd, if (last) 0 else size)
        else outRect.set(0, marginStart, if (last) 0 else size, marginEnd)
    }
}
