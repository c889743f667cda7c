/*
 * Lists FamilyModel members in a RecyclerView using item_addfamily rows. Each row shows the
 * member's avatar, loaded by Glide, along with the nickname and the account number.
 * BaseAdapterToRecycler calls initView and then initListener for each bound row. A tap on the
 * row's outer layout hands both the position and the bound FamilyModel to the caller's callback.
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
import com.evdevan.xunoversea.mibrofit.model.FamilyModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircleImageView;

public class AddFamilyAdapter extends BaseAdapterToRecycler<FamilyModel, AddFamilyAdapter.MainHolder> {

    /**
     * Assigned once in the constructor and called with no null check, so a null callback makes a
     * tap throw.
     */
    private OnAddFamilyAdapterCallBack callBack;

    public interface OnAddFamilyAdapterCallBack {
        void onClickItem(int position, FamilyModel familyModel);
    }

    public AddFamilyAdapter(Context context, List<FamilyModel> list, OnAddFamilyAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, FamilyModel familyModel) {
        Glide.with(context).load(familyModel.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(familyModel.getNickname());
        // Prefixes the account with a full-width colon label; for example, account 1024 shows as
        // "ID：1024". With %s, a null account prints as "null".
        holder.tvId.setText(String.format("ID：%s", familyModel.getAccount()));
    }

    @Override
    protected void initListener(MainHolder holder, final int position, final FamilyModel familyModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both values are the ones captured at bind time, so the callback gets the model
                // itself and need not look it up again by position.
                callBack.onClickItem(position, familyModel);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.iv_avatar) CircleImageView ivAvatar;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_id) TextView tvId;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.item_addfamily;
    }
}
