/*
 * Shows a three-column grid of watch faces fetched page by page from the server. The activityType
 * extra picks the source: the market list or search (0), paid orders (1), or the collect endpoint
 * (3 and 4). initData reads the extras and the current device, builds the adapter over the shared
 * mList and runs the first load behind a loading dialog; pull-to-refresh resets the cursor and
 * replaces the list, while load-more appends. Each fetch path maps its results into DialModel
 * items in mList, refreshes the adapter and toggles the empty-state icon and text. Tapping an item
 * opens the detail screen.
 */
package com.evdevan.module.dial.ui.market;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ConvertUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.module.dial.R;
import com.evdevan.xunoversea.mibrofit.model.dial.DialCollectModel;
import com.evdevan.module.dial.net.DialNet;
import com.evdevan.module.dial.ui.detail.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.base.widget.GridSpaceItemDecoration;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.event.BleConnectEvent;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PulltoRefreshLayoutLoadMoreView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 表盘市场 - 我的表盘主页   - 我的表盘
 * 表盘市场 - 搜索结果
 * 表盘市场 - 主页列表，更多
 */
public class DialMarketListActivity extends BaseActivity {
    // activityType
    // 0 表示表盘市场列表页
    // 1 表示我的表盘-付费订单
    // 2 表示我的表盘 -下载
    // 3 表示我的表盘 -收藏
    // 4 表示我的表盘 -试用
    View statusBar;
    XunTitleView mTopBar;
    ImageView ivOrderState;
    TextView tvOrderState;
    PullToRefreshLayout mPullToRefreshLayout;
    RecyclerView mRecyclerView;
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;

    private DeviceModel deviceModel;
    /**
     * Null when no info is stored for the device; initData then gives the adapter a screen type of
     * -1 and an empty resolution array.
     */
    private DeviceInfoModel deviceInfoModel;
    private MarketListAdapter adapter;
    /**
     * The adapter's backing list, also indexed directly by the click listener, so it must stay in
     * step with what is displayed.
     */
    private List<DialModel> mList;

    private String mac;
    private String id;
    private String name;
    private String searchKey;
    private int activityType;

    /**
     * Paging cursor sent to the server. For type 0 it is an item offset that onSuccess advances by
     * pageSize (0, 30, 60 ...). For the other types load-more bumps it by one, so it acts as a
     * page index. Refresh and the onResume reload reset it to 0.
     */
    private int from = 0;
    private int pageSize = 30;

    /**
     * Set when a detail screen is opened and consumed in onResume, so returning from the detail
     * reloads the collect list.
     */
    private boolean isOpenDetail;

