/*
 * Collects a new password twice and submits it either as a forgotten-password reset or as a
 * password change, chosen by the type extra passed through open(). Text watchers keep two length
 * fields and two rule indicators current. setRegisteredView enables the confirm button only once
 * both fields hold at least eight characters. On confirm, onClick runs three checks in order
 * before it calls forgetPassWo or changePassWord. Both requests show a loading dialog. On success
 * they log the user out and go to LoginActivity; on failure they show the server's message and
 * stay on this screen.
 */
package com.evdevan.module.account.ui.User;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.evdevan.module.account.R;
import com.evdevan.module.account.app.UserBiz;
import com.evdevan.module.account.model.CountryModel;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.module.account.ui.login.LoginActivity;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    ImageView ivBg;

    View statusBar;
    ImageView ivBack;
    TextView tvAccountTitle;
    ImageView ivPwdStatus1;
    ImageView ivPwdStatus2;
    TextView tvPwdTip1;
    TextView tvPwdTip2;
    EditText etPassword1;
    ImageView ivShowHidePw1;
    ImageView ivClearPassword1;
    EditText etPassword2;
    ImageView ivShowHidePw2;
    ImageView ivClearPassword2;
    Button btnNext;

    /**
     * Compared against the two literal values in onClick's switch; any other value makes the
     * confirm button do nothing after validation.
     */
    private String type;
    private String account;
    /**
     * Verification code sent with both requests; account is only sent by the reset request.
     */
    private String code;
    /**
     * Mirror the current lengths of the two fields and are updated by the watchers. Starting at 0
     * keeps the button disabled until both fields have been typed in.
     */
    private int passwordLength1 = 0;
    private int passwordLength2 = 0;
    /**
     * Whether each field currently shows its text unmasked; each starts false and is flipped only
     * by its show/hide icon.
     */
    private boolean isShowPw = false;
    private boolean isShowPw2 = false;

    @Override
    protected int setLayout() {
        return R.layout.at_activity_setpassword;
    }

    /**
     * countryModel is added to the bundle only when it is non-null; the other extras are added as
     * given.
     */
    public static void open(Activity context, String type, CountryModel countryModel, String account, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        if (countryModel != null) {
            bundle.putSerializable("countryModel", countryModel);
        }
        bundle.putString("account", account);
        bundle.putString("code", code);
        JumpUtil.go(context, SetPasswordActivity.class, bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ivBg = (ImageView) findViewById(R.id.ivBg);
        statusBar = findViewById(R.id.statusBar);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvAccountTitle = (TextView) findViewById(R.id.tv_account_title);
        ivPwdStatus1 = (ImageView) findViewById(R.id.iv_pwd_status1);
        ivPwdStatus2 = (ImageView) findViewById(R.id.iv_pwd_status2);
        tvPwdTip1 = (TextView) findViewById(R.id.tv_pwd_tip1);
        tvPwdTip2 = (TextView) findViewById(R.id.tv_pwd_tip2);
        etPassword1 = (EditText) findViewById(R.id.et_password1);
        ivShowHidePw1 = (ImageView) findViewById(R.id.iv_showHidePw1);
        ivClearPassword1 = (ImageView) findViewById(R.id.iv_password_clear1);
        etPassword2 = (EditText) findViewById(R.id.et_password2);
        ivShowHidePw2 = (ImageView) findViewById(R.id.iv_showHidePw2);
        ivClearPassword2 = (ImageView) findViewById(R.id.iv_password_clear2);
        btnNext = (Button) findViewById(R.id.btn_next);
        ivClearPassword1.setOnClickListener(this);
        ivClearPassword2.setOnClickListener(this);
        ivShowHidePw1.setOnClickListener(this);
        ivShowHidePw2.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        type = getIntent().getStringExtra("type");
        account = getIntent().getStringExtra("account");
        code = getIntent().getStringExtra("code");
}

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the status bar transparent and the layout full screen, so the statusBar view below
        // is sized to the bar's height to keep content clear of it.
        ImmersionBar.with(this).statusBarColor(R.color.color_transparent)
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_account_bg)
                .fullScreen(true)
                .navigationBarDarkIcon(false)
                .init();
        LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity));
        initBg();
        tvAccountTitle.setText(StringDao.getStringId(R.string.password_reset));
        tvPwdTip1.setText(StringDao.getStringId(R.string.app_pwd_tip_1));
        tvPwdTip2.setText(StringDao.getStringId(R.string.app_pwd_tip_2));
        etPassword1.setHint(StringDao.getStringId(R.string.registered_shurumima));
        etPassword2.setHint(StringDao.getStringId(R.string.registered_zaishuruyici));
        btnNext.setText(StringDao.getStringId(R.string.dialog_queding));
        // Called with both lengths still 0, so the button starts at alpha 0.3 and cannot be
        // clicked.
        setRegisteredView();
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(v -> {
            finish();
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
                // Counts every character, spaces included, so eight spaces are enough to pass the
                // length gate.
                passwordLength1 = s.length();
                setRegisteredView();
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // when the icon appears.
                ivClearPassword1.setVisibility(passwordLength1 > 0 ? View.VISIBLE : View.INVISIBLE);

                // Each dot reflects one checker applied to the first field only; typing in the
                // second field never changes them.
                ivPwdStatus1.setBackgroundResource(FormatChecker.checkPassword1(etPassword1.getText().toString())
                        ? R.drawable.at_shape_round_pwd_enable
                        : R.drawable.at_shape_round_pwd_disable);
                ivPwdStatus2.setBackgroundResource(FormatChecker.checkPassword2(etPassword1.getText().toString())
                        ? R.drawable.at_shape_round_pwd_enable
                        : R.drawable.at_shape_round_pwd_disable);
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

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_password_clear1) {
            etPassword1.setText("");
        } else if (id == R.id.iv_password_clear2) {
            etPassword2.setText("");
        } else if (id == R.id.iv_showHidePw1) {
            // The boolean is flipped first and then decides the new mode: true shows plain text
            // with the show icon, false masks it with the hide icon.
            isShowPw = !isShowPw;
            if (isShowPw) {
                etPassword1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowHidePw1.setImageResource(R.mipmap.at_ic_login_show);
            } else {
                etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowHidePw1.setImageResource(R.mipmap.at_ic_login_hide);
            }
            // Changing the transformation method can move the cursor, so it is put back at the end
            // of the (trimmed) text.
            etPassword1.setSelection(etPassword1.getText().toString().trim().length());
        } else if (id == R.id.iv_showHidePw2) {
            isShowPw2 = !isShowPw2;
            if (isShowPw2) {
                etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowHidePw2.setImageResource(R.mipmap.at_ic_login_show);
            } else {
                etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowHidePw2.setImageResource(R.mipmap.at_ic_login_hide);
            }
            etPassword2.setSelection(etPassword2.getText().toString().trim().length());
        } else if (id == R.id.btn_next) {
            // The checks run in a fixed order and return at the first failure. Format comes first,
            // then equality of the two fields, then CommonUtils.isNumeric. The first and third
            // checks share the registered_tip2 message, so the user sees the same message for
            // either.
            if (!FormatChecker.checkPassword(etPassword1.getText().toString())) {
                ToastUtils.show(StringDao.getStringId(R.string.registered_tip2));
                return;
            }
            if (!etPassword1.getText().toString().equals(etPassword2.getText().toString())){
                ToastUtils.show(StringDao.getStringId(R.string.tip4));
                return;
            }

            if(CommonUtils.isNumeric(etPassword1.getText().toString())){
                ToastUtils.show(StringDao.getStringId(R.string.registered_tip2));
                return;
            }

            // Has no default branch, so a type other than these two values sends no request.
            switch (type) {
                case "找回密码":
                    forgetPassWo();
                    break;
                case "修改密码":
                    changePassWord();
                    break;
            }
        }
    }

    private void setRegisteredView() {

        // Both fields must reach eight characters. For example, lengths 8 and 7 leave the button
        // at alpha 0.3 and not clickable. Lengths 8 and 8 make it opaque and clickable.
        if (passwordLength1 >= 8 && passwordLength2 >= 8) {
            btnNext.setAlpha(1);
            btnNext.setClickable(true);
        } else {
            btnNext.setAlpha(0.3f);
            btnNext.setClickable(false);
        }
    }

    private void forgetPassWo() {
        LoadingDialog.showLoading(context);
        // The reset request sends the account, the first field's text and the verification code.
        new AccountNet().forgetPassword(context, account, etPassword1.getText().toString(), code, new AccountNet.OnForgetPasswordCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.tip5));
                // After a reset the session is cleared and the user is sent to log in with the new
                // password.
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
                finish();
            }
        });
    }

    private void changePassWord() {
        LoadingDialog.showLoading(context);
        // The change request sends only the new password and the code; the account is not part of
        // this call.
        new AccountNet().changePassword(etPassword1.getText().toString(), code, new AccountNet.OnChangePasswordCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }
            @Override
            public void onSuccess() {
                LoadingDialog.dismissLoading();
                ToastUtils.show(StringDao.getStringId(R.string.tip8));
                // Calls finish() before logout and the jump, but the jump still uses this activity
                // as its starting point.
                finish();
                UserBiz.logout();
                JumpUtil.goByOnly(activity, LoginActivity.class);
            }
        });
    }

    // Sizes the background image to the screen width, keeping its aspect ratio.
    private void initBg() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        final TypedValue value = new TypedValue();
        options.inTargetDensity = value.density;
        // With inScaled false, the bitmap keeps the pixel size stored in the resource, so the
        // width and height below are the file's own.
        options.inScaled = false;
        Bitmap src = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.at_bg_app_login, options);
        src.setDensity(Bitmap.DENSITY_NONE);

        int bgHeight = src.getHeight();
        // Held as a float so the division below is done in floating point and not truncated. For
        // example, a 750×1334 image on a 1080-pixel-wide screen gives 1080 / 750 = 1.44, times
        // 1334 = 1920.96, which becomes a height of 1920.
        float bgWidth = src.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth();
        int newHeight = (int) (screenWidth / bgWidth * bgHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, newHeight);
        ivBg.setLayoutParams(params);
    }
}
