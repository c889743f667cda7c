/*
 * Lists permission models as rows showing each name and description, and hides the line image
 * under the last row; rows have no click handling.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class LauncherPermissionAdapter extends BaseAdapterToRecycler<AppPermissionModel, LauncherPermissionAdapter.MainHolder> {

    /**
     * The same list object given to the base class, kept here to find the last position, so adding
     * or removing items changes which row counts as last.
     */
    private List<AppPermissionModel> mList;

    public LauncherPermissionAdapter(Context context, List<AppPermissionModel> list) {
        super(context, list);
        mList = list;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, AppPermissionModel model) {
        holder.tvTitle.setText(model.getName());
        holder.tvDesc.setText(model.getDesc());
        // With three items, position 2 gets INVISIBLE and positions 0 and 1 VISIBLE; both branches
        // matter because holders are reused, and INVISIBLE keeps the line's space so the last row
        // keeps its height.
        holder.ivLine.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void initListener(MainHolder holder, int position, AppPermissionModel model) {

    }

    @Override
    protected int setLayout() {
        return R.layout.item_launcher_permission;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.tv_permission_title)
        TextView tvTitle;
        @BindView(R.id.tv_permission_desc)
        TextView tvDesc;
        @BindView(R.id.iv_permission_on_off)
        ImageView ivStatus;
        @BindView(R.id.iv_line)
        ImageView ivLine;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
