/*
 * Finds nearby Bluetooth devices of one watch model and lets the user pick one to bind. It is
 * opened either with a DeviceModel, which starts a search, or with a DeviceQrModel from a scanned
 * code, which builds the device from its mac and goes straight to BindDeviceActivity. A search is
 * requested by posting a BleEvent on EventBus; BleSearchResultEvent messages arrive on the main
 * thread, and new devices are de-duplicated by mac, sorted and listed. setState switches the
 * screen among searching, found, failed and scanned layouts. Values for the bind screen pass
 * through static fields of BindUtils and MyApp.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.DeviceQrModel;
import com.evdevan.xunoversea.mibrofit.model.Event.BleEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.BleSearchResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.SearchDeviceAdapter;
import com.evdevan.xunoversea.mibrofit.view.tip.FunctionTipActivity;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchDeviceListActivity extends BaseActivity implements SearchDeviceAdapter.OnSearchDeviceAdapterCallBack {
    /**
     * Tag used in the error logs below.
     */
    private static final String TAG = "SearchDeviceListActivity";

    //传递进来的数据
    private DeviceModel deviceModel;
    /**
     * Set only on the scan path; when present, its device model replaces deviceModel in initData.
     */
    private DeviceQrModel deviceQrModel;

    //控件
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.layout_main)
    View layoutMain;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_bind)
    View layoutBind;
    @BindView(R.id.iv_watch_pic)
    ImageView ivWatchPic;
    @BindView(R.id.tv_watch_name)
    TextView tvWatchName;
    @BindView(R.id.tv_bind_state)
    TextView tvBindState;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.btn_search)
    Button btnSearch;


    /**
     * Built in initViews with mList, so each change to mList below is followed by a notify call.
     */
    private SearchDeviceAdapter adapter;
    /**
     * Found devices, kept sorted by BindUtils' comparator and unique by mac.
     */
    private List<BleDevice> mList;

    /**
     * Puts the model under "deviceModel", the key initData reads back.
     */
    public static void open(Activity activity, DeviceModel deviceModel) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceModel", deviceModel);
        JumpUtil.go(activity, SearchDeviceListActivity.class, bundle);
    }

    /**
     * Puts the scanned data under "deviceQrModel", the key initData reads back.
     */
    public static void open(Activity activity, DeviceQrModel deviceQrModel) {
        XunLogUtil.e("SearchDeviceListActivity 扫码添加设备 deviceQrModel name : " + deviceQrModel.getName() + "  mac : " + deviceQrModel.getMac());
        Bundle bundle = new Bundle();
        bundle.putSerializable("deviceQrModel", deviceQrModel);
        JumpUtil.go(activity, SearchDeviceListActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_search_device_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Needed to receive BleSearchResultEvent; undone in onDestroy.
        EventBus.getDefault().register(this);
        // Static flag set here and cleared in onPause.
        MyApp.iSBinding = true;
        deviceModel = (DeviceModel) getIntent().getSerializableExtra("deviceModel");
        deviceQrModel = (DeviceQrModel) getIntent().getSerializableExtra("deviceQrModel");

        // On the scan path, the QR model's device model overrides any "deviceModel" extra.
        if (deviceQrModel != null) {
            deviceModel = deviceQrModel.getDeviceModel();
        }

        if (deviceModel != null) {
            // Stored in static BindUtils fields, so the values outlive this screen.
            BindUtils.deviceData = deviceModel.getBluetoothName();
        }

        if (deviceQrModel != null) {
            BindUtils.deviceToken = deviceQrModel.getToken();
        }

        mList = new ArrayList<>();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on every pause, whatever state the search is in.
        MyApp.iSBinding = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no events reach this screen during teardown.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("device_tianjiashebei"));
        // Without a model, the name and the searching animation are left unset and the adapter
        // gets "" as its url.
        if (deviceModel != null) {
            tvWatchName.setText(deviceModel.getName());
            Glide.with(activity).asGif().load(R.mipmap.gif_find_device_ing).into(ivWatchPic);
        }
        tvHelp.setText(StringDao.getString("device_cannot_find"));
        adapter = new SearchDeviceAdapter(context, activity, mList, deviceModel != null ? deviceModel.getUrl() : "", this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

        // The scan path skips searching: the device is already known from the code.
        if (deviceQrModel != null) {
            initViewWithScan();
        } else {
            setState(0);
            startSearch();
        }
    }

    private void initViewWithScan() {
        // Android's getRemoteDevice accepts only upper case hex addresses and throws
        // IllegalArgumentException otherwise, so the mac is upper cased first.
        deviceQrModel.setMac(deviceQrModel.getMac().toUpperCase());
        BluetoothDevice bluetoothDevice = BleManager.getInstance().getBluetoothAdapter().getRemoteDevice(deviceQrModel.getMac());
        // Built with rssi 0, no scan record and timestamp 0, because this device was not found by
        // a scan.
        BleDevice bleDevice = new BleDevice(bluetoothDevice, 0, null, 0);
        bleDevice.setBluetoothName(deviceQrModel.getName());
        if (Is.isEmpty(bleDevice.getMac())) {
            XunLogUtil.e(TAG, "点击设备Item进行连接：空异常");
            return;
        }
        mList.add(bleDevice);
        Collections.sort(mList, BindUtils.getComparator());
        // mList was empty before this add, so the single device sits at index 0 after sorting.
        adapter.notifyItemInserted(0);
        setState(3);
        // lastConnectDevice is set before the bind screen opens; this path passes 2, while a tap
        // in onClickConnect passes 1.
        BindUtils.lastConnectDevice = bleDevice;
        BindDeviceActivity.open(activity, deviceModel.getUrl(), 2);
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
        tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FunctionTipActivity.open(activity, 2);
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are cleared without a notify call; state 0 keeps the list invisible until a
                // result arrives and notifyDataSetChanged redraws it.
                setState(0);
                mList.clear();
                startSearch();
            }
        });
    }

    private void startSearch() {
        // Search request filtered by the model's Bluetooth name; results are handled in
        // onBleSearchResultEvent.
        EventBus.getDefault().post(new BleEvent("搜索蓝牙设备", deviceModel.getBluetoothName(), ""));
    }

    //0、正在搜索 1、搜索成功(存在设备) 2、搜索失败 3、扫码添加
    private void setState(int state) {
        // States 1 and 3 switch the backgrounds to color_bg, and states 0 and 2 do not reset them,
        // so a search after a success keeps color_bg.
        switch (state) {
            case 0:
                btnSearch.setVisibility(View.VISIBLE);
                btnSearch.setText(StringDao.getString("device_zhengzaisousuo"));
                // Unclickable while searching, so a second search cannot start until state 1 or 2.
                btnSearch.setClickable(false);
                layoutBind.setVisibility(View.VISIBLE);
                tvBindState.setText(StringDao.getString("bind_state_search"));
                mRecyclerView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                btnSearch.setVisibility(View.VISIBLE);
                btnSearch.setText(StringDao.getString("device_chongxinsousuo"));
                btnSearch.setClickable(true);
                layoutBind.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
                mTopBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
                layoutMain.setBackgroundColor(getResources().getColor(R.color.color_bg));
                break;
            case 2:
                btnSearch.setVisibility(View.VISIBLE);
                btnSearch.setText(StringDao.getString("device_chongxinsousuo"));
                btnSearch.setClickable(true);
                layoutBind.setVisibility(View.VISIBLE);
                tvBindState.setText(StringDao.getString("bind_state_fail"));
                mRecyclerView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                // The scan path hides the search button, so no new search can start from here.
                btnSearch.setVisibility(View.GONE);
                layoutBind.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
                mTopBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
                layoutMain.setBackgroundColor(getResources().getColor(R.color.color_bg));
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleSearchResultEvent(BleSearchResultEvent event) {
        // Types are matched as exact strings; any other type is treated as a found device carried
        // by the event.
        switch (event.getType()) {
            case "没有设备":
                XunLogUtil.e(TAG, "蓝牙搜索回调：搜索结果为空");
                setState(2);
                break;
            case "搜索失败":
                XunLogUtil.e(TAG, "蓝牙搜索回调：打开搜索失败");
                ToastUtils.show(StringDao.getString("tip15"));
                setState(2);
                break;
            case "搜索结束":
                XunLogUtil.e(TAG, "蓝牙搜索回调：搜索结束");
                // An empty list at the end shows state 2 (failed).
                setState(mList.size() == 0 ? 2 : 1);
                break;
            default:
                // The list shows as soon as any device event arrives, even when that device is a
                // repeat.
                setState(1);
                if (!isRepeat(event.getBleDevice())) {
                    mList.add(event.getBleDevice());
                    // Sorting after each insert can move the new item anywhere, so the whole list
                    // is refreshed rather than one position.
                    Collections.sort(mList, BindUtils.getComparator());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Linear scan comparing macs with String.equals, so the match is case sensitive. With "AA:01"
     * already listed, another event for "AA:01" returns true and is skipped, while "aa:01" would
     * be added.
     */
    private boolean isRepeat(BleDevice bleDevice) {
        boolean result = false;
        for (BleDevice device : mList) {
            if (device.getMac().equals(bleDevice.getMac())) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public void onClickDevice(BleDevice bleDevice) {
        // A tap on the row and a tap on its connect control both take the same path.
        onClickConnect(bleDevice);
    }

    @Override
    public void onClickConnect(BleDevice bleDevice) {
        // Null devices and devices with an empty mac are logged and ignored.
        if (bleDevice == null || Is.isEmpty(bleDevice.getMac())) {
            XunLogUtil.e(TAG, "点击设备Item进行连接：空异常");
            return;
        }
        // A device already saved locally under this mac is refused with a toast instead of being
        // bound again.
        if (DeviceDao.getDevice(bleDevice.getMac()) != null) {
            XunLogUtil.e(TAG, "点击设备Item进行连接：该设备已经添加过了");
            ToastUtils.show(StringDao.getString("tip_1111_1"));
            return;
        }
        //跳转
        BindUtils.lastConnectDevice = bleDevice;
        BindDeviceActivity.open(activity, deviceModel.getUrl(), 1);
    }
}
