/*
 * Shows the help articles of one category, identified by the "tid" extra, and opens a tapped
 * article in a web-page screen. open packs the category id into the intent, initData reads it back
 * and binds an adapter to mList, and loadData asks ReportNet for that category's articles under a
 * loading dialog before refilling mList. It reuses the help layout, including the next button that
 * leads to EditHelpActivity.
 */
package com.evdevan.module.report.ui.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.report.R;
import com.evdevan.module.report.adapter.feedback.HelpListAdapter;
import com.evdevan.module.report.model.feedback.HelpModel;
import com.evdevan.module.report.net.ReportNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.RecyclerSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * 某一大类下的帮助问题列表
 **/
public class HelpListActivity extends BaseActivity implements HelpListAdapter.OnHelpAdapterCallBack {

    View statusBar;
    XunTitleView2 mTopBar;
    RecyclerView mRecyclerView;
    Button btnNext;

    /**
     * Category id from the "tid" extra; it is 0 when the extra is missing, and that 0 is still
     * sent in the request.
     */
    private int tid;
    private HelpListAdapter adapter;
    private List<HelpModel> mList;

    public static void open(Activity activity, int tid) {
        Bundle bundle = new Bundle();
        bundle.putInt("tid", tid);
        // Started without a request code, since this screen sets no result.
        JumpUtil.go(activity, HelpListActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        // Same layout as HelpActivity, so every view id bound in initData must exist in it.
        return R.layout.report_activity_help;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        mRecyclerView = findViewById(R.id.mRecyclerView);
        btnNext = findViewById(R.id.btn_next);
        tid = getIntent().getIntExtra("tid", 0);
        mList = new ArrayList<>();
        adapter = new HelpListAdapter(context, mList, this);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.help_feedback));
        btnNext.setText(StringDao.getStringId(R.string.tip_1020_1));
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void loadData() {
        LoadingDialog.showLoading(context);
        new ReportNet().getHelpList(tid, new ReportNet.OnGetHelpListCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Both callbacks dismiss the dialog, so it closes whichever way the request ends.
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(List<HelpModel> modelList) {
                LoadingDialog.dismissLoading();
                // Cleared first so a repeated load replaces the entries rather than appending to
                // them.
                mList.clear();
                mList.addAll(modelList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // finishAfterTransition lets any exit transition run before the screen closes,
                // unlike a plain finish.
                finishAfterTransition();
            }

            @Override
            public void onRightClick() {

            }
        });
        btnNext.setOnClickListener(v -> EditHelpActivity.open(activity, 0, 0));
    }

    @Override
    public void onClickItem(HelpModel bean) {
        // The article opens through the router path "/app/web", with its title and its body passed
        // as the "title" and "text" extras; the target screen is resolved by the router, not
        // referenced here.
        ARouter.getInstance().build("/app/web")
                .withString("title", bean.getTitle())
                .withString("text", bean.getContent())
                .navigation();
    }
}
