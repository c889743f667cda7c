/*
 * Runs the login screen: password login with a phone number or email, plus sign-in through WeChat,
 * QQ, Google or Facebook. Every path first needs the privacy agreement accepted. If no business
 * domain is stored yet, it fetches one with getBusinessDomainNameData, which then resumes the path
 * named by the shared loginType field. All paths end in the same chain: save the user, fetch user
 * info, fetch the device list, request home features for the first device, then loginCheck opens
 * the main screen and finishes this one. A loading dialog is shown when network work starts and
 * dismissed on each failure and at the end of the chain.
 */
package com.evdevan.module.account.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.therouter.TheRouter;
import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evdevan.module.account.R;
import com.evdevan.module.account.model.BusinessDomainNameModel;
import com.evdevan.module.account.model.LoginUserModel;
import com.evdevan.module.account.model.QQLoginModel;
import com.evdevan.module.account.model.QQUser;
import com.evdevan.module.account.model.WeChatTokenModel;
import com.evdevan.module.account.model.WeChatUserInfoModel;
import com.evdevan.module.account.net.AccountNet;
import com.evdevan.module.account.ui.User.CheckAccountActivity;
import com.evdevan.module.account.ui.User.RegisterActivity;
import com.evdevan.xunoversea.mibrofit.util.login.FacebookLoginManager;
import com.evdevan.xunoversea.mibrofit.util.login.GoogleLoginManager;
import com.evdevan.xunoversea.mibrofit.base.app.GenericFileProvider;
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.base.interfaces.bind.IBindNetService;
import com.evdevan.xunoversea.mibrofit.base.interfaces.menstrual.IMenstrualNetService;
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturesBundleV2;
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel;
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils;
import com.evdevan.xunoversea.mibrofit.base.utils.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.base.utils.check.PermissionUtils;
import com.evdevan.module.common.encrypt.AESUtil;
import com.evdevan.module.common.encrypt.RSAUtil;
import com.evdevan.xunoversea.mibrofit.base.utils.encrypt.SHA256;
import com.evdevan.module.common.system.PackageManagerUtils;
import com.evdevan.module.common.system.SystemUtils;
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.json.JSONObject;

/**
 * @desc: 账号密码登录界面
 */
