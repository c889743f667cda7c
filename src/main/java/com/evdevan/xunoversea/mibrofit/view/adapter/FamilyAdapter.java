/*
 * Shows one RecyclerView row per FamilyModel with an avatar, a nickname and a care count, and
 * reports taps on a row to the host by position. The base recycler adapter inflates item_family,
 * creates the holder through setViewHolder, and then calls initView and initListener for each
 * bound position.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.FamilyModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircleImageView;

public class FamilyAdapter extends BaseAdapterToRecycler<FamilyModel, FamilyAdapter.MainHolder> {
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.ll_main)
        LinearLayout llMain;
        @BindView(R.id.iv_avatar)
        CircleImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_count)
        TextView tvCount;
        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Not null-checked; it is first used when a row is tapped.
     */
    private OnFamilyAdapterCallBack callBack;

    public interface OnFamilyAdapterCallBack{
        void onClickItem(int position);
    }

    public FamilyAdapter(Context context, List<FamilyModel> mList, OnFamilyAdapterCallBack callBack) {
        super(context, mList);
        this.callBack = callBack;
    }

    @Override
    protected MainHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(final MainHolder holder, int position, FamilyModel model) {
        // Glide loads the avatar asynchronously into the circular view, using the adapter's
        // context for the request lifecycle.
        Glide.with(context).load(model.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(model.getNickname());
        // The count sits between two localized strings with no added spacing. For example, a care
        // count of 3 yields the first string, then "3", then the second string joined directly.
        holder.tvCount.setText(StringDao.getString("qinyou_guanaileta") + model.getCareCount() + StringDao.getString("youxiaohuodong_ci"));
    }

    @Override
    protected void initListener(MainHolder holder, final int position, FamilyModel model) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the index from bind time is passed, not the model, so the host must resolve
                // it against its own copy of the list.
                callBack.onClickItem(position);
            }
        });
    }

    @Override
    protected int setLayout() {
        // Must contain ll_main, iv_avatar, tv_name and tv_count, or binding the holder throws.
        return R.layout.item_family;
    }
}
