/*
 * Shows the user's devices in a two-column grid and drives connecting, adding and dial
 * installation from it. Loading fills the grid from DeviceDao; for a logged-in user it first runs
 * UpDeviceBiz, then fetches the server list, stores it and rebuilds the grid. Subclasses supply
 * the status view, market list, unbind, reset and remove actions. Taps pass through permission,
 * Bluetooth and GPS checks, and their request codes are resumed in onRequestPermissionsResult and
 * onActivityResult. EventBus events, registered in initData and unregistered in onDestroyView,
 * refresh the grid, clear the remembered online dial, and report serial numbers and dial installs
 * to the server.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.UpDeviceBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.MessageAppDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceBatteryEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleDeviceSnEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.DownLoadEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshViewEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceDialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.TimeOutEvent;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MineDeviceAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.List;
import java.util.Objects;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.ThreadSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses must implement the abstract actions below, and the adapter callback's removeDevice,
 * which is re-declared abstract here.
 */
public abstract class BaseDeviceFragment extends BaseFragment implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private MineDeviceAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so setDevice clears and refills it in place
     * rather than replacing it.
     */
    private List<DeviceModel> mList;
    /**
     * The device last passed to onClickConnect; it is kept so the connect can be retried after a
     * permission grant (10002) or after Bluetooth is enabled (10010), and so
     * onBleConnectResultEvent dismisses loading only for this device.
     */
    private DeviceModel tempDeviceModel;
    /**
     * At most one tip dialog is kept; showCommonBottomTipDialog dismisses the previous one before
     * building a new one.
     */
    private CommonTipDialog commonBottomTipDialog;
    /**
     * Online dial tied to a MAC; onBleConnectResultEvent clears it when a different device
     * connects or its own device drops.
     */
    public DeviceDialModel deviceDialModel; //在线表盘

    @Override
    protected int setLayout() {
        return R.layout.fragment_device;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // mRecyclerView stays null until this bind, and initViews sets the adapter on it.
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The grid starts from locally stored devices before any server fetch.
        mList = DeviceDao.getDeviceList();
        adapter = new MineDeviceAdapter(context, activity, mList, this);
        RecyclerSupport.setGridLayoutManager(context, mRecyclerView, 2);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Logged-out users get an empty list, so the grid shows only the add card; logged-in users
        // upload first and fetch the server list only after that succeeds.
        setViewStatus();
        //判断是否登录
        if (!UserDao.hasLogin()) {
            setDevice(null);
            getMarketList();
        } else {
            upDevice();
        }
    }

    private void upDevice() {
        new UpDeviceBiz().upDevice(new UpDeviceBiz.OnUpDeviceBizCallBack() {
            @Override
            public void onSuccess() {
                // The server list is requested only after the upload reports success.
                getUserDeviceList();
            }
        });
    }

    private void getUserDeviceList() {
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onFail(int code, String errorMessage) {
                // On failure the grid falls back to the locally stored devices.
                Talk.showToast(errorMessage);
                setDevice(DeviceDao.getDeviceList());
                getMarketList();
            }

            @Override
            public void onSuccess(List<DeviceModel> list) {
                // The grid is rebuilt from DeviceDao afterwards, not from this raw list, so it
                // shows the stored result.
                DeviceDao.addDevice(list);

                //消息应用，迁移数据
                for (DeviceModel model : list) {
                    // Clearing first means each MAC ends up holding only the message-app list from
                    // the server.
                    MessageAppDao.removeAll(model.getMac()); //移除之前数据
                    MessageAppDao.saveData(model.getMac(), model.getMessageAppList());
                }

                setDevice(DeviceDao.getDeviceList());
                getMarketList();

                // Other screens are told to refresh once the stored data is current.
                EventBus.getDefault().post(new RefreshViewEvent());
            }
        });
    }

    public abstract void setViewStatus();

    /**
     * Called after every grid rebuild and on connect events, whereas showMarketList runs only when
     * a device disconnects.
     */
    public abstract void getMarketList();

    public abstract void showMarketList();

    public abstract void untieDevice(DeviceModel deviceModel);

    public abstract void resetDevice();

    @Override
    public abstract void removeDevice(DeviceModel model);

    @Override
    public void onClickDevice(DeviceModel model) {
        //判断是否登陆
        if (!UserDao.hasLogin()) {
            JumpUtil.go(activity, LoginActivity.class);
            return;
        }

        // Type 1 is a device card, which does nothing on tap here; type 2 is the add card that
        // setDevice appends.
        switch (model.getAdapterType()) {
            case 1:
                break;
            case 2:
                addDevice();
                break;
        }
    }


    @Override
    public void onClickConnect(DeviceModel model) {
        // A tap on an already connected device is ignored.
        if (DeviceService.isConnected(model.getMac())) {
            return;
        }

        // Stored before the permission check so the 10002 grant handler can retry with this
        // device.
        tempDeviceModel = model;

        //判断系统权限
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionsSupport.getPermissions(this, 10002, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            return;
        }

        if (!BleManager.getInstance().isSupportBle()) {
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }

        // When Bluetooth is off, the 10010 result handler retries this method on RESULT_OK.
        if (!BleManager.getInstance().isBlueEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 10010);
        } else {
            // Loading is shown before the connecting check; the dialog is dismissed in
            // onBleConnectResultEvent when a result for this device arrives.
            LoadingDialog.showLoading(context, StringDao.getString("tip24"), true);

            if (BleManager.getInstance().isConnecting(model.getMac())) {
                return;
            }

            // The MAC is saved to preferences before the connect request is posted.
            PreferencesUtils.putString("last_connection_device_mac", model.getMac());

            // A device already found by AutoConnectBleBiz's scan gets a direct MAC connect;
            // otherwise a scan-then-connect command is posted.
            if (AutoConnectBleBiz.getInstance().hasSearchedDevice(model.getMac())) {
                EventBus.getDefault().post(new BleEvent("Mac连接", model.getMac()));
            } else {
                EventBus.getDefault().post(new BleEvent("Mac搜连", model.getMac()));
            }
        }
    }


    /**
     * Rebuilds the grid contents; a null list clears every device card.
     */
    private void setDevice(List<DeviceModel> list) {
        mList.clear();

        if (list != null) {
            mList.addAll(list);
        }
        // Appends the add card when there are zero or one devices. Example: one device gives
        // [device, add card]; three devices give three cards and no add card; null gives only the
        // add card.
        if (mList.isEmpty() || mList.size() <= 1) {
            mList.add(new DeviceModel(2));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Each failed check stops here and is resumed later: permission via 10003, GPS via the
     * settings dialog and 10006, Bluetooth via 10012.
     */
    public void addDevice() {
        //判断系统权限
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PermissionsSupport.getPermissions(this, 10003, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            return;
        }

        if (!CommonUtil.isOpenGPS(context)) {
            // Type 3 makes the confirm button open the system location settings.
            showCommonBottomTipDialog(StringDao.getString("tip32"), StringDao.getString("tip_0925_1"), new String[]{StringDao.getString("tip40"), StringDao.getString("tip33")}, 3);
            return;
        }

        if (!BleManager.getInstance().isSupportBle()) {
            Talk.showToast(StringDao.getString("tip14"));
            return;
        }

        if (!BleManager.getInstance().isBlueEnable()) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 10012);
            return;
        }

        // Any connected device is asked to disconnect before the add dialog opens.
        EventBus.getDefault().post(new BleEvent("断开连接设备"));

        LoadingDialog.showLoading(context, StringDao.getString("tip46"));

        // The add dialog opens after a 2000 ms delay with loading shown meanwhile.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                AddDeviceBizDialog.openCommon(context, activity);
            }
        }, 2000);
    }

    public void showCommonBottomTipDialog(String title, String content, String[] button, int type) {
        showCommonBottomTipDialog(title, content, button, type, null);
    }

    /**
     * The type chooses what confirm does: 1 resets, 2 unbinds the connected device, 3 opens
     * location settings; other values and cancel do nothing.
     */
    public void showCommonBottomTipDialog(String title, String content, String[] button, int type, Object object) {
        if (commonBottomTipDialog != null) {
            commonBottomTipDialog.dismiss();
        }
        commonBottomTipDialog = new CommonTipDialog(context, title, content, button);
        commonBottomTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {

                switch (type) {
                    case 1:
                        //恢复出厂设置
                        resetDevice();
                        break;
                    case 2:
                        //移除设备
                        DeviceModel model = getDeviceModel();
                        if (model == null) {
                            return;
                        }
                        untieDevice(model);
                        break;
                    case 3:
                        //GPS
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        // The result comes back to onActivityResult as 10006, which resumes
                        // addDevice if GPS is now on.
                        startActivityForResult(intent, 10006);
                        break;
                }

            }

            @Override
            public void onFail() {

            }
        });
        commonBottomTipDialog.show();
    }

    /**
     * Returns null when no device is connected; otherwise it looks up the stored model by the
     * connected device's MAC.
     */
    public DeviceModel getDeviceModel() {
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        if (bleDevice == null) {
            return null;
        }

        return DeviceDao.getDevice(bleDevice.getMac());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeOutEvent(TimeOutEvent event) {
        setViewStatus();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {

        // Only type 1 rebuilds the list; every type refreshes the status view and the market list.
        if (event.getType() == 1) {
            setDevice(DeviceDao.getDeviceList());
        }

        setViewStatus();
        getMarketList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // The grid is redrawn for every connect result so the cards show the new connection state.
        adapter.notifyDataSetChanged();
        setViewStatus();

        switch (event.getType()) {
            case "连接成功":
                //连接成功
                //清除指定连接的设备
                if (deviceDialModel != null) {
                    // On connect, a dial tied to a different MAC is dropped; a dial with an empty
                    // MAC, or an event without a MAC, leaves it in place.
                    if (!Is.isEmpty(deviceDialModel.getMac()) && !Is.isEmpty(event.getMac())
                            && !deviceDialModel.getMac().equals(event.getMac())) {
                        deviceDialModel = null;
                    }
                }
                getMarketList();
                break;
            case "连接断开":
                //断开连接
                if (deviceDialModel != null) {
                    // On disconnect, the dial is dropped if it belongs to the disconnected MAC,
                    // or, failing that, if its MAC is no longer connected.
                    if (!Is.isEmpty(deviceDialModel.getMac()) && !Is.isEmpty(event.getMac())
                            && deviceDialModel.getMac().equals(event.getMac())) {
                        deviceDialModel = null;
                    } else {
                        if (!Is.isEmpty(deviceDialModel.getMac()) && !DeviceService.isConnected(deviceDialModel.getMac())) {
                            deviceDialModel = null;
                        }
                    }
                }
                showMarketList();
                break;
        }

        // Loading is dismissed only for a pending connect request.
        if (tempDeviceModel == null || Is.isEmpty(tempDeviceModel.getMac())) {
            return;
        }

        // Disconnect results never dismiss loading.
        if (event.getType().equals("连接断开")) {
            //断开连接
            return;
        }

        // An event without a MAC counts as a match; one with a different MAC is ignored.
        if (!Is.isEmpty(event.getMac())) {
            if (!tempDeviceModel.getMac().equals(event.getMac())) {
                return;
            }
        }

        LoadingDialog.dismissLoading();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBandInfoEvent(DeviceInfoModel event) {
        getMarketList();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceBatteryEvent(BleDeviceBatteryEvent event) {
        // Only the first type-1 card whose MAC matches is redrawn, leaving the add card and the
        // other cards untouched.
        int size = mList.size();

        for (int i = 0; i < size; i++) {
            if (mList.get(i).getAdapterType() != 1) {
                continue;
            }
            if (!mList.get(i).getMac().equals(event.getMac())) {
                continue;
            }

            adapter.notifyItemChanged(i);
            break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDeviceSnEvent(BleDeviceSnEvent event) {
        // The serial number is reported only when its MAC matches a device card, and at most once
        // per event.
        int size = mList.size();

        for (int i = 0; i < size; i++) {
            if (mList.get(i).getAdapterType() != 1) {
                continue;
            }
            if (!mList.get(i).getMac().equals(event.getMac())) {
                continue;
            }

            //上报SN
            new BleNet().reportDeviceSn(String.valueOf(Objects.requireNonNull(UserDao.getUser()).getUid()),
                    CommonUtil.getCountryZipCode2(activity), event.getMac(), event.getSn());
            break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent event) {
        adapter.notifyDataSetChanged();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownLoadEvent(DownLoadEvent event) {
        // Only a finished download goes on; it installs with type 1, while onOTAEvent uses type 2.
        switch (event.getType()) {
            case "下载成功":
                break;
            default:
                return;
        }

        DialModel dialModel = event.getDialModel();
        if (dialModel == null) {
            return;
        }

        installDial(1, dialModel.getId(), dialModel.getEquipmentId(), dialModel.getPrice(), dialModel.getSourceType());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        switch (event.getType()) {
            case "OTA成功":
                break;
            default:
                return;
        }

        Object object = event.getObject();
        if (object == null) {
            return;
        }

        // The OTA object is used only when it is a DialModel; other objects are ignored.
        if (object instanceof DialModel) {
            DialModel model = (DialModel) object;
            installDial(2, model.getId(), model.getEquipmentId(), model.getPrice(), model.getSourceType());
        }
    }

    /**
     * Needs a connected device with a non-empty MAC, otherwise nothing is sent; the server's
     * answer is only logged.
     */
    public void installDial(int type, int dialId, int equipmentId, float price, int sourceType) {
        DeviceModel model = getDeviceModel();
        if (model == null || Is.isEmpty(model.getMac())) {
            return;
        }

        new BleNet().installDial(type, dialId, equipmentId, model.getMac(), price, sourceType, new BleNet.OnInstallDialCallBack() {
            @Override
            public void onFail(int error, String message) {
                LogUtil.e("liu0707", "安装失败" + error + message);
            }

            @Override
            public void onSuccess() {
                LogUtil.e("liu0707", "安装成功");
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Any denied permission shows the tip and stops; an empty grantResults array counts as
        // granted because the loop never runs.
        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }

        if (!granted) {
            //提示权限
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        switch (requestCode) {
            // 10002 retries onClickConnect with the stored device; 10003 retries addDevice.
            case 10002:
                //扫描
                if (tempDeviceModel == null) {
                    return;
                }
                onClickConnect(tempDeviceModel);
                break;
            case 10003:
                addDevice();
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 10006:
                // Coming back from location settings with GPS still off does nothing; with GPS on,
                // addDevice is retried after a 1000 ms delay.
                if (CommonUtil.isOpenGPS(context)) {
                    //跳转添加
                    LoadingDialog.showLoading(context);
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                            addDevice();
                        }
                    }, 1000);
                }
                break;
            case 10010:
                // Both Bluetooth request codes retry their action on RESULT_OK and show the
                // permission tip on RESULT_CANCELED.
                if (resultCode == Activity.RESULT_OK) {
                    onClickConnect(tempDeviceModel);
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    //提示权限
                    CommonTipDialog.showPermissionsTip(context, null);
                }
                break;
            case 10012:
                if (resultCode == Activity.RESULT_OK) {
                    addDevice();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    //提示权限
                    CommonTipDialog.showPermissionsTip(context, null);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Redraws the grid when the fragment is shown again so cards reflect any connection
        // changes made while it was hidden.
        if (hidden) {
            return;
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops event delivery once the view is gone, matching the register in initData.
        EventBus.getDefault().unregister(this);
    }
}
