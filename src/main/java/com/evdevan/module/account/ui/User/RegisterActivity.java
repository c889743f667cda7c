/*
 * Drives a single form that either creates an account or, when opened with TYPE_BIND, attaches a
 * phone or email login to the user already cached by UserDao. Text watchers on the account,
 * password and code fields re-run canSendCode and canRegister after every edit, then dim or enable
 * the two action buttons. Sending a code first resolves a business domain when AppInfo reports
 * none, then calls sendCodeV2 and starts a 60-second countdown. Confirming verifies the code and
 * then calls register or bindAccount according to type. areaId is read once from preferences in
 * initData and is shared by validation, hint text and every request.
 */
package com.evdevan.module.account.ui.User;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.account.R;
import com.evdevan.module.account.model.BusinessDomainNameModel;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.module.common.encrypt.AESUtil;
import com.evdevan.module.common.encrypt.RSAUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.encrypt.SHA256;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

/**
 * initViews and initListener use the views that initData looks up and the type and areaId it
 * reads, so initData has to run before them.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both constants are only compared with equals against the "type" extra, so any other value,
     * null included, takes the registration path.
     */
    public static final String TYPE_BIND = "绑定三方账号";
    public static final String TYPE_REGISTER = "注册账号";

    /**
     * The type is stored under the "type" key, which initData reads back with getStringExtra.
     */
    public static void open(Activity activity, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(activity, RegisterActivity.class, bundle);
    }

    ImageView ivBg;
    View statusBar;
    TextView tvRegisterTitle, tvRegisterDesc, tvAreaFlag;
    EditText etPhone, etPwd, etCode;
    ImageView ivClearPhone, ivClearPwd, icClearCode;
    ImageView ivPwdStatus1, ivPwdStatus2, ivShowPwd;
    TextView tvPwdTip1, tvPwdTip2;
    Button btnSendCode, btnConfirm;
    TextView tvTip;
    ImageView btnAgreementPrivacy;
    private String type;
    /**
     * isSendCodeIng is true from the start of sendCode until either of its callbacks runs, and
     * while it is set setSendCodeView keeps the send button dimmed whatever the input.
     */
    private boolean isShowPw = false;
    private boolean isSendCodeIng = false;
    /**
     * canRegister requires this to be positive, canInputPhone compares it with 22, and it is sent
     * with the domain lookup, register and bindAccount requests.
     */
    private int areaId;

    @Override
    protected int setLayout() {
        return R.layout.at_activity_register;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivBg = findViewById(R.id.ivBg);
        statusBar = findViewById(R.id.statusBar);
        tvRegisterTitle = findViewById(R.id.tv_register_title);
        tvRegisterDesc = findViewById(R.id.tv_register_desc);
        tvAreaFlag = findViewById(R.id.tv_area_flag);
        etPhone = findViewById(R.id.et_phone);
        etPwd = findViewById(R.id.et_password);
        etCode = findViewById(R.id.et_code);
        ivClearPhone = findViewById(R.id.iv_phone_clear);
        ivClearPwd = findViewById(R.id.iv_password_clear);
        ivShowPwd = findViewById(R.id.iv_showHidePw);
        icClearCode = findViewById(R.id.iv_code_clear);
        ivPwdStatus1 = findViewById(R.id.iv_pwd_status1);
        ivPwdStatus2 = findViewById(R.id.iv_pwd_status2);
        tvPwdTip1 = findViewById(R.id.tv_pwd_tip1);
        tvPwdTip2 = findViewById(R.id.tv_pwd_tip2);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvTip = findViewById(R.id.tv_Tip);
        btnAgreementPrivacy = findViewById(R.id.btn_agreement_privacy);

        btnSendCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        ivClearPwd.setOnClickListener(this);
        icClearCode.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);

        // When the extra is absent this is null, and every TYPE_BIND.equals check falls through to
        // the registration branch.
        type = getIntent().getStringExtra("type");

        areaId = PreferencesUtils.getInt("sp_key_user_area_id");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_account_bg)
                .fullScreen(true)
                .navigationBarDarkIcon(false)
                .init();
        // Gives the statusBar spacer the system status-bar height, so content starts below the
        // transparent full-screen status bar configured just above.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));

        initBg();

        tvRegisterTitle.setText(StringDao.getStringId(TYPE_BIND.equals(type) ? R.string.safe_disanfangzhanghaobangding : R.string.zhuce));
        tvRegisterDesc.setText(StringDao.getStringId(R.string.register_title));
        // In bind mode the description is INVISIBLE rather than GONE, so it still holds its space
        // and the layout does not shift.
        tvRegisterDesc.setVisibility(TYPE_BIND.equals(type) ? View.INVISIBLE : View.VISIBLE);

        //设置区号名称
        tvAreaFlag.setText(PreferencesUtils.getString("sp_key_user_area_name"));
        // The phone-capable hint is shown only when canInputPhone is true; every other area gets
        // the email-only hint.
        etPhone.setHint(StringDao.getStringId(canInputPhone() ? R.string.hint_login_china : R.string.hint_login_oversea));
        etPwd.setHint(StringDao.getStringId(R.string.registered_shurumima));
        etCode.setHint(StringDao.getStringId(R.string.input_verify_code));
        tvPwdTip1.setText(StringDao.getStringId(R.string.app_pwd_tip_1));
        tvPwdTip2.setText(StringDao.getStringId(R.string.app_pwd_tip_2));
        btnSendCode.setText(StringDao.getStringId(R.string.registered_fasongyanzhengma));
        btnConfirm.setText(StringDao.getStringId(TYPE_BIND.equals(type) ? R.string.to_bind : R.string.to_register));

        // Prepares the agreement tip and toggle whose state checkAgreementPrivacyState reads in
        // onClick before checkVerify may run.
        PermissionUtils.dealAgreementPrivacy(activity, tvTip, btnAgreementPrivacy);

        // Called once here so both buttons start dimmed while the fields are empty; after this the
        // text watchers keep them current.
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
                // Calling setText with the cleaned text triggers afterTextChanged again, and
                // returning here lets that second pass do the visibility and button updates once.
                // For example, "13 5" becomes "135" with the cursor moved to its end.
                if (s.toString().contains(" ")) {
                    String pwd = s.toString().replaceAll(" ", "");
                    etPhone.setText(pwd);
                    etPhone.setSelection(pwd.length());
                    return;
                }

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
                if (s.toString().contains(" ")) {
                    String pwd = s.toString().replaceAll(" ", "");
                    etPwd.setText(pwd);
                    etPwd.setSelection(pwd.length());
                    return;
                }

                ivClearPwd.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);

                // With spaces already gone, the two status dots independently show whether
                // checkPassword1 and checkPassword2 pass, each as the enable or disable drawable.
                ivPwdStatus1.setBackgroundResource(FormatChecker.checkPassword1(etPwd.getText().toString()) ? R.drawable.at_shape_round_pwd_enable : R.drawable.at_shape_round_pwd_disable);
                ivPwdStatus2.setBackgroundResource(FormatChecker.checkPassword2(etPwd.getText().toString()) ? R.drawable.at_shape_round_pwd_enable : R.drawable.at_shape_round_pwd_disable);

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
                    String pwd = s.toString().replaceAll(" ", "");
                    etCode.setText(pwd);
                    etCode.setSelection(pwd.length());
                    return;
                }

                // This clear icon uses GONE, unlike the other two, so it also gives up its layout
                // space when the code is empty.
                icClearCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setConfirmView();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send_code) {
            // The untrimmed text is checked here; the watcher has already removed spaces, so it
            // matches the trimmed value that canSendCode tests.
            String phone = etPhone.getText().toString();

            // When canInputPhone is true, either an email or a phone that passes checkPhone(phone,
            // 2) is accepted; otherwise only an email is. A failure shows a toast and stops before
            // any request.
            if (canInputPhone()) {
                if (!FormatChecker.checkEmail(phone) && !FormatChecker.checkPhone(phone, 2)) {
                    String hint = StringDao.getStringId(R.string.account_phone_email_check);
                    ToastUtils.show(hint);
                    return;
                }
            } else {
                if (!FormatChecker.checkEmail(phone)) {
                    String hint = StringDao.getStringId(R.string.account_email_check);
                    ToastUtils.show(hint);
                    return;
                }
            }
            // With a business domain already known, the code is sent at once; otherwise the lookup
            // runs first and sendCode follows from its success callback.
            boolean hasBusinessDomain = AppInfo.hasBusinessDomain();
            if (hasBusinessDomain) {
                sendCode();
            } else {
                getBusinessDomainNameData(phone);
            }
        } else if (id == R.id.btn_confirm) {
            // canRegister only requires a non-empty password, so the full checkPassword rule is
            // applied here, and the agreement state is checked after it, before any network call.
            if (canRegister()) {
                if (!FormatChecker.checkPassword(etPwd.getText().toString().trim())) {
                    ToastUtils.show(StringDao.getStringId(R.string.registered_tip2));
                    return;
                }
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    checkVerify();
                }
            }
        } else if (id == R.id.iv_phone_clear) {
            etPhone.setText("");
        } else if (id == R.id.iv_password_clear) {
            etPwd.setText("");
        } else if (id == R.id.iv_code_clear) {
            etCode.setText("");
        } else if (id == R.id.iv_showHidePw) {
            // The assignment inside the condition flips isShowPw and branches on the new value:
            // true shows plain text with the show icon, false masks it with the hide icon.
            if ((isShowPw = !isShowPw)) {
                etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowPwd.setImageResource(R.mipmap.at_ic_login_show);
            } else {
                etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowPwd.setImageResource(R.mipmap.at_ic_login_hide);
            }
            // Because the watcher strips every space, the trimmed length equals the full text
            // length, so the cursor lands at the end.
            etPwd.setSelection(etPwd.getText().toString().trim().length());
        }
    }

    /**
     * 获取Dns
     */
    private void getBusinessDomainNameData(String account) {
        // The dialog stays up until a callback below dismisses it. The account goes into the
        // request only as its SHA256 digest, and a hashing exception is rethrown unchecked.
        LoadingDialog.showLoading(context);
        String sha256Account = "";
        try {
            sha256Account = SHA256.encrypt(account);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // The lookup payload carries a millisecond timestamp, the app package string with its
        // version name, areaId, the hashed account, the environment chosen by AppInfo.isTest and a
        // platform value of -1.
        String serverEnv = AppInfo.isTest() ? "test" : "prod";
        Map<String, Object> pathMap = new HashMap<String, Object>();
        pathMap.put("t", String.valueOf(System.currentTimeMillis()));
        // Takes the form "Android_com.evdevan.xunoversea.mibrofit_<versionName>".
        pathMap.put("packageInfo", "Android" + "_" + "com.evdevan.xunoversea.mibrofit" + "_" + SystemUtils.getAppVerionName(RegisterActivity.this));
        pathMap.put("areaId", areaId);
        pathMap.put("account", sha256Account);
        pathMap.put("serverEnv", serverEnv);
        pathMap.put("platform", -1);

        // pathMap is serialised to JSON with Gson and encrypted with AES-CBC under the key from
        // AESUtil.getSecretKey. That key is itself passed through RSAUtil.encrypt with the
        // embedded key string, and the raw key, the encrypted key and the encrypted payload all go
        // to getBusinessDomainName.
        Gson gson = new GsonBuilder().create();
        String aesKey = AESUtil.getSecretKey();
        String encodePath = AESUtil.encryptCBC(gson.toJson(pathMap), aesKey);
        String encodeAesKey = RSAUtil.encrypt(aesKey, "MIGfMA0GCSeIBPt8HRMGSIXXH5KOZFVSnUVVaNCwH/IPpU320FXw/HDFvcS6gzX37jiGJyIwTOyQHRLXJ/A/bRhCvcGxH9x1nB3qIYpqzCpfCGb5NrcFA2Yhepp+ddAhIAVHcxCBjBIbgRF4OSabNZcLXxCVnrledOSwrccN3nINad1uc8rlRgRmBjplIYH9tmPBe4bvqgV8zFZ6jCLBWCWD");

        AccountNet net = new AccountNet();
        net.getBusinessDomainName(aesKey, encodeAesKey, encodePath, new AccountNet.OnBusinessDomainNameCallBack() {
            @Override
            public void onFail(int errorID, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(BusinessDomainNameModel model) {
                // This dialog is dismissed before sendCode shows its own, so only one loading
                // dialog is up at a time.
                LoadingDialog.dismissLoading();
                sendCode();
            }
        });
    }

    /**
     * The dimmed look and non-clickable state always change together, so a dimmed confirm button
     * never fires onClick.
     */
    private void setConfirmView() {
        if (canRegister()) {
            //按钮可点击样式
            btnConfirm.setAlpha(1f);
            btnConfirm.setClickable(true);
        } else {
            //按钮不可点击样式
            btnConfirm.setAlpha(0.3f);
            btnConfirm.setClickable(false);
        }
    }

    /**
     * All four conditions must hold. For example, with areaId 0, meaning nothing stored under the
     * preference key, confirm stays dimmed however the fields are filled.
     */
    private boolean canRegister() {
        String phone = etPhone.getText().toString().trim();

        boolean hasAreaId = areaId > 0;
        boolean isAccount = FormatChecker.checkEmail(phone) || FormatChecker.checkPhone(phone, 2);
        boolean hasPwd = !TextUtils.isEmpty(etPwd.getText().toString().trim());
        boolean hasCode = !TextUtils.isEmpty(etCode.getText().toString().trim());
        return hasAreaId && isAccount && hasPwd && hasCode;
    }

    /**
     * isSendCodeIng is checked first, so an in-flight request overrides whatever canSendCode would
     * allow.
     */
    private void setSendCodeView() {
        if (isSendCodeIng) {
            //按钮不可点击样式
            btnSendCode.setAlpha(0.3f);
            btnSendCode.setClickable(false);
            return;
        }

        if (canSendCode()) {
            //按钮可点击样式
            btnSendCode.setAlpha(1f);
            btnSendCode.setClickable(true);
        } else {
            //按钮不可点击样式
            btnSendCode.setAlpha(0.3f);
            btnSendCode.setClickable(false);
        }
    }

    /**
     * The rule matches the send-code branch of onClick but applies it to trimmed text, so the
     * button state and the click check agree.
     */
    private boolean canSendCode() {
        String phone = etPhone.getText().toString().trim();
        if (canInputPhone()) {
            return FormatChecker.checkEmail(phone) || FormatChecker.checkPhone(phone, 2);
        } else {
            return FormatChecker.checkEmail(phone);
        }
    }

    private boolean canInputPhone() {
        // Only area id 22 permits phone-number accounts; every other id limits the account to an
        // email.
        return areaId == 22;
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // The flag is set and the view refreshed before the request, so a second tap cannot start
        // another send; both callbacks clear the flag again.
        isSendCodeIng = true;
        setSendCodeView();

        LoadingDialog.showLoading(context);
        AccountNet net = new AccountNet();
        net.sendCodeV2(etPhone.getText().toString().trim(), 1, new AccountNet.OnSendCodeCallBack() {
            @Override
            public void onFail(int type, String msg) {
                isSendCodeIng = false;
                setSendCodeView();

                LoadingDialog.dismissLoading();
                // On failure the server message is ignored and a fixed "try later" string is shown
                // instead.
                ToastUtils.show(StringDao.getStringId(R.string.send_code_later));
            }

            @Override
            public void onSuccess(String obj) {
                isSendCodeIng = false;
                setSendCodeView();

                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.send_verify_code_to) + " " + etPhone.getText().toString().trim());
                // setEnabled(false) is a gate separate from the clickable state that
                // setSendCodeView controls, so later edits that make the button clickable still
                // cannot resend until the timer's onFinish enables it again.
                btnSendCode.setEnabled(false);
                timer.start();
            }
        });
    }

    /**
     * 验证验证码
     */
    private void checkVerify() {
        LoadingDialog.showLoading(context);
        // from is 3 in bind mode and 1 otherwise; it is passed straight to the verification
        // request.
        int from = TYPE_BIND.equals(type) ? 3 : 1;
        AccountNet net = new AccountNet();
        net.verification(context, etPhone.getText().toString().trim(), etCode.getText().toString().trim(), from, new AccountNet.OnVerificationCallBack() {
            @Override
            public void onFail(int type, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(String ticket) {
                if (TYPE_BIND.equals(type)) {
                    bindAccount();
                } else {
                    register();
                }
            }
        });
    }

    /**
     * 注册账号
     */
    private void register() {
        // The trimmed account, areaId, password and code are sent. On success the returned user is
        // saved, the name guide route opens with areaId, and finish removes this screen so Back
        // does not return to it.
        AccountNet net = new AccountNet();
        net.register(etPhone.getText().toString().trim(), areaId, etPwd.getText().toString().trim(), etCode.getText().toString().trim(), new AccountNet.OnRegisterCallBack() {
            @Override
            public void onFail(int type, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(UserModel user) {
                UserDao.saveUser(user);

                LoadingDialog.dismissLoading();
                Bundle bundle = new Bundle();
                bundle.putInt("areaId", areaId);
                ARouter.getInstance().build("/account/user_name_guide").with(bundle).navigation();
                finish();
            }
        });
    }

    /**
     * Public, but only reached from checkVerify's success callback, after the code has been
     * verified and while the loading dialog is still showing.
     */
    public void bindAccount() {
        String account = etPhone.getText().toString().trim();
        AccountNet net = new AccountNet();
        net.bindAccount(account, areaId, etPwd.getText().toString().trim(), etCode.getText().toString().trim(), new AccountNet.OnBindAccountCallBack() {
            @Override
            public void onFail(int errorID, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
                UserModel u = UserDao.getUser();
                if (u != null) {
                    if (account.contains(".")) {
                        u.setEmail(account);
                    } else {
                        u.setPhone(account);
                    }
                }
                UserDao.editUser(u);
                LoadingDialog.dismissLoading();
                /**
                 * 跳转到编辑个人信息
                 */
                ARouter.getInstance().build("/meSecond/user_info")
                .withInt("areaId",areaId)
                .withString("type", "初始化个人信息")
                .navigation();
                finish();
            }
        });
    }

    /**
     * The timer counts down 60 seconds in one-second ticks; onTick shows whole seconds left, so
     * 59000 ms becomes "59s". It is built with the activity, so it already exists when sendCode's
     * success callback starts it.
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(StringDao.getStringId(R.string.registered_fasongyanzhengma));
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating btnSendCode once the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The image is decoded with inScaled false and no bitmap density, so the raw pixel size is
     * used, and ivBg is sized to the screen width at the image's aspect ratio. For example, a
     * 1080×1920 image on a 720-pixel-wide screen gives (720 / 1080) × 1920 = 1280 pixels of
     * height; bitWidth is a float so the ratio does not truncate to zero.
     */
    private void initBg() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inTargetDensity = new TypedValue().density;
        opt.inScaled = false;
        Bitmap bgBitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.at_bg_app_login, opt);
        bgBitmap.setDensity(Bitmap.DENSITY_NONE);
        int bitHeight = bgBitmap.getHeight();
        float bitWidth = bgBitmap.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth();
        float screenHeight = (screenWidth / bitWidth) * bitHeight;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(screenWidth, (int) screenHeight);
        ivBg.setLayoutParams(params);
    }
}
