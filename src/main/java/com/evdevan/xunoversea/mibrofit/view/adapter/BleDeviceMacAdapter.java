/*
 * Lists FastBle BleDevice results in a RecyclerView, one item_bledevicemac row each, showing the
 * device name and MAC address. BaseAdapterToRecycler binds each row through initView and
 * initListener. A tap on the row's outer layout reports the device to the caller's callback.
 */
package com.evdevan.xunoversea.mibrofit.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class BleDeviceMacAdapter extends BaseAdapterToRecycler<BleDevice, BleDeviceMacAdapter.MainHolder> {

    /**
     * Set only by the constructor; a null callback makes any tap throw.
     */
    private OnBleDeviceMacAdapterCallBack callBack;

    public interface OnBleDeviceMacAdapterCallBack {
        void onClickItem(BleDevice bleDevice, int type);
    }

    public BleDeviceMacAdapter(Context context, List<BleDevice> list, OnBleDeviceMacAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, BleDevice bleDevice) {
        // The name and MAC come straight from the BleDevice with no formatting. A device that
        // reports no name leaves the name field empty.
        holder.tvName.setText(bleDevice.getName());
        holder.tvMac.setText(bleDevice.getMac());
    }

    @Override
    protected void initListener(MainHolder holder, int position, final BleDevice bleDevice) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This adapter always passes 1 as type. Any other type values the callback handles
                // must come from other callers.
                callBack.onClickItem(bleDevice, 1);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_mac) TextView tvMac;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.item_bledevicemac;
    }
}
