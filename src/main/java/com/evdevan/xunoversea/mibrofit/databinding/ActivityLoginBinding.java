/*
 * Binds the activity_login layout, rooted in a LinearLayout, to seventeen of its child views: two
 * EditTexts, one Button, six TextViews and eight ImageViews. Control runs from inflate to bind,
 * which resolves each id in declaration order. bind hands the views to the private constructor
 * only when none is missing; otherwise it throws with the name of the first absent id. Callers
 * reach the tree through getRoot and the single views through the public final fields.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed ImageView, not Button, despite its name, so it cannot be used where a Button is
   * required.
   */
  @NonNull
  public final ImageView btnAgreementPrivacy;

  @NonNull
  public final Button btnLogin;

  /**
   * Likewise typed TextView rather than Button, so it has no Button-specific API.
   */
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivShowHidePw;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvLoginDesc;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so the only way to get an instance is through bind, and all seventeen arguments are
   * then known to be non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAgreementPrivacy, @NonNull Button btnLogin,
      @NonNull TextView btnRegister, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle,
      @NonNull ImageView ivPasswordClear, @NonNull ImageView ivPhoneClear,
      @NonNull ImageView ivQq, @NonNull ImageView ivShowHidePw, @NonNull ImageView ivWechat,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvLoginDesc,
      @NonNull TextView tvLoginTitle, @NonNull TextView tvOtherLogin, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAgreementPrivacy = btnAgreementPrivacy;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivPasswordClear = ivPasswordClear;
    this.ivPhoneClear = ivPhoneClear;
    this.ivQq = ivQq;
    this.ivShowHidePw = ivShowHidePw;
    this.ivWechat = ivWechat;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginDesc = tvLoginDesc;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOtherLogin = tvOtherLogin;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the layout's root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the result is the layout root and not
    // parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Example: if et_phone is absent while the first four views exist, the break happens with id
      // equal to R.id.et_phone, and the twelve ids after it are never looked up.
      id = R.id.btn_agreement_privacy;
      ImageView btnAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_password_clear;
      ImageView ivPasswordClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear == null) {
        break missingId;
      }

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      // Each lookup uses the id exactly as written, mixed case included, so it must match the id
      // in the layout.
      id = R.id.iv_showHidePw;
      ImageView ivShowHidePw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_forgetPassword;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_desc;
      TextView tvLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDesc == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_otherLogin;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // The last lookup; passing it means all seventeen views were found.
      id = R.id.tv_Tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnAgreementPrivacy, btnLogin,
          btnRegister, etPassword, etPhone, ivFacebook, ivGoogle, ivPasswordClear, ivPhoneClear,
          ivQq, ivShowHidePw, ivWechat, tvForgetPassword, tvLoginDesc, tvLoginTitle, tvOtherLogin,
          tvTip);
    }
    // The resource name of the failing id, such as one ending in id/tv_Tip, is appended to the
    // message so the missing view can be found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
