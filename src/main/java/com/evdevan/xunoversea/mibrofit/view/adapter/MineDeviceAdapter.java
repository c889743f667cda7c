/*
 * Shows the user's devices in a RecyclerView list, in one of two layouts picked once per adapter
 * by the type constant. A row displays either a bind-style name and image, or a user-style entry
 * with MAC address and a connection status drawn from DeviceService and BleManager. Taps on the
 * connect button, the row body or the delete icon are passed to the OnMineDeviceAdapterCallBack
 * supplied by the owning screen. Removal goes through a confirmation dialog first, and onClickDel
 * is called only after the user confirms.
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

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.ImageUtil;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapterToRecycler;

public class MineDeviceAdapter extends BaseAdapterToRecycler<DeviceModel, MineDeviceAdapter.MainHolder> {


    public static final int TYPE_USER = 0x01;
    public static final int TYPE_BIND = 0x02;

    /**
     * Used for image loading and for reading color resources while rows are drawn.
     */
    private Activity activity;
    private OnMineDeviceAdapterCallBack callBack;
    /**
     * Fixed at construction, so every row of one adapter goes down the same branch of initView.
     */
    private final int type;
    /**
     * Holds the confirmation dialog currently on screen, so opening a new one can dismiss the old
     * one first.
     */
    private CommonTipDialog commonTipDialog;


    public MineDeviceAdapter(Context context, Activity activity, List<DeviceModel> tList, OnMineDeviceAdapterCallBack callBack, int type) {
        super(context, tList);
        this.activity = activity;
        this.callBack = callBack;
        this.type = type;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new MainHolder(itemView);
    }

    @Override
    protected void initView(MainHolder mainHolder, int position, DeviceModel model) {

        // Any value other than TYPE_BIND, including TYPE_USER or an unknown number, falls through
        // to the user layout.
        if (type == TYPE_BIND) {
            // GONE removes the unused layout from measurement entirely, so the row's height comes
            // only from the visible one.
            mainHolder.layoutBind.setVisibility(View.VISIBLE);
            mainHolder.layoutUser.setVisibility(View.GONE);

            mainHolder.tvNameBind.setText(model.getName());
            ImageUtil.load(activity, model.getUrl(), mainHolder.ivImageBind);
        } else {
            mainHolder.layoutBind.setVisibility(View.GONE);
            mainHolder.layoutUser.setVisibility(View.VISIBLE);

            ImageUtil.load(activity, model.getUrl(), mainHolder.ivImage);
            mainHolder.tvName.setText(model.getName());
            mainHolder.tvMac.setText(model.getMac());
            mainHolder.tvMac.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icon's space in the row, unlike the GONE used below.
            mainHolder.ivDelDevice.setVisibility(View.INVISIBLE);

            // Both the connected and the disconnected branch set alpha, icon, name color, status
            // text and status color, so a recycled holder never keeps the look of the device it
            // showed before.
            if (DeviceService.isConnected(model.getMac())) {
                mainHolder.ivImage.setAlpha(1f);
                mainHolder.tvName.setTextColor(activity.getResources().getColor(R.color.text_default_color));
                mainHolder.tvStatus.setText(StringDao.getString("device_yilianjie"));
                mainHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.color_focus));
                mainHolder.btnConnectSelect.setImageResource(R.mipmap.select_on);
            } else {
                // Half alpha dims the device image to mark it as not connected.
                mainHolder.ivImage.setAlpha(0.5f);
                mainHolder.btnConnectSelect.setImageResource(R.mipmap.select_off);
                mainHolder.tvName.setTextColor(activity.getResources().getColor(R.color.color_1d1d1d));
                mainHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.textGray));

                // The ble_disconnect text is shown unless no device is connected at all and
                // BleManager reports this row's MAC as connecting. For example, with nothing
                // connected and this MAC connecting, the tip59 text is shown and the delete icon
                // stays INVISIBLE; if any device is connected, this row shows ble_disconnect and
                // the icon becomes GONE.
                if (DeviceService.isConnected() || !BleManager.getInstance().isConnecting(model.getMac())) {
                    mainHolder.tvStatus.setText(StringDao.getString("ble_disconnect"));
                    mainHolder.ivDelDevice.setVisibility(View.GONE);
                } else {
                    mainHolder.tvStatus.setText(StringDao.getString("tip59"));
                }
            }
        }
    }

    @Override
    protected void initListener(MainHolder mainHolder, int position, DeviceModel deviceModel) {

        // Each listener captures the model passed in for this position, so a tap reports the
        // device this row was last bound to.
        mainHolder.btnConnectSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickConnect(deviceModel);
            }
        });

        mainHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the delete icon before handing the tap to the callback.
                mainHolder.ivDelDevice.setVisibility(View.GONE);
                callBack.onClickDevice(deviceModel);
            }
        });

        mainHolder.ivDelDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no swipe-menu bridge, so confirming skips the closeMenu step; the button
                // titles are given as cancel first, then confirm.
                showCommonTipDialog(deviceModel, null, StringDao.getString("device_remove_title"), StringDao.getString("device_remove"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
            }
        });
    }

    /**
     * Shared by the delete icon, which passes a null bridge, and by any caller with a swipe menu,
     * which passes its bridge so the menu closes after confirmation.
     */
    public void showCommonTipDialog(DeviceModel model, SwipeMenuBridge menuBridge, String title, String message, String[] btnTitle) {

        // Dismissing the previous dialog keeps at most one confirmation open even if delete is
        // tapped repeatedly.
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        // Uses the context inherited from the base adapter rather than the activity field.
        commonTipDialog = new CommonTipDialog(context, title, message, btnTitle);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // menuBridge is null on the delete-icon path, so closeMenu is only called when a
                // swipe menu opened the dialog.
                if (menuBridge != null) {
                    menuBridge.closeMenu();
                }
                callBack.onClickDel(model);
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }

    @Override
    protected int setLayout() {
        return R.layout.item_mine_device;
    }


    static class MainHolder extends ViewHolder{

        @BindView(R.id.layout_main)
        View layoutMain;
        @BindView(R.id.layout_bind)
        View layoutBind;
        @BindView(R.id.layout_user)
        View layoutUser;
        @BindView(R.id.iv_image_bind)
        ImageView ivImageBind;
        @BindView(R.id.tv_name_bind)
        TextView tvNameBind;

        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_mac)
        TextView tvMac;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.btn_connect_select)
        ImageView btnConnectSelect;
        @BindView(R.id.iv_del_device)
        ImageView ivDelDevice;

        public MainHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the owning screen, which decides what connecting, removing or opening a
     * device actually does.
     */
    public interface OnMineDeviceAdapterCallBack {
        void onClickConnect(DeviceModel deviceModel);
        void onClickDel(DeviceModel deviceModel);
        void onClickDevice(DeviceModel deviceModel);
    }
}
