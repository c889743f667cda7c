/*
 * Binds the activity_function_tip layout to typed fields, so callers reach its views without doing
 * their own lookups. A caller either uses one of the inflate overloads, which inflate the layout
 * and hand its root to bind, or calls bind directly on a view that already holds this layout. bind
 * looks up each required child in a fixed order. It then either builds a binding with every field
 * set or throws, so a built instance never holds a null view.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityFunctionTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBindSearch;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final ImageView ivOpenBtStep1;

  @NonNull
  public final ImageView ivOpenBtStep2;

  @NonNull
  public final LinearLayout llBind;

  @NonNull
  public final LinearLayout llOpenBt;

  @NonNull
  public final LinearLayout llOtaFail;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvBindTip1;

  @NonNull
  public final TextView tvBindTip2;

  @NonNull
  public final TextView tvBindTip3;

  @NonNull
  public final TextView tvOpenBtStep1;

  @NonNull
  public final TextView tvOpenBtStep2;

  @NonNull
  public final TextView tvOpenBtTip1;

  @NonNull
  public final TextView tvOpenBtTip2;

  @NonNull
  public final TextView tvOtaFail;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view; that is what keeps the non-null annotations true.
   */
  private ActivityFunctionTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnBindSearch,
      @NonNull Button btnSetting, @NonNull ImageView ivOpenBtStep1, @NonNull ImageView ivOpenBtStep2,
      @NonNull LinearLayout llBind, @NonNull LinearLayout llOpenBt, @NonNull LinearLayout llOtaFail,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvBindTip1, @NonNull TextView tvBindTip2,
      @NonNull TextView tvBindTip3, @NonNull TextView tvOpenBtStep1, @NonNull TextView tvOpenBtStep2,
      @NonNull TextView tvOpenBtTip1, @NonNull TextView tvOpenBtTip2, @NonNull TextView tvOtaFail) {
    this.rootView = rootView;
    this.btnBindSearch = btnBindSearch;
    this.btnSetting = btnSetting;
    this.ivOpenBtStep1 = ivOpenBtStep1;
    this.ivOpenBtStep2 = ivOpenBtStep2;
    this.llBind = llBind;
    this.llOpenBt = llOpenBt;
    this.llOtaFail = llOtaFail;
    this.mTopBar = mTopBar;
    this.tvBindTip1 = tvBindTip1;
    this.tvBindTip2 = tvBindTip2;
    this.tvBindTip3 = tvBindTip3;
    this.tvOpenBtStep1 = tvOpenBtStep1;
    this.tvOpenBtStep2 = tvOpenBtStep2;
    this.tvOpenBtTip1 = tvOpenBtTip1;
    this.tvOpenBtTip2 = tvOpenBtTip2;
    this.tvOtaFail = tvOtaFail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFunctionTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunctionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root, which
    // is what bind expects, while the parent can still supply layout params. When attachToParent
    // is true the parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_function_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFunctionTipBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; a failed lookup breaks out with id still set, so the
    // exception can name that exact view.
    int id;
    // The sixteen required views are looked up in field order, and the first null exits this
    // labeled block; reaching the return means all sixteen were found.
    missingId: {
      id = R.id.btn_bind_search;
      Button btnBindSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnBindSearch == null) {
        break missingId;
      }

      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.iv_open_bt_step_1;
      ImageView ivOpenBtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBtStep1 == null) {
        break missingId;
      }

      id = R.id.iv_open_bt_step_2;
      ImageView ivOpenBtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenBtStep2 == null) {
        break missingId;
      }

      id = R.id.ll_bind;
      LinearLayout llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.ll_open_bt;
      LinearLayout llOpenBt = ViewBindings.findChildViewById(rootView, id);
      if (llOpenBt == null) {
        break missingId;
      }

      id = R.id.ll_ota_fail;
      LinearLayout llOtaFail = ViewBindings.findChildViewById(rootView, id);
      if (llOtaFail == null) {
        break missingId;
      }

      // The lookup's generic result is cast to the variable's type at this assignment. A view with
      // this ID but of another class throws ClassCastException here, not the missing-view
      // exception below.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip_1;
      TextView tvBindTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip1 == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip_2;
      TextView tvBindTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip2 == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip_3;
      TextView tvBindTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvBindTip3 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_step_1;
      TextView tvOpenBtStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtStep1 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_step_2;
      TextView tvOpenBtStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtStep2 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_tip_1;
      TextView tvOpenBtTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtTip1 == null) {
        break missingId;
      }

      id = R.id.tv_open_bt_tip_2;
      TextView tvOpenBtTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenBtTip2 == null) {
        break missingId;
      }

      id = R.id.tv_ota_fail;
      TextView tvOtaFail = ViewBindings.findChildViewById(rootView, id);
      if (tvOtaFail == null) {
        break missingId;
      }

      return new ActivityFunctionTipBinding((LinearLayout) rootView, btnBindSearch, btnSetting,
          ivOpenBtStep1, ivOpenBtStep2, llBind, llOpenBt, llOtaFail, mTopBar, tvBindTip1,
          tvBindTip2, tvBindTip3, tvOpenBtStep1, tvOpenBtStep2, tvOpenBtTip1, tvOpenBtTip2,
          tvOtaFail);
    }
    // Reached only after a break. Example: if tv_ota_fail is absent but the fifteen earlier views
    // exist, id is R.id.tv_ota_fail and the message ends with its resource name; with several
    // views missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
