/*
 * Gives typed access to the twelve views of the at_activity_check_account layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass its root to bind. bind
 * looks up each view by ID in a fixed order and then either builds an instance holding all of them
 * or throws an exception naming the first ID it could not find. An instance only holds references,
 * and getRoot returns the view a caller attaches to the screen.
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
 * A view binding class for the layout file
 * {@link R.layout#at_activity_check_account} with compile-time type-safety.
 * <p>
 * A view binding avoids the need to deal with {@code findViewById} and casting by using generated
 * code. It is not necessary to construct this binding directly.
 */
public final class AtActivityCheckAccountBinding implements ViewBinding {
  /**
   * Layout root. bind casts the view it receives to ConstraintLayout, so a root of any other class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCodeClear;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final LinearLayout llCode;

  /**
   * Typed RelativeLayout, unlike llCode and llTop, which are LinearLayouts, so code that treats it
   * as a LinearLayout will not compile.
   */
  @NonNull
  public final RelativeLayout llPhone;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TextView tvAccountTitle;

  /**
   * Private, so instances come only from bind, which has already checked every view argument for
   * null.
   */
  private AtActivityCheckAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnSendCode, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivCodeClear, @NonNull ImageView ivPhoneClear, @NonNull LinearLayout llCode,
      @NonNull RelativeLayout llPhone, @NonNull LinearLayout llTop,
      @NonNull TextView tvAccountTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivCodeClear = ivCodeClear;
    this.ivPhoneClear = ivPhoneClear;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.llTop = llTop;
    this.tvAccountTitle = tvAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static AtActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AtActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here: with true, LayoutInflater returns the parent instead of the layout
    // root, and bind would then search the wrong view. Passing the parent still lets the root take
    // that parent's layout params.
    View root = inflater.inflate(R.layout.at_activity_check_account, parent, false);
    // Attaching happens here, after inflation, so a true flag needs a non-null parent or this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AtActivityCheckAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before searching, so breaking out of this block leaves id holding the
    // first missing ID. When several views are absent, the order of the steps decides which one is
    // reported.
    missingId: {
      id = R.id.btn_confirm;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the ID is absent or the root is not a ViewGroup.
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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

      id = R.id.iv_phone_clear;
      ImageView ivPhoneClear = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneClear == null) {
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

      // Reached only after all twelve lookups found a view.
      return new AtActivityCheckAccountBinding((ConstraintLayout) rootView, btnConfirm, btnSendCode,
          etCode, etPhone, ivBack, ivBg, ivCodeClear, ivPhoneClear, llCode, llPhone, llTop,
          tvAccountTitle);
    }
    // getResourceName turns the int ID into its full package:type/entry name. For example, if
    // btn_confirm and btn_send_code are found but et_code is absent, id is R.id.et_code and the
    // message ends in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
