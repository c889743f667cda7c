/*
 * Shows the account-security screen, with a password row, an account-cancellation row and a logout
 * button, all labelled through StringDao. Whether UserDao.getBind() is empty decides both the
 * password row's title and what tapping it opens: registration for binding, or an account check
 * for a password change. An empty value also raises an informational dialog. onNewIntent with a
 * true "bind" extra refetches user info and re-runs initViews so the row is relabelled. Logout and
 * a successful server-side cancellation both end in UserBiz.logout, a privacy-agreement flag reset
 * to 0 and a jump to LoginActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.UserBiz;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SafeActivity extends BaseActivity {
    private static final String TAG = "SafeActivity";
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.view_pwd)
    FunctionSettingView viewPwd;
    @BindView(R.id.view_cancel)
    FunctionSettingView viewCancel;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    /**
     * Single dialog slot shared by showCommonTipDialog and showAppCancelDialog; each replaces
     * whatever dialog the other left here.
     */
    private CommonTipDialog commonTipDialog;

    @Override
    protected int setLayout() {
        return R.layout.activity_safe;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initViews and initListener read the bound fields, so binding must happen before either
        // runs or those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.color_bg));
        // Sizes the placeholder view to the status bar height because the screen is made
        // full-screen on the line above; -1 is passed as the width.
        LeoSupport.setParams(statusBar,-1,Get.getStatusBarHeight(this.activity));
        mTopBar.setTitle(StringDao.getString("safe_zhanghaoyuanquan"));
        // An empty bind value means no bound account, so the row offers binding instead of a
        // password change and the prompt dialog is shown; this runs again on every initViews call,
        // including the one from onNewIntent.
        if(Is.isEmpty(UserDao.getBind())){
            // The row title key depends only on the locale's country code, tip143 for "CN" and
            // tip146 for every other country.
            viewPwd.setTitle(StringDao.getString(Get.getLanguage().getCountry().equals("CN")?"tip143":"tip146"));
            showCommonTipDialog();
        }else {
            viewPwd.setTitle(StringDao.getString("safe_xiugaimima"));
        }
        viewCancel.setTitle(StringDao.getString("account_cancellation"));
        btnLogout.setText(StringDao.getString("safe_tuichudenglu"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mTopBar.setCallBack(new XunTitleView.OnXunTitleViewCallBack() {
            @Override
            public void onLeftClick() {
                finish();
            }
            @Override
            public void onRightClick() { }
        });
        viewPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-reads UserDao.getBind() at tap time rather than reusing the value from
                // initViews, so the branch follows the current stored state.
                if(Is.isEmpty(UserDao.getBind())){//绑定注册
                    RegisterActivity.open(activity,"绑定三方账号");
                }else {
                    UserModel user = UserDao.getUser();
                    // Identifier passed on is the phone if present, otherwise the email, otherwise
                    // an empty string; a null user also gives "".
                    String phone="";
                    if(user!=null){
                        if(!Is.isEmpty(user.getPhone())){
                            phone = user.getPhone();
                        }else if(!Is.isEmpty(user.getEmail())){
                            phone = user.getEmail();
                        }
                    }
                    CheckAccountActivity.open(activity,"修改密码",phone);
                }
            }
        });

        viewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAppCancelDialog();
            }
        });

        btnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBiz.logout();
                // Clearing the privacy-agreement flag to 0 together with logout means the
                // agreement state does not carry over to the next login.
                PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without the "bind" extra default to false and return early, so only a bind
        // completion triggers the refresh below.
        boolean bind = intent.getBooleanExtra("bind",false);
        if(!bind){
            return;
        }
        LoadingDialog.showLoading(context);
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int errorCode, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(UserModel model) {
                LoadingDialog.dismissLoading();
                // Passing null is acceptable because initViews does not read the bundle;
                // re-running it recomputes the titles and may show the bind prompt again.
                initViews(null);
            }
        });
    }

    public void showCommonTipDialog(){
        // Dismissing first keeps an earlier dialog from staying on screen once the field points to
        // the new one.
        if(commonTipDialog!=null)commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(
                context,
                StringDao.getString("tip144"),
                StringDao.getString("tip145"),
                true,
                new String[]{StringDao.getString("dialog_wozhidaole")}
        );
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Acknowledging the single button stores a flag that the prompt has been seen; the
                // dialog's other outcome stores nothing.
                PreferencesUtils.putBoolean("sp_key_bind_account_prompt_already",true);
            }
            @Override
            public void onFail() { }
        });
        commonTipDialog.show();
    }

    public void showAppCancelDialog(){
        if(commonTipDialog!=null)commonTipDialog.dismiss();
        commonTipDialog = new CommonTipDialog(
                context,
                StringDao.getString("account_cancellation"),
                StringDao.getString("account_cancellation_tip"),
                new String[]{StringDao.getString("dialog_quxiao"),StringDao.getString("dialog_queding")}
        );
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // onSuccess fires for the confirm choice, and only then is the server cancellation
                // request sent.
                accountCancel();
            }
            @Override
            public void onFail() { }
        });
        commonTipDialog.show();
    }

    private void accountCancel(){
        LoadingDialog.showLoading(context);
        new UserNet().cancelAccount(new UserNet.OnCancelAccountCallBack() {
            @Override
            public void onFail(int errorCode, String err) {
                XunLogUtil.e(TAG," onFail code:"+errorCode+" msg:"+err);
                // Failure keeps the user on this screen with the server's message shown; no local
                // state is cleared.
                LoadingDialog.dismissLoading();
                ToastUtils.show(err);
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG," onSuccess");
                LoadingDialog.dismissLoading();
                // Local logout happens only after the server confirms cancellation, with the same
                // flag reset and jump as the logout button, and finish() also closes this screen.
                UserBiz.logout();
                PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
                JumpUtil.goByOnly(activity, LoginActivity.class);
                finish();
            }
        });
    }
}
