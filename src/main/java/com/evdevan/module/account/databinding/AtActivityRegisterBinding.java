/*
 * Gives typed, final references to the views of the at_activity_register layout, so callers reach
 * them without searching the tree themselves. The two inflate methods build the tree from that
 * layout and hand its root to bind, which looks up each required child by id in a fixed order. The
 * first lookup that returns null stops the search, and bind then throws a NullPointerException
 * carrying that id's resource name. When all are found, bind casts the root to ConstraintLayout
 * and calls the private constructor. Instances come only from bind, so every field is set once and
 * is never null.
 */
package com.evdevan.module.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.account.R;

public final class AtActivityRegisterBinding implements ViewBinding {
  /**
   * The view bind was given, kept as ConstraintLayout after the cast in bind and handed back by
   * getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAgreementPrivacy;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivAreaFlag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCodeClear;

  @NonNull
  public final ImageView ivPasswordClear;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final ImageView ivPwdStatus1;

  @NonNull
  public final ImageView ivPwdStatus2;

  @NonNull
  public final ImageView ivShowHidePw;

  @NonNull
  public final LinearLayout layoutArea;

  @NonNull
  public final LinearLayout layoutPwdTip1;

  @NonNull
  public final LinearLayout layoutPwdTip2;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Typed RelativeLayout, as is llPwd; the generic lookup in bind is assigned to this type, so a
   * layout whose ll_phone view is of another class fails there with a ClassCastException rather
   * than with the missing-view exception.
   */
  @NonNull
  public final RelativeLayout llPhone;

  @NonNull
  public final RelativeLayout llPwd;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAreaFlag;

  @NonNull
  public final TextView tvPwdTip1;

  @NonNull
  public final TextView tvPwdTip2;

  @NonNull
  public final TextView tvRegisterDesc;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so only bind creates instances, after it has checked each view for null; it just
   * stores the arguments and does no lookups of its own.
   */
  private AtActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAgreementPrivacy, @NonNull Button btnConfirm,
      @NonNull Button btnSendCode, @NonNull EditText etCode, @NonNull EditText etPassword,
      @NonNull EditText etPhone, @NonNull ImageView ivAreaFlag, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivCodeClear, @NonNull ImageView ivPasswordClear,
      @NonNull ImageView ivPhoneClear, @NonNull ImageView ivPwdStatus1,
      @NonNull ImageView ivPwdStatus2, @NonNull ImageView ivShowHidePw,
      @NonNull LinearLayout layoutArea, @NonNull LinearLayout layoutPwdTip1,
      @NonNull LinearLayout layoutPwdTip2, @NonNull LinearLayout llCode,
      @NonNull RelativeLayout llPhone, @NonNull RelativeLayout llPwd, @NonNull LinearLayout llTop,
      @NonNull TextView tvAreaFlag, @NonNull TextView tvPwdTip1, @NonNull TextView tvPwdTip2,
      @NonNull TextView tvRegisterDesc, @NonNull TextView tvRegisterTitle, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnAgreementPrivacy = btnAgreementPrivacy;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivAreaFlag = ivAreaFlag;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCodeClear = ivCodeClear;
    this.ivPasswordClear = ivPasswordClear;
    this.ivPhoneClear = ivPhoneClear;
    this.ivPwdStatus1 = ivPwdStatus1;
    this.ivPwdStatus2 = ivPwdStatus2;
    this.ivShowHidePw = ivShowHidePw;
    this.layoutArea = layoutArea;
    this.layoutPwdTip1 = layoutPwdTip1;
    this.layoutPwdTip2 = layoutPwdTip2;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.llPwd = llPwd;
    this.llTop = llTop;
    this.tvAreaFlag = tvAreaFlag;
    this.tvPwdTip1 = tvPwdTip1;
    this.tvPwdTip2 = tvPwdTip2;
    this.tvRegisterDesc = tvRegisterDesc;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvTip = tvTip;
  }

  /**
   * Returns the root stored at construction, narrowed from View to ConstraintLayout, so callers
   * get the layout type without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching; without a parent, LayoutInflater does not
   * apply the layout root's own layout parameters, so whoever adds the root later must supply
   * them.
   */
  @NonNull
  public static AtActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand below, because
    // LayoutInflater returns the parent instead of the inflated root when it attaches, and bind
    // needs the root itself. The parent, when given, still supplies layout parameters for the
    // root.
    View root = inflater.inflate(R.layout.at_activity_register, parent, false);
    // Requires a non-null parent when attachToParent is true; with a null parent this call fails
    // with a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every id below, not only one made by inflate, so a view
   * inflated elsewhere can be wrapped too; rootView itself must be a ConstraintLayout for the
   * final cast.
   */
  @NonNull
  public static AtActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every break leaves this block with id still naming the view that was not found, skipping the
    // return and falling through to the throw; if all lookups succeed, the return inside means the
    // code after the block never runs.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this list
      // is reported; for example, if both btn_confirm and tv_Tip are absent, the error names
      // btn_confirm.
      id = R.id.btn_agreement_privacy;
      ImageView btnAgreementPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreementPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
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

      id = R.id.iv_area_flag;
      ImageView ivAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivAreaFlag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_code_clear;
      ImageView ivCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeClear == null) {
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

      id = R.id.iv_pwd_status1;
      ImageView ivPwdStatus1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdStatus1 == null) {
        break missingId;
      }

      id = R.id.iv_pwd_status2;
      ImageView ivPwdStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdStatus2 == null) {
        break missingId;
      }

      id = R.id.iv_showHidePw;
      ImageView ivShowHidePw = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw == null) {
        break missingId;
      }

      id = R.id.layout_area;
      LinearLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_pwd_tip1;
      LinearLayout layoutPwdTip1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwdTip1 == null) {
        break missingId;
      }

      id = R.id.layout_pwd_tip2;
      LinearLayout layoutPwdTip2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwdTip2 == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      RelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_pwd;
      RelativeLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_area_flag;
      TextView tvAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaFlag == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip1;
      TextView tvPwdTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip1 == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip2;
      TextView tvPwdTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip2 == null) {
        break missingId;
      }

      id = R.id.tv_register_desc;
      TextView tvRegisterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterDesc == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.tv_Tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root class raises a
      // ClassCastException here, after all child lookups have passed.
      return new AtActivityRegisterBinding((ConstraintLayout) rootView, btnAgreementPrivacy,
          btnConfirm, btnSendCode, etCode, etPassword, etPhone, ivAreaFlag, ivBack, ivBg,
          ivCodeClear, ivPasswordClear, ivPhoneClear, ivPwdStatus1, ivPwdStatus2, ivShowHidePw,
          layoutArea, layoutPwdTip1, layoutPwdTip2, llCode, llPhone, llPwd, llTop, tvAreaFlag,
          tvPwdTip1, tvPwdTip2, tvRegisterDesc, tvRegisterTitle, tvTip);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, of the form
    // package:id/entry; a missing et_code, for instance, yields a message ending in :id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
