/*
 * Base RecyclerView view holder whose bind overloads and attach/detach hooks are all empty, so a
 * subclass overrides only the variant its adapter actually calls.
 */
package com.evdevan.xunoversea.mibrofit.base.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class BaseHolder<T>(val root: View) : RecyclerView.ViewHolder(root) {


    /**
     * 绑定数据并做点击事件等等操作
     * @param bean T
     */
    open fun bind(position: Int,size: Int,bean: T) {}
    open fun bind(position: Int,bean: T) {}
    open fun bind(bean: T) {}
    open fun bind(message: T,showCursor: Boolean = false) {}

    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}
}
