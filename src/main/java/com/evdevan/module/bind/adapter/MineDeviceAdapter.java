/*
 * Renders a list of DeviceModel rows in one of two modes fixed at construction. TYPE_BIND shows a
 * simple name-and-image row. Any other type shows either a section title row or a device row with
 * its MAC and live connection state. initView picks which of three sections of the shared row
 * layout is visible and fills it, while initListener forwards taps to the caller's callback.
 * showCommonTipDialog asks for confirmation before reporting a deletion through that same
 * callback.
 */
package com.evdevan.module.bind.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.evdevan.module.bind.R;
import com.evdevan.module.bind.R2;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class MineDeviceAdapter extends BaseAdapterToRecycler<DeviceModel, MineDeviceAdapter.MainHolder> {

    /**
     * Used as the Glide and color-lookup context when rows are bound.
     */
    private Activity activity;
    /**
     * Receives connect, row-tap and delete events; it is called without a null check, so it must
     * be non-null.
     */
    private OnMineDeviceAdapterCallBack callBack;

    public static final int TYPE_USER = 1;
    public static final int TYPE_BIND = 2;
    /**
     * TYPE_BIND selects the bind section, and every other value, TYPE_USER included, selects the
     * title/device sections.
     */
    private final int type;

    /**
     * Holds the most recently shown dialog so that a later call can dismiss it before opening
     * another.
     */
    private CommonTipDialog commonTipDialog;

    public MineDeviceAdapter(Context context, Activity activity, List<DeviceModel> data, OnMineDeviceAdapterCallBack callBack, int type) {
        super(context, data);
        this.activity = activity;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    protected int setLayout() {
        // SearchDeviceAdapter uses the same row layout, which contains the bind, title and user
        // sections.
        return R.layout.bind_item_mine_device;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View view) {
        return new MainHolder(view);
    }

    /**
     * Each branch sets the visibility of all three sections, so a reused row view never keeps a
     * section left visible by the model it showed before.
     */
    @Override
    protected void initView(MainHolder holder, int position, DeviceModel model) {
        if (type == TYPE_BIND) {
            holder.layoutBind.setVisibility(View.VISIBLE);
            holder.layoutTitle.setVisibility(View.GONE);
            holder.layoutUser.setVisibility(View.GONE);

            holder.tvNameBind.setText(model.getName());
            Glide.with(activity).load(model.getUrl()).into(holder.ivImageBind);
        } else {
            // A non-empty title marks the model as a section header, and such a row shows only the
            // title, ignoring name, MAC and connection.
            if (!TextUtils.isEmpty(model.getTitle())) {
                holder.layoutBind.setVisibility(View.GONE);
                holder.layoutTitle.setVisibility(View.VISIBLE);
                holder.layoutUser.setVisibility(View.GONE);

                holder.tvTitle.setText(model.getTitle());
            } else {
                holder.layoutBind.setVisibility(View.GONE);
                holder.layoutTitle.setVisibility(View.GONE);
                holder.layoutUser.setVisibility(View.VISIBLE);

                Glide.with(activity).load(model.getUrl()).into(holder.ivImage);
                holder.tvName.setText(model.getName());
                holder.tvMac.setText(model.getMac());

                // Alpha, colors, status text and icon are set in both connection branches, so a
                // reused row drops the previous device's look.
                holder.tvStatus.setVisibility(View.VISIBLE);
                // Connection state is looked up by MAC at bind time, so the row only changes when
                // the adapter rebinds it.
                if (DeviceService.isConnected(model.getMac())) {
                    holder.ivImage.setAlpha(1.0f);
                    holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_black));
                    holder.tvStatus.setText(StringDao.getStringId(R.string.device_yilianjie));
                    holder.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_focus));
                    holder.btnConnectSelect.setImageResource(R.mipmap.base_select_on);
                } else {
                    //不可用显示
                    holder.ivImage.setAlpha(0.5f);
                    holder.btnConnectSelect.setImageResource(R.mipmap.base_select_off);
                    holder.tvName.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_black));
                    holder.tvStatus.setTextColor(ContextCompat.getColor(activity, R.color.color_txt_black_30));
                    // If the BLE manager reports a connection in progress for this MAC, the tip59
                    // text is shown; otherwise the disconnected text is shown.
                    if (!DeviceService.isConnected(model.getMac()) && BleManager.getInstance().isConnecting(model.getMac())) {
                        holder.tvStatus.setText(StringDao.getStringId(R.string.tip59));
                    } else {
                        holder.tvStatus.setText(StringDao.getStringId(R.string.ble_disconnect));
                    }
                }
            }
        }
    }

    @Override
    protected void initListener(MainHolder holder, int position, DeviceModel model) {
        // The lambdas capture this row's model and are set on every bind, so a reused view reports
        // the row it currently shows.
        holder.btnConnectSelect.setOnClickListener(v -> callBack.onClickConnect(model));
        holder.layoutMain.setOnClickListener(v -> callBack.onClickDevice(model));
    }

    /**
     * Dismisses any dialog left from an earlier call, then shows a new one. Only the confirm path
     * reports the deletion, and cancelling leaves the swipe menu open.
     */
    public void showCommonTipDialog(DeviceModel deviceModel, SwipeMenuBridge menuBridge, String title, String msg, String[] btnTxt) {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context, title, msg, btnTxt);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // menuBridge may be null when the dialog is opened without a swipe menu, and the
                // menu is closed before the delete callback runs.
                if (menuBridge != null) {
                    menuBridge.closeMenu();
                }
                callBack.onClickDel(deviceModel);
            }

            @Override
            public void onFail() {
            }
        });
        commonTipDialog.show();
    }

    /**
     * Binds every view of the shared row layout across the bind, title and user sections.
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

        @BindView(R2.id.tvStatus)
        TextView tvStatus;

        @BindView(R2.id.layoutBind)
        View layoutBind;

        @BindView(R2.id.ivImageBind)
        ImageView ivImageBind;

        @BindView(R2.id.tvNameBind)
        TextView tvNameBind;

        @BindView(R2.id.layoutTitle)
        View layoutTitle;

        @BindView(R2.id.tvTitle)
        TextView tvTitle;

        @BindView(R2.id.layoutUser)
        View layoutUser;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnMineDeviceAdapterCallBack {
        void onClickConnect(DeviceModel deviceModel);

        void onClickDevice(DeviceModel deviceModel);

        void onClickDel(DeviceModel deviceModel);
    }

}
