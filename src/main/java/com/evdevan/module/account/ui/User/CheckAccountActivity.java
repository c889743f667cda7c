/*
 * Screen that checks a phone number or email by one-time code before the user sets a new password,
 * for both the forgotten-password and change-password flows chosen by the type extra. initData
 * binds views and reads the type, an optional preset account and the stored area id. initViews
 * fills titles, hints and button states, and initListener wires the text watchers. Sending a code
 * first fetches a business domain through an encrypted request when AppInfo has none, then calls
 * sendCodeV2 and starts a 60-second countdown. Confirming calls verification; on success it closes
 * this screen and opens SetPasswordActivity with the type, account and code.
 */
package com.evdevan.module.account.ui.User;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.account.R;
import com.evdevan.module.account.model.BusinessDomainNameModel;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker;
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
 * 验证账号
 */
public class CheckAccountActivity extends BaseActivity implements View.OnClickListener {



    //找回密码
    public static final String TYPE_FORGET = "找回密码";

    //更改密码
    public static final String TYPE_CHANGE_PASSWORD = "修改密码";


    /**
     * Holds one of the TYPE_* constants and is passed on to SetPasswordActivity; only TYPE_FORGET
     * is tested in this class.
     */
    private String type;
    /**
     * Preset account from the launching screen. When non-empty, the phone field is filled and
     * locked, and the send button no longer depends on the field's format.
     */
    private String account;
    /**
     * True while a sendCodeV2 request is in flight; it keeps the send button dimmed and
     * unclickable so that repeated taps cannot start a second request.
     */
    private boolean isSendIng;


    public static void open(Activity context, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(context, CheckAccountActivity.class, bundle);
    }

