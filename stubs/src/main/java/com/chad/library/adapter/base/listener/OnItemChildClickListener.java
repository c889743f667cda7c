// Stand-in for BaseRecyclerViewAdapterHelper's OnItemChildClickListener (listener package): a child view of an item was clicked.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemChildClickListener {
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
