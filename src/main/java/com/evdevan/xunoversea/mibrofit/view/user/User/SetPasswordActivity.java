/*
 * Collects a new password twice and submits it either as a forgotten-password reset or as a
 * password change, depending on the "type" extra. open packs type, account and code into the
 * launch bundle, and initData reads them back. The two text watchers keep the confirm button
 * enabled only while both fields hold at least eight characters. onClick validates the first
 * field, compares both fields, then calls forgetPassWo or changePassWord; these show a loading
 * dialog, call UserNet, and on success log the user out and go to the login screen.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.app.UserBiz;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.view.app.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SetPasswordActivity extends BaseActivity {

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.tv_pwd_tip)
    TextView tvPwdTip;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.iv_showHidePw1)
    ImageView ivShowHidePw1;
    @BindView(R.id.iv_password_clear1)
    ImageView ivClearPassword1;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.iv_showHidePw2)
    ImageView ivShowHidePw2;
    @BindView(R.id.iv_password_clear2)
    ImageView ivClearPassword2;
    @BindView(R.id.btn_next)
    Button btnNext;


    /**
     * Current lengths of the two fields, updated by the text watchers and read by
     * setRegisteredView. Both start at 0, so the button begins disabled.
     */
    private int passwordLength1 = 0;
    private int passwordLength2 = 0;
    /**
     * Whether each field currently shows plain text; because both start false, the first tap on an
     * eye icon reveals the text.
     */
    private boolean isShowPw = false;
    private boolean isShowPw2 = false;
    /**
     * Chooses the submission path for btn_next; it must equal one of the two strings matched in
     * onClick.
     */
    private String type;

    private String account;
    private String code;

    /**
     * The bundle keys must match those read in initData. countryModel is added only when it is
     * non-null.
     */
    public static void open(Activity activity, String type, CountryModel model, String account, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        if (model != null) {
            bundle.putSerializable("countryModel", model);
        }
        bundle.putString("account", account);
        bundle.putString("code", code);
        JumpUtil.go(activity, SetPasswordActivity.class, bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // type, account and code are null if the activity was started without these extras.
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle("");
        tvAccountTitle.setText(StringDao.getString("password_reset"));
        tvPwdTip.setText(StringDao.getString("registered_tip2"));
        etPassword1.setHint(StringDao.getString("registered_shurumima"));
        etPassword2.setHint(StringDao.getString("registered_zaishuruyici"));
        btnNext.setText(StringDao.getString("dialog_queding"));

        // Runs once while both lengths are 0, so the confirm button starts dimmed to 0.3 alpha and
        // unclickable.
        setRegisteredView();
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


        etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires when the clear icon empties the field. Clearing therefore drops the
                // length to 0, disables the button and hides the icon again.
                passwordLength1 = s.length();
                setRegisteredView();
                ivClearPassword1.setVisibility(passwordLength1 > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordLength2 = s.length();
                setRegisteredView();
                ivClearPassword2.setVisibility(passwordLength2 > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    protected void loadData() {

    }

    /**
     * Receives taps from all five bound views through the binding's listeners. Taps on btnNext
     * arrive only while setRegisteredView has made it clickable.
     */
    @OnClick({R.id.iv_showHidePw1, R.id.iv_showHidePw2, R.id.iv_password_clear1, R.id.iv_password_clear2, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The checks run in order, and the first failure shows its toast and stops: first
                // the format check, then equality of the two fields, then rejection of all-digit
                // input, which reuses the format message. Example: "abcdefgh" in field one and
                // "abcdefgi" in field two pass the length gate (8 and 8), but if the format check
                // accepts them, they stop at the equality check.
                if (!FormatChecker.checkPassword(etPassword1.getText().toString())) {
                    ToastUtils.show(StringDao.getString("registered_tip2"));
                    return;
                }
                if (!etPassword1.getText().toString().equals(etPassword2.getText().toString())) {
                    ToastUtils.show(StringDao.getString("tip4"));
                    return;
                }
                if (CommonUtil.isNumeric(etPassword1.getText().toString())) {
                    ToastUtils.show(StringDao.getString("registered_tip2"));
                    return;
                }
                // A switch on a String dereferences it, so type must be non-null here. A value
                // that matches neither case submits nothing, and the screen stays open.
                switch (type) {
                    case "找回密码":
                        //找回密码    1.account；2.code
                        forgetPassWo();
                        break;
                    case "修改密码":
                        //修改密码    1.code
                        changePassWord();
                        break;
                }
                break;
            case R.id.iv_showHidePw1:
                // Flips the flag, then applies the matching transformation and icon.
                // HideReturnsTransformationMethod shows the characters;
                // PasswordTransformationMethod masks them.
                isShowPw = !isShowPw;
                if (isShowPw) {
                    etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowHidePw1.setImageResource(R.mipmap.ic_login_show);
                } else {
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowHidePw1.setImageResource(R.mipmap.ic_login_hide);
                }
                break;
            case R.id.iv_showHidePw2:
                isShowPw2 = !isShowPw2;
                if (isShowPw2) {
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowHidePw2.setImageResource(R.mipmap.ic_login_show);
                } else {
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowHidePw2.setImageResource(R.mipmap.ic_login_hide);
                }
                break;
            case R.id.iv_password_clear1:
                // Setting empty text triggers the field's watcher, which then updates the stored
                // length, the button and the clear icon.
                etPassword1.setText("");
                break;
            case R.id.iv_password_clear2:
                etPassword2.setText("");
                break;
        }
    }


    /**
     * Both fields need at least 8 characters. For example, lengths 8 and 7 leave the button at 0.3
     * alpha and not clickable. This gate only controls taps; the content checks happen in onClick.
     */
    private void setRegisteredView() {
        if (passwordLength1 >= 8 && passwordLength2 >= 8) {
            btnNext.setAlpha(1);
            btnNext.setClickable(true);
        } else {
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        }
    }

    /**
     * 忘记密码
     */
    private void forgetPassWo() {
        // Both callbacks dismiss this dialog, so the request ends with it closed whether it fails
        // or succeeds.
        LoadingDialog.showLoading(context);
        // Sends the account and code from the intent, together with the new password from the
        // first field; the second field serves only the equality check.
        new UserNet().forgetPassword(context, account, etPassword1.getText().toString(), code, new UserNet.OnForgetPasswordCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                // Shows the message from the failure callback as given. The screen stays open so
                // the user can try again.
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("tip5"));
                // finish only schedules closing, so the logout and the jump to LoginActivity still
                // run afterwards in this callback.
                finish();
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }

    /**
     * 更改密码
     */
    private void changePassWord() {
        LoadingDialog.showLoading(context);
        // Unlike the reset path, this sends no account, only the new password and the code from
        // the intent.
        new UserNet().changePassword(etPassword1.getText().toString(), code, new UserNet.OnChangePasswordCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("tip8"));
                finish();
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }

}
