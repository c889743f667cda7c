/*
 * Gives typed references to the views of the set-password layout, so callers need no view lookups
 * of their own. Both inflate overloads build R.layout.at_activity_setpassword and pass its root to
 * bind. bind looks up every required child by id in a fixed order and hands them all to the
 * private constructor. It casts the root to ConstraintLayout, and getRoot returns that root. If
 * any id is not found under the root, bind stops at the first missing one and throws a
 * NullPointerException naming that resource, so a half-filled binding is never returned.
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

/**
 * Every field except rootView is public and final and is set once in the constructor; with no
 * setters, one binding always describes exactly one inflated view tree.
 */
public final class AtActivitySetpasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPasswordClear1;

  @NonNull
  public final ImageView ivPasswordClear2;

  @NonNull
  public final ImageView ivPwdStatus1;

  @NonNull
  public final ImageView ivPwdStatus2;

  @NonNull
  public final ImageView ivShowHidePw1;

  @NonNull
  public final ImageView ivShowHidePw2;

  @NonNull
  public final LinearLayout layoutPwdTip1;

  @NonNull
  public final LinearLayout layoutPwdTip2;

  @NonNull
  public final RelativeLayout llPwd;

  @NonNull
  public final RelativeLayout llPwd2;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvPwdTip1;

  @NonNull
  public final TextView tvPwdTip2;

  /**
   * Private, so instances come only from bind, which has already checked that none of these views
   * is null.
   */
  private AtActivitySetpasswordBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etPassword1, @NonNull EditText etPassword2, @NonNull ImageView ivBack,
      @NonNull ImageView ivBg, @NonNull ImageView ivPasswordClear1,
      @NonNull ImageView ivPasswordClear2, @NonNull ImageView ivPwdStatus1,
      @NonNull ImageView ivPwdStatus2, @NonNull ImageView ivShowHidePw1,
      @NonNull ImageView ivShowHidePw2, @NonNull LinearLayout layoutPwdTip1,
      @NonNull LinearLayout layoutPwdTip2, @NonNull RelativeLayout llPwd,
      @NonNull RelativeLayout llPwd2, @NonNull LinearLayout llTop, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvPwdTip1, @NonNull TextView tvPwdTip2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivPasswordClear1 = ivPasswordClear1;
    this.ivPasswordClear2 = ivPasswordClear2;
    this.ivPwdStatus1 = ivPwdStatus1;
    this.ivPwdStatus2 = ivPwdStatus2;
    this.ivShowHidePw1 = ivShowHidePw1;
    this.ivShowHidePw2 = ivShowHidePw2;
    this.layoutPwdTip1 = layoutPwdTip1;
    this.layoutPwdTip2 = layoutPwdTip2;
    this.llPwd = llPwd;
    this.llPwd2 = llPwd2;
    this.llTop = llTop;
    this.tvAccountTitle = tvAccountTitle;
    this.tvPwdTip1 = tvPwdTip1;
    this.tvPwdTip2 = tvPwdTip2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AtActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with no parent, the caller must add the returned root to a hierarchy
    // itself, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent. Attaching is then done by hand below, which keeps root the view that bind
    // expects.
    View root = inflater.inflate(R.layout.at_activity_setpassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivitySetpasswordBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Labelled block: each failed lookup breaks out of it to the error path below, and the return
    // inside it runs only when every lookup has succeeded.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById searches the root's descendants; a null result means the inflated layout
      // has no view with this id.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_password1;
      EditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
        break missingId;
      }

      id = R.id.et_password2;
      EditText etPassword2 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword2 == null) {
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

      id = R.id.iv_password_clear1;
      ImageView ivPasswordClear1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear1 == null) {
        break missingId;
      }

      id = R.id.iv_password_clear2;
      ImageView ivPasswordClear2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordClear2 == null) {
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

      id = R.id.iv_showHidePw1;
      ImageView ivShowHidePw1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw1 == null) {
        break missingId;
      }

      id = R.id.iv_showHidePw2;
      ImageView ivShowHidePw2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowHidePw2 == null) {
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

      id = R.id.ll_pwd;
      RelativeLayout llPwd = ViewBindings.findChildViewById(rootView, id);
      if (llPwd == null) {
        break missingId;
      }

      id = R.id.ll_pwd2;
      RelativeLayout llPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (llPwd2 == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; a different root type
      // fails here with a ClassCastException instead of the missing-view error.
      return new AtActivitySetpasswordBinding((ConstraintLayout) rootView, btnNext, etPassword1,
          etPassword2, ivBack, ivBg, ivPasswordClear1, ivPasswordClear2, ivPwdStatus1, ivPwdStatus2,
          ivShowHidePw1, ivShowHidePw2, layoutPwdTip1, layoutPwdTip2, llPwd, llPwd2, llTop,
          tvAccountTitle, tvPwdTip1, tvPwdTip2);
    }
    // Turns the numeric id into its full resource name in package:id/entry form, e.g. ending in
    // id/btn_next, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
