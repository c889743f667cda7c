/*
 * Gives typed access to the views of the layout sett_watch_activity_health_hrv_setting, so callers
 * can use ten named children without looking each one up again. Both inflate overloads build the
 * view tree from that layout and pass its root to bind. Callers that already hold an inflated root
 * can call bind directly. bind looks up every required id in a fixed order and either returns a
 * fully filled instance or throws for the first id it cannot find. The instance keeps the root and
 * each child in final fields, so it describes one view tree for its whole life.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class SettWatchActivityHealthHrvSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once, from the child that bind found under the matching id, and
   * is never reassigned.
   */
  @NonNull
  public final FunctionSwitchView fcvHealthMonitor;

  @NonNull
  public final FunctionSwitchView fcvHealthWarn;

  @NonNull
  public final ImageView ivHealthMonitorTip;

  @NonNull
  public final ConstraintLayout layoutHealthMonitor;

  @NonNull
  public final ConstraintLayout layoutHealthMonitorTip;

  @NonNull
  public final View lineHealthMonitor;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView rvTipList;

  @NonNull
  public final TextView tvHealthMonitorTip;

  @NonNull
  public final TextView tvHealthMonitorTipTitle;

  private SettWatchActivityHealthHrvSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHealthMonitor, @NonNull FunctionSwitchView fcvHealthWarn,
      @NonNull ImageView ivHealthMonitorTip, @NonNull ConstraintLayout layoutHealthMonitor,
      @NonNull ConstraintLayout layoutHealthMonitorTip, @NonNull View lineHealthMonitor,
      @NonNull LinearLayout llTop, @NonNull RecyclerView rvTipList,
      @NonNull TextView tvHealthMonitorTip, @NonNull TextView tvHealthMonitorTipTitle) {
    this.rootView = rootView;
    this.fcvHealthMonitor = fcvHealthMonitor;
    this.fcvHealthWarn = fcvHealthWarn;
    this.ivHealthMonitorTip = ivHealthMonitorTip;
    this.layoutHealthMonitor = layoutHealthMonitor;
    this.layoutHealthMonitorTip = layoutHealthMonitorTip;
    this.lineHealthMonitor = lineHealthMonitor;
    this.llTop = llTop;
    this.rvTipList = rvTipList;
    this.tvHealthMonitorTip = tvHealthMonitorTip;
    this.tvHealthMonitorTipTitle = tvHealthMonitorTipTitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the returned root is detached and the caller must place it
   * in a hierarchy itself.
   */
  @NonNull
  public static SettWatchActivityHealthHrvSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: if attachToParent is true, parent must be non-null, because parent.addView is
   * called on it directly.
   */
  @NonNull
  public static SettWatchActivityHealthHrvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater returns the parent instead of the
    // inflated view when attaching. That would hand bind the wrong root. Attachment is done by
    // hand in the next step instead.
    View root = inflater.inflate(R.layout.sett_watch_activity_health_hrv_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup goes through ViewBindings.findChildViewById, which searches the children of
   * rootView rather than rootView itself. id is overwritten before every search, so on a break it
   * still holds the id that failed.
   */
  @NonNull
  public static SettWatchActivityHealthHrvSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. For example, if fcv_health_monitor
      // is present but fcv_health_warn is absent, control leaves the block with id set to
      // fcv_health_warn, and no later id is searched.
      id = R.id.fcv_health_monitor;
      FunctionSwitchView fcvHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitor == null) {
        break missingId;
      }

      id = R.id.fcv_health_warn;
      FunctionSwitchView fcvHealthWarn = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthWarn == null) {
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

      id = R.id.llTop;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      // The cast requires the root itself to be a ConstraintLayout. Any other root type fails with
      // ClassCastException even when all ten children are found.
      return new SettWatchActivityHealthHrvSettingBinding((ConstraintLayout) rootView,
          fcvHealthMonitor, fcvHealthWarn, ivHealthMonitorTip, layoutHealthMonitor,
          layoutHealthMonitorTip, lineHealthMonitor, llTop, rvTipList, tvHealthMonitorTip,
          tvHealthMonitorTipTitle);
    }
    // getResourceName turns the int id into a readable "package:type/entry" string. A missing
    // tv_health_monitor_tip_title therefore gives a message ending in
    // id/tv_health_monitor_tip_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
