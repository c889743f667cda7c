/*
 * Binds a list of plain strings to item_news rows, writing each string into the view whose id is
 * status.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NewsAdapter(List<String> data) {
        // BaseQuickAdapter inflates this layout for each row and calls convert with that row's
        // string.
        super(R.layout.item_news, data);
    }
    @Override
    protected void convert(final BaseViewHolder holder, final String temp) {
        holder.setText(R.id.status,temp);
    }
}
