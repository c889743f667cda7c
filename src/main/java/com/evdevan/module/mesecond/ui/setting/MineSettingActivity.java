/*
 * Builds the settings screen. Account safety and units require login, while the permission and
 * developer rows open directly. Cache clearing deletes three app-specific external folders, and
 * logout resets stored flags before returning to login. initData finds the views and runs ARouter
 * injection, so the account service field is filled before any click reaches onClick. initViews
 * then sets titles and visibility, and initListener routes every row to the shared onClick.
 */
package com.evdevan.module.mesecond.ui.setting;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.evdevan.module.mesecond.R;
import com.evdevan.module.mesecond.ui.setting.permission.PermissionSettingActivity;
import com.evdevan.module.mesecond.ui.setting.unit.UnitActivity;
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.interfaces.account.IAccountNetService;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.module.common.file.FileUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Thread.ThreadSupport;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class MineSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in initData; initViews and initListener use these fields, so they depend on initData
     * having run first.
     */
    View statusBar;
    XunTitleView2 mTopBar;
    FunctionSettingView viewSafe, viewUnit, viewClean, viewDevelopTest, viewPermissionSet;
    Button btnLogout;

    @Override
    protected int setLayout() {
        return R.layout.ms_activity_mine_setting;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = findViewById(R.id.mTopBar);
        viewSafe = findViewById(R.id.view_safe);
        viewUnit = findViewById(R.id.view_unit);
        viewClean = findViewById(R.id.view_clean);
        viewDevelopTest = findViewById(R.id.view_develop_test);
        viewPermissionSet = findViewById(R.id.view_permissionSet);
        btnLogout = findViewById(R.id.btn_logout);
        // Fills the @Autowired itNetService field; without this call the logout branch of onClick
        // would call logout on a null field.
        ARouter.getInstance().inject(this);

    }

    @Autowired
    IAccountNetService itNetService;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        statusBar.setBackgroundColor(ContextCompat.getColor(this,R.color.color_bg_white));
        LeoSupport.fullScreen(activity);
        // Sizes the placeholder view to the status bar height, so content laid out under the
        // full-screen status bar starts below it.
        LeoSupport.setParams(statusBar, ActionBar.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.setting_shezhi));
        viewSafe.setTitle(StringDao.getStringId(R.string.safe_zhanghaoyuanquan));
        viewUnit.setTitle(StringDao.getStringId(R.string.setting_danwei));
        viewClean.setTitle(StringDao.getStringId(R.string.setting_qinglihuancun));
        // 26: device feature flag for unit settings
        viewUnit.setVisibility(DeviceDao.isSupport(26) ? View.VISIBLE:View.GONE);
        btnLogout.setText(StringDao.getStringId(R.string.safe_tuichudenglu));
        viewDevelopTest.setVisibility(View.GONE);
        viewDevelopTest.setTitle("开发者选项");
        viewPermissionSet.setTitle(StringDao.getStringId(R.string.app_permission));
        // Must come after the developer row's visibility is set. The divider under the clean row
        // is shown only when that row is visible, and since that row is forced to GONE above, the
        // divider stays hidden.
        viewClean.setLineVisible(viewDevelopTest.getVisibility()==View.GONE?false:true);
    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView2.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        viewSafe.setOnClickListener(this);
        viewUnit.setOnClickListener(this);
        viewClean.setOnClickListener(this);
        viewDevelopTest.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        viewPermissionSet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by comparing against each field's id in an if chain, so if two views
        // shared an id the first matching branch would always win.
        int id = v.getId();
        if (id == viewSafe.getId()) {
            // The safety and unit rows are gated on login: a logged-out user is sent to login and
            // the navigation below is skipped.
            if (!UserDao.hasLogin()){
                gotoLogin();
                return;
            }
            ARouter.getInstance().build("/account/safe").navigation();

        } else if (id == viewUnit.getId()) {
            if (!UserDao.hasLogin()){
                gotoLogin();
                return;
            }
            JumpUtil.go(activity, UnitActivity.class);

        } else if (id == viewClean.getId()) {
            // The three deleteDir calls run here, before the timer is set, and the completion
            // toast does not depend on their outcome.
            LoadingDialog.showLoading(context, StringDao.getStringId(R.string.tip41));
            FileUtils.deleteDir(MyBaseApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath());
            FileUtils.deleteDir(MyBaseApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
            FileUtils.deleteDir(MyBaseApp.getContext().getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath());
            // keep the loading dialog up briefly before reporting completion
            new ThreadSupport().handel(() -> {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.setting_qingliwancheng));
            },2000L);
        } else if (id == btnLogout.getId()) {
            // Logout first clears the stored business domain and resets the store-rating guide
            // flags and timestamp, so the next session starts with them unset. Only then does it
            // ask the account service to log out.
            PreferencesUtils.putString("business_domain", "");
            PreferencesUtils.putBoolean(context, "sp_key_store_rating_guide_have_show_dialog", false);
            PreferencesUtils.putBoolean(context, "sp_key_store_rating_guide_need_show_dialog", false);
            PreferencesUtils.putLong(context, "sp_key_store_rating_guide_data_timestamp", -1L);
            itNetService.logout();
            // The privacy agreement flag is set back to 0 before the login screen opens.
            PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
            gotoLogin();
        } else if (viewPermissionSet.getId() == id) {
            JumpUtil.go(activity, PermissionSettingActivity.class);
        } else if (id == viewDevelopTest.getId()) {
            ARouter.getInstance().build("/app/develop").navigation();
        }
    }

    /**
     * Opens the login route with FLAG_ACTIVITY_CLEAR_TASK. It is shared by logout and by the login
     * gates in onClick.
     */
    private void gotoLogin(){
        ARouter.getInstance().build("/account/login")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
    }
}
