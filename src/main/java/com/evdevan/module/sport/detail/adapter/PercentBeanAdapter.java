/*
 * Shows SportResultModel.PercentBean entries in a RecyclerView, one row per entry, with an icon, a
 * title and a value copied straight from the bean's fields. The overrides are hooks of
 * BaseAdapterToRecycler: setLayout names the row layout, setViewHolder wraps the inflated view in
 * MainHolder, and initView fills it. No row has a listener.
 */
package com.evdevan.module.sport.detail.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.module.sport.R;
import com.evdevan.module.sport.R2;
import com.evdevan.module.sport.detail.model.SportResultModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class PercentBeanAdapter extends BaseAdapterToRecycler<SportResultModel.PercentBean, PercentBeanAdapter.MainHolder> {

    public PercentBeanAdapter(Context context, List<SportResultModel.PercentBean> list) {
        super(context, list);
    }

    @Override
    protected int setLayout() {
        return R.layout.sport_item_percent_bean;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, SportResultModel.PercentBean item) {
        // drawId is used as a drawable resource id, so it has to name an existing resource.
        holder.ivPercent.setImageResource(item.drawId);
        holder.tvPercentTitle.setText(item.title);
        holder.tvPercentValue.setText(item.value);
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportResultModel.PercentBean item) {

    }

    /**
     * Row views, bound by ButterKnife when the holder is constructed.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R2.id.iv_percent)
        ImageView ivPercent;
        @BindView(R2.id.tv_percent_title)
        TextView tvPercentTitle;
        @BindView(R2.id.tv_percent_value)
        TextView tvPercentValue;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
