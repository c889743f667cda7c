// Stand-in for BRV's RecyclerView extensions (com.drake.brv.utils): linear, divider, setup, setModels.
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL, reverseLayout: Boolean = false): RecyclerView {
    layoutManager = LinearLayoutManager(context, orientation, reverseLayout)
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    addItemDecoration(DefaultDecoration(context).apply(block))
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

/**
 * Without a BindingAdapter this throws IllegalStateException, where BRV throws
 * NullPointerException.
 */
fun RecyclerView.setModels(models: List<Any?>?) {
    (adapter as? BindingAdapter ?: throw IllegalStateException("setup() the RecyclerView first")).models = models
}
