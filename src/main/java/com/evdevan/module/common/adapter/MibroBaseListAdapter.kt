/*
 * Base list adapter in which every row inflates the same layout into a QuickViewHolder; subclasses
 * only bind rows, and the constructor list becomes the initial data.
 */
package com.evdevan.module.common.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 极简的单布局通用列表适配器封装
 * 只需传入布局 ID 和数据列表即可快速构建
 */
abstract class MibroBaseListAdapter<T : Any> @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int,
    items: List<T> = emptyList()
) : BaseQuickAdapter<T, QuickViewHolder>() {
    init {
        // 提交初始数据
        submitList(items)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // viewType is ignored, so every type gets this layout.
        return QuickViewHolder(layoutResId, parent)
    }
}
