/*
 * A base RecyclerView holder that keeps the root view and has empty bind and attach/detach hooks
 * for subclasses to override.
 */
package com.evdevan.module.sport.train.adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseHolder<T>(val root: View) : RecyclerView.ViewHolder(root) {
    open fun bind(bean: T) {}
    open fun bind(position: Int, bean: T) {}
    open fun onViewAttachedToWindow() {}
    open fun onViewDetachedFromWindow() {}
}
