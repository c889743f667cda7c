/*
 * Shows a paged list of the user's dial orders with pull-to-refresh, load-more and an empty-state
 * icon and text. initData binds the views and hands mList to MineOrderAdapter. After that, fetched
 * rows are shown only by clearing or adding to that list and notifying the adapter. loadData runs
 * the first fetch behind a loading dialog. The refresh and loadMore gestures move pageNum and call
 * loadOrderData, whose callbacks decide whether to replace or append rows and when to show the
 * empty state.
 */
package com.evdevan.module.mesecond.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.net.OrderNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.dial.DialOrderModel;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.pulltorefresh.PullToRefreshLayoutHeadView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MineOrderActivity extends BaseActivity {

    View statusBar;
    XunTitleView mTopBar;
    PullToRefreshLayout mPullToRefreshLayout;
    RecyclerView rcvOrderList;
    ImageView ivOrderState;
    TextView tvOrderState;

    List<DialOrderModel> mList;
    private MineOrderAdapter mAdapter;

    private PullToRefreshLayoutHeadView pullToRefreshLayoutHeadView;

    /**
     * One-based page index sent with each request. Refresh resets it to 1, loadMore raises it
     * before fetching, and a failed load-more undoes that raise.
     */
    private int pageNum = 1;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_mine_order;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mPullToRefreshLayout = findViewById(R.id.mPullToRefreshLayout);
        rcvOrderList = findViewById(R.id.rcv_order_list);
        ivOrderState = findViewById(R.id.iv_order_state);
        tvOrderState = findViewById(R.id.tv_order_state);

        mList = new ArrayList<>();
        mAdapter = new MineOrderAdapter(activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, rcvOrderList);
        rcvOrderList.setAdapter(mAdapter);

        pullToRefreshLayoutHeadView = new PullToRefreshLayoutHeadView(context);
        mPullToRefreshLayout.setHeaderView(pullToRefreshLayoutHeadView);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.mine_order));

        tvOrderState.setText(StringDao.getStringId(R.string.no_pay_order));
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
                // Refresh asks for page 1 with isSaveLastData false, so a success replaces every
                // row. Neither gesture shows the modal loading dialog.
                pageNum = 1;
                loadOrderData(false, false);
            }

            @Override
            public void loadMore() {
                // Example: after pages 1 and 2 have loaded, pageNum is 2. This makes it 3 and
                // appends page 3 on success, or drops back to 2 on failure so the next loadMore
                // asks for page 3 again.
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
     * isShowLoading is true only for the first load and controls the modal dialog. isSaveLastData
     * true means append to mList (load more), false means replace it (first load or refresh). Both
     * flags are read again inside the callbacks.
     */
    private void loadOrderData(boolean isShowLoading, boolean isSaveLastData) {
        if (isShowLoading) {
            LoadingDialog.showLoading(context);
        }
        // The request uses whatever pageNum holds at call time, so callers must set it before
        // calling this method.
        new OrderNet().getDialOrderList(pageNum, 24, -1, null, new OrderNet.OnGetDialOrderListCallBack() {
            @Override
            public void onFail(int code, String message) {
                ToastUtils.show(message);
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                // step back to the last loaded page when loading more fails
                if (isSaveLastData) {
                    pageNum--;
                }
                // Both finish calls run whichever gesture started the load, so either animation
                // ends without tracking which one is active.
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(List<DialOrderModel> dialOrderModels) {
                if (isShowLoading) {
                    LoadingDialog.dismissLoading();
                }
                // The empty state is hidden when orders arrive and shown again when a refresh returns none.
                if (dialOrderModels.size() > 0) {
                    ivOrderState.setVisibility(View.GONE);
                    tvOrderState.setVisibility(View.GONE);
                } else if (!isSaveLastData) {
                    ivOrderState.setVisibility(View.VISIBLE);
                    tvOrderState.setVisibility(View.VISIBLE);
                }
                mPullToRefreshLayout.finishRefresh();
                mPullToRefreshLayout.finishLoadMore();
                // Clearing runs after the empty-state check and before addAll. On refresh the old
                // rows are dropped, while on load more the new page is appended after them.
                if (!isSaveLastData) {
                    mList.clear();
                }
                mList.addAll(dialOrderModels);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
