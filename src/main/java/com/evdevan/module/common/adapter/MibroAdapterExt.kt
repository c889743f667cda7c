package com.evdevan.module.common.adapter

import android.view.View
import androidx.annotation.IdRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import java.util.WeakHashMap

/**
 * Mibro Adapter 扩展工具
 * BaseQuickAdapter 的常用扩展方法以及 Mibro 自定义的监听器回调扩展
 */

/**
 * 缓存通过 addChildClickViewIds 注册的子控件 ID
 * 这些 ID 会在之后调用 setOnItemChildClickListener 时被取出并绑定
 */
private val pendingChildClickViewIds = WeakHashMap<BaseQuickAdapter<*, *>, MutableList<Int>>()

/**
 * 适配 QuickViewHolder: 安全获取子 View，找不到返回 null
 */
fun <T : View> QuickViewHolder.getViewOrNull(@IdRes viewId: Int): T? =
    itemView.findViewById(viewId)

/**
 * 登记需要响应点击的子控件 ID
 */
fun BaseQuickAdapter<*, *>.addChildClickViewIds(@IdRes vararg viewIds: Int) {
    // No ids means no cache entry is created, so a later setOnItemChildClickListener finds nothing
    // for this adapter.
    if (viewIds.isEmpty()) return
    // Keyed weakly by adapter, so pending ids vanish with the adapter. Repeated calls append and
    // keep duplicates.
    val cache =
        pendingChildClickViewIds.getOrPut(this) { mutableListOf() }
    viewIds.forEach { cache.add(it) }
}

/**
 * Mibro 设置 item 点击监听器，使用 MibroOnItemClickListener 回调形式
 */
fun <T : Any> BaseQuickAdapter<T, *>.setOnItemClickListener(listener: MibroOnItemClickListener<T>) {
    this.setOnItemClickListener { adapter, view, position ->
        listener.onItemClick(adapter, view, position)
    }
}

/**
 * Mibro 设置 item 子控件点击监听器，消费此前通过 addChildClickViewIds 注册的 ID
 */
fun <T : Any> BaseQuickAdapter<T, *>.setOnItemChildClickListener(listener: MibroOnItemChildClickListener<T>) {
    val onChild = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        listener.onItemChildClick(adapter, view, position)
    }
    // remove() both reads and clears the pending ids. A second call with no new registration binds
    // nothing. All ids share one listener.
    pendingChildClickViewIds.remove(this)?.forEach { id ->
        this.addOnItemChildClickListener(id, onChild)
    }
}

/**
 * Mibro 直接通过 ID 与监听器方式添加子控件点击
 */
fun <T : Any> BaseQuickAdapter<T, *>.addOnItemChildClickListener(
    listener: MibroOnItemChildClickListener<T>,
    @IdRes vararg viewIds: Int
) {
    // An empty id list returns before any wrapper listener is built.
    if (viewIds.isEmpty()) return
    val onChild = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        listener.onItemChildClick(adapter, view, position)
    }
    viewIds.forEach { id ->
        this.addOnItemChildClickListener(id, onChild)
    }
}
