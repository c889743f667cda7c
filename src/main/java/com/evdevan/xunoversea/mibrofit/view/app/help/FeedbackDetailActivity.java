/*
 * Shows the message thread of one help request and lets the user add to it. The fid extra, -1 when
 * absent, selects the request. onResume refetches the messages each time the screen comes back, so
 * a follow-up sent from EditHelpActivity appears on return. The adapter shares mList, which a
 * successful fetch clears and refills before notifying. The bottom button opens EditHelpActivity
 * in follow-up mode for the same fid.
 */
package com.evdevan.xunoversea.mibrofit.view.app.help;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.help.FeedbackDetailModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.adapter.FeedbackDetailAdapter;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class FeedbackDetailActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.rcv_msg_list)
    RecyclerView rcvMsgList;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Backing list shared with the adapter; it is changed in place and never replaced, so the
     * adapter sees each update.
     */
    private List<FeedbackDetailModel> mList;
    private FeedbackDetailAdapter feedbackDetailAdapter;
    private int fid;

    /**
     * Puts the request id under "fid", which initData reads back.
     */
    public static void open(Activity context, int fid) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", fid);
        JumpUtil.go(context, FeedbackDetailActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding must happen before rcvMsgList is configured below.
        ButterKnife.bind(this);
        mList = new ArrayList<>();
        feedbackDetailAdapter = new FeedbackDetailAdapter(activity, mList);
        RecyclerSupport.setLinearLayoutManager(context, rcvMsgList);
        rcvMsgList.setAdapter(feedbackDetailAdapter);

        // Defaults to -1 when the extra is missing, and that value is still passed to the fetch.
        fid = getIntent().getIntExtra("fid", -1);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("feedback_detail"));

        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        btnNext.setText(StringDao.getString("feedback_commit_again"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the thread is refetched after returning from a follow-up.
        reqFeedbackDetail();
    }

    private void reqFeedbackDetail() {
        UserNet userNet = new UserNet();
        userNet.getFeedbackDetail(new UserNet.OnGetFeedbackDetailCallBack() {
            @Override
            public void onFail(int code, String errStr) {
                // A failure only shows the error; the messages already shown stay.
                ToastUtils.show(errStr);
            }

            @Override
            public void onSuccess(List<FeedbackDetailModel> list) {
                // Clearing before adding replaces the whole thread instead of appending duplicates
                // on each resume.
                mList.clear();
                mList.addAll(list);
                feedbackDetailAdapter.notifyDataSetChanged();
            }
        }, fid);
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

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode 1 makes EditHelpActivity post a follow-up to this fid.
                EditHelpActivity.open(activity, 1, fid);
            }
        });
    }
}
