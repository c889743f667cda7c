/*
 * Base adapter for lists with several row layouts, which maps each view type to a layout resource
 * and sends all binding through one shared callback. Subclasses call addLayoutType for every type
 * their itemViewType can return, and set the binder with onBindItem. Each registration stores the
 * layout in layoutByType and registers a listener with the library, and holder creation reads the
 * layout back from that map.
 */
package com.evdevan.module.common.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

abstract class MibroBaseMultiItemAdapter<T : Any>(
    items: List<T> = emptyList()
) : BaseMultiItemAdapter<T>(items) {

    // 每种类型对应的布局
    private val layoutByType = mutableMapOf<Int, Int>()

    // 绑定回调，可选
    private var itemBinder: ((holder: QuickViewHolder, position: Int, item: T) -> Unit)? = null

    init {
        // The library asks for a row's type through this lambda, which hands the item at that
        // position to the subclass's itemViewType.
        onItemViewType { position, list -> itemViewType(position, list[position]) }
    }

    protected abstract fun itemViewType(position: Int, item: T): Int

    protected fun onBindItem(block: (holder: QuickViewHolder, position: Int, item: T) -> Unit) {
        itemBinder = block
    }

    protected fun addLayoutType(type: Int, layoutId: Int) {
        // Registering the same type again replaces its stored layout.
        layoutByType[type] = layoutId

        addItemType(type, object : OnMultiItemAdapterListener<T, QuickViewHolder> {
            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): QuickViewHolder {
                // viewType is the type the library is creating a holder for, so a type returned by
                // itemViewType but never registered here throws.
                val layoutId = layoutByType[viewType]
                    ?: throw IllegalArgumentException("Unknown viewType: $viewType")
                return QuickViewHolder(layoutId, parent)
            }

            override fun onBind(holder: QuickViewHolder, position: Int, item: T?) {
                // One binder serves every type, and the last block passed to onBindItem wins. Null
                // items, or a binder not yet set, leave the holder unbound.
                item?.let { itemBinder?.invoke(holder, position, it) }
            }
        })
    }
}
