/*
 * Friend location screen that takes an IMContactModel from the launching intent's "contactModel"
 * extra. It binds a white status bar strip and a top bar. Back closes the screen. The menu button
 * forwards the same model to ContactInfoSettingActivity with request code 10001.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 发现 - 朋友圈 - 好友位置
 */
public class CircleLocationActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    /**
     * Read once in initData and only passed on to the settings screen. Nothing here reads its
     * fields.
     */
    private IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_circlelocation;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is read before the views are bound. If the intent lacks it, the cast yields
        // null, and null is what the menu button forwards.
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");

        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                Bundle bundle = new Bundle();
                bundle.putSerializable("contactModel", contactModel);
                // 10001 is the same request code ContactDetailActivity uses for this settings
                // screen, and that is where it handles the returned model.
                JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle, 10001);
            }
        });
    }
}
