/*
 * Shows the dial market for one device as a row of category tabs above a three-column grid of
 * dials, loaded page by page from DialNet. setData must run first to look up the device and its
 * info by mac. loadData then fetches the categories, builds one tab per category and loads the
 * first category's dials. Tab clicks, pull-to-refresh and load-more all go through loadDialData,
 * sharing pageNum and dialType as paging state. Clicking a dial stores it in selectDialModel and
 * opens DialDetailActivity; later OTA and dial-switch events update that dial's isStep and redraw
 * the grid.
 */
package com.evdevan.xunoversea.mibrofit.view.device.dial;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.angcyo.tablayout.DslTabLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.base.model.event.OTAEvent;
import com.evdevan.xunoversea.mibrofit.base.model.event.SwitchDialEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.XunLoadMoreView;
import com.evdevan.xunoversea.mibrofit.view.adapter.DialTitleAdapter;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.view.device.market.DialDetailActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;
import leo.work.support.Support.Common.Get;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description：表盘市场
 */
public class DialMarketFragment extends BaseFragment implements MarketListAdapter.OnMarketListAdapterCallBack, DialTitleAdapter.OnDialTitleAdapterCallBack {

    @BindView(R.id.rcv_dial_list)
    RecyclerView mRcvDialList;
    @BindView(R.id.dtl)
    DslTabLayout dtl;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    private DeviceModel          deviceModel;
    private DeviceInfoModel      deviceInfoModel;

    /**
     * Backing list of the grid adapter; it is cleared on a fresh load and appended to on
     * load-more.
     */
    private List<DialModel>      mDialList;
    private MarketListAdapter    dialAdapter;

    /**
     * Holds one wrapper DialModel per category carrying only its DialType, in the same order as
     * the tabs added to dtl.
     */
    private List<DialModel>      mDialMainList;
    private DialTitleAdapter     dialMainAdapter;

    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;
    private XunLoadMoreView             xunLoadMoreView;

    /**
     * Category currently shown; refresh and load-more do nothing while it is null.
     */
    private DialType dialType;
    private DialModel selectDialModel;

    /**
     * 1-based page of the current category; it is raised before a load-more request and rolled
     * back if that request fails.
     */
    private int pageNum = 1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_dial_market;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        mDialList    = new ArrayList<>();
        // Item width is a third of the window width to match the three-column grid; for example,
        // 1080 px gives 360 px per item.
        dialAdapter  = new MarketListAdapter(context, mDialList, (Get.getWindowWidth(activity) / 3), this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false);
        dialAdapter.setLayoutStyle(mDialList, gridLayoutManager);
        mRcvDialList.setLayoutManager(gridLayoutManager);
        mRcvDialList.setAdapter(dialAdapter);

        mDialMainList   = new ArrayList<>();
        dialMainAdapter = new DialTitleAdapter(context, mDialMainList,this);

        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        xunLoadMoreView             = new XunLoadMoreView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        mPullToRefreshLayout.setFooterView(xunLoadMoreView);

