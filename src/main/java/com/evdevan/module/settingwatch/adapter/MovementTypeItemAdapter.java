/*
 * Fills one group's ListView with sport types; each row shows a name, an icon and an add or remove
 * button. Icon and name styling come from an ISportIconService looked up through ARouter at
 * construction. Outside the common-use group, types already shown are hidden, so only addable ones
 * appear; the common-use group lists every type. A tap on the state button hands the item to the
 * callback, and this adapter never changes the item itself.
 */
package com.evdevan.module.settingwatch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.model.sport.MovementTypeModel;
import com.evdevan.module.settingwatch.ui.setting.SportListSettingActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportIconService;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToListView;

/**
 * 分组下单个运动类型的列表adapter
 */
public class MovementTypeItemAdapter extends BaseAdapterToListView<MovementTypeModel.MovementTypeItemModel,MovementTypeItemAdapter.MainHolder> {
    private MovementTypeItemCallback callback;
    private ISportIconService iconService;

    public interface MovementTypeItemCallback {
        void showStateChange(MovementTypeModel.MovementTypeItemModel item);
    }

    /**
     * The same list given to the base class, kept to find the last row for the divider.
     */
    private List<MovementTypeModel.MovementTypeItemModel> mList;
    /**
     * Compared with the localized common-use string to choose the filtering rule.
     */
    private String title; //分组标题

    public MovementTypeItemAdapter(Context context,String title, List<MovementTypeModel.MovementTypeItemModel> mlist, MovementTypeItemCallback callback) {
        super(context, mlist);
        this.title = title;
        this.mList = mlist;
        this.callback = callback;
        // Looked up once per adapter instance and reused for every row.
        iconService = ARouter.getInstance().navigation(ISportIconService.class);
    }

    @Override
    protected int setLayout() {
        return R.layout.sett_watch_item_movement_type_item;
    }

    @Override
    protected BaseAdapterToListView.ViewHolder setViewHolder(View viewItem) {
        return new MainHolder(viewItem);
    }

    @Override
    protected void initView(MainHolder holder, int position, MovementTypeModel.MovementTypeItemModel item) {
        //设置单个运动类型名称
        holder.tvName.setText(item.getMovementTypeName());
        //运动类型为0时不显示图标
        if (item.getMovementType() == 0){
            holder.ivIcon.setVisibility(View.GONE);
            //隐藏图标
            holder.ivState.setVisibility(View.GONE);
        }else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            //显示图标
            holder.ivState.setVisibility(View.VISIBLE);
            // The name view is passed along with the icon view.
            iconService.setRecordType(context, item.getMovementType(), holder.ivIcon, holder.tvName);
            //设置图标状态
            holder.ivState.setImageResource(item.isShow() ? R.mipmap.sett_watch_icon_edit_remove : R.mipmap.sett_watch_icon_edit_add);

            // Only add buttons, shown for items not yet shown, are dimmed, to 0.3 while the static
            // SportListSettingActivity.limitReached is true. Remove buttons stay at full opacity.
            // Dimming does not disable the click.
            if(!item.isShow()){
                holder.ivState.setAlpha(SportListSettingActivity.limitReached?0.3f:1f);
            }else {
                holder.ivState.setAlpha(1f);
            }
        }
        // The last row hides its divider with INVISIBLE; e.g. with 4 items, position 3 has none.
        holder.itemLine.setVisibility(position == mList.size() - 1 ? View.INVISIBLE : View.VISIBLE);


        // The group is identified by its display title, so this works only if the title matches
        // the localized string exactly. In other groups the line below overrides the divider rule
        // above for shown items.
        if(!StringDao.getStringId(R.string.common_use).equals(title)){
            //对应分组下的，未打开的运动类型展示，已经打开的不展示
            holder.itemLayout.setVisibility(item.isShow()? View.GONE : View.VISIBLE);
            holder.itemLine.setVisibility(item.isShow()? View.GONE : View.VISIBLE);
        }else {
            //常用分组下的，显示全部
            holder.itemLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener(MainHolder holder, int position, MovementTypeModel.MovementTypeItemModel item) {
        //单个运动类型开启或者关闭
        holder.ivState.setOnClickListener(v -> callback.showStateChange(item));
    }

    static class MainHolder extends BaseAdapterToListView.ViewHolder {
        @BindView(4771)
        View itemLine;
        @BindView(4770)
        View itemLayout;
        @BindView(4792)
        ImageView ivIcon;
        @BindView(5287)
        TextView tvName;
        @BindView(4811)
        ImageView ivState;


        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
