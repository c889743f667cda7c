/*
 * Entry screen for health data sync: it shows a white status bar strip and a titled top bar, and a
 * tap on the Google Fit row opens GoogleFitSyncActivity. All texts come from StringDao by key.
 */
package com.evdevan.xunoversea.mibrofit.view.sync;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class HealthDataSyncActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.tv_sync_google_fit)
    TextView tvSyncGoogleFit;

    @BindView(R.id.layout_sync_google_fit)
    View layoutSyncGoogleFit;

    @Override
    protected int setLayout() {
        return R.layout.activity_sync_health_data_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binds the four @BindView fields; they are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // The strip spans the full width and is exactly as tall as the status bar height that
        // Get.getStatusBarHeight reports.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("health_data_sync"));
        tvSyncGoogleFit.setText(StringDao.getString("health_data_sync_google_fit"));
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                // The left button of the title bar closes this screen; the right button does
                // nothing.
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        layoutSyncGoogleFit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click lands on the whole layout_sync_google_fit row, not only on its label.
                JumpUtil.go(activity, GoogleFitSyncActivity.class);
            }
        });
    }
}
