/*
 * Runs one account-verification step for four flows: registration, password recovery, password
 * change and binding a phone or email. The open methods pass in a type and, optionally, an account
 * or country. initViews uses these to choose the title, menu, icon and input kind. The user
 * requests a code, and a 60-step SmsSupport countdown drives the code button's label and color.
 * Verifying the code sends a type-specific number to UserNet. On success the page finishes and
 * opens SetPasswordActivity with the type, country, account and code. Two links in the tip text
 * fetch agreement URLs and show them in WebActivity.
 */
package com.evdevan.xunoversea.mibrofit.view.user.User;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.dao.StringDao;
import com.evdevan.xunoversea.mibrofit.model.CountryModel;
import com.evdevan.xunoversea.mibrofit.net.UserNet;
import com.evdevan.xunoversea.mibrofit.view.app.LoginActivity;
import com.evdevan.xunoversea.mibrofit.view.app.WebActivity;
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Base.Util.JumpUtil;
import leo.work.support.Support.Common.Get;
import leo.work.support.Support.Common.Is;
import leo.work.support.Support.Common.SmsSupport;
import leo.work.support.Support.Common.Talk;
import leo.work.support.Support.ToolSupport.LeoSupport;
import leo.work.support.Widget.TopBar;

/**
 * 发送验证码页面
 */
public class SendCodeActivity extends BaseActivity {

	@BindView(R.id.statusBar)           View      statusBar;
	@BindView(R.id.mTopBar)             TopBar    mTopBar;
	@BindView(R.id.tv_title)            TextView  tvTitle;
	@BindView(R.id.iv_tag)              ImageView ivTag;
	@BindView(R.id.et_phone)            EditText  etPhone;
	@BindView(R.id.et_password)         EditText  etPassword;
	@BindView(R.id.tv_code)             TextView  tvCode;
	@BindView(R.id.tv_Tip)              TextView  tvTip;
	@BindView(R.id.btn_next)            Button    btnNext;

	/**
	 * Set only when opened through the account overload. When non-empty, it locks the account
	 * field to this value.
	 */
	private String account;//账号
	/**
	 * Only the account overload supplies this; otherwise initData reads the default false.
	 */
	private boolean isPhone;//账号类型 true手机 false邮箱
	/**
	 * Only the country overload supplies this; otherwise it stays null and is passed on as null to
	 * SetPasswordActivity.
	 */
	private CountryModel countryModel;//国家对象
	private String type;//页面类型
	private String country;//国家
	/**
	 * These strings are the values passed under "type" and matched by every switch here, so a
	 * caller must pass exactly one of them.
	 */
	public final static String TYPE_REGISTERED = "注册";//注册
	public final static String TYPE_FORGET = "找回密码";//找回密码
	public final static String TYPE_CHANGE_PASSWORD = "修改密码";//修改密码
	public final static String TYPE_BIND = "绑定手机或邮箱";//绑定手机或邮箱
	private SmsSupport smsSupport;

	@Override protected int setLayout() {return R.layout.activity_registered;}

	/**
	 * 跳转（自带账号）
	 * @param type 页面类型
	 * @param account 账号
	 * @param isPhone 账号类型 true手机 false邮箱
	 */
	public static void open(Activity activity, String type, String account, boolean isPhone){
		Bundle mBundle = new Bundle();
		mBundle.putString("type", type);
		// Stored as a Serializable but read back with getStringExtra in initData.
		mBundle.putSerializable("account", account);
		mBundle.putBoolean("isPhone", isPhone);
		JumpUtil.go(activity, SendCodeActivity.class, mBundle);
	}

	/**
	 * 跳转（带国家对象）
	 * @param type 页面类型
	 * @param countryModel 国家对象
	 */
	public static void open(Activity activity, String type, CountryModel countryModel){
		Bundle mBundle = new Bundle();
		mBundle.putString("type", type);
		mBundle.putSerializable("countryModel", countryModel);
		JumpUtil.go(activity, SendCodeActivity.class, mBundle);
	}

	/**
	 * 跳转
	 * @param type 页面类型
	 */
	public static void open(Activity activity, String type){
		Bundle mBundle = new Bundle();
		mBundle.putString("type", type);
		JumpUtil.go(activity, SendCodeActivity.class, mBundle);
	}

	@Override protected void initData(Bundle mBundle) {
		ButterKnife.bind(this);
		type = getIntent().getStringExtra("type");
		account = getIntent().getStringExtra("account");
		isPhone = getIntent().getBooleanExtra("isPhone", false);
		// Stays null unless the country overload was used.
		countryModel = (CountryModel) getIntent().getSerializableExtra("countryModel");
		country = Get.getLanguage().getCountry();

		// 发送验证码定时器
		smsSupport = new SmsSupport(60, tvCode, new SmsSupport.OnSmsSupportCallback() {
			@Override public void onWalling(int seconds, int log, boolean isLast) {
				String tip = StringDao.getString("registered_fasongyanzhengma");
				// Shows the send label with seconds minus log in parentheses. For example, 60 and
				// 15 give "(45)". The last tick turns the label gray.
				tvCode.setText(String.format(tip+"(%s)", seconds-log));
				if (isLast) tvCode.setTextColor(getResources().getColor(R.color.textGray));
			}

			// When the countdown ends, the plain label and the accent color come back, so the code
			// can be requested again.
			@Override public void onWalled() {
				tvCode.setText(StringDao.getString("registered_fasongyanzhengma"));
				tvCode.setTextColor(getResources().getColor(R.color.color_00bbff));
			}
		});
	}