        // Only the index-change callback does anything: the item-view callback returns false and
        // the view-change callback does nothing.
        dtl.configTabLayoutConfig(ref -> {
            ref.setOnSelectItemView(((view, aBoolean, aBoolean2, aBoolean3) -> false));
            ref.setOnSelectViewChange(((view, indexList, aBoolean2, aBoolean3) -> null));
            ref.setOnSelectIndexChange((index, indexList, aBoolean2, aBoolean3) -> {
                // indexList holds the selected tab indices, and its first entry indexes
                // mDialMainList because tabs and wrappers were added in the same order. Picking a
                // tab restarts at page 1 and replaces the grid without a dialog.
                DialModel dialModel = mDialMainList.get(indexList.get(0));
                pageNum = 1;
                dialType = dialModel.getDialType();
                loadDialData(dialModel.getDialType().getId(), false, false);

                return null;
            });

            return null;
        });
    }

    public void setData(String mac) {
        // Either lookup may give null, and loadData then returns without sending a request.
        deviceModel     = DeviceDao.getDevice(mac);
        deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                if (dialType == null) return;
                pageNum = 1;
                loadDialData(dialType.getId(), false, false);
            }

            @Override
            public void loadMore() {
                if (dialType == null) return;
                // The page goes up first so the request asks for the next one, for example 1 to 2;
                // loadDialData's failure path undoes it.
                pageNum++;
                loadDialData(dialType.getId(), false, true);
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
        // Without both models there is no band version, name, mac or sn to send, so nothing is
        // loaded.
        if (deviceInfoModel == null || deviceModel == null) return;

        LoadingDialog.showLoading(context);

        DialNet dialNet = new DialNet();
        // Page 1 of size 6 with no type id returns the category list. Only each entry's market
        // type is used here, not its dials.
        dialNet.getDialMainList(String.valueOf(deviceInfoModel.getBandVersionCode()),
                deviceModel.getBluetoothName(),
                deviceModel.getMac(),
                deviceInfoModel.getSn(),
                1, 6, null,
                new DialNet.OnGetDialMainListCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LoadingDialog.dismissLoading();
                    }

                    @Override
                    public void onSuccess(List<DialMainModel> list) {
                        LoadingDialog.dismissLoading();

                        mDialMainList.clear();
                        for (DialMainModel dialMainModel : list) {
                            DialModel titleModel = new DialModel();
                            titleModel.setDialType(dialMainModel.getDialMarketType());
                            mDialMainList.add(titleModel);
                            // Each category gets its own title view appended to dtl, so within
                            // this load tab index i matches mDialMainList index i.
                            TextView textView = (TextView) getLayoutInflater().inflate(R.layout.view_dial_title, null);
                            textView.setText(dialMainModel.getDialMarketType().getName());
                            textView.setTextSize(14);
                            dtl.addView(textView);
                        }

                        // An empty list leaves the market empty.
                        if (mDialMainList.isEmpty()) return;
                        // The first category is marked selected and its dials are loaded with
                        // isShowDialog true. dialType is filled in only when no category was
                        // chosen earlier.
                        mDialMainList.get(0).getDialType().setSelect(true);
                        dialMainAdapter.notifyDataSetChanged();

                        if (dialType == null) {
                            dialType = mDialMainList.get(0).getDialType();
                        }
                        loadDialData(mDialMainList.get(0).getDialType().getId(), true, false);
                    }
                });
    }

    private void loadDialData(int id, boolean isShowDialog, boolean isAdd) {
        DialNet dialNet = new DialNet();
        // Requests page pageNum, with 24 dials, for category id. isAdd decides whether the grid is
        // replaced (tab change, refresh) or appended to (load-more).
        dialNet.getDialMainList(String.valueOf(deviceInfoModel.getBandVersionCode()),
                deviceModel.getBluetoothName(),
                deviceModel.getMac(),
                deviceInfoModel.getSn(),
                pageNum, 24, String.valueOf(id),
                new DialNet.OnGetDialMainListCallBack() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);

                        if (isShowDialog) {LoadingDialog.dismissLoading();}
                        // 加载更多失败时回退页码
                        if (isAdd) pageNum--;

                        // Both finish calls run because the request may come from a refresh or a
                        // load-more, and the layout would otherwise keep its spinner.
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(List<DialMainModel> list) {
                        if (isShowDialog) {LoadingDialog.dismissLoading();}
                        mPullToRefreshLayout.finishRefresh();
                        mPullToRefreshLayout.finishLoadMore();

                        // A tab change or refresh empties the grid first; a load-more keeps
                        // earlier pages and adds this one below them.
                        if (!isAdd) mDialList.clear();
                        for (DialMainModel dialMainModel : list) {
                            // Categories with no dials in the reply are skipped instead of passing
                            // null to addAll.
                            if (dialMainModel.getDials() == null) {
                                continue;
                            }
                            mDialList.addAll(dialMainModel.getDials());
                        }
                        dialAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOTAEvent(OTAEvent event) {
        // Only OTA events that carry a DialModel concern the market grid.
        if (!(event.getObject() instanceof DialModel)) {
            return;
        }

        if ("OTA成功".equals(event.getType())) {
            // Only the first dial with isStep 1 is moved to 2, and then the selected dial gets 1.
            // For example, steps [0,1,0] with the third dial selected become [0,2,1].
            for (DialModel m : mDialList) {
                if (m.getIsStep() == 1) {
                    m.setIsStep(2);
                    break;
                }
            }
            if (selectDialModel != null) {
                selectDialModel.setIsStep(1);
            }
            dialAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchDialEvent(SwitchDialEvent event) {
        // Type 1 resets the selected dial to isStep 0; any other type only redraws.
        if (event.getType() == 1 && selectDialModel != null) {
            selectDialModel.setIsStep(0);
        }
        dialAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickTitle(DialModel dialModel) {
        // Same effect as picking a tab in dtl: back to page 1 of the chosen category, with the
        // grid replaced.
        pageNum = 1;
        dialType = dialModel.getDialType();
        loadDialData(dialType.getId(), false, false);
    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        // Stored so the OTA and switch events that follow can update this dial.
        selectDialModel = dialModel;
        DialDetailActivity.open(activity, String.valueOf(dialModel.getId()), deviceModel.getMac(), false);
    }

    @Override
    public void onClickInstall(int position, DialModel dialModel) {
        selectDialModel = dialModel;
        // Same as onClickItem, except the last argument to open is true.
        DialDetailActivity.open(activity, String.valueOf(dialModel.getId()), deviceModel.getMac(), true);
    }

    @Override
    public void onClickType(int position, DialType dialType) {

    }
}
