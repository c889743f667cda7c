/*
 * Shows an account-safety screen with a password row and an account-cancellation row. On load it
 * fetches the user's info from the server behind a loading dialog. It then sets the password row's
 * title from the stored bind value and the locale country. When nothing is bound it also shows a
 * tip dialog. Tapping the password row opens RegisterActivity when unbound, or
 * CheckAccountActivity otherwise. Confirming cancellation calls the server; on success it logs
 * out, overwrites the business_domain preference and returns to LoginActivity.
 */
package com.evdevan.module.account.ui.User;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.evdevan.module.account.R;
import com.evdevan.module.account.app.UserBiz;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.LocaleUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SafeActivity extends BaseActivity {
    private static final String TAG = "SafeActivity";

    View statusBar;
    XunTitleView2 mTopBar;
    FunctionSettingView viewPwd;
    FunctionSettingView viewCancel;
    /**
     * Shared by the bind tip and the cancellation dialog, and each show method dismisses the
     * current one first, so at most one of them is open from this screen.
     */
    private CommonTipDialog commonTipDialog;


    @Override
    protected int setLayout() {
        return R.layout.at_activity_safe;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        mTopBar = (XunTitleView2) findViewById(R.id.mTopBar);
        viewPwd = (FunctionSettingView) findViewById(R.id.view_pwd);
        viewCancel = (FunctionSettingView) findViewById(R.id.view_cancel);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity);
        statusBar.setBackgroundColor(ContextCompat.getColor(this, R.color.color_bg_white));
        // The statusBar view is given the status bar's height and coloured white, because the
        // screen is made full screen just above.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        mTopBar.setTitle(StringDao.getStringId(R.string.safe_zhanghaoyuanquan));
        viewPwd.setTitle(StringDao.getStringId(R.string.safe_xiugaimima));
        viewCancel.setTitle(StringDao.getStringId(R.string.account_cancellation));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The loading dialog is dismissed in both callbacks, so a failed fetch does not leave it
        // on screen.
        LoadingDialog.showLoading(context);
        new AccountNet().getUserInfo(new AccountNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(UserModel user) {
                LoadingDialog.dismissLoading();
                // The returned user is not used here: checkBindState reads the bind value from
                // UserDao instead.
                checkBindState();
            }
        });
    }

    private void checkBindState() {
        // TextUtils.isEmpty treats null and an empty string alike, so both count as unbound.
        if (TextUtils.isEmpty(UserDao.getBind())) {
            // Only the country code "CN" selects tip143; any other country, including an empty
            // one, gets tip146.
            if (LocaleUtil.getLocale().getCountry().equals("CN")) {
                viewPwd.setTitle(StringDao.getStringId(R.string.tip143));
            } else {
                viewPwd.setTitle(StringDao.getStringId(R.string.tip146));
            }
            showCommonTipDialog();
        } else {
            // Resets the title set in initViews, so the row stays correct when the bind value is
            // present.
            viewPwd.setTitle(StringDao.getStringId(R.string.safe_xiugaimima));
        }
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


        viewPwd.setOnClickListener(v -> {
            // This test matches checkBindState, so the row's action always agrees with the title
            // chosen there.
            if (TextUtils.isEmpty(UserDao.getBind())) {
                RegisterActivity.open(activity, "绑定三方账号");
            }else {
                UserModel user = UserDao.getUser();
                // Phone takes priority over email; with no user, or with both empty, an empty
                // account is passed on.
                String account = "";
                if (user != null) {
                    if (!TextUtils.isEmpty(user.getPhone())) {
                        account = user.getPhone();
                    } else if (!TextUtils.isEmpty(user.getEmail())) {
                        account = user.getEmail();
                    }
                }
                CheckAccountActivity.open(activity, "修改密码", account);
            }
        });

        viewCancel.setOnClickListener(v -> {
            showAppCancelDialog();
        });
    }

    public void showCommonTipDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context,
                StringDao.getStringId(R.string.tip144),
                StringDao.getStringId(R.string.tip145),
                new String[]{StringDao.getStringId(R.string.dialog_wozhidaole)});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Stores the flag only when the single button reports success; dismissing the
                // dialog by other means writes nothing.
                PreferencesUtils.putBoolean("sp_key_bind_account_prompt_already", true);
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }

    public void showAppCancelDialog() {
        if (commonTipDialog != null) {
            commonTipDialog.dismiss();
        }
        commonTipDialog = new CommonTipDialog(context,
                StringDao.getStringId(R.string.account_cancellation),
                StringDao.getStringId(R.string.account_cancellation_tip),
                new String[]{
                        StringDao.getStringId(R.string.dialog_quxiao),
                        StringDao.getStringId(R.string.dialog_queding)});
        commonTipDialog.setCallBack(new CommonTipDialog.OnCommonTipDialogCallBack() {
            @Override
            public void onSuccess() {
                // Only the dialog's success callback starts the request, so the other button just
                // closes it.
                accountCancel();
            }

            @Override
            public void onFail() {

            }
        });
        commonTipDialog.show();
    }

    private void accountCancel() {
        LoadingDialog.showLoading(context);
        new AccountNet().cancelAccount(new AccountNet.OnCancelAccountCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // Logs at error level on both paths so the outcome of the request is always
                // recorded.
                XunLogUtil.e(TAG, " onFail code:" + code + " msg:" + msg);
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
                XunLogUtil.e(TAG, " onSuccess");
                LoadingDialog.dismissLoading();
                // Logs out and clears the business_domain preference before jumping to
                // LoginActivity, so the login screen starts with no session.
                UserBiz.logout();
                PreferencesUtils.putString("business_domain", "");
                JumpUtil.goByOnly(activity, LoginActivity.class);
                finish();
            }
        });
    }
}