	@Override protected void initViews(Bundle savedInstanceState) {
		// The title and menu text set here are defaults; the type switch below overrides them.
		mTopBar.setMenuText(StringDao.getString("registered_denglu"));//2a登录
		tvTitle.setText(StringDao.getString("registered_zhanghaozhuce"));//2c账号注册
		etPhone.setHint(StringDao.getString("registered_shoujihaoma"));//2a手机号码
		// A supplied account fills the field and makes it non-focusable, so it cannot be edited.
		// Its icon follows isPhone.
		if (!Is.isEmpty(account)) {
			etPhone.setText(account);
			etPhone.setFocusableInTouchMode(false);
			etPhone.setFocusable(false);
			ivTag.setImageResource(isPhone ? R.mipmap.ic_login_phone : R.mipmap.email);
		} else {
			// With no account, the device country decides the field. "CN" gets a phone icon and
			// hint; any other country gets an email icon, hint and email keyboard.
			if (country.equals("CN")) {
				ivTag.setImageResource(R.mipmap.ic_login_phone);
				etPhone.setHint(StringDao.getString("tip_21_0427_1"));
			} else {
				ivTag.setImageResource(R.mipmap.email);
				etPhone.setHint(StringDao.getString("login_dianziyouxiang"));//2a电子邮箱
				etPhone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			}
		}
		etPassword.setHint(StringDao.getString("registered_yanzhengma"));//2a验证码
		tvCode.setText(StringDao.getString("registered_fasongyanzhengma"));//2a发送验证码
		btnNext.setText(StringDao.getString("registered_xiayibu"));//2a下一步

		LeoSupport.fullScreen(activity, true);
		statusBar.setBackgroundColor(getResources().getColor(R.color.transp));
		LeoSupport.setParams(statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(activity));

		// Only registration shows the menu. The other types clear and hide it, and an unknown type
		// shows a placeholder title.
		switch (type) {
			// 注册
			case TYPE_REGISTERED:
				tvTitle.setText(StringDao.getString("registered_zhanghaozhuce"));//2c账号注册
				mTopBar.setMenuText(StringDao.getString("launcher_denglu"));//2a登录
				mTopBar.isShowMenu(true);
				break;
			// 找回密码、修改密码
			case TYPE_FORGET :
			case TYPE_CHANGE_PASSWORD :
				tvTitle.setText(StringDao.getString("registered_yanzhengzhanghao"));//2c验证账号
				mTopBar.setMenuText("");
				mTopBar.isShowMenu(false);
				break;
			// 绑定手机或邮箱
			case TYPE_BIND :
				tvTitle.setText(country.equals("CN") ? "绑定手机" : "绑定邮箱");
				mTopBar.setMenuText("");
				mTopBar.isShowMenu(false);
				break;
			default:
				tvTitle.setText("未知意图");
				mTopBar.setMenuText("");
				mTopBar.isShowMenu(false);
				break;
		}

		setTipText();
	}

