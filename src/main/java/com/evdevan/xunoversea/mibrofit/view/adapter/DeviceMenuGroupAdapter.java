/*
 * Shows the device menu as titled groups in a RecyclerView; each group row fills an NGridView with
 * a DeviceMenuItemAdapter built from that group's items. The activity and click callback given
 * here pass unchanged to every child adapter, which does all the click handling.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuGroupModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;
import leo.work.support.Widget.NGridView;

public class DeviceMenuGroupAdapter extends BaseAdapterToRecycler<DeviceMenuGroupModel, DeviceMenuGroupAdapter.MainHolder> {

    private Activity activity;
    private DeviceMenuItemAdapter.OnDeviceMenuAdapterCallBack callBack;

    public DeviceMenuGroupAdapter(Activity activity, DeviceMenuItemAdapter.OnDeviceMenuAdapterCallBack callBack, List<DeviceMenuGroupModel> mList) {
        super(activity, mList);
        this.activity = activity;
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.item_devicemenu_group;
    }

    @Override
    protected ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DeviceMenuGroupModel item) {
        holder.tvTitle.setText(item.getGroupTitle());
        // A fresh item adapter is built on every bind, so a recycled row never shows the items of
        // the group it held before.
        DeviceMenuItemAdapter deviceMenuItemAdapter = new DeviceMenuItemAdapter(activity, item.getMenuItemModelList(), callBack);
        holder.mGridView.setAdapter(deviceMenuItemAdapter);
    }

    /**
     * Left empty because taps land on the grid's cells, which DeviceMenuItemAdapter handles.
     */
    @Override
    protected void initListener(MainHolder holder, int position, DeviceMenuGroupModel item) {

    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.mGridView)
        NGridView mGridView;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
