/*
 * Shows a three-column, pull-to-refresh grid of watch dials for one device, with activityType
 * choosing which server list fills it. open puts the device mac, an optional category id and
 * title, and the type into the intent; initData reads them back, looks up the device records by
 * mac and binds the grid to the shared mList. loadData dispatches to one fetch method per type;
 * each fetches 24 items for pageNum, turns the results into DialModel, replaces or appends mList
 * and toggles the empty-state views. Item taps open DialDetailActivity, and a Bluetooth disconnect
 * event sends the user to MainActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.device.market;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.Event.BleConnectResultEvent;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialCollectModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialMainModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialModel;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.base.model.dial.DialType;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.adapter.MarketListAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.ProActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialMarketListActivity extends ProActivity implements MarketListAdapter.OnMarketListAdapterCallBack {
    private String mac,id,name;
    private int activityType;//0 表盘市场各类型列表，1 表盘待支付列表，2 表盘下载列表，3/4 收藏或试用表盘列表
    /**
     * 1-based page index sent with each request; refresh resets it to 1, load-more increments it
     * before fetching, and a failed load-more steps it back so the same page is asked for again.
     */
    private int pageNum=1;
    private MarketListAdapter adapter;
    /**
     * Backing list handed to the adapter; the fetch callbacks change it in place and then call
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<DialModel> mList;
    private DeviceModel deviceModel;
    private DeviceInfoModel deviceInfoModel;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;
    /**
     * Set when an item opens the detail page; onResume reads it to reload the collection list on
     * return.
     */
    private boolean isOpenDetail;

    /**
     * Category entry point: type 0, with the category id and name taken from dialType; the id goes
     * into the type-0 request and the name becomes the title.
     */
    public static void open(Activity activity, DeviceModel model, DialType dialType){
        Bundle bundle = new Bundle();
        bundle.putString("mac",model.getMac());
        bundle.putString("id",String.valueOf(dialType.getId()));
        bundle.putString("name",dialType.getName());
        bundle.putInt("activityType",0);
        JumpUtil.go(activity,DialMarketListActivity.class,bundle);
    }

    /**
     * Entry point for the other lists; no id extra is put, so id reads back as null, and only the
     * type-0 request uses it.
     */
    public static void open(Activity activity, String mac,String name,int activityType){
        Bundle bundle = new Bundle();
        bundle.putString("mac",mac);
        bundle.putString("name",name);
        bundle.putInt("activityType",activityType);
        JumpUtil.go(activity,DialMarketListActivity.class,bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_marketlist;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mac=getIntent().getStringExtra("mac");
        id=getIntent().getStringExtra("id");
        name=getIntent().getStringExtra("name");
        activityType=getIntent().getIntExtra("activityType",0);
        // Both records are found by mac and then dereferenced without checks by the type-0 request
        // and the item clicks, so the mac must match a stored device.
        deviceModel= DeviceDao.getDevice(mac);
        deviceInfoModel=DeviceInfoDao.getDeviceInfoModel(mac);
        // The annotated fields stay null until this call, so it must come before mRecyclerView is
        // used below.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; without it onBleConnectResultEvent is never called.
        EventBus.getDefault().register(this);
        mList=new ArrayList<>();
        // Each cell is a third of the window width to fill the three-column grid, e.g. a 1080 px
        // wide window gives 360 px cells.
        adapter=new MarketListAdapter(context,mList, Get.getWindowWidth(activity)/3,this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity,3,GridLayoutManager.VERTICAL,false));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);//设置状态栏全屏
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(activity));//动态修改视图高度
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
        // An empty or null name, as when open is called without a title, falls back to the
        // localized market title.
        if (TextUtils.isEmpty(name)){
            mTopBar.setTitle(StringDao.getString("device_biaopanshichang"));
        }else {
            mTopBar.setTitle(name);
        }
        // The empty-state text is set once here; the fetch callbacks only switch its visibility.
        tvOrderState.setText(StringDao.getString("no_pay_order"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from a detail page opened from an item reloads the collection list (type 3)
        // from its first page, without a loading dialog.
        if (isOpenDetail){
            // For the other types the flag stays set, and returning does not reload.
            if (activityType==3){
                isOpenDetail=false;
                pageNum=1;
                loadData(false,false);
            }
        }
    }

    @Override
    protected void loadData(boolean isShowLoading, boolean isSaveLastData) {
        // An activityType outside 0 to 4 matches no branch and loads nothing.
        if (activityType==0){
            getDialListByType(isShowLoading,isSaveLastData);
        }else if (activityType==1){
            getDialListPay(isShowLoading,isSaveLastData);
        }else if (activityType==2){
            getDialListDownload(isShowLoading,isSaveLastData);
        }else if (activityType==3||activityType==4){
            getDialListCollectOrTrial(isShowLoading,isSaveLastData);
        }
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Pull-down restarts at page 1; passing isSaveLastData false makes the fetch clear
                // mList before adding the results.
                pageNum=1;
                loadData(false,false);
            }
            @Override
            public void loadMore() {
                // Pull-up asks for the next page and appends; e.g. from page 2 it requests page 3,
                // and on failure pageNum drops back to 2.
                pageNum++;
                loadData(false,true);
            }
        });
    }

    private void getDialListByType(final boolean isShowLoading, final boolean isSaveLastData){
        if (isShowLoading){
            LoadingDialog.showLoading(context);
        }
        // Requests page pageNum of 24 items for category id, sending the band version code as a
        // string together with the device's Bluetooth name, mac and serial.
        new DialNet().getDialMainList(deviceInfoModel.getBandVersionCode()+"", deviceModel.getBluetoothName(), deviceModel.getMac(), deviceInfoModel.getSn(), pageNum, 24, id, new DialNet.OnGetDialMainListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
                if (isShowLoading){
                    LoadingDialog.dismissLoading();
                }
                // Only a load-more advanced pageNum, so only then is it undone; a failed refresh
                // leaves pageNum at 1.
                if (isSaveLastData){
                    pageNum--;
                }
                // Both finish calls run whichever gesture started the load, so the running
                // indicator always stops.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialMainModel> dialMainModelList) {
                if (isShowLoading){
                    LoadingDialog.dismissLoading();
                }
                // An empty appended page leaves the empty-state views untouched. They are hidden as
                // soon as any page returns items, and shown again when a reload returns none.
                if (dialMainModelList.size()>0){
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                }else if (!isSaveLastData){
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (!isSaveLastData){
                    mList.clear();
                }
                // Each result entry is a group carrying its own dial list; groups with a null list
                // are skipped and the rest are flattened into mList in order. The empty-state
                // check above counts groups, not dials, so a single group with an empty list still
                // hides the empty-state views.
                for (DialMainModel dialMainModel:dialMainModelList){
                    if (dialMainModel.getDials()!=null){
                        mList.addAll(dialMainModel.getDials());
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getDialListDownload(final boolean isShowLoading, final boolean isSaveLastData){
    }

    private void getDialListPay(final boolean isShowLoading, final boolean isSaveLastData){
        if (isShowLoading){
            LoadingDialog.showLoading(context);
        }
        // Requests page pageNum of 24 orders for this mac, with the third argument passed as 1.
        new DialNet().getDialOrderList(pageNum, 24, 1, mac, new DialNet.OnGetDialOrderListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
                if (isShowLoading){
                    LoadingDialog.dismissLoading();
                }
                if (isSaveLastData){
                    pageNum--;
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialOrderModel> dialOrderModelList) {
                if (isShowLoading){
                    LoadingDialog.dismissLoading();
                }
                if (dialOrderModelList.size()>0){
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                }else if (!isSaveLastData){
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (!isSaveLastData){
                    mList.clear();
                }
                // Each order becomes a DialModel with the dial id, image, name, price type and the
                // order's price, and a type fixed at 2.
                for (DialOrderModel dialOrderModel:dialOrderModelList){
                    DialModel dialModel=new DialModel();
                    dialModel.setId(dialOrderModel.getDialId());
                    dialModel.setImgUrl(dialOrderModel.getDialImg());
                    dialModel.setName(dialOrderModel.getDialName());
                    dialModel.setPriceType(dialOrderModel.getPriceType());
                    dialModel.setPrice(dialOrderModel.getOrderPrice());
                    dialModel.setType(2);
                    mList.add(dialModel);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void getDialListCollectOrTrial(final boolean isShowLoading, final boolean isSaveLastData){
        if (isShowLoading){
            LoadingDialog.showLoading(context);
        }
        // activityType, 3 or 4, is sent as the list selector, so one request and one callback
        // serve both the collection and the trial list.
        new DialNet().getDialCollectList(activityType, pageNum, 24, mac, new DialNet.OnGetDialCollectListCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                ToastUtils.show(msg);
                if (isShowLoading){
                    LoadingDialog.dismissLoading();
                }
                if (isSaveLastData){
                    pageNum--;
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialCollectModel> dialCollectModelList) {
                if (isShowLoading){
                    LoadingDialog.dismissLoading();
                }
                if (dialCollectModelList.size()>0){
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                }else if (!isSaveLastData){
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                if (!isSaveLastData){
                    mList.clear();
                }
                // Here the type comes from each record rather than a fixed value, and the display
                // name is copied as well.
                for (DialCollectModel dialCollectModel:dialCollectModelList){
                    DialModel dialModel=new DialModel();
                    dialModel.setId(dialCollectModel.getDialId());
                    dialModel.setImgUrl(dialCollectModel.getDialImg());
                    dialModel.setName(dialCollectModel.getDialName());
                    dialModel.setDisplayName(dialCollectModel.getDisplayName());
                    dialModel.setType(dialCollectModel.getDialType());
                    dialModel.setPriceType(dialCollectModel.getPriceType());
                    dialModel.setPrice(dialCollectModel.getPrice());
                    mList.add(dialModel);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClickType(int position, DialType dialType) {

    }

    @Override
    public void onClickItem(int position, DialModel dialModel) {
        DialDetailActivity.open(activity,String.valueOf(dialModel.getId()),deviceModel.getMac(),false);//（点击条目）打开表盘详情页
        isOpenDetail=true;
    }

    @Override
    public void onClickInstall(int position, DialModel dialModel) {
        // Passes true instead of false and leaves isOpenDetail unset, so returning from this path
        // does not reload the list.
        DialDetailActivity.open(activity,String.valueOf(dialModel.getId()),deviceModel.getMac(),true);//（点击按钮）打开表盘详情页
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleConnectResultEvent event){
        // Only the disconnect type string triggers the jump; any other connection result is
        // ignored.
        if (event.getType().equals("连接断开")){
            JumpUtil.go(activity, MainActivity.class);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only mac is saved, under the same key the intent uses.
        outState.putString("mac",mac);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
