/*
 * RecyclerView adapter for FamilyVerificationMessageModel entries that inflates item_familymessage
 * and binds ten row views through MainHolder. The base recycler adapter calls setLayout,
 * setViewHolder, initView and initListener in turn for each row. The host supplies an
 * OnFamilyMessageAdapterCallBack at construction, which is kept in callBack.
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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircleImageView;

public class FamilyMessageAdapter extends BaseAdapterToRecycler<FamilyVerificationMessageModel, FamilyMessageAdapter.MainHolder> {
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_cancel)
        ImageView ivCancel;
        @BindView(R.id.iv_submit)
        ImageView ivSubmit;
        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stored from the constructor without a null check.
     */
    private OnFamilyMessageAdapterCallBack callBack;

    public interface OnFamilyMessageAdapterCallBack{
        /**
         * Takes the row position, not the model, so a host reacting to a message resolves it
         * against its own list.
         */
        void onClickMessage(int position);
    }

    public FamilyMessageAdapter(Context context, List<FamilyVerificationMessageModel> mList, OnFamilyMessageAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected MainHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int position, FamilyVerificationMessageModel model) {
    }

    @Override
    protected void initListener(MainHolder holder, final int position, FamilyVerificationMessageModel model) {
    }

    @Override
    protected int setLayout() {
        // Must contain ll_main, iv_avatar, tv_count, tv_name, tv_time, iv_icon, tv_content,
        // tv_status, iv_cancel and iv_submit.
        return R.layout.item_familymessage;
    }
}
