/*
 * Abstract base for the device tab. When no device is saved it shows an empty layout with a
 * banner. When a device is saved it shows the current device's image, name, connection state and
 * stored battery level. Setup runs in three steps: initData registers with EventBus and binds
 * views, initViews picks the visible layout, and loadData fills in the device card. Each
 * connection, battery, Bluetooth or bind event then calls showDeviceInfo again, and most events
 * also call the subclass's setViewStatus. Reconnecting goes through permission, GPS and Bluetooth
 * checks, and the permission and Bluetooth-enable results call onClickConnect again.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.bt.ConnectClassicMacBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.DeviceKeyInfo;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BluetoothSwitchEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.WatchBindResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.ble.BleUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.ImageUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.view.banner.BannerPresenter;
import com.evdevan.xunoversea.mibrofit.view.banner.XunBannerAdapter;
import com.evdevan.module.settingwatch.banner.XunBannerBean;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDeviceFragment extends BaseFragment {


    /**
     * Shown only when the device list is empty; checkViewState switches it with layoutWatchShow.
     */
    @BindView(R.id.layout_watch_no)
    View layoutWatchNo;

    @BindView(R.id.layout_watch_show)
    View layoutWatchShow;
    @BindView(R.id.btn_add)
    Button btnAdd;

    @BindView(R.id.layout_device_info)
    View layoutDeviceInfo;
    @BindView(R.id.layout_device_info_desc)
    View layoutDeviceInfoDesc;
    @BindView(R.id.layout_no_connect_tip)
    View layoutNoConnectTip;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_ble_status)
    ImageView ivBleStatus;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.iv_battery)
    ImageView ivBattery;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_no_connect_tip)
    TextView tvNoConnectTip;

    /**
     * Only one tip dialog is kept, so a new one dismisses the one on screen before it appears.
     */
    private CommonTipDialog commonTipDialog;

    //广告
    @BindView(R.id.banner)
    Banner<XunBannerBean, XunBannerAdapter> mBanner;

    /**
     * Created and started only when no device is saved, so it stays null while a device exists.
     */
    private BannerPresenter mBannerPresenter;

    /**
     * Remembered so that onRequestPermissionsResult (request 10002) and onActivityResult (request
     * 10010) can call onClickConnect again with the same device.
     */
    private DeviceModel tempDeviceModel;//临时设备

    @Override
    protected int setLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroyView; the @Subscribe methods
        // below receive events only between the two.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        checkViewState();

        // Leaves 301dp for the other views in the row; with a 1080px screen at density 3, 301dp is
        // 903px, so the status text is capped at 177px. The cap is skipped when the width reads as
        // 0.
        if (ScreenUtils.getScreenWidth(context) != 0) {
            tvStatus.setMaxWidth(ScreenUtils.getScreenWidth(context) - XunScreenUtils.dp2px(context, 301));
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        setViewStatus();
        showDeviceInfo();
    }

    /**
     * Subclasses update their own controls for the current connection state; it is called after
     * showDeviceInfo on load, on visibility and on most events.
     */
    public abstract void setViewStatus();

    private void checkViewState() {
        List<DeviceModel> deviceModelList = DeviceDao.getDeviceList();

        // The banner is started only for the empty state; once devices exist it is not created
        // again here.
        if (deviceModelList.size() == 0) {
            // banner
            mBannerPresenter = new BannerPresenter(activity, mBanner);
            mBannerPresenter.start();
        }

        // Both layouts depend on the same count, so exactly one of them is visible; the switch
        // icon is set INVISIBLE rather than GONE, so it still keeps its space.
        layoutWatchNo.setVisibility(deviceModelList.size() == 0 ? View.VISIBLE : View.GONE);
        layoutWatchShow.setVisibility(deviceModelList.size() == 0 ? View.GONE : View.VISIBLE);
        ivSwitch.setVisibility(deviceModelList.size() == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    private void showDeviceInfo() {

        // With no current device the whole info card is hidden and battery and status are left
        // untouched.
        DeviceModel deviceModel = DeviceDao.getCurrentDevice();

        if (deviceModel == null) {
            layoutDeviceInfo.setVisibility(View.GONE);
            return;
        }

        // If the host activity is already destroyed, the card is hidden instead of loading the
        // image and text into it.
        if(activity.isDestroyed()) {
            layoutDeviceInfo.setVisibility(View.GONE);
            return;
        }
        layoutDeviceInfo.setVisibility(View.VISIBLE);
        ImageUtil.load(activity, deviceModel.getUrl(), ivImage);
        tvName.setText(deviceModel.getName());
        // Three states are chosen in order: connected to this device's mac, connecting, or
        // disconnected. Only the disconnected state uses the green colour with the reconnect text.
        if (DeviceService.isConnected(deviceModel.getMac())) {
            ivBleStatus.setImageResource(R.mipmap.icon_ble_status_connect);
            tvStatus.setText(StringDao.getString("device_yilianjie"));
            tvStatus.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            // "Connecting" is shown only when no device at all is connected and BleManager reports
            // a pending connection to this mac; otherwise the disconnected state is shown.
            if (!DeviceService.isConnected() && BleManager.getInstance().isConnecting(deviceModel.getMac())) {
                Glide.with(context).asGif().centerInside().load(R.mipmap.icon_ble_status_connect_ing).into(ivBleStatus);
                tvStatus.setText(StringDao.getString("is_connect_ing"));
                tvStatus.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                ivBleStatus.setImageResource(R.mipmap.icon_ble_status_disconnect);
                tvStatus.setText(StringDao.getString("device_chongxinlianjie"));
                tvStatus.setTextColor(context.getResources().getColor(R.color.color_55dc62));
            }
        }

        // The battery is read from preferences under a key per mac, so it shows the last stored
        // value, and 0% if none was stored.
        int battery = PreferencesUtils.getInt(context, DeviceKeyInfo.getBatteryKey(deviceModel.getMac()), 0);
        tvBattery.setText(battery + "%");
        setBattery(battery, ivBattery);

    }

    /**
     * Scales the battery fill image's width to the percentage, with 16dp as full width.
     */
    private void setBattery(int value, ImageView ivPower) {
        ConstraintLayout.LayoutParams etPhoneLayoutParams = (ConstraintLayout.LayoutParams) ivPower.getLayoutParams();
        // The multiply comes before the integer divide so small values don't truncate to 0; for
        // example, at density 3 16dp is 48px, and 50% gives 48*50/100 = 24px.
        etPhoneLayoutParams.width = A2BSupport.dp2px(16f) * value / 100;
        ivPower.setLayoutParams(etPhoneLayoutParams);
        ivPower.setBackgroundResource(R.mipmap.icon_battery);
    }


//    点击重新连接设备

    public void onClickConnect(DeviceModel deviceModel) {
        // Nothing happens if this device is already connected, so no dialog or event is shown.
        if (DeviceService.isConnected(deviceModel.getMac())) {
            return;
        }
        tempDeviceModel = deviceModel;
        List<AppPermissionReqModel> nList = new ArrayList<>();
        nList.add(new AppPermissionReqModel(1));
        nList.add(new AppPermissionReqModel(2));

        // Each check below stops the flow when it fails. The permission result with code 10002
        // comes back through onRequestPermissionsResult, which calls this method again.
        if (!PermissionUtils.checkPermission(this, activity, nList, 10002))
            return;

        // On Android 12 and higher, a second permission group is checked with the same request
        // code, reusing the cleared list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            nList.clear();
            nList.add(new AppPermissionReqModel(8));
            if (!PermissionUtils.checkPermission(this, activity, nList, 10002))
                return;
        }

        if (!PermissionUtils.checkGpsStatus(activity))
            return;

        if (!BleManager.getInstance().isSupportBle()) {
            ToastUtils.show(StringDao.getString("tip14"));
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            // Request 10010 is answered in onActivityResult, which retries with tempDeviceModel
            // when the user enables Bluetooth.
            BleUtils.enableBt(activity, this, 10010);
            return;
        }

        // The loading dialog is dismissed in onBleConnectResultEvent.
        LoadingDialog.showLoading(context, StringDao.getString("tip24"), true);
        if (BleManager.getInstance().isConnecting(deviceModel.getMac())) return;
        // The mac is saved as the last connected device before the BleEvent asks for a
        // search-and-connect by that mac.
        PreferencesUtils.putString("last_connection_device_mac", deviceModel.getMac());
        EventBus.getDefault().post(new BleEvent("Mac\u641c\u8fde", deviceModel.getMac()));
    }

    public abstract void untieDevice(DeviceModel deviceModel);

    public abstract void removeDevice(DeviceModel deviceModel);

    public abstract void resetDevice();

    /**
     * Returns null when no BLE device is connected; otherwise it looks up the saved model for the
     * connected device's mac, which may also be null.
     */
    public DeviceModel getDeviceModel() {
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        if (bleDevice == null) return null;
        return DeviceDao.getDevice(bleDevice.getMac());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        checkViewState();
        showDeviceInfo();
        setViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        showDeviceInfo();
        setViewStatus();
        LoadingDialog.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceBatteryEvent(BleDeviceBatteryEvent event) {

        showDeviceInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent event) {
        showDeviceInfo();
        setViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBluetoothSwitchEvent(BluetoothSwitchEvent event) {
        showDeviceInfo();
        setViewStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindResultEvent(WatchBindResultEvent event) {
        // Only a bind result with state 1 refreshes the view; every other state is ignored here.
        if (event.getState() == 1) {
            showDeviceInfo();
            setViewStatus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel deviceInfoModel) {

        // Runs only for device names that AppConfigUtils marks as bind-bond, and not while the top
        // activity's name contains BindDeviceActivity.
        if (AppConfigUtils.isBindBond(DeviceService.getCurrentDeviceName())) {
            if (!SystemUtils.getTopActivity(MyApp.getContext()).contains("BindDeviceActivity")) {
                // For BLE type 3 the watch is told the phone's classic Bluetooth state: 0 when not
                // bonded, 1 when bonded but not connected, and 2 when bonded and connected. The
                // connect check runs only if bonded.
                if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3) {
                    boolean b = ConnectClassicMacBiz.getInstance().isClassicBonded(deviceInfoModel.getBtMac());
                    boolean c = b && ConnectClassicMacBiz.getInstance().isClassicConnect(deviceInfoModel.getBtMac());
                    int state = 0;
                    if (b) {
                        if (c)
                            state = 2;
                        else
                            state = 1;
                    }
                    DataSendManager.sendPhoneBondState(state);
                }
                // Skipped while MyApp.iSBinding is set, so it doesn't run during a binding in
                // progress.
                if (!MyApp.iSBinding) {
                    ClassicMacManager.getInstance(context).pinClassicMac(deviceInfoModel.getBtMac());
                }
            }

        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceSnEvent(BleDeviceSnEvent event) {
        // Reports the serial number with the user id and the SIM country for the mac in the event.
        DeviceNet deviceNet = new DeviceNet();
        deviceNet.reportDeviceSn(String.valueOf(UserDao.getUid()), CommonUtil.getCountryBySim(activity), event.getMac(), event.getSn());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again after being hidden, so the card and subclass state are refreshed, since
        // events may have changed the connection while it was hidden.
        if (!hidden) {
            showDeviceInfo();
            setViewStatus();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void showCommonTipDialog(String title, String content, String[] nTypeStr, int type) {
        showCommonTipDialog(title, content, nTypeStr, type, null);
    }

    /**
     * The type chooses the confirm action: 2 unbinds the DeviceModel passed as object (nothing
     * happens if it is null), 1 resets the device, and any other type does nothing. Cancel does
     * nothing.
     */
    public void showCommonTipDialog(String title, String content, String[] nTypeStr, int type, Object object) {
        if (commonTipDialog != null)
            commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(context, title, content, nTypeStr);
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                switch (type) {
                    case 2://解绑设备
                        DeviceModel deviceModel = (DeviceModel) object;
                        if (deviceModel == null) return;
                        untieDevice(deviceModel);
                        break;
                    case 1://重置设备
                        resetDevice();
                        break;
                }
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as all granted, because the loop never runs.
        boolean isGrantAll = true;
        for (int g : grantResults) {
            if (g != PackageManager.PERMISSION_GRANTED) {
                isGrantAll = false;
                break;
            }
        }
        // Any denied permission shows the permissions tip and stops, so there is no retry.
        if (!isGrantAll) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        // Only request 10002 comes from onClickConnect, and it needs the remembered device to
        // retry.
        switch (requestCode) {
            case 10002:
                if (tempDeviceModel == null) return;
                onClickConnect(tempDeviceModel);
                break;
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Only the Bluetooth-enable request 10010 is handled: OK retries the connection, cancel
        // shows the permissions tip, and other results are ignored.
        if (request == 10010) {
            if (result == Activity.RESULT_OK) {
                onClickConnect(tempDeviceModel);
            } else if (result == Activity.RESULT_CANCELED) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
        }
    }
}
