/*
 * Shows groups as rows of avatar and group name in item_grouplist, with a divider under every row
 * except the last. initView fills one MainHolder from its GroupModel. initListener routes a tap on
 * the row to the OnGroupListAdapterCallBack passed to the constructor.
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
import com.evdevan.xunoversea.mibrofit.model.GroupModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.CircularHornImageView;

public class GroupListAdapter extends BaseAdapterToRecycler<GroupModel, GroupListAdapter.MainHolder> {
    private OnGroupListAdapterCallBack callBack;

    public GroupListAdapter(Context context, List<GroupModel> list, OnGroupListAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, GroupModel groupModel) {
        Glide.with(context).load(groupModel.getAvatar()).into(holder.ivAvatar);
        holder.tvName.setText(groupModel.getGroupName());
        // The divider hides only on the final row of mList. With 3 groups, position 2 gives 2 + 1
        // == 3 and GONE, while positions 0 and 1 stay VISIBLE.
        holder.line.setVisibility(position + 1 == mList.size() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, GroupModel groupModel) {
        // A tap hands over the model bound at that time; rebinding the holder swaps in a new
        // listener.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickItem(groupModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_grouplist;
    }

    public interface OnGroupListAdapterCallBack {
        void onClickItem(GroupModel groupModel);
    }

    static class MainHolder extends ViewHolder {
        //绑定数据
        @BindView(R.id.iv_avatar) CircularHornImageView ivAvatar; //头像
        @BindView(R.id.tv_name) TextView tvName;    //名称
        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.line) View line;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
