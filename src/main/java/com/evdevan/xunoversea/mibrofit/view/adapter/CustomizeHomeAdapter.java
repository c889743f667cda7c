/*
 * Binds the home-screen customization grid: each DeviceFeaturesModel becomes a draggable
 * staggered-grid cell with a label, an icon and an add-or-remove button whose image follows
 * isShow(). Feature types the switch knows get their text from StringDao and a fixed icon. Any
 * other type is collapsed to zero size and hidden, so the data list can hold entries that never
 * appear. Because holders are recycled, each bind first restores the cell's saved size and
 * margins, then the switch may collapse it again, and button taps pass the bound item to the
 * constructor's callback.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceFeaturesModel;
import com.evdevan.module.common.system.XunScreenUtils;

import java.util.List;

public class CustomizeHomeAdapter extends BaseItemDraggableAdapter<DeviceFeaturesModel, CustomizeHomeAdapter.MainHolder> {

    /**
     * Receives every add/remove button tap without a null check, so a null callback would throw on
     * the first tap.
     */
    private OnCustomizeHomeAdapterCallBack callBack;
    /**
     * Used only for the dp conversion in setLayoutHeight; the Glide call uses the base adapter's
     * mContext.
     */
    private Context context;

    public interface OnCustomizeHomeAdapterCallBack {
        void onChangeShow(DeviceFeaturesModel deviceFeaturesModel);
    }

    public CustomizeHomeAdapter(Context context, List<DeviceFeaturesModel> data, OnCustomizeHomeAdapterCallBack callBack) {
        super(R.layout.item_customize_home, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MainHolder helper, final DeviceFeaturesModel item) {
        //添加按钮图标
        Glide.with(mContext).load(item.isShow() ? R.mipmap.icon_edit_remove_home : R.mipmap.icon_edit_add_home).into(helper.ivDel);

        // Restore the height, margins and visibility an earlier bind of an unsupported type collapsed.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) helper.llMain.getLayoutParams();
        // The first bind of a holder saves the inflated height and margins under the R.id.ll_main
        // tag key, before the default branch below can zero them.
        if (helper.llMain.getTag(R.id.ll_main) == null) {
            helper.llMain.setTag(R.id.ll_main, new int[]{lp.height, lp.topMargin, lp.bottomMargin});
        }
        int[] original = (int[]) helper.llMain.getTag(R.id.ll_main);
        lp.height = original[0];
        lp.topMargin = original[1];
        lp.bottomMargin = original[2];
        // Reapplying the saved params and VISIBLE lets a holder that was hidden for an unknown
        // type show again when reused for a known one.
        helper.llMain.setLayoutParams(lp);
        helper.llMain.setVisibility(View.VISIBLE);

        switch (item.getFeaturesType()) {
            case 4:
                helper.tvName.setText(StringDao.getString("home_xueyang"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_blood_oxygen);
                break;
            case 5:
                helper.tvName.setText(StringDao.getString("home_xinlv"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_heart_rate);
                break;
            case 7:
                helper.tvName.setText(StringDao.getString("home_shuimian"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_sleep);
                break;
            case 46:
                helper.tvName.setText(StringDao.getString("home_tizhong"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_weight);
                break;
            case 47:
                helper.tvName.setText(StringDao.getString("home_yundongjilv"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_sport);
                break;
            case 83:
                helper.tvName.setText(StringDao.getString("health_pressure"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_pressure);
                break;
            case 34:
                helper.tvName.setText(StringDao.getString("female_menstrual"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_menstrual);
                break;
            case 49:
                helper.tvName.setText(StringDao.getString("home_youxiaohuodongliang"));
                helper.ivIcon.setImageResource(R.mipmap.icon_home_edit_mett);
                break;
            // Unknown types get zero height and margins and are hidden, so for example a type-3
            // item leaves no gap in the grid yet stays in the adapter's data.
            default:
                setLayoutHeight(context, helper.llMain, 0);
                helper.llMain.setVisibility(View.GONE);
                break;
        }

        // The listener is replaced on each bind, so a tap reports the item bound now, not one from
        // an earlier use of this holder.
        helper.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onChangeShow(item);
            }
        });

    }

    /**
     * llMain must sit directly in the staggered grid, because the adapter casts its params to
     * StaggeredGridLayoutManager.LayoutParams.
     */
    static class MainHolder extends BaseViewHolder {
        @BindView(R.id.iv_del)
        ImageView ivDel;
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.ll_main)
        View llMain;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * height is a mode, not a size: 0 zeroes both vertical margins and sets height to dp2px(0); 1
     * sets height to 80dp in pixels; any other value leaves the params unchanged but still
     * reapplies them, which requests a layout pass.
     */
    static void setLayoutHeight(Context context, View rootView, int height) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) rootView.getLayoutParams();
        if (height == 0) {
            layoutParams.topMargin = 0;
            layoutParams.bottomMargin = 0;
            layoutParams.height = XunScreenUtils.dp2px(context, 0);
        } else if (height == 1) {
            layoutParams.height = XunScreenUtils.dp2px(context, 80);
        }

        rootView.setLayoutParams(layoutParams);
    }
}
