/*
 * Shows the user's submitted feedback as a vertical list and opens a detail screen for a tapped
 * entry. initData binds the views, wires an adapter to mList and immediately requests the list
 * from ReportNet. The success callback refills mList, sorts it and refreshes the adapter.
 * initViews and initListener use the views and the adapter created in initData, so they need it to
 * have run first.
 */
package com.evdevan.module.report.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.report.R;
import com.evdevan.module.report.adapter.feedback.FeedbackListAdapter;
import com.evdevan.module.report.model.feedback.FeedbackModel;
import com.evdevan.module.report.net.ReportNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class FeedbackListActivity extends BaseActivity {

    View statusBar;
    XunTitleView2 mTopBar;
    RecyclerView rcvMsgList;

    private FeedbackListAdapter feedbackListAdapter;
    /**
     * Backing list handed to the adapter at construction; it is only cleared and refilled, never
     * reassigned, so the adapter's list reference stays the same.
     */
    private List<FeedbackModel> mList;

    @Override
    protected int setLayout() {
        return R.layout.report_activity_feedback_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        rcvMsgList = findViewById(R.id.rcv_msg_list);
        mList = new ArrayList<>();
        feedbackListAdapter = new FeedbackListAdapter(context, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rcvMsgList.setLayoutManager(linearLayoutManager);
        rcvMsgList.setAdapter(feedbackListAdapter);
        // The fetch starts from initData itself rather than from a separate load step, right after
        // the adapter is attached.
        reqFeedbackList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.feedback_history));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        // Gives the placeholder view full width and a height equal to the device's status bar
        // height.
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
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
            public void onItemClick(FeedbackModel feedbackModel) {
                // Only the tapped entry's id is passed on to the detail screen.
                FeedbackDetailActivity.open(activity, feedbackModel.getId());
            }
        });
    }

    private void reqFeedbackList() {
        new ReportNet().getFeedbackList(new ReportNet.OnGetFeedbackListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the list keeps whatever it showed before, and only the server message
                // is toasted.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(List<FeedbackModel> modelList) {
                mList.clear();
                mList.addAll(modelList);
                // Sorting uses FeedbackModel's natural ordering, so the shown order follows its
                // compareTo, not the order the server returned.
                Collections.sort(mList);
                feedbackListAdapter.notifyDataSetChanged();
            }
        });
    }
}
