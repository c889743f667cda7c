/*
 * Outer list of sport-type groups: each group row has a title header with an expand icon and an
 * inner NListView backed by a new MovementTypeItemAdapter. Expansion state is stored on the
 * MovementTypeModel, so it survives rebinding and scrolling. Tapping the header flips that state
 * and updates the icon, inner list and divider of the same row in place. The item callback given
 * here is passed unchanged to every inner adapter, so item toggles go to the caller directly
 * rather than through this adapter.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NListView;

/**
 * 设置运动类型的列表adapter
 */
public class MovementTypeGroupAdapter extends BaseAdapterToRecycler<MovementTypeModel,MovementTypeGroupAdapter.MainHolder> {
    /**
     * Not called here; only handed to each inner adapter.
     */
    private MovementTypeItemAdapter.MovementTypeItemCallback callback;

    public MovementTypeGroupAdapter(Context context, List<MovementTypeModel> mlist,MovementTypeItemAdapter.MovementTypeItemCallback callback) {
        super(context, mlist);
        this.callback = callback;
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_item_movement_type_group;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View viewItem) {
        return new MainHolder(viewItem);
    }

    @Override
    protected void initView(MainHolder holder, int position, MovementTypeModel item) {
        //设置标题
        holder.tvTitle.setText(item.getGroupName());
        //设置是否展开的图标
        Glide.with(context).load(item.isExpand() ? R.mipmap.sett_watch_icon_card_expand : R.mipmap.sett_watch_icon_card_retract).into(holder.ivStatus);
        //如果当前分组的下面有运动类型且需要显示
        if (item.getMovementTypes() != null && !item.getMovementTypes().isEmpty() && item.isShow()){
            // Reached only when the group has a non-empty type list and isShow() is true.
            holder.layoutMain.setVisibility(View.VISIBLE);
            //初始化该分组下运动类型的adapter
            MovementTypeItemAdapter adapter = new MovementTypeItemAdapter(context,item.getGroupName(),item.getMovementTypes(),callback);
            //给分组下的运动类型设置adapter
            holder.mListView.setAdapter(adapter);
            //设置隐藏展开
            holder.mListView.setVisibility(item.isExpand() ?View.VISIBLE : View.GONE);
            // The divider uses INVISIBLE rather than GONE, so collapsing keeps its space while the
            // list itself is removed from layout.
            holder.itemLine.setVisibility(item.isExpand() ? View.VISIBLE : View.INVISIBLE);
        }else {
            // A hidden group's inner list and adapter are left untouched.
            holder.layoutMain.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, MovementTypeModel item) {
        //点击分组标题，展开或者隐藏
        holder.rlTitle.setOnClickListener(v -> {
            // The model is flipped first so the icon and visibility below read the new value.
            item.setExpand(!item.isExpand());
            // Only this holder is updated; no notify is issued, so the inner adapter is not
            // rebuilt.
            Glide.with(context).load(item.isExpand() ? R.mipmap.sett_watch_icon_card_expand : R.mipmap.sett_watch_icon_card_retract).into(holder.ivStatus);
            holder.mListView.setVisibility(item.isExpand() ? View.VISIBLE : View.GONE);
            holder.itemLine.setVisibility(item.isExpand() ? View.VISIBLE : View.INVISIBLE);
        });
    }

    public static class  MainHolder extends ViewHolder {
        @BindView(5080)
        RelativeLayout rlTitle;
        @BindView(5346)
        TextView tvTitle;
        @BindView(4812)
        ImageView ivStatus;
        @BindView(4840)
        LinearLayout layoutMain;
        @BindView(4929)
        NListView mListView;
        @BindView(4771)
        View itemLine;
        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
