/*
 * Shows the settings menu and acts on its rows. initViews sets the localized titles, sizes the
 * status bar placeholder, and decides which rows are visible. initListener sends every row and the
 * logout button to one onClick, which switches on the view id. Safety, privacy and unit settings
 * open only for a logged-in user and otherwise go to the login screen. Logout clears the session
 * and the stored privacy agreement. Cache cleaning deletes three app-specific external folders,
 * then shows a done message.
 */
package com.evdevan.xunoversea.mibrofit.view.app.setting;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.MyApp;
import com.evdevan.xunoversea.mibrofit.app.UserBiz;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.test.DevelopTestActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SafeActivity;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MineSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.view_safe)
    FunctionSettingView viewSafe;
    @BindView(R.id.view_privacy)
    FunctionSettingView viewPrivacy;
    @BindView(R.id.view_unit)
    FunctionSettingView viewUnit;
    @BindView(R.id.view_clean)
    FunctionSettingView viewClean;
    @BindView(R.id.view_develop_test)
    FunctionSettingView viewDevelopTest;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.view_permissionSet)
    FunctionSettingView viewPermissionSet;

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));//状态栏
        LeoSupport.fullScreen(activity, true);
        // Full-screen mode draws under the system status bar, so the placeholder is set to the
        // status bar height.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getString("setting_shezhi"));//设置
        viewSafe.setTitle(StringDao.getString("safe_zhanghaoyuanquan"));//账号与安全
        viewPrivacy.setTitle(StringDao.getString("setting_yingsi"));//隐私
        viewUnit.setTitle(StringDao.getString("setting_danwei"));//单位
        viewClean.setTitle(StringDao.getString("setting_qinglihuancun"));//清理缓存

        // The unit row shows only when DeviceDao.isSupport(26) is true; otherwise it is GONE and
        // takes no space.
        viewUnit.setVisibility(DeviceDao.isSupport(26) ? View.VISIBLE : View.GONE);

        btnLogout.setText(StringDao.getString("safe_tuichudenglu"));//退出登录

        // The developer test row is always hidden here, yet it still gets a title and a listener,
        // so changing only its visibility makes it work.
        viewDevelopTest.setVisibility(View.GONE);
        viewDevelopTest.setTitle(StringDao.getString("title_develop_test"));//开发者测试模式
        viewPermissionSet.setTitle(StringDao.getString("app_permission"));//运行权限设置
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
        viewSafe.setOnClickListener(this);
        viewPrivacy.setOnClickListener(this);
        viewUnit.setOnClickListener(this);
        viewClean.setOnClickListener(this);
        viewDevelopTest.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        viewPermissionSet.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout://退出登录
                // Logout ends the user session and also resets the stored privacy-agreement flag
                // to 0 before opening the login screen.
                UserBiz.logout();
                PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
                JumpUtil.goByOnly(activity, LoginActivity.class);
                break;
            case R.id.view_safe://账号安全
                // Safety, privacy and unit share this check: without a login they open
                // LoginActivity and return early, so the requested screen is not opened.
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, SafeActivity.class);
                break;
            case R.id.view_privacy://隐私
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, PrivacyActivity.class);
                break;
            case R.id.view_unit://单位
                if (!UserDao.hasLogin()) {
                    JumpUtil.go(activity, LoginActivity.class);
                    return;
                }
                JumpUtil.go(activity, UnitActivity.class);
                break;
            case R.id.view_clean://清理缓存
                // The three deletes run on the calling thread before the runnable is scheduled.
                // The runnable given with 2000 is what closes the dialog and shows the done
                // message, so it does not wait on any separate work.
                LoadingDialog.showLoading(context, StringDao.getString("tip41"));
                FileUtils.deleteDir(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
                FileUtils.deleteDir(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
                FileUtils.deleteDir(MyApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath());
                ThreadSupport threadSupport = new ThreadSupport();
                threadSupport.handel(new Runnable() {
                    @Override
                    public void run() {
                        LoadingDialog.dismissLoading();//清除完成
                        ToastUtils.show(StringDao.getString("setting_qingliwancheng"));
                    }
                }, 2000);

                break;
            case R.id.view_develop_test:
                JumpUtil.go(activity, DevelopTestActivity.class);
                break;
            // Unlike the account rows, permission settings open without a login check.
            case R.id.view_permissionSet://运行权限设置
                JumpUtil.go(activity, PermissionSettingActivity.class);
                break;
        }
    }
}
