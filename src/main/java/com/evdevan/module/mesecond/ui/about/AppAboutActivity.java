/*
 * Shows the app's about screen: the logo, the version name, links to the user agreement and
 * privacy policy, and a link to a fixed external page. initData binds the views and wires the two
 * agreement labels to getRegulations. getRegulations fetches a document URL through BaseUserNet
 * and hands it to the "/app/web" route with a localized title. initViews and initListener use the
 * views bound in initData, so they depend on it having run first.
 */
package com.evdevan.module.mesecond.ui.about;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.net.BaseUserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class AppAboutActivity extends BaseActivity {


    View statusBar;
    XunTitleView2 mTopBar;
    ImageView ivLogo;
    TextView tvName, tvUser, tvPrivacy;
    ConstraintLayout clIcp;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_about;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        ivLogo = findViewById(R.id.iv_logo);
        tvName = findViewById(R.id.tv_name);
        tvUser = findViewById(R.id.tv_user);
        tvPrivacy = findViewById(R.id.tv_privacy);
        clIcp = findViewById(R.id.clIcp);

        tvUser.setText(StringDao.getStringId(R.string.protocol_yonghuxieyi));
        tvPrivacy.setText(StringDao.getStringId(R.string.protocol_yinsizhengce));
        tvUser.setOnClickListener(view -> getRegulations(1));
        tvPrivacy.setOnClickListener(view -> getRegulations(2));
    }

    /**
     * flag selects the document: the user agreement label passes 1 and the privacy label passes 2.
     * The loading dialog opened here is closed in both callbacks, so every request ends with it
     * dismissed, whether it fails or succeeds.
     */
    private void getRegulations(int flag) {
        LoadingDialog.showLoading(context);
        BaseUserNet baseUserNet = new BaseUserNet();
        baseUserNet.getRegulations(flag, new BaseUserNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                // Only flag 1 gets the user agreement title; any other flag, including 2, gets the
                // privacy policy title.
                ARouter.getInstance().build("/app/web")
                        .withString("title", StringDao.getStringId(flag == 1 ? R.string.protocol_yonghuxieyi : R.string.protocol_yinsizhengce))
                        .withString("url", url).navigation();
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getStringId(R.string.setting_guanyu));
        // After going full screen the content draws under the status bar, so the statusBar view is
        // sized to the status bar height to act as a white spacer.
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        Glide.with(context).load(R.mipmap.base_ic_launcher).into(ivLogo);
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        tvName.setText("V" + Get.getAppVersionName());
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                // The left title button closes the screen; the right button has an empty handler.
                finish();
            }
        });

        // Opens the web route with an empty title and a fixed external address, not one fetched
        // from the server.
        clIcp.setOnClickListener(view -> {
            ARouter.getInstance().build("/app/web").withString("title", "").withString("url", "https://beian.miit.gov.cn/").navigation();
        });
    }
}
