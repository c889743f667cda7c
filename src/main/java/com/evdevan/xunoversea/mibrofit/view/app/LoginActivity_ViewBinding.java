/*
 * Binds the login screen: it finds its text fields, images and buttons by id, stores them in the
 * activity's fields, and sends clicks on twelve of those views to the activity's single
 * onClick(View). Each clickable view is also kept in its own viewXxx field, so that unbind can
 * both null the activity's fields and detach the twelve listeners. A binding is single-use: unbind
 * clears target first and throws if it is already null.
 */
package com.evdevan.xunoversea.mibrofit.view.app;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evdevan.xunoversea.mibrofit.R;

/**
 * ButterKnife binding of LoginActivity: finds its views by id and sends their clicks to its click methods.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It also marks the binding as used, since unbind sets it to null and a
   * second unbind then throws.
   */
  private LoginActivity target;

  /**
   * Each of these twelve fields keeps one view that got a click listener, so unbind can remove
   * that listener after the activity's own fields are nulled.
   */
  private View viewbtn_login;

  private View viewiv_facebook;

  private View viewiv_google;

  private View viewiv_password_clear;

  private View viewiv_phone_clear;

  private View viewiv_qq;

  private View viewiv_showHidePw;

  private View viewiv_twitter;

  private View viewiv_wechat;

  private View viewtv_forgetPassword;

  private View viewtv_register;

  private View viewtv_title;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required lookup throws IllegalStateException when its id is absent from source, and castView
   * throws when the view has another type. The quoted text names the field, and the method for
   * clickable views, in that message.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found as a plain View, cast into the activity's
    // field, kept in its viewXxx field and then given the listener.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewtv_title = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve listeners call the same onClick, so the activity has to tell the views apart
        // by the View it receives.
        target.onClick(v);
      }
    });
    // The phone and password fields are bound without a listener; no input events are wired here.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forgetPassword, "field 'tvForgetPassword' and method 'onClick'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forgetPassword, "field 'tvForgetPassword'", TextView.class);
    viewtv_forgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewbtn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "field 'ivGoogle' and method 'onClick'");
    target.ivGoogle = Utils.castView(view, R.id.iv_google, "field 'ivGoogle'", ImageView.class);
    viewiv_google = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two clear icons and the show/hide password icon get their own debounced listeners, wired
    // the same way as the title and login button.
    view = Utils.findRequiredView(source, R.id.iv_phone_clear, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_phone_clear, "field 'ivClearPhone'", ImageView.class);
    viewiv_phone_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_clear, "field 'ivClearPassword' and method 'onClick'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_password_clear, "field 'ivClearPassword'", ImageView.class);
    viewiv_password_clear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_showHidePw, "field 'ivShowHidePw' and method 'onClick'");
    target.ivShowHidePw = Utils.castView(view, R.id.iv_showHidePw, "field 'ivShowHidePw'", ImageView.class);
    viewiv_showHidePw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onClick'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    viewiv_wechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "field 'ivQQ' and method 'onClick'");
    target.ivQQ = Utils.castView(view, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
    viewiv_qq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_facebook, "field 'ivFacebook' and method 'onClick'");
    target.ivFacebook = Utils.castView(view, R.id.iv_facebook, "field 'ivFacebook'", ImageView.class);
    viewiv_facebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_twitter, "field 'ivTwitter' and method 'onClick'");
    target.ivTwitter = Utils.castView(view, R.id.iv_twitter, "field 'ivTwitter'", ImageView.class);
    viewiv_twitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvTip is looked up between clickable views but gets no listener, so it has no viewXxx field
    // to clear in unbind.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_Tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewtv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These labels and the tag image are bound for display only and get no listeners.
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQQ'", TextView.class);
    target.tvGoogle = Utils.findRequiredViewAsType(source, R.id.tv_google, "field 'tvGoogle'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvOtherLogin = Utils.findRequiredViewAsType(source, R.id.tv_otherLogin, "field 'tvOtherLogin'", TextView.class);
  }

  /**
   * Must run at most once per binding.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Nulling each field drops the activity's references to the views found in the constructor.
    target.ivBg = null;
    target.statusBar = null;
    target.tvTitle = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvForgetPassword = null;
    target.btnLogin = null;
    target.ivGoogle = null;
    target.ivClearPhone = null;
    target.ivClearPassword = null;
    target.ivShowHidePw = null;
    target.ivWechat = null;
    target.ivQQ = null;
    target.ivFacebook = null;
    target.ivTwitter = null;
    target.tvTip = null;
    target.tvRegister = null;
    target.tvWechat = null;
    target.tvQQ = null;
    target.tvGoogle = null;
    target.ivTag = null;
    target.tvOtherLogin = null;

    // The listeners are anonymous objects that hold the final target, so each clickable view would
    // keep the activity reachable until its listener is replaced with null.
    viewbtn_login.setOnClickListener(null);
    viewbtn_login = null;
    viewiv_facebook.setOnClickListener(null);
    viewiv_facebook = null;
    viewiv_google.setOnClickListener(null);
    viewiv_google = null;
    viewiv_password_clear.setOnClickListener(null);
    viewiv_password_clear = null;
    viewiv_phone_clear.setOnClickListener(null);
    viewiv_phone_clear = null;
    viewiv_qq.setOnClickListener(null);
    viewiv_qq = null;
    viewiv_showHidePw.setOnClickListener(null);
    viewiv_showHidePw = null;
    viewiv_twitter.setOnClickListener(null);
    viewiv_twitter = null;
    viewiv_wechat.setOnClickListener(null);
    viewiv_wechat = null;
    viewtv_forgetPassword.setOnClickListener(null);
    viewtv_forgetPassword = null;
    viewtv_register.setOnClickListener(null);
    viewtv_register = null;
    viewtv_title.setOnClickListener(null);
    viewtv_title = null;
  }
}
