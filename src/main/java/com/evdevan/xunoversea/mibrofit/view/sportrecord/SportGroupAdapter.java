/*
 * Shows a list of sport groups, each row with a title, an arrow and a nested three-column grid of
 * that group's sport types. A row's expanded state is the model's isShow flag. The arrow click
 * flips that flag and asks for the row to be redrawn, so the next initView call shows or hides the
 * grid from the flag.
 */
package com.evdevan.xunoversea.mibrofit.view.sportrecord;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.RecyclerSupport;

public class SportGroupAdapter extends BaseAdapterToRecycler<SportTypeSelectActivity.SportGroupModel, SportGroupAdapter.MainHolder> {

    public SportGroupAdapter(Context context, List<SportTypeSelectActivity.SportGroupModel> list) {
        super(context, list);
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(final MainHolder holder, final int position, final SportTypeSelectActivity.SportGroupModel sportGroupModel) {

        holder.tvTitle.setText(sportGroupModel.name);

        // An empty group shows no grid even when isShow is true, but its arrow below still flips.
        if (sportGroupModel.sportTypeModelList.isEmpty() || !sportGroupModel.isShow){
            holder.mRecyclerView.setVisibility(View.GONE);
        }else {
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            // While a row is expanded, each bind builds a new adapter and grid layout manager;
            // toggling a row closed and open again builds them anew.
            SportTypeAdapter sportAdapter = new SportTypeAdapter(context,sportGroupModel.sportTypeModelList);
            RecyclerSupport.setGridLayoutManager(context,holder.mRecyclerView,3);
            holder.mRecyclerView.setAdapter(sportAdapter);
        }

        holder.ivStatus.setImageResource(sportGroupModel.isShow ? R.mipmap.ic_arrow_bottom : R.mipmap.ic_arrow_top);

    }

    @Override
    protected void initListener(MainHolder holder, final int position, final SportTypeSelectActivity.SportGroupModel sportGroupModel) {
        // The flag is changed on the model object itself, so the state survives rebinding;
        // notifyItemChanged makes initView run again for this position.
        holder.ivStatus.setOnClickListener(v -> {
            sportGroupModel.isShow = !sportGroupModel.isShow;
            notifyItemChanged(position);
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_sport_group;
    }

    /**
     * The fields stay package-private so the binding class in this package can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    public static class MainHolder extends ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.rv_sport_type)
        RecyclerView mRecyclerView;

        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
