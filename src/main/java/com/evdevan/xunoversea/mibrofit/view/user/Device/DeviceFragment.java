/*
 * Drives the device tab: it shows the current device's daily step, calorie and distance figures,
 * up to three dial previews, a grid of feature menu entries and a column of setting rows, and dims
 * or disables them when DeviceService reports no connected device. Clicks and menu-adapter
 * callbacks lead to small methods that read the device from getDeviceModel and open an activity
 * with its mac in a Bundle. Permission requests and system prompts carry request codes, and the
 * result handlers call the same method or click again so the flow resumes after the user answers.
 * Device orders go out through DeviceOrderBiz, and their write results come back as EventBus
 * events that close loading dialogs or send the next order.
 */
package com.evdevan.xunoversea.mibrofit.view.user.Device;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.king.zxing.CaptureActivity;
import com.evdevan.xunoversea.mibrofit.Biz.send.DeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.UpDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSettingModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.HealthReminderActivity;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceDialModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.ImageUtil;
import com.evdevan.xunoversea.mibrofit.util.UnitConvertUtils;
import com.evdevan.xunoversea.mibrofit.view.DeviceOtherSettingActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMenuAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.CameraActivity;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.AddDeviceBizDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.Device.Clock.ClockActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Device.Market.CustomizeDialActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Device.Market.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Device.Market.MarketListActivity;
import com.evdevan.xunoversea.mibrofit.view.user.Device.eph.SendEphActivity;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Util.JumpFromFragmentUtil;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.Permissions.PermissionsSupport;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.NGridView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DeviceMenuAdapter's callback interface; initViews builds the adapter with this
 * fragment as its listener. deviceDialModel and getDeviceModel are not declared here and come from
 * the superclass.
 */
