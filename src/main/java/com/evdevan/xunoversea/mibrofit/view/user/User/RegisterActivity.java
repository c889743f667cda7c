/*
 * Drives a sign-up screen that either registers a new account or binds an account to the current
 * user, depending on the "type" extra set by open. Three watched inputs (account, password and
 * code) feed canSendCode and canRegister, which enable or dim the send-code and confirm buttons
 * after each edit. Sending a code sets isSendCodeIng, which keeps the send button disabled until
 * the network callback returns. Confirm runs a chain: local checks, then checkVerify on the
 * server, whose success calls register or bindAccount. The loading dialog opened by checkVerify is
 * closed only by that last step or by any failure.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.guide.UserNameGuideAc;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * View fields are filled by RegisterActivity_ViewBinding when ButterKnife.bind runs in initData,
 * and they stay null before that.
 */
@SuppressLint("NonConstantResourceId")
public class RegisterActivity extends BaseActivity {

    /**
     * Only TYPE_BIND is ever compared against type, so TYPE_REGISTER, null or any other value all
     * take the registration texts and path.
     */
    public static final String TYPE_REGISTER = "注册账号";
    public static final String TYPE_BIND = "绑定三方账号";

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_register_title)
    TextView tvRegisterTitle;
    @BindView(R.id.tv_register_desc)
    TextView tvRegisterDesc;
    @BindView(R.id.tv_area_flag)
    TextView tvAreaFlag;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPwd;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * ivClearPhone, ivClearPwd and icClearCode are visible only while their field holds text, and
     * each clears that field on click.
     */
    @BindView(R.id.iv_phone_clear)
    ImageView ivClearPhone;
    @BindView(R.id.iv_password_clear)
    ImageView ivClearPwd;
    @BindView(R.id.iv_showHidePw)
    ImageView ivShowPwd;
    @BindView(R.id.iv_code_clear)
    ImageView icClearCode;

    /**
     * Each dot turns green or grey on every password edit, following checkPassword1 and
     * checkPassword2 respectively; tvPwdTip1 and tvPwdTip2 get the matching tip strings in
     * initViews.
     */
    @BindView(R.id.iv_pwd_status1)
    ImageView ivPwdStatus1;
    @BindView(R.id.iv_pwd_status2)
    ImageView ivPwdStatus2;

    @BindView(R.id.tv_pwd_tip1)
    TextView tvPwdTip1;
    @BindView(R.id.tv_pwd_tip2)
    TextView tvPwdTip2;

    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.btn_agreement_privacy)
    ImageView btnAgreementPrivacy;

    //页面操作类型：注册账号、绑定三方账号
    private String type;
    //地区id
    private int areaId;
    //是否显示密码
    private boolean isShowPw = false;
    //是否正在发送验证码
    private boolean isSendCodeIng = false;

    /**
     * The layout must contain every id bound by RegisterActivity_ViewBinding, because each one is
     * looked up as required and a missing id throws.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    /**
     * Stores type under the "type" extra, which initData reads back; pass TYPE_REGISTER or
     * TYPE_BIND.
     */
    public static void open(Activity activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(activity, RegisterActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Binding fills the view fields and attaches the click listeners that initViews and the
        // watchers rely on.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        // areaId decides which account formats are accepted: canRegister requires it to be above
        // 0, and canInputPhone compares it with 22.
        areaId = PreferencesUtils.getInt("sp_key_user_area_id");
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The placeholder statusBar view is made transparent and sized to the system status bar
        // height, reserving that strip at the top of the full-screen layout.
        LeoSupport.setParams(statusBar, LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // In bind mode the description is INVISIBLE rather than GONE, so it still takes up its
        // space.
        tvRegisterTitle.setText(StringDao.getString(
                TYPE_BIND.equals(type) ? "safe_disanfangzhanghaobangding" : "zhuce"));
        tvRegisterDesc.setText(StringDao.getString("register_title"));
        tvRegisterDesc.setVisibility(TYPE_BIND.equals(type) ? View.INVISIBLE : View.VISIBLE);
        tvAreaFlag.setText(PreferencesUtils.getString("sp_key_user_area_name"));
        // The hint key is chosen by canInputPhone, matching the formats that canSendCode accepts
        // for the area.
        etPhone.setHint(StringDao.getString(canInputPhone() ? "hint_login_china" : "hint_login_oversea"));
        etPwd.setHint(StringDao.getString("registered_shurumima"));
        etCode.setHint(StringDao.getString("input_verify_code"));
        tvPwdTip1.setText(StringDao.getString("app_pwd_tip_1"));
        tvPwdTip2.setText(StringDao.getString("app_pwd_tip_2"));
        btnSendCode.setText(StringDao.getString("registered_fasongyanzhengma"));
        btnConfirm.setText(StringDao.getString(TYPE_BIND.equals(type) ? "to_bind" : "to_register"));
        //隐私协议默认未勾选
        PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
        PermissionUtils.dealAgreementPrivacy(activity, tvTip, btnAgreementPrivacy);
        // Applies the initial state of both buttons from the still-empty fields.
        setSendCodeView();
        setConfirmView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped by writing the cleaned text back. setText fires this watcher
                // again with the space-free text, and that second pass does the UI updates, so
                // this pass returns early. Example: "138 0013" becomes "1380013", with the cursor
                // at the end.
                if (s.toString().contains(" ")) {
                    String str = s.toString().replace(" ", "");
                    etPhone.setText(str);
                    etPhone.setSelection(str.length());
                    return;
                }
                // Both buttons are refreshed because the account feeds both canSendCode and
                // canRegister.
                ivClearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                setSendCodeView();
                setConfirmView();
            }
        });
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This uses the same space stripping and re-entry as the account watcher.
                if (s.toString().contains(" ")) {
                    String str = s.toString().replace(" ", "");
                    etPwd.setText(str);
                    etPwd.setSelection(str.length());
                    return;
                }
                ivClearPwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // The strength checks use the untrimmed text, while canRegister and the confirm
                // check trim it.
                ivPwdStatus1.setBackgroundResource(FormatChecker.checkPassword1(etPwd.getText().toString()) ? R.drawable.shape_round_00eb2a : R.drawable.shape_round_d9d9d9);
                ivPwdStatus2.setBackgroundResource(FormatChecker.checkPassword2(etPwd.getText().toString()) ? R.drawable.shape_round_00eb2a : R.drawable.shape_round_d9d9d9);
                // The password affects only the confirm button, not send-code.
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
                // This uses the same space stripping and re-entry as the account watcher.
                if (s.toString().contains(" ")) {
                    String str = s.toString().replace(" ", "");
                    etCode.setText(str);
                    etCode.setSelection(str.length());
                    return;
                }
                icClearCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // The code affects only the confirm button.
                setConfirmView();
            }
        });
    }

    /**
     * All six views route here through the binding's debouncing listeners.
     */
    @OnClick({R.id.btn_send_code, R.id.iv_showHidePw, R.id.iv_phone_clear, R.id.iv_password_clear, R.id.iv_code_clear, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_clear://清除账号
                etPhone.setText("");
                break;
            case R.id.iv_password_clear://清除密码
                etPwd.setText("");
                break;
            case R.id.iv_showHidePw://显示隐藏密码
                // HideReturnsTransformationMethod shows the password as plain text and
                // PasswordTransformationMethod masks it; the eye icon follows the same flag.
                isShowPw = !isShowPw;
                if (isShowPw) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.ic_login_show);
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowPwd.setImageResource(R.mipmap.ic_login_hide);
                }
                break;
            case R.id.iv_code_clear://清除验证码
                etCode.setText("");
                break;
            case R.id.btn_send_code://发送验证码
                // The format is checked again here on the untrimmed text, with a toast naming the
                // formats the area allows. canSendCode and sendCode use the trimmed text.
                String account = etPhone.getText().toString();
                if (canInputPhone()) {
                    if (!FormatChecker.checkEmail(account) && !FormatChecker.checkPhone(account, 2)) {
                        ToastUtils.show(StringDao.getString("account_phone_email_check"));
                        return;
                    }
                } else {
                    if (!FormatChecker.checkEmail(account)) {
                        ToastUtils.show(StringDao.getString("account_email_check"));
                        return;
                    }
                }
                sendCode();
                break;
            case R.id.btn_confirm://确定
                // This re-runs the checks that gate the button, then the full checkPassword rule,
                // which canRegister does not apply. The privacy agreement check comes last, just
                // before the server call.
                if (canRegister()) {//先验证非空
                    if (!FormatChecker.checkPassword(etPwd.getText().toString().trim())) {//再验证密码
                        ToastUtils.show(StringDao.getString("registered_tip2"));
                        return;
                    }

                    if(!PermissionUtils.checkAgreementPrivacyState(activity)){
                        return;
                    }

                    checkVerify();
                }
                break;
        }
    }

    /**
     * Alpha 0.3 with setClickable(false) is the disabled look; the view itself stays enabled.
     * Setting a click listener makes a view clickable, so this state holds only when it is applied
     * after binding.
     */
    private void setConfirmView() {
        if (canRegister()) {
            btnConfirm.setAlpha(1f);
            btnConfirm.setClickable(true);
        } else {
            btnConfirm.setAlpha(0.3f);
            btnConfirm.setClickable(false);
        }
    }

    /**
     * Returns true only when all four hold: areaId is positive, the trimmed account passes
     * checkEmail or checkPhone(account, 2), and the trimmed password and code are non-empty.
     * Unlike canSendCode, it accepts a phone number in any area.
     */
    private boolean canRegister() {
        String account = etPhone.getText().toString().trim();
        boolean canAreaId = areaId > 0;
        boolean canAccount = FormatChecker.checkEmail(account) || FormatChecker.checkPhone(
                account, 2);
        boolean canPwd = !TextUtils.isEmpty(etPwd.getText().toString().trim());
        boolean canVerify = !TextUtils.isEmpty(etCode.getText().toString().trim());
        return canAreaId && canAccount && canPwd && canVerify;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setSendCodeView() {
        // While a send is in flight the button stays disabled whatever the account holds, so edits
        // made meanwhile cannot re-enable it.
        if (isSendCodeIng) {
            btnSendCode.setAlpha(0.3f);
            btnSendCode.setClickable(false);
            return;
        }
        if (canSendCode()) {
            btnSendCode.setAlpha(1f);
            btnSendCode.setClickable(true);
        } else {
            btnSendCode.setAlpha(0.3f);
            btnSendCode.setClickable(false);
        }
    }

    /**
     * Area 22 accepts an email or a phone number, and any other area accepts email only. Example:
     * areaId 5 with a phone number returns false.
     */
    private boolean canSendCode() {
        String account = etPhone.getText().toString().trim();
        if (canInputPhone()) {
            return FormatChecker.checkEmail(account) || FormatChecker.checkPhone(account, 2);
        }
        return FormatChecker.checkEmail(account);
    }

    private boolean canInputPhone() {
        //中国大陆
        return areaId == 22;
    }

    private void sendCode() {
        // The flag is set and the button refreshed before the request, so a second tap cannot
        // start another send. Both callbacks clear it, so the button is usable again as soon as
        // the server answers, with no countdown.
        isSendCodeIng = true;
        setSendCodeView();
        LoadingDialog.showLoading(context);
        new UserNet().sendCodeV2(etPhone.getText().toString().trim(), 1, new UserNet.OnSendCodeCallBack() {
            @Override
            public void onSuccess(String t) {
                isSendCodeIng = false;
                setSendCodeView();
                LoadingDialog.dismissLoading();
                // The toast shows the field's current text, which may differ from the account that
                // was sent.
                ToastUtils.show(StringDao.getString("send_verify_code_to") + " " + etPhone.getText().toString().trim());
            }

            @Override
            public void onFail(int err_no, String err_msg) {
                isSendCodeIng = false;
                setSendCodeView();
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getString("send_code_later"));
            }
        });
    }

    /**
     * The loading dialog opened here stays up on success and is dismissed later by register or
     * bindAccount, or by the failure branch below.
     */
    private void checkVerify() {
        LoadingDialog.showLoading(context);
        // The request type sent depends on the mode: 3 in bind mode, 1 otherwise.
        int reqType = TYPE_BIND.equals(type) ? 3 : 1;
        new UserNet().verification(context, etPhone.getText().toString().trim(), etCode.getText().toString().trim(), reqType, new UserNet.OnVerificationCallBack() {
            @Override
            public void onSuccess(String t) {
                if (TYPE_BIND.equals(type)) {
                    bindAccount();
                } else {
                    register();
                }
            }

            @Override
            public void onFail(int err_no, String err_msg) {
                LoadingDialog.dismissLoading();
                // The server's error message is shown as is.
                ToastUtils.show(err_msg);
            }
        });
    }

    /**
     * Sends the trimmed account, areaId, password and code. On success it saves the returned user
     * locally, opens UserNameGuideAc with the area and an initial-profile type, and finishes, so
     * Back does not return here.
     */
    private void register() {
        new UserNet().register(etPhone.getText().toString().trim(), areaId, etPwd.getText().toString().trim(), etCode.getText().toString().trim(), new UserNet.OnRegisterCallBack() {
            @Override
            public void onSuccess(UserModel userModel) {
                UserDao.saveUser(userModel);
                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                bundle.putString("type", "初始化个人信息");
                JumpUtil.go(RegisterActivity.this, UserNameGuideAc.class, bundle);
                finish();
            }

            @Override
            public void onFail(int err_no, String err_msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(err_msg);
            }
        });
    }

    public void bindAccount() {
        // account is captured once, so the success callback stores the value that was sent even if
        // the field has changed since.
        String account = etPhone.getText().toString().trim();
        new UserNet().bindAccount(account, areaId, etPwd.getText().toString().trim(), etCode.getText().toString().trim(),
                new UserNet.OnBindAccountCallBack() {
                    @Override
                    public void onFail(int err_no, String err_msg) {
                        LoadingDialog.dismissLoading();
                        ToastUtils.show(err_msg);
                    }

                    @Override
                    public void onSuccess() {
                        UserModel user = UserDao.getUser();
                        if (user != null) {
                            if (account.contains(".")) {
                                user.setEmail(account);
                            } else {
                                user.setPhone(account);
                            }
                        }
                        UserDao.editUser(user);
                        LoadingDialog.dismissLoading();
                        UserInfoActivity.open(activity, areaId, "初始化个人信息");
                        finish();
                    }
                });
    }
}
