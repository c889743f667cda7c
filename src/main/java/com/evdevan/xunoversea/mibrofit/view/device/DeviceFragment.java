/*
 * Runs the device tab: it shows the current watch's state, builds a grouped settings menu from the
 * device's supported feature flags, and routes taps to scanning, binding, the dial market,
 * firmware update, camera, reset and removal. setViewStatus rebuilds the whole menu on each call
 * and enables items only while a device is connected. Permission and Bluetooth prompts come back
 * through onRequestPermissionsResult and onActivityResult, which replay the original tap or action
 * by request code. Device write results arrive as EventBus events on the main thread, and mHandler
 * holds the delayed dismiss and reset steps so that onDestroyView can cancel them together.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.scan.ui.ScanDefinedActivity;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.DeviceResetEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.DeviceMenuGroupModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.DeviceMenuItemModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.ble.BleUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMenuGroupAdapter;
import com.evdevan.xunoversea.mibrofit.view.adapter.DeviceMenuItemAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.CameraActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.bind.BindDeviceListActivity;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;
import com.evdevan.xunoversea.mibrofit.view.device.dial.DialMainActivity;
import com.evdevan.xunoversea.mibrofit.view.device.update.DeviceUpdateActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Util.JumpFromFragmentUtil;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 设备
 **/
public class DeviceFragment extends BaseDeviceFragment implements DeviceMenuItemAdapter.OnDeviceMenuAdapterCallBack {

