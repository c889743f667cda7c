/*
 * Gives typed, non-null references to the views of the health monitor setting layout. The inflate
 * methods inflate the layout and pass its root to bind, and bind also accepts a view inflated
 * elsewhere. bind looks up the eight required children by ID in a fixed order and either builds
 * the instance or throws naming the first missing ID. Every field is final and set once in the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

public final class SettWatchActivityHealthMonitorSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitor;

  @NonNull
  public final ImageView ivHealthMonitorTip;

  @NonNull
  public final ConstraintLayout layoutHealthMonitor;

  @NonNull
  public final ConstraintLayout layoutHealthMonitorTip;

  @NonNull
  public final View lineHealthMonitor;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final TextView tvHealthMonitorTip;

  @NonNull
  public final TextView tvHealthMonitorTipTitle;

  /**
   * Private so that instances come only from bind, which has already rejected any null view.
   */
  private SettWatchActivityHealthMonitorSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHealthMonitor, @NonNull ImageView ivHealthMonitorTip,
      @NonNull ConstraintLayout layoutHealthMonitor,
      @NonNull ConstraintLayout layoutHealthMonitorTip, @NonNull View lineHealthMonitor,
      @NonNull RecyclerView rvTipList, @NonNull TextView tvHealthMonitorTip,
      @NonNull TextView tvHealthMonitorTipTitle) {
    this.rootView = rootView;
    this.fcvHealthMonitor = fcvHealthMonitor;
    this.ivHealthMonitorTip = ivHealthMonitorTip;
    this.layoutHealthMonitor = layoutHealthMonitor;
    this.layoutHealthMonitorTip = layoutHealthMonitorTip;
    this.lineHealthMonitor = lineHealthMonitor;
    this.rvTipList = rvTipList;
    this.tvHealthMonitorTip = tvHealthMonitorTip;
    this.tvHealthMonitorTipTitle = tvHealthMonitorTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivityHealthMonitorSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivityHealthMonitorSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent; parent still supplies the layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_monitor_setting, parent, false);
    // With attachToParent true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivityHealthMonitorSettingBinding bind(@NonNull View rootView) {
    // Written before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // A null lookup breaks out of this labeled block past the return, so control reaches the throw
    // only when a required view is absent.
    missingId: {
      id = R.id.fcv_health_monitor;
      FunctionSwitchView fcvHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitor == null) {
        break missingId;
      }

      id = R.id.iv_health_monitor_tip;
      ImageView ivHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor;
      ConstraintLayout layoutHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthMonitor == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor_tip;
      ConstraintLayout layoutHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.line_health_monitor;
      View lineHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (lineHealthMonitor == null) {
        break missingId;
      }

      id = R.id.rv_tip_list;
      RecyclerView rvTipList = ViewBindings.findChildViewById(rootView, id);
      if (rvTipList == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor_tip;
      TextView tvHealthMonitorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMonitorTip == null) {
        break missingId;
      }

      id = R.id.tv_health_monitor_tip_title;
      TextView tvHealthMonitorTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthMonitorTipTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root view passed to bind fails
      // this cast.
      return new SettWatchActivityHealthMonitorSettingBinding((ConstraintLayout) rootView,
          fcvHealthMonitor, ivHealthMonitorTip, layoutHealthMonitor, layoutHealthMonitorTip,
          lineHealthMonitor, rvTipList, tvHealthMonitorTip, tvHealthMonitorTipTitle);
    }
    // Turns the numeric ID into its resource name; a failed rv_tip_list lookup, for example, gives
    // a message ending in a name of the form package:id/rv_tip_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
