/*
 * Shows the "my dials" screen for one watch: a horizontal row of preset dials, a three-column grid
 * of dial history, and four menu entries that open filtered market lists. setData loads the stored
 * device and device-info records by MAC. loadData then asks DialNet for both lists, and only does
 * so when both records were found. Results are copied into the lists the adapters were built with.
 * Taps in either list come back through the adapter callback and open the dial detail screen for
 * the MAC loaded by setData.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.service.DeviceService;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.device.market.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.view.device.market.DialMarketListActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;

/**
 * The fragment is the click callback for both adapters, so taps in the preset row and in the
 * history grid reach the same handlers below.
 */
public class DialMineFragment extends BaseFragment implements MarketListAdapter.OnMarketListAdapterCallBack {
    @BindView(R.id.tv_preset_title)
    TextView tvPresetTitle;
    @BindView(R.id.mRecyclerView_preset)
    RecyclerView mReRecyclerViewPreset;
    @BindView(R.id.tv_history_title)
    TextView tvHistoryTitle;
    @BindView(R.id.mRecyclerView_history)
    RecyclerView mReRecyclerViewHistory;
    @BindView(R.id.tv_use_title)
    TextView tvUseTitle;
    @BindView(R.id.layout_mine_pay)
    LinearLayout layoutMinePay;
    @BindView(R.id.tv_mine_pay)
    TextView tvMinePay;
    @BindView(R.id.layout_mine_download)
    LinearLayout layoutMineDownload;
    @BindView(R.id.tv_mine_download)
    TextView tvMineDownload;
    @BindView(R.id.layout_mine_trial)
    LinearLayout layoutMineTrial;
    @BindView(R.id.tv_mine_trial)
    TextView tvMineTrial;
    @BindView(R.id.layout_mine_collect)
    LinearLayout layoutMineCollect;
    @BindView(R.id.tv_mine_collect)
    TextView tvMineCollect;

    /**
     * Each adapter is built once in initData around one of the two lists below. Those lists are
     * never reassigned, only cleared and refilled.
     */
    private MarketListAdapter adapterPreset, adapterHistory;
    private List<DialModel> dialPresetList, dialHistoryList;
    /**
     * Both stay null until setData runs. loadData sends no request while either is null, and
     * onClickItem and onClickInstall read deviceModel's MAC.
     */
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;