public class DeviceFragment extends BaseDeviceFragment implements DeviceMenuAdapter.OnDeviceMenuAdapterCallBack {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    /**
     * tv1 through tv6 are fixed labels whose text is set from StringDao keys in initViews; they
     * never show live data.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    /**
     * Holds the step, calorie and distance figures; setViewStatus fades it to half opacity while
     * no device is connected.
     */
    @BindView(R.id.rl_data)
    View rlData;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_kcal)
    TextView tvKcal;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    /**
     * Entry to the dial market; it only drops to 0.9 opacity when disconnected, and its click
     * checks for a stored device and device info rather than a live connection.
     */
    @BindView(R.id.ll_market)
    View llMarket;
    /**
     * ivImage1 to ivImage3 show dial previews at list indexes 0 to 2, and each click opens the
     * dial at the same index.
     */
    @BindView(R.id.iv_image1)
    ImageView ivImage1;
    @BindView(R.id.iv_image2)
    ImageView ivImage2;
    @BindView(R.id.iv_image3)
    ImageView ivImage3;
    /**
     * Visible only while no device is connected, as decided in setViewStatus.
     */
    @BindView(R.id.tv_addDevice)
    TextView tvAddDevice;
    /**
     * Carries the red point for a pending firmware update, which is recomputed in initViews,
     * onResume, onHiddenChanged and onUpDeviceEvent.
     */
    @BindView(R.id.view_ota_update)
    FunctionSettingView viewOtaUpdate;
    @BindView(R.id.view_othersettings)
    FunctionSettingView viewOthersettings;
    @BindView(R.id.view_protection)
    FunctionSettingView viewProtection;
    @BindView(R.id.view_reset)
    FunctionSettingView viewReset;
    @BindView(R.id.view_delDevice)
    FunctionSettingView viewdelDevice;

    /**
     * Returns the instance the FragmentManager already holds under tag if there is one, so a
     * fragment restored by the manager is reused instead of a second copy being added; a null
     * manager or empty tag always yields a new instance.
     */
    public static DeviceFragment newInstance(FragmentManager fragmentManager, String tag) {
        DeviceFragment fragment = null;
        if (fragmentManager != null && !Is.isEmpty(tag))
            fragment = (DeviceFragment) fragmentManager.findFragmentByTag(tag);
        return fragment == null ? new DeviceFragment() : fragment;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Nothing is added beyond the superclass setup.
        super.initData(bundle);

    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // Sizes the placeholder view to the status bar height so the page content starts below the
        // bar.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        tv1.setText(StringDao.getString("tip_21_0330_1"));
        tv2.setText(StringDao.getString("tip_21_0330_2"));
        tv3.setText(StringDao.getString("home_reliang"));
        tv4.setText(StringDao.getString("tip_21_0417_1"));
        tv5.setText(StringDao.getString("device_biaopanshichang"));
        tv6.setText(StringDao.getString("tip_21_0402_2"));
        viewProtection.setTitle(StringDao.getString("tip_21_0428_1"));
        viewProtection.setAlpha(1f);
        viewOthersettings.setTitle(StringDao.getString("tip_21_0401_3"));
        viewOtaUpdate.setTitle(StringDao.getString("tip_21_0330_3"));
        viewReset.setTitle(StringDao.getString("device_huifuchuchangshezhi"));
        viewdelDevice.setTitle(StringDao.getString("tip_21_0330_5"));
        tvAddDevice.setText(StringDao.getString("tip_21_0402_1"));
        // Unlike the other titles, this one is a literal string and is not looked up through
        // StringDao.
        viewEph.setTitle("写入星历数据");
        // The scan icon is shown only when DeviceDao.isSupport(53) holds, so the QR scan flow
        // cannot be started otherwise.
        ivScan.setVisibility(DeviceDao.isSupport(53) ? View.VISIBLE : View.GONE);

        // Eight grid entries in display order, all created disabled; setViewStatus decides which
        // ones become enabled.
        menuList = new ArrayList<>();
        menuList.add(new DeviceMenuModel(36, false));
        menuList.add(new DeviceMenuModel(11, false));
        menuList.add(new DeviceMenuModel(6, false));
        menuList.add(new DeviceMenuModel(10001, false));
        menuList.add(new DeviceMenuModel(13, false));
        menuList.add(new DeviceMenuModel(14, false));
        menuList.add(new DeviceMenuModel(17, false));
        menuList.add(new DeviceMenuModel(10002, false));
        // The adapter gets this same list instance, so setEnabled calls in setViewStatus appear
        // once notifyDataSetChanged runs.
        menuAdapter = new DeviceMenuAdapter(context, menuList, this);
        mGridView.setAdapter(menuAdapter);
        //消除ota升级小红点是否显示
        DeviceModel model = getDeviceModel();
        viewOtaUpdate.setRedPointVisible(model != null && MyApp.hasUpData(model.getMac())); //消除ota升级小红点是否显示
    }


    /**
     * Single click handler for the header icons, dial previews and setting rows; most branches
     * return early without feedback when no device model is stored.
     */
    @OnClick({R.id.iv_scan, R.id.iv_add, R.id.iv_image1, R.id.iv_image2, R.id.iv_image3, R.id.ll_market, R.id.view_protection, R.id.view_ota_update, R.id.view_delDevice, R.id.view_reset, R.id.view_eph})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                // The scan flow checks in order: permissions (request 10004), BLE hardware
                // support, Bluetooth enabled (request 10011). Only when all three pass does the
                // scanner open, and each early exit is resumed by a result handler that clicks
                // ivScan again.
                if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    PermissionsSupport.getPermissions(this, 10004, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                    return;
                }
                if (!BleManager.getInstance().isSupportBle()) {
                    Talk.showToast(StringDao.getString("tip14"));
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, 10011);
                    return;
                }
                // The scanner's result comes back in onActivityResult under request code 10005.
                JumpFromFragmentUtil.go(this, CaptureActivity.class, 10005);
                break;
            case R.id.iv_add:
                // Adding a device needs a logged-in user; otherwise the login screen opens and
                // addDevice is not called.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                addDevice();
                break;
            case R.id.iv_image1:
                // The size guard makes a tap on a preview with no matching dial do nothing; for
                // example, with two dials cached, a tap on ivImage3 returns here.
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 1)
                    return;
                Bundle bundle = new Bundle();
                // The dial id is passed as a string, together with the mac stored in the cached
                // dial model and this class's simple name, "DeviceFragment".
                bundle.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(0).getId()));
                bundle.putString("mac", deviceDialModel.getMac());
                bundle.putString("fromClass", getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, bundle);
                break;
            case R.id.iv_image2:
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 2)
                    return;
                Bundle bundle2 = new Bundle();
                bundle2.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(1).getId()));
                bundle2.putString("mac", deviceDialModel.getMac());
                bundle2.putString("fromClass", getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, bundle2);
                break;
            case R.id.iv_image3:
                if (deviceDialModel == null || deviceDialModel.getDialModelList() == null || deviceDialModel.getDialModelList().size() < 3)
                    return;
                Bundle bundle3 = new Bundle();
                bundle3.putString("id", String.valueOf(deviceDialModel.getDialModelList().get(2).getId()));
                bundle3.putString("mac", deviceDialModel.getMac());
                bundle3.putString("fromClass", getClass().getSimpleName());
                JumpUtil.go(activity, DialDetailActivity.class, bundle3);
                break;

            case R.id.view_reset:
                // Shows a bottom tip dialog with cancel and confirm labels, tagged 1, and does not
                // reset anything at this point.
                DeviceModel deviceModel = getDeviceModel();
                if (deviceModel == null) return;
                showCommonBottomTipDialog(StringDao.getString("dialog_huifuchuchangshezhi"),
                        StringDao.getString("dialog_tip4"), new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 1);
                break;
            case R.id.view_delDevice:
                DeviceModel deviceModel2 = getDeviceModel();
                if (deviceModel2 == null)
                    return;
                removeDevice(deviceModel2);
                break;

            case R.id.ll_market:  //表盘入口
                DeviceModel deviceModel3 = getDeviceModel();
                if (deviceModel3 == null) return;
                // The market needs the stored DeviceInfoModel for this mac; without one the tap is
                // ignored. Both models are passed as Serializable extras.
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel3.getMac());
                if (deviceInfoModel == null) return;
                Bundle bundle4 = new Bundle();
                bundle4.putSerializable("deviceModel", deviceModel3);
                bundle4.putSerializable("deviceInfoModel", deviceInfoModel);
                bundle4.putString("mac", deviceModel3.getMac());
                JumpUtil.go(activity, MarketListActivity.class, bundle4);
                break;
            case R.id.view_protection:
                protection();
                break;
            case R.id.view_ota_update:
                otaupdate();
                break;
            case R.id.view_eph:
                if (getDeviceModel() == null) {
                    return;
                }
                JumpUtil.go(activity, SendEphActivity.class, true);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array skips the loop and leaves allGranted true, so the matching
        // method below runs again.
        boolean allGranted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        // Any single denial shows the permissions tip and the pending action is dropped, not
        // retried.
        if (!allGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        switch (requestCode) {
            case 10000://ota
                otaupdate();
                break;
            case 10001://camera
                takePicture();
                break;
            case 10004://scan
                // callOnClick reruns the whole scan chain, starting from the permission check.
                ivScan.callOnClick();
                break;
            case 10016:
                openNotification();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10011 is handled before the RESULT_OK filter below, because a cancelled
        // Bluetooth prompt must still show the tip; any other result code is ignored.
        if (requestCode == 10011) {
            if (resultCode == Activity.RESULT_OK)
                ivScan.callOnClick();
            else if (resultCode == Activity.RESULT_CANCELED)
                CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 10005:
                if (data == null)
                    return;
                // The scan text must be JSON for DeviceQrModel. Malformed JSON, or parsed JSON
                // that lacks a mac or name, shows tip73.
                try {
                    String result = data.getStringExtra("SCAN_RESULT");
                    DeviceQrModel deviceQrModel = new Gson().fromJson(result, DeviceQrModel.class);
                    if (deviceQrModel == null || Is.isEmpty(deviceQrModel.getMac()) || Is.isEmpty(deviceQrModel.getName())) {
                        Talk.showToast(StringDao.getString("tip73"));
                        return;
                    }
                    // Login is checked only after a valid code is parsed, so a logged-out user is
                    // sent to login and the scanned data is not kept.
                    if (!UserDao.hasLogin()) {
                        JumpUtil.go(activity, LoginActivity.class);
                        return;
                    }
                    AddDeviceBizDialog.openQr(context, activity, deviceQrModel);
                } catch (Exception e) {
                    Talk.showToast(StringDao.getString("tip73"));
                }
                break;
        }
    }

    @Override
    public void setViewStatus() {
        // Connection state is taken from DeviceService.getConnectedDevice; a null device means
        // disconnected, and every alpha, placeholder and enabled flag below follows from that.
        BleDevice bleDevice = DeviceService.getConnectedDevice();
        boolean isConnected = bleDevice != null;
        rlData.setAlpha(isConnected ? 1f : 0.5f);
        DeviceStepModel deviceStepModel = DeviceStepDao.getCurrentDate();
        // A step or calorie total of zero is treated like missing data and shows the dash
        // placeholder, even while connected.
        tvStep.setText(isConnected && deviceStepModel != null && deviceStepModel.getStepAll() != 0 ? String.valueOf(deviceStepModel.getStepAll()) : "----");
        tvKcal.setText(isConnected && deviceStepModel != null && deviceStepModel.getKacl() != 0 ? String.valueOf(deviceStepModel.getKacl()) : "---");
        // Distance uses 0.7 per step divided by 1000 before Km2Mile, then two decimals; for
        // example, 10000 steps gives 7.0 as the input to Km2Mile.
        tvDistance.setText(isConnected && deviceStepModel != null && deviceStepModel.getStepAll() != 0 ? String.format("%.2f", UnitConvertUtils.getInstance().Km2Mile(deviceStepModel.getStepAll() * 0.7f / 1000f)) : "--.--");
        llMarket.setAlpha(isConnected ? 1f : 0.9f);

        for (DeviceMenuModel model : menuList) {
            // Types 10001 and 10002 need only a connection; every other type must also pass
            // DeviceDao.isSupport with the type itself as the key.
            if(model.getType() == 10001 || model.getType() == 10002){
                model.setEnabled(isConnected);
            }else{
                model.setEnabled(isConnected && DeviceDao.isSupport(model.getType()));
            }
        }
        menuAdapter.notifyDataSetChanged();
        // The reset row stays dimmed unless the device is connected and DeviceDao.isSupport(15)
        // holds.
        viewReset.setAlpha(isConnected && DeviceDao.isSupport(15) ? 1f : 0.5f);
        viewOthersettings.setAlpha(isConnected ? 1f : 0.5f);
        viewOtaUpdate.setAlpha(isConnected ? 1f : 0.5f);
        viewdelDevice.setAlpha(isConnected ? 1f : 0.5f);
        viewEph.setAlpha(isConnected ? 1f : 0.5f);

        tvAddDevice.setVisibility(isConnected ? View.GONE : View.VISIBLE);
    }

    @Override
    public void getMarketList() {
        // The dial list is fetched once and then cached in deviceDialModel; later calls skip the
        // request and only redraw. When no device or device info is stored, showMarketList draws
        // the placeholders.
        if (deviceDialModel == null) {
            final DeviceModel deviceModel = getDeviceModel();
            if (deviceModel == null) {
                showMarketList();
                return;
            }
            final String mac = deviceModel.getMac();
            DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
            if (deviceInfoModel == null) {
                showMarketList();
                return;
            }
            LoadingDialog.showLoading(context);
            BleNet bleNet = new BleNet();
            // The request is keyed by the stored band version code and the Bluetooth name; the
            // loading dialog stays up until either callback runs.
            bleNet.getDialShow(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), new BleNet.OnGetDialShowCallBack() {
                @Override
                public void onFail(int code, String message) {
                    // On failure deviceDialModel stays null, so the next call sends the request
                    // again.
                    showMarketList();
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onSuccess(List<DialModel> modelList) {
                    LoadingDialog.dismissLoading();
                    // The cache keeps the mac captured before the request, and the preview clicks
                    // put that mac in their bundles.
                    deviceDialModel = new DeviceDialModel(mac, modelList);
                    showMarketList();
                }
            });
        } else {
            showMarketList();
        }
    }

    @Override
    public void showMarketList() {
        try {
            // Real previews need a non-empty cached list and DeviceDao.isSupport(44); in any other
            // case all three views are filled with a flat color.
            if (deviceDialModel != null && deviceDialModel.getDialModelList() != null && !deviceDialModel.getDialModelList().isEmpty() && DeviceDao.isSupport(44)) { //显示表盘图片
                if (deviceDialModel.getDialModelList().size() >= 1) { //第一张图
                    ivImage1.setVisibility(View.VISIBLE);
                    ImageUtil.load(activity, deviceDialModel.getDialModelList().get(0).getImgUrl(), ivImage1);
                } else {
                    ivImage1.setVisibility(View.GONE);
                }
                // With fewer than three dials, the missing slots are hidden; for example, one dial
                // leaves ivImage2 and ivImage3 gone.
                if (deviceDialModel.getDialModelList().size() >= 2) { //第二张图
                    ivImage2.setVisibility(View.VISIBLE);
                    ImageUtil.load(activity, deviceDialModel.getDialModelList().get(1).getImgUrl(), ivImage2);
                } else {
                    ivImage2.setVisibility(View.GONE);
                }
                if (deviceDialModel.getDialModelList().size() >= 3) { //第三张图
                    ivImage3.setVisibility(View.VISIBLE);
                    ImageUtil.load(activity, deviceDialModel.getDialModelList().get(2).getImgUrl(), ivImage3);
                } else {
                    ivImage3.setVisibility(View.GONE);
                }
            } else {
                // The fallback fills each of the three views with the same color and forces all of
                // them visible, undoing any earlier hiding.
                ImageUtil.load(activity, getResources().getColor(R.color.color_00aaff), ivImage1);
                ImageUtil.load(activity, getResources().getColor(R.color.color_00aaff), ivImage2);
                ImageUtil.load(activity, getResources().getColor(R.color.color_00aaff), ivImage3);
                ivImage1.setVisibility(View.VISIBLE);//显示三张原图
                ivImage2.setVisibility(View.VISIBLE);
                ivImage3.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Log.e("hu0408", "表盘入口异常显示" + e.getMessage());
        }
    }

    @Override
    public void openWeather() {
        // Weather settings get the mac and Bluetooth name only; nothing is sent to the device
        // here.
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        bundle.putString("bluetoothName", deviceModel.getBluetoothName());
        JumpUtil.go(activity, WeatherActivity.class, bundle);
    }

    @Override
    public void openNotification() {
        // The notification screen receives the whole device model as a Serializable as well as its
        // mac. onRequestPermissionsResult also calls this method under request code 10016.
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel", deviceModel);
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, DeviceMessageActivity.class, bundle);
    }

    @Override
    public void openAlarmClock() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, ClockActivity.class, bundle);
    }

    @Override
    public void customWatchFace() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, CustomizeDialActivity.class, bundle);
    }

    @Override
    public void takePicture() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null)
            return;
        // Camera and storage permissions are requested with code 10001, which
        // onRequestPermissionsResult maps back to takePicture.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10001, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        JumpUtil.go(activity, CameraActivity.class, bundle);
    }

    @Override
    public void findBand() {
        // The loading dialog opened here is closed by the third case of onBleWriteResultEvent, at
        // once or after 5000 ms.
        LoadingDialog.showLoading(context, StringDao.getString("tip_0928_1"));
        DeviceOrderBiz.findBand();
    }

    @Override
    public void othersettings() {
        DeviceModel deviceModel = getDeviceModel();
        // Besides a stored model, a non-empty mac is required before the screen opens.
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac()))
            return;
        Bundle bundle = new Bundle();
        bundle.putString("mac", deviceModel.getMac());
        bundle.putSerializable("deviceModel", deviceModel);
        JumpUtil.go(activity, DeviceOtherSettingActivity.class, bundle);
    }

    @Override
    public void healthreminder() {
        DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null || Is.isEmpty(deviceModel.getMac()))
            return;
        // Health reminders also need stored settings for this mac; without them the tap does
        // nothing.
        DeviceSettingModel deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(deviceModel.getMac());
        if (deviceSettingModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceSettingModel", deviceSettingModel);
        bundle.putSerializable("deviceModel", deviceModel);
        JumpUtil.go(activity, HealthReminderActivity.class, bundle);
    }

    @Override
    public void protection() {
        // Only a language code of exactly "zh" selects the first page; every other language opens
        // the second page, under the same title.
        if (Get.getLanguage().getLanguage().equals("zh"))
            WebActivity.openByUrl(activity, StringDao.getString("tip_21_0428_1"), "https://cdn.vendor.example/app/zh/index.html");
        else
            WebActivity.openByUrl(activity, StringDao.getString("tip_21_0428_1"), "https://cdn.vendor.example/app/en/index.html");
    }

    @Override
    public void otaupdate() { //进入ota 界面检查手环升级版本
        final DeviceModel deviceModel = getDeviceModel();
        if (deviceModel == null)
            return;
        // Storage permissions use request code 10000, and onRequestPermissionsResult calls
        // otaupdate again once they are granted.
        if (!PermissionsSupport.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionsSupport.getPermissions(activity, 10000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return;
        }
        DeviceUpdataActivity.open(activity, deviceModel.getMac()); //打开ota界面
    }

    @Override
    public void resetDevice() {
        // Needs a live connection, unlike most actions here, which only need a stored device
        // model; otherwise a toast explains and nothing is sent.
        if (!DeviceService.isConnected()) {
            Talk.showToast(StringDao.getString("tip49"));
            return;
        }
        DeviceOrderBiz.setClearData();
    }

    @Override
    public void removeDevice(DeviceModel deviceModel) {
        // Delegates straight to untieDevice without a confirmation step.
        untieDevice(deviceModel);
    }

    @Override
    public void untieDevice(final DeviceModel deviceModel) {
        // A temporary device is removed locally without a server call, using the same steps as the
        // success path below.
        if (deviceModel.isTemp()) {
            EventBus.getDefault().post(new BleEvent("断开连接设备", deviceModel.getMac()));
            DeviceDao.removeDevice(deviceModel.getMac());
            EventBus.getDefault().post(new RefreshDeviceEvent(1));
            Talk.showToast(StringDao.getString("tip19"));
            return;
        }
        LoadingDialog.showLoading(context, StringDao.getString("device_zhengzaijiebangshebei"));
        BleNet bleNet = new BleNet();
        // The server unbind sends the Bluetooth name, mac, code and version; local data is removed
        // only after it succeeds.
        bleNet.untieDevice(deviceModel.getBluetoothName(), deviceModel.getMac(), deviceModel.getCode(), deviceModel.getVersion(), new BleNet.OnUntieDeviceCallBack() {
            @Override
            public void onFail(int code, String message) {
                // On failure the device stays stored and the server's message is shown as it came.
                LoadingDialog.dismissLoading();
                Talk.showToast(message);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                // The disconnect event is posted before the stored record is removed, and
                // RefreshDeviceEvent(1) follows so that listeners reload the device list.
                EventBus.getDefault().post(new BleEvent("断开连接设备", deviceModel.getMac()));
                DeviceDao.removeDevice(deviceModel.getMac());
                EventBus.getDefault().post(new RefreshDeviceEvent(1));
                Talk.showToast(StringDao.getString("tip19"));
            }

        });
    }

    /**
     * Runs on the main thread; the order name chooses the step, and names not listed here are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "清除数据":
                // Write result type 2 in this case shows tip47 and stops, so setResetBand is not
                // sent.
                if (event.getType() == 2) {
                    Talk.showToast(StringDao.getString("tip47"));
                    return;
                }
                LoadingDialog.showLoading(context, StringDao.getString("tip48"));
                // setResetBand is sent 6000 ms later, and the tip48 loading dialog stays up until
                // the next case closes it.
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        // If the connection dropped during the wait, the loading dialog is closed
                        // here, because no further result will arrive to close it.
                        if (!DeviceService.isConnected()) {
                            LoadingDialog.dismissLoading();
                            return;
                        }
                        DeviceOrderBiz.setResetBand();
                    }
                }, 6000L);
                break;
            case "手环复位":
                // The result of the setResetBand order closes the loading dialog left open by the
                // case above.
                LoadingDialog.dismissLoading();
                break;
            case "查找手环":
                // Type 2 closes the loading dialog at once; any other type keeps it up for another
                // 5000 ms.
                if (event.getType() == 2) {
                    LoadingDialog.dismissLoading();
                } else {
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                        }
                    }, 5000L);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpDeviceEvent(UpDeviceEvent event) { //显示红点
        // The red point is shown only when the event's mac equals the current device's mac; an
        // event for another device hides it.
        DeviceModel deviceModel = getDeviceModel();
        viewOtaUpdate.setRedPointVisible(deviceModel != null && deviceModel.getMac().equals(event.getMac()));
    }

    @Override
    public void onResume() {
        // The red point is recomputed from MyApp.hasUpData each time the fragment resumes.
        super.onResume();
        //消除ota升级小红点是否显示
        DeviceModel model = getDeviceModel();
        viewOtaUpdate.setRedPointVisible(model != null && MyApp.hasUpData(model.getMac())); //消除ota升级小红点是否显示
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is refreshed while hidden; the red point is recomputed when the fragment is
        // shown again.
        if (hidden) return;
        DeviceModel model = getDeviceModel();  //消除ota升级小红点是否显示
        viewOtaUpdate.setRedPointVisible(model != null && MyApp.hasUpData(model.getMac()));

    }

    /**
     * Created in initViews and read in setViewStatus, so setViewStatus depends on initViews having
     * run first.
     */
    private List<DeviceMenuModel> menuList;
    private DeviceMenuAdapter menuAdapter;
    @BindView(R.id.mGridView)
    NGridView mGridView;
    @BindView(R.id.view_eph)
    FunctionSettingView viewEph;

}
