/*
 * Lets the user confirm an account by requesting a verification code and submitting it. It then
 * hands the account and code to SetPasswordActivity, for either password recovery or a password
 * change. The open helpers pack the mode and an optional account into the launch bundle. initData
 * reads them back, initViews shapes the phone field from them, and the text watchers keep the two
 * buttons' enabled look in step with the input. The isSendIng flag is shared by sendCode, its
 * callbacks and setSendCodeView, so the send button stays disabled while a request is pending.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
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
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.ToolSupport.LeoSupport;

/*检查账户，找回密码|修改密码*/
public class CheckAccountActivity extends BaseActivity {

    /**
     * Both mode values are compared against the "type" extra, but only TYPE_FORGET is tested
     * directly, so any other value, or none, gets the change-password title.
     */
    public static final String TYPE_FORGET = "找回密码";
    public static final String TYPE_CHANGE_PASSWORD = "修改密码";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    XunTitleView mTopBar;
    @BindView(R.id.tv_account_title)
    TextView tvAccountTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;//手机号
    @BindView(R.id.et_code)
    EditText etCode;//验证码
    @BindView(R.id.iv_phone_clear)
    ImageView ivClearPhone;//清除手机输入框图标
    @BindView(R.id.iv_code_clear)
    ImageView icClearCode;//清除验证码输入框图标
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Read from the launch extras and null when the caller passed no type; every comparison calls
     * equals on a constant, so a null type just counts as not TYPE_FORGET.
     */
    private String type;//找回密码 or 修改密码
    /**
     * Non-empty only when the screen is opened through the three-argument open; when set, the
     * phone field is filled and locked, and the send button skips the format check.
     */
    private String account;//已存在的账号用于直接请求验证码
    private int areaId;//地区

    /**
     * Set before a send request and cleared in both callbacks; while it is true, setSendCodeView
     * dims the button and makes it unclickable whatever the input.
     */
    private boolean isSendIng;//发送验证码时阻断

    public static void open(Activity from, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(from, CheckAccountActivity.class, bundle);
    }

