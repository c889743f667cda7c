/*
 * Shows the six-digit code entry screen for an account, checks the code with the server and then
 * moves to SetPasswordActivity. A caller starts it through open, which packs the flow type,
 * country model and account into the intent. initData unpacks these extras and initViews shows the
 * account. Each edit of the NumberInputView stores the text in verifyCode and re-checks whether
 * the next button is enabled. The next button turns the flow type into a numeric code for
 * UserNet.verification and, on success, closes this screen and opens the password screen with the
 * same extras plus the code; the resend link calls UserNet.sendcode for the same account.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.input.NumberInputView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 获取验证码
 */
public class CodeVerifyActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_phone_value)
    TextView tvPhoneValue;
    @BindView(R.id.niv_verify_code)
    NumberInputView nivVerifyCode;
    @BindView(R.id.tv_send_verify)
    TextView tvSendVerify;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Flow type string matched against the InputPhoneNumberActivity TYPE_ constants; verification
     * and nextActivity switch on it, so a null value would throw NullPointerException there.
     */
    private String type;
    private String account;
    private CountryModel countryModel;
    /**
     * Latest text from the code input; it stays null until the first change, which keeps the next
     * button disabled.
     */
    private String verifyCode;

    public static void open(Activity activity, String type, CountryModel countryModel, String account, boolean isPhone) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("countryModel", countryModel);
        // The account is a String stored as Serializable; initData still reads it with
        // getStringExtra because the stored object is a String.
        bundle.putSerializable("account", account);
        bundle.putBoolean("isPhone", isPhone);
        JumpUtil.go(activity, CodeVerifyActivity.class, bundle);

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_code_verify;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        countryModel = (CountryModel) getIntent().getSerializableExtra("countryModel");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText(StringDao.getString("input_verify_code"));
        tvPhone.setText(StringDao.getString("send_verify_code_to"));
        tvPhoneValue.setText(account);
        btnNext.setText(StringDao.getString("registered_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // Sizes the status bar placeholder to the real status bar height so content starts below
        // the transparent bar in full screen mode.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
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

            }

        });


        nivVerifyCode.setInputChangeListener(new NumberInputView.InputChangeListener() {
            @Override
            public void inputChange(String value) {
                verifyCode = value;
                setNextView();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               verification();
            }
        });
        // Runs after setOnClickListener because that call makes the button clickable again; this
        // restores the disabled state while verifyCode is still null.
        setNextView();
        tvSendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
    }

    private void setNextView() {
        // Enabled only at exactly six characters, for example "12345" gives alpha 0.3 and no
        // clicks, while "123456" gives full opacity and clicks.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        } else {
            btnNext.setAlpha(1f);
            btnNext.setClickable(true);
        }
    }

    //发送验证码
    private void sendCode() {
        // Resends to the account passed in; the loading dialog is dismissed on both outcomes, and
        // success only shows the tip3 message.
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        net.sendcode(account, new UserNet.OnSendcodeCallBack() {
            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(StringDao.getString("tip3"));
            }
        });
    }

    private void verification() {
        int typeCode;
        // Forgot password and change password share code 2; an unknown type falls to 0 and is
        // still sent to the server.
        switch (type) {
            case InputPhoneNumberActivity.TYPE_REGISTERED:
                typeCode = 1;
                break;
            case InputPhoneNumberActivity.TYPE_FORGET:
                typeCode = 2;
                break;
            case InputPhoneNumberActivity.TYPE_CHANGE_PASSWORD:
                typeCode = 2;
                break;
            case InputPhoneNumberActivity.TYPE_BIND:
                typeCode = 3;
                break;
            default:
                typeCode = 0;
                break;
        }
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        net.verification(context, account, verifyCode, typeCode, new UserNet.OnVerificationCallBack() {
            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissLoading();
                // Only a server success leads on; a failure leaves this screen open with the
                // message shown so the user can retry.
                nextActivity();
            }

            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }
        });
    }

    private void nextActivity() {
        // finish runs first so this screen leaves the back stack; the Activity can still start the
        // next screen afterwards.
        finish();
        // Types other than the four constants only close the screen.
        switch (type) {
            case InputPhoneNumberActivity.TYPE_REGISTERED://账号注册
            case InputPhoneNumberActivity.TYPE_FORGET://找回密码
            case InputPhoneNumberActivity.TYPE_CHANGE_PASSWORD: //修改密码
            case InputPhoneNumberActivity.TYPE_BIND: //绑定邮箱或手机

                SetPasswordActivity.open(activity, type, countryModel, account, verifyCode);
                break;
        }
    }


}
