/*
 * Login screen that offers account and password login plus WeChat, QQ and Google sign-in. Every
 * successful path reaches loginJIM, which saves the user and then fetches user info, the device
 * list and, for the first device, home data before loginCheck either asks to turn on Bluetooth or
 * opens MainActivity. Text watchers store the input lengths in fields that canLogin reads to
 * enable the login button. The terms line gets clickable spans that load agreement text into
 * WebActivity. Results from other screens come back through onActivityResult (QQ, Google,
 * Bluetooth) and onNewIntent (the WeChat code).
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.AppConfigDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.dao.UserDao;
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo;
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturesBundle;
import com.evdevan.module.account.model.QQLoginModel;
import com.evdevan.module.account.model.QQUser;
import com.evdevan.xunoversea.mibrofit.model.SQL.AppConfig;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel;
import com.evdevan.module.account.model.WeChatTokenModel;
import com.evdevan.module.account.model.WeChatUserInfoModel;
import com.evdevan.xunoversea.mibrofit.net.BleNet;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.util.login.GoogleLoginManager;
import com.evdevan.xunoversea.mibrofit.view.MainActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.CommonTipDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;
import com.evdevan.xunoversea.mibrofit.view.dialog.SelectUrlDialog;
import com.evdevan.xunoversea.mibrofit.view.user.User.InputPhoneNumberActivity;
import com.evdevan.xunoversea.mibrofit.view.user.User.SelectCountryActivity;

import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.json.JSONObject;

/**
 * 登录页
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forgetPassword)
    TextView tvForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_google)
    ImageView ivGoogle;

    @BindView(R.id.iv_phone_clear)
    ImageView ivClearPhone;
    @BindView(R.id.iv_password_clear)
    ImageView ivClearPassword;
    @BindView(R.id.iv_showHidePw)
    ImageView ivShowHidePw;
    /**
     * Updated by the text watchers on every edit. canLogin reads these counts rather than
     * re-measuring the fields.
     */
    private int phoneLength = 0;
    private int passwordLength = 0;
    /**
     * Toggled by the eye icon; false means the password is masked.
     */
    private boolean isShowPw = false;

    @BindView(R.id.iv_wechat)
    ImageView ivWechat;
    @BindView(R.id.iv_qq)
    ImageView ivQQ;
    @BindView(R.id.iv_facebook)
    ImageView ivFacebook;
    @BindView(R.id.iv_twitter)
    ImageView ivTwitter;
    @BindView(R.id.tv_Tip)
    TextView tvTip;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQQ;
    @BindView(R.id.tv_google)
    TextView tvGoogle;
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_otherLogin)
    TextView tvOtherLogin;

    /**
     * Created on the first WeChat tap and reused afterwards.
     */
    private IWXAPI api;

    private Tencent mTencent;
    private UserInfo mTencentUserInfo;
    /**
     * Built on the first QQ tap. It is also passed to Tencent.onActivityResultData, where it is
     * still null if QQ login never started.
     */
    private IUiListener iUiListener;
    /**
     * Country of the system language. "CN" keeps the account hint; any other value switches the
     * field to email input.
     */
    private String country;

    @Override
    protected void initData(Bundle savedInstanceState) {
        //绑定
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        LeoSupport.fullScreen(activity, true);

        // The phone hint set here is set again further down, depending on country.
        tvTitle.setText(StringDao.getString("login_zhanghaodenglu"));
        etPhone.setHint(StringDao.getString("safe_zhanghao"));
        etPassword.setHint(StringDao.getString("login_mima"));
        tvForgetPassword.setText(StringDao.getString("login_wangjimima"));
        tvRegister.setText(StringDao.getString("zhuce"));
        btnLogin.setText(StringDao.getString("login_denglu"));
        tvOtherLogin.setText(StringDao.getString("login_qitafangshidenglu"));
        tvQQ.setText(StringDao.getString("login_qq"));
        tvWechat.setText(StringDao.getString("login_wechat"));
        tvGoogle.setText(StringDao.getString("login_google"));

        AppConfig appConfig = AppConfigDao.getConfig();
        // A remote background is loaded only when the config gives a non-empty value; otherwise
        // the layout's image stays.
        if (!Is.isEmpty(appConfig.getLoginBackground())) {
            Glide.with(context).load(appConfig.getLoginBackground()).into(ivBg);
        }

        statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
        // The status bar placeholder gets full width, the system status bar's height and a
        // transparent background.
        LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));
        // Run once while both fields are empty, so the button starts dimmed and not clickable.
        setLoginView();
        setTipText();
        country = Get.getLanguage().getCountry();
        ivTag.setImageResource(R.mipmap.ic_login_phone);
        if (country.equals("CN")) {
            etPhone.setHint(StringDao.getString("safe_zhanghao"));
        } else {
            etPhone.setHint(StringDao.getString("login_dianziyouxiang"));
            // Outside CN, the account field asks for an email and uses the email keyboard variant.
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }

    @Override
    protected void initListener() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The length is taken before spaces are stripped. The setText below fires this
                // watcher again with the clean text, so the length is corrected. For example, "138
                // 0013" becomes "1380013", and the second pass records 7.
                phoneLength = editable.length();
                setLoginView();
                ivClearPhone.setVisibility(phoneLength > 0 ? View.VISIBLE : View.INVISIBLE);

                if (editable.toString().contains(" ")) {
                    String str = editable.toString();
                    str = str.replace(" ", "");
                    etPhone.setText(str);
                    // setText moves the caret, so it is put back at the end of the text.
                    etPhone.setSelection(str.length());
                }
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                passwordLength = editable.length();
                setLoginView();
                ivClearPassword.setVisibility(passwordLength > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.tv_title, R.id.btn_login, R.id.tv_register, R.id.tv_forgetPassword, R.id.iv_google,
            R.id.iv_phone_clear, R.id.iv_password_clear, R.id.iv_showHidePw,
            R.id.iv_wechat, R.id.iv_qq, R.id.iv_facebook, R.id.iv_twitter
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_phone_clear:
                etPhone.setText("");
                break;
            case R.id.iv_password_clear:
                etPassword.setText("");
                break;
            case R.id.btn_login:
                // The same rule that dims the button is checked again at tap time, before any
                // request is sent.
                if (!canLogin()) {
                    return;
                }
                loginService();
                break;
            case R.id.iv_google:
                loginGoogle();
                break;
            case R.id.tv_register:
                //注册
                registered();
                break;
            case R.id.tv_forgetPassword:
                //忘记密码
                InputPhoneNumberActivity.open(activity, "找回密码");
                break;
            case R.id.iv_showHidePw:
                //显示或隐藏密码
                isShowPw = !isShowPw;
                if (isShowPw) {
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Glide.with(context).load(R.mipmap.ic_login_show).into(ivShowHidePw);
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Glide.with(context).load(R.mipmap.ic_login_hide).into(ivShowHidePw);
                }
                break;
            case R.id.iv_wechat:
                loginWeChat();
                break;
            case R.id.iv_qq:
                loginQQ();
                break;
            case R.id.tv_title:
                // The server URL picker opens only when AppInfo reports the "debug" app type;
                // otherwise a title tap does nothing.
                if (AppInfo.getAppType().equals("debug")) {
                    SelectUrlDialog.showSelectUrlDialog(context);
                }
                break;
        }
    }

    private void loginGoogle() {
        // The Google result is read in onActivityResult under this same request code, 10003.
        GoogleLoginManager.initGoogle(activity, 10003);
    }

    private void registered() {
        JumpUtil.go(activity, SelectCountryActivity.class);
    }

    private void setTipText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The tip is four localized pieces joined together, and each link span is found with
        // indexOf in the joined text. For example, with a first piece "Agree " (6 chars) and an
        // agreement "Terms" (5 chars), the span covers 6 to 11. If the link text also appears
        // earlier, indexOf finds that first occurrence.
        String agreement = StringDao.getString("tip69");
        String privacyPolicy = StringDao.getString("tip71");
        String content = StringDao.getString("tip68") + agreement + StringDao.getString("tip70") + privacyPolicy;
        builder.append(content);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getRegulations(1);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is removed; the link colour comes from the ForegroundColorSpan
                // added below.
                ds.setUnderlineText(false);
            }
        }, content.indexOf(agreement), content.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getRegulations(2);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, content.indexOf(privacyPolicy), content.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The colour spans cover exactly the same ranges as the two clickable spans.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")), content.indexOf(agreement), content.indexOf(agreement) + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")), content.indexOf(privacyPolicy), content.indexOf(privacyPolicy) + privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvTip.setText(builder);
        //使链接可点击
        tvTip.setMovementMethod(LinkMovementMethod.getInstance());
        //设置点击后的颜色为透明，否则会一直出现高亮
        tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Fetches the regulation text of the given type and shows the response body as text in
     * WebActivity, with a loading dialog during the request.
     */
    private void getRegulations(int type) {
        LoadingDialog.showLoading(context);
        new UserNet().getRegulations(type, new UserNet.OnGetRegulationsCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(String body) {
                LoadingDialog.dismissLoading();
                String title = StringDao.getString("protocol_yonghuxieyi");
                // Type 1 gets the user agreement title; any other type, here 2, gets the privacy
                // policy title.
                if (type != 1) {
                    title = StringDao.getString("protocol_yinsizhengce");
                }
                WebActivity.openByText(activity, title, body);
            }
        });
    }

    private void setLoginView() {
        if (canLogin()) {
            btnLogin.setAlpha(1f);
            btnLogin.setClickable(true);
        } else {
            btnLogin.setAlpha(0.3f);
            btnLogin.setClickable(false);
        }
    }

    private boolean canLogin() {
        // A valid email enables login whatever the password length, even an empty one.
        if (Is.isEmail(etPhone.getText().toString())) {
            return true;
        }
        // Otherwise the account needs at least 11 characters and the password 8 to 16. For
        // example, 11 and 7 gives false, and 11 and 8 gives true.
        if (phoneLength >= 11 && passwordLength >= 8 && passwordLength <= 16) {
            return true;
        }
        return false;
    }

    private void loginService() {
        // This dialog stays up across the whole chain. It is dismissed on any failure or at the
        // end, in getHomeInfoList.
        LoadingDialog.showLoading(context);
        new UserNet().login(context, etPhone.getText().toString(), etPassword.getText().toString(), new UserNet.OnLoginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel model) {
                // The dialog is not dismissed on success, because the chain continues.
                loginJIM(model);
            }
        });
    }

    private void loginJIM(UserModel userModel) {
        // The user is saved first. The model returned by getUserInfo is not used here; only its
        // success moves on to the device list.
        UserDao.saveUser(userModel);
        getUserInfo();
    }

    private void getUserInfo() {
        new UserNet().getUserInfo(new UserNet.OnGetUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(UserModel model) {
                getUserDeviceList();
            }
        });
    }

    private void getUserDeviceList() {
        new BleNet().getUserDeviceList(new BleNet.OnGetUserDeviceListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                LoadingDialog.dismissLoading();
                Talk.showToast(msg);
            }

            @Override
            public void onSuccess(List<DeviceModel> deviceModelList) {
                // The fetched devices are stored locally before the home data request.
                DeviceDao.addDevice(deviceModelList);
                getHomeInfoList(deviceModelList);
            }
        });
    }

    private void getHomeInfoList(List<DeviceModel> deviceModelList) {
        // With no devices, the home data step is skipped and login goes straight to loginCheck.
        if (deviceModelList == null || deviceModelList.isEmpty()) {
            LoadingDialog.dismissLoading();
            loginCheck(true, true);
            return;
        }
        // Only the first device's MAC is used for home data.
        DeviceModel deviceModel = deviceModelList.get(0);
        new HealthNet().getHomeInfoList(deviceModel.getMac(), new HealthNet.OnGetHomeInfoListCallBack() {
            @Override
            public void onFail(int code, String msg) {
                // A home data failure does not block login; both outcomes close the dialog and
                // continue the same way.
                LoadingDialog.dismissLoading();
                loginCheck(true, true);
            }

            @Override
            public void onSuccess(HomeFeaturesBundle bundelData) {
                LoadingDialog.dismissLoading();
                loginCheck(true, true);
            }
        });
    }

    private void loginCheck(boolean isOpenCriticalApp, boolean isLogin) {
        // When isLogin is true, BLE is supported and Bluetooth is off, the method asks the user to
        // enable it under request code 10010 and stops. onActivityResult then calls again with
        // isLogin false, so the second call always opens MainActivity.
        if (isLogin && BleManager.getInstance().isSupportBle() && !BleManager.getInstance().isBlueEnable()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 10010);
            return;
        }
        finish();
        JumpUtil.go(activity, MainActivity.class);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted stays true when grantResults is empty, because the loop never runs.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        // Code 10001 (register) needs every permission granted. Code 10002 goes on to loginCheck
        // whether permissions were granted or not.
        if (requestCode == 10001) {
            // 注册
            if (!granted) {
                //权限未同意
                CommonTipDialog.showPermissionsTip(context, null);
                return;
            }
            registered();
        } else if (requestCode == 10002) {
            loginCheck(false, true);
        }
    }

    private void loginWeChat() {
        if (api == null) {
            // The SDK instance is created and the app id registered only on the first tap.
            api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER", true);
            // 将应用的appId注册到微信
            api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        }
        SendAuth.Req req = new SendAuth.Req();
        // The auth code is expected back as the "code" extra in onNewIntent, which starts the
        // token exchange.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    private void loginQQ() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", context);
        }
        if (iUiListener == null) {
            iUiListener = new IUiListener() {
                @Override
                public void onComplete(Object response) {
                    String loginResult = response.toString();

                    // If Gson yields no model, the flow ends with the tip36 toast.
                    QQLoginModel loginModel = new Gson().fromJson(loginResult, QQLoginModel.class);
                    if (loginModel == null) {
                        Talk.showToast(StringDao.getString("tip36"));
                        LoadingDialog.dismissLoading();
                        return;
                    }
                    // The openid and token are stored on the Tencent instance, so the getQQToken
                    // call that follows carries them to UserInfo.
                    mTencent.setOpenId(loginModel.getOpenid());
                    mTencent.setAccessToken(loginModel.getAccess_token(), loginModel.getExpires_in());

                    getTencentUserInfo(loginModel);

                }

                @Override
                public void onError(UiError uiError) {
                    Talk.showToast(StringDao.getString("tip36"));
                    LoadingDialog.dismissLoading();
                }

                @Override
                public void onCancel() {
                    Talk.showToast(StringDao.getString("tip34"));
                    LoadingDialog.dismissLoading();
                }
            };
        }

        // Any valid session is logged out first, so a new authorization runs instead of reusing
        // the old session.
        if (mTencent.isSessionValid()) {
            mTencent.logout(context);
        }
        // The result reaches iUiListener, partly through Tencent.onActivityResultData in
        // onActivityResult.
        mTencent.login(activity, "all", iUiListener);
    }

    private void getTencentUserInfo(QQLoginModel qqLoginModel) {
        mTencentUserInfo = new UserInfo(context, mTencent.getQQToken());
        mTencentUserInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                // The response is cast to a JSONObject and mapped to QQUser through its JSON text.
                JSONObject object = (JSONObject) response;
                QQUser user = new Gson().fromJson(object.toString(), QQUser.class);
                if (user == null) {
                    Talk.showToast(StringDao.getString("tip36"));
                    LoadingDialog.dismissLoading();
                    return;
                }
                // Login type 2 marks QQ; WeChat passes 1 and Google passes 5 to the same platform
                // login.
                platformlogin(user.getFigureurl_qq_1(), user.getNickname(), qqLoginModel.getOpenid(), 2);
            }

            @Override
            public void onError(UiError uiError) {
                Talk.showToast(StringDao.getString("tip36"));
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onCancel() {
                Talk.showToast(StringDao.getString("tip34"));
                LoadingDialog.dismissLoading();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //接收回传数据
        if (intent.hasExtra("code")) {
            String code = intent.getStringExtra("code");
            getWechatToken(code);
        }
    }

    private void getWechatToken(String code) {
        new UserNet().getWechatToken(code, new UserNet.OnGetWechatTokenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WeChatTokenModel model) {
                getWechatUserInfo(model);
            }
        });
    }

    private void getWechatUserInfo(WeChatTokenModel weChatTokenModel) {
        new UserNet().getWechatUserInfo(weChatTokenModel.getAccess_token(), weChatTokenModel.getOpenid(), new UserNet.OnGetWechatUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(WeChatUserInfoModel model) {
                // The openid comes from the token response; the avatar and nickname come from the
                // user info.
                platformlogin(model.getHeadimgurl(), model.getNickname(), weChatTokenModel.getOpenid(), 1);
            }
        });
    }

    private void platformlogin(String photoURL, String nickname, String openId, int loginType) {
        // The loading dialog appears here in the QQ, WeChat and Google flows; none is shown in
        // this class before this point for them.
        LoadingDialog.showLoading(context);
        new UserNet().platformLogin(context, photoURL, nickname, openId, loginType, new UserNet.OnPlatformloginCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Talk.showToast(msg);
                LoadingDialog.dismissLoading();
            }

            @Override
            public void onSuccess(UserModel userModel) {
                loginJIM(userModel);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The Tencent result is forwarded for every request code, before the code checks below.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        if (requestCode == 10003) {
            GoogleLoginManager.onActivityResult(data, new GoogleLoginManager.OnLoginSuccessListener() {
                @Override
                public void onGoogleLoginSuccess(String tokenId) {
                    // The token passed in is not used. The name, id and photo are read from the
                    // last signed-in Google account, and a null account ends the flow silently.
                    GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
                    if (account == null) {
                        return;
                    }
                    String name = account.getDisplayName();
                    String id = account.getId();
                    // 账号可能没有头像
                    String photoUrl = account.getPhotoUrl() == null ? "" : account.getPhotoUrl().toString();
                    LoginActivity.this.platformlogin(photoUrl, name, id, 5);
                }

                @Override
                public void onGoogleLoginFail(String errorMsg) {
                    // A Google failure is only logged; the user sees no message.
                    LogUtil.e("googleLogin", "errorMsg = " + errorMsg);
                }
            });
        }
        // Whatever the user chose on the Bluetooth prompt, loginCheck(false, false) skips the
        // Bluetooth check and opens MainActivity.
        if (requestCode == 10010) {
            //允许/不允许 自动打开蓝牙
            loginCheck(false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadData() {

    }
}