    public static void open(Activity context, String type, String account) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // Stored with putSerializable but read back in initData with getStringExtra, which works
        // because the stored value is itself a String.
        bundle.putSerializable("account", account);
        JumpUtil.go(context, CheckAccountActivity.class, bundle);
    }

    View statusBar;
    ImageView ivBack;
    TextView tvAccountTitle;
    Button btnSendCode;
    Button btnConfirm;
    EditText etPhone;
    EditText etCode;
    ImageView ivClearPhone;
    ImageView icClearCode;
    /**
     * Read from preferences in initData; it picks the input hint and is sent with the
     * business-domain request.
     */
    private int areaId;


    @Override
    protected int setLayout() {
        return R.layout.at_activity_check_account;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        statusBar = findViewById(R.id.statusBar);
        ivBack = findViewById(R.id.iv_back);
        tvAccountTitle = findViewById(R.id.tv_account_title);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        ivClearPhone = findViewById(R.id.iv_phone_clear);
        icClearCode = findViewById(R.id.iv_code_clear);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnConfirm = findViewById(R.id.btn_confirm);
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        areaId = PreferencesUtils.getInt("sp_key_user_area_id");
        // Click listeners are set here instead of in initListener; only ivBack gets its own lambda
        // there.
        btnSendCode.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivClearPhone.setOnClickListener(this);
        icClearCode.setOnClickListener(this);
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


        // Sizes the statusBar spacer to the system status bar height, because fullScreen(true)
        // lets content draw underneath it; -1 is passed as the width.
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        tvAccountTitle.setText(StringDao.getStringId(TYPE_FORGET.equals(type) ? R.string.set_new_password : R.string.safe_xiugaimima));
        // A preset account is shown but made unfocusable, so the user cannot edit which account
        // gets the code.
        if (!TextUtils.isEmpty(account)) {
            etPhone.setText(account);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setFocusable(false);
        } else {
            if (TYPE_FORGET.equals(type)) {
                // Applies only in the forget flow with no preset account. Area 22 keeps the
                // default input type with its hint, and every other area gets the overseas hint
                // and an email keyboard.
                if (areaId == 22) //中国
                    etPhone.setHint(StringDao.getStringId(R.string.hint_login_china));
                else {
                    etPhone.setHint(StringDao.getStringId(R.string.hint_login_oversea));
                    etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
            }
        }
        etCode.setHint(StringDao.getStringId(R.string.input_verify_code));
        // Sets the initial states: send is clickable at start only with a preset account or an
        // already valid field, and confirm starts dimmed because the code field is empty.
        setSendCodeView();
        setConfirmView();
        btnSendCode.setText(StringDao.getStringId(R.string.registered_fasongyanzhengma));
        btnConfirm.setText(StringDao.getStringId(R.string.dialog_queding));

    }

    @Override
    protected void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> finish());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are stripped by setting the text again, which fires this watcher a second
                // time with clean text, e.g. "ab c" becomes "abc" with the cursor at its end. The
                // return means button states are refreshed only on that second pass.
                if (s.toString().contains(" ")) {
                    String string = s.toString();
                    string = string.replaceAll(" ", "");
                    etPhone.setText(string);
                    etPhone.setSelection(string.length());
                    return;
                }
                // INVISIBLE keeps the icon's space in the layout, so the field does not shift as
                // text appears or disappears.
                ivClearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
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
                    String string = s.toString();
                    string = string.replaceAll(" ", "");
                    etCode.setText(string);
                    etCode.setSelection(string.length());
                    return;
                }
                // GONE, unlike the phone clear icon's INVISIBLE, removes this icon's space from
                // the layout while the field is empty.
                icClearCode.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                setConfirmView();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_code) {
            String account = etPhone.getText().toString();
            // This repeats the canSendCode check because a preset account leaves the button
            // clickable without its format ever having been checked.
            if (FormatChecker.checkEmail(account) || FormatChecker.checkPhone(account, 2)) {
                // The business domain is fetched only when AppInfo has none. Its success callback
                // calls sendCode, so both paths end in the same request.
                if (AppInfo.hasBusinessDomain()) {
                    sendCode();
                } else {
                    getBusinessDomainNameData(account);
                }
            } else {
                ToastUtils.show(StringDao.getStringId(R.string.account_phone_email_check));
            }
        } else if (id == R.id.btn_confirm) {
            String code = etCode.getText().toString();
            // Confirm is only clickable with both fields filled, but an empty code is also ignored
            // here.
            if (!TextUtils.isEmpty(code))
                checkVerify();
        } else if (id == R.id.iv_phone_clear) {
            // Clearing fires the text watcher, which hides the icon and refreshes both buttons.
            etPhone.setText("");
        } else if (id == R.id.iv_code_clear) {
            etCode.setText("");
        }
    }

    private void setConfirmView() {
        if (TextUtils.isEmpty(etPhone.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
            // Alpha 0.3 with clickable false is the disabled look; setEnabled is left to the
            // countdown.
            btnConfirm.setAlpha(0.3f);
            btnConfirm.setClickable(false);
        } else {
            btnConfirm.setAlpha(1f);
            btnConfirm.setClickable(true);
        }
    }

    private void setSendCodeView() {
        if (isSendIng) {
            btnSendCode.setAlpha(0.3f);
            btnSendCode.setClickable(false);
        } else {
            // With a preset account the button stays clickable whatever the field holds; otherwise
            // the field needs a valid email or phone.
            if (TextUtils.isEmpty(account) && !canSendCode()) {
                btnSendCode.setAlpha(0.3f);
                btnSendCode.setClickable(false);
            } else {
                btnSendCode.setAlpha(1f);
                btnSendCode.setClickable(true);
            }
        }
    }

    private boolean canSendCode() {
        String account = etPhone.getText().toString();
        return FormatChecker.checkEmail(account) || FormatChecker.checkPhone(account, 2);
    }

    private void sendCode() {
        // The flag and button state are set before the request starts, so a tap during the call
        // does nothing.
        isSendIng = true;
        setSendCodeView();
        LoadingDialog.showLoading(context);
        new AccountNet().sendCodeV2(etPhone.getText().toString().trim(), 2, new AccountNet.OnSendCodeCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the button becomes usable again at once, and a fixed try-later text
                // is shown instead of errorMsg.
                isSendIng = false;
                setSendCodeView();
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.send_code_later));
            }

            @Override
            public void onSuccess(String data) {
                // Clearing isSendIng makes the button clickable again, but setEnabled(false) below
                // keeps it inactive until the timer's onFinish re-enables it about 60 seconds
                // later.
                isSendIng = false;
                setSendCodeView();
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.send_verify_code_to) + etPhone.getText().toString().trim());
                btnSendCode.setEnabled(false);
                timer.start();
            }
        });
    }

    private void checkVerify() {

        LoadingDialog.showLoading(context);
        // The account and code are trimmed here, and the same trimmed values are later handed to
        // SetPasswordActivity.
        new AccountNet().verification(context, etPhone.getText().toString().trim(), etCode.getText().toString().trim(), 2, new AccountNet.OnVerificationCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissLoading();
                // finish only schedules the close, so the field texts read just after it are still
                // available.
                finish();
                SetPasswordActivity.open(activity, type, null,
                        etPhone.getText().toString().trim(), etCode.getText().toString().trim());
            }
        });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks. Each tick shows whole seconds by integer division,
     * e.g. 45500 ms / 1000 shows "45s". onFinish restores the label and enables the button again.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            btnSendCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnSendCode.setEnabled(true);
            btnSendCode.setText(StringDao.getStringId(R.string.registered_fasongyanzhengma));
        }
    };

    /**
     * 获取businessDomainName
     */
    private void getBusinessDomainNameData(String username) {
        LoadingDialog.showLoading(context);
        // packageInfo is built from a fixed prefix and the app version name, joined by an
        // underscore.
        String packageName = SystemUtils.getAppVerionName(this);
        String packageInfo = "Android_com.evdevan.xunoversea.mibrofit" + "_" + packageName;
        String account = "";
        try {
            // Only a SHA-256 hash of the typed account goes into this request. A hashing failure
            // is rethrown unchecked, which leaves the loading dialog shown.
            account = SHA256.encrypt(username);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // AppInfo.isTest() picks "test" or "prod" as the server environment named in the request.
        String serverEnv = AppInfo.isTest() ? "test" : "prod";

        Map<String, Object> paramsMap = new HashMap<>();
        // The millisecond timestamp is sent as a string, while areaId and platform go into the
        // JSON as numbers.
        paramsMap.put("t", String.valueOf(System.currentTimeMillis()));
        paramsMap.put("packageInfo", packageInfo);
        paramsMap.put("areaId", areaId);
        paramsMap.put("account", account);
        paramsMap.put("serverEnv", serverEnv);
        paramsMap.put("platform", -1);

        // The map is serialized to JSON and encrypted with an AES key from AESUtil in CBC mode.
        // That AES key is then encrypted with the given RSA key string. The request carries the
        // key, its RSA-encrypted form and the ciphertext.
        Gson gson = new GsonBuilder().create();
        // 1.获取内容
        String param = gson.toJson(paramsMap);
        // 2.获取KEY
        String key = AESUtil.getSecretKey();
        // 3.加密内容
        String content = AESUtil.encryptCBC(param, key);
        // 4.加密KEY
        String keyEncrypt = RSAUtil.encrypt(key, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChC/LExN084SRx/QEBwgS5ynA80jmFAjLgMFkQNFUPJ/I/uPxBjdFuQ5n6pN4tFBgfgObvWVb7KhwTO9Llykm+wzAcFITVvcKTrQVyrXG5VWsdTEbZUlBWkimjbDRwsorS8qUJny5kp2btChIiIhuvURW1abGXl2hwabA8jJB6fQIDAQAB");
        // 5.发送请求获取businessDomainName
        new AccountNet().getBusinessDomainName(key, keyEncrypt, content, new AccountNet.OnBusinessDomainNameCallBack() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(BusinessDomainNameModel data) {
                // Success only triggers sendCode; the returned model is not read in this callback.
                LoadingDialog.dismissLoading();
                sendCode();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its callbacks stop updating the button after the activity is
        // destroyed.
        if (null != timer) {
            timer.cancel();
        }
    }

}
