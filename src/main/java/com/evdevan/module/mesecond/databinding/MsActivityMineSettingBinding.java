/*
 * Wraps the settings layout R.layout.ms_activity_mine_setting, whose root is a LinearLayout, and
 * exposes its logout button, title view and five FunctionSettingView rows as final fields.
 * Inflating goes through bind, which resolves the seven views once, in declaration order. An
 * instance exists only if all of them were found, so no field is null.
 */
package com.evdevan.module.mesecond.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.mesecond.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class MsActivityMineSettingBinding implements ViewBinding {
  /**
   * This root is a LinearLayout, not a ConstraintLayout as in the other bindings here, and both
   * getRoot and the cast in bind use that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final FunctionSettingView viewClean;

  @NonNull
  public final FunctionSettingView viewDevelopTest;

  @NonNull
  public final FunctionSettingView viewPermissionSet;

  @NonNull
  public final FunctionSettingView viewSafe;

  @NonNull
  public final FunctionSettingView viewUnit;

  /**
   * Called only from bind, after each view has been found.
   */
  private MsActivityMineSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull XunTitleView2 mTopBar, @NonNull FunctionSettingView viewClean,
      @NonNull FunctionSettingView viewDevelopTest,
      @NonNull FunctionSettingView viewPermissionSet, @NonNull FunctionSettingView viewSafe,
      @NonNull FunctionSettingView viewUnit) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.mTopBar = mTopBar;
    this.viewClean = viewClean;
    this.viewDevelopTest = viewDevelopTest;
    this.viewPermissionSet = viewPermissionSet;
    this.viewSafe = viewSafe;
    this.viewUnit = viewUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the returned view is
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsActivityMineSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root, which bind needs.
    // Attaching happens afterwards with addView, which appends the root as the parent's last
    // child.
    View root = inflater.inflate(R.layout.ms_activity_mine_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsActivityMineSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById casts its result to the declared type. A view with this id but of
      // another class therefore fails with ClassCastException instead of taking the break.
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.view_clean;
      FunctionSettingView viewClean = ViewBindings.findChildViewById(rootView, id);
      if (viewClean == null) {
        break missingId;
      }

      id = R.id.view_develop_test;
      FunctionSettingView viewDevelopTest = ViewBindings.findChildViewById(rootView, id);
      if (viewDevelopTest == null) {
        break missingId;
      }

      id = R.id.view_permissionSet;
      FunctionSettingView viewPermissionSet = ViewBindings.findChildViewById(rootView, id);
      if (viewPermissionSet == null) {
        break missingId;
      }

      id = R.id.view_safe;
      FunctionSettingView viewSafe = ViewBindings.findChildViewById(rootView, id);
      if (viewSafe == null) {
        break missingId;
      }

      id = R.id.view_unit;
      FunctionSettingView viewUnit = ViewBindings.findChildViewById(rootView, id);
      if (viewUnit == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, since five of them share the
      // FunctionSettingView type and could be swapped without a compile error.
      return new MsActivityMineSettingBinding((LinearLayout) rootView, btnLogout, mTopBar,
          viewClean, viewDevelopTest, viewPermissionSet, viewSafe, viewUnit);
    }
    // id still holds the first id whose lookup returned null, so the message names exactly one
    // view even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
