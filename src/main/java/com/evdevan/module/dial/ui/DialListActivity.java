/*
 * Shows a three-column grid of dials for the current device, fetched through DialNet and filtered
 * by the keyword, code and codeId extras of the launching intent. initData finds the views, builds
 * the adapter, grid, footer and pull-to-refresh views and registers with EventBus, so initListener
 * and loadData depend on it having run. loadData sets the title and makes the first fetch, and a
 * pull-down refetches from offset 0. Tapping a dial remembers it in selectDialModel and opens its
 * detail screen. OTA and switch-dial events then change isStep on the listed models and redraw.
 * onDestroy unregisters from EventBus.
 */
package com.evdevan.module.dial.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.module.dial.R;
import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.ui.detail.DialDetailActivity;
import com.evdevan.module.dial.ui.market.DialTitleAdapter;
import com.evdevan.module.dial.ui.market.MarketListAdapter;
import com.evdevan.module.dial.widget.XunLoadMoreView;
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘列表
 */
public class DialListActivity extends BaseActivity implements DialTitleAdapter.OnDialTitleAdapterCallBack {

    /**
     * Offset sent to getDialMainList; the refresh listener resets it to 0 and nothing here
     * advances it.
     */
    private int from = 0;
    /**
     * Load-more is disabled, so this one request of up to 1000 items is the whole list.
     */
    private int pageSize = 1000;
    /**
     * Filters default to empty and are replaced in loadData only for extras keys that are present.
     */
    private String keyword = "";
    private String code = "";
    private String codeId = "";

    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and then
     * redrawn with notifyDataSetChanged.
     */
    private List<DialModel> mDialList;
    private MarketListAdapter dialAdapter;

    RecyclerView mRcvDialList;
    PullToRefreshLayout mPullToRefreshLayout;
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;
    private XunLoadMoreView xunLoadMoreView;
    XunTitleView mTopBar;
    private TextView tvToBottom;

    /**
     * Last tapped dial, held by reference into mDialList so the event handlers can change its
     * isStep; null until the first tap.
     */
    private DialModel selectDialModel;

    @Override
    protected int setLayout() {
        return R.layout.dial_fragment_market;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRcvDialList = findViewById(R.id.rcv_dial_list);
        mPullToRefreshLayout = findViewById(R.id.mPullToRefreshLayout);
        mTopBar = findViewById(R.id.mTopBar);

        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(false)
                .statusBarColor(R.color.dial_color_market_main_bg)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.dial_color_market_main_bg)
                .init();

