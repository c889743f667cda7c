/*
 * Shows family verification messages, one row per FamilyVerificationMessageModel, on the
 * RecyclerView base adapter from leo.work.support. setLayout names the item layout and
 * setViewHolder wraps a view in a MainHolder. initView fills a holder from one model, and
 * initListener attaches its button handlers. A row whose type equals the invitation literal gets
 * the cancel and submit buttons; any other type shows a status text instead. Button taps go to the
 * OnFamilyMessageAdapterCallBack given to the constructor, along with the row's position and
 * model.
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
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.FamilyVerificationMessageModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Is;
import leo.work.support.Widget.CircleImageView;

public class FamilyVerificationMessageAdapter extends BaseAdapterToRecycler<FamilyVerificationMessageModel, FamilyVerificationMessageAdapter.MainHolder> {
    /**
     * Must be non-null before any button is tapped, because both click handlers call it without a
     * check.
     */
    private OnFamilyMessageAdapterCallBack callBack;

    public FamilyVerificationMessageAdapter(Context context, List<FamilyVerificationMessageModel> list, OnFamilyMessageAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, FamilyVerificationMessageModel model) {
        //头像
        if (Is.isEmpty(model.getAvatar())) {
            Glide.with(context).load(R.mipmap.image_default_avatar).into(holder.ivAvatar);
        } else {
            Glide.with(context).load(model.getAvatar()).into(holder.ivAvatar);
        }
        holder.tvName.setText(model.getNickName());
        // The pattern gives a 24-hour clock with seconds.
        holder.tvTime.setText(DateSupport.toString(model.getMessageCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.tvContent.setText(model.getContent());
        // getType() must be non-null, because equals is called on it. Only an exact match on this
        // literal shows the two action buttons. Every other type hides them and shows tvStatus.
        if (model.getType().equals("收到添加好友邀请")) {
            holder.tvStatus.setVisibility(View.GONE);
            holder.ivCancel.setVisibility(View.VISIBLE);
            holder.ivSubmit.setVisibility(View.VISIBLE);

        } else {
            holder.tvStatus.setVisibility(View.VISIBLE);
            holder.ivCancel.setVisibility(View.GONE);
            holder.ivSubmit.setVisibility(View.GONE);
            // Both branches set the visibility of all three views, because a reused holder may
            // still carry the other row's state. The status key is qinyou_yitianjia for the
            // accepted literal and qinyou_yijujue for every other non-invitation type.
            holder.tvStatus.setText(StringDao.getString(model.getType().equals("你接受了对方的添加好友邀请") ? "qinyou_yitianjia" : "qinyou_yijujue"));
        }


    }

    @Override
    protected void initListener(MainHolder holder, int position, FamilyVerificationMessageModel familyVerificationMessageModel) {
        // The listeners capture position and model as they are at bind time. Binding the holder
        // again replaces both listeners.
        holder.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onCancel(position, familyVerificationMessageModel);
            }
        });
        holder.ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onSubmit(position, familyVerificationMessageModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_familyverificationmessage;
    }

    //回调
    public interface OnFamilyMessageAdapterCallBack {
        void onClickMessage(int position);

        void onCancel(int position, FamilyVerificationMessageModel familyVerificationMessageModel);

        void onSubmit(int position, FamilyVerificationMessageModel familyVerificationMessageModel);
    }

    static class MainHolder extends ViewHolder {
        //绑定数据
        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.iv_avatar) CircleImageView ivAvatar;
        @BindView(R.id.tv_count) TextView tvCount;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.iv_icon) ImageView iv_icon;
        @BindView(R.id.tv_content) TextView tvContent;
        @BindView(R.id.tv_status) TextView tvStatus;
        @BindView(R.id.iv_cancel) ImageView ivCancel;
        @BindView(R.id.iv_submit) ImageView ivSubmit;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
