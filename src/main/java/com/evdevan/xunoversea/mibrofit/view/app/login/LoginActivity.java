/*
 * Signs a user in with an account and password, or through WeChat, QQ, Google or Facebook, then
 * loads the user's data and opens MainActivity. Every successful path joins the same chain: the
 * UserModel is saved through UserDao, getUserInfo fetches the profile, getUserDeviceList stores
 * the devices, getHomeInfoList requests home data for the first device, and loginCheck fires the
 * key and device-list requests before finishing this screen. Third-party flows record the chosen
 * provider in loginType so onActivityResult knows which SDK gets the result. WeChat instead
 * returns its authorization code through onNewIntent. The loading dialog opened at the start of a
 * chain is dismissed in each failure callback and just before loginCheck.
 */
package com.evdevan.xunoversea.mibrofit.view.app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.module.account.model.QQLoginModel;
import com.evdevan.module.account.model.QQUser;
import com.evdevan.module.account.model.WeChatTokenModel;
import com.evdevan.module.account.model.WeChatUserInfoModel;
import com.evdevan.xunoversea.mibrofit.net.DeviceNet;
import com.evdevan.xunoversea.mibrofit.net.DownHealthDataNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils;
import com.evdevan.xunoversea.mibrofit.util.ToastUtils;
import com.evdevan.xunoversea.mibrofit.util.check.FormatChecker;
import com.evdevan.xunoversea.mibrofit.util.check.PermissionUtils;
import com.evdevan.xunoversea.mibrofit.util.login.FacebookLoginManager;
import com.evdevan.xunoversea.mibrofit.util.login.GoogleLoginManager;
import com.evdevan.module.common.system.PackageManagerUtils;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.user.User.CheckAccountActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.RegisterActivity;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    /**
     * Provider codes stored in loginType; they only select a branch in onActivityResult. They
     * differ from the type numbers sent to platformLogin: Google is 3 here but 5 there.
     */
    private static final int LOGIN_TYPE_QQ      = 1;
    private static final int LOGIN_TYPE_WECHAT  = 2;
    private static final int LOGIN_TYPE_GOOGLE  = 3;
    private static final int LOGIN_TYPE_FACEBOOK = 4;

    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.tv_login_desc)
    TextView tvLoginDesc;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone_clear)
    ImageView ivClearPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password_clear)
    ImageView ivClearPassword;
    @BindView(R.id.iv_showHidePw)
    ImageView ivShowHidePw;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_otherLogin)
    TextView tvOtherLogin;
    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;

    @BindView(R.id.btn_register)
    TextView btnRegister;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.btn_agreement_privacy)
    ImageView btnAgreementPrivacy;

    /**
     * These hold the current lengths of the two inputs. passwordLength feeds canLogin, while the
     * account text is read afresh from etPhone on each check.
     */
    private int phoneLength = 0;
    private int passwordLength = 0;
    /**
     * Whether the password is shown as plain text; it is toggled by the iv_showHidePw click.
     */
    private boolean isShowPw = false;
    private IWXAPI      api;                      //微信sdk Api对象
    private Tencent     mTencent;                 //腾讯sdk对象
    private IUiListener iUiListener;              //腾讯授权登录返回数据监听
    private UserInfo    mTencentUserInfo;         //腾讯获取用户信息对象，包含基础数据
    /**
     * Stays 0 until a third-party login starts, so until then onActivityResult handles no
     * provider; nothing here resets it after a login finishes.
     */
    private int         loginType;                // 登录方式
    private int         areaId;             //22：中国，其他：国外

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle bundle) {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle bundle) {
        LeoSupport.fullScreen(activity, true);                       //全面屏
        // With full screen on, the statusBar placeholder is made transparent and given the
        // status-bar height, so the content starts below the system bar.
        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));  //设置状态栏占位符

        // Texts come from StringDao by key rather than from Android resources. The phone hint set
        // here may be replaced below once areaId is read.
        tvLoginTitle.setText(StringDao.getString("login_denglu"));
        tvLoginDesc.setText(StringDao.getString("login_tip_label"));
        etPhone.setHint(StringDao.getString("hint_login_china"));
        etPassword.setHint(StringDao.getString("registered_shurumima"));
        tvForgetPassword.setText(StringDao.getString("login_wangjimima"));
        btnLogin.setText(StringDao.getString("login_denglu"));
        tvOtherLogin.setText(StringDao.getString("login_qitafangshidenglu"));
        btnRegister.setText(StringDao.getString("to_register_tip"));

        // Runs once before any typing, so the button state matches the fields before any watcher
        // has fired.
        setLoginView();

        // Clearing the stored flag means each visit to this screen begins unagreed. Every login
        // entry in onClick then passes through PermissionUtils.checkAgreementPrivacyState.
        PreferencesUtils.putInt(activity,"share_pref_privacy_agree", 0); // 重置用户协议同意状态
        PermissionUtils.dealAgreementPrivacy(activity, tvTip, btnAgreementPrivacy); // 处理隐私协议

        areaId = PreferencesUtils.getInt("sp_key_user_area_id"); // 获取用户国家：国内和国外，国外提示输入邮箱地址登录
        // Only 22 keeps the phone hint. Every other value swaps in the overseas hint and an email
        // keyboard; either format is still accepted, because canLogin checks both.
        if (areaId == 22) {
            etPhone.setHint(StringDao.getString("hint_login_china"));
        } else {
            etPhone.setHint(StringDao.getString("hint_login_oversea"));
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);//email输入模式
        }
    }

    @Override
    protected void initListener() {
        // The phone watcher updates the length and button state, shows the clear icon only when
        // there is text, and strips spaces.
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is stored before setLoginView runs, because canLogin reads
                // passwordLength from the field while rereading the account text directly.
                phoneLength = s.length();
                setLoginView();
                ivClearPhone.setVisibility(phoneLength > 0 ? View.VISIBLE : View.INVISIBLE);

                // Spaces are removed by splitting and rejoining. Typing "138 0013" gives the parts
                // "138" and "0013", so the field becomes "1380013" and the cursor moves to the
                // end. setText fires this watcher again, but the new text has no space, so the
                // second pass only updates the length and button.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String withoutSpaces = "";
                    for (int i = 0; i < str.length; i++) {
                        withoutSpaces += str[i];
                    }
                    etPhone.setText(withoutSpaces);
                    etPhone.setSelection(withoutSpaces.length());
                }
            }
        });
        // The password watcher only tracks the length, since canLogin needs 8 to 16 characters; no
        // spaces are stripped here.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordLength = s.length();
                setLoginView();
                ivClearPassword.setVisibility(passwordLength > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    /**
     * One handler serves every listed view. Login and each third-party option run only when
     * checkAgreementPrivacyState returns true; register, forgot-password, clear and show/hide run
     * regardless.
     */
    @OnClick({R.id.btn_login, R.id.iv_wechat, R.id.iv_qq, R.id.tv_forgetPassword, R.id.iv_phone_clear, R.id.iv_password_clear, R.id.iv_showHidePw, R.id.btn_register,R.id.iv_google,R.id.iv_facebook})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // The same rules that dim the button are checked again here, before anything is
                // sent.
                if (!canLogin()) {
                    break;
                }
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    loginService();
                }
                break;
            case R.id.btn_register:
                RegisterActivity.open(activity, "注册账号");
                break;
            case R.id.iv_phone_clear:
                // Clearing fires the phone watcher, which sets the length to 0, hides the clear
                // icon and dims the login button; the password clear below works the same way
                // through its own watcher.
                etPhone.setText("");
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                break;
            case R.id.iv_showHidePw:
                // This flips between plain text (HideReturnsTransformationMethod) and masked
                // characters and swaps the eye icon to match. The field content itself is
                // unchanged.
                isShowPw = !isShowPw;
                if (isShowPw) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivShowHidePw.setImageResource(R.mipmap.ic_login_show);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivShowHidePw.setImageResource(R.mipmap.ic_login_hide);
                }
                break;
            case R.id.tv_forgetPassword:
                CheckAccountActivity.open(activity, "找回密码");
                break;
            case R.id.iv_wechat:
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    loginWeChat();
                }
                break;
            case R.id.iv_qq:
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    loginQQ();
                }
                break;
            case R.id.iv_google:
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    loginGoogle();
                }
                break;
            case R.id.iv_facebook:
                if (PermissionUtils.checkAgreementPrivacyState(activity)) {
                    loginFacebook();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 谷歌登录
     */
    private void loginGoogle() {
        // Google sign-in needs Play services. Any availability result other than SUCCESS shows a
        // toast and stops.
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int isGooglePlayServicesAvailable = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (isGooglePlayServicesAvailable != ConnectionResult.SUCCESS) {
            ToastUtils.show(StringDao.getString("login_tip_google"));
            return;
        }
        // If an account is already signed in, its id, name and photo go straight to platformLogin
        // with type 5 and no Google dialog is shown. Otherwise the sign-in flow starts with
        // request code 10003, which onActivityResult must match. A null photo URL is sent as an
        // empty string.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account != null) { // if logged google
            String photoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
            String displayName = account.getDisplayName();
            String openid = account.getId();
            platformLogin(photoUrl, displayName, openid, 5);
        } else { // not logged google
            loginType = LOGIN_TYPE_GOOGLE;
            GoogleLoginManager.initGoogle(activity, 10003);
        }
    }

    /**
     * facebook登录
     */
    private void loginFacebook() {
        // The Facebook path needs the Facebook app package installed; without it only a toast is
        // shown. The login result arrives in onActivityResult, routed by loginType.
        if (!PackageManagerUtils.checkApkExist(this, "com.facebook.katana")) {
            ToastUtils.show(StringDao.getString("login_tip_facebook"));
            return;
        }
        loginType = LOGIN_TYPE_FACEBOOK;
        FacebookLoginManager.getInstance().faceBookLogin(activity);
    }

    /**
     * 设置登录按钮状态，界面状态
     */
    private void setLoginView() {
        // The button gets full opacity and is clickable only when canLogin passes; otherwise it
        // drops to 30% opacity and is not clickable. Both text watchers call this after every
        // change.
        if (canLogin()) {
            btnLogin.setAlpha(1.0F);
            btnLogin.setClickable(true);
        } else {
            btnLogin.setAlpha(0.3F);
            btnLogin.setClickable(false);
        }
    }

    /**
     * 登录条件检查
     */
    private boolean canLogin() {
        // The account must pass either the email check or the phone check, and then the password
        // length must be 8 to 16 inclusive. Example: a valid email with a 7-character password
        // fails, with 16 characters it passes, and with 17 it fails.
        String account = etPhone.getText().toString();
        //账号须为邮箱或手机号
        if (!FormatChecker.checkEmail(account) && !FormatChecker.checkPhone(account, 2)) {
            return false;
        }

        if (passwordLength >= 8 && passwordLength <= 16) {
            return true;
        }
        return false;
    }

    /**
     * 登录操作
     */
    private void loginService() {
        //提交数据
        //1.开启加载框
        LoadingDialog.showLoading(context);
        //2.提交数据
        new UserNet().login(context, etPhone.getText().toString(), etPassword.getText().toString(), new UserNet.OnLoginCallBack() {
            // The loading dialog stays open here. It closes only at the end of the chain in
            // getHomeInfoList, or in a failure callback along the way.
            @Override
            public void onSuccess(UserModel userModel) {
                //1.存储用户数据
                UserDao.saveUser(userModel);

                //2.获取用户信息
                getUserInfo();
            }

            // A login failure closes the dialog and shows the server's message. The fields keep
            // their text so the user can retry.
            @Override
            public void onFail(int code, String msg) {
                //1.关闭加载框
                LoadingDialog.dismissLoading();
                //2.提示用户
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        // The returned UserModel isn't read here; success only moves on to the device list, and a
        // failure ends the chain with the dialog closed.
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onSuccess(UserModel userModel) {
                //获取用户设备列表
                getUserDeviceList();
            }

            @Override
            public void onFail(int code, String msg) {
                //1.关闭加载框
                LoadingDialog.dismissLoading();
                //2.提示用户
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取设备列表
     */
    private void getUserDeviceList() {
        // Devices are stored locally through DeviceDao before the home data request, and the same
        // list is passed on to it.
        new DeviceNet().getUserDeviceList(new DeviceNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onSuccess(List<DeviceModel> deviceList) {
                //1.保存到本地
                DeviceDao.addDevice(deviceList);
                //2.获取远程首页数据
                getHomeInfoList(deviceList);
            }

            @Override
            public void onFail(int code, String msg) {
                //1.关闭加载框
                LoadingDialog.dismissLoading();
                //2.提示用户
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * 获取远程首页数据列表
     */
    private void getHomeInfoList(List<DeviceModel> deviceList) {
        // With a null or empty list there is no device to ask home data for, so the flow goes
        // straight to loginCheck. Otherwise only the first device's MAC is used.
        if (deviceList == null || deviceList.isEmpty()) {
            //1.关闭loading框
            LoadingDialog.dismissLoading();
            //2.下发数据
            loginCheck();
        } else {
            DeviceModel device = deviceList.get(0);
            // Success and failure both lead to loginCheck, so a failed home-data request never
            // blocks entering the app; the returned bundle isn't read here.
            new DownHealthDataNet().getHomeInfoList(device.getMac(), new DownHealthDataNet.OnGetHomeInfoListCallBack() {
                @Override
                public void onSuccess(HomeFeaturesBundle bundle) {
                    //1.关闭loading框
                    LoadingDialog.dismissLoading();
                    //2.下发数据
                    loginCheck();
                }

                @Override
                public void onFail(int code, String msg) {
                    //1.关闭loading框
                    LoadingDialog.dismissLoading();
                    //2.下发数据
                    loginCheck();
                }
            });
        }
    }

    /**
     * Fires the handshake-key and device-list requests with no callbacks to wait on, then finishes
     * this screen and opens MainActivity.
     */
    private void loginCheck() {
        //1.获取设备秘钥
        new DeviceNet().getHandShakeKeys(context);
        //2.获取设备列表
        new DeviceNet().getDeviceList(context, null);
        //3.跳转到首页
        finish();
        // Calling finish before the jump keeps the login screen off the back stack once
        // MainActivity opens.
        JumpUtil.go(activity, MainActivity.class);
    }

    /**
     * 微信登录
     */
    private void loginWeChat() {
        // WeChat login needs the WeChat app package; without it only a toast is shown.
        if (!PackageManagerUtils.checkApkExist(this, "com.tencent.mm")) {
            ToastUtils.show(StringDao.getString("login_tip_wechat"));
            return;
        }
        loginType = LOGIN_TYPE_WECHAT;
        // The API object is created and registered on the first tap only, and reused on later
        // taps.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID", true);  //APP_ID 是指 App 的 AppId
            api.registerApp("YOUR_WECHAT_APP_ID");   //注册微信sdk
        }
        // The request asks for the snsapi_userinfo scope. The authorization code comes back later
        // through onNewIntent, not through a callback here.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req); //向微信发起授权登录请求，code通过onNewIntent()返回
    }

    /**
     * QQ登录
     */
    private void loginQQ() {
        // QQ login needs the QQ app package; without it only a toast is shown.
        if (!PackageManagerUtils.checkApkExist(this, "com.tencent.mobileqq")) {
            ToastUtils.show(StringDao.getString("login_tip_qq"));
            return;
        }
        loginType = LOGIN_TYPE_QQ;
        String mAppId = "YOUR_QQ_APP_ID";
//        第一步、通过APPID创建腾讯sdk对象：
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppId, context);  //appid是qq互联网站注册的应用id
        }

//        第二步：创建授权登录回调监听：
        if (iUiListener == null) {
            // The listener is created once and kept in iUiListener, because onActivityResult
            // passes this same object to Tencent.onActivityResultData.
            iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object o) {
                    // The response is parsed into QQLoginModel with Gson. A null parse result ends
                    // the flow with a failure toast.
                    String response = o.toString();
                    Gson gson = new Gson();
                    QQLoginModel qqLoginModel = gson.fromJson(response, QQLoginModel.class);
                    if (qqLoginModel == null) {
                        ToastUtils.show(StringDao.getString("tip34"));
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    //2.设置openid和token，获取用户信息
                    mTencent.setOpenId(qqLoginModel.getOpenid());
                    // The openid and the access token with its expiry are set on mTencent before
                    // getTencentUserInfo, which builds its UserInfo from mTencent.getQQToken().
                    mTencent.setAccessToken(qqLoginModel.getAccess_token(), qqLoginModel.getExpires_in());
                    getTencentUserInfo(qqLoginModel);
                }

                @Override
                public void onError(UiError uiError) {
                    // An error and a cancel both show the same failure toast and close any open
                    // dialog.
                    ToastUtils.show(StringDao.getString("tip34"));
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onCancel() {
                    ToastUtils.show(StringDao.getString("tip34"));
                    LoadingDialog.dismissLoading();
                }
            };
        }

//        第三步：已有有效session时先登出：
        if (mTencent.isSessionValid()) {
            // An existing valid session is logged out first, so the login below starts a new
            // authorization instead of reusing the old session.
            mTencent.logout(this);
        }

//        第四步：登录，参数为当前activity、权限列表和回调监听
        mTencent.login(activity,"all",iUiListener);
    }

    /**
     * QQ登录中，获取腾讯的用户信息对象UserInfo，包含头像资源
     *
     * @param qqLoginModel
     */
    private void getTencentUserInfo(QQLoginModel qqLoginModel) {
        // A new UserInfo is built from the token set in onComplete, and the profile fetch answers
        // through its own IUiListener.
        mTencentUserInfo = new UserInfo(context, mTencent.getQQToken());
        mTencentUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object o) {
                // The result is cast to JSONObject and re-parsed into QQUser. The openid comes
                // from the login model, not from the profile, and QQ logins are sent with type 2.
                JSONObject data = (JSONObject) o;
                Gson gson = new Gson();
                QQUser user = gson.fromJson(data.toString(), QQUser.class);
                if (user == null) {
                    ToastUtils.show(StringDao.getString("tip34"));
                    LoadingDialog.dismissLoading();
                    return;
                }

                platformLogin(user.getFigureurl_qq_1(), user.getNickname(), qqLoginModel.getOpenid(), 2);
            }

            @Override
            public void onError(UiError uiError) {
                ToastUtils.show(StringDao.getString("tip34"));
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancel() {
                ToastUtils.show(StringDao.getString("tip34"));
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        /**获取微信授权返回的参数code*/
        super.onNewIntent(intent);
        // Only intents carrying a "code" extra are treated as a WeChat authorization result. Once
        // a code arrives, the token exchange starts whatever loginType holds.
        if (intent.hasExtra("code")) {
            String code = intent.getStringExtra("code");
            getWechatToken(code);
        }
    }

    /**
     * 获取微信access_token
     *
     * @param code
     */
    private void getWechatToken(String code) {
        // showLoading is called again at each WeChat step (token, user info, platformLogin), and
        // each failure callback calls dismissLoading once.
        LoadingDialog.showLoading(context);
        new UserNet().getWechatToken(code, new UserNet.OnGetWechatTokenCallBack() {
            @Override
            public void onSuccess(WeChatTokenModel weChatTokenModel) {
                //获取微信用户信息
                getWechatUserInfo(weChatTokenModel);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * 获取微信用户信息
     *
     * @param weChatTokenModel
     */
    private void getWechatUserInfo(WeChatTokenModel weChatTokenModel) {
        LoadingDialog.showLoading(context);
        // Both the access token and the openid from the token response are needed. The openid
        // becomes the platform id, sent with type 1.
        new UserNet().getWechatUserInfo(weChatTokenModel.getAccess_token(), weChatTokenModel.getOpenid(), new UserNet.OnGetWechatUserInfoCallBack() {
            @Override
            public void onSuccess(WeChatUserInfoModel weChatUserInfoModel) {
                //提交平台登录数据
                platformLogin(weChatUserInfoModel.getHeadimgurl(), weChatUserInfoModel.getNickname(), weChatTokenModel.getOpenid(), 1);
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }
        });
    }

    /**
     * 平台登录
     *
     * @param headPic
     * @param nickName
     * @param openId
     * @param type
     */
    private void platformLogin(String headPic, String nickName, String openId, int type) {
        // All third-party paths share this step. The server receives avatar, name, platform user
        // id and the caller's type number (1 WeChat, 2 QQ, 5 Google, 11 Facebook). On success the
        // user is saved and the flow joins the same getUserInfo chain as password login.
        LoadingDialog.showLoading(context);
        new UserNet().platformLogin(context, headPic, nickName, openId, type, new UserNet.OnPlatformloginCallBack() {
            @Override
            public void onSuccess(UserModel userModel) {
                UserDao.saveUser(userModel);
                // 检测用户状态
                getUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                ToastUtils.show(msg);
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are routed by loginType, and Google also requires request code 10003. For QQ the
        // result goes to Tencent with the shared iUiListener.
        if (loginType == LOGIN_TYPE_QQ) {
            Tencent.onActivityResultData(requestCode,resultCode,data,iUiListener);
        }

        if (loginType == LOGIN_TYPE_GOOGLE) {
            if (requestCode == 10003) {
                GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                    @Override
                    public void onGoogleLoginSuccess(String accessToken) {
                        // The account is read again from GoogleSignIn instead of using the
                        // callback's access token. If none is found, the flow stops without a
                        // message.
                        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                        if (account == null) {
                            return;
                        }
                        String photoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                        String displayName = account.getDisplayName();
                        String openid = account.getId();
                        platformLogin(photoUrl, displayName, openid, 5);
                    }
                    @Override
                    public void onGoogleLoginFail(String errorMsg) {
                        // A Google failure is only logged; no toast is shown, and no dialog has
                        // been opened on this path yet.
                        XunLogUtil.e(TAG, "errorMsg = " + errorMsg);
                    }
                });
            }
        }

        if (loginType == LOGIN_TYPE_FACEBOOK) { // Facebook登陆
            FacebookLoginManager.getInstance().setOnActivityResult(requestCode, resultCode, data, new FacebookLoginManager.OnLoginSuccessListener() {
                @Override
                public void OnSuccess(LoginResult loginResult, String name, String photo) {
                    // The Facebook user id from the access token becomes the platform id, and the
                    // name and photo come from the manager's callback. Cancel and error are only
                    // logged.
                    platformLogin(photo, name, loginResult.getAccessToken().getUserId(), 11);
                }
                @Override
                public void onCancel() {
                    XunLogUtil.e(TAG, "onCancel");
                }

                @Override
                public void onError(FacebookException e) {
                    XunLogUtil.e(TAG, "errorMsg = " + e);
                }
            });
        }
    }
}
