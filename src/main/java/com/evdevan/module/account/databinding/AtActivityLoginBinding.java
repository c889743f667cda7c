/*
 * Gives typed access to the twenty-three views of the at_activity_login layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each view by ID in the order they are declared and either returns an instance holding
 * them all or throws an exception naming the first absent ID. Callers reach the views through the
 * public final fields and get the screen content from getRoot.
 */
package com.evdevan.module.account.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.account.R;

/**
 * A view binding class for the layout file {@link R.layout#at_activity_login} with compile-time
 * type-safety.
 * <p>
 * A view binding avoids the need to deal with {@code findViewById} and casting by using generated
 * code. It is not necessary to construct this binding directly.
 */
public final class AtActivityLoginBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to ConstraintLayout, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed ImageView despite its btn prefix, so Button methods are not available on it.
   */
  @NonNull
  public final ImageView btnAgreementPrivacy;

  @NonNull
  public final Button btnLogin;

  /**
   * A TextView rather than a Button, so only TextView methods apply.
   */
  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBg;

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
  public final LinearLayout layoutAgreementPrivacy;

  @NonNull
  public final LinearLayout layoutOtherLogin;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final LinearLayout layoutPhone;

  /**
   * A ConstraintLayout nested under the root, separate from the root view held in rootView.
   */
  @NonNull
  public final ConstraintLayout layoutStatusbar;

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
   * Private, so instances come only from bind, after all twenty-three lookups have returned
   * non-null views.
   */
  private AtActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAgreementPrivacy, @NonNull Button btnLogin,
      @NonNull TextView btnRegister, @NonNull EditText etPassword, @NonNull EditText etPhone,
      @NonNull ImageView ivBg, @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle,
      @NonNull ImageView ivPasswordClear, @NonNull ImageView ivPhoneClear, @NonNull ImageView ivQq,
      @NonNull ImageView ivShowHidePw, @NonNull ImageView ivWechat,
      @NonNull LinearLayout layoutAgreementPrivacy, @NonNull LinearLayout layoutOtherLogin,
      @NonNull LinearLayout layoutPassword, @NonNull LinearLayout layoutPhone,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvLoginDesc, @NonNull TextView tvLoginTitle, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAgreementPrivacy = btnAgreementPrivacy;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivBg = ivBg;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivPasswordClear = ivPasswordClear;
    this.ivPhoneClear = ivPhoneClear;
    this.ivQq = ivQq;
    this.ivShowHidePw = ivShowHidePw;
    this.ivWechat = ivWechat;
    this.layoutAgreementPrivacy = layoutAgreementPrivacy;
    this.layoutOtherLogin = layoutOtherLogin;
    this.layoutPassword = layoutPassword;
    this.layoutPhone = layoutPhone;
    this.layoutStatusbar = layoutStatusbar;
    this.tvForgetPassword = tvForgetPassword;
    this.tvLoginDesc = tvLoginDesc;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOtherLogin = tvOtherLogin;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static AtActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: with true, LayoutInflater returns the parent rather than the layout
    // root, and bind would search the wrong view. The parent is still passed so the root can take
    // its layout params.
    View root = inflater.inflate(R.layout.at_activity_login, parent, false);
    // Attaching is done by hand here. A true flag with a null parent throws NullPointerException
    // at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step sets id before searching, so after a break id names the first missing view.
    // Reordering the steps changes which ID is reported when several are missing.
    missingId: {
      id = R.id.btn_agreement_privacy;
      // Searches the views below rootView, not rootView itself. The result is null if the ID is
      // absent or the root is not a ViewGroup.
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

      // R.id.et_phone is the same int constant used by the check-account binding, because IDs with
      // the same name share one value in R. Each lookup searches only its own inflated tree.
      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      // The field name follows the ID as written: ivBg is already camel case, and iv_showHidePw
      // and tv_Tip below become ivShowHidePw and tvTip. Renaming an ID in the layout renames its
      // field.
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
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

      id = R.id.layout_agreement_privacy;
      LinearLayout layoutAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_other_login;
      LinearLayout layoutOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutOtherLogin == null) {
        break missingId;
      }

      id = R.id.layout_password;
      LinearLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      // The found view must be a ConstraintLayout to fit the declared type. A view of another
      // class fails with ClassCastException on this assignment.
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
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

      id = R.id.tv_Tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded.
      return new AtActivityLoginBinding((ConstraintLayout) rootView, btnAgreementPrivacy, btnLogin,
          btnRegister, etPassword, etPhone, ivBg, ivFacebook, ivGoogle, ivPasswordClear,
          ivPhoneClear, ivQq, ivShowHidePw, ivWechat, layoutAgreementPrivacy, layoutOtherLogin,
          layoutPassword, layoutPhone, layoutStatusbar, tvForgetPassword, tvLoginDesc, tvLoginTitle,
          tvOtherLogin, tvTip);
    }
    // Converts the int ID into its package:type/entry name. For example, if the layout has no
    // iv_qq, the ten lookups before it pass, id holds R.id.iv_qq, and the message ends in
    // id/iv_qq.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller gets either a binding with every field set or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