    /**
     * Views bound by ButterKnife; other views used here, such as tvStatus, btnAdd, tvNoConnectTip
     * and layoutNoConnectTip, are not declared in this class and come from BaseDeviceFragment.
     */
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_scan)
    ImageView ivScan;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.view_del_device)
    Button viewDelDevice;
    @BindView(R.id.iv_watch_dial)
    ImageView ivWatchDial;
    @BindView(R.id.tv_watch_dial)
    TextView tvWatchDial;
    @BindView(R.id.tv_watch_dial_desc)
    TextView tvWatchDialDesc;
    @BindView(R.id.ll_market)
    View llMarket;

    /**
     * Backing list shared with menuAdapter by reference. It is cleared and refilled in place, so
     * the adapter sees the new contents after notifyDataSetChanged without being rebuilt.
     */
    private List<DeviceMenuGroupModel> menuGroupList;
    private DeviceMenuGroupAdapter menuAdapter;

    /**
     * Created in initData and used for delayed steps that must end with the view; onDestroyView
     * removes every pending callback and message on it.
     */
    private Handler mHandler;

    /**
     * Reuses a fragment already registered under TAG so a restored host does not get a second
     * copy; a null manager, an empty tag or no match each yield a new instance.
     */
    public static DeviceFragment newInstance(FragmentManager fm, String TAG) {
        DeviceFragment f = fm == null || Is.isEmpty(TAG) ? null
                : (DeviceFragment) fm.findFragmentByTag(TAG);
        return f == null ? new DeviceFragment() : f;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mHandler = new Handler();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Gives the spacer view the system status bar's height so the title starts below it.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));

        tvTitle.setText(StringDao.getString("main_device"));

        tvWatchDial.setText(StringDao.getString("dial_mine"));
        tvWatchDialDesc.setText(StringDao.getString("dial_mine_desc"));

        tvNoConnectTip.setText(StringDao.getString("tip_ble_no_connect"));
        btnAdd.setText(StringDao.getString("device_tianjiashebei"));
        viewDelDevice.setText(StringDao.getString("tip_21_0330_5"));

        // The market entry depends on feature 44; setViewStatus reapplies the same check because
        // the current device can change after the views are built.
        llMarket.setVisibility(DeviceDao.isSupport(44) ? View.VISIBLE : View.GONE);

        menuGroupList = new ArrayList<>();
        // The fragment passes itself as the item callback, so menu taps land in the
        // DeviceMenuItemAdapter callback methods it implements.
        menuAdapter = new DeviceMenuGroupAdapter(activity, this, menuGroupList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(menuAdapter);
    }

    @Override
    public void onDestroyView() {
        // Closes any loading dialog left open by a pending step before the handler callbacks that
        // would have closed it are removed below.
        LoadingDialog.dismissLoading();

        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // Pending delayed dismiss or reset send keeps running while the fragment is off screen;
        // it is dropped together with the view in onDestroyView.
        super.onStop();
    }

    /**
     * Rebuilds the menu from scratch. Each group collects its items in a fixed order, and a group
     * is added only if it ends up with at least one item, so a device with none of features 67,
     * 81, 91, 96, 12 or 82 gets no monitor group at all. Types 10001 to 10004 are never passed to
     * isSupport and only identify menu entries.
     */
    private void updateMenuGroupList() {
        menuGroupList.clear();
        //设备信息提醒
        List<DeviceMenuItemModel> menuItemModelList_notify = new ArrayList<>();
        if (DeviceDao.isSupport(11)) {
            menuItemModelList_notify.add(new DeviceMenuItemModel(11, false, StringDao.getString("device_xiaoxitongzhi"), R.mipmap.ic_device_msg));
        }
        if (menuItemModelList_notify.size() > 0) {
            menuGroupList.add(new DeviceMenuGroupModel(
                    StringDao.getString("device_setting_group_notify"),
                    menuItemModelList_notify));
        }

        //健康提醒
        List<DeviceMenuItemModel> menuItemModelList_health = new ArrayList<>();
        //运动目标
        menuItemModelList_health.add(new DeviceMenuItemModel(10002, false, StringDao.getString("sport_goal_title"), R.mipmap.ic_device_sport_goal_setting));
        // The sport goal entry above is added unconditionally, so this group is never empty and
        // its heading always shows.
        if (DeviceDao.isSupport(72)) {//睡眠设置
            menuItemModelList_health.add(new DeviceMenuItemModel(72, false, StringDao.getString("sleep_setting"), R.mipmap.ic_device_sleep_range));
        }
        //健康提醒
        if (DeviceDao.isSupport(55)) {
            // Shown when feature 55 is supported, but the item is typed 10001, so a tap is
            // reported under that type rather than 55.
            menuItemModelList_health.add(new DeviceMenuItemModel(10001, false, StringDao.getString("tip_21_0401_2"), R.mipmap.ic_device_healthreminder));
        }
        if (menuItemModelList_health.size() > 0) {
            menuGroupList.add(new DeviceMenuGroupModel(
                    StringDao.getString("device_setting_group_health"),
                    menuItemModelList_health));
        }

        List<DeviceMenuItemModel> menuItemModelList_health_monitor = new ArrayList<>();
        if (DeviceDao.isSupport(67)) {
            menuItemModelList_health_monitor.add(new DeviceMenuItemModel(67, false, StringDao.getString("health_monitor_heart_rate"), R.mipmap.ic_device_monitor_heart_rate));
        }
        if (DeviceDao.isSupport(81)) {//血氧监测
            menuItemModelList_health_monitor.add(new DeviceMenuItemModel(81, false, StringDao.getString("blood_oxygen_monitor"), R.mipmap.ic_device_blood_oxygen_monitor));
        }
        //压力监测
        if (DeviceDao.isSupport(96) || DeviceDao.isSupport(91)) {
            // Either feature 96 or 91 enables this one entry, and it is always typed 96, so a
            // device with only 91 still reports 96 on tap.
            menuItemModelList_health_monitor.add(new DeviceMenuItemModel(96, false, StringDao.getString("health_monitor_pressure"), R.mipmap.ic_device_monitor_pressure));
        }
        if (DeviceDao.isSupport(12)) {
            menuItemModelList_health_monitor.add(new DeviceMenuItemModel(12, false, StringDao.getString("device_sedentary_reminder"), R.mipmap.ic_device_sedentary_reminder));
        }
        if (DeviceDao.isSupport(82)) {//零星睡眠监测
            menuItemModelList_health_monitor.add(new DeviceMenuItemModel(82, false, StringDao.getString("sporadic_sleep_monitor"), R.mipmap.ic_device_sporadic_sleep_monitor));
        }
        if (menuItemModelList_health_monitor.size() > 0) {
            menuGroupList.add(new DeviceMenuGroupModel(
                    StringDao.getString("device_setting_group_health_monitor"),
                    menuItemModelList_health_monitor));
        }

        //运动设置
        List<DeviceMenuItemModel> menuItemModelList_sport = new ArrayList<>();
        if (DeviceDao.isSupport(97)) {//经常运动
            menuItemModelList_sport.add(new DeviceMenuItemModel(97, false, StringDao.getString("sport_setting_frequently"), R.mipmap.ic_device_sport_setting_frequently));
        }
        if (DeviceDao.isSupport(65)) {//设置
            menuItemModelList_sport.add(new DeviceMenuItemModel(65, false, StringDao.getString("sport_setting"), R.mipmap.ic_device_sport_setting));
        }
        if (menuItemModelList_sport.size() > 0) {
            menuGroupList.add(new DeviceMenuGroupModel(
                    StringDao.getString("device_setting_group_exercise"),
                    menuItemModelList_sport));
        }

        //设置
        List<DeviceMenuItemModel> menuItemModelList_setting = new ArrayList<>();
        if (DeviceDao.isSupport(88)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(88, false, StringDao.getString("reply_sms_edit"), R.mipmap.ic_device_sms_edit));
        }
        if (DeviceDao.isSupport(86)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(86, false, StringDao.getString("world_clock"), R.mipmap.ic_device_world_clock));
        }
        if (DeviceDao.isSupport(6)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(6, false, StringDao.getString("device_tianqituisong"), R.mipmap.ic_device_weather));
        }
        if (DeviceDao.isSupport(13)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(13, false, StringDao.getString("clock_naozhong"), R.mipmap.ic_device_clock));
        }
        if (DeviceDao.isSupport(10)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(10, false, StringDao.getString("device_changyonglianxiren"), R.mipmap.ic_device_contact));
        }
        if (DeviceDao.isSupport(89)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(89, false, StringDao.getString("bt_start"), R.mipmap.ic_device_bt_start));
        }
        if (DeviceDao.isSupport(17)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(17, false, StringDao.getString("device_yaoyaopaizhao"), R.mipmap.ic_device_takepicture));
        }
        //绑定状态
        if (DeviceDao.isSupport(14)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(14, false, StringDao.getString("tip93"), R.mipmap.ic_checkbond));
        }
        //其他设置
        menuItemModelList_setting.add(new DeviceMenuItemModel(10003, false, StringDao.getString("tip_21_0401_3"), R.mipmap.ic_device_othersettings));
        //NFC
        if (DeviceDao.isSupport(77)) {
            menuItemModelList_setting.add(new DeviceMenuItemModel(77, false, StringDao.getString("nfc_title"), R.mipmap.ic_device_nfc));
        }
        // The other-settings entry (10003) is always added, so this group always shows as well.
        if (menuItemModelList_setting.size() > 0) {
            menuGroupList.add(new DeviceMenuGroupModel(
                    StringDao.getString("device_setting_group_setting"),
                    menuItemModelList_setting));
        }

        // Firmware update (21) and device info (10004) are added unconditionally. Only the info
        // item is created enabled, matching setViewStatus, which keeps 10004 enabled even without
        // a connection.
        List<DeviceMenuItemModel> menuItemModelList_other = new ArrayList<>();
        //固件升级
        menuItemModelList_other.add(new DeviceMenuItemModel(21, false, StringDao.getString("tip_21_0330_3"), R.mipmap.ic_device_ota));
        //设备信息
        menuItemModelList_other.add(new DeviceMenuItemModel(10004, true, StringDao.getString("device_info_title"), R.mipmap.ic_device_info));
        //恢复出厂设置
        if (DeviceDao.isSupport(15)) {
            menuItemModelList_other.add(new DeviceMenuItemModel(15, false, StringDao.getString("device_restore_factory_title"), R.mipmap.ic_device_reset));
        }
        if (menuItemModelList_other.size() > 0) {
            menuGroupList.add(new DeviceMenuGroupModel(
                    StringDao.getString("sport_type_other"),
                    menuItemModelList_other));
        }

        // Refreshes the list for callers that only rebuild the menu; setViewStatus notifies again
        // after it sets the enabled flags.
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Single click handler for the header and tip views. Several branches return early and rely on
     * a later callback to run them again through callOnClick.
     */
    @OnClick({R.id.iv_switch, R.id.iv_scan, R.id.btn_add, R.id.tv_status, R.id.view_del_device, R.id.ll_market, R.id.layout_no_connect_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // Switching devices needs an account, so a logged-out user is sent to login
                // instead of the device list.
                if(!UserDao.hasLogin()){
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, MyDeviceListActivity.class);
                break;
            case R.id.iv_scan:
                // The scan path is a chain of gates. Each failed gate starts a prompt and returns,
                // and the matching result handler clicks ivScan again so the chain restarts from
                // the top.
                List<AppPermissionReqModel> permissionModels = new ArrayList<>();
                permissionModels.add(new AppPermissionReqModel(3));
                permissionModels.add(new AppPermissionReqModel(1));
                permissionModels.add(new AppPermissionReqModel(2));

                // Request code 10004 is what onRequestPermissionsResult maps back to
                // ivScan.callOnClick.
                if (!PermissionUtils.checkPermission(this, activity, permissionModels, 10004)) {
                    return;
                }
                // API level 31 is Android 12. The list is cleared so that only permission 8 is
                // checked in this second round, since the first three are already granted at this
                // point.
                if (Build.VERSION.SDK_INT >= 31) {
                    permissionModels.clear();
                    // 蓝牙权限（仅 Android 12+）
                    permissionModels.add(new AppPermissionReqModel(8));
                    if (!PermissionUtils.checkPermission(this, activity, permissionModels, 10004)) {
                        return;
                    }
                }
                if (!PermissionUtils.checkGpsStatus(activity)) {
                    return;
                }
                if (!BleManager.getInstance().isSupportBle()) {
                    ToastUtils.show(StringDao.getString("tip14"));
                    return;
                }
                if (!BleManager.getInstance().isBlueEnable()) {
                    // Request code 10011 is handled first in onActivityResult: OK runs this click
                    // again, while a cancel shows the permission tip.
                    BleUtils.enableBt(activity, this, 10011);
                    return;
                }
                //断开已连接的设备
                int delay = 0;
                // A null list and an empty list both leave the delay at zero. With any connected
                // device, the scanner opens 500 ms after the BleEvent below is posted, otherwise
                // at once.
                if (null != BleManager.getInstance().getAllConnectedDevice() && 0 != BleManager.getInstance().getAllConnectedDevice().size()) {
                    delay = 500;
                }
                // Posted even when nothing is connected; only the delay depends on the connection
                // check above.
                EventBus.getDefault().post(new BleEvent("\u65ad\u5f00\u8fde\u63a5\u8bbe\u5907"));
                LoadingDialog.showLoading(context, StringDao.getString("tip46"));
                new ThreadSupport().handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();
                        // Set just before the scanner opens. onActivityResult clears it for every
                        // request code except 10011, before it checks the result code, so a
                        // cancelled scan also resets it.
                        MyApp.iSBinding = true;
                        JumpFromFragmentUtil.go(DeviceFragment.this, ScanDefinedActivity.class, Integer.valueOf(10005));
                    }
                },delay);
                break;
            case R.id.btn_add:
                JumpUtil.go(activity, BindDeviceListActivity.class);
                break;
            case R.id.tv_status:
                // Reconnects only when the status label currently shows the reconnect text; any
                // other status makes this tap do nothing, so the check depends on the label being
                // set from the same string key.
                if (!StringDao.getString("device_chongxinlianjie").equals(tvStatus.getText().toString())) {
                    return;
                }
                DeviceModel connectedDeviceModel = DeviceDao.getCurrentDevice();
                if (null == connectedDeviceModel) {
                    return;
                }
                onClickConnect(connectedDeviceModel);
                break;
            case R.id.view_del_device:
                DeviceModel connectedDeviceModel2 = DeviceDao.getCurrentDevice();
                if (null == connectedDeviceModel2) {
                    return;
                }
                // Only asks for confirmation through removeDevice; nothing is unbound in this
                // branch.
                removeDevice(connectedDeviceModel2);
                break;
            case R.id.ll_market:
                DeviceModel deviceModel = getDeviceModel();
                if (null == deviceModel) {
                    return;
                }

                // The dial market needs stored device info for this mac as well as a device, and
                // both objects plus the mac are handed to DialMainActivity.
                DeviceInfoModel deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
                if (null == deviceInfoModel) {
                    return;
                }

                List<AppPermissionReqModel> permissionReqModels10002 = new ArrayList<>();
                permissionReqModels10002.add(new AppPermissionReqModel(2));
                // A missing grant returns here; code 10002 makes a later grant click llMarket
                // again.
                if (!PermissionUtils.checkPermission(this, activity, permissionReqModels10002, 10002)) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceModel", deviceModel);
                bundle.putSerializable("deviceInfoModel", deviceInfoModel);
                bundle.putString("mac", deviceModel.getMac());
                JumpUtil.go(activity, DialMainActivity.class, bundle);
                break;
            case R.id.layout_no_connect_tip:
                DeviceModel deviceModel1234 = DeviceDao.getCurrentDevice();
                if (deviceModel1234 == null) {
                    return;
                }
                // Builds the help page query from the fixed type 3, the phone's language code and
                // the device's Bluetooth name. Uri.encode keeps names with spaces or ampersands
                // from breaking the query, so a name like "My Watch" goes out as "My%20Watch".
                String url = String.format("https://cdn.vendor.example/explain/deviceNotConnected.html?type=%d&locale=%s&bluetoothName=%s",
                        3,
                        Get.getLanguage().getLanguage(), Uri.encode(deviceModel1234.getBluetoothName()));
                WebActivity.openByUrl(activity, StringDao.getString("tip_ble_no_connect"), url);
                break;
            default:
                break;
        }
    }

    /**
     * Replays the action that asked for permission, keyed by request code, but only when every
     * requested permission was granted; a single denial shows the permission tip and nothing is
     * retried.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, such as one from an interrupted request, is ignored without
        // showing the tip.
        if (grantResults == null || grantResults.length == 0) {
            return;
        }
        boolean hasPermission = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                hasPermission = false;
                break;
            }
        }
        if (!hasPermission) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        switch (requestCode) {
            case 10004:
                // Going back through the view click restarts the whole scan gate chain, so the
                // next missing permission, GPS or Bluetooth check is prompted in turn.
                ivScan.callOnClick();
                break;
            case 10000:
                otaUpdate();
                break;
            case 10001:
                takePicture();
                break;
            case 10002:
                llMarket.callOnClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Bluetooth enable result is handled on its own and returns before the iSBinding reset
        // below.
        if (requestCode == 10011) {
            if (Activity.RESULT_OK == resultCode) {
                ivScan.callOnClick();
            } else if (Activity.RESULT_CANCELED == resultCode) {
                CommonTipDialog.showPermissionsTip(context, null);
            }
            return;
        }
        MyApp.iSBinding = false;
        // Only OK results are processed, so for 10005 a cancelled scan does nothing beyond the
        // flag reset above.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10005:
                if (null == data) {
                    return;
                }
                // The scanner returns its text under "SCAN_RESULT". A null intent is skipped, and
                // the text is passed to BindUtils.analysisDeviceQr unchanged.
                String ret = data.getStringExtra("SCAN_RESULT");
                BindUtils.analysisDeviceQr(activity, ret);
                break;
            default:
                break;
        }
    }

    @Override
    public void setViewStatus() {
        BleDevice deviceConnected = DeviceService.getConnectedDevice();
        llMarket.setAlpha(deviceConnected == null ? 0.5f : 1.0f);

        llMarket.setVisibility(DeviceDao.isSupport(44) ? View.VISIBLE : View.GONE);

        layoutNoConnectTip.setVisibility(deviceConnected == null ? View.VISIBLE : View.GONE);

        // Rebuilding creates every item anew, so the enabled flags have to be set afterwards on
        // each pass.
        updateMenuGroupList();

        for (DeviceMenuGroupModel groupModel : menuGroupList) {
            List<DeviceMenuItemModel> menuItemModelList = groupModel.getMenuItemModelList();
            for (DeviceMenuItemModel itemModel : menuItemModelList) {
                // Device info stays tappable offline, and every other item follows the connection;
                // for example, with no device every item except type 10004 is disabled.
                if (itemModel.getType() == 10004) {//设备信息自始至终点击
                    itemModel.setEnabled(true);
                } else {
                    itemModel.setEnabled(deviceConnected != null);
                }
            }
        }

        menuAdapter.notifyDataSetChanged();
    }

    @Override
    public void takePicture() {
        DeviceModel model = getDeviceModel();
        if(null == model) {
            return;
        }
        List<AppPermissionReqModel> permissionModels = new ArrayList<>();
        permissionModels.add(new AppPermissionReqModel(2));
        permissionModels.add(new AppPermissionReqModel(3));
        if(!PermissionUtils.checkPermission(this, activity, permissionModels, 10001)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("mac", model.getMac());
        JumpUtil.go(activity, CameraActivity.class, bundle);
    }

    @Override
    public void otaUpdate() {
        DeviceModel deviceModel = getDeviceModel();
        if(null == deviceModel){
            return;
        }
        List<AppPermissionReqModel> permissionModels = new ArrayList<>();
        permissionModels.add(new AppPermissionReqModel(2));
        if (!PermissionUtils.checkPermission(this, activity, permissionModels, 10000)) {
            return;
        }
        DeviceUpdateActivity.open(activity, deviceModel.getMac(),0);
    }

    @Override
    public void reset() {
        DeviceModel deviceModel = getDeviceModel();
        if(null == deviceModel){
            return;
        }

        // Only asks for confirmation. The dialog is tagged with 1, while removeDevice uses 2 and
        // also passes the device model.
        showCommonTipDialog(
                StringDao.getString("device_restore_factory_title"),
                StringDao.getString("device_restore_factory"),
                new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 1);
    }

    @Override
    public void resetDevice() {
        if (!DeviceService.isConnected()) {
            ToastUtils.show(StringDao.getString("tip49"));
            return;
        }
        DataSendManager.setClearData();
        // For devices whose name maps to BLE type 3, the phone-side classic Bluetooth pairing is
        // removed too, using the Bluetooth MAC derived from the device MAC.
        if (AppConfigUtils.getBleType(DeviceService.getCurrentDeviceName()) == 3) {// 清除远程保存的配对信息
            ClassicMacManager.getInstance(context).cancelPinClassicMac(BindUtils.getBtMac(DeviceService.getCurrentDeviceMac()));
        }
    }

    @Override
    public void removeDevice(DeviceModel deviceModel) {
        showCommonTipDialog(
                StringDao.getString("device_remove_title"),
                StringDao.getString("device_remove"),
                new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")}, 2, deviceModel);
    }

    @Override
    public void untieDevice(final DeviceModel deviceModel) {
        LoadingDialog.showLoading(context, StringDao.getString("device_zhengzaijiebangshebei"));
        new DeviceNet().untieDevice(
                deviceModel.getBluetoothName(),
                deviceModel.getMac(),
                deviceModel.getCode(),
                deviceModel.getSn(),
                deviceModel.getVersion(),
                new DeviceNet.OnUntieDeviceCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        LoadingDialog.dismissLoading();
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess() {
                        LoadingDialog.dismissLoading();
                        // The unbind command is sent only if this particular device is the one
                        // connected; a bound but offline device is removed locally only.
                        if (DeviceService.isConnected(deviceModel.getMac())) {
                            DataSendManager.setUnBindWatch();
                        }
                        PreferencesUtils.putString("last_connection_device_mac", "");
                        DeviceSettingDao.removeAllDevice(deviceModel.getMac());
                        DeviceDao.removeDevice(deviceModel.getMac());
                        //删除特性表
                        DeviceFeaturesDao.removeAll(deviceModel.getMac());

                        // Posted only after the local rows are gone, so any subscriber that
                        // reloads from DeviceDao sees the device already removed.
                        EventBus.getDefault().post(new RefreshDeviceEvent(1));
                        ToastUtils.show(StringDao.getString("tip19"));

                        // This uses a fresh Handler rather than mHandler, so onDestroyView does
                        // not cancel it. The 2 s gap gives the unbind command
                        // time to go out before the disconnect event. Device info is removed last,
                        // after the disconnect is posted.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Posts the same BleEvent order the scan path posts before opening
                                // the scanner.
                                EventBus.getDefault().post(new BleEvent("\u65ad\u5f00\u8fde\u63a5\u8bbe\u5907"));
                                ClassicMacManager.getInstance(context).cancelPinClassicMac(BindUtils.getBtMac(deviceModel.getMac()));
                                DeviceInfoDao.removeDeviceInfo(deviceModel.getMac());
                            }
                        }, 2000);

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(BleWriteResultEvent event) {
        switch (event.getDeviceOrder()) {
            case "\u67e5\u627e\u624b\u73af":// 查找手环
                // For the find order, a type 2 result closes the loading dialog at once and any
                // other type closes it 2 s later.
                if (event.getType() == 2) {
                    LoadingDialog.dismissLoading();
                } else {
                    // The loading dialog stays up for 2 s after a successful find command. This
                    // goes through mHandler, so onDestroyView cancels it and dismisses the
                    // dialog itself.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoadingDialog.dismissLoading();
                        }
                    }, 2000);
                }
                break;
            case "\u6e05\u9664\u6570\u636e"://清除数据
                // A type 2 result shows tip47 and the reset is never scheduled; otherwise
                // automatic reconnection is marked as manually rejected before the loading dialog
                // and the delayed reset.
                if (event.getType() == 2) {
                    ToastUtils.show(StringDao.getString("tip47"));
                } else {
                    AutoConnectBleBiz.setManualRejectConnect(true);
                    LoadingDialog.showLoading(context, StringDao.getString("tip48"));
                    // The reset command goes out 6 s after the clear-data write, and only if the
                    // device is still connected. If the link dropped in that window, the loading
                    // dialog is just closed. Destroying the fragment's view within those 6 s
                    // cancels the reset send.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (DeviceService.isConnected()) {
                                DataSendManager.setResetBand();
                            } else {
                                LoadingDialog.dismissLoading();
                            }
                        }
                    }, 6000);
                }
                break;
            case "\u624b\u73af\u590d\u4f4d"://手环复位
                // The reset order's write result closes the loading dialog opened in the
                // clear-data branch, whatever its type.
                LoadingDialog.dismissLoading();
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceResetEvent(DeviceResetEvent event) {
        if (event.getState() != 0) {
            ToastUtils.show(StringDao.getString("tip47"));
            LoadingDialog.dismissLoading();
        } else {
            ClassicMacManager.getInstance(context).cancelPinClassicMac(BindUtils.getBtMac(DeviceService.getCurrentDeviceMac()));
        }
    }

}
