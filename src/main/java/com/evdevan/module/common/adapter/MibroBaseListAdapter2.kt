/*
 * Base adapter that only submits the constructor list as initial data; subclasses create their own
 * VH and bind rows.
 */
package com.evdevan.module.common.adapter

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * 极简的通用列表适配器封装
 * 只需传入数据列表并指定对应的 ViewHolder 类型即可快速构建
 */
abstract class MibroBaseListAdapter2<T : Any, VH : QuickViewHolder> @JvmOverloads constructor(items: List<T> = emptyList()) :
    BaseQuickAdapter<T, VH>() {
    init {
        // 提交初始数据
        submitList(items)
    }
}
