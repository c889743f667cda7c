/*
 * Shows exactly one fixed row, inflated from a layout or taken from a caller-built view, for use
 * as a header or footer. A placeholder item is stored at construction and binding does nothing, so
 * the row shows whatever its view already holds.
 */
package com.evdevan.module.common.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * Single fixed-view adapter, used as a header or footer for BRVAH lists.
 */

class MibroBaseFixedViewAdapter @JvmOverloads constructor(
    @LayoutRes private val layoutResId: Int = 0,
    private val preInflatedView: View? = null,
) : BaseSingleItemAdapter<Any, QuickViewHolder>() {

    init {
        require(layoutResId != 0 || preInflatedView != null) { "layoutResId or preInflatedView must be provided" }
        setItem(PLACEHOLDER, null)
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        val view = if (layoutResId != 0) {
            LayoutInflater.from(context).inflate(layoutResId, parent, false)
        } else {
            // A view can have only one parent, so it is detached from any previous one before a
            // new holder takes it, for example when holders are re-created.
            val v = requireNotNull(preInflatedView)
            (v.parent as? ViewGroup)?.removeView(v)
            // Params the caller already set are kept; otherwise the row fills the width and wraps
            // its height.
            if (v.layoutParams == null) {
                v.layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
            }
            v
        }
        return QuickViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, item: Any?) = Unit

    private companion object {
        private val PLACEHOLDER = Any()
    }
}