@SuppressLint("SetTextI18n")
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LoginActivity";
    /**
     * Local flow selectors, kept apart from the server platform ids that getBusinessDomainNameData
     * and platformLogin send: QQ becomes 2, WeChat 1, Google 5, Facebook 11, and password login
     * -1.
     */
    private static final int LOGIN_TYPE_XUN = 0;
    private static final int LOGIN_TYPE_QQ = 1;
    private static final int LOGIN_TYPE_WECHAT = 2;
    private static final int LOGIN_TYPE_GOOGLE = 3;
    private static final int LOGIN_TYPE_FACEBOOK = 4;
    ImageView btnAgreementPrivacy;
    ImageView ivBg;
    View statusBar;
    ImageView ivShowHidePw;
    ImageView ivClearPhone;
    ImageView ivClearPassword;
    ImageView ivWechat;
    ImageView ivQQ;
    ImageView ivGoogle;
    ImageView ivFacebook;
    EditText etPassword;
    Button btnLogin;
    TextView tvLoginTitle;
    TextView tvLoginDesc;
    TextView tvForgetPassword;
    TextView btnRegister;
    TextView tvOtherLogin;
    EditText etPhone;
    TextView tvTip;
    /**
     * Lengths cached by the text watchers so canLogin and the cursor reset in onClick don't have
     * to re-read the fields.
     */
    private int phoneLength = 0;
    private int passwordLength = 0;
    /**
     * Starts false, matching the masked password the field shows at first; each tap on the eye
     * icon flips it.
     */
    private boolean isShowPw = false;
    /**
     * Created lazily on the first QQ login and reused afterwards; the listener below is also kept
     * so onActivityResult can hand QQ results to the same instance.
     */
    private Tencent mTencent;
    private IUiListener iUiListener;
    private UserInfo mTencentUserInfo;
    private IWXAPI api;
    /**
     * qq登录后信息
     */
    QQUser qqUser = null;
    //微信登录相关
    WeChatUserInfoModel mWeChatUserInfoModel;
    //Facebook登录相关
    LoginResult faceBookLoginResult;
    /**
     * Filled from the Facebook result in onActivityResult so that a login resumed after the domain
     * lookup can still reach them.
     */
    String facebookPhoto;
    String facebookNickName;
    /**
     * Holds the QQ openid and token after authorisation; the domain lookup's success branch reads
     * it together with qqUser.
     */
    QQLoginModel qqLoginModel = null;
    /**
     * Set at the start of each login path and read later by getBusinessDomainNameData and
     * onActivityResult to choose what to do. Starting a second path before the first ends
     * overwrites it.
     */
    private int loginType;
    /**
     * Area id read from preferences in initViews; it picks the account hint and input type and is
     * sent with the domain lookup.
     */
    private int areaId;
    /**
     * Kept so the Google path can resume after the domain lookup; the success branch returns early
     * if it is still null.
     */
    private LoginUserModel mGoogleLoginUserModel;

    @Override
    protected int setLayout() {
        return R.layout.at_activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are looked up here, before initViews and initListener use them.
        ivBg = findViewById(R.id.ivBg);
        statusBar = findViewById(R.id.statusBar);
        tvLoginTitle = findViewById(R.id.tv_login_title);
        tvLoginDesc = findViewById(R.id.tv_login_desc);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        ivShowHidePw = findViewById(R.id.iv_showHidePw);
        tvForgetPassword = findViewById(R.id.tv_forgetPassword);
        ivClearPhone = findViewById(R.id.iv_phone_clear);
        ivClearPassword = findViewById(R.id.iv_password_clear);

        btnRegister = findViewById(R.id.btn_register);
        btnLogin = findViewById(R.id.btn_login);

        tvOtherLogin = findViewById(R.id.tv_otherLogin);
        ivWechat = findViewById(R.id.iv_wechat);
        ivQQ = findViewById(R.id.iv_qq);
        ivFacebook = findViewById(R.id.iv_facebook);
        ivGoogle = findViewById(R.id.iv_google);
        tvTip = findViewById(R.id.tv_Tip);
        btnAgreementPrivacy = findViewById(R.id.btn_agreement_privacy);

        // Every clickable control shares the activity as its listener; onClick tells them apart by
        // view id.
        ivShowHidePw.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnLogin.setOnClickListener(this);

        ivWechat.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivGoogle.setOnClickListener(this);
        ivFacebook.setOnClickListener(this);

        ivClearPhone.setOnClickListener(this);
        ivClearPassword.setOnClickListener(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Draws the layout full screen under a transparent status bar; the placeholder view below
        // is then sized to the status bar height so the content starts beneath it.
        ImmersionBar.with(this).statusBarColor(R.color.color_transparent).statusBarDarkFont(false).navigationBarColor(R.color.color_account_bg).fullScreen(true).navigationBarDarkIcon(false).init();
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        tvLoginTitle.setText(StringDao.getStringId(R.string.login_denglu));
        tvLoginDesc.setText(StringDao.getStringId(R.string.login_tip_label));
        initBg();
        etPhone.setHint(StringDao.getStringId(R.string.hint_login_china));
        etPassword.setHint(StringDao.getStringId(R.string.registered_shurumima));
        tvForgetPassword.setText(StringDao.getStringId(R.string.login_wangjimima));
        btnLogin.setText(StringDao.getStringId(R.string.login_denglu));
        tvOtherLogin.setText(StringDao.getStringId(R.string.login_qitafangshidenglu));
        btnRegister.setText(StringDao.getStringId(R.string.to_register_tip));

        // Both fields are empty at this point, so this starts the login button dimmed and
        // unclickable.
        setLoginView();
        // Resets the agreement flag to not accepted each time the screen is built, so the user
        // must tick the box again before any login.
        PreferencesUtils.putInt(activity, "share_pref_privacy_agree", 0);
        PermissionUtils.dealAgreementPrivacy(activity, tvTip, btnAgreementPrivacy);
        btnAgreementPrivacy.setImageResource(R.mipmap.base_select_off2);

        // Read after the generic hint has been set, so the hint below replaces it based on the
        // stored area.
        areaId = PreferencesUtils.getInt("sp_key_user_area_id");

        // Only area id 22 keeps the phone-number hint. Any other value, including a missing one,
        // switches to the overseas hint and an email keyboard.
        if (areaId == 22) {
            etPhone.setHint(StringDao.getStringId(R.string.hint_login_china));
        } else {
            etPhone.setHint(StringDao.getStringId(R.string.hint_login_oversea));
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    @Override
    protected void initListener() {

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the cached length, the button state and the clear icon;
                // INVISIBLE rather than GONE keeps the field's layout from shifting.
                phoneLength = s.length();
                setLoginView();
                ivClearPhone.setVisibility(phoneLength > 0 ? View.VISIBLE : View.INVISIBLE);
                // Typing "ab c" resets the text to "abc" and puts the cursor at 3. The setText
                // runs this watcher again, but that pass finds no space, so the recursion stops
                // after one level.
                if (s.toString().contains(" ")) {
                    String newStr = s.toString().replaceAll(" ", "");
                    etPhone.setText(newStr);
                    etPhone.setSelection(newStr.length());
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same as the phone watcher but with no space stripping, so spaces stay in the
                // password and count toward its length.
                passwordLength = s.length();
                setLoginView();
                ivClearPassword.setVisibility(passwordLength > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_showHidePw) {
            // Swaps between plain and masked display; the icon is changed to match the new state.
            isShowPw = !isShowPw;
            if (isShowPw) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                ivShowHidePw.setImageResource(R.mipmap.at_ic_login_show);
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                ivShowHidePw.setImageResource(R.mipmap.at_ic_login_hide);
            }
            // Moves the cursor back to the end after the display mode changes.
            etPassword.setSelection(passwordLength);
        } else if (id == R.id.tv_forgetPassword) {
            CheckAccountActivity.open(activity, "找回密码");
        } else if (id == R.id.btn_register) {
            RegisterActivity.open(activity, "注册账号");
        } else if (id == R.id.btn_login) {
            // Checked again on click rather than trusting the button's clickable flag alone.
            if (!canLogin()) {
                return;
            }
            // Each login path, password or third-party, is gated by the agreement check; if it
            // fails, nothing else happens here.
            if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                // With a stored domain the password login goes straight to the server; otherwise
                // loginType is set first so the domain lookup knows to resume with loginService.
                if (AppInfo.hasBusinessDomain()) {
                    loginService();
                } else {
                    loginType = LOGIN_TYPE_XUN;
                    getBusinessDomainNameData(etPhone.getText().toString());
                }
            }

        } else if (id == R.id.iv_wechat) {
            if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                loginWeChat();
            }
        } else if (id == R.id.iv_qq) {
            if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                loginQQ();
            }
        } else if (id == R.id.iv_google) {
            if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                loginGoogle();
            }
        } else if (id == R.id.iv_facebook) {
            if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                loginFacebook();
            }
        } else if (id == R.id.iv_phone_clear) {
            etPhone.setText("");
        } else if (id == R.id.iv_password_clear) {
            etPassword.setText("");
        }
    }

    private void loginGoogle() {
        // Stops with a toast when Google Play services are unavailable; loginType is only set once
        // that check passes.
        if (!CommonUtils.isGooglePlayServicesAvailable(this)) {
            ToastUtils.show(StringDao.getStringId(R.string.login_tip_google));
            return;
        }
        loginType = LOGIN_TYPE_GOOGLE;
        GoogleLoginManager.Companion.getInstance().googleLogin(activity, new GoogleLoginManager.OnGoogleLoginListener() {
            @Override
            public void onGoogleLoginSuccess(LoginUserModel loginUserModel) {
                // A null model ends the flow quietly, with no toast and no loading dialog to
                // dismiss.
                if (loginUserModel == null) return;
                mGoogleLoginUserModel = loginUserModel;
                // The model is saved first because the domain lookup's success branch reads it
                // instead of this callback's argument.
                if (AppInfo.hasBusinessDomain()) {
                    platformLogin(loginUserModel.getPhotoUrl(), loginUserModel.getNickName(), loginUserModel.getUserId(), 5);
                } else {
                    getBusinessDomainNameData(loginUserModel.getUserId());
                }
            }

            @Override
            public void onGoogleLoginFail(String errorMsg) {
                XunLogUtil.e(TAG, "errorMsg = " + errorMsg);
            }

        });
    }

    private void loginFacebook() {
        // The Facebook sign-in only starts when the Facebook app package is installed on the
        // device.
        if (!PackageManagerUtils.checkApkExist(this, "com.facebook.katana")) {
            ToastUtils.show(StringDao.getStringId(R.string.login_tip_facebook));
            return;
        }
        loginType = LOGIN_TYPE_FACEBOOK;
        // The result comes back through onActivityResult, which loginType routes to the Facebook
        // manager.
        FacebookLoginManager.getInstance().faceBookLogin(activity);
    }

    private void setLoginView() {
        // Called by both text watchers and at startup: full opacity and clickable when canLogin
        // passes, 30% opacity and unclickable otherwise.
        if (canLogin()) {
            btnLogin.setAlpha(1f);
            btnLogin.setClickable(true);
        } else {
            btnLogin.setAlpha(0.3f);
            btnLogin.setClickable(false);
        }
    }

    private boolean canLogin() {
        String phoneNumber = etPhone.getText().toString();
        // The account must pass either the email or the phone format check, and the password must
        // be 8 to 16 characters long: 7 fails, 8 and 16 pass, 17 fails.
        if ((FormatChecker.checkEmail(phoneNumber) || FormatChecker.checkPhone(phoneNumber, 2))) {
            if (passwordLength >= 8 && passwordLength <= 16) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a request encrypted with both AES and RSA that asks the server for the business
     * domain, then resumes the login path in loginType. For password login, userId is the typed
     * account; for other paths, it is the platform user id.
     */
    private void getBusinessDomainNameData(String userId) {
        LoadingDialog.showLoading(context);
        String account = "";
        // A local copy of the field, so the request body uses the area read in initViews.
        int areaId = LoginActivity.this.areaId;
        int thirdPartyPlatformId = -1;
        // Password login keeps platform -1 and hashes the account; each third-party type maps to
        // its server platform id and sends the raw id.
        switch (loginType) {
            case LOGIN_TYPE_XUN:
                try {
                    // Any exception from hashing is rethrown unchecked.
                    account = SHA256.encrypt(userId);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                break;
            case LOGIN_TYPE_QQ:
                thirdPartyPlatformId = 2;
                break;
            case LOGIN_TYPE_WECHAT:
                thirdPartyPlatformId = 1;
                break;
            case LOGIN_TYPE_GOOGLE:
                thirdPartyPlatformId = 5;
                break;
            case LOGIN_TYPE_FACEBOOK:
                thirdPartyPlatformId = 11;
                break;
        }

        // The server environment follows AppInfo.isTest(); the "t" field below is the current time
        // in milliseconds, as a string.
        String serverEnv = AppInfo.isTest() ? "test" : "prod";
        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("t", String.valueOf(System.currentTimeMillis()));
        jsonParams.put("packageInfo", "Android_com.evdevan.xunoversea.mibrofit_" + SystemUtils.getAppVerionName(this));
        jsonParams.put("areaId", areaId);
        // Sends the SHA-256 hash for password login and the platform user id otherwise.
        jsonParams.put("account", loginType == LOGIN_TYPE_XUN ? account : userId);
        jsonParams.put("serverEnv", serverEnv);
        jsonParams.put("platform", thirdPartyPlatformId);
        Gson gson = new GsonBuilder().create();
        // A fresh AES key encrypts the JSON body in CBC mode, and the AES key itself is encrypted
        // with the embedded RSA public key. The server gets the AES key, its RSA-encrypted copy,
        // and the ciphertext.
        String aesKey = AESUtil.getSecretKey();
        String encrypt = AESUtil.encryptCBC(gson.toJson(jsonParams), aesKey);
        String pubKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChC/LExN084SRx/QEBwgS5ynA80jmFAjLgMFkQNFUPJ/I/uPxBjdFuQ5n6pN4tFBgfgObvWVb7KhwTO9Llykm+wzAcFITVvcKTrQVyrXG5VWsdTEbZUlBWkimjbDRwsorS8qUJny5kp2btChIiIhuvURW1abGXl2hwabA8jJB6fQIDAQAB";
        String RsaEncodeText = RSAUtil.encrypt(aesKey, pubKey);

        AccountNet accountNet = new AccountNet();
        accountNet.getBusinessDomainName(aesKey, RsaEncodeText, encrypt, new AccountNet.OnBusinessDomainNameCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(BusinessDomainNameModel businessDomainNameModel) {
                LoadingDialog.dismissLoading();

                // Resumes the login path in loginType. Each branch reads fields that the path set
                // before it called this method.
                switch (loginType) {
                    case LOGIN_TYPE_XUN:
                        loginService();
                        break;
                    case LOGIN_TYPE_QQ:
                        platformLogin(qqUser.getFigureurl_qq_1(), qqUser.getNickname(), qqLoginModel.getOpenid(), 2);
                        break;
                    case LOGIN_TYPE_WECHAT:
                        platformLogin(mWeChatUserInfoModel.getHeadimgurl(), mWeChatUserInfoModel.getNickname(), mWeChatUserInfoModel.getOpenid(), 1);
                        break;
                    case LOGIN_TYPE_GOOGLE:
                        // Returns without dismissing anything; the dialog was already dismissed
                        // above.
                        if (mGoogleLoginUserModel == null) return;
                        platformLogin(mGoogleLoginUserModel.getPhotoUrl(), mGoogleLoginUserModel.getNickName(), mGoogleLoginUserModel.getUserId(), 5);
                        break;
                    case LOGIN_TYPE_FACEBOOK:
                        platformLogin(facebookPhoto, facebookNickName, faceBookLoginResult.getAccessToken().getUserId(), 11);
                        break;
                }
            }
        });
    }

    /**
     * Sends the typed account and password as they are; any hashing is left to AccountNet. On
     * success the loading dialog stays open, because the chain through getUserInfo dismisses it
     * later.
     */
    private void loginService() {

        LoadingDialog.showLoading(context);
        AccountNet accountNet = new AccountNet();
        accountNet.login(context, etPhone.getText().toString(), etPassword.getText().toString(), new AccountNet.OnLoginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
                // On failure code 10000, an empty value is stored under "business_domain" as well
                // as the toast being shown.
                if (code == 10000) {
                    PreferencesUtils.putString("business_domain", "");
                }
            }

            @Override
            public void onSuccess(UserModel userModel) {
                // Both password and platform logins join here: the returned user is saved before
                // user info is requested.
                UserDao.saveUser(userModel);
                getUserInfo();
            }
        });

    }

    /**
     * On success this branches into two: the device list, which leads on to loginCheck, and
     * menstrual data, which is fire-and-forget.
     */
    private void getUserInfo() {
        AccountNet accountNet = new AccountNet();
        accountNet.getUserInfo(new AccountNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(UserModel userModel) {
                // Device list and menstrual data are requested side by side. Only the device-list
                // path goes on to loginCheck. The menstrual service is optional and skipped when
                // TheRouter finds none.
                getUserDeviceList();
                //获取月经信息
                IMenstrualNetService iMenstrualNetService = TheRouter.get(IMenstrualNetService.class);
                if (iMenstrualNetService != null)
                    iMenstrualNetService.getMenstrualData();
            }
        });
    }

    private void getUserDeviceList() {
        // The observer is tied to this activity's lifecycle; a null list dismisses the dialog and
        // stops the chain short of loginCheck.
        IBindNetService bindNetService = TheRouter.get(IBindNetService.class);
        if (bindNetService != null) {
            bindNetService.getUserDeviceList().observe(this, deviceModels -> {
                // Devices are stored before the home-feature request, which reads the same list.
                if (deviceModels != null) {
                    DeviceDao.addDevice(deviceModels);
                    getHomeInfoList(deviceModels);
                } else {
                    LoadingDialog.dismissLoading();
                }
            });
        }
    }

    private void getHomeInfoList(List<DeviceModel> deviceModels) {
        // Only the first device's MAC is used. Success and failure both go on to loginCheck, so a
        // failed feature request does not block login, and an empty list skips the request.
        if (deviceModels != null && !deviceModels.isEmpty()) {
            DeviceModel deviceModel = deviceModels.get(0);
            AccountNet accountNet = new AccountNet();
            accountNet.getHomeInfoListV2(deviceModel.getMac(), new AccountNet.OnGetHomeInfoListCallBackV2() {
                @Override
                public void onFail(int code, String msg) {
                    LoadingDialog.dismissLoading();
                    loginCheck();
                }

                @Override
                public void onSuccess(boolean isOfficialDomainBundle, List<HomeFeaturesBundleV2> homeFeaturesBundleList) {
                    LoadingDialog.dismissLoading();
                    loginCheck();
                }
            });
        } else {
            LoadingDialog.dismissLoading();
            loginCheck();
        }
    }

    /**
     * Last step of every successful login: records the sync time, starts the bind service fetches,
     * opens the main screen, and finishes this activity so Back does not return to login.
     */
    private void loginCheck() {
        // Stores the current time in milliseconds under "sp_key_req_data_from_server_timestamp".
        PreferencesUtils.putLong(context, "sp_key_req_data_from_server_timestamp", System.currentTimeMillis());
        IBindNetService iBindNetService = TheRouter.get(IBindNetService.class);
        if (iBindNetService != null) {
            iBindNetService.getHandShakeKeys();
            iBindNetService.getUserDeviceList();
        }
        // The route goes through ARouter, while services are looked up with TheRouter.
        ARouter.getInstance().build("/app/main").navigation();
        finish();
    }

    /**
     * 微信登录
     */
    private void loginWeChat() {

        // Needs the WeChat package installed; without it only a toast is shown and loginType is
        // unchanged.
        if (!PackageManagerUtils.checkApkExist(this, "com.tencent.mm")) {
            ToastUtils.show(StringDao.getStringId(R.string.login_tip_wechat));
            return;
        }
        loginType = LOGIN_TYPE_WECHAT;
        // The API object is created and registered only on first use, then reused for later taps.
        if (api == null) {
            // 通过WXAPIFactory工厂，获取IWXAPI的实例
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            // 将应用的appId注册到微信
            api.registerApp("YOUR_WECHAT_APP_ID");
        }
        // Requests the user-info scope. The authorisation code comes back later as the "code"
        // extra handled in onNewIntent.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    /**
     * qq登录
     */
    private void loginQQ() {

        // Needs the QQ package installed; otherwise a toast is shown and loginType stays as it
        // was.
        if (!PackageManagerUtils.checkApkExist(this, "com.tencent.mobileqq")) {
            ToastUtils.show(StringDao.getStringId(R.string.login_tip_qq));
            return;
        }
        loginType = LOGIN_TYPE_QQ;
        // Marks the SDK permission as granted, passing the device model, before the instance is
        // created, and hands over the file provider class name.
        if (mTencent == null) {
            Tencent.setIsPermissionGranted(true, Build.MODEL);
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context, GenericFileProvider.class.getName());
        }
        if (iUiListener == null) {
            // Built once and reused, because onActivityResult passes the same listener to
            // Tencent.onActivityResultData.
            iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    String jsonStr = o.toString();
                    qqLoginModel = new Gson().fromJson(jsonStr, QQLoginModel.class);
                    if (qqLoginModel == null) {
                        ToastUtils.show(StringDao.getStringId(R.string.tip34));
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    // Setting the openid and token on the instance lets getTencentUserInfo build
                    // its UserInfo from mTencent.getQQToken().
                    mTencent.setOpenId(qqLoginModel.getOpenid());
                    mTencent.setAccessToken(qqLoginModel.getAccess_token(), qqLoginModel.getExpires_in());
                    getTencentUserInfo(qqLoginModel);
                }

                @Override
                public void onError(UiError uiError) {
                    XunLogUtil.e(TAG, "onError : " + uiError.toString());
                    ToastUtils.show(StringDao.getStringId(R.string.tip34));
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onCancel() {
                    XunLogUtil.e(TAG, "onCancel");
                    ToastUtils.show(StringDao.getStringId(R.string.tip34));
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onWarning(int i) {
                    XunLogUtil.e(TAG, "onWarning i : " + i);
                }
            };
        }
        // A session still valid from an earlier login is ended first, so each tap starts a new
        // authorisation.
        if (mTencent.isSessionValid()) {
            mTencent.logout(LoginActivity.this);
        }
        // Asks for the "all" scope; the result goes to iUiListener through onActivityResult.
        mTencent.login(activity, "all", iUiListener);
    }

    /**
     * 获取qq用户信息
     */
    private void getTencentUserInfo(QQLoginModel qqLoginModel) {
        // Casts the result to JSONObject and parses it into QQUser; a null user ends the flow with
        // a toast.
        mTencentUserInfo = new UserInfo(context, mTencent.getQQToken());
        mTencentUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                JSONObject obj = (JSONObject) o;
                qqUser = new Gson().fromJson(obj.toString(), QQUser.class);
                if (qqUser == null) {
                    ToastUtils.show(StringDao.getStringId(R.string.tip34));
                    LoadingDialog.dismissLoading();
                    return;
                }
                // The openid comes from the earlier login result, not from the profile; the avatar
                // used is the figureurl_qq_1 field.
                if (AppInfo.hasBusinessDomain()) {
                    platformLogin(qqUser.getFigureurl_qq_1(), qqUser.getNickname(), qqLoginModel.getOpenid(), 2);
                } else {
                    getBusinessDomainNameData(qqLoginModel.getOpenid());
                }
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.show(StringDao.getStringId(R.string.tip34));
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancel() {
                ToastUtils.show(StringDao.getStringId(R.string.tip34));
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onWarning(int i) {

            }
        });
    }

    /**
     * 去微信,qq登录后重新返回应用，判断隐私协议是否被勾选
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Coming back from WeChat or QQ, the agreement icon is redrawn as unticked if the stored
        // flag is still 0.
        if (PreferencesUtils.getInt("share_pref_privacy_agree") == 0) {
            btnAgreementPrivacy.setImageResource(R.mipmap.base_select_off2);
        }
        // Only intents with a "code" extra continue the WeChat flow; other intents just refresh
        // the icon.
        if (intent.hasExtra("code")) {
            String code = intent.getStringExtra("code");
            getWechatToken(code);
        }
    }

    /**
     * First step of the WeChat exchange: the code becomes a token model, then getWechatUserInfo
     * turns that into a profile.
     */
    private void getWechatToken(String code) {
        LoadingDialog.showLoading(context);
        AccountNet accountNet = new AccountNet();
        accountNet.getWechatToken(code, new AccountNet.OnGetWechatTokenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WeChatTokenModel weChatTokenModel) {
                getWechatUserInfo(weChatTokenModel);
            }
        });
    }

    private void getWechatUserInfo(WeChatTokenModel weChatTokenModel) {
        // Shows the loading dialog again even though the token step already showed it; each
        // failure callback dismisses it.
        LoadingDialog.showLoading(context);
        AccountNet accountNet = new AccountNet();
        accountNet.getWechatUserInfo(weChatTokenModel.getAccess_token(), weChatTokenModel.getOpenid(), new AccountNet.OnGetWechatUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WeChatUserInfoModel weChatUserInfoModel) {
                mWeChatUserInfoModel = weChatUserInfoModel;
                // The direct branch takes the openid from the token model, while the deferred
                // branch passes the openid from the profile.
                if (AppInfo.hasBusinessDomain()) {
                    platformLogin(mWeChatUserInfoModel.getHeadimgurl(), mWeChatUserInfoModel.getNickname(), weChatTokenModel.getOpenid(), 1);
                } else {
                    getBusinessDomainNameData(mWeChatUserInfoModel.getOpenid());
                }
            }
        });
    }

    /**
     * Shared last step of the third-party logins: sends avatar URL, nickname, platform user id and
     * server platform id, then joins the same chain as password login.
     */
    private void platformLogin(String headimgurl, String nickname, String openid, int thirdPartyPlatformId) {
        LoadingDialog.showLoading(context);
        AccountNet accountNet = new AccountNet();
        accountNet.platformLogin(context, headimgurl, nickname, openid, thirdPartyPlatformId, new AccountNet.OnPlatformloginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(UserModel userModel) {
                UserDao.saveUser(userModel);
                getUserInfo();
            }
        });
    }


    /**
     * 系统调用，监听相关事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Only the QQ and Facebook SDKs receive results here, chosen by loginType; Google results
        // are not routed through this method.
        if (loginType == LOGIN_TYPE_QQ) {
            Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        }
        if (loginType == LOGIN_TYPE_FACEBOOK) {
            FacebookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data, new FacebookLoginManager.OnLoginSuccessListener() {
                @Override
                public void OnSuccess(LoginResult loginResult, String nickName, String photo) {
                    facebookNickName = nickName;
                    facebookPhoto = photo;
                    faceBookLoginResult = loginResult;
                    // The Facebook user id comes from the access token in the result; the nickname
                    // and photo are kept in fields so the deferred login can reuse them.
                    if (AppInfo.hasBusinessDomain()) {
                        platformLogin(facebookPhoto, facebookNickName, faceBookLoginResult.getAccessToken().getUserId(), 11);
                    } else {
                        getBusinessDomainNameData(faceBookLoginResult.getAccessToken().getUserId());
                    }
                }

                @Override
                public void onCancel() {
                    XunLogUtil.e(TAG, "onCancel");
                }

                @Override
                public void onError(FacebookException exception) {
                    XunLogUtil.e(TAG, "errorMsg = " + exception);
                }

            });
        }
        // super runs after the SDK dispatch.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initBg() {
        // Decodes the login background at its raw pixel size (inScaled is false) and sizes the
        // background view to the screen width, keeping the bitmap's aspect ratio.
        BitmapFactory.Options opt = new BitmapFactory.Options();
        TypedValue typedValue = new TypedValue();
        opt.inTargetDensity = typedValue.density;
        opt.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.at_bg_app_login, opt);
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        int bitmapHeight = bitmap.getHeight();
        // Width is a float so the division keeps its fraction; with ints, 1080 / 750 would give 1.
        float bitmapWidth = bitmap.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth();
        // For a 750×600 bitmap on a 1080-pixel-wide screen: 1080 / 750 × 600 = 864, so the view is
        // 1080×864. The cast drops any fractional part.
        int newShowHeight = (int) (screenWidth / bitmapWidth * bitmapHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, newShowHeight);
        ivBg.setLayoutParams(params);
    }

}
