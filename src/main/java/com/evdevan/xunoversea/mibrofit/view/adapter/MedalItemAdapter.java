/*
 * Fills the grid of one medal group, one cell per MedalListBean, with its title and an image
 * loaded by Glide. A tap on the cell's root layout calls the OnMedalAdapterCallBack handed down
 * from MedalAdapter.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.MedalModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class MedalItemAdapter extends BaseAdapterToListView<MedalModel.MedalListBean, MedalItemAdapter.MainHolder> {

    private MedalAdapter.OnMedalAdapterCallBack callBack;

    public MedalItemAdapter(Context mContext, List<MedalModel.MedalListBean> mList, MedalAdapter.OnMedalAdapterCallBack callBack) {
        super(mContext, mList);
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_medalitem;
    }

    @Override
    protected BaseAdapterToListView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, MedalModel.MedalListBean data) {
        holder.tvTitle.setText(data.getMedalTitle());
        // Glide loads the image asynchronously into the view, replacing whatever a reused cell
        // showed before.
        Glide.with(context).load(data.getMedalImage()).into(holder.ivImage);
    }

    @Override
    protected void initListener(MainHolder holder, int position, MedalModel.MedalListBean data) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional; when none is set, taps are ignored.
                if (callBack == null) return;
                // The second argument is this cell's index within this group's medal list, not the
                // group's row position in MedalAdapter, despite the parameter name.
                callBack.onClickItem(data, position);
            }
        });
    }

    static class MainHolder extends BaseAdapterToListView.ViewHolder {

        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public MainHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
