/*
 * Binds the activity_setpassword layout, a LinearLayout root, to ten typed views. The views
 * include two EditTexts, each matched by two ImageViews under parallel ids ending in 1 and 2.
 * inflate builds the tree and passes it to bind. bind resolves all ten ids in a fixed order and
 * either returns a fully populated holder or throws, naming the first id it could not find.
 * Callers read the views from the public final fields and show getRoot().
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
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

/**
 * The private constructor leaves bind as the only way to create an instance, so every instance has
 * all ten views.
 */
public final class ActivitySetpasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * The paired fields are found under separate ids, so code reading one field of a pair gets
   * nothing from the other.
   */
  @NonNull
  public final EditText etPassword1;

  @NonNull
  public final EditText etPassword2;

  @NonNull
  public final ImageView ivPasswordClear1;

  @NonNull
  public final ImageView ivPasswordClear2;

  @NonNull
  public final ImageView ivShowHidePw1;

  @NonNull
  public final ImageView ivShowHidePw2;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvPwdTip;

  private ActivitySetpasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText etPassword1, @NonNull EditText etPassword2,
      @NonNull ImageView ivPasswordClear1, @NonNull ImageView ivPasswordClear2,
      @NonNull ImageView ivShowHidePw1, @NonNull ImageView ivShowHidePw2,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvAccountTitle, @NonNull TextView tvPwdTip) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPassword1 = etPassword1;
    this.etPassword2 = etPassword2;
    this.ivPasswordClear1 = ivPasswordClear1;
    this.ivPasswordClear2 = ivPasswordClear2;
    this.ivShowHidePw1 = ivShowHidePw1;
    this.ivShowHidePw2 = ivShowHidePw2;
    this.mTopBar = mTopBar;
    this.tvAccountTitle = tvAccountTitle;
    this.tvPwdTip = tvPwdTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater compute layout params without attaching. The
    // explicit addView below does the attaching, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_setpassword, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetpasswordBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      // A null result means no view under rootView has this id. A view of another type with the
      // same id instead fails the cast with ClassCastException.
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

      // Resource names such as iv_showHidePw1 are matched exactly, including their mixed case.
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

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      // The root element must be a LinearLayout, or this cast throws.
      return new ActivitySetpasswordBinding((LinearLayout) rootView, btnNext, etPassword1,
          etPassword2, ivPasswordClear1, ivPasswordClear2, ivShowHidePw1, ivShowHidePw2, mTopBar,
          tvAccountTitle, tvPwdTip);
    }
    // For example, if the first six lookups succeed and iv_showHidePw2 is missing, id holds
    // R.id.iv_showHidePw2. The last three lookups are skipped, and the message names
    // iv_showHidePw2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