    public static void open(Activity activity, String mac, String name, String searchKey, int activityType) {
        Bundle bundle = new Bundle();
        bundle.putString("mac", mac);
        bundle.putString("name", name);
        bundle.putInt("activityType", activityType);
        bundle.putString("searchKey", searchKey);
        JumpUtil.go(activity, DialMarketListActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.dial_activity_market_list;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivOrderState = findViewById(R.id.iv_order_state);
        tvOrderState = findViewById(R.id.tv_order_state);
        mPullToRefreshLayout = findViewById(R.id.mPullToRefreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        // This mac is what the order and collect requests send; the detail screen is opened with
        // the current device's mac instead.
        mac = getIntent().getStringExtra("mac");
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        searchKey = getIntent().getStringExtra("searchKey");
        activityType = getIntent().getIntExtra("activityType", 0);
        deviceModel = DeviceDao.getCurrentDevice();
        // The current device must be non-null here, since its mac is read unconditionally.
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(deviceModel.getMac());

        // Registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mList = new ArrayList<>();

        PulltoRefreshLayoutLoadMoreView pulltoRefreshLayoutLoadMoreView = new PulltoRefreshLayoutLoadMoreView(context);
        mPullToRefreshLayout.setFooterView(pulltoRefreshLayoutLoadMoreView);
        RecyclerSupport.setGridLayoutManager(activity, mRecyclerView, 3);

        GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(ConvertUtils.dp2px(16), false);
        gridSpaceItemDecoration.setEndFromSize(0);
        mRecyclerView.addItemDecoration(gridSpaceItemDecoration);

        int screenWidth = Get.getWindowWidth(activity);
        // Screen width minus fixed 32dp and 18dp, split over three columns. Example at density 3
        // on a 1080px screen: (1080 - 96 - 54) / 3 = 310px per item.
        int itemWidth = (screenWidth - ConvertUtils.dp2px(32) - ConvertUtils.dp2px(18)) / 3;
        int watchScreen = -1;
        int[] resolution = new int[]{};
        if (deviceInfoModel != null) {
            watchScreen = deviceInfoModel.getScreenType();
            resolution = deviceInfoModel.getResolution();
        }
        adapter = new MarketListAdapter(context, mList, itemWidth, watchScreen, resolution);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(adapter);
        // position indexes mList directly, which is the adapter's own list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DialModel dialModel = mList.get(position);
            DialDetailActivity.open(activity, String.valueOf(dialModel.getId()), deviceModel.getMac());
            isOpenDetail = true;
        });
        // First load: shows the loading dialog and replaces the list rather than appending.
        loadData(true, false);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.dial_color_market_main_bg)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.dial_color_market_main_bg)
                .fitsSystemWindows(true)
                .navigationBarDarkIcon(false)
                .init();
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        if (TextUtils.isEmpty(name)) {
            mTopBar.setTitle(StringDao.getStringId(R.string.device_biaopanshichang));
        } else {
            mTopBar.setTitle(name);
        }
        tvOrderState.setText(StringDao.getStringId(R.string.no_pay_order));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only for type 3 and only after a detail screen was opened, resetting the cursor
        // so the first page replaces the stale list.
        if (isOpenDetail && activityType == 3) {
            isOpenDetail = false;
            from = 0;
            loadData(false, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("mac", mac);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // A refresh always restarts at cursor 0 and discards the current items.
                from = 0;
                loadData(false, false);
            }

            @Override
            public void loadMore() {
                // Type 0 advances its offset in onSuccess, so only the page-index types step the
                // cursor here. Example: type 1 after a first load at 0 asks for page 1 next.
                if (activityType != 0) {
                    from = from + 1;
                }
                loadData(false, true);
            }
        });
    }

    /**
     * Dispatches on activityType. Values outside 0 to 4 make no request, so the refresh and
     * load-more spinners are not finished for them.
     */
    protected void loadData(boolean isShowLoading, boolean isSaveLastData) {
        if (activityType == 0) {
            getDialListByType(isShowLoading, isSaveLastData);
        } else if (activityType == 1) {
            getDialListPay(isShowLoading, isSaveLastData);
        } else if (activityType == 2) {
            getDialListDownload(isShowLoading, isSaveLastData);
        } else if (activityType == 3 || activityType == 4) {
            getDialListCollectOrTrial(isShowLoading, isSaveLastData);
        }
    }

    private void getDialListByType(boolean isShowLoading, boolean isSaveLastData) {
        if (isShowLoading) {
            LoadingDialog.showLoadingNight(context);
        }
        new DialNet().getDialMainList(searchKey, "", "", from, pageSize, new DialNet.OnGetDialMainListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // The failure handler cannot tell whether a refresh or a load-more started the
                // call, so it ends both spinners. The cursor is left unchanged.
                ToastUtils.show(msg);
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialModel> dialModelList) {
                // The offset moves by the requested page size, not by the number of items
                // returned. A short page of 12 still moves from 30 to 60.
                from = from + pageSize;
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                // The empty-state views are shown only when the list would be left empty.
                if (dialModelList.size() > 0 || (isSaveLastData && mList.size() > 0)) {
                    ivOrderState.setVisibility(View.INVISIBLE);
                    tvOrderState.setVisibility(View.INVISIBLE);
                } else {
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                // A reload replaces the list; a load-more appends to it.
                if (!isSaveLastData) {
                    mList.clear();
                }
                mList.addAll(dialModelList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getDialListPay(boolean isShowLoading, boolean isSaveLastData) {
        if (isShowLoading) {
            LoadingDialog.showLoadingNight(context);
        }
        new DialNet().getDialOrderList(from, pageSize, 1, mac, new DialNet.OnGetDialOrderListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialOrderModel> dialModelList) {
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                // Only a non-empty page hides the empty state, and it is hidden with GONE. An
                // empty appended page leaves it as it was; an empty reload shows it again.
                if (dialModelList.size() > 0) {
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                } else if (!isSaveLastData) {
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (!isSaveLastData) {
                    mList.clear();
                }
                // Order rows become DialModel items with a fixed type of 2, and the order price is
                // used as the item's price.
                for (DialOrderModel dialOrderModel : dialModelList) {
                    DialModel dialModel = new DialModel();
                    dialModel.setId(dialOrderModel.getDialId());
                    dialModel.setImgUrl(dialOrderModel.getDialImg());
                    dialModel.setName(dialOrderModel.getDialName());
                    dialModel.setPriceType(dialOrderModel.getPriceType());
                    dialModel.setPrice(dialOrderModel.getOrderPrice());
                    dialModel.setType(2);//付费
                    mList.add(dialModel);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getDialListDownload(boolean isShowLoading, boolean isSaveLastData) {

    }

    private void getDialListCollectOrTrial(boolean isShowLoading, boolean isSaveLastData) {
        if (isShowLoading) {
            LoadingDialog.showLoadingNight(context);
        }
        // activityType is passed through, so the same endpoint serves both type 3 and type 4.
        new DialNet().getDialCollectList(activityType, from, pageSize, mac, new DialNet.OnGetDialCollectListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialCollectModel> dialModelList) {
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                // Follows the same empty-state rule as the order list.
                if (dialModelList.size() > 0) {
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                } else if (!isSaveLastData) {
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (!isSaveLastData) {
                    mList.clear();
                }
                for (DialCollectModel dialCollectModel : dialModelList) {
                    DialModel dialModel = new DialModel();
                    dialModel.setId(dialCollectModel.getDialId());
                    dialModel.setImgUrl(dialCollectModel.getDialImg());
                    dialModel.setName(dialCollectModel.getDialName());
                    dialModel.setDisplayName(dialCollectModel.getDisplayName());
                    // Unlike the order list, the item type comes from each server row.
                    dialModel.setType(dialCollectModel.getDialType());
                    dialModel.setPriceType(dialCollectModel.getPriceType());
                    dialModel.setPrice(dialCollectModel.getPrice());
                    mList.add(dialModel);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectEvent event) {
        // Any connection event whose type equals this fixed string sends the user to the main
        // route. It is delivered on the main thread because of ThreadMode.MAIN.
        if (event.getType().equals("\u8fde\u63a5\u65ad\u5f00")) {
            ARouter.getInstance().build("/app/main").navigation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
