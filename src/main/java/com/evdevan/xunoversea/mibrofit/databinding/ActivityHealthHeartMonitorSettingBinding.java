/*
 * Gives typed access to the views of the activity_health_heart_monitor_setting layout: monitor
 * switches, resting heart warning rows with min and max settings, tip and title views, and their
 * containers. The inflate overloads create the layout and hand the root to bind, and a caller
 * holding an already inflated root can call bind directly. bind resolves fourteen required
 * children in a fixed order and builds the holder only when every one was found. Otherwise it
 * throws, naming the first missing id. Project widgets such as FunctionSwitchView,
 * FunctionSettingView and XunTitleView are held just like platform views, with no setup done here.
 */
package com.evdevan.xunoversea.mibrofit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.xunoversea.mibrofit.R;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.widget.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.widget.title.XunTitleView;

public final class ActivityHealthHeartMonitorSettingBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; private so that callers get it only through the
   * ViewBinding contract.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitorOnoff;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitorSwitch1;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitorSwitch2;

  @NonNull
  public final FunctionSwitchView fcvHeartWarningRest;

  @NonNull
  public final FunctionSettingView fcvHeartWarningRestMax;

  @NonNull
  public final FunctionSettingView fcvHeartWarningRestMin;

  @NonNull
  public final ImageView ivHealthMonitorTip;

  @NonNull
  public final ConstraintLayout layoutHealthMonitorSwitch;

  @NonNull
  public final ConstraintLayout layoutHeartWarning;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView mTopBar;

  @NonNull
  public final TextView tvHealthMonitorSwitch;

  @NonNull
  public final TextView tvHealthMonitorTip;

  @NonNull
  public final TextView tvHeartWarning;

  /**
   * Private constructor. bind is the only caller, and it passes a value for each field only after
   * the lookup for it returned a view.
   */
  private ActivityHealthHeartMonitorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHealthMonitorOnoff,
      @NonNull FunctionSwitchView fcvHealthMonitorSwitch1,
      @NonNull FunctionSwitchView fcvHealthMonitorSwitch2,
      @NonNull FunctionSwitchView fcvHeartWarningRest,
      @NonNull FunctionSettingView fcvHeartWarningRestMax,
      @NonNull FunctionSettingView fcvHeartWarningRestMin, @NonNull ImageView ivHealthMonitorTip,
      @NonNull ConstraintLayout layoutHealthMonitorSwitch,
      @NonNull ConstraintLayout layoutHeartWarning, @NonNull ConstraintLayout layoutStatusbar,
      @NonNull XunTitleView mTopBar, @NonNull TextView tvHealthMonitorSwitch,
      @NonNull TextView tvHealthMonitorTip, @NonNull TextView tvHeartWarning) {
    this.rootView = rootView;
    this.fcvHealthMonitorOnoff = fcvHealthMonitorOnoff;
    this.fcvHealthMonitorSwitch1 = fcvHealthMonitorSwitch1;
    this.fcvHealthMonitorSwitch2 = fcvHealthMonitorSwitch2;
    this.fcvHeartWarningRest = fcvHeartWarningRest;
    this.fcvHeartWarningRestMax = fcvHeartWarningRestMax;
    this.fcvHeartWarningRestMin = fcvHeartWarningRestMin;
    this.ivHealthMonitorTip = ivHealthMonitorTip;
    this.layoutHealthMonitorSwitch = layoutHealthMonitorSwitch;
    this.layoutHeartWarning = layoutHeartWarning;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.tvHealthMonitorSwitch = tvHealthMonitorSwitch;
    this.tvHealthMonitorTip = tvHealthMonitorTip;
    this.tvHeartWarning = tvHeartWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: inflates with a null parent and no attaching, leaving the caller to
   * place getRoot() in a container.
   */
  @NonNull
  public static ActivityHealthHeartMonitorSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthHeartMonitorSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout parameters. attachToRoot stays false so the
    // returned view is the layout root, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.activity_health_heart_monitor_setting, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthHeartMonitorSettingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it can read the id of whichever lookup
    // failed.
    int id;
    missingId: {
      id = R.id.fcv_health_monitor_onoff;
      // findChildViewById returns a generic type, so the assignment casts the found view. A view
      // with this id but a different class fails with ClassCastException rather than returning
      // null.
      FunctionSwitchView fcvHealthMonitorOnoff = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitorOnoff == null) {
        break missingId;
      }

      id = R.id.fcv_health_monitor_switch1;
      FunctionSwitchView fcvHealthMonitorSwitch1 = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitorSwitch1 == null) {
        break missingId;
      }

      id = R.id.fcv_health_monitor_switch2;
      FunctionSwitchView fcvHealthMonitorSwitch2 = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitorSwitch2 == null) {
        break missingId;
      }

      id = R.id.fcv_heart_warning_rest;
      FunctionSwitchView fcvHeartWarningRest = ViewBindings.findChildViewById(rootView, id);
      if (fcvHeartWarningRest == null) {
        break missingId;
      }

      id = R.id.fcv_heart_warning_rest_max;
      FunctionSettingView fcvHeartWarningRestMax = ViewBindings.findChildViewById(rootView, id);
      if (fcvHeartWarningRestMax == null) {
        break missingId;
      }

      id = R.id.fcv_heart_warning_rest_min;
      FunctionSettingView fcvHeartWarningRestMin = ViewBindings.findChildViewById(rootView, id);
      if (fcvHeartWarningRestMin == null) {
        break missingId;
      }

      id = R.id.iv_health_monitor_tip;
      ImageView ivHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor_switch;
      ConstraintLayout layoutHealthMonitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthMonitorSwitch == null) {
        break missingId;
      }

      id = R.id.layout_heart_warning;
      ConstraintLayout layoutHeartWarning = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeartWarning == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing: if both mTopBar
      // and tv_heart_warning are absent, the break here means only mTopBar's id reaches the
      // exception.
      id = R.id.mTopBar;
      XunTitleView mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor_switch;
      TextView tvHealthMonitorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMonitorSwitch == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor_tip;
      TextView tvHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.tv_heart_warning;
      TextView tvHeartWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartWarning == null) {
        break missingId;
      }

      // Only reached after all fourteen lookups returned a view. rootView must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityHealthHeartMonitorSettingBinding((ConstraintLayout) rootView,
          fcvHealthMonitorOnoff, fcvHealthMonitorSwitch1, fcvHealthMonitorSwitch2,
          fcvHeartWarningRest, fcvHeartWarningRestMax, fcvHeartWarningRestMin, ivHealthMonitorTip,
          layoutHealthMonitorSwitch, layoutHeartWarning, layoutStatusbar, mTopBar,
          tvHealthMonitorSwitch, tvHealthMonitorTip, tvHeartWarning);
    }
    // After a break, id holds the failed lookup's id. For example, if fcv_heart_warning_rest_max
    // is absent, id is R.id.fcv_heart_warning_rest_max and the message carries its full
    // package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
