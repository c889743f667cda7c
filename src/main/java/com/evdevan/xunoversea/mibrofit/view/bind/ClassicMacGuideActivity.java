/*
 * Guide screen for obtaining the band's classic Bluetooth MAC. On data init it asks
 * DataSendManager to open Bluetooth and request the classic MAC, then shows localized guide texts
 * and an animated GIF. Both buttons lead to MainActivity, and the settings button also opens the
 * system settings screen.
 */
package com.evdevan.xunoversea.mibrofit.view.bind;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.Biz.manager.DataSendManager;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class ClassicMacGuideActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_guide_title)
    TextView tvGuideTitle;
    @BindView(R.id.tv_guide_desc)
    TextView tvGuideDesc;
    @BindView(R.id.iv_bt_guide)
    ImageView ivBtGuide;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.btn_setting)
    Button btnSetting;


    /**
     * Passes an empty bundle; the screen reads no extras.
     */
    public static void open(Activity context) {
        JumpUtil.go(context, ClassicMacGuideActivity.class, new Bundle());
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        DataSendManager.openBt();
        DataSendManager.getClassicMac();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // In full-screen mode the content runs under the status bar. The white statusBar view is
        // therefore sized to the status bar height to keep the title below it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.white));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

        mTopBar.setTitle(StringDao.getString("bt_pair_guide_title"));
        tvGuideTitle.setText(StringDao.getString("classic_mac_guide_title"));
        tvGuideDesc.setText(StringDao.getString("classic_mac_guide_desc"));

        btnSetting.setText(StringDao.getString("setting_go"));
        tvFinish.setText(StringDao.getString("setting_finish"));

        // Glide loads the resource as an animated GIF rather than a still image.
        Glide.with(context).asGif().load(R.mipmap.ic_guide_classic_mac_gif).into(ivBtGuide);
    }

    @Override
    protected void initListener() {
        super.initListener();

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //蓝牙配对
                JumpUtil.go(activity, MainActivity.class);
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only schedules destruction, so the jump after it still runs.
                finish();
                JumpUtil.go(activity, MainActivity.class);
            }
        });

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_classic_mac_guide;
    }
}
