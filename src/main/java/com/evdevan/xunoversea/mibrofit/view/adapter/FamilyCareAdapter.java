/*
 * Shows FamilyCareModel entries as list rows, each with a remotely loaded image and a name, and
 * passes taps on a row to the host by position. The base list adapter inflates item_familycare,
 * builds the holder through setViewHolder, and calls initView and initListener for each row it
 * shows.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.FamilyCareModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

public class FamilyCareAdapter extends BaseAdapterToListView<FamilyCareModel, FamilyCareAdapter.MainHolder> {
    /**
     * ButterKnife.bind fills llMain, ivIcon and tvName from the row by id; llMain is declared as a
     * plain View so the root can be any layout type.
     */
    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        @BindView(R.id.ll_main)
        View llMain;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not null-checked; a null value surfaces only when a row is tapped.
     */
    private OnFamilyCareAdapterCallBack callBack;

    public interface OnFamilyCareAdapterCallBack{
        void onClickItem(int position);
    }

    public FamilyCareAdapter(Context context, List<FamilyCareModel> mList, OnFamilyCareAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected MainHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int position, FamilyCareModel model) {
        // Glide fetches the image asynchronously into ivIcon with the adapter's context.
        Glide.with(context).load(model.getImage()).into(holder.ivIcon);
        holder.tvName.setText(model.getName());
    }

    @Override
    protected void initListener(MainHolder holder, final int position, FamilyCareModel model) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes only the bound position, so the host looks the entry up in its own list.
                callBack.onClickItem(position);
            }
        });
    }

    @Override
    protected int setLayout() {
        // Must contain ll_main, iv_icon and tv_name for the holder binding to succeed.
        return R.layout.item_familycare;
    }
}
