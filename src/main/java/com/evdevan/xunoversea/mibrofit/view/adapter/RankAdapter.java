/*
 * Renders one ranking entry per row: rank, avatar, nickname, step count, like total, a like icon
 * chosen by state, and an optional country flag. Images are loaded through Glide with the
 * adapter's context. The only interaction is a tap on the like area, which passes the row position
 * and its entry to the callback. The adapter changes neither the entry nor the icon itself, so a
 * visible change depends on the owner updating the data and rebinding.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.RankingModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.Is;
import leo.work.support.Widget.CircleImageView;

public class RankAdapter extends BaseAdapterToRecycler<RankingModel.ListBean, RankAdapter.MainHolder> {

    private OnRankAdapterCallBack callBack;
    public RankAdapter(Context context, List<RankingModel.ListBean> list, OnRankAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_rank;
    }

    @Override
    protected void initView(MainHolder holder, final int position, RankingModel.ListBean listBean) {

        // String.valueOf turns numbers into text. An int passed straight to setText would be read
        // as a string resource id.
        holder.tvRank.setText(String.valueOf(listBean.getRank()));
        Glide.with(context).load(listBean.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(listBean.getNickname());
        holder.tvStepCount.setText(String.valueOf(listBean.getStepNum()));
        holder.tvLike.setText(String.valueOf(listBean.getTotal()));
        // A getDown() value of exactly 1 selects the like drawable. Any other value, such as 0 or
        // 2, selects like_not.
        Glide.with(context).load(listBean.getDown()==1? R.drawable.like: R.drawable.like_not).into(holder.ivLike);
        // The explicit GONE branch matters for recycled holders: without it, a row with no flag
        // URL could keep the previous entry's flag visible.
        if(!Is.isEmpty(listBean.getFlagUrl())){
            holder.ivCountry.setVisibility(View.VISIBLE);
            Glide.with(context).load(listBean.getFlagUrl()).into(holder.ivCountry);
        }else{
            holder.ivCountry.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListener(MainHolder holder, final int position, final RankingModel.ListBean rankModel) {
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // callBack is used without a null check, so the constructor must receive a
                // non-null callback for taps to be safe.
                callBack.onClickItem(position, rankModel);
            }
        });
    }

    /**
     * ButterKnife.bind fills these eight fields via RankAdapter$MainHolder_ViewBinding. Renaming a
     * field or id requires the binding class to match.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_country)
        CircleImageView ivCountry;
        @BindView(R.id.tv_stepCount)
        TextView tvStepCount;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;

        public MainHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnRankAdapterCallBack {
        void onClickItem(int position, RankingModel.ListBean rankModel);
    }
}
