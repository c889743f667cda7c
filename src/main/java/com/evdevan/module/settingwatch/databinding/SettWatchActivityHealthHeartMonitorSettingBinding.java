/*
 * Binds the sett_watch_activity_health_heart_monitor_setting layout to typed fields. These cover
 * the health monitor on/off and two further switches, the resting heart warning switch with its
 * min and max rows, two container layouts, and the tip image and text labels. Both inflate
 * overloads inflate the tree and delegate to bind, which can also wrap a tree built elsewhere.
 * bind looks up all twelve children by id in a fixed order and constructs the binding only when
 * every one is present. Otherwise it throws a NullPointerException naming the first missing id, so
 * no caller ever sees a partly filled binding.
 */
package com.evdevan.module.settingwatch.databinding;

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

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public final class SettWatchActivityHealthHeartMonitorSettingBinding implements ViewBinding {
  /**
   * Private; callers read it through getRoot, which returns the ConstraintLayout that bind was
   * given.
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

  /**
   * The min and max rows are FunctionSettingView while the other fcv fields are
   * FunctionSwitchView. bind assigns by declared type, so a layout that swaps these classes fails
   * with ClassCastException during bind.
   */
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
  public final TextView tvHealthMonitorSwitch;

  @NonNull
  public final TextView tvHealthMonitorTip;

  @NonNull
  public final TextView tvHeartWarning;

  private SettWatchActivityHealthHeartMonitorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHealthMonitorOnoff,
      @NonNull FunctionSwitchView fcvHealthMonitorSwitch1,
      @NonNull FunctionSwitchView fcvHealthMonitorSwitch2,
      @NonNull FunctionSwitchView fcvHeartWarningRest,
      @NonNull FunctionSettingView fcvHeartWarningRestMax,
      @NonNull FunctionSettingView fcvHeartWarningRestMin,
      @NonNull ImageView ivHealthMonitorTip, @NonNull ConstraintLayout layoutHealthMonitorSwitch,
      @NonNull ConstraintLayout layoutHeartWarning, @NonNull TextView tvHealthMonitorSwitch,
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
    this.tvHealthMonitorSwitch = tvHealthMonitorSwitch;
    this.tvHealthMonitorTip = tvHealthMonitorTip;
    this.tvHeartWarning = tvHeartWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityHealthHeartMonitorSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent-built layout
    // params and still needs to be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityHealthHeartMonitorSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used only to build the root's layout params; attachToRoot is false so
    // attachment happens solely in the branch below.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_heart_monitor_setting, parent, false);
    if (attachToParent) {
      // With attachToParent set to true, parent must not be null, since it is dereferenced here
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityHealthHeartMonitorSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow field order, and the message names only the first gap. For example, if
      // fcv_heart_warning_rest_min and tv_heart_warning are both absent, the message names
      // fcv_heart_warning_rest_min.
      id = R.id.fcv_health_monitor_onoff;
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

      // Both container layouts are required children in their own right, alongside the rows inside
      // them; each id is looked up separately, so every one of them must be present for bind to
      // succeed.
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

      // The cast requires the layout's top-level view to be a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new SettWatchActivityHealthHeartMonitorSettingBinding((ConstraintLayout) rootView,
          fcvHealthMonitorOnoff, fcvHealthMonitorSwitch1, fcvHealthMonitorSwitch2,
          fcvHeartWarningRest, fcvHeartWarningRestMax, fcvHeartWarningRestMin,
          ivHealthMonitorTip, layoutHealthMonitorSwitch, layoutHeartWarning, tvHealthMonitorSwitch,
          tvHealthMonitorTip, tvHeartWarning);
    }
    // Only reached through a break; id holds the resource id of the first view not found, and
    // getResourceName converts it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
