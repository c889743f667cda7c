/*
 * Shows the message thread of one feedback entry and lets the user add to it. initData creates the
 * list and the adapter that share mList. onResume fetches the thread for fid each time the screen
 * comes to the front, and the next button opens EditHelpActivity in message mode for the same fid.
 */
package com.evdevan.module.report.ui.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevan.module.report.R;
import com.evdevan.module.report.adapter.feedback.FeedbackDetailAdapter;
import com.evdevan.xunoversea.mibrofit.model.help.FeedbackDetailModel;
import com.evdevan.module.report.net.ReportNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class FeedbackDetailActivity extends BaseActivity {
    View statusBar;
    XunTitleView2 mTopBar;
    RecyclerView rcvMsgList;
    Button btnNext;
    /**
     * Backing list held by feedbackDetailAdapter. It is cleared and refilled in place, so the
     * adapter keeps the same reference.
     */
    private List<FeedbackDetailModel> mList;
    /**
     * Feedback id from the extras, -1 when absent; it is used for the fetch and passed on to
     * EditHelpActivity.
     */
    private int fid;
    private FeedbackDetailAdapter feedbackDetailAdapter;
    
    public static void open(Activity activity, int fid) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", fid);
        JumpUtil.go(activity, FeedbackDetailActivity.class, bundle);
    }
    
    @Override
    protected int setLayout() {
        return R.layout.report_activity_feedback_detail;
    }
    
    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        rcvMsgList = findViewById(R.id.rcv_msg_list);
        btnNext = findViewById(R.id.btn_next);
        mList = new ArrayList<>();
        feedbackDetailAdapter = new FeedbackDetailAdapter(activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, rcvMsgList);
        rcvMsgList.setAdapter(feedbackDetailAdapter);
        fid = getIntent().getIntExtra("fid", -1);
    }
    
    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        mTopBar.setTitle(StringDao.getStringId(R.string.feedback_detail));
        
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(this.activity));
        btnNext.setText(StringDao.getStringId(R.string.feedback_commit_again));
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume, not once at setup, lets a message sent from EditHelpActivity
        // show up after that screen closes.
        reqFeedbackDetail();
    }
    
    private void reqFeedbackDetail() {
        new ReportNet().getFeedbackDetail(new ReportNet.OnGetFeedbackDetailCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
            }
            
            @Override
            public void onSuccess(List<FeedbackDetailModel> list) {
                // The list is replaced rather than appended, so repeated resumes do not pile up
                // entries. A failed fetch keeps the old entries and only shows a toast.
                mList.clear();
                mList.addAll(list);
                feedbackDetailAdapter.notifyDataSetChanged();
            }
        }, fid);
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
        
        btnNext.setOnClickListener(v -> {
            // Type 1 makes EditHelpActivity send a message tied to this fid instead of creating
            // new feedback.
            EditHelpActivity.open(activity, 1, fid);
            
        });
    }
    
}
