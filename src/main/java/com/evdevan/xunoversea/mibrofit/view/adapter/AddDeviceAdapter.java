/*
 * Shows DeviceSysModel entries in a RecyclerView, one item_adddevice row per entry.
 * BaseAdapterToRecycler drives each row through setViewHolder, initView and initListener. Each row
 * gets the entry's image, loaded by Glide from its URL, and the entry's name and description as
 * text. A tap on the row's outer layout goes to the caller's callback as the row position.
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
import com.evdevan.xunoversea.mibrofit.model.DeviceSysModel;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class AddDeviceAdapter extends BaseAdapterToRecycler<DeviceSysModel, AddDeviceAdapter.MainHolder> {

    /**
     * Set only in the constructor and called without a null check, so a null callback makes any
     * row tap throw.
     */
    private OnAddDeviceAdapterCallBack callBack;

    public interface OnAddDeviceAdapterCallBack {
        void onClickItem(int position);
    }

    public AddDeviceAdapter(Context context, List<DeviceSysModel> list, OnAddDeviceAdapterCallBack callBack) {
        super(context, list);
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    protected void initView(MainHolder holder, int position, DeviceSysModel item) {
        // Glide loads the image asynchronously. Loading into a recycled ImageView again cancels
        // the earlier request for that view, so a reused row does not end up showing a previous
        // entry's image.
        Glide.with(context).load(item.getUrl()).into(holder.ivImage);
        holder.tvName.setText(item.getName());
        holder.tvTip.setText(item.getDescribed());
    }

    @Override
    protected void initListener(MainHolder holder, final int position, DeviceSysModel deviceSysModel) {
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this row was last bound, not read again at
                // tap time.
                callBack.onClickItem(position);
            }
        });
    }

    static class MainHolder extends BaseAdapterToRecycler.ViewHolder {

        /**
         * These fields are filled by ButterKnife.bind in the constructor below, through
         * MainHolder_ViewBinding. They are null again after that binding's unbind.
         */
        @BindView(R.id.ll_main) LinearLayout llMain;
        @BindView(R.id.iv_image) ImageView ivImage;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_tip) TextView tvTip;

        public MainHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.item_adddevice;
    }
}