	@Override protected void initListener() {
		mTopBar.setCallBack(new TopBar.OnTopBarCallBack() {
			@Override public void onClickBack() {finish();}

			@Override public void onClickMenu() {
				// Only registration reacts to the menu, by opening LoginActivity; the other types
				// hide the menu.
				switch (type) {
					case TYPE_REGISTERED:// 注册
						JumpUtil.go(activity, LoginActivity.class);
						break;
				}
			}
		});

		etPhone.addTextChangedListener(new TextWatcher() {
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override public void afterTextChanged(Editable s) {
				// Strips every space. For example, "ab c" becomes "abc" with the cursor at 3. The
				// setText call fires this watcher again, but that pass finds no space, so it stops
				// there.
				if (s.toString().contains(" ")){
					String str = s.toString().replace(" ", "");
					etPhone.setText(str);
					etPhone.setSelection(str.length());
				}
			}
		});

		// 发送验证码
		tvCode.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// An empty account only shows a toast and sends no request.
				if (Is.isEmpty(etPhone.getText().toString())) {
					Talk.showToast(StringDao.getString("tip50"));
					return;
				}
				sendCode();
			}
		});

		// 下一步
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View view) {
				// The code is not checked locally; verification() sends it to the server.
				verification();
			}
		});

	}

	/**
	 * Builds a two-line notice whose tip69 and tip71 parts become tappable, colored links. Tapping
	 * tip69 opens regulation 1 and tapping tip71 opens regulation 2.
	 */
	private void setTipText(){
		SpannableStringBuilder spannableString = new SpannableStringBuilder();
		String tip69 = StringDao.getString("tip69");
		String tip71 = StringDao.getString("tip71");
		// The spans are placed with indexOf, which finds the first occurrence. For example, if
		// tip69 starts at 10 and has 4 characters, its span covers 10 to 14. If tip72 contains the
		// same text, the span falls on that earlier copy.
		String text = StringDao.getString("tip72")+"\n"+tip69+StringDao.getString("tip70")+tip71;
		spannableString.append(text);
		spannableString.setSpan(new ClickableSpan() {
			@Override public void onClick(View widget) {
				getRegulations(1);
			}
			@Override public void updateDrawState(TextPaint ds) {
				// Removes the link underline, leaving the color span to mark the link.
				ds.setUnderlineText(false);
			}
		},text.indexOf(tip69),text.indexOf(tip69)+tip69.length(),33);
		spannableString.setSpan(new ClickableSpan() {
			@Override public void onClick(View widget) {
				getRegulations(2);
			}
			@Override public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		},text.indexOf(tip71),text.indexOf(tip71)+tip71.length(),33);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")),text.indexOf(tip69),text.indexOf(tip69)+tip69.length(),33);
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fb6710")),text.indexOf(tip71),text.indexOf(tip71)+tip71.length(),33);
		tvTip.setText(spannableString);
		// The link movement method is what delivers taps to the ClickableSpans; the transparent
		// highlight hides the tap flash.
		tvTip.setMovementMethod(LinkMovementMethod.getInstance());
		tvTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
	}

	private void sendCode(){
		LoadingDialog.showLoading(context);
		// The counter is put in its loading state before the request and then told whether the
		// send failed or succeeded.
		smsSupport.setLoading();
		// Sends the field's text as it is, after the watcher has removed spaces.
		new UserNet().sendcode(etPhone.getText().toString(), new UserNet.OnSendcodeCallBack() {
			@Override public void onFail(int status, String msg) {
				LoadingDialog.dismissLoading();
				smsSupport.onSendFail();
				Talk.showToast(msg);
			}

			@Override public void onSuccess(String data) {
				LoadingDialog.dismissLoading();
				smsSupport.onSendSuccess();
				Talk.showToast(StringDao.getString("tip3"));
			}
		});
	}

	/**
	 * 验证验证码
	 */
	private void verification(){
		// Maps the page type to the server's number: registration 1, forgetting or changing a
		// password 2, and binding 3. Any other type sends 0.
		int utype = 0;
		switch (type) {
			case TYPE_REGISTERED:// 注册
				utype = 1;
				break;
			case TYPE_FORGET:// 找回密码
				utype = 2;
				break;
			case TYPE_CHANGE_PASSWORD:// 修改密码
				utype = 2;
				break;
			case TYPE_BIND:// 绑定手机或邮箱
				utype = 3;
				break;
		}
		LoadingDialog.showLoading(context);
		// The second field holds the verification code, despite its etPassword name.
		new UserNet().verification(context, etPhone.getText().toString(), etPassword.getText().toString(), utype, new UserNet.OnVerificationCallBack() {
			@Override public void onFail(int status, String msg) {
				LoadingDialog.dismissLoading();
				Talk.showToast(msg);
			}

			@Override public void onSuccess(String data) {
				LoadingDialog.dismissLoading();
				nextActivity();
			}
		});
	}

	/**
	 * 跳转
	 */
	private void nextActivity(){
		// The page finishes before SetPasswordActivity opens, so back does not return here. An
		// unknown type only finishes.
		finish();
		switch (type) {
			case TYPE_REGISTERED:// 注册
			case TYPE_FORGET:// 找回密码
			case TYPE_CHANGE_PASSWORD:// 修改密码
			case TYPE_BIND:// 绑定手机或邮箱
				SetPasswordActivity.open(activity, type, countryModel, etPhone.getText().toString(), etPassword.getText().toString());
				break;
		}
	}

	/**
	 * The int parameter hides the type field, so the check in onSuccess tests this 1 or 2. A value
	 * of 1 picks the title key protocol_yonghuxieyi, and anything else picks
	 * protocol_yinsizhengce.
	 */
	private void getRegulations(int type){
		LoadingDialog.showLoading(context);
		new UserNet().getRegulations(type, new UserNet.OnGetRegulationsCallBack() {
			@Override public void onFail(int status, String msg) {
				LoadingDialog.dismissLoading();
				Talk.showToast(msg);
			}

			@Override public void onSuccess(String url) {
				LoadingDialog.dismissLoading();
				WebActivity.openByText(activity, StringDao.getString(type == 1 ? "protocol_yonghuxieyi" : "protocol_yinsizhengce"), url);
			}
		});
	}

	@Override protected void loadData() {

	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so it does not keep updating tvCode after the page is gone.
		smsSupport.die();
	}
}
