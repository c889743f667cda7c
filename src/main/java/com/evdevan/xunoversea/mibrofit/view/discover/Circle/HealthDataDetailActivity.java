/*
 * Opens a friend's health data page for the IMContactModel passed under the "contactModel" extra.
 * initData reads that contact, binds the views and sizes a white status-bar spacer for a
 * full-screen window. The top bar either closes the page or opens ContactInfoSettingActivity for
 * the same contact, and loadData requests that friend's health data while a loading dialog is
 * shown.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HealthDataModel;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 类描述：好友健康数据详情页面
 */
public class HealthDataDetailActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;

    private IMContactModel contactModel;

    @Override
    protected int setLayout() {
        return R.layout.activity_healthdatadetail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // This extra must be present: loadData dereferences the contact and the settings jump
        // forwards it, so a missing extra leaves it null.
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        // Binding has to come before the statusBar calls below, which would otherwise hit a null
        // field.
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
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
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("contactModel", contactModel);
                // The same "contactModel" key is reused so the settings screen receives the
                // contact the way this page did; 10001 is passed as the request code.
                JumpUtil.go(activity, ContactInfoSettingActivity.class, bundle1, 10001);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        new QuanZiNet().getHealthData(contactModel.getFriendId(), new QuanZiNet.OnGetHealthDataCallBack() {
            @Override
            public void onSuccess(HealthDataModel model) {
                // Either outcome dismisses the dialog, and a failure also shows the returned
                // message as a toast.
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }
}
