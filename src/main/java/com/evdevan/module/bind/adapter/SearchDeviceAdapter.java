/*
 * Lists scanned BLE devices. Every row shows the same name and image given to the constructor, and
 * only the scanned MAC differs. Rows reuse the mine-device layout and fill just its main
 * container, arrow button, image, name and MAC views. Tapping either the arrow or the whole row
 * reports that row's BleDevice through the callback.
 */
package com.evdevan.module.bind.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clj.fastble.data.BleDevice;
import com.evdevan.module.bind.R;
import com.evdevan.module.bind.R2;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class SearchDeviceAdapter extends BaseAdapterToRecycler<BleDevice, SearchDeviceAdapter.MainHolder> {

    private Activity activity;
    /**
     * Shown on every row, so rows can only be told apart by their MAC.
     */
    private String deviceName;
    /**
     * Image source loaded into every row; the same value is used for all of them.
     */
    private String url;
    private OnSearchDeviceAdapterCallBack callBack;

    public SearchDeviceAdapter(Context context, Activity activity, List<BleDevice> data, String deviceName, String url, OnSearchDeviceAdapterCallBack callBack) {
        super(context, data);
        this.activity = activity;
        this.deviceName = deviceName;
        this.url = url;
        this.callBack = callBack;
    }

    @Override
    protected int setLayout() {
        return R.layout.bind_item_mine_device;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, BleDevice model) {
        Glide.with(activity).load(url).into(holder.ivImage);
        holder.tvName.setText(deviceName);
        holder.tvMac.setText(model.getMac());

        // The MAC is dimmed, and the select icon is replaced by a forward arrow for this list.
        holder.tvMac.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_black_60));
        holder.btnConnectSelect.setImageResource(R.mipmap.base_ic_arrow_right);
    }

    @Override
    protected void initListener(MainHolder holder, int position, BleDevice model) {
        holder.btnConnectSelect.setOnClickListener(v -> callBack.onClickDevice(model));
        // Row taps are routed through the button's click listener, so both paths run the same
        // onClickDevice call for this row's device.
        holder.layoutMain.setOnClickListener(v -> holder.btnConnectSelect.callOnClick());
    }

    /**
     * Binds only the subset of the shared layout's views that this list fills; the other sections
     * are left as inflated.
     */
    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R2.id.layoutMain)
        View layoutMain;

        @BindView(R2.id.btnConnectSelect)
        ImageView btnConnectSelect;

        @BindView(R2.id.ivImage)
        ImageView ivImage;

        @BindView(R2.id.tvName)
        TextView tvName;

        @BindView(R2.id.tvMac)
        TextView tvMac;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSearchDeviceAdapterCallBack {
        /**
         * Receives the scanned device whose row or arrow was tapped.
         */
        void onClickDevice(BleDevice model);
    }

}
