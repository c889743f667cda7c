/*
 * First step of the register, forgot password, change password and bind flows: the user enters a
 * phone number or e-mail address, a code is sent to it and CodeVerifyActivity opens. The TYPE_
 * constants are the flow values carried in intents and switched on here and in CodeVerifyActivity.
 * Each open overload fills only some extras, so account, isPhone and countryModel may be absent.
 * initViews picks hints and title by flow and locale. initListener keeps the field free of spaces
 * and enables the next button only for plausible input, and sendCode passes the field text on to
 * the next screen after a successful send.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 输入手机号码页面
 * 验证手机号码页面
 */

public class InputPhoneNumberActivity extends BaseActivity {
    /**
     * Compared with equals in switch statements, so callers must pass these exact constants; any
     * other value shows the unknown-intent title.
     */
    public static final String TYPE_REGISTERED = "注册";
    public static final String TYPE_FORGET = "找回密码";
    public static final String TYPE_CHANGE_PASSWORD = "修改密码";
    public static final String TYPE_BIND = "绑定手机或邮箱";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.mTopBar)
    TopBar mTopBar;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView ivClearPhone;
    @BindView(R.id.btn_next)
    Button btnNext;

    private String type;
    private String account;
    private boolean isPhone;
    private CountryModel countryModel;
    /**
     * Country code of the current language; CN keeps phone hints, anything else switches the field
     * to e-mail input.
     */
    private String country;

    public static void open(Activity activity, String type) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        JumpUtil.go(activity, InputPhoneNumberActivity.class, bundle);

    }

    public static void open(Activity activity, String type, String account, boolean isPhone) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("account", account);
        bundle.putBoolean("isPhone", isPhone);
        JumpUtil.go(activity, InputPhoneNumberActivity.class, bundle);

    }

    public static void open(Activity activity, String type, CountryModel countryModel) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putSerializable("countryModel", countryModel);
        JumpUtil.go(activity, InputPhoneNumberActivity.class, bundle);

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_input_phone_number;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        isPhone = getIntent().getBooleanExtra("isPhone", false);
        countryModel = (CountryModel) getIntent().getSerializableExtra("countryModel");
        country = Get.getLanguage().getCountry();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mTopBar.setMenuText(StringDao.getString("registered_denglu"));
        tvTitle.setText(StringDao.getString("registered_zhanghaozhuce"));
        etPhone.setHint(StringDao.getString("registered_shoujihaoma"));
        ivTag.setImageResource(R.mipmap.ic_login_phone);
        // A given account is shown and locked against editing by removing focusability, so the
        // code goes to that fixed account.
        if (!Is.isEmpty(account)) {
            etPhone.setText(account);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setFocusable(false);
        } else {
            if (country.equals("CN")) {
                etPhone.setHint(StringDao.getString("tip_21_0427_1"));
            } else {
                etPhone.setHint(StringDao.getString("login_dianziyouxiang"));
                // Combines the text class with the e-mail variation so the keyboard offers an
                // e-mail layout.
                etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
        }
        btnNext.setText(StringDao.getString("registered_xiayibu"));
        LeoSupport.fullScreen(activity, true);
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        // Sets the initial button state from the prefilled or empty field.
        setLoginView();
        // Replaces the earlier default title per flow; only the register flow shows the login
        // menu.
        switch (type) {
            case TYPE_REGISTERED:
                tvTitle.setText(StringDao.getString("registered_zhanghaozhuce"));
                mTopBar.setMenuText(StringDao.getString("launcher_denglu"));
                mTopBar.isShowMenu(true);
                break;
            case TYPE_FORGET:

                tvTitle.setText(StringDao.getString("login_wangjimima"));
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
            case TYPE_CHANGE_PASSWORD:

                tvTitle.setText(StringDao.getString("registered_yanzhengzhanghao"));
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
            case TYPE_BIND:

                tvTitle.setText(StringDao.getString(country.equals("CN") ? "tip143" : "tip146"));
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
            default:
                tvTitle.setText("未知意图");
                mTopBar.setMenuText("");
                mTopBar.isShowMenu(false);
                break;
        }
    }


    @Override
    protected void initListener() {

        mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
            @Override
            public void onClickBack() {
                finish();
            }

            @Override
            public void onClickMenu() {
                // The menu is hidden outside registration, and this guard ignores taps there
                // anyway.
                if (!type.equals(TYPE_REGISTERED)) return;

                JumpUtil.go(activity, LoginActivity.class);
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

                // Strips spaces by rewriting the text, which fires this watcher again with the
                // clean value; the return keeps the checks from running twice. For example "138
                // 0013 8000" becomes "13800138000" with the cursor at 11.
                if (s.toString().contains(" ")) {
                    String value = s.toString().replace(" ", "");
                    etPhone.setText(value);
                    etPhone.setSelection(value.length());
                    return;
                }
                // INVISIBLE rather than GONE keeps the clear icon's space so the layout does not
                // shift.
                ivClearPhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                setLoginView();
            }
        });
        ivClearPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the tip50 message and sends nothing when the field is empty.
                if (Is.isEmpty(etPhone.getText().toString())) {
                    Talk.showToast(StringDao.getString("tip50"));
                    return;
                }
                sendCode();
            }
        });

    }

    private void setLoginView() {
        if (this.canLogin()) {
            btnNext.setAlpha(1f);
            btnNext.setClickable(true);
        } else {
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        }
    }

    private boolean canLogin() {
        String phone = etPhone.getText().toString();
        // Accepts text that passes Is.isEmail, or any text of 11 or more characters without
        // further checks; for example "13800138000" has 11 characters and enables the button.
        return Is.isEmail(phone) || phone.length() >= 11;
    }

    //发送验证码
    private void sendCode() {
        LoadingDialog.showLoading(context);
        UserNet net = new UserNet();
        // Sends the current field text rather than the account extra, so a locked prefilled
        // account and a typed one take the same path.
        net.sendcode(etPhone.getText().toString(), new UserNet.OnSendcodeCallBack() {
            @Override
            public void onFail(int state, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissLoading();
                jumpVerifyActivity();
            }
        });
    }

    public void jumpVerifyActivity() {
        // Reads the field again, so the account given to the next screen is the text at the moment
        // the send succeeds.
        CodeVerifyActivity.open(activity, type, countryModel, etPhone.getText().toString(), isPhone);
    }
}
