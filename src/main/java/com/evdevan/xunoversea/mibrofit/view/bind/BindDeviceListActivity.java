/*
 * Shows the user's bindable devices in a grid and starts binding when one is picked or a QR code
 * is scanned. loadData first fills the list from a JSON cache in preferences and then replaces it
 * with the server list; setDevice filters and sorts both into the single list the adapter holds.
 * Tapping a device, or the title bar's right button, runs a chain of permission, location and
 * Bluetooth checks that returns early and is resumed from onRequestPermissionsResult or
 * onActivityResult by request code. Once the checks pass, a disconnect event is posted and, after
 * a delay when a BLE device is still connected, the search or scan screen opens.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evdevan.scan.ui.ScanDefinedActivity;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.ble.BleUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MineDeviceAdapter;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;

public class BindDeviceListActivity extends BaseActivity implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_add)
    Button btnAdd;

    private MineDeviceAdapter adapter;
    /**
     * The adapter built in initViews holds this same list object; setDevice only clears and
     * refills it, so assigning a new list here would leave the adapter showing the old one.
     */
    private List<DeviceModel> mList;//设备列表
    /**
     * Device chosen in addDevice, kept so the flow can restart with it when the permission request
     * (10003) or the Bluetooth enable request (10012) returns.
     */
    private DeviceModel tempDeviceModel;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields above from the layout given by setLayout; every later use of
        // statusBar, mTopBar, mRecyclerView or btnAdd depends on this call.
        ButterKnife.bind(this);
        // Marks the binding screen as active; onPause clears it.
        MyApp.iSBinding = true;
        mList = new ArrayList<>();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // In full-screen mode the content draws under the system status bar, so this placeholder
        // view is given the status bar's height to keep the title bar below it.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("device_tianjiashebei"));

        btnAdd.setVisibility(View.GONE);
        adapter = new MineDeviceAdapter(context, activity, mList, this,2);
        RecyclerSupport.setGridLayoutManager(context, mRecyclerView, 2);
        mRecyclerView.setAdapter(adapter);


    }

    @Override
    protected void onPause() {
        MyApp.iSBinding = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                scanDevice();
            }
        });

    }



    @Override
    protected void loadData() {
        super.loadData();
        // The cached list is shown first so the grid is not empty while the request runs.
        // onSuccess then calls setDevice again, which rebuilds the list from the server data,
        // while onFail leaves the cached entries on screen.
        String bindDeviceList = PreferencesUtils.getString(context, "sp_key_bind_device_list");
        if (!TextUtils.isEmpty(bindDeviceList)) {
            List<DeviceModel> cachedDeviceList = new Gson().fromJson(bindDeviceList, new TypeToken<List<DeviceModel>>(){}.getType());
            setDevice(cachedDeviceList);
        }
        DeviceNet deviceNet = new DeviceNet();
        deviceNet.getDeviceList(context, new DeviceNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onSuccess(List<DeviceModel> deviceModels) {
                setDevice(deviceModels);
            }

            @Override
            public void onFail(int code, String result) {

            }
        });
        // Handshake keys are requested separately from the device list, and nothing in this class
        // reads their result.
        new DeviceNet().getHandShakeKeys(context);
    }


    // 设置设备列表，跳过隐藏的和重名的设备
    private void setDevice(List<DeviceModel> data) {
        // Each call starts from an empty list, so the server result replaces the cached one
        // entirely instead of merging with it. A null argument leaves the grid empty.
        mList.clear();
        if (data != null) {
            for (DeviceModel infoModel : data) {
                if (infoModel.isShow() == 0) continue;
                // isContain looks only at entries already added, so the first model of a given
                // name is kept: for names A, B, A in input order the list ends up as A and B.
                if (isContain(infoModel.getName())) continue;

                mList.add(infoModel);
            }
        }

        // Sorting uses DeviceModel's natural ordering and runs after filtering, so input order,
        // not sort order, decides which same-named model survives.
        Collections.sort(mList);

        adapter.notifyDataSetChanged();
    }

    // 是否包含数据
    private boolean isContain(String name) {
        // Linear scan comparing names with equals, run once for each incoming model, so setDevice
        // does work proportional to the square of the list size.
        for (DeviceModel deviceModel : mList) {
            if (deviceModel.getName().equals(name)) return true;
        }

        return false;
    }


    @Override
    public void onClickDevice(DeviceModel deviceModel) {
        onClickConnect(deviceModel);
    }

    @Override
    public void onClickDel(DeviceModel deviceModel) {

    }

    @Override
    public void onClickConnect(DeviceModel deviceModel) {
        addDevice(deviceModel);
    }

    //添加设备
    public void addDevice(final DeviceModel deviceModel) {
        // Saved before any check so that every early return below can be resumed later with the
        // same model.
        tempDeviceModel = deviceModel;
        //获取授权
        List<AppPermissionReqModel> reqModels = new ArrayList<>();
        reqModels.add(new AppPermissionReqModel(1));
        reqModels.add(new AppPermissionReqModel(2));
        // A false result stops the flow here; the answer comes back in onRequestPermissionsResult
        // with code 10003, which calls addDevice again from the top.
        if (!PermissionUtils.checkPermission(null, activity, reqModels, 10003)) {
            return;
        }
        // On Android 12 (API 31) and later a further permission is checked under the same request
        // code, so a grant there also re-runs the whole method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            reqModels.clear();
            reqModels.add(new AppPermissionReqModel(8));
            if (!PermissionUtils.checkPermission(null, activity, reqModels, 10003)) {
                return;
            }
        }

        //判定gps定位和蓝牙状态
        if (!PermissionUtils.checkGpsStatus(activity)) return;
        if (!BleManager.getInstance().isSupportBle()) {
            ToastUtils.show(StringDao.getString("tip14"));
            return;
        }
        //ble blue is enable
        if (!BleManager.getInstance().isBlueEnable()) {
            // The result returns to onActivityResult with code 10012: a cancel shows the
            // permission tip, and RESULT_OK restarts addDevice, which repeats every check.
            BleUtils.enableBt(activity, null, 10012);
            return;
        }

        //判断ble 设备是否已连接，已连接则等待断开
        int time = 0;
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (bleDeviceList != null && bleDeviceList.size() != 0) {
            // Delay in milliseconds before leaving this screen: 0 when nothing is connected, 1000
            // when one or more devices are, so the disconnect posted below has time to take
            // effect.
            time = 1000;
        }
        BleEvent event = new BleEvent("断开连接设备");
        // Posted whether or not a device is connected; the disconnect itself is done by whichever
        // subscriber receives this event.
        EventBus.getDefault().post(event);
        LoadingDialog.showLoading(context, StringDao.getString("tip46"));
        // After the delay the loading dialog closes, the search screen opens with the chosen
        // model, and this activity finishes, so it is not left on the back stack.
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                SearchDeviceListActivity.open(activity, deviceModel);
                finish();
            }
        }, time);


    }


    //扫一扫绑定设备
    private void scanDevice() {
        //获取授权
        List<AppPermissionReqModel> reqModels = new ArrayList<>();
        // The scan flow checks one more permission model than addDevice and uses its own request
        // codes, 10004 for permissions and 10011 for Bluetooth, so the two flows resume
        // separately.
        reqModels.add(new AppPermissionReqModel(3));
        reqModels.add(new AppPermissionReqModel(1));
        reqModels.add(new AppPermissionReqModel(2));
        if (!PermissionUtils.checkPermission(null, activity, reqModels, 10004)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            reqModels.clear();
            reqModels.add(new AppPermissionReqModel(8));
            if (!PermissionUtils.checkPermission(null, activity, reqModels, 10004)) {
                return;
            }
        }
        //判定gps定位和蓝牙状态
        if (!PermissionUtils.checkGpsStatus(activity)) return;
        if (!BleManager.getInstance().isSupportBle()) {
            ToastUtils.show(StringDao.getString("tip14"));
            return;
        }
        //ble blue is enable
        if (!BleManager.getInstance().isBlueEnable()) {
            BleUtils.enableBt(activity, null, 10011);
            return;
        }
        //判断ble 设备是否已连接，已连接则等待断开
        int time = 0;
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (bleDeviceList != null && bleDeviceList.size() != 0) {
            time = 1000;
        }
        BleEvent event = new BleEvent("断开连接设备");
        EventBus.getDefault().post(event);
        LoadingDialog.showLoading(context, StringDao.getString("tip46"));
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                LoadingDialog.dismissLoading();
                // The scanner is started for a result with code 10005, and this activity stays
                // open to receive it in onActivityResult.
                JumpUtil.go(activity, ScanDefinedActivity.class, 10005);

            }
        }, time);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //判定权限是否全部授权
        boolean isAllGranted = true;
        // An empty grantResults array leaves isAllGranted true, so the matching flow simply runs
        // its checks again.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }
        // Any single denial shows the tip and stops; neither flow is retried until the user starts
        // it again.
        if (!isAllGranted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }
        switch (requestCode) {
            case 10003: //连接设备
                addDevice(tempDeviceModel);
                break;
            case 10004: //扫一扫
                scanDevice();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 0 is RESULT_CANCELED, meaning Bluetooth was not turned on for either flow.
        if (requestCode == 10011 || requestCode == 10012) {
            if (resultCode == 0) {
                CommonTipDialog.showPermissionsTip(context, null);
                return;
            }
        }
        if (resultCode != RESULT_OK) {  //RESULT_OK = -1
            return;
        }
        switch (requestCode) {
            case 10005://扫一扫后返回
                if (data == null) return;
                // getStringExtra returns null when the extra is absent, and that null is passed on
                // to BindUtils.analysisDeviceQr unchanged.
                String result = data.getStringExtra("SCAN_RESULT");
                BindUtils.analysisDeviceQr(activity, result);
                break;
            case 10011:
                // Bluetooth was just enabled for the scan flow, so the scanner opens directly,
                // without repeating the checks, the disconnect event or the delay.
                JumpUtil.go(activity, ScanDefinedActivity.class, 10005);

                break;
            case 10012:
                addDevice(tempDeviceModel);
                break;
            default:
                break;
        }
    }






    @Override
    protected int setLayout() {
        return R.layout.activity_my_device_list;
    }
}
