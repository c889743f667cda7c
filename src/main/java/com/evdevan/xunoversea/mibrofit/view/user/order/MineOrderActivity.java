/*
 * Shows the user's dial orders as a paged list with pull-to-refresh, plus an empty-state image and
 * text. initData binds the views and gives the adapter mList, which loadOrderData later fills in
 * place. initViews reads the bound fields, so initData's ButterKnife.bind has to run before it.
 * loadData fetches the first page behind a loading dialog; a refresh gesture resets pageNum to 1
 * and replaces the rows, while load-more advances pageNum and appends. pageNum is shared by the
 * listener and the network callback, and a failed load-more rolls it back.
 */
package com.evdevan.xunoversea.mibrofit.view.user.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.net.DialNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.MineOrderAdapter;
import com.evdevan.xunoversea.mibrofit.view.app.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.mPullToRefreshLayout)
    PullToRefreshLayout mPullToRefreshLayout;

    @BindView(R.id.rcv_order_list)
    RecyclerView rcvOrderList;

    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;

    @BindView(R.id.tv_order_state)
    TextView tvOrderState;

    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;

    /**
     * Handed to the adapter when it is created and only changed in place, so notifyDataSetChanged
     * after clear or addAll shows the new rows.
     */
    List<DialOrderModel> mList;

    private MineOrderAdapter mAdapter;



    @Override
    protected int setLayout() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        mAdapter = new MineOrderAdapter(activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, rcvOrderList);
        rcvOrderList.setAdapter(mAdapter);
        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar,
                ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("mine_order"));
        tvOrderState.setText(StringDao.getString("no_pay_order"));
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

        mPullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // A refresh always restarts from page 1 and discards the rows shown.
                pageNum = 1;
                loadOrderData(false, false);
            }

            @Override
            public void loadMore() {
                // Advanced before the request; onFail undoes the increment if this page fails.
                pageNum++;
                loadOrderData(false, true);
            }
        });


    }

    @Override
    protected void loadData() {
        super.loadData();
        loadOrderData(true, false);
    }

    /**
     * One-based page number sent with each request.
     */
    private int pageNum = 1;

    /**
     * showLoading wraps the request in the loading dialog and is used only for the first load.
     * saveLastData marks a load-more, whose results are appended and whose page number is rolled
     * back on failure.
     */
    private void loadOrderData(boolean showLoading, boolean saveLastData){
        if (showLoading){
            LoadingDialog.showLoading(context);
        }
        new DialNet().getDialOrderList(pageNum, 24,-1,null, new DialNet.OnGetDialOrderListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                if (showLoading){
                    LoadingDialog.dismissLoading();
                }
                if (saveLastData){
                    // Undoes loadMore's increment, so the next attempt asks for the same page
                    // instead of skipping it.
                    pageNum--;
                }
                // Both indicators are stopped because the callback does not record which gesture
                // started the request.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialOrderModel> list) {
                if (showLoading){
                    LoadingDialog.dismissLoading();
                }
                // The empty-state views are hidden when orders arrive and shown again when a refresh returns none.
                if (list.size()>0){
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                } else if (!saveLastData){
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                // A refresh replaces the rows and a load-more appends them. An empty load-more
                // page leaves the empty-state views as they were.
                if (!saveLastData){
                    mList.clear();
                }
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
        });

    }








}
