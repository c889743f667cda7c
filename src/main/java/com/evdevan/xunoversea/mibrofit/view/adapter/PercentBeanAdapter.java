/*
 * Lists SportResultModel.PercentBean items as rows of icon, title and value, using the
 * item_percent_bean layout. Unlike PathRecordMenuAdapter, it does no filtering, sorting or unit
 * conversion. initView copies each bean's drawId, title and value fields straight into the
 * holder's views, and rows get no listeners.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SportResultModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class PercentBeanAdapter extends BaseAdapterToRecycler<SportResultModel.PercentBean, PercentBeanAdapter.MainHolder> {

    public PercentBeanAdapter(Context context, List<SportResultModel.PercentBean> percentBeans) {
        super(context, percentBeans);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_percent_bean;
    }

    @Override
    protected void initListener(MainHolder holder, int position, SportResultModel.PercentBean data) {

    }

    @Override
    protected void initView(MainHolder holder, int position, SportResultModel.PercentBean data) {
        // drawId is passed to setImageResource, so it must be a drawable resource id.
        holder.ivPercent.setImageResource(data.drawId);
        holder.tvPercentTitle.setText(data.title);
        holder.tvPercentValue.setText(data.value);
    }

    static
    class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.iv_percent)
        ImageView ivPercent;
        @BindView(R.id.tv_percent_title)
        TextView tvPercentTitle;
        @BindView(R.id.tv_percent_value)
        TextView tvPercentValue;

        public MainHolder(View view) {
            super(view);
            // The fields are filled by the generated PercentBeanAdapter$MainHolder_ViewBinding, so
            // a row without one of the three ids throws here.
            ButterKnife.bind(this, view);
        }
    }
}
