/*
 * Supplies AboutItemModel entries to a ListView through BaseAdapterToListView, which inflates
 * item_about for each row and wraps it in MainHolder.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.AboutItemModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class AboutAdapter extends BaseAdapterToListView<AboutItemModel, AboutAdapter.MainHolder> {

    public AboutAdapter(Context context, List<AboutItemModel> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder setViewHolder(View convertView) {
        return new MainHolder(convertView);
    }

    /**
     * Leaves each row exactly as item_about inflates it: nothing from the item is copied into the
     * views, and initListener below attaches no listener either.
     */
    @Override
    protected void initView(MainHolder holder, int position, AboutItemModel item) {

    }

    @Override
    protected void initListener(MainHolder holder, int position, AboutItemModel item) {

    }

    static class MainHolder extends ViewHolder {

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.item_about;
    }
}
