/*
 * Holds typed, non-null references to the eight views of the sedentary warning layout, among them
 * two FunctionSwitchView rows and two FunctionSettingView rows. The inflate methods produce the
 * view tree and hand its root to bind, and bind can also wrap a tree inflated elsewhere. Lookups
 * run in a fixed order, and the first one that returns null aborts construction with an exception
 * naming that ID. Fields are final and assigned once, so the references do not change after bind
 * returns.
 */
package com.evdevan.module.settingwatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evdevan.module.settingwatch.R;
import com.evdevan.xunoversea.mibrofit.base.widget.FunctionSettingView;
import com.evdevan.xunoversea.mibrofit.base.widget.setting.FunctionSwitchView;
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView2;

public final class SettWatchActivitySedentaryWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitor;

  @NonNull
  public final FunctionSwitchView fcvHealthMonitorNoon;

  @NonNull
  public final FunctionSettingView fsvNoonEndTime;

  @NonNull
  public final FunctionSettingView fsvNoonStartTime;

  @NonNull
  public final ConstraintLayout layoutHealthMonitorNoon;

  @NonNull
  public final ConstraintLayout layoutStatusbar;

  @NonNull
  public final XunTitleView2 mTopBar;

  @NonNull
  public final View viewLine;

  /**
   * Callers cannot reach this directly; bind supplies every argument after checking it for null.
   */
  private SettWatchActivitySedentaryWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionSwitchView fcvHealthMonitor,
      @NonNull FunctionSwitchView fcvHealthMonitorNoon,
      @NonNull FunctionSettingView fsvNoonEndTime, @NonNull FunctionSettingView fsvNoonStartTime,
      @NonNull ConstraintLayout layoutHealthMonitorNoon,
      @NonNull ConstraintLayout layoutStatusbar, @NonNull XunTitleView2 mTopBar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.fcvHealthMonitor = fcvHealthMonitor;
    this.fcvHealthMonitorNoon = fcvHealthMonitorNoon;
    this.fsvNoonEndTime = fsvNoonEndTime;
    this.fsvNoonStartTime = fsvNoonStartTime;
    this.layoutHealthMonitorNoon = layoutHealthMonitorNoon;
    this.layoutStatusbar = layoutStatusbar;
    this.mTopBar = mTopBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettWatchActivitySedentaryWarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettWatchActivitySedentaryWarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the inflater returns the new root, which bind must
    // receive; parent, if given, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.sett_watch_activity_sedentary_warn, parent, false);
    // parent is dereferenced when attaching, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettWatchActivitySedentaryWarnBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, on failure, it identifies the missing view for the
    // message.
    int id;
    // Breaking out of this labeled block on a null result skips the return and lands on the throw.
    missingId: {
      id = R.id.fcv_health_monitor;
      FunctionSwitchView fcvHealthMonitor = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitor == null) {
        break missingId;
      }

      id = R.id.fcv_health_monitor_noon;
      FunctionSwitchView fcvHealthMonitorNoon = ViewBindings.findChildViewById(rootView, id);
      if (fcvHealthMonitorNoon == null) {
        break missingId;
      }

      id = R.id.fsv_noon_end_time;
      FunctionSettingView fsvNoonEndTime = ViewBindings.findChildViewById(rootView, id);
      if (fsvNoonEndTime == null) {
        break missingId;
      }

      id = R.id.fsv_noon_start_time;
      FunctionSettingView fsvNoonStartTime = ViewBindings.findChildViewById(rootView, id);
      if (fsvNoonStartTime == null) {
        break missingId;
      }

      id = R.id.layout_health_monitor_noon;
      ConstraintLayout layoutHealthMonitorNoon = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthMonitorNoon == null) {
        break missingId;
      }

      id = R.id.layout_statusbar;
      ConstraintLayout layoutStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatusbar == null) {
        break missingId;
      }

      id = R.id.mTopBar;
      XunTitleView2 mTopBar = ViewBindings.findChildViewById(rootView, id);
      if (mTopBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast fails if the layout root is not a
      // ConstraintLayout.
      return new SettWatchActivitySedentaryWarnBinding((ConstraintLayout) rootView, fcvHealthMonitor,
          fcvHealthMonitorNoon, fsvNoonEndTime, fsvNoonStartTime, layoutHealthMonitorNoon,
          layoutStatusbar, mTopBar, viewLine);
    }
    // The resource name reads package:id/entry, for example package:id/view_line if only the last
    // lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
