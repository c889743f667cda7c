package com.evdevan.module.common.adapter

import android.view.View
import com.chad.library.adapter4.BaseQuickAdapter

/**
 * 事件监听：点击item中的自定义View
 */
interface MibroOnItemChildClickListener<T : Any> {
    /**
     * Callback method to be invoked when a view within an item has been clicked.
     *
     * @param view     The view within the ItemView that was clicked
     * @param position The position of the view int the adapter.
     */
    fun onItemChildClick(adapter: BaseQuickAdapter<T,*>,view: View, position: Int)
}
