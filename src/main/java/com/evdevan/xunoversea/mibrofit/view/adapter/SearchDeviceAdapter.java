/*
 * Lists FastBle BleDevice entries as RecyclerView rows built on BaseAdapterToRecycler, each using
 * the item_mine_device layout and bound through MainHolder. initView fills the image, name and MAC
 * address. initListener routes taps to the caller's OnSearchDeviceAdapterCallBack: the arrow
 * button goes to onClickConnect and the rest of the row to onClickDevice.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.util.ImageUtil;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class SearchDeviceAdapter extends BaseAdapterToRecycler<BleDevice, SearchDeviceAdapter.MainHolder> {
    private Activity activity;
    /**
     * One image address shared by all rows; every row loads this same url rather than anything
     * taken from its BleDevice.
     */
    private String url;
    private OnSearchDeviceAdapterCallBack callBack;

    public SearchDeviceAdapter(Context context, Activity activity, List<BleDevice> list, String url, OnSearchDeviceAdapterCallBack callBack) {
        super(context, list);
        this.activity = activity;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View convertView) {
        return new MainHolder(convertView);
    }

    @Override
    protected void initView(MainHolder holder, int position, BleDevice deviceModel) {
        ImageUtil.load(activity, url, holder.ivImage);
        holder.tvName.setText(deviceModel.getName());
        // The status line shows the device MAC, always in the fixed grey colour, so no row's look
        // depends on any other device state here.
        holder.tvStatus.setText(deviceModel.getMac());
        holder.tvStatus.setTextColor(activity.getResources().getColor(R.color.color_c7c7c7));
        holder.btnConnectSelect.setImageResource(R.drawable.ic_arrow_right);
    }

    @Override
    protected void initListener(MainHolder holder, int position, BleDevice deviceModel) {
        // Each listener captures the row's BleDevice at bind time; callBack is called without a
        // null check, so the constructor must receive a non-null one.
        holder.btnConnectSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickConnect(deviceModel);
            }
        });
        holder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickDevice(deviceModel);
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_mine_device;
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {
        @BindView(R.id.layout_main)
        View layoutMain;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.btn_connect_select)
        ImageView btnConnectSelect;



        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the caller; onClickDevice fires for a tap on layoutMain and onClickConnect
     * for a tap on btnConnectSelect, both with that row's device.
     */
    public interface OnSearchDeviceAdapterCallBack {
        void onClickDevice(BleDevice model);

        void onClickConnect(BleDevice model);
    }
}
