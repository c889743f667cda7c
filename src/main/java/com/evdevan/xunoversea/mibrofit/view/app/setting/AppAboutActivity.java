/*
 * Shows the About screen: the launcher icon, "V" plus the app version name, and two text links for
 * the user agreement and the privacy policy. Tapping a link asks UserNet for that document's URL
 * while a loading dialog is shown. The dialog is dismissed whether the request fails or succeeds.
 * On success the URL opens in WebActivity under the matching localized title; on failure the
 * server message is shown as a toast. The top bar's left button closes the screen.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class AppAboutActivity extends BaseActivity {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.ll_menu)
    View llMenu;

    @Override
    protected int setLayout() {
        return R.layout.activity_app_about;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setTitle(StringDao.getString("setting_guanyu"));//关于
        // Full-screen mode lets content draw under the system status bar, so the placeholder view
        // is given the real status bar height to push the layout below it.
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));//状态栏
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        Glide.with(context).load(R.mipmap.ic_launcher).into(ivLogo);
        // For example, version name "1.2.5" is shown as "V1.2.5".
        tvName.setText("V" + Get.getAppVersionName());
    }

    @Override
    protected void initListener() {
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
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tvUser.setText(StringDao.getString("protocol_yonghuxieyi"));
        tvPrivacy.setText(StringDao.getString("protocol_yinsizhengce"));
        // The type is 1 for the user agreement and 2 for the privacy policy. The same value goes
        // to the server request and later picks the page title.
        tvUser.setOnClickListener(v -> getRegulations(1));
        tvPrivacy.setOnClickListener(v -> getRegulations(2));
    }

    private void getRegulations(int type) {
        // The dialog is shown before the request, and each callback branch dismisses it, so it
        // closes on both outcomes.
        LoadingDialog.showLoading(context);

        new UserNet().getRegulations(type, new UserNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String url) {
                LoadingDialog.dismissLoading();
                // Any type other than 1 gets the privacy-policy title.
                WebActivity.openByUrl(activity, StringDao.getString(type == 1 ? "protocol_yonghuxieyi" : "protocol_yinsizhengce"), url);
            }
        });
    }
}
