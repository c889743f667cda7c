/*
 * Wraps the views of the sett_watch_activity_deviceother_setting layout in one object that has a
 * typed field for each required child view. Callers get an instance from either inflate overload,
 * which builds the view tree and passes it to bind. They can also call bind directly on a tree
 * they already hold. bind looks up every child by id and runs the private constructor only once
 * all of them are found, so a returned binding never holds a null field and always refers to the
 * views under the root it was built from.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivityDeviceotherSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvWearLeft;

  @NonNull
  public final FunctionSwitchView fcvWearRight;

  @NonNull
  public final FunctionSwitchView layout12H;

  @NonNull
  public final FunctionSwitchView layoutMeasur;

  @NonNull
  public final FunctionSwitchView layoutScreen;

  @NonNull
  public final LinearLayout layoutWear;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final TextView tvWear;

  private SettWatchActivityDeviceotherSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FunctionSwitchView fcvWearLeft, @NonNull FunctionSwitchView fcvWearRight,
      @NonNull FunctionSwitchView layout12H, @NonNull FunctionSwitchView layoutMeasur,
      @NonNull FunctionSwitchView layoutScreen, @NonNull LinearLayout layoutWear,
      @NonNull XunTitleView2 mTopBar, @NonNull TextView tvWear) {
    this.rootView = rootView;
    this.fcvWearLeft = fcvWearLeft;
    this.fcvWearRight = fcvWearRight;
    this.layout12H = layout12H;
    this.layoutMeasur = layoutMeasur;
    this.layoutScreen = layoutScreen;
    this.layoutWear = layoutWear;
    this.mTopBar = mTopBar;
    this.tvWear = tvWear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityDeviceotherSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params from, so the
    // layout's top-level layout_ attributes are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityDeviceotherSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so that adding the root is controlled by the attachToParent flag below and never
    // happens twice.
    View root = inflater.inflate(R.layout.sett_watch_activity_deviceother_setting, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because parent is used here without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityDeviceotherSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are checked in field order, so when several views are absent the message names only
      // the first one. For example, with both mTopBar and tv_wear missing, the message names
      // mTopBar.
      id = R.id.fcv_wear_left;
      FunctionSwitchView fcvWearLeft = ViewBindings.findChildViewById(rootView, id);
      if (fcvWearLeft == null) {
        break missingId;
      }

      id = R.id.fcv_wear_right;
      FunctionSwitchView fcvWearRight = ViewBindings.findChildViewById(rootView, id);
      if (fcvWearRight == null) {
        break missingId;
      }

      id = R.id.layout_12H;
      FunctionSwitchView layout12H = ViewBindings.findChildViewById(rootView, id);
      if (layout12H == null) {
        break missingId;
      }

      id = R.id.layout_measur;
      FunctionSwitchView layoutMeasur = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeasur == null) {
        break missingId;
      }

      id = R.id.layout_screen;
      FunctionSwitchView layoutScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutScreen == null) {
        break missingId;
      }

      id = R.id.layout_wear;
      LinearLayout layoutWear = ViewBindings.findChildViewById(rootView, id);
      if (layoutWear == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_wear;
      TextView tvWear = ViewBindings.findChildViewById(rootView, id);
      if (tvWear == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level view is a LinearLayout; a root of any other type
      // throws ClassCastException here.
      return new SettWatchActivityDeviceotherSettingBinding((LinearLayout) rootView,
          fcvWearLeft, fcvWearRight, layout12H, layoutMeasur, layoutScreen, layoutWear, mTopBar,
          tvWear);
    }
    // Reached only through a break. id still holds the resource id that was not found, and
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
