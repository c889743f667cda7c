/*
 * Shows a summary of one contact's health readings and lets the user open that contact's settings.
 * The contact comes from the intent. loadData asks the server for that friend's data by id and, on
 * success, fills a grid of six rows with three values each, plus the last update time. The top
 * bar's back button closes the screen, while its menu button opens ContactInfoSettingActivity with
 * the same contact and request code 10001.
 */
package com.evdevan.xunoversea.mibrofit.view.discover.Circle;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.model.HealthDataModel;
import com.evdevan.xunoversea.mibrofit.model.IMContactModel;
import com.evdevan.xunoversea.mibrofit.net.QuanZiNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.DateSupport;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

public class HealthDataActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_label1_1)
    TextView tvLabel11;
    @BindView(R.id.tv_label1_2)
    TextView tvLabel12;
    @BindView(R.id.tv_label1_3)
    TextView tvLabel13;
    @BindView(R.id.tv_label2_1)
    TextView tvLabel21;
    @BindView(R.id.tv_label2_2)
    TextView tvLabel22;
    @BindView(R.id.tv_label2_3)
    TextView tvLabel23;
    @BindView(R.id.tv_label3_1)
    TextView tvLabel31;
    @BindView(R.id.tv_label3_2)
    TextView tvLabel32;
    @BindView(R.id.tv_label3_3)
    TextView tvLabel33;
    @BindView(R.id.tv_label4_1)
    TextView tvLabel41;
    @BindView(R.id.tv_label4_2)
    TextView tvLabel42;
    @BindView(R.id.tv_label4_3)
    TextView tvLabel43;
    @BindView(R.id.tv_label5_1)
    TextView tvLabel51;
    @BindView(R.id.tv_label5_2)
    TextView tvLabel52;
    @BindView(R.id.tv_label5_3)
    TextView tvLabel53;
    @BindView(R.id.tv_label6_1)
    TextView tvLabel61;
    @BindView(R.id.tv_label6_2)
    TextView tvLabel62;
    @BindView(R.id.tv_label6_3)
    TextView tvLabel63;
    @BindView(R.id.tv_lastTime)
    TextView tvLastTime;


    /**
     * Read once from the intent in initData; loadData needs its friend id, so the caller must
     * supply it under "contactModel".
     */
    private IMContactModel contactModel;


    @Override
    protected int setLayout() {
        return R.layout.activity_healthdata;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contactModel = (IMContactModel) getIntent().getSerializableExtra("contactModel");
        ButterKnife.bind(this);
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        // Same status bar setup as FriendPermissionActivity: a white view as tall as the system
        // status bar.
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(activity));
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
                Bundle bd = new Bundle();
                bd.putSerializable("contactModel",contactModel);
                // Passes the contact on with request code 10001; any result comes back to this
                // activity's onActivityResult.
                JumpUtil.go(activity,ContactInfoSettingActivity.class,bd,10001);
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        LoadingDialog.showLoading(context);
        new QuanZiNet().getHealthData(contactModel.getFriendId(), new QuanZiNet.OnGetHealthDataCallBack() {
            @Override
            public void onFail(int resultCode, String resultInfo) {
                // On failure only a toast with the server's message is shown; the labels keep
                // whatever the layout set.
                LoadingDialog.dismissLoading();
                Talk.showToast(resultInfo);
            }

            @Override
            public void onSuccess(HealthDataModel data) {
                LoadingDialog.dismissLoading();
                // Rows follow the server's groups: steps, temperature, heart rate, blood oxygen,
                // blood pressure and sleep; in each row the three labels take that group's first,
                // middle and last values.
                tvLabel11.setText(data.getStepsData().getFirstData());
                tvLabel12.setText(data.getStepsData().getMiddleData());
                tvLabel13.setText(data.getStepsData().getLastData());

                tvLabel21.setText(data.getTemperatureData().getFirstData());
                tvLabel22.setText(data.getTemperatureData().getMiddleData());
                tvLabel23.setText(data.getTemperatureData().getLastData());

                tvLabel31.setText(data.getHeartRateData().getFirstData());
                tvLabel32.setText(data.getHeartRateData().getMiddleData());
                tvLabel33.setText(data.getHeartRateData().getLastData());

                tvLabel41.setText(data.getBloodOxygenData().getFirstData());
                tvLabel42.setText(data.getBloodOxygenData().getMiddleData());
                tvLabel43.setText(data.getBloodOxygenData().getLastData());

                tvLabel51.setText(data.getBloodPressureData().getFirstData());
                tvLabel52.setText(data.getBloodPressureData().getMiddleData());
                tvLabel53.setText(data.getBloodPressureData().getLastData());

                tvLabel61.setText(data.getSleepData().getFirstData());
                tvLabel62.setText(data.getSleepData().getMiddleData());
                tvLabel63.setText(data.getSleepData().getLastData());

                // The value is multiplied by 1000 before formatting, treating it as seconds, so 90
                // becomes 90000. The long literal makes the product long, so 3,000,000 gives
                // 3,000,000,000 without wrapping past the int limit of 2,147,483,647.
                tvLastTime.setText(String.format("最后更新时间:%s", DateSupport.toString(data.getTimestamp()*1000L,"yyyy-MM-dd HH:mm:ss")));
            }
        });
    }

    /**
     * One handler serves all six row buttons and tells them apart by view id; every branch only
     * breaks.
     */
    @OnClick({R.id.bt_label1, R.id.bt_label2, R.id.bt_label3, R.id.bt_label4, R.id.bt_label5, R.id.bt_label6})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_label1:
                break;
            case R.id.bt_label2:
                break;
            case R.id.bt_label3:
                break;
            case R.id.bt_label4:
                break;
            case R.id.bt_label5:
                break;
            case R.id.bt_label6:
                break;
        }
    }
}
