/*
 * Shows one of three help panels: binding tips, steps for turning on Bluetooth, or a note about a
 * failed firmware update. The panel is chosen by the int "type" extra that open() puts into the
 * Intent. initData reads that type. initViews makes the matching panel visible and fills its texts
 * from StringDao keys. The Bluetooth panel also calls DataSendManager.openBt. It then either
 * requests the classic MAC at once or, two seconds later, pins the stored classic MAC of the
 * device named by the "mac" extra. The settings button opens the system settings screen.
 */
package com.evdevan.xunoversea.mibrofit.view.tip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.base.biz.bt.ClassicMacManager;
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceInfoDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceInfoModel;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class FunctionTipActivity extends BaseActivity {

    /**
     * These values are what open() writes into the Intent and what the switch in initViews
     * matches; any other value shows no panel.
     */
    public static final int TYPE_BIND     = 2;
    public static final int TYPE_OPEN_BT  = 3;
    public static final int TYPE_OTA_FAIL = 4;

    @BindView(R.id.statusBar)
    View         statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;

    // bind layout
    @BindView(R.id.ll_bind)
    View     layoutBind;
    @BindView(R.id.tv_bind_tip_1)
    TextView tvBindTip1;
    @BindView(R.id.tv_bind_tip_2)
    TextView tvBindTip2;
    @BindView(R.id.tv_bind_tip_3)
    TextView tvBindTip3;
    @BindView(R.id.btn_bind_search)
    TextView btnBindSearch;

    // open bt layout
    @BindView(R.id.ll_open_bt)
    View llOpenBT;

    @BindView(R.id.tv_open_bt_step_1)
    TextView  tvOpenBTStep1;
    @BindView(R.id.tv_open_bt_tip_1)
    TextView  tvOpenBTTip1;
    @BindView(R.id.iv_open_bt_step_1)
    ImageView ivOpenBTTip1;

    @BindView(R.id.tv_open_bt_step_2)
    TextView  tvOpenBTStep2;
    @BindView(R.id.tv_open_bt_tip_2)
    TextView  tvOpenBTTip2;
    @BindView(R.id.iv_open_bt_step_2)
    ImageView ivOpenBTTip2;

    @BindView(R.id.btn_setting)
    Button btnSetting;

    // ota fail
    @BindView(R.id.ll_ota_fail)
    View llOtaFail;

    @BindView(R.id.tv_ota_fail)
    TextView tvOtaFail;

    /**
     * Copied from the "type" extra in initData and read only by the switch in initViews.
     */
    private int type;

    /**
     * Only the "type" extra is put here, so a screen opened this way reads null for the
     * "bluetoothName" and "mac" extras that the Bluetooth panel uses.
     */
    public static void open(Activity context, int type) {
        Intent intent = new Intent(context, FunctionTipActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // A missing extra yields 0, which matches no case. Every panel then keeps the visibility
        // the layout gives it.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity,true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // The switch has no default branch, so an unknown type also leaves the title unset.
        switch (type) {
            case TYPE_BIND:
                layoutBind.setVisibility(View.VISIBLE);
                showBindTip();
                break;
            case TYPE_OPEN_BT:
                llOpenBT.setVisibility(View.VISIBLE);
                showOpenBTTip();
                break;
            case TYPE_OTA_FAIL:
                llOtaFail.setVisibility(View.VISIBLE);
                showOtaFailTip();
                break;
        }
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
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_function_tip;
    }

    private void showBindTip() {
        mTopBar.setTitle(StringDao.getString("help_tip"));
        tvBindTip1.setText(StringDao.getString("bind_tip_1"));
        tvBindTip2.setText(StringDao.getString("bind_tip_2"));
        tvBindTip3.setText(StringDao.getString("bind_tip_3"));
        btnBindSearch.setText(StringDao.getString("bind_search"));
    }

    private void showOpenBTTip() {
        mTopBar.setTitle(StringDao.getString("bt_start_title"));
        tvOpenBTStep1.setText(StringDao.getString("step_1"));
        tvOpenBTStep2.setText(StringDao.getString("step_2"));
        tvOpenBTTip1.setText(StringDao.getString("open_bt_tip1"));
        tvOpenBTTip2.setText(StringDao.getString("open_bt_tip2"));
        btnSetting.setText(StringDao.getString("setting_go"));
        // This runs before the classic and delayed branches, so it happens for every device kind.
        DataSendManager.openBt();
        // Only a getBleType result of 1 takes the immediate classic-MAC request; every other
        // value, including the result for a null name, goes to the delayed pin.
        if (AppConfigUtils.getBleType(getIntent().getStringExtra("bluetoothName")) == 1) {
            DataSendManager.getClassicMac();
        } else {
            // The pin happens 2000 ms after this panel is shown, which is after openBt has already
            // been requested.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The record is looked up when the delay ends, not when it is scheduled. It is
                    // keyed by the MAC of the watch whose row opened this screen.
                    DeviceInfoModel model = DeviceInfoDao.getDeviceInfoModel(getIntent().getStringExtra("mac"));
                    // If no record exists for the MAC, or the record has no classic MAC, nothing
                    // is pinned and nothing is reported.
                    if (model != null && model.getBtMac() != null) {
                        ClassicMacManager.getInstance(context).pinClassicMac(model.getBtMac());
                    }
                }
            }, 2000);
        }
        // The listener is attached only on the Bluetooth path; with the other types the button
        // keeps no click handler from this class.
        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转到系统设置主界面
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
    }

    private void showOtaFailTip() {
        llOtaFail.setVisibility(View.VISIBLE);
        // This path never calls setTitle, so the title bar keeps whatever text the layout gives
        // it.
        tvOtaFail.setText(StringDao.getString("ota_fail_guide_desc"));
    }
}