        EventBus.getDefault().register(this);
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                DialListActivity.this.finish();
            }

            @Override
            public void onRightClick() {

            }
        });

        deviceModel = DeviceDao.getCurrentDevice();
        // Device info is looked up by the current device's MAC; if none is found, type stays -1
        // and resolution stays empty for the adapter.
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());
        mDialList = new ArrayList<>();
        // Cell width is the window width minus 18dp and 32dp of margins, split over 3 columns; for
        // example, a 1080px window at density 3 gives (1080 - 54 - 96) / 3 = 310px.
        int width = (Get.getWindowWidth(activity) - ConvertUtils.dp2px(18) - ConvertUtils.dp2px(16+16)) / 3;
        int type = -1;
        int[] resolution = new int[]{};
        if (deviceInfoModel != null) {
            type = deviceInfoModel.getScreenType();
            resolution = deviceInfoModel.getResolution();
        }
        dialAdapter = new MarketListAdapter(context, mDialList , width, type, resolution);
        dialAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes mDialList directly, and the dial id is passed to the detail
            // screen as a string together with the device MAC.
            selectDialModel = mDialList.get(position);
            DialDetailActivity.open(activity, String.valueOf(selectDialModel.getId()), deviceModel.getMac());
        });

        // Adds a 16dp gap between the grid cells.
        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ConvertUtils.dp2px(16), false);
        gridSpaceItemDecoration.setEndFromSize(0);
        mRcvDialList.addItemDecoration(gridSpaceItemDecoration);

        RecyclerSupport.setGridLayoutManager(activity, mRcvDialList, 3);
        mRcvDialList.setAdapter(dialAdapter);

        // The footer is inflated without a parent and shows the localized bottom-of-list tip under
        // the last row.
        View view = getLayoutInflater().inflate(R.layout.dial_layout_footer_list, null);
        dialAdapter.addFooterView(view);
        tvToBottom = view.findViewById(R.id.tvToBottom);
        tvToBottom.setText(StringDao.getStringId(R.string.run_to_bottom_tip));

        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        pullToRefreshLayoutHeadView.getTv().setTextColor(ContextCompat.getColor(this, R.color.always_white_80));
        xunLoadMoreView = new XunLoadMoreView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        mPullToRefreshLayout.setFooterView(xunLoadMoreView);
        // Only pull-down refresh is active; loadMore below is empty and loading more is switched
        // off.
        mPullToRefreshLayout.setCanRefresh(true);
        mPullToRefreshLayout.setCanLoadMore(false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Restarting at 0 and passing false makes the next result replace the list instead
                // of extending it.
                from = 0;
                loadDialData(false);
            }

            @Override
            public void loadMore() {

            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        // Extras may be missing entirely, in which case the title is empty and the filters keep
        // their defaults.
        Bundle mBundle = getIntent().getExtras();
        String title = "";
        if (mBundle != null) {
            if (mBundle.containsKey("title")) {
                title = mBundle.getString("title");
            }
            if (mBundle.containsKey("keyword")) {
                keyword = mBundle.getString("keyword");
            }
            if (mBundle.containsKey("code")) {
                code = mBundle.getString("code");
            }
            if (mBundle.containsKey("codeId")) {
                codeId = mBundle.getString("codeId");
            }
        }
        mTopBar.setTitle(title);

        loadDialData(false);
    }

    /**
     * 加载表盘列表
     */
    private void loadDialData(boolean isSaveLastData) {
        // The loading dialog is shown before the request, and both callbacks dismiss it and finish
        // refresh and load-more, so the pull header stops spinning on success and on failure.
        LoadingDialog.showLoadingNight(context);
        new DialNet().getDialMainList(keyword, code, codeId, from, pageSize, new DialNet.OnGetDialMainListCallBack() {
            @Override
            public void onFail(int code, String errMsg) {
                ToastUtils.show(errMsg);
                LoadingDialog.dismissLoading();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialModel> mlist) {
                LoadingDialog.dismissLoading();
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                // false replaces the current items and true appends to them; every call in this
                // class passes false.
                if (!isSaveLastData) {
                    mDialList.clear();
                }
                mDialList.addAll(mlist);
                dialAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * OTA 回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent otaEvent) {
        // Events that do not carry a DialModel are ignored.
        if (!(otaEvent.getObject() instanceof DialModel)) {
            return;
        }
        String type = otaEvent.getType();
        // On success, the first dial with isStep 1 is moved to 2 and the tapped dial is set to 1.
        // For example, with A at 1 and B at 0 and B tapped, the result is A at 2 and B at 1.
        if ("OTA成功".equals(type)){
            for (DialModel dialModel : mDialList) {
                if (dialModel.getIsStep() == 1) {
                    dialModel.setIsStep(2);
                    break;
                }
            }
            if (selectDialModel != null) {
                selectDialModel.setIsStep(1);
            }
            dialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 单独发送或应用表盘回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchDialEvent(SwitchDialEvent event){
        // A type 1 event resets the tapped dial to 0; the list is redrawn for every type.
        if (event.getType() == 1 && selectDialModel != null) {
            selectDialModel.setIsStep(0);
        }
        dialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickTitle(DialModel dialModel) {
        // The tapped title model is not used; the list is reloaded with the current filters.
        loadDialData(false);
    }
}
