/*
 * Shows the "mine" dial page: four entry tiles that open DialMarketListActivity for a given
 * category, and a three-column grid of dials from the device's history. initData wires the views,
 * reads the current device and its stored info, and builds the adapters, so it has to run before
 * loadData or refreshData use them. The history list is fetched through DialNet with that device's
 * version, Bluetooth name, MAC and serial number, then copied into the list the adapter already
 * holds. The fragment registers on the default EventBus while alive, and events of type 13 trigger
 * another fetch.
 */
package com.evdevan.module.dial.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.ui.detail.DialDetailActivity;
import com.evdevan.module.dial.ui.market.DialMarketListActivity;
import com.evdevan.module.dial.ui.market.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.AppOrderEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialMineFragment extends BaseFragment implements View.OnClickListener {

    View viewTop;
    RecyclerView mReRecyclerViewHistory;

    TextView tvUseTitle;
    TextView tvMinePay;
    TextView tvMineDownload;
    TextView tvMineTrial;
    TextView tvMineCollect;

    LinearLayout layoutMinePay;
    LinearLayout layoutMineDownload;
    LinearLayout layoutMineTrial;
    LinearLayout layoutMineCollect;

    TextView tvHistoryTitle;

    private List<DialModel> dialPresetList;
    /**
     * The same list object is handed to adapterHistory, so it is changed in place and never
     * reassigned.
     */
    private List<DialModel> dialHistoryList;

    private MarketListAdapter adapterPreset;
    private MarketListAdapter adapterHistory;

    private DeviceInfoModel deviceInfoModel;
    private DeviceModel deviceModel;

    @Override
    protected int setLayout() {
        return R.layout.dial_fragment_mine;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; without it onBleWriteResultEvent would never be
        // called.
        EventBus.getDefault().register(this);
        tvHistoryTitle = view.findViewById(R.id.tv_history_title);
        mReRecyclerViewHistory = view.findViewById(R.id.mRecyclerView_history);
        tvUseTitle = view.findViewById(R.id.tv_use_title);

        layoutMinePay = view.findViewById(R.id.layout_mine_pay);
        tvMinePay = view.findViewById(R.id.tv_mine_pay);

        layoutMineDownload = view.findViewById(R.id.layout_mine_download);
        tvMineDownload = view.findViewById(R.id.tv_mine_download);

        layoutMineTrial = view.findViewById(R.id.layout_mine_trial);
        tvMineTrial = view.findViewById(R.id.tv_mine_trial);

        layoutMineCollect = view.findViewById(R.id.layout_mine_collect);
        tvMineCollect = view.findViewById(R.id.tv_mine_collect);
        viewTop = view.findViewById(R.id.viewTop);

        layoutMinePay.setOnClickListener(this);
        layoutMineDownload.setOnClickListener(this);
        layoutMineTrial.setOnClickListener(this);
        layoutMineCollect.setOnClickListener(this);

        // Either model may stay null when there is no current device or no stored info, and the
        // history request is then skipped by the checks in loadData and refreshData.
        deviceModel = DeviceDao.getCurrentDevice();
        if (deviceModel != null) {
            deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
        }
        // Without device info the cells use screen type -1, with no preview background, and an
        // empty resolution array, which makes the adapter keep its width-based height.
        int screenType = -1;
        int[] resolution = new int[0];
        if (deviceInfoModel != null) {
            screenType = deviceInfoModel.getScreenType();
            resolution = deviceInfoModel.getResolution();
        }
        // The header view is sized to the status bar height plus 85 dp and pinned to the parent's
        // top, start and end edges.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(requireActivity()) + ConvertUtils.dp2px(85));
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        viewTop.setLayoutParams(layoutParams);

        int windowWidth = Get.getWindowWidth(activity);
        dialPresetList = new ArrayList<>();
        adapterPreset = new MarketListAdapter(context, dialPresetList, (windowWidth - ConvertUtils.dp2px(32)) / 3, screenType, resolution);
        adapterPreset.setOnItemClickListener((adapter, view, position) -> {
            DialModel model = dialPresetList.get(position);
            DialDetailActivity.open(activity, String.valueOf(model.getId()), deviceModel.getMac());
        });

        dialHistoryList = new ArrayList<>();
        // Three columns share the window width minus 50 dp of margins and spacing; for example, a
        // 1080 px window at 3 px per dp gives (1080 − 96 − 54) / 3 = 310 px per cell.
        adapterHistory = new MarketListAdapter(context, dialHistoryList, (windowWidth - ConvertUtils.dp2px(32) - ConvertUtils.dp2px(18)) / 3, screenType, resolution);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        mReRecyclerViewHistory.setLayoutManager(gridLayoutManager);
        // Adds 16 dp of spacing between grid cells; the second argument and setEndFromSize(0)
        // control how the edges are handled.
        final GridSpaceItemDecoration decoration2 = new GridSpaceItemDecoration(ConvertUtils.dp2px(16),false);
        decoration2.setEndFromSize(0);
        mReRecyclerViewHistory.addItemDecoration(decoration2);
        mReRecyclerViewHistory.setAdapter(adapterHistory);
        adapterHistory.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped dial by its id, using the MAC of the
                // device captured in initData.
                DialModel model = dialHistoryList.get(position);
                DialDetailActivity.open(activity, String.valueOf(model.getId()), deviceModel.getMac());
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvHistoryTitle.setText(StringDao.getStringId(R.string.dial_history));
        tvUseTitle.setText(StringDao.getStringId(R.string.mine_dial_use));
        tvMinePay.setText(StringDao.getStringId(R.string.mine_dial_pay));
        tvMineDownload.setText(StringDao.getStringId(R.string.dial_history));
        tvMineTrial.setText(StringDao.getStringId(R.string.mine_dial_trial));
        tvMineCollect.setText(StringDao.getStringId(R.string.mine_dial_collect));
    }

    @Override
    public void onClick(View v) {
        DeviceModel model = DeviceDao.getCurrentDevice();
        // Falls back to an empty MAC when no device is current, so the list screens still open.
        String mac = "";
        if(model != null){
            mac = model.getMac();
        }
        int id = v.getId();
        // Each tile passes its own category code to the list screen: pay 1, history 2, trial 4,
        // collect 3.
        if (id == R.id.layout_mine_pay) {
            DialMarketListActivity.open(activity, mac, StringDao.getStringId(R.string.mine_dial_pay), "", 1);
        } else if (id == R.id.layout_mine_download) {
            DialMarketListActivity.open(activity,mac, StringDao.getStringId(R.string.dial_history), "", 2);
        } else if (id == R.id.layout_mine_trial) {
            DialMarketListActivity.open(activity, mac, StringDao.getStringId(R.string.mine_dial_trial), "", 4);
        } else if (id == R.id.layout_mine_collect) {
            DialMarketListActivity.open(activity, mac, StringDao.getStringId(R.string.mine_dial_collect), "", 3);
        }
    }

    public void refreshData() {
        // reqDialHistoryList reads fields from both models, so it must not run until initData has
        // found them.
        if (deviceInfoModel == null || deviceModel == null) {
            return;
        }
        LoadingDialog.showLoadingNight(context);
        reqDialHistoryList();
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (deviceInfoModel != null && deviceModel != null) {
            LoadingDialog.showLoadingNight(context);
            // Sets the base class's loading flag before the first fetch; refreshData does not
            // touch it.
            isLoading = true;
            reqDialHistoryList();
        }
    }

    /**
     * 历史表盘
     */
    private void reqDialHistoryList() {
        // Each call uses a new DialNet; the result arrives through the callback, which either
        // shows the error message or replaces the grid contents, and in both cases dismisses the
        // loading dialog.
        DialNet dialNet = new DialNet();
        dialNet.getDialHistoryList(
                String.valueOf(deviceInfoModel.getBandVersionCode()),
                deviceModel.getBluetoothName(),
                deviceModel.getMac(),
                deviceInfoModel.getSn(),
                new DialNet.OnGetDialListCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<DialModel> model) {
                        LoadingDialog.dismissLoading();
                        // The list is cleared and refilled rather than replaced, so the adapter,
                        // which holds this same list, sees the new items once notified.
                        dialHistoryList.clear();
                        dialHistoryList.addAll(model);
                        adapterHistory.notifyDataSetChanged();
                    }
                }
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleWriteResultEvent(AppOrderEvent event) {
        // Only events of type 13 cause a reload, and refreshData still needs both device models to
        // be present.
        if (event.getEventType() == 13){
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
