/*
 * Shows the user's saved devices from DeviceDao in a swipe list and keeps the first connected
 * device at the top. Tapping connect runs a chain of checks: the permissions, one more on Android
 * 12 and later, GPS, BLE support and Bluetooth being on. It then posts a BleEvent that asks for a
 * connection by MAC. Permission and Bluetooth-enable results re-enter onClickConnect with the
 * saved tempDeviceModel. Connection results, status changes and refresh requests arrive over
 * EventBus on the main thread and update mList, which the adapter shows. Deleting a device first
 * unbinds it on the server and clears local records only when that succeeds.
 */
package com.evdevan.xunoversea.mibrofit.view.device;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.evdevan.xunoversea.mibrofit.Biz.AutoConnectBleBiz;
import com.evdevan.xunoversea.mibrofit.Biz.manager.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceFeaturesDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSettingDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleStatusEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.RefreshDeviceEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.permission.AppPermissionReqModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.ble.BleUtils;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.MineDeviceAdapter;
import com.evdevan.xunoversea.mibrofit.view.bind.BindDeviceListActivity;
import com.evdevan.xunoversea.mibrofit.view.bind.BindUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.module.common.system.XunScreenUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//我的设备列表
public class MyDeviceListActivity extends BaseActivity implements MineDeviceAdapter.OnMineDeviceAdapterCallBack {

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.mRecyclerView)
    SwipeRecyclerView mRecyclerView;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * After initData, mList is only edited in place (clear, addAll, remove, add) and never
     * reassigned, so the list handed to the adapter stays the one every method here changes.
     */
    private List<DeviceModel> mList;
    private MineDeviceAdapter adapter;
    /**
     * Holds the device whose connect attempt stopped at a permission or Bluetooth prompt, so the
     * result callbacks can retry it; it stays null until onClickConnect gets past its first check.
     */
    private DeviceModel tempDeviceModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_my_device_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; the three @Subscribe methods below
        // receive events only between the two.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        mList = DeviceDao.getDeviceList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("device_wodeshebei"));
        mTopBar.setIvRightVisible(false);
        btnAdd.setText(StringDao.getString("device_tianjiashebei"));

        // The adapter gets mList before the reorder, and the reorder happens before setAdapter, so
        // the first layout already shows the connected device on top.
        adapter = new MineDeviceAdapter(context, activity, mList, this, 1);
        setConnectDeviceToTop();//mList内部添加已连接设备到top
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        // The menu creator and menu click listener are installed before the adapter is set.
        addSwipeMenuCreator();
        mRecyclerView.setAdapter(adapter);
    }

    private void addSwipeMenuCreator() {
        // 设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // The first row gets no delete menu while it holds the connected device, which
                // setConnectDeviceToTop places there.
                if (position == 0 && DeviceService.isConnected(mList.get(0).getMac())) return;

                // Each swipe menu has one delete item, as tall as the row and 83dp wide converted
                // to pixels.
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setImage(R.mipmap.icon_device_delete)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(XunScreenUtils.dp2px(context, 83));
                rightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单。
            }
        });

        OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge swipeMenuBridge, int adapterPosition) {
                // A menu tap does not delete directly; it passes the row's model and the swipe
                // bridge to the adapter's confirm dialog with title, message and cancel/confirm
                // labels. adapterPosition is used directly as an index into mList.
                adapter.showCommonTipDialog(mList.get(adapterPosition), swipeMenuBridge,
                        StringDao.getString("device_remove_title"), StringDao.getString("device_remove"),
                        new String[]{StringDao.getString("dialog_quxiao"), StringDao.getString("dialog_queding")});
            }
        };

        mRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching this activity while it
        // is torn down.
        EventBus.getDefault().unregister(this);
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
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.go(activity, BindDeviceListActivity.class);
                // The add screen is always opened, but this list closes behind it only when
                // MyApp.iSBinding is false.
                if(!MyApp.iSBinding){
                    finish();
                }
            }
        });
    }

    @Override
    public void onClickDevice(DeviceModel model) {
        boolean isConnected = DeviceService.isConnected(model.getMac());
        if (isConnected)
            JumpUtil.go(activity, MainActivity.class);
    }

    @Override
    public void onClickConnect(DeviceModel model) {//连接设备
        // Each failed check below returns. Prompts that use request code 10002 or 10010 come back
        // through onRequestPermissionsResult or onActivityResult, which call this method again
        // with tempDeviceModel.
        boolean isConnected = DeviceService.isConnected(model.getMac());
        if (isConnected) return;

        this.tempDeviceModel = model;

        List<AppPermissionReqModel> list = new ArrayList<AppPermissionReqModel>();
        list.add(new AppPermissionReqModel(1));
        list.add(new AppPermissionReqModel(2));
        boolean granted = PermissionUtils.checkPermission(null, activity, list, 10002);
        if (!granted) return;

        // On API 31 and later one more permission is checked under the same request code 10002, so
        // it shares the retry path of the first two.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.clear();
            list.add(new AppPermissionReqModel(8));
            granted = PermissionUtils.checkPermission(null, activity, list, 10002);
            if (!granted) return;
        }

        boolean isGpsEnable = PermissionUtils.checkGpsStatus(activity);
        if (!isGpsEnable) return;//gps没开，提示打开gps

        boolean bleEnable = BleManager.getInstance().isSupportBle();
        if (!bleEnable) {
            ToastUtils.show(StringDao.getString("tip14"));
            return;
        }

        boolean isBlueEnable = BleManager.getInstance().isBlueEnable();
        if (!isBlueEnable) {
            // Asks the user to turn Bluetooth on with request code 10010; the answer arrives in
            // onActivityResult.
            BleUtils.enableBt(activity, null, 10010);
            return;
        }

        // A "连接成功" or failed result in onBleConnectResultEvent dismisses this dialog.
        LoadingDialog.showLoading(context, StringDao.getString("tip24"), true);

        //是否正在连接
        boolean isConnecting = BleManager.getInstance().isConnecting(model.getMac());
        // If a connection to this MAC is already in progress, the method returns with the loading
        // dialog still shown, and the pending result event will close it.
        if (isConnecting) return;

        // Saves the MAC as the last connected device before the connect request goes out.
        PreferencesUtils.putString("last_connection_device_mac", model.getMac());
        // The BleEvent type depends on whether AutoConnectBleBiz has already found this MAC in a
        // search: "Mac连接" if so, otherwise "Mac搜连".
        boolean isAlready = AutoConnectBleBiz.getInstance().hasSearchedDevice(model.getMac());
        if (isAlready) EventBus.getDefault().post(new BleEvent("Mac连接", model.getMac()));
        else EventBus.getDefault().post(new BleEvent("Mac搜连", model.getMac()));
    }


    @Override
    public void onClickDel(DeviceModel model) {
        delDevice(model);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // granted stays true only when every result is PERMISSION_GRANTED; an empty array also
        // leaves it true, and the request-code check follows.
        boolean granted = true;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Any denial shows the permission tip whatever the request code, and no retry follows.
        if (!granted) {
            CommonTipDialog.showPermissionsTip(context, null);
            return;
        }

        // Only the connect request code retries, and only when a device was saved earlier.
        if (requestCode != 10002) return;
        if (tempDeviceModel == null) return;
        onClickConnect(tempDeviceModel);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth-enable request is handled: OK retries the connect, a cancel shows the
        // permission tip, and any other result code does nothing.
        if (requestCode != 10010) return;
        if (resultCode == Activity.RESULT_OK) {
            onClickConnect(tempDeviceModel);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            CommonTipDialog.showPermissionsTip(context, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event) {
        // Success closes the loading dialog, reorders the list and opens the main screen; a
        // failure (DeviceService posts it as tip27) only closes the dialog.
        // Every result refreshes the list and scrolls to the top.
        if (event.getType().equals("连接成功")) {
            LoadingDialog.dismissLoading();

            setConnectDeviceToTop();//mList内部添加已连接设备到顶部
            JumpUtil.go(activity, MainActivity.class);
        } else if (event.getType().equals(StringDao.getString("tip27"))) {
            LoadingDialog.dismissLoading();
        }
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleStatusEvent(BleStatusEvent event) {
        // A status change only redraws the rows, for example their connected state; the list order
        // is left as it is.
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDeviceEvent(RefreshDeviceEvent event) {
        // Only type 1 reloads from DeviceDao; removeDevice posts that type, so a deletion on this
        // screen also refreshes this list.
        if (event.getType() == 1) {
            setDevice(DeviceDao.getDeviceList());
        }
    }


    private void setDevice(List<DeviceModel> deviceModelList) {
        // A null list from the DAO leaves mList empty rather than failing.
        mList.clear();
        if (deviceModelList != null) mList.addAll(deviceModelList);
        setConnectDeviceToTop();//mList内部添加已连接设备到top
        adapter.notifyDataSetChanged();
        mRecyclerView.scrollToPosition(0);
    }


    //已连接设备上置顶
    private void setConnectDeviceToTop() {
        // Moves the first connected device in mList to index 0 and keeps the others in their
        // order; e.g. [A, B, C] with C connected becomes [C, A, B]. With no connected device, or
        // an empty list, mList is unchanged.
        DeviceModel tempModel = null;
        for (int i = 0; i < mList.size(); i++) {
            boolean isConnected = DeviceService.isConnected(mList.get(i).getMac());
            if (isConnected) {
                tempModel = mList.get(i);
                break;
            }
        }

        if (tempModel != null) {
            mList.remove(tempModel);
            mList.add(0, tempModel);
        }
    }

    /**
     * 解绑设备
     */
    private void delDevice(final DeviceModel deviceModel) {
        // Both callbacks close this loading dialog.
        LoadingDialog.showLoading(context, StringDao.getString("device_zhengzaijiebangshebei"));
        new DeviceNet().untieDevice(deviceModel.getBluetoothName(), deviceModel.getMac(), deviceModel.getCode(), deviceModel.getSn(), deviceModel.getVersion(), new DeviceNet.OnUntieDeviceCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                removeDevice(deviceModel);
            }
        });
    }

    private void removeDevice(DeviceModel model) {
        // The unbind command goes to the watch only while it is connected, and before the
        // disconnect event is posted.
        boolean isConnect = DeviceService.isConnected(model.getMac());
        if (isConnect) DataSendManager.setUnBindWatch();

        EventBus.getDefault().post(new BleEvent("断开连接设备", model.getMac()));

        // Settings, the device row and feature records for this MAC are removed before the refresh
        // event, so the reload below no longer finds the device.
        DeviceSettingDao.removeAllDevice(model.getMac());
        DeviceDao.removeDevice(model.getMac());
        DeviceFeaturesDao.removeAll(model.getMac(), true);

        EventBus.getDefault().post(new RefreshDeviceEvent(1));

        // Cancels the classic-Bluetooth pairing for the MAC that BindUtils.getBtMac derives from
        // the device MAC.
        ClassicMacManager.getInstance(context).cancelPinClassicMac(BindUtils.getBtMac(model.getMac()));//删除绑定mac

        // Device info is removed after the list refresh has been posted.
        DeviceInfoDao.removeDeviceInfo(model.getMac());

        ToastUtils.show(StringDao.getString("tip19"));

    }
}
