/*
 * Shows whether Google Fit sync is bound and lets the user bind or unbind it. showBindInfo calls
 * GoogleFitSyncUtils.init with a false flag to get the current state and sets the label and button
 * text from the result. The button click first checks Google Play services, then calls init with a
 * true flag and, when that returns true, disables Fit and refreshes the texts. A result for
 * request code 10000 refreshes the texts and inserts health data.
 */
package com.evdevan.xunoversea.mibrofit.view.sync;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.thirdsync.GoogleFitSyncUtils;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class GoogleFitSyncActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;

    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    @BindView(R.id.tv_sync_google_fit)
    TextView tvSyncGoogleFit;

    @BindView(R.id.btn_bind_google_git)
    Button btnBind;

    @Override
    protected int setLayout() {
        return R.layout.activity_sync_google_fit_activity;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fills the @BindView fields; until this runs, statusBar, mTopBar, tvSyncGoogleFit and
        // btnBind are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The statusBar view is given the full width and the height reported by
        // Get.getStatusBarHeight, and is painted white to fill that strip of the screen.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle("Google Fit");
        tvSyncGoogleFit.setText(StringDao.getString("health_data_sync_google_fit"));
        // Overwrites the text set just above with either the bound or the unbound message.
        showBindInfo();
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

        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without Google Play services the click only shows a toast and does nothing else.
                int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
                if (result != ConnectionResult.SUCCESS) {
                    ToastUtils.show(StringDao.getString("sync_google_fit_cannot"));
                    return;
                }
                // Already bound: unbind and refresh the view
                boolean b = GoogleFitSyncUtils.getInstance().init(activity, context, true);
                if (b) {
                    GoogleFitSyncUtils.getInstance().disableFit();
                    showBindInfo();
                }
            }
        });
    }

    private void showBindInfo() {
        // The flag returned by init with false picks between the two text pairs: true gives the
        // unbind label and button text, false gives the bind ones.
        boolean b = GoogleFitSyncUtils.getInstance().init(activity, context, false);
        if (b) {
            tvSyncGoogleFit.setText(StringDao.getString("health_data_sync_google_fit_unbind"));
            btnBind.setText(StringDao.getString("to_unbind_sync"));
        } else {
            tvSyncGoogleFit.setText(StringDao.getString("health_data_sync_google_fit_bind"));
            btnBind.setText(StringDao.getString("to_bind_sync"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes pass through to the superclass only.
        if (requestCode == 10000) {
            showBindInfo();
            GoogleFitSyncUtils.getInstance().insertHealthData();
        }
    }
}