    @Override
    protected int setLayout() {
        return R.layout.fragment_dial_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding has to come first because every later step here and in initViews uses the bound
        // views.
        ButterKnife.bind(this, view);

        dialPresetList = new ArrayList<>();
        // The adapter gets a third of the window width. For a 1080-pixel window, 1080 / 3f =
        // 360.0, which the cast truncates to 360.
        adapterPreset = new MarketListAdapter(context, dialPresetList, (int) (Get.getWindowWidth(activity) / 3f), this);
        LinearLayoutManager presetManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        mReRecyclerViewPreset.setLayoutManager(presetManager);
        mReRecyclerViewPreset.setAdapter(adapterPreset);

        dialHistoryList = new ArrayList<>();
        // Here the third is taken with integer division (1080 / 3 = 360), and the grid below holds
        // three items per row.
        adapterHistory = new MarketListAdapter(context, dialHistoryList, Get.getWindowWidth(activity) / 3, this);
        GridLayoutManager historyManager = new GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false);
        mReRecyclerViewHistory.setLayoutManager(historyManager);
        mReRecyclerViewHistory.setAdapter(adapterHistory);
    }

    /**
     * Looks up both stored records by MAC. Either lookup may give null, and a null later stops
     * loadData from calling the server.
     */
    public void setData(String mac) {
        deviceModel = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Every label comes from StringDao by key, not from the layout.
        tvPresetTitle.setText(StringDao.getString("dial_preset"));
        tvHistoryTitle.setText(StringDao.getString("dial_history"));
        tvUseTitle.setText(StringDao.getString("mine_dial_use"));
        tvMinePay.setText(StringDao.getString("mine_dial_pay"));
        tvMineDownload.setText(StringDao.getString("mine_dial_download"));
        tvMineTrial.setText(StringDao.getString("mine_dial_trial"));
        tvMineCollect.setText(StringDao.getString("mine_dial_collect"));
    }

    @OnClick({R.id.layout_mine_pay, R.id.layout_mine_download, R.id.layout_mine_trial, R.id.layout_mine_collect})
    public void onClick(View view) {
        // Each entry opens the market list for the MAC that DeviceService reports as current. It
        // passes its own label as the title and a distinct integer code (1, 2, 4 or 3) to that
        // screen.
        switch (view.getId()) {
            case R.id.layout_mine_pay: //付费表盘
                DialMarketListActivity.open(activity, DeviceService.getCurrentDeviceMac(), StringDao.getString("mine_dial_pay"), 1);
                break;
            case R.id.layout_mine_download: //下载表盘
                DialMarketListActivity.open(activity, DeviceService.getCurrentDeviceMac(), StringDao.getString("mine_dial_download"), 2);
                break;
            case R.id.layout_mine_trial: //试用表盘
                DialMarketListActivity.open(activity, DeviceService.getCurrentDeviceMac(), StringDao.getString("mine_dial_trial"), 4);
                break;
            case R.id.layout_mine_collect: //我的收藏
                DialMarketListActivity.open(activity, DeviceService.getCurrentDeviceMac(), StringDao.getString("mine_dial_collect"), 3);
                break;
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // Both requests need the band version, Bluetooth name and MAC, so neither runs unless
        // setData found both records.
        if (deviceInfoModel != null && deviceModel != null) {
            // One loading dialog covers both requests, and every success and failure callback
            // below dismisses it.
            LoadingDialog.showLoading(context);
            reqDialHistoryList();
            reqPreSetDialList();
        }
    }

    private void reqDialHistoryList() {
        // The history request sends the band version code as a string, the Bluetooth name, the MAC
        // and the serial number. The preset request sends the same values without the serial.
        new DialNet().getDialHistoryList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), deviceInfoModel.getSn(), new DialNet.OnGetDialListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(List<DialModel> dialModelList) {
                LoadingDialog.dismissLoading();
                // The list is refilled in place, because the adapter was built around this object
                // and is told of the change with notifyDataSetChanged.
                dialHistoryList.clear();
                dialHistoryList.addAll(dialModelList);
                adapterHistory.notifyDataSetChanged();
            }
        });
    }

    private void reqPreSetDialList() {
        new DialNet().getPreSetDialList(String.valueOf(deviceInfoModel.getBandVersionCode()), deviceModel.getBluetoothName(), deviceModel.getMac(), new DialNet.OnGetDialListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
                // When the preset request fails, the whole preset section is hidden, title and row
                // alike.
                tvPresetTitle.setVisibility(View.GONE);
                mReRecyclerViewPreset.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(List<DialModel> dialModelList) {
                LoadingDialog.dismissLoading();

                //预制表盘
                tvPresetTitle.setVisibility(dialModelList.size() > 0 ? View.VISIBLE : View.GONE);
                mReRecyclerViewPreset.setVisibility(dialModelList.size() > 0 ? View.VISIBLE : View.GONE);
                // Items are replaced only when the result is non-empty. An empty result hides the
                // section and leaves the earlier items in the list.
                if (dialModelList.size() > 0) {
                    dialPresetList.clear();
                    dialPresetList.addAll(dialModelList);
                    adapterPreset.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClickType(int position, DialType dialType) {

    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        // Opens the detail screen with the dial id as a string and the MAC from setData. The false
        // here, against true in onClickInstall, is the only difference between a plain tap and an
        // install tap.
        DialDetailActivity.open(activity, String.valueOf(dialModel.getId()), deviceModel.getMac(), false);
    }

    @Override
    public void onClickInstall(int position, DialModel dialModel) {
        DialDetailActivity.open(activity, String.valueOf(dialModel.getId()), deviceModel.getMac(), true);
    }
}
