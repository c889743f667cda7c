/*
 * Shows medal groups in a RecyclerView, one row per MedalModel with its title and a grid of that
 * group's medals. Each bind builds a new MedalItemAdapter for the grid and passes this adapter's
 * callback down. Taps on a medal therefore reach OnMedalAdapterCallBack from the inner adapter.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NGridView;

public class MedalAdapter extends BaseAdapterToRecycler<MedalModel, MedalAdapter.MainHolder> {

    private OnMedalAdapterCallBack callBack;

    public interface OnMedalAdapterCallBack{
        void onClickItem(MedalModel.MedalListBean medal, int mainPosition);
    }

    public MedalAdapter(Context context, List<MedalModel> mList, OnMedalAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_medal;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, MedalModel data) {
        holder.tvTitle.setText(data.getTypeTitle());
        // A fresh inner adapter is made on each bind, so a recycled row never keeps the previous
        // group's medals.
        holder.mGridView.setAdapter(new MedalItemAdapter(context, data.getMedalList(), callBack));
        // The divider shows only on the last row: with 3 groups, position 2 gives 2 + 1 == 3.
        holder.line.setVisibility(position + 1 == mList.size() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, MedalModel data) {

    }

    static class MainHolder extends ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.mGridView)
        NGridView mGridView;
        @BindView(R.id.line)
        View line;

        public MainHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
