/*
 * Shows a list of strings with BaseQuickAdapter. It inflates item_huodong for each item and writes
 * the string into the view with ID status; it adds no click handling.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

public class HuoDongAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HuoDongAdapter(List<String> lists) {
        super(R.layout.item_huodong, lists);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.status, item);
    }
}
