/*
 * Shows the user's past feedback entries in a vertical list and opens the detail screen for a
 * tapped entry. initData binds the views, creates the shared list and its adapter, and starts the
 * network request. The request's success callback refills that same list, sorts it and tells the
 * adapter to redraw. initListener wires the title bar's back action and the adapter's item clicks,
 * so it depends on the adapter that initData already built.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.module.report.model.feedback.FeedbackModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.FeedbackListAdapter;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class FeedbackListActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.rcv_msg_list)
    RecyclerView rcvMsgList;

    /**
     * This is the same instance passed to the adapter's constructor, and the callbacks only clear
     * and refill it, never reassign it.
     */
    private List<FeedbackModel> mList;
    private FeedbackListAdapter feedbackListAdapter;


    @Override
    protected int setLayout() {
        return R.layout.activity_feedback_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This must come before the layout manager and adapter setup, because rcvMsgList stays
        // null until ButterKnife fills the bound fields.
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        feedbackListAdapter = new FeedbackListAdapter(context, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcvMsgList.setLayoutManager(linearLayoutManager);
        rcvMsgList.setAdapter(feedbackListAdapter);
        reqFeedbackList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("feedback_history"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, RecyclerView.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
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

        feedbackListAdapter.setOnItemClickListener(new FeedbackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeedbackModel model) {
                // Only the entry's id is passed on, so the detail screen gets no other field of
                // the model.
                FeedbackDetailActivity.open(activity, model.getId());
            }
        });
    }

    private void reqFeedbackList() {
        new UserNet().getFeedbackList(new UserNet.OnGetFeedbackListCallBack() {
            @Override
            public void onFail(int error, String msg) {
                // On failure the list keeps whatever it showed before, and only the message
                // appears as a toast.
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(List<FeedbackModel> list) {
                mList.clear();
                mList.addAll(list);
                // Entries are ordered by FeedbackModel's own natural ordering, so the server's
                // order is not kept. The sort runs before the notify call, so the list is redrawn
                // once in its final order.
                Collections.sort(mList);
                feedbackListAdapter.notifyDataSetChanged();
            }
        });
    }
}
