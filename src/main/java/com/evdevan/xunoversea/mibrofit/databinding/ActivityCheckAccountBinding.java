/*
 * Binds the account check screen's layout, rooted in a ConstraintLayout, to final fields for its
 * required children. These are two buttons, two edit texts with matching clear images, three
 * container layouts, a title view and a title text. Both inflate methods create the tree and pass
 * its root to bind, which finds each child by ID in declaration order. Any missing child stops the
 * process with an exception, so a returned binding always has every field set. The only shared
 * state is the set of final view references, fixed when the instance is built.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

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

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * 验证账号页面
 */
public final class ActivityCheckAccountBinding implements ViewBinding {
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
  public final ImageView ivCodeClear;

  @NonNull
  public final ImageView ivPhoneClear;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final RelativeLayout llPhone;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvAccountTitle;

  /**
   * Reachable only through bind, with all eleven children already confirmed non-null.
   */
  private ActivityCheckAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull Button btnSendCode, @NonNull EditText etCode,
      @NonNull EditText etPhone, @NonNull ImageView ivCodeClear, @NonNull ImageView ivPhoneClear,
      @NonNull LinearLayout llCode, @NonNull RelativeLayout llPhone, @NonNull LinearLayout llTop,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvAccountTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnSendCode = btnSendCode;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.ivCodeClear = ivCodeClear;
    this.ivPhoneClear = ivPhoneClear;
    this.llCode = llCode;
    this.llPhone = llPhone;
    this.llTop = llTop;
    this.mTopBar = mTopBar;
    this.tvAccountTitle = tvAccountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, because false is passed even when a parent is given; parent
    // then only shapes the root's layout params. The addView call attaches when requested, and
    // needs parent to be non-null for that.
    View root = inflater.inflate(R.layout.activity_check_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    // Eleven lookups run in field order, and the first null breaks to the throw below with id
    // still set. For example, if btn_confirm, btn_send_code and et_code are found but et_phone is
    // not, id is R.id.et_phone, and the later eight lookups, from the clear images onward, are
    // skipped.
    missingId: {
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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
      // The found view is cast to RelativeLayout on assignment. If the layout declares ll_phone as
      // another type, this line throws ClassCastException instead of breaking out.
      RelativeLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. All eleven children are passed in the
      // constructor's parameter order, which matches the order of the lookups above.
      return new ActivityCheckAccountBinding((ConstraintLayout) rootView, btnConfirm, btnSendCode,
          etCode, etPhone, ivCodeClear, ivPhoneClear, llCode, llPhone, llTop, mTopBar,
          tvAccountTitle);
    }
    // Turns the numeric ID of the first child that was not found into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
