package com.evdevan.module.common.adapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 事件监听：点击Item正文
 */
interface MibroOnItemClickListener<T : Any> {
    /**
     * Callback method to be invoked when an item in this view has been clicked.
     *
     * @param adapter  The BaseQuickAdapter where the click happened.
     * @param view     The view within the ItemView that was clicked (this
     * will be a view provided by the adapter)
     * @param position The position of the view int the adapter.
     */
    fun onItemClick(adapter: BaseQuickAdapter<T, *>?, view: View, position: Int)
}
