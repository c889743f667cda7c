/*
 * Single-layout list adapter whose rows can be reordered by drag through a QuickDragAndSwipe it
 * owns, with swipe turned off. attachDrag hooks the helper to a RecyclerView and registers this
 * adapter as its data callback, which turns drag moves into list moves. bindDragHandle, called
 * from a subclass's bind code, starts a drag on a long press of the handle view.
 */
package com.evdevan.module.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.dragswipe.QuickDragAndSwipe
import com.chad.library.adapter4.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter4.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 基于 BRVAH Quick 拖动的通用列表适配器封装
 */
abstract class MibroBaseDragListAdapter<T : Any> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    items: List<T> = emptyList(),
    @IdRes private val dragHandleId: Int = 0
) : BaseQuickAdapter<T, QuickViewHolder>(), DragAndSwipeDataCallback {

    /**
     * attachDrag and bindDragHandle share this one instance, so startDrag acts on the touch helper
     * attached to the list.
     */
    private val quickDragAndSwipe = QuickDragAndSwipe()

    init {
        submitList(items)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(layoutResId, parent)
    }

    protected fun bindDragHandle(holder: QuickViewHolder) {
        // A handle ID of 0 means no handle, and rows are then never dragged from here.
        if (dragHandleId != 0) {
            val handle = holder.getView<View>(dragHandleId)
            handle.setOnLongClickListener {
                quickDragAndSwipe.startDrag(holder)
                // Returning true consumes the long press so it ends in a drag rather than other
                // long-click handling.
                true
            }
        }
    }

    fun attachDrag(
        recyclerView: RecyclerView,
        dragFlags: Int = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
    ) {
        quickDragAndSwipe
            .setDragMoveFlags(dragFlags)
            .setItemViewSwipeEnabled(false)
            .setDataCallback(this)
            .attachToRecyclerView(recyclerView)
    }

    fun setOnItemDragListener(listener: OnItemDragListener) {
        quickDragAndSwipe.setItemDragListener(listener)
    }

    // 回调数据改变事件
    override fun dataMove(fromPosition: Int, toPosition: Int) {
        // Keeps the adapter's data in step with the dragged row so the new order remains after the
        // drop.
        move(fromPosition, toPosition)
    }

    override fun dataRemoveAt(position: Int) {
        removeAt(position)
    }
}