    /**
     * The account passed here is put into the locked phone field by initViews, so sendCode and
     * checkVerify send it as the user identifier.
     */
    public static void open(Activity from, String type, String account) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("account", account);
        JumpUtil.go(from, CheckAccountActivity.class, bundle);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        // Only initViews reads this area id, to pick the phone hint and input type.
        areaId = PreferencesUtils.getInt("sp_key_user_area_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, LinearLayout.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        mTopBar.setTitle("");
        tvAccountTitle.setText(StringDao.getString(TYPE_FORGET.equals(type) ? "set_new_password" : "safe_xiugaimima"));

        // A known account fills the field and makes it non-focusable so it can't be edited; the
        // hints below apply only when there is no account and the mode is TYPE_FORGET, otherwise
        // the layout's own hint and input type stay.
        if (!Is.isEmpty(account)) {
            etPhone.setText(account);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setFocusable(false);
        } else {
            if (TYPE_FORGET.equals(type)) {
                if (areaId == 22) {//China 国内手机号
                    etPhone.setHint(StringDao.getString("hint_login_china"));
                } else {
                    etPhone.setHint(StringDao.getString("hint_login_oversea"));
                    // Outside that area the field also takes email addresses, matching the
                    // email-or-phone check in canSendCode.
                    etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }
        }
        etCode.setHint(StringDao.getString("input_verify_code"));
        // Both button states are computed once here from the current field contents, before any
        // edit triggers the watchers.
        setSendCodeView();
        setConfirmView();

        btnSendCode.setText(StringDao.getString("registered_fasongyanzhengma"));
        btnConfirm.setText(StringDao.getString("dialog_queding"));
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

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped by rewriting the field; setText runs this watcher again with
                // the clean text, and that pass does the icon and button refresh, so this one
                // returns early. Example: typing "138 0013" leaves "1380013" with the cursor at
                // the end.
                if (s.toString().contains(" ")) {
                    String temp = s.toString().replace(" ", "");
                    etPhone.setText(temp);
                    etPhone.setSelection(temp.length());
                    return;
                }
                ivClearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Phone edits refresh both the send-code button and the confirm button.
                setSendCodeView();
                setConfirmView();
            }
        });

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().contains(" ")) {
                    String temp = s.toString().replace(" ", "");
                    etCode.setText(temp);
                    etCode.setSelection(temp.length());
                    return;
                }
                // Code edits only refresh the confirm button, since the send button depends on the
                // phone field and the sending flag.
                icClearCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                setConfirmView();
            }
        });
    }

    @OnClick({R.id.iv_phone_clear, R.id.iv_code_clear, R.id.btn_send_code, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The confirm button is already unclickable while either field is empty; this
                // check covers only the code field.
                if (!Is.isEmpty(etCode.getText().toString())) {
                    checkVerify();
                }
                break;
            case R.id.btn_send_code:
                // A preset account skips validation; otherwise the typed value must pass the email
                // or phone format check, or a toast is shown and no request is made.
                if (Is.isEmpty(account)) {
                    String user = etPhone.getText().toString();
                    if (!FormatChecker.checkEmail(user) && !FormatChecker.checkPhone(user, 2)) {
                        ToastUtils.show(StringDao.getString("account_phone_email_check"));
                        break;
                    }
                }
                sendCode();
                break;
            case R.id.iv_code_clear:
                // Clearing goes through the text watcher, which hides the clear icon and refreshes
                // the buttons.
                etCode.setText("");
                break;
            case R.id.iv_phone_clear:
                etPhone.setText("");
                break;
        }
    }

    /**
     * Confirm is fully opaque and clickable only when both fields hold text; otherwise it drops to
     * 0.3 alpha and ignores taps.
     */
    private void setConfirmView() {
        if (!Is.isEmpty(etPhone.getText().toString())
                && !Is.isEmpty(etCode.getText().toString())) {
            btnConfirm.setAlpha(1);
            btnConfirm.setClickable(true);
        } else {
            btnConfirm.setAlpha((float) 0.3);
            btnConfirm.setClickable(false);
        }
    }

    /**
     * A pending send always wins; with none pending, a preset account enables the button,
     * otherwise canSendCode decides.
     */
    private void setSendCodeView() {
        if (isSendIng) {
            btnSendCode.setAlpha((float) 0.3);
            btnSendCode.setClickable(false);
        } else {
            if (Is.isEmpty(account) && !canSendCode()) {//account不为空，或输入的账号格式正确时可以发送验证码
                btnSendCode.setAlpha((float) 0.3);
                btnSendCode.setClickable(false);
            } else {
                btnSendCode.setAlpha(1);
                btnSendCode.setClickable(true);
            }
        }
    }

    /**
     * True when the phone field's text passes either the email check or the phone check with
     * argument 2.
     */
    private boolean canSendCode() {
        String user = etPhone.getText().toString();
        return FormatChecker.checkEmail(user)
                || FormatChecker.checkPhone(user, 2);
    }

    /**
     * The flag and the dimmed button are set before the dialog and the request, so the button
     * takes no taps while the request runs; each callback clears the flag, refreshes the button
     * and closes the loading dialog.
     */
    private void sendCode() {
        isSendIng = true;
        setSendCodeView();
        LoadingDialog.showLoading(context);
        // The target is the trimmed phone field text, which is the preset account when one was
        // passed.
        new UserNet().sendCodeV2(etPhone.getText().toString().trim(), 2, new UserNet.OnSendCodeCallBack() {
            @Override
            public void onFail(int code, String message) {
                isSendIng = false;
                setSendCodeView();
                LoadingDialog.dismissLoading();
                // A failure shows a fixed retry message, not the server's message.
                ToastUtils.show(StringDao.getString("send_code_later"));
            }

            @Override
            public void onSuccess(String result) {
                isSendIng = false;
                setSendCodeView();
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("send_verify_code_to") + etPhone.getText().toString().trim());
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_check_account;
    }

    /**
     * Sends the trimmed field values. On failure the server message is shown and the screen stays.
     * On success this screen finishes and SetPasswordActivity receives the mode, null, the account
     * and the code.
     */
    private void checkVerify() {
        LoadingDialog.showLoading(context);
        new UserNet().verification(context, etPhone.getText().toString().trim(), etCode.getText().toString().trim(), 2, new UserNet.OnVerificationCallBack() {
            @Override
            public void onFail(int code, String message) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(message);
            }

            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissLoading();
                finish();
                SetPasswordActivity.open(activity, type, null, etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            }
        });
    }
}
